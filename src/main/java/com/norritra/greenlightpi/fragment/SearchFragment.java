/*
 * Shows search results in a RecyclerView, in one of two modes chosen by the factory used. The
 * grouped factory lays out each category as a header row, its items and a footer row whose click
 * reports the category's searchType to the caller. The single-category factory lists one
 * category's items and lets the adapter page further results through SearchPresenter. Every row is
 * wrapped in MyData in the shared mData list. The adapter maps each row's type and payload class
 * to a view type and a matching holder, and holders bind the model, highlighting the keyword. The
 * factories fill mData before initCreat builds the adapter over that same list.
 */
package com.norritra.greenlightpi.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.ArticleDetailActivity;
import com.norritra.greenlightpi.activity.ArticleInfoActivity;
import com.norritra.greenlightpi.activity.DrawingInfoActivity;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.BookListBean;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.HomeRecommendModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.SearchResultData;
import com.norritra.greenlightpi.model.StoreActivityModelsBean;
import com.norritra.greenlightpi.presenter.SearchPresenter;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.squareup.picasso.Picasso;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;

public class SearchFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Zero-based page counter: the first loadMore raises it to 1, and a failed request lowers it
     * back so a retry asks for the same page.
     */
    private int mPageIndex = 0;
    private int mPageSize = 10;
    private MyAdapter mAdapter;
    /**
     * Backing list shared with the adapter; the factories, addHeader/addFooter/addData and
     * loadMore all append or clear it in place.
     */
    private List<MyData> mData = new ArrayList<>();
    /**
     * Row kinds stored in MyData.type; getViewType turns them, together with the payload class,
     * into view types 1 to 6.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_HEADER = 1;
    private final int TYPE_FOOTER = 2;
    private String mKeyword;
    /**
     * Set only by the single-category factory; it stays 0 otherwise, which turns paging off in
     * initCreat.
     */
    private int mSearchType;
    private OnClickMoreDataListener mOnClickMoreDataListener;

    /**
     * Builds the grouped layout: for each sub result with n items it appends a header, the n
     * items, then a footer, so groups of 2 and 1 items give 7 rows (H,i,i,F,H,i,F). A sub result
     * with an empty data list adds no rows at all, not even a header.
     */
    public static SearchFragment newInstance(List<SearchResultData.SearchSubResult> list, String keywords , OnClickMoreDataListener onClickMoreDataListener) {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.mKeyword = keywords;
        searchFragment.mOnClickMoreDataListener = onClickMoreDataListener;
        for (SearchResultData.SearchSubResult subResult : list) {
            for (int i = 0; i < subResult.data.size(); i++) {
                if (i == 0) {
                    searchFragment.addHeader(subResult);
                }
                searchFragment.addData(subResult.data.get(i));
                if (i == subResult.data.size() - 1) {
                    searchFragment.addFooter(subResult);
                }
            }
        }
        return searchFragment;
    }

    /**
     * Builds a single-category list with no header or footer rows; storing the searchType is what
     * lets loadMore ask for further pages of this category.
     */
    public static SearchFragment newInstance(SearchResultData.SearchSubResult subResult, String keyWords ) {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.mKeyword = keyWords;
        searchFragment.mSearchType = subResult.searchType;
        for (int i =0; i< subResult.data.size() ; i++) {
            searchFragment.addData(subResult.data.get(i));
        }
        return searchFragment;

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initCreat() {
        // Runs after a factory has filled mData, so the adapter starts with the full initial row
        // list.
        recycler_view.setLayoutManager(new LinearLayoutManager(ct));
        mAdapter = new MyAdapter(recycler_view, mData, true);
        recycler_view.setAdapter(mAdapter);
        // Grouped results keep mSearchType at 0, so they pass false here and never page.
        mAdapter.setHasMore(mSearchType >0);
    }

    /**
     * Called by the adapter when the list end is reached; the request uses the page index as it is
     * after the increment.
     */
    private void loadMore() {
        mPageIndex++;
        LogUtil.E("mKeyword333===" + mKeyword);

        SearchPresenter.searchBySearchType(getUserIds(),  mKeyword,  mSearchType, mPageIndex,mPageSize, new ChildResponseCallback<LzyResponse<SearchResultData>>() {
            @Override
            public void onSucess(LzyResponse<SearchResultData> resultLzyResponse) {
                // Picks only the sub result for this fragment's category; a missing category or
                // null data becomes an empty list, so the loop below adds nothing.
                SearchResultData.SearchSubResult subResult = resultLzyResponse.Data.getSubResultBySearchType(mSearchType);
                List<?> mSubData = subResult == null ? null:subResult.data;
                if (mSubData == null) {
                    mSubData = new ArrayList<Object>();
                }
                // Page 1 replaces the rows given at construction with fresh server results instead
                // of appending after them.
                if (mPageIndex == 1){
                    mData.clear();
                }
                for (Object o : mSubData) {
                    addData(o);
                }

                // A full page signals more may follow: with mPageSize 10, 10 returned rows pass
                // true, 7 rows pass false. The second argument reports whether any rows are shown
                // at all.
                mAdapter.setLoadMoreCompleted(mSubData.size() == mPageSize,mData.size() > 0);
            }

            @Override
            public void onFilure(String s) {
                mPageIndex--;
                mAdapter.setLoadMoreFailed();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                mPageIndex--;
                mAdapter.setLoadMoreFailed();
            }
        });
    }

    /**
     * Header row carries the category title for display and its searchType.
     */
    private void addHeader(SearchResultData.SearchSubResult subResult) {
        MyData myData = new MyData(subResult.title, subResult.searchType);
        mData.add(myData);
    }

    /**
     * Footer row keeps only the searchType, which the footer click passes to
     * mOnClickMoreDataListener.
     */
    private void addFooter(SearchResultData.SearchSubResult subResult) {
        MyData myData = new MyData(subResult.searchType);
        mData.add(myData);
    }

    private void addData(Object obj) {
        MyData myData = new MyData(obj);
        mData.add(myData);
    }

    private class MyAdapter extends LoadMoreRecyclerViewAdapter<MyData> {

        public MyAdapter(ViewGroup mRecyclerView, List<MyData> mData, boolean isLoadMoreEnable) {
            super(mRecyclerView, mData, isLoadMoreEnable);
        }

        @Override
        public void onLoadMore() {
            loadMore();
        }

        /**
         * Item rows are told apart by payload class: article 1, course 2, book 3, store activity
         * 4; headers are 5 and footers 6. Any other payload class or row type throws, so addData
         * must only receive these four model classes. The numbers must stay in step with the
         * switch in onCreateItemViewHolder.
         */
        @Override
        public int getViewType(int position) {
            MyData myData = getItem(position);
            if (myData.type == TYPE_ITEM) {
                if (myData.obj instanceof HomeRecommendModel) {
                    return 1;
                }
                if (myData.obj instanceof FInstructorModel) {
                    return 2;
                }
                if (myData.obj instanceof BookListBean) {
                    return 3;
                }
                if (myData.obj instanceof StoreActivityModelsBean) {
                    return 4;
                }
                throw new InvalidParameterException();
            } else if (myData.type == TYPE_HEADER) {
                return 5;

            } else if (myData.type == TYPE_FOOTER) {
                return 6;
            } else {
                throw new InvalidParameterException();
            }
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<MyData> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1://文章
                    return new MyArticleViewHolder(parent);
                case 2://课程
                    return new MyCourseViewHolder(parent);
                case 3://图书
                    return new MyBookViewHolder(parent);
                case 4://线下活动
                    return new MyStoreActivityViewHolder(parent);
                case 5://header
                    return new MyHeaderViewHolder(parent);
                case 6://footer
                    return new MyFooterViewHolder(parent);
                default:
                    throw new InvalidParameterException();
            }
        }
    }

    private class MyHeaderViewHolder extends BaseRecyclerViewViewHolder<MyData> {

        /**
         * Shows the title stored by addHeader.
         */
        TextView tv_text = (TextView) $(R.id.tv_text);

        public MyHeaderViewHolder(@NonNull ViewGroup itemView) {
            super(itemView, R.layout.item_search_result_header);

        }
        @Override
        protected void refreshViews() {
            tv_text.setText(item.title);
        }
    }

    private class MyFooterViewHolder extends BaseRecyclerViewViewHolder<MyData> {

        public MyFooterViewHolder(@NonNull ViewGroup itemView) {
            super(itemView, R.layout.item_search_result_footer);

            // The footer listener reads the view's tag as this holder to reach its MyData.
            View container = $(R.id.container_item);
            setOnClickListenerAndTag(container,mOnFooterClickListener);
        }

        @Override
        protected void refreshViews() {
        }
    }

    private class MyArticleViewHolder extends BaseRecyclerViewViewHolder<MyData> {
        View container_tv_type = $(R.id.container_tv_type);
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView tv_yue = (TextView) $(R.id.tv_yue);
        TextView tv_module = (TextView) $(R.id.tv_module);
        TextView tv_type = (TextView) $(R.id.tv_type);
        ImageView img_path = (ImageView) $(R.id.img_path);

        public MyArticleViewHolder(@NonNull ViewGroup itemView) {
            super(itemView, R.layout.item_home_recomend);
            // The type badge is shown by default; refreshViews hides it again when the article has
            // no type.
            container_tv_type.setVisibility(View.VISIBLE);

            // mOnArticleItemClickListener casts the clicked view's tag to MyArticleViewHolder, so
            // the tag set here must be this holder.
            setOnClickListenerAndTag(R.id.container_item, mOnArticleItemClickListener);
        }

        @Override
        protected void refreshViews() {
            HomeRecommendModel model = (HomeRecommendModel) item.obj;
            LogUtil.E("mKeyword444===" + mKeyword);

            tv_title.setText(highlightText(model.getTitle(), mKeyword));
            tv_yue.setText(String.valueOf(model.getReads()));
            tv_module.setText(model.getAuthor());
            if (model.getArticletype() == null) {
                container_tv_type.setVisibility(View.GONE);
            } else {
                container_tv_type.setVisibility(View.VISIBLE);
                tv_type.setText(model.getArticletype().getTypename());
            }

            // A null image yields an empty path; the meaning of the last argument belongs to
            // XUtilsImageUtils.
            XUtilsImageUtils.display(img_path, model.getImage() != null ? model.getImage().getPath() : "", 3);
        }
    }

    private class MyCourseViewHolder extends BaseRecyclerViewViewHolder<MyData> {

        ImageView img_photo = (ImageView) $(R.id.img_photo);
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView tv_content = (TextView) $(R.id.tv_content);
        TextView tv_count = (TextView) $(R.id.tv_count);
        TextView tv_people = (TextView) $(R.id.tv_people);
        View container_for_sale = $(R.id.container_for_sale);
        TextView tv_money = (TextView) $(R.id.tv_money);
        TextView tv_timeover = (TextView) $(R.id.tv_timeover);
        MaterialRatingBar material_rating_bar = (MaterialRatingBar) $(R.id.material_rating_bar);
        TextView tv_isfree = (TextView) $(R.id.tv_isfree);
        ImageView img_icon = (ImageView) $(R.id.img_icon);// 课程类型
        View container_item = $(R.id.container_item);

        public MyCourseViewHolder(@NonNull ViewGroup itemView) {
            super(itemView, R.layout.item_my_jtjl);
            // Fixed one-time setup of the shared course layout: the divider is shown, the VIP
            // badge hidden, and the rating bar made display-only so taps don't change the score.
            $(R.id.bottom_line).setVisibility(View.VISIBLE);
            $(R.id.tv_isvip).setVisibility(View.GONE);
            material_rating_bar.setOnClickListener(null);
            material_rating_bar.setIsIndicator(true);

            container_item.setOnClickListener(mOnCourseItemClickListener);
            //传viewholder，点击时从中取item
            container_item.setTag(this);
        }

        @Override
        protected void refreshViews() {
            FInstructorModel model = (FInstructorModel) item.obj;

            // Falls back to a fixed placeholder when there is no image or path; Picasso uses the
            // same image if loading fails.
            if ((model.getImage() == null || model.getImage().getPath() == null)) {
                img_photo.setImageResource(R.mipmap.amap_polyline_img);
            } else {
                Picasso.with(mContext).load(model.getImage().getPath()).error(R.mipmap.amap_polyline_img).into(img_photo);
            }

            tv_title.setText(highlightText(model.getTitle(), mKeyword));
            tv_content.setText(highlightText(model.getContent(), mKeyword));
            tv_count.setText(String.valueOf(model.getScore()));
            // Study count followed by the localized suffix, for example 12 becomes "12" plus the
            // R.string.study text.
            tv_people.setText(String.format(Locale.getDefault(), "%d%s", model.getStudyNumber(), mContext.getString(R.string.study)));
            material_rating_bar.setRating((float) model.getScore());
            img_icon.setImageResource(model.isVideoCourse() ? R.mipmap.icon_shipin : R.mipmap.icon_yinpin);

            // Both price areas are reset first because holders are reused; otherwise a row could
            // keep the visibility left from an earlier course.
            container_for_sale.setVisibility(View.GONE);
            tv_isfree.setVisibility(View.GONE);

            // Purchased wins over free, and only courses that are neither show the price panel.
            if (model.isPurchase()) {//已购买
                tv_isfree.setVisibility(View.VISIBLE);
                tv_isfree.setText(mContext.getResources().getString(R.string.buied));
            } else if (model.isFreeConsumption()) {//免费
                tv_isfree.setVisibility(View.VISIBLE);
                tv_isfree.setText(mContext.getResources().getString(R.string.free));
            } else {//付费
                container_for_sale.setVisibility(View.VISIBLE);
                tv_money.setText(String.valueOf(model.getPrice()));
                // Remaining places are total minus studied: 30 total and 12 studying shows 18.
                tv_timeover.setText(String.valueOf(model.getTotalNumber() - model.getStudyNumber()));
            }
        }
    }

    private class MyBookViewHolder extends BaseRecyclerViewViewHolder<MyData> {

        View container_item = $(R.id.container_item);
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView tv_detail = (TextView) $(R.id.tv_detail);
        TextView tv_age = (TextView) $(R.id.tv_age);
        ImageView img_top = (ImageView) $(R.id.img_top);

        public MyBookViewHolder(@NonNull ViewGroup itemView) {
            super(itemView, R.layout.father_content_item);

            container_item.setOnClickListener(mOnBookItemClickListener);
            container_item.setTag(this);

            $(R.id.bottom_line).setVisibility(View.VISIBLE);
        }

        @Override
        protected void refreshViews() {
            BookListBean model = (BookListBean) item.obj;
            tv_title.setText(highlightText(model.getTitle(), mKeyword));
            tv_detail.setText(highlightText(model.getSummarize(), mKeyword));
            // Age range built from start and end, each followed by the R.string.age text, for
            // example 3 and 6 give "3<age>-6<age>".
            tv_age.setText(String.format(Locale.getDefault(), "%d%s-%d%s",
                    model.getAgeGroupStart(), mContext.getResources().getString(R.string.age),
                    model.getAgeGroupEnd(), mContext.getResources().getString(R.string.age)));
            Picasso.with(mContext).load(model.getImage().getPath()).into(img_top);
        }
    }
    private class MyStoreActivityViewHolder extends BaseRecyclerViewViewHolder<MyData> implements View.OnClickListener {

        LinearLayout lin_big = (LinearLayout) $(R.id.lin_big);
        TextView tv_module = (TextView) $(R.id.tv_module);
        TextView tv_yue = (TextView) $(R.id.tv_yue);
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView tv_statue = (TextView) $(R.id.tv_statue);
        ImageView img_path = (ImageView) $(R.id.img_path);

        View bottom_line = $(R.id.bottom_line);


        private MyStoreActivityViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_yjlx_arctive);
            // The holder is its own click handler, so onClick reads item, the row bound most
            // recently.
            lin_big.setOnClickListener(this);
            bottom_line.setVisibility(View.VISIBLE);
        }

        @Override
        protected void refreshViews() {
            StoreActivityModelsBean model = (StoreActivityModelsBean) item.obj;

            tv_module.setText(model.getAuthor());
            tv_yue.setText(DateTimeUtil.formatDate(model.getCtime()));
            tv_title.setText(model.getTitle());
            XUtilsImageUtils.display(img_path, model.getImage().getPath());

            // A status outside the four cases leaves the label empty and keeps whatever background
            // the reused view already had.
            String statue = "";

            String status = model.getActivityAppointmentStatusEnum();
            switch (status) {
                case "appointmentIng": //预约中
                    statue = "预约中";
                    tv_statue.setBackgroundResource(R.drawable.shape_arctive_green);
                    break;
                case "alreadyAppointment"://已预约
                    statue = "已预约";
                    tv_statue.setBackgroundResource(R.drawable.shape_arctive_orgin);
                    break;
                case "fullPeople"://已满人
                    statue = "已满人";
                    tv_statue.setBackgroundResource(R.drawable.shape_arctive_grey);
                    break;
                case "end"://已结束
                    statue = "已结束";
                    tv_statue.setBackgroundResource(R.drawable.shape_arctive_grey);
                    break;
            }
            tv_statue.setText(statue);
        }

        @Override
        public void onClick(View view) {
            ArticleInfoActivity.startActivity(ct, (StoreActivityModelsBean) item.obj);
        }
    }

    /**
     * One list row: TYPE_ITEM rows use obj, header rows use title and searchType, footer rows use
     * only searchType. Each constructor fixes the row type.
     */
    private class MyData {
        public int type = TYPE_ITEM;
        public String title;
        public Object obj; //只有TYPE_ITEM 才会用到
        public int searchType;//只有TYPE_FOOTER TYPE_HEADER 才会用到

        public MyData(Object data) {
            this.type = TYPE_ITEM;
            this.obj = data;
        }

        public MyData(String title, int searchType) {
            this.type = TYPE_HEADER;
            this.title = title;
            this.searchType = searchType;
        }

        public MyData(int searchType) {
            this.type = TYPE_FOOTER;
            this.searchType = searchType;
        }
    }

    /**
     * Colors every non-overlapping occurrence of key in content with R.color.main_color. For
     * "abcab" and key "ab", spans cover 0-2 and 3-5. Since the search resumes after each match,
     * "aaa" with key "aa" colors only 0-2.
     */
    private SpannableString highlightText(String content, String key) {
        SpannableString result = new SpannableString(content);
        int start = 0;
        while (true) {
            int index = content.indexOf(key, start);
            // An empty key would match at every index without advancing start, so it returns the
            // text uncolored.
            if (index == -1 || key.isEmpty()) {
                return result;
            }
            result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ct, R.color.main_color)), index, index + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 需要更改的字符串在目标字符串第几个字符左边
            start = index + key.length();
        }
    }

    private View.OnClickListener mOnArticleItemClickListener = new View.OnClickListener() {//文章详情
        @Override
        public void onClick(View v) {
            MyArticleViewHolder holder = (MyArticleViewHolder) v.getTag();
            // The tag holds the holder, so the click opens the article that the row currently
            // shows.
            ArticleDetailActivity.startActivity(getActivity(), (HomeRecommendModel) holder.item.obj);
        }
    };

    private View.OnClickListener mOnCourseItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MyCourseViewHolder holder = (MyCourseViewHolder) view.getTag();
            FInstructorModel model = (FInstructorModel) holder.item.obj;
            // The course model itself picks the screen to open.
            model.startActivity(view.getContext());
        }
    };

    private View.OnClickListener mOnBookItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MyBookViewHolder holder = (MyBookViewHolder) v.getTag();
            BookListBean model = (BookListBean) holder.item.obj;
            Intent intent = new Intent();
            // DrawingInfoActivity receives the book fields under these extra keys, so the key
            // names must match what it reads.
            intent.putExtra("aId", model.getContent_id());
            intent.putExtra("content", model.getSummarize());
            intent.putExtra("path", model.getImage().getPath());
            intent.putExtra("title", model.getTitle());
            intent.setClass(v.getContext(), DrawingInfoActivity.class);
            v.getContext().startActivity(intent);
        }
    };

    /**
     * Implemented by the screen that created the grouped fragment, to open the full list for one
     * category.
     */
    public interface OnClickMoreDataListener {
        void onClickMoreData(int searchType);
    }

    private View.OnClickListener mOnFooterClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MyFooterViewHolder holder = (MyFooterViewHolder) v.getTag();
            MyData myData = holder.item;
            // The single-category factory never sets this listener, but it has no footers; the
            // null check covers a grouped fragment built without one.
            if (mOnClickMoreDataListener != null){
                mOnClickMoreDataListener.onClickMoreData(myData.searchType);
            }
        }
    };
}
