/*
 * Shows a pop-up list of video albums and reports which one the user picks. The constructor groups
 * the given videos by album, sorts the groups by name and puts an "all videos" entry first. Each
 * row shows the album name, its video count and a cover thumbnail taken from the first video of
 * that group. A tap on row 0 calls onPickAllAlbum, and any other row calls onPickAlbum with that
 * album's name. The window then dismisses itself.
 */
package com.norritra.greenlightpi.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.beans.VideoMediaBean;
import com.norritra.greenlightpi.listener.Callback;
import com.norritra.greenlightpi.listener.Cancelable;
import com.norritra.greenlightpi.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;

public class AlbumPickerPopupWindow extends BasePopupWindow {

    /**
     * The super constructor inflates the layout and binds recycler_view before this body runs. The
     * field initializers for mData and mDataMap run right after super(), so both collections exist
     * here. recycler_view has no initializer, so that assignment does not overwrite the binding.
     */
    public AlbumPickerPopupWindow(Activity context, List<VideoMediaBean> data, OnAlbumbPickedListener l) {
        super(context, R.layout.pop_album_category_picker);
        mOnAlbumbPickedListener = l;
        // Videos are grouped with one pass over the list. For albums [A, B, A], this produces A
        // with count 2 and the first A video as cover, and B with count 1.
        for (VideoMediaBean bean : data) {
            if (mDataMap.containsKey(bean.album)) {
                mDataMap.get(bean.album).count++;
            } else {
                MyData d = new MyData(bean.album, bean, 1);
                mData.add(d);
                mDataMap.put(d.albumName, d);
            }
        }
        // Groups are ordered by StringUtil.compare on the album name before the synthetic entry is
        // inserted, so the synthetic entry stays at index 0.
        Collections.sort(mData, new Comparator<MyData>() {
            @Override
            public int compare(MyData myData, MyData t1) {
                return StringUtil.compare(myData.albumName, t1.albumName);
            }
        });
        // The synthetic entry counts every video and uses the first video overall as its cover.
        // With an empty list the cover is null and the count is 0, which refreshViews handles by
        // keeping the placeholder.
        MyData myData = new MyData(context.getString(R.string.all_videos), data.size() > 0 ? data.get(0) : null, data.size());
        mData.add(0, myData);
        mDataMap.put(myData.albumName, myData);

        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyAdapter(mData);
        recycler_view.setAdapter(mAdapter);
    }

    private List<MyData> mData = new ArrayList<>();
    private Map<String, MyData> mDataMap = new HashMap<>();
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private MyAdapter mAdapter;

    /**
     * The view tag holds the row's holder, as set by setOnClickListenerAndTag in MyViewHolder.
     * Position 0 is always the synthetic entry, so it is told apart by position rather than by
     * name. The window is dismissed even when no listener was given.
     */
    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyViewHolder holder = (MyViewHolder) v.getTag();
            if (mOnAlbumbPickedListener != null) {
                if (holder.position == 0) {
                    mOnAlbumbPickedListener.onPickAllAlbum();
                } else {
                    mOnAlbumbPickedListener.onPickAlbum(holder.item.albumName);
                }
            }
            dismiss();
        }
    };

    /**
     * Row holder for a single album. It owns at most one pending thumbnail request at a time, held
     * in mCancelable.
     */
    private class MyViewHolder extends BaseRecyclerViewViewHolder<MyData> {
        ImageView iv_album_category_cover = (ImageView) $(R.id.iv_album_category_cover);
        TextView tv_album_category_name = (TextView) $(R.id.tv_album_category_name);
        View bottom = $(R.id.bottom);
        View container_item = $(R.id.container_item);
        private Cancelable mCancelable;

        public MyViewHolder(@NonNull ViewGroup vg) {
            super(vg, R.layout.item_album_category);
            setOnClickListenerAndTag(container_item, mOnItemClickListener);
        }

        @Override
        public void onBind(int position, @Nullable MyData item, int sectionIndex) {
            if (mCancelable != null) {
                mCancelable.cancel();
                mCancelable = null;
            }
            super.onBind(position, item, sectionIndex);
        }

        @Override
        protected void refreshViews() {
            // The bottom view is shown only under the last row.
            bottom.setVisibility(isLastItem() ? View.VISIBLE : View.GONE);
            // The label shows the name with its count, for example "Travel (3)".
            tv_album_category_name.setText(String.format(Locale.getDefault(), "%s (%d)", item.albumName, item.count));
            // The placeholder colour is set first, so a reused row never shows the previous
            // album's cover while the new thumbnail loads.
            iv_album_category_cover.setImageResource(R.color.common_bg);
            if (item.videoBean != null) {
                mCancelable = item.videoBean.getThumb(new Callback<Bitmap>() {
                    // Captures the video id at the moment of the request, so the result can be
                    // checked against whatever the holder shows when it arrives.
                    int oldVideoId = item.videoBean.id;

                    @Override
                    public void onResult(Bitmap bitmap) {
                        // The holder may have been rebound to another video meanwhile
                        if (item.videoBean != null && item.videoBean.id == oldVideoId) {
                            if (bitmap != null) {
                                iv_album_category_cover.setImageBitmap(bitmap);
                            } else {
                                iv_album_category_cover.setImageResource(R.color.common_bg);
                            }
                        }
                    }
                }, true);
            }
        }
    }

    private class MyAdapter extends BaseRecyclerViewAdapter<MyData> {
        public MyAdapter(@NonNull List<MyData> data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<MyData> onCreateItemViewHolder(@NonNull ViewGroup vg, int type) {
            return new MyViewHolder(vg);
        }
    }

    /**
     * One album row: its name, the video whose thumbnail serves as cover, and how many videos the
     * album holds. count is incremented in place while grouping.
     */
    private class MyData {
        public MyData(String albumName, VideoMediaBean videoBean, int count) {
            this.albumName = albumName;
            this.videoBean = videoBean;
            this.count = count;
        }

        public String albumName;
        public VideoMediaBean videoBean;
        public int count;
    }

    private OnAlbumbPickedListener mOnAlbumbPickedListener;

    /**
     * Receives the user's choice. onPickAllAlbum is called for the first row, and onPickAlbum is
     * called with the album name for every other row.
     */
    public interface OnAlbumbPickedListener {
        void onPickAllAlbum();

        void onPickAlbum(String name);
    }
}
