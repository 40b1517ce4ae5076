package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

/**
 * The back-end stand-in's profile area: the personal centre (profile, real-name check, feedback,
 * messages), the babies, and the family circle with its invitations.
 * Tables: "pushMessages" (system and business notices, seeded; read marks per user in the user's
 * "readPushMessages"), "userMessages" (per user), "feedback", "babies" (baby_id),
 * "families" (familyId; members [{userId, relationCode, relationRemark}]), "invitations" (guidCode).
 */
public class ProfileActions {

    static void register(AppServer server) {
        State state = server.state;
        // 个人中心：资料、关注数、未读消息数
        server.on("PersonalCenterApi/GetPersonalCenterUser", request ->
                profile(state, Users.need(state, request.need("userId")), request.getInt("currentUserId", 0)));
        // 修改资料：只改送来的那一项
        server.on("PersonalCenterApi/UpdatePersonal", request -> {
            JsonObject user = Users.need(state, request.need("userId"));
            if (request.get("nikename") != null) {
                user.addProperty("nikeName", request.get("nikename"));
            }
            if (request.get("resume") != null) {
                user.addProperty("resume", request.get("resume"));
            }
            if (request.get("sex") != null) {
                user.addProperty("sex", request.needInt("sex"));
            }
            if (request.get("imagePath") != null) {
                user.getAsJsonObject("image").addProperty("path", request.get("imagePath"));
            }
            return new AppServer.Said("修改成功", null);
        });
        // 实名认证：核对身份证号和照片，通过的进入人工审核
        server.on("PersonalCenterApi/AiIdcard", request -> {
            JsonObject user = Users.need(state, request.need("userId"));
            String remarks = !validIdNumber(request.need("idcardNo")) ? "身份证号码有误"
                    : !isImage(request.get("base64")) ? "身份证照片无法识别" : "";
            user.addProperty("authenticationStatus", remarks.isEmpty() ? "authenticating" : "authenticatFailure");
            user.addProperty("realName", request.need("name"));
            user.addProperty("idcardNo", request.need("idcardNo"));
            JsonObject result = new JsonObject();
            result.addProperty("authenticationStatus", user.get("authenticationStatus").getAsString());
            result.addProperty("remarks", remarks);
            return result;
        });
        // 意见反馈：保存内容和图片
        server.on("PersonalCenterApi/FeedbackMessage", request -> {
            Users.need(state, request.need("user_id"));
            JsonObject row = new JsonObject();
            row.addProperty("user_id", request.needInt("user_id"));
            row.addProperty("content", request.need("content"));
            JsonElement images = request.json.getAsJsonObject().get("imageList");
            row.add("imageList", images == null ? new JsonArray() : images);
            row.addProperty("ctime", now());
            state.insert("feedback", "feedback_id", row);
            return new AppServer.Said("反馈成功", null);
        });
        server.on("PersonalCenterApi/GetAllMessage", request -> allMessages(state, Users.need(state, request.need("userId"))));
        // 标记已读：type 1 用户消息，2 系统通知和商家活动
        server.on("PersonalCenterApi/UpdateMessageStatus", request -> {
            JsonObject user = Users.need(state, request.need("userId"));
            int type = request.needInt("type");
            JsonArray read = readPushMessages(user);
            for (JsonElement id : request.json.getAsJsonObject().getAsJsonArray("messId")) {
                if (type == 1) {
                    JsonObject message = state.find("userMessages", "userMessage_id", id.getAsInt());
                    if (message != null && message.get("user_id").getAsInt() == user.get("user_id").getAsInt()) {
                        message.addProperty("isRead", 1);
                    }
                } else if (!read.contains(id)) {
                    read.add(id.getAsInt());
                }
            }
            return "ok";
        });

        server.on("FatherStudyApi/GetBabyList", request -> {
            List<JsonObject> babies = new ArrayList<>();
            for (JsonObject baby : state.where("babies", "user_id", request.needInt("userId"))) {
                baby.addProperty("age", age(baby.get("birthday").getAsString()));
                babies.add(baby);
            }
            return babies;
        });
        // 新建（babyId 为 0）或修改宝宝
        server.on("PersonalCenterApi/AddOrEditBaby", request -> {
            Users.need(state, request.need("userId"));
            int babyId = request.getInt("babyId", 0);
            JsonObject baby = babyId == 0 ? new JsonObject() : state.find("babies", "baby_id", babyId);
            if (baby == null || (babyId != 0 && baby.get("user_id").getAsInt() != request.needInt("userId"))) {
                throw new AppServer.Fail("宝宝不存在");
            }
            if (age(request.need("birthday")) == null) {
                throw new AppServer.Fail("生日不能晚于今天");
            }
            baby.addProperty("nikename", request.need("nikename"));
            baby.addProperty("sex", request.needInt("sex"));
            baby.addProperty("birthday", request.need("birthday"));
            JsonArray images = request.json.getAsJsonObject().getAsJsonArray("imagePath");
            baby.addProperty("path", images != null && images.size() > 0 ? images.get(0).getAsString() : "");
            // 身高体重没送（为 0）时保留原值
            for (String key : new String[]{"height", "weight"}) {
                if (request.getInt(key, 0) > 0 || !baby.has(key)) {
                    baby.addProperty(key, Double.parseDouble(request.get(key) == null ? "0" : request.get(key)));
                }
            }
            baby.addProperty("userRole", request.getInt("userRole", 0));
            if (babyId == 0) {
                baby.addProperty("user_id", request.needInt("userId"));
                state.insert("babies", "baby_id", baby);
            }
            return new AppServer.Said(babyId == 0 ? "添加成功" : "修改成功", null);
        });
        server.on("PersonalCenterApi/DeleteBaby", request -> {
            JsonObject baby = state.find("babies", "baby_id", request.needInt("babyId"));
            if (baby == null) {
                throw new AppServer.Fail("宝宝不存在");
            }
            state.table("babies").remove(baby);
            return new AppServer.Said("删除成功", null);
        });

        // 家庭圈：用户所在的全部家庭；有宝宝的用户自己的家庭在第一次取时建立
        server.on("FamilyApi/GetFamilyMember", request -> {
            JsonObject user = Users.need(state, request.need("userId"));
            int userId = user.get("user_id").getAsInt();
            List<JsonObject> babies = state.where("babies", "user_id", userId);
            if (!babies.isEmpty() && state.find("families", "userId", userId) == null) {
                JsonObject family = new JsonObject();
                family.addProperty("userId", userId);
                family.add("members", new JsonArray());
                boolean mother = (babies.get(0).has("userRole") ? babies.get(0).get("userRole") : user.get("sex")).getAsInt() == 0;
                family.getAsJsonArray("members").add(member(userId, mother ? "mother" : "father", mother ? "妈妈" : "爸爸"));
                state.insert("families", "familyId", family);
            }
            List<JsonObject> families = new ArrayList<>();
            for (JsonObject family : state.where("families", null, null)) {
                if (memberOf(family, userId) != null) {
                    families.add(familyView(state, family));
                }
            }
            return families;
        });
        // 邀请家人：邀请码由客户端生成，被邀请人打开分享的页面后凭它加入
        server.on("FamilyApi/InviteFamilyMember", request -> {
            JsonObject family = needFamily(state, request);
            if (memberOf(family, request.needInt("userId")) == null) {
                throw new AppServer.Fail("你不在这个家庭中");
            }
            JsonObject invitation = new JsonObject();
            invitation.addProperty("guidCode", request.need("guidCode"));
            invitation.addProperty("familyId", family.get("familyId").getAsInt());
            invitation.addProperty("relationCode", request.need("relationCode"));
            invitation.addProperty("relationRemark", request.need("relationRemark"));
            invitation.addProperty("inviter", request.needInt("userId"));
            state.table("invitations").add(invitation);
            return new AppServer.Said("邀请已发出", null);
        });
        // 接受邀请（分享出去的邀请页调用）：guidCode 只能用一次
        server.on("FamilyApi/AcceptInvitation", request -> {
            JsonObject invitation = state.find("invitations", "guidCode", request.need("guidCode"));
            JsonObject user = Users.need(state, request.need("userId"));
            if (invitation == null || invitation.has("used")) {
                throw new AppServer.Fail("邀请已失效");
            }
            JsonObject family = state.find("families", "familyId", invitation.get("familyId").getAsInt());
            int userId = user.get("user_id").getAsInt();
            if (memberOf(family, userId) != null) {
                throw new AppServer.Fail("你已在这个家庭中");
            }
            invitation.addProperty("used", userId);
            String relation = invitation.get("relationRemark").getAsString();
            family.getAsJsonArray("members").add(member(userId, invitation.get("relationCode").getAsString(), relation));
            tell(state, family.get("userId").getAsInt(), "family", user.get("nikeName").getAsString(),
                    "以“" + relation + "”的身份加入了你的家庭", user.getAsJsonObject("image").get("path").getAsString());
            return new AppServer.Said("已加入家庭", null);
        });
        // 退出家庭，或创建者移除家人
        server.on("FamilyApi/QuitFamily", request -> {
            JsonObject family = needFamily(state, request);
            int userId = request.needInt("userId");
            boolean owner = family.get("userId").getAsInt() == userId;
            JsonArray quit = request.json.getAsJsonObject().getAsJsonArray("quitUserIds");
            for (JsonElement id : quit) {
                if (owner == (id.getAsInt() == userId)) {
                    throw new AppServer.Fail(owner ? "创建者不能退出自己的家庭" : "只有创建者可以移除家人");
                }
            }
            String familyName = familyView(state, family).get("familyName").getAsString();
            for (JsonElement id : quit) {
                JsonObject member = memberOf(family, id.getAsInt());
                if (member != null) {
                    family.getAsJsonArray("members").remove(member);
                    if (owner) {
                        tell(state, id.getAsInt(), "family", familyName, "你已被移出“" + familyName + "”的家庭组", "");
                    }
                }
            }
            return new AppServer.Said(owner ? "已移除" : "已退出", null);
        });
    }

    /** A message to a user: shown under 消息 in the message centre, unread until the user opens it. */
    public static JsonObject tell(State state, int userId, String category, String name, String title, String imagePath) {
        JsonObject message = new JsonObject();
        message.addProperty("user_id", userId);
        message.addProperty("category", category);
        message.addProperty("name", name);
        message.addProperty("title", title);
        message.addProperty("imagePath", imagePath);
        message.addProperty("ctime", now());
        message.addProperty("isRead", 0);
        return state.insert("userMessages", "userMessage_id", message);
    }

    /** A user's personal centre as the viewer sees it; follows are kept by SocialActions in "follows". */
    private static JsonObject profile(State state, JsonObject user, int viewer) {
        JsonObject profile = new JsonObject();
        int userId = user.get("user_id").getAsInt();
        profile.addProperty("userId", userId);
        profile.addProperty("fansCount", state.where("follows", "follow_id", userId).size());
        profile.addProperty("followsCount", state.where("follows", "user_id", userId).size());
        int isFollow = 0;
        for (JsonObject follow : state.where("follows", "user_id", viewer)) {
            isFollow |= follow.get("follow_id").getAsInt() == userId ? 1 : 0;
        }
        profile.addProperty("isFollow", isFollow);
        profile.addProperty("nikename", user.get("nikeName").getAsString());
        for (String key : new String[]{"resume", "label", "sex", "image"}) {
            profile.add(key, user.get(key));
        }
        profile.addProperty("authenticationStatus", user.has("authenticationStatus")
                ? user.get("authenticationStatus").getAsString() : "unauthenticated");
        // 其它模块记在用户上的计数，没有的为 0
        for (String key : new String[]{"trendsCount", "orderCount", "cardIntegral",
                "boxVoucher", "isActivation", "integral"}) {
            profile.addProperty(key, user.has(key) ? user.get(key).getAsInt() : 0);
        }
        int unread = 0;
        JsonObject all = allMessages(state, user);
        for (JsonElement message : all.getAsJsonArray("userMessageList")) {
            unread += message.getAsJsonObject().get("isRead").getAsInt() == 0 ? 1 : 0;
        }
        JsonArray read = readPushMessages(user);
        for (String list : new String[]{"sysMessageList", "businessMessageList"}) {
            for (JsonElement message : all.getAsJsonArray(list)) {
                unread += read.contains(message.getAsJsonObject().get("pushMessage_id")) ? 0 : 1;
            }
        }
        profile.addProperty("messageCount", unread);
        return profile;
    }

    /** The user's messages, newest first, and the system and business notices. */
    private static JsonObject allMessages(State state, JsonObject user) {
        JsonObject all = new JsonObject();
        JsonArray mine = new JsonArray();
        List<JsonObject> rows = state.where("userMessages", "user_id", user.get("user_id").getAsInt());
        for (int i = rows.size() - 1; i >= 0; i--) {
            mine.add(rows.get(i));
        }
        all.add("userMessageList", mine);
        all.add("sysMessageList", new JsonArray());
        all.add("businessMessageList", new JsonArray());
        for (JsonObject notice : state.where("pushMessages", null, null)) {
            all.getAsJsonArray(notice.get("kind").getAsString().equals("sys") ? "sysMessageList" : "businessMessageList").add(notice);
        }
        return all;
    }

    private static JsonArray readPushMessages(JsonObject user) {
        if (!user.has("readPushMessages")) {
            user.add("readPushMessages", new JsonArray());
        }
        return user.getAsJsonArray("readPushMessages");
    }

    private static JsonObject needFamily(State state, AppServer.Request request) throws AppServer.Fail {
        JsonObject family = state.find("families", "familyId", request.needInt("familyId"));
        if (family == null) {
            throw new AppServer.Fail("家庭不存在");
        }
        return family;
    }

    private static JsonObject member(int userId, String relationCode, String relationRemark) {
        JsonObject member = new JsonObject();
        member.addProperty("userId", userId);
        member.addProperty("relationCode", relationCode);
        member.addProperty("relationRemark", relationRemark);
        return member;
    }

    private static JsonObject memberOf(JsonObject family, int userId) {
        for (JsonElement member : family.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("userId").getAsInt() == userId) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    /** A family as the app reads it: named after its creator, members with their names and avatars. */
    private static JsonObject familyView(State state, JsonObject family) {
        JsonObject view = new JsonObject();
        view.addProperty("familyId", family.get("familyId").getAsInt());
        view.addProperty("userId", family.get("userId").getAsInt());
        view.addProperty("familyName", state.find(Users.TABLE, "user_id", family.get("userId").getAsInt()).get("nikeName").getAsString());
        JsonArray members = new JsonArray();
        for (JsonElement element : family.getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject().deepCopy();
            JsonObject user = state.find(Users.TABLE, "user_id", member.get("userId").getAsInt());
            member.addProperty("name", user.get("nikeName").getAsString());
            member.addProperty("imagePath", user.getAsJsonObject("image").get("path").getAsString());
            members.add(member);
        }
        view.add("familyMembers", members);
        return view;
    }

    /** "1岁2个月" from a birthday yyyy-MM-dd; null when it is not a date up to today. */
    private static String age(String birthday) {
        try {
            LocalDate born = LocalDate.parse(birthday);
            if (born.isAfter(LocalDate.now())) {
                return null;
            }
            Period p = Period.between(born, LocalDate.now());
            return p.getYears() > 0 ? p.getYears() + "岁" + p.getMonths() + "个月"
                    : p.getMonths() > 0 ? p.getMonths() + "个月" : p.getDays() + "天";
        } catch (java.time.format.DateTimeParseException e) {
            return null;
        }
    }

    /** An 18-digit resident ID number: region, a real birth date, and the ISO 7064 check digit. */
    static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            if (format.parse(id.substring(6, 14)).after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** Whether base64 holds a JPEG or PNG picture. */
    private static boolean isImage(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64 == null ? "" : base64);
            return bytes.length > 4 && ((bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8
                    || (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G');
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
