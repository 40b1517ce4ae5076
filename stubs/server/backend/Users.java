package backend;

import com.google.gson.JsonObject;

/**
 * The back-end stand-in's accounts: one row per user in the table "users", keyed by user_id, with
 * the fields named as the app's JSON reads them (phone, password, nikeName, sex, image{path},
 * resume, label, userType, identity: -1 until the profile is completed, integral, ...).
 */
public class Users {

    public static final String TABLE = "users";

    /** A new account of a phone, with no profile yet. */
    public static JsonObject create(State state, String phone, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("nikeName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("sex", 0);
        JsonObject image = new JsonObject();
        image.addProperty("path", "");
        user.add("image", image);
        user.addProperty("resume", "");
        user.addProperty("label", "");
        user.addProperty("userType", "appUser");
        user.addProperty("identity", -1);
        user.addProperty("integral", 0);
        return state.insert(TABLE, "user_id", user);
    }

    /** The user as login answers carry it (UserModel): no password, the sex under userdtl. */
    public static JsonObject model(JsonObject user) {
        JsonObject model = new JsonObject();
        for (String key : new String[]{"user_id", "phone", "nikeName", "image", "userType"}) {
            model.add(key, user.get(key));
        }
        JsonObject userdtl = new JsonObject();
        userdtl.add("sex", user.get("sex"));
        model.add("userdtl", userdtl);
        return model;
    }

    /** The user of an id the app sends, or a refusal. */
    public static JsonObject need(State state, Object userId) throws AppServer.Fail {
        JsonObject user = state.find(TABLE, "user_id", userId);
        if (user == null) {
            throw new AppServer.Fail("用户不存在");
        }
        return user;
    }
}
