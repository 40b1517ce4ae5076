/*
 * Shows a list of image URLs as rounded, squared thumbnails, each with the same margin on all
 * sides. Tapping one opens GalleryActivity at that position over the whole list. refreshViews
 * records each bound image view by position in mImageViews, and the gallery receives that map
 * together with mData.
 */
package com.norritra.greenlightpi.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.GalleryActivity;

import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.view.HGSquaredImageView;

public class DynamicImgAdapter extends BaseRecyclerViewAdapter<String> {

    /**
     * Keyed by adapter position and overwritten on each bind, so it holds the view last bound to
     * each position.
     */
    private SparseArray<ImageView> mImageViews = new SparseArray<>();
    private int imgMarginSpacePx;
    private Activity ct;

    public DynamicImgAdapter(Activity ct, List<String> mData, int px, int mCornerRadiusDP) {
        super(mData);
        this.ct = ct;
        this.imgMarginSpacePx = px;
        this.mCornerRadiusDP = mCornerRadiusDP;
    }

    @NonNull
    @Override
    public BaseRecyclerViewViewHolder<String> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    //图片圆角弧度
    private int mCornerRadiusDP;

    private class MyViewHolder extends BaseRecyclerViewViewHolder<String> {

        HGSquaredImageView img_path = (HGSquaredImageView) $(R.id.img_path);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_dynamic_img);
            // The cast requires img_path to be the root view of item_dynamic_img. The margin is
            // set once, when the holder is created.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) img_path.getLayoutParams();
            layoutParams.setMargins(imgMarginSpacePx, imgMarginSpacePx, imgMarginSpacePx, imgMarginSpacePx);

            setOnClickListenerAndTag(img_path, mOnItemClickListener);
        }

        @Override
        protected void refreshViews() {

            // This registers the view before loading, so a later click can hand the gallery this
            // view for this position.
            mImageViews.put(this.position, img_path);
            img_path.loadNetworkImage(this.item, mCornerRadiusDP);
        }
    }


    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyViewHolder holder = (MyViewHolder) v.getTag();
            // The gallery gets the full path list, not only the tapped image, and starts at the
            // tapped holder's current position.
            GalleryActivity.startActivity(ct, mData, holder.position, mImageViews);
        }
    };

}
