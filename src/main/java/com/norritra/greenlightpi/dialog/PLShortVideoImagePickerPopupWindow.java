/*
 * Lets the user pick a sticker image from groups. A ViewPager shows one page per
 * MomentChartletModel, each page a four-column grid of network images. A row of type tabs above it
 * marks the current page. Tapping a tab moves the pager; each page change calls refreshViews to
 * restyle the tabs. Tapping a loaded image turns its drawable into a Bitmap and passes it to the
 * listener, while an image still loading only shows a toast.
 */
package com.norritra.greenlightpi.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.MomentChartletModel;
import com.norritra.greenlightpi.utils.BamToast;

import java.util.ArrayList;
import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.SimplePagerAdapter;
import org.hg.library.utils.UIUtil;
import org.hg.library.view.HGSquaredImageView;

/**
 * <p>描述：选择贴图弹出窗口</p>
 */
public class PLShortVideoImagePickerPopupWindow extends BasePopupWindow {
    @BindView(R.id.view_pager) ViewPager view_pager;
    @BindView(R.id.container_chartlet_type) ViewGroup container_chartlet_type;

    /**
     * Index i of this list is both page i of the pager and tab i of the tab row.
     */
    private List<MomentChartletModel> mData;

    public PLShortVideoImagePickerPopupWindow(Activity activity, @NonNull List<MomentChartletModel> list,
                                              OnImageSelectedListener listener) {
        super(activity, R.layout.popup_window_pl_short_video_image_picker);
        mData = list;
        mOnImageSelectedListener = listener;
        view_pager.setAdapter(new MyPagerAdapter());
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                refreshViews();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The tab container is emptied before the first refresh, so refreshViews creates exactly
        // one tab per model.
        container_chartlet_type.removeAllViews();
        refreshViews();
    }

    /**
     * Existing tab views are reused by index, and only missing ones are created; each new
     * ChartletTypeViewHolder adds its own view to the container. For 3 models and 2 existing tabs,
     * tabs 0 and 1 are rebound and one new tab is created. Tabs at positions past mData.size() are
     * left untouched.
     */
    private void refreshViews() {
        for (int i = 0; i < mData.size(); i++) {
            ChartletTypeViewHolder viewHolder;
            if (i < container_chartlet_type.getChildCount()) {
                viewHolder = (ChartletTypeViewHolder) container_chartlet_type.getChildAt(i).getTag();
            } else {
                viewHolder = new ChartletTypeViewHolder(container_chartlet_type);
            }
            viewHolder.onBind(i, mData.get(i));
        }
    }

    /**
     * The drawable is drawn into a new bitmap of its intrinsic size. A drawable that is not opaque
     * gets ARGB_8888 to keep its alpha; an opaque one gets RGB_565, which uses two bytes per pixel
     * instead of four.
     */
    private Bitmap getBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private class MyPagerAdapter extends SimplePagerAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        /**
         * A recycled page view carries its holder as its tag, so it is rebound with the new
         * position's images instead of being inflated again.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyPagerViewHolder viewHolder;
            View itemView;
            if (convertView == null) {
                viewHolder = new MyPagerViewHolder(parent);
                itemView = viewHolder.itemView;
            } else {
                viewHolder = (MyPagerViewHolder) convertView.getTag();
                itemView = convertView;
            }
            viewHolder.onBind(position, mData.get(position));
            return itemView;
        }
    }

    /**
     * Each page owns its images list, which is shared with its grid adapter; onBind replaces the
     * list's contents and then notifies the adapter.
     */
    private class MyPagerViewHolder {
        View itemView;
        RecyclerView recycler_view;
        List<String> images = new ArrayList<>();
        MyImagesAdapter mAdapter;

        private MyPagerViewHolder(ViewGroup parent) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view, parent, false);
            itemView.setTag(this);
            recycler_view = (RecyclerView) itemView;
            // The same padding of 2dp is set on all four sides of the grid.
            int padding = UIUtil.dp2px(itemView.getContext(), 2.0f);
            recycler_view.setPadding(padding, padding, padding, padding);
            recycler_view.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            recycler_view.setAdapter(mAdapter = new MyImagesAdapter(images));
        }

        public void onBind(int position, MomentChartletModel model) {
            images.clear();
            images.addAll(model.getImages());
            mAdapter.notifyDataSetChanged();
        }
    }

    private class MyImagesAdapter extends BaseRecyclerViewAdapter<String> {

        private MyImagesAdapter(@NonNull List<String> data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<String> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyImageViewHolder(parent);
        }
    }

    private class MyImageViewHolder extends BaseRecyclerViewViewHolder<String> implements View.OnClickListener {
        HGSquaredImageView iv_image;

        public MyImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_chartlet_image);
            iv_image = $(R.id.iv_image);
            iv_image.setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            iv_image.loadNetworkImage(item);
        }

        /**
         * The drawable stays null until the network image has loaded, so an early tap shows a
         * toast instead of building a bitmap. With no listener, a tap does nothing.
         */
        @Override
        public void onClick(View v) {
            if (mOnImageSelectedListener != null) {
                Drawable drawable = iv_image.getDrawable();
                if (drawable != null) {
                    mOnImageSelectedListener.onImageSelected(getBitmap(drawable));
                } else {
                    BamToast.show("图片未加载完成");
                }
            }
        }
    }

    /**
     * Building this holder inflates a tab, tags the tab with the holder and adds it to the parent,
     * so creating a holder also adds a tab.
     */
    private class ChartletTypeViewHolder implements View.OnClickListener {
        int position;
        View itemView, cursor;
        TextView tv_chartlet_type;
        MomentChartletModel item;

        private ChartletTypeViewHolder(ViewGroup parent) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_chartlet_type, parent, false);
            itemView.setTag(this);
            parent.addView(itemView);
            tv_chartlet_type = (TextView) itemView.findViewById(R.id.tv_chartlet_type);
            cursor = itemView.findViewById(R.id.cursor);
            itemView.setOnClickListener(this);
        }

        public void onBind(int position, MomentChartletModel item) {
            this.position = position;
            this.item = item;
            tv_chartlet_type.setText(item.getImageTypeName());
            // Only the tab matching the pager's current page shows its cursor at full opacity; the
            // others hide the cursor but keep its space and fade the text to half opacity.
            if (view_pager.getCurrentItem() == position) {
                cursor.setVisibility(View.VISIBLE);
                tv_chartlet_type.setAlpha(1);
            } else {
                cursor.setVisibility(View.INVISIBLE);
                tv_chartlet_type.setAlpha(0.5f);
            }
        }

        @Override
        public void onClick(View v) {
            // 跳转到对应位置
            view_pager.setCurrentItem(position);
        }
    }

    /**
     * The popup is opened through the base class's showAsPopup.
     */
    public void show() {
        showAsPopup();
    }

    private OnImageSelectedListener mOnImageSelectedListener;

    public interface OnImageSelectedListener {
        void onImageSelected(Bitmap bitmap);
    }
}
