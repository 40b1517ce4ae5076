/*
 * Connects BabyEditActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each required view, assigns the seven display fields and the button, and attaches
 * debouncing listeners that call the activity's handler methods. Each clicked view is kept in a
 * field so that unbind can later detach its listener. unbind may run only once: it clears the
 * target, nulls the activity's view fields and removes every listener.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class BabyEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as already released.
   */
  private BabyEditActivity target;

  /**
   * This and each following View field holds one clicked view, only so that unbind can remove its
   * listener.
   */
  private View view2131296358;

  private View view2131297105;

  private View view2131296837;

  private View view2131296848;

  private View view2131297108;

  private View view2131297106;

  private View view2131297107;

  private View view2131297110;

  @UiThread
  public BabyEditActivity_ViewBinding(BabyEditActivity target) {
    // Binds against the window's decor view, so the activity's content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyEditActivity_ViewBinding(final BabyEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // layout or the view is of the wrong type.
    target.ivWatchSexGirl = Utils.findRequiredViewAsType(source, R.id.iv_watch_sex_girl, "field 'ivWatchSexGirl'", ImageView.class);
    target.ivWatchSexBoy = Utils.findRequiredViewAsType(source, R.id.iv_watch_sex_boy, "field 'ivWatchSexBoy'", ImageView.class);
    target.civWatchAvatar = Utils.findRequiredViewAsType(source, R.id.civ_watch_avatar, "field 'civWatchAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    // The button is both a field and a click target, so it is looked up once, stored, and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_add_baby_info, "field 'btnAddBabyInfo' and method 'addBabyInfo'");
    target.btnAddBabyInfo = Utils.castView(view, R.id.btn_add_baby_info, "field 'btnAddBabyInfo'", Button.class);
    view2131296358 = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, which keeps one quick
    // double tap from running addBabyInfo twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBabyInfo();
      }
    });
    // Views bound only for clicks have no activity field; the stored reference exists just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'watchAvatar'");
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_boy, "method 'watchSexBoy'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchSexBoy();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_girl, "method 'watchSexGirl'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchSexGirl();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'watchNickname'");
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchNickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'birthday'");
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_height, "method 'height'");
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.height();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weight, "method 'weight'");
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the old views.
    target.ivWatchSexGirl = null;
    target.ivWatchSexBoy = null;
    target.civWatchAvatar = null;
    target.tvNickname = null;
    target.tvBirthday = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.btnAddBabyInfo = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target.
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
  }
}
