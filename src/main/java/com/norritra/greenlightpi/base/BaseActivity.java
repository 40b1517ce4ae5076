/*
 * Serves as the shared parent of the app's activities. It places each subclass's
 * getContentViewId() layout inside the common activity_base frame and binds it with ButterKnife.
 * onCreate fixes the order: look up the base views, inflate the subclass layout, apply
 * setBarTitle(), register with AppManager, install a one-shot global-layout hook, and run
 * initCreat() last. It also reports page start and end to JPush and JAnalytics, and offers an
 * optional double-tap back exit. It wraps the TakePhoto library so capturePhoto and pickPhoto
 * deliver Files through TakePhotoResult, with onActivityResult and onRequestPermissionsResult
 * feeding the shared takePhoto instance.
 */
package com.norritra.greenlightpi.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.common.AppManager;
import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.event.EventReceiver;
import com.norritra.greenlightpi.event.EventUtil;
import com.norritra.greenlightpi.listener.Cancelable;
import com.norritra.greenlightpi.utils.AndroidBug5497Workaround;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.PathUtils;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.view.ColoredImageView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import org.hg.library.view.HGRoundRectBgTextView;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 基础布局
     */
    protected LinearLayout ll_base;
    /**
     * 返回
     */
    protected RelativeLayout rel_back;
    protected ImageView img_more;
    protected TextView tv_back;
    protected View view_statue_bar;
    /**
     * 标题背景
     */
    protected RelativeLayout rel_titleBg;
    /**
     * 导航栏上
     */
    protected View in_action_bar;
    /**
     * 导航条右边自定义的区域
     */
    LinearLayout custom_bar_right_items;
    /**
     * 导航条右边区域的
     */
    protected ImageView img_bar_right;
    protected TextView tv_bar_right;
    protected HGRoundRectBgTextView tv_title_right_round;

    protected ColoredImageView img_back;
    /**
     * 标题条下线
     */
    protected View underline_of_title_bar;
    protected ImageView iv_title_right_image;
    protected TextView tv_bar_title;

    /**
     * When true, onBackPressed needs two presses within 2000 ms to leave; subclasses set it.
     */
    protected boolean mTapBackTwiceToFinish;
    /**
     * Time of the previous back press while mTapBackTwiceToFinish is on; it starts at 0, so the
     * first press always falls outside the window and only shows the toast.
     */
    private long mLastBackPressedTimeMillis;
    /**
     * Set to this in onCreate before mySetContentView runs, because the subclass layout is
     * inflated against it.
     */
    public BaseActivity ct;
    private InputMethodManager mInputMethodManager;
    /**
     * Title for the bar; returning null hides the whole action bar, as handled in
     * setBarTitle(String).
     */
    protected abstract String setBarTitle();
    /**
     * Layout resource that mySetContentView inflates into ll_base.
     */
    protected abstract int getContentViewId();
    /**
     * Called once at the end of onCreate, after views are bound and the title is set.
     */
    public abstract void initCreat();
    protected void callInitCreate() {
        initCreat();
    }
    private BaseActivity baseActivity;
    private Unbinder binder;
    /**
     * Cancelled in onDestroy when set, so pending work stored here stops with the activity.
     */
    public Cancelable mCancelable;

    /**
     * Hook for keyboard show and hide; it fires only after addSoftInputListener has been called.
     */
    protected void onKeyboardChanged(boolean isShow) {
    }

    /**
     * Hook called once, on the first global layout pass after onCreate.
     */
    protected void onGlobalLayout() {
    }

    /**
     * Routes keyboard visibility changes from AndroidBug5497Workaround to onKeyboardChanged.
     */
    public void addSoftInputListener() {
        AndroidBug5497Workaround.assistActivity(BaseActivity.this, new AndroidBug5497Workaround.KeyboadListener() {
            @Override
            public void onKeyboardChanged(boolean visible) {
                BaseActivity.this.onKeyboardChanged(visible);
            }
        }, true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since requesting a window feature after content is set
        // throws AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_base);
        tv_back = ((TextView) findViewById(R.id.tv_back));
        img_bar_right = ((ImageView) findViewById(R.id.img_bar_right));
        tv_bar_right = ((TextView) findViewById(R.id.tv_bar_right));
        tv_title_right_round = ((HGRoundRectBgTextView) findViewById(R.id.tv_title_right_round));
        underline_of_title_bar = findViewById(R.id.underline_of_title_bar);

        baseActivity = this;

        ct = this;
        // The subclass layout must be inflated and bound before setBarTitle and initCreat touch
        // any views.
        mySetContentView(getContentViewId());
        setBarTitle(setBarTitle());

        // Paired with removeActivity in onDestroy.
        AppManager.getAppManager().addActivity(baseActivity);
        // The listener removes itself after its first callback, so onGlobalLayout() runs only
        // once, after the decor view is first laid out.
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @SuppressLint("ObsoleteSdkInt")
                            @Override
                            public void onGlobalLayout() {
                                BaseActivity.this.onGlobalLayout();

                                // removeOnGlobalLayoutListener exists only from API 16
                                // (JELLY_BEAN); older devices need the deprecated name.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                    //noinspection deprecation
                                    BaseActivity.this.getWindow().getDecorView().getViewTreeObserver()
                                            .removeGlobalOnLayoutListener(this);
                                } else {
                                    BaseActivity.this.getWindow().getDecorView().getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);
                                }

                            }
                        }
                );
        // Runs last so subclass setup sees bound views and the configured title bar.
        callInitCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause are keyed by the canonical class name, so each
        // subclass is reported as its own page.
        JPushInterface.onResume(this);
        JAnalyticsInterface.onPageStart(this, getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        JAnalyticsInterface.onPageEnd(this, getClass().getCanonicalName());
    }

    @Override
    protected void onDestroy() {
        // Undoes addActivity; the ButterKnife binding and mCancelable are released before
        // super.onDestroy.
        AppManager.getAppManager().removeActivity(baseActivity);
        if (binder != null) binder.unbind();
        if (mCancelable != null) mCancelable.cancel();
        super.onDestroy();
    }

    /**
     * Description: 自定义布局
     */

    public void mySetContentView(int id) {
        //获取布局
        rel_titleBg = ((RelativeLayout) findViewById(R.id.rel_titleBg));
        img_back = ((ColoredImageView) findViewById(R.id.img_back));
        ll_base = ((LinearLayout) findViewById(R.id.ll_base));
        view_statue_bar = findViewById(R.id.view_statue_bar);
        rel_back = ((RelativeLayout) findViewById(R.id.rel_back));
        in_action_bar = findViewById(R.id.in_action_bar);

        // Inflating without a parent drops the layout's own root layout params, so MATCH_PARENT
        // params are set explicitly before the view is added to ll_base.
        View child = View.inflate(ct, id, null);
        child.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ll_base.addView(child);

        custom_bar_right_items = (LinearLayout) findViewById(R.id.custom_bar_right_items);
        //        butterknife绑定
        binder = ButterKnife.bind(this, ll_base);
    }


    /**
     * Each call clears the title text and hides iv_title_right_image. A null title hides
     * in_action_bar and applies StatusBarUtils.blackcyBar. Any other title is shown and the status
     * bar is styled by StatusBarUtils.whiteStatusBarOrMainColor.
     */
    public void setBarTitle(String barTitle) {
        this.tv_bar_title = (TextView) in_action_bar.findViewById(R.id.tv_bar_title);
        iv_title_right_image = (ImageView) in_action_bar.findViewById(R.id.iv_title_right_image);
        iv_title_right_image.setVisibility(View.GONE);
        tv_bar_title.setText("");
        if (barTitle == null) {
            in_action_bar.setVisibility(View.GONE);
            StatusBarUtils.blackcyBar(baseActivity);
        } else {
            tv_bar_title.setText(barTitle);
            StatusBarUtils.whiteStatusBarOrMainColor(this);
        }
    }



    public void onClickTitle(View view) {

    }

    /**
     * Shows tv_bar_right with the given text; it stays visible until a caller hides it.
     */
    public void setBarTitleRight(String str) {
        this.tv_bar_right = (TextView) in_action_bar.findViewById(R.id.tv_bar_right);
        tv_bar_right.setVisibility(View.VISIBLE);
        tv_bar_right.setText(str);
    }

    /**
     * title右边按钮设置
     */
    public void setBarImgRight(int imgId) {
        // imgId is a drawable resource id, and the image is made visible once it is set.
        this.img_bar_right = (ImageView) in_action_bar.findViewById(R.id.img_bar_right);
        img_bar_right.setImageResource(imgId);
        img_bar_right.setVisibility(View.VISIBLE);
    }

    public void onClickImgBarRight(View vw) {

    }

    /**
     * bg is a color resource id, not a color value; getResources().getColor resolves it.
     */
    public void setBg(int bg) {
        rel_titleBg.setBackgroundColor(getResources().getColor(bg));
    }


    /**
     * Hides the soft keyboard for the focused view; with no focused view there is no window token,
     * so nothing happens. The InputMethodManager is fetched once and cached, and any exception is
     * printed and swallowed.
     */
    public void hideKeyboard() {
        try {
            if (mInputMethodManager == null) {
                mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            }

            if (getCurrentFocus() != null) {
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void backClick(View vw) {
        // Goes through onBackPressed, so the double-tap rule applies to this button too.
        onBackPressed();
    }

    /**
     * 获取用户ID
     */
    public int getUserIds() {
        return Sp.getUserId();
    }

    /**
     * 获取手机号码
     */
    public String getUserPhone() {
        return Sp.getUserPhone();
    }

    public String getUserName() {
        return Sp.getUserName();
    }


    /** Want you to JUMP into a new Activity? */
    protected void enterActivity(Class<? extends Activity> clss) {
        // Delegates to the static overload with this activity as the Context.
        enterActivity(this, clss);
    }

    /** Want you to JUMP into a new Activity with BUNDLE? */
    protected void enterActivity(Class clss, Bundle bundle) {
        enterActivity(this, clss, bundle);
    }

    /** Want you to JUMP into a new Activity waiting for it's response? */
    protected void enterActivity(Class clss, Bundle bundle, int requestCode) {
        // The bundle travels as the extra "bundle", read with
        // getIntent().getBundleExtra("bundle"); the target's result returns through
        // onActivityResult with requestCode.
        Intent intent = new Intent(this, clss);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, requestCode);
    }

    /** Want you to JUMP into a new Activity? */
    protected static void enterActivity(Context ct, Class<? extends Activity> clss) {
        // Static overloads let any Context start an activity; the bundle variant uses the same
        // "bundle" extra key.
        ct.startActivity(new Intent(ct, clss));
    }

    /** Want you to JUMP into a new Activity with BUNDLE? */
    public static void enterActivity(Context ct, Class clss, Bundle bundle) {
        Intent intent = new Intent(ct, clss);
        intent.putExtra("bundle", bundle);
        ct.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // Example: a press at t=0 shows the exit toast. A second press at t=1500 is 1500 ms later,
        // under 2000, so the activity finishes. A press at t=2500 instead would toast again and
        // restart the window, since the time is recorded on every press.
        if (mTapBackTwiceToFinish) {
            long now = System.currentTimeMillis();
            if (now - mLastBackPressedTimeMillis < 2000) {
                super.onBackPressed();
            } else {
                BamToast.show(getString(R.string.exit));
            }
            mLastBackPressedTimeMillis = now;
        } else {
            super.onBackPressed();
        }
    }

    public RuntimeException getWrongFlagException(int flag) {
        // Never returns normally and always throws InvalidParameterException with the flag in the
        // message. The RuntimeException return type still lets a caller write throw
        // getWrongFlagException(flag).
        throw new InvalidParameterException("Wrong Flag:" + flag);
    }

    public View addCustomBarRightItem(@LayoutRes int res) {
        // Inflated with the container as parent but not attached, so its layout params come from
        // custom_bar_right_items; it is then added and the container shown. Each call appends one
        // more item.
        View view = LayoutInflater.from(ct).inflate(res, custom_bar_right_items, false);
        custom_bar_right_items.addView(view);
        custom_bar_right_items.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Callback for capturePhoto and pickPhoto; onSuccess receives the compressed image files.
     */
    public interface TakePhotoResult {
        void onSuccess(List<File> list);

        void onCancel();

        void onFailed(String msg);
    }

    /**
     * Listener of the most recent capture or pick; each new request replaces it.
     */
    private TakePhotoResult mTakeResultListener;

    public void capturePhoto(final boolean isCrop, final int w, final int h, TakePhotoResult l) {
        // Capture always yields a single shot, so max is passed as 0.
        takePhoto(true, 0, isCrop, w, h, l);
    }

    /**
     * A max above 1 opens a multi-select picker; 0 or 1 picks a single image.
     */
    public void pickPhoto(final int max, final boolean isCrop, final int w, final int h, TakePhotoResult l) {
        takePhoto(false, max, isCrop, w, h, l);
    }

    /**
     * Adapts TakePhoto callbacks to TakePhotoResult. Every outcome nulls takePhoto, so the next
     * request builds a fresh instance and the activity stops forwarding results to the old one.
     */
    private TakePhoto.TakeResultListener mTakeResultListenerTemp = new TakePhoto.TakeResultListener() {
        @Override
        public void takeSuccess(TResult result) {

            List<File> list = new ArrayList<>();
            for (TImage image : result.getImages()) {
                // The compressed path is used because compression is enabled when takePhoto is
                // built.
                String filePath = image.getCompressPath();
                list.add(new File(filePath));
            }
            if (mTakeResultListener != null) {
                mTakeResultListener.onSuccess(list);
            }
            takePhoto = null;
        }

        @Override
        public void takeFail(TResult result, String msg) {
            if (mTakeResultListener != null) {
                mTakeResultListener.onFailed(msg);
            }
            takePhoto = null;
        }

        @Override
        public void takeCancel() {
            if (mTakeResultListener != null) {
                mTakeResultListener.onCancel();
            }
            takePhoto = null;
        }
    };

    /**
     * Builds takePhoto lazily as a permission-checking proxy around TakePhotoImpl, then applies
     * options and starts the chosen flow. w and h serve as both aspect ratio and output size:
     * w=300, h=200 gives a 3:2 crop of 300x200 pixels.
     */
    private void takePhoto(final boolean isCapture, final int max, boolean isCrop, int w, int h, final TakePhotoResult takeResultListener) {
        mTakeResultListener = takeResultListener;
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(new InvokeListener() {
                @Override
                public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
                    // When permissions still have to be requested (WAIT), the invocation is kept
                    // in invokeParam so onRequestPermissionsResult can resume it.
                    PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(ct), invokeParam.getMethod());
                    if (PermissionManager.TPermissionType.WAIT.equals(type)) {
                        BaseActivity.this.invokeParam = invokeParam;
                    }
                    return type;
                }
            }).bind(new TakePhotoImpl(ct, mTakeResultListenerTemp));

            // Compression limits: a maximum size of 100 * 1024 = 102400 and a maximum pixel value
            // of 1200.
            CompressConfig config = new CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(1200).create();
            takePhoto.onEnableCompress(config, true);
        }

        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the library's own gallery screen rather than the system picker.
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(w).setAspectY(h)
                .setOutputX(w).setOutputY(h).create();
        if (isCapture) {
            if (isCrop) {
                // Capture and single-image crop write into a file from
                // PathUtils.generateAvatarFilePath.
                takePhoto.onPickFromCaptureWithCrop(Uri.fromFile(PathUtils.generateAvatarFilePath(BaseApplication.getInstance())), cropOptions);
            } else {
                takePhoto.onPickFromCapture(Uri.fromFile(PathUtils.generateAvatarFilePath(BaseApplication.getInstance())));
            }
        } else {
            if (max > 1) {
                if (isCrop) {
                    takePhoto.onPickMultipleWithCrop(max, cropOptions);
                } else {
                    takePhoto.onPickMultiple(max);
                }
            } else {
                if (isCrop) {
                    takePhoto.onPickFromGalleryWithCrop(Uri.fromFile(PathUtils.generateAvatarFilePath(BaseApplication.getInstance())), cropOptions);
                } else {
                    takePhoto.onPickFromGallery();
                }
            }
        }
    }

    @Override
    public void
    onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded only while a photo request is in flight.
        if (takePhoto == null) {
            return;
        }
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or fails the invocation parked in invokeParam and reports through
        // mTakeResultListenerTemp.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, mTakeResultListenerTemp);
    }

    @Override
    @CallSuper
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Because of @CallSuper, an override must call super, or camera and gallery results never
        // reach takePhoto.
        super.onActivityResult(requestCode, resultCode, data);
        if (takePhoto != null) {
            takePhoto.onActivityResult(requestCode, resultCode, data);
        }
    }

    private TakePhoto takePhoto;
    /**
     * Invocation parked while runtime permissions are being requested.
     */
    private InvokeParam invokeParam;

    protected void registerReceiver() {
        // Sends EventUtil events to onEvent; pair this with unregisterReceiver.
        EventUtil.registerReceiver(mEventReceiver);
    }

    protected void unregisterReceiver() {
        EventUtil.unregisterReceiver(mEventReceiver);
    }

    private EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(BaseEvent event) {
            BaseActivity.this.onEvent(event);
        }
    };

    protected void onEvent(BaseEvent event) {
        //接受事件
    }

    protected Activity getActivity() {
        return this;
    }

    /**
     * Called by the SwipeRefreshLayout configured in setRefresh; subclasses override it to reload.
     */
    public void myRefresh() {

    }

    public void setRefresh(SwipeRefreshLayout refreshLayout) {
        // Colors the spinner with main_color and routes pull-to-refresh to myRefresh.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(ct, R.color.main_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseActivity.this.myRefresh();
            }
        });
    }
}
