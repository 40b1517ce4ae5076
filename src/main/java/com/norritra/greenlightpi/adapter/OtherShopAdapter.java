/*
 * Shows a list of stores and, when a row is tapped, returns that store to the hosting activity as
 * its result and closes the activity. Each holder fills its cover image, name, address and
 * distance from the bound item in refreshViews. On a click, the item goes into a Bundle under
 * "shopbean", that Bundle goes into the intent extra "bean", and setResult is called before
 * finish.
 */
package com.norritra.greenlightpi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.StoreModel;

import java.io.Serializable;
import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.view.HGNetworkImageView;

public class OtherShopAdapter extends BaseRecyclerViewAdapter<StoreModel> {

    /**
     * An Activity rather than a plain Context, because the row click calls setResult and finish on
     * it.
     */
    Activity context;

    public OtherShopAdapter(Activity context, @NonNull List<StoreModel> list) {
        super(list);
        this.context = context;
    }

    @NonNull
    @Override
    public BaseRecyclerViewViewHolder<StoreModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<StoreModel> implements View.OnClickListener {

        /**
         * Field initializers run after the superclass constructor returns, so these $ lookups
         * depend on that constructor having already set up the row view.
         */
        View container_distance = $(R.id.container_distance);
        HGNetworkImageView iv_shop_cover = (HGNetworkImageView) $(R.id.iv_shop_cover);
        TextView tv_shop_name = (TextView) $(R.id.tv_shop_name);
        TextView tv_address = (TextView) $(R.id.tv_address);
        TextView tv_distance = (TextView) $(R.id.tv_distance);

        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_other_shop);
            $(R.id.container_item).setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            iv_shop_cover.loadNetworkImage(item.getImage().getPath());
            tv_shop_name.setText(item.getStore_name());
            tv_address.setText(item.getAddress());
            // A distance of exactly 0 hides the whole distance container; the formatted text is
            // still written into the hidden view.
            container_distance.setVisibility(item.getDistance() != 0 ? View.VISIBLE : View.GONE);
            tv_distance.setText(item.getFormattedDistance());
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.container_item) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The cast requires StoreModel instances to be Serializable. The caller has to
                // read the extra "bean" as a Bundle and then "shopbean" from inside it.
                bundle.putSerializable("shopbean", (Serializable) item);
                intent.putExtra("bean", bundle);
                // The result is set before finish so that the caller's onActivityResult receives
                // RESULT_OK with this intent.
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();
            }
        }
    }
}
