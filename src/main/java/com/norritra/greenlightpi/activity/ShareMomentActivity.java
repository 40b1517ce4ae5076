/*
 * Lets the user pick from a list of moment items passed in as JSON, then save them to local files
 * or hand them to other screens or to QQ and WeChat sharing. initCreat parses the extra and wraps
 * every item in a MyData marked as checked. It then inflates one MyViewHolder per item into a
 * LinearLayout and sets the title count. Tapping an item's image or check icon flips its flag and
 * recounts the title. onClick gathers the checked items in list order, and the share actions go by
 * the first item's type.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.common.Constants;
import com.norritra.greenlightpi.http.Convert;
import com.norritra.greenlightpi.model.MomentModel;
import com.norritra.greenlightpi.presenter.BasePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.share.ShareUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.view.HGSquaredImageView;

public class ShareMomentActivity extends BaseActivity {
    @BindView(R.id.container_content)
    LinearLayout container_content;

    /**
     * One entry per item from the intent, in the same order; the checked flags here are the only
     * selection state, and both onClick and refreshTitleView read them.
     */
    private List<MyData> mData = new ArrayList<>();

    public static void startActivity(Context context, List<MomentModel> list) {
        Intent intent = new Intent(context, ShareMomentActivity.class);
        // The list travels as a JSON string under the key beanList, which initCreat reads back.
        intent.putExtra("beanList", Convert.toJson(list));
        context.startActivity(intent);
    }

    @OnClick({R.id.btn_save_to_locale, R.id.btn_share_to_my_dynamic, R.id.btn_share_to_baby_imprint,
            R.id.btn_share_to_qq, R.id.btn_share_to_wechat, R.id.btn_share_to_wechat_moment})
    public void onClick(View view) {
        // Rebuilt on every click, so each action sees the current state of the checkboxes.
        List<MomentModel> list = new ArrayList<>();
        for (MyData data : mData) {
            if (data.checked) {
                list.add(data.item);
            }
        }
        // With nothing checked, no action runs, not even saving.
        if (list.size() == 0) {
            BamToast.show("未选中任何图片或视频");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_save_to_locale:
                WaitingUtil.getInstance().show(ct);
                List<String> files1 = new ArrayList<>();
                List<File> saveFiles = new ArrayList<>();
                // files1 and saveFiles are filled side by side: each source path gets a fresh
                // target chosen by its type, so one video and one picture give a unique video file
                // and then a unique picture path.
                for (int i = 0; i < list.size(); i++) {
                    MomentModel item = list.get(i);
                    files1.add(item.getFile().getPath());
                    if (item.isVideoFileType()) {
                        saveFiles.add(Constants.Path.getUniqueVideoFile());
                    } else if (item.isPictureFileType()) {
                        saveFiles.add(Constants.Path.getUniquePicturePath());
                    }
                }
                WaitingUtil.getInstance().show(ct);
                // onSuccess and onError report a position with each file, and onCompleted hides
                // the waiting indicator.
                BasePresenter.downloadFile(files1, saveFiles, new BasePresenter.DownloadListener() {
                    @Override
                    public void onCompleted() {
                        WaitingUtil.getInstance().diss();
                    }

                    @Override
                    public void onSuccess(int position, String source, File target) {
                        BamToast.show("保存成功:" + target.getAbsolutePath());
                    }

                    @Override
                    public void onError(int position, String source, File target, String error) {
                        BamToast.show("保存失败:" + error);
                    }
                });
                break;
            case R.id.btn_share_to_my_dynamic:
                // Only the first checked item's type decides here: a video opens the video sender
                // with that single item, while a picture passes the whole checked list.
                if (list.get(0).isVideoFileType()) {
                    SendVideoActivity.startActivity(ct, list.get(0), 6);
                } else if (list.get(0).isPictureFileType()) {
                    SendImgTxtActivity.startActivity(ct, list, 6);
                }
                break;
            case R.id.btn_share_to_baby_imprint:
                AddBabyGrowthImprintActivity.startActivity(ct, list, 6);
                break;
            case R.id.btn_share_to_qq:
                // QQ and WeChat take only one picture, so two or more checked pictures stop with a
                // toast; for a video, only the first checked item and its cover are shared.
                if (list.get(0).isPictureFileType()) {
                    if (list.size() > 1) {
                        BamToast.show("暂不支持分享多张图片到QQ，请保存到本地后通过文件分享");
                        return;
                    }
                    ShareUtils.shareImageToQQ(ct, list.get(0).getFile().getPath());
                } else if (list.get(0).isVideoFileType()) {
                    ShareUtils.shareVideoToQQ(ct, list.get(0).getCoverPath(), list.get(0).getFile().getPath());
                }
                break;
            case R.id.btn_share_to_wechat:
                if (list.get(0).isPictureFileType()) {
                    if (list.size() > 1) {
                        BamToast.show("暂不支持分享多张图片到微信，请保存到本地后通过文件分享");
                        return;
                    }
                    ShareUtils.shareImageToWechat(ct, list.get(0).getFile().getPath());
                } else if (list.get(0).isVideoFileType()) {
                    ShareUtils.shareVideoToWechat(ct, list.get(0).getCoverPath(), list.get(0).getFile().getPath());
                }
                break;
            case R.id.btn_share_to_wechat_moment:
                if (list.get(0).isPictureFileType()) {
                    if (list.size() > 1) {
                        BamToast.show("暂不支持分享多张图片到微信，请保存到本地后通过文件分享");
                        return;
                    }
                    ShareUtils.shareImageToWechatMoment(ct, list.get(0).getFile().getPath());
                } else if (list.get(0).isVideoFileType()) {
                    ShareUtils.shareVideoToWechatMoment(ct, list.get(0).getCoverPath(), list.get(0).getFile().getPath());
                }
                break;
        }
    }

    @Override
    public void initCreat() {
        img_back.setVisibility(View.GONE);
        tv_back.setText("取消");
        tv_back.setVisibility(View.VISIBLE);
        // A missing extra falls back to "[]" and so reaches the empty-list branch, which closes
        // the screen before any view is built.
        List<MomentModel> list = Convert.fromJsonArray(ExtraUtil.getStringExtra(getIntent(), "beanList", "[]"), MomentModel.class);
        if (list == null || list.size() == 0) {
            BamToast.show("列表为空");
            finish();
            return;
        }
        for (MomentModel item : list) {
            // Every item starts checked, so the title first shows the full count.
            mData.add(new MyData(item, true));
        }
        refreshViews();
        refreshTitleView();
    }

    private void refreshViews() {
        for (int i = 0; i < mData.size(); i++) {
            // A new holder is inflated for each item, and its view is added straight into the
            // LinearLayout.
            MyViewHolder view = new MyViewHolder(container_content);
            view.onBind(i, mData.get(i), mData.size());
            container_content.addView(view.itemView);
        }
    }

    private void refreshTitleView() {
        int count = 0;
        for (MyData data : mData) {
            if (data.checked) {
                count++;
            }
        }
        // The wording follows only the first item: video wording if it is a video, picture wording
        // otherwise. For example, three items with one unchecked give a count of 2. mData cannot
        // be empty here because initCreat returns early on an empty list.
        if (mData.get(0).item.isVideoFileType()) {
            tv_bar_title.setText(String.format(Locale.US, "已选择 %d 条视频", count));
        } else {
            tv_bar_title.setText(String.format(Locale.US, "已选择 %d 张图片", count));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, and the selection stays as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 6 is the number that onClick passes to the send and imprint launch helpers.
        if (requestCode == 6) {
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share_moment;
    }

    @Override
    protected String setBarTitle() {
        return "分享";
    }

    /**
     * Pairs an item with its selection flag; MyViewHolder flips the flag in place.
     */
    private class MyData {
        public MomentModel item;
        public boolean checked;

        public MyData(MomentModel item, boolean checked) {
            this.item = item;
            this.checked = checked;
        }
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<MyData>
            implements View.OnClickListener {
        HGSquaredImageView iv_image;
        ImageView iv_checked;

        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_share_moment);
            iv_image = (HGSquaredImageView) $(R.id.iv_image);
            iv_checked = (ImageView) $(R.id.iv_checked);

            // Tapping either the image or the check icon toggles the selection.
            iv_checked.setOnClickListener(this);
            iv_image.setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            // item is the MyData set by onBind; the image loads the item's cover path for pictures
            // and videos alike.
            iv_image.loadNetworkImage(item.item.getCoverPath());
            iv_checked.setImageResource(item.checked ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
        }

        @Override
        public void onClick(View v) {
            // Flips the shared flag, redraws this row's icon and then recounts the title; onClick
            // later reads the same flag.
            item.checked = !item.checked;
            refreshViews();
            refreshTitleView();
        }
    }
}
