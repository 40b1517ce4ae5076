/*
 * Shows the user's baby profiles in a RecyclerView whose rows can be swiped open, built on
 * SlideRecyclerViewBaseAdapter. Swiping reveals a delete button. It closes the row and asks for
 * confirmation, then hands the baby id and row position to MyBabysActivity's static instance.
 * Tapping the row body opens BabyEditActivity with the model in a bundle. Both actions read
 * MyBabysActivity.myBabysActivity, so that static field must be set before any row is tapped.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.BabyEditActivity;
import com.norritra.greenlightpi.activity.MyBabysActivity;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.solo.library.SlideRecyclerViewBaseAdapter;
import com.solo.library.SlideTouchView;

import java.io.Serializable;
import java.util.List;

/**
 * 我的宝宝列表adapter
 */
public class MyBabysAdapter extends SlideRecyclerViewBaseAdapter {
    /**
     * Caller's list, held by reference; getItemCount and every bind read it directly, so changes
     * to it need a notify call to show.
     */
    private List<GetBabyInfoModel> list;
    /**
     * Used to build the confirmation dialog and to start the edit screen, so it must be able to
     * host both.
     */
    private Context ct;

    public MyBabysAdapter(Context ct, List<GetBabyInfoModel> list) {
        this.list = list;
        this.ct = ct;
    }

    @Override
    public int[] getBindOnClickViewsIds() {
        // No views are registered for the base class's click binding; the delete and edit clicks
        // are wired by hand in onBindViewHolder.
        return new int[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_babys, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        // Tells the base class which position this slide view belongs to, pairing with
        // bindSlideState in the holder so open/closed state follows the item rather than the
        // recycled view.
        bindSlidePosition(viewHolder.mSlideTouchView, position);

        // 赋值
        viewHolder.tv_name.setText(list.get(position).getNikename());
        viewHolder.tv_age.setText(list.get(position).getAge());
        XUtilsImageUtils.display(viewHolder.img_path, list.get(position).getPath(), true);

        //删除
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is closed before the dialog opens, so it is not left open whichever
                // button is chosen.
                viewHolder.mSlideTouchView.close();

                AlertDialog.Builder dialog = new AlertDialog.Builder(ct);
                dialog.setTitle("提示");
                dialog.setMessage("是否删除该宝宝信息");
                dialog.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // position is the one captured at bind time; the activity receives both
                        // the id and that index.
                        MyBabysActivity.myBabysActivity.delete(list.get(position).getBaby_id(), position);
                    }
                });
                // Cancel only dismisses; the list is not touched.
                dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                dialog.show();
            }
        });

        //修改
        viewHolder.rel_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the activity's shared isAdd to false before the editor opens.
                MyBabysActivity.myBabysActivity.isAdd = false;
                Bundle bundle = new Bundle();
                // The cast throws ClassCastException unless GetBabyInfoModel implements
                // Serializable.
                bundle.putSerializable("GetBabyInfoModel", (Serializable) list.get(position));
                bundle.putInt("user_identity", MyBabysActivity.myBabysActivity.user_identity);
                bundle.putInt("posi", position);

                // The bundle is nested under the "bundle" extra, so BabyEditActivity must read it
                // from there rather than from top-level extras.
                ct.startActivity(new Intent(ct, BabyEditActivity.class).putExtra("bundle", bundle));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each row's views once at creation so binding does no findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        SlideTouchView mSlideTouchView;
        ImageView img_path;
        TextView tv_name, tv_age, tv_delete;
        RelativeLayout rel_big;

        public MyViewHolder(View itemView) {
            super(itemView);

            // 实例化控件
            mSlideTouchView = (SlideTouchView) itemView.findViewById(R.id.mSlideTouchView);

            img_path = itemView.findViewById(R.id.img_path);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            rel_big = itemView.findViewById(R.id.rel_big);

            // Registers the slide view with the base class, which tracks its swipe state; must run
            // after mSlideTouchView is found.
            bindSlideState(mSlideTouchView);
        }
    }
}
