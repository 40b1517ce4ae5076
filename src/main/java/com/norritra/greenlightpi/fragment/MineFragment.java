/*
 * Shows the current user's profile page: a header with avatar, counts and partner binding, above a
 * fixed list of menu rows that open other screens. loadData fetches the user detail and writes it
 * into Sp, along with the integral, fan, follow and unread-message counts. The header's
 * refreshViews then reads everything back from Sp rather than from the response.
 * mLastLoadTimeMillis is shared by loadData, onVisibleChanged, onEvent and the header clicks:
 * zeroing it makes the next time the fragment becomes visible trigger a reload.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.BabyFileWebActivity;
import com.norritra.greenlightpi.activity.DealRecordActivity;
import com.norritra.greenlightpi.activity.DynamicActivityNew;
import com.norritra.greenlightpi.activity.MessageCenterActivity;
import com.norritra.greenlightpi.activity.MyBabysActivity;
import com.norritra.greenlightpi.activity.MyBuyLessonActivity;
import com.norritra.greenlightpi.activity.MyCollectActivity;
import com.norritra.greenlightpi.activity.MyFansActivity;
import com.norritra.greenlightpi.activity.MyFollowActivity;
import com.norritra.greenlightpi.activity.MyIntegralActivity;
import com.norritra.greenlightpi.activity.MyReserveActivity;
import com.norritra.greenlightpi.activity.NoGrowingActivity;
import com.norritra.greenlightpi.activity.PersonInfoActivity;
import com.norritra.greenlightpi.activity.SettingActivity;
import com.norritra.greenlightpi.activity.SignActivity;
import com.norritra.greenlightpi.activity.VIPCenterActivity;
import com.norritra.greenlightpi.activity.VIPShopActivity;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.event.subevent.FollowedListChangedEvent;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetUserInfoModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.UserPresenter;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.view.EmptyDataView;

import java.util.ArrayList;
import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.HeaderOrFooterViewHolder;
import org.hg.library.view.HGNetworkImageView;

public class MineFragment extends BaseFragment {

    // Views
    // ----------------------------------------------------------------------------------------------------------
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.empty_data_view)
    EmptyDataView empty_data_view;


    // Variables
    // ----------------------------------------------------------------------------------------------------------
    private MyAdapter mAdapter;
    private MyHeaderViewHolder mHeader;

    /**
     * Menu rows in display order; filled once in initCreat and handed to MyAdapter, which shows
     * them below the header.
     */
    private List<MyData> mData = new ArrayList<>();

    /**
     * Set by the first loadData call; until then onVisibleChanged never reloads on its own.
     */
    private boolean mIsFirstLoaded;
    /**
     * Time the last request was started, not finished, so a failed request also delays the next
     * automatic reload. Zero forces a reload the next time the fragment becomes visible.
     */
    private long mLastLoadTimeMillis;
    /**
     * 60 000 ms. E.g. loaded at time t and shown again at t + 30 s: no reload; shown at t + 61 s:
     * 61 000 > 60 000, so loadData runs.
     */
    private long mReloadPeriod = 1000L * 60;

    // Methods
    // ----------------------------------------------------------------------------------------------------------
    @Override
    protected int getContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initCreat() {
        registerReceiver();

        // loadData calls onStartLoad and onLoadFailed on this view, and its reload button simply
        // repeats loadData.
        empty_data_view.setVisibility(View.GONE);
        empty_data_view.setListener(new EmptyDataView.Listener() {
            @Override
            public void onClickReload(EmptyDataView view) {
                loadData();
            }
        });

        mData.add(new MyData(R.string.my_vip_card, R.mipmap.ic_my_vip_card, false));
        mData.add(new MyData(R.string.my_account, R.mipmap.ic_my_account, false));
        mData.add(new MyData(R.string.my_buied_courses, R.mipmap.ic_my_buied_courses, false));
        mData.add(new MyData(R.string.my_appointment, R.mipmap.ic_my_appointment, false));
        // Only favorites has the bold bottom flag, so a bold divider separates the first five rows
        // from the two baby rows.
        mData.add(new MyData(R.string.my_favorites, R.mipmap.ic_my_favorites, true));
        mData.add(new MyData(R.string.baby_archives, R.mipmap.icon_person_menu7, false));
        mData.add(new MyData(R.string.baby_manager, R.mipmap.icon_person_menu8, false));
        recycler_view.setLayoutManager(new LinearLayoutManager(ct));
        recycler_view.setAdapter(mAdapter = new MyAdapter(mData));
        // The header is kept in mHeader so loads and visibility changes can redraw it.
        mAdapter.addHeader(mHeader = new MyHeaderViewHolder(recycler_view));
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // The header is redrawn from Sp each time the fragment is shown, so any newer values there
        // appear without a network call.
        if (isVisible) {
            // mHeader stays null until initCreat has run.
            if (null != mHeader) {
                mHeader.refreshViews();
            }
            if (mIsFirstLoaded) {
                // A zeroed timestamp always passes this test, which is how clicks and events force
                // a reload.
                if (System.currentTimeMillis() - mLastLoadTimeMillis > mReloadPeriod) {
                    loadData();
                }
            }
        }
    }

    @Override
    protected void onEvent(BaseEvent event) {
        if (event instanceof FollowedListChangedEvent) {
            // Does not load now; it only makes the next change to visible reload, so the follow
            // count is refreshed.
            mLastLoadTimeMillis = 0L;
        }
    }

    @Override
    public void loadData() {
        mIsFirstLoaded = true;
        // The timestamp is taken before the request, so showing the fragment again while a slow
        // request is pending does not start another one within the period.
        mLastLoadTimeMillis = System.currentTimeMillis();
        empty_data_view.onStartLoad();
        UserPresenter.getUserDetail(getUserIds(), new ChildResponseCallback<LzyResponse<GetUserInfoModel>>() {
            @Override
            public void onSucess(LzyResponse<GetUserInfoModel> response) {
                // The reply may arrive after the fragment has left its activity; in that case the
                // views and Sp are left untouched.
                if (!isDetached() && isAdded()) {
                    // The whole model is cached first because mHeader.refreshViews reads it back
                    // through Sp.getUserDetail.
                    Sp.setUserDetail(response.Data);

                    // The header shows these separate Sp values for integral, fans and follows,
                    // not the fields of the detail object.
                    Sp.setCurrentIntegral(response.Data.getCardIntegral());
                    Sp.setFansCount(response.Data.getFansCount());
                    Sp.setFollowersCount(response.Data.getFollowsCount());

                    Sp.setUnreadMsgCount(response.Data.getMessageCount());

                    mHeader.refreshViews();
                    empty_data_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFilure(String msg) {
                if (!isDetached() && isAdded()) {
                    empty_data_view.onLoadFailed();
                }
            }

            @Override
            public void onError(MsgModel model, BaseDataModel data) {
                if (!isDetached() && isAdded()) {
                    // Default error handling runs only while the fragment is still attached.
                    super.onError(model, data);
                    empty_data_view.onLoadFailed();
                }
            }
        });
    }

    /**
     * Row for one MyData. Clicks go to the shared mOnItemClickListener, which finds this holder
     * through the view's tag.
     */
    private class MyViewHolder extends BaseRecyclerViewViewHolder<MyData> {

        View container_item = $(R.id.container_item);
        View bottom_line = $(R.id.bottom_line);
        View bottom_line_bold = $(R.id.bottom_line_bold);
        ImageView iv_icon = (ImageView) $(R.id.iv_icon);
        TextView tv_text = (TextView) $(R.id.tv_text);

        public MyViewHolder(@NonNull ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_mine);
            setOnClickListenerAndTag(container_item, mOnItemClickListener);
        }

        @Override
        protected void refreshViews() {
            // Divider rules: the last row has none; otherwise the bold line replaces the thin one
            // when mShowBoldBottom is set. E.g. favorites gets the bold line, and baby manager,
            // being last, gets neither.
            if (isLastItem()) {
                bottom_line.setVisibility(View.GONE);
                bottom_line_bold.setVisibility(View.GONE);
            } else {
                if (item.mShowBoldBottom) {
                    bottom_line.setVisibility(View.GONE);
                    bottom_line_bold.setVisibility(View.VISIBLE);
                } else {
                    bottom_line.setVisibility(View.VISIBLE);
                    bottom_line_bold.setVisibility(View.GONE);
                }
            }
            tv_text.setText(item.mTextResId);
            iv_icon.setImageResource(item.mIconResId);
        }
    }

    private class MyAdapter extends BaseRecyclerViewAdapter<MyData> {

        public MyAdapter(@NonNull List<MyData> data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<MyData> onCreateItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new MyViewHolder(viewGroup);
        }
    }

    /**
     * One menu row. mTextResId also identifies the row in the click switch, so each row needs a
     * distinct string resource.
     */
    private class MyData {
        @StringRes
        int mTextResId;

        @DrawableRes
        int mIconResId;

        boolean mShowBoldBottom;

        public MyData(@StringRes int textResId, @DrawableRes int iconResId, boolean showBoldBottom) {
            mTextResId = textResId;
            mIconResId = iconResId;
            mShowBoldBottom = showBoldBottom;
        }
    }

    /**
     * Profile header. refreshViews fills every view from Sp, and the constructor calls it once, so
     * the header shows cached data before any load finishes.
     */
    private class MyHeaderViewHolder extends HeaderOrFooterViewHolder implements View.OnClickListener {

        @NonNull
        HGNetworkImageView iv_user_head = (HGNetworkImageView) $(R.id.iv_user_head);

        @NonNull
        HGNetworkImageView img_head_oppsite = (HGNetworkImageView) $(R.id.img_head_oppsite);

        @NonNull
        TextView tv_resume = (TextView) $(R.id.tv_resume);

        @NonNull
        ImageView img_auth_statue = (ImageView) $(R.id.img_auth_statue);

        @NonNull
        ImageView iv_is_vip = (ImageView) $(R.id.iv_is_vip);

        @NonNull
        View container_invite = $(R.id.container_invite);

        @NonNull
        TextView tv_invite = (TextView) $(R.id.tv_invite);

        @NonNull
        View container_bind_user_info = $(R.id.container_bind_user_info);

        @NonNull
        TextView tv_nickname = (TextView) $(R.id.tv_nickname);

        @NonNull
        TextView tv_dynamic_num = (TextView) $(R.id.tv_dynamic_num);

        @NonNull
        TextView tv_follow_num = (TextView) $(R.id.tv_follow_num);

        @NonNull
        TextView tv_fans_num = (TextView) $(R.id.tv_fans_num);

        @NonNull
        TextView tv_integral = (TextView) $(R.id.tv_integral);

        @NonNull
        View dot_news = $(R.id.dot_news);

        @NonNull
        View dot_check_in = $(R.id.dot_check_in);

        public MyHeaderViewHolder(@NonNull ViewGroup viewGroup) {
            super(viewGroup, R.layout.header_of_fragment_mine);
            img_auth_statue.setVisibility(View.GONE);

            container_invite.setOnClickListener(this);
            iv_user_head.setOnClickListener(this);
            $(R.id.container_dynamic).setOnClickListener(this);
            $(R.id.container_follow).setOnClickListener(this);
            $(R.id.container_fans).setOnClickListener(this);
            $(R.id.container_integral).setOnClickListener(this);
            $(R.id.btn_news).setOnClickListener(this);
            $(R.id.btn_check_in).setOnClickListener(this);
            $(R.id.btn_settings).setOnClickListener(this);
            $(R.id.btn_vip_entrance2).setOnClickListener(this);
            refreshViews();
        }

        @Override
        protected void refreshViews() {
            // The check-in dot and the auth badge are hidden on every refresh; the news dot is
            // shown again below only when unread messages exist.
            dot_news.setVisibility(View.GONE);
            dot_check_in.setVisibility(View.GONE);
            img_auth_statue.setVisibility(View.GONE); // # 隐藏
            GetUserInfoModel detail = Sp.getUserDetail();
            // No cached detail: counts read 0, texts are emptied, the avatar falls back to a
            // default picked by the sex stored in Sp, and both the invite and partner areas are
            // hidden.
            if (null == detail) {
                tv_dynamic_num.setText("0");
                tv_follow_num.setText("0");
                tv_fans_num.setText("0");
                tv_integral.setText("0");
                tv_nickname.setText("");
                tv_resume.setText("");
                BaseUtil.changeHeaderDefaul(iv_user_head, Sp.getUserSex());
                img_auth_statue.setImageResource(R.mipmap.icon_weirenzhen);
                iv_is_vip.setVisibility(View.GONE);
                container_invite.setVisibility(View.GONE);
                container_bind_user_info.setVisibility(View.GONE);
            } else {
                // Only the trends count comes from the detail; follows, fans and integral come
                // from the values loadData stored in Sp.
                tv_dynamic_num.setText(String.valueOf(detail.getTrendsCount()));
                tv_follow_num.setText(String.valueOf(Sp.getFollowersCount()));
                tv_fans_num.setText(String.valueOf(Sp.getFansCount()));
                tv_integral.setText(String.valueOf(Sp.getCurrentIntegral()));
                dot_news.setVisibility(Sp.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
                iv_is_vip.setVisibility(detail.isVip() ? View.VISIBLE : View.GONE);

                tv_nickname.setText(detail.getNikename());
                tv_resume.setText(detail.getResume());
                // A resume made only of spaces counts as empty and hides the view.
                tv_resume.setVisibility(TextUtils.isEmpty(tv_resume.getText().toString().trim()) ? View.GONE : View.VISIBLE);

                // 头像
                String userHeadPath = detail.getImage() == null ? null : detail.getImage().getPath();
                if (TextUtils.isEmpty(userHeadPath)) {
                    BaseUtil.changeHeaderDefaul(iv_user_head, detail.getSex());
                } else {
                    // The avatar path is cached only when non-empty; name and sex below are cached
                    // on every refresh with a detail, and the null branch above uses that cached
                    // sex for its default avatar.
                    Sp.setUserHeader(userHeadPath);
                    iv_user_head.loadNetworkImage(userHeadPath);
                }

                Sp.setUserName(detail.getNikename());
                Sp.setUserSex(detail.getSex());

                img_auth_statue.setImageResource(detail.isAuth() ? R.mipmap.icon_yirenzheng : R.mipmap.icon_weirenzhen);
                // Bound users see the partner avatar and unbound users see the invite prompt; the
                // two areas are never shown together.
                if (detail.isBind()) {
                    container_invite.setVisibility(View.GONE);
                    container_bind_user_info.setVisibility(View.VISIBLE);

                    // 另一半头像
                    if (detail.getBindImagePath() == null) {
                        // The default partner avatar uses the opposite sex value: sex 1 gives 0,
                        // any other value gives 1.
                        BaseUtil.changeHeaderDefaul(img_head_oppsite, detail.getSex() == 1 ? 0 : 1);
                    } else {
                        img_head_oppsite.loadNetworkImage(detail.getBindImagePath());
                    }
                } else {
                    container_invite.setVisibility(View.VISIBLE);
                    container_bind_user_info.setVisibility(View.GONE);

                    // Sex 0 picks invite_fa; any other value picks invite_ma.
                    if (detail.getSex() == 0) {
                        tv_invite.setText(R.string.invite_fa);
                    } else {
                        tv_invite.setText(R.string.invite_ma);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            GetUserInfoModel detail = Sp.getUserDetail();
            // All header clicks are ignored until a user detail has been cached.
            if (null == detail) {
                return;
            }

            switch (v.getId()) {
                case R.id.iv_user_head: {
                    // Zeroing the timestamp makes returning from this screen reload the header
                    // data; settings, invite and VIP shop clicks leave it as is.
                    mLastLoadTimeMillis = 0L;
                    enterActivity(PersonInfoActivity.class);
                    break;
                }

                case R.id.container_dynamic: {
                    mLastLoadTimeMillis = 0L;
                    DynamicActivityNew.startActivity(getActivity(), detail);
                    break;
                }

                case R.id.container_follow: {
                    mLastLoadTimeMillis = 0L;
                    enterActivity(MyFollowActivity.class);
                    break;
                }

                case R.id.container_fans: {
                    mLastLoadTimeMillis = 0L;
                    enterActivity(MyFansActivity.class);
                    break;
                }

                case R.id.container_integral: {
                    mLastLoadTimeMillis = 0L;
                    MyIntegralActivity.startActivity(ct);
                    break;
                }

                case R.id.btn_news: {
                    mLastLoadTimeMillis = 0L;
                    enterActivity(MessageCenterActivity.class);
                    break;
                }

                case R.id.btn_check_in: {
                    mLastLoadTimeMillis = 0L;
                    SignActivity.startActivity(ct);
                    break;
                }

                case R.id.btn_settings: {
                    enterActivity(SettingActivity.class);
                    break;
                }

                case R.id.container_invite: { // 邀请TA
                    // Opens the invite screen for a result; the request code passed is -1.
                    NoGrowingActivity.startActivitForResult(getActivity(), true, -1);
                    break;
                }

                case R.id.btn_vip_entrance2: { // 会员商城
                    VIPShopActivity.startActivity(ct);
                    break;
                }
            }
        }
    }

    /**
     * Shared by all rows: the tag set in MyViewHolder yields the holder, and the row's string
     * resource id picks the screen to open. A row whose id matches no case does nothing.
     */
    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyViewHolder holder = (MyViewHolder) v.getTag();

            switch (holder.item.mTextResId) {
                case R.string.my_vip_card: {
                    VIPCenterActivity.startActivity(ct);
                    break;
                }

                case R.string.baby_archives: { // 宝宝档案
                    enterActivity(BabyFileWebActivity.class);
                    break;
                }

                case R.string.baby_manager: { // 宝宝管理
                    MyBabysActivity.startActivity(ct);
                    break;
                }

                case R.string.my_account: { // 我的账户
                    enterActivity(DealRecordActivity.class);
                    break;
                }

                case R.string.my_buied_courses: { // 已购课程
                    enterActivity(MyBuyLessonActivity.class);
                    break;
                }

                case R.string.my_appointment: { // 我的预约
                    enterActivity(MyReserveActivity.class);
                    break;
                }

                case R.string.my_favorites: { // 我的收藏
                    enterActivity(MyCollectActivity.class);
                    break;
                }
            }
        }
    };
}
