/*
 * Plays a course's audio lessons through a bound MediaService and shows playback controls for
 * them. initCreat reads the course model stored in BaseApplication, wires the seek bar and an
 * RxBus subscription, and then fetches the course detail. The response fills the lesson path list.
 * It then either reuses the static binder (resume mode, when the isplay extra is present) or binds
 * the service, whose connection callback loads the list and starts playback. A one-second
 * self-reposting runnable copies the binder's position and duration into the seek bar and time
 * labels. Button clicks drive the binder and keep the "n/total" counter and title in step with its
 * index.
 */
package com.norritra.greenlightpi.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.newactive.DraftInfoActivity;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.ConsumptionDetailsBean;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.PayResultModel;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.presenter.CoursePresenter;
import com.norritra.greenlightpi.service.MediaService;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.RefreshVoice;
import com.norritra.greenlightpi.utils.RxBus;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.popwindow.PopuwindowCatalogueUtils;
import com.norritra.greenlightpi.utils.popwindow.PopuwindowShareUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.hg.library.view.HGNetworkImageView;

import rx.Subscription;
import rx.functions.Action1;

public class VoiceActivity extends BaseActivity {
    private static final String TAG = "VoiceActivity";
    /**
     * Course detail returned by the server in getClassDetail; null until that request succeeds.
     * Its consumption-detail list is what pushPlayTime and the previous and next buttons index
     * into, and it is passed to the catalogue popup.
     */
    FInstructorModel fInstructorDetailModel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_current_time)
    TextView tv_current_time;
    @BindView(R.id.tv_duration_time)
    TextView tv_duration_time;
    @BindView(R.id.img_head)
    HGNetworkImageView imgHead;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content4)
    TextView tvContent4;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.tv_content5)
    TextView tvContent5;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_center)
    ImageView imgCenter;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_front)
    ImageView imgFront;
    @BindView(R.id.img_buttom)
    ImageView imgButtom;


    /**
     * Static, so the binder outlives this activity; the resume path in getClassDetail uses it
     * without binding again, and every playback call in this class goes through it.
     */
    public static MediaService.MyBinder mMyBinder;
    Intent MediaServiceIntent;
    private TextView tvContent1;
    private PopuwindowCatalogueUtils mPopuwindowCatalogueUtils;

    /**
     * Set in initCreat: true when launched with the isplay extra, meaning the service already has
     * playback that should be resumed rather than started from the "index" extra.
     */
    private boolean iscoutinue = false;
    /**
     * 接口回调最简洁版本
     */
    private MediaService.PlayerListener mListener = new MediaService.PlayerListener() {

        @Override
        public void onStartPlaying(final String path) {
            if (mPopuwindowCatalogueUtils != null) {
                mPopuwindowCatalogueUtils.onStartPlaying(path);
            }
        }

        @Override
        public void onPausePlaying(String path) {
            if (mPopuwindowCatalogueUtils != null) {
                mPopuwindowCatalogueUtils.onPausePlaying(path);
            }
        }

        @Override
        public void onStopPlaying(String path) {
            if (mPopuwindowCatalogueUtils != null) {
                mPopuwindowCatalogueUtils.onStopPlaying(path);
            }
        }
    };

    /**
     * 在static变量定义了时间
     */

    private static SimpleDateFormat time = new SimpleDateFormat("m:ss");
    private SeekBar playSeekBar;
    /**
     * Static list of lesson file paths, rebuilt by each successful getClassDetail and handed to
     * the binder's setSource; its size is the total in the "n/total" counter.
     */
    private static List<String> stringmucis = new ArrayList<>();
    /**
     * Holds the one pending refresh runnable. A posted runnable continues the loop only if it
     * still equals this value, so replacing or nulling it ends older loops.
     */
    private Runnable mRefreshViewsRunnable;
    private FInstructorModel fInstructorModel;
    private Timer timer;
    /**
     * One-based number of the current lesson, as shown in the "n/total" counter; one less gives
     * the index into the consumption-detail list.
     */
    private int overindex;
    private Subscription rxbus;

    /**
     * The model travels through the BaseApplication singleton rather than the Intent; the "index"
     * extra picks the lesson to start with once the service connects.
     */
    public static void startActivity(Context context, FInstructorModel fInstructorModel, int index, String url) {
        Intent intent = new Intent();
        BaseApplication.getInstance().setfInstructorModel(fInstructorModel);
        intent.putExtra("index", index);
        intent.putExtra("url", url);
        intent.setClass(context, VoiceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passing isplay puts the activity into resume mode: it keeps the service's current lesson and
     * either plays or pauses it depending on this flag.
     */
    public static void startActivity(Context context, FInstructorModel fInstructorModel, boolean isplay) {
        Intent intent = new Intent();
        BaseApplication.getInstance().setfInstructorModel(fInstructorModel);
        intent.putExtra("isplay", isplay);
        intent.setClass(context, VoiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.voice_main;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    /**
     * True while the user's finger is on the seek bar; refreshViews then leaves the bar alone so
     * the one-second update does not move the thumb during a drag.
     */
    private boolean isStartTrackingTouch = false;
    /**
     * Tracks whether audio should be playing; the center button toggles it and the value is copied
     * to BaseApplication through setIsbackground.
     */
    private boolean isplay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }

    @Override
    public void initCreat() {
        MediaService.addListener(mListener);
        setListener();
        tvContent1 = (TextView) findViewById(R.id.tv_content1);
        tv_current_time.setText("");
        tv_duration_time.setText("");
        playSeekBar = (SeekBar) findViewById(R.id.playSeekBar);
        //播放进度监听器
        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private Runnable seekToRunnable;
            private long lastSeekTimeMillis;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekBar.postDelayed(seekToRunnable = new Runnable() {
                        @Override
                        public void run() {
                            long currentTimeMillis = System.currentTimeMillis();
                            // Example: touch-down at 0 ms and changes at 50, 100 and 700 ms post
                            // runnables that fire at 550, 600 and 1200. At 550 a stale one seeks
                            // because 550 > 500; at 600 a stale one skips since only 50 ms passed;
                            // at 1200 the latest seeks.
                            if (seekToRunnable == this) {
                                lastSeekTimeMillis = currentTimeMillis;
                                mMyBinder.seekToPositon(playSeekBar.getProgress());
                            } else if (isStartTrackingTouch && currentTimeMillis - lastSeekTimeMillis > 500) {
                                lastSeekTimeMillis = currentTimeMillis;
                                mMyBinder.seekToPositon(playSeekBar.getProgress());
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                lastSeekTimeMillis = System.currentTimeMillis();
                isStartTrackingTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Lifting the finger seeks at once to the final progress. Clearing seekToRunnable
                // makes any still-pending runnable stale, and since tracking is now false it skips
                // instead of seeking a second time.
                isStartTrackingTouch = false;
                lastSeekTimeMillis = System.currentTimeMillis();
                mMyBinder.seekToPositon(seekBar.getProgress());
                seekToRunnable = null;
            }

            private void seekToDelayed(final int progress, int delayed) {
                playSeekBar.postDelayed(seekToRunnable = new Runnable() {
                    @Override
                    public void run() {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (seekToRunnable == this) {//最后一次拖动，直接跳
                            if (mMyBinder != null) {
                                lastSeekTimeMillis = currentTimeMillis;
                                mMyBinder.seekToPositon(progress);
                            }
                        } else//之前的需要判断时间 距上次跳转需要500毫秒否则不执行
                        {
                            if (currentTimeMillis - lastSeekTimeMillis >= 500) {
                                if (mMyBinder != null) {
                                    lastSeekTimeMillis = currentTimeMillis;
                                    mMyBinder.seekToPositon(progress);
                                }
                            }
                        }
                    }
                }, delayed);
            }
        });
        // Whether the isplay extra is present, not its value, selects resume mode; its value only
        // chooses play or pause.
        if (getIntent().hasExtra("isplay")) {
            iscoutinue = true;
            isplay = getIntent().getBooleanExtra("isplay", true);
        } else {
            iscoutinue = false;
        }
        // The model comes from BaseApplication, set by either startActivity overload. The name
        // falls back to a fixed placeholder, and the avatar loads only when the user, image and
        // path are all present.
        fInstructorModel = BaseApplication.getInstance().getfInstructorModel();
        if (fInstructorModel.getUser() != null && fInstructorModel.getUser().getNikeName() != null) {
            tvName.setText(fInstructorModel.getUser().getNikeName());
        } else {
            tvName.setText("unfind");
        }
        if (fInstructorModel.getUser() != null && fInstructorModel.getUser().getImage() != null && fInstructorModel.getUser().getImage().getPath() != null) {
            imgHead.loadNetworkImage(fInstructorModel.getUser().getImage().getPath());
        }
        // Playback setup happens only in this request's success callback, so nothing plays before
        // the course detail arrives.
        getClassDetail(fInstructorModel.getCourses_id());
    }

    private void setListener() {
        // Each RefreshVoice event posted on the RxBus reports a play time for the current lesson
        // to the server; the subscription is dropped in onDestroy.
        rxbus = RxBus.getInstance().toObserverable(RefreshVoice.class).subscribe(new Action1<RefreshVoice>() {
            @Override
            public void call(RefreshVoice o) {
                pushPlayTime(o.time);
            }
        });
    }

    /**
     * The time arrives in milliseconds and is sent as whole seconds by integer division, so 61500
     * becomes 61. The lesson reported is the one at the binder's current index in the fetched
     * detail list.
     */
    private void pushPlayTime(final int time) {//时长毫秒，上报时转为秒
        CoursePresenter.updateCourseDetailPlayTime(getUserIds(), fInstructorDetailModel.getConsumptionDetails().get(mMyBinder.getIndex()), time / 1000, new ChildResponseCallback<LzyResponse<String>>() {
            @Override
            public void onSucess(LzyResponse<String> data) {
                WaitingUtil.getInstance().diss();
                ToastUtils.showShort(data.Msg.message);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                WaitingUtil.getInstance().diss();
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String error) {
                WaitingUtil.getInstance().diss();
                BamToast.show(error);
            }
        });
    }

    /**
     * Loads the course, with the user's purchase state, from the FamilyCoachApi endpoint; all
     * three callbacks dismiss the waiting dialog.
     */
    private void getClassDetail(int courseId) {
        HashMap map = new HashMap<>();
        map.put("coursesId", String.valueOf(courseId));
        map.put("userId", String.valueOf(getUserIds()));
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FamilyCoachApi/GetCoursesForId", map), new ChildResponseCallback<LzyResponse<FInstructorModel>>() {
            @Override
            public void onSucess(LzyResponse<FInstructorModel> data) {
                WaitingUtil.getInstance().diss();
                FInstructorModel tmpPlayDetailModel = data.Data;
                Drawable drawable4 = getResources().getDrawable(R.mipmap.buttom4);
                Drawable drawable6 = getResources().getDrawable(R.mipmap.star_linght);
                // Purchase state 0 shows the subscribe label. State 1 shows the subscribed label
                // with the star icon and removes the click listener, so tapping it no longer
                // subscribes. Other values leave the view unchanged.
                if (tmpPlayDetailModel.getIsPurchase() == 0) {//未订阅
                    tvContent4.setText(getString(R.string.subscription));
                    tvContent4.setCompoundDrawablesWithIntrinsicBounds(null, drawable4, null, null);
                } else if (tmpPlayDetailModel.getIsPurchase() == 1) {//已经订阅
                    tvContent4.setText(getString(R.string.over_subscription));
                    tvContent4.setCompoundDrawablesWithIntrinsicBounds(null, drawable6, null, null);
                    tvContent4.setOnClickListener(null);
                }
                fInstructorDetailModel = data.Data;
                // An empty lesson list only shows the empty toast; no paths are built and nothing
                // is played or bound.
                if (tmpPlayDetailModel.getConsumptionDetails().size() > 0) {
                    Picasso.with(VoiceActivity.this).load(tmpPlayDetailModel.getImage().getPath()).into(imgFront);
                    stringmucis.clear();
                    // Lessons without a file are skipped, so the path list can be shorter than the
                    // lesson list.
                    for (int i = 0; i < tmpPlayDetailModel.getConsumptionDetails().size(); i++) {
                        if (tmpPlayDetailModel.getConsumptionDetails().get(i).getFile() != null) {
                            stringmucis.add(tmpPlayDetailModel.getConsumptionDetails().get(i).getFile().getPath());
                        }
                    }
                    // Example: in resume mode with binder index 2, overindex is 3, the counter
                    // reads "3/N" and the title is that of lesson 2. Otherwise an "index" extra of
                    // 0, or no extra at all, gives "1/N".
                    overindex = (iscoutinue ? mMyBinder.getIndex() : getIntent().getIntExtra("index", 0)) + 1;
                    tvContent1.setText(overindex + "/" + stringmucis.size());
                    tvTitle.setText(tmpPlayDetailModel.getConsumptionDetails().get(overindex - 1).getTitle());
                    LogUtil.E("iscoutinue===" + iscoutinue);
                    // Resume mode reuses the existing static binder: the seek bar takes its
                    // duration, the refresh loop starts, and isplay decides between play and pause
                    // with the matching center icon.
                    if (iscoutinue) {
                        playSeekBar.setMax(mMyBinder.getProgress());
                        startRefreshViews();
                        if (isplay) {
                            mMyBinder.playMusic();
                            imgCenter.setImageDrawable(getResources().getDrawable(R.mipmap.img_stop));
                        } else {
                            mMyBinder.pauseMusic();
                            imgCenter.setImageDrawable(getResources().getDrawable(R.mipmap.img_play));
                        }
                        LogUtil.E(TAG, "Service与Activity已连接");
                    } else {
                        // A fresh start binds the service with BIND_AUTO_CREATE; loading the
                        // sources and starting playback happen in mServiceConnection once the
                        // binder arrives.
                        MediaServiceIntent = new Intent(VoiceActivity.this, MediaService.class);
                        isConnected = VoiceActivity.this.bindService(MediaServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
                    }
                    BaseApplication.getInstance().setIsbackground(isplay);

                } else {
                    ToastUtils.showShort(getString(R.string.is_empty));
                }
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                WaitingUtil.getInstance().diss();
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String error) {
                WaitingUtil.getInstance().diss();
                BamToast.show(error);
            }
        });

    }

    /**
     * Detaches from the service listener list, ends the refresh loop and drops the RxBus
     * subscription, so none of them updates this activity after it is gone.
     */
    @Override
    protected void onDestroy() {
        MediaService.removeListener(mListener);
        stopRefreshViews();
        if (rxbus != null) {
            rxbus.unsubscribe();
            rxbus = null;
        }
        super.onDestroy();
        // Runs after super.onDestroy and only when a binder is set.
        if (mMyBinder != null) {
            mMyBinder.closeMedia();
        }
    }


    @OnClick({R.id.img_left, R.id.img_center, R.id.img_right, R.id.tv_content2, R.id.tv_content3, R.id.tv_content4, R.id.tv_content5, R.id.tv_content1, R.id.img_head, R.id.img_buttom})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_buttom:
                // Stores the playback position, lesson index, fetched detail, play-state flag and
                // service connection in BaseApplication before finishing, so that state remains
                // available after this activity closes.
                BaseApplication.getInstance().setProgress(mMyBinder.getPlayPosition());
                BaseApplication.getInstance().setIndex(mMyBinder.getIndex());
                BaseApplication.getInstance().setfInstructorDetailModel(fInstructorDetailModel);
                BaseApplication.getInstance().setIsbackground(true);
                BaseApplication.getInstance().setmServiceConnection(mServiceConnection);
                finish();
                break;
            case R.id.img_head:

                break;
            case R.id.img_left:
                // After the binder moves to the previous lesson, its new zero-based index becomes
                // the one-based counter and is used to look up the title.
                mMyBinder.preciousMusic();
                int index = mMyBinder.getIndex() + 1;
                tvTitle.setText(fInstructorDetailModel.getConsumptionDetails().get(index - 1).getTitle());
                tvContent1.setText(index + "/" + stringmucis.size());
                break;
            case R.id.img_center:
                // Toggles playback and swaps the icon: while playing the icon shows stop, while
                // paused it shows play.
                if (isplay) {
                    mMyBinder.pauseMusic();
                    imgCenter.setImageDrawable(getResources().getDrawable(R.mipmap.img_play));
                    isplay = false;
                } else {
                    mMyBinder.playMusic();
                    imgCenter.setImageDrawable(getResources().getDrawable(R.mipmap.img_stop));
                    isplay = true;
                }
                BaseApplication.getInstance().setIsbackground(isplay);
                break;
            case R.id.img_right:
                // Same counter and title update as the previous button, after moving the binder to
                // the next lesson.
                mMyBinder.nextMusic();
                int index1 = mMyBinder.getIndex() + 1;
                tvTitle.setText(fInstructorDetailModel.getConsumptionDetails().get(index1 - 1).getTitle());
                tvContent1.setText(index1 + "/" + stringmucis.size());
                break;
            case R.id.tv_content1://目录
                // The catalogue popup needs the fetched detail, so before the request succeeds
                // only the empty toast appears. The popup is given the path now playing, and
                // afterwards receives the service's play events through mListener.
                if (fInstructorDetailModel != null){
                    mPopuwindowCatalogueUtils = new PopuwindowCatalogueUtils(VoiceActivity.this,tvContent1,VoiceActivity.this,fInstructorDetailModel, MediaService.mPlayingPath);
                }else {
                    ToastUtils.showShort(R.string.is_empty);
                }
                break;
            case R.id.tv_content2://草稿

                // The draft screen gets the id, title and content of the lesson at the binder's
                // current index, taken from the launch model rather than the fetched detail, plus
                // the course image path.
                int currentIndex = mMyBinder.getIndex();

                startActivity(new Intent(ct, DraftInfoActivity.class)
                        .putExtra("id",fInstructorModel.getConsumptionDetails().get(currentIndex).getCoursesDetail_id())
                        .putExtra("getTitle",fInstructorModel.getConsumptionDetails().get(currentIndex).getTitle())
                        .putExtra("getContent",fInstructorModel.getConsumptionDetails().get(currentIndex).getContent())
                        .putExtra("getImage",fInstructorModel.getImage().getPath())
                );
                break;
            case R.id.tv_content3://评价
                intent = new Intent();
                intent.putExtra("fInstructorModel", fInstructorModel);
                intent.setClass(this, CommentActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_content4://订阅
                // Free courses are subscribed directly through getOrder; paid ones open
                // BuyActivity with the launch model.
                if (fInstructorModel.isFreeConsumption()) {
                    getOrder();
                } else {
                    intent = new Intent();
                    intent.putExtra("FInstructorModel", fInstructorModel);
                    intent.setClass(this, BuyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_content5://分享
                // The share link carries the course id and the user id as query parameters.
                new PopuwindowShareUtils(tvContent5, this, fInstructorModel.getTitle(), fInstructorModel.getContent(), fInstructorModel.getImage().getPath(),
                        "http://business.example/h5/familyAudioShare.html?coursesId=" + fInstructorModel.getCourses_id() + "&userId=" + getUserIds());
                break;

        }
    }

    @OnClick(R.id.img_center)
    public void onViewClicked() {
    }

    /**
     * service 连接类
     */

    public ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Casts the service's IBinder to MyBinder and stores it in the static field.
            mMyBinder = (MediaService.MyBinder) service;
            if (getIntent().hasExtra("index")) {
                // An index greater than the path list size shows a toast and returns before any
                // source is set, so the seek bar, refresh loop and playback stay untouched.
                // Without an index extra, playback starts at the first path.
                if (getIntent().getIntExtra("index", 0) > stringmucis.size()) {
                    BamToast.show("mp3 file is null");
                    return;
                }
                mMyBinder.setSource(stringmucis, getIntent().getIntExtra("index", 0));
            } else {
                mMyBinder.setSource(stringmucis, 0);
            }
            // The binder's getProgress value serves as the seek bar maximum and, in refreshViews,
            // as the total duration.
            playSeekBar.setMax(mMyBinder.getProgress());
            //刷新进度条
            startRefreshViews();
            mMyBinder.playMusic();
            Log.d(TAG, "Service与Activity已连接");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private boolean isConnected = false;

    /**
     * Sends a subscription for the launch model with the fixed arguments 3 and 3; the server
     * message or error is shown as a toast.
     */
    private void getOrder() {
        CoursePresenter.subscribeCourse(getUserIds(), fInstructorModel, 3, 3, new ChildResponseCallback<LzyResponse<PayResultModel>>() {
            @Override
            public void onSucess(LzyResponse<PayResultModel> data) {
                WaitingUtil.getInstance().diss();
                BamToast.show(data.Msg.message);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                WaitingUtil.getInstance().diss();
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String error) {
                WaitingUtil.getInstance().diss();
                BamToast.show(error);
            }
        });
    }


    /**
     * Refreshes once now, then posts itself again every 1000 ms. Calling it again replaces
     * mRefreshViewsRunnable, so the older pending runnable finds it is stale and stops, leaving
     * one loop running.
     */
    public void startRefreshViews() {
        refreshViews();
        getWindow().getDecorView().postDelayed(mRefreshViewsRunnable = new Runnable() {
            @Override
            public void run() {
                if (this != mRefreshViewsRunnable)
                    return;
                mRefreshViewsRunnable = null;
                startRefreshViews();
            }
        }, 1000);
    }

    /**
     * Clearing the field makes the pending runnable stale, so it returns without reposting and the
     * loop ends within a second.
     */
    public void stopRefreshViews() {
        mRefreshViewsRunnable = null;
    }

    /**
     * Both labels are formatted by DateTimeUtil.millisToMSStr from millisecond values; the seek
     * bar is skipped during a drag so it keeps the user's thumb position.
     */
    private void refreshViews() {
        if (!isStartTrackingTouch) {
            playSeekBar.setMax(mMyBinder.getProgress());
            playSeekBar.setProgress(mMyBinder.getPlayPosition());
        }

        //当前播放时间
        tv_current_time.setText(DateTimeUtil.millisToMSStr(mMyBinder.getPlayPosition()));
        //总时长
        tv_duration_time.setText(DateTimeUtil.millisToMSStr(mMyBinder.getProgress()));
    }

    /**
     * Switches the binder to the lesson at the given zero-based index and shows it as one-based:
     * index 4 displays "5/N" with lesson 4's title, taken from the launch model.
     */
    public void playNewSong(int index) {
        mMyBinder.nextMusics(index);
        tvContent1.setText((overindex = index + 1) + "/" + stringmucis.size());
        tvTitle.setText(fInstructorModel.getConsumptionDetails().get(overindex - 1).getTitle());

    }
}
