/*
 * Places header and footer views before and after a data list in a RecyclerView. Each added header
 * or footer gets its own negative view type and is kept in three places: an ordered list, a
 * visible list and a lookup by type. Positions run as visible headers, then data items, then
 * visible footers, and getItemViewType, onBindViewHolder and getItemCount all follow that layout.
 * Subclasses supply item types of zero or above through getViewType and build item holders in
 * onCreateItemViewHolder.
 */
package org.hg.library.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter {

    /**
     * Every header in the order added; each one's visible flag decides whether it also sits in
     * mVisibleHeaderViews, which is what positions are counted from.
     */
    private List<HeaderOrFooter> mHeaderViews = new ArrayList<>();
    private List<HeaderOrFooter> mVisibleHeaderViews = new ArrayList<>();
    private List<HeaderOrFooter> mFooterViews = new ArrayList<>();
    private List<HeaderOrFooter> mVisibleFooterViews = new ArrayList<>();
    /**
     * Maps each negative view type to its header or footer so onCreateViewHolder can find it.
     */
    private SparseArray<HeaderOrFooter> mHeaderOrFooter = new SparseArray<>();
    /**
     * Next view type to hand out, shared by headers and footers and decremented on each add, so
     * the first gets -1 and the next -2.
     */
    private int mHeaderOrFooterViewType = -1;
    private int mCount;

    protected List<T> mData;

    public BaseRecyclerViewAdapter(@NonNull List<T> data) {
        mData = data;
    }

    public void addHeader(View headerView) {
        addHeader(new HeaderOrFooterViewHolder(headerView));
    }

    public void addHeader(HeaderOrFooterViewHolder holder) {
        HeaderOrFooter headerOrFooter = new HeaderOrFooter(holder, mHeaderOrFooterViewType--);
        mHeaderOrFooter.put(headerOrFooter.viewType, headerOrFooter);
        mHeaderViews.add(headerOrFooter);
        mVisibleHeaderViews.add(headerOrFooter);
        notifyDataSetChanged();
    }

    public void setHeaderVisible(HeaderOrFooterViewHolder holder, boolean visible) {
        // Rebuilds the visible list in add order, so a header shown again returns to its original
        // place; holders match by identity, and an unknown holder changes no flag.
        mVisibleHeaderViews.clear();
        for (HeaderOrFooter header : mHeaderViews) {
            if (header.holder == holder) {
                header.visible = visible;
            }
            if (header.visible) {
                mVisibleHeaderViews.add(header);
            }
        }
        notifyDataSetChanged();
    }

    public void addFooter(View footerView) {
        addFooter(new HeaderOrFooterViewHolder(footerView));
    }

    public void addFooter(HeaderOrFooterViewHolder holder) {
        HeaderOrFooter headerOrFooter = new HeaderOrFooter(holder, mHeaderOrFooterViewType--);
        mHeaderOrFooter.put(headerOrFooter.viewType, headerOrFooter);
        mFooterViews.add(headerOrFooter);
        mVisibleFooterViews.add(headerOrFooter);
        notifyDataSetChanged();
    }

    public void setFooterVisible(HeaderOrFooterViewHolder holder, boolean visible) {
        mVisibleFooterViews.clear();
        for (HeaderOrFooter hotf : mFooterViews) {
            if (hotf.holder == holder) {
                hotf.visible = visible;
            }
            if (hotf.visible) {
                mVisibleFooterViews.add(hotf);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < mVisibleHeaderViews.size()) {
            return mVisibleHeaderViews.get(position).viewType;
        } else {
            // Example: two visible headers, five items and one footer give headers at 0–1, items
            // 0–4 at 2–6 and the footer at 7; position 8 falls through to the exception.
            if (position - mVisibleHeaderViews.size() < mData.size()) {
                int type = getViewType(position - mVisibleHeaderViews.size());
                // Negative types would collide with header and footer types.
                if (type < 0) {
                    throw new InvalidParameterException("ViewType can not be : " + type);
                }
                return type;
            } else {
                if (position - mVisibleHeaderViews.size() - mData.size() < mVisibleFooterViews.size()) {
                    return mVisibleFooterViews.get(position - mVisibleHeaderViews.size() - mData.size()).viewType;
                }
            }
        }
        throw new InvalidParameterException("position:" + position + " headerSize:" + mVisibleHeaderViews.size() + " itemSize:" + mData.size() + " footerSize:" + mVisibleFooterViews.size());
    }

    /**
     * Defaults to RecyclerView.Adapter's type 0, a single item type; overrides must stay at zero
     * or above.
     */
    public int getViewType(int position) {
        return super.getItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType < 0) {
            // Returns the holder given when the header or footer was added, rather than inflating
            // a new one.
            HeaderOrFooter headerOrFooter = mHeaderOrFooter.get(viewType);
            if (headerOrFooter == null) {
                throw new InvalidParameterException("onCreateViewHolder Wrong ViewType:" + viewType);
            }
            return headerOrFooter.holder;
        } else {
            return onCreateItemViewHolder(parent, viewType);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderOrFooterViewHolder) {
            ((HeaderOrFooterViewHolder) holder).refreshViews();
        } else if (holder instanceof BaseRecyclerViewViewHolder) {
            // Subtracts the visible header count so the holder gets a data index, not an adapter
            // position.
            int index = position - mVisibleHeaderViews.size();
            ((BaseRecyclerViewViewHolder<T>) holder).onBind(index, getItem(index), getDataCount());
        }
    }

    @Override
    public final int getItemCount() {
        mCount = mVisibleHeaderViews.size() + getDataCount() + mVisibleFooterViews.size();
        return mCount;
    }

    public final int getDataCount() {
        return mData == null ? 0 : mData.size();
    }

    public final T getItem(int index) {
        if (mData == null || index < 0 || index >= getDataCount()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return mData.get(index);
    }

    @NonNull
    public abstract BaseRecyclerViewViewHolder<T> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * Pairs a header or footer holder with its view type and a visible flag that starts true.
     */
    private class HeaderOrFooter {
        private HeaderOrFooterViewHolder holder;
        private int viewType;
        private boolean visible = true;

        public HeaderOrFooter(HeaderOrFooterViewHolder holder, int viewType) {
            this.holder = holder;
            this.viewType = viewType;
        }
    }
}
