/*
 * Shows a vertical list of audio lessons under one header row, highlighting the lesson whose file
 * path matches the current selection and marking locked lessons. setData rebuilds the rows with
 * the header first, stores the selection and the click listener, then refreshes the adapter;
 * setCurrentSelected only changes the selection and refreshes. Every lesson row's click goes
 * through one shared listener, which finds its holder through the row's tag, blocks locked lessons
 * with a toast, and reports the lesson to the caller with the header removed from the index.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.ConsumptionDetailsBean;
import com.norritra.greenlightpi.utils.BamToast;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;

public class AudioLessonMenuView extends FrameLayout {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_ITEM = 1;


    private MyAdapter mAdapter;
    private List<MyData> mData = new ArrayList<>();

    public AudioLessonMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.recycler_view, this, true);
        ButterKnife.bind(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyAdapter(mData);
        recycler_view.setAdapter(mAdapter);
    }

    /**
     * Path of the file now playing, compared with each lesson's file path when rows are bound;
     * null means no row is highlighted.
     */
    private String mCurrentSelected;
    private OnItemClickListener mListener;

    /**
     * list must not be null, since the for-each loop would throw; an empty list leaves only the
     * header row.
     */
    public void setData(List<ConsumptionDetailsBean> list, String selectedUrl, OnItemClickListener l) {
        mCurrentSelected = selectedUrl;

        mData.clear();
        mData.add(new MyData());
        for (ConsumptionDetailsBean item : list) {
            mData.add(new MyData(item));
        }

        mListener = l;
        mAdapter.notifyDataSetChanged();
    }

    public void setCurrentSelected(String url) {
        mCurrentSelected = url;
        mAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetchanged(){
        mAdapter.notifyDataSetChanged();
    }

    /**
     * One row of the list: the no-argument form is the header and carries no lesson, while the
     * other form wraps one lesson.
     */
    private class MyData {
        private ConsumptionDetailsBean item;
        private int viewType;

        MyData() {
            viewType = VIEW_TYPE_HEADER;
        }

        MyData(ConsumptionDetailsBean item) {
            this.item = item;
            viewType = VIEW_TYPE_ITEM;
        }
    }

    private class MyAdapter extends BaseRecyclerViewAdapter<MyData> {

        MyAdapter(List<MyData> list) {
            super(list);
        }

        @Override
        public int getViewType(int position) {
            return getItem(position).viewType;
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<MyData> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_HEADER) {
                return new MyHeaderViewHolder(parent);
            } else if (viewType == VIEW_TYPE_ITEM) {
                return new MyItemViewHolder(parent);
            }
            // Any type other than the two above fails with an exception rather than returning a
            // null holder.
            throw new InvalidParameterException("Unsupported view type");
        }

    }

    private class MyHeaderViewHolder extends BaseRecyclerViewViewHolder<MyData> {

        MyHeaderViewHolder(ViewGroup parent) {
            super(parent, R.layout.data_right_top);
        }

        @Override
        protected void refreshViews() {

        }
    }

    private class MyItemViewHolder extends BaseRecyclerViewViewHolder<MyData> {

        View container_item = $(R.id.container_item);
        ImageView iv_play_status = (ImageView) $(R.id.iv_play_status);
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView tv_time = (TextView) $(R.id.tv_time);
        TextView tv_info = (TextView) $(R.id.tv_info);

        ImageView img_lock = (ImageView) $(R.id.img_lock);

        /**
         * The holder is stored as the row's tag so the shared click listener can get back to the
         * bound row and its position.
         */
        MyItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.data_right_content);
            container_item.setOnClickListener(mOnItemClickListener);
            container_item.setTag(this);
        }

        @Override
        protected void refreshViews() {
            tv_title.setText(item.item.getTitle());

            // Duration is split into minutes and seconds, each padded to two digits, so 125 shows
            // as 02:05 and 600 as 10:00.
            int duration = item.item.getDuration();
            int minutes = duration / 60;
            int seconds = duration % 60;
            tv_time.setText(String.format(Locale.getDefault(), "%s:%s", addZeroPrefix(minutes), addZeroPrefix(seconds)));

            // The lesson number uses the holder position, which is one more than the index the
            // click listener passes on, because the header sits before the lessons.
            tv_info.setText(String.format(Locale.getDefault(), "第%s课", addZeroPrefix(position)));
            // Highlighting needs a selection, a lesson file and an exact path match; if any is
            // null, the row keeps its normal colours and play icon.
            if (mCurrentSelected != null && item.item.getFile() != null && mCurrentSelected.equals(item.item.getFile().getPath())) {
                iv_play_status.setImageResource(R.drawable.ic_audio_playing);
                tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                tv_info.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
            } else {
                iv_play_status.setImageResource(R.mipmap.otherdata_play);
                tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_333));
                tv_info.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_999));
            }

            img_lock.setVisibility(item.item.getIsLock() == 1 ? VISIBLE : GONE);
        }

        /**
         * Pads single-digit values with a leading zero, so 7 becomes 07; values of 10 and up,
         * including three digits, are unchanged.
         */
        private String addZeroPrefix(int num) {
            if (num < 10) {
                return "0" + num;
            }
            return String.valueOf(num);
        }

    }

    /**
     * Only lesson rows register this listener, so the tag is always a MyItemViewHolder and
     * data.item is a lesson.
     */
    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MyItemViewHolder holder = (MyItemViewHolder) view.getTag();
            MyData data = holder.item;
            // Locked lessons stop here with a toast and never reach the caller's listener.
            if (data.item.getIsLock() == 1) {
                BamToast.show("课程暂未开放，敬请期待");
                return;
            }
            if (mListener != null) {
                // the header occupies the first adapter position
                mListener.onItemClick(holder.position - 1, data.item);
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(int position, ConsumptionDetailsBean item);
    }

}
