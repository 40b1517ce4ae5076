/*
 * Shows the VIP card shop for one store: it requests the device location, fetches nearby stores,
 * takes the first as the current store and then loads that store's card types. Card types fill a
 * ViewPager of images that scales pages by their distance from centre. The cards of the selected
 * type are listed below the pager with one card highlighted and its rights shown as HTML. load,
 * load2 and load3 run in that order, each started from the previous callback, and refreshViews
 * redraws the store header, pager and card list from the shared fields. Purchase and store
 * switching go through other activities whose results return to onActivityResult under request
 * codes 8 and 7.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.StoreAreaModel;
import com.norritra.greenlightpi.model.StoreModel;
import com.norritra.greenlightpi.model.VIPCardModel;
import com.norritra.greenlightpi.model.VIPCardTypeModel;
import com.norritra.greenlightpi.presenter.StorePresenter;
import com.norritra.greenlightpi.presenter.VIPPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.LocationUtil;
import com.norritra.greenlightpi.utils.PagerIndicatorUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.EmptyDataView;

import java.util.ArrayList;
import java.util.List;

import org.hg.library.adapter.SimplePagerAdapter;
import org.hg.library.view.HGNetworkImageView;
import org.hg.library.view.HGRoundRectBgLinearLayout;

public class VIPShopActivity extends BaseActivity {

    @BindView(R.id.view_pager) ViewPager view_pager;
    @BindView(R.id.container_pager_cursor) ViewGroup container_pager_cursor;
    @BindView(R.id.empty_data_view) EmptyDataView empty_data_view;

    @BindView(R.id.iv_store_photo) HGNetworkImageView iv_store_photo;
    @BindView(R.id.tv_store_name) TextView tv_store_name;
    @BindView(R.id.tv_store_address) TextView tv_store_address;
    @BindView(R.id.container_store_distance) View container_store_distance;
    @BindView(R.id.tv_store_distance) TextView tv_store_distance;

    @BindView(R.id.container_card_list) ViewGroup container_card_list;
    @BindView(R.id.tv_vip_benefit) TextView tv_vip_benefit;

    /**
     * Every store from the last location lookup, in the order returned; its first entry becomes
     * the current store and the whole list is handed to the store picker.
     */
    private ArrayList<StoreModel> mAllStore = new ArrayList<>();

    /**
     * Store whose cards are shown; null until the first store list arrives, which
     * refreshStoreViews and the other-shop button both check.
     */
    private StoreModel mCurrentStore;

    /**
     * True only when a location was received and was not exactly (0, 0); it decides whether the
     * distance row is shown and is passed on to the picker and payment screens.
     */
    private boolean mLocationSucceed;

    /**
     * Passes -1 as request code; startActivityForResult delivers no result for a negative code, so
     * callers using this overload get nothing back.
     */
    public static void startActivity(Activity ct){
        startActivity(ct, -1);
    }

    /**
     * Launched for a result so that the RESULT_OK set after a purchase (request 8 in
     * onActivityResult) reaches the caller.
     */
    public static void startActivity(Activity ct, int requestCode){
        Intent intent = new Intent(ct, VIPShopActivity.class);
        ct.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_shop;
    }

    @Override
    protected String setBarTitle() {
        return "VIP会员";
    }


    @Override
    public void initCreat() {
        setBarTitleRight(("我的会员卡"));
        tv_bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VIPCenterActivity.startActivity(ct);
            }
        });
        underline_of_title_bar.setVisibility(View.GONE);

        // Scales each page by its shift from the centred position, measured in inner pager widths:
        // the centred page has offset 0 and keeps full size, pages further out shrink.
        view_pager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                ViewPager vp = (ViewPager) page.getParent();
                int parentLeft = vp.getScrollX();
                // Inner width excludes padding, so offset 1 means a shift of one full content
                // width.
                int parentWidth = vp.getMeasuredWidth() - vp.getPaddingLeft() - vp.getPaddingRight();

                // Left position the page would have if it were centred; subtracting it and the
                // scroll position from the page's left gives its shift from centre.
                float itemLeftOffset = (vp.getMeasuredWidth() - page.getWidth()) / 2f;
                float offsetX = page.getLeft() - parentLeft - itemLeftOffset;
                float offset = offsetX / parentWidth;

                // Vertical pivot at mid-height so scaling shrinks top and bottom equally.
                page.setPivotY(page.getHeight() / 2f);

                // Pages more than one inner width left of centre stay at the minimum scale,
                // pivoted on their right edge.
                if(offset < -1){
                    page.setPivotX(page.getWidth());
                    float scale = 0.8787879f;
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
                else if (offset <= 1){
                    // Linear between the minimum at |offset| 1 and full size at 0: offset 0.5
                    // gives 0.8787879 + 0.121212125 * 0.5 ≈ 0.9393939, and offset 0 gives 1.0.
                    float scale = 0.8787879f + 0.121212125f * (1f - Math.abs(offset));
                    // Pivot on the edge nearest the centre (right edge for pages on the left, left
                    // edge for pages on the right) so that edge stays put while the page shrinks;
                    // the centred page scales about its middle.
                    if(offset < 0){
                        page.setPivotX(page.getWidth());
                    }else if(offset > 0){
                        page.setPivotX(0);
                    } else {
                        page.setPivotX(page.getWidth() / 2f);
                    }
                    page.setScaleX(scale);
                    page.setScaleY(scale);

                }else {
                    page.setPivotX(0);
                    float scale = 0.8787879f;
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A newly shown card type starts with its first card selected, since the previous
                // index may exceed the new type's card count.
                mCurrentSelectedVIPCardIndex = 0;
                refreshVIPCardListViews();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // load
        empty_data_view.setListener(new EmptyDataView.Listener() {
            @Override
            public void onClickReload(EmptyDataView view) {
                // Retries from the start, including a new location request.
                load();
            }
        });
        load();
    }

    /**
     * Starts the chain: redraws from the current state, shows the loading indicators, then
     * requests a location. The callback continues to load2 in both branches, with (0, 0) when no
     * location came back, so the store list is still fetched.
     */
    private void load(){
        refreshViews();
        empty_data_view.onStartLoad();
        WaitingUtil.getInstance().show(this);
        LocationUtil.startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A callback can arrive after the screen is closed; returning early keeps it from
                // touching destroyed views. The same check opens every callback below.
                if(isDestroyed()) return;
                if(aMapLocation == null){
                    mLocationSucceed = false;
                    load2(0, 0);
                    return;
                }
                mLocationSucceed = true;
                double longitude = aMapLocation.getLongitude();
                double latitude = aMapLocation.getLatitude();

                // A fix at exactly (0, 0) counts as no location: those coordinates are still sent,
                // but the distance row stays hidden.
                if(longitude == 0 && latitude == 0) {
                    mLocationSucceed = false;
                }
                load2(longitude, latitude);
            }
        });
    }

    /**
     * Fetches stores near the given coordinates. On success the first store becomes current and
     * load3 fetches its cards. An empty list or any failure hides the waiting dialog and shows the
     * retry state.
     */
    private void load2(double longitude, double latitude){
        StorePresenter.getStoreListByLocation(longitude, latitude, new ChildResponseCallback<LzyResponse<StoreAreaModel>>() {
            @Override
            public void onSucess(LzyResponse<StoreAreaModel> response) {
                if(isDestroyed()) return;
                mAllStore.clear();
                mAllStore.addAll(response.Data.getStoreListModel());
                if(mAllStore.isEmpty()){
                    WaitingUtil.getInstance().diss();
                    empty_data_view.onLoadFailed();
                    return;
                }

                mCurrentStore = mAllStore.get(0);
                // Cards are still requested for a store without the service; the toast only
                // informs.
                if(mCurrentStore.getIsHasCardBoolean() == false){
                    BamToast.show("该店铺暂未开通此业务");
                }
                load3();
            }

            @Override
            public void onFilure(String errMsg) {
                if(isDestroyed()) return;
                WaitingUtil.getInstance().diss();
                BamToast.show(errMsg);
                empty_data_view.onLoadFailed();
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                if(isDestroyed()) return;
                super.onError(msg, data);
                WaitingUtil.getInstance().diss();
                BamToast.show(msg.message);
                empty_data_view.onLoadFailed();
            }
        });
    }
    /**
     * Fetches card types for the current user and store, replaces mVIPCardTypeList with them and
     * redraws. mCurrentStore must be non-null, which load2 and onActivityResult ensure before
     * calling.
     */
    private void load3(){
        empty_data_view.onStartLoad();
        WaitingUtil.getInstance().show(this);
        VIPPresenter.getVIPCardByStoreId(getUserIds(), mCurrentStore.getStore_id(), new ChildResponseCallback<LzyResponse<List<VIPCardTypeModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<VIPCardTypeModel>> response) {
                if(isDestroyed()) return;
                WaitingUtil.getInstance().diss();
                mVIPCardTypeList.clear();
                mVIPCardTypeList.addAll(response.Data);
                refreshViews();
            }

            @Override
            public void onFilure(String errMsg) {
                if(isDestroyed()) return;
                WaitingUtil.getInstance().diss();
                BamToast.show(errMsg);
                empty_data_view.onLoadFailed();
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                if(isDestroyed()) return;
                super.onError(msg, data);
                WaitingUtil.getInstance().diss();
                BamToast.show(msg.message);
                empty_data_view.onLoadFailed();
            }
        });
    }

    /**
     * Rebuilds everything from the fields: a new adapter makes the pager re-create its pages from
     * mVIPCardTypeList, the indicator is bound to the new count, and the selection returns to the
     * first card.
     */
    private void refreshViews(){
        refreshStoreViews();

        view_pager.setAdapter(new MyPagerAdapter());
        PagerIndicatorUtil.bindIndicator(view_pager, mVIPCardTypeList.size(), container_pager_cursor);

        mCurrentSelectedVIPCardIndex = 0;
        refreshVIPCardListViews();
    }

    private void refreshStoreViews(){
        // Before any store is known, shows the default image and blank text and hides the
        // distance.
        if(mCurrentStore == null) {
            iv_store_photo.setImageResource(R.mipmap.baby_default);
            tv_store_name.setText("");
            tv_store_address.setText("");
            container_store_distance.setVisibility(View.GONE);
            return;
        }
        iv_store_photo.loadNetworkImage(mCurrentStore.getImage().getPath());
        tv_store_name.setText(mCurrentStore.getStore_name());
        tv_store_address.setText(mCurrentStore.getAddress());
        // The distance row shows only when location succeeded; otherwise the stores were searched
        // from (0, 0).
        container_store_distance.setVisibility(mLocationSucceed ? View.VISIBLE : View.GONE);
        tv_store_distance.setText(mCurrentStore.getFormattedDistance());
    }

    /**
     * Card types of the current store, one pager page each; each type holds the cards listed below
     * the pager.
     */
    private List<VIPCardTypeModel> mVIPCardTypeList = new ArrayList<>();
    /**
     * Row holders kept by list position and reused across redraws, so only as many are inflated as
     * the longest card list shown so far.
     */
    private List<VIPCardItemViewHolder> mVIPCardItemViewHolders = new ArrayList<>();
    /**
     * Index of the highlighted card within the current page's type. It is reset to 0 on a page
     * change and on a full refresh, and checked against the list size before purchase.
     */
    private int mCurrentSelectedVIPCardIndex;

    /**
     * Redraws the card list for the pager's current page: clears the container and benefit text,
     * re-adds one holder per card and shows the rights of the card at
     * mCurrentSelectedVIPCardIndex. If that index is past the end of the list, no rights are
     * shown.
     */
    private void refreshVIPCardListViews(){
        container_card_list.removeAllViews();
        tv_vip_benefit.setText("");
        if(mVIPCardTypeList.size() == 0) return;
        VIPCardTypeModel model = mVIPCardTypeList.get(view_pager.getCurrentItem());
        for(int i = 0; i< model.getCardList().size(); i++){
            VIPCardItemViewHolder vh;
            if(i < mVIPCardItemViewHolders.size()){
                vh = mVIPCardItemViewHolders.get(i);
            } else {
                vh = new VIPCardItemViewHolder(container_card_list);
                mVIPCardItemViewHolders.add(vh);
            }
            // removeAllViews above detached every holder, so re-adding a reused holder's view does
            // not give it two parents.
            container_card_list.addView(vh.itemView);

            vh.onBind(i, model.getCardList().get(i));
            if(i== mCurrentSelectedVIPCardIndex){
                // Card rights arrive as HTML markup and are rendered as styled text.
                tv_vip_benefit.setText(Html.fromHtml(model.getCardList().get(i).getCardRights()));
            }
        }
    }

    /**
     * One row in the card list. Tapping it selects its position and redraws the whole list, which
     * re-binds every row with the new highlight.
     */
    private class VIPCardItemViewHolder implements View.OnClickListener{

        View itemView;
        HGRoundRectBgLinearLayout container_item;
        View view_margin_top;
        TextView tv_card_name;
        TextView tv_expire;
        TextView tv_price;
        TextView tv_is_buied;

        int position;
        VIPCardModel item;

        public VIPCardItemViewHolder(ViewGroup parent){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_card_of_list, parent, false);
            container_item = itemView.findViewById(R.id.container_item);
            view_margin_top = itemView.findViewById(R.id.view_margin_top);

            tv_card_name = itemView.findViewById(R.id.tv_card_name);
            tv_expire = itemView.findViewById(R.id.tv_expire);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_is_buied = itemView.findViewById(R.id.tv_is_buied);

            container_item.setOnClickListener(this);
        }

        private void onBind(int index, VIPCardModel item){
            position = index;
            this.item = item;

            // The spacer is hidden above the first row only.
            view_margin_top.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
            // The selected row gets the highlight fill and stroke; every other row gets the plain
            // colours.
            if(mCurrentSelectedVIPCardIndex == index){
                container_item.setSolidColorResourceId(R.color.color_f4eee7);
                container_item.setStrokeColorResourceId(R.color.color_bc9b64);
            } else {
                container_item.setSolidColorResourceId(R.color.white);
                container_item.setStrokeColorResourceId(R.color.bg_ddd);
            }

            tv_card_name.setText(item.getCardName());
            tv_expire.setText(String.format("有效期：%s", item.getCardExpire()));
            tv_is_buied.setVisibility(item.getIsBuyBoolean() ? View.VISIBLE : View.GONE);
            tv_price.setText(item.getCardPriceFormatted());
        }

        @Override
        public void onClick(View v) {
            mCurrentSelectedVIPCardIndex = position;
            refreshVIPCardListViews();
        }
    }

    /**
     * Pages are built from mVIPCardTypeList by position, and getCount reads the same list, so
     * refreshViews installs a new adapter whenever the list changes.
     */
    private class MyPagerAdapter extends SimplePagerAdapter{

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            MyPagerViewHolder vh;
            // A reused page view carries its holder in its tag, set in MyPagerViewHolder's
            // constructor.
            if(convertView == null){
                vh = new MyPagerViewHolder(container);
            } else {
                vh = (MyPagerViewHolder) convertView.getTag();
            }
            vh.onBind(mVIPCardTypeList.get(position));
            return vh.itemView;
        }

        @Override
        public int getCount() {
            return mVIPCardTypeList.size();
        }
    }

    private class MyPagerViewHolder{
        private View itemView;
        private HGNetworkImageView iv_image;

        public MyPagerViewHolder(ViewGroup container){
            itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vip_card, container, false);
            itemView.setTag(this);

            iv_image = itemView.findViewById(R.id.iv_image);
        }

        public void onBind(VIPCardTypeModel model){
            iv_image.loadNetworkImage(model.getImagePath());
        }
    }

    /**
     * Purchase needs a valid page and card: with no card types, page index 0 is already out of
     * range, so a toast is shown instead of opening payment. Payment is launched with request code
     * 8 and the store picker with 7, matching the cases in onActivityResult.
     */
    @OnClick({R.id.btn_purchase, R.id.btn_other_shop})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_purchase:
                int currentPagerIndex = view_pager.getCurrentItem();
                if(currentPagerIndex >= mVIPCardTypeList.size() || mCurrentSelectedVIPCardIndex >= mVIPCardTypeList.get(currentPagerIndex).getCardList().size()){
                    BamToast.show("请选择办卡类型");
                    return;
                }
                VIPCardModel vipCardModel = mVIPCardTypeList.get(currentPagerIndex).getCardList().get(mCurrentSelectedVIPCardIndex);
                VIPPaymentActivity.startActivity(this, mCurrentStore, vipCardModel, mLocationSucceed, 8);
                break;
            case R.id.btn_other_shop:
                // With no current store, no store list has loaded yet, so this button reruns the
                // load instead of opening the picker.
                if(mCurrentStore == null){
                    load();
                    return;
                }
                OtherShopActivityNew.startActivity(ct, mAllStore, mLocationSucceed, 7);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode){
            // Store picker result: the chosen store arrives under "bean". The old card types are
            // cleared and the screen redrawn before load3 fetches the new store's cards, so the
            // previous store's cards are not shown meanwhile.
            case 7:
                StoreModel model = ExtraUtil.getSerializableExtra(data, "bean");
                if(model == null)
                    return;
                mCurrentStore = model;

                mVIPCardTypeList.clear();
                refreshViews();

                if(mCurrentStore.getIsHasCardBoolean() == false){
                    BamToast.show("该店铺暂未开通此业务");
                }
                load3();
                break;
            // After a purchase, RESULT_OK is passed on to this screen's caller and the cards are
            // reloaded for the same store.
            case 8:
                setResult(RESULT_OK);
                load3();
                break;
        }

    }
}
