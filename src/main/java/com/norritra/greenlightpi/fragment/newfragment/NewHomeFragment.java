/*
 * Builds the home screen from a chain of requests. initCreat shows a waiting dialog and calls
 * getBannerUrl; after its reply, success or failure, a user id of 0 leads straight to
 * getNewContent, and any other id leads to getParks, which lists the user's boxes and then calls
 * getNewContent in every outcome. getNewContent splits the returned items into three sections and
 * is the only place the waiting dialog and the refresh spinner are stopped. A pull-to-refresh, or
 * an onResume that finds the "removeBoxId" flag set, restarts the chain from getBannerUrl.
 */
package com.norritra.greenlightpi.fragment.newfragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.SearchActivity;
import com.norritra.greenlightpi.activity.newactive.KnowledgeActivity;
import com.norritra.greenlightpi.activity.newactive.MyParkUseActivity;
import com.norritra.greenlightpi.activity.newactive.NewBabyActivity;
import com.norritra.greenlightpi.adapter.NewMain1Adapter;
import com.norritra.greenlightpi.adapter.NewMain2Adapter;
import com.norritra.greenlightpi.adapter.NewMain3Adapter;
import com.norritra.greenlightpi.adapter.NewMian0Adapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.holder.BannerHolderView;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.BannerModel;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FilelistBean;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.NewMainContentModel;
import com.norritra.greenlightpi.model.ParkUseModel;
import com.norritra.greenlightpi.presenter.ADPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.ObservableScrollView;
import com.norritra.greenlightpi.view.ScrollViewListener;
import com.norritra.greenlightpi.view.pop.PopNewLogin;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewHomeFragment extends BaseFragment {

    @BindView(R.id.banner)
    ConvenientBanner<FilelistBean> convenientBanner;
    @BindView(R.id.rv_type0)
    RecyclerView rv_type0;
    @BindView(R.id.rv_type1)
    RecyclerView rv_type1;
    @BindView(R.id.rv_type2)
    RecyclerView rv_type2;
    @BindView(R.id.rv_type3)
    RecyclerView rv_type3;
    @BindView(R.id.refersh)
    SwipeRefreshLayout refersh;
    @BindView(R.id.lin_big)
    LinearLayout lin_big;
    @BindView(R.id.lin_top_lay)
    LinearLayout lin_top_lay;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.layout_search)
    View layout_search;
    @BindView(R.id.lin_parkuse)
    LinearLayout lin_parkuse;

    private NewMian0Adapter adapter0;
    private NewMain1Adapter adapter1;
    private NewMain2Adapter adapter2;
    private NewMain3Adapter adapter3;
    /**
     * Holds every box from the last GetUserBoxList reply; it is replaced on each getParks success
     * and passed whole to MyParkUseActivity on a row click.
     */
    public List<ParkUseModel> listAll;

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initCreat() {
        setRefresh(refersh);
        // This waiting dialog is dismissed when getNewContent answers.
        WaitingUtil.getInstance().show(ct);
        getBannerUrl();
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Any vertical offset above 0 gives a white top bar and status bar; scrolling back
                // to 0 makes both transparent again.
                if (y > 0) {
                    StatusBarUtils.whiteStatusBarOrMainColor(ct);
                    lin_top_lay.setBackgroundColor(ContextCompat.getColor(ct, R.color.white));
                } else {
                    StatusBarUtils.transparencyBar(ct);
                    lin_top_lay.setBackgroundColor(ContextCompat.getColor(ct, R.color.transparent));
                }
            }
        });
        layout_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.startActivity(ct);
            }
        });
    }

    @Override
    public void myRefresh() {
        // Restarts the whole chain; the spinner stops only when getNewContent answers, because
        // getBannerUrl and getParks never stop it themselves.
        super.myRefresh();
        getBannerUrl();
    }

    @Override
    public void onResume() {
        super.onResume();
        // removeBoxId acts as a one-shot flag: it is reset to false before reloading, so each time
        // it is set there is a single reload on the next resume.
        if (SPUtils.getInstance().getBoolean("removeBoxId")){
            SPUtils.getInstance().put("removeBoxId", false);
            getBannerUrl();
        }
    }

    @OnClick({R.id.tv_more1, R.id.img_babys})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more1:
                startActivity(new Intent(ct, KnowledgeActivity.class));
                break;
            case R.id.img_babys:
                // With a user id of 0 the login popup opens instead of NewBabyActivity; the same 0
                // test picks the loading path in getBannerUrl.
                if (getUserIds() == 0) {
                    new PopNewLogin(ct, false, "NewMyFragment").showPopupWindow();
                } else
                    enterActivity(NewBabyActivity.class);
                break;
        }
    }

    private void getBannerUrl() {
        ADPresenter.getMainBanner(new SimpleResponseCallback<LzyResponse<BannerModel>>() {
            @Override
            public void onSucess(LzyResponse<BannerModel> t) {
                // The reply can arrive after the fragment has left its activity; returning here
                // avoids touching its views, and also means nothing further loads on this path.
                if (isDetached() || !isAdded())
                    return;
                // t.Data is read without a null check, so a successful reply must carry a banner
                // model.
                initBannbers(t.Data.getFilelist());
                if (getUserIds() == 0)
                    getNewContent();
                else
                    getParks();
            }

            @Override
            public void onFilure(String msg) {
                // A failed banner request still goes on to load the content, so the page can fill
                // without a banner.
                if (isDetached() || !isAdded())
                    return;
                BamToast.show(msg);
                if (getUserIds() == 0)
                    getNewContent();
                else
                    getParks();
            }
        });
    }

    private void initBannbers(List<FilelistBean> list) {
        // Each page is built by BannerHolderView from item_full_banner_img, and the two circle
        // drawables form the page indicator.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new BannerHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_full_banner_img;
            }
        }, list).setPageIndicator(new int[]{R.drawable.shap_circle_f, R.drawable.shap_circle_t})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(4000);
        // With exactly one image looping is turned off; with two or more images the banner loops,
        // turning every 4000 ms as set above.
        convenientBanner.setCanLoop(list.size() != 1);
    }

    private void getNewContent() {
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/HomeApi/GetHomeContent"), new ChildResponseCallback<LzyResponse<List<NewMainContentModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<NewMainContentModel>> t) {
                // Every outcome of this request dismisses the waiting dialog and stops the
                // spinner; only success also reveals lin_big and sets the status bar, whatever the
                // current scroll position.
                WaitingUtil.getInstance().diss();
                refersh.setRefreshing(false);
                lin_big.setVisibility(View.VISIBLE);
                StatusBarUtils.whiteStatusBarOrMainColor(ct);
                List<NewMainContentModel> list1 = new ArrayList<>();
                List<NewMainContentModel> list2 = new ArrayList<>();
                List<NewMainContentModel> list3 = new ArrayList<>();
                NewMainContentModel item;
                // Items are grouped by section: 1 into a vertical list, 2 into a two-column grid
                // and 3 into another vertical list, while any other value is dropped. Example:
                // sections [1,2,2,5] give lists of 1, 2 and 0 items.
                for (int i = 0; i < t.Data.size(); i++) {
                    item = t.Data.get(i);
                    if (item.getSection() == 1)
                        list1.add(item);
                    else if (item.getSection() == 2)
                        list2.add(item);
                    else if (item.getSection() == 3)
                        list3.add(item);
                }
                // New adapters and layout managers are made on every reply, so a refresh replaces
                // the previous lists instead of appending to them.
                adapter1 = new NewMain1Adapter(ct, list1);
                adapter2 = new NewMain2Adapter(ct, list2);
                adapter3 = new NewMain3Adapter(ct, list3);
                rv_type1.setLayoutManager(new LinearLayoutManager(ct));
                rv_type2.setLayoutManager(new GridLayoutManager(ct, 2));
                rv_type3.setLayoutManager(new LinearLayoutManager(ct));
                rv_type1.setAdapter(adapter1);
                rv_type2.setAdapter(adapter2);
                rv_type3.setAdapter(adapter3);
                // Nested scrolling is turned off on all three lists so they do not run their own
                // nested scroll inside the page.
                rv_type1.setNestedScrollingEnabled(false);
                rv_type2.setNestedScrollingEnabled(false);
                rv_type3.setNestedScrollingEnabled(false);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel data) {
                super.onError(msgModel, data);
                WaitingUtil.getInstance().diss();
                refersh.setRefreshing(false);
            }

            @Override
            public void onFilure(String msg) {
                WaitingUtil.getInstance().diss();
                refersh.setRefreshing(false);
            }
        });
    }

    private void getParks() {
        // Shows the waiting dialog again; it is closed in getNewContent, which every branch of
        // this request calls.
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/BoxApi/GetUserBoxList") + "?userId=" + getUserIds(), new ChildResponseCallback<LzyResponse<List<ParkUseModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<ParkUseModel>> t) {
                // listAll is rebuilt from scratch on each success, and the click handler below
                // reads the field when the click happens.
                listAll = new ArrayList<>();
                if (t.Data.size()>0) {
                    listAll.addAll(t.Data);
                    List<ParkUseModel> list = new ArrayList<>();
                    if (listAll.size() > 0) {
                        for (ParkUseModel item : listAll) {
                            // Each box whose user id matches the current user stores its id under
                            // "boxId"; if several match, the last one in the reply wins.
                            if (item.getUserId() == getUserIds())
                                SPUtils.getInstance().put("boxId", item.getBoxId());
                            // Only boxes with at least one use log are listed; if none have logs,
                            // or the reply is empty, the whole section is hidden.
                            if (item.getUseLogModels() != null && item.getUseLogModels().size() > 0) {
                                list.add(item);
                            }
                        }
                        if (list.size()>0) {
                            lin_parkuse.setVisibility(View.VISIBLE);
                            adapter0 = new NewMian0Adapter(list);
                            rv_type0.setLayoutManager(new LinearLayoutManager(ct));
                            rv_type0.setAdapter(adapter0);
                            // A row click opens MyParkUseActivity with the complete box list and
                            // the box id of the clicked row; position i indexes the filtered list
                            // of shown rows, not listAll.
                            adapter0.setOnRecyclerViewItemClickListener((view, i) -> {
                                startActivity(new Intent(ct, MyParkUseActivity.class)
                                        .putExtra("listAll", (Serializable) listAll)
                                        .putExtra("getBoxId", list.get(i).getBoxId()));
                            });
                        }else
                            lin_parkuse.setVisibility(View.GONE);
                    }
                }else
                    lin_parkuse.setVisibility(View.GONE);
                // Content sections load after the box list answers.
                getNewContent();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel data) {
                super.onError(msgModel, data);
                // Errors and failures are shown as a toast but do not stop the page: the content
                // sections still load.
                BamToast.show(msgModel.message);
                getNewContent();
            }

            @Override
            public void onFilure(String msg) {
                BamToast.show(msg);
                getNewContent();
            }
        });
    }

}
