/*
 * Drives the store-activity booking screens and the appointment list under Robolectric against the
 * rows kept in server.state, each test logging in a new phone number first. bookFromActivityPage
 * builds the activity page from the server's own activity row, presses its web "book" call,
 * answers the location request and opens the booking screen the app started. pickTime opens the
 * calendar screen, taps a period and hands its result back to the booking screen. The tests check
 * shown texts, toasts and the appointment rows on the server, clearing server.answered before an
 * awaited action so that an answer recorded earlier for the same action does not end the wait.
 */
package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.ShadowAMapLocationClient;
import com.norritra.greenlightpi.fragment.ReserverListFragment;
import com.norritra.greenlightpi.model.StoreActivityModelsBean;
import com.norritra.greenlightpi.utils.Sp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import backend.AppServer;
import backend.StoreActions;

/**
 * Book a store activity (activity page, the booking screen, other stores by area, the
 * time picker) and manage my appointments (status tabs, the booking code, cancelling).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class StoreActivityTest extends Screens {

    /** The activity page's "book" button, as its web page calls it. */
    private ArticleReserveActivity bookFromActivityPage(int activityId) throws Exception {
        // The bean is parsed from the JSON that StoreActions.activity builds for this row and the
        // current user, so the page shows the server's values rather than hand-made ones.
        JsonObject row = server.state.find("storeActivities", "storeActivity_id", activityId);
        StoreActivityModelsBean bean = AppServer.GSON.fromJson(StoreActions.activity(server.state, row, Sp.getUserId()), StoreActivityModelsBean.class);
        ArticleInfoActivity info = Robolectric.buildActivity(ArticleInfoActivity.class,
                new Intent(app, ArticleInfoActivity.class).putExtra("bean", bean)).setup().get();
        // submitClick is called through the "AndroidWebView" bridge as the page's script would
        // call it. The screen then asks for a location, and locate answers it with a city and a
        // last argument of 0; the other-stores test shows that a nonzero last argument makes
        // locating fail. Only after that is the store fetched by id.
        callPage(info.webView, "submitClick");
        ShadowAMapLocationClient.locate(120.15, 30.27, "杭州市", 0);
        Backend.awaitAnswer("StoreApi/GetStoreByStoreId");
        // The booking screen is whatever the app started last, and open checks that its class
        // matches.
        return open(ArticleReserveActivity.class, next());
    }

    /** Picks the period of today's table in the time picker and hands it back. */
    private void pickTime(ArticleReserveActivity reserve, int period) {
        tap(reserve, R.id.tv_time);
        // The calendar intent is kept because the picker's result is later delivered against this
        // same intent.
        Intent calendarIntent = next();
        // Cleared before the calendar opens, so the await below waits for this screen's table
        // load.
        server.answered.clear();
        CalendarPickActivtiy calendar = open(CalendarPickActivtiy.class, calendarIntent);
        Backend.awaitAnswer("BrandApi/GetAppointmentTableForTime");
        // A last argument of 0 taps the row itself. In the first test, period 0 gives 09:00-10:00
        // and period 1 gives 10:30-11:30.
        tapInRow(calendar.findViewById(R.id.recyclerView), period, 0);
        tap(calendar, R.id.tv_bar_right);
        // The calendar's result code and intent are passed to the booking screen by hand through
        // receiveResult.
        shadowOf(reserve).receiveResult(calendarIntent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
    }

    @Test
    public void bookTwoSlotsThenSeeShowAndCancelThemInMyAppointments() throws Exception {
        logIn(server, "13916000001");
        ArticleReserveActivity reserve = bookFromActivityPage(1);
        assertEquals("绿灯湖滨店", ((TextView) reserve.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("亲子绘本共读会", ((TextView) reserve.findViewById(R.id.tv_type)).getText().toString());
        assertTrue(((TextView) reserve.findViewById(R.id.tv_distance)).getText().toString().endsWith("km"));

        tap(reserve, R.id.tv_submit);
        // With no time picked, submit is refused on the screen with a toast and no request is
        // awaited.
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());

        // Both periods are booked from the same booking screen, and each submit waits for its own
        // ActivityAppointment answer.
        for (int period = 0; period < 2; period++) {
            pickTime(reserve, period);
            assertTrue(((TextView) reserve.findViewById(R.id.tv_time)).getText().toString().endsWith(period == 0 ? "09:00-10:00" : "10:30-11:30"));
            server.answered.clear();
            tap(reserve, R.id.tv_submit);
            Backend.awaitAnswer("BrandApi/ActivityAppointment");
        }
        ReserveSuccessActivity success = open(ReserveSuccessActivity.class, next());
        // One more started intent is taken and dropped, so that the next call to next() reads the
        // screen the check button starts.
        next();
        tap(success, R.id.tv_check);
        server.answered.clear();
        MyReserveActivity mine = open(MyReserveActivity.class, next());
        Backend.awaitAnswer("PersonalCenterApi/GetPersonalAppointment");

        ViewPager pager = mine.findViewById(R.id.viewpager);
        MyPagerAdapter tabs = (MyPagerAdapter) pager.getAdapter();
        // There are six status tabs. Tab 0 lists every appointment, and tab 2 receives the two new
        // bookings through its "AppointmentsBean" argument.
        assertEquals(6, tabs.getCount());
        ReserverListFragment all = (ReserverListFragment) tabs.getItem(0);
        RecyclerView list = all.getView().findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, ((java.util.List<?>) tabs.getItem(2).getArguments().getSerializable("AppointmentsBean")).size());

        tapInRow(list, 0, R.id.lin_show_code);
        TextView code = ((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.tv_reserve_code);
        // The code dialog shows the prefix followed by exactly eight digits.
        assertTrue(code.getText().toString().matches("预约编号：\\d{8}"));

        // Cancelling row 1 only asks for confirmation. The request goes out on confirm, after
        // which the list shrinks to one row and exactly one of this user's appointments has the
        // status appointmentCancel.
        tapInRow(list, 1, R.id.tv_cancle);
        server.answered.clear();
        confirm();
        Backend.awaitAnswer("BrandApi/CancelAppointment");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, server.state.where("appointments", "status", "appointmentCancel").stream()
                .filter(a -> a.get("user_id").getAsInt() == Sp.getUserId()).count());
    }

    @Test
    public void aFullSlotAndADoubleBookingAreRefusedWithTheServersWords() throws Exception {
        logIn(server, "13916000002");
        ArticleReserveActivity reserve = bookFromActivityPage(2);
        pickTime(reserve, 0);
        tap(reserve, R.id.tv_submit);
        Backend.awaitAnswer("BrandApi/ActivityAppointment");
        server.answered.clear();
        // The same user submitting the same period again is refused with the server's own words.
        tap(reserve, R.id.tv_submit);
        Backend.awaitAnswer("BrandApi/ActivityAppointment");
        assertEquals("您已预约该时段", ShadowToast.getTextOfLatestToast());

        // Other users log in on the same booking screen and submit the same period. Only the toast
        // after the last submit is checked, and it carries the slot-full message.
        for (String phone : new String[]{"13916000003", "13916000004", "13916000006"}) {
            logIn(server, phone);
            server.answered.clear();
            tap(reserve, R.id.tv_submit);
            Backend.awaitAnswer("BrandApi/ActivityAppointment");
        }
        assertEquals("该时段已约满", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherStoresComeByLocationOrByTheAreaPicked() {
        logIn(server, "13916000005");
        OtherShopActivity other = Robolectric.buildActivity(OtherShopActivity.class,
                new Intent(app, OtherShopActivity.class).putExtra("otherdata", new java.util.ArrayList<>())).setup().get();
        // A nonzero last argument makes locating fail: the screen shows loca_faile but still loads
        // stores by location, five rows here.
        ShadowAMapLocationClient.locate(0, 0, null, 12);
        Backend.awaitAnswer("StoreApi/GetStoreListByLocation");
        TextView address = other.findViewById(R.id.tv_address);
        assertEquals(other.getString(R.string.loca_faile), address.getText().toString());
        RecyclerView stores = other.findViewById(R.id.lv_shop);
        assertEquals(5, stores.getAdapter().getItemCount());

        // Tapping the address loads all areas into a popup with province, city and area lists.
        // Picking the first province and then the first city leaves two areas in the area list.
        address.performClick();
        Backend.awaitAnswer("AreaApi/GetAllArea");
        PopupWindow popup = latestPopup();
        View root = popup.getContentView();
        pick(root.findViewById(R.id.list_province), 0);
        pick(root.findViewById(R.id.list_city), 0);
        ListView areas = root.findViewById(R.id.list_area);
        assertEquals(2, areas.getAdapter().getCount());
        server.answered.clear();
        // Picking an area loads that area's stores and puts the area's name in place of the
        // failure text.
        pick(areas, 0);
        Backend.awaitAnswer("StoreApi/GetStoreListByAreaId");
        assertEquals("西湖区", address.getText().toString());
        assertEquals(2, stores.getAdapter().getItemCount());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void pick(ListView list, int position) {
        // The row view is made by the adapter itself, so the click does not need the popup's list
        // to be laid out. The looper then runs whatever the item listener posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    @Test
    public void theCityListKeepsTheCityWhenLocatingFailed() {
        logIn(server, "13916000006");
        // The saved city comes first. After a failed location, tapping the locate cell keeps the
        // saved name and the screen stays open. After a refresh and a successful location, the
        // same tap stores the new city and finishes the screen.
        Sp.setAutoLocationName("上海市");
        server.answered.clear();
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class).setup().get();
        Backend.awaitAnswer("AreaApi/GetAllArea");
        ShadowAMapLocationClient.locate(0, 0, null, 12);
        RecyclerView rows = cities.findViewById(R.id.rv_city);
        tapInRow(rows, 0, R.id.tv_loca);
        assertEquals("上海市", Sp.getAutoLocationName());
        assertFalse(cities.isFinishing());

        tapInRow(rows, 0, R.id.tv_refersh);
        ShadowAMapLocationClient.locate(120.15, 30.27, "杭州市", 0);
        tapInRow(rows, 0, R.id.tv_loca);
        assertEquals("杭州市", Sp.getAutoLocationName());
        assertTrue(cities.isFinishing());
    }
}
