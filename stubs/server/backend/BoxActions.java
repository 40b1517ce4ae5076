/*
 * Registers the box handlers on the server, each reading and changing rows of the shared State
 * tables "boxes", "families" and users. Handlers that take a boxId look the box up through box(),
 * which fails when no row has that id. family() gathers the user plus every member and creator of
 * each family row that includes the user, and both the box list and transfers check against that
 * set. A transfer sets the old owner's isActivation back to 0 once no box row names them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The back-end stand-in's learning boxes (BoxApi). The boxes it knows are seeded in
 * stubs/data/box.json, table "boxes": guid is the text of the box's QR code, userId its owner (0
 * until activated), voucher the gift voucher that its activation credits to the owner's
 * boxVoucher, then the parent's time window and play reminder, and the use logs the box reports.
 * Families are those of the family circle (ProfileActions): table "families", rows {familyId,
 * userId (the creator), members [{userId, relationCode, relationRemark}]}.
 */
class BoxActions {

    static final String TABLE = "boxes";

    static void register(AppServer server) {
        State state = server.state;
        // 激活盒子：为自己激活，或凭对方手机收到的验证码（类型10）为他人激活
        server.on("BoxApi/AppActivityBox", request -> {
            JsonObject owner = Users.need(state, request.need("userId"));
            JsonObject box = state.find(TABLE, "guid", request.need("guidStr"));
            if (box == null) {
                throw new AppServer.Fail("无效的盒子二维码");
            }
            if (box.get("userId").getAsInt() != 0) {
                throw new AppServer.Fail("该盒子已被激活");
            }
            if (request.get("smsCode") != null) {
                owner = state.find(Users.TABLE, "phone", request.need("phone"));
                if (owner == null) {
                    throw new AppServer.Fail("该手机号未注册");
                }
                AccountActions.checkCode(state, request.get("phone"), 10, request.get("smsCode"));
            }
            box.addProperty("userId", owner.get("user_id").getAsInt());
            owner.addProperty("isActivation", 1);
            int voucher = owner.has("boxVoucher") ? owner.get("boxVoucher").getAsInt() : 0;
            owner.addProperty("boxVoucher", voucher + box.get("voucher").getAsInt());
            return new AppServer.Said("激活成功", null);
        });
        // 本人及家人的盒子与使用记录
        server.on("BoxApi/GetUserBoxList", request -> {
            Set<Integer> family = family(state, request.needInt("userId"));
            List<JsonObject> boxes = new ArrayList<>();
            for (JsonObject box : state.where(TABLE, null, null)) {
                if (family.contains(box.get("userId").getAsInt())) {
                    boxes.add(pick(box, "boxId", "boxName", "userId", "useLogModels"));
                }
            }
            return boxes;
        });
        // 把盒子转给同一家庭的成员
        server.on("BoxApi/TransferBox", request -> {
            JsonObject box = box(state, request);
            int userId = request.needInt("userId");
            if (box.get("userId").getAsInt() != userId) {
                throw new AppServer.Fail("您没有该盒子的权限");
            }
            JsonObject target = Users.need(state, request.need("targetUserId"));
            int targetId = target.get("user_id").getAsInt();
            if (targetId == userId || !family(state, userId).contains(targetId)) {
                throw new AppServer.Fail("只能转移给家庭成员");
            }
            box.addProperty("userId", targetId);
            target.addProperty("isActivation", 1);
            Users.need(state, userId).addProperty("isActivation", state.find(TABLE, "userId", userId) == null ? 0 : 1);
            return null;
        });
        // 家长设置的可用时间段
        server.on("BoxApi/GetBoxUseTime", request -> pick(box(state, request), "startTime", "endTime", "isUse"));
        server.on("BoxApi/SetBoxUseTime", request -> {
            JsonObject box = box(state, request);
            String start = request.get("startTime");
            String end = request.get("endTime");
            if (!String.valueOf(start).matches("(\\d{2}:\\d{2})?") || !String.valueOf(end).matches("(\\d{2}:\\d{2})?")) {
                throw new AppServer.Fail("时间格式错误");
            }
            box.addProperty("startTime", start);
            box.addProperty("endTime", end);
            box.addProperty("isUse", request.needInt("isUse"));
            return null;
        });
        // 玩耍提醒（分钟）：默认或自定义
        server.on("BoxApi/GetBoxTimeRemind", request -> pick(box(state, request), "boxId", "defaultTime", "customTime", "isUseCustom"));
        server.on("BoxApi/SetBoxTimeRemind", request -> {
            JsonObject box = box(state, request);
            for (String key : new String[]{"defaultTime", "customTime"}) {
                if (request.get(key) != null) {
                    box.addProperty(key, request.needInt(key));
                }
            }
            box.addProperty("isUseCustom", request.needInt("isUseCustom"));
            return null;
        });
    }

    private static JsonObject box(State state, AppServer.Request request) throws AppServer.Fail {
        JsonObject box = state.find(TABLE, "boxId", request.needInt("boxId"));
        if (box == null) {
            throw new AppServer.Fail("盒子不存在");
        }
        return box;
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject item = new JsonObject();
        for (String key : keys) {
            item.add(key, row.get(key));
        }
        return item;
    }

    /** The user and everyone who shares a family with them. */
    static Set<Integer> family(State state, int userId) {
        Set<Integer> ids = new HashSet<>();
        ids.add(userId);
        for (JsonObject family : state.where("families", null, null)) {
            Set<Integer> members = new HashSet<>();
            members.add(family.get("userId").getAsInt());
            for (JsonElement member : family.getAsJsonArray("members")) {
                members.add(member.getAsJsonObject().get("userId").getAsInt());
            }
            if (members.contains(userId)) {
                ids.addAll(members);
            }
        }
        return ids;
    }
}
