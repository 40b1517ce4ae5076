/*
 * Shows a lesson's chapters as a RecyclerView list: one header row followed by one row per
 * ConsumptionDetailsBean, held in mData, on which the adapter is built. setData replaces the rows,
 * stores the selected chapter and the listener, and refreshes the adapter. Item rows color their
 * title and status text from the chapter's progress label, and the selected chapter overrides
 * both. Tapping an item row makes it the selection, redraws all rows and notifies the listener.
 */
package com.norritra.greenlightpi.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.ConsumptionDetailsBean;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;

/**
 * Description:章节目录
 */
public class LessonMenuView extends FrameLayout {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    public LessonMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // init runs after the field initializers, so mData and mOnItemClickListener already exist
        // although they are declared further down.
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.recycler_view, this, true);

        ButterKnife.bind(this);

        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built on mData, which setData refills in place before notifying it.
        recycler_view.setAdapter(mAdapter = new MyAdapter(mData));
    }

    /**
     * 设置标题、章节数据、默认选中的数据和选中监听
     */
    public void setData(String header, List<ConsumptionDetailsBean> datas, ConsumptionDetailsBean currentSelected, OnSelectedChangedListener onSelectedChangedListener) {
        mOnSelectedChangedListener = onSelectedChangedListener;

        mCurrentSelected = currentSelected;
        // After setData, row 0 is the header, so chapter k in datas sits at adapter position k+1.
        mData.clear();
        mData.add(new MyData(header));
        for (ConsumptionDetailsBean item : datas) {
            mData.add(new MyData(item));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 通知单独选中数据改变
     */
    public void setCurrentSelected(ConsumptionDetailsBean currentSelected) {
        // Selection is matched by reference, so the object passed must be one of those given to
        // setData for a row to be highlighted.
        mCurrentSelected = currentSelected;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新提示数据改变
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    private MyAdapter mAdapter;
    private ConsumptionDetailsBean mCurrentSelected;
    private OnSelectedChangedListener mOnSelectedChangedListener;

    private List<MyData> mData = new ArrayList<>();

    /**
     * One row entry: either a header text or a chapter, tagged with the view type the adapter
     * reports for it.
     */
    private class MyData {
        private String headerObj;
        private ConsumptionDetailsBean itemObj;
        private int viewType;

        MyData(String header) {
            viewType = TYPE_HEADER;
            headerObj = header;
        }

        MyData(ConsumptionDetailsBean item) {
            viewType = TYPE_ITEM;
            itemObj = item;
        }
    }

    private final int TYPE_HEADER = 0, TYPE_ITEM = 1;

    private class MyAdapter extends BaseRecyclerViewAdapter<MyData> {

        MyAdapter(List<MyData> data) {
            super(data);
        }

        @Override
        public int getViewType(int position) {
            // The stored viewType decides which holder onCreateItemViewHolder builds for the row.
            return super.getItem(position).viewType;
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<MyData> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER: {
                    return new MyMenuHeaderViewHolder(parent);
                }

                case TYPE_ITEM: {
                    return new MyMenuItemViewHolder(parent);
                }

                default:
                    throw new InvalidParameterException("Invalid view type");
            }
        }
    }

    private class MyMenuItemViewHolder extends BaseRecyclerViewViewHolder<MyData> {
        ViewGroup rel_all = (ViewGroup) $(R.id.rel_all);
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView statu = (TextView) $(R.id.statu);

        MyMenuItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.play_catalogue_item);

            // The holder is stored as the row's tag so the shared click listener can find which
            // chapter was tapped.
            rel_all.setOnClickListener(mOnItemClickListener);
            rel_all.setTag(this);
        }

        @Override
        protected void refreshViews() {
            tv_title.setText(item.itemObj.getTitle());
            statu.setText(item.itemObj.getProgressShow());
            // Colors depend on the progress label; a label matching none of the three cases keeps
            // the text set above and whatever colors the row already had.
            switch (item.itemObj.getProgressShow()) {
                case "已学完":
                    tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_999));
                    statu.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_999));
                    break;
                case "开始学习":
                    tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_333));
                    statu.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                    break;
                case "正在学习":
                    tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_333));
                    statu.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                    // Replaces the label with a percentage: progress 0.456 gives (int) 45.6 = 45,
                    // and the text shows 45 followed by a percent sign.
                    statu.setText(String.format(Locale.getDefault(), "已学%d%%", (int)(item.itemObj.getProgress() * 100.0)));
                    break;
            }

            // The selected chapter overrides the progress styling with the main color and shows
            // the same label as the third case.
            if (mCurrentSelected == item.itemObj) {
                tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                statu.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));

                statu.setText("正在学习");
            }
        }
    }

    private class MyMenuHeaderViewHolder extends BaseRecyclerViewViewHolder<MyData> {
        TextView tv_title = (TextView) $(R.id.tv_title);

        MyMenuHeaderViewHolder(ViewGroup parent) {
            super(parent, R.layout.play_catalogue);
        }

        @Override
        protected void refreshViews() {
            tv_title.setText(item.headerObj);
        }
    }

    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only item rows get this listener, so the tag is always a MyMenuItemViewHolder.
            MyMenuItemViewHolder holder = (MyMenuItemViewHolder) view.getTag();

            switch (view.getId()) {
                case R.id.rel_all: {
                    mCurrentSelected = holder.item.itemObj;
                    // All rows are redrawn so the old selection loses its highlight before the
                    // listener hears of the new one.
                    mAdapter.notifyDataSetChanged();
                    if (mOnSelectedChangedListener != null) {
                        mOnSelectedChangedListener.onSelectedChanged(mCurrentSelected);
                    }
                    break;
                }
            }
        }
    };

    public interface OnSelectedChangedListener {
        void onSelectedChanged(ConsumptionDetailsBean selected);
    }
}
