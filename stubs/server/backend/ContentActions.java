/*
 * Registers the content handlers, which read State tables and return deep copies run through
 * urls(), so any string beginning "files/" reaches the client prefixed with server.url(). List
 * handlers cut their rows with page(), which reads pageindex from 1 and pagesize 10 by default and
 * clamps both ends to the list, so a page past the end comes back empty. UpdateHomeMyChannel reads
 * channelList and CategoryList by case-blind name through member() and fails on any unknown
 * channel id before saving anything. SearchAll adds the keyword to searchHistory only when
 * searchType is 0, then fills one result group per GROUPS entry, skipping groups other than
 * searchType when it is non-zero.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in's content: banners, the home page, article channels and articles, collecting,
 * commenting and forwarding, picture books, games and toys, and search (hot words, history,
 * results by type: articles, courses, store activities, picture books, toys). Seed paths
 * "files/..." are answered as URLs of this server.
 */
class ContentActions {

    /** Search groups: key of SearchResultData, searchType, tab title. */
    private static final String[][] GROUPS = {{"article", "1", "文章"}, {"audio", "2", "音频课程"},
            {"video", "3", "视频课程"}, {"activity", "4", "线下活动"}, {"book", "5", "绘本"}, {"toy", "6", "玩具"}};

    static void register(AppServer server) {
        State state = server.state;
        // 广告位：type 2 家庭教练，3 育儿路线，4 首页
        server.on("AdApi/GetAdByType", request -> {
            List<JsonObject> ads = state.where("ads", "type", request.needInt("type"));
            ads.sort((a, b) -> a.get("sort_no").getAsInt() - b.get("sort_no").getAsInt());
            JsonObject banner = new JsonObject();
            banner.add("filelist", urls(server, ads));
            return banner;
        });
        // 首页三个栏目
        server.on("HomeApi/GetHomeContent", request -> urls(server, state.where("homeContent", null, null)));
        // 我的频道：保存过的，否则默认频道
        server.on("CategoryApi/GetHomeMyChannel", request -> {
            JsonObject mine = state.find("myChannels", "user_id", request.getInt("user_id", 0));
            List<JsonObject> list = new ArrayList<>();
            if (mine != null) {
                for (JsonElement id : mine.getAsJsonArray("ids")) {
                    JsonObject channel = state.find("channels", "articletype_id", id.getAsInt());
                    if (channel != null) {
                        list.add(channel);
                    }
                }
            } else {
                list = state.where("channels", "is_default", 1);
            }
            return channelGroup(list);
        });
        server.on("CategoryApi/GetHomeAllChannel", request -> channelGroup(state.where("channels", null, null)));
        server.on("CategoryApi/UpdateHomeMyChannel", request -> {
            int userId = request.needInt("user_id");
            Users.need(state, userId);
            JsonArray ids = new JsonArray();
            for (JsonElement group : member(request.json.getAsJsonObject(), "channelList").getAsJsonArray()) {
                for (JsonElement channel : member(group.getAsJsonObject(), "CategoryList").getAsJsonArray()) {
                    int id = channel.getAsJsonObject().get("articletype_id").getAsInt();
                    if (state.find("channels", "articletype_id", id) == null) {
                        throw new AppServer.Fail("频道不存在");
                    }
                    ids.add(id);
                }
            }
            JsonObject mine = state.find("myChannels", "user_id", userId);
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("user_id", userId);
                state.table("myChannels").add(mine);
            }
            mine.add("ids", ids);
            return null;
        });
        // 某频道的文章，分页
        server.on("ArticleApi/GetArticleList", request -> {
            int typeId = request.needInt("articletype_id");
            return urls(server, page(request, articles(state, a -> a.get("articletype_id").getAsInt() == typeId)));
        });
        // 转发到自己的动态
        server.on("ContentApi/TranspondQuestion", request -> {
            Users.need(state, request.needInt("userId"));
            JsonObject forward = new JsonObject();
            forward.addProperty("userId", request.needInt("userId"));
            forward.addProperty("articleId", request.needInt("articleId"));
            forward.addProperty("moduleType", request.getInt("moduleType", 0));
            forward.addProperty("content", request.need("content"));
            forward.addProperty("ctime", System.currentTimeMillis());
            state.insert("forwards", "forward_id", forward);
            return new AppServer.Said("转发成功", null);
        });
        // 绘本、玩具（非游戏），可按年龄段
        server.on("FatherStudyApi/GetContentList", request -> {
            int start = request.getInt("ageGroupStart", -1);
            int end = request.getInt("ageGroupEnd", -1);
            List<JsonObject> rows = contents(state, request.needInt("categoryId"), false);
            JsonArray ages = new JsonArray();
            for (String age : ageGroups(rows)) {
                JsonObject group = new JsonObject();
                group.addProperty("ageGroupStart", Integer.parseInt(age.split("-")[0]));
                group.addProperty("ageGroupEnd", Integer.parseInt(age.split("-")[1]));
                ages.add(group);
            }
            if (start >= 0 && end >= 0) {
                rows.removeIf(r -> r.get("ageGroupStart").getAsInt() < start || r.get("ageGroupEnd").getAsInt() > end);
            }
            JsonObject model = contentModel(server, page(request, rows));
            model.add("ageGroupList", ages);
            model.addProperty("ageGroupStart", start);
            model.addProperty("ageGroupEnd", end);
            model.addProperty("isBind", 0);
            return model;
        });
        // 玩吧首页：该分类的游戏，第一个是推荐
        server.on("FatherStudyApi/GetPlayHome", request -> contentModel(server, contents(state, request.needInt("categoryId"), true)));
        // 更多游戏，分页
        server.on("FatherStudyApi/GetAlsoPlay", request -> contentModel(server, page(request, contents(state, request.needInt("categoryId"), true))));
        // 搜索
        server.on("SearchApi/HotSearch", request -> {
            List<String> words = new ArrayList<>();
            for (JsonObject row : state.where("hotWords", null, null)) {
                words.add(row.get("word").getAsString());
            }
            return words;
        });
        server.on("SearchApi/MySearchHistory", request -> {
            LinkedHashSet<String> words = new LinkedHashSet<>();
            List<JsonObject> rows = state.where("searchHistory", "userId", request.getInt("userId", 0));
            for (int i = rows.size() - 1; i >= 0; i--) {
                words.add(rows.get(i).get("keyword").getAsString());
            }
            return words;
        });
        server.on("SearchApi/ClearSearchHistory", request -> {
            int userId = request.getInt("userId", 0);
            synchronized (state) {
                for (Iterator<JsonElement> it = state.table("searchHistory").iterator(); it.hasNext(); ) {
                    if (it.next().getAsJsonObject().get("userId").getAsInt() == userId) {
                        it.remove();
                    }
                }
            }
            return null;
        });
        // 全部类型的结果（每类第一页），或 searchType 一类的某一页；关键词记入搜索历史
        server.on("SearchApi/SearchAll", request -> {
            String keyword = request.need("keyword");
            int searchType = request.getInt("searchType", 0);
            if (searchType == 0) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", request.getInt("userId", 0));
                row.addProperty("keyword", keyword);
                state.table("searchHistory").add(row);
            }
            Predicate<JsonObject> matches = r -> text(r, "title").contains(keyword)
                    || text(r, "content").contains(keyword) || text(r, "summarize").contains(keyword);
            JsonObject result = new JsonObject();
            for (String[] group : GROUPS) {
                int type = Integer.parseInt(group[1]);
                if (searchType != 0 && searchType != type) {
                    continue;
                }
                List<JsonObject> rows = new ArrayList<>();
                if (type == 1) {
                    rows = articles(state, matches);
                } else if (type <= 3) { // 音频课程 coursesType 3，视频课程 2
                    for (JsonObject c : state.where(CourseActions.COURSES, "coursesType", type == 2 ? 3 : 2)) {
                        if (matches.test(c)) {
                            rows.add(CourseActions.view(server, c, request.getInt("userId", 0)));
                        }
                    }
                } else if (type == 4) {
                    for (JsonObject a : state.where("storeActivities", null, null)) {
                        if (matches.test(a)) {
                            JsonObject row = StoreActions.activity(state, a, request.getInt("userId", 0));
                            row.add("author", state.find("stores", "store_id", a.get("store_id")).get("store_name"));
                            row.add("ctime", a.get("stime"));
                            rows.add(row);
                        }
                    }
                } else {
                    for (JsonObject r : state.where("contents", null, null)) {
                        if (r.get("kind").getAsString().equals("book") == (type == 5) && matches.test(r)) {
                            rows.add(r);
                        }
                    }
                }
                JsonObject sub = new JsonObject();
                sub.addProperty("searchType", type);
                sub.addProperty("title", group[2]);
                sub.add("data", urls(server, page(request, rows)));
                result.add(group[0], sub);
            }
            return result;
        });
    }

    /** The articles that pass, each with its channel as "articletype". */
    private static List<JsonObject> articles(State state, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject article : state.where("articles", null, null)) {
            if (test.test(article)) {
                JsonObject row = article.deepCopy();
                JsonObject type = state.find("channels", "articletype_id", article.get("articletype_id").getAsInt()).deepCopy();
                type.addProperty("fid", 0);
                row.add("articletype", type);
                rows.add(row);
            }
        }
        return rows;
    }

    /** The picture books and toys of a category, or its games. */
    private static List<JsonObject> contents(State state, int categoryId, boolean games) {
        List<JsonObject> rows = state.where("contents", "categoryId", categoryId);
        rows.removeIf(r -> r.get("kind").getAsString().equals("game") != games);
        return rows;
    }

    private static JsonObject contentModel(AppServer server, List<JsonObject> rows) {
        JsonObject model = new JsonObject();
        model.add("contentList", urls(server, rows));
        return model;
    }

    private static LinkedHashSet<String> ageGroups(List<JsonObject> rows) {
        LinkedHashSet<String> ages = new LinkedHashSet<>();
        for (JsonObject r : rows) {
            ages.add(r.get("ageGroupStart").getAsInt() + "-" + r.get("ageGroupEnd").getAsInt());
        }
        return ages;
    }

    /** One page of rows: pageindex from 1, pagesize 10 unless given. */
    private static List<JsonObject> page(AppServer.Request request, List<JsonObject> rows) {
        int size = request.getInt("pagesize", 10);
        int from = Math.max(0, (request.getInt("pageindex", 1) - 1) * size);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    private static JsonArray channelGroup(List<JsonObject> channels) {
        JsonObject group = new JsonObject();
        group.addProperty("Type", "article");
        JsonArray list = new JsonArray();
        channels.forEach(list::add);
        group.add("CategoryList", list);
        JsonArray groups = new JsonArray();
        groups.add(group);
        return groups;
    }

    /** A member of a JSON object, its name read case-blind. */
    private static JsonElement member(JsonObject object, String name) {
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static String text(JsonObject row, String name) {
        return row.has(name) ? row.get(name).getAsString() : "";
    }

    /** A copy of the rows in which each seed path "files/..." is a URL of this server. */
    static JsonArray urls(AppServer server, List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(urls(server, row.deepCopy()));
        }
        return array;
    }

    private static JsonElement urls(AppServer server, JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                e.setValue(urls(server, e.getValue()));
            }
        } else if (element.isJsonPrimitive() && element.getAsString().startsWith("files/")) {
            return new JsonPrimitive(server.url() + element.getAsString());
        }
        return element;
    }
}
