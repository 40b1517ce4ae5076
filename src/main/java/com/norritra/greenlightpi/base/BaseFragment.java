/*
 * Serves as the shared parent of the app's fragments: it inflates getContentView() once and reuses
 * that root view when the view is re-created. It tracks three conditions: view created,
 * user-visible hint, and resumed. Each change in their combined value calls onVisibleChanged, and
 * the first time all three hold it shows an optional page_loading view and calls loadData. It also
 * handles events, pull-to-refresh and activity launching with a "bundle" extra. onDestroy releases
 * ButterKnife bindings, the event receiver and Cancelables.
 */
package com.norritra.greenlightpi.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.event.EventReceiver;
import com.norritra.greenlightpi.event.EventUtil;
import com.norritra.greenlightpi.listener.Cancelable;
import com.norritra.greenlightpi.utils.Sp;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {
    /**
     * Host activity, cast in onCreateView; the host must be a BaseActivity or the cast throws
     * ClassCastException.
     */
    public BaseActivity ct;

    protected abstract int getContentView();

    protected abstract void initCreat();

    private boolean isViewCreated; // 界面是否已创建完成
    private boolean isUIVisible; // 是否对用户可见
    public Unbinder unbinder;
    protected View rootView;
    private View loading;
    /**
     * Single pending operation, cancelled by cancelAll along with mCancelableList.
     */
    protected Cancelable mCancelable;
    private List<Cancelable> mCancelableList = new ArrayList<>();
    /**
     * Cleared before loadData runs, so data loads once; setting it back to true lets the next
     * visibility check load again.
     */
    public boolean mIsNeedLoad = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built only once, and later calls reuse it.
        if (rootView == null) {
            ct = (BaseActivity) getActivity();
            rootView = inflater.inflate(getContentView(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // Optional view with id page_loading: hidden here and shown when lazyLoad starts
            // loading.
            loading = rootView.findViewById(R.id.page_loading);
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
            // Fires onGlobalLayout once, on the host's next layout pass, and then unregisters
            // itself.
            ct.getWindow().getDecorView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {

                                @SuppressLint("ObsoleteSdkInt")
                                @Override
                                public void onGlobalLayout() {
                                    BaseFragment.this.onGlobalLayout();

                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                        //noinspection deprecation
                                        BaseFragment.this.ct.getWindow().getDecorView().getViewTreeObserver()
                                                .removeGlobalOnLayoutListener(this);
                                    } else {
                                        BaseFragment.this.ct.getWindow().getDecorView().getViewTreeObserver()
                                                .removeOnGlobalLayoutListener(this);
                                    }

                                }
                            }
                    );
            // initCreat runs before isViewCreated is set, so a lazyLoad it triggers still sees the
            // view as not created.
            initCreat();
            isViewCreated = true;
        } else {
            // A reused root view may still be attached to its previous container, and a View can
            // have only one parent, so it is detached before being returned.
            if (rootView.getParent() instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) rootView.getParent();
                group.removeView(rootView);
                isViewCreated = true;
            }
        }
        // isResumed() is still false during onCreateView, so the load is normally triggered later
        // by onResume or setUserVisibleHint.
        isVisibleChanged();
        lazyLoad();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isUIVisible changes only here, so loadData never runs until a host calls
        // setUserVisibleHint(true).
        isUIVisible = isVisibleToUser;
        isVisibleChanged();
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * Example: with the view created and the fragment resumed, setUserVisibleHint(true) makes
     * isFragmentVisible true. mIsNeedLoad flips to false, page_loading is shown and loadData runs.
     * A later hint or onResume finds mIsNeedLoad false and does nothing.
     */
    protected void lazyLoad() {
        if (isFragmentVisible() && mIsNeedLoad) {
            mIsNeedLoad = false;
            if (loading != null) {
                loading.setVisibility(View.VISIBLE);
            }
            loadData();
        }
    }

    public boolean isFragmentVisible() {
        return isViewCreated && isUIVisible && isResumed();
    }

    private boolean mOldVisible;
    /**
     * Calls onVisibleChanged only on transitions; mOldVisible starts false, so the first true
     * result fires and repeated false results do not.
     */
    private void isVisibleChanged() {
        boolean isVisible = isFragmentVisible();
        if (isVisible != mOldVisible) {
            mOldVisible = isVisible;
            onVisibleChanged(isVisible);
        }
    }

    protected void onVisibleChanged(boolean isVisible) {
    }

    protected void onGlobalLayout() {
    }

    public void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming can complete the visibility conditions, so both the visibility check and the
        // lazy load are retried.
        isVisibleChanged();
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Re-evaluates visibility so onVisibleChanged can report the pause.
        isVisibleChanged();
    }

    public void setRefresh(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(ct, R.color.main_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseFragment.this.myRefresh();
            }
        });
    }

    public void myRefresh() {

    }

    /**
     * 获取用户ID
     */
    public int getUserIds() {
        return Sp.getUserId();
    }

    public int getUserSex() {
        return Sp.getUserSex();
    }

    /**
     * 获取手机号码
     */
    public String getUserPhone() {
        return Sp.getUserPhone();
    }

    /** Want you to JUMP into a new Activity? */
    protected void enterActivity(Class clss) {
        // Both overloads start the target through an activity; the bundle variant stores its
        // bundle in the extra "bundle".
        Intent intent = new Intent(getActivity(), clss);
        ct.startActivity(intent);
    }


    /** Want you to JUMP into a new Activity with BUNDLE? */
    protected void enterActivity(Class clss, Bundle bundle) {
        Intent intent = new Intent(ct, clss);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    protected void registerReceiver() {
        EventUtil.registerReceiver(mEventReceiver);
    }

    protected void unregisterReceiver() {
        EventUtil.unregisterReceiver(mEventReceiver);
    }

    private EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(BaseEvent event) {
            BaseFragment.this.onEvent(event);
        }
    };

    protected void onEvent(BaseEvent event) {
        //接收事件
    }

    public RuntimeException getWrongFlagException(int flag) {
        throw new InvalidParameterException("Wrong Flag:" + flag);
    }

    @Override
    public void onDestroy() {
        // Releases the event receiver, the ButterKnife binding and every tracked Cancelable before
        // the fragment is destroyed.
        unregisterReceiver();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        cancelAll();
        super.onDestroy();
    }

    protected void addCancelable(Cancelable cancelable) {
        // Operations added here are cancelled together in cancelAll.
        mCancelableList.add(cancelable);
    }

    protected void cancelAll() {
        // Cancels mCancelable and each listed Cancelable, then clears both, so a second call does
        // nothing.
        if (mCancelable != null) {
            mCancelable.cancel();
            mCancelable = null;
        }
        for (Cancelable cancelable :
                mCancelableList) {
            cancelable.cancel();
        }
        mCancelableList.clear();
    }
}
