/*
 * Adds a load-more footer to the base adapter. Its state comes from four flags: loading, more
 * available, automatic loading, and whether to show a no-more message. The footer is visible only
 * while more can load or the no-more message is wanted. On bind it shows either the load control
 * or the no-more view, and with automatic loading on and no load running, binding calls
 * onLoadMore; in manual mode a tap does the same. The owner must finish each load with
 * setLoadMoreCompleted or setLoadMoreFailed so that mLoading is cleared.
 */
package org.hg.library.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.hg.library.R;

public abstract class LoadMoreRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {

    private boolean mLoading = false;
    private boolean mCanLoadMore = false;
    private boolean mAutoLoadMore = false;
    private boolean mDisplayNoMore = false;

    /**
     * Held weakly and read only while the footer holder is constructed, to supply the inflation
     * parent.
     */
    private WeakReference<ViewGroup> parent;
    private MyLoadMoreViewHolder mLoadMoreViewHolder;

    public LoadMoreRecyclerViewAdapter(ViewGroup parent, List<T> data, boolean autoLoadMore) {
        super(data);
        this.parent = new WeakReference<>(parent);
        setAutoLoadMore(autoLoadMore);
        mLoadMoreViewHolder = new MyLoadMoreViewHolder();
        addFooter(mLoadMoreViewHolder);
        // Both flags start false, so the footer begins hidden until one of the setters below turns
        // it on.
        setFooterVisible(mLoadMoreViewHolder, mCanLoadMore || mDisplayNoMore);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setLoading() {
        mLoading = true;
        if (mLoadMoreViewHolder != null) {
            // Updates only the spinner and label in place, without a rebind.
            mLoadMoreViewHolder.refreshViews2();
        }
    }

    public void setLoadMoreFailed() {
        mLoading = false;
        if (mLoadMoreViewHolder != null) {
            mLoadMoreViewHolder.refreshViews2();
        }
    }

    public void setLoadMoreCompleted(boolean canLoadMore, boolean displayNoMore) {
        mLoading = false;
        mCanLoadMore = canLoadMore;
        mDisplayNoMore = displayNoMore;
        setFooterVisible(mLoadMoreViewHolder, mCanLoadMore || mDisplayNoMore);
    }

    public void setHasMore(boolean hasMore) {
        mCanLoadMore = hasMore;
        setFooterVisible(mLoadMoreViewHolder, mCanLoadMore || mDisplayNoMore);
    }

    public void setDisplayNoMore(boolean isDisplay) {
        mDisplayNoMore = isDisplay;
        setFooterVisible(mLoadMoreViewHolder, mCanLoadMore || mDisplayNoMore);
    }

    public abstract void onLoadMore();

    private class MyLoadMoreViewHolder extends HeaderOrFooterViewHolder implements View.OnClickListener {

        /**
         * Field initializers run after the super constructor has inflated the layout, so itemView
         * already exists here.
         */
        private View container_load_more = $(R.id.container_load_more);
        private View progress_bar = $(R.id.progress_bar);
        private TextView tv_load_more = $(R.id.tv_load_more);
        private View container_no_more = $(R.id.container_no_more);

        @SuppressLint("InflateParams")
        public MyLoadMoreViewHolder() {
            super(parent.get(), R.layout.layout_load_more);
            container_load_more.setOnClickListener(this);
        }

        @Override
        public void refreshViews() {
            // 刷新footer
            if (mCanLoadMore) {
                container_load_more.setVisibility(View.VISIBLE);
                container_no_more.setVisibility(View.GONE);
                // Setting mLoading before the call stops later binds from starting a second load
                // until the owner reports the result.
                if (mAutoLoadMore && !mLoading) {
                    mLoading = true;
                    onLoadMore();
                }
                refreshViews2();
            } else {
                container_load_more.setVisibility(View.GONE);
                container_no_more.setVisibility(View.VISIBLE);
            }
        }

        private void refreshViews2() {
            if (mLoading) {
                tv_load_more.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
            } else {
                tv_load_more.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            if (!mCanLoadMore) {
                return;
            }
            if (mLoading) {
                return;
            }
            mLoading = true;
            onLoadMore();
            refreshViews2();
        }
    }
}
