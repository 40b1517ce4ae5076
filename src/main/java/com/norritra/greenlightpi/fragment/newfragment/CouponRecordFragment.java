/*
 * Supplies the coupon record layout to BaseFragment and leaves initCreat empty, so the page shows
 * only what that layout defines; newInstance just constructs the fragment.
 */
package com.norritra.greenlightpi.fragment.newfragment;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseFragment;

public class CouponRecordFragment extends BaseFragment {

    public static CouponRecordFragment newInstance() {
        return new CouponRecordFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_coupon_record;
    }

    @Override
    protected void initCreat() {
    }
}
