/*
 * Plays a course's chapter videos on a TextureView and shows the course introduction and comment
 * pages in two WebViews, with a native chapter list between them. startActivity parks the course
 * model in BaseApplication, and initCreat reads it back, attaches the player surface, fetches full
 * course details through getContent and loads both pages. setView runs after each detail fetch: it
 * picks the first unfinished chapter that has a file and registers player callbacks that gate
 * playback on purchase, track progress and advance chapters. While a chapter plays, its progress
 * is refreshed once a second. Progress is reported to the server in seconds when a chapter ends,
 * when another is picked, or when the screen is destroyed.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.base.BaseJsInterface;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.media.MediaPlayer;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.ConsumptionDetailsBean;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.PayResultModel;
import com.norritra.greenlightpi.presenter.CoursePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.popwindow.PopuwindowShareUtils;
import com.norritra.greenlightpi.view.LessonMenuView;
import com.norritra.greenlightpi.view.MyMediaController;
import com.norritra.greenlightpi.view.pop.PopNewLogin;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.List;

import org.hg.library.view.HGNetworkImageView;

public class PlayDetailInfoActivity extends BaseActivity {
    /**
     * Holds the most recently created instance, set in initCreat, so other code can reach it
     * without a reference.
     */
    public static PlayDetailInfoActivity playDetailInfoActivity;
    @BindView(R.id.lienar_left)
    LinearLayout lienarLeft;
    @BindView(R.id.lienar_right)
    LinearLayout lienarRight;
    @BindView(R.id.img_heart)
    ImageView imgHeart;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.img_back1)
    ImageView img_back1;

    /**
     * Course shown on screen. It is first taken from BaseApplication, then replaced by each detail
     * fetch, and is read for the purchase, free and share decisions.
     */
    FInstructorModel fInstructorModel;

    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;

    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;

    @BindView(R.id.web_evaluate)
    WebView webEvaluate;
    @BindView(R.id.web_content)
    WebView webContent;

    @BindView(R.id.texture_view)
    TextureView texture_view;

    @BindView(R.id.my_media_controller)
    MyMediaController my_media_controller;

    @BindView(R.id.linear_bm)
    LinearLayout linearBm;
    @BindView(R.id.linear_top)
    RelativeLayout linearTop;

    @BindView(R.id.tv_wantstudy)
    TextView tvWantstudy;
    @BindView(R.id.tv_addstudy)
    TextView tvAddstudy;
    /**
     * Course id from the launch intent, 0 if absent. It is used in every request and every page
     * URL.
     */
    private int cid;

    @BindView(R.id.video_layout)
    FrameLayout videoLayout;

    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.iv_cover)
    HGNetworkImageView iv_cover;
    @BindView(R.id.catalogue)
    LessonMenuView catalogue;
    @BindView(R.id.tv_vipfree)
    TextView tvVipfree;


    @BindView(R.id.linear_content)
    LinearLayout linearContent;
    private MediaPlayer mediaPlayer;
    /**
     * Becomes the same object as fInstructorModel after a fetch and stays null until getContent
     * succeeds, so the click handlers that read it rely on the first fetch having finished.
     */
    private FInstructorModel playDetailModel;
    /**
     * Chapter loaded in the player. The polling loop updates its progress, and this is the
     * progress that gets reported.
     */
    private ConsumptionDetailsBean mCurrentPlayChapter;
    /**
     * Kept so it can be handed to the player again when request code 2 returns OK.
     */
    private Surface mSurface;
    /**
     * Token for the one-second polling loop. Only the runnable stored here keeps rescheduling, so
     * nulling or replacing the field ends any older loop.
     */
    private Runnable mRecalculateProgressRunnable;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomlayout;

    /**
     * The intent carries only the id, the text and the cover path, so the full model is parked in
     * BaseApplication for initCreat to read back. The cover path is null when the model has no
     * image.
     */
    public static void startActivity(Context ct, FInstructorModel fInstructorModel) {

        Intent mIntent = new Intent();
        BaseApplication.getInstance().setfInstructorModel(fInstructorModel);
        mIntent.putExtra("contentid", fInstructorModel.getCourses_id());
        mIntent.putExtra("content",fInstructorModel.getContent());
        mIntent.putExtra("path",fInstructorModel.getImage() == null ? null : fInstructorModel.getImage().getPath());
        mIntent.setClass(ct, PlayDetailInfoActivity.class);
        ct.startActivity(mIntent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.play_main;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    /**
     * Order matters here. The player must exist before the controller and the surface listener use
     * it, and cid must be read before getContent and the page loaders build their URLs.
     */
    @Override
    public void initCreat() {
        playDetailInfoActivity = this;

        mediaPlayer = MediaPlayer.getLanSoVideoPlayer();
        my_media_controller.setPlayer(getActivity(), mediaPlayer, false);
        texture_view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // The player only gets an output once the texture exists; until then the video has
                // nowhere to render.
                mSurface = new Surface(surfaceTexture);
                mediaPlayer.setSurface(mSurface);

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {

                // Returning false tells TextureView not to release the SurfaceTexture itself.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });

        // On first create the field is still null, so the model parked by startActivity is used.
        if (fInstructorModel == null) {
            fInstructorModel = BaseApplication.getInstance().getfInstructorModel();
        }

        cid = getIntent().getIntExtra("contentid", 0);

        // Free courses hide the collect button and the VIP-free label; all other courses show
        // both.
        if (fInstructorModel.isFreeConsumption()) {
            lienarLeft.setVisibility(View.GONE);
            tvVipfree.setVisibility(View.GONE);
        } else {
            lienarLeft.setVisibility(View.VISIBLE);
            tvVipfree.setVisibility(View.VISIBLE);
        }

        if (fInstructorModel.getImage() != null) {
            iv_cover.loadNetworkImage(fInstructorModel.getImage().getPath());
        }
        getContent();
        loadWebView();
        loadWebViewRight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.transparencyBar(getActivity());

    }

    @Override
    protected void onDestroy() {
        // The polling loop is stopped first so no tick runs after release. Unsaved progress is
        // then reported while the player can still give its position, and only after that is the
        // player released.
        stopRecalculateProgress();
        updatePlayTimeIfNeeded();

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();

        super.onDestroy();
    }

    /**
     * Loads the comments page for this course and user and exposes JsInterface to its scripts as
     * AndroidWebView. It runs again when the comment screen returns OK on request 1.
     */
    private void loadWebViewRight() {
        WebSettings webSettings = webEvaluate.getSettings();

        // 允许使用JS
        webSettings.setJavaScriptEnabled(true);
        webEvaluate.loadUrl("http://lessons.example/h5/commentDetail.html?coursesId=" + cid + "&userId=" + getUserIds());
        webEvaluate.addJavascriptInterface(new JsInterface(PlayDetailInfoActivity.this), "AndroidWebView");
        webEvaluate.setWebChromeClient(new WebChromeClient());
        webEvaluate.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs containing this fragment are sent to a fixed page instead. Returning true
                // means the WebView does not load the original URL.
                if (url.toString().contains("sina.cn")) {
                    view.loadUrl("http://ask.csdn.net/questions/178242");
                    return true;
                }
                // Returning true cancels navigation, so only URLs on the lesson host open inside
                // the page and anything else is dropped.
                return !BaseUtil.isOnHost(url, "lessons.example");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The fragment redirect applies only on Lollipop and later, while the host check
                // below applies on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.getUrl().toString().contains("sina.cn")) {
                        view.loadUrl("http://ask.csdn.net/questions/178242");
                        return true;
                    }
                }
                return !BaseUtil.isOnHost(request.getUrl().toString(), "lessons.example");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }


        });
    }

    /**
     * Same setup as loadWebViewRight, but for the course introduction page (type=2) shown under
     * the introduction tab.
     */
    private void loadWebView() {
        WebSettings webSettings = webContent.getSettings();

        // 允许使用JS
        webSettings.setJavaScriptEnabled(true);
        webContent.loadUrl("http://lessons.example/h5/famailyVideo.html?coursesId=" + cid + "&userId=" + getUserIds() + "&type=2");
        webContent.addJavascriptInterface(new JsInterface(PlayDetailInfoActivity.this), "AndroidWebView");
        webContent.setWebChromeClient(new WebChromeClient());
        webContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.toString().contains("sina.cn")) {
                    view.loadUrl("http://ask.csdn.net/questions/178242");
                    return true;
                }
                return !BaseUtil.isOnHost(url, "lessons.example");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.getUrl().toString().contains("sina.cn")) {
                        view.loadUrl("http://ask.csdn.net/questions/178242");
                        return true;
                    }
                }
                return !BaseUtil.isOnHost(request.getUrl().toString(), "lessons.example");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }


        });
    }
    /**
     * Reports the current position only if it is beyond the saved progress, so replaying an
     * earlier part never lowers it. Progress is a fraction and duration is scaled by 1000 to
     * compare with the position. Example: progress 0.5 of a 600 duration gives 300000; a position
     * of 320000 passes and 320 is sent, while 250000 would send nothing.
     */
    private void updatePlayTimeIfNeeded() {
        if (mCurrentPlayChapter != null && !mCurrentPlayChapter.isCompleted()) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            if (currentPosition > (int) (mCurrentPlayChapter.getProgress() * mCurrentPlayChapter.getDuration() * 1000.0)) {
                updatePlayStatus(mCurrentPlayChapter, currentPosition);
            }
        }
    }


    /**
     * Sends the position divided by 1000, so a position of 95400 is reported as 95. Every callback
     * dismisses the waiting dialog, and errors are shown as a toast.
     */
    private void updatePlayStatus(ConsumptionDetailsBean mCurrentPlayChapter, int currentPosition) {
        CoursePresenter.updateCourseDetailPlayTime(getUserIds(), mCurrentPlayChapter, currentPosition / 1000, new ChildResponseCallback<LzyResponse<String>>() {
            @Override
            public void onSucess(LzyResponse<String> bean) {
                WaitingUtil.getInstance().diss();


            }

            @Override
            public void onFilure(String s) {
                WaitingUtil.getInstance().diss();

            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel bean) {
                WaitingUtil.getInstance().diss();
                super.onError(msgModel, bean);
                BamToast.show(msgModel.message);

            }
        });
    }

    /**
     * Fetches full course details for cid and the current user. On success the same response
     * object becomes both playDetailModel and fInstructorModel, and setView redraws. It is rerun
     * after collecting or uncollecting so the heart icon follows the server.
     */
    private void getContent() {
        WaitingUtil.getInstance().show(ct);
        HashMap<String, String> map = new HashMap<>();
        map.put("coursesId", String.valueOf(cid));
        map.put("userId", String.valueOf(getUserIds()));
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FamilyCoachApi/GetCoursesForId", map), new ChildResponseCallback<LzyResponse<FInstructorModel>>() {
            @Override
            public void onSucess(LzyResponse<FInstructorModel> playDetailModelLzyResponse) {
                WaitingUtil.getInstance().diss();
                playDetailModel = playDetailModelLzyResponse.Data;
                fInstructorModel = playDetailModelLzyResponse.Data;
                setView(playDetailModel);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel bean) {
                WaitingUtil.getInstance().diss();
                super.onError(msgModel, bean);
                BamToast.show(msgModel.message);

            }

            @Override
            public void onFilure(String s) {
                WaitingUtil.getInstance().diss();
                BamToast.show(s);
            }


        });
    }


    private void setView(FInstructorModel playDetailModel) {
        StatusBarUtils.transparencyBar(this);
        // isCollect equal to 1 means collected; any other value shows the empty heart.
        if (playDetailModel.getIsCollect() == 1) {
            imgHeart.setImageDrawable(getResources().getDrawable(R.mipmap.wanted));
        } else {
            imgHeart.setImageDrawable(getResources().getDrawable(R.mipmap.unwant));
        }

        // A chapter is only picked when none is loaded yet, so a refetch after collecting does not
        // switch videos. Completed chapters and chapters without a file are skipped. Example: [A
        // completed, B without file, C] loads C; if no chapter qualifies, nothing is loaded.
        if (mCurrentPlayChapter == null && playDetailModel.getConsumptionDetails() != null) {
            for (ConsumptionDetailsBean d : playDetailModel.getConsumptionDetails()) {
                if (!d.isCompleted() && d.getFile() != null) {
                    mCurrentPlayChapter = d;
                    mediaPlayer.setDataSource(mCurrentPlayChapter.getFile().getPath());
                    break;
                }
            }
        }
        refreshPurchaseViews();
        mediaPlayer.addListener(new MediaPlayer.Listener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                super.onPrepared(mp);

            }

            @Override
            public void onStart(MediaPlayer mp) {
                // Unpurchased courses that are not free are stopped as soon as they start. The
                // cover is hidden in either case.
                if (fInstructorModel.getIsPurchase() == 0 && !fInstructorModel.isFreeConsumption()) {
                    ToastUtils.showShort(R.string.pay_play);
                    mediaPlayer.stop();
                } else {
                    // Both this callback and onStartPlay can start polling for the same play. The
                    // identity check in the runnable keeps only the newest loop alive.
                    startRecalculateProgress();

                }
                iv_cover.setVisibility(View.GONE);
            }

            @Override
            public void onPause(MediaPlayer mp) {
                Log.e("time1", "" + mp.getCurrentPosition());
                Log.e("time2", "" + mp.getDuration());
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                stopRecalculateProgress();
                if (mCurrentPlayChapter != null && !mCurrentPlayChapter.isCompleted()) {
                    updatePlayStatus(mCurrentPlayChapter, mp.getCurrentPosition());
                    mCurrentPlayChapter.setProgressShow("已学完");
                    catalogue.notifyDataSetChanged();
                }
                List<ConsumptionDetailsBean> list = playDetailModel.getConsumptionDetails();
                ConsumptionDetailsBean found = null;
                for (int i = 0; i < list.size(); i++) {
                    ConsumptionDetailsBean d = list.get(i);
                    // Chapters are matched by reference, so the current chapter must be an object
                    // from this list. If it is not found, or no later chapter has a file, playback
                    // simply ends. Example: current A in [A, B without file, C] gives C.
                    if (d == mCurrentPlayChapter) {
                        for (int k = i + 1; k < list.size(); k++) {
                            ConsumptionDetailsBean d2 = list.get(k);
                            if (d2.getFile() != null) {
                                found = d2;
                                break;
                            }
                        }
                        break;
                    }
                }
                if (found == null) {
                    return;
                }
                mCurrentPlayChapter = found;
                mediaPlayer.setDataSource(mCurrentPlayChapter.getFile().getPath());
                // The resume point follows the chapter's status label. An in-progress chapter
                // resumes from its saved progress, a not-started or finished chapter starts at 0,
                // and any other label leaves the seek untouched.
                switch (mCurrentPlayChapter.getProgressShow()) {
                    case "开始学习":
                        mediaPlayer.seekTo(0);
                        break;
                    case "正在学习":
                        mediaPlayer.seekTo(mCurrentPlayChapter.getCurrentPositionByProgress());
                        break;
                    case "已学完":
                        mediaPlayer.seekTo(0);
                        break;
                }
                startPlay();
                catalogue.setCurrentSelected(mCurrentPlayChapter);
            }
        });

    }


    /**
     * Starts first and checks purchase afterwards, so an unpaid course is stopped right after it
     * starts.
     */
    public void startPlay() {
        mediaPlayer.start();
        onStartPlay();
    }

    public void onStartPlay() {
        if (fInstructorModel.getIsPurchase() == 0 && !fInstructorModel.isFreeConsumption()) {
            ToastUtils.showShort(R.string.pay_play);
            mediaPlayer.stop();
        } else {
            startRecalculateProgress();
        }


    }

    /**
     * Marks the chapter as in progress, stores the player position as its progress, refreshes the
     * list and schedules itself again 1000 ms later. It returns early with no chapter or with a
     * completed one, and that also ends the loop.
     */
    private void startRecalculateProgress() {
        if (mCurrentPlayChapter == null || mCurrentPlayChapter.isCompleted()) {
            return;
        }
        mCurrentPlayChapter.setProgressShow("正在学习");
        int position = mediaPlayer.getCurrentPosition();
        mCurrentPlayChapter.setProgressByCurrentPosition(position);
        catalogue.notifyDataSetChanged();
        getWindow().getDecorView().postDelayed(mRecalculateProgressRunnable = new Runnable() {
            @Override
            public void run() {

                // A stale runnable, replaced by a newer call or nulled by stopRecalculateProgress,
                // exits here, so at most one loop keeps rescheduling.
                if (this != mRecalculateProgressRunnable) {
                    return;
                }
                startRecalculateProgress();
            }
        }, 1000);
    }

    /**
     * Does not remove the posted callback. It only makes the pending tick see a mismatch and exit.
     */
    private void stopRecalculateProgress() {
        mRecalculateProgressRunnable = null;
    }

    @OnClick({R.id.img_back1, R.id.img_more, R.id.tv_evaluate, R.id.lienar_left, R.id.lienar_right,
            R.id.tv_introduction, R.id.tv_list, R.id.tv_wantstudy, R.id.tv_vipfree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back1:
                finish();
                break;
            case R.id.img_more:
                // Opens the share popup with the course title and text, the cover path from the
                // launch intent, and the share page URL for this course and user.
                new PopuwindowShareUtils(linearTop, this, fInstructorModel.getTitle(), fInstructorModel.getContent(), getIntent().getStringExtra("path"), "http://lessons.example/h5/familyVideoShare.html?coursesId=" + cid + "&userId=" + getUserIds());
                break;
            case R.id.lienar_left:
                // Reads playDetailModel, so it depends on a completed detail fetch.
                if (playDetailModel.getIsCollect() == 1) {
                    cancelCollectIt();
                } else {
                    collectIt();
                }
                break;
            case R.id.lienar_right:
                // A user id of 0 is treated as not logged in and gets the login popup. Otherwise
                // free courses subscribe directly, and paid ones open the purchase screen with
                // request 8, which onActivityResult handles.
                if (getUserIds() == 0) {
                    PopNewLogin popNewLogin = new PopNewLogin(ct, false, "PlayDetailInfoActivity");
                    popNewLogin.showPopupWindow();
                } else {
                    if (fInstructorModel.isFreeConsumption()) {
                        getOrder(fInstructorModel);
                    } else {
                        BuyActivity.startActivityForResult(ct, fInstructorModel, 8);
                    }

                }


                break;
            case R.id.tv_evaluate:
                // Each tab colours its own label, shows only its own indicator image and toggles
                // which content view is visible.
                tvEvaluate.setTextColor(ct.getResources().getColor(R.color.main_color));
                tvList.setTextColor(ct.getResources().getColor(R.color.black));
                tvIntroduction.setTextColor(ct.getResources().getColor(R.color.black));
                img3.setVisibility(View.VISIBLE);
                img2.setVisibility(View.INVISIBLE);
                img1.setVisibility(View.INVISIBLE);
                webEvaluate.setVisibility(View.VISIBLE);
                webContent.setVisibility(View.GONE);
                catalogue.setVisibility(View.GONE);
                break;
            case R.id.tv_introduction:
                tvIntroduction.setTextColor(ct.getResources().getColor(R.color.main_color));
                tvList.setTextColor(ct.getResources().getColor(R.color.black));
                tvEvaluate.setTextColor(ct.getResources().getColor(R.color.black));
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.INVISIBLE);
                img3.setVisibility(View.INVISIBLE);
                webContent.setVisibility(View.VISIBLE);
                catalogue.setVisibility(View.GONE);
                break;
            case R.id.tv_list:
                tvList.setTextColor(ct.getResources().getColor(R.color.main_color));
                tvIntroduction.setTextColor(ct.getResources().getColor(R.color.black));
                tvEvaluate.setTextColor(ct.getResources().getColor(R.color.black));
                img2.setVisibility(View.VISIBLE);
                img1.setVisibility(View.INVISIBLE);
                img3.setVisibility(View.INVISIBLE);
                webContent.setVisibility(View.GONE);
                catalogue.setVisibility(View.VISIBLE);
                webEvaluate.setVisibility(View.GONE);
                // The chapter list is rebound on every tap, with the current chapter passed in to
                // mark it as selected.
                catalogue.setData(playDetailModel.getContent(), playDetailModel.getConsumptionDetails(), mCurrentPlayChapter,
                        new LessonMenuView.OnSelectedChangedListener() {
                            @Override
                            public void onSelectedChanged(ConsumptionDetailsBean selected) {
                                // Progress of the outgoing chapter is reported before stop, while
                                // the player still holds its position. Polling ends before
                                // mCurrentPlayChapter changes, so no tick credits the new chapter
                                // with the old position.
                                updatePlayTimeIfNeeded();
                                mediaPlayer.stop();
                                stopRecalculateProgress();
                                mCurrentPlayChapter = selected;
                                mediaPlayer.setDataSource(mCurrentPlayChapter.getFile().getPath());
                                switch (mCurrentPlayChapter.getProgressShow()) {
                                    case "开始学习":
                                        mediaPlayer.seekTo(0);
                                        break;
                                    case "正在学习":
                                        mediaPlayer.seekTo(mCurrentPlayChapter.getCurrentPositionByProgress());
                                        break;
                                    case "已学完":
                                        mediaPlayer.seekTo(0);
                                        break;
                                }
                                startPlay();
                            }
                        });
                break;
            case R.id.tv_wantstudy:
                if (playDetailModel.getIsCollect() == 1) {
                    cancelCollectIt();
                } else {
                    collectIt();
                }


                break;
            case R.id.tv_vipfree:
                VIPShopActivity.startActivity(ct, 9);
                break;
        }
    }


    /**
     * On success the server message is shown and the details are refetched, so the heart icon and
     * isCollect match the server.
     */
    private void cancelCollectIt() {
        HashMap<String, String> map = new HashMap<>();
        map.put("coursesId", String.valueOf(cid));
        map.put("userId", String.valueOf(getUserIds()));
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FamilyCoachApi/CancelCollectCourses", map), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse lzyResponse) {
                WaitingUtil.getInstance().diss();
                ToastUtils.showShort(lzyResponse.Msg.message);
                getContent();

            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel bean) {
                WaitingUtil.getInstance().diss();
                super.onError(msgModel, bean);
                BamToast.show(msgModel.message);

            }

            @Override
            public void onFilure(String s) {
                WaitingUtil.getInstance().diss();
                BamToast.show(s);
            }
        });

    }

    /**
     * Mirrors cancelCollectIt against the collect endpoint, with the same refetch on success.
     */
    private void collectIt() {
        HashMap<String, String> map = new HashMap<>();
        map.put("coursesId", String.valueOf(cid));
        map.put("userId", String.valueOf(getUserIds()));
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FamilyCoachApi/CollectCourses", map), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse lzyResponse) {
                WaitingUtil.getInstance().diss();
                ToastUtils.showShort(lzyResponse.Msg.message);
                getContent();

            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel bean) {
                WaitingUtil.getInstance().diss();
                super.onError(msgModel, bean);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String s) {
                WaitingUtil.getInstance().diss();
                BamToast.show(s);
            }
        });
    }

    /**
     * Only RESULT_OK results act. Request 1 (comment screen) reloads the comments, request 8
     * (purchase) marks the course bought locally, and request 2 hands the saved surface back to
     * the player.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                loadWebViewRight();
                break;
            case 8:
                fInstructorModel.setIsPurchase(true);
                refreshPurchaseViews();
                break;
            case 2:
                mediaPlayer.setSurface(mSurface);
                break;
        }
    }

    /**
     * Called after each detail fetch and after a purchase returns; both branches hide the bottom
     * bar and the buy button.
     */
    private void refreshPurchaseViews() {
        if (fInstructorModel.isPurchase()) {
            linearBm.setVisibility(View.GONE);
            lienarRight.setVisibility(View.GONE);
        } else {
            lienarRight.setVisibility(View.GONE);
            linearBm.setVisibility(View.GONE);
        }
    }

    /**
     * Subscribes the user to a free course. Success shows the server message and hides the buy
     * button.
     */
    private void getOrder(FInstructorModel data) {
        CoursePresenter.subscribeCourse(getUserIds(), data, 3, 3, new ChildResponseCallback<LzyResponse<PayResultModel>>() {
            @Override
            public void onSucess(LzyResponse<PayResultModel> payModelLzyResponse) {
                WaitingUtil.getInstance().diss();
                BamToast.show(payModelLzyResponse.Msg.message);
                lienarRight.setVisibility(View.GONE);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel bean) {
                WaitingUtil.getInstance().diss();
                super.onError(msgModel, bean);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String s) {
                WaitingUtil.getInstance().diss();
                BamToast.show(s);
            }
        });
    }


    /**
     * Methods the pages call through the AndroidWebView name; the same class backs both WebViews.
     */
    private class JsInterface extends BaseJsInterface {

        public JsInterface(BaseActivity act) {
            super(act);
        }

        @JavascriptInterface
        public void writeComment() {
            // isScore equal to 1 means the user already rated and gets a toast. Otherwise the
            // comment screen opens with request 1, so the comment page reloads after a successful
            // post.
            if (playDetailModel.getIsScore() == 1) {
                ToastUtils.showShort(R.string.not_write);
            } else {
                CommentaryActivity.startActivityForResult(PlayDetailInfoActivity.this, fInstructorModel, 1);
            }
        }

        @JavascriptInterface
        @Override
        public void shareClick() {
            BamToast.show("分享弹窗");
        }

        @JavascriptInterface
        public void submitClick() {
            // Only a screen started with a "bundle" extra has the activity to book.
            if (PlayDetailInfoActivity.this.getIntent().getBundleExtra("bundle") == null) {
                return;
            }
            // Copies the id, type name, title, phone and address from the launch bundle into a
            // fresh bundle for the reservation screen.
            Bundle bundle = new Bundle();
            bundle.putInt("id", PlayDetailInfoActivity.this.getIntent().getBundleExtra("bundle").getInt("id"));
            bundle.putString("typeName", PlayDetailInfoActivity.this.getIntent().getBundleExtra("bundle").getString("typeName"));
            bundle.putString("title", PlayDetailInfoActivity.this.getIntent().getBundleExtra("bundle").getString("title"));
            bundle.putString("storeTel", PlayDetailInfoActivity.this.getIntent().getBundleExtra("bundle").getString("storeTel"));
            bundle.putString("storeAdress", PlayDetailInfoActivity.this.getIntent().getBundleExtra("bundle").getString("storeAdress"));
            PlayDetailInfoActivity.this.enterActivity(ArticleReserveActivity.class, bundle);
        }

        @JavascriptInterface
        public void helpPayClick() {
            // Same purchase path as the buy button; the result comes back through request 8.
            BuyActivity.startActivityForResult(PlayDetailInfoActivity.this.ct, fInstructorModel, 8);
        }

    }
}
