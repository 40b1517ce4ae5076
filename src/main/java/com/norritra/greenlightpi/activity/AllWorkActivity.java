/*
 * Shows one user's works as a paged, pull-to-refresh list of articles, books or courses, chosen by
 * the user type passed in the launching Intent. startActivity packs the extras and initCreat
 * checks them, then sets up the adapter and a header showing the count. reload runs on global
 * layout and on pull-to-refresh. reload and loadMore set the shared mPageIndex before load sends
 * the request that matches mUserType. MyChildResponseCallback clears mData for page 1, passes the
 * items to handleResult, and winds the page back on failure. Each result is wrapped in MyData so a
 * single view holder and click listener can branch on the bean's class.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.ArticleListBean;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.BookListBean;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.ArticlePresenter;
import com.norritra.greenlightpi.presenter.BookPresenter;
import com.norritra.greenlightpi.presenter.CoursePresenter;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;

public class AllWorkActivity extends BaseActivity {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    TextView tv_num;
    private int mUserId;
    private String mUserType;
    private MyAdapter mAdapter;
    /**
     * One-based page sent with each request: reload resets it to 1, loadMore increments it, and a
     * failed later page decrements it again.
     */
    private int mPageIndex = 1;
    /**
     * Also the size of a full page: a reply with exactly this many items means more pages may
     * follow.
     */
    private int mPageSize = 10;
    private List<MyData> mData = new ArrayList<MyData>();

    /**
     * initCreat reads these extras back under the same keys; dataCount only feeds the header text
     * and plays no part in paging.
     */
    public static void startActivity(Context context, int userId, String userType, int dataCount) {
        Intent intent = new Intent(context, AllWorkActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("type", userType);
        intent.putExtra("count", dataCount);
        context.startActivity(intent);
    }

    @Override
    public void initCreat() {
        mUserId = ExtraUtil.getIntExtra(getIntent(), "userId", -1);
        mUserType = ExtraUtil.getStringExtra(getIntent(), "type", null);
        int dataCount = ExtraUtil.getIntExtra(getIntent(), "count", 0);
        // With no user type, or the -1 default id, there is nothing to request, so the activity
        // closes before any views are set up.
        if (TextUtils.isEmpty(mUserType) || mUserId == -1) {
            finish();
            return;
        }
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same mData instance that the callbacks append to and clear, so
        // that list must stay the same object.
        recyclerView.setAdapter(mAdapter = new MyAdapter(recyclerView, mData));
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_of_all_works, recyclerView, false);
        tv_num = (TextView) headerView.findViewById(R.id.tv_num);
        // Formats dataCount from the Intent into the header label, so a count of 5 shows 5 in the
        // text.
        tv_num.setText(String.format(Locale.getDefault(), "共有%d个作品", dataCount));
        mAdapter.addHeader(headerView);
    }

    @Override
    protected void onGlobalLayout() {
        super.onGlobalLayout();
        // Each layout callback restarts paging from page 1 through reload.
        reload();
    }

    private void reload() {
        // The spinner stays on until a callback for this request clears it.
        swipe_refresh_layout.setRefreshing(true);
        mPageIndex = 1;
        load();
    }

    private void loadMore() {
        // Incremented before the request; the callback records this value and undoes the increment
        // if that page fails.
        mPageIndex++;
        load();
    }

    private void load() {
        // A type that matches no case sends no request, so nothing clears the refreshing state
        // that reload set.
        switch (mUserType) {
            case "dvUser":
                ArticlePresenter.getArticleListByAuthorId(mUserId, mPageIndex, mPageSize, new MyChildResponseCallback<LzyResponse<List<ArticleListBean>>>(ct) {
                    @Override
                    public void handleResult(LzyResponse<List<ArticleListBean>> lzyResponse) {
                        for (ArticleListBean item : lzyResponse.Data) {
                            mData.add(new MyData(item));
                        }
                        // A full page (10 of 10) lets the adapter ask for more, while a short page
                        // such as 7 ends paging; the second argument reports whether mData holds
                        // any item at all.
                        mAdapter.setLoadMoreCompleted(lzyResponse.Data.size() == mPageSize, mData.size() > 0);
                    }
                });
                break;
            case "businessUser":
                BookPresenter.getBookListByAuthorId(mUserId, mPageIndex, mPageSize, new MyChildResponseCallback<LzyResponse<List<BookListBean>>>(ct) {
                    @Override
                    public void handleResult(LzyResponse<List<BookListBean>> lzyResponse) {
                        for (BookListBean item : lzyResponse.Data) {
                            mData.add(new MyData(item));
                        }
                        mAdapter.setLoadMoreCompleted(lzyResponse.Data.size() == mPageSize, mData.size() > 0);
                    }
                });
                break;
            case "coachUser":
                CoursePresenter.getCourseListByAuthorId(mUserId, mPageIndex, mPageSize, new MyChildResponseCallback<LzyResponse<List<FInstructorModel>>>(ct) {
                    @Override
                    public void handleResult(LzyResponse<List<FInstructorModel>> lzyResponse) {
                        for (FInstructorModel item : lzyResponse.Data) {
                            mData.add(new MyData(item));
                        }
                        mAdapter.setLoadMoreCompleted(lzyResponse.Data.size() == mPageSize, mData.size() > 0);
                    }
                });
                break;
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_all_works;
    }

    @Override
    protected String setBarTitle() {
        return "全部作品";
    }

    private class MyAdapter extends LoadMoreRecyclerViewAdapter<MyData> {

        public MyAdapter(ViewGroup recyclerView, @NonNull List<MyData> data) {
            super(recyclerView, data, true);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<MyData> onCreateItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new MyViewHolder(viewGroup);
        }

        @Override
        public void onLoadMore() {
            loadMore();
        }
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<MyData> {
        View lin_big, top;
        ImageView img_path;
        TextView tv_title, tv_des;
        ImageView img_type;

        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_coach);
            lin_big = $(R.id.lin_big);
            top = $(R.id.top);
            img_path = (ImageView) $(R.id.img_path);
            tv_title = (TextView) $(R.id.tv_title);
            tv_des = (TextView) $(R.id.tv_des);
            img_type = (ImageView) $(R.id.img_type);
            // The click listener reads this holder back from the view's tag to reach the bound
            // item.
            this.setOnClickListenerAndTag(lin_big, mOnItemClickListener);
        }

        @Override
        protected void refreshViews() {
            // The top view is shown only on the first item, so later rows hide it even when they
            // are recycled.
            top.setVisibility(isFirstItem() ? View.VISIBLE : View.GONE);
            // Branches on the bean's class; a book or course with no image passes an empty path to
            // the image loader.
            if (item.mBean instanceof BookListBean) {
                BookListBean book = (BookListBean) item.mBean;
                XUtilsImageUtils.display(img_path, book.getImage() != null ? book.getImage().getPath() : "", 3);
                tv_title.setText(book.getTitle());
                tv_des.setText(book.getSummarize());
            } else if (item.mBean instanceof ArticleListBean) {
                ArticleListBean article = (ArticleListBean) item.mBean;
                XUtilsImageUtils.display(img_path, article.getImagePath(), 3);
                tv_title.setText(article.getTitle());
                tv_des.setText(article.getSummarize());
            } else if (item.mBean instanceof FInstructorModel) {
                FInstructorModel course = (FInstructorModel) item.mBean;
                XUtilsImageUtils.display(img_path, course.getImage() != null ? course.getImage().getPath() : "", 3);
                tv_title.setText(course.getTitle());
                tv_des.setText(course.getContent());
                // Course type 2 picks icon_shipin; any other value picks icon_yinpin.
                img_type.setImageResource(course.getCoursesType() == 2 ? R.mipmap.icon_shipin : R.mipmap.icon_yinpin);
            } else throw new InvalidParameterException();
        }
    }

    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MyViewHolder holder = (MyViewHolder) view.getTag();
            // Books and articles both open ArticleDetailActivity through its overloads; a course
            // starts its own screen.
            if (holder.item.mBean instanceof BookListBean) {
                ArticleDetailActivity.startActivity(getActivity(), (BookListBean) holder.item.mBean);
            } else if (holder.item.mBean instanceof ArticleListBean) {
                ArticleDetailActivity.startActivity(getActivity(), (ArticleListBean) holder.item.mBean);
            } else if (holder.item.mBean instanceof FInstructorModel) {
                ((FInstructorModel) holder.item.mBean).startActivity(getActivity());
            }
        }
    };

    /**
     * The constructors limit mBean to the three bean types that refreshViews and the click
     * listener test with instanceof.
     */
    private class MyData {
        Object mBean;

        public MyData(BookListBean bean) {
            mBean = bean;
        }

        public MyData(ArticleListBean bean) {
            mBean = bean;
        }

        public MyData(FInstructorModel bean) {
            mBean = bean;
        }
    }

    private abstract class MyChildResponseCallback<T> extends ChildResponseCallback<T> {

        /**
         * Captured when load builds the callback, so it keeps the page this request asked for even
         * if mPageIndex changes before the reply.
         */
        private final int mRequestPage = mPageIndex;

        public MyChildResponseCallback(Context context) {
        }

        @Override
        public final void onSucess(T t) {
            swipe_refresh_layout.setRefreshing(false);
            // Only a reply that arrives while the page is 1 replaces the list; later pages append
            // to it.
            if (mPageIndex == 1)
                mData.clear();
            handleResult(t);
        }

        @Override
        public final void onFilure(String errorMsg) {
            // Undoes loadMore's increment only for a later page that is still current. If page 3
            // fails while mPageIndex is 3, it goes back to 2 so the next loadMore asks for 3
            // again; a reload that has already reset it to 1 is left alone.
            if (mRequestPage > 1 && mPageIndex == mRequestPage)
                mPageIndex--;
            swipe_refresh_layout.setRefreshing(false);
            mAdapter.setLoadMoreFailed();
        }

        @Override
        public final void onError(MsgModel errorModel, BaseDataModel info) {
            // Runs the base error handling before the same page rollback and adapter failure state
            // used in onFilure.
            super.onError(errorModel, info);
            if (mRequestPage > 1 && mPageIndex == mRequestPage)
                mPageIndex--;
            swipe_refresh_layout.setRefreshing(false);
            mAdapter.setLoadMoreFailed();
        }

        public abstract void handleResult(T t);
    }
}
