/*
 * Shows a feed of posts ("dynamics") from the users the current user follows, with one header row
 * of those followed users above it. A refresh or first load fetches the follow list first and only
 * then requests page one of dynamics, so the header is built from the list just loaded. Reaching
 * the end requests further pages of ten and appends them. All rows live in one shared list of
 * wrapper items that the load-more adapter reads: view type 0 is the single header and 1 is each
 * dynamic. A follow-list change event only sets mIsNeedLoad and makes no request itself.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.ArticleDetailActivity;
import com.norritra.greenlightpi.activity.GalleryActivity;
import com.norritra.greenlightpi.activity.QADetailActivity;
import com.norritra.greenlightpi.adapter.DynamicImgAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.common.UserTypeJump;
import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.event.subevent.FollowedListChangedEvent;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.DynamicModel;
import com.norritra.greenlightpi.model.FollowsFansListBean;
import com.norritra.greenlightpi.model.GetFollowFans;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.IntentUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;
import org.hg.library.utils.UIUtil;
import org.hg.library.view.HGNetworkImageView;

public class MainFollowFragment extends BaseFragment {

    @BindView(R.id.refersh)
    SwipeRefreshLayout refersh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.page_loading)
    View page_loading;

    /**
     * Rows shown by the adapter. Once page one has loaded, index 0 is the header and the rest are
     * dynamics in server order. The adapter receives this same instance, so the list is changed in
     * place and never replaced.
     */
    private List<MyData> mData = new ArrayList<>();
    /**
     * Followed users from the latest follow-list request, cleared and refilled on each success.
     * The header row holds a reference to this same list, so refilling it also changes what the
     * header shows the next time it binds.
     */
    private List<FollowsFansListBean> mFollowerList = new ArrayList<>();
    /**
     * One-based page of dynamics. reload sets it to 1, loadMore raises it before each request, and
     * the error handlers lower it again so a retry asks for the same page.
     */
    private int pageIndex;
    private MainFollowAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_main_follow;
    }

    @Override
    protected void initCreat() {
        registerReceiver();
        recyclerView.setLayoutManager(new LinearLayoutManager(ct));
        // The anonymous subclass supplies the adapter's load-more hook, which only moves to the
        // next page. Assigning inside the call keeps the field and the attached adapter the same
        // object.
        recyclerView.setAdapter(adapter =
                new MainFollowAdapter(recyclerView, mData) {
                    @Override
                    public void onLoadMore() {
                        loadMore();
                    }
                });
        refersh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    @Override
    protected void onEvent(BaseEvent event) {
        if (event instanceof FollowedListChangedEvent) {
            // Only sets the flag; no request is started from the event itself.
            mIsNeedLoad = true;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Each loadData starts over at page 1, including a fresh follow list.
        reload();
    }

    private void reload() {
        // Page 1 makes the dynamics success handler clear mData and rebuild the header instead of
        // appending.
        pageIndex = 1;
        refersh.setRefreshing(true);
        getFollows();
    }

    private void loadMore() {
        // Raised before the request. On failure the error handlers lower it when it is above 1, so
        // a failed page 3 returns it to 2 and the next load-more asks for page 3 again.
        pageIndex++;
        getFollowDynamic();
    }

    /**
     * Loads the followed users, then the first page of their dynamics.
     */
    private void getFollows() {
        // On success the dynamics request is chained from here, so dynamics are fetched only after
        // the follow list is current; on error the chain stops.
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/UserApi/GetFollowAndFans?userId=" +
                        getUserIds()),
                new ChildResponseCallback<LzyResponse<GetFollowFans>>() {
                    @Override
                    public void onSucess(LzyResponse<GetFollowFans> response) {
                        // Cleared before adding so that repeated refreshes do not duplicate
                        // followed users in the header.
                        mFollowerList.clear();
                        mFollowerList.addAll(response.Data.getFollowsList());
                        getFollowDynamic();
                    }

                    @Override
                    public void onError(MsgModel msg, BaseDataModel data) {
                        // The spinner and loading view must be hidden here because the chained
                        // dynamics call, which normally hides them, will not run.
                        refersh.setRefreshing(false);
                        page_loading.setVisibility(View.GONE);
                        super.onError(msg, data);
                        BamToast.show(msg.message);

                    }

                    @Override
                    public void onFilure(String errorMsg) {
                        refersh.setRefreshing(false);
                        page_loading.setVisibility(View.GONE);
                        BamToast.show(errorMsg);
                    }
                });
    }

    private void getFollowDynamic() {
        // The fixed pagesize of 10 is also the full-page test in the success handler, so the two
        // must change together.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", getUserIds());
        params.put("pageindex", pageIndex);
        params.put("pagesize", 10);
        String url = BaseUtil.getUrl("api/PersonalCenterApi/GetFollowDynamic", params);
        HttpLoader.getInstance(ct).get(url,
                new ChildResponseCallback<LzyResponse<List<DynamicModel>>>() {
                    @Override
                    public void onSucess(LzyResponse<List<DynamicModel>> response) {
                        refersh.setRefreshing(false);
                        page_loading.setVisibility(View.GONE);
                        // On page 1 the rows are replaced, and the header is added first so it
                        // stays at position 0. Later pages append after the existing rows.
                        if (pageIndex == 1) {
                            mData.clear();
                            MyData header = new MyData(mFollowerList);
                            mData.add(header);
                        }
                        for (DynamicModel model : response.Data) {
                            MyData data = new MyData(model);
                            mData.add(data);
                        }
                        // The first argument reports whether another page may exist: 10 returned
                        // gives true, 7 gives false. The second is true only when at least one
                        // dynamic row exists besides the header.
                        adapter.setLoadMoreCompleted(response.Data.size() == 10,
                                mData.size() > 1);
                    }

                    @Override
                    public void onError(MsgModel msg, BaseDataModel data) {
                        refersh.setRefreshing(false);
                        page_loading.setVisibility(View.GONE);
                        // The page index is lowered only above 1 because page 1 is the floor that
                        // reload restarts from.
                        adapter.setLoadMoreFailed();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        super.onError(msg, data);
                        BamToast.show(msg.message);

                    }

                    @Override
                    public void onFilure(String errorMsg) {
                        refersh.setRefreshing(false);
                        page_loading.setVisibility(View.GONE);
                        adapter.setLoadMoreFailed();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        BamToast.show(errorMsg);
                    }
                });
    }

    /**
     * One adapter row. Each constructor sets either header or item together with its matching
     * type; the other field stays null.
     */
    private class MyData {
        /**
         * Used directly as the adapter view type: 0 builds MyHeaderViewHolder, and any other value
         * builds MyViewHolder.
         */
        int viewType = 0;

        public List<FollowsFansListBean> header;

        public DynamicModel item;

        public MyData(List<FollowsFansListBean> header) {
            this.viewType = 0;
            this.header = header;
        }

        public MyData(DynamicModel item) {
            this.viewType = 1;
            this.item = item;
        }
    }

    /**
     * Shared click handler for dynamic rows. It expects each clicked view's tag to be its
     * MyViewHolder, whose item.item is the dynamic being shown.
     */
    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MyViewHolder holder = (MyViewHolder) view.getTag();
            switch (view.getId()) {
                case R.id.img_path:
                    // The avatar opens the poster's page, always as type "appUser".
                    UserTypeJump.jumpTo(view.getContext(), holder.item.item.getUser_id(), "appUser");
                    break;
                case R.id.lin_type:
                    // On the linked-content card, QA entries open by their id; every other module
                    // opens the article screen with the whole dynamic.
                    if ("homepageQA".equals(holder.item.item.getModuleType())) {
                        QADetailActivity.startActivity(view.getContext(), holder.item.item.getAll_id());
                    } else {
                        ArticleDetailActivity.startActivity(view.getContext(), holder.item.item);
                    }
                    break;
                case R.id.iv_single_img:
                    // On the single-image area, a video plays its first content file. A pictext
                    // opens the gallery at index 0, passing the clicked view as the image for
                    // position 0.
                    if ("video".equals(holder.item.item.getContentType())) {
                        List<String> video = holder.item.item.getContentFile_List();
                        if (video != null && video.size() > 0) {
                            IntentUtil.startVideoActivity(view.getContext(), video.get(0));
                        }
                    } else if ("pictext".equals(holder.item.item.getContentType())) {
                        ArrayList<String> list = new ArrayList<>(holder.item.item.getContentFile_List());
                        SparseArray<ImageView> oclSp = new SparseArray<ImageView>();
                        oclSp.put(0, (ImageView) view);
                        GalleryActivity.startActivity(ct, list,
                                0, oclSp);
                    }
                    break;

            }
        }
    };

    /**
     * Holder for dynamic rows. refreshViews shows at most one media area: the linked-content card
     * (lin_type), the image grid (recyclerView) or the single image (container_single_img).
     */
    private class MyViewHolder extends BaseRecyclerViewViewHolder<MyData> {

        ImageView img_path;
        ImageView img_type;
        HGNetworkImageView iv_single_img;
        TextView tv_name;
        TextView tv_time;
        View lin_type;
        TextView tv_content;
        RecyclerView recyclerView;
        View container_single_img;
        View img_play;
        TextView tv_type_title;
        TextView tv_type_content;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_main_follow);
            lin_type = $(R.id.lin_type);

            img_path = (ImageView) $(R.id.img_path);
            iv_single_img = (HGNetworkImageView) $(R.id.iv_single_img);
            container_single_img = $(R.id.container_single_img);
            img_type = (ImageView) $(R.id.img_type);
            img_play = $(R.id.img_play);
            tv_name = (TextView) $(R.id.tv_name);
            tv_time = (TextView) $(R.id.tv_time);
            tv_content = (TextView) $(R.id.tv_content);
            tv_type_title = (TextView) $(R.id.tv_type_title);
            tv_type_content = (TextView) $(R.id.tv_type_content);
            recyclerView = (RecyclerView) $(R.id.recyclerView);

            // Avatar, card and single image share one listener, which tells them apart by view id.
            setOnClickListenerAndTag(img_path, mOnItemClickListener);
            setOnClickListenerAndTag(lin_type, mOnItemClickListener);
            setOnClickListenerAndTag(iv_single_img, mOnItemClickListener);
        }

        @Override
        protected void refreshViews() {
            tv_name.setText(item.item.getName());
            tv_time.setText(DateTimeUtil.formatDateTime(item.item.getCtime()));
            tv_content.setText(item.item.getContent());
            // Empty text is hidden so it leaves no gap.
            tv_content.setVisibility(TextUtils.isEmpty(item.item.getContent()) ? View.GONE : View.VISIBLE);
            XUtilsImageUtils.display(img_path, item.item.getImagePath(), true);
            List<String> contentFile = item.item.getContentFile_List();
            List<String> imgFile = item.item.getFileList();
            // Layout is chosen by module type and then by content type. Every branch sets the
            // visibility of all three media areas, because holders are recycled and would
            // otherwise keep the previous row's layout.
            switch (item.item.getModuleType()) {
                case "user":
                    switch (item.item.getContentType()) {
                        case "video":
                            // A video uses the first entry of getFileList with the play icon.
                            // Without one, no media area is shown.
                            if (imgFile != null && imgFile.size() > 0) {
                                iv_single_img.loadNetworkImage(imgFile.get(0));
                                img_play.setVisibility(View.VISIBLE);

                                lin_type.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                container_single_img.setVisibility(View.VISIBLE);
                            } else {
                                lin_type.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                container_single_img.setVisibility(View.GONE);
                            }
                            break;
                        case "pictext":
                            if (contentFile != null && contentFile.size() > 0) {
                                // A single image uses the large view with the play icon hidden;
                                // two or more images use the grid.
                                if (contentFile.size() == 1) {
                                    iv_single_img.loadNetworkImage(contentFile.get(0));
                                    img_play.setVisibility(View.GONE);

                                    lin_type.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);
                                    container_single_img.setVisibility(View.VISIBLE);
                                } else {
                                    // Grid columns are 2 for two to four images and 3 for five or
                                    // more: 4 images give 2 by 2, and 5 give three columns. A new
                                    // layout manager and adapter are set on each bind because the
                                    // nested list is recycled with the row.
                                    int spanCount = 2;
                                    if (contentFile.size() > 4) {
                                        spanCount = 3;
                                    }
                                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(),
                                            spanCount));
                                    recyclerView.setAdapter(new DynamicImgAdapter(ct, contentFile, UIUtil.dp2px
                                            (getContext(), 1.5f), 0));

                                    lin_type.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    container_single_img.setVisibility(View.GONE);
                                }
                            } else {
                                lin_type.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                container_single_img.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            lin_type.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            container_single_img.setVisibility(View.GONE);
                            break;
                    }
                    break;
                case "homepage":
                case "business":
                case "homepageQA":
                    // Titled modules (homepage, business, homepageQA) use the linked-content card
                    // instead of media.
                    tv_type_title.setText(item.item.getContentTitle());
                    tv_type_content.setText(item.item.getContentIntro() + "");
                    // Visibility is decided from the trimmed displayed text, so a blank intro
                    // hides the line.
                    tv_type_content.setVisibility(TextUtils.isEmpty(tv_type_content.getText().toString().trim()) ? View
                            .GONE : View.VISIBLE);
                    if (contentFile != null && contentFile.size() > 0) {
                        // The card thumbnail is the first content file; without one the thumbnail
                        // is hidden.
                        XUtilsImageUtils.display(img_type, item.item.getContentFile_List().get(0));
                        img_type.setVisibility(View.VISIBLE);
                    } else {
                        img_type.setVisibility(View.GONE);
                    }
                    lin_type.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    container_single_img.setVisibility(View.GONE);
                    break;
                default:
                    lin_type.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    container_single_img.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Holder for the header row. Each bind inflates one avatar-and-name entry per followed user
     * into lin_container.
     */
    private class MyHeaderViewHolder extends BaseRecyclerViewViewHolder<MyData> {

        ViewGroup lin_container;

        public MyHeaderViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_headers);
            lin_container = (ViewGroup) $(R.id.lin_container);
            lin_container.removeAllViews();
        }

        @Override
        protected void refreshViews() {
            // Cleared first because a rebound holder would otherwise pile up entries from earlier
            // binds.
            lin_container.removeAllViews();
            for (final FollowsFansListBean follow : item.header) {
                View view = LayoutInflater.from(ct).inflate(R.layout.item_main_follow_header, lin_container,
                        false);
                ImageView img_path = (ImageView) view.findViewById(R.id.img_path);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                XUtilsImageUtils.display(img_path, follow.getUser().getImagePath(), true);
                tv_name.setText(follow.getUser().getName());
                // Each listener captures its own final follow, so an entry opens that user with
                // that user's type.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserTypeJump.jumpTo(ct, follow.getUser().getUserId(), follow.getUser().getUserType());
                    }
                });
                lin_container.addView(view);
            }
        }
    }

    /**
     * Abstract so that the creator must supply onLoadMore. The view type comes from each row's
     * viewType.
     */
    public abstract class MainFollowAdapter extends LoadMoreRecyclerViewAdapter<MyData> {

        public MainFollowAdapter(ViewGroup viewGroup, List<MyData> data) {
            super(viewGroup, data, true);
        }

        @Override
        public int getViewType(int position) {
            MyData data = getItem(position);
            // A position with no item maps to 1, the dynamic-row type, rather than the header.
            return data == null ? 1 : data.viewType;
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<MyData> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 is the header, and every other type gets the dynamic holder.
            switch (viewType) {
                case 0:
                    return new MyHeaderViewHolder(parent);
                default:
                    return new MyViewHolder(parent);
            }
        }
    }
}
