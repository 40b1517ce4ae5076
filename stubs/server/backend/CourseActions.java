/*
 * Registers the course handlers, which share the State tables named by the constants and end in
 * view(). view() copies a course and adds the caller's purchase, collect and rating marks and each
 * chapter's progress, where often divided by duration is capped at 1. It then rewrites every bare
 * "path" value to a URL from served(), which generates each file once and caches its URL in
 * SERVED. Purchase status counts only orders whose paid flag is true, and markPaid is the only
 * shown code that sets that flag on a paid course. A watch record on such a course fails until its
 * order is paid. Each new rating recomputes the course score as the rounded mean, so scores of 4
 * and 5 give 5.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The back-end stand-in's parenting courses (好家长): the catalogue seeded from
 * stubs/data/courses.json, and per user the orders (course_orders), "want to learn" marks
 * (course_collects), watch records (course_watch) and ratings (course_comments). Course images and
 * chapter media are tiny files generated on first use (a solid-colour PNG, a short silent WAV) and
 * served under /files/. Orders paid through WeChat Pay or Alipay stay unpaid here: only a test's
 * own call of {@link #markPaid} marks one paid.
 */
public class CourseActions {

    static final String COURSES = "courses";
    static final String ORDERS = "course_orders";
    static final String COLLECTS = "course_collects";
    static final String WATCH = "course_watch";
    static final String COMMENTS = "course_comments";

    /** Generated files by seed name, each as the URL it is served at. */
    private static final Map<String, String> SERVED = new ConcurrentHashMap<>();

    static void register(AppServer server) {
        State state = server.state;
        // 课程列表：按模块、类型、分类、热门筛选，分页
        server.on("FamilyCoachApi/GetCourses", request -> {
            int module = request.getInt("fcModuleType", 0);
            int type = request.getInt("contentTypeEnum", 0);
            int classify = request.getInt("classify_id", 0);
            boolean hot = request.getInt("is_hot", 0) > 0;
            boolean concentration = request.getInt("is_concentration", 0) == 1;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : state.where(COURSES, null, null)) {
                if ((module == 0 || module == c.get("fcModuleType").getAsInt())
                        && (type != 3 || c.get("coursesType").getAsInt() == 3)
                        && (classify <= 0 || classify == c.get("classify_id").getAsInt())
                        && (!hot || c.get("is_hot").getAsInt() == 1)
                        && (!concentration || c.get("is_concentration").getAsInt() == 1)) {
                    rows.add(c);
                }
            }
            return list(server, page(rows, request), request.getInt("currentId", 0));
        });
        // 课程详情（含章节、购买/想学/评价状态与学习进度）
        server.on("FamilyCoachApi/GetCoursesForId", request ->
                view(server, course(state, request.needInt("coursesId")), request.getInt("userId", 0)));
        // 想学 / 取消想学
        server.on("FamilyCoachApi/CollectCourses", request -> {
            int[] key = userAndCourse(state, request);
            if (collect(state, key[0], key[1]) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", key[0]);
                row.addProperty("courses_id", key[1]);
                row.addProperty("time", System.nanoTime());
                state.insert(COLLECTS, "collect_id", row);
            }
            return new AppServer.Said("已加入想学", null);
        });
        server.on("FamilyCoachApi/CancelCollectCourses", request -> {
            int[] key = userAndCourse(state, request);
            state.table(COLLECTS).remove(collect(state, key[0], key[1]));
            return new AppServer.Said("已取消想学", null);
        });
        server.on("FamilyCoachApi/CancelCollectCoursess", request -> {
            removeAll(state, COLLECTS, request);
            return "删除成功";
        });
        server.on("FamilyCoachApi/GetMyCollectList", request -> {
            int user = Users.need(state, request.need("userId")).get("user_id").getAsInt();
            return list(server, page(latestCourses(state, COLLECTS, user), request), user);
        });
        // 学习记录：章节播放到的秒数
        server.on("FamilyCoachApi/AddFcWatchRecord", request -> {
            int[] key = userAndCourse(state, request);
            JsonObject course = course(state, key[1]);
            JsonObject chapter = chapter(course, request.needInt("coursesDetailId"));
            if (locked(state, course, key[0])) {
                throw new AppServer.Fail("请先购买该课程");
            }
            JsonObject row = null;
            for (JsonObject r : state.where(WATCH, "user_id", key[0])) {
                if (r.get("coursesDetail_id").getAsInt() == chapter.get("coursesDetail_id").getAsInt()) {
                    row = r;
                }
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user_id", key[0]);
                row.addProperty("courses_id", key[1]);
                row.addProperty("coursesDetail_id", chapter.get("coursesDetail_id").getAsInt());
                row.addProperty("often", 0);
                state.insert(WATCH, "watch_id", row);
            }
            row.addProperty("often", Math.max(row.get("often").getAsInt(), request.needInt("often")));
            row.addProperty("time", System.nanoTime());
            return "记录成功";
        });
        server.on("FamilyCoachApi/GetWatchRecordList", request -> {
            int user = Users.need(state, request.need("userId")).get("user_id").getAsInt();
            return list(server, page(latestCourses(state, WATCH, user), request), user);
        });
        server.on("FamilyCoachApi/DeleteWatchRecord", request -> {
            removeAll(state, WATCH, request);
            return "删除成功";
        });
        // 评价：每人每课一次，课程评分取平均
        server.on("FamilyCoachApi/GiveComment", request -> {
            int[] key = userAndCourse(state, request);
            int score = request.needInt("score");
            if (score < 1 || score > 5) {
                throw new AppServer.Fail("评分须为1到5星");
            }
            if (comment(state, key[0], key[1]) != null) {
                throw new AppServer.Fail("您已评价过该课程");
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", key[0]);
            row.addProperty("courses_id", key[1]);
            row.addProperty("score", score);
            row.addProperty("commentStr", request.need("commentStr"));
            state.insert(COMMENTS, "comment_id", row);
            int sum = 0;
            List<JsonObject> all = state.where(COMMENTS, "courses_id", key[1]);
            for (JsonObject c : all) {
                sum += c.get("score").getAsInt();
            }
            course(state, key[1]).addProperty("score", Math.round((float) sum / all.size()));
            return new AppServer.Said("评价成功", null);
        });
        // 下单：免费课订阅即购得；付费课下单待付，微信/支付宝的结果在此永不到达
        server.on("FamilyCoachApi/PlaceAnOrder", request -> {
            JsonObject user = Users.need(state, request.need("user_id"));
            int userId = user.get("user_id").getAsInt();
            JsonObject course = course(state, request.needInt("courses_id"));
            int courseId = course.get("courses_id").getAsInt();
            if (order(state, userId, courseId) != null) {
                throw new AppServer.Fail("您已购买该课程");
            }
            int pay = request.needInt("payTypeEnum");
            boolean free = "free".equals(course.get("consumptionType").getAsString());
            if (!free && pay != 1 && pay != 2) {
                throw new AppServer.Fail("该课程需付费购买");
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("courses_id", courseId);
            row.addProperty("payTypeEnum", pay);
            row.addProperty("price", free ? "0" : course.get("price").getAsString());
            row.addProperty("paid", free);
            row.addProperty("time", System.nanoTime());
            int orderId = state.insert(ORDERS, "order_id", row).get("order_id").getAsInt();
            JsonObject result = new JsonObject();
            result.addProperty("payType", pay);
            if (free) {
                return new AppServer.Said("订阅成功", result);
            }
            String no = "GL" + System.currentTimeMillis() + orderId;
            StoreActions.prepay(result, pay, no, "&subject=" + course.get("title").getAsString()
                    + "&total_amount=" + course.get("price").getAsString());
            return new AppServer.Said("下单成功", result);
        });
        // 已购课程
        server.on("PersonalCenterApi/GetOrderCourses", request -> {
            int user = Users.need(state, request.need("userId")).get("user_id").getAsInt();
            List<JsonObject> bought = new ArrayList<>();
            for (JsonObject o : state.where(ORDERS, "user_id", user)) {
                JsonObject c = state.find(COURSES, "courses_id", o.get("courses_id").getAsInt());
                if (o.get("paid").getAsBoolean() && c != null && !bought.contains(c)) {
                    bought.add(0, c);
                }
            }
            return list(server, request.get("pageindex") == null ? bought : page(bought, request), user);
        });
        // 老师的全部课程（作者主页的全部作品），分页
        server.on("PersonalCenterApi/GetUserCourses", request -> {
            int author = Users.need(state, request.need("userId")).get("user_id").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : state.where(COURSES, null, null)) {
                if (c.getAsJsonObject("user").get("user_id").getAsInt() == author) {
                    rows.add(c);
                }
            }
            return list(server, page(rows, request), 0);
        });
    }

    /**
     * Marks the user's order of a paid course paid, as a payment provider's notice would: for a
     * test's own call only, never reached by the app.
     */
    public static void markPaid(State state, int userId, int coursesId) {
        JsonObject order = null;
        for (JsonObject o : state.where(ORDERS, "user_id", userId)) {
            if (o.get("courses_id").getAsInt() == coursesId) {
                order = o;
            }
        }
        if (order == null) {
            throw new IllegalStateException("no order of course " + coursesId + " by user " + userId);
        }
        order.addProperty("paid", true);
    }

    /** The URL a seeded file name (course image, chapter media) is served at, generated on first use. */
    public static String served(AppServer server, String name) {
        return SERVED.computeIfAbsent(server.url() + name, k -> {
            try {
                return server.keep(name.endsWith(".png") ? png(name) : wav(), name);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private static JsonObject course(State state, int id) throws AppServer.Fail {
        JsonObject course = state.find(COURSES, "courses_id", id);
        if (course == null) {
            throw new AppServer.Fail("课程不存在");
        }
        return course;
    }

    private static JsonObject chapter(JsonObject course, int id) throws AppServer.Fail {
        for (JsonElement d : course.getAsJsonArray("consumptionDetails")) {
            if (d.getAsJsonObject().get("coursesDetail_id").getAsInt() == id) {
                return d.getAsJsonObject();
            }
        }
        throw new AppServer.Fail("章节不存在");
    }

    private static int[] userAndCourse(State state, AppServer.Request request) throws AppServer.Fail {
        JsonObject user = Users.need(state, request.need("userId"));
        return new int[]{user.get("user_id").getAsInt(), course(state, request.needInt("coursesId")).get("courses_id").getAsInt()};
    }

    private static JsonObject mine(State state, String table, int user, int course) {
        for (JsonObject r : state.where(table, "user_id", user)) {
            if (r.get("courses_id").getAsInt() == course) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject collect(State state, int user, int course) {
        return mine(state, COLLECTS, user, course);
    }

    private static JsonObject comment(State state, int user, int course) {
        return mine(state, COMMENTS, user, course);
    }

    /** A paid order of the course by the user, or null. */
    private static JsonObject order(State state, int user, int course) {
        for (JsonObject o : state.where(ORDERS, "user_id", user)) {
            if (o.get("courses_id").getAsInt() == course && o.get("paid").getAsBoolean()) {
                return o;
            }
        }
        return null;
    }

    /** A paid course the user has not bought. */
    private static boolean locked(State state, JsonObject course, int user) {
        return !"free".equals(course.get("consumptionType").getAsString())
                && order(state, user, course.get("courses_id").getAsInt()) == null;
    }

    /** The user's courses of a table (collects, watch records), the latest first. */
    private static List<JsonObject> latestCourses(State state, String table, int user) {
        List<JsonObject> rows = state.where(table, "user_id", user);
        rows.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject c = state.find(COURSES, "courses_id", r.get("courses_id").getAsInt());
            if (c != null && !courses.contains(c)) {
                courses.add(c);
            }
        }
        return courses;
    }

    /** Removes the user's rows of the courses in the JSON body {userId, coursesIds:[…]}. */
    private static void removeAll(State state, String table, AppServer.Request request) throws AppServer.Fail {
        int user = Users.need(state, request.need("userId")).get("user_id").getAsInt();
        JsonArray ids = request.json.getAsJsonObject().getAsJsonArray("coursesIds");
        if (ids == null || ids.size() == 0) {
            throw new AppServer.Fail("请选择要删除的课程");
        }
        for (JsonElement id : ids) {
            JsonObject row;
            while ((row = mine(state, table, user, id.getAsInt())) != null) {
                state.table(table).remove(row);
            }
        }
    }

    private static List<JsonObject> page(List<JsonObject> rows, AppServer.Request request) {
        int size = request.getInt("pagesize", 10);
        int from = Math.min(rows.size(), (request.getInt("pageindex", 1) - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static JsonArray list(AppServer server, List<JsonObject> courses, int user) {
        JsonArray out = new JsonArray();
        for (JsonObject c : courses) {
            out.add(view(server, c, user));
        }
        return out;
    }

    /** A course as the user sees it: purchase, collect and rating marks, chapters with their progress. */
    static JsonObject view(AppServer server, JsonObject course, int user) {
        State state = server.state;
        int id = course.get("courses_id").getAsInt();
        JsonObject out = course.deepCopy();
        out.addProperty("isPurchase", order(state, user, id) != null ? 1 : 0);
        out.addProperty("isCollect", collect(state, user, id) != null ? 1 : 0);
        out.addProperty("isScore", comment(state, user, id) != null ? 1 : 0);
        int done = 0;
        int started = 0;
        JsonArray details = out.getAsJsonArray("consumptionDetails");
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject();
            int often = 0;
            for (JsonObject w : state.where(WATCH, "user_id", user)) {
                if (w.get("coursesDetail_id").getAsInt() == d.get("coursesDetail_id").getAsInt()) {
                    often = w.get("often").getAsInt();
                }
            }
            int duration = d.get("duration").getAsInt();
            d.addProperty("progress", Math.min(1.0, often * 1.0 / duration));
            d.addProperty("progressShow", often >= duration ? "已学完" : often > 0 ? "正在学习" : "开始学习");
            done += often >= duration ? 1 : 0;
            started += often > 0 ? 1 : 0;
        }
        out.addProperty("progressShow", done == details.size() ? "已学完"
                : started > 0 ? "已学" + done + "/" + details.size() + "节" : "开始学习");
        return served(server, out);
    }

    /** Turns every seeded "path" (a bare file name) into the URL the file is served at. */
    private static <T extends JsonElement> T served(AppServer server, T element) {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                served(server, e);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                if (e.getKey().equals("path") && !e.getValue().getAsString().contains("://")) {
                    e.setValue(new com.google.gson.JsonPrimitive(served(server, e.getValue().getAsString())));
                } else {
                    served(server, e.getValue());
                }
            }
        }
        return element;
    }

    /** A small solid-colour picture, its colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        int[] pixels = new int[64 * 36];
        Arrays.fill(pixels, colour.getRGB());
        image.setRGB(0, 0, 64, 36, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** One second of silence as 8 kHz 8-bit mono WAV. */
    private static byte[] wav() {
        int samples = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        while (b.hasRemaining()) {
            b.put((byte) 0x80);
        }
        return b.array();
    }
}
