/*
 * Shows image thumbnails in a grid and opens a gallery at the tapped image. Each bind records the
 * holder's ImageView by position in a shared SparseArray. A click collects every item's path in
 * list order and passes the paths, the tapped index and that array to GalleryActivity.
 */
package com.norritra.greenlightpi.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.GalleryActivity;
import com.norritra.greenlightpi.model.CommonImageModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;

public class QAImgAdapter extends BaseRecyclerViewAdapter<CommonImageModel> {

    /**
     * Keyed by adapter position and written only in refreshViews, so it holds views only for rows
     * that have been bound.
     */
    private SparseArray<ImageView> mImageViews = new SparseArray<>();
    private Activity ct;

    public QAImgAdapter(Activity ct, @NonNull List<CommonImageModel> list) {
        super(list);
        this.ct = ct;
    }

    @NonNull
    @Override
    public BaseRecyclerViewViewHolder<CommonImageModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<CommonImageModel> implements View.OnClickListener {

        ImageView img_path = (ImageView) $(R.id.img_path);

        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_qa_img);
            // A listener is registered once per holder; onClick reads whichever item is bound when
            // the tap happens.
            img_path.setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            mImageViews.put(position, img_path);
            XUtilsImageUtils.display(img_path, item.getPath(), 3);
        }

        @Override
        public void onClick(View v) {
            List<String> photoUrls = new ArrayList<>();
            for (CommonImageModel model : mData) {
                photoUrls.add(model.getPath());
            }
            // indexOf uses equals. If two models are equal, it returns the first match, so tapping
            // the second one opens the gallery at the first.
            int index = mData.indexOf(item);
            GalleryActivity.startActivity(ct, photoUrls, index, mImageViews);
        }
    }
}
