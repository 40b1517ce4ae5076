/*
 * Shows a vaccination schedule for one of the parent's babies as a list grouped by age in months.
 * The screen first loads the baby list (loadData1). It picks the baby saved in Sp if that baby is
 * still in the list, or else the first one. It then loads vaccine data for all babies (loadData2)
 * and keeps only the current baby's entries, flattened into mData. The avatar on the right of the
 * bar opens a picker that changes mCurrentBaby and reloads the vaccine data, while mFailedIndex
 * records which load failed so the empty view's reload button retries that one.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.dialog.BabyPickerPopupWindow;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BabyVaccineModelBean;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.VaccineListModel;
import com.norritra.greenlightpi.model.VaccineMonthListModel;
import com.norritra.greenlightpi.presenter.BabyPresenter;
import com.norritra.greenlightpi.presenter.VaccinePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.EmptyDataView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.view.HGNetworkImageView;

public class VaccineInoculateActivity extends BaseActivity {


    /**
     * Opens this screen from the given context with no extras; all data is loaded over the network
     * from initCreat.
     */
    public static void startActivity(Context from) {
        enterActivity(from, VaccineInoculateActivity.class);
    }

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.container_for_dim)
    View container_for_dim;
    /**
     * Babies returned by the first load; the picker is built from this list, and an empty list
     * stops the picker from opening.
     */
    private List<GetBabyInfoModel> mBabyList = new ArrayList<>();
    /**
     * Raw per-baby vaccine data from the second load, cleared and refilled on each success.
     */
    private List<BabyVaccineModelBean> mVaccinData = new ArrayList<>();
    private MyAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Baby whose schedule is shown; when it is null no vaccine rows are kept and the default
     * avatar is shown.
     */
    private GetBabyInfoModel mCurrentBaby;
    /**
     * Flattened vaccine rows backing the adapter; the view holder reads neighbours from this same
     * list by position, so it must stay in the adapter's order.
     */
    private List<VaccineListModel> mData = new ArrayList<>();
    @BindView(R.id.empty_data_view)
    EmptyDataView empty_data_view;
    private int mFailedIndex;//0:load baby list;1:load vaccine list
    @BindView(R.id.tv_next_day)
    TextView tv_next_day;
    /**
     * Avatar in the custom bar item; it is looked up in initBarRightItems rather than bound, so it
     * stays null until that method runs.
     */
    private HGNetworkImageView riv_person_center;

    @Override
    protected String setBarTitle() {
        return getString(R.string.vaccine_calendar);
    }

    @Override
    public void initCreat() {
        // Runs before loadData1 so riv_person_center exists by the time refreshViews sets the
        // avatar.
        initBarRightItems();
        empty_data_view.setListener(new EmptyDataView.Listener() {
            @Override
            public void onClickReload(EmptyDataView v) {
                // Retries only the load that last failed, so a failed vaccine load does not
                // refetch the baby list.
                if (mFailedIndex == 0) {
                    loadData1();
                } else {
                    loadData2();
                }
            }
        });
        recycler_view.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter = new MyAdapter(mData));
        loadData1();
    }

    private void initBarRightItems() {
        View view = addCustomBarRightItem(R.layout.bar_right_item_of_vaccine_calendar).findViewById(R.id.bar_right_item1);
        riv_person_center = (HGNetworkImageView) view.findViewById(R.id.riv_person_center);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBabyList.size() == 0) {
                    BamToast.show("没有可选宝宝");
                    return;
                }
                new BabyPickerPopupWindow(ct, mBabyList) {
                    @Override
                    protected void onBabyChanged(GetBabyInfoModel currentBaby) {
                        mCurrentBaby = currentBaby;
                        if (mCurrentBaby == null) {
                            riv_person_center.setImageResource(R.mipmap.baby_default);
                        } else {
                            riv_person_center.loadNetworkImage(mCurrentBaby.getPath());
                        }
                        // Vaccine data covers all babies, so changing baby refetches and refilters
                        // it; the baby list is not reloaded.
                        loadData2();
                    }
                }.showAsDropDown(in_action_bar,
                        container_for_dim);
            }
        });
    }

    private void loadData1() {
        empty_data_view.onStartLoad();
        WaitingUtil.getInstance().show(ct);
        // On success the waiting dialog is not dismissed here; loadData2 is called next and
        // dismisses it when the vaccine request ends.
        BabyPresenter.getBabyListByParentUserId(getUserIds(), new ChildResponseCallback<LzyResponse<List<GetBabyInfoModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<GetBabyInfoModel>> getResponse) {
                // With no babies there is no schedule to show, so the screen closes after a toast.
                if (getResponse.Data.size() == 0) {
                    BamToast.show("没有添加宝宝");
                    VaccineInoculateActivity.this.finish();
                } else {
                    mBabyList.clear();
                    mBabyList.addAll(getResponse.Data);
                    GetBabyInfoModel sCurrentBaby = Sp.getCurrentBaby();
                    // The saved baby is matched by id against the fresh list so mCurrentBaby
                    // refers to the fresh object. If it is no longer there the first baby is used:
                    // saved id 7 with list ids [3, 5] falls back to the baby with id 3.
                    if (sCurrentBaby != null) {
                        //查看sCurrentBaby in mBabyList
                        for (GetBabyInfoModel item : mBabyList) {
                            if (sCurrentBaby.getBaby_id() == item.getBaby_id()) {
                                mCurrentBaby = item;
                                break;
                            }
                        }
                        if (mCurrentBaby == null) {
                            mCurrentBaby = getResponse.Data.get(0);
                        }
                    } else {
                        mCurrentBaby = getResponse.Data.get(0);
                    }
                    loadData2();
                }
            }

            @Override
            public void onFilure(String result) {
                WaitingUtil.getInstance().diss();
                empty_data_view.onLoadFailed();
                BamToast.show(result);
                // Marks the baby list as the load that the reload button must retry.
                mFailedIndex = 0;
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                WaitingUtil.getInstance().diss();
                empty_data_view.onLoadFailed();
                BamToast.show(msgModel.message);
                mFailedIndex = 0;
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vaccine_inoculate;
    }

    private void loadData2() {
        empty_data_view.onStartLoad();
        WaitingUtil.getInstance().show(ct);
        VaccinePresenter.getVaccineForUser(getUserIds(), new ChildResponseCallback<LzyResponse<List<BabyVaccineModelBean>>>() {
            @Override
            public void onSucess(LzyResponse<List<BabyVaccineModelBean>> getResponse) {
                WaitingUtil.getInstance().diss();
                //默认显示0
                tv_next_day.setText(String.valueOf(0));
                mVaccinData.clear();
                mVaccinData.addAll(getResponse.Data);
                mData.clear();
                // Only entries for mCurrentBaby are copied. Each VaccineListModel gets a link to
                // its month group, and rows are appended group by group in response order, so rows
                // of one month stay adjacent: groups [0: A, B] and [2: C] give mData [A, B, C].
                for (BabyVaccineModelBean item : mVaccinData) {
                    if (mCurrentBaby != null && item.getBabyModel().getBaby_id() == mCurrentBaby.getBaby_id()) {
                        tv_next_day.setText(String.valueOf(item.getNextDay()));
                        for (VaccineMonthListModel item2 : item.getMonthVaccineModel()) {
                            for (VaccineListModel item3 : item2.getVaccineList()) {
                                item3.setVaccineMonthListModel(item2);
                                mData.add(item3);
                            }
                        }
                    }
                }
                refreshViews();
            }

            @Override
            public void onFilure(String result) {
                WaitingUtil.getInstance().diss();
                empty_data_view.onLoadFailed();
                BamToast.show(result);
                // Marks the vaccine list as the load that the reload button must retry.
                mFailedIndex = 1;
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                WaitingUtil.getInstance().diss();
                empty_data_view.onLoadFailed();
                BamToast.show(msgModel.message);
                mFailedIndex = 1;
            }
        });
    }

    private void refreshViews() {
        mAdapter.notifyDataSetChanged();
        // Jumps back to the top, since the rows may now belong to another baby.
        mLinearLayoutManager.scrollToPosition(0);

        if (mCurrentBaby == null) {
            riv_person_center.setImageResource(R.mipmap.baby_default);
        } else {
            riv_person_center.loadNetworkImage(mCurrentBaby.getPath());
        }
    }

    private class MyAdapter extends BaseRecyclerViewAdapter<VaccineListModel> {

        public MyAdapter(@NonNull List<VaccineListModel> data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<VaccineListModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<VaccineListModel> {

        View container_header = $(R.id.container_header);
        View container_of_comment = $(R.id.container_of_comment);
        View bottom_line = $(R.id.bottom_line);
        View bottom_line_bold = $(R.id.bottom_line_bold);
        TextView tv_month = (TextView) $(R.id.tv_month);
        TextView tv_time = (TextView) $(R.id.tv_time);
        TextView tv_name_and_no = (TextView) $(R.id.tv_name_and_no);
        TextView tv_effect = (TextView) $(R.id.tv_effect);
        TextView tv_comment = (TextView) $(R.id.tv_comment);

        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_vaccine_calendar);
        }

        @Override
        protected void refreshViews() {
            VaccineListModel preItem;
            VaccineListModel nextItem;
            // Neighbours in mData decide the decoration: a header only on the first row of a run
            // of equal months, a thin line between rows of one month, and a bold line after the
            // last row. For months [0, 0, 2], row 0 has a header and a thin line, row 1 no header
            // and a bold line, and row 2 a header and a bold line.
            if (position == 0) {
                preItem = null;
            } else {
                preItem = mData.get(position - 1);
            }
            if (position == mData.size() - 1) {
                nextItem = null;
            } else {
                nextItem = mData.get(position + 1);
            }
            boolean hasTopItem = preItem != null && preItem.getMonth() == item.getMonth();
            boolean hasNextItem = nextItem != null && nextItem.getMonth() == item.getMonth();
            container_header.setVisibility(hasTopItem ? View.GONE : View.VISIBLE);
            bottom_line.setVisibility(hasNextItem ? View.VISIBLE : View.GONE);
            bottom_line_bold.setVisibility(hasNextItem ? View.GONE : View.VISIBLE);
            tv_month.setText(monthToString(item.getMonth()));
            tv_time.setText(item.getTime());
            // Name and dose number are trimmed and joined with full-width parentheses.
            tv_name_and_no.setText(
                    String.format(Locale.getDefault(), "%s（%s）"
                            , item.getVaccineName().trim(), item.getTime_no().trim())
            );
            tv_effect.setText(item.getEffect());
            // A null comment becomes empty text, and the comment block is hidden when the comment
            // is null or empty.
            tv_comment.setText(item.getComment() != null ? item.getComment() : "");
            container_of_comment.setVisibility(TextUtils.isEmpty(item.getComment()) ? View.GONE : View.VISIBLE);
        }

        /**
         * Turns an age in months into a label. 0 has its own label, while 12 and above is split
         * into years and leftover months, with short forms for whole and half years. For example,
         * 18 gives year 1 with remainder 6 and uses the half-year form, 26 gives 2 years and 2
         * months, and 5 uses the months-only form.
         */
        private String monthToString(int month) {
            if (month == 0) {
                return "出生当天";
            }
            if (month >= 12) {
                int year = month / 12;
                int month2 = month % 12;
                if (month2 == 0) {
                    return String.format(Locale.getDefault(), "%s周岁", intToStr(year));
                }
                if (month2 == 6) {
                    return String.format(Locale.getDefault(), "%s岁半", intToStr(year));
                }
                return String.format(Locale.getDefault(), "%s岁%s个月", intToStr(year), intToStr(month2));
            }
            return String.format(Locale.getDefault(), "%s月龄", intToStr(month));
        }

        /**
         * Maps 1 to 12 onto the table in order, so 1 gives the first entry and 12 the last; larger
         * values wrap, so 13 gives the first entry again.
         */
        private String intToStr(int number) {
            String[] strs = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二",};
            return strs[(number - 1) % strs.length];
        }


    }

}
