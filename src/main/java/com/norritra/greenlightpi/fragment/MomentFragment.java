/*
 * Shows a store's moments as full-screen pages in a vertical pager, where each page is either a
 * video that plays itself or a picture that plays under one shared background-music track. Loading
 * runs in two stages: load1 fetches the music and builds the shared AudioPlayerService, then load2
 * fetches moments in pages of three and appends them to mData. Page holders live in mHolders,
 * keyed by position; the adapter adds and removes them, and page selection, visibility changes and
 * the mute toggle reach playback only through them. Playback starts only when both the fragment
 * and its parent are visible, and the audio player's start and pause callbacks are sent to every
 * holder to spin or stop its disc.
 */
package com.norritra.greenlightpi.fragment;

import android.animation.ObjectAnimator;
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
import com.norritra.greenlightpi.activity.MyMomentActivity;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.dialog.CommentPopupWindow;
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
import com.norritra.greenlightpi.utils.NumberUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.view.ColoredImageView;
import com.norritra.greenlightpi.view.EmptyDataView;
import com.norritra.greenlightpi.view.MyAutoRepeatVideoPlayerView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

import org.hg.library.view.HGNetworkImageView;

public class MomentFragment extends BaseFragment {
    @BindView(R.id.view_pager)
    VerticalViewPager view_pager;
    @BindView(R.id.empty_data_view)
    EmptyDataView empty_data_view;
    @Nullable
    private MomentBackgroundMusicModel mMomentBackgroundMusicModel;
    @Nullable
    private AudioPlayerService mAudioPlayer;
    @BindView(R.id.container_empty_moment)
    View container_empty_moment;
    /**
     * 1-based number of the next page to request; page 1 means a reset that clears mData when its
     * response arrives, and every successful load increments it.
     */
    private int mPageIndex = 1;
    private int mPageSize = 3;
    private List<MomentModel> mData = new ArrayList<>();
    /**
     * True only when the last page came back full, so a reply of 3 items allows another request
     * and a reply of 2 ends paging.
     */
    private boolean hasMore = false;
    /**
     * Holds only the pages the pager currently keeps alive, so lookups for any other position
     * return null.
     */
    private SparseArray<MyVideoPagerViewHolder> mHolders = new SparseArray<>();
    private StoreModel mStoreModel;
    /**
     * Keeps loadMore from starting a second load2 while one is still pending; both load2 callbacks
     * clear it.
     */
    private boolean loadingMore;
    /**
     * The latest moments callback; replies to any earlier request are dropped by comparing against
     * this reference, so an old store's page cannot be appended after setStoreModel.
     */
    private SimpleResponseCallback<LzyResponse<List<MomentModel>>> callback;
    /** 当前fragment可见性以外，是否在父布局中可见 */
    private boolean mParentFragmentVisible;
    private MyPagerAdapter mAdapter;
    /**
     * When true, picture pages show the mute icon and never start the shared music; a tap on the
     * disc of a picture page flips it.
     */
    private boolean muteMomentAudio;

    /**
     * @param parentFragmentVisible 当前fragment可见性以外，是否在父布局中可见
     * */
    public static MomentFragment getInstance(StoreModel store, boolean parentFragmentVisible) {
        // JUnit's Assert throws AssertionFailedError here if store is null.
        Assert.assertNotNull(store);
        MomentFragment fragment = new MomentFragment();
        // Fields are set directly on the new instance rather than through a Bundle.
        fragment.mStoreModel = store;
        fragment.mParentFragmentVisible = parentFragmentVisible;
        return fragment;
    }

    @Override
    protected void initCreat() {
        Assert.assertNotNull(mStoreModel);
        container_empty_moment.setVisibility(View.GONE);
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                MyVideoPagerViewHolder holderPrev = mHolders.get(position - 1);
                if (holderPrev != null) {
                    holderPrev.destroyVideo();
                }
                MyVideoPagerViewHolder holderNext = mHolders.get(position + 1);
                if (holderNext != null) {
                    holderNext.destroyVideo();
                }
                MyVideoPagerViewHolder holderIn = mHolders.get(position);
                if (holderIn != null) {
                    if (isFragmentVisible() && mParentFragmentVisible) {
                        holderIn.start();
                    }
                }
                // Runs on every selection; loadMore itself decides whether the current position is
                // close enough to the end.
                loadMore();

                // A toast appears when the user reaches the last loaded item and no further page
                // exists.
                if (position == mData.size() - 1) {
                    if (!hasMore) {
                        BamToast.show("没有更多了");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        empty_data_view.setListener(new EmptyDataView.Listener() {
            @Override
            public void onClickReload(EmptyDataView that) {
                // Retries the stage that failed: 1 repeats the music fetch, which chains into
                // load2, and 2 repeats only the moments page.
                if (failedStep == 1) {
                    load1();
                } else if (failedStep == 2) {
                    load2();
                }
            }
        });
    }

    /**
     * Stays 0 until a failure; set to 1 or 2 by the failure callbacks of load1 and load2.
     */
    private int failedStep;

    @Override
    protected int getContentView() {
        return R.layout.fragment_moment;
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        int currentItem = view_pager.getCurrentItem();
        MyVideoPagerViewHolder holder = mHolders.get(currentItem);
        if (holder != null) {
            if (isVisible && mParentFragmentVisible) {
                holder.start();
            } else {
                holder.pause();
            }
        }
    }

    /**
     * @param isVisible 当前fragment可见性以外，是否在父布局中可见
     * */
    public void onParentFragmentVisibleChanged(boolean isVisible) {
        // The flag is stored even while this fragment is hidden, so the next onVisibleChanged or
        // page selection uses the new value.
        mParentFragmentVisible = isVisible;
        if (isFragmentVisible()) {
            int currentItem = view_pager.getCurrentItem();
            MyVideoPagerViewHolder holder = mHolders.get(currentItem);
            if (holder != null) {
                if (mParentFragmentVisible) {
                    holder.start();
                } else {
                    holder.pause();
                }
            }
        }
    }

    public void setStoreModel(StoreModel storeModel) {
        mStoreModel = storeModel;
        // mData is not cleared here; the page-1 reply in load2 replaces it, and load1 fetches the
        // music again before that.
        mPageIndex = 1;
        mIsNeedLoad = true;
        lazyLoad();
    }

    @Override
    public void loadData() {
        load1();
    }

    /**
     * Loads the next page once the current index is within three items of the end. For example,
     * with 6 items, index 3 or higher requests the next page.
     */
    private void loadMore() {
        if (loadingMore) {
            return;
        }
        if (hasMore && view_pager.getCurrentItem() >= mData.size() - 3) {
            loadingMore = true;
            load2();
        }
    }

    private void load1() {
        empty_data_view.onStartLoad();
        MomentPresenter.getMomentBackgroundMusic(new SimpleResponseCallback<LzyResponse<MomentBackgroundMusicModel>>() {
            @Override
            public void onSucess(LzyResponse<MomentBackgroundMusicModel> t) {
                // The reply may come back after the fragment has left its host; in that case the
                // UI and player are left alone.
                if (isDetached() || !isAdded()) return;
                mMomentBackgroundMusicModel = t.Data;
                // The previous player is destroyed first so that a reload never leaves two tracks
                // alive.
                if (mAudioPlayer != null) {
                    mAudioPlayer.destroy();
                }
                mAudioPlayer = new AudioPlayerService(ct, mMomentBackgroundMusicModel.getMusicPath(), new AudioPlayerService.Listener() {
                    @Override
                    public void onAudioStart() {
                        // Every live holder receives the event; holders for video items ignore it,
                        // because onAudioStart checks for a picture item.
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
                // Moments load only after the music is ready, so picture pages find the music
                // model and the player when they are bound.
                load2();
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel t) {
                // For code 1000 the moments still load without any music model; every other code
                // gets the default error handling.
                if (msg.code == 1000) {
                    load2(); // 1000 时仍加载内容
                    return;
                }

                super.onError(msg, t);
            }

            @Override
            public void onFilure(String message) {
                if (isDetached() || !isAdded()) return;
                empty_data_view.onLoadFailed();
                // Reload will repeat load1.
                failedStep = 1;
            }
        });
    }

    private void load2() {
        // The "no moments" container is hidden for a fresh first page and shown again only if that
        // page comes back empty.
        if (mPageIndex == 1) {
            container_empty_moment.setVisibility(View.GONE);
        }
        // The callback is stored as it is sent, which makes it the only one whose result is
        // accepted.
        MomentPresenter.getMomentForUser(getUserIds(), mStoreModel.getStore_id(), mPageIndex, mPageSize, callback = new SimpleResponseCallback<LzyResponse<List<MomentModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<MomentModel>> t) {
                if (isDetached() || !isAdded()) return;

                // Ignores a reply that a newer request has superseded.
                if (MomentFragment.this.callback != this) {
                    return;
                }

                loadingMore = false;
                // A first-page reply replaces the list, and the adapter is dropped so that a new
                // one is set and all pages are rebuilt.
                if (mPageIndex == 1) {
                    mData.clear();
                    mAdapter = null;
                    if (t.Data.size() == 0) {
                        container_empty_moment.setVisibility(View.VISIBLE);
                    }
                }
                mData.addAll(t.Data);
                mPageIndex++;
                // A reply shorter than mPageSize ends paging.
                hasMore = t.Data.size() == mPageSize;
                // Later pages only notify the existing adapter, so pages already created are kept.
                if (mAdapter == null) {
                    view_pager.setAdapter(mAdapter = new MyPagerAdapter());
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFilure(String message) {
                if (isDetached() || !isAdded()) return;

                if (MomentFragment.this.callback != this) {
                    return;
                }

                // Clearing loadingMore lets the next page selection try again; reload goes
                // straight to load2 because failedStep is 2.
                loadingMore = false;
                BamToast.show(message);
                empty_data_view.onLoadFailed();
                failedStep = 2;
            }
        });
    }

    /**
     * The page count follows mData, and each page object is the holder's itemView, matched by
     * identity.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each holder is registered under its position before init, and init starts playback
            // itself when this position is the current item.
            MyVideoPagerViewHolder holder = new MyVideoPagerViewHolder(container);
            container.addView(holder.itemView);
            mHolders.put(position, holder);
            holder.init(mData.get(position), position);
            return holder.itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The video is released before the view is removed, and the holder is then dropped
            // from mHolders so later lookups return null.
            MyVideoPagerViewHolder holder = mHolders.get(position);
            holder.destroyVideo();

            container.removeView(holder.itemView);
            mHolders.remove(position);
        }
    }

    /**
     * One holder per page: it inflates item_moment, binds the click targets and owns the disc
     * rotation animator.
     */
    private class MyVideoPagerViewHolder implements View.OnClickListener {
        private View itemView;
        private MyAutoRepeatVideoPlayerView my_auto_repeat_video_player;
        private HGNetworkImageView iv_cover;
        private MomentModel item;
        private ImageView iv_comment;
        private ImageView iv_disc;
        private HGNetworkImageView iv_user_head;
        private TextView tv_like_num;
        private TextView tv_comment_num;
        private ColoredImageView iv_like;
        private TextView tv_desc;
        private View container_music;
        private TextView tv_music_name;
        private ObjectAnimator mObjectAnimator;
        private boolean loading;

        public MyVideoPagerViewHolder(ViewGroup parent) {
            this.itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment, parent, false);
            this.itemView.setTag(this);
            this.my_auto_repeat_video_player = (MyAutoRepeatVideoPlayerView) this.itemView.findViewById(R.id.my_auto_repeat_video_player);
            this.iv_cover = (HGNetworkImageView) this.itemView.findViewById(R.id.iv_cover);
            this.iv_comment = (ImageView) this.itemView.findViewById(R.id.iv_comment);
            this.iv_disc = (ImageView) this.itemView.findViewById(R.id.iv_disc);
            this.iv_user_head = (HGNetworkImageView) this.itemView.findViewById(R.id.iv_user_head);
            this.tv_like_num = (TextView) this.itemView.findViewById(R.id.tv_like_num);
            this.tv_comment_num = (TextView) this.itemView.findViewById(R.id.tv_comment_num);
            this.iv_like = (ColoredImageView) this.itemView.findViewById(R.id.iv_like);
            this.tv_desc = (TextView) this.itemView.findViewById(R.id.tv_desc);
            this.container_music = this.itemView.findViewById(R.id.container_music);
            this.tv_music_name = (TextView) this.itemView.findViewById(R.id.tv_music_name);

            this.iv_comment.setOnClickListener(this);
            this.iv_user_head.setOnClickListener(this);
            this.iv_like.setOnClickListener(this);
            this.iv_disc.setOnClickListener(this);

            // The animator turns the disc from 0 to 360 degrees every 5000 ms and repeats forever;
            // it is built once and only started, resumed or paused after that.
            mObjectAnimator = ObjectAnimator.ofFloat(this.iv_disc, "rotation", 0f, 360f).setDuration(5000);
            mObjectAnimator.setRepeatMode(ObjectAnimator.RESTART);
            mObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }

        /**
         * currentItem is this page's position; it is compared with the pager's current item to
         * decide whether to autostart.
         */
        public void init(MomentModel item, int currentItem) {
            this.item = item;
            // The avatar comes from Sp.getUserHeader() and not from the moment, and the same image
            // appears on every page.
            this.iv_user_head.loadNetworkImage(Sp.getUserHeader());
            this.tv_like_num.setText(NumberUtil.formatLikeNum(item.getLikeCount()));
            this.tv_comment_num.setText(NumberUtil.formatLikeNum(item.getCommentCount()));
            // The like icon is tinted with the main colour when liked and white otherwise.
            this.iv_like.setImageColor(ContextCompat.getColor(ct, item.getIsLikeBoolean() ? R.color.main_color : R.color.white));
            this.tv_desc.setText(item.getFileDescription());

            // Video pages hide the music bar, and the player's own start and pause callbacks spin
            // or stop the disc.
            if (item.isVideoFileType()) {
                this.container_music.setVisibility(View.GONE);
                this.my_auto_repeat_video_player.setCoverView(this.iv_cover);
                this.my_auto_repeat_video_player.setVideoPath(item.getFile().getPath());
                this.iv_cover.loadNetworkImage(item.getCoverPath());
                this.my_auto_repeat_video_player.setListener(new MyAutoRepeatVideoPlayerView.Listener() {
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
                // Picture pages match the disc icon to the mute state. The music bar appears only
                // when a music model exists, and if the shared player is already playing the disc
                // spins at once, because no new start event will arrive.
                if (muteMomentAudio) {
                    this.iv_disc.setImageResource(R.mipmap.ic_music_mute_50dp);
                    mObjectAnimator.pause();
                    this.iv_disc.setRotation(0);
                } else {
                    this.iv_disc.setImageResource(R.mipmap.ic_music_50dp);
                }
                if (mMomentBackgroundMusicModel == null) {
                    this.container_music.setVisibility(View.GONE);
                } else {
                    this.container_music.setVisibility(View.VISIBLE);
                    this.tv_music_name.setText(mMomentBackgroundMusicModel.getMusicName());
                }
                this.my_auto_repeat_video_player.setVisibility(View.GONE);
                this.iv_cover.setVisibility(View.VISIBLE);
                this.iv_cover.loadNetworkImage(item.getCoverPath());
                if (mAudioPlayer != null && mAudioPlayer.isRealPlaying()) {
                    onAudioStart();
                }
            }

            // Only the pager's current page starts playing on bind, and only when both the
            // fragment and its parent are visible.
            if (view_pager.getCurrentItem() == currentItem) {
                if (isFragmentVisible() && mParentFragmentVisible) {
                    start();
                }
            }
        }

        /**
         * Only picture pages react; resume is used when the animator has been started before, so
         * the disc continues from its current angle.
         */
        public void onAudioStart() {
            if (item.isPictureFileType()) {
                if (mObjectAnimator.isStarted()) {
                    mObjectAnimator.resume();
                } else {
                    mObjectAnimator.start();
                }
            }
        }

        public void onAudioPause() {
            if (item.isPictureFileType()) {
                mObjectAnimator.pause();
            }
        }

        /**
         * A video page pauses the shared music so the two never play together, and a picture page
         * starts it unless it is muted.
         */
        private void start() {
            if (item.isVideoFileType()) {
                this.my_auto_repeat_video_player.startRepeatPlay();
                if (mAudioPlayer != null) {
                    mAudioPlayer.pause();
                }
            } else if (item.isPictureFileType()) {
                if (mAudioPlayer != null && !muteMomentAudio) {
                    mAudioPlayer.start();
                }
            }
        }

        /**
         * Pausing a picture page pauses the shared player and therefore affects every picture
         * page.
         */
        public void pause() {
            if (item.isVideoFileType()) {
                this.my_auto_repeat_video_player.pause();
            } else if (item.isPictureFileType()) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.pause();
                }
            }
        }

        /**
         * Does nothing for picture pages, so leaving a picture page does not stop the shared
         * music.
         */
        public void destroyVideo() {
            if (item.isVideoFileType()) {
                this.my_auto_repeat_video_player.destroy();
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_comment: {
                    // When the popup's callback fires, the comment count is read again from the
                    // item.
                    CommentPopupWindow window = new CommentPopupWindow(ct, item, new Callback<Object>() {
                        @Override
                        public void onResult(Object result) {
                            MyVideoPagerViewHolder.this.tv_comment_num.setText(NumberUtil.formatLikeNum(item.getCommentCount()));
                        }
                    });
                    window.show();
                    break;
                }
                case R.id.iv_disc:
                    // Mute can be toggled only from a picture page.
                    if (this.item.isPictureFileType()) {
                        toggleMuteAudio();
                    }
                    break;
                case R.id.iv_like:
                    // Further like taps are ignored until the pending request ends.
                    if (loading) return;
                    loading = true;

                    // The count and flag change before the request is sent. For example, a liked
                    // moment with 10 likes shows 9 and unliked at once.
                    if (item.getIsLikeBoolean()) {
                        item.setLikeCount(item.getLikeCount() - 1);
                    } else {
                        item.setLikeCount(item.getLikeCount() + 1);
                    }
                    tv_like_num.setText(NumberUtil.formatLikeNum(item.getLikeCount()));

                    item.setIsLikeBoolean(!item.getIsLikeBoolean());
                    iv_like.setImageColor(ContextCompat.getColor(ct, item.getIsLikeBoolean() ? R.color.main_color : R.color.white));

                    // After the flip, !item.getIsLikeBoolean() is the state from before the tap; a
                    // tap that likes sends false.
                    MomentPresenter.likeMoment(getUserIds(), item.getMoment_id(), !item.getIsLikeBoolean(), new SimpleResponseCallback<LzyResponse<Object>>() {
                        @Override
                        public void onSucess(LzyResponse<Object> t) {
                            loading = false;
                        }

                        @Override
                        public void onFilure(String message) {
                            loading = false;
                            // On failure the flag flips back, and the count moves by one in the
                            // matching direction, so 9 returns to 10.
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
                case R.id.iv_user_head:
                    MyMomentActivity.startActivity(ct);
                    break;
            }
        }
    }

    /**
     * Updates every live picture holder; holders created later read muteMomentAudio in init.
     */
    private void toggleMuteAudio() {
        muteMomentAudio = !muteMomentAudio;
        for (int i = 0; i < mHolders.size(); i++) {
            MyVideoPagerViewHolder holder = mHolders.valueAt(i);
            if (holder != null) {
                if (holder.item.isPictureFileType()) {
                    if (muteMomentAudio) {
                        holder.iv_disc.setImageResource(R.mipmap.ic_music_mute_50dp);
                        holder.mObjectAnimator.pause();
                        // The rotation is reset to 0 so the muted disc rests upright.
                        holder.iv_disc.setRotation(0);
                    } else {
                        holder.iv_disc.setImageResource(R.mipmap.ic_music_50dp);
                    }
                }
            }
        }

        // Muting pauses the shared player; unmuting restarts only the current page's holder, and
        // that holder plays music only for a picture item.
        if (muteMomentAudio) {
            if (mAudioPlayer != null) {
                mAudioPlayer.pause();
            }
        } else {
            int currentItem = view_pager.getCurrentItem();
            MyVideoPagerViewHolder holderIn = mHolders.get(currentItem);
            if (holderIn != null) {
                if (isFragmentVisible() && mParentFragmentVisible) {
                    holderIn.start();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before super.onDestroy and then cleared to null.
        if (mAudioPlayer != null) {
            mAudioPlayer.destroy();
            mAudioPlayer = null;
        }
        super.onDestroy();
    }
}
