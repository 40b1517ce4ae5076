/*
 * Load-more list of content items in which each holder binds title, summary, an age range and a
 * cover image. A tap on the item opens DrawingInfoActivity with the item's id, summary, image path
 * and title as extras. The class is abstract, so it can only be used through a subclass.
 */
package com.norritra.greenlightpi.adapter.recyclerview;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.DrawingInfoActivity;
import com.norritra.greenlightpi.model.NewContentListBean;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;

public abstract class MyBBSFAdapter extends LoadMoreRecyclerViewAdapter<NewContentListBean> {

    public MyBBSFAdapter(ViewGroup viewGroup, List<NewContentListBean> datas) {
        super(viewGroup, datas, true);
    }

    @NonNull
    @Override
    public BaseRecyclerViewViewHolder<NewContentListBean> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyBBSFViewHolder(parent);
    }

    public static class MyBBSFViewHolder extends BaseRecyclerViewViewHolder<NewContentListBean> implements View.OnClickListener {

        View container_item;
        TextView tv_title;
        TextView tv_detail;
        TextView tv_age;
        ImageView img_top;

        public MyBBSFViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.father_content_item);
            // Views are looked up once per holder here; only refreshViews changes with each bound
            // item.
            container_item = $(R.id.container_item);
            tv_title = (TextView) $(R.id.tv_title);
            tv_detail = (TextView) $(R.id.tv_detail);
            tv_age = (TextView) $(R.id.tv_age);
            img_top = (ImageView) $(R.id.img_top);
            // The holder is its own click listener, and onClick reads its current item, so a
            // recycled holder opens whatever it shows now.
            container_item.setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            tv_title.setText(item.getTitle());
            tv_detail.setText(item.getSummarize());
            // Both ends get the same localized age suffix: a start of 3 and an end of 6 give "3",
            // the suffix, "-6", then the suffix again.
            tv_age.setText(String.format(Locale.getDefault(), "%d%s-%d%s", item.getAgeGroupStart(), mContext.getResources().getString(R.string.age), item.getAgeGroupEnd(), mContext.getResources().getString(R.string.age)));
            Picasso.with(mContext)
                    .load(item.getImage().getPath())
                    .into(img_top);

        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // The extra keys have to match what DrawingInfoActivity reads; "aId" carries the
            // content id.
            intent.putExtra("aId", item.getContent_id());
            intent.putExtra("content", item.getSummarize());//内容
            intent.putExtra("path", item.getImage().getPath());//图片路径
            intent.putExtra("title", item.getTitle());
            intent.setClass(v.getContext(), DrawingInfoActivity.class);
            v.getContext().startActivity(intent);
        }
    }
}
