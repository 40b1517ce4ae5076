/*
 * Collects feedback text plus attached images and posts them to the server. `list` holds local
 * image paths for a three-column grid, ending in a "-1" sentinel that draws the add tile. Tapping
 * that tile opens a dialog whose two buttons drive TakePhoto. TakePhoto results go through
 * takeSuccess into saveImg, which shows the paths in the grid and uploads the files. The returned
 * strings are collected in `imgList`, and submit later sends `imgList` with the text and user id.
 * Runtime permissions flow through invoke and onRequestPermissionsResult, which share the stored
 * `invokeParam`.
 */
package com.norritra.greenlightpi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.SendFeedBackModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.PathUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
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
 * Acts as TakePhoto's result listener and as its permission hook, so every pick or capture reports
 * back here.
 */
public class FeedBackActivity extends BaseActivity implements TakePhoto.TakeResultListener,
        InvokeListener {

    @BindView(R.id.recyclerView)
    RecyclerView rv_img;
    /**
     * Local paths shown in the grid, newest picks at the front, normally followed by the "-1" add
     * tile; positions are meant to match `imgList`.
     */
    private List<String> list;
    private QuestionsAddImgAdapter addImgAdapter;
    @BindView(R.id.edit_content)
    EditText edit_content;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String setBarTitle() {
        return "意见反馈";
    }

    @Override
    public void initCreat() {
        list = new ArrayList<>();
        imgList = new ArrayList<>();
        // Starting with only the sentinel makes the grid show just the add tile.
        list.add("-1");
        addImgAdapter = new QuestionsAddImgAdapter(ct, list);
        rv_img.setLayoutManager(new GridLayoutManager(ct, 3));
        rv_img.setAdapter(addImgAdapter);
        addImgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Only the add tile reacts to item taps; tapping an image thumbnail does nothing.
                if (list.get(position).equals("-1")) {
                    showSelectedPhotoDialog();
                }
            }
        });
        // A child-view click removes the entry at the same position from both `list` and
        // `imgList`, relying on both lists being filled front-first in the same order.
        addImgAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.E("position===" + position);
                LogUtil.E("imgList===" + imgList.get(position));
                list.remove(position);
                imgList.remove(position);
                // Puts the add tile back if the last entry is an image. For example, 9 images with
                // the sentinel removed become 8 after a delete, and "-1" is appended; once added,
                // the next index is the sentinel itself, so it is added only once.
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1 && !list.get(i).equals("-1")) {
                        list.add("-1");
                    }
                }
                addImgAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Strings returned by the upload endpoint, inserted front-first to mirror `list`, and sent as
     * the feedback's image list.
     */
    private List<String> imgList;

    private void submit() {
        // Only a completely empty field is rejected; whitespace-only text passes.
        if (edit_content.getText().toString().equals("")) {
            BamToast.show("评论内容不能为空");
            return;
        }
        WaitingUtil.getInstance().show(ct);
        SendFeedBackModel sendFeedBackModel = new SendFeedBackModel();
        sendFeedBackModel.setContent(edit_content.getText().toString());
        sendFeedBackModel.setUser_id(getUserIds());
        sendFeedBackModel.setImageList(imgList);
        // The model is serialized into a JSON body; on success the screen closes.
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/PersonalCenterApi/FeedbackMessage"), BaseUtil.getJsonBody(sendFeedBackModel), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                BamToast.show("意见反馈成功，非常感谢！");
                finish();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String message) {
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
            }
        });

    }

    /**
     * Shared by both dialog buttons. Each click closes the dialog, then reconfigures TakePhoto and
     * compression before starting capture or gallery picking.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
            }

            TakePhoto takePhoto = getTakePhoto();
            configTakePhotoOption(takePhoto);
            // Compression limits work out to a max size of 22500 and a max pixel value of 200.
            CompressConfig config = new CompressConfig.Builder()
                    .setMaxSize(45000 / 2)
                    .setMaxPixel(400 / 2)
                    .create();

            // Compression is enabled before the pick starts, so takeSuccess can receive compressed
            // paths.
            takePhoto.onEnableCompress(config, true);

            switch (v.getId()) {
                case R.id.tv_takephoto:
                    //拍照
                    Uri tempUri = Uri.fromFile(PathUtils.generateAvatarFilePath(BaseApplication.getInstance()));
                    takePhoto.onPickFromCapture(tempUri);
                    break;
                case R.id.tv_selectfromgallery:
                    //相册
                    takePhoto.onPickMultiple(9 - (list.size() - 1));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The most recently shown picker dialog, kept so itemsOnClick can dismiss it.
     */
    private Dialog dialog;

    private void showSelectedPhotoDialog() {
        // A new dialog is built on each tap; the transparent window background lets the inflated
        // layout supply its own look.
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
     * Created lazily by getTakePhoto and reused for later picks and for activity results.
     */
    private TakePhoto takePhoto;
    /**
     * Saved only while a permission request is pending, so onRequestPermissionsResult can resume
     * or drop that call.
     */
    private InvokeParam invokeParam;

    /**
     * 设置TakePhotoOption
     *
     * @param takePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Multi-pick uses TakePhoto's own gallery screen.
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The TakePhotoImpl is wrapped by TakePhotoInvocationHandler, so its calls are checked
            // through invoke() before they run.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // This local list shadows the field. Adding at index 0 reverses the pick order, and
        // saveImg reverses it again. For example, picks A,B become [B,A] here, and then [A,B,...]
        // at the front of `list`.
        List<String> list = new ArrayList<>();
        for (TImage image : result.getImages()) {
            // Prefers the compressed file when compression produced one.
            list.add(0, image.isCompressed() ? image.getCompressPath() : image.getOriginalPath());
        }
        saveImg(list);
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
        // A WAIT result means a permission prompt is in progress, so the call parameters are kept
        // for after the user answers.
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
        // Hands the user's answer and the saved call back to TakePhoto.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards camera and gallery results to TakePhoto; without this, takeSuccess is never
        // reached.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds each path to the front of `list` before uploading, and sends all of the files in one
     * upload request. Sentinel entries are skipped. On success the grid is refreshed; on error the
     * same paths are removed again.
     */
    public void saveImg(final List<String> filepath) {
        List<File> files = new ArrayList<>();
        for (String s : filepath) {
            if (!s.equals("-1")) {
                list.add(0, s);
                files.add(new File(s));
            }
        }
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).postFile(BaseUtil.getUrL("api/FileApi/UploadFile"), files, 5, new ChildResponseCallback<LzyResponse<List<String>>>() {
            @Override
            public void onSucess(LzyResponse<List<String>> response) {
                WaitingUtil.getInstance().diss();
                // More than 9 entries means 9 images plus the sentinel, so the add tile is
                // removed. With 8 images plus "-1", the size is 9 and the tile stays.
                if (list.size() > 9) {
                    Iterator<String> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().equals("-1")) {
                            iterator.remove();
                        }
                    }
                }
                addImgAdapter.notifyDataSetChanged();
                // Each returned string goes to the front of `imgList`. If the response keeps the
                // order of the uploaded files, this matches the order in `list`, as traced in
                // takeSuccess.
                for (String s : response.Data) {
                    imgList.add(0, s);
                }
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                dropUnsentPaths(filepath);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String message) {
                dropUnsentPaths(filepath);
                BamToast.show(message);
            }
        });
    }

    /**
     * Undoes saveImg's insertions after a failed upload. Each path is removed by value, so only
     * its first match in `list` is removed. It also closes the waiting dialog and refreshes the
     * grid.
     */
    private void dropUnsentPaths(List<String> filepath) {
        WaitingUtil.getInstance().diss();
        for (String s : filepath) {
            if (!s.equals("-1")) {
                list.remove(s);
            }
        }
        addImgAdapter.notifyDataSetChanged();
    }
}
