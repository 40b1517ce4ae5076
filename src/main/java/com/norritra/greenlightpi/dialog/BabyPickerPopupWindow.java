/*
 * Shows a drop-down list of babies with a check mark on the one currently stored in Sp, and lets
 * the user switch to another. Picking a different baby stores it as current, publishes
 * CurrentBabyChangedEvent and then calls the overridable onBabyChanged hook. The window closes
 * after any pick, and after Add or Cancel. The Add button appears only while fewer than three
 * babies exist, and it opens BabyEditActivity in add mode.
 */
package com.norritra.greenlightpi.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.BabyEditActivity;
import com.norritra.greenlightpi.event.subevent.CurrentBabyChangedEvent;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.utils.Sp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.view.HGNetworkImageView;

public class BabyPickerPopupWindow extends BasePopupWindow {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.btn_add_baby)
    View btn_add_baby;

    private List<GetBabyInfoModel> mData = new ArrayList<>();
    /**
     * Stays 0 when Sp holds no current baby. In that case, every row is drawn unchecked and any
     * tap counts as a change.
     */
    private int mCurrentBabyId;

    public BabyPickerPopupWindow(Activity context, List<GetBabyInfoModel> data) {
        super(context, R.layout.pop_baby_picker);
        setAnimationStyle(R.style.popwindow_anim_style_dropdown);
        GetBabyInfoModel currentBaby = Sp.getCurrentBaby();
        if (currentBaby != null) {
            mCurrentBabyId = currentBaby.getBaby_id();
        }
        mData.addAll(data);
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view.setAdapter(new MyAdapter(mData));
        // Adding is offered only below three babies. With 2 the button is visible; with 3 or more
        // it is gone.
        btn_add_baby.setVisibility(data.size() < 3 ? View.VISIBLE : View.GONE);
    }

    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyViewHolder holder = (MyViewHolder) v.getTag();
            // Tapping the baby that is already current changes nothing and only closes the window.
            // The order is fixed: store first, then notify listeners, then the subclass hook.
            // Receivers of the event therefore already see the new current baby in Sp.
            if (holder.item.getBaby_id() != mCurrentBabyId) {
                Sp.setCurrentBaby(holder.item);
                new CurrentBabyChangedEvent().publish();
                onBabyChanged(holder.item);
            }
            dismiss();
        }
    };

    private class MyViewHolder extends BaseRecyclerViewViewHolder<GetBabyInfoModel> {

        View container_item = $(R.id.container_item);
        View bottom_line = $(R.id.bottom_line);
        HGNetworkImageView iv_head = (HGNetworkImageView) $(R.id.iv_head);
        ImageView iv_gender = (ImageView) $(R.id.iv_gender);
        ImageView iv_check = (ImageView) $(R.id.iv_check);
        TextView tv_name = (TextView) $(R.id.tv_name);
        TextView tv_desc = (TextView) $(R.id.tv_desc);

        public MyViewHolder(@NonNull ViewGroup vg) {
            super(vg, R.layout.item_baby_picker);
            setOnClickListenerAndTag(container_item, mOnItemClickListener);
        }

        @Override
        protected void refreshViews() {
            // Unlike the album picker, the divider is hidden on the last row and shown on every
            // other row.
            bottom_line.setVisibility(isLastItem() ? View.GONE : View.VISIBLE);
            iv_check.setImageResource(item.getBaby_id() == mCurrentBabyId ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
            iv_head.loadNetworkImage(item.getPath());
            iv_gender.setImageResource(item.isMale() ? R.mipmap.ic_male : R.mipmap.ic_female);
            tv_name.setText(item.getNikename());
            // The age value is turned into text through "%s", so whatever getAge returns is shown
            // via its string form.
            tv_desc.setText(String.format(Locale.getDefault(), "%s", item.getAge()));
        }
    }

    private class MyAdapter extends BaseRecyclerViewAdapter<GetBabyInfoModel> {
        public MyAdapter(@NonNull List<GetBabyInfoModel> data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<GetBabyInfoModel> onCreateItemViewHolder(@NonNull ViewGroup vg, int type) {
            return new MyViewHolder(vg);
        }
    }

    /**
     * Both buttons are bound to this method by BabyPickerPopupWindow_ViewBinding, so it tells them
     * apart by view id.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_add_baby})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_baby:
                // -1 is the argument that opens the edit screen for a new baby. The picker closes
                // so it does not stay over the new screen.
                BabyEditActivity.startAddBabyActivity(mContext, -1);
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Empty hook that subclasses override to react to a new selection. It runs after the choice is
     * saved in Sp and the event is published, and before the window is dismissed.
     */
    protected void onBabyChanged(GetBabyInfoModel baby) {
    }
}
