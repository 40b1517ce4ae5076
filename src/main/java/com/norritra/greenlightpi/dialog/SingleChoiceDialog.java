/*
 * Shows a list of strings in a dialog. Tapping a row passes the string and its position to the
 * listener and then closes the dialog. Both constructors copy the given items into mData. initData
 * binds the views with ButterKnife and attaches an adapter over that list.
 */
package com.norritra.greenlightpi.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;

/**
 * <p>描述：单项选择弹出框</p>
 */

public class SingleChoiceDialog extends BaseDialog {

    /**
     * The items are copied into the dialog's own list, so later changes to the caller's list or
     * array do not show in the dialog.
     */
    public SingleChoiceDialog(@NonNull Context context, List<String> data, OnItemChoiceListener listener) {
        super(context);
        mData.addAll(data);
        mListener = listener;
    }

    public SingleChoiceDialog(@NonNull Context context, String[] strArray, OnItemChoiceListener listener) {
        super(context);
        Collections.addAll(mData, strArray);
        mListener = listener;
    }

    @BindView(R.id.recycler_view) RecyclerView recycler_view;

    private List<String> mData = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_single_choice;
    }

    @Override
    protected void initData() {
        // recycler_view is only set by this bind call, so binding has to come before the lines
        // that use it.
        ButterKnife.bind(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(new MyAdapter(mData));
    }

    private class MyAdapter extends BaseRecyclerViewAdapter<String> {
        public MyAdapter(@NonNull List<String> data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<String> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<String> implements View.OnClickListener {
        TextView tv_text;
        View divider_line;

        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_single_choice);
            tv_text = $(R.id.tv_text);
            divider_line = $(R.id.divider_line);
            $(R.id.container_of_content).setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            tv_text.setText(item);
            // The divider is hidden on the last row, so it appears only between rows.
            divider_line.setVisibility(isLastItem() ? View.GONE : View.VISIBLE);
        }

        /**
         * The dialog closes on every tap, with or without a listener.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemChoice(item, position);
            }
            dismiss();
        }
    }

    private OnItemChoiceListener mListener;

    public interface OnItemChoiceListener {
        void onItemChoice(String item, int position);
    }
}
