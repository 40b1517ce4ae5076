/*
 * Dialog base that inflates the subclass layout in the constructor, shows it in onCreate, binds
 * ButterKnife views to the dialog and then calls initData, so subclasses only supply a layout id
 * and their setup.
 */
package com.norritra.greenlightpi.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.utils.Sp;

public abstract class BaseDialog extends Dialog {

    public Activity mActivity;
    public View customView;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mActivity = (Activity) context;
        // getContentLayout runs from the constructor, before subclass field initialisers, so it
        // must return a constant and not read subclass fields.
        customView = LayoutInflater.from(context).inflate(getContentLayout(), null);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mActivity = (Activity) context;
        customView = LayoutInflater.from(context).inflate(getContentLayout(), null);
    }

    /**
     * 对话框内容布局
     *
     * @return 布局资源ID
     */
    protected abstract int getContentLayout();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set before ButterKnife.bind so the bound views exist, and initData runs last
        // so it can use them.
        setContentView(customView);
        ButterKnife.bind(this);

        initData();
    }


    /**
     * Current user id from Sp, turned into a String.
     */
    public String getUserIds() {
        return String.valueOf(Sp.getUserId());
    }
}
