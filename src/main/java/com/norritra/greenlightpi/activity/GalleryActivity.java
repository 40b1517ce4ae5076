/*
 * Full-screen image pager. The starter puts the urls and the starting index into the intent, and
 * when a thumbnail view is given for that index it opens with a scale-up animation from that view.
 * initCreat builds a PagerAdapter that creates one ImageView per page on demand and loads it
 * through XUtilsImageUtils. It also keeps a current/total label in step with the selected page,
 * and tapping any image closes the screen.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 看大图：左右滑动浏览一组图片（网址或本地路径），从点中的那张开始，点一下关闭。
 */
public class GalleryActivity extends BaseActivity {

    @BindView(R.id.vp_gallery)
    ViewPager vp_gallery;

    @BindView(R.id.tv_gallery_index)
    TextView tv_gallery_index;

    /**
     * Never null after initCreat, so the adapter and the label need no null checks.
     */
    private List<String> mUrls;

    /**
     * sharedViews 按下标存放被点的缩略图，打开时从那张缩略图放大出来。
     */
    public static void startActivity(Activity ct, List<String> urls, int index, SparseArray<ImageView> sharedViews) {
        Intent intent = new Intent(ct, GalleryActivity.class);
        // Copied into an ArrayList because putStringArrayListExtra takes one.
        intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
        intent.putExtra("index", index);
        // A null SparseArray or no view at the index falls back to a plain start without
        // animation.
        View from = sharedViews == null ? null : sharedViews.get(index);
        if (from == null) {
            ct.startActivity(intent);
        } else {
            // Scales up from the thumbnail's own bounds, starting at its top-left corner and
            // covering its full width and height.
            ct.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(from, 0, 0,
                    from.getWidth(), from.getHeight()).toBundle());
        }
    }

    /**
     * Single-image form: wraps the url and the view as index 0 of a one-element list and map.
     */
    public static void startActivity(Activity ct, String url, ImageView view) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        SparseArray<ImageView> views = new SparseArray<>();
        views.put(0, view);
        startActivity(ct, urls, 0, views);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    public void initCreat() {
        mUrls = getIntent().getStringArrayListExtra("urls");
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        vp_gallery.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh view is built each time a page comes into range, and destroyItem removes
                // it again once ViewPager drops it.
                ImageView imageView = new ImageView(ct);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                XUtilsImageUtils.display(imageView, mUrls.get(position));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view has to be added to the container here; ViewPager does not add it
                // itself.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp_gallery.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Index defaults to 0; the label is also set directly so it shows even when the selection
        // does not change, e.g. for index 0.
        int index = getIntent().getIntExtra("index", 0);
        vp_gallery.setCurrentItem(index);
        showIndex(index);
    }

    private void showIndex(int position) {
        // Shows a one-based position, e.g. position 2 of five images reads 3/5.
        tv_gallery_index.setText((position + 1) + "/" + mUrls.size());
    }
}
