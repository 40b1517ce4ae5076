/*
 * Shows and edits the signed-in user's profile. Each onResume fetches the profile and fills the
 * nickname, introduction, sex, avatar and verification labels, and the rows open editor screens or
 * dialogs. An avatar change runs through the TakePhoto library: a dialog picks camera or gallery,
 * and compression and a square crop are set before each pick. The compressed file then reaches
 * takeSuccess, which starts the upload chain saveImg then uploadHeader. Sex changes are posted
 * through uploadNick with the key held in changeIndex. Permission results and activity results are
 * forwarded to the TakePhoto instance so it can finish a pick that had to wait.
 */
package com.norritra.greenlightpi.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetUserInfoModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.PathUtils;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 个人资料
 */
public class PersonInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Shared by both entries of the photo dialog. It closes the dialog, configures the TakePhoto
     * instance, then starts a camera or gallery pick chosen by the clicked view's id.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Aspect 1 by 1 asks for a square crop.
            CropOptions cropOptions = new CropOptions.Builder()
                    .setAspectX(1)
                    .setAspectY(1)
                    .setWithOwnCrop(false)
                    .create();
            TakePhoto takePhoto = getTakePhoto();
            // Compression is switched on before every pick so that takeSuccess always finds a
            // compressed path to upload. The size limit passed is 150 * 150 = 22500 and the pixel
            // limit is 200.
            CompressConfig config = new CompressConfig.Builder()
                    .setMaxSize(150 * 150)
                    .setMaxPixel(200)
                    .create();
            takePhoto.onEnableCompress(config, true);
            switch (v.getId()) {
                case R.id.tv_takephoto:
                    // Both branches pass a file from PathUtils.generateAvatarFilePath as the crop
                    // output; an id other than these two starts no pick.
                    takePhoto.onPickFromCaptureWithCrop(Uri.fromFile(PathUtils.generateAvatarFilePath(BaseApplication.getInstance())), cropOptions);
                    break;
                case R.id.tv_selectfromgallery:
                    takePhoto.onPickFromGalleryWithCrop(Uri.fromFile(PathUtils.generateAvatarFilePath(BaseApplication.getInstance())), cropOptions);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Bound from the activity_person_info layout; filled by getUserInfo and redrawn after a
     * successful avatar upload.
     */
    @BindView(R.id.img_user_header)
    ImageView img_user_header;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    /**
     * Its text also gates the auth row: onClick compares it with the label that getUserInfo sets
     * for status authenticated.
     */
    @BindView(R.id.tv_auth)
    TextView tv_auth;
    /**
     * Last photo dialog shown; itemsOnClick dismisses it, and null means none has been shown yet.
     */
    private Dialog dialog;
    /**
     * Created lazily by getTakePhoto; always read through that method so the permission-checking
     * wrapper exists before use.
     */
    private TakePhoto takePhoto;
    /**
     * A pick that invoke put on hold while permissions were requested; onRequestPermissionsResult
     * hands it back to PermissionManager.
     */
    private InvokeParam invokeParam;
    /**
     * Edit key passed to uploadNick; changeSex sets it to sex.
     */
    private String changeIndex;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initCreat() {
    }

    /**
     * Refetching on every resume refreshes the labels after returning from the nickname,
     * introduction or verification screens opened by onClick.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * Each editor screen receives the label's current text as its starting value.
     */
    @OnClick({R.id.img_user_header, R.id.rel_introduce, R.id.rl_nickname, R.id.rel_sex, R.id.rel_auth})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_user_header:
                showSelectedPhotoDialog();
                break;
            case R.id.rel_introduce:
                Bundle bundle1 = new Bundle();
                bundle1.putString("introduce", tv_introduction.getText().toString());
                enterActivity(ChangeIntroduceActivity.class, bundle1);
                break;
            case R.id.rl_nickname:
                Bundle bundle = new Bundle();
                bundle.putString("nickName", tv_nickname.getText().toString());
                enterActivity(ChangeNickActivity.class, bundle);
                break;
            // Opens verification only when the label is not the verified one, so a tap from a
            // verified user does nothing.
            case R.id.rel_auth:
                if (!tv_auth.getText().toString().equals("已认证"))
                    enterActivity(PersonAuthActivity.class);
                break;
            case R.id.rel_sex:
                changeSex();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the two-choice layout, points both entries at itemsOnClick and keeps the dialog in
     * the field so that listener can dismiss it; the window background is made transparent.
     */
    private void showSelectedPhotoDialog() {
        View inflate = View.inflate(ct, R.layout.layout_dialog_select_photo, null);
        inflate.findViewById(R.id.tv_takephoto).setOnClickListener(itemsOnClick);
        inflate.findViewById(R.id.tv_selectfromgallery).setOnClickListener(itemsOnClick);
        dialog = new Dialog(ct);
        dialog.setContentView(inflate);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    protected String setBarTitle() {
        return "编辑资料";
    }

    /**
     * 获取 takePhoto
     */
    public TakePhoto getTakePhoto() {
        // The TakePhotoImpl is wrapped by TakePhotoInvocationHandler bound to this activity, so
        // each call first passes through invoke for a permission check. Results come back to
        // takeSuccess, takeFail and takeCancel.
        if (takePhoto == null) {
            //初始化takePhoto，并绑定
            takePhoto = (TakePhoto) TakePhotoInvocationHandler
                    .of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the compressed path is uploaded; the original path is just logged.
        String originalPath = result.getImage().getOriginalPath();
        String compressPath = result.getImage().getCompressPath();
        LogUtils.i("takeSuccess：originalPath = " + originalPath + ",compressPath = " + compressPath);
        saveImg(new File(compressPath));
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
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type and, with the saved invokeParam, lets
        // PermissionManager resume or drop the held pick.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Camera, gallery and crop results arrive here and must be forwarded, or TakePhoto never
        // reaches its result callbacks.
        getTakePhoto().onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 修改性别
     */
    public void changeSex() {
        // changeIndex must hold sex before the list callback passes it to uploadNick.
        changeIndex = "sex";
        AlertDialog.Builder builder = new AlertDialog.Builder(ct);
        //覆盖内容区域，用列表替换
        String[] items = new String[]{"爸爸", "妈妈"};
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is sent as 1 and item 1 as 0. This matches getUserInfo, which shows the
                // second label for sex 0 and the first label otherwise.
                String str = which == 0 ? "1" : "0";
                //设置性别
                tv_sex.setText(str.equals("1") ? "爸爸" : "妈妈");
                uploadNick(changeIndex, str);
            }
        });

        builder.show();
    }

    /**
     * 个人信息
     */
    private void getUserInfo() {
        // The same id is sent as both currentUserId and userId, so the profile returned is the
        // caller's own.
        HashMap params = new HashMap<>();
        params.put("currentUserId", getUserIds());
        params.put("userId", getUserIds());
        HttpLoader.getInstance(ct)
                .get(BaseUtil.getUrl("api/PersonalCenterApi/GetPersonalCenterUser", params), new ChildResponseCallback<LzyResponse<GetUserInfoModel>>() {
                    @Override
                    public void onSucess(LzyResponse<GetUserInfoModel> response) {
                        tv_nickname.setText(response.Data.getNikename());
                        tv_introduction.setText(response.Data.getResume());
                        // A missing image yields an empty path instead of calling getPath on null.
                        XUtilsImageUtils.display(img_user_header, response.Data.getImage() == null ? "" : response.Data.getImage().getPath(), true);
                        // Sex 0 shows the second label; any other value, not just 1, shows the
                        // first.
                        tv_sex.setText(response.Data.getSex() == 0 ? "妈妈" : "爸爸");
                        // Four known status strings map to labels; any other value leaves
                        // tv_auth's text as it was.
                        if (response.Data.getAuthenticationStatus().equals("unauthenticated"))
                            tv_auth.setText("未认证");
                        else if (response.Data.getAuthenticationStatus().equals("authenticating"))
                            tv_auth.setText("认证中");
                        else if (response.Data.getAuthenticationStatus().equals("authenticated"))
                            tv_auth.setText("已认证");
                        else if (response.Data.getAuthenticationStatus().equals("authenticatFailure"))
                            tv_auth.setText("认证失败");

                    }

                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                        super.onError(msgModel, baseDataModel);
                        BamToast.show(msgModel.message);
                    }

                    @Override
                    public void onFilure(String msg) {
                        BamToast.show(msg);
                    }
                });
    }

    /**
     * Upload chain: file upload, then the first returned path goes to uploadHeader. The waiting
     * indicator shown here is dismissed in uploadHeader's success or in either step's onFilure.
     */
    public void saveImg(File file) {
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct)
                .postFile(BaseUtil.getUrL("api/FileApi/UploadFile"), file, 0, new ChildResponseCallback<LzyResponse<List<String>>>() {
                    @Override
                    public void onSucess(LzyResponse<List<String>> response) {
                        // Only the first returned path is used; uploadHeader stores it on the
                        // profile.
                        uploadHeader(response.Data.get(0));
                    }

                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                        super.onError(msgModel, baseDataModel);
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
     * 上传头像
     */
    public void uploadHeader(String path) {
        // Sends only the new image path and the user id, to the same update endpoint that
        // uploadNick uses.
        HashMap params = new HashMap<>();
        params.put("imagePath", path);
        params.put("userId", getUserIds());
        HttpLoader.getInstance(ct)
                .post(BaseUtil.getUrL("api/PersonalCenterApi/UpdatePersonal"), BaseUtil.getJsonBody(params), new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse response) {
                        // Only after the server accepts is the path saved with Sp and shown in the
                        // header view; then the waiting indicator closes.
                        Sp.setUserHeader(path);
                        XUtilsImageUtils.display(img_user_header, path, true);
                        WaitingUtil.getInstance().diss();
                        BamToast.show("上传成功");
                    }

                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                        super.onError(msgModel, baseDataModel);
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
     * 编辑资料
     *
     * @param index 修改项
     * @param value 新值
     */
    public void uploadNick(String index, String value) {
        WaitingUtil.getInstance().show(ct);
        HashMap params = new HashMap<>();
        // The index chooses the one profile field to send. An unknown index adds none, so only
        // userId is posted.
        if (index.equals("昵称"))
            params.put("nikename", value);
        else if (index.equals("简介"))
            params.put("resume", value);
        else if (index.equals("sex"))
            params.put("sex", value);
        params.put("userId", getUserIds());
        HttpLoader.getInstance(ct)
                .post(BaseUtil.getUrL("api/PersonalCenterApi/UpdatePersonal"), BaseUtil.getJsonBody(params), new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse response) {
                        WaitingUtil.getInstance().diss();
                        // Shows the server's own message instead of a fixed text.
                        BamToast.show(response.Msg.message);
                    }

                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                        super.onError(msgModel, baseDataModel);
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
