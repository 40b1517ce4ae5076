package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * The stores' part of the back-end stand-in: areas and stores (StoreApi, AreaApi), store activities
 * and appointments (BrandApi, GetPersonalAppointment), and VIP cards (VipApi). Seed: stubs/data/
 * stores.json ("areas" tree, "stores", "storeActivities" with their "periods", "vipCardTypes").
 * Written: "appointments", "vipOrders", "userCards", "cardExpenses". Payment is a service that can't
 * be had: an order stays unpaid until {@link #markPaid} is called, which only a test does.
 */
public class StoreActions {

    private static final Random RANDOM = new Random();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    static void register(AppServer server) {
        State state = server.state;
        server.on("AreaApi/GetAllArea", request -> state.table("areas"));
        // 按定位取门店（由近到远）及地区列表
        server.on("StoreApi/GetStoreListByLocation", request -> {
            double lng = Double.parseDouble(request.need("longitude"));
            double lat = Double.parseDouble(request.need("latitude"));
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject store : state.where("stores", null, null)) {
                stores.add(store(store, lng, lat));
            }
            stores.sort(Comparator.comparingInt(s -> s.get("distance").getAsInt()));
            return storeArea(state, stores);
        });
        // 某地区（省、市或区）的门店
        server.on("StoreApi/GetStoreListByAreaId", request -> {
            List<Integer> areas = new ArrayList<>();
            JsonObject area = area(state.table("areas"), request.needInt("areaId"));
            if (area == null) {
                throw new AppServer.Fail("地区不存在");
            }
            collectAreas(area, areas);
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject store : state.where("stores", null, null)) {
                if (areas.contains(store.get("area_id").getAsInt())) {
                    stores.add(store(store, 0, 0));
                }
            }
            return storeArea(state, stores);
        });
        server.on("StoreApi/GetStoreByStoreId", request -> store(needStore(state, request.needInt("storeId")),
                Double.parseDouble(request.need("longitude")), Double.parseDouble(request.need("latitude"))));
        // 门店的活动
        server.on("BrandApi/GetStoreActivity", request -> {
            JsonArray activities = new JsonArray();
            for (JsonObject activity : state.where("storeActivities", "store_id", needStore(state, request.needInt("store_id")).get("store_id"))) {
                activities.add(activity(state, activity, request.getInt("user_id", 0)));
            }
            JsonObject group = new JsonObject();
            group.addProperty("typeName", "门店活动");
            group.add("storeActivityModels", activities);
            return List.of(group);
        });
        // 某几天各时段的剩余名额
        server.on("BrandApi/GetAppointmentTableForTime", request -> {
            JsonObject activity = needActivity(state, request.needInt("storeActivity_id"));
            List<JsonObject> days = new ArrayList<>();
            for (JsonElement ts : request.json.getAsJsonObject().getAsJsonArray("ts")) {
                LocalDate day = day(ts.getAsString());
                if (day.isBefore(LocalDate.now())) {
                    throw new AppServer.Fail("只能预约今天以后的日期");
                }
                JsonObject table = new JsonObject();
                table.add("appointmentPeriodModels", periods(state, activity, day));
                days.add(table);
            }
            return days;
        });
        // 预约活动的一个时段
        server.on("BrandApi/ActivityAppointment", request -> {
            int userId = Users.need(state, request.needInt("user_id")).get("user_id").getAsInt();
            JsonObject activity = needActivity(state, request.needInt("storeActivity_id"));
            LocalDate day = day(request.need("appointment_time"));
            if (day.isBefore(LocalDate.now())) {
                throw new AppServer.Fail("只能预约今天以后的日期");
            }
            int periodId = request.needInt("appointmentPeriod_id");
            JsonObject period = null;
            for (JsonElement p : periods(state, activity, day)) {
                if (p.getAsJsonObject().get("appointmentPeriod_id").getAsInt() == periodId) {
                    period = p.getAsJsonObject();
                }
            }
            if (period == null) {
                throw new AppServer.Fail("预约时段不存在");
            }
            for (JsonObject a : booked(state, periodId, day)) {
                if (a.get("user_id").getAsInt() == userId) {
                    throw new AppServer.Fail("您已预约该时段");
                }
            }
            if (period.get("numberPeople").getAsInt() <= 0) {
                throw new AppServer.Fail("该时段已约满");
            }
            JsonObject appointment = new JsonObject();
            String no;
            do {
                no = String.valueOf(10000000 + RANDOM.nextInt(90000000));
            } while (state.find("appointments", "appointment_no", no) != null);
            appointment.addProperty("appointment_no", no);
            appointment.addProperty("user_id", userId);
            appointment.addProperty("storeActivity_id", activity.get("storeActivity_id").getAsInt());
            appointment.addProperty("appointmentPeriod_id", periodId);
            appointment.addProperty("appointment_time", day.toString());
            appointment.addProperty("status", "appointmentSuccess");
            state.insert("appointments", "storeAppointment_id", appointment);
            return new AppServer.Said("预约成功", null);
        });
        server.on("BrandApi/CancelAppointment", request -> {
            JsonObject appointment = state.find("appointments", "appointment_no", request.need("appointment_no"));
            if (appointment == null || appointment.get("user_id").getAsInt() != request.needInt("user_id")) {
                throw new AppServer.Fail("预约不存在");
            }
            if (!"appointmentSuccess".equals(status(appointment))) {
                throw new AppServer.Fail("该预约无法取消");
            }
            appointment.addProperty("status", "appointmentCancel");
            return new AppServer.Said("取消成功", null);
        });
        // 我的预约，按状态分组
        server.on("PersonalCenterApi/GetPersonalAppointment", request -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject a : state.where("appointments", "user_id", Users.need(state, request.need("userId")).get("user_id"))) {
                JsonObject group = null;
                for (JsonObject g : groups) {
                    group = g.get("statusStr").getAsString().equals(status(a)) ? g : group;
                }
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("statusStr", status(a));
                    group.add("appointments", new JsonArray());
                    groups.add(group);
                }
                JsonObject activity = needActivity(state, a.get("storeActivity_id").getAsInt());
                JsonObject store = needStore(state, activity.get("store_id").getAsInt());
                JsonObject period = period(activity, a.get("appointmentPeriod_id").getAsInt());
                JsonObject item = new JsonObject();
                item.addProperty("appoinmentNo", a.get("appointment_no").getAsString());
                item.addProperty("appointmentTime", a.get("appointment_time").getAsString() + " "
                        + period.get("stime").getAsString() + "-" + period.get("etime").getAsString());
                item.addProperty("storeName", store.get("store_name").getAsString());
                item.addProperty("storeAddress", store.get("address").getAsString());
                item.addProperty("typeName", activity.get("title").getAsString());
                item.addProperty("statusStr", status(a));
                group.getAsJsonArray("appointments").add(item);
            }
            return groups;
        });
        // 门店可买的会员卡，按卡类型分组；卡号含门店号（门店号*100+卡型号）
        server.on("VipApi/GetVIPCardByStoreId", request -> {
            JsonObject store = needStore(state, request.needInt("storeId"));
            int userId = request.getInt("userId", 0);
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject type : state.where("vipCardTypes", null, null)) {
                if (!type.getAsJsonArray("stores").contains(store.get("store_id"))) {
                    continue;
                }
                JsonObject view = new JsonObject();
                view.addProperty("typeName", type.get("typeName").getAsString());
                view.addProperty("imagePath", type.get("imagePath").getAsString());
                JsonArray cards = new JsonArray();
                for (JsonElement c : type.getAsJsonArray("cardList")) {
                    JsonObject card = c.getAsJsonObject().deepCopy();
                    int cardId = store.get("store_id").getAsInt() * 100 + card.get("cardId").getAsInt();
                    card.addProperty("cardId", cardId);
                    card.addProperty("isBuy", userCard(state, userId, cardId) != null ? 1 : 0);
                    cards.add(card);
                }
                view.add("cardList", cards);
                types.add(view);
            }
            return types;
        });
        // 下单：订单未支付，卡在支付后才有
        server.on("VipApi/PlaceAnOrder", request -> {
            int userId = Users.need(state, request.need("userId")).get("user_id").getAsInt();
            int cardId = request.needInt("cardId");
            JsonObject card = card(state, cardId);
            if (Math.abs(card.get("cardPrice").getAsDouble() - Double.parseDouble(request.need("cardPrice"))) > 0.001) {
                throw new AppServer.Fail("价格有误");
            }
            int payType = request.needInt("payType");
            if (payType != 1 && payType != 2) {
                throw new AppServer.Fail("请选择支付方式");
            }
            JsonObject order = new JsonObject();
            String no = "V" + System.nanoTime();
            order.addProperty("order_no", no);
            order.addProperty("user_id", userId);
            order.addProperty("cardId", cardId);
            order.addProperty("price", card.get("cardPrice").getAsDouble());
            order.addProperty("payType", payType);
            order.addProperty("paid", false);
            state.table("vipOrders").add(order);
            JsonObject pay = new JsonObject();
            pay.addProperty("payType", payType);
            prepay(pay, payType, no, "&total_amount=" + card.get("cardPrice").getAsDouble());
            return pay;
        });
        server.on("VipApi/GetMyVIPCardList", request ->
                state.where("userCards", "user_id", Users.need(state, request.need("userId")).get("user_id")));
        // 会员卡的消费记录，分页
        server.on("VipApi/GetVIPCardConsumptionHistories", request -> {
            JsonObject userCard = state.find("userCards", "userCard_id", request.needInt("userCard_id"));
            if (userCard == null) {
                throw new AppServer.Fail("会员卡不存在");
            }
            List<JsonObject> expenses = state.where("cardExpenses", "userCard_id", userCard.get("userCard_id"));
            int size = request.getInt("pagesize", 10);
            int from = Math.min(expenses.size(), (request.getInt("pageindex", 1) - 1) * size);
            JsonObject history = new JsonObject();
            history.addProperty("dueTime", userCard.get("dueTime").getAsString());
            history.addProperty("number", userCard.get("number").getAsInt());
            history.addProperty("cardType", userCard.get("cardType").getAsInt());
            history.add("userExpenses", AppServer.GSON.toJsonTree(expenses.subList(from, Math.min(expenses.size(), from + size))));
            return history;
        });
    }

    /**
     * The payment service's answer, which only a test gives: marks the order paid and issues the
     * card, or lengthens the user's card of the same kind.
     */
    public static JsonObject markPaid(State state, String orderNo) throws AppServer.Fail {
        JsonObject order = state.find("vipOrders", "order_no", orderNo);
        if (order == null || order.get("paid").getAsBoolean()) {
            throw new AppServer.Fail("订单不存在或已支付");
        }
        order.addProperty("paid", true);
        int cardId = order.get("cardId").getAsInt();
        JsonObject card = card(state, cardId);
        JsonObject mine = userCard(state, order.get("user_id").getAsInt(), cardId);
        LocalDate today = LocalDate.now();
        if (mine != null) {
            LocalDate due = LocalDate.parse(mine.get("dueTime").getAsString());
            mine.addProperty("dueTime", (due.isBefore(today) ? today : due).plusDays(card.get("card_days").getAsInt()).toString());
            mine.addProperty("number", mine.get("number").getAsInt() + card.get("number").getAsInt());
            return mine;
        }
        JsonObject store = needStore(state, cardId / 100);
        mine = new JsonObject();
        mine.addProperty("user_id", order.get("user_id").getAsInt());
        mine.addProperty("cardId", cardId);
        mine.addProperty("cardName", card.get("cardName").getAsString());
        mine.addProperty("cardTypeName", card.get("typeName").getAsString());
        mine.addProperty("cardImagePath", card.get("imagePath").getAsString());
        mine.addProperty("statusName", "使用中");
        mine.addProperty("card_price", card.get("cardPrice").getAsDouble());
        mine.addProperty("card_days", card.get("card_days").getAsInt());
        mine.addProperty("card_expire", card.get("cardExpire").getAsString());
        mine.addProperty("card_rights", card.get("cardRights").getAsString());
        mine.addProperty("cardType", card.get("cardType").getAsInt());
        mine.addProperty("number", card.get("number").getAsInt());
        mine.addProperty("store_id", store.get("store_id").getAsInt());
        mine.addProperty("store_name", store.get("store_name").getAsString());
        mine.addProperty("store_address", store.get("address").getAsString());
        mine.addProperty("storeImagePath", store.getAsJsonObject("image").get("path").getAsString());
        mine.addProperty("buy_date", today.toString());
        mine.addProperty("activation_date", today.toString());
        mine.addProperty("dueTime", today.plusDays(card.get("card_days").getAsInt()).toString());
        mine.addProperty("card_number", orderNo.substring(1));
        return state.insert("userCards", "userCard_id", mine);
    }

    /** A use of a card at a store's till, which has no endpoint in the app: one time or one day off. */
    public static void useCard(State state, int userCardId, int storeId, String time) {
        JsonObject card = state.find("userCards", "userCard_id", userCardId);
        card.addProperty("number", card.get("number").getAsInt() - 1);
        JsonObject expense = new JsonObject();
        expense.addProperty("userCard_id", userCardId);
        expense.addProperty("storeName", state.find("stores", "store_id", storeId).get("store_name").getAsString());
        expense.addProperty("expensesTime", time);
        state.table("cardExpenses").add(expense);
    }

    /** A store activity as the app reads it, with today's periods and the user's booking status. */
    public static JsonObject activity(State state, JsonObject activity, int userId) throws AppServer.Fail {
        JsonObject view = activity.deepCopy();
        view.remove("periods");
        JsonObject today = new JsonObject();
        today.addProperty("day", LocalDate.now().toString());
        today.add("appointmentPeriodModels", periods(state, activity, LocalDate.now()));
        JsonArray days = new JsonArray();
        days.add(today);
        view.add("dayAppointmentPeriodModels", days);
        String status = "canAppointment";
        for (JsonObject a : state.where("appointments", "user_id", userId)) {
            if (a.get("storeActivity_id").equals(activity.get("storeActivity_id")) && "appointmentSuccess".equals(status(a))) {
                status = "appointmentSuccess";
            }
        }
        view.addProperty("activityAppointmentStatusEnum", status);
        view.add("storeAppointments", new JsonArray());
        return view;
    }

    /** A booking past its day without a visit is overdue. */
    private static String status(JsonObject appointment) {
        String status = appointment.get("status").getAsString();
        return "appointmentSuccess".equals(status) && LocalDate.parse(appointment.get("appointment_time").getAsString()).isBefore(LocalDate.now())
                ? "appointmentOverDue" : status;
    }

    private static LocalDate day(String text) throws AppServer.Fail {
        try {
            return LocalDate.parse(text.trim().split(" ")[0], DAY);
        } catch (RuntimeException e) {
            throw new AppServer.Fail("日期有误");
        }
    }

    private static JsonArray periods(State state, JsonObject activity, LocalDate day) {
        JsonArray periods = new JsonArray();
        for (JsonElement p : activity.getAsJsonArray("periods")) {
            JsonObject period = p.getAsJsonObject().deepCopy();
            int left = period.get("numberPeople").getAsInt() - booked(state, period.get("appointmentPeriod_id").getAsInt(), day).size();
            period.addProperty("numberPeople", left);
            period.addProperty("isCanAppointment", String.valueOf(left > 0));
            periods.add(period);
        }
        return periods;
    }

    private static JsonObject period(JsonObject activity, int periodId) {
        for (JsonElement p : activity.getAsJsonArray("periods")) {
            if (p.getAsJsonObject().get("appointmentPeriod_id").getAsInt() == periodId) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> booked(State state, int periodId, LocalDate day) {
        List<JsonObject> rows = state.where("appointments", "appointmentPeriod_id", periodId);
        rows.removeIf(a -> !a.get("appointment_time").getAsString().equals(day.toString()) || "appointmentCancel".equals(status(a)));
        return rows;
    }

    private static JsonObject needActivity(State state, int id) throws AppServer.Fail {
        JsonObject activity = state.find("storeActivities", "storeActivity_id", id);
        if (activity == null) {
            throw new AppServer.Fail("活动不存在");
        }
        return activity;
    }

    private static JsonObject needStore(State state, int id) throws AppServer.Fail {
        JsonObject store = state.find("stores", "store_id", id);
        if (store == null) {
            throw new AppServer.Fail("门店不存在");
        }
        return store;
    }

    /** A store with its distance in metres from lng, lat (0 when the place is unknown). */
    private static JsonObject store(JsonObject store, double lng, double lat) {
        JsonObject view = store.deepCopy();
        double dLat = Math.toRadians(store.get("latitude").getAsDouble() - lat);
        double dLng = Math.toRadians(store.get("longitude").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        view.addProperty("distance", lng == 0 && lat == 0 ? 0 : (int) (6371000 * Math.sqrt(dLat * dLat + dLng * dLng)));
        return view;
    }

    private static JsonObject storeArea(State state, List<JsonObject> stores) {
        JsonObject model = new JsonObject();
        model.add("areaList", state.table("areas"));
        model.add("storeListModel", AppServer.GSON.toJsonTree(stores));
        return model;
    }

    private static JsonObject area(JsonArray areas, int id) {
        for (JsonElement a : areas) {
            JsonObject area = a.getAsJsonObject();
            JsonObject found = area.get("area_id").getAsInt() == id ? area : area(area.getAsJsonArray("areas"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collectAreas(JsonObject area, List<Integer> ids) {
        ids.add(area.get("area_id").getAsInt());
        for (JsonElement a : area.getAsJsonArray("areas")) {
            collectAreas(a.getAsJsonObject(), ids);
        }
    }

    /** A card offered at a store, by its id (store id * 100 + the card kind), with its type's name and picture. */
    private static JsonObject card(State state, int cardId) throws AppServer.Fail {
        for (JsonObject type : state.where("vipCardTypes", null, null)) {
            for (JsonElement c : type.getAsJsonArray("cardList")) {
                JsonObject card = c.getAsJsonObject();
                if (card.get("cardId").getAsInt() == cardId % 100 && type.getAsJsonArray("stores").contains(new com.google.gson.JsonPrimitive(cardId / 100))) {
                    JsonObject found = card.deepCopy();
                    found.addProperty("typeName", type.get("typeName").getAsString());
                    found.addProperty("imagePath", type.get("imagePath").getAsString());
                    return found;
                }
            }
        }
        throw new AppServer.Fail("会员卡不存在");
    }

    private static JsonObject userCard(State state, int userId, int cardId) {
        for (JsonObject card : state.where("userCards", "user_id", userId)) {
            if (card.get("cardId").getAsInt() == cardId) {
                return card;
            }
        }
        return null;
    }

    /**
     * The payment part of an order's answer: WeChat's prepay fields for payType 1, else Alipay's
     * order string (out_trade_no and the given rest). Neither is signed: no payment succeeds here.
     */
    static void prepay(JsonObject answer, int payType, String no, String alipayRest) {
        if (payType == 1) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "YOUR_WECHAT_APP_ID");
            wx.addProperty("partnerid", "stand-in");
            wx.addProperty("prepayid", no);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", Long.toHexString(RANDOM.nextLong()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", "unsigned");
            answer.add("wxAddPay", wx);
        } else {
            JsonObject zfb = new JsonObject();
            zfb.addProperty("signStr", "out_trade_no=" + no + alipayRest);
            answer.add("zfbSigmStr", zfb);
        }
    }
}
