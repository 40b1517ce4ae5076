/*
 * Static screen shown after a successful binding: it displays the bind_succeful layout under the
 * bind_other title and does nothing in initCreat.
 */
package com.norritra.greenlightpi.activity;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;

public class BindSuccessActivity extends BaseActivity {


    @Override
    public void initCreat() {

    }

    @Override
    protected String setBarTitle() {
        return getString(R.string.bind_other);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.bind_succeful;
    }
}
