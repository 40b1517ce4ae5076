/*
 * Shows the about screen, setting its version label to "V" followed by the value from
 * BaseUtil.getVersion, with BaseActivity supplying the layout and bar title given here.
 */
package com.norritra.greenlightpi.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.utils.BaseUtil;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    public void initCreat() {

        tv_version.setText("V" + BaseUtil.getVersion(ct));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected String setBarTitle() {
        return "关于";
    }


}
