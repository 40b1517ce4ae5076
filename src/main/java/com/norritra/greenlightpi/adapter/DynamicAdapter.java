/*
 * Renders a mixed feed of posts (DynamicModel) and question items (QAListModel) in a load-more
 * RecyclerView, with one view holder per item type. Each holder binds its current item in
 * refreshViews, and two shared click listeners read the holder back from the clicked view's tag to
 * find that item. Clicks play a video, open article or question detail, open a gallery, or confirm
 * and then delete a post through DynamicPresenter, which removes it from mData on success. Picture
 * grids are handed to DynamicImgAdapter, and isHe hides the delete button on every post.
 */
package com.norritra.greenlightpi.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.ArticleDetailActivity;
import com.norritra.greenlightpi.activity.GalleryActivity;
import com.norritra.greenlightpi.activity.QADetailActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.CommonImageModel;
import com.norritra.greenlightpi.model.DynamicModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.QAListModel;
import com.norritra.greenlightpi.presenter.DynamicPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.IntentUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;
import org.hg.library.utils.UIUtil;
import org.hg.library.view.HGNetworkImageView;

/**
 * Items are held as Object so posts and questions share one list; getViewType decides which holder
 * binds each one.
 */
public abstract class DynamicAdapter extends LoadMoreRecyclerViewAdapter<Object> {
    /**
     * Activity used for the delete dialog, the waiting indicator, the gallery and the nested image
     * adapters.
     */
    private Activity ct;

    /**
     * When true, MyViewHolder hides img_delete, so the delete path cannot be reached from a row.
     */
    private boolean isHe;

    public DynamicAdapter(Activity ct, ViewGroup recyclerView, List<Object> data, boolean isHe) {
        super(recyclerView, data, true);
        this.isHe = isHe;
        this.ct = ct;
    }

    @Override
    public int getViewType(int position) {
        // Returns 0 for DynamicModel and 1 for QAListModel. Any other object also gets 0, so it is
        // bound by MyViewHolder, whose refreshViews casts it to DynamicModel.
        Object item = getItem(position);
        if (item instanceof DynamicModel) {
            return 0;
        } else if (item instanceof QAListModel) {
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public BaseRecyclerViewViewHolder<Object> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 builds a post holder and every other value builds a question holder, so these
        // numbers must match getViewType.
        if (viewType == 0) {
            return new MyViewHolder(parent);
        }
        return new MyQAViewHolder(parent);
    }


    /**
     * One listener is shared by all question holders. It acts on the item the holder is bound to
     * at click time, not the item it was created for.
     */
    private View.OnClickListener mOnQAItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            MyQAViewHolder holder = (MyQAViewHolder) v.getTag();
            QAListModel item = (QAListModel) holder.item;
            int id = v.getId();
            switch (id) {

                case R.id.rel_big:
                    QADetailActivity.startActivity(v.getContext(), item.getAnswers_id());
                    break;
                case R.id.img_right:
                    List<String> paths = new ArrayList<>();
                    SparseArray<ImageView> imageViews = new SparseArray<>();
                    // img_right is visible only when the question has exactly one image, so index
                    // 0 is the image on screen; the gallery opens on that single path with the
                    // clicked view at index 0.
                    paths.add(item.getImagelist().get(0).getPath());
                    imageViews.put(0, ((ImageView) v));
                    GalleryActivity.startActivity(ct, paths, 0, imageViews);
                    break;
            }

        }
    };

    /**
     * Binds item_home_qa: title, answer count, and either one image on the right or a grid of up
     * to three.
     */
    private class MyQAViewHolder extends BaseRecyclerViewViewHolder<Object> {
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView tv_num = (TextView) $(R.id.tv_num);
        HGNetworkImageView img_right = (HGNetworkImageView) $(R.id.img_right);
        RecyclerView rv_img = (RecyclerView) $(R.id.rv_img);
        View rel_big = $(R.id.rel_big);

        public MyQAViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_qa);

            setOnClickListenerAndTag(rel_big, mOnQAItemClickListener);
            setOnClickListenerAndTag(img_right, mOnQAItemClickListener);


            // Three columns match the at most three paths refreshViews passes, so the images
            // always fit one row.
            rv_img.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }


        @Override
        protected void refreshViews() {

            QAListModel qaListModel = (QAListModel) item;

            tv_title.setText(qaListModel.getTitle());
            // An answer count of 5 shows as "5 回答".
            tv_num.setText(String.format(Locale.getDefault(), "%d 回答", qaListModel.getAnswer_number()));

            // getImagelist() must not be null here, since size() is called on it directly.
            boolean hasImg = qaListModel.getImagelist().size() > 0;
            int imgRight = hasImg ? View.VISIBLE : View.GONE;
            int ryvShow = View.GONE;
            if (hasImg) {
                // Exactly one image goes into img_right and the grid is hidden.
                if (qaListModel.getImagelist().size() == 1) {
                    img_right.loadNetworkImage(qaListModel.getImagelist().get(0).getPath(), 4);
                    imgRight = View.VISIBLE;
                    ryvShow = View.GONE;
                } else {
                    List<String> datas = new ArrayList<>();
                    // Only the first three images are kept, so 5 images show paths 0, 1 and 2; two
                    // or three images are copied in full.
                    if (qaListModel.getImagelist().size() > 3) {
                        datas.add(qaListModel.getImagelist().get(0).getPath());
                        datas.add(qaListModel.getImagelist().get(1).getPath());
                        datas.add(qaListModel.getImagelist().get(2).getPath());
                    } else {
                        for (CommonImageModel path : qaListModel.getImagelist()) {
                            datas.add(path.getPath());
                        }
                    }

                    // A new adapter is built on every bind, with 3dp margins and corner radius 4.
                    // Taps inside it open the gallery over just these paths.
                    DynamicImgAdapter dynamicImgAdapter = new DynamicImgAdapter(ct, datas, UIUtil.dp2px(getContext(), 3), 4);
                    rv_img.setAdapter(dynamicImgAdapter);
                    imgRight = View.GONE;
                    ryvShow = View.VISIBLE;
                }
            }
            // Visibility is applied on every path so a recycled holder does not keep an earlier
            // item's image. With no images, both views are hidden.
            img_right.setVisibility(imgRight);
            rv_img.setVisibility(ryvShow);
        }
    }

    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyViewHolder holder = (MyViewHolder) v.getTag();
            DynamicModel item = (DynamicModel) holder.item;
            int id = v.getId();
            switch (id) {
                case R.id.img_big:
                    String contentType = item.getContentType();
                    // getContentType() must be non-null. Only video posts with at least one
                    // content file react, and they play the first file.
                    if (contentType.equals("video")) {
                        if (item.getContentFile_List() != null && item.getContentFile_List().size() > 0)
                            IntentUtil.startVideoActivity(v.getContext(), item.getContentFile_List().get(0));
                    }
                    break;
                // A homepageQA post opens question detail by getAll_id; any other module type
                // opens article detail with the whole model.
                case R.id.container_forward:
                    if ("homepageQA".equals(item.getModuleType())) {
                        QADetailActivity.startActivity(v.getContext(), item.getAll_id());
                    } else {
                        ArticleDetailActivity.startActivity(v.getContext(), item);
                    }
                    break;
                // Only the "删除" button calls deletDymaic; the neutral button just dismisses the
                // dialog.
                case R.id.img_delete:
                    AlertDialog.Builder builder = new AlertDialog.Builder(ct);
                    builder.setTitle("提示");
                    builder.setMessage("是否删除该动态");
                    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deletDymaic(item);

                        }
                    });
                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                    break;
            }
        }
    };

    /**
     * Shows a waiting indicator and asks the server to delete the post, identified by the current
     * user id and the post's getAll_id. Each callback dismisses the indicator first.
     */
    private void deletDymaic(DynamicModel item) {
        WaitingUtil.getInstance().show(ct);
        DynamicPresenter.deleteDynamic(Sp.getUserId(), item.getAll_id(), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                BamToast.show(response.Msg.message);
                // The item is removed only if it is still in mData, because the list may have
                // changed while the request ran. notifyDataSetChanged then redraws every row.
                if (mData.contains(item)) {
                    mData.remove(item);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                WaitingUtil.getInstance().diss();
                // The base error handling runs first, then the server message is shown.
                super.onError(msg, data);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String text) {
                WaitingUtil.getInstance().diss();
                BamToast.show(text);
            }
        });
    }


    /**
     * Binds item_dynamic: author header, text, and one of three optional sections (forward card,
     * single large image, or image grid).
     */
    private class MyViewHolder extends BaseRecyclerViewViewHolder<Object> {
        TextView tv_name = (TextView) $(R.id.tv_name);
        TextView tv_time = (TextView) $(R.id.tv_time);
        TextView tv_content = (TextView) $(R.id.tv_content);
        ImageView img_path = (ImageView) $(R.id.img_path);

        View img_play = $(R.id.img_play);
        ImageView iv_forward = (ImageView) $(R.id.iv_forward);
        ImageView img_big = (ImageView) $(R.id.img_big);
        View img_delete = $(R.id.img_delete);

        View container_forward = $(R.id.container_forward);
        View rel_onlyimg = $(R.id.rel_onlyimg);
        RecyclerView recyclerView = (RecyclerView) $(R.id.recyclerView);
        TextView tv_forward_title = (TextView) $(R.id.tv_forward_title);
        TextView tv_forward_content = (TextView) $(R.id.tv_forward_content);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_dynamic);
            // Set once at creation, since isHe is fixed for the adapter's lifetime.
            img_delete.setVisibility(isHe ? View.GONE : View.VISIBLE);

            setOnClickListenerAndTag(img_big, mOnItemClickListener);
            setOnClickListenerAndTag(container_forward, mOnItemClickListener);
            setOnClickListenerAndTag(img_delete, mOnItemClickListener);
        }


        @Override
        protected void refreshViews() {
            DynamicModel dynamicModel = (DynamicModel) item;

            tv_name.setText(dynamicModel.getName());
            tv_time.setText(DateTimeUtil.formatDateTime(dynamicModel.getCtime()));
            tv_content.setText(dynamicModel.getContent());
            XUtilsImageUtils.display(img_path, dynamicModel.getImagePath(), true);


            // Content files feed the forward thumbnail, the video target and the pictext grid; the
            // file list supplies the video cover.
            List<String> datas = dynamicModel.getContentFile_List();
            List<String> files = dynamicModel.getFileList();
            String moduleType = dynamicModel.getModuleType();
            // All three sections start hidden and each case shows only what it needs, so an
            // unmatched type shows just the header and text.
            int container_forwardShow = View.GONE;
            int rel_onlyimgShow = View.GONE;
            int recyclerViewShow = View.GONE;
            // getModuleType() must be non-null, because a switch on a null String throws
            // NullPointerException.
            switch (moduleType) {
                case "homepageQA":
                // These three module types share the forward card: the thumbnail is the first
                // content file, or hidden when there is none, plus title and intro.
                case "homepage":
                case "business":
                    if (datas == null || datas.size() == 0) {
                        iv_forward.setVisibility(View.GONE);
                    } else {
                        XUtilsImageUtils.display(iv_forward, datas.get(0));
                        iv_forward.setVisibility(View.VISIBLE);
                    }

                    tv_forward_title.setText(dynamicModel.getContentTitle());
                    tv_forward_content.setText(dynamicModel.getContentIntro() + "");
                    // The intro line is hidden when its trimmed text is empty.
                    tv_forward_content.setVisibility(TextUtils.isEmpty(tv_forward_content.getText().toString().trim()) ? View.GONE : View.VISIBLE);
                    container_forwardShow = View.VISIBLE;
                    break;
                case "user":
                    // getContentType() must be non-null here for the same reason as the outer
                    // switch.
                    switch (dynamicModel.getContentType()) {
                        case "video": //视频
                            container_forwardShow = View.GONE;
                            rel_onlyimgShow = View.VISIBLE;
                            recyclerViewShow = View.GONE;
                            img_play.setVisibility(View.VISIBLE);

                            // The first file is used as the video cover. Without one, the view
                            // shows the common_bg color instead of a stale image.
                            if (files != null && files.size() > 0) {
                                XUtilsImageUtils.display(img_big, files.get(0));
                            } else {
                                img_big.setImageResource(R.color.common_bg);
                            }

                            break;
                        case "pictext": //图文
                            // A pictext post with no content files falls through with every
                            // section hidden.
                            if (datas != null && datas.size() > 0) {
                                container_forwardShow = View.GONE;
                                rel_onlyimgShow = View.GONE;
                                recyclerViewShow = View.VISIBLE;
                                //图片不多于4张时用2列展示
                                int spanCount = datas.size() <= 4 ? 2 : 3;
                                // For example, 4 images give two rows of two, and 5 images give a
                                // row of three and a row of two.
                                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
                                // The grid uses 4dp margins and corner radius 2.
                                DynamicImgAdapter dynamicImgAdapter = new DynamicImgAdapter(ct, datas, UIUtil.dp2px(getContext(), 4), 2);
                                recyclerView.setAdapter(dynamicImgAdapter);
                            }
                            break;
                    }
                    break;
            }
            // Applied after the switch so every bind resets all three sections on recycled
            // holders.
            container_forward.setVisibility(container_forwardShow);
            rel_onlyimg.setVisibility(rel_onlyimgShow);
            recyclerView.setVisibility(recyclerViewShow);
        }
    }
}
