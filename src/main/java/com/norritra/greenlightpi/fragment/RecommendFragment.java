/*
 * Shows a home feed of recommended articles in a paged, pull-to-refresh list, above a panel
 * describing today's change for the current baby. reload asks for page 1 of the articles and for
 * the babies' status together. Reaching the end of the list triggers loadMore through the adapter,
 * which raises mPageIndex and fetches the next page. Article results collect in list, which the
 * adapter renders, while baby results are cached in list_babys so a CurrentBabyChangedEvent can
 * redraw the panel without another request. The baby panel has a summary state and an
 * expanded-article state, switched by showMore and hideArticle.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.ArticleDetailActivity;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.event.subevent.CurrentBabyChangedEvent;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.model.GetBabyStatueModel;
import com.norritra.greenlightpi.model.HomeRecommendModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.ArticlePresenter;
import com.norritra.greenlightpi.presenter.BabyPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;

public class RecommendFragment extends BaseFragment {

    @BindView(R.id.tv_ri)
    TextView tv_ri;
    @BindView(R.id.tv_xingqi)
    TextView tv_xingqi;

    @BindView(R.id.rel_baby_today)
    ViewGroup rel_baby_today;

    @BindView(R.id.rv_rec)
    RecyclerView rv_rec;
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
    @BindView(R.id.tv_cur_day)
    TextView tv_cur_day;

    /**
     * The callbacks add to and clear list in place rather than replacing it, because the adapter
     * was constructed with this very instance.
     */
    private HomeRecommendAdapter adapter;
    private List<HomeRecommendModel> list = new ArrayList<>();
    /**
     * Holds the latest baby-status reply, so refreshBabyDayChangedViews can pick another entry
     * when the current baby changes.
     */
    private List<GetBabyStatueModel> list_babys = new ArrayList<>();

    /**
     * 1-based page number of the article request in flight or last made; reload resets it to 1 and
     * loadMore raises it.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * A single fade-in, loaded once in initCreat and reused by both panel toggles, so those
     * toggles depend on initCreat having run.
     */
    private Animation enterAnimation;

    @Override
    protected int getContentView() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initCreat() {
        registerReceiver();
        // The expanded article and the today panel both start hidden; the today panel appears only
        // after refreshBabyDayChangedViews finds at least one baby.
        llBabyArticle.setVisibility(View.GONE);
        rel_baby_today.setVisibility(View.GONE);

        enterAnimation = AnimationUtils.loadAnimation(ct.getApplicationContext(), android.R.anim.fade_in);

        refersh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        rv_rec.setLayoutManager(new LinearLayoutManager(ct));
        // The field is assigned in the same expression, so the callbacks that run later can report
        // load state through adapter.
        rv_rec.setAdapter(adapter = new HomeRecommendAdapter(rv_rec, list));
    }

    @Override
    public void loadData() {
        super.loadData();
        reload();
    }

    /**
     * Starts a full refresh: it shows the spinner, rewinds to page 1 and requests articles and
     * baby status at once. The article success callback clears list only because mPageIndex is 1.
     * Example: with pages 1 and 2 loaded (20 items at a page size of 10), a pull-to-refresh ends
     * with just the 10 items of the new page 1.
     */
    private void reload() {
        refersh.setRefreshing(true);
        mPageIndex = 1;
        getRecommend();
        getBabyStatue();
    }

    /**
     * Called from the adapter's onLoadMore; the page is advanced before the request so the
     * callback sees the page it asked for.
     */
    private void loadMore() {
        mPageIndex++;
        getRecommend();
    }

    /**
     * Swaps the summary for the expanded article and fades it in; hideArticle does the reverse, so
     * after either call one panel is visible and the other gone.
     */
    @OnClick({R.id.ll_baby_info, R.id.iv_show_more})
    void showMore() {
        llBabyInfo.setVisibility(View.GONE);
        llBabyArticle.setVisibility(View.VISIBLE);
        llBabyArticle.startAnimation(enterAnimation);
    }

    @OnClick({R.id.iv_hide_article, R.id.btn_hide})
    void hideArticle() {
        llBabyInfo.setVisibility(View.VISIBLE);
        llBabyArticle.setVisibility(View.GONE);
        llBabyInfo.startAnimation(enterAnimation);
    }

    /**
     * Time of the latest article request, used only for the elapsed-time log line in the success
     * callback.
     */
    private long startTime;

    public void getRecommend() {
        startTime = System.currentTimeMillis();
        // Page number and size are read when the request is sent, but the callbacks read
        // mPageIndex again when the reply arrives.
        ArticlePresenter.getRecommendArticleList(getUserIds(), mPageIndex, mPageSize, new SimpleResponseCallback<LzyResponse<List<HomeRecommendModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<HomeRecommendModel>> response) {
                // Drops the reply if the fragment is no longer attached, so the views and state of
                // a screen that has gone are not touched.
                if (isDetached() || !isAdded()) return;
                System.out.println("onSuccess: time-" + (System.currentTimeMillis() - startTime) + " dataCount-" + response.Data.size());
                loadCompleted();
                // Page 1 replaces the list; any later page is appended after the items already
                // shown.
                if (mPageIndex == 1)
                    list.clear();
                list.addAll(response.Data);
                adapter.setLoadMoreCompleted(false, list.size() > 0);
            }

            @Override
            public void onFilure(String errorMsg) {
                if (isDetached() || !isAdded()) return;
                BamToast.show(errorMsg);
                // The failed page is requested again on the next load-more.
                if (mPageIndex > 1) mPageIndex--;
                loadCompleted();
                adapter.setLoadMoreFailed();
            }

            // Clears all three loading indicators, whichever of them started this request: the
            // waiting dialog, the first-load placeholder and the pull-to-refresh spinner.
            private void loadCompleted() {
                WaitingUtil.getInstance().diss();
                page_loading.setVisibility(View.GONE);
                refersh.setRefreshing(false);
            }
        });
    }

    public void getBabyStatue() {
        // A reply replaces list_babys wholesale and then redraws the panel; errors only show a
        // toast and leave the cached babies and the panel as they were.
        BabyPresenter.getBabyDayChangedByParentUserId(getUserIds(), new ChildResponseCallback<LzyResponse<List<GetBabyStatueModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<GetBabyStatueModel>> response) {
                list_babys.clear();
                list_babys.addAll(response.Data);
                refreshBabyDayChangedViews();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                BamToast.show(errorMsg);

            }
        });
    }

    @Override
    protected void onEvent(BaseEvent event) {
        // Switching the current baby redraws from the cached list_babys without a new request.
        if (event instanceof CurrentBabyChangedEvent) {
            refreshBabyDayChangedViews();
        }
    }

    /**
     * Chooses which baby's status to show: the entry whose baby id equals the stored current
     * baby's, or else the first entry. Example: with cached ids 5 and 7 and current baby 7, the
     * entry for 7 is shown; with no stored current baby the loop is skipped and entry 5 is used.
     */
    private void refreshBabyDayChangedViews() {
        if (list_babys.size() == 0) {
            rel_baby_today.setVisibility(View.GONE);
        } else {
            rel_baby_today.setVisibility(View.VISIBLE);
            GetBabyInfoModel currentBaby = Sp.getCurrentBaby();
            GetBabyStatueModel item = null;
            if (currentBaby != null)
                for (GetBabyStatueModel model : list_babys) {
                    if (currentBaby.getBaby_id() == model.getBaby().getBaby_id()) {
                        item = model;
                        break;
                    }
                }
            // fall back to the first baby when the current one is not in the list
            if (item == null) {
                item = list_babys.get(0);
            }
            // Locale.US keeps %d in ASCII digits; a days value of 12 gives [(第12天)今日宝宝变化].
            tv_cur_day.setText(String.format(Locale.US, "[(第%d天)今日宝宝变化]", item.getDays()));
            tvDailyRecommend.setText(item.getTitle());
            tv_content.setText(item.getContent());
            // Takes characters 8 and 9 of the time string, so the string must be at least 10
            // characters long; the whole string also goes to DateTimeUtil for the weekday.
            tv_ri.setText(item.getTime().substring(8, 10));
            tv_xingqi.setText(DateTimeUtil.getWeekDayByDate(item.getTime()));
        }
    }


    /**
     * Connects the library's load-more list to this fragment: reaching the end calls loadMore, and
     * each row is a MyViewHolder.
     */
    private class HomeRecommendAdapter extends LoadMoreRecyclerViewAdapter<HomeRecommendModel> {

        public HomeRecommendAdapter(RecyclerView recyclerView, List<HomeRecommendModel> list) {
            super(recyclerView, list, true);
        }

        @Override
        public void onLoadMore() {
            RecommendFragment.this.loadMore();
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<HomeRecommendModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    //region 内部类
    private class MyViewHolder extends BaseRecyclerViewViewHolder<HomeRecommendModel> {
        /**
         * Field initializers run after the superclass constructor has inflated item_home_recomend,
         * so $ can find these views.
         */
        View container_tv_type = $(R.id.container_tv_type);
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView tv_yue = (TextView) $(R.id.tv_yue);
        TextView tv_module = (TextView) $(R.id.tv_module);
        TextView tv_type = (TextView) $(R.id.tv_type);
        ImageView img_path = (ImageView) $(R.id.img_path);

        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_home_recomend);
            container_tv_type.setVisibility(View.VISIBLE);
            // The shared listener reads the view's tag back as a MyViewHolder, so the tag set here
            // must be this holder.
            setOnClickListenerAndTag(R.id.container_item, mOnItemClickListener);
        }

        @Override
        protected void refreshViews() {
            tv_title.setText(item.getTitle());
            tv_yue.setText(String.valueOf(item.getReads()));
            tv_module.setText(item.getAuthor());
            tv_type.setText(item.getArticletype().getTypename());
            // Uses an empty path when the article has no image, rather than dereferencing null.
            XUtilsImageUtils.display(img_path, item.getImage() != null ? item.getImage().getPath() : "", 3);
        }
    }

    /**
     * Opens the article detail for the row whose holder is stored as the clicked view's tag.
     */
    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyViewHolder holder = (MyViewHolder) v.getTag();
            ArticleDetailActivity.startActivity(getActivity(), holder.item);
        }
    };
    //endregion
}
