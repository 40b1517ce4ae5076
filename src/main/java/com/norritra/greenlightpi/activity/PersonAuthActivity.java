/*
 * Collects a real name, an ID card number and a photo of the card's front, then posts them as JSON
 * to the identity endpoint and opens the result screen with the returned status and remarks.
 * Tapping either image opens a take-photo or gallery dialog, and isImgLeft records which image was
 * tapped so takeSuccess knows where to show the picture. Only the front image's compressed file is
 * Base64-encoded into ImgBase64 for upload. The TakePhoto instance is created lazily behind a
 * permission-checking proxy, and the activity forwards permission and activity results to it.
 */
package com.norritra.greenlightpi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.AIPersonModel;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.SendAICard;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.Base64Img;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.PathUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

public class PersonAuthActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.img_left)
    ImageView img_left;

    @BindView(R.id.img_right)
    ImageView img_right;

    @BindView(R.id.edit_real_name)
    EditText edit_real_name;

    @BindView(R.id.edit_cardno)
    EditText edit_cardno;

    @BindView(R.id.edit_json)
    EditText edit_json;

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private Dialog dialog;

    /**
     * 0 means the left (front) image was tapped and 1 means the right image. The default of 0
     * applies until a tap sets it.
     */
    private int isImgLeft;
    /**
     * An empty string means no front image has been taken yet, and submit refuses to send in that
     * case.
     */
    private String ImgBase64;

    @Override
    public void initCreat() {
        ImgBase64 = "";
    }

    @Override
    protected String setBarTitle() {
        return "个人认证";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_auth;
    }

    @OnClick({R.id.img_left, R.id.img_right, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left://正面
                // The left image is the front of the card; the right image only sets the flag to 1
                // before opening the same dialog.
                isImgLeft = 0;
                showSelectedPhotoDialog();
                break;

            case R.id.img_right:
                isImgLeft = 1;
                showSelectedPhotoDialog();
                break;

            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The chooser dialog is dismissed before capture or gallery starts.
            if (dialog != null) {
                dialog.dismiss();
            }
            //获取TakePhoto实例
            TakePhoto takePhoto = getTakePhoto();
            // The compression config (max size 50 * 450 = 22500, max pixel 200) is applied on
            // every pick, before capture or gallery is started.
            CompressConfig config = new CompressConfig.Builder().setMaxSize(50 * 450).setMaxPixel(200).create();
            takePhoto.onEnableCompress(config, true);

            switch (v.getId()) {
                case R.id.tv_takephoto://拍照
                    // The camera writes to a file whose path comes from PathUtils for the
                    // application.
                    takePhoto.onPickFromCapture(Uri.fromFile(PathUtils.generateAvatarFilePath(BaseApplication.getInstance())));
                    break;

                case R.id.tv_selectfromgallery://相册
                    takePhoto.onPickFromGallery();
                    break;
            }
        }
    };

    private void showSelectedPhotoDialog() {
        View view = LayoutInflater.from(ct).inflate(R.layout.layout_dialog_select_photo, null);
        view.findViewById(R.id.tv_takephoto).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.tv_selectfromgallery).setOnClickListener(itemsOnClick);
        dialog = new Dialog(ct);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Created once and wrapped by TakePhotoInvocationHandler, so its calls pass through invoke
     * below for the permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The original picture is shown in the tapped image view, while the compressed copy is the
        // one encoded for upload.
        String orginPath = result.getImage().getOriginalPath();
        String compressPath = result.getImage().getCompressPath();
        XUtilsImageUtils.display(isImgLeft == 0 ? img_left : img_right, orginPath);

        // A picture taken for the right image is displayed but not encoded, so it never reaches
        // submit.
        if (isImgLeft == 0) {
            ImgBase64 = Base64Img.imageToBase64(compressPath);
        }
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
        // When the check says WAIT, the call is kept in invokeParam so it can be resumed from
        // onRequestPermissionsResult.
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
        // Resumes or drops the call stored by invoke, depending on the permission outcome.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results come back through here, and TakePhoto turns them into
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    //提交用户身份信息
    public void submit() {
        // Checks run in order (name, card number, front image), and the first failure shows a
        // toast and returns before the waiting indicator appears.
        if (edit_real_name.getText().toString().trim().equals("")) {
            BamToast.show("姓名不能为空");
            return;
        }

        if (edit_cardno.getText().toString().trim().equals("")) {
            BamToast.show("身份证卡号不能为空");
            return;
        }

        if (ImgBase64.equals("")) {
            BamToast.show("请上传身份证正面照");
            return;
        }

        // The waiting indicator is dismissed in onSucess.
        WaitingUtil.getInstance().show(ct);

        SendAICard sendModel = new SendAICard();
        // Card type and image extension are fixed values, whatever the chosen picture was.
        sendModel.setCardType("身份证");
        sendModel.setImageType(".jpg");
        sendModel.setName(edit_real_name.getText().toString().trim());
        sendModel.setIdcardNo(edit_cardno.getText().toString().trim());
        sendModel.setUserId(getUserIds());
        sendModel.setBase64(ImgBase64);

        // Logs every field except the Base64 image.
        LogUtil.E("getCardType", sendModel.getCardType());
        LogUtil.E("getIdcardNo", sendModel.getIdcardNo());
        LogUtil.E("getImageType", sendModel.getImageType());
        LogUtil.E("getName", sendModel.getName());
        LogUtil.E("getUserId", "" + sendModel.getUserId());

        // Posts the model as a JSON body to the relative endpoint path, which BaseUtil.getUrL
        // resolves.
        HttpLoader.getInstance(ct)
                .post(BaseUtil.getUrL("api/PersonalCenterApi/AiIdcard"),
                        BaseUtil.getJsonBody(sendModel),
                        new ChildResponseCallback<LzyResponse<AIPersonModel>>() {
                            @Override
                            public void onSucess(LzyResponse<AIPersonModel> response) {
                                WaitingUtil.getInstance().diss();
                                Bundle bundle = new Bundle();
                                // The result screen receives the remarks and status from the
                                // response under the keys "remarks" and "getAuthenticationStatus".
                                bundle.putString("remarks", response.Data.getRemarks());
                                bundle.putString("getAuthenticationStatus", response.Data.getAuthenticationStatus());
                                enterActivity(AuthResultActivity.class, bundle);
                            }

                            @Override
                            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                                // Shows the server's message after the base callback's error
                                // handling.
                                super.onError(msgModel, baseDataModel);
                                BamToast.show(msgModel.message);
                            }

                            @Override
                            public void onFilure(String msg) {
                                BamToast.show(msg);
                            }
                        });
    }
}
