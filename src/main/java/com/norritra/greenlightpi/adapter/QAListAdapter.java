/*
 * Feeds a paged question list with load-more support. Each row shows a title, an answer count, and
 * either one large image or a three-column grid of up to three thumbnails. A single listener
 * shared by all holders handles taps on the row body, which opens the detail screen by answers_id,
 * and taps on the large image, which opens the gallery. The class is declared abstract, so a
 * concrete subclass is needed to create it.
 */
package com.norritra.greenlightpi.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.GalleryActivity;
import com.norritra.greenlightpi.activity.QADetailActivity;
import com.norritra.greenlightpi.model.CommonImageModel;
import com.norritra.greenlightpi.model.QAListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;
import org.hg.library.utils.UIUtil;
import org.hg.library.view.HGNetworkImageView;

public abstract class QAListAdapter extends LoadMoreRecyclerViewAdapter<QAListModel> {

    private Activity ct;

    public QAListAdapter(Activity ct, RecyclerView refreshView, List<QAListModel> dataList) {
        super(refreshView, dataList, true);
        this.ct = ct;
    }

    @NonNull
    @Override
    public BaseRecyclerViewViewHolder<QAListModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<QAListModel> {

        TextView tv_title = (TextView) $(R.id.tv_title);

        TextView tv_num = (TextView) $(R.id.tv_num);

        HGNetworkImageView img_right = (HGNetworkImageView) $(R.id.img_right);

        RecyclerView rv_img = (RecyclerView) $(R.id.rv_img);

        View rel_big;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_qa);
            // rel_big is looked up here rather than in a field initializer, but the effect is the
            // same: it is resolved once per holder.
            rel_big = $(R.id.rel_big);

            // The listener later casts the view's tag back to MyViewHolder, so both clickable
            // views must be registered through this tagging call.
            setOnClickListenerAndTag(rel_big, mOnItemClickListener);
            setOnClickListenerAndTag(img_right, mOnItemClickListener);

            // The layout manager is set once per holder, so rebinding only replaces the grid's
            // adapter.
            rv_img.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }

        @Override
        protected void refreshViews() {
            tv_title.setText(item.getTitle());
            tv_num.setText(String.format(Locale.getDefault(), "%d 回答", item.getAnswer_number()));

            // Both start as GONE, so an empty image list hides both the large image and the grid.
            int visible = View.GONE;
            int gone = View.GONE;
            // One image goes to img_right. Two or three images all go to the grid. More than three
            // are cut to the first three, so five images show images 0 to 2.
            if (item.getImagelist().size() > 0) {
                if (item.getImagelist().size() == 1) {
                    visible = View.VISIBLE;
                    gone = View.GONE;
                    img_right.loadNetworkImage(item.getImagelist().get(0).getPath(), 4);
                } else {
                    visible = View.GONE;
                    gone = View.VISIBLE;
                    List<String> list = new ArrayList<>();
                    if (item.getImagelist().size() > 3) {
                        list.add(item.getImagelist().get(0).getPath());
                        list.add(item.getImagelist().get(1).getPath());
                        list.add(item.getImagelist().get(2).getPath());
                    } else {
                        for (CommonImageModel model : item.getImagelist()) {
                            list.add(model.getPath());
                        }
                    }
                    //设置九宫格
                    DynamicImgAdapter adapter = new DynamicImgAdapter(ct, list, UIUtil.dp2px(getContext(), 3), 4);
                    // A new adapter is built on every bind and replaces whatever the recycled grid
                    // showed before.
                    rv_img.setAdapter(adapter);
                }
            }
            img_right.setVisibility(visible);
            rv_img.setVisibility(gone);
        }
    }

    /**
     * This outer-adapter field is initialized when the adapter is constructed, before
     * onCreateItemViewHolder can run, so holders never register a null listener.
     */
    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // holder.item is the item bound at the time of the tap, not at the time the listener
            // was set.
            MyViewHolder holder = (MyViewHolder) v.getTag();
            int id = v.getId();
            switch (id) {
                case R.id.rel_big:
                    QADetailActivity.startActivity(v.getContext(), holder.item.getAnswers_id());
                    break;
                case R.id.img_right:
                    // Only the single large image is handed over, at index 0 and keyed 0 with the
                    // tapped view, which matches the one-image case where img_right is visible.
                    List<String> downDynamicPraises = new ArrayList<>();
                    downDynamicPraises.add(holder.item.getImagelist().get(0).getPath());
                    SparseArray<ImageView> mImageViews = new SparseArray<>();
                    mImageViews.put(0, (ImageView) v);

                    GalleryActivity.startActivity(ct, downDynamicPraises, 0, mImageViews);
                    break;
            }
        }
    };
}
