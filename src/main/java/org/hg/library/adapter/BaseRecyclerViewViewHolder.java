/*
 * Base holder for data rows: it inflates a layout into the parent without attaching it and keeps
 * the parent's context. From the adapter's onBind call it receives the data index, the item and
 * the total data count, then runs the subclass's refreshViews.
 */
package org.hg.library.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRecyclerViewViewHolder<T> extends RecyclerView.ViewHolder {

    public int position;
    public T item;
    public int count;
    public Context mContext;

    public BaseRecyclerViewViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutResid) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResid, parent, false));
        mContext = parent.getContext();
    }

    protected Context getContext() {
        return mContext;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    /**
     * Stores the values first so refreshViews, isFirstItem and isLastItem see the current row.
     */
    public void onBind(int position, @Nullable T item, int count) {
        this.position = position;
        this.item = item;
        this.count = count;
        refreshViews();
    }

    protected abstract void refreshViews();

    protected boolean isLastItem() {
        // With count 5 only position 4 is last; with count 0 no position matches.
        return position == count - 1;
    }

    protected boolean isFirstItem() {
        return position == 0;
    }

    protected void setOnClickListenerAndTag(@IdRes int id, View.OnClickListener listener) {
        setOnClickListenerAndTag($(id), listener);
    }

    protected void setOnClickListenerAndTag(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        // The holder itself becomes the tag, so a shared listener can read the clicked row's
        // position and item from view.getTag().
        view.setTag(this);
    }
}
