/*
 * Load-more list of course records in which each holder binds a course model to a card with cover,
 * title, content, score text and stars, study count, media-type icon and a price or status area.
 * The status area shows bought, free, or a price with a remaining count, checked in that order.
 * Tapping the card opens the course through the model's own startActivity.
 */
package com.norritra.greenlightpi.adapter.recyclerview;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;

/**
 * 我的讲堂 - 上堂记录
 */

public class MyJTJLAdapter extends LoadMoreRecyclerViewAdapter<FInstructorModel> {

    public MyJTJLAdapter(ViewGroup viewGroup, List<FInstructorModel> datas) {
        super(viewGroup, datas, true);
    }

    /**
     * Overridden with an empty body, so load-more calls from the base class do nothing here.
     */
    @Override
    public void onLoadMore() {
    }

    @NonNull
    @Override
    public BaseRecyclerViewViewHolder<FInstructorModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyJTJLViewHolder(parent);
    }

    public static class MyJTJLViewHolder extends BaseRecyclerViewViewHolder<FInstructorModel> {

        View container_item;
        ImageView img_photo;
        LinearLayout lin_money;
        TextView tv_title;
        TextView tv_content;
        TextView tv_count;
        TextView tv_people;
        View container_for_sale;
        TextView tv_money;
        TextView tv_timeover;
        MaterialRatingBar material_rating_bar;
        TextView tv_isfree;
        ImageView img_icon;
        TextView tv_isvip;

        public MyJTJLViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_my_jtjl_new);

            container_item = $(R.id.container_item);
            img_photo = (ImageView) $(R.id.img_photo);
            lin_money = (LinearLayout) $(R.id.lin_money);
            tv_title = (TextView) $(R.id.tv_title);
            tv_content = (TextView) $(R.id.tv_content);
            tv_count = (TextView) $(R.id.tv_count);
            tv_people = (TextView) $(R.id.tv_people);
            container_for_sale = $(R.id.container_for_sale);
            tv_money = (TextView) $(R.id.tv_money);
            tv_timeover = (TextView) $(R.id.tv_timeover);
            material_rating_bar = (MaterialRatingBar) $(R.id.material_rating_bar);
            tv_isfree = (TextView) $(R.id.tv_isfree);
            img_icon = (ImageView) $(R.id.img_icon);
            tv_isvip = (TextView) $(R.id.tv_isvip);

            // The VIP tag is hidden once per holder, and refreshViews never shows it.
            tv_isvip.setVisibility(View.GONE);
            // Removing the click listener and making it an indicator turns the rating bar into
            // display-only stars the user cannot change.
            material_rating_bar.setOnClickListener(null);
            material_rating_bar.setIsIndicator(true);
            // mOnItemClickListener is already set here, because instance field initializers run
            // before the constructor body even though it is declared below. The holder is stored
            // as the tag so that listener can find which holder was tapped.
            container_item.setOnClickListener(mOnItemClickListener);
            container_item.setTag(this);
        }

        @Override
        protected void refreshViews() {
            // The image loads only when both the image object and its path exist; otherwise, and
            // also when Picasso fails, the fallback drawable is shown.
            if (item.getImage() != null && item.getImage().getPath() != null)
                Picasso.with(mContext)
                        .load(item.getImage().getPath())
                        .error(R.mipmap.amap_polyline_img)
                        .into(img_photo);
            else img_photo.setImageResource(R.mipmap.amap_polyline_img);
            tv_title.setText(item.getTitle());
            tv_content.setText(item.getContent());
            tv_count.setText(String.valueOf(item.getScore()));
            tv_people.setText(String.format(Locale.getDefault(), "%d%s", item.getStudyNumber(), mContext.getString(R.string.study)));
            // The same score feeds both the numeric text and the star bar.
            material_rating_bar.setRating(item.getScore());

            img_icon.setImageResource(item.isVideoCourse() ? R.mipmap.icon_shipin : R.mipmap.icon_yinpin);

            // Both views are reset before the branches so a recycled card starts from a known
            // state; each branch then shows only what it needs.
            container_for_sale.setVisibility(View.GONE);
            tv_isfree.setVisibility(View.GONE);
            // Purchase is checked before free, so a course that is both shows the bought label.
            if (item.isPurchase()) { //购买
                tv_isfree.setVisibility(View.VISIBLE);
                lin_money.setVisibility(View.GONE);
                tv_isfree.setText(mContext.getResources().getString(R.string.buied));
            } else if (item.isFreeConsumption()) { //免费
                tv_isfree.setVisibility(View.VISIBLE);
                lin_money.setVisibility(View.GONE);
                tv_isfree.setText(mContext.getResources().getString(R.string.free));
            } else { //卖
                tv_isfree.setVisibility(View.GONE);
                lin_money.setVisibility(View.VISIBLE);
                tv_money.setText(String.valueOf(item.getPrice()));
                // The remaining count is total minus studied: a total of 20 with 5 studied shows
                // 15.
                tv_timeover.setText(String.valueOf(item.getTotalNumber() - item.getStudyNumber()));
            }
        }

        private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder comes from the tag set in the constructor, and its current item is
                // launched, so a recycled card opens the course it shows now.
                MyJTJLViewHolder tag = (MyJTJLViewHolder) v.getTag();
                tag.item.startActivity(v.getContext());
            }
        };
    }
}
