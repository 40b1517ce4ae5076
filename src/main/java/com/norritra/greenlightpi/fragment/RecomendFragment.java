/*
 * Shows a home recommendation screen made of two parts: a vertical list of articles from the
 * GetHomeRecommend endpoint, and a "today" panel of daily entries from GetEveryDayRed. loadData
 * loads the fade animations and creates the backing list before it starts both requests.
 * Pull-to-refresh clears the article list and fetches only the recommendations again. Tapping an
 * article opens ArticleDetailActivity with the article's fields in a Bundle. Tapping an entry in
 * the horizontal daily list makes it the only checked one and fills the panel text through
 * setBabyContent, while two click handlers swap the panel between its info and article layouts.
 */
package com.norritra.greenlightpi.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.ArticleDetailActivity;
import com.norritra.greenlightpi.adapter.DaysBabysAdapter;
import com.norritra.greenlightpi.adapter.HomeRecommendAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetBabyStatueModel;
import com.norritra.greenlightpi.model.HomeRecomendModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecomendFragment extends BaseFragment {


    @BindView(R.id.tv_ri)
    TextView tv_ri;

    @BindView(R.id.tv_xingqi)
    TextView tv_xingqi;

    @BindView(R.id.rel_baby_today)
    RelativeLayout rel_baby_today;

    @BindView(R.id.rv_rec)
    RecyclerView rv_rec;

    /**
     * Built only once, on the first non-empty response, and reset to null in onDestroyView. This
     * way a recreated view gets a new adapter attached to its new RecyclerView.
     */
    private HomeRecommendAdapter adapter;
    /**
     * The adapter is given this same list instance, so clearing or appending here changes what the
     * adapter shows once it is notified.
     */
    private List<HomeRecomendModel> list;

    @BindView(R.id.refersh)
    SwipeRefreshLayout refersh;

    @BindView(R.id.page_loading)
    View page_loading;

    @BindView(R.id.ll_baby_info)
    LinearLayout llBabyInfo;

    @BindView(R.id.ll_baby_article)
    LinearLayout llBabyArticle;

    @BindView(R.id.tv_daily_recommend)
    TextView tvDailyRecommend;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.rv_baby)
    RecyclerView rv_baby;

    @BindView(R.id.tv_cur_day)
    TextView tv_cur_day;

    private Animation exitAnimation;
    /**
     * Shared by both panel toggle handlers, so it must be loaded before either of them runs.
     */
    private Animation enterAnimation;

    /**
     * Replaced by a new list on each non-empty daily response. The isCheck flags mark which entry
     * is currently shown in the panel.
     */
    private List<GetBabyStatueModel> list_babys;

    private DaysBabysAdapter daysBabysAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initCreat() {
    }


    @Override
    public void loadData() {
        super.loadData();

        // Only enterAnimation is started by the click handlers. Both animations are loaded here,
        // before any toggle click can happen.
        exitAnimation = AnimationUtils.loadAnimation(ct.getApplicationContext(), android.R.anim.fade_out);
        enterAnimation = AnimationUtils.loadAnimation(ct.getApplicationContext(), android.R.anim.fade_in);


        // Must exist before getRecommend's callback appends to it or myRefresh clears it.
        list = new ArrayList<>();

        setRefresh(refersh);
        getRecommend();
        getBabyStatue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, getRecommend would only notify an adapter that is still bound to the
        // destroyed RecyclerView, and the new rv_rec would never get an adapter.
        adapter = null;
    }

    @Override
    public void myRefresh() {
        super.myRefresh();
        // The list is cleared and redrawn empty before the new request, so stale items vanish at
        // once. The daily panel is not requested again here.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getRecommend();
    }

    @OnClick(R.id.iv_show_more)
    void showMore() {
        // The info and article layouts are shown one at a time. Only the layout becoming visible
        // is faded in.
        llBabyInfo.setVisibility(View.GONE);
        llBabyArticle.setVisibility(View.VISIBLE);
        llBabyArticle.startAnimation(enterAnimation);
    }

    @OnClick(R.id.iv_hide_article)
    void hideArticle() {
        llBabyInfo.setVisibility(View.VISIBLE);
        llBabyArticle.setVisibility(View.GONE);
        llBabyInfo.startAnimation(enterAnimation);
    }


    public void getRecommend() {
        HashMap<String, String> map = new HashMap<>();
        // The user id is turned into a query parameter that BaseUtil.getUrl builds into the
        // request URL.
        map.put("user_id", String.valueOf(getUserIds()));
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/RecommendApi/GetHomeRecommend", map), new ChildResponseCallback<LzyResponse<List<HomeRecomendModel>>>(ct) {
            @Override
            public void onSucess(LzyResponse<List<HomeRecomendModel>> result) {
                // The loading view and refresh spinner are stopped on every success, even when no
                // data comes back.
                page_loading.setVisibility(View.GONE);
                refersh.setRefreshing(false);
                WaitingUtil.getInstance().diss();
                // An empty result leaves the list as it was. After a refresh, that means the list
                // stays empty.
                if (result.Data.size() > 0) {
                    list.addAll(result.Data);
                    // The layout manager and adapter are attached only when the adapter is first
                    // built. Later responses just append to the list and notify.
                    if (adapter == null) {
                        adapter = new HomeRecommendAdapter(list);
                        rv_rec.setLayoutManager(new LinearLayoutManager(ct));
                        rv_rec.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    // The click listener reads list at click time, so position indexes the same
                    // accumulated list the adapter shows.
                    adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("getArticle_id",
                                    list.get(position).getArticle_id());
                            bundle.putInt("iscollect",
                                    list.get(position).getIscollect());
                            bundle.putString("getTitle",
                                    list.get(position).getTitle());
                            bundle.putString("getContent",
                                    list.get(position).getContent());
                            bundle.putInt("contentType",
                                    list.get(position).getContentType());
                            // An article with no image gets an empty path rather than null.
                            bundle.putString("getPath",
                                    list.get(position).getImage() != null
                                            ? list.get(position).getImage().getPath() : "");
                            enterActivity(ArticleDetailActivity.class, bundle);
                        }
                    });
                }
            }

            @Override
            public void onError(MsgModel ms, BaseDataModel da) {
                super.onError(ms, da);
                // Error paths also stop the loading view and spinner, then show the server's
                // message.
                page_loading.setVisibility(View.GONE);
                refersh.setRefreshing(false);
                BamToast.show(ms.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                page_loading.setVisibility(View.GONE);
                refersh.setRefreshing(false);
                BamToast.show(errorMsg);
            }
        });
    }


    public void getBabyStatue() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(getUserIds()));
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/RecommendApi/GetEveryDayRed", map),
                new ChildResponseCallback<LzyResponse<List<GetBabyStatueModel>>>(ct) {
                    @Override
                    public void onSucess(LzyResponse<List<GetBabyStatueModel>> result) {
                        // An empty result hides the whole daily panel.
                        if (result.Data.size() > 0) {
                            rel_baby_today.setVisibility(View.VISIBLE);
                            list_babys = new ArrayList<>();
                            list_babys.addAll(result.Data);

                            // The first entry is preselected and shown, so the panel never appears
                            // without a selected entry.
                            list_babys.get(0).isCheck = true;
                            setBabyContent(list_babys.get(0));

                            // A new adapter and layout manager are attached on every successful
                            // response, replacing any earlier ones.
                            daysBabysAdapter = new DaysBabysAdapter(list_babys);
                            rv_baby.setLayoutManager(new LinearLayoutManager(ct, LinearLayoutManager.HORIZONTAL, false));
                            rv_baby.setAdapter(daysBabysAdapter);

                            daysBabysAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                                    // Clearing every flag before setting the tapped one keeps
                                    // exactly one entry checked. For example, tapping position 2
                                    // after position 0 clears 0, sets 2, redraws all items and
                                    // shows entry 2's content.
                                    for (GetBabyStatueModel model : list_babys) {
                                        model.isCheck = false;
                                    }
                                    list_babys.get(position).isCheck = true;
                                    daysBabysAdapter.notifyDataSetChanged();
                                    setBabyContent(list_babys.get(position));
                                }
                            });

                        } else {
                            rel_baby_today.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(MsgModel ms, BaseDataModel da) {
                        super.onError(ms, da);
                        // On failure the panel's visibility is left unchanged.
                        BamToast.show(ms.message);
                    }

                    @Override
                    public void onFilure(String errorMsg) {
                        BamToast.show(errorMsg);
                    }
                });
    }

    private void setBabyContent(GetBabyStatueModel model) {

        // Puts the entry's day count from getDays() inside a fixed bracketed label.
        tv_cur_day.setText("[("+"第" + model.getDays() + "天)今日宝宝变化]");
        tvDailyRecommend.setText(model.getTitle());
        tv_content.setText(model.getContent());
        // getTime() must have at least 10 characters, or substring throws
        // StringIndexOutOfBoundsException. The day text gets characters 8 and 9, and the first ten
        // characters go to DateTimeUtil to get the weekday.
        tv_ri.setText(model.getTime().substring(8, 10));
        tv_xingqi.setText(DateTimeUtil.getWeekDayByDate(model.getTime().substring(0, 10)));
    }
}
