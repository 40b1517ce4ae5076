package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The back-end stand-in's accounts: SMS codes, registration, login (password, SMS code, third-party
 * id), binding a third-party id to a phone, completing a new account with its babies, and changes
 * of password and phone.
 */
class AccountActions {

    /** SMS types: 1 login, 2 register, 3 forgotten password, 4 bind, 5 old phone, 6 new phone. */
    private static final int REGISTER = 2, BIND = 4, NEW_PHONE = 6;
    private static final long CODE_LIFE_MS = 5 * 60 * 1000;
    private static final Map<String, Long> sentAt = new HashMap<>();
    private static final Random random = new Random();

    static void register(AppServer server) {
        State state = server.state;
        // 发送验证码：按手机号和类型保存，并像手机一样在控制台显示
        server.on("SmsApi/SmsCodeSend", request -> {
            String phone = request.need("phone");
            int type = request.needInt("smsType");
            if (!phone.matches("1\\d{10}")) {
                throw new AppServer.Fail("手机号格式不正确");
            }
            boolean known = byPhone(state, phone) != null;
            if (known && (type == REGISTER || type == NEW_PHONE)) {
                throw new AppServer.Fail("该手机号已注册");
            }
            if (!known && (type == 1 || type == 3 || type == 5)) {
                throw new AppServer.Fail("该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            synchronized (state) {
                state.smsCodes.put(phone + "/" + type, code);
                sentAt.put(phone + "/" + type, System.currentTimeMillis());
            }
            System.out.println("[SMS " + phone + "] 您的验证码是 " + code + "，5分钟内有效");
            return new AppServer.Said("验证码已发送", null);
        });
        // 登录：1 密码，2 短信验证码，3 QQ，4 微信
        server.on("UserApi/LoginUser", request -> {
            int type = request.needInt("loginType");
            JsonObject user;
            if (type == 3 || type == 4) {
                String unionid = request.get("unionid");
                user = unionid == null || unionid.isEmpty() ? null : state.find(Users.TABLE, "unionid", unionid);
                if (user == null) {
                    user = state.find(Users.TABLE, "openId", request.need("OpenId"));
                }
                if (user == null) {
                    throw new AppServer.Fail(1001, "请绑定手机号", "");
                }
            } else {
                String phone = request.need("phone");
                user = needPhone(state, phone);
                if (type == 2) {
                    checkCode(state, phone, 1, request.need("code"));
                } else if (!request.need("password").equals(user.get("password").getAsString())) {
                    throw new AppServer.Fail("密码错误");
                }
            }
            return completed(user);
        });
        server.on("UserApi/RegisterUserForPhone", request -> {
            String phone = request.need("phone");
            String password = request.need("password");
            if (byPhone(state, phone) != null) {
                throw new AppServer.Fail("该手机号已注册");
            }
            checkCode(state, phone, REGISTER, request.need("code"));
            return Users.model(Users.create(state, phone, password));
        });
        server.on("UserApi/RetrievePassword", request -> {
            String phone = request.need("phone");
            JsonObject user = needPhone(state, phone);
            String password = request.need("password");
            checkCode(state, phone, 3, request.need("code"));
            user.addProperty("password", password);
            return null;
        });
        // 绑定第三方账号到手机号，手机号没有账号时新建
        server.on("UserApi/BindUser", request -> {
            String phone = request.need("phone");
            String openId = request.need("OpenId");
            checkCode(state, phone, BIND, request.need("code"));
            JsonObject user = byPhone(state, phone);
            if (user == null) {
                user = Users.create(state, phone, "");
            }
            user.addProperty("openId", openId);
            user.addProperty("unionid", request.get("unionid"));
            user.addProperty("loginType", request.getInt("loginType", 4));
            return completed(user);
        });
        // 完善资料：身份（0 妈妈，1 爸爸）和第一批宝宝
        server.on("BabyApi/CreateBaby", request -> {
            JsonObject user = Users.need(state, request.needInt("user_id"));
            JsonElement babys = request.json.getAsJsonObject().get("babys");
            if (babys == null || !babys.isJsonArray() || babys.getAsJsonArray().size() == 0) {
                throw new AppServer.Fail("请添加宝宝信息");
            }
            int identity = request.needInt("user_identity");
            for (JsonElement element : babys.getAsJsonArray()) {
                JsonObject sent = element.getAsJsonObject();
                JsonObject baby = new JsonObject();
                baby.add("user_id", user.get("user_id"));
                for (String key : new String[]{"nikename", "sex", "birthday", "height", "weight"}) {
                    baby.add(key, sent.get(key));
                }
                JsonArray images = sent.getAsJsonArray("imagePath");
                baby.addProperty("path", images == null || images.size() == 0 ? "" : images.get(0).getAsString());
                state.insert("babies", "baby_id", baby);
            }
            user.addProperty("identity", identity);
            user.addProperty("sex", identity);
            return new AppServer.Said("资料已完善", Users.model(user));
        });
        server.on("PersonalCenterApi/ChangePassword", request -> {
            // 密码只收请求体里的，不收 URL 里的
            if (!request.post) {
                throw new AppServer.Fail("请求方式错误");
            }
            JsonObject user = Users.need(state, request.needInt("userId"));
            if (!request.need("oldPassword").equals(user.get("password").getAsString())) {
                throw new AppServer.Fail("旧密码错误");
            }
            user.addProperty("password", request.need("newPassword"));
            return new AppServer.Said("密码修改成功", null);
        });
        // 更换手机号：先验证原手机号，再验证并换成新手机号
        Set<String> verifiedOld = new HashSet<>();
        server.on("PersonalCenterApi/ReplacePhoneOneCode", request -> {
            String phone = request.need("phone");
            needPhone(state, phone);
            checkCode(state, phone, 5, request.need("code"));
            synchronized (verifiedOld) {
                verifiedOld.add(phone);
            }
            return new AppServer.Said("验证成功", null);
        });
        server.on("PersonalCenterApi/ReplacePhoneNew", request -> {
            JsonObject user = Users.need(state, request.needInt("userId"));
            String oldPhone = request.need("oldPhone");
            String phone = request.need("phone");
            synchronized (verifiedOld) {
                if (!oldPhone.equals(user.get("phone").getAsString()) || !verifiedOld.contains(oldPhone)) {
                    throw new AppServer.Fail("请先验证原手机号");
                }
            }
            if (byPhone(state, phone) != null) {
                throw new AppServer.Fail("该手机号已注册");
            }
            checkCode(state, phone, NEW_PHONE, request.need("code"));
            synchronized (verifiedOld) {
                verifiedOld.remove(oldPhone);
            }
            user.addProperty("phone", phone);
            return new AppServer.Said("手机号更换成功", null);
        });
    }

    /** The login answer of a user, or 1002 with the user id while the profile is not completed. */
    private static JsonObject completed(JsonObject user) throws AppServer.Fail {
        if (user.get("identity").getAsInt() == -1) {
            throw new AppServer.Fail(1002, "请完善资料", user.get("user_id").getAsString());
        }
        return Users.model(user);
    }

    private static JsonObject byPhone(State state, String phone) {
        return state.find(Users.TABLE, "phone", phone);
    }

    private static JsonObject needPhone(State state, String phone) throws AppServer.Fail {
        JsonObject user = byPhone(state, phone);
        if (user == null) {
            throw new AppServer.Fail("该手机号未注册");
        }
        return user;
    }

    /** Checks an SMS code sent to the phone for the type within its life; a code serves once. */
    static void checkCode(State state, String phone, int type, String code) throws AppServer.Fail {
        String key = phone + "/" + type;
        synchronized (state) {
            Long sent = sentAt.get(key);
            if (!code.equals(state.smsCodes.get(key)) || sent == null || System.currentTimeMillis() - sent > CODE_LIFE_MS) {
                throw new AppServer.Fail("验证码错误或已过期");
            }
            state.smsCodes.remove(key);
        }
    }
}
