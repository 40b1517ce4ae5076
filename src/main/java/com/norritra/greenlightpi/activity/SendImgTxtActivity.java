/*
 * Composes a picture-and-text post: the user picks or shoots up to nine images, each is uploaded
 * through QiNiuPresenter, and the resulting URLs plus the typed text are posted to the AddDynamic
 * endpoint. The image grid and the request both read mImageNetworkPathList, where the string "-1"
 * marks the add-image tile; new URLs are inserted at the front so the tile stays last. Callers
 * pass existing moments through startActivity as JSON, and initCreat turns their cover paths into
 * the first grid entries.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.QuestionsAddImgAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.dialog.SingleChoiceDialog;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.Convert;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.DynamicBean;
import com.norritra.greenlightpi.model.MomentModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.SendImgTxtModel;
import com.norritra.greenlightpi.presenter.QiNiuPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SendImgTxtActivity extends BaseActivity {
    @BindView(R.id.rv_img)
    RecyclerView rv_img;
    @BindView(R.id.edit_content)
    EditText edit_content;

    /**
     * Image URLs followed by the "-1" add tile. The tile is dropped once the list would exceed
     * nine entries and restored when an image is removed.
     */
    private List<String> mImageNetworkPathList = new ArrayList<>();
    private QuestionsAddImgAdapter addImgAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_send_imgtxt;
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

    @OnClick({R.id.img_back_im,R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_im: //返回
                finish();
                break;
            case R.id.tv_send: //发送
                // Strips the "-1" tile so only real image URLs are sent; with no images the file
                // list is empty.
                List<String> lists=new ArrayList<>();
                for(String list:mImageNetworkPathList){
                    if(!"-1".equals(list)){
                        lists.add(list);
                    }
                }

                SendImgTxtModel sendImgTxtModel=new SendImgTxtModel();
                sendImgTxtModel.setUserId(getUserIds());
                sendImgTxtModel.setContent(edit_content.getText().toString());
                // The "pictext" content type and dynamic id 0 are fixed values sent on every post
                // from this screen.
                sendImgTxtModel.setContentType("pictext");
                sendImgTxtModel.setDynamicId(0);
                sendImgTxtModel.setFileList(lists);
                sendImgTxt(sendImgTxtModel);
                break;
        }
    }

    private void sendImgTxt(SendImgTxtModel sendImgTxtModel) {
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/PersonalCenterApi/AddDynamic"), BaseUtil.getJsonBody(sendImgTxtModel),new ChildResponseCallback<LzyResponse<DynamicBean>>(){
            @Override
            public void onSucess(LzyResponse<DynamicBean> responses) {
                WaitingUtil.getInstance().diss();
                BamToast.show(responses.Msg.message);
                // Closes the screen after the server accepts the post; on error or failure the
                // screen stays open so the user can retry.
                finish();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseModel) {
                WaitingUtil.getInstance().diss();
                super.onError(msgModel, baseModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String msg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
            }
        });
    }

    public static void startActivity(Activity activity, List<MomentModel> beanList, int requestCode) {
        Intent intent = new Intent(activity, SendImgTxtActivity.class);
        // The moments travel as a JSON string under "beanList", which initCreat reads back with an
        // empty-array default.
        intent.putExtra("beanList", Convert.toJson(beanList));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initCreat() {
        // The add tile is placed first, so the cover paths inserted at index 0 below end up ahead
        // of it.
        mImageNetworkPathList.add("-1");
        String jsonString = ExtraUtil.getStringExtra(getIntent(), "beanList", "[]");
        List<MomentModel> beanList = Convert.fromJsonArray(jsonString, MomentModel.class);
        if (beanList.size() > 0) {
            for (int i = 0; i < beanList.size(); i++) {
                // Inserting each path at index 0 reverses the order: moments A, B give [B, A,
                // "-1"].
                mImageNetworkPathList.add(0, beanList.get(i).getCoverPath());
            }
            // With nine covers the list holds ten entries, so the add tile is removed and the grid
            // shows only the nine images.
            if (mImageNetworkPathList.size() > 9) {
                Iterator<String> iterator = mImageNetworkPathList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().equals("-1")) {
                        iterator.remove();//移除添加图标
                    }
                }
            }
        }
        addImgAdapter = new QuestionsAddImgAdapter(ct, mImageNetworkPathList);
        // Three columns, so nine images fill three rows.
        rv_img.setLayoutManager(new GridLayoutManager(ct, 3));
        rv_img.setAdapter(addImgAdapter);
        addImgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Only the add tile opens the photo dialog; tapping an image does nothing.
                if (mImageNetworkPathList.get(i).equals("-1")) {
                    showSelectedPhotoDialog();
                }
            }
        });
        addImgAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Removes entry i, then re-adds the tile if it is not last. From nine images with
                // no tile, deleting one leaves eight and appends "-1", giving nine entries again.
                mImageNetworkPathList.remove(i);
                if (mImageNetworkPathList.size() == 0) {
                    mImageNetworkPathList.add("-1");
                } else if(!"-1".equals( mImageNetworkPathList.get( mImageNetworkPathList.size()-1 ))){
                    mImageNetworkPathList.add("-1");
                }
                addImgAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 选择照片
     */
    private void showSelectedPhotoDialog() {
        // The switch below matches on these labels, so the dialog strings and the case strings
        // must stay identical.
        new SingleChoiceDialog(ct, new String[]{"拍照", "从手机相册选择"}, new SingleChoiceDialog.OnItemChoiceListener() {
            @Override
            public void onItemChoice(String string, int position) {
                TakePhotoResult callback = new TakePhotoResult() {
                    @Override
                    public void onSuccess(List<File> images) {
                        saveImg(images);
                    }

                    @Override
                    public void onFailed(String message) {
                        BamToast.show(message);
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                switch (string) {
                    case "拍照":
                        capturePhoto(true, 610, 610, callback);
                        break;
                    case "从手机相册选择":

                        // Counts the remaining slots, assuming the tile is present: three images
                        // plus "-1" give size 4, so 9 - 3 = 6 photos may be picked.
                        int maxSize = 9 - (mImageNetworkPathList.size() - 1);
                        pickPhoto(maxSize, false, 610, 610, callback);
                        break;
                }
            }
        }).show();
    }

    public void saveImg(List<File> files) {
        WaitingUtil.getInstance().show(ct);
        // The waiting dialog covers the whole upload and is dismissed in both callbacks.
        QiNiuPresenter.upload(files, new QiNiuPresenter.UploadCallback() {
            @Override
            public void onCompleted(List<QiNiuPresenter.UploadResult> results) {
                WaitingUtil.getInstance().diss();
                for (QiNiuPresenter.UploadResult result : results) {
                    if (result.isOk) {
                        // Only successful uploads are added, each at the front; failed files are
                        // left out without a message.
                        mImageNetworkPathList.add(0,result.path);
                    }
                }
                // Applies the same nine-image cap as initCreat: once the list reaches ten entries,
                // the add tile is dropped.
                if (mImageNetworkPathList.size() > 9) {
                    Iterator<String> iterator = mImageNetworkPathList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().equals("-1")) {
                            iterator.remove();//移除添加图标
                        }
                    }
                }
                addImgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
            }
        });
    }
}
