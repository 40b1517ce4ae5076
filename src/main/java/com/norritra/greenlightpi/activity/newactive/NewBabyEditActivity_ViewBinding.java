/*
 * Connects the baby-edit screen's layout to its activity. It looks up each required view under the
 * given root, assigns twelve of them to fields on the target, and attaches click handlers that
 * forward to eleven target methods. Every view that gets a listener is also kept in this object's
 * own fields, so unbind can later detach those listeners and then clear both the target's fields
 * and its own. Binding must happen after the activity's content view exists, and unbind may run
 * only once.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class NewBabyEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private NewBabyEditActivity target;

  /**
   * Views kept only so unbind can remove the click listener each one was given below.
   */
  private View btnAddBabyInfoView;

  private View tvDeleteView;

  private View rlAvatarView;

  private View linBoyView;

  private View linGirlView;

  private View linMamaView;

  private View linBabaView;

  private View rlNicknameView;

  private View rlBirthdayView;

  private View rlHeightView;

  private View rlWeightView;

  @UiThread
  public NewBabyEditActivity_ViewBinding(NewBabyEditActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBabyEditActivity_ViewBinding(final NewBabyEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found, and the typed form also throws if the
    // view is not of the given class. The quoted text names the field in that error, so a layout
    // that drops an id fails here at bind time rather than later with a null field.
    target.ivWatchSexGirl = Utils.findRequiredViewAsType(source, R.id.iv_watch_sex_girl, "field 'ivWatchSexGirl'", ImageView.class);
    target.ivWatchSexBoy = Utils.findRequiredViewAsType(source, R.id.iv_watch_sex_boy, "field 'ivWatchSexBoy'", ImageView.class);
    target.iv_watch_sex_baba = Utils.findRequiredViewAsType(source, R.id.iv_watch_sex_baba, "field 'iv_watch_sex_baba'", ImageView.class);
    target.iv_watch_sex_mama = Utils.findRequiredViewAsType(source, R.id.iv_watch_sex_mama, "field 'iv_watch_sex_mama'", ImageView.class);
    target.civWatchAvatar = Utils.findRequiredViewAsType(source, R.id.civ_watch_avatar, "field 'civWatchAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    // This view is both a field and a click source, so it is found untyped first, cast separately,
    // and kept in btnAddBabyInfoView for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_add_baby_info, "field 'btnAddBabyInfo' and method 'addBabyInfo'");
    target.btnAddBabyInfo = Utils.castView(view, R.id.btn_add_baby_info, "field 'btnAddBabyInfo'", Button.class);
    btnAddBabyInfoView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been re-enabled on the main thread, so a fast double tap calls addBabyInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBabyInfo();
      }
    });
    target.lin_rela = Utils.findRequiredViewAsType(source, R.id.lin_rela, "field 'lin_rela'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'deleteBaby'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteBaby();
      }
    });
    // From here on, the views only trigger methods and are not assigned to activity fields, so
    // each description names only the method.
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'watchAvatar'");
    rlAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.watchAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_boy, "method 'watchSexBoy'");
    linBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.watchSexBoy();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_girl, "method 'watchSexGirl'");
    linGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.watchSexGirl();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mama, "method 'watchSexmama'");
    linMamaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.watchSexmama();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_baba, "method 'watchSexbaba'");
    linBabaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.watchSexbaba();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'watchNickname'");
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.watchNickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'birthday'");
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.birthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_height, "method 'height'");
    rlHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.height();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weight, "method 'weight'");
    rlWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBabyEditActivity target = this.target;
    // A second call fails here with a clear message; without this check it would reach the
    // already-nulled view fields below and throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding the views once they have been
    // unbound.
    target.ivWatchSexGirl = null;
    target.ivWatchSexBoy = null;
    target.iv_watch_sex_baba = null;
    target.iv_watch_sex_mama = null;
    target.civWatchAvatar = null;
    target.tvNickname = null;
    target.tvBirthday = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.btnAddBabyInfo = null;
    target.lin_rela = null;
    target.tv_delete = null;

    // Each listener is removed before its reference is dropped, because the listener holds the
    // target and the view could otherwise keep calling into the activity.
    btnAddBabyInfoView.setOnClickListener(null);
    btnAddBabyInfoView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    rlAvatarView.setOnClickListener(null);
    rlAvatarView = null;
    linBoyView.setOnClickListener(null);
    linBoyView = null;
    linGirlView.setOnClickListener(null);
    linGirlView = null;
    linMamaView.setOnClickListener(null);
    linMamaView = null;
    linBabaView.setOnClickListener(null);
    linBabaView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlHeightView.setOnClickListener(null);
    rlHeightView = null;
    rlWeightView.setOnClickListener(null);
    rlWeightView = null;
  }
}
