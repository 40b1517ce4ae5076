/*
 * Exercises buying and using a VIP card through VIPShopActivity, VIPPaymentActivity,
 * VIPCenterActivity and the consumption history, with the test server as backend and
 * ShadowAMapLocationClient placing the phone near the lake store. Placing an order records only an
 * unpaid order. The test then marks the order paid on the server and publishes a WeChat pay result
 * event; the payment screen answers with a toast and RESULT_OK, which the test hands back to the
 * shop. Uses of the card are written straight into server.state before the center and history
 * screens read them.
 */
package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.ShadowAMapLocationClient;
import com.norritra.greenlightpi.event.subevent.WeChatPayResultEvent;
import com.norritra.greenlightpi.utils.Sp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.StoreActions;

/**
 * VIP cards. The store nearest the user offers its card types; the order answers unpaid
 * and no card exists until the test, as the payment service, marks the order paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class VIPCardTest extends Screens {

    private VIPShopActivity openShopAtTheLake() {
        // The location fix is delivered after the screen is built, and then the card-list request
        // for the store it leads to is awaited.
        VIPShopActivity shop = Robolectric.buildActivity(VIPShopActivity.class).setup().get();
        ShadowAMapLocationClient.locate(120.16, 30.26, "杭州市", 0);
        Backend.awaitAnswer("VipApi/GetVIPCardByStoreId");
        return shop;
    }

    @Test
    public void buyACardWhichExistsOnlyOncePaidThenSeeItsUses() throws Exception {
        logIn(server, "13926000001");
        VIPShopActivity shop = openShopAtTheLake();
        assertEquals("绿灯湖滨店", ((TextView) shop.findViewById(R.id.tv_store_name)).getText().toString());
        // The store offers two card types, which appear as two pager pages and two rows in the
        // list below.
        assertEquals(2, ((ViewPager) shop.findViewById(R.id.view_pager)).getAdapter().getCount());
        ViewGroup cards = shop.findViewById(R.id.container_card_list);
        assertEquals(2, cards.getChildCount());
        // Selects the second card type, which the payment screen then names 二十次卡.
        cards.getChildAt(1).findViewById(R.id.container_item).performClick();
        tap(shop, R.id.btn_purchase);
        Intent payIntent = next();
        VIPPaymentActivity pay = open(VIPPaymentActivity.class, payIntent);
        assertEquals("二十次卡", ((TextView) pay.findViewById(R.id.tv_card_name)).getText().toString());
        server.answered.clear();
        tap(pay, R.id.btn_purchase);
        Backend.awaitAnswer("VipApi/PlaceAnOrder");
        // Placing the order creates no user card, and myCards confirms that no history button is
        // offered while the user holds none.
        assertTrue(server.state.where("userCards", "user_id", Sp.getUserId()).isEmpty());
        assertEquals(View.GONE, myCards().findViewById(R.id.btn_consumption_histories).getVisibility());

        JsonObject order = server.state.find("vipOrders", "user_id", Sp.getUserId());
        StoreActions.markPaid(server.state, order.get("order_no").getAsString());
        PayResp paid = new PayResp();
        // errCode 0 is the WeChat SDK's success code; the event is published as the SDK callback
        // would publish it, and idleMainLooper lets it be delivered.
        paid.errCode = 0;
        new WeChatPayResultEvent(paid).publish();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        server.answered.clear();
        // The result is handed to the shop by hand; the shop then reloads its card list, which now
        // marks the second card as bought.
        shadowOf(shop).receiveResult(payIntent, Activity.RESULT_OK, null);
        Backend.awaitAnswer("VipApi/GetVIPCardByStoreId");
        assertEquals(View.VISIBLE, cards.getChildAt(1).findViewById(R.id.tv_is_buied).getVisibility());

        int card = server.state.find("userCards", "user_id", Sp.getUserId()).get("userCard_id").getAsInt();
        // Two uses of the new card are written straight into server state, without going through
        // any screen.
        StoreActions.useCard(server.state, card, 1, "2019-06-01 10:00:00");
        StoreActions.useCard(server.state, card, 2, "2019-06-08 10:00:00");
        VIPCenterActivity center = myCards();
        // The user owns one card, so the center shows one page, for 绿灯湖滨店.
        assertEquals(1, ((ViewPager) center.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("绿灯湖滨店", ((TextView) center.findViewById(R.id.tv_store_name)).getText().toString());
        tap(center, R.id.btn_consumption_histories);
        server.answered.clear();
        VIPConsumptionHistoryActivity history = open(VIPConsumptionHistoryActivity.class, next());
        Backend.awaitAnswer("VipApi/GetVIPCardConsumptionHistories");
        assertEquals("18", ((TextView) history.findViewById(R.id.tv_expire_days)).getText().toString());
        // The history shows the count of the two uses inside full-width brackets.
        assertEquals("（2）", ((TextView) history.findViewById(R.id.tv_consumption_count)).getText().toString());
    }

    private VIPCenterActivity myCards() {
        // Cleared before the build so the wait matches this center's own card-list request.
        server.answered.clear();
        VIPCenterActivity center = Robolectric.buildActivity(VIPCenterActivity.class).setup().get();
        Backend.awaitAnswer("VipApi/GetMyVIPCardList");
        return center;
    }

    @Test
    public void aStoreWithoutCardsSaysSoAndOffersNothingToBuy() {
        logIn(server, "13926000002");
        VIPShopActivity shop = openShopAtTheLake();
        // btn_other_shop opens the store picker; its intent is kept so the picker's result can be
        // routed back to the shop.
        tap(shop, R.id.btn_other_shop);
        Intent pick = next();
        OtherShopActivityNew other = open(OtherShopActivityNew.class, pick);
        RecyclerView stores = other.findViewById(R.id.recycler_view);
        assertEquals(5, stores.getAdapter().getItemCount());
        // Picks the third of the five stores, one that has no VIP cards.
        tapInRow(stores, 2, R.id.container_item);
        server.answered.clear();
        shadowOf(shop).receiveResult(pick, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        // The shop reports that this store does not offer the service, still reloads its cards,
        // and shows the picked store's name in place of the lake store's.
        assertEquals("该店铺暂未开通此业务", ShadowToast.getTextOfLatestToast());
        Backend.awaitAnswer("VipApi/GetVIPCardByStoreId");
        assertEquals("绿灯滨江店", ((TextView) shop.findViewById(R.id.tv_store_name)).getText().toString());
        tap(shop, R.id.btn_purchase);
        // No card type is on offer, so none is selected and purchase is refused with a toast.
        assertEquals("请选择办卡类型", ShadowToast.getTextOfLatestToast());
    }
}
