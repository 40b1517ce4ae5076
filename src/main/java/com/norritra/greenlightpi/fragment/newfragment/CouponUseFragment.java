/*
 * Shows a coupon balance: newInstance stores the integer in the fragment's arguments under
 * "balance", and loadData reads it back into tv_balance, which the matching view binding fills.
 */
package com.norritra.greenlightpi.fragment.newfragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseFragment;

public class CouponUseFragment extends BaseFragment {

    @BindView(R.id.tv_balance)
    TextView tv_balance;

    @Override
    public void loadData() {
        super.loadData();
        // Requires the arguments written by newInstance. Example: newInstance(25) shows "￥25",
        // with no decimal part because the value is stored as an int.
        tv_balance.setText("￥"+getArguments().getInt("balance"));
    }

    public static CouponUseFragment newInstance(int balance) {
        CouponUseFragment fragment = new CouponUseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("balance", balance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_coupon_use;
    }

    @Override
    protected void initCreat() {
    }
}
