/*
 * Shows a full-screen popup, anchored at the bottom, that lists the lessons of an FInstructorModel
 * in a RecyclerView and highlights the row whose file path matches the track now playing. The
 * constructor stores the model and current path, then builds and shows the inner PopupWindowView
 * at once. Tapping a row that is unlocked and playable calls VoiceActivity.playNewSong with that
 * row's position and closes the popup. The playback callbacks update the shared
 * mCurrentPlayingPath and redraw the list while it is visible, because each view holder reads that
 * field whenever it binds.
 */
package com.norritra.greenlightpi.utils.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.VoiceActivity;
import com.norritra.greenlightpi.model.ConsumptionDetailsBean;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;

public class PopuwindowCatalogueUtils {
    private Context mcontext;
    private PopupWindowView popupWindowView; // 点击弹出界

    private Activity activity;
    /**
     * Path of the lesson file currently playing, or null when nothing plays. Each row reads it at
     * bind time to choose its colours.
     */
    private String mCurrentPlayingPath;

    public PopuwindowCatalogueUtils(VoiceActivity context, View pager, Activity activity, FInstructorModel fInstructorDetailModel, String mCurrentPlayingPath) {
        this.mCurrentPlayingPath = mCurrentPlayingPath;
        this.activity = activity;
        mcontext = context;
        // Must be assigned before the popup is built, because the PopupWindowView constructor
        // reads this model to fill the list.
        this.fInstructorDetailModel = fInstructorDetailModel;
        popupWindowView = new PopupWindowView(context);

        popupWindowView.show(pager);
    }

    FInstructorModel fInstructorDetailModel;

    /**
     * Holds its own PopupWindow in the popupWindow field, and show and closePop act on that field.
     * The list data, adapter and row click listener also live here.
     */
    private class PopupWindowView extends PopupWindow {
        private PopupWindow popupWindow = null;
        private VoiceActivity activity;
        private MyAdapter mAdapter;

        public PopupWindowView(VoiceActivity context) {
            this.activity = context;
            View view = LayoutInflater.from(context).inflate(R.layout.pop_buttom_play, null);
            // Both dimensions are MATCH_PARENT, so the window covers the whole screen. The
            // ColorDrawable(0) background is fully transparent, so only the inflated layout is
            // visible.
            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePop();
                }
            };
            // The blank area and the close icon share one listener, so tapping either one
            // dismisses the popup.
            view.findViewById(R.id.view_space).setOnClickListener(onClickListener);
            view.findViewById(R.id.iv_close).setOnClickListener(onClickListener);
            // mData is already an empty list here because field initializers run before the
            // constructor body. Each consumption detail becomes one row, in the model's order.
            for (ConsumptionDetailsBean free : fInstructorDetailModel.getConsumptionDetails()) {
                mData.add(new MyData(free));
            }
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            mAdapter = new MyAdapter(mData);
            recyclerView.setAdapter(mAdapter);
            // Returns true for every key event that reaches the root view, so none of them is
            // passed on.
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    int action = event.getAction();
                    return true;
                }
            });

        }

        public void show(View anchor) {
            // Skips the call while the popup is already showing, so a repeated show does nothing.
            if (popupWindow != null && !popupWindow.isShowing()) {
                popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }
        }

        private List<MyData> mData = new ArrayList<>();

        private class MyData {
            private ConsumptionDetailsBean bean;

            MyData(ConsumptionDetailsBean bean) {
                this.bean = bean;
            }
        }

        private class MyAdapter extends BaseRecyclerViewAdapter<MyData> {
            MyAdapter(List<MyData> data) {
                super(data);
            }

            @NonNull
            @Override
            public BaseRecyclerViewViewHolder<MyData> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MyViewHolder(parent);
            }
        }

        private class MyViewHolder extends BaseRecyclerViewViewHolder<MyData> {

            ImageView img_lock;
            ViewGroup rel_all;
            TextView tv_title;
            TextView tv_time;
            TextView tv_class;

            MyViewHolder(@NonNull ViewGroup parent) {
                super(parent, R.layout.play_item);
                img_lock = (ImageView) $(R.id.img_lock);
                rel_all = (ViewGroup) $(R.id.rel_all);
                tv_title = (TextView) $(R.id.tv_title);
                tv_time = (TextView) $(R.id.tv_time);
                tv_class = (TextView) $(R.id.tv_class);
                // One listener serves all rows. The tag set on the next line lets it recover which
                // holder was tapped.
                rel_all.setOnClickListener(mOnItemClickListener);
                rel_all.setTag(this);
            }

            @Override
            protected void refreshViews() {
                tv_title.setText(item.bean.getTitle());
                tv_time.setText(DateTimeUtil.secondsToMSStr(item.bean.getDuration()));
                // The lesson label uses the position plus one; for example, position 0 passes 1 to
                // DateTimeUtil.addZero.
                tv_class.setText(String.format("第%s课", DateTimeUtil.addZero((position + 1))));


                // Highlights a row only when both paths are non-null and equal. After a pause or
                // stop the path is null, so every row takes the grey colours.
                if (mCurrentPlayingPath!=null && item.bean.getFile()!=null && mCurrentPlayingPath.equals(item.bean.getFile().getPath())) {
                    int color = ContextCompat.getColor(itemView.getContext(), R.color.main_color);
                    tv_title.setTextColor(color);
                    tv_time.setTextColor(color);
                    tv_class.setTextColor(color);
                } else {
                    int color1 = ContextCompat.getColor(itemView.getContext(), R.color.tv_999);
                    int color2 = ContextCompat.getColor(itemView.getContext(), R.color.tv_64);
                    tv_title.setTextColor(color2);
                    tv_time.setTextColor(color1);
                    tv_class.setTextColor(color1);
                }
                // Any value other than 1 hides the lock icon.
                img_lock.setVisibility(item.bean.getIsLock() == 1 ? View.VISIBLE : View.GONE);

            }
        }

        private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyViewHolder holder = (MyViewHolder) v.getTag();
                // The checks run in order. A locked lesson only shows a toast, and a lesson of an
                // unpurchased course whose type is not "free" asks for payment. Only when both
                // checks pass does playback switch and the popup close.
                if (holder.item.bean.getIsLock() == 1) {
                    BamToast.show("课程暂未开放，敬请期待");
                    return;
                }
                if (fInstructorDetailModel.getIsPurchase() == 0 && !fInstructorDetailModel.getConsumptionType().equals("free")) {
                    ToastUtils.showShort(R.string.pay_listener);
                    return;
                }
                // Passes the holder's position, the same index used for the lesson label. It
                // matches the row's index in mData, which follows the order of the model's
                // consumption details.
                activity.playNewSong(holder.position);
                closePop();


            }
        };


        void closePop() {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }


    }

    /**
     * Starting playback on a path makes the matching row the highlighted one.
     */
    public void onStartPlaying(String path) {
        changeCurrentPlayingPath(path);
    }

    /**
     * Pause and stop both clear the path, so no row stays highlighted; their path argument is not
     * used.
     */
    public void onPausePlaying(String path) {
        changeCurrentPlayingPath(null);
    }

    public void onStopPlaying(String path) {
        changeCurrentPlayingPath(null);
    }

    private void changeCurrentPlayingPath(String path) {
        // Only a real change triggers a redraw, so repeating the same path, or null after null,
        // does nothing. The list is refreshed only while the popup is showing; otherwise the new
        // value is picked up the next time rows bind.
        if (!equal(path, mCurrentPlayingPath)) {
            mCurrentPlayingPath = path;
            // the inner popup is the one actually shown
            if (popupWindowView != null && popupWindowView.popupWindow != null && popupWindowView.popupWindow.isShowing()){
                popupWindowView.mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Null-safe comparison: two nulls are equal, and null against a non-null string is not.
     */
    private boolean equal(String p1, String p2) {
        if (p1 == null) {
            return p2 == null;
        } else {
            return p1.equals(p2);
        }
    }

}
