/*
 * Opens the points rules page in WebViewActivity by writing the title and address into its own
 * intent before super.initCreat reads them.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;

import com.norritra.greenlightpi.utils.BaseUtil;

/**
 * 积分规则：WebViewActivity 打开后端的积分规则页。
 */
public class IntegralRuleActivity extends WebViewActivity {

    /**
     * Starts with no extras; initCreat supplies them.
     */
    public static void startActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, IntegralRuleActivity.class));
    }

    @Override
    public void initCreat() {
        getIntent().putExtra("getTitle", "积分规则");
        getIntent().putExtra("url", BaseUtil.getUrL("h5/integralRule.html"));
        super.initCreat();
    }
}
