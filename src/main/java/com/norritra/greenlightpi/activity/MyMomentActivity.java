/*
 * Shows the user's moments (pictures and videos) as a paged three-column grid, with a date header
 * before each run of same-day items, and lets the user pick either up to nine pictures or one
 * video to pass to the share screen. initCreat sets up the bar button, grid and reload listener,
 * then load() fetches pages from MomentPresenter, appends them to mData and calls filterData to
 * rebuild headers before telling the adapter the page is done. A response with code 1000 shows the
 * not-VIP container and calls loadStore, which locates the device and lists up to three nearby
 * stores. mFailedType records which request failed last, so the reload button retries the right
 * one. Selection state (mSelectMode, mSelectType, mSelectCount and each row's checked flag) is
 * shared by the bar button, the item view holders and the add-to button.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.recyclerview.ShopAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MomentModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.StoreAreaModel;
import com.norritra.greenlightpi.model.StoreModel;
import com.norritra.greenlightpi.presenter.MomentPresenter;
import com.norritra.greenlightpi.presenter.StorePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.LocationUtil;
import com.norritra.greenlightpi.utils.NumberUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.EmptyDataView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;
import org.hg.library.view.HGSquaredImageView;

public class MyMomentActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.btn_add_to)
    TextView btn_add_to;
    @BindView(R.id.empty_data_view)
    EmptyDataView empty_data_view;
    @BindView(R.id.container_not_vip)
    View container_not_vip;
    @BindView(R.id.recycler_view_shop)
    RecyclerView recycler_view_shop;
    @BindView(R.id.container_empty_moment)
    View container_empty_moment;

    /**
     * 0 when the moment list failed last, 1 when the store list did; the reload listener reads it
     * to choose load() or loadStore().
     */
    private int mFailedType = 0;

    /**
     * Row kinds returned by getViewType; header rows span all three grid columns, item rows one.
     */
    private final int DATA_TYPE_HEADER = 0;
    private final int DATA_TYPE_ITEM = 1;

    /**
     * While true, the check marks show and tapping an item toggles it instead of opening the
     * picture or video.
     */
    private boolean mSelectMode;
    /**
     * Locks the selection to one media kind once the first item is checked; the picture and video
     * branches set it back to NONE when the count drops to zero.
     */
    private int mSelectType;
    private final int SELECT_TYPE_NONE = 0;
    private final int SELECT_TYPE_PICTURE = 1;
    private final int SELECT_TYPE_VIDEO = 2;

    /**
     * Next page to request, starting at 1; it advances only after a successful page, so a failed
     * page is retried with the same index.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    /**
     * Header and item rows in display order; the adapter is built over this same list, so changes
     * show after a notify.
     */
    private List<MyData> mData = new ArrayList<>();
    private MyAdapter mAdapter;

    private int mSelectCount;

    /**
     * Full list from the last store load; only the first three are shown here, while the whole
     * list goes to the other-shop screen.
     */
    private ArrayList<StoreModel> mStoreModelList = new ArrayList<>();
    private boolean mLocationSucceed;

    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.US);

    public static void startActivity(Context context) {
        Intent i = new Intent(context, MyMomentActivity.class);
        context.startActivity(i);
    }

    @OnClick({R.id.btn_other_shop, R.id.btn_become_vip, R.id.btn_add_to})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_become_vip:
                VIPShopActivity.startActivity(ct, 9);
                break;
            case R.id.btn_add_to:
                // The add-to button does nothing until at least one item is checked.
                if (mSelectCount == 0) return;

                // Leaves select mode before opening the share screen, so the grid shows plain rows
                // on return; the checked flags stay set until select mode is entered again.
                mSelectMode = false;

                setBarTitleRight("选择");
                btn_add_to.setVisibility(View.GONE);
                tv_bar_title.setText("精彩瞬间");
                mAdapter.notifyDataSetChanged();

                // Collects checked rows in display order; header rows are never checked because
                // only MyViewHolder toggles the flag.
                List<MomentModel> momentModels = new ArrayList<>();
                for (MyData i : mData) {
                    if (i.checked) {
                        momentModels.add(i.item);
                    }
                }
                ShareMomentActivity.startActivity(ct, momentModels);
                break;
            case R.id.btn_other_shop:
                // Opens the full store list with the location flag from the last store load.
                OtherShopActivityNew.startActivity(ct, mStoreModelList, mLocationSucceed, -1);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_moment;
    }

    @Override
    protected String setBarTitle() {
        return "精彩瞬间";
    }

    @Override
    public void initCreat() {
        // Both state containers and the bar's select button stay hidden until the first page
        // decides which one to show.
        container_empty_moment.setVisibility(View.GONE);
        container_not_vip.setVisibility(View.GONE);
        btn_add_to.setVisibility(View.GONE);
        setBarTitleRight("选择");
        tv_bar_right.setVisibility(View.GONE);
        tv_bar_right.setTextColor(ContextCompat.getColor(ct, R.color.main_color));
        tv_bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning select mode on clears every checked flag and the count, so each session
                // starts with nothing selected.
                mSelectMode = !mSelectMode;

                if (mSelectMode) {
                    mSelectType = SELECT_TYPE_NONE;
                    mSelectCount = 0;
                    for (MyData i : mData) {
                        i.checked = false;
                    }

                    setBarTitleRight("取消");
                    btn_add_to.setVisibility(View.VISIBLE);
                    tv_bar_title.setText("选择图片和视频");
                }else {
                    setBarTitleRight("选择");
                    btn_add_to.setVisibility(View.GONE);
                    tv_bar_title.setText("精彩瞬间");
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Position mData.size() lies past the data rows and gets the full width; headers
                // take 3 columns and items 1, so a header always starts its own row.
                return (i == mData.size()) ? 3 :
                        (mData.get(i).dataType != DATA_TYPE_HEADER) ? 1 : 3;
            }
        });
        recycler_view.setLayoutManager(manager);
        // mAdapter has to exist before load() runs, because every load callback calls it.
        recycler_view.setAdapter(mAdapter = new MyAdapter(recycler_view, mData));

        recycler_view_shop.setLayoutManager(new LinearLayoutManager(this));

        empty_data_view.setListener(new EmptyDataView.Listener() {
            @Override
            public void onClickReload(EmptyDataView v) {
                if (mFailedType == 0) {
                    load();
                }else {
                    loadStore();
                }
            }
        });

        load();
    }

    private void load() {
        // On the first page, hides the state containers and the select button until the response
        // decides what to show.
        if (mPageIndex == 1) {
            container_empty_moment.setVisibility(View.GONE);
            container_not_vip.setVisibility(View.GONE);

            tv_bar_right.setVisibility(View.GONE);
        }

        empty_data_view.onStartLoad();
        MomentPresenter.getVIPMomentList(getUserIds(), mPageIndex, mPageSize, new ChildResponseCallback<LzyResponse<List<MomentModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<MomentModel>> response) {
                // The callback can arrive after the activity is destroyed; it returns early so no
                // views are touched.
                if (isDestroyed()) return;

                // Only a first-page response clears mData and chooses between the empty container
                // and the select button; later pages just append.
                if (mPageIndex == 1) {
                    mData.clear();

                    if (response.Data.size() == 0) {
                        container_empty_moment.setVisibility(View.VISIBLE);

                        tv_bar_right.setVisibility(View.GONE);
                    }else {
                        tv_bar_right.setVisibility(View.VISIBLE);
                    }
                }
                for (MomentModel i : response.Data) {
                    mData.add(new MyData(DATA_TYPE_ITEM, i));
                }
                // Headers are rebuilt over the whole list after appending, because a new page can
                // continue the last day of the previous one.
                filterData();
                mPageIndex ++;
                // A full page of 20 means more may exist; a shorter page, e.g. 7 items, ends
                // load-more.
                mAdapter.setLoadMoreCompleted(response.Data.size() == mPageSize, false);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel dataModel) {
                if (isDestroyed()) return;

                // Code 1000 shows the not-VIP prompt and nearby stores instead of the moment list.
                if (msgModel.code == 1000) {
                    container_not_vip.setVisibility(View.VISIBLE);

                    loadStore();
                }else {
                    // Any other error goes through onFilure for the toast and retry state.
                    onFilure(msgModel.message);
                }
            }

            @Override
            public void onFilure(String msg) {
                if (isDestroyed()) return;

                mFailedType = 0;
                mAdapter.setLoadMoreFailed();
                BamToast.show(msg);
                // Only a first-page failure replaces the screen with the failure view; later pages
                // rely on the adapter's load-more failure state.
                if (mPageIndex == 1) empty_data_view.onLoadFailed();
            }
        });
    }

    // Rebuilds the date headers: one header before each run of items from the same day
    private void filterData() {
        // First pass removes every header; i steps back so the row that shifted into slot i is
        // checked too.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).dataType == DATA_TYPE_HEADER) {
                mData.remove(i);
                i--;
            }
        }

        // Second pass inserts a header sharing the item it precedes, then skips past that item;
        // items dated A, A, B become H(A), A, A, H(B), B. Only neighbouring rows are compared, so
        // two same-day runs split by another day get two headers.
        for (int i = 0; i < mData.size(); i++) {
            MyData prev = (i == 0) ? null : mData.get(i - 1);
            if (prev == null || !DateTimeUtil.isSameDay(prev.item.getCtimeDate(), mData.get(i).item.getCtimeDate())) {
                mData.add(i, new MyData(DATA_TYPE_HEADER, mData.get(i).item));
                i++;
            }
        }
    }

    private void loadStore() {
        WaitingUtil.getInstance().show(ct);
        empty_data_view.onStartLoad();

        WaitingUtil.getInstance().show(this);
        // The location callback passes its coordinates to loadStore2, or 0,0 when no location
        // arrived.
        LocationUtil.startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (isDestroyed()) return;
                if (aMapLocation == null) {
                    mLocationSucceed = false;
                    loadStore2(0, 0);
                }else {
                    mLocationSucceed = true;
                    double longitude = aMapLocation.getLongitude();
                    double latitude = aMapLocation.getLatitude();
                    // A fix at exactly 0,0 counts as failed for display, but the coordinates are
                    // still sent.
                    if (longitude == 0 && latitude == 0) mLocationSucceed = false;
                    loadStore2(longitude, latitude);
                }
            }
        });
    }

    private void loadStore2(double longitude, double latitude) {
        StorePresenter.getStoreListByLocation(longitude, latitude, new SimpleResponseCallback<LzyResponse<StoreAreaModel>>() {
            @Override
            public void onSucess(LzyResponse<StoreAreaModel> response) {
                if (isDestroyed()) return;
                WaitingUtil.getInstance().diss();

                // Each success replaces the stored list rather than adding to it.
                mStoreModelList.clear();
                mStoreModelList.addAll(response.Data.getStoreListModel());

                List<StoreModel> temp = new ArrayList<>();
                // Shows at most three stores: 5 stores give the first 3, and 2 stores give both.
                for (int i = 0; i < mStoreModelList.size() && i < 3; i ++) {
                    temp.add(mStoreModelList.get(i));
                }
                recycler_view_shop.setAdapter(new ShopAdapter(temp, mLocationSucceed, null));
            }

            @Override
            public void onFilure(String msg) {
                if (isDestroyed()) return;
                WaitingUtil.getInstance().diss();
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);

                // Marks the store request as the last failure, so the reload button calls
                // loadStore().
                mFailedType = 1;
                empty_data_view.onLoadFailed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            // Code 9 is the same value passed to VIPShopActivity.startActivity by the become-VIP
            // button; a RESULT_OK with it runs load() again.
            case 9:
                load();
                break;
        }
    }

    /**
     * One grid row: a date header or a moment; a header carries the first moment of its day for
     * the date and store name, and checked is used only on moment rows.
     */
    private class MyData {
        private int dataType;
        private MomentModel item;
        private boolean checked;

        public MyData(int dataType, MomentModel item) {
            this.dataType = dataType;
            this.item = item;
        }
    }

    private class MyAdapter extends LoadMoreRecyclerViewAdapter<MyData> {
        public MyAdapter(RecyclerView recyclerView, @NonNull List<MyData> data) {
            super(recyclerView, data, true);

            // Item ids come from moment ids, so rows keep their identity across
            // notifyDataSetChanged.
            setHasStableIds(true);
        }

        @Override
        public long getItemId(int position) {
            // Positions beyond the data rows fall back to the base adapter's id.
            if (position < mData.size()) {
                MyData item = mData.get(position);
                return (item != null) ? item.item.getMoment_id() : super.getItemId(position);
            }

            return super.getItemId(position);
        }

        @Override
        public int getViewType(int position) {
            return getItem(position).dataType;
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<MyData> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case DATA_TYPE_HEADER:
                    return new MyHeaderViewHolder(parent);
                case DATA_TYPE_ITEM:
                    return new MyViewHolder(parent);
            }
            // Any view type other than the two row kinds throws.
            throw getWrongFlagException(viewType);
        }

        @Override
        public void onLoadMore() {
            // Loads the next page using the current mPageIndex.
            load();
        }
    }

    private class MyHeaderViewHolder extends BaseRecyclerViewViewHolder<MyData> {
        TextView tv_date = (TextView) $(R.id.tv_date);
        TextView tv_address = (TextView) $(R.id.tv_address);

        public MyHeaderViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_splendid_moment_header);
        }

        @Override
        protected void refreshViews() {
            // Formats the day with mFormat and shows the store name of the day's first moment.
            tv_date.setText(DateTimeUtil.formatDate(item.item.getCtimeDate(), mFormat));
            tv_address.setText(item.item.getStoreName());
        }
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<MyData> implements View.OnClickListener {
        HGSquaredImageView iv_image = (HGSquaredImageView) $(R.id.iv_image);
        ImageView iv_checked = (ImageView) $(R.id.iv_checked);
        TextView tv_like_num = (TextView) $(R.id.tv_like_num);
        View container_video_duration = $(R.id.container_video_duration);
        TextView tv_video_duration = (TextView) $(R.id.tv_video_duration);

        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_my_moment);

            iv_image.setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            // Videos also show a duration overlay; both kinds load the same thumbnail path.
            if (item.item.isVideoFileType()) {
                container_video_duration.setVisibility(View.VISIBLE);

                iv_image.loadNetworkImage(item.item.getMyMomentThumbPath());
                tv_video_duration.setText(DateTimeUtil.secondsToMSStr(item.item.getDuration()));
            } else {
                container_video_duration.setVisibility(View.GONE);

                iv_image.loadNetworkImage(item.item.getMyMomentThumbPath());
            }

            iv_checked.setImageResource(item.checked ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
            // The check mark shows only in select mode and shows the row's checked state.
            iv_checked.setVisibility(mSelectMode ? View.VISIBLE : View.GONE);

            tv_like_num.setText(NumberUtil.formatLikeNum(item.item.getLikeCount()));
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_image) {
                if (mSelectMode) {
                    // The first pick, or the first after the count falls back to zero, fixes the
                    // media kind; an item that is neither kind is toggled without setting one.
                    if (mSelectType == SELECT_TYPE_NONE) {
                        item.checked = !item.checked;
                        if (item.checked) mSelectCount++;
                        else mSelectCount--;

                        if (item.item.isVideoFileType()) mSelectType = SELECT_TYPE_VIDEO;
                        else if (item.item.isPictureFileType()) mSelectType = SELECT_TYPE_PICTURE;
                    }else if (mSelectType == SELECT_TYPE_PICTURE) {
                        if (item.item.isVideoFileType()) {
                            BamToast.show("视频和图片不能混选");
                            return;
                        }else {
                            // Pictures are capped at nine: a tenth unchecked picture is refused,
                            // but a checked one can always be unchecked.
                            if (mSelectCount >= 9 && !item.checked) {
                                BamToast.show("一次最多选择9张图片");
                                return;
                            }
                            item.checked = !item.checked;
                            if (item.checked) mSelectCount++;
                            else mSelectCount--;

                            if (mSelectCount == 0) mSelectType = SELECT_TYPE_NONE;
                        }
                    }else if (mSelectType == SELECT_TYPE_VIDEO) {
                        if (item.item.isPictureFileType()) {
                            BamToast.show("视频和图片不能混选");
                            return;
                        }else {
                            // Only one video can be checked; another unchecked video is refused.
                            if (mSelectCount >= 1 && !item.checked) {
                                BamToast.show("一次最多只能选择1条视频");
                                return;
                            }
                            item.checked = !item.checked;
                            if (item.checked) mSelectCount++;
                            else mSelectCount--;

                            if (mSelectCount == 0) mSelectType = SELECT_TYPE_NONE;
                        }
                    }
                    // Only this row is redrawn, because a tap changes no other row.
                    refreshViews();
                    // The add-to colour and the title follow the count: grey with the prompt at
                    // zero, otherwise the count with "videos" or "pictures".
                    if (mSelectCount == 0) {
                        btn_add_to.setBackgroundResource(R.color.gray_d1d1d1);
                        tv_bar_title.setText("选择图片和视频");
                    }else if (mSelectType == SELECT_TYPE_VIDEO) {
                        btn_add_to.setBackgroundResource(R.color.main_color);
                        tv_bar_title.setText(String.format(Locale.US, "已选择 %d 条视频", mSelectCount));
                    }else if (mSelectType == SELECT_TYPE_PICTURE) {
                        btn_add_to.setBackgroundResource(R.color.main_color);
                        tv_bar_title.setText(String.format(Locale.US, "已选择 %d 张图片", mSelectCount));
                    }
                }else {
                    // Outside select mode, a tap opens the picture in the gallery or plays the
                    // video file.
                    if (item.item.isPictureFileType())
                        GalleryActivity.startActivity(ct, item.item.getCoverPath(), iv_image);
                    else if (item.item.isVideoFileType())
                        VideoPlayerActivity.startActivity(ct, item.item.getFile().getPath());
                }
            }
        }
    }
}
