/*
 * Shows a store's moments as a two-column grid of cover thumbnails with a full-width load-more
 * footer, fetching them page by page through MomentPresenter. Each successful page is appended to
 * mData, which the grid adapter shares, and advances mPageIndex; hasMore decides whether the
 * footer keeps asking for more. Tapping a cover hands the list and paging state to the gallery
 * activity and registers for events. When the gallery reports back with a longer list, the grid
 * adopts it and continues paging from where the gallery stopped.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.MomentGalleryActivity;
import com.norritra.greenlightpi.activity.PLShortVideoRecordActivity;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.event.subevent.MomentGalleryDataEvent;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.MomentModel;
import com.norritra.greenlightpi.model.StoreModel;
import com.norritra.greenlightpi.presenter.MomentPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.view.EmptyDataView;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;
import org.hg.library.view.HGSquaredImageView;

public class MomentFragmentNew extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.empty_data_view)
    EmptyDataView empty_data_view;
    @BindView(R.id.container_empty_moment)
    View container_empty_moment;

    /**
     * Set at creation or through setStoreModel and held for the fragment's lifetime.
     */
    private StoreModel     mStoreModel;
    /**
     * Next page to request, starting at 1; it is incremented after each successful page, so it
     * points one past the last page loaded.
     */
    private int            mPageIndex = 1;
    /**
     * Page size; a reply shorter than this ends paging. onEvent overwrites it with the gallery's
     * value.
     */
    private int            mPageSize  = 3;
    /**
     * True while the last page came back full; passed to the adapter to keep or drop the load-more
     * footer.
     */
    private boolean        hasMore    = true;
    /**
     * Shared by reference with the adapter and the span lookup, so changes to this list are what
     * the grid shows.
     */
    private List<MomentModel> mData = new ArrayList<>();
    private MyAdapter         mAdapter;

    public static MomentFragmentNew getInstance(StoreModel model) {
        // Fails fast through a JUnit assertion when no store is given.
        Assert.assertNotNull(model);
        MomentFragmentNew fragment = new MomentFragmentNew();
        fragment.mStoreModel = model;
        return fragment;
    }

    @OnClick({R.id.btn_capture})
    public void onClick(View view) {
        switch (view.getId()) {
        case (R.id.btn_capture): {
            PLShortVideoRecordActivity.startActivity(ct);
            break;
        }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_moment_new;
    }

    @Override
    protected void initCreat() {
        GridLayoutManager layoutManager = new GridLayoutManager(ct, 2);
        // Each item takes one of the two columns, and any position past the data (the load-more
        // footer) spans both. For example, with 3 moments, positions 0-2 span 1 and position 3
        // spans 2.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < mData.size()) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        recycler_view.setLayoutManager(layoutManager);
        // Custom load-more is on, so the adapter calls onLoadMore when the footer is reached.
        recycler_view.setAdapter(mAdapter = new MyAdapter(recycler_view, mData, true));
    }

    public void setStoreModel(StoreModel model) {
        mStoreModel = model;
        // Restarts from the first page; the old items stay until that page arrives, when the
        // success path clears them.
        mPageIndex = 1;
        mIsNeedLoad = true;
        lazyLoad();
    }

    @Override
    public void loadData() {
        load1();
    }

    private void load1() {
        // Hides the empty-state container before every request; it is shown again only when the
        // first page comes back empty.
        container_empty_moment.setVisibility(View.GONE);
        empty_data_view.onStartLoad();
        int storeId = getUserIds();
        MomentPresenter.getVIPMomentList(storeId, mPageIndex, mPageSize, new SimpleResponseCallback<LzyResponse<List<MomentModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<MomentModel>> response) {
                // The reply may arrive after the fragment has been removed, and its views are then
                // left untouched.
                if (isDetached() || !isAdded()) {
                    return;
                }
                // Only the first page replaces the list, so a reload drops stale items while later
                // pages append.
                if (mPageIndex == 1) {
                    mData.clear();
                    int size = response.Data.size();
                    if (size == 0) {
                        container_empty_moment.setVisibility(View.VISIBLE);
                    }
                }
                mData.addAll(response.Data);
                mPageIndex++;
                // A full page means more may follow. With mPageSize 3, a reply of 3 keeps the
                // footer loading and a reply of 2 ends it.
                hasMore = response.Data.size() == mPageSize;
                mAdapter.setLoadMoreCompleted(hasMore, false);
            }

            @Override
            public void onFilure(String msg) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                BamToast.show(msg);
                // On the first page there is nothing else to show, so the empty view reports the
                // failure; later pages only mark the footer as failed.
                if (mPageIndex == 1) {
                    empty_data_view.onLoadFailed();
                }
                mAdapter.setLoadMoreFailed();
            }
        });
    }

    @Override
    protected void onEvent(BaseEvent event) {
        super.onEvent(event);
        if (event instanceof MomentGalleryDataEvent) {
            MomentGalleryDataEvent _event = (MomentGalleryDataEvent) event;
            // The receiver works once: it is dropped as soon as the gallery reports and is
            // registered again on the next cover tap.
            this.unregisterReceiver();
            // Adopts the gallery's list only when it grew, meaning the gallery loaded further
            // pages. Its paging state then replaces this fragment's so the grid continues from
            // there.
            if (_event.mData.size() > mData.size()) {
                mData.clear();
                mData.addAll(_event.mData);
                mPageIndex = _event.mPageIndex;
                mPageSize = _event.mPageSize;
                hasMore = _event.hasMore;
                mAdapter.setLoadMoreCompleted(hasMore, false);
            }
        }
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<MomentModel> implements View.OnClickListener {
        HGSquaredImageView iv_cover   = (HGSquaredImageView) $(R.id.iv_cover);
        TextView           tv_like_num = (TextView) $(R.id.tv_like_num);

        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_moment_new);

            iv_cover.setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            iv_cover.loadNetworkImage(item.getStoreMomentThumbPath());
            tv_like_num.setText(String.valueOf(item.getLikeCount()));
        }

        @Override
        public void onClick(View v) {
            // Registers before starting the gallery so its MomentGalleryDataEvent reaches onEvent.
            registerReceiver();
            // The list, tapped position and paging state go to the gallery so it can page on its
            // own.
            MomentGalleryActivity.startActivity(ct, null, mData, position, mPageIndex, mPageSize, hasMore);
        }
    }

    private class MyAdapter extends LoadMoreRecyclerViewAdapter<MomentModel> {

        public MyAdapter(ViewGroup parent, List<MomentModel> data, boolean openCustomLoadMore) {
            super(parent, data, openCustomLoadMore);
            setHasStableIds(true);
        }

        @Override
        public long getItemId(int position) {
            // Stable ids come from the moment id for data rows; the footer row falls back to the
            // adapter's default id.
            if (position < mData.size()) {
                return mData.get(position).getMoment_id();
            } else {
                return super.getItemId(position);
            }
        }

        @Override
        public void onLoadMore() {
            // Requests mPageIndex, which already points to the next page.
            load1();
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<MomentModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }
}
