/*
 * Lets the user pick a local video from a four-column grid and returns its content URI, or lets
 * the user record a new one. Videos are read once in onCreate and those longer than the optional
 * duration limit are dropped. filterData then rebuilds the shown list for the chosen album, always
 * with a capture cell first. Tapping a video finishes with its URI, while tapping the capture cell
 * starts recording with request code 4, whose result onActivityResult passes straight back.
 * Thumbnails load asynchronously per holder and are cancelled when the holder is rebound, and
 * onDestroy clears the static thumbnail state on VideoMediaBean.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.beans.VideoMediaBean;
import com.norritra.greenlightpi.dialog.AlbumPickerPopupWindow;
import com.norritra.greenlightpi.listener.Callback;
import com.norritra.greenlightpi.listener.Cancelable;
import com.norritra.greenlightpi.presenter.LocalMediaPresenter;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.IntentUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;

public class VideoPickerActivity extends BaseActivity {

    /**
     * The limit goes in seconds as the standard EXTRA_DURATION_LIMIT extra; the caller receives
     * the chosen video as the result intent's data URI.
     */
    public static void startActivityForResult(Activity from, int durationLimitSeconds, int requestCode) {
        Intent intent = new Intent(from, VideoPickerActivity.class);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimitSeconds);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String setBarTitle() {
        // No bar title; the custom tv_my_title shows the album name or the all-videos label
        // instead.
        return null;
    }

    @BindView(R.id.tv_my_title)
    TextView tv_my_title;
    @BindView(R.id.container_of_title_bar)
    View container_of_title_bar;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.iv_title_right_arrow)
    View iv_title_right_arrow;
    private MyAdapter mAdapter;
    /**
     * Seconds; -1 when the extra is absent, and any value of 0 or less turns the length filter
     * off.
     */
    private int mDurationLimitSeconds = -1;
    /**
     * Cells shown in the grid; filterData puts a capture cell with a null bean at index 0 before
     * the videos.
     */
    private List<MyData> mData = new ArrayList<>();
    /**
     * Every local video that passed the duration filter; album filtering and the album popup both
     * read from this list.
     */
    private List<VideoMediaBean> mVideoMediaBeanList = new ArrayList<>();
    /**
     * Null means all albums are shown.
     */
    private String mAlbumName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDurationLimitSeconds = ExtraUtil.getIntExtra(getIntent(), MediaStore.EXTRA_DURATION_LIMIT, -1);
        StatusBarUtils.transparencyBar(this);
        recycler_view.setLayoutManager(new GridLayoutManager(this, 4));
        recycler_view.setAdapter(mAdapter = new MyAdapter(mData));
        mVideoMediaBeanList.addAll(LocalMediaPresenter.queryLocalVideoList(this));
        if (mDurationLimitSeconds > 0) {
            // Durations are in milliseconds, and integer division drops the fraction. With a
            // 15-second limit, 15999 ms gives 15 and is kept, while 16000 ms gives 16 and is
            // removed. The i-- after a removal re-checks the element that shifted into slot i.
            for (int i = 0; i < mVideoMediaBeanList.size(); i++) {
                if (mVideoMediaBeanList.get(i).duration / 1000 > mDurationLimitSeconds) {
                    mVideoMediaBeanList.remove(i);
                    i--;
                }
            }
        }
        filterData();
    }

    private void filterData() {
        mData.clear();
        // The capture cell is added before any video, so it stays first whatever album is chosen.
        mData.add(new MyData(null));
        for (VideoMediaBean item : mVideoMediaBeanList) {
            // With an album chosen, only videos whose album equals it by equals() are kept.
            if (mAlbumName != null && !mAlbumName.equals(item.album)) {
                continue;
            }
            mData.add(new MyData(item));
        }
        mAdapter.notifyDataSetChanged();
        if (mAlbumName == null) {
            tv_my_title.setText(R.string.all_videos);
        } else {
            tv_my_title.setText(mAlbumName);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video_picker;
    }

    @Override
    public void initCreat() {
    }

    @OnClick({R.id.tv_my_bar_right, R.id.container_my_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_my_title:
                AlbumPickerPopupWindow pw = new AlbumPickerPopupWindow(this,
                        mVideoMediaBeanList, new AlbumPickerPopupWindow.OnAlbumbPickedListener() {
                    @Override
                    public void onPickAllAlbum() {
                        mAlbumName = null;
                        filterData();
                    }

                    @Override
                    public void onPickAlbum(String album) {
                        mAlbumName = album;
                        filterData();
                    }
                });
                pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv_title_right_arrow.setRotation(0);
                    }
                });
                // The arrow is turned while the popup is open, and the dismiss listener turns it
                // back.
                pw.showAsDropDown(container_of_title_bar, recycler_view);
                iv_title_right_arrow.setRotation(180);
                break;
            case R.id.tv_my_bar_right:
                onBackPressed();
                break;
        }
    }

    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag on the cell is its view holder, which gives the clicked item without a
            // position lookup.
            MyViewHolder vh = (MyViewHolder) v.getTag();
            if (vh.item.mBean == null) {
                // A null bean marks the capture cell; request code 4 is the one onActivityResult
                // waits for.
                IntentUtil.startVideoCaptureActivity(getActivity(), 15, 4);
            } else {
                Intent intent = new Intent();
                // The URI is the external video collection URI with the video's row id appended.
                intent.setData(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        , String.valueOf(vh.item.mBean.id)));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only the capture request is forwarded, and its result intent is returned unchanged to
        // this picker's caller.
        if (requestCode == 4) {
            setResult(RESULT_OK, data);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // These static members of VideoMediaBean are shared rather than per instance, so they are
        // reset when the picker is destroyed.
        VideoMediaBean.bitmaps.clear();
        VideoMediaBean.getThumbs.clear();
        if (VideoMediaBean.thread != null) {
            VideoMediaBean.thread = null;
        }
        super.onDestroy();
    }

    private class MyAdapter extends BaseRecyclerViewAdapter<MyData> {

        public MyAdapter(@NonNull List<MyData> data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<MyData> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<MyData> {
        View container_item;
        View container_duration;
        View btn_capture;
        ImageView iv_cover;
        TextView tv_duration;
        Cancelable mCancelable;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_video_picker);
            container_item = $(R.id.container_item);
            container_duration = $(R.id.container_duration);
            btn_capture = $(R.id.btn_capture);
            iv_cover = (ImageView) $(R.id.iv_cover);
            tv_duration = (TextView) $(R.id.tv_duration);
            setOnClickListenerAndTag(container_item, mOnItemClickListener);
        }

        @Override
        public void onBind(int position, @Nullable MyData item, int viewType) {
            // A recycled holder may still have a thumbnail request for its old item; cancelling it
            // before rebinding stops that result from landing on the new row.
            if (mCancelable != null) {
                mCancelable.cancel();
                mCancelable = null;
            }
            super.onBind(position, item, viewType);
        }

        @Override
        protected void refreshViews() {
            if (item.mBean == null) {
                btn_capture.setVisibility(View.VISIBLE);
                iv_cover.setVisibility(View.GONE);
                container_duration.setVisibility(View.GONE);
            } else {
                btn_capture.setVisibility(View.GONE);
                iv_cover.setVisibility(View.VISIBLE);
                container_duration.setVisibility(View.VISIBLE);
                // A plain background is shown until the thumbnail arrives, so a recycled cell
                // never shows the previous video's image.
                iv_cover.setImageResource(R.color.common_bg);
                tv_duration.setText(DateTimeUtil.millisToMSStr(item.getDuration()));
                mCancelable = item.mBean.getThumb(new Callback<Bitmap>() {
                    // Keeps the item bound when the request was made; onResult applies the bitmap
                    // only if the holder still shows that item, and a null bitmap falls back to
                    // the background colour.
                    MyData oldItem = item;

                    @Override
                    public void onResult(Bitmap result) {
                        if (oldItem == item) {
                            mCancelable = null;
                            if (result == null) {
                                iv_cover.setImageResource(R.color.common_bg);
                            } else {
                                iv_cover.setImageBitmap(result);
                            }
                        }
                    }
                }, true);
            }
        }
    }

    /**
     * Grid cell wrapping one video; a null bean stands for the capture cell, and getId and
     * getDuration dereference the bean, so they only suit video cells.
     */
    private class MyData {
        VideoMediaBean mBean;
        String toString;

        public int getId() {
            return mBean.id;
        }

        public int getDuration() {
            return mBean.duration;
        }

        public MyData(VideoMediaBean bean) {
            mBean = bean;
        }
    }
}
