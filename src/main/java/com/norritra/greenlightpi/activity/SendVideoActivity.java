/*
 * Composes a video post: it obtains an uploaded video URL and cover URL, takes the typed text, and
 * posts them to the AddDynamic endpoint with content type "video". initCreat picks one of three
 * start states from the intent: a content Uri is resolved to a local file, thumbnailed and
 * uploaded; path and coverPath extras are used as they are; otherwise the open-video prompt is
 * shown. mVideoPath doubles as the state flag: submit is refused while it is empty, and taps on
 * the preview either pick a video or play the current one.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.DynamicBean;
import com.norritra.greenlightpi.model.MomentModel;
import com.norritra.greenlightpi.model.SendImgTxtModel;
import com.norritra.greenlightpi.presenter.LocalMediaPresenter;
import com.norritra.greenlightpi.presenter.QiNiuPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.IntentUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.hg.library.view.HGNetworkImageView;

public class SendVideoActivity extends BaseActivity {
    @BindView(R.id.img_path)
    HGNetworkImageView img_path;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.tv_again)
    TextView tv_again;


    /**
     * Set from the intent extras or from a successful upload; it stays empty until then, which
     * blocks submit.
     */
    private String mVideoPath;
    private String mVideoCoverPath;
    @BindView(R.id.tv_submit)
    TextView tv_submit;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_send_vedio;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }

    /**
     * Entry point for a picked local video; initCreat uploads it from the Uri in the intent data.
     */
    public static void startActivity(Context context, Uri videoUri) {
        Intent intent = new Intent(context, SendVideoActivity.class);
        intent.setData(videoUri);
        context.startActivity(intent);
    }

    /**
     * Entry point for an existing video moment; a moment that is not a video type only shows a
     * toast, and no screen is opened.
     */
    public static void startActivity(Activity activity, MomentModel bean, int requestCode) {
        if (bean.isVideoFileType()) {
            Intent intent = new Intent(activity, SendVideoActivity.class);
            intent.putExtra("path", bean.getFile().getPath());
            intent.putExtra("coverPath", bean.getCoverPath());
            activity.startActivityForResult(intent, requestCode);
        } else {
            BamToast.show("不是视频");
        }
    }

    @OnClick({R.id.img_back_im, R.id.tv_again, R.id.tv_open, R.id.img_path, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_im:
                finish();
                break;
            case R.id.tv_again:
                chooiseLocalVedio();
                break;
            case R.id.img_path:
            case R.id.tv_open:
                // With no video yet, the preview opens the picker; once a path is set, it plays
                // that video instead.
                if (TextUtils.isEmpty(mVideoPath)) {
                    chooiseLocalVedio();
                } else {
                    IntentUtil.startVideoActivity(SendVideoActivity.this, mVideoPath);
                }
                break;
            case R.id.tv_submit:
                if(StringUtils.isEmpty(mVideoPath)){
                    BamToast.show("请上传视频");
                    return;
                }
                List<String> list =new ArrayList<>();
                list.add(mVideoPath);
                SendImgTxtModel sendImgTxtModel=new SendImgTxtModel();
                sendImgTxtModel.setUserId(getUserIds());
                sendImgTxtModel.setContent(edit_content.getText().toString());
                sendImgTxtModel.setContentType("video");
                sendImgTxtModel.setDynamicId(0);
                sendImgTxtModel.setFileList(list);
                // The cover URL travels as imagePath, while the video URL is the only entry in the
                // file list.
                sendImgTxtModel.setImagePath(mVideoCoverPath);
                sendVedio(sendImgTxtModel);
                break;
        }
    }

    @Override
    public void initCreat() {
        Uri videoUri = getIntent().getData();
        String path = ExtraUtil.getStringExtra(getIntent(), "path", null);
        String coverPath = ExtraUtil.getStringExtra(getIntent(), "coverPath", null);
        // A Uri in the intent data takes precedence over the path extras.
        if (videoUri != null) {
            tv_open.setVisibility(View.GONE);
            // Resolves the Uri to a file path, shows a local thumbnail at once and then uploads
            // that file; the preview switches to the network cover when the upload succeeds.
            String p = LocalMediaPresenter.getVideoInfo(ct, videoUri).path;
            Bitmap bitmap = LocalMediaPresenter.getVideoThumbnail(p, -1);
            img_path.setImageBitmap(bitmap);
            saveVideoAndCover(new File(p));
        } else if (path != null && coverPath != null) {
                // Both extras are present, so the video is already remote: the open and retry
                // controls are hidden and no upload happens.
                tv_again.setVisibility(View.GONE);
                tv_open.setVisibility(View.GONE);
                mVideoPath = path;
                mVideoCoverPath = coverPath;
                img_path.loadNetworkImage(mVideoCoverPath);
        } else {
            tv_open.setVisibility(View.VISIBLE);
        }
    }


    private void chooiseLocalVedio() {
        VideoPickerActivity.startActivityForResult(this, 15, 1);
    }

    public void saveVideoAndCover(File videoFile) {
        WaitingUtil.getInstance().show(ct);
        QiNiuPresenter.upload(videoFile, new QiNiuPresenter.VideoUploadCallback() {
            @Override
            public void onCompleted(String coverUrl, String videoUrl) {
                WaitingUtil.getInstance().diss();
                // Both URLs are stored only on success, so a failed upload of a Uri-started video
                // leaves mVideoPath empty and submit stays refused.
                mVideoPath = videoUrl;
                mVideoCoverPath = coverUrl;
                img_path.loadNetworkImage(mVideoCoverPath);
            }

            @Override
            public void onError(String message) {
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
                // Shows the retry control so the user can pick another video after a failed
                // upload.
                tv_again.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 发送视频
     * @param sendImgTxtModel
     */
    private void sendVedio(SendImgTxtModel sendImgTxtModel) {
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/PersonalCenterApi/AddDynamic"), BaseUtil.getJsonBody(sendImgTxtModel),new SimpleResponseCallback<LzyResponse<DynamicBean>>(){
            @Override
            public void onSucess(LzyResponse<DynamicBean> responses) {
                WaitingUtil.getInstance().diss();
                BamToast.show(responses.Msg.message);
                // Reports RESULT_OK to a caller that opened this screen with a request code, then
                // closes.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFilure(String msg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
            }
        });
    }
}
