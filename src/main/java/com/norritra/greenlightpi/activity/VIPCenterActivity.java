/*
 * Shows the signed-in user's VIP cards as a swipeable pager and, below it, details of the store
 * tied to the card currently in view. initCreat installs a scaling page transformer and a page
 * listener, draws the empty state, then calls load. load fetches the card list into mData and
 * calls refreshViews, which rebuilds the pager, its indicator and the store panel. The adapter,
 * the store panel and the click handlers all read mData, and each checks the pager position
 * against its size, because an empty list still shows one placeholder page. Request code 9 ties
 * the screens opened from here to a reload in onActivityResult.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivityWithTransparentTitleBar;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.MyVIPCardModel;
import com.norritra.greenlightpi.presenter.VIPPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.PagerIndicatorUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.EmptyDataView;

import java.util.ArrayList;
import java.util.List;

import org.hg.library.adapter.SimplePagerAdapter;
import org.hg.library.view.HGNetworkImageView;

/**
 * 我的VIP卡页面
 * 一个用户有0~n张VIP卡，当0时，显示空页面，请开通VIP
 */
public class VIPCenterActivity extends BaseActivityWithTransparentTitleBar {
    /**
     * Cards from the last successful load; each success replaces the whole list rather than
     * appending, so the pager always matches exactly one response.
     */
    private List<MyVIPCardModel> mData = new ArrayList<>();
    @BindView(R.id.btn_more_vip_card)
    View btn_more_vip_card;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.container_pager_cursor)
    ViewGroup container_pager_cursor;
    @BindView(R.id.empty_data_view)
    EmptyDataView empty_data_view;
    @BindView(R.id.container_store_info)
    View container_store_info;
    @BindView(R.id.iv_store_photo)
    HGNetworkImageView iv_store_photo;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_store_address)
    TextView tv_store_address;
    @BindView(R.id.btn_consumption_histories)
    TextView btn_consumption_histories;
    @BindView(R.id.tv_belong_shop)
    View tv_belong_shop;

    public static void startActivity(Context ct) {
        ct.startActivity(new Intent(ct, VIPCenterActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public void initCreat() {

        // Shrinks pages as they move away from the centre. developPercent is the page's left edge,
        // measured from the scroll position and half the gap between pager and page, as a fraction
        // of the inner width. At 0 the page is centred and full size; at -1, 1 or beyond it sits
        // at the minimum scale.
        view_pager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                ViewPager vp = (ViewPager) page.getParent();
                int sx = vp.getScrollX();
                int width = vp.getMeasuredWidth() - vp.getPaddingLeft() - vp.getPaddingRight();
                int pageWidth = vp.getMeasuredWidth() - page.getWidth();
                float offset = (page.getLeft() - sx - pageWidth / 2.0f);
                float developPercent = offset / width;
                // Smallest scale, used for any page one full width or more from the centre.
                float mScaleMin = 0.8787879f;

                page.setPivotY(page.getHeight() / 2.0f);
                // Pages off to the left pivot on their right edge, so they shrink toward the
                // centre page rather than away from it.
                if (developPercent < -1) {    // < -width
                    page.setPivotX(page.getWidth());
                    page.setScaleX(mScaleMin);
                    page.setScaleY(mScaleMin);
                } else if (developPercent <= 1) {    // -width <= position <= width

                    // Linear blend from full size down to the minimum: for developPercent -0.5,
                    // scaleRate is 0.5 and scaleFactor lies halfway between mScaleMin and 1.
                    float scaleRate = 1 - Math.abs(developPercent);
                    float scaleFactor = mScaleMin + scaleRate * (1 - mScaleMin);
                    // Pivots on the edge nearest the centre, as the outer branches do, so that
                    // edge stays in place while the page grows or shrinks; a centred page scales
                    // about its middle.
                    if (developPercent < 0) {
                        page.setPivotX(page.getWidth());
                    } else if (developPercent > 0) {
                        page.setPivotX(0);
                    } else {
                        page.setPivotX(page.getWidth() / 2.0f);
                    }
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                } else {
                    page.setPivotX(0);
                    page.setScaleX(mScaleMin);
                    page.setScaleY(mScaleMin);
                }
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the store panel on the card now in view.
                refreshStoreViews(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Draws the empty state before any data arrives: with mData empty, the pager shows the
        // placeholder page and the store panel is hidden.
        refreshViews();
        // Retry from the empty view repeats the whole load.
        empty_data_view.setListener(new EmptyDataView.Listener() {
            @Override
            public void onClickReload(EmptyDataView view) {
                load();
            }
        });
        load();
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    /**
     * Fetches all of the user's cards in one request, with no paging. The waiting dialog is
     * dismissed on both outcomes. On failure mData keeps its previous contents, so the pages
     * already shown still match it.
     */
    private void load() {
        empty_data_view.onStartLoad();
        WaitingUtil.getInstance().show(this);
        VIPPresenter.getMyVIPCardList(getUserIds(), new SimpleResponseCallback<LzyResponse<List<MyVIPCardModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<MyVIPCardModel>> response) {
                WaitingUtil.getInstance().diss();
                mData.clear();
                // clear and then addAll replace the contents in place, so the adapter and handlers
                // keep reading the same list object.
                mData.addAll(response.Data);
                refreshViews();
            }

            @Override
            public void onFilure(String message) {
                empty_data_view.onLoadFailed();
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
            }
        });
    }

    /**
     * Installs a fresh adapter rather than notifying the old one, so every page is rebuilt from
     * mData. The indicator is given mData.size(), which is 0 when there are no cards even though
     * the pager holds one placeholder page.
     */
    private void refreshViews() {
        view_pager.setAdapter(new MyPagerAdapter());
        PagerIndicatorUtil.bindIndicator(view_pager, mData.size(), container_pager_cursor);
        refreshStoreViews(view_pager.getCurrentItem());
    }

    /**
     * position can reach mData.size() only on the placeholder page, which is position 0 of an
     * empty list. Then the store panel and both buttons are hidden, because there is no card to
     * act on.
     */
    private void refreshStoreViews(int position) {
        if (position < mData.size()) {
            MyVIPCardModel model = mData.get(position);
            container_store_info.setVisibility(View.VISIBLE);
            tv_belong_shop.setVisibility(View.VISIBLE);
            // Sets the default picture first, so the previous card's store photo is not left
            // showing while the new one loads.
            iv_store_photo.setImageResource(R.mipmap.baby_default);
            iv_store_photo.loadNetworkImage(model.getStoreImagePath());
            tv_store_name.setText(model.getStore_name());
            tv_store_address.setText(model.getStore_address());
            btn_consumption_histories.setVisibility(View.VISIBLE);
            btn_more_vip_card.setVisibility(View.VISIBLE);
        } else {
            container_store_info.setVisibility(View.GONE);
            tv_belong_shop.setVisibility(View.GONE);
            btn_consumption_histories.setVisibility(View.GONE);
            btn_more_vip_card.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from a screen opened with request code 9 triggers a reload; a
        // cancelled return leaves the current list alone.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 9) {
            load();
        }
    }

    /**
     * Both buttons act on the card currently in view; the size checks stop a tap on the
     * placeholder page from indexing past an empty list.
     */
    @OnClick({R.id.btn_consumption_histories, R.id.btn_more_vip_card})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_consumption_histories:
                int position = view_pager.getCurrentItem();
                if (position < mData.size()) {
                    VIPConsumptionHistoryActivity.startActivity(ct, mData.get(position));
                }
                break;
            case R.id.btn_more_vip_card:
                position = view_pager.getCurrentItem();
                if (position < mData.size()) {
                    // Opened for a result with code 9, so onActivityResult reloads the cards when
                    // this screen returns RESULT_OK.
                    MoreVIPCardActivity.startActivity(this, mData.get(position), 9);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Supplies the pager with one page per card, or a single placeholder page when the user has
     * none.
     */
    private class MyPagerAdapter extends SimplePagerAdapter {

        @Override
        public int getCount() {
            // Returning 1 for an empty list keeps a page on screen that invites the user to open a
            // VIP card; for example, 0 cards gives 1 page and 3 cards give 3.
            if (mData.size() == 0) {
                return 1;
            }
            return mData.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyPagerViewHolder holder;
            // A recycled view carries its holder in its tag, set in the holder's constructor, so
            // only new views are inflated.
            if (convertView == null) {
                holder = new MyPagerViewHolder(parent);
            } else {
                holder = (MyPagerViewHolder) convertView.getTag();
            }

            if (position < mData.size()) {
                holder.onBind(mData.get(position));
            } else {
                holder.onBind(null);
            }
            return holder.itemView;
        }
    }

    /**
     * Holds the views of one card page and binds either a card or, for null, the not-yet-opened
     * state; it also handles taps on the become-VIP button.
     */
    private class MyPagerViewHolder implements View.OnClickListener {
        private View itemView;
        HGNetworkImageView iv_user_head;
        TextView tv_user_name;
        TextView tv_expire_time;
        TextView tv_vip_card_name;
        TextView tv_vip_card_no;
        View btn_become_vip;

        public MyPagerViewHolder(ViewGroup parent) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_vip_card, parent, false);
            // Stores the holder on the view so getView can recover it from convertView.
            itemView.setTag(this);

            iv_user_head = (HGNetworkImageView) itemView.findViewById(R.id.iv_user_head);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_expire_time = (TextView) itemView.findViewById(R.id.tv_expire_time);
            tv_vip_card_name = (TextView) itemView.findViewById(R.id.tv_vip_card_name);
            tv_vip_card_no = (TextView) itemView.findViewById(R.id.tv_vip_card_no);
            btn_become_vip = itemView.findViewById(R.id.btn_become_vip);
            btn_become_vip.setOnClickListener(this);
        }

        public void onBind(@Nullable MyVIPCardModel model) {
            // The name and avatar come from stored user data rather than from the card, so every
            // page shows the same user.
            iv_user_head.loadNetworkImage(Sp.getUserHeader());
            tv_user_name.setText(Sp.getUserName());
            // A null model means the placeholder page: the card name and number are hidden and the
            // become-VIP button is shown instead.
            if (model == null) {
                // 暂未开通
                tv_expire_time.setText("暂未开通");
                tv_vip_card_name.setVisibility(View.GONE);
                tv_vip_card_no.setVisibility(View.GONE);
                btn_become_vip.setVisibility(View.VISIBLE);
            } else {
                // 有效期
                tv_expire_time.setText(model.getDueTime());
                // 卡名称
                tv_vip_card_name.setVisibility(View.VISIBLE);
                tv_vip_card_name.setText(model.getCardName());
                // no
                tv_vip_card_no.setVisibility(View.VISIBLE);
                // An empty card number leaves the field blank instead of showing a bare "NO. "
                // prefix.
                if (TextUtils.isEmpty(model.getCard_number())) {
                    tv_vip_card_no.setText("");
                } else {
                    tv_vip_card_no.setText(String.format("NO. %s", model.getCardNumberSeparated()));
                }
                btn_become_vip.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {

            // Passes request code 9, the code that onActivityResult reloads on.
            VIPShopActivity.startActivity(ct, 9);
        }
    }
}
