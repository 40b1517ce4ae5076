/*
 * Collects a question in two steps and posts it. The first tap on tv_next checks that the title is
 * not empty and reveals the content box and image grid; the second tap sends everything. Grid
 * cells come from list, where local paths sit before a trailing "-1" add cell, while imgList holds
 * the strings the upload endpoint returns, and both lists are changed together. Picking runs
 * through the TakePhoto proxy, whose results land in takeSuccess, which passes the paths to
 * saveImg for upload. submit posts the title, content, imgList and author as JSON and on success
 * opens QuestionsStatueActivity.
 */
package com.norritra.greenlightpi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.QuestionsAddImgAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.AskQuestionResultModel;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.SendAddQuestionModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.PathUtils;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuestionsEditActivtiy extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Created lazily by getTakePhoto; go through that method rather than this field so the
     * permission-checking proxy exists.
     */
    private TakePhoto takePhoto;
    /**
     * Set only while a permission prompt is pending, so onRequestPermissionsResult can resume the
     * interrupted call.
     */
    private InvokeParam invokeParam;
    private Dialog dialog;
    /**
     * Local paths shown in the grid, followed by "-1" as the add cell until nine images are held.
     */
    private List<String> list;
    /**
     * Server strings for the uploaded images, meant to sit in the same positions as their local
     * paths in list so that one index removes both.
     */
    private List<String> imgList;
    private QuestionsAddImgAdapter addImgAdapter;
    private SendAddQuestionModel sendModel;
    /**
     * Zero means no id is known yet; submit only sends it when it is non-zero.
     */
    private int answers_id;

    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.edit_title)
    EditText edit_title;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.rv_img)
    RecyclerView rv_img;

    /**
     * Shared by both dialog entries: closes the dialog, sets own-gallery options and compression
     * on the TakePhoto instance, then starts either a capture with a square crop or a multi-pick.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
            }

            CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).
                            setWithOwnCrop(false).create();

            TakePhoto takePhoto = getTakePhoto();
            configTakePhotoOption(takePhoto);
            CompressConfig config = new CompressConfig.Builder().setMaxSize(22500).setMaxPixel(200).create();
            takePhoto.onEnableCompress(config,true);

            switch (v.getId()) {
                case R.id.tv_takephoto://拍照
                    takePhoto.onPickFromCaptureWithCrop(Uri.fromFile(PathUtils.generateAvatarFilePath(BaseApplication.getInstance())), cropOptions);
                    break;
                case R.id.tv_selectfromgallery://从相册选取
                    // list holds the picked images plus the "-1" cell, so with 3 images
                    // list.size() is 4 and up to 9 - 3 = 6 more may be picked.
                    takePhoto.onPickMultiple(9 - (list.size() - 1));
                    break;
            }
        }

    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_questions;
    }

    @Override
    public void initCreat() {
        sendModel = new SendAddQuestionModel();
        sendModel.setUser_id(getUserIds());

        list = new ArrayList<>();
        imgList = new ArrayList<>();
        // The grid starts with only the add cell; tapping it opens the photo dialog.
        list.add("-1");
        addImgAdapter = new QuestionsAddImgAdapter(ct, list);
        rv_img.setLayoutManager(new GridLayoutManager(ct, 3));
        rv_img.setAdapter(addImgAdapter);
        addImgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the "-1" add cell reacts to a tap; image cells do nothing here.
                if (list.get(position).equals("-1")) {
                    showSelectedPhotoDialog();
                }
            }
        });

        addImgAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the entry at this position from both lists, which relies on the two
                // lists lining up index by index.
                list.remove(position);
                imgList.remove(position);
                // The loop only acts on the last entry: if it is not "-1" because the grid was
                // full, the add cell comes back. For example, removing one of 9 images leaves 8
                // plus "-1". After the append, i lands on the new "-1" and the loop ends.
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        if (!list.get(i).equals("-1")) {
                            list.add("-1");
                            continue;
                        }
                    }
                }

                addImgAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.whiteStatusBarOrMainColor (getActivity() );
    }

    @OnClick({R.id.tv_next, R.id.tv_cancle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // The button text records which step the form is in; "发布" is set below once the
                // title step passes.
                if (tv_next.getText().toString().equals("发布")) {
                    sendModel.setContent(edit_content.getText().toString());
                    submit();
                } else {
                    if (edit_title.getText().toString().equals("")) {
                        BamToast.show("标题不能为空");
                        return;
                    }

                    // Locks the title once it is accepted, so the value copied into sendModel here
                    // is the one that gets submitted.
                    edit_title.setEnabled(false);
                    sendModel.setTitle(edit_title.getText().toString());
                    edit_content.setVisibility(View.VISIBLE);
                    edit_content.requestFocusFromTouch();
                    rv_img.setVisibility(View.VISIBLE);
                    tv_next.setText("发布");
                    tv_next.setTextColor(ContextCompat.getColor(ct, R.color.main_color));
                }
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    private void showSelectedPhotoDialog() {
        View outerView = LayoutInflater.from(ct).inflate(R.layout.layout_dialog_select_photo, null);
        outerView.findViewById(R.id.tv_takephoto).setOnClickListener(itemsOnClick);
        outerView.findViewById(R.id.tv_selectfromgallery).setOnClickListener(itemsOnClick);
        dialog = new Dialog(ct);
        dialog.setContentView(outerView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Binding through TakePhotoInvocationHandler routes calls through invoke() so permissions are
     * checked first.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        List<String> picList = new ArrayList<>();
        for (TImage image : result.getImages()) {
            // Uses the compressed file when the library produced one. add(0, ...) reverses the
            // order, so picks a, b, c become c, b, a.
            picList.add(0, image.isCompressed() ? image.getCompressPath() : image.getOriginalPath());
        }
        saveImg(picList);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtils.i("takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        LogUtils.i(getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means the system permission prompt is showing; the param is kept so the call can
        // continue once the prompt is answered.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*不能缺*/
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Prepends each path to list before the upload starts, so the grid shows the images at once.
     * With the reversed input from takeSuccess, this restores pick order a, b, c at the front. The
     * "-1" check keeps the add-cell marker out of the upload.
     */
    public void saveImg(final List<String> picList) {
        final List<File> files = new ArrayList<>();
        for (String url : picList) {
            if (!url.equals("-1")) {
                list.add(0, url);
                files.add(new File(url));
            }
        }

        WaitingUtil.getInstance().show(ct);
        // files.size() is also used by the failure paths, which take exactly that many entries
        // back off the front of list.
        HttpLoader.getInstance(ct).postFile(BaseUtil.getUrL("api/FileApi/UploadFile"), files, 5, new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                // With nine images plus the add cell, list has ten entries, so the "-1" cell is
                // dropped and no more images can be added.
                if (list.size() > 9) {
                    Iterator<String> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().equals("-1")) {
                            iterator.remove();
                        }
                    }
                }
                addImgAdapter.notifyDataSetChanged();

                List<String> responseList = (List<String>) response.Data;
                for (String str : responseList) {
                    // Prepending keeps the server strings at the front, matching the local paths
                    // they belong to.
                    imgList.add(0, str);
                }
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel dm) {
                super.onError(msg, dm);
                removeLocalPaths(files.size());
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String msg) {
                removeLocalPaths(files.size());
                BamToast.show(msg);
            }
        });
    }

    /**
     * Undoes saveImg's prepend by removing up to count entries from the front, stopping early if
     * list runs empty.
     */
    private void removeLocalPaths(int count) {
        for (int i = 0; i < count && !list.isEmpty(); i++) {
            list.remove(0);
        }
        addImgAdapter.notifyDataSetChanged();
    }

    public void submit() {
        if (answers_id != 0) {
            sendModel.setAnswers_id(answers_id);
        }

        sendModel.setImagelist(imgList);
        sendModel.setAuthor(getUserName());

        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/QAApi/AskQuestion"), BaseUtil.getJsonBody(sendModel), new ChildResponseCallback<LzyResponse<AskQuestionResultModel>>() {
            @Override
            public void onSucess(LzyResponse<AskQuestionResultModel> response) {
                WaitingUtil.getInstance().diss();
                BamToast.show(response.Msg.message);

                answers_id = response.Data.getAnswers_id();

                Bundle bundle = new Bundle();
                // The cast holds because imgList is created as an ArrayList in initCreat.
                bundle.putStringArrayList("imgList", (ArrayList<String>) imgList);
                bundle.putString("getTitle", response.Data.getTitle());
                enterActivity(QuestionsStatueActivity.class, bundle);
                finish();
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel dm) {
                super.onError(msg, dm);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String msg) {
                BamToast.show(msg);
            }
        });
    }
}
