/*
 * Connects BBSFFragment's annotated fields and its click handler to views in the inflated layout,
 * and undoes this in unbind. The constructor looks up each required id, assigns the found views to
 * the target's fields, and attaches click listeners to the search box and baby head that forward
 * to target.onClick. unbind clears those fields and listeners and may run only once per binding.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.EmptyDataView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.hg.library.view.HGNetworkImageView;

public class BBSFFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private BBSFFragment target;
    /**
     * Kept, together with the next field, so that unbind can detach the listeners it attached.
     */
    private View viewEtSearch;
    private View viewContainerBabyHead;

    @UiThread
    public BBSFFragment_ViewBinding(final BBSFFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the text names the field in that error.
        target.status_bar_placeholder = Utils.findRequiredView(source, R.id.status_bar_placeholder, "field 'status_bar_placeholder'");
        target.container_of_bbsf = Utils.findRequiredView(source, R.id.container_of_bbsf, "field 'container_of_bbsf'"); 
        target.riv_person_center = Utils.findRequiredViewAsType(source, R.id.riv_person_center, "field 'riv_person_center'", HGNetworkImageView.class);
        target.magic_indicator_father = Utils.findRequiredViewAsType(source, R.id.magic_indicator_father, "field 'magic_indicator_father'", MagicIndicator.class);
        target.viewpager_father = Utils.findRequiredViewAsType(source, R.id.viewpager_father, "field 'viewpager_father'", ViewPager.class);
        target.empty_data_view = Utils.findRequiredViewAsType(source, R.id.empty_data_view, "field 'empty_data_view'", EmptyDataView.class);
        view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
        viewEtSearch = view;
        // The debouncing listener drops repeat clicks that arrive before the first one is handled,
        // so a double tap does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.container_baby_head, "method 'onClick'");
        viewContainerBabyHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BBSFFragment target = this.target;
        // A second call fails here instead of clearing fields on a detached fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.status_bar_placeholder = null;
        target.container_of_bbsf = null;
        target.riv_person_center = null;
        target.magic_indicator_father = null;
        target.viewpager_father = null;
        target.empty_data_view = null;
        
        viewEtSearch.setOnClickListener(null);
        viewEtSearch = null;
        viewContainerBabyHead.setOnClickListener(null);
        viewContainerBabyHead = null;
    }
}
