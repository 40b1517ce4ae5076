/*
 * Composes and publishes one growth-record entry with a chosen date: text only, one video, or up
 * to nine pictures. The mType field decides which of these applies. Picking media opens a
 * SingleChoiceDialog. Photos come back through BaseActivity's capture or pick callbacks and videos
 * through onActivityResult, and both are uploaded with QiNiuPresenter. Each successful upload
 * updates mType and the path fields, then calls filterData to rebuild mData for the three-column
 * grid. The publish button sends the current fields to the BabyGrowthImprintPresenter call that
 * matches mType. The static starters can pass pre-selected moments as JSON under "beanList", which
 * initCreat reads to seed this state.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.beans.VideoMediaBean;
import com.norritra.greenlightpi.dialog.SingleChoiceDialog;
import com.norritra.greenlightpi.http.Convert;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.listener.Callback;
import com.norritra.greenlightpi.model.MomentModel;
import com.norritra.greenlightpi.presenter.BabyGrowthImprintPresenter;
import com.norritra.greenlightpi.presenter.LocalMediaPresenter;
import com.norritra.greenlightpi.presenter.QiNiuPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.DialogUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.IntentUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.view.HGNetworkImageView;

public class AddBabyGrowthImprintActivity extends BaseActivity {

    /**
     * Media kind of the entry. TYPE_TEXT means no media is attached yet. The value picks the
     * branches taken in filterData, submit, showDialog, the delete handler and onBackPressed.
     */
    private final int TYPE_TEXT = -1;
    private final int TYPE_VIDEO = 0;
    private final int TYPE_PICTURE = 1;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_ctime)
    TextView tv_ctime;

    //展示的数据（type, path）
    private MyAdapter mAdapter;
    //当前选择的类型
    private int mType = TYPE_TEXT;
    //第一个数据，start picker
    private MyData mAddData = new MyData();
    //选择的时间
    private Date mCTime;
    //视频的封面地址
    private String mVideoCoverPath;
    //视频地址
    private String mVideoPath;
    //图片的地址集合
    private List<String> mImagePathList = new ArrayList<>();
    /**
     * 主要用于展示数据
     */
    private List<MyData> mData = new ArrayList<>();

    /**
     * Opens an empty editor. After a successful publish the caller receives RESULT_OK for
     * requestCode.
     */
    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddBabyGrowthImprintActivity.class), requestCode);
    }

    /**
     * 数据的日期不同时跳转到多日期页面
     */
    public static void startActivity(Activity activity, List<MomentModel> momentModels, int requestCode) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        // Compares each moment's date with the one before it, at day precision only. Two moments
        // on the same day but at different hours format the same and keep this screen.
        for (int i = 0; i < momentModels.size(); i++) {
            MomentModel prev = null;
            if (i != 0) {
                prev = momentModels.get(i - 1);
            }
            MomentModel now = momentModels.get(i);
            //第一个不用判断
            if (!(prev == null)) {
                // At the first pair with different days, the multi-date screen is started instead
                // and this screen is never opened.
                if (!sdf.format(prev.getCtimeDate()).equals(sdf.format(now.getCtimeDate()))) {
                    //跳转multi页面
                    AddMultiBabyGrowthImprintActivity.startActivity(activity, momentModels, requestCode);
                    return;
                }
            }
        }
        // All moments fall on one day, or the list is empty, so they are passed on as JSON for
        // initCreat to read.
        Intent intent = new Intent(activity, AddBabyGrowthImprintActivity.class);
        intent.putExtra("beanList", Convert.toJson(momentModels));
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Grid cell model holding an image path. The shared mAddData instance is the add tile: its
     * path stays null, and refreshViews recognises it by identity.
     */
    private class MyData {
        private String path;

        public MyData() {
        }

        public MyData(String path) {
            this.path = path;
        }

    }

    /**
     * Grid cell that shows either the add icon or an image with a delete button. Its clicks change
     * the activity's media state and then call filterData.
     */
    private class MyViewHolder extends BaseRecyclerViewViewHolder<MyData> implements View.OnClickListener {

        HGNetworkImageView iv_image;
        ImageView iv_add;
        ImageView iv_delete;

        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_add_baby_growth_imprint);

            iv_image = (HGNetworkImageView) $(R.id.iv_image);
            iv_add = (ImageView) $(R.id.iv_add);
            iv_delete = (ImageView) $(R.id.iv_delete);

            iv_delete.setOnClickListener(this);
            iv_add.setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            iv_image.setVisibility(View.GONE);
            iv_add.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);

            // Identity comparison, so only the mAddData object shows the add icon. Any other cell
            // shows its image and the delete button.
            if (item == mAddData) {
                iv_add.setVisibility(View.VISIBLE);
            } else {
                iv_image.setVisibility(View.VISIBLE);
                iv_image.loadNetworkImage(item.path);
                iv_delete.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_delete:
                    // Deleting the video cell drops both paths and returns to text mode. For
                    // pictures, position is used as an index into mImagePathList. This lines up
                    // because filterData lists the image cells first, in list order, with the add
                    // tile last.
                    switch (mType) {
                        case TYPE_VIDEO:
                            mVideoCoverPath = null;
                            mVideoPath = null;
                            mType = TYPE_TEXT;
                            filterData();
                            break;
                        case TYPE_PICTURE:
                            mImagePathList.remove(position);
                            // Removing the last picture returns to text mode, so the full
                            // four-item media menu is offered again.
                            if (mImagePathList.size() == 0) {
                                mType = TYPE_TEXT;
                            }
                            filterData();
                            break;
                    }
                    break;
                case R.id.iv_add:
                    showDialog();
                    break;
            }
        }

    }

    /**
     * Adapter over mData. Every cell uses MyViewHolder, so changes go through mData and
     * notifyDataSetChanged in filterData.
     */
    private class MyAdapter extends BaseRecyclerViewAdapter<MyData> {

        public MyAdapter(@NonNull List<MyData> dataSource) {
            super(dataSource);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<MyData> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    @Override
    public void initCreat() {
        // Restyles the shared title bar: a close icon, and a right-hand "publish" label in the
        // main colour that triggers submit.
        img_back.setImageResource(R.mipmap.ic_close_bold_24dp);
        setBarTitleRight("发布");
        tv_bar_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_bar_right.setTextColor(ContextCompat.getColor(ct, R.color.main_color));
        underline_of_title_bar.setVisibility(View.GONE);

        // The grid starts with only the add tile, so the first tap offers every media option.
        mData.add(mAddData);

        // Three columns. With the nine-cell cap, the grid never exceeds three rows.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 3));
        recycler_view.setAdapter(mAdapter = new MyAdapter(mData));

        // The entry date defaults to now until the date picker replaces it.
        mCTime = new Date();
        tv_ctime.setText(DateTimeUtil.formatDate(mCTime));


        // A missing extra falls back to an empty JSON array. That leaves the list empty and the
        // screen in text mode.
        String beanListString = ExtraUtil.getStringExtra(getIntent(), "beanList", "[]");
        List<MomentModel> momentModelList = Convert.fromJsonArray(beanListString, MomentModel.class);

        if (momentModelList.size() > 0) {
            // Only the first moment decides the mode. For a video, its file path and cover path
            // are used. For pictures, every moment's cover path is added, not its file path.
            if (momentModelList.get(0).isVideoFileType()) {
                mType = TYPE_VIDEO;
                mVideoPath = momentModelList.get(0).getFile().getPath();
                mVideoCoverPath = momentModelList.get(0).getCoverPath();
                filterData();
            } else if (momentModelList.get(0).isPictureFileType()) {
                mType = TYPE_PICTURE;
                for (MomentModel item : momentModelList) {
                    mImagePathList.add(item.getCoverPath());
                }
                filterData();
            }
        }

    }

    @OnClick({R.id.tv_bar_right, R.id.btn_pick_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bar_right:
                submit();
                break;
            case R.id.btn_pick_date:
                // Passes epoch zero and the current time to the picker. The chosen date replaces
                // mCTime and the label, and is sent with submit.
                DialogUtil.showDatePickerDialog(ct, 0L, System.currentTimeMillis(), new Callback<Date>() {
                    @Override
                    public void onResult(Date date) {
                        mCTime = date;
                        tv_ctime.setText(DateTimeUtil.formatDate(mCTime));
                    }
                });
                break;
        }
    }

    /**
     * True while a publish request is in flight, so repeated taps on publish send no duplicate
     * request. Both callbacks reset it.
     */
    private boolean loading = false;

    private void submit() {
        if (loading) {
            return;
        }
        String content = et_content.getText().toString().trim();

        SimpleResponseCallback<LzyResponse<Object>> callback = new SimpleResponseCallback<LzyResponse<Object>>() {
            @Override
            public void onSucess(LzyResponse<Object> response) {
                // Reset before the destroyed check, so the flag is cleared even if the screen has
                // already gone.
                loading = false;
                if (isDestroyed()) {
                    return;
                }
                WaitingUtil.getInstance().diss();
                BamToast.show("发布成功");
                // RESULT_OK tells the screen that started this one for a result that an entry was
                // published.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFilure(String msg) {
                loading = false;
                if (isDestroyed()) {
                    return;
                }
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
            }
        };
        // The waiting dialog is shown before the switch. mType only ever holds one of the three
        // handled values, so a request is always sent and one of the callbacks dismisses the
        // dialog.
        WaitingUtil.getInstance().show(ct);
        switch (mType) {
            case TYPE_TEXT:
                loading = true;
                // Text mode sends only the content and date. The content may be empty, since it is
                // not checked here.
                BabyGrowthImprintPresenter.addTextGrowthImprint(getUserIds(), content, mCTime, callback);
                break;
            case TYPE_VIDEO:
                loading = true;
                BabyGrowthImprintPresenter.addVideoGrowthImprint(getUserIds(), content, mVideoCoverPath, mVideoPath, mCTime, callback);
                break;
            case TYPE_PICTURE:
                loading = true;
                BabyGrowthImprintPresenter.addImageGrowthImprint(getUserIds(), content, mImagePathList, mCTime, callback);
                break;
        }
    }

    /**
     * Builds the menu from mType. A video blocks more media with a toast, pictures allow only more
     * pictures, and text mode allows all four choices.
     */
    private void showDialog() {
        String[] items;
        switch (mType) {
            case TYPE_VIDEO:
                BamToast.show("一次只允许发布一条视频");
                return;
            case TYPE_PICTURE:
                items = new String[]{"拍照", "图库"};
                break;
            case TYPE_TEXT:
            default:
                items = new String[]{"拍照", "图库", "拍视频", "视频库"};
                break;
        }
        new SingleChoiceDialog(ct, items, new SingleChoiceDialog.OnItemChoiceListener() {
            @Override
            public void onItemChoice(String itemString, int index) {
                // Shared handler for both photo choices. The two video choices bypass it and come
                // back through onActivityResult.
                BaseActivity.TakePhotoResult result = new BaseActivity.TakePhotoResult() {
                    @Override
                    public void onSuccess(List<File> photos) {
                        WaitingUtil.getInstance().show(ct);
                        final QiNiuPresenter.UploadCallback uploadCallback = new QiNiuPresenter.UploadCallback() {
                            @Override
                            public void onCompleted(List<QiNiuPresenter.UploadResult> results) {
                                if (isDestroyed()) {
                                    return;
                                }
                                WaitingUtil.getInstance().diss();
                                // Each successful upload appends its returned path and switches to
                                // picture mode. A failure only shows a toast, so a partly failed
                                // batch still keeps the pictures that succeeded.
                                for (QiNiuPresenter.UploadResult item : results) {
                                    if (item.isOk) {
                                        mType = TYPE_PICTURE;
                                        mImagePathList.add(item.path);
                                    } else {
                                        BamToast.show("上传失败");
                                    }
                                }
                                // Runs even when every upload failed; the grid then simply redraws
                                // the unchanged state.
                                filterData();
                            }

                            @Override
                            public void onError(String msg) {
                                if (isDestroyed()) {
                                    return;
                                }
                                WaitingUtil.getInstance().diss();
                                BamToast.show(msg);
                            }
                        };
                        //执行上传
                        QiNiuPresenter.upload(photos, uploadCallback);
                    }

                    @Override
                    public void onFailed(String msg) {
                        BamToast.show(msg);
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                switch (itemString) {
                    case "拍照":
                        capturePhoto(true, 500, 610, result);
                        break;
                    case "图库":
                        // Number of remaining slots. In picture mode mData holds the pictures plus
                        // the add tile, so 4 pictures give a size of 5 and allow 9 - 4 = 5 more.
                        // In text mode the size is 1, which allows 9.
                        pickPhoto(9 - (mData.size() - 1), true, 500, 610, result);
                        break;
                    case "拍视频":
                        // Request codes 4 and 3 are the ones onActivityResult handles for recorded
                        // and picked videos.
                        IntentUtil.startVideoCaptureActivity(ct, 15, 4);
                        break;
                    case "视频库":
                        VideoPickerActivity.startActivityForResult(ct, 15, 3);
                        break;
                }

            }
        }).show();
    }

    /**
     * Rebuilds mData from mType and the path fields, then refreshes the adapter. Every change to
     * those fields must be followed by this call, or the grid shows stale cells.
     */
    private void filterData() {
        mData.clear();
        switch (mType) {
            case TYPE_TEXT:
                mData.add(mAddData);
                break;
            case TYPE_VIDEO:
                mData.add(new MyData(mVideoCoverPath));
                break;
            case TYPE_PICTURE:
                for (int i = 0; i < mImagePathList.size(); i++) {
                    // Shows at most nine pictures, even if more paths are stored.
                    if (i >= 9) {
                        break;
                    }
                    mData.add(new MyData(mImagePathList.get(i)));
                }
                // The add tile appears only while fewer than nine pictures are shown. At nine the
                // grid is full and no more can be added.
                if (mData.size() < 9) {
                    mData.add(mAddData);
                }
                break;
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers stop here, so data is read only on RESULT_OK.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 4:
            case 3:
                // Both video request codes are handled the same way: the returned Uri is resolved
                // by LocalMediaPresenter into a bean whose path is uploaded.
                Uri uri = data.getData();
                VideoMediaBean bean = LocalMediaPresenter.getVideoInfo(ct, uri);

                WaitingUtil.getInstance().show(ct);
                // The upload yields a cover path and a video path. On success these replace the
                // current media state and switch to video mode.
                QiNiuPresenter.upload(new File(bean.path), new QiNiuPresenter.VideoUploadCallback() {
                    @Override
                    public void onCompleted(String logoPath, String videoPath) {
                        if (isDestroyed()) {
                            return;
                        }
                        WaitingUtil.getInstance().diss();
                        mType = TYPE_VIDEO;
                        mVideoCoverPath = logoPath;
                        mVideoPath = videoPath;

                        filterData();
                    }

                    @Override
                    public void onError(String msg) {
                        if (isDestroyed()) {
                            return;
                        }
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msg);
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Text mode leaves at once, even if text was typed. With media attached, a confirmation
        // dialog appears and only the positive button closes the screen.
        if (mType == TYPE_TEXT) {
            super.onBackPressed();
        } else {
            DialogUtil.showConfirmDialog(ct, "确定要放弃当前修改吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_baby_growth_imprint;
    }

    @Override
    protected String setBarTitle() {
        return "记录印记";
    }
}
