/*
 * Shows a paged list of NewContentListBean entries, and MyBBSFViewHolder builds each row from the
 * item_duba_content layout. When a row is bound, refreshViews fills the title, summary, age range
 * and cover image from the current item. Tapping the row opens DrawingInfoActivity and passes that
 * item's id, summary, image path and title as extras.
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

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;

public abstract class MyReadBookAdapter extends
		LoadMoreRecyclerViewAdapter<NewContentListBean> {
	public MyReadBookAdapter(@NonNull ViewGroup parent,
			@NonNull List<NewContentListBean> list) {
		super(parent, list, true);
	}

	@NonNull
	@Override
	public BaseRecyclerViewViewHolder<NewContentListBean> onCreateItemViewHolder(
			@NonNull ViewGroup parent, int viewType) {
		return new MyBBSFViewHolder(parent);
	}

	/**
	 * Looks up the row's views once when the holder is created and rebinds them on each
	 * refreshViews, so one holder serves many items as the list scrolls.
	 */
	public static class MyBBSFViewHolder extends
			BaseRecyclerViewViewHolder<NewContentListBean> implements
			View.OnClickListener {
		/**
		 * item布局
		 */
		View container_item;
		/**
		 * 图片
		 */
		ImageView img_top;
		/**
		 * 标题
		 */
		TextView tv_title;

		/**
		 * 描述
		 */
		TextView tv_detail;

		/**
		 * 年龄
		 */
		TextView tv_age;

		public MyBBSFViewHolder(ViewGroup parent) {
			super(parent, R.layout.item_duba_content);
			container_item = $(R.id.container_item);
			tv_title = (TextView) $(R.id.tv_title);
			tv_detail = (TextView) $(R.id.tv_detail);
			tv_age = (TextView) $(R.id.tv_age);
			img_top = (ImageView) $(R.id.img_top);
			container_item.setOnClickListener(this);
		}

		@Override
		protected void refreshViews() {
			tv_title.setText("         "+item.getTitle());
			tv_detail.setText(item.getSummarize());
			// The age range is shown as start~end plus the unit, so a start of 3 and an end of 6
			// give "3~6岁".
			tv_age.setText(item.getAgeGroupStart()+"~"+item.getAgeGroupEnd()+"岁");
			// Picasso fetches the cover from the image path asynchronously and places it into
			// img_top.
			Picasso.with(mContext).load(item.getImage().getPath()).into(img_top);
		}

		@Override
		public void onClick(View v) {

			Intent intent = new Intent();
			// Each field goes in as its own string-keyed extra, so a key renamed here must also be
			// renamed wherever these extras are read.
			intent.putExtra("aId", item.getContent_id());
			intent.putExtra("content",item.getSummarize());
			intent.putExtra("path",item.getImage().getPath());
			intent.putExtra("title", item.getTitle());
			intent.setClass(v.getContext(), DrawingInfoActivity.class);
			v.getContext().startActivity(intent);
		}
	}
}
