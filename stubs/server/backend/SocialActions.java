/*
 * register first copies the seeded authorUsers into the users table, then binds handlers that read
 * and change the tables of the one State they share. Adding a like, collect or follow that already
 * exists adds nothing, so repeated calls leave one row. A question's detail view removes the
 * viewer's earlier read record before inserting a new one, so each question keeps a single history
 * row. Lists are paged by page, which takes a 1-based pageindex and clamps to the row count, so a
 * page past the end comes back empty. mine adds course_collects to the collects, walks the rows in
 * reverse order and splits them into a content group and a course group.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The people's part of the back-end stand-in: Q&A detail, likes, collections and reading history,
 * follows, author pages and their works, a user's posts and questions, and finding users. Seed:
 * stubs/data/stores.json ("questions", "dynamics" (a user's own posts), and "authorUsers", which
 * join the accounts). Tables: "collects" {id, user_id, modularType, contactId,
 * title, image} (courses "want to learn" are read from "course_collects"), "readRecords" (the same
 * shape), "likes" {user_id, articleId, moduleType}, "comments" {user_id, content_id, moduleType,
 * content, imageList[url], ctime}, "follows" {user_id (who follows), follow_id (whom)}.
 */
public class SocialActions {

    static void register(AppServer server) {
        State state = server.state;
        for (JsonElement author : state.table("authorUsers")) {
            state.table(Users.TABLE).add(author);
        }
        // 问答详情；看过的记入浏览历史
        server.on("ContentApi/GetDetail", request -> {
            int userId = request.getInt("userId", 0);
            JsonObject question = question(state, request.needInt("contentId"));
            int id = question.get("answers_id").getAsInt();
            JsonObject detail = new JsonObject();
            detail.addProperty("title", question.get("title").getAsString());
            detail.addProperty("content", question.get("content").getAsString());
            detail.add("imagelist", question.get("imagelist"));
            detail.addProperty("iscollect", collect(state, "collects", userId, "questions", id) != null ? 1 : 0);
            detail.addProperty("isLike", like(state, userId, id, 5) != null ? 1 : 0);
            detail.addProperty("likeCount", state.where("likes", "articleId", id).stream().filter(l -> l.get("moduleType").getAsInt() == 5).count());
            JsonArray answers = new JsonArray();
            for (JsonObject c : state.where("comments", "content_id", id)) {
                if (c.get("moduleType").getAsInt() == 5) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("content", c.get("content").getAsString());
                    answer.addProperty("ctime", time(c.get("ctime")));
                    JsonArray images = new JsonArray();
                    for (JsonElement url : c.getAsJsonArray("imageList")) {
                        images.add(image(url.getAsString()));
                    }
                    answer.add("imageList", images);
                    answer.add("user", user(state, Users.need(state, c.get("user_id").getAsInt()), userId));
                    answers.add(answer);
                }
            }
            detail.addProperty("commentCount", answers.size());
            detail.add("commentList", answers);
            if (userId != 0) {
                JsonObject read = collect(state, "readRecords", userId, "questions", id);
                state.table("readRecords").remove(read);
                state.insert("readRecords", "id", item(userId, "questions", id, question.get("title").getAsString(), question.getAsJsonArray("imagelist")));
            }
            return detail;
        });
        // 点赞 / 取消（isCancel 0 点赞，1 取消）
        server.on("ContentApi/LikeArticle", request -> {
            int userId = Users.need(state, request.need("userId")).get("user_id").getAsInt();
            int articleId = request.needInt("articleId");
            int moduleType = request.needInt("moduleType");
            JsonObject like = like(state, userId, articleId, moduleType);
            if (request.getInt("isCancel", 0) == 1) {
                state.table("likes").remove(like);
                return new AppServer.Said("已取消点赞", null);
            }
            if (like == null) {
                like = new JsonObject();
                like.addProperty("user_id", userId);
                like.addProperty("articleId", articleId);
                like.addProperty("moduleType", moduleType);
                state.table("likes").add(like);
            }
            return new AppServer.Said("点赞成功", null);
        });
        // 收藏 / 取消（moduleType 5 问答，其余文章）
        server.on("ContentApi/CollectArticle", request -> {
            int userId = Users.need(state, request.need("userId")).get("user_id").getAsInt();
            int id = request.needInt("articleId");
            boolean qa = request.getInt("moduleType", 0) == 5;
            JsonObject content = qa ? question(state, id) : state.find("articles", "article_id", id);
            if (content == null) {
                throw new AppServer.Fail("文章不存在");
            }
            String type = qa ? "questions" : "article";
            JsonObject collect = collect(state, "collects", userId, type, id);
            if (request.getInt("isCancel", 0) == 1) {
                state.table("collects").remove(collect);
                return new AppServer.Said("已取消收藏", null);
            }
            if (collect == null) {
                JsonElement images = qa ? content.get("imagelist") : content.get("image");
                state.insert("collects", "id", item(userId, type, id, content.get("title").getAsString(), images));
            }
            return new AppServer.Said("收藏成功", null);
        });
        // 评论或回答（文章、问答、随心看）
        server.on("ContentApi/CreateContentComment", request -> {
            Users.need(state, request.needInt("user_id"));
            if (request.need("content").trim().isEmpty()) {
                throw new AppServer.Fail("内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("user_id", request.needInt("user_id"));
            comment.addProperty("content_id", request.needInt("content_id"));
            comment.addProperty("moduleType", request.getInt("moduleType", 0));
            comment.addProperty("content", request.need("content"));
            JsonElement images = request.json.getAsJsonObject().get("imageList");
            comment.add("imageList", images == null || images.isJsonNull() ? new JsonArray() : images);
            comment.addProperty("ctime", System.currentTimeMillis());
            String said = comment.get("moduleType").getAsInt() == 5 ? "发布成功" : "评论成功";
            return new AppServer.Said(said, state.insert("comments", "comment_id", comment));
        });
        // 我的收藏、浏览历史：两组，内容与课程
        server.on("PersonalCenterApi/GetPersonalCollect", request -> mine(state, "collects", "collectList", request));
        server.on("PersonalCenterApi/GetReadRecord", request -> mine(state, "readRecords", "browseList", request));
        server.on("PersonalCenterApi/DeleteCollect", request -> delete(state, "collects", request));
        server.on("PersonalCenterApi/DeleteReadRecord", request -> delete(state, "readRecords", request));
        // 关注：user_id 被关注的人，followed_user_id 当前用户
        server.on("UserApi/ConcernUser", request -> {
            int me = Users.need(state, request.need("followed_user_id")).get("user_id").getAsInt();
            int whom = Users.need(state, request.need("user_id")).get("user_id").getAsInt();
            if (me == whom) {
                throw new AppServer.Fail("不能关注自己");
            }
            if (follow(state, me, whom) == null) {
                JsonObject follow = new JsonObject();
                follow.addProperty("user_id", me);
                follow.addProperty("follow_id", whom);
                state.table("follows").add(follow);
            }
            return new AppServer.Said("关注成功", null);
        });
        server.on("UserApi/CancelConcern", request -> {
            state.table("follows").remove(follow(state, request.needInt("followed_user_id"), request.needInt("user_id")));
            return new AppServer.Said("已取消关注", null);
        });
        server.on("UserApi/GetFollowAndFans", request -> {
            Object userId = Users.need(state, request.need("userId")).get("user_id");
            JsonObject model = new JsonObject();
            JsonArray follows = new JsonArray();
            for (JsonObject f : state.where("follows", "user_id", userId)) {
                follows.add(fan(Users.need(state, f.get("follow_id"))));
            }
            JsonArray fans = new JsonArray();
            for (JsonObject f : state.where("follows", "follow_id", userId)) {
                fans.add(fan(Users.need(state, f.get("user_id"))));
            }
            model.add("followsList", follows);
            model.add("fansList", fans);
            return model;
        });
        // 按昵称找用户
        server.on("UserApi/GetSearchUser", request -> {
            String name = request.need("name");
            int me = request.getInt("currentId", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : state.where(Users.TABLE, null, null)) {
                if (u.get("nikeName").getAsString().contains(name) && u.get("user_id").getAsInt() != me) {
                    found.add(user(state, u, me));
                }
            }
            return found;
        });
        // 推荐关注：每类用户一组
        server.on("PersonalCenterApi/GetSearchRedUser", request -> {
            int me = request.getInt("userId", 0);
            List<JsonObject> groups = new ArrayList<>();
            String[][] kinds = {{"coachUser", "推荐老师"}, {"dvUser", "育儿达人"}, {"appUser", "热心家长"}};
            for (String[] kind : kinds) {
                JsonArray users = new JsonArray();
                for (JsonElement a : state.table("authorUsers")) {
                    JsonObject u = a.getAsJsonObject();
                    if (kind[0].equals(u.get("userType").getAsString())) {
                        JsonObject item = new JsonObject();
                        item.addProperty("userId", u.get("user_id").getAsInt());
                        item.addProperty("userType", kind[0]);
                        item.addProperty("nikename", u.get("nikeName").getAsString());
                        item.addProperty("resume", u.get("resume").getAsString());
                        item.addProperty("imagePath", u.getAsJsonObject("image").get("path").getAsString());
                        item.addProperty("isFollow", follow(state, me, u.get("user_id").getAsInt()) != null);
                        users.add(item);
                    }
                }
                JsonObject group = new JsonObject();
                group.addProperty("searchUserType", kind[1]);
                group.add("userList", users);
                groups.add(group);
            }
            return groups;
        });
        // 作者主页：老师（课程）、绘本作者（绘本）、大V（文章）
        server.on("PersonalCenterApi/GetCoachUser", request -> author(state, request, "coursesList", "courses", "user"));
        server.on("PersonalCenterApi/GetBookUser", request -> author(state, request, "bookList", "contents", "author_id"));
        server.on("PersonalCenterApi/GetArticleUser", request -> author(state, request, "articleList", "articles", "user_id"));
        // 作者的全部作品，分页：绘本、文章（课程在 CourseActions 的 GetUserCourses）
        server.on("PersonalCenterApi/GetBookPage", request -> ContentActions.urls(server, works(state, request, "contents", "author_id")));
        server.on("PersonalCenterApi/GetArticlePage", request -> {
            List<JsonObject> articles = new ArrayList<>();
            for (JsonObject a : works(state, request, "articles", "user_id")) {
                JsonObject article = new JsonObject();
                article.add("article_id", a.get("article_id"));
                article.add("title", a.get("title"));
                article.add("summarize", a.get("content"));
                article.add("imagePath", a.getAsJsonObject("image").get("path"));
                articles.add(article);
            }
            return ContentActions.urls(server, articles);
        });
        // 用户的动态：自己发的（seed "dynamics"）和转发的文章、绘本（"forwards"），新的在前
        server.on("PersonalCenterApi/GetDynamicForUserId", request -> {
            JsonObject user = Users.need(state, request.need("userId"));
            JsonElement id = user.get("user_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : state.where("dynamics", "user_id", id)) {
                JsonObject row = d.deepCopy();
                row.addProperty("moduleType", "user");
                rows.add(row);
            }
            for (JsonObject f : state.where("forwards", "userId", id)) {
                boolean article = f.get("moduleType").getAsInt() == 0;
                JsonObject content = state.find(article ? "articles" : "contents", article ? "article_id" : "content_id", f.get("articleId"));
                if (content != null) {
                    JsonObject row = new JsonObject();
                    row.add("all_id", f.get("articleId"));
                    row.addProperty("moduleType", "homepage");
                    row.addProperty("contentType", "pictext");
                    row.add("content", f.get("content"));
                    row.addProperty("ctime", time(f.get("ctime")));
                    row.add("contentTitle", content.get("title"));
                    JsonArray files = new JsonArray();
                    files.add(content.getAsJsonObject("image").get("path"));
                    row.add("contentFile_List", files);
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> b.get("ctime").getAsString().compareTo(a.get("ctime").getAsString()));
            for (JsonObject row : rows) {
                row.add("user_id", id);
                row.add("name", user.get("nikeName"));
                row.add("imagePath", user.getAsJsonObject("image").get("path"));
            }
            return ContentActions.urls(server, page(rows, request.getInt("pageindex", 1), request.getInt("pagesize", 10)));
        });
        // 用户提的问题，分页（page 在请求体里）
        server.on("QAApi/QuestionList", request -> {
            Object id = Users.need(state, request.need("userId")).get("user_id");
            JsonObject paging = request.json.getAsJsonObject().getAsJsonObject("page");
            List<JsonObject> questions = new ArrayList<>();
            for (JsonObject q : state.where("questions", "user_id", id)) {
                JsonObject row = q.deepCopy();
                int qid = q.get("answers_id").getAsInt();
                row.addProperty("answer_number", state.where("comments", "content_id", qid).stream().filter(c -> c.get("moduleType").getAsInt() == 5).count());
                row.addProperty("like_number", state.where("likes", "articleId", qid).stream().filter(l -> l.get("moduleType").getAsInt() == 5).count());
                questions.add(0, row);
            }
            return page(questions, paging.get("pageindex").getAsInt(), paging.get("pagesize").getAsInt());
        });
    }

    /** An author's works of the table, one page. */
    private static List<JsonObject> works(State state, AppServer.Request request, String table, String key) throws AppServer.Fail {
        Object id = Users.need(state, request.need("userId")).get("user_id");
        return page(state.where(table, key, id), request.getInt("pageindex", 1), request.getInt("pagesize", 10));
    }

    private static List<JsonObject> page(List<JsonObject> rows, int index, int size) {
        int from = Math.min(rows.size(), Math.max(0, index - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static JsonObject author(State state, AppServer.Request request, String listName, String table, String key) throws AppServer.Fail {
        JsonObject user = Users.need(state, request.need("userId"));
        int id = user.get("user_id").getAsInt();
        JsonArray works = new JsonArray();
        for (JsonObject w : state.where(table, null, null)) {
            JsonElement by = w.get(key);
            if (by != null && (by.isJsonObject() ? by.getAsJsonObject().get("user_id") : by).getAsInt() == id) {
                works.add(w);
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("nikeName", user.get("nikeName").getAsString());
        page.addProperty("imagePath", user.getAsJsonObject("image").get("path").getAsString());
        page.addProperty("label", user.get("label").getAsString());
        page.addProperty("resume", user.get("resume").getAsString());
        page.addProperty("fansCount", state.where("follows", "follow_id", id).size());
        page.addProperty("worksCount", works.size());
        page.addProperty("isFollow", follow(state, request.getInt("currentUserId", 0), id) != null ? 1 : 0);
        page.add(listName, works);
        return page;
    }

    private static List<JsonObject> mine(State state, String table, String listName, AppServer.Request request) throws AppServer.Fail {
        Object userId = Users.need(state, request.need("userId")).get("user_id");
        JsonArray contents = new JsonArray();
        JsonArray courses = new JsonArray();
        List<JsonObject> rows = state.where(table, "user_id", userId);
        if (table.equals("collects")) {
            for (JsonObject c : state.where("course_collects", "user_id", userId)) {
                JsonObject course = state.find("courses", "courses_id", c.get("courses_id"));
                if (course == null) {
                    continue;
                }
                JsonObject item = item(c.get("user_id").getAsInt(), "course", course.get("courses_id").getAsInt(), course.get("title").getAsString(), course.get("image"));
                item.addProperty("id", c.get("collect_id").getAsInt());
                rows.add(item);
            }
        }
        for (int i = rows.size() - 1; i >= 0; i--) {
            String type = rows.get(i).get("modularType").getAsString();
            (type.equals("course") || type.equals("album") ? courses : contents).add(rows.get(i));
        }
        return List.of(group("内容", listName, contents), group("课程", listName, courses));
    }

    private static Object delete(State state, String table, AppServer.Request request) throws AppServer.Fail {
        for (JsonElement e : request.json.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            boolean course = "course".equals(item.get("typeName").getAsString()) && table.equals("collects");
            JsonObject row = state.find(course ? "course_collects" : table, course ? "collect_id" : "id", item.get("id").getAsInt());
            if (row == null || row.get("user_id").getAsInt() != item.get("userId").getAsInt()) {
                throw new AppServer.Fail("记录不存在");
            }
            state.table(course ? "course_collects" : table).remove(row);
        }
        return new AppServer.Said("删除成功", null);
    }

    private static JsonObject group(String typeName, String listName, JsonArray items) {
        JsonObject group = new JsonObject();
        group.addProperty("typeName", typeName);
        group.add(listName, items);
        return group;
    }

    private static JsonObject item(int userId, String type, int id, String title, JsonElement images) {
        JsonObject item = new JsonObject();
        item.addProperty("user_id", userId);
        item.addProperty("modularType", type);
        item.addProperty("contactId", id);
        item.addProperty("title", title);
        JsonElement image = images != null && images.isJsonArray() ? (images.getAsJsonArray().size() > 0 ? images.getAsJsonArray().get(0) : null) : images;
        item.add("image", image == null || image.isJsonNull() ? image("") : image.isJsonObject() ? image : image(image.getAsString()));
        return item;
    }

    private static JsonObject collect(State state, String table, int userId, String type, int id) {
        for (JsonObject row : state.where(table, "user_id", userId)) {
            if (row.get("modularType").getAsString().equals(type) && row.get("contactId").getAsInt() == id) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject like(State state, int userId, int articleId, int moduleType) {
        for (JsonObject row : state.where("likes", "user_id", userId)) {
            if (row.get("articleId").getAsInt() == articleId && row.get("moduleType").getAsInt() == moduleType) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject follow(State state, int me, int whom) {
        for (JsonObject row : state.where("follows", "user_id", me)) {
            if (row.get("follow_id").getAsInt() == whom) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject question(State state, int id) throws AppServer.Fail {
        JsonObject question = state.find("questions", "answers_id", id);
        if (question == null) {
            throw new AppServer.Fail("问题不存在");
        }
        return question;
    }

    /** A user as lists show one, with whether the viewer follows them. */
    private static JsonObject user(State state, JsonObject u, int viewer) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", u.get("user_id").getAsInt());
        user.addProperty("nikeName", u.get("nikeName").getAsString());
        user.add("image", u.get("image"));
        user.addProperty("resume", u.get("resume").getAsString());
        user.addProperty("userType", u.get("userType").getAsString());
        user.addProperty("isFollow", follow(state, viewer, u.get("user_id").getAsInt()) != null ? 1 : 0);
        return user;
    }

    private static JsonObject fan(JsonObject u) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", u.get("user_id").getAsInt());
        user.addProperty("userType", u.get("userType").getAsString());
        user.addProperty("imagePath", u.getAsJsonObject("image").get("path").getAsString());
        user.addProperty("name", u.get("nikeName").getAsString());
        user.addProperty("introduce", u.get("resume").getAsString());
        JsonObject item = new JsonObject();
        item.add("user", user);
        return item;
    }

    private static JsonObject image(String path) {
        JsonObject image = new JsonObject();
        image.addProperty("path", path);
        return image;
    }

    private static String time(JsonElement millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis.getAsLong()));
    }
}
