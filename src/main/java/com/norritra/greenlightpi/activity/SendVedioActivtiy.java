/*
 * Lets the user publish a video post: the video's content Uri arrives as intent data, its file is
 * uploaded at once, and a thumbnail taken from it is uploaded next. Both uploads hit the same
 * endpoint, and their server paths land in saveVedioPath and firstImgPath. Submitting checks the
 * text and the video path, then sends them with the text as one model for a new post. A waiting
 * dialog spans each network chain, and each callback dismisses it when its chain ends.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.DynamicBean;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.SendImgTxtModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.presenter.LocalMediaPresenter;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.IntentUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendVedioActivtiy extends BaseActivity {
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.img_path)
    ImageView img_path;
    @BindView(R.id.tv_again)
    TextView tv_again;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Kept from the intent data in initCreat; nothing else in this class reads it.
     */
    private Uri saveUri;
    /**
     * Reused on each submit and cleared first, so it holds exactly the one uploaded video path.
     */
    private List<String> imgList;
    /**
     * Server path of the uploaded thumbnail; null until saveFileImg gets a non-empty Data list.
     */
    private String firstImgPath;
    /**
     * Server path of the uploaded video; empty until the first upload succeeds, and it gates both
     * playback and submit.
     */
    private String saveVedioPath;
    /**
     * The Uri goes in as intent data rather than an extra, because initCreat reads it back with
     * getIntent().getData().
     */
    public static void startActivity(Context context, Uri data) {
        Intent intent = new Intent(context, SendVedioActivtiy.class);
        intent.setData(data);
        context.startActivity(intent);
    }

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

    @Override
    public void initCreat() {
        // Every step below resolves the Uri to a file path through getPath, which runs a fresh
        // query each time. The thumbnail is built from that path with -1 as the second argument.
        imgList=new ArrayList<>();
        Uri data = getIntent().getData();
        saveUri = data;
        LogUtil.E("getPath===" + getPath(data));
        LogUtil.E("imgPath===" + LocalMediaPresenter.getVideoThumbnail(getPath(data), -1));
        img_path.setImageBitmap(LocalMediaPresenter.getVideoThumbnail(getPath(data), -1));
        // The open prompt is hidden because a thumbnail is shown as soon as the screen is created.
        tv_open.setVisibility(View.GONE);
        // Upload starts right away on create, without waiting for a tap; the same thumbnail bitmap
        // is passed on and compressed later for the second upload.
        saveFile(new File(getPath(data)),LocalMediaPresenter.getVideoThumbnail(getPath(data), -1));
    }

    @OnClick({R.id.img_back_im,R.id.tv_open,R.id.tv_again, R.id.img_path,R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_im:
                finish();
                break;
            case R.id.tv_open:
            case R.id.img_path:
                // Once a server path exists, tapping the preview or the open prompt plays that
                // uploaded path instead of picking a new video.
                if (!StringUtils.isEmpty(saveVedioPath)){
                    IntentUtil.startVideoActivity(this,saveVedioPath);
                    return;
                }
                chooiseLocalVedio();
                break;
            case R.id.tv_again:
                chooiseLocalVedio();
                break;
            case R.id.tv_submit:
               // Text is checked before the video, so an empty post with no upload only reports
               // the text message.
               if (edit_content.getText().toString().equals("")){
                   BamToast.show("内容不能为空");
                   return;
               }else if(StringUtils.isEmpty(saveVedioPath)){
                   BamToast.show("请上传视频");
                   return;
               }
                // Clearing first keeps repeated taps (for example after a failed send) from
                // stacking duplicate paths.
                imgList.clear();
                imgList.add(saveVedioPath);
               SendImgTxtModel sendImgTxtModel=new SendImgTxtModel();
               sendImgTxtModel.setUserId(getUserIds());
               sendImgTxtModel.setContent(edit_content.getText().toString());
               sendImgTxtModel.setContentType("video");
               // Dynamic id 0 is sent for every post made here. ImagePath takes whatever
               // firstImgPath holds at tap time.
               sendImgTxtModel.setDynamicId(0);
               sendImgTxtModel.setFileList(imgList);
               sendImgTxtModel.setImagePath(firstImgPath);
               sendVedio(sendImgTxtModel);
                break;
        }
    }

    private void chooiseLocalVedio() {
        // Opens the video picker for a result, with arguments 0 and 1.
        VideoPickerActivity.startActivityForResult(this, 0, 1);
    }

    private String getPath(Uri uri) {
        // Reads the DATA column of the first row as a file system path. getColumnIndexOrThrow
        // throws IllegalArgumentException if the provider lacks that column.
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
    /**
     * Uploads the picked video, then chains the thumbnail upload. The waiting dialog shown here is
     * dismissed when either upload fails or when the thumbnail upload in saveFileImg succeeds.
     */
    public void saveFile(File file, Bitmap bitmap) {
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).postFile(BaseUtil.getUrL("api/FileApi/UploadFile"),
                file,
                0,
                new ChildResponseCallback<LzyResponse<List<String>>>() {
                    @Override
                    public void onSucess(LzyResponse<List<String>> listLzyResponse) {
                        // tv_again becomes visible after any successful response, so the user can
                        // pick another video even if Data came back empty.
                        BamToast.show(listLzyResponse.Msg.message);
                        tv_again.setVisibility(View.VISIBLE);
                        if (listLzyResponse.Data != null && listLzyResponse.Data.size() > 0) {
                            // Only the first returned path is used. The thumbnail upload is
                            // chained here so it always starts after the video's server path is
                            // stored.
                            saveVedioPath = listLzyResponse.Data.get(0);
                            saveFileImg(BaseUtil.compressImage(bitmap));
                        }
                    }
                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel info) {
                        super.onError(msgModel, info);
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msgModel.message);
                    }
                    @Override
                    public void onFilure(String msg) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msg);
                    }
                });
    }
    /**
     * Same endpoint and arguments as saveFile. The file passed in is the compressed thumbnail
     * produced by BaseUtil.compressImage.
     */
    public void saveFileImg(File file) {
        HttpLoader.getInstance(ct).postFile(BaseUtil.getUrL("api/FileApi/UploadFile"),
                file,
                0,
                new ChildResponseCallback<LzyResponse<List<String>>>() {
                    @Override
                    public void onSucess(LzyResponse<List<String>> listLzyResponse) {
                            // Dismisses the dialog that saveFile opened, which ends the two-step
                            // upload chain.
                            WaitingUtil.getInstance().diss();
                        tv_again.setVisibility(View.VISIBLE);
                        if (listLzyResponse.Data != null && listLzyResponse.Data.size() > 0) {
                            firstImgPath = listLzyResponse.Data.get(0);
                        }
                    }
                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel info) {
                        super.onError(msgModel, info);
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msgModel.message);
                    }
                    @Override
                    public void onFilure(String msg) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msg);
                    }
                });
    }
    /**
     * Serializes the model with BaseUtil.getJsonBody and posts it to the add-dynamic endpoint,
     * showing its own waiting dialog.
     */
    private void sendVedio(SendImgTxtModel msg) {
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/PersonalCenterApi/AddDynamic"),
                BaseUtil.getJsonBody(msg),
                new ChildResponseCallback<LzyResponse<DynamicBean>>() {
                    @Override
                    public void onSucess(LzyResponse<DynamicBean> listLzyResponse) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(listLzyResponse.Msg.message);
                        // The screen closes only on success; on error or failure the user stays
                        // with the text and uploaded paths intact and can submit again.
                        finish();
                    }

                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel info) {
                        super.onError(msgModel, info);
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msgModel.message);
                    }
                    @Override
                    public void onFilure(String msg) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msg);
                    }
                });
    }
}
