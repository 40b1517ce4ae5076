/*
 * Shows moments (video or picture posts) as full-screen vertical pages, starting from a list and
 * page cursor passed in through intent extras and fetching further pages as the user nears the
 * end. initCreat reads the extras and requests the shared background track first; the adapter is
 * built only once that request succeeds or reports code 1000. Each page is a
 * MyVideoPagerViewHolder registered in mHolders, which the page listener, lifecycle callbacks,
 * audio listener and mute toggle all walk to start, pause or sync pages. On finish the accumulated
 * list and cursor go back to the caller both as the activity result and as a published event.
 */
package com.norritra.greenlightpi.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivityWithTransparentTitleBar;
import com.norritra.greenlightpi.dialog.CommentPopupWindow;
import com.norritra.greenlightpi.event.subevent.MomentGalleryDataEvent;
import com.norritra.greenlightpi.http.Convert;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.listener.Callback;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MomentBackgroundMusicModel;
import com.norritra.greenlightpi.model.MomentModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.StoreModel;
import com.norritra.greenlightpi.presenter.MomentPresenter;
import com.norritra.greenlightpi.service.AudioPlayerService;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.NumberUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.view.ColoredImageView;
import com.norritra.greenlightpi.view.EmptyDataView;
import com.norritra.greenlightpi.view.MyAutoRepeatVideoPlayerView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import org.hg.library.view.HGNetworkImageView;

public class MomentGalleryActivity extends BaseActivityWithTransparentTitleBar {
    @BindView(R.id.view_pager)
    VerticalViewPager view_pager;
    @BindView(R.id.empty_data_view)
    EmptyDataView empty_data_view;
    @BindView(R.id.container_empty_moment)
    View container_empty_moment;

    private MyPagerAdapter mAdapter;//图片适配器
    /**
     * Page the pager jumps to when the adapter is first attached, taken from the "index" extra.
     */
    private int mCurrentIndex = 0;//当前位置
    /**
     * Number of the next page to request; it is incremented after each successful list load.
     */
    private int mPageIndex = 1;
    /**
     * Also used to infer whether more pages exist, since a full page is taken to mean more data
     * follows.
     */
    private int mPageSize = 3;
    /**
     * Single list backing the adapter; pages index straight into it, and finish returns it to the
     * caller.
     */
    private List<MomentModel> mData = new ArrayList<>();
    private boolean hasMore = false;
    @Nullable
    private AudioPlayerService mAudioPlayer;
    @Nullable
    private MomentBackgroundMusicModel mMomentBackgroundMusicModel;

    /**
     * The list travels as a JSON string under "beanList", and a null treeModel is simply omitted;
     * the keys must match those read in initCreat and written in finish.
     */
    public static void startActivity(Activity activity, StoreModel treeModel, List<MomentModel> data, int index, int pageIndex, int pageSize, boolean hasMore) {
        Intent intent = new Intent(activity, MomentGalleryActivity.class);
        if (treeModel != null)
            intent.putExtra("bean", treeModel);
        String dataStr = Convert.toJson(data);
        intent.putExtra("beanList", dataStr);
        intent.putExtra("index", index);
        intent.putExtra("pageIndex", pageIndex);
        intent.putExtra("pageSize", pageSize);
        intent.putExtra("hasMore", hasMore);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_moment;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    public void initCreat() {
        Intent intent = getIntent();
        // A missing "bean" extra leaves mStoreModel null, which later selects the VIP moment list
        // instead of a store's list.
        mStoreModel = (StoreModel) ExtraUtil.getSerializableExtra(intent, "bean");
        mCurrentIndex = ExtraUtil.getIntExtra(intent, "index", 0);
        mPageIndex = ExtraUtil.getIntExtra(intent, "pageIndex", 1);
        mPageSize = ExtraUtil.getIntExtra(intent, "pageSize", 3);
        hasMore = ExtraUtil.getBooleanExtra(intent, "hasMore", false);
        // Defaults to "[]" so a missing extra parses to an empty list rather than failing.
        String data = ExtraUtil.getStringExtra(intent, "beanList", "[]");
        List<MomentModel> chatBean = Convert.fromJsonArray(data, MomentModel.class);
        mData.addAll(chatBean);
        container_empty_moment.setVisibility(View.GONE);
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // SparseArray.get returns null for absent keys, so position - 1 at page 0 (key -1)
                // or a neighbour that is not instantiated is skipped safely; stopping neighbours
                // keeps only the selected page's video playing.
                MyVideoPagerViewHolder leftViewHolder = mHolders.get(position - 1);
                if (leftViewHolder != null) {
                    leftViewHolder.destroyVideo();
                }
                MyVideoPagerViewHolder rightViewHolder = mHolders.get(position + 1);
                if (rightViewHolder != null) {
                    rightViewHolder.destroyVideo();
                }
                MyVideoPagerViewHolder selectedHolder = mHolders.get(position);
                // Playback starts only while the activity is resumed, so a page change arriving
                // while paused stays silent until onResume.
                if (mIsResumed) {
                    if (selectedHolder != null) {
                        selectedHolder.start();
                    }
                }
                // Called on every selection; loadMoreMoment decides itself whether the user is
                // close enough to the end.
                loadMoreMoment();
                // Example: with 6 moments and hasMore false, selecting page 5 shows the "no more"
                // toast.
                if (position == mData.size() - 1 && !hasMore) {
                    BamToast.show("没有更多了");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        empty_data_view.setListener(new EmptyDataView.Listener() {
            @Override
            public void onClickReload(EmptyDataView view) {
                // failedStep records which request failed last (1 = background music, 2 = moment
                // list) so reload retries only that one.
                if (failedStep == 1) {
                    loadBackgroundMusic();
                } else if (failedStep == 2) {
                    loadMomentList();
                }
            }
        });
        // Music is requested before anything is shown, so picture pages already know the track
        // name and player when they bind.
        loadBackgroundMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before starting the current page because start paths elsewhere check mIsResumed.
        mIsResumed = true;
        int currentItem = view_pager.getCurrentItem();
        MyVideoPagerViewHolder holder = mHolders.get(currentItem);
        if (holder != null) {
            holder.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so page changes or a mute toggle during pause do not restart playback.
        mIsResumed = false;
        int currentItem = view_pager.getCurrentItem();
        MyVideoPagerViewHolder holder = mHolders.get(currentItem);
        if (holder != null) {
            holder.pause();
        }
    }

    private int failedStep;

    /**
     * Prefetches the next page once the current item is within three of the end: with 9 moments,
     * reaching item 6 triggers a request since 6 >= 9 - 3. loadingMore blocks duplicate requests
     * and is cleared only in the list callbacks.
     */
    private void loadMoreMoment() {
        if (loadingMore) {
            return;
        }
        int currentItem = view_pager.getCurrentItem();
        if (hasMore && currentItem >= mData.size() - 3) {
            loadingMore = true;
            loadMomentList();
        }
    }

    private void loadBackgroundMusic() {
        empty_data_view.onStartLoad();
        // On success the activity creates the player and builds the pager; on failure the empty
        // view offers a reload.
        MomentPresenter.getMomentBackgroundMusic(new SimpleResponseCallback<LzyResponse<MomentBackgroundMusicModel>>() {
            @Override
            public void onSucess(LzyResponse<MomentBackgroundMusicModel> response) {
                // The response may arrive after the activity is gone, in which case nothing is
                // touched.
                if (isDestroyed()) {
                    return;
                }
                mMomentBackgroundMusicModel = response.Data;
                // One player is shared by all picture pages; its listener fans start and pause out
                // to every live holder so each picture page's disc spins or stops with the music.
                mAudioPlayer = new AudioPlayerService(ct, mMomentBackgroundMusicModel.getMusicPath(), new AudioPlayerService.Listener() {
                    @Override
                    public void onAudioStart() {
                        for (int i = 0; i < mHolders.size(); i++) {
                            MyVideoPagerViewHolder holder = mHolders.valueAt(i);
                            if (holder != null) {
                                holder.onAudioStart();
                            }
                        }
                    }

                    @Override
                    public void onAudioPaused() {
                        for (int i = 0; i < mHolders.size(); i++) {
                            MyVideoPagerViewHolder holder = mHolders.valueAt(i);
                            if (holder != null) {
                                holder.onAudioPause();
                            }
                        }
                    }
                });
                // First call creates the adapter and moves to mCurrentIndex; later calls just
                // notify it.
                refreshViews();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseModel) {
                // 1000: no background music available, show the moments anyway
                if (msgModel.code == 1000) {
                    refreshViews();
                } else {
                    // Other error codes fall through to the base callback's default handling.
                    super.onError(msgModel, baseModel);
                }
            }

            @Override
            public void onFilure(String msg) {
                if (isDestroyed()) {
                    return;
                }
                // Shows the failed state with a reload button wired to failedStep.
                empty_data_view.onLoadFailed();
                failedStep = 1;
            }
        });
    }

    private boolean loadingMore;
    /**
     * Holds the most recent list request's callback; responses whose callback is no longer this
     * field are dropped, so only the latest request can change the data.
     */
    private SimpleResponseCallback<LzyResponse<List<MomentModel>>> callback;

    private void loadMomentList() {
        // A first-page load starts by hiding the "no moments" placeholder; it is shown again only
        // if that page comes back empty.
        if (mPageIndex == 1) {
            container_empty_moment.setVisibility(View.GONE);
        }
        callback = new SimpleResponseCallback<LzyResponse<List<MomentModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<MomentModel>> response) {
                if (isDestroyed()) {
                    return;
                }
                if (callback != this) {
                    return;
                }
                loadingMore = false;
                if (mPageIndex == 1) {
                    // A first-page result replaces the data and discards the adapter so
                    // refreshViews rebuilds the pager from scratch.
                    mData.clear();
                    mAdapter = null;
                    if (response.Data.size() == 0) {
                        container_empty_moment.setVisibility(View.VISIBLE);
                    }
                }
                mData.addAll(response.Data);
                mPageIndex++;
                // Example: with mPageSize 3, a reply of 3 items keeps hasMore true and a reply of
                // 2 sets it false.
                hasMore = response.Data.size() == mPageSize;
                refreshViews();
            }

            @Override
            public void onFilure(String msg) {
                if (isDestroyed()) {
                    return;
                }
                if (callback != this) {
                    return;
                }
                loadingMore = false;
                BamToast.show(msg);
                empty_data_view.onLoadFailed();
                failedStep = 2;
            }
        };
        // Without a store the VIP list is requested, otherwise the list for that store id; both
        // share the same callback and paging.
        if (mStoreModel == null) {
            MomentPresenter.getVIPMomentList(getUserIds(), mPageIndex, mPageSize, callback);
        } else {
            MomentPresenter.getMomentForUser(getUserIds(), mStoreModel.getStore_id(), mPageIndex, mPageSize, callback);
        }
    }

    /**
     * PagerAdapter's default getItemPosition keeps existing pages in place, so
     * notifyDataSetChanged mainly lets the pager see the grown count after appended pages.
     */
    private void refreshViews() {
        if (mAdapter == null) {
            view_pager.setAdapter(mAdapter = new MyPagerAdapter());
            view_pager.setCurrentItem(mCurrentIndex);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One page per entry in mData; pages are created and destroyed by the pager as the user
     * scrolls.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A fresh holder is built for every instantiated page and registered by position
            // before init, making it reachable from the page listener and audio callbacks.
            MyVideoPagerViewHolder holder = new MyVideoPagerViewHolder(container);
            container.addView(holder.itemView);
            mHolders.put(position, holder);
            holder.init(mData.get(position), position);
            // The item view itself is the page key, which is why isViewFromObject compares by
            // identity.
            return holder.itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            MyVideoPagerViewHolder holder = mHolders.get(position);
            // Video is released before the view is removed, and the map entry is dropped so later
            // lookups for this position return null.
            holder.destroyVideo();
            container.removeView(holder.itemView);
            mHolders.remove(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Contains only pages the pager currently has instantiated, keyed by adapter position.
     */
    private SparseArray<MyVideoPagerViewHolder> mHolders = new SparseArray<>();
    private boolean mIsResumed;
    @Nullable
    private StoreModel mStoreModel;

    /**
     * Binds one moment to an inflated item view and owns that page's video player and
     * spinning-disc animation.
     */
    private class MyVideoPagerViewHolder implements View.OnClickListener {
        private View itemView;

        private MyAutoRepeatVideoPlayerView my_auto_repeat_video_player;
        private HGNetworkImageView iv_cover;
        private ImageView iv_comment;
        private ImageView iv_disc;
        private HGNetworkImageView iv_user_head;
        private TextView tv_like_num;
        private TextView tv_comment_num;
        private ColoredImageView iv_like;
        private TextView tv_desc;
        private View container_music;
        private TextView tv_music_name;

        private MomentModel item;
        /**
         * True while a like request is in flight; further taps on the like button are ignored
         * until it completes.
         */
        private boolean loading;

        private ObjectAnimator mObjectAnimator;

        private MyVideoPagerViewHolder(ViewGroup container) {
            itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_moment, container, false);
            itemView.setTag(this);
            my_auto_repeat_video_player = itemView.findViewById(R.id.my_auto_repeat_video_player);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_comment = itemView.findViewById(R.id.iv_comment);
            iv_disc = itemView.findViewById(R.id.iv_disc);
            iv_user_head = itemView.findViewById(R.id.iv_user_head);
            tv_like_num = itemView.findViewById(R.id.tv_like_num);
            tv_comment_num = itemView.findViewById(R.id.tv_comment_num);
            iv_like = itemView.findViewById(R.id.iv_like);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            container_music = itemView.findViewById(R.id.container_music);
            tv_music_name = itemView.findViewById(R.id.tv_music_name);

            iv_comment.setOnClickListener(this);
            iv_user_head.setOnClickListener(this);
            iv_like.setOnClickListener(this);
            iv_disc.setOnClickListener(this);

            // The disc turns a full 360 degrees every 5000 ms and restarts endlessly; it is
            // started, resumed and paused by video or audio events rather than here.
            mObjectAnimator = ObjectAnimator.ofFloat(iv_disc, "rotation", 0f, 360f);
            mObjectAnimator.setDuration(5000);
            mObjectAnimator.setRepeatMode(ObjectAnimator.RESTART);
            mObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }

        public void init(MomentModel item, int position) {
            this.item = item;
            // The head image is loaded from Sp.getUserHeader for every page, not from the moment.
            iv_user_head.loadNetworkImage(Sp.getUserHeader());
            tv_like_num.setText(NumberUtil.formatLikeNum(item.getLikeCount()));
            tv_comment_num.setText(NumberUtil.formatLikeNum(item.getCommentCount()));
            iv_like.setImageColor(ContextCompat.getColor(ct, item.getIsLikeBoolean() ? R.color.main_color : R.color.white));
            tv_desc.setText(item.getFileDescription());
            // Video pages hide the music row and tie the disc animation to the player's own start
            // and pause events.
            if (item.isVideoFileType()) {
                container_music.setVisibility(View.GONE);
                my_auto_repeat_video_player.setCoverView(iv_cover);
                my_auto_repeat_video_player.setVideoPath(item.getFile().getPath());
                iv_cover.loadNetworkImage(item.getCoverPath());
                my_auto_repeat_video_player.setListener(new MyAutoRepeatVideoPlayerView.Listener() {
                    @Override
                    public void onStart() {
                        if (mObjectAnimator.isStarted()) {
                            mObjectAnimator.resume();
                        } else {
                            mObjectAnimator.start();
                        }
                    }

                    @Override
                    public void onPause() {
                        mObjectAnimator.pause();
                    }
                });
            } else if (item.isPictureFileType()) {
                //显示音乐图标
                if (muteMomentAudio) {
                    iv_disc.setImageResource(R.mipmap.ic_music_mute_50dp);
                    mObjectAnimator.pause();
                    iv_disc.setRotation(0);
                } else {
                    iv_disc.setImageResource(R.mipmap.ic_music_50dp);
                }

                if (mMomentBackgroundMusicModel == null) {
                    container_music.setVisibility(View.GONE);
                } else {
                    container_music.setVisibility(View.VISIBLE);
                    tv_music_name.setText(mMomentBackgroundMusicModel.getMusicName());
                }
                my_auto_repeat_video_player.setVisibility(View.GONE);
                iv_cover.setVisibility(View.VISIBLE);
                iv_cover.loadNetworkImage(item.getCoverPath());
                // A page bound while the track is already playing starts its disc right away to
                // match the others.
                if (mAudioPlayer != null && mAudioPlayer.isRealPlaying()) {
                    onAudioStart();
                }
            }
            // Covers the first display after setAdapter/setCurrentItem, when no page-selected
            // event fires for the initial page.
            if (view_pager.getCurrentItem() == position) {
                if (mIsResumed) {
                    start();
                }
            }
        }

        /**
         * Resuming when already started continues the rotation from the paused angle instead of
         * jumping back to 0.
         */
        private void onAudioStart() {
            if (item.isPictureFileType()) {
                if (mObjectAnimator.isStarted()) {
                    mObjectAnimator.resume();
                } else {
                    mObjectAnimator.start();
                }
            }
        }

        private void onAudioPause() {
            if (item.isPictureFileType()) {
                mObjectAnimator.pause();
            }
        }


        /**
         * Video pages play their video and pause the shared track; picture pages start the track
         * unless muted.
         */
        private void start() {
            if (item.isVideoFileType()) {
                my_auto_repeat_video_player.startRepeatPlay();
                if (mAudioPlayer != null) {
                    //咱们同时仅能播放一首
                    mAudioPlayer.pause();
                }
            } else if (item.isPictureFileType()) {
                if (mAudioPlayer != null && !muteMomentAudio) {
                    mAudioPlayer.start();
                }
            }
        }

        /**
         * Called from onPause for the current page only; picture pages pause the shared track.
         */
        public void pause() {
            if (item.isVideoFileType()) {
                my_auto_repeat_video_player.pause();
            } else if (item.isPictureFileType()) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.pause();
                }
            }
        }

        /**
         * Only video pages hold a player to release; picture pages have nothing to tear down here.
         */
        private void destroyVideo() {
            if (item.isVideoFileType()) {
                my_auto_repeat_video_player.destroy();
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_comment: {
                    // The popup's callback rereads the comment count from the same item object and
                    // refreshes the label.
                    new CommentPopupWindow(ct, item, new Callback<Object>() {
                        @Override
                        public void onResult(Object bean) {
                            tv_comment_num.setText(NumberUtil.formatLikeNum(item.getCommentCount()));
                        }
                    }).show();
                    break;
                }
                case R.id.iv_user_head: {
                    MyMomentActivity.startActivity(ct);
                    break;
                }
                case R.id.iv_like:
                    // Likes are applied to the UI first: from 10 likes and not liked, the count
                    // becomes 11 and the icon turns main_color before the request is sent.
                    if (loading) {
                        return;
                    }
                    loading = true;
                    if (item.getIsLikeBoolean()) {
                        item.setLikeCount(item.getLikeCount() - 1);
                    } else {
                        item.setLikeCount(item.getLikeCount() + 1);
                    }
                    tv_like_num.setText(NumberUtil.formatLikeNum(item.getLikeCount()));
                    item.setIsLikeBoolean(!item.getIsLikeBoolean());
                    iv_like.setImageColor(ContextCompat.getColor(ct, item.getIsLikeBoolean() ? R.color.main_color : R.color.white));

                    // The request is passed the negation of the new like state, that is, the state
                    // before the tap.
                    MomentPresenter.likeMoment(getUserIds(), item.getMoment_id(), !item.getIsLikeBoolean(), new SimpleResponseCallback<LzyResponse<Object>>() {

                        @Override
                        public void onSucess(LzyResponse<Object> response) {
                            loading = false;
                        }

                        @Override
                        public void onFilure(String msg) {
                            loading = false;
                            //还原UI
                            item.setIsLikeBoolean(!item.getIsLikeBoolean());
                            iv_like.setImageColor(ContextCompat.getColor(ct, item.getIsLikeBoolean() ? R.color.main_color : R.color.white));
                            if (item.getIsLikeBoolean()) {
                                item.setLikeCount(item.getLikeCount() + 1);
                            } else {
                                item.setLikeCount(item.getLikeCount() - 1);
                            }
                            tv_like_num.setText(NumberUtil.formatLikeNum(item.getLikeCount()));
                        }
                    });
                    break;
                case R.id.iv_disc: {
                    if (item.isPictureFileType()) {
                        // Tapping the disc toggles mute only on picture pages; on video pages it
                        // does nothing.
                        toggleMuteAudio();
                    }
                    break;
                }
            }
        }

    }

    /**
     * One mute flag shared by all pages, read when a picture page binds and when it starts audio.
     */
    private boolean muteMomentAudio;

    /**
     * 点击border切换背景音乐播放
     */
    private void toggleMuteAudio() {
        // Every live picture page gets the new icon, and muting also stops and resets its disc;
        // unmuting leaves discs to restart via the audio listener once the track plays again.
        muteMomentAudio = !muteMomentAudio;
        for (int i = 0; i < mHolders.size(); i++) {
            MyVideoPagerViewHolder holder = mHolders.valueAt(i);
            if (holder == null)
                continue;
            if (holder.item.isPictureFileType()) {
                if (muteMomentAudio) {
                    holder.iv_disc.setImageResource(R.mipmap.ic_music_mute_50dp);
                    holder.mObjectAnimator.pause();
                    holder.iv_disc.setRotation(0);
                } else {
                    holder.iv_disc.setImageResource(R.mipmap.ic_music_50dp);
                }
            }
        }
        if (muteMomentAudio) {
            if (mAudioPlayer != null) {
                mAudioPlayer.pause();
            }
        } else {
            // Unmuting restarts only the current page, and only while resumed; for a picture page
            // that starts the shared track.
            int currentItem = view_pager.getCurrentItem();
            MyVideoPagerViewHolder holder = mHolders.get(currentItem);
            if (holder != null && mIsResumed) {
                holder.start();
            }
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("beanList", Convert.toJson(mData));
        intent.putExtra("pageIndex", mPageIndex);
        intent.putExtra("pageSize", mPageSize);
        intent.putExtra("hasMore", hasMore);
        setResult(Activity.RESULT_OK, intent);
        new MomentGalleryDataEvent(mData, mPageIndex, mPageSize, hasMore).publish();
        super.finish();
    }

    @Override
    public void onDestroy() {
        // The shared player is released here and the field cleared so no holder reaches it after
        // destruction.
        if (mAudioPlayer != null) {
            mAudioPlayer.destroy();
            mAudioPlayer = null;
        }
        super.onDestroy();
    }

}
