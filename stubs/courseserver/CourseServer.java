// Stands in for the course server behind the app's APIService (net/APIService.java): a small HTTP
// server on 127.0.0.1 that keeps its state in memory, starting from seed.json on the class path.
// Every reply is HTTP 200 with {code, message, data}; code 200 is success. Only markBought, an
// in-process call, makes a course bought.
package courseserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CourseServer {
    private final int port;
    private HttpServer server;
    private final JsonObject packages;
    private final Map<String, JsonObject> courses = new HashMap<>();
    private final Map<String, JsonObject> videos = new HashMap<>();
    private final Map<String, String> videoCourse = new HashMap<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Map<String, JsonObject> commentById = new HashMap<>();
    private final Map<String, String> commentVideo = new HashMap<>();
    private final Set<String> bought = new HashSet<>();
    private final Set<String> likedVideos = new HashSet<>();
    private final Set<String> likedComments = new HashSet<>();
    private final Map<String, List<Integer>> ratings = new HashMap<>();
    private final Map<String, Integer> positions = new HashMap<>();
    private final Set<String> completed = new HashSet<>();
    private final Map<String, String> lastStudy = new HashMap<>();
    private final Map<Integer, String> orders = new HashMap<>();
    private int nextOrderId = 1001;
    private int nextCommentId = 1;

    public CourseServer(int port) {
        this.port = port;
        JsonObject seed;
        try (InputStream in = CourseServer.class.getResourceAsStream("/courseserver/seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        packages = seed.getAsJsonObject("packages");
        for (JsonElement c : seed.getAsJsonArray("courses")) {
            String cid = c.getAsJsonObject().get("id").getAsString();
            courses.put(cid, c.getAsJsonObject());
            for (JsonElement v : c.getAsJsonObject().getAsJsonArray("videos")) {
                String vid = v.getAsJsonObject().get("vid").getAsString();
                videos.put(vid, v.getAsJsonObject());
                videoCourse.put(vid, cid);
                comments.put(vid, new ArrayList<JsonObject>());
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("comments").entrySet()) {
            for (JsonElement c : e.getValue().getAsJsonArray()) {
                addStoredComment(e.getKey(), c.getAsJsonObject(), false);
            }
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void markBought(String cid) {
        bought.add(cid);
    }

    /** The course id of a submitted order, or null. */
    public synchronized String orderCourse(int orderId) {
        return orders.get(orderId);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        parse(body.toString("UTF-8"), p);
        JsonObject out;
        try {
            synchronized (this) {
                out = route(ex.getRequestURI().getPath(), p);
            }
        } catch (RuntimeException e) {
            out = reply(400, "参数错误", null);
        }
        boolean found = out != null;
        if (!found) {
            out = reply(404, "接口不存在", null);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(found ? 200 : 404, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parse(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            p.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private JsonObject route(String path, Map<String, String> p) {
        switch (path) {
            case "/course/detail": return detail(p.get("cid"));
            case "/video/comments": return commentPage(p.get("vid"), Integer.parseInt(p.get("page")), Integer.parseInt(p.get("size")));
            case "/video/comment": return addComment(p.get("vid"), p.get("content"));
            case "/comment/like": return likeComment(p.get("comment_id"));
            case "/course/evaluate": return evaluate(p.get("cid"), Integer.parseInt(p.get("score")));
            case "/order/submit": return submitOrder(p.get("cid"));
            case "/video/play_end": return playEnd(p.get("vid"), Integer.parseInt(p.get("video_time")));
            case "/video/like": return likeVideo(p.get("vid"));
            case "/package/courses": return packageCourses(p.get("id"));
            default: return null;
        }
    }

    private static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        if (data != null) {
            r.add("data", data);
        }
        return r;
    }

    private static JsonObject ok(JsonElement data) {
        return reply(200, "success", data);
    }

    private JsonObject detail(String cid) {
        JsonObject c = courses.get(cid);
        if (c == null) {
            return reply(404, "课程不存在", null);
        }
        JsonObject d = new JsonObject();
        for (String k : new String[]{"title", "pic_url", "desc_img", "price", "yprice", "buyer_num", "in_cart", "try_video", "exercise"}) {
            if (c.has(k)) {
                d.add(k, c.get(k));
            }
        }
        JsonArray seedVideos = c.getAsJsonArray("videos");
        JsonArray list = new JsonArray();
        int done = 0, questions = 0, last = 0;
        for (int i = 0; i < seedVideos.size(); i++) {
            JsonObject v = seedVideos.get(i).getAsJsonObject().deepCopy();
            String vid = v.get("vid").getAsString();
            v.remove("duration");
            v.addProperty("liked", likedVideos.contains(vid) ? 1 : 0);
            v.addProperty("last_position", String.valueOf(positions.getOrDefault(vid, 0)));
            v.addProperty("is_complete", completed.contains(vid) ? "1" : "0");
            done += completed.contains(vid) ? 1 : 0;
            questions += Integer.parseInt(v.get("question_num").getAsString());
            if (vid.equals(lastStudy.get(cid))) {
                last = i;
            }
            list.add(v);
        }
        d.add("videos", list);
        d.addProperty("is_buy", bought.contains(cid) ? 1 : 0);
        d.addProperty("last_study", last);
        d.addProperty("complete_video", done);
        d.addProperty("video_num", String.valueOf(list.size()));
        d.addProperty("total_video_num", String.valueOf(list.size()));
        d.addProperty("question_num", String.valueOf(questions));
        List<Integer> r = ratings.get(cid);
        if (r == null) {
            d.add("star", c.get("star"));
            d.addProperty("user_star", 0);
        } else {
            double sum = 0;
            for (int s : r) {
                sum += s;
            }
            d.addProperty("star", String.format(Locale.ROOT, "%.1f", sum / r.size()).replace(".0", ""));
            d.addProperty("user_star", r.get(r.size() - 1));
        }
        return ok(d);
    }

    private JsonObject commentPage(String vid, int page, int size) {
        List<JsonObject> all = comments.get(vid);
        if (all == null) {
            return reply(404, "视频不存在", null);
        }
        JsonArray rows = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) {
            JsonObject c = all.get(i).deepCopy();
            c.addProperty("is_like", likedComments.contains(c.get("id").getAsString()) ? "1" : "0");
            rows.add(c);
        }
        JsonObject pg = new JsonObject();
        pg.addProperty("page", page);
        pg.addProperty("size", size);
        pg.addProperty("total", all.size());
        JsonObject d = new JsonObject();
        if (rows.size() > 0) {
            d.add("data", rows);
        }
        d.add("page", pg);
        return ok(d);
    }

    private void addStoredComment(String vid, JsonObject c, boolean first) {
        String id = c.get("id").getAsString();
        comments.get(vid).add(first ? 0 : comments.get(vid).size(), c);
        commentById.put(id, c);
        commentVideo.put(id, vid);
        nextCommentId = Math.max(nextCommentId, Integer.parseInt(id) + 1);
    }

    private JsonObject notBought(String vid) {
        if (!videos.containsKey(vid)) {
            return reply(404, "视频不存在", null);
        }
        return bought.contains(videoCourse.get(vid)) ? null : reply(403, "您尚未购买此课程", null);
    }

    private JsonObject addComment(String vid, String content) {
        JsonObject refused = notBought(vid);
        if (refused != null) {
            return refused;
        }
        if (content == null || content.trim().isEmpty()) {
            return reply(400, "评论不能为空", null);
        }
        if (content.length() > 100) {
            return reply(400, "评论不能超过100字", null);
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(nextCommentId));
        c.addProperty("avatar", "");
        c.addProperty("nick", "我");
        c.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject level = new JsonObject();
        level.addProperty("id", "1");
        level.addProperty("name", "学童");
        c.add("level", level);
        // Stored as HTML, which is how the app reads comment content.
        c.addProperty("content", content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        c.addProperty("reply", "0");
        c.addProperty("like", "0");
        addStoredComment(vid, c, true);
        return ok(c);
    }

    private JsonObject likeComment(String id) {
        JsonObject c = commentById.get(id);
        if (c == null) {
            return reply(404, "评论不存在", null);
        }
        JsonObject refused = notBought(commentVideo.get(id));
        if (refused != null) {
            return refused;
        }
        if (!likedComments.add(id)) {
            return reply(400, "您已经点赞此评论", null);
        }
        c.addProperty("like", String.valueOf(Integer.parseInt(c.get("like").getAsString()) + 1));
        return ok(null);
    }

    private JsonObject evaluate(String cid, int score) {
        if (!courses.containsKey(cid)) {
            return reply(404, "课程不存在", null);
        }
        if (score < 1 || score > 5) {
            return reply(400, "评分应为1到5分", null);
        }
        ratings.computeIfAbsent(cid, k -> new ArrayList<Integer>()).add(score);
        return ok(null);
    }

    private JsonObject submitOrder(String cid) {
        if (!courses.containsKey(cid)) {
            return reply(404, "课程不存在", null);
        }
        if (bought.contains(cid)) {
            return reply(400, "您已购买此课程", null);
        }
        int id = nextOrderId++;
        orders.put(id, cid);
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        return ok(d);
    }

    private JsonObject playEnd(String vid, int seconds) {
        JsonObject refused = notBought(vid);
        if (refused != null) {
            return refused;
        }
        if (seconds >= videos.get(vid).get("duration").getAsInt()) {
            completed.add(vid);
            seconds = 0;
        }
        positions.put(vid, seconds);
        lastStudy.put(videoCourse.get(vid), vid);
        return ok(null);
    }

    private JsonObject likeVideo(String vid) {
        JsonObject refused = notBought(vid);
        if (refused != null) {
            return refused;
        }
        if (!likedVideos.add(vid)) {
            return reply(400, "您已经为本视频点过赞了", null);
        }
        JsonObject v = videos.get(vid);
        v.addProperty("like", String.valueOf(Integer.parseInt(v.get("like").getAsString()) + 1));
        return ok(null);
    }

    private JsonObject packageCourses(String id) {
        if (id == null || !packages.has(id)) {
            return reply(404, "增值包不存在", null);
        }
        JsonArray list = new JsonArray();
        for (JsonElement cid : packages.getAsJsonArray(id)) {
            JsonObject c = courses.get(cid.getAsString());
            JsonObject row = new JsonObject();
            for (String k : new String[]{"id", "sid", "title"}) {
                row.add(k, c.get(k));
            }
            list.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("course", list);
        return ok(d);
    }
}
