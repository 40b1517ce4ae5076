/*
 * Lists StoreModel shops, and MyViewHolder builds each row from item_other_shop. The adapter keeps
 * a click listener and a location flag, both fixed at construction. Every bound row shows the
 * cover, name and address, and the flag decides whether its distance block is shown or hidden. A
 * tap on a row's container goes to the listener with the row position and item.
 */
package com.norritra.greenlightpi.adapter.recyclerview;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.StoreModel;

import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.view.HGNetworkImageView;

/**
 * 店铺列表
 */
public class ShopAdapter extends BaseRecyclerViewAdapter<StoreModel> {

    private OnItemClickListener<StoreModel> mListener;
    /**
     * Fixed at construction, this flag decides for every row whether the distance block is
     * visible.
     */
    private boolean mLocationSucceed;

    public ShopAdapter(@NonNull List<StoreModel> list, boolean locationSucceed, OnItemClickListener<StoreModel> listener) {
        super(list);
        this.mLocationSucceed = locationSucceed;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public BaseRecyclerViewViewHolder<StoreModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<StoreModel> implements View.OnClickListener {

        /**
         * 距离容器
         */
        View container_distance;

        /**
         * 店铺封面
         */
        HGNetworkImageView iv_shop_cover;

        /**
         * 店铺名
         */
        TextView tv_shop_name;

        /**
         * 店铺地址
         */
        TextView tv_address;

        /**
         * 距离
         */
        TextView tv_distance;

        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_other_shop);
            container_distance = $(R.id.container_distance);
            iv_shop_cover = (HGNetworkImageView) $(R.id.iv_shop_cover);
            tv_shop_name = (TextView) $(R.id.tv_shop_name);
            tv_address = (TextView) $(R.id.tv_address);
            tv_distance = (TextView) $(R.id.tv_distance);
            $(R.id.container_item).setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            iv_shop_cover.loadNetworkImage(item.getImage().getPath());
            tv_shop_name.setText(item.getStore_name());
            tv_address.setText(item.getAddress());
            // When location failed, the distance text is still set below, but it stays hidden
            // inside the gone container.
            container_distance.setVisibility(mLocationSucceed ? View.VISIBLE : View.GONE);
            tv_distance.setText(item.getFormattedDistance());
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id; only container_item is registered in the constructor, so only
            // that case fires.
            switch (v.getId()) {
                case R.id.container_item:
                    // The listener is optional, and when it is null a row tap does nothing.
                    if (null != mListener) mListener.onItemClick(position, item);
                    break;
            }
        }
    }
}
