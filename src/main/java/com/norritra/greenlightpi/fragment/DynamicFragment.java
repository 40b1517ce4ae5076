/*
 * Shows a list of posts filtered by type, while the owner does the fetching through MyListener.
 * newInstance stores the type, the flag and the listener. loadData asks for a reload until
 * onStartReload marks the first load as started, and the adapter's load-more hook asks for the
 * next page. The owner reports back through onStartLoadMore, onLoadCompleted or onLoadFailed, and
 * onLoadCompleted rebuilds the list from the data it receives. The tv_none text shows whenever the
 * filtered list is empty.
 */
package com.norritra.greenlightpi.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.DynamicAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.model.DynamicModel;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment {
    public static final byte TYPE_ALL             = 1;
    public static final byte TYPE_TEXT_PICTURE    = 2;
    public static final byte TYPE_VIDEO           = 3;
    @BindView(R.id.recyclerView)
    RecyclerView      recyclerView;
    @BindView(R.id.tv_none)
    TextView          tv_none;
    /**
     * One of the three TYPE_ constants; TYPE_ALL unless newInstance supplies another.
     */
    private int       mDynamicType                =TYPE_ALL;
    /**
     * The same list object is given to the adapter in initCreat and refilled in place by
     * onLoadCompleted.
     */
    private List<Object> list                       =new ArrayList<>();
    private DynamicAdapter adapter;
    private MyListener     mListener;
    /**
     * Set only by onStartReload; once it is true, loadData no longer triggers a reload.
     */
    private boolean        mFirstLoaded;
    private boolean        isHe;

    /**
     * The values are set directly on the new instance before it is returned.
     */
    public static DynamicFragment newInstance(int dynamicType, boolean isHe, MyListener listener) {
        DynamicFragment dynamicFragment = new DynamicFragment();
        dynamicFragment.mDynamicType = dynamicType;
        dynamicFragment.isHe=isHe;
        dynamicFragment.mListener = listener;
        return dynamicFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initCreat() {
        recyclerView.setLayoutManager(new LinearLayoutManager(ct));
        recyclerView.setAdapter(adapter = new DynamicAdapter(ct, recyclerView, list,isHe) {
            @Override
            public void onLoadMore() {
                DynamicFragment.this.loadMore();
            }
        });
        // onLoadCompleted can run before the views exist, so initCreat sets the empty text and the
        // no-more footer from whatever list has already arrived.
        if (list.size()==0) {
            tv_none.setVisibility(View.VISIBLE);
        } else {
            tv_none.setVisibility(View.GONE);
        }
        adapter.setDisplayNoMore(list.size() > 0);
    }

    @Override
    public void loadData() {
        // Only the first visible load asks the owner for data; later reloads are left to the
        // owner.
        if (!mFirstLoaded) {
            reload();
        }
    }

    private void reload() {
        if (mListener != null) {
            mListener.onReload();
        }
    }

    private void loadMore() {
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    public void onStartReload() {
        mFirstLoaded = true;
    }

    public void onStartLoadMore() {
        if (adapter != null) {
            adapter.setLoading();
        }
    }

    /**
     * Clears the list and refills it from mList, so each call must pass the complete data set.
     * With five entries (two "pictext", three "video") the types show 5, 2 and 3 entries. Entries
     * of other content types appear only under TYPE_ALL.
     */
    public void onLoadCompleted(List<DynamicModel> mList, boolean hasMore) {
        list.clear();
        switch (mDynamicType) {
            case TYPE_ALL:
                list.addAll(mList);
                break;
            case TYPE_TEXT_PICTURE:
                for (DynamicModel dynamicModel : mList) {
                    if ("pictext".equals(dynamicModel.getContentType())) {
                        list.add(dynamicModel);
                    }
                }
                break;
            case TYPE_VIDEO:
                for (DynamicModel dynamicModel : mList) {
                    if ("video".equals(dynamicModel.getContentType())) {
                        list.add(dynamicModel);
                    }
                }
                break;
        }
        // The adapter and view may still be null if data arrives before initCreat.
        if (adapter != null) {
            adapter.setLoadMoreCompleted(hasMore, list.size() > 0);
        }
        if (tv_none != null) {
            if (list.size()==0) {
                tv_none.setVisibility(View.VISIBLE);
            } else {
                tv_none.setVisibility(View.GONE);
            }
        }
    }

    public void onLoadFailed() {
        if (adapter != null) {
            adapter.setLoadMoreFailed();
        }
    }

    /**
     * Implemented by the owner, which fetches pages and reports back through the public on*
     * methods.
     */
    public interface MyListener {
        public void onReload();

        public void onLoadMore();
    }

}
