/*
 * Paged list of recommended articles built on LoadMoreRecyclerViewAdapter; this class supplies the
 * row holders. Each MyViewHolder inflates item_home_recomend, caches its views and, in
 * refreshViews, fills the text fields and picks between a three-image grid and a single cover.
 * Tapping a row reads the holder back from the view's tag and opens ArticleDetailActivity with
 * that holder's current item. The class is abstract, so a concrete subclass must be created to use
 * it.
 */
package com.norritra.greenlightpi.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.ArticleDetailActivity;
import com.norritra.greenlightpi.model.CommonImageModel;
import com.norritra.greenlightpi.model.HomeRecommendModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;

/**
 * 首页推荐adapter
 */
public abstract class ArticleListAdapter extends LoadMoreRecyclerViewAdapter<HomeRecommendModel> {

    /**
     * Activity handed to each QAImgAdapter built for the image grid.
     */
    private Activity ct;

    public ArticleListAdapter(Activity c, ViewGroup parentView, List<HomeRecommendModel> data, boolean isShowBottomViewWhenNoMoreData) {
            super(parentView,data,isShowBottomViewWhenNoMoreData);
        ct = c;
    }

    /**
     * One listener is shared by every row. The cast requires the clicked view's tag to be a
     * MyViewHolder, and the item is read at click time, so it reflects the row's latest bind.
     */
    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyViewHolder myHolder = (MyViewHolder) v.getTag();
            ArticleDetailActivity.startActivity(v.getContext(),myHolder.item);
        }
    };

    @NonNull
    @Override
    public BaseRecyclerViewViewHolder<HomeRecommendModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is ignored; every row uses the same holder and layout.
            return new MyViewHolder(parent);
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<HomeRecommendModel> {

        View container_tv_type;
        TextView tv_title;
        TextView tv_yue;
        TextView tv_module;
        TextView tv_type;
        RecyclerView rv_img;
        View lin_img;
        ImageView img_path;

        //图片视频
        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_home_recomend);
            container_tv_type = $(R.id.container_tv_type);
            tv_title = (TextView) $(R.id.tv_title);
            tv_yue = (TextView) $(R.id.tv_yue);
            tv_module = (TextView) $(R.id.tv_module);
            tv_type = (TextView) $(R.id.tv_type);
            rv_img = (RecyclerView) $(R.id.rv_img);
            lin_img = $(R.id.lin_img);
            img_path = (ImageView) $(R.id.img_path);
            // The grid manager is set once per holder with three columns, matching the three
            // images refreshViews passes to the grid.
            rv_img.setLayoutManager(new GridLayoutManager(getContext(), 3));


            // Registering the listener once per holder, not on every bind, works because the
            // handler looks up the item when clicked.
            setOnClickListenerAndTag(itemView, mOnItemClickListener);

        }

        @Override
        protected void refreshViews() {
            // getArticletype must be non-null, or binding throws.
            tv_title.setText(item.getTitle());
            tv_yue.setText(String.valueOf(item.getReads()));
            tv_module.setText(item.getAuthor());
            tv_type.setText(item.getArticletype().getTypename());

            if (item.getImageList() != null) {
                // Only lists longer than three get the grid, and only the first three images are
                // shown. Example: five images show indices 0, 1 and 2. A list of three or fewer
                // falls through to the single-cover layout.
                if (item.getImageList().size() > 3) {
                    container_tv_type.setVisibility(View.VISIBLE);
                    rv_img.setVisibility(View.VISIBLE);
                    lin_img.setVisibility(View.GONE);
                    // A new QAImgAdapter is built on every bind from a fresh three-item list, so
                    // no grid shares its list with another row.
                    List<CommonImageModel> arr = new ArrayList<>();
                    arr.add(item.getImageList().get(0));
                    arr.add(item.getImageList().get(1));
                    arr.add(item.getImageList().get(2));
                    QAImgAdapter qaImgAdapter = new QAImgAdapter(ArticleListAdapter.this.ct, arr);
                    rv_img.setAdapter(qaImgAdapter);
                } else {
                    container_tv_type.setVisibility(View.GONE);
                    rv_img.setVisibility(View.GONE);
                    lin_img.setVisibility(View.VISIBLE);
                    // The cover is cleared before the type check, so a recycled row does not keep
                    // an earlier picture, including for video items.
                    img_path.setImageDrawable(null);
                    if (item.getImage() != null) {
                        // Only "pictext" loads a cover. "video" leaves img_path empty. The
                        // file type name must be non-null.
                        if (item.getImage().getFiletype_name().equals("pictext")) {
                            XUtilsImageUtils.display(img_path, item.getImage().getPath(), 12);
                        } else if (item.getImage().getFiletype_name().equals("video")) {

                        }
                    }
                }
            }
            else{
                // A null image list takes the same single-cover path as a short list.
                container_tv_type.setVisibility(View.GONE);
                rv_img.setVisibility(View.GONE);
                lin_img.setVisibility(View.VISIBLE);
                img_path.setImageDrawable(null);
                if (item.getImage() != null) {
                    if (item.getImage().getFiletype_name().equals("pictext")) {
                        XUtilsImageUtils.display(img_path, item.getImage().getPath(), 12);
                    } else if (item.getImage().getFiletype_name().equals("video")) {

                    }
                }
            }

        }
    }
}
