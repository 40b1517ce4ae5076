/*
 * Connects PlayDetailInfoActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's fields. It also attaches debounced click listeners that all call the
 * activity's onViewClicked with the tapped view. Views that carry listeners are kept in this
 * object's own fields so unbind can detach them. unbind reverses the work: it clears every
 * activity field and listener, and a second call fails because target is already null.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.LessonMenuView;
import com.norritra.greenlightpi.view.MyMediaController;
import com.tencent.smtt.sdk.WebView;

import org.hg.library.view.HGNetworkImageView;

public class PlayDetailInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private PlayDetailInfoActivity target;
    /**
     * Views with click listeners, kept so unbind can call setOnClickListener(null) on each; views
     * bound only to fields are not kept here.
     */
    private View tvIntroductionView;
    private View tvListView;
    private View tvEvaluateView;
    private View tvWantstudyView;
    private View tvVipfreeView;
    private View lienarLeftView;
    private View lienarRightView;
    private View imgBack1View;
    private View imgMoreView;

    /**
     * Uses the window's decor view as the search root, so every id in the activity's content can
     * be found.
     */
    @UiThread
    public PlayDetailInfoActivity_ViewBinding(PlayDetailInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id or a view of the wrong type throws, with the field
     * named in the message. The layout and these fields must therefore stay in step.
     */
    @UiThread
    public PlayDetailInfoActivity_ViewBinding(final PlayDetailInfoActivity target, View source) {
        this.target = target;

        // The texture view, the media controller and these two layouts get no listeners, so they
        // are only looked up and cast.
        target.texture_view = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'texture_view'", TextureView.class);
        target.my_media_controller = Utils.findRequiredViewAsType(source, R.id.my_media_controller, "field 'my_media_controller'", MyMediaController.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
        target.bottomlayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomlayout'", LinearLayout.class);
        // Reused for each clickable view: found once, cast into the field, stored for unbind, then
        // given its listener.
        View view;
        // The description names both the field and the method, so a failed lookup reports both.
        view = Utils.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction' and method 'onViewClicked'");
        target.tvIntroduction = Utils.castView(view, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
        tvIntroductionView = view;
        // DebouncingOnClickListener drops a repeated click that arrives before the previous one
        // has finished being handled, so a quick double tap reaches onViewClicked once. Every
        // listener calls the same method, so onViewClicked must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_list, "field 'tvList' and method 'onViewClicked'");
        target.tvList = Utils.castView(view, R.id.tv_list, "field 'tvList'", TextView.class);
        tvListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
        target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
        tvEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linearContent'", LinearLayout.class);
        // webContent and webEvaluate use the WebView class from the imported SDK package, not the
        // platform one, and must match that type in the layout.
        target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", WebView.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_wantstudy, "field 'tvWantstudy' and method 'onViewClicked'");
        target.tvWantstudy = Utils.castView(view, R.id.tv_wantstudy, "field 'tvWantstudy'", TextView.class);
        tvWantstudyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vipfree, "field 'tvVipfree' and method 'onViewClicked'");
        target.tvVipfree = Utils.castView(view, R.id.tv_vipfree, "field 'tvVipfree'", TextView.class);
        tvVipfreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddstudy = Utils.findRequiredViewAsType(source, R.id.tv_addstudy, "field 'tvAddstudy'", TextView.class);
        target.linearBm = Utils.findRequiredViewAsType(source, R.id.linear_bm, "field 'linearBm'", LinearLayout.class);
        // The type check applies to custom views such as LessonMenuView and HGNetworkImageView
        // just as it does to platform views.
        target.catalogue = Utils.findRequiredViewAsType(source, R.id.catalogue, "field 'catalogue'", LessonMenuView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lienar_left, "field 'lienarLeft' and method 'onViewClicked'");
        target.lienarLeft = Utils.castView(view, R.id.lienar_left, "field 'lienarLeft'", LinearLayout.class);
        lienarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lienar_right, "field 'lienarRight' and method 'onViewClicked'");
        target.lienarRight = Utils.castView(view, R.id.lienar_right, "field 'lienarRight'", LinearLayout.class);
        lienarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgHeart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'imgHeart'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_back1, "field 'img_back1' and method 'onViewClicked'");
        target.img_back1 = Utils.castView(view, R.id.img_back1, "field 'img_back1'", ImageView.class);
        imgBack1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
        target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
        imgMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearTop = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linearTop'", RelativeLayout.class);
        target.webEvaluate = Utils.findRequiredViewAsType(source, R.id.web_evaluate, "field 'webEvaluate'", WebView.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", HGNetworkImageView.class);
    }

    /**
     * Clears in a fixed order. The target reference goes first, so a repeated call throws before
     * touching anything; then each activity field; then each listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        PlayDetailInfoActivity target = this.target;
        // A second unbind reaches this branch because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields stops it from holding views after unbinding.
        target.texture_view = null;
        target.my_media_controller = null;
        target.videoLayout = null;
        target.bottomlayout = null;
        target.tvIntroduction = null;
        target.tvList = null;
        target.tvEvaluate = null;
        target.linearContent = null;
        target.webContent = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.tvWantstudy = null;
        target.tvVipfree = null;
        target.tvAddstudy = null;
        target.linearBm = null;
        target.catalogue = null;
        target.content = null;
        target.lienarLeft = null;
        target.lienarRight = null;
        target.imgHeart = null;
        target.img_back1 = null;
        target.imgMore = null;
        target.linearTop = null;
        target.webEvaluate = null;
        target.iv_cover = null;

        // Removing the listeners detaches the anonymous listeners, each of which holds the
        // activity, from their views.
        tvIntroductionView.setOnClickListener(null);
        tvIntroductionView = null;
        tvListView.setOnClickListener(null);
        tvListView = null;
        tvEvaluateView.setOnClickListener(null);
        tvEvaluateView = null;
        tvWantstudyView.setOnClickListener(null);
        tvWantstudyView = null;
        tvVipfreeView.setOnClickListener(null);
        tvVipfreeView = null;
        lienarLeftView.setOnClickListener(null);
        lienarLeftView = null;
        lienarRightView.setOnClickListener(null);
        lienarRightView = null;
        imgBack1View.setOnClickListener(null);
        imgBack1View = null;
        imgMoreView.setOnClickListener(null);
        imgMoreView = null;
    }
}
