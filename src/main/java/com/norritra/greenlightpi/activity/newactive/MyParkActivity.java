/*
 * Menu screen with three tappable rows, each opening another activity: usage, parent center and
 * box transfer. Each time the user returns to it, a stored boolean under the key removeBoxId
 * decides whether the screen closes itself.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.view.View;

import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.blankj.utilcode.util.SPUtils;

public class MyParkActivity extends BaseActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_park;
    }

    @Override
    protected String setBarTitle() {
        return "我的乐园";
    }

    @Override
    public void initCreat() {

    }

    @OnClick({R.id.rel_use, R.id.rel_parent_center,R.id.rel_transfer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_use:
                enterActivity(MyParkUseActivity.class);
                break;
            case R.id.rel_parent_center:
                enterActivity(ParentCenterActivity.class);
                break;
            case R.id.rel_transfer:
                enterActivity(TransferBoxActivity.class);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The one-argument getBoolean yields false when the key is absent, so the screen stays
        // open unless true was stored. The flag is not reset here, so while it stays true every
        // restart closes the screen.
        boolean removeBoxId = SPUtils.getInstance().getBoolean("removeBoxId");
        if (removeBoxId){
            finish();
        }
    }
}
