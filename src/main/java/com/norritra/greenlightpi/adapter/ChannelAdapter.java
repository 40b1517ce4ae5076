/*
 * Lays out one RecyclerView grid as a header, my channels, a second header and other channels.
 * Each adapter position maps by a fixed offset to an index in one of the two caller-owned lists. A
 * tap moves a channel between the lists and redraws everything. A long press on a my-channel cell
 * starts an ItemTouchHelper drag, whose moves come back through onItemMove. changeHomeChannel
 * publishes the current my-channel list once editing is done.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.event.subevent.ChannelChangedEvent;
import com.norritra.greenlightpi.model.CategoryListBean;
import com.norritra.greenlightpi.view.OnDragVHListener;
import com.norritra.greenlightpi.view.OnItemMoveListener;

import java.util.Collections;
import java.util.List;

/**
 * 编辑频道的表格：“我的频道”标题、我的频道、“其他频道”标题、其他频道。
 * 点我的频道把它移到其他频道，点其他频道把它加到我的频道末尾，长按我的频道拖动排序。
 * 两个列表就是调用方的列表，改动直接落在它们上面。
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelHolder> implements OnItemMoveListener {

    /**
     * Positions map as 0 to the my header, 1..m to my channels, m+1 to the other header, and m+2
     * onward to other channels, where m is myChannels.size().
     */
    private static final int TYPE_MY_HEADER = 0;
    private static final int TYPE_MY = 1;
    private static final int TYPE_OTHER_HEADER = 2;
    private static final int TYPE_OTHER = 3;

    private Context ctx;
    /**
     * Used here only to start a drag from a long press.
     */
    private ItemTouchHelper helper;
    private List<CategoryListBean> myChannels;
    private List<CategoryListBean> otherChannels;
    private OnMyChannelItemClickListener mOnMyChannelItemClickListener;

    /**
     * Receives the index in myChannels of the tapped channel, before that channel is moved out.
     */
    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);
    }

    public ChannelAdapter(Context ctx, ItemTouchHelper helper, List<CategoryListBean> myChannels, List<CategoryListBean> otherChannels) {
        this.ctx = ctx;
        this.helper = helper;
        this.myChannels = myChannels;
        this.otherChannels = otherChannels;
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener l) {
        this.mOnMyChannelItemClickListener = l;
    }

    /**
     * 把编辑后的我的频道发给首页等监听者。
     */
    public void changeHomeChannel() {
        // Nothing in this adapter publishes on its own, so call this when editing ends.
        new ChannelChangedEvent(myChannels).publish();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 my channels and 2 others: 0 is the my header, 1–3 are my channels, 4 is
        // the other header and 5–6 are other channels.
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position <= myChannels.size()) {
            return TYPE_MY;
        } else if (position == myChannels.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // The extra 2 is for the headers, so e.g. 3 + 2 + 2 = 7 rows; with both lists empty, the
        // two headers still show.
        return myChannels.size() + otherChannels.size() + 2;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers and channels share one cell layout; only the bound text and listeners differ.
        return new ChannelHolder(LayoutInflater.from(ctx).inflate(R.layout.item_text_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChannelHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_MY_HEADER:
                holder.tv_cell.setText(R.string.channel_my_header);
                // Listeners are cleared because a recycled holder may still carry a channel cell's
                // click and long-press handlers.
                holder.itemView.setOnClickListener(null);
                holder.itemView.setOnLongClickListener(null);
                break;
            case TYPE_OTHER_HEADER:
                holder.tv_cell.setText(R.string.channel_other_header);
                holder.itemView.setOnClickListener(null);
                holder.itemView.setOnLongClickListener(null);
                break;
            case TYPE_MY:
                // position - 1 skips the my header.
                holder.tv_cell.setText(myChannels.get(position - 1).getTypename());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's position at click time rather than the bound
                        // position, because drags shift cells without rebinding them.
                        int index = holder.getAdapterPosition() - 1;
                        if (mOnMyChannelItemClickListener != null) {
                            // The listener gets the index while myChannels.get(index) is still the
                            // tapped channel.
                            mOnMyChannelItemClickListener.onItemClick(v, index);
                        }
                        // The removed channel goes to the front of other channels. A full redraw
                        // follows because both lists and the second header's position change.
                        otherChannels.add(0, myChannels.remove(index));
                        notifyDataSetChanged();
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so no click fires after the drag
                        // starts.
                        helper.startDrag(holder);
                        return true;
                    }
                });
                break;
            default:
                // The offset m + 2 skips both headers and the my channels, e.g. with 3 my
                // channels, position 5 is otherChannels[0].
                holder.tv_cell.setText("+ " + otherChannels.get(position - myChannels.size() - 2).getTypename());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = holder.getAdapterPosition() - myChannels.size() - 2;
                        // The added channel lands at the end of my channels.
                        myChannels.add(otherChannels.remove(index));
                        notifyDataSetChanged();
                    }
                });
                // Other channels have no long press, so they cannot be dragged.
                holder.itemView.setOnLongClickListener(null);
                break;
        }
    }

    /**
     * 拖动只在我的频道之间换位置。
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // A drag over a header or an other channel is ignored, so headers stay put and only my
        // channels reorder.
        if (getItemViewType(fromPosition) != TYPE_MY || getItemViewType(toPosition) != TYPE_MY) {
            return;
        }
        // Indices shift by one for the header, e.g. moving position 2 to 3 swaps myChannels[1] and
        // myChannels[2].
        Collections.swap(myChannels, fromPosition - 1, toPosition - 1);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * The holder also receives drag start and end through OnDragVHListener: it fades to 0.6 alpha
     * while lifted and returns to full opacity when dropped.
     */
    static class ChannelHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        TextView tv_cell;

        ChannelHolder(View itemView) {
            super(itemView);
            tv_cell = (TextView) itemView.findViewById(R.id.tv_cell);
        }

        @Override
        public void onItemSelected() {
            itemView.setAlpha(0.6f);
        }

        @Override
        public void onItemFinish() {
            itemView.setAlpha(1f);
        }
    }
}
