/*
 * Holder for a header or footer view, either inflated from a layout into the parent without
 * attaching it or wrapping an existing view; the adapter calls refreshViews on each bind, which
 * does nothing unless a subclass overrides it.
 */
package org.hg.library.adapter;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HeaderOrFooterViewHolder extends RecyclerView.ViewHolder {

    public HeaderOrFooterViewHolder(@NonNull ViewGroup parent, int layoutResId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public HeaderOrFooterViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    protected void refreshViews() {
    }
}
