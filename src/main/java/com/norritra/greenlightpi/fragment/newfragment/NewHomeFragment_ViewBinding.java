/*
 * Connects NewHomeFragment to its inflated layout. The constructor assigns eleven views by id to
 * the fragment's fields and hooks tv_more1 and img_babys to the fragment's onClick, keeping those
 * two views so unbind can detach their listeners. unbind clears every field, both listeners and
 * the target.
 */
package com.norritra.greenlightpi.fragment.newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.ObservableScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  private View tvMore1View;

  private View imgBabysView;

  @UiThread
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    // Every lookup must find its id with the expected type or construction fails; layout_search is
    // taken as a plain View, so any view type works for it.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.rv_type0 = Utils.findRequiredViewAsType(source, R.id.rv_type0, "field 'rv_type0'", RecyclerView.class);
    target.rv_type1 = Utils.findRequiredViewAsType(source, R.id.rv_type1, "field 'rv_type1'", RecyclerView.class);
    target.rv_type2 = Utils.findRequiredViewAsType(source, R.id.rv_type2, "field 'rv_type2'", RecyclerView.class);
    target.rv_type3 = Utils.findRequiredViewAsType(source, R.id.rv_type3, "field 'rv_type3'", RecyclerView.class);
    target.refersh = Utils.findRequiredViewAsType(source, R.id.refersh, "field 'refersh'", SwipeRefreshLayout.class);
    target.lin_big = Utils.findRequiredViewAsType(source, R.id.lin_big, "field 'lin_big'", LinearLayout.class);
    target.lin_top_lay = Utils.findRequiredViewAsType(source, R.id.lin_top_lay, "field 'lin_top_lay'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.layout_search = Utils.findRequiredView(source, R.id.layout_search, "field 'layout_search'");
    target.lin_parkuse = Utils.findRequiredViewAsType(source, R.id.lin_parkuse, "field 'lin_parkuse'", LinearLayout.class);
    View view;
    // The text "method 'onClick'" names this binding in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_more1, "method 'onClick'");
    tvMore1View = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which ignores further clicks that
    // arrive before the previous one has been handled, and then reach the fragment's single
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_babys, "method 'onClick'");
    imgBabysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw rather than repeat the clearing.
    this.target = null;

    target.convenientBanner = null;
    target.rv_type0 = null;
    target.rv_type1 = null;
    target.rv_type2 = null;
    target.rv_type3 = null;
    target.refersh = null;
    target.lin_big = null;
    target.lin_top_lay = null;
    target.scrollView = null;
    target.layout_search = null;
    target.lin_parkuse = null;

    // Each anonymous listener captures target, so removing them stops the two views from keeping
    // the fragment reachable after unbind.
    tvMore1View.setOnClickListener(null);
    tvMore1View = null;
    imgBabysView.setOnClickListener(null);
    imgBabysView = null;
  }
}
