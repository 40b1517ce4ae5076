/*
 * Shows a two-level category picker: a vertical list of top-level categories on the left and a
 * three-column grid of the chosen category's subcategories on the right. The constructor wraps
 * each KindModel as a left item, settles which left category is checked and fills the right list
 * from it, then init attaches both adapters. Tapping a left item changes the checked left id and
 * refills the right list in place. Tapping a right item checks it and reports it to the listener.
 * Both row holders compare their item's id with the checked ids when they bind, so highlighting
 * changes after each notifyDataSetChanged.
 */
package com.norritra.greenlightpi.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.KindModel;

import java.util.ArrayList;
import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.view.HGRoundRectBgFrameLayout;

/**
 * <p>描述：我的语音分类弹出框</p>
 */
public class MyVoiceCategoryPopupWindow extends BasePopupWindow {
    @BindView(R.id.list_province) RecyclerView recycler_view_left;
    @BindView(R.id.recycler_view_right) RecyclerView recycler_view_right;

    private Context mContext;
    /**
     * Each list instance is handed to its adapter in init, and setRightData clears and refills
     * mRightData rather than replacing it, so the adapter keeps seeing the current contents.
     */
    private List<MyLeftData> mLeftData = new ArrayList<>();
    private List<MyRightData> mRightData = new ArrayList<>();
    private MyLeftAdapter mLeftAdapter;
    private MyRightAdapter mRightAdapter;
    /**
     * Both ids are compared with getClassify_id of the rows; a left id of 0 or less given to the
     * constructor means no left category was chosen yet.
     */
    private int mCheckedLeftId, mCheckedRightId;
    private OnClassifyCheckedListener mOnClassifyCheckedListener;

    public MyVoiceCategoryPopupWindow(Activity activity, List<KindModel> classifyList, int checkedLeftId, int checkedRightId,
                                      OnClassifyCheckedListener listener) {
        super(activity, R.layout.pop_my_voice_category);
        mContext = activity;
        mOnClassifyCheckedListener = listener;
        mCheckedLeftId = checkedLeftId;
        mCheckedRightId = checkedRightId;
        // With no left id given, the first entry's id is adopted. For example, with ids 5 and 8
        // and checkedLeftId 0, the id becomes 5 and the right list is filled from category 5. A
        // given id that matches no entry leaves the right list empty.
        for (int i = 0; i < classifyList.size(); i++) {
            KindModel bean = classifyList.get(i);
            mLeftData.add(new MyLeftData(bean));
            if (mCheckedLeftId <= 0) {
                mCheckedLeftId = bean.getClassify_id();
            }
            if (mCheckedLeftId == bean.getClassify_id()) {
                setRightData(bean);
            }
        }
        init();
    }

    /**
     * This method runs once from the constructor before init, while mRightAdapter is still null;
     * that is why the notify call checks for null. Later calls come from left-item clicks.
     */
    private void setRightData(KindModel leftBean) {
        mRightData.clear();
        for (KindModel.ClassifysBeanX bean : leftBean.getClassifys()) {
            mRightData.add(new MyRightData(bean));
        }
        if (mRightAdapter != null) {
            mRightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This method must run after the lists are built, because the adapters take those same list
     * objects.
     */
    private void init() {
        recycler_view_left.setLayoutManager(new LinearLayoutManager(mContext));
        mLeftAdapter = new MyLeftAdapter(mLeftData);
        recycler_view_left.setAdapter(mLeftAdapter);

        recycler_view_right.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRightAdapter = new MyRightAdapter(mRightData);
        recycler_view_right.setAdapter(mRightAdapter);
    }

    private class MyLeftData {
        KindModel bean;

        public MyLeftData(KindModel bean) {
            this.bean = bean;
        }
    }

    private class MyLeftAdapter extends BaseRecyclerViewAdapter<MyLeftData> {

        MyLeftAdapter(@NonNull List<MyLeftData> data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<MyLeftData> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyLeftViewHolder(parent);
        }
    }

    /**
     * Each holder stores itself as the tag of its text view, so the one shared click listener can
     * reach the row's current item from the tapped view.
     */
    private class MyLeftViewHolder extends BaseRecyclerViewViewHolder<MyLeftData> {
        TextView tv_text;

        MyLeftViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_voice_category_left);
            tv_text = $(R.id.tv_text);
            tv_text.setOnClickListener(mOnLeftItemClickListener);
            tv_text.setTag(this);
        }

        @Override
        protected void refreshViews() {
            tv_text.setText(item.bean.getClassifyName());
            // The checked category is shown in bold main_color on white; every other row uses a
            // normal tv_64 text on a transparent background.
            if (item.bean.getClassify_id() == mCheckedLeftId) {
                tv_text.setTypeface(Typeface.DEFAULT_BOLD);
                tv_text.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                tv_text.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                tv_text.setTypeface(Typeface.DEFAULT);
                tv_text.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                tv_text.setTextColor(ContextCompat.getColor(mContext, R.color.tv_64));
            }
        }
    }

    /**
     * The whole left list is refreshed because both the old and the new checked rows change style.
     * mCheckedRightId is not reset, so a subcategory stays highlighted only if its id also appears
     * in the newly loaded right list.
     */
    private View.OnClickListener mOnLeftItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyLeftViewHolder viewHolder = ((MyLeftViewHolder) v.getTag());
            mCheckedLeftId = viewHolder.item.bean.getClassify_id();
            mLeftAdapter.notifyDataSetChanged();

            setRightData(viewHolder.item.bean);
        }
    };

    private class MyRightData {
        KindModel.ClassifysBeanX bean;

        public MyRightData(KindModel.ClassifysBeanX bean) {
            this.bean = bean;
        }
    }

    private class MyRightAdapter extends BaseRecyclerViewAdapter<MyRightData> {

        public MyRightAdapter(@NonNull List<MyRightData> data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<MyRightData> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyRightViewHolder(parent);
        }
    }

    /**
     * As on the left, the holder is the tag of its clickable container so the shared listener can
     * find the row's subcategory.
     */
    private class MyRightViewHolder extends BaseRecyclerViewViewHolder<MyRightData> {
        HGRoundRectBgFrameLayout container_text;
        TextView tv_text;

        MyRightViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_voice_category_right);
            container_text = $(R.id.container_text);
            tv_text = $(R.id.tv_text);
            container_text.setOnClickListener(mOnClickRightItemListener);
            container_text.setTag(this);
        }

        @Override
        protected void refreshViews() {
            tv_text.setText(item.bean.getClassifyName());
            // The checked subcategory gets a main_color fill with white text; the others get a
            // transparent fill with main_color text.
            if (item.bean.getClassify_id() == mCheckedRightId) {
                container_text.setSolidColorResourceId(R.color.main_color);
                tv_text.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                container_text.setSolidColorResourceId(R.color.transparent);
                tv_text.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            }
        }
    }

    /**
     * The popup is not dismissed here; the listener receives the popup itself, along with the
     * current left id and the chosen subcategory, and may close it. With no listener, a tap only
     * moves the highlight.
     */
    private View.OnClickListener mOnClickRightItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyRightViewHolder viewHolder = ((MyRightViewHolder) v.getTag());
            mCheckedRightId = viewHolder.item.bean.getClassify_id();
            mRightAdapter.notifyDataSetChanged();

            if (mOnClassifyCheckedListener != null) {
                mOnClassifyCheckedListener.onCheckClassify(MyVoiceCategoryPopupWindow.this, mCheckedLeftId, viewHolder.item.bean);
            }
        }
    };

    public interface OnClassifyCheckedListener {
        void onCheckClassify(MyVoiceCategoryPopupWindow popupWindow, int leftClassifyId, KindModel.ClassifysBeanX rightBean);
    }
}
