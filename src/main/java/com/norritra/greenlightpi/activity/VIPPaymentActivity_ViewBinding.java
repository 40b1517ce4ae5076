/*
 * Connects VIPPaymentActivity's layout to its fields and its click handler. The constructor finds
 * each required view by id and assigns it to the matching package-visible field. It also wires the
 * purchase button and the two payment-method buttons to the activity's single onClick through
 * debouncing listeners. The three buttons are kept in fields so unbind can detach their listeners.
 * unbind then clears every field reference and may run only once.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

import org.hg.library.view.HGNetworkImageView;

public class VIPPaymentActivity_ViewBinding implements Unbinder {
    private VIPPaymentActivity target;

    private View viewPurchase;
    private View viewWechatPay;
    private View viewAlipayPay;

    /**
     * Binds against the activity's decor view, so it needs the content view to be set already.
     * Otherwise the required lookups find nothing.
     */
    @UiThread
    public VIPPaymentActivity_ViewBinding(VIPPaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws, naming the field or method, if its id is missing from source.
     * The layout must therefore contain every bound id.
     */
    @UiThread
    public VIPPaymentActivity_ViewBinding(final VIPPaymentActivity target, View source) {
        this.target = target;

        View view;
        target.iv_wechat_pay_checked = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay_checked, "field 'iv_wechat_pay_checked'", ImageView.class);
        target.iv_alipay_pay_checked = Utils.findRequiredViewAsType(source, R.id.iv_alipay_pay_checked, "field 'iv_alipay_pay_checked'", ImageView.class);
        target.iv_store_photo = Utils.findRequiredViewAsType(source, R.id.iv_store_photo, "field 'iv_store_photo'", HGNetworkImageView.class);
        target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.container_distance = Utils.findRequiredView(source, R.id.container_distance, "field 'container_distance'");
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
        target.tv_expire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tv_expire'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_is_buied = Utils.findRequiredViewAsType(source, R.id.tv_is_buied, "field 'tv_is_buied'", TextView.class);
        // All three buttons call the same onClick, which switches on the clicked view's id. The
        // debouncing listener drops rapid repeat clicks, which would otherwise place duplicate
        // orders.
        view = Utils.findRequiredView(source, R.id.btn_purchase, "method 'onClick'");
        viewPurchase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wechat_pay, "method 'onClick'");
        viewWechatPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_alipay_pay, "method 'onClick'");
        viewAlipayPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Nulling target first makes a second call throw instead of clearing twice. Afterwards the
     * activity's view fields are null, so refreshViews must not run once bindings are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        VIPPaymentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_wechat_pay_checked = null;
        target.iv_alipay_pay_checked = null;
        target.iv_store_photo = null;
        target.tv_store_name = null;
        target.tv_address = null;
        target.container_distance = null;
        target.tv_distance = null;
        target.tv_card_name = null;
        target.tv_expire = null;
        target.tv_price = null;
        target.tv_is_buied = null;

        viewPurchase.setOnClickListener(null);
        viewPurchase = null;
        viewWechatPay.setOnClickListener(null);
        viewWechatPay = null;
        viewAlipayPay.setOnClickListener(null);
        viewAlipayPay = null;
    }
}
