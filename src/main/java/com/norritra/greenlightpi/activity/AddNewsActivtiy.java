/*
 * Lets the user write a text post with at most one picture, then sends it to the server. The
 * picture comes from the camera or the gallery through the TakePhoto library and is cropped to
 * 500×610. It is uploaded as soon as it is picked, and the values the server returns collect in
 * imgList. The grid's backing list holds local paths plus a "-1" entry that stands for the add
 * tile. Picker calls go through invoke() for permission checks. A permission request that is still
 * waiting is kept in invokeParam and replayed in onRequestPermissionsResult. submit() posts the
 * text, the first uploaded value and the user id, then closes with RESULT_OK.
 */
package com.norritra.greenlightpi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.QuestionsAddImgAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.Convert;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.AddNewsModel;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.PathUtils;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import java.util.List;

public class AddNewsActivtiy extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * This is the same instance the grid adapter renders, so changing it and then calling
     * notifyDataSetChanged refreshes the grid. Image paths come first and the "-1" add tile comes
     * last.
     */
    private List<String> list;
    /**
     * Holds the values returned by the upload endpoint; submit() reads only the first one.
     */
    private List<String> imgList;

    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    private TakePhoto takePhoto;
    /**
     * Stored only while a permission request is pending, so the blocked picker call can be resumed
     * once the user answers.
     */
    private InvokeParam invokeParam;

    private QuestionsAddImgAdapter addImgAdapter;
    private Dialog dialog;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Set once an image has been queued for upload and cleared again if that upload fails. While
     * set, tapping the add tile shows a toast instead of opening the picker.
     */
    boolean isadd;

    @OnClick({R.id.tv_cancle, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_next:
                // Only the text is required; a post without a picture is allowed.
                if (editContent.getText().toString().equals("")){
                    ToastUtils.showShort(getString(R.string.is_empty));
                    return;
                }
                submit();
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.add_news_main;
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
        list = new ArrayList<>();
        imgList = new ArrayList<>();
        // Seeds the sentinel so the grid starts with just the add tile.
        list.add("-1");
        addImgAdapter = new QuestionsAddImgAdapter(ct, list);
        GridLayoutManager gd = new GridLayoutManager(ct, 3);
        rvImg.setLayoutManager(gd);
        rvImg.setAdapter(addImgAdapter);
        addImgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the add tile reacts to taps; taps on picked images do nothing.
                if (list.get(position).equals("-1")) {
                    if (isadd) {
                        ToastUtils.showShort(getString(R.string.only_one));
                        return;
                    }
                    showSelectedPhotoDialog();
                }
            }
        });
    }

    /**
     * 弹出选择图片dialog
     */
    private void showSelectedPhotoDialog() {
        LayoutInflater inflater = LayoutInflater.from(ct);
        View view = inflater.inflate(R.layout.layout_dialog_select_photo, null);        //加载布局
        view.findViewById(R.id.tv_takephoto).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.tv_selectfromgallery).setOnClickListener(itemsOnClick);
        dialog = new Dialog(ct);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 配置照相
     */
    private void configTakePhotoOption(TakePhoto t) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();

        builder.setWithOwnGallery(true);//显示自带相册
        t.setTakePhotoOptions(builder.create());
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created lazily and wrapped by TakePhotoInvocationHandler, so every picker call first
            // passes through invoke() for a permission check. Compression limits the size to
            // 305000 and the edge to 610 pixels.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            CompressConfig tk = new CompressConfig.Builder()
                    .setMaxSize(305000)
                    .setMaxPixel(610).create();
            takePhoto.onEnableCompress(tk, true);
        }

        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        System.out.println(Convert.toJson(result));
        // Each new path goes in at index 0, which keeps the "-1" add tile at the end of the grid.
        for (TImage image : result.getImages()) {
            String compressPath = image.getCompressPath();
            list.add(0, compressPath);
        }

        if (list.size() > 9) {
            for (String s : list) {
                if (s.equals("-1")) {
                    list.remove(s);
                }
            }
        }
        addImgAdapter.notifyDataSetChanged();
        // The upload starts right after the pick, so the image is already on the server by the
        // time submit() runs.
        saveImg();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtils.i("takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        LogUtils.i(getResources().getString(R.string.msg_operation_canceled));
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
            }
            TakePhoto takePhoto = getTakePhoto();
            configTakePhotoOption(takePhoto);
            // Both sources share one crop: a 500:610 aspect with 500×610 output.
            CropOptions cropOptions = new CropOptions.Builder().setAspectX(500).setAspectY(610).setOutputX(500).setOutputY(610).create();
            switch (v.getId()) {
                case R.id.tv_takephoto: // 拍照
                    Uri uri = Uri.fromFile(PathUtils.generateAvatarFilePath(BaseApplication.getInstance()));
                    takePhoto.onPickFromCaptureWithCrop(uri, cropOptions);
                    break;
                case R.id.tv_selectfromgallery: // 选择照片
                    // Worked example: with only the add tile in the list, size is 1, so 1 - (1 -
                    // 1) = 1 image may be chosen. Once one image is added, size is 2 and the count
                    // drops to 0.
                    int chooseImgCount = 1 - (list.size() - 1);
                    takePhoto.onPickMultipleWithCrop(chooseImgCount, cropOptions);
                    break;

            }
        }

    };

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means the system permission dialog is still open, so the call is saved for later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the answer back to TakePhoto, which then continues or reports the saved call.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera, gallery and crop results all arrive here and must be forwarded, or takeSuccess,
        // takeFail and takeCancel are never called.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传照片
     */
    public void saveImg() {
        //发送给后台的照片列表
        List<File> files = new ArrayList<File>();
        // Every non-sentinel path is sent. isadd is set before the request completes, which blocks
        // a second pick while the upload is in flight.
        for (String s : list) {
            if (!s.equals("-1")) {
                isadd = true;
                files.add(new File(s));
            }
        }
        /*************************  上传图片 *******************************/
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).postFile(BaseUtil.getUrL("api/FileApi/UploadFile"), files, 1, new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                // Data is treated as a raw list of returned values and appended to imgList.
                List data = (List) response.Data;
                imgList.addAll(data);
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel s) {
                super.onError(msg, s);
                BamToast.show(msg.message);
                // On either failure path, the picked image is removed so the user can try again.
                clearPickedImages();
            }

            @Override
            public void onFilure(String errStr) {
                BamToast.show(errStr);
                clearPickedImages();
            }
        });


    }

    private void clearPickedImages() {
        // Walks backwards so each removal does not shift the indices still to be checked; the "-1"
        // tile is kept.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!list.get(i).equals("-1")) {
                list.remove(i);
            }
        }
        isadd = false;
        addImgAdapter.notifyDataSetChanged();
    }

    private void submit() {
        /*************************  上传业务 *******************************/
        WaitingUtil.getInstance().show(ct);
        AddNewsModel addNewsModel = new AddNewsModel();
        // Stays null when no upload has succeeded, so the post is sent without a picture.
        String url = null;
        if (imgList.size() > 0) {
            url = imgList.get(0);
        }
        addNewsModel.setImageStr(url);
        addNewsModel.setContent(editContent.getText().toString());
        addNewsModel.setUser_id(getUserIds());
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/FatherStudyApi/CreateBabyImprinting"), BaseUtil.getJsonBody(addNewsModel), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                BamToast.show(response.Msg.message);
                // RESULT_OK tells the calling screen that a post was created.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel s) {
                super.onError(msg, s);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String errStr) {
                BamToast.show(errStr);
            }
        });
    }
}
