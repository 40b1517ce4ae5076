/*
 * Launch screen that stays up for at least 2500 ms, asks for runtime permissions, then routes to
 * the main or login screen and closes itself. onCreate records startTime, after a background
 * sign-list request when the user is logged in. initCreat reads the push extra, logs any deep-link
 * query values and schedules loadMainUI for the remaining time. Permission success and failure
 * both lead to nextOperation, which picks the next screen from the login state, a stored flag and
 * the push extra.
 */
package com.norritra.greenlightpi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.newactive.NewLoginActivity;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.SignInModel;
import com.norritra.greenlightpi.presenter.SignPresenter;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.blankj.utilcode.util.SPUtils;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Describe: 启动页
 */
public class SplashActivity extends BaseActivity {


    @BindView(R.id.img_big)
    ImageView img_big;

    /**
     * Set in onCreate. initCreat measures the elapsed time from it.
     */
    private long startTime;
    /**
     * Null when the launching intent carries no push extra.
     */
    private String pushType;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initCreat() {
   //获取推送消息的参数
        pushType = getIntent().getStringExtra("pushType");
        judgeH5Jump();
        long wasteTime = System.currentTimeMillis() - startTime;
        // The remaining wait. For example, 400 ms already spent gives a 2100 ms post, while 2500
        // ms or more runs loadMainUI at once.
        final long delay = 2500 - wasteTime;
        if (delay > 0){
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMainUI();
                }
            }, delay);
        }else {
            loadMainUI();
        }
    }

    /**
     * Both callbacks are empty, so the result and any failure are discarded.
     */
    private void test() {
        //已登录时请求签到列表，结果不做处理
        if (Sp.getUserId() > 0) {
            SignPresenter.getSignList(Sp.getUserId(), new ChildResponseCallback<LzyResponse<SignInModel>>() {
                @Override
                public void onFilure(String message) {
                }

                @Override
                public void onSucess(LzyResponse<SignInModel> response) {
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before startTime is taken, so the time spent here is not counted in the splash
        // wait.
        test();
        startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        StatusBarUtils.whiteStatusBarOrTransparentStatusBar(getActivity());
    }


    /**
     * Describe: 加载主页面
     */
    private void loadMainUI() {
        // Runtime permissions exist only from API 23, so older devices go straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 100 ties this request to the annotated doSomething and doFailSomething
            // methods.
            PermissionGen.needPermission(this, 100, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            nextOperation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to PermissionGen, which calls the method annotated for request code
        // 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        nextOperation();
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        // A denial still continues, so later screens cannot assume these permissions were granted.
        nextOperation();
    }

    /**
     * Describe: 权限请求完成后需要做的操作。
     */
    private void nextOperation() {
        //当未获取到推送参数时
        if (pushType == null) {
            //判断是否登录过
            if (getUserIds() == 0) {
                //是否在未登录界面
            if (SPUtils.getInstance().getBoolean("NoLoginView")){
                // When the user is not logged in and the NoLoginView flag is set, the main screen
                // opens. Otherwise the login screen opens.
                enterActivity(MainActivity.class);
            }else{
                enterActivity(NewLoginActivity.class);
            }
            } else {
                enterActivity(MainActivity.class);

            }
        } else {
            //当获取到推送参数时
            if (getUserIds() == 0) {
               // A push launch without a login always goes to login and drops the push extra.
               enterActivity(NewLoginActivity.class);

            } else {
                //判断推送参数
                if (pushType.equals("1")) {
                    //携带推送参数进入主页
                    startActivity(new Intent(ct, MainActivity.class).putExtra("pushType", pushType));
                }else {
                    // Any push type other than "1" opens the main screen without the extra.
                    enterActivity(MainActivity.class);
                }
            }
        }
        // Closing the splash keeps it out of the back stack, and the zero animations remove the
        // transition.
        finish();
        overridePendingTransition(0, 0);
    }

    private void judgeH5Jump() {
        LogUtil.E("judgeH5Jump===");
        // These values are only logged and have no effect on routing.
        Uri uri = getIntent().getData();
        if (null != uri) {
            LogUtil.E("uri===" + uri);
            String type = uri.getQueryParameter("type");
            String moduType = uri.getQueryParameter("moduType");
            String id = uri.getQueryParameter("id");
            LogUtil.E("type===" + type);
            LogUtil.E("moduType===" + moduType);
            LogUtil.E("id===" + id);
        }
    }


    @Override
    protected String setBarTitle() {
        return null;
    }
}
