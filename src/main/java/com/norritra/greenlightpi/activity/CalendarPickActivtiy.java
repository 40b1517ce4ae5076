/*
 * Lets the user pick a day on a calendar and then one of the appointment periods offered for that
 * day, and hands both back to the caller. initCreat records today as the lower bound, and each
 * accepted date selection in onDateSelected fills the date label and calls getTimes. getTimes
 * clears the previous choice, posts the day with the user id and an activity id, and fills a
 * three-column grid with the first period preselected; tapping a cell moves the single check mark.
 * The right bar button finishes with result code 2 and the chosen day, period text and period id,
 * while isClose tracks whether the calendar panel is collapsed so the date row can toggle it.
 */
package com.norritra.greenlightpi.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.TimerPickAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.AppointmentPeriodModelsBean;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetAppointmentTableForTime;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.SendTsModel;
import com.norritra.greenlightpi.utils.AnimatUtils;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.List;

public class CalendarPickActivtiy extends BaseActivity implements CalendarView.OnDateSelectedListener, CalendarView.OnMonthChangeListener {
    @BindView(R.id.lin_calendar)
    LinearLayout lin_calendar;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_year_month)
    TextView tv_year_month;
    @BindView(R.id.tv_date_select)
    TextView tv_date_select;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * True while the calendar panel is collapsed; set when a date is tapped and flipped by each
     * tap on the date row.
     */
    private boolean isClose;
    /**
     * Start and end time of the chosen period joined by a hyphen; null until a reply with periods
     * arrives.
     */
    private String selectTimer;
    /**
     * Period id of the chosen slot; 0 while no period is chosen.
     */
    private int selectTimeId;
    /**
     * Day sent in the last request as year, month and day joined by hyphens with no zero padding,
     * so month 3 and day 5 end the string with "-3-5".
     */
    private String selectTs;
    /**
     * Today's year, month and day, read once in initCreat. Together they are the lower bound for
     * selectable days, and a month of 0 turns the check off.
     */
    private int curDateYear;
    private int curDateMonth;
    private int curDateDay;
    private TimerPickAdapter adapter;
    /**
     * Periods of the current day; the item click handler changes isCheck on these same objects the
     * adapter shows, then asks it to redraw.
     */
    private List<AppointmentPeriodModelsBean> list;

    @Override
    public void initCreat() {
        setBarTitleRight("确定");
        isClose = false;
        tv_bar_right.setTextColor(ContextCompat.getColor(ct, R.color.main_color));
        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setSelectSingleMode();
        mCalendarView.scrollToCurrent();
        // Read after scrollToCurrent, so these are the year, month and day it moved to.
        curDateYear = mCalendarView.getSelectedCalendar().getYear();
        curDateMonth = mCalendarView.getSelectedCalendar().getMonth();
        curDateDay = mCalendarView.getSelectedCalendar().getDay();
    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // Compares the year first, then the month, then the day. An earlier year or month, or an
        // earlier day in the same month, is refused with a toast and no request is sent.
        if (curDateMonth != 0) {
            if (curDateYear > calendar.getYear() || (curDateYear == calendar.getYear() && curDateMonth > calendar.getMonth())) {
                BamToast.show("只能选择今天以后的日期");
                return;
            } else {
                // Worked case: with today in month 6 on day 10 of the same year, picking month 6
                // day 9 reaches this check and is refused, while month 7 day 1 passes because the
                // months differ.
                if (curDateYear == calendar.getYear() && curDateMonth == calendar.getMonth() && curDateDay > calendar.getDay()) {
                    BamToast.show("只能选择今天以后的日期");
                    return;
                }
            }
        }
        // Only a user tap collapses the panel; a selection made with isClick false still loads
        // periods but leaves the panel as it is.
        if (isClick) {
            isClose = true;
            AnimatUtils.closeAnim(lin_calendar);
        }
        // The label shows month, day and a weekday suffix that BaseUtil.reserveWeek builds from
        // the calendar's week value.
        tv_date_select.setText(calendar.getMonth() + "月" + calendar.getDay() + "日 星期" + BaseUtil.reserveWeek(calendar.getWeek()));
        getTimes(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
    }

    @Override
    public void onMonthChange(int year, int month) {
        tv_year_month.setText(year + "年" + month + "月");
    }

    @Override
    protected String setBarTitle() {
        return "选择预约时间";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_calendar_pick;
    }

    @OnClick({R.id.rel_date, R.id.tv_bar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_date:
                if (isClose) {
                    isClose = false;
                    AnimatUtils.openAnim(lin_calendar);
                } else {
                    isClose = true;
                    AnimatUtils.closeAnim(lin_calendar);
                }
                break;
            case R.id.tv_bar_right:
                Intent intent = new Intent();
                intent.putExtra("selectTs", selectTs);
                intent.putExtra("selectTimer", selectTimer);
                intent.putExtra("selectTimeId", selectTimeId);
                // If no period list arrived for the day, the result carries a null selectTimer and
                // a selectTimeId of 0, but selectTs still names the day.
                setResult(2, intent);
                finish();
                break;
        }
    }

    /**
     * Resets the choice and drops the grid's adapter before the request, so an empty or failed
     * reply leaves no period from the previous day selected.
     */
    private void getTimes(String ts) {
        this.selectTs = ts;
        selectTimer = null;
        selectTimeId = 0;
        recyclerView.setAdapter(null);
        WaitingUtil.getInstance().show(ct);
        List<String> tsList = new ArrayList<>();
        tsList.add(ts);
        SendTsModel model = new SendTsModel();
        model.setUser_id(getUserIds());
        model.setTs(tsList);
        // Needs the launching intent to carry a "bundle" extra holding an int "id"; without the
        // bundle, getBundleExtra returns null and this line throws.
        model.setStoreActivity_id(getIntent().getBundleExtra("bundle").getInt("id"));
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/BrandApi/GetAppointmentTableForTime"),
                BaseUtil.getJsonBody(model),
                new ChildResponseCallback<LzyResponse<List<GetAppointmentTableForTime>>>() {
                    @Override
                    public void onSucess(LzyResponse<List<GetAppointmentTableForTime>> response) {
                        WaitingUtil.getInstance().diss();
                        // If the reply is empty or the day has no periods, the grid stays empty
                        // and no period is chosen, while selectTs already holds the new day.
                        if (response.Data.size() > 0 && response.Data.get(0).getAppointmentPeriodModels().size() > 0) {
                            list = new ArrayList<>();
                            list.addAll(response.Data.get(0).getAppointmentPeriodModels());
                            //打开了默认选中第一个
                            list.get(0).isCheck = true;
                            selectTimeId = list.get(0).getAppointmentPeriod_id();
                            selectTimer = list.get(0).getStime() + "-" + list.get(0).getEtime();
                            adapter = new TimerPickAdapter(ct, list);
                            // Three periods per row.
                            recyclerView.setLayoutManager(new GridLayoutManager(ct, 3));
                            recyclerView.setAdapter(adapter);
                            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Clears every flag before setting the tapped one, so exactly
                                    // one period is checked and its id and time text replace the
                                    // earlier choice.
                                    for (AppointmentPeriodModelsBean bean : list) {
                                        bean.isCheck = false;
                                    }
                                    list.get(position).isCheck = true;
                                    selectTimeId = list.get(position).getAppointmentPeriod_id();
                                    selectTimer = list.get(position).getStime() + "-" + list.get(position).getEtime();
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(MsgModel msg, BaseDataModel data) {
                        super.onError(msg, data);
                        // Hides the waiting dialog here as well as on success, so an error does
                        // not leave it on screen.
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msg.message);
                    }

                    @Override
                    public void onFilure(String msg) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msg);
                    }
                });
    }
}
