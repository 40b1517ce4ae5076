/*
 * Shows a course detail screen that combines a web page of the course with a native chapter list
 * and purchase controls. The course model is handed over through the BaseApplication singleton,
 * and initCreat reads it back. getContent then fetches the full record from the server into
 * playDetailModel. Purchase state, the chapter tab and playback all read that fetched record, so
 * those views stay inert until it arrives. MediaService callbacks track which chapter is playing,
 * so the chapter list can mark it whenever it is shown.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.base.BaseJsInterface;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.ConsumptionDetailsBean;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.PayResultModel;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.presenter.CoursePresenter;
import com.norritra.greenlightpi.service.MediaService;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.popwindow.PopuwindowShareUtils;
import com.norritra.greenlightpi.view.AudioLessonMenuView;
import com.norritra.greenlightpi.view.pop.PopNewLogin;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

public class OtherDataActivity extends BaseActivity {
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.linear_buttom)
    LinearLayout linearButtom;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.tv_programme)
    TextView tvProgramme;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.linear_left)
    LinearLayout linearLeft;
    @BindView(R.id.linear_right)
    LinearLayout linearRight;
    @BindView(R.id.img_back1)
    ImageView imgBack1;
    @BindView(R.id.lienar_s)
    LinearLayout lienarS;
    @BindView(R.id.linear_content)
    LinearLayout linearContent;
    @BindView(R.id.btn_attention)
    View btn_attention;
    @BindView(R.id.container_subscribed)
    View container_subscribed;
    @BindView(R.id.tv_nowbuy)
    TextView tvNowbuy;
    @BindView(R.id.rel_main)
    RelativeLayout relMain;
    @BindView(R.id.audio_lesson_menu_view)
    AudioLessonMenuView audio_lesson_menu_view;
    @BindView(R.id.tv_free)
    TextView tvFree;
    /**
     * Set to the current instance in initCreat and never cleared in this class, so it refers to
     * the most recently created screen.
     */
    public static OtherDataActivity otherDataActivity;
    /**
     * Model taken from BaseApplication at creation. It supplies the course id, title, price and
     * VIP label, and it is the object passed on to VoiceActivity, BuyActivity and
     * CommentaryActivity.
     */
    private FInstructorModel fInstructorModel;
    /**
     * Server copy of the course, filled by getContent; stays null until that request succeeds,
     * which the tab handler and refreshPurchaseViews check for.
     */
    private FInstructorModel playDetailModel;
    /**
     * Key of the chapter MediaService reports as playing, or null after pause or stop; it is
     * handed to the chapter list so the selection survives the list being rebuilt.
     */
    private String mCurrentPlayingChapter;

    @Override
    protected int getContentViewId() {
        return R.layout.other_data_main;
    }

    public static void startActivity(Context context) {
        enterActivity(context, OtherDataActivity.class);
    }

    /**
     * The model goes through the application singleton rather than the intent, while content and
     * image path travel as extras for the share popup; a model with no image yields a null "path"
     * extra.
     */
    public static void startActivity(Context context, @NonNull FInstructorModel fInstructorModel) {
        Intent intent = new Intent();
        BaseApplication.getInstance().setfInstructorModel(fInstructorModel);
        intent.putExtra("content", fInstructorModel.getContent());
        intent.putExtra("path", fInstructorModel.getImage() == null ? null : fInstructorModel.getImage().getPath());
        intent.setClass(context, OtherDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    /**
     * refreshPurchaseViews runs before any server data exists, so with playDetailModel still null
     * it hides the bottom bar and sets the buy label; getContent later repeats the refresh with
     * real data.
     */
    @Override
    public void initCreat() {
        otherDataActivity = this;
        StatusBarUtils.transparencyBar(this);
        fInstructorModel = BaseApplication.getInstance().getfInstructorModel();
        tvTitle.setText(fInstructorModel.getTitle());
        refreshPurchaseViews();
        loadWebView();
        btn_attention.setVisibility(View.GONE);
        container_subscribed.setVisibility(View.GONE);
        linearButtom.setVisibility(View.GONE);
        audio_lesson_menu_view.setVisibility(View.GONE);
        // Registered here and removed in onDestroy, so chapter highlighting only follows playback
        // while this screen exists.
        MediaService.addListener(mPlayerListener);
        getContent();
    }

    /**
     * Each callback both stores the chapter key and updates the list in one expression; pause and
     * stop clear the key, so no chapter stays marked.
     */
    private MediaService.PlayerListener mPlayerListener = new MediaService.PlayerListener() {

        @Override
        public void onStartPlaying(String imgae) {
            audio_lesson_menu_view.setCurrentSelected(mCurrentPlayingChapter = imgae);
        }

        @Override
        public void onPausePlaying(String image) {
            audio_lesson_menu_view.setCurrentSelected(mCurrentPlayingChapter = null);
        }

        @Override
        public void onStopPlaying(String image) {
            audio_lesson_menu_view.setCurrentSelected(mCurrentPlayingChapter = null);
        }

    };

    @Override
    protected void onDestroy() {
        MediaService.removeListener(mPlayerListener);
        super.onDestroy();
    }

    /**
     * Shows the waiting dialog before the request, and each of the three callbacks dismisses it,
     * so it closes on success, server error or transport failure alike.
     */
    private void getContent() {
        WaitingUtil.getInstance().show(ct);
        HashMap map = new HashMap<>();
        map.put("coursesId", String.valueOf(fInstructorModel.getCourses_id()));
        map.put("userId", String.valueOf(getUserIds()));
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FamilyCoachApi/GetCoursesForId", map), new ChildResponseCallback<LzyResponse<FInstructorModel>>() {
            @Override
            public void onSucess(LzyResponse<FInstructorModel> response) {
                WaitingUtil.getInstance().diss();
                playDetailModel = response.Data;
                // Missing image or image path leaves the background unchanged and shows a short
                // toast instead.
                if (playDetailModel.getImage() != null && playDetailModel.getImage().getPath() != null)
                    Picasso.with(OtherDataActivity.this).load(playDetailModel.getImage().getPath()).into(imgBackground);
                else ToastUtils.showShort(R.string.complate_data);
                // The chapter tab label carries the chapter count, e.g. a course with 5
                // consumption details shows the label followed by "(5)".
                tvData.setText("节目(" + playDetailModel.getConsumptionDetails().size() + ")");

                refreshPurchaseViews();
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel d) {
                WaitingUtil.getInstance().diss();
                super.onError(msg, d);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String e) {
                WaitingUtil.getInstance().diss();
                BamToast.show(e);
            }
        });
    }

    /**
     * Loads the course page with course id, user id and type 3 as query parameters. It exposes
     * JsInterface to the page under the name "AndroidWebView", so the page's scripts can call its
     * annotated methods.
     */
    private void loadWebView() {

        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        web.loadUrl("http://business.example/h5/famailyVideo.html?coursesId=" + fInstructorModel.getCourses_id() + "&userId=" + getUserIds()+"&type=3");
        web.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
        web.setWebChromeClient(new WebChromeClient());
        web.setWebViewClient(new WebViewClient() {
            // Older callback taking the URL as a string; the request-based overload below serves
            // newer platform versions. Both apply the same rules.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (s.toString().contains("sina.cn")) {
                    webView.loadUrl("http://ask.csdn.net/questions/178242");
                    return true;
                }
                // Returning true stops the WebView from loading the URL, so only links on the
                // app's own host open inside the page and all others are ignored.
                return !BaseUtil.isOnHost(s, "business.example");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // WebResourceRequest.getUrl is only checked for the special case on Lollipop and
                // later; the host check below runs on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.getUrl().toString().contains("sina.cn")) {
                        view.loadUrl("http://ask.csdn.net/questions/178242");
                        return true;
                    }
                }
                return !BaseUtil.isOnHost(request.getUrl().toString(), "business.example");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
    }

    @OnClick(R.id.tv_free)
    public void onViewClicked() {
        // The value 9 is passed to VIPShopActivity unchanged; its meaning is defined there.
        VIPShopActivity.startActivity(ct, 9);
    }

    @OnClick({R.id.btn_attention, R.id.tv_nowbuy, R.id.img_back1, R.id.img_more,
            R.id.linear_left, R.id.linear_right, R.id.btn_buy_accompany})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back1:
                finish();
                break;
            case R.id.img_more:
                new PopuwindowShareUtils(imgMore, this, fInstructorModel.getTitle(), getIntent().getStringExtra("content"), getIntent().getStringExtra("path"), "http://business.example/h5/familyAudioShare.html?coursesId=" + fInstructorModel.getCourses_id() + "&userId=" + getUserIds());
                break;
            case R.id.linear_left:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                tvProgramme.setTextColor(getResources().getColor(R.color.main_color));
                tvData.setTextColor(getResources().getColor(R.color.black));
                web.setVisibility(View.VISIBLE);
                audio_lesson_menu_view.setVisibility(View.GONE);
                break;
            // Does nothing until getContent has filled playDetailModel, because the chapter list
            // is built from its consumption details.
            case R.id.linear_right:
                if (playDetailModel == null)
                    break;
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                web.setVisibility(View.GONE);
                audio_lesson_menu_view.setVisibility(View.VISIBLE);
                tvProgramme.setTextColor(getResources().getColor(R.color.black));
                tvData.setTextColor(getResources().getColor(R.color.main_color));
                // Rebuilds the list each time the tab opens, passing the stored playing chapter so
                // the current one is marked.
                audio_lesson_menu_view.setData(playDetailModel.getConsumptionDetails(), mCurrentPlayingChapter, new AudioLessonMenuView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, ConsumptionDetailsBean consumptionDetails) {
//                        播放列表
                        if (VoiceActivity.mMyBinder != null) {
                            VoiceActivity.mMyBinder.closeMedia();
                        }
                        // A chapter plays only if the course is purchased or its consumption type
                        // is "free"; otherwise a toast asks the user to pay. For example,
                        // isPurchase 0 with type "paid" blocks playback.
                        if (playDetailModel.getIsPurchase() == 0 && !playDetailModel.getConsumptionType().equals("free"))
                            ToastUtils.showShort(R.string.pay_listener);
                        else {
                            // The fetched chapters, user and image are copied onto
                            // fInstructorModel, because VoiceActivity receives that object and not
                            // playDetailModel.
                            fInstructorModel.setConsumptionDetails(playDetailModel.getConsumptionDetails());
                            fInstructorModel.setUser(playDetailModel.getUser());
                            fInstructorModel.setImage(playDetailModel.getImage());
                            // A chapter without a file passes an empty path rather than null.
                            VoiceActivity.startActivity(getActivity(), fInstructorModel, position, consumptionDetails.getFile() != null ? consumptionDetails.getFile().getPath() : "");
                        }
                    }
                });
                break;
            case R.id.btn_attention:
                // A user id of 0 opens the PopNewLogin popup instead of subscribing.
                if (getUserIds() == 0)
                    new PopNewLogin(ct, false, "OtherDataActivity").showPopupWindow();
                else {
                    // The return leaves the method at once when the course is already bought, so
                    // repeated taps do nothing.
                    if (playDetailModel.getIsPurchase() == 1)
                        return;

                    // Free courses are subscribed directly through getOrder; others go to
                    // BuyActivity, whose result returns through onActivityResult with request code
                    // 8.
                    if (fInstructorModel.isFreeConsumption())
                        getOrder();
                    else
                        BuyActivity.startActivityForResult(ct, fInstructorModel, 8);
                }
                break;
            case R.id.tv_nowbuy:
                if (playDetailModel.getIsPurchase() == 1)
                    return;
                BuyActivity.startActivityForResult(ct, fInstructorModel, 8);
                break;
        }
    }

    private void getOrder() {
        // Both numeric arguments are passed to CoursePresenter unchanged; on success the purchase
        // flag is set locally instead of fetching the course again.
        CoursePresenter.subscribeCourse(getUserIds(), fInstructorModel, 3, 3, new ChildResponseCallback<LzyResponse<PayResultModel>>() {
            @Override
            public void onSucess(LzyResponse<PayResultModel> response) {
                WaitingUtil.getInstance().diss();
                playDetailModel.setIsPurchase(1);
                btn_attention.setVisibility(View.GONE);
                container_subscribed.setVisibility(View.GONE);
                BamToast.show(response.Msg.message);
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel d) {
                WaitingUtil.getInstance().diss();
                super.onError(msg, d);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String e) {
                WaitingUtil.getInstance().diss();
                BamToast.show(e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed purchase leaves the views unchanged.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // Request code 8 matches both BuyActivity launches above; it marks the course bought
            // and refreshes the bottom bar so the button shows the bought label.
            case 8:
                playDetailModel.setIsPurchase(true);
                refreshPurchaseViews();
                break;
        }
    }

    /**
     * Both branches hide the attention button and subscribed container; only the buy button's
     * label depends on isPurchase being 1.
     */
    private void refreshPurchaseViews() {
        if (playDetailModel != null && playDetailModel.getIsPurchase() == 1) {
            btn_attention.setVisibility(View.GONE);
            container_subscribed.setVisibility(View.GONE);
            tvNowbuy.setText(R.string.buied);
        } else {
            btn_attention.setVisibility(View.GONE);
            container_subscribed.setVisibility(View.GONE);
            tvNowbuy.setText(R.string.now_buy);
        }

        // The price bar appears only once server data is loaded and the course is not "free". The
        // price is formatted with a yuan sign, e.g. price 9.9 gives "￥9.9". The VIP label is shown
        // only when vip_label equals 1.
        if (playDetailModel != null && !playDetailModel.getConsumptionType().equals("free")) {
            linearButtom.setVisibility(View.VISIBLE);
            tvPrice.setText(String.format("￥%s", fInstructorModel.getPrice()));
            tvFree.setVisibility(fInstructorModel.getVip_label() == 1 ? View.VISIBLE : View.GONE);
        } else {
            linearButtom.setVisibility(View.GONE);
        }
    }

    private class JsInterface extends BaseJsInterface {
        private Context mContext;

        public JsInterface(BaseActivity activity) {
            super(activity);
            this.mContext = activity;
        }

        @JavascriptInterface
        @Override
        public void shareClick() {
            BamToast.show("分享弹窗");
        }

        @JavascriptInterface
        public void writeComment() {
            // Opens the comment screen for this course with request code -1, which
            // onActivityResult does not handle.
            CommentaryActivity.startActivityForResult(OtherDataActivity.this, fInstructorModel, -1);
        }

        @JavascriptInterface
        public void submitClick() {
            // Only a screen started with a "bundle" extra has the activity to book.
            if (getIntent().getBundleExtra("bundle") == null) {
                return;
            }
            // Copies the id, type name, title, store phone and store address from the incoming
            // bundle into a fresh one for ArticleReserveActivity; a key missing from the source
            // gives 0 for the id and null for the strings.
            Bundle bundle = new Bundle();
            bundle.putInt("id", getIntent().getBundleExtra("bundle").getInt("id"));
            bundle.putString("typeName", getIntent().getBundleExtra("bundle").getString("typeName"));
            bundle.putString("title", getIntent().getBundleExtra("bundle").getString("title"));
            bundle.putString("storeTel", getIntent().getBundleExtra("bundle").getString("storeTel"));
            bundle.putString("storeAdress", getIntent().getBundleExtra("bundle").getString("storeAdress"));
            enterActivity(ArticleReserveActivity.class, bundle);
        }
    }
}
