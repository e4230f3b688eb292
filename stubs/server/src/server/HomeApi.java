// Part of the backend stand-in: the app's own server can't be had, so stubs/server replaces it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Home and Near tabs: the rental-offer grid, the rental and demand lists with their filter
 * (area, age range, sex, service items), nearby people, user search, a person's profile and the
 * detail pages (GET app/detail/rentId/N or app/detail/needId/N). Distances are in metres from the
 * requesting user's stored location (jing, wei).
 */
public class HomeApi extends Api {
    public HomeApi(Store store, Map<String, Handler> routes, Map<String, BackendServer.Page> pages) {
        super(store, routes);
        on("home", req -> {
            List<JsonObject> rows = posts(req, "rents", "rentId", "rent_type", false);
            rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("rentId").getAsInt()).reversed());
            JsonArray page = page(rows, req);
            for (JsonElement r : page) {
                r.getAsJsonObject().add("type", r.getAsJsonObject().get("rent_type"));
                r.getAsJsonObject().add("imagepath", r.getAsJsonObject().get("image_head"));
            }
            return page;
        });
        on("rentInfo", req -> page(byDistance(posts(req, "rents", "rentId", "rent_type", true)), req));
        on("needInfo", req -> page(byDistance(posts(req, "needs", "needId", "need_type", true)), req));
        on("near", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.table("users")) {
                JsonObject user = e.getAsJsonObject();
                if (!Store.matches(user, "memberId", req.i("memberId")) && person(user, req)) {
                    rows.add(withDistance(visible(user), user, req));
                }
            }
            return page(byDistance(rows), req);
        });
        on("search", req -> {
            String word = req.s("content") == null ? "" : req.s("content").trim();
            if (word.isEmpty()) {
                throw new Refused("请输入搜索内容！");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.table("users")) {
                JsonObject user = e.getAsJsonObject();
                boolean hit = req.i("type") == 1
                        ? Store.matches(user, "memberId", word) || Store.matches(user, "tels", word)
                        : text(user, "userName").contains(word) || text(user, "area").contains(word);
                if (hit) {
                    JsonObject row = withDistance(visible(user), user, req);
                    JsonObject rent = store.find("rents", "memberId", row.get("memberId").getAsInt());
                    row.add("type", rent == null ? new JsonArray() : rent.get("rent_type"));
                    rows.add(row);
                }
            }
            return byDistance(rows);
        });
        on("shaixuan", req -> {
            boolean needs = req.i("check_type") == 2;
            List<JsonObject> rows = posts(req, needs ? "needs" : "rents", needs ? "needId" : "rentId",
                    needs ? "need_type" : "rent_type", true);
            for (JsonObject r : rows) {
                r.add("type", r.get(needs ? "need_type" : "rent_type"));
            }
            return page(byDistance(rows), req);
        });
        on("needXQ", req -> {
            JsonObject user = UserApi.known(store, req.i("memberIds"));
            JsonObject xq = visible(user);
            int id = user.get("memberId").getAsInt();
            JsonObject rent = shown(store.find("rents", "memberId", id));
            JsonObject need = shown(store.find("needs", "memberId", id));
            JsonObject post = rent != null ? rent : need;
            if (post != null) {
                for (String field : new String[]{"price", "server_time", "address", "instructions"}) {
                    xq.add(field, post.get(field));
                }
            }
            if (rent != null) {
                xq.add("rentId", rent.get("rentId"));
                xq.add("rent_type", rent.get("rent_type"));
            }
            if (need != null) {
                xq.add("needId", need.get("needId"));
                xq.add("need_type", need.get("need_type"));
            }
            JsonArray albums = store.all("photos", "memberId", id);
            if (albums.size() > 0) {
                JsonObject album = albums.get(albums.size() - 1).getAsJsonObject();
                JsonObject photo = new JsonObject();
                photo.add("photoId", album.get("photoId"));
                photo.add("photo_path", album.get("photo_path"));
                photo.addProperty("count", store.all("photo_images", "photoId", album.get("photoId").getAsInt()).size());
                photo.addProperty("discuss", store.all("photo_comments", "photoId", album.get("photoId").getAsInt()).size());
                xq.add("photo", photo);
            }
            JsonArray videos = new JsonArray();
            for (JsonElement e : store.all("videos", "memberId", id)) {
                JsonObject v = e.getAsJsonObject();
                JsonObject video = new JsonObject();
                video.add("videoId", v.get("videoId"));
                video.add("video_img", v.get("video_img"));
                video.add("imagepath", v.get("video_img"));
                video.addProperty("comment", store.all("video_comments", "videoId", v.get("videoId").getAsInt()).size());
                videos.add(video);
            }
            xq.add("video", videos);
            return xq;
        });
        pages.put("app/detail", rest -> {
            String[] parts = rest.split("/");
            boolean rentPage = parts[0].equals("rentId");
            JsonObject post = parts.length < 2 ? null : shown(store.find(rentPage ? "rents" : "needs", parts[0], parts[1]));
            if (post == null) {
                return "<html><body><p>该信息不存在或已隐藏</p></body></html>";
            }
            JsonObject user = store.user(post.get("memberId").getAsInt());
            StringBuilder types = new StringBuilder();
            for (JsonElement t : post.getAsJsonArray(rentPage ? "rent_type" : "need_type")) {
                types.append("<span style=\"background:#3f2845;color:#fff;border-radius:8px;padding:2px 8px;margin:2px\">")
                        .append(html(t.getAsString())).append("</span> ");
            }
            return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head>"
                    + "<body style=\"font-family:sans-serif;color:#333\">"
                    + "<div><img src=\"/renrenzu/" + html(text(user, "image_head")) + "\" width=\"64\" height=\"64\"> "
                    + "<b>" + html(text(user, "userName")) + "</b> " + (user.get("sex").getAsInt() == 1 ? "男" : "女")
                    + " " + html(text(user, "age")) + "岁 " + html(text(user, "area")) + "</div>"
                    + "<h3>" + (rentPage ? "出租项目" : "需求项目") + "</h3><p>" + types + "</p>"
                    + "<p>价格：" + html(text(post, "price")) + "</p>"
                    + "<p>时间：" + html(text(post, "server_time")) + "</p>"
                    + "<p>时长：" + html(text(post, "long_time")) + "小时</p>"
                    + "<p>地点：" + html(text(post, "address")) + "</p>"
                    + "<p>说明：" + html(text(post, "instructions")) + "</p>"
                    + "<p>信誉：" + html(text(user, "reputation")) + "　订单：" + html(text(user, "order_count")) + "</p>"
                    + "</body></html>";
        });
    }

    /**
     * The shown rows of a posts table joined with their posters; with filter, only those that
     * match the request's area, age range, sex and service items.
     */
    private List<JsonObject> posts(Req req, String table, String idField, String typeField, boolean filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.table(table)) {
            JsonObject post = shown(e.getAsJsonObject());
            JsonObject user = post == null ? null : store.user(post.get("memberId").getAsInt());
            if (user == null || filter && (!person(user, req) || !area(user, req.s("area"))
                    || !types(post.getAsJsonArray(typeField), req.s("types")))) {
                continue;
            }
            JsonObject row = visible(user);
            for (Map.Entry<String, JsonElement> f : post.entrySet()) {
                row.add(f.getKey(), f.getValue());
            }
            rows.add(withDistance(row, user, req));
        }
        return rows;
    }

    private static JsonObject shown(JsonObject post) {
        return post != null && post.get("status").getAsInt() == 1 ? post : null;
    }

    /** Age range "from,to" and sex (1 or 2; 0 means either). */
    private static boolean person(JsonObject user, Req req) {
        if (req.i("sex") != 0 && user.get("sex").getAsInt() != req.i("sex")) {
            return false;
        }
        String age = req.s("age");
        if (age != null && age.contains(",")) {
            String[] range = age.split(",");
            if (!text(user, "age").matches("\\d+")) {
                return false;
            }
            int years = Integer.parseInt(text(user, "age"));
            return years >= Integer.parseInt(range[0].trim()) && years <= Integer.parseInt(range[1].trim());
        }
        return true;
    }

    /** Every place name in the filter (split at spaces, commas and after 省/市/区/县) is in the user's area. */
    private static boolean area(JsonObject user, String filter) {
        if (filter == null) {
            return true;
        }
        for (String part : filter.split("[\\s,，/-]+|(?<=[省市区县])")) {
            if (!part.isEmpty() && !text(user, "area").contains(part)) {
                return false;
            }
        }
        return true;
    }

    /** The post offers at least one of the filter's items (none asked: any post). */
    private static boolean types(JsonArray postTypes, String filter) {
        if (filter == null || filter.trim().isEmpty()) {
            return true;
        }
        Set<String> wanted = new HashSet<>(Arrays.asList(filter.split(",")));
        for (JsonElement t : postTypes) {
            if (wanted.contains(t.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** What others may see of a user: no passwords, wallet, card, real name, login phone or location. */
    private static JsonObject visible(JsonObject user) {
        JsonObject row = UserApi.publicUser(user);
        for (String secret : new String[]{"wallet", "card", "trueName", "tels", "jing", "wei", "last_area"}) {
            row.remove(secret);
        }
        return row;
    }

    /** Adds the distance in metres between the requesting user and the user of the row. */
    private JsonObject withDistance(JsonObject row, JsonObject user, Req req) {
        JsonObject me = store.user(req.i("memberId"));
        if (me != null && user.has("wei") && me.has("wei")) {
            double lat1 = Math.toRadians(me.get("wei").getAsDouble());
            double lat2 = Math.toRadians(user.get("wei").getAsDouble());
            double dLon = Math.toRadians(user.get("jing").getAsDouble() - me.get("jing").getAsDouble());
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
            row.addProperty("distance", Math.round(2 * 6371000 * Math.asin(Math.sqrt(a))));
        }
        return row;
    }

    private static List<JsonObject> byDistance(List<JsonObject> rows) {
        rows.sort(Comparator.comparingDouble((JsonObject r) -> r.has("distance") ? r.get("distance").getAsDouble() : 0));
        return rows;
    }

    private static String text(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? "" : Store.text(v);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
