/*
 * Screen for writing an answer made of text and up to nine images. It posts the answer as a
 * comment, with the content id taken from the launching intent. Picked or captured images are
 * shown at once in a three-column grid. They are also uploaded straight away, and the server paths
 * from each upload are collected in imgList, which is sent along with the text. The grid list
 * holds local paths followed by a "-1" placeholder that acts as the add tile. Index alignment
 * between that list and imgList lets a delete click remove the same picture from both. Photo
 * actions go through the TakePhoto library, whose permission checks are routed back through invoke
 * and onRequestPermissionsResult.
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
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.QuestionsAddImgAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.DynamicBean;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.SendQAAnswerModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LogUtil;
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

/**
 * 发布图文
 */

public class WriteAnswerActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.rv_img)
    RecyclerView rv_img;
    @BindView(R.id.edit_content)
    EditText edit_content;
    private Dialog dialog;
    /**
     * Grid data: local image paths with the "-1" add tile kept last. The tile is dropped only
     * while nine images are shown.
     */
    private List<String> list;
    /**
     * Server paths returned by uploads, kept in the same order as the local paths at the head of
     * list.
     */
    private List<String> imgList;
    private QuestionsAddImgAdapter addImgAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_send_imgtxt;
    }

    @Override
    public void initCreat() {
        list = new ArrayList<>();
        imgList = new ArrayList<>();
        // Seeds the add tile so an empty grid still offers a way to pick images.
        list.add("-1");
        addImgAdapter = new QuestionsAddImgAdapter(ct, list);

        rv_img.setLayoutManager(new GridLayoutManager(ct, 3));
        rv_img.setAdapter(addImgAdapter);
        addImgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the "-1" tile opens the picker; tapping an image tile does nothing here.
                if (list.get(position).equals("-1")) {
                    showSelectedPhotoDialog();
                }
            }
        });
        addImgAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.E("position===" + position);
                LogUtil.E("imgList===" + imgList.get(position));
                // Removing the same index from both lists relies on them being aligned. A local
                // path that has not yet been confirmed by an upload has no matching imgList entry.
                list.remove(position);
                imgList.remove(position);
                // Only the last index is checked. If the last entry is not the add tile, one is
                // appended. For example, deleting one of nine images leaves eight and brings the
                // tile back.
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        if (!list.get(i).equals("-1")) {
                            list.add("-1");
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
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }


    @OnClick({R.id.img_back_im, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_im:
                finish();
                break;
            case R.id.tv_send:
                // Only empty text is rejected; the image list may be empty.
                if (edit_content.getText().toString().equals("")) {
                    BamToast.show("内容不能为空");
                    return;
                }

                for (String s : imgList) {
                    LogUtil.E("str==" + s);
                }
                SendQAAnswerModel model = new SendQAAnswerModel();
                model.setUser_id(getUserIds());
                model.setContent(edit_content.getText().toString());
                model.setModuleType(5);
                // The intent must carry a Bundle extra named "bundle". getInt yields 0 when
                // "getAnswers_id" is absent.
                int faith_id = getIntent().getBundleExtra("bundle").getInt("getAnswers_id");

                model.setContent_id(faith_id);
                model.setImageList(imgList);
                sendImgTxt(model);

                break;

        }

    }

    /**
     * 添加内容
     */
    private void sendImgTxt(SendQAAnswerModel contentAddModel) {
        // Each of the three callbacks dismisses this waiting indicator, so it closes on success,
        // server error and transport failure alike.
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/ContentApi/CreateContentComment"), BaseUtil.getJsonBody(contentAddModel), new ChildResponseCallback<LzyResponse<DynamicBean>>() {
            @Override
            public void onSucess(LzyResponse<DynamicBean> response) {
                WaitingUtil.getInstance().diss();
                BamToast.show(response.Msg.message);
                // The screen closes only after a successful post; on error the text stays for
                // another try.
                finish();
            }


            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                super.onError(msg, data);
                WaitingUtil.getInstance().diss();
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String msg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
            }
        });
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    private void showSelectedPhotoDialog() {

        View outerView = LayoutInflater.from(ct).inflate(R.layout.layout_dialog_select_photo, null);
        View tv_takephoto = outerView.findViewById(R.id.tv_takephoto);
        tv_takephoto.setOnClickListener(itemsOnClick);
        View tv_selectfromgallery = outerView.findViewById(R.id.tv_selectfromgallery);
        tv_selectfromgallery.setOnClickListener(itemsOnClick);
        // The new dialog is stored in the field so itemsOnClick can dismiss it before starting the
        // camera or gallery.
        dialog = new Dialog(ct);
        dialog.setContentView(outerView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//去掉dialog的边角
        dialog.setCancelable(true);
        dialog.show();

    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // The square crop applies only to the camera path, and uses a crop tool outside the
            // library's own.
            CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
            TakePhoto takePhoto = getTakePhoto();
            configTakePhotoOption(takePhoto);
            // Compression targets at most 150*150 = 22500 bytes and 200 pixels, which keeps
            // uploads small.
            CompressConfig config = new CompressConfig.Builder()
                    .setMaxSize(150 * 150)// 大小最大为多少B
                    .setMaxPixel(200).create(); // 最大像素
            takePhoto.onEnableCompress(config, true);//是否压缩
            switch (v.getId()) {
                case R.id.tv_takephoto:
                    takePhoto.onPickFromCaptureWithCrop(Uri.fromFile(PathUtils.generateAvatarFilePath(BaseApplication.getInstance())), cropOptions);
                    break;
                case R.id.tv_selectfromgallery:
                    // list.size() - 1 counts images while the add tile is present. For example,
                    // three images plus the tile gives size 4, so up to 9 - 3 = 6 more can be
                    // chosen.
                    takePhoto.onPickMultiple(9 - (list.size() - 1));
                    break;
            }
        }

    };

    /**
     * 设置拍照的一些参数
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // The library's own gallery is used for both pick actions, including the multi-select
        // path.
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // Created lazily and wrapped by TakePhotoInvocationHandler, so each TakePhoto call first
        // passes through invoke for a permission check.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private TakePhoto takePhoto;

    @Override
    public void takeSuccess(TResult result) {
        List<String> images = new ArrayList<>();
        for (TImage image : result.getImages()) {
            // Inserting at the head reverses the result order. saveImg then inserts each path at
            // the head again, so images [a, b] end up as [a, b] at the front of list.
            images.add(0, image.isCompressed() ? image.getCompressPath() : image.getOriginalPath()); //添加到头部
        }
        // Camera and gallery results both go through the same upload path.
        saveImg(images);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failures and cancels are only logged; list and imgList stay unchanged.
        LogUtils.i("takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        LogUtils.i(getResources().getString(R.string.msg_operation_canceled));
    }

    private InvokeParam invokeParam;

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            // While a permission request is pending, the call is kept so
            // onRequestPermissionsResult can resume it once the user answers.
            this.invokeParam = invokeParam;
        }
        return type;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The stored invokeParam is handed back so the library can carry on with the interrupted
        // photo action after a grant.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is required: without it, camera and gallery results never reach takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Local paths are added to the grid before the upload finishes. On failure they are removed
     * again by removeLocalPaths.
     */
    public void saveImg(final List<String> paths) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            if (!path.equals("-1")) {
                list.add(0, path);

                files.add(new File(path));
            }
        }
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).postFile(BaseUtil.getUrL("api/FileApi/UploadFile"), files, 5, new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                // More than nine entries means nine images plus the tile. The tile is removed
                // through the iterator so no further picks can be started.
                if (list.size() > 9) {
                    // remove the "add" placeholder through the iterator to avoid a concurrent modification
                    Iterator<String> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().equals("-1")) {
                            iterator.remove();
                        }
                    }
                }
                addImgAdapter.notifyDataSetChanged();
                // Data is cast to a string list of server paths. Adding each at index 0 mirrors
                // how the local paths were prepended, which keeps imgList aligned with list.
                List<String> nn = (List<String>) response.Data;
                for (String str : nn) {
                    imgList.add(0, str);
                }
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                super.onError(msg, data);
                WaitingUtil.getInstance().diss();
                removeLocalPaths(paths);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String msg) {
                WaitingUtil.getInstance().diss();
                removeLocalPaths(paths);
                BamToast.show(msg);
            }
        });
    }

    /**
     * Removal is by value, so only the first matching entry goes. imgList is left untouched
     * because nothing was added to it for a failed upload.
     */
    private void removeLocalPaths(List<String> paths) {
        for (String path : paths) {
            if (!path.equals("-1")) {
                list.remove(path);
            }
        }
        addImgAdapter.notifyDataSetChanged();
    }
}
