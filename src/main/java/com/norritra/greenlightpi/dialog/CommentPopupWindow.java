/*
 * Bottom sheet listing the comments on a moment and letting the user post a new one. Comments load
 * in pages of 10 through MomentPresenter, starting at page 1. The adapter's load-more callback
 * fetches the next page. The header shows the total count reported by the server, and each load or
 * successful post hands the updated MomentModel to the optional count listener. The Send button is
 * visible only while the soft keyboard is shown, and a post that succeeds reloads the list from
 * page 1.
 */
package com.norritra.greenlightpi.dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.listener.Callback;
import com.norritra.greenlightpi.model.MomentCommentListModel;
import com.norritra.greenlightpi.model.MomentCommentModel;
import com.norritra.greenlightpi.model.MomentModel;
import com.norritra.greenlightpi.presenter.MomentPresenter;
import com.norritra.greenlightpi.utils.AndroidBug5497Workaround;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.InputUtil;
import com.norritra.greenlightpi.utils.Sp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;
import org.hg.library.view.HGNetworkImageView;

public class CommentPopupWindow extends BasePopupWindow {
    /**
     * Page numbers start at 1. The value is the page the next load() will request, and it advances
     * only after a page arrives.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    private List<MomentCommentModel> mData = new ArrayList<>();
    /**
     * This field has the type BaseActivity and hides the base class's Activity field of the same
     * name. Code in this class uses this one.
     */
    private BaseActivity mContext;
    private MomentModel model;
    private Callback<Object> mOnCommentCountChangedListener;
    private MyAdapter mAdapter;

    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.btn_send)
    TextView btn_send;

    public CommentPopupWindow(BaseActivity activity, MomentModel data, Callback<Object> onCommentCountChangedListener) {
        super(activity, R.layout.popup_window_comment);
        mContext = activity;
        model = data;
        mOnCommentCountChangedListener = onCommentCountChangedListener;
        ButterKnife.bind(this, getContentView());
        btn_send.setVisibility(View.GONE);
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new MyAdapter(recycler_view, mData);
        recycler_view.setAdapter(mAdapter);
        // The count is formatted with Locale.US so the digits are always ASCII. The header starts
        // from the moment's cached count until the first page replaces it with the server's total.
        tv_comment_num.setText(String.format(Locale.US, "%d条评论", data.getCommentCount()));
        // Ties the Send button to keyboard visibility, so sending is only offered while the user
        // is typing.
        AndroidBug5497Workaround.assistActivity(activity, new AndroidBug5497Workaround.KeyboadListener() {
            @Override
            public void onKeyboardChanged(boolean isVisible) {
                btn_send.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }, true, false);
        reload();
    }

    @OnClick({R.id.btn_close, R.id.btn_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_send:
                InputUtil.hideSoftInput(mContext);
                addComment();
                break;
            default:
                break;
        }
    }

    private void addComment() {
        // Input is trimmed first, so text made only of spaces is rejected like empty text, and no
        // request is sent.
        String content = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            BamToast.show("评论内容不能为空");
            return;
        }
        MomentPresenter.commentMoment(Sp.getUserId(), model.getMoment_id(), content, new SimpleResponseCallback<LzyResponse<Object>>() {
            @Override
            public void onSucess(LzyResponse<Object> data) {
                et_comment.setText("");
                BamToast.show("评论成功");
                // The count is raised locally so the header and listener update at once. The
                // reload below then replaces it with the server's total.
                model.setCommentCount(model.getCommentCount() + 1);
                if (mOnCommentCountChangedListener != null) {
                    mOnCommentCountChangedListener.onResult(model);
                }
                tv_comment_num.setText(String.format(Locale.US, "%d条评论", model.getCommentCount()));
                reload();
            }

            @Override
            public void onFilure(String result) {
                BamToast.show(result);
            }
        });
    }

    private void reload() {
        // The adapter's load-more state is reset and paging restarts from page 1. The first page
        // of the new load then clears the old list.
        mAdapter.setLoadMoreCompleted(false, false);
        mPageIndex = 1;
        load();
    }

    /**
     * Holds the callback of the newest comment request. Each load() assigns a fresh instance,
     * which lets older responses recognise they are stale.
     */
    private SimpleResponseCallback<LzyResponse<MomentCommentListModel>> callback;

    private void load() {
        MomentPresenter.getMomentCommentList(model.getMoment_id(), mPageIndex, mPageSize, callback = new SimpleResponseCallback<LzyResponse<MomentCommentListModel>>() {
            @Override
            public void onSucess(LzyResponse<MomentCommentListModel> data) {
                // Ignore responses of requests that a newer load has replaced
                if (this != callback) {
                    return;
                }
                if (mPageIndex == 1) {
                    mData.clear();
                }
                // The server's total overwrites the local count, so the header stays correct even
                // if comments were added elsewhere.
                model.setCommentCount(data.Data.getTotalCount());
                if (mOnCommentCountChangedListener != null) {
                    mOnCommentCountChangedListener.onResult(model);
                }
                tv_comment_num.setText(String.format(Locale.US, "%d条评论", model.getCommentCount()));
                // The page index advances only on success. After a failure, the next load-more
                // asks for the same page again.
                ++mPageIndex;
                mData.addAll(data.Data.getCommentList());
                // A full page means more may exist. With 10 comments per page, 23 comments give
                // pages of 10, 10 and 3, and the short third page ends paging. An exact multiple
                // such as 20 needs one more request that returns an empty page.
                mAdapter.setLoadMoreCompleted(data.Data.getCommentList().size() == mPageSize, false);
            }

            @Override
            public void onFilure(String result) {
                BamToast.show(result);
                mAdapter.setLoadMoreFailed();
            }
        });
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<MomentCommentModel> {
        HGNetworkImageView iv_user_head = (HGNetworkImageView) $(R.id.iv_user_head);
        TextView tv_nickname = (TextView) $(R.id.tv_nickname);
        TextView tv_content = (TextView) $(R.id.tv_content);

        public MyViewHolder(@NonNull ViewGroup vg) {
            super(vg, R.layout.item_comment);
        }

        @Override
        protected void refreshViews() {
            iv_user_head.loadNetworkImage(item.getPhotoPath());
            tv_nickname.setText(item.getNickName());
            String dateString = DateTimeUtil.formatCommentDate(item.getCtime());
            // The date is appended after two spaces, and only the date receives the theme text
            // style. For content "Hi" and date "05-12", the text "Hi  05-12" has length 9, and the
            // span covers characters 4 to 9.
            String contentAndDate = item.getContent() + "  " + dateString;
            SpannableString ss = new SpannableString(contentAndDate);
            ss.setSpan(new TextAppearanceSpan(tv_content.getContext(), R.style.text_style_theme_name), contentAndDate.length() - dateString.length(), contentAndDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(ss);
        }
    }

    private class MyAdapter extends LoadMoreRecyclerViewAdapter<MomentCommentModel> {
        public MyAdapter(RecyclerView recyclerView, @NonNull List<MomentCommentModel> initData) {
            super(recyclerView, initData, true);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<MomentCommentModel> onCreateItemViewHolder(@NonNull ViewGroup vg, int type) {
            return new MyViewHolder(vg);
        }

        @Override
        public void onLoadMore() {
            load();
        }
    }

    /**
     * Opens the sheet through showAsPopup, so it slides in at the bottom with the activity dimmed
     * behind it.
     */
    public void show() {
        showAsPopup();
    }
}
