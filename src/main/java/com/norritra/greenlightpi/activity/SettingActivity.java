/*
 * Settings screen. On create it shows the account row and logout entry only for a non-zero user id
 * and displays the disk cache size. A single click handler dispatches by view id either to the
 * feedback, privacy, about and agreement screens or to confirmation dialogs for clearing the image
 * cache and for logging out. Logging out resets the user data stored through Sp and replaces the
 * settings and main screens with the login screen.
 */
package com.norritra.greenlightpi.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.newactive.NewLoginActivity;
import com.norritra.greenlightpi.activity.newactive.UserAgreementActivity;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.FileSizeUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.view.pop.PopNewLogin;

import org.xutils.x;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_cach)
    TextView tv_cach;
    @BindView(R.id.tv_loginout)
    TextView tv_loginout;
    @BindView(R.id.rel_account)
    RelativeLayout rel_account;
    @Override
    public void initCreat() {
        // A getUserIds() value of 0 counts as no signed-in user, so both account entries are
        // hidden; any other value shows them.
        rel_account.setVisibility(getUserIds()==0?View.GONE:View.VISIBLE);
        tv_loginout.setVisibility(getUserIds()==0?View.GONE:View.VISIBLE);
        // The size from FileSizeUtil for the disk cache path is shown as returned, with an MB
        // suffix appended.
        tv_cach.setText(FileSizeUtil.getFileOrFilesSize(BaseUtil.getDiskCachePath(ct),3)+"MB");
    }

    /**
     * Every id listed here needs a matching case below; a listed id with no case would be ignored
     * without any sign.
     */
    @OnClick({R.id.rel_about,R.id.rel_yhxy,R.id.rel_clean_cach, R.id.tv_loginout,R.id.lin_account_privacy,R.id.rel_feed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_feed:
                // Feedback needs a user id, so with id 0 a login popup appears instead of
                // FeedBackActivity.
                if (getUserIds()== 0){
                    PopNewLogin popNewLogin = new PopNewLogin(ct,false,"SettingActivity");
                    popNewLogin.showPopupWindow();
                }else{
                    enterActivity(FeedBackActivity.class);
                }
                break;
            case R.id.lin_account_privacy:
                enterActivity(AccountPrivacyActivity.class);
                break;
            case R.id.rel_about:
                enterActivity(AboutActivity.class);
                break;
            case R.id.rel_yhxy:
                enterActivity(UserAgreementActivity.class);
                break;
            case R.id.rel_clean_cach:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("是否清除缓存");
                builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both the file cache and the memory cache of the xUtils image loader are
                        // cleared; the label is then set to zero directly instead of being
                        // measured again.
                        x.image().clearCacheFiles();
                        x.image().clearMemCache();
                        tv_cach.setText("0.00MB");
                    }
                });
                // The neutral button only dismisses the dialog, so nothing is cleared.
                builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            case R.id.tv_loginout:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("提示");
                builder2.setMessage("是否退出当前账户");
                builder2.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each stored user value is reset to an empty form (null, 0 or an empty
                        // string) before the login screen opens; user id 0 is what initCreat and
                        // the feedback check treat as signed out.
                        Sp.setUserDetail(null);
                        Sp.setUserId(0);
                        Sp.setUserName("");
                        Sp.setUserSex(0);
                        Sp.setUserHeader("");
                        Sp.setCurrentBaby(null);
                        enterActivity(NewLoginActivity.class);
                        // Finishing this screen and, when the static instance is set, MainActivity
                        // keeps both of them out of the back stack behind the login screen.
                        finish();
                        if(MainActivity.mainActivity!=null) {
                            MainActivity.mainActivity.finish();
                        }

                    }
                });
                builder2.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder2.show();
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String setBarTitle() {
        return "设置";
    }
}
