/*
 * Shows one store's page: a banner carousel, a row of content-category tabs with the selected
 * category's items beneath, and up to three store activity cards. Loading runs as a chain. load
 * shows the loading state and starts the banner request; a successful banner reply fills the
 * banner and starts the content request; a successful content reply builds the tabs.
 * mCurrentCallback holds the request in flight, and each reply is dropped unless it is still that
 * callback and the fragment is attached, so a newer load wins over late replies. Activity cards
 * come from setStoreActivity rather than from the load chain. The fragment must be built through
 * getInstance so that curStoreModel is set.
 */
package com.norritra.greenlightpi.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.ArticleDetailActivity;
import com.norritra.greenlightpi.activity.ArticleInfoActivity;
import com.norritra.greenlightpi.activity.ArticleListActivity;
import com.norritra.greenlightpi.activity.VIPShopActivity;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.holder.BannerHolderView;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.BannerModel;
import com.norritra.greenlightpi.model.ContentListBean;
import com.norritra.greenlightpi.model.FilelistBean;
import com.norritra.greenlightpi.model.GetStoreActivityModel;
import com.norritra.greenlightpi.model.GetStoreContentModel;
import com.norritra.greenlightpi.model.StoreActivityModelsBean;
import com.norritra.greenlightpi.model.StoreModel;
import com.norritra.greenlightpi.presenter.ADPresenter;
import com.norritra.greenlightpi.presenter.StorePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.norritra.greenlightpi.view.EmptyDataView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class YJLXFragment extends BaseFragment {
    /** 疫苗说明是否展开，VaccinAdapter 绑定时读取 */
    public static boolean isExplan;
    @BindView(R.id.banner) ConvenientBanner<FilelistBean> banner;
    @BindView(R.id.container_of_yjlx_articles) LinearLayout container_of_yjlx_articles;
    @BindView(R.id.ic_arctive) View ic_arctive;
    @BindView(R.id.lin_botto) LinearLayout lin_botto;
    @BindView(R.id.lin_classi) LinearLayout lin_classi;
    @BindView(R.id.lin_content) LinearLayout lin_content;
    @BindView(R.id.refersh) SwipeRefreshLayout refersh;
    @BindView(R.id.scro_title) LinearLayout scro_title;
    @BindView(R.id.empty_data_view) EmptyDataView empty_data_view;
    @BindView(R.id.tv_type_name) TextView tv_type_name;


    /**
     * Callback of the latest request started by load1 or load2. Each handler compares itself with
     * this field and returns early on a mismatch, so replies from a superseded load change
     * nothing.
     */
    private ChildResponseCallback mCurrentCallback;
    /**
     * Only supported way to create the fragment, because initCreat throws
     * InvalidParameterException when curStoreModel is null.
     */
    public static YJLXFragment getInstance(StoreModel pStoreModel) {
        YJLXFragment yjlxFragment = new YJLXFragment();
        yjlxFragment.curStoreModel = pStoreModel;
        return yjlxFragment;
    }

    /**
     * Every category from the last content reply, rebuilt on each success; index i matches the
     * i-th tab in scro_title.
     */
    private List<GetStoreContentModel> list_all;
    /**
     * Items of the selected category, refilled in place by setTv. It stays null until a non-empty
     * content reply arrives.
     */
    private List<ContentListBean> list_content;

    @Override
    protected int getContentView() {
        return R.layout.fragment_yjlx;
    }

    @Override
    protected void initCreat() {
        if (curStoreModel == null) {
            throw new InvalidParameterException("请通过getInstance构造对象");
        }
        // Hidden until a load starts; its reload button restarts the whole chain from the banner
        // request.
        empty_data_view.setVisibility(View.GONE);
        empty_data_view.setListener(new EmptyDataView.Listener() {
            @Override
            public void onClickReload(EmptyDataView pEmptyDataView) {
                load();
            }
        });
        setRefresh(refersh);
        container_of_yjlx_articles.removeAllViews();
        // Draws any activity model that was set before the views existed; if none was set, the
        // bottom section is hidden.
        refreshStoreActivityViews();
    }

    @Override
    public void loadData() {
        load(); // init data
    }

    /**
     * Each card gets a new holder that inflates itself into the given parent and opens
     * ArticleInfoActivity with its bound item when the lin_big area is tapped; nothing recycles
     * these holders.
     */
    private class MyStoreActivityViewHolder implements View.OnClickListener {
        int position;
        StoreActivityModelsBean item;
        View itemView;
        LinearLayout lin_big;
        TextView tv_module, tv_yue, tv_title;
        ImageView img_path;
        TextView tv_statue;

        private MyStoreActivityViewHolder(ViewGroup pViewGroup) {
            // Inflated with attachToRoot false and then added explicitly, so the card gets the
            // parent's layout params and is placed in the parent once.
            itemView = LayoutInflater.from(ct).inflate(R.layout.item_yjlx_arctive, pViewGroup, false);
            pViewGroup.addView(itemView);
            lin_big = itemView.findViewById(R.id.lin_big);
            tv_module = itemView.findViewById(R.id.tv_module);
            tv_yue = itemView.findViewById(R.id.tv_yue);
            tv_title = itemView.findViewById(R.id.tv_title);
            img_path = itemView.findViewById(R.id.img_path);
            tv_statue = itemView.findViewById(R.id.tv_statue);
            lin_big.setOnClickListener(this);
        }

        public void onBind(int position, StoreActivityModelsBean item) {
            this.position = position;
            this.item = item;

            tv_module.setText(item.getAuthor());
            tv_yue.setText(DateTimeUtil.formatDate(item.getCtime()));
            tv_title.setText(item.getTitle());
            XUtilsImageUtils.display(img_path, item.getImage().getPath());
            // Maps the appointment status string to a label and badge. fullPeople and end share
            // the grey badge; any unlisted value gets an empty label and keeps the layout's own
            // background.
            switch (item.getActivityAppointmentStatusEnum()) {
                case "appointmentIng":
                    tv_statue.setText("预约中");
                    tv_statue.setBackgroundResource(R.drawable.shape_arctive_green);
                    break;

                case "alreadyAppointment":
                    tv_statue.setText("已预约");
                    tv_statue.setBackgroundResource(R.drawable.shape_arctive_orgin);
                    break;

                case "fullPeople":
                    tv_statue.setText("已满人");
                    tv_statue.setBackgroundResource(R.drawable.shape_arctive_grey);
                    break;

                case "end":
                    tv_statue.setText("已结束");
                    tv_statue.setBackgroundResource(R.drawable.shape_arctive_grey);
                    break;

                default:
                    tv_statue.setText("");
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            ArticleInfoActivity.startActivity(ct, item);
        }
    }

    private GetStoreActivityModel mStoreActivityModel;

    public StoreModel curStoreModel;
    /**
     * Replaces the store and then calls the base class's lazyLoad.
     */
    public void setStoreModel(StoreModel pStoreModel) {
        this.curStoreModel = pStoreModel;
        lazyLoad();
    }

    @Override
    public void myRefresh() {
        super.myRefresh();
        load();
    }

    /**
     * Start of every refresh. The spinner and the empty view's loading state are switched on here
     * and switched off only by load2's handlers or by load1's failure handler.
     */
    private void load() {
        empty_data_view.onStartLoad();
        // When a swipe triggered this call, the spinner is already on, so it is not set again.
        if (!refersh.isRefreshing()) refersh.setRefreshing(true);
        // 获取轮播图
        load1();
    }

    private void load1() {
        SimpleResponseCallback<LzyResponse<BannerModel>> callback = new SimpleResponseCallback<LzyResponse<BannerModel>>() {
            @Override
            public void onSucess(LzyResponse<BannerModel> response) {
                // A detached or not-yet-added fragment may have no views to update, and the
                // identity check drops a reply once a newer load has replaced mCurrentCallback.
                if (isDetached() || !isAdded() || this != mCurrentCallback) {
                    return;
                }
                // refreshBannerViews
                refreshBannerViews(response.Data.getFilelist());
                // 获取内容
                load2();
            }

            @Override
            public void onFilure(String message) {
                // A banner failure ends the chain, so the content request is never sent and the
                // spinner is stopped here.
                if (isDetached() || !isAdded() || this != mCurrentCallback) {
                    return;
                }
                refersh.setRefreshing(false);
                empty_data_view.onLoadFailed();
                BamToast.show(message);
            }
        };
        // Set before the request is sent, so the handlers' identity check matches even if the
        // reply arrives at once.
        mCurrentCallback = callback;
        ADPresenter.getYJLXBanner(callback);
    }


    public void load2() {
        SimpleResponseCallback<LzyResponse<List<GetStoreContentModel>>> callback = new SimpleResponseCallback<LzyResponse<List<GetStoreContentModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<GetStoreContentModel>> response) {
                if (isDetached() || !isAdded() || this != mCurrentCallback) {
                    return;
                }
                // Only the content reply stops the spinner on the success path, because banner
                // success hands off to load2 instead.
                refersh.setRefreshing(false);
                initStoreContent(response.Data);

            }

            @Override
            public void onFilure(String message) {
                if (isDetached() || !isAdded() || this != mCurrentCallback) {
                    return;
                }
                refersh.setRefreshing(false);
                empty_data_view.onLoadFailed();
                BamToast.show(message);
            }
        };
        // Replacing the banner callback means that a banner reply arriving late is ignored from
        // now on.
        mCurrentCallback = callback;
        StorePresenter.getStoreContentByStoreId(curStoreModel.getStore_id(), callback);
    }


    /**
     * May be called before the views are bound, because refreshStoreActivityViews skips drawing
     * while the container is null and initCreat draws it later.
     */
    public void setStoreActivity(GetStoreActivityModel pStoreActivityModel) {
        this.mStoreActivityModel = pStoreActivityModel;
        refreshStoreActivityViews();
    }

    private void refreshStoreActivityViews() {
        if (container_of_yjlx_articles != null) {
            container_of_yjlx_articles.removeAllViews();
            if (mStoreActivityModel != null) {
                lin_botto.setVisibility(View.VISIBLE);
                tv_type_name.setText(mStoreActivityModel.getTypeName());
                container_of_yjlx_articles.removeAllViews();
                // Caps the section at three cards: 5 activities give count 3, 2 give 2, and 0 give
                // no cards while the section and its type name still show.
                int count = Math.min(3, mStoreActivityModel.getStoreActivityModels().size());
                for (int i = 0; i < count; i++) {
                    new MyStoreActivityViewHolder(container_of_yjlx_articles).onBind(i, mStoreActivityModel.getStoreActivityModels().get(i));
                }
            }
            else {
                lin_botto.setVisibility(View.GONE);
            }
        }
    }

    private void refreshBannerViews(final List<FilelistBean> pBannerEntrys) {
        // An empty list hides the banner entirely instead of showing an empty carousel.
        if (pBannerEntrys.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            CBViewHolderCreator holderCreator = new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View view) {
                    return new BannerHolderView(view);
                }
                @Override
                public int getLayoutId() {
                    return R.layout.item_banner_img;
                }
            };
            // The banner shows one page per entry and turns automatically every 4000 ms.
            banner.setPages(holderCreator, pBannerEntrys)
                    .setPageIndicator(new int[]{R.drawable.shap_circle_f, R.drawable.shap_circle_t})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .startTurning(4000);
            // Looping is allowed only with two or more pages; with one page, 1 > 1 is false, so it
            // stays fixed.
            banner.setCanLoop(pBannerEntrys.size() > 1);
        }
    }

    /**
     * Copies the categories and hides the tab row. If any categories exist, it builds one tab per
     * category, styling the first as selected at 18sp dark and the rest at 14sp grey, and then
     * shows the first category's items.
     */
    private void initStoreContent(List<GetStoreContentModel> list) {
        list_all = new ArrayList<>();
        list_all.addAll(list);//获取所有分类
        lin_classi.setVisibility(View.GONE);
        // Cleared first so that an empty reply leaves no old items for changeContentList to draw.
        if (list_content != null) list_content.clear();
        if (list_all.size() > 0) {
            lin_classi.setVisibility(View.VISIBLE);
            list_content = new ArrayList<>();
            // Old tabs are removed only when new categories exist; after an empty reply they stay
            // but their row is hidden.
            scro_title.removeAllViews();
            for (int i = 0; i < list_all.size(); i++) {
                View vScrView = LayoutInflater.from(ct).inflate(R.layout.scro_title, null);
                final TextView tv_title = (TextView) vScrView.findViewById(R.id.tv_title);
                tv_title.setText(list_all.get(i).getStoreContentTypeModel().getTypeName());
                if (i == 0) {
                    // The first tab becomes beforeContentTv, which setTv restyles on the next tap.
                    beforeContentTv = tv_title;
                    tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    tv_title.setTextColor(ContextCompat.getColor(ct, R.color.tv_333));
                } else {
                    tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tv_title.setTextColor(ContextCompat.getColor(ct, R.color.tv_999));
                }
                // Copy of i for the listener, so tapping the third tab calls setTv(tab, 2).
                final int finalI = i;
                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setTv(tv_title,finalI);// 判断点击的是第几个
                    }
                });
                scro_title.addView(vScrView);
            }
        }
        // list_content was created in the non-empty branch above, so it exists whenever this runs.
        if(list_all.size()>0)
        list_content.addAll(list_all.get(0).getContentList());
        changeContentList();
    }

    /**
     * The selected tab, which is reset to the unselected style on the next selection.
     */
    private TextView beforeContentTv;//上一个内容分类
    /**
     * Restyles the previous tab to 14sp grey and tv to 18sp dark, then refills list_content in
     * place with the items of the category at position and redraws them. Tapping the selected tab
     * again just redraws the same items.
     */
    private void setTv(TextView tv,int position) {
        beforeContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        beforeContentTv.setTextColor(ContextCompat.getColor(ct, R.color.tv_999));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTextColor(ContextCompat.getColor(ct, R.color.tv_333));
        beforeContentTv = tv;
        list_content.clear();
        list_content.addAll(list_all.get(position).getContentList());
        changeContentList();
    }

    /**
     * Rebuilds lin_content from scratch with one card per item; an item without an image gets an
     * empty path for its image.
     */
    private void changeContentList() {
        lin_content.removeAllViews();
        if (list_content != null && list_content.size() > 0) {
            for (int i = 0; i < list_content.size(); i++) {
                View vContent = LayoutInflater.from(ct).inflate(R.layout.item_store_content, null);
                TextView tv_title = vContent.findViewById(R.id.tv_title);
                ImageView img_path = (ImageView) vContent.findViewById(R.id.img_path);
                XUtilsImageUtils.display(img_path, (list_content.get(i).getImage() != null ) ? list_content.get(i).getImage().getPath() : "" ,  10);
                tv_title.setText(list_content.get(i).getTitle());
                // The listener reads list_content at tap time. list_content and these views are
                // rebuilt together, so the index still points at the tapped card's item.
                final int finalI = i;
                img_path.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 跳转详情
                        ArticleDetailActivity.startActivity(getActivity(), list_content.get(finalI));
                    }
                });
                lin_content.addView(vContent);
            }
        }
    }

    /**
     * Handles both buttons wired in YJLXFragment_ViewBinding. The all-activities link does nothing
     * unless at least one activity exists.
     */
    @OnClick({R.id.tv_all_active_new, R.id.btn_vip_entrance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_vip_entrance:
                VIPShopActivity.startActivity(ct);
                break;

            case R.id.tv_all_active_new:
                if (mStoreActivityModel != null && mStoreActivityModel.getStoreActivityModels().size() > 0) {
                    Bundle bundle = new Bundle();
                    // The activity list travels through the application instance, and only
                    // curStoreModel goes into the bundle as a Serializable.
                    BaseApplication.getInstance().setStoreArticleList(mStoreActivityModel.getStoreActivityModels());
                    bundle.putSerializable("curStoreModel", curStoreModel);
                    enterActivity(ArticleListActivity.class, bundle);
                }
                break;
        }
    }
}
