// Replaces the app's HTTP backend (a stand-in for tests and the start run): the content (welcome
// ad, menu, home cards, services, search, news, nearby places, licences, comments, favourites,
// version check) and the files it links to (pictures, pages, uploads, the update APK).
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.arr;
import static backend.Store.num;
import static backend.Store.obj;
import static backend.Store.s;

import backend.BackendServer.Raw;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class Content {
    private static final String G = "general-entrance/appservice-center/app/";
    private static final String T = "general-entrance/thirdapp-center/app/";
    private static final String C = "general-entrance/content-center/comment/";
    private static final String Z = "zongrukou/";
    private final Store s;

    Content(Store s) {
        this.s = s;
    }

    void register(BackendServer b) {
        b.on(G + "service/bottomMenuService", r -> ok(obj("items", s.app.get("bottomMenu")), "成功"));
        b.on(G + "banner/startBanner", r -> ok(s.app.get("welcome"), "成功"));
        b.on(G + "version/checkVersion", this::version);
        b.on(G + "service/homeData", this::homeData);
        b.on(G + "service/edit1", s.auth((r, u) -> saveMine(u, r.p("myServiceJson"))));
        b.on(G + "service/moreData1", r -> ok(obj("items", groups(s.user(r), true)), "成功"));
        b.on(G + "service/behavior", this::behavior);
        b.on(G + "esGlobalSearch/getEsGlobalSearchByKeyWord", this::search);
        b.on(G + "popularSearch/getRecommendHotSearchWords", r -> ok(s.app.get("hotWords"), "成功"));
        b.on(G + "appDynamicCard/homePageCards", this::cards);
        b.on(Z + "zongrukou_shouye_list_new.php", r -> ok(obj("items", s.news.get("columns")), "成功"));
        b.on(Z + "zongrukou_shouye_woyao_list_new.php", this::homeColumns);
        b.on(Z + "zongrukou_column_detail_new.php", this::newsList);
        b.on(Z + "zongrukou_column_lunbodetail_new.php", this::bannerList);
        b.on(T + "around/list", this::aroundList);
        b.on(T + "urbanManage/bikeStation1", r -> places(r, "95"));
        b.on(T + "urbanManage/carPark1", r -> places(r, "96"));
        b.on(T + "urbanManage/publicToilets1", r -> places(r, "136"));
        b.on(T + "donateBlood/place", r -> places(r, "blood"));
        b.onPrefix(T + "around/points/", r -> places(r, r.rest));
        b.on(C + "commentCount", r -> r.p("newsId").isEmpty() ? fail("400", "缺少新闻编号")
                : ok(obj("commentCount", commentCount(r.p("newsId"))), "成功"));
        b.on(C + "addComment", s.auth(this::addComment));
        b.on(C + "favouriteStatusSelect", s.auth(this::favouriteState));
        b.on(C + "newsChangeFavourite", s.auth(this::changeFavourite));
        b.on(T + "pubSecurity/queryDzsfz", s.auth((r, u) -> licence(r, u, "id")));
        b.on(T + "pubSecurity/queryEJsz", s.auth((r, u) -> licence(r, u, "driving")));
        b.on(T + "pubSecurity/queryEXsz", s.auth((r, u) -> licence(r, u, "vehicle")));
        b.on(T + "mine/licensedetailList", r -> ok(obj("items", s.app.get("licences")), "成功"));
        b.on(T + "mine/mineList", r -> ok(s.app.get("mine"), "成功"));
        b.onPrefix("files/img/", r -> new Raw(200, Store.png(r.rest.replaceFirst("\\.png$", ""),
                Math.min(1600, Math.max(1, num(r.p("w"), 96))), Math.min(1600, Math.max(1, num(r.p("h"), 96)))), "image/png"));
        b.onPrefix("files/upload/", r -> s.uploads.containsKey(r.rest) ? new Raw(200, s.uploads.get(r.rest), "image/png") : null);
        b.onPrefix("files/news/", this::page);
        b.onPrefix("files/service/", this::page);
        b.onPrefix("files/video/", r -> article(r.rest.replaceFirst("\\.mp4$", "")) == null ? null : new Raw(200, new byte[0], "video/mp4"));
        b.onPrefix("files/", this::dataFile);
    }

    static String img(String seed, int w, int h) {
        return "@/files/img/" + seed + ".png?w=" + w + "&h=" + h;
    }

    /** Every service by id, in category order, carrying its category's typeId and typeName. */
    private Map<String, JsonObject> services() {
        Map<String, JsonObject> all = new LinkedHashMap<>();
        for (JsonElement c : arr(s.home, "categories")) {
            JsonObject cat = c.getAsJsonObject();
            for (JsonElement e : arr(cat, "list")) {
                JsonObject it = e.getAsJsonObject().deepCopy();
                it.addProperty("typeId", s(cat, "typeId"));
                it.addProperty("typeName", s(cat, "typeName"));
                all.put(s(it, "id"), it);
            }
        }
        return all;
    }

    private List<String> mine(JsonObject u) {
        List<String> ids = u == null ? null : s.myServices.get(s(u, "id"));
        if (ids == null) {
            ids = new ArrayList<>();
            for (JsonElement e : arr(s.home, "defaultMine")) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private static JsonArray list(Map<String, JsonObject> all, List<String> ids, int max) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            if (all.containsKey(id) && a.size() < max) {
                a.add(all.get(id));
            }
        }
        return a;
    }

    /** Stores the user's services from a JSON list of items with "id"; fixed ones always stay. */
    private Object saveMine(JsonObject u, String json) {
        Map<String, JsonObject> all = services();
        List<String> ids = new ArrayList<>();
        try {
            JsonElement e = JsonParser.parseString(json);
            JsonArray items = null;
            if (e.isJsonArray()) {
                items = e.getAsJsonArray();
            } else if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    items = items == null && en.getValue().isJsonArray() ? en.getValue().getAsJsonArray() : items;
                }
            }
            if (items == null) {
                throw new IllegalArgumentException(json);
            }
            for (JsonElement it : items) {
                String id = it.isJsonObject() ? s(it.getAsJsonObject(), "id") : it.getAsString();
                if (all.containsKey(id) && !ids.contains(id)) {
                    ids.add(id);
                }
            }
        } catch (RuntimeException ex) {
            return fail("400", "服务数据格式错误");
        }
        int at = 0;
        for (JsonObject it : all.values()) {
            if ("1".equals(s(it, "recomStrength")) && !ids.contains(s(it, "id"))) {
                ids.add(at++, s(it, "id"));
            }
        }
        s.myServices.put(s(u, "id"), ids);
        return ok(obj("tipCode", "0", "tips", "保存成功"), "保存成功");
    }

    /** A tap on a service: recorded as recently used; a myServiceJson field saves my services. */
    private Object behavior(Req r) throws Exception {
        if (r.params.containsKey("myServiceJson")) {
            return s.auth((q, u) -> saveMine(u, q.p("myServiceJson"))).handle(r);
        }
        Map<String, JsonObject> all = services();
        String id = r.p("id").isEmpty() ? r.p("") : r.p("id");
        for (JsonObject it : all.values()) {
            id = !all.containsKey(id) && s(it, "name").equals(r.p("name")) ? s(it, "id") : id;
        }
        if (!all.containsKey(id)) {
            return fail("400", "未知的服务");
        }
        JsonObject u = s.user(r);
        if (u != null) {
            List<String> h = s.history.computeIfAbsent(s(u, "id"), k -> new ArrayList<>());
            h.remove(id);
            h.add(0, id);
            if (h.size() > 8) {
                h.remove(8);
            }
        }
        return ok(obj("tipCode", "0", "tips", ""), "成功");
    }

    /** My services, recently used (when asked for and any), then every category. */
    private JsonArray groups(JsonObject u, boolean withHistory) {
        Map<String, JsonObject> all = services();
        JsonArray out = new JsonArray();
        out.add(obj("typeId", "myService", "typeName", "我的服务", "list", list(all, mine(u), 99)));
        List<String> h = u == null || !withHistory ? null : s.history.get(s(u, "id"));
        if (h != null && !h.isEmpty()) {
            out.add(obj("typeId", "historyService", "typeName", "最近使用", "list", list(all, h, 99)));
        }
        for (JsonElement c : arr(s.home, "categories")) {
            String type = s(c.getAsJsonObject(), "typeId");
            JsonArray list = new JsonArray();
            all.values().stream().filter(it -> s(it, "typeId").equals(type)).forEach(list::add);
            out.add(obj("typeId", type, "typeName", s(c.getAsJsonObject(), "typeName"), "list", list));
        }
        return out;
    }

    /** The older home design (H1): the same groups as modules. */
    private Object homeData(Req r) {
        JsonArray items = new JsonArray();
        for (JsonElement e : groups(s.user(r), false)) {
            JsonObject g = e.getAsJsonObject();
            items.add(obj("moudleId", s(g, "typeId"), "moudleName", s(g, "typeName"), "showName", "1",
                    "iconUrl", img(s(g, "typeId"), 48, 48), "list", g.get("list")));
        }
        return ok(obj("items", items), "成功");
    }

    /** The home cards; hot services (4), headlines (5) and guess-you-like (9) are filled here. */
    private Object cards(Req r) {
        Map<String, JsonObject> all = services();
        List<String> mine = mine(s.user(r));
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(s.home, "cards")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            String style = s(c, "cardStyle");
            if ("4".equals(style)) {
                c.add("list", list(all, mine, 9));
            } else if ("5".equals(style)) {
                JsonArray heads = new JsonArray();
                for (JsonElement a : arr(s.news, "articles")) {
                    JsonObject art = a.getAsJsonObject();
                    if (heads.size() < 5 && s(art, "type").matches("[234]")) {
                        heads.add(obj("title", s(art, "title"), "content_url", "@/files/news/" + s(art, "newsId"), "newsId", s(art, "newsId")));
                    }
                }
                c.add("list", heads);
            } else if ("9".equals(style)) {
                JsonArray guess = new JsonArray();
                for (JsonObject it : all.values()) {
                    if (!mine.contains(s(it, "id")) && guess.size() < 6) {
                        it.addProperty("remark", s(it, "typeName"));
                        guess.add(it);
                    }
                }
                c.add("list", guess);
            }
            out.add(c);
        }
        return ok(obj("items", out), "成功");
    }

    private static boolean has(String text, String kw) {
        return text.toLowerCase().contains(kw.toLowerCase());
    }

    private static String mark(String text, String kw) {
        return text.replaceAll("(?i)" + Pattern.quote(kw), "<font color=\"#2B7BF7\">$0</font>");
    }

    /** A search result of a service or licence: name marked, pageParams as a map. */
    private static JsonObject hit(JsonObject it, String name, String icon, String kw) {
        JsonElement p = it.get("pageParams");
        try {
            p = p == null || p.isJsonObject() ? p : JsonParser.parseString(p.getAsString());
        } catch (RuntimeException ex) {
            p = null;
        }
        return obj("name", mark(name, kw), "iconUrl", icon, "pageRouter", s(it, "pageRouter"),
                "pageParamsMap", p != null && p.isJsonObject() ? p : new JsonObject());
    }

    private Object search(Req r) {
        String kw = r.p("keyWord");
        if (kw.isEmpty()) {
            return fail("400", "请输入搜索关键词");
        }
        int page = num(r.p("pageNumber"), 0);
        JsonArray groups = new JsonArray();
        if (page <= 0) {
            JsonArray found = new JsonArray();
            for (JsonObject it : services().values()) {
                if (has(s(it, "name"), kw)) {
                    found.add(hit(it, s(it, "name"), s(it, "iconUrl"), kw));
                }
            }
            if (found.size() > 0) {
                groups.add(obj("typeName", "服务", "type", "200", "resultList", found));
            }
            JsonArray cards = new JsonArray();
            for (JsonElement e : s.app.getAsJsonArray("licences")) {
                JsonObject it = e.getAsJsonObject();
                if (has(s(it, "title"), kw)) {
                    cards.add(hit(it, s(it, "title"), s(it, "icon"), kw));
                }
            }
            if (cards.size() > 0) {
                groups.add(obj("typeName", "证照", "type", "100", "resultList", cards));
            }
        }
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement e : arr(s.news, "articles")) {
            JsonObject a = e.getAsJsonObject();
            if (!"5".equals(s(a, "type")) && (has(s(a, "title"), kw) || has(s(a, "desc"), kw))) {
                news.add(newsItem(a));
            }
        }
        return ok(obj("esNoPaginationList", groups, "esPagination", Store.page(news, page, num(r.p("pageSize"), 10))), "成功");
    }

    private JsonObject article(String id) {
        return Store.find(arr(s.news, "articles"), "newsId", id);
    }

    private boolean isColumn(String id) {
        return Store.find(arr(s.news, "columns"), "column_id", id) != null;
    }

    /** The articles of a column; a column_id that names no column is taken as a search keyword. */
    private List<JsonObject> articlesOf(String col) {
        boolean column = isColumn(col);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(s.news, "articles")) {
            JsonObject a = e.getAsJsonObject();
            if (column ? arr(a, "col").contains(new JsonPrimitive(col))
                    : !col.isEmpty() && (has(s(a, "title"), col) || has(s(a, "desc"), col))) {
                out.add(a);
            }
        }
        return out;
    }

    private String commentCount(String newsId) {
        List<JsonObject> added = s.comments.get(newsId);
        return String.valueOf(num(s(article(newsId), "comments"), 0) + (added == null ? 0 : added.size()));
    }

    /** Per news type: the bean key and its fields ("2" and unknown types: one picture). */
    private static final String[] LAYOUTS = {
        "3 threePicOneTitle coverImgArray desc h5Url labelColor labelContent newsId title",
        "4 oneTitleOneRecordVideo commentCount coverImgUrl dianzanCount durationStr h5Url hasZan labelColor labelContent newsId playCount title videoUrl",
        "5 advertise advertiseId coverImgUrl h5Url labelColor labelContent title",
        "6 liveVideo coverImgUrl desc1 desc2 h5Url status title topicId videoUrl",
        "2 onePicOneTitle coverImgUrl desc h5Url labelColor labelContent newsId title"};

    private JsonObject newsItem(JsonObject a) {
        String id = s(a, "newsId");
        String type = s(a, "type").matches("[34567]") ? s(a, "type") : "2";
        String h5 = "@/files/news/" + id;
        JsonArray pics = new JsonArray();
        for (String k : new String[]{"a", "b", "c"}) {
            pics.add(img(id + k, 220, 150));
        }
        JsonObject v = obj("newsId", id, "advertiseId", id, "topicId", id, "title", s(a, "title"), "desc", s(a, "desc"),
                "desc1", s(a, "desc"), "desc2", s(a, "date"), "h5Url", h5, "labelContent", s(a, "label"),
                "labelColor", s(a, "color"), "coverImgUrl", img(id, 480, 270),
                "coverImgArray", pics, "videoUrl", "@/files/video/" + id + ".mp4", "commentCount", commentCount(id),
                "dianzanCount", s(a, "likes"), "durationStr", s(a, "duration"), "playCount", s(a, "plays"), "hasZan", "0",
                "status", s(a, "status"));
        JsonObject it = obj("type", type, "orientation", s(a, "o").isEmpty() ? "1" : s(a, "o"), "shareIcon", img(id, 96, 96),
                "shareTitle", s(a, "title"), "shareDesc", s(a, "desc"), "shareUrl", h5);
        if ("7".equals(type)) {
            JsonArray special = new JsonArray();
            for (JsonElement ref : arr(a, "items")) {
                JsonObject b = article(ref.getAsString());
                if (b != null) {
                    special.add(obj("contentId", s(b, "newsId"), "coverImgUrl", img(s(b, "newsId"), 320, 180),
                            "date", s(b, "date"), "h5Url", "@/files/news/" + s(b, "newsId"), "title", s(b, "title")));
                }
            }
            it.add("special", special);
        }
        for (String layout : LAYOUTS) {
            String[] f = layout.split(" ");
            if (f[0].equals(type)) {
                JsonObject bean = new JsonObject();
                for (int i = 2; i < f.length; i++) {
                    bean.add(f[i], v.get(f[i]));
                }
                it.add(f[1], bean);
            }
        }
        return it;
    }

    /** The carousel item (type "1") of a column: its first three one-picture articles. */
    private JsonObject banner(List<JsonObject> arts) {
        JsonArray list = new JsonArray();
        for (JsonObject a : arts) {
            if ("2".equals(s(a, "type")) && list.size() < 3) {
                list.add(obj("coverImgUrl", img(s(a, "newsId") + "-b", 750, 422), "h5Url", "@/files/news/" + s(a, "newsId"),
                        "newsId", s(a, "newsId"), "title", s(a, "title")));
            }
        }
        return list.size() == 0 ? null : obj("type", "1", "orientation", "0", "banner", list);
    }

    private Object newsList(Req r) {
        String col = r.p("column_id");
        int page = num(r.p("offset"), 0);
        List<JsonObject> arts = articlesOf(col);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : arts) {
            items.add(newsItem(a));
        }
        JsonObject d = Store.page(items, page, num(r.p("count"), 20));
        JsonObject b = page <= 0 && isColumn(col) ? banner(arts) : null;
        if (b != null) {
            JsonArray withBanner = new JsonArray();
            withBanner.add(b);
            withBanner.addAll(d.getAsJsonArray("items"));
            d.add("items", withBanner);
        }
        return ok(d, "成功");
    }

    private Object bannerList(Req r) {
        JsonObject b = isColumn(r.p("column_id")) ? banner(articlesOf(r.p("column_id"))) : null;
        return ok(Store.page(b == null ? new ArrayList<JsonObject>() : Collections.singletonList(b), 0, 1), "成功");
    }

    private Object homeColumns(Req r) {
        JsonArray items = new JsonArray();
        JsonArray wanted = s.news.getAsJsonArray("homeColumns");
        arr(s.news, "columns").forEach(e -> {
            if (wanted.contains(e.getAsJsonObject().get("column_id"))) {
                items.add(e);
            }
        });
        return ok(obj("items", items), "成功");
    }

    private Object addComment(Req r, JsonObject u) {
        String id = r.p("newsId");
        String text = r.p("content");
        String bad = id.isEmpty() ? "缺少新闻编号" : text.isEmpty() ? "评论内容不能为空" : text.length() > 500 ? "评论内容不能超过500字" : null;
        if (bad != null) {
            return fail("400", bad);
        }
        s.comments.computeIfAbsent(id, k -> new ArrayList<>()).add(obj("userId", s(u, "id"), "nickName", s(u, "nickName"),
                "content", text, "title", r.p("title"), "newsUrl", r.p("newsUrl"), "time", Store.now()));
        return ok(obj("commentCount", commentCount(id)), "评论成功");
    }

    private Object favouriteState(Req r, JsonObject u) {
        return ok(obj("delFlag", s.favourites.contains(s(u, "id") + "|" + r.p("newsId")) ? "0" : "1"), "成功");
    }

    private Object changeFavourite(Req r, JsonObject u) {
        String key = s(u, "id") + "|" + r.p("newsId");
        if (r.p("newsId").isEmpty() || !r.p("favouriteStatus").matches("[01]")) {
            return fail("400", "参数错误");
        }
        if ("0".equals(r.p("favouriteStatus"))) {
            s.favourites.add(key);
            return ok(null, "收藏成功");
        }
        s.favourites.remove(key);
        return ok(null, "取消收藏成功");
    }

    /** The web page of an article (files/news/ID) or of a service (files/service/ID). */
    private Object page(Req r) {
        JsonObject a = r.path.startsWith("files/news/") ? article(r.rest) : null;
        JsonObject it = a == null ? services().get(r.rest) : null;
        return a != null ? html(s(a, "title"), "<p>" + s(a, "date") + " " + s(a, "label") + "</p><p>" + s(a, "desc")
                + "</p><p>评论 " + commentCount(r.rest) + "</p>")
                : it != null ? html(s(it, "name"), "<p>" + s(it, "typeName") + "</p><p>欢迎使用" + s(it, "name") + "服务。</p>") : null;
    }

    private static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
        return new Raw(200, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private Object dataFile(Req r) throws IOException {
        Path f = s.dir.resolve(r.rest);
        if (!r.rest.matches("[\\w-]+\\.(html|apk|png)") || !Files.isRegularFile(f)) {
            return null;
        }
        String type = r.rest.endsWith(".apk") ? "application/vnd.android.package-archive"
                : r.rest.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
        return new Raw(200, Files.readAllBytes(f), type);
    }

    private Object aroundList(Req r) {
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(s.here, "categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("url", "@/" + T + "around/points/" + s(c, "type"));
            items.add(c);
        }
        return ok(obj("items", items), "成功");
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The places of a type within radius (when sent) of latitude/longitude, nearest first. */
    private Object places(Req r, String type) {
        JsonObject points = s.here.getAsJsonObject("points");
        if (!points.has(type)) {
            return null;
        }
        double lat = dbl(r.p("latitude"));
        double lng = dbl(r.p("longitude"));
        double radius = dbl(r.p("radius"));
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return fail("400", "缺少定位信息");
        }
        List<JsonObject> found = new ArrayList<>();
        JsonArray all = points.getAsJsonArray(type);
        for (int i = 0; i < all.size(); i++) {
            JsonObject p = all.get(i).getAsJsonObject().deepCopy();
            double d = distance(lat, lng, dbl(s(p, "latitude")), dbl(s(p, "longitude")));
            if (!Double.isNaN(d) && !(radius > 0 && d > radius)) {
                p.addProperty("id", type + "-" + (i + 1));
                p.addProperty("distance", String.valueOf(Math.round(d)));
                found.add(p);
            }
        }
        found.sort(Comparator.comparingLong(p -> Long.parseLong(s(p, "distance"))));
        JsonArray items = new JsonArray();
        found.forEach(items::add);
        return ok(obj("items", items), found.isEmpty() ? "附近无此服务点" : "成功");
    }

    /** The ID card, driving licence or vehicle licence of the logged-in user's identity. */
    private Object licence(Req r, JsonObject u, String kind) {
        String own = s(u, "idCard");
        String id = r.p("idCard").isEmpty() ? own : r.p("idCard").toUpperCase();
        if (!own.isEmpty() && !own.equalsIgnoreCase(id)) {
            return fail("403", "只能查询本人的证照");
        }
        JsonObject p = s.identity(id);
        if (p == null) {
            return fail(Members.REFUSED, "未查询到证照信息");
        }
        if ("id".equals(kind)) {
            return ok(obj("CITIZEN_NAME", s(p, "name"), "CITIZEN_SEX", s(p, "sex"), "CITIZEN_NATION", s(p, "nation"),
                    "CITIZEN_BIRTHDAY", s(p, "birthday"), "CITIZEN_ADDRESS", s(p, "address"), "CITIZEN_IDCARD", s(p, "idCard"),
                    "CITIZEN_AUTHORITY", s(p, "authority"), "CITIZEN_VALID_START", s(p, "validStart"),
                    "CITIZEN_VALID_END", s(p, "validEnd"), "USEFUL_LIFE", s(p, "usefulLife"),
                    "CITIZEN_PHOTO", Base64.getEncoder().encodeToString(Store.png(s(p, "idCard"), 102, 126)),
                    "ID", s(p, "id")), "成功");
        }
        if (!p.has(kind)) {
            return fail(Members.REFUSED, "driving".equals(kind) ? "未查询到驾驶证信息" : "未查询到行驶证信息");
        }
        JsonObject out = obj("XM", s(p, "name"), "XB", s(p, "sex"), "GJ", "中国", "CSRQ", s(p, "birthday"), "ZZ", s(p, "address"),
                "ZJHM", s(p, "idCard"), "ID", s(p, "id"), "URL", img(kind + s(p, "idCard"), 320, 200));
        p.getAsJsonObject(kind).entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return ok(out, "成功");
    }

    /** Compares dotted versions part by part as numbers ("0.10.0" > "0.9.1"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        int d = 0;
        for (int i = 0; d == 0 && i < Math.max(x.length, y.length); i++) {
            d = num(i < x.length ? x[i] : "0", 0) - num(i < y.length ? y[i] : "0", 0);
        }
        return d;
    }

    private Object version(Req r) throws IOException {
        JsonObject v = s.app.getAsJsonObject("version");
        byte[] apk = Files.readAllBytes(s.dir.resolve(s(v, "file")));
        boolean newer = compareVersions(s(v, "version"), r.p("version")) > 0;
        return ok(obj("version", s(v, "version"), "title", s(v, "title"), "content", s(v, "content"),
                "is_update", newer ? "1" : "0", "force_up", newer && "1".equals(s(v, "force_up")) ? "1" : "0",
                "up_url", "@/files/" + s(v, "file"), "apkMd5", Store.md5(apk), "apkSize", String.valueOf(apk.length)),
                newer ? "发现新版本" : "您使用的已经是最新版");
    }
}
