// Part of the backend stand-in: the app's own server can't be had, so stubs/server replaces it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Videos (list with filters, detail with comments, comment, collect, upload, delete, tips) and
 * albums (list, detail with images and comments, comment).
 */
public class VideoApi extends Api {
    public VideoApi(Store store, Map<String, Handler> routes) {
        super(store, routes);
        on("video", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.table("videos")) {
                JsonObject video = e.getAsJsonObject();
                JsonObject user = store.user(Store.text(video.get("memberId")));
                if (user != null && inArea(user, req.s("area")) && inAge(user, req.s("age"))
                        && (req.i("sex") == 0 || req.i("sex") == user.get("sex").getAsInt())) {
                    list.add(withUser(video, user));
                }
            }
            return page(newestFirst(list, "videoId"), req);
        });
        on("videoxq", req -> {
            JsonObject video = video(req.s("videoId"));
            JsonObject answer = withUser(video, UserApi.known(store, Store.text(video.get("memberId"))));
            answer.addProperty("collect", collect(req.s("memberId"), req.s("videoId")) == null ? 0 : 1);
            answer.add("video_comment", comments(req.s("videoId")));
            return answer;
        });
        on("pinglun", req -> comment("video_comments", "commentId", "videoId", video(req.s("videoId")), req));
        on("collect", req -> {
            video(req.s("videoId"));
            UserApi.known(store, req.s("memberId"));
            JsonObject collect = collect(req.s("memberId"), req.s("videoId"));
            if (collect != null) {
                store.remove("collects", "collectId", Store.text(collect.get("collectId")));
                return "已取消收藏";
            }
            JsonObject row = new JsonObject();
            row.addProperty("memberId", req.i("memberId"));
            row.addProperty("videoId", req.i("videoId"));
            store.insert("collects", "collectId", row);
            return "收藏成功";
        });
        on("collected", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.all("collects", "memberId", req.s("memberId"))) {
                JsonObject video = store.find("videos", "videoId", Store.text(e.getAsJsonObject().get("videoId")));
                if (video != null) {
                    JsonObject row = withUser(video, store.user(Store.text(video.get("memberId"))));
                    row.add("collectId", e.getAsJsonObject().get("collectId"));
                    list.add(row);
                }
            }
            return newestFirst(list, "collectId");
        });
        on("myVideo", req -> page(newestFirst(store.all("videos", "memberId", req.s("memberId")), "videoId"), req));
        on("delvideo", req -> {
            int removed = 0;
            for (String id : req.s("videoId").split(",")) {
                JsonObject video = store.find("videos", "videoId", id.trim());
                if (video != null && Store.matches(video, "memberId", req.s("memberId"))) {
                    store.remove("videos", "videoId", id.trim());
                    for (JsonElement collect : store.all("collects", "videoId", id.trim())) {
                        store.remove("collects", "collectId", Store.text(collect.getAsJsonObject().get("collectId")));
                    }
                    for (JsonElement comment : store.all("video_comments", "videoId", id.trim())) {
                        store.remove("video_comments", "commentId", Store.text(comment.getAsJsonObject().get("commentId")));
                    }
                    removed++;
                }
            }
            if (removed == 0) {
                throw new Refused("视频不存在");
            }
            return removed;
        });
        on("upLoadVideo", req -> {
            JsonObject user = UserApi.known(store, req.s("memberId"));
            if (user.get("member_type").getAsInt() != 3) {
                throw new Refused("只有高级会员才能发布视频！");
            }
            List<File> files = req.files.get("video");
            if (files == null || files.isEmpty()) {
                throw new Refused("请选择视频");
            }
            File file = files.get(0);
            JsonObject row = new JsonObject();
            row.addProperty("memberId", user.get("memberId").getAsInt());
            row.addProperty("video_title", req.s("video_title"));
            row.addProperty("duration", req.s("duration"));
            row.addProperty("time", UserApi.now());
            int id = store.insert("videos", "videoId", row);
            String name = file.getName();
            String path = "public/video/" + id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".mp4");
            BackendServer.keep(store, path, file);
            row.addProperty("video_path", path);
            row.addProperty("video_img", path + ".png");
            return id;
        });
        on("dashang", req -> {
            JsonObject video = tipped(req);
            double money = req.d("money");
            if (req.i("pay_method") == 1) {
                UserApi.payFromWallet(store, req.s("memberId"), req.s("wallet_password"), money);
                JsonObject tip = new JsonObject();
                tip.addProperty("videoId", req.i("videoId"));
                tip.addProperty("memberId", req.i("memberId"));
                tip.add("memberIds", video.get("memberId"));
                tip.addProperty("money", String.valueOf(money));
                tip.addProperty("time_marker", UserApi.now());
                tip.addProperty("status", 1);
                return store.insert("tips", "markerId", tip);
            }
            if (req.i("pay_method") == 2) {
                return UserApi.alipayOrder(tipOrder(req, video), String.valueOf(money), "视频打赏");
            }
            throw new Refused("请选择支付方式");
        });
        on("dashang1", req -> {
            JsonObject video = tipped(req);
            return UserApi.weChatOrder(tipOrder(req, video));
        });
        on("myPhoto", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.all("photos", "memberId", req.s("memberId"))) {
                String photoId = Store.text(e.getAsJsonObject().get("photoId"));
                JsonArray images = store.all("photo_images", "photoId", photoId);
                JsonObject row = new JsonObject();
                row.addProperty("photoId", photoId);
                row.addProperty("photo_path", images.size() > 0
                        ? images.get(0).getAsJsonObject().get("imagepath").getAsString()
                        : e.getAsJsonObject().get("photo_path").getAsString());
                row.addProperty("count", String.valueOf(images.size()));
                row.addProperty("discuss", String.valueOf(store.all("photo_comments", "photoId", photoId).size()));
                list.add(row);
            }
            return newestFirst(list, "photoId");
        });
        on("getImage", req -> {
            JsonObject photo = photo(req.s("photoId"));
            JsonObject answer = new JsonObject();
            answer.add("photoId", photo.get("photoId"));
            answer.add("memberId", photo.get("memberId"));
            answer.add("images", store.all("photo_images", "photoId", req.s("photoId")));
            JsonArray discuss = new JsonArray();
            for (JsonElement e : store.all("photo_comments", "photoId", req.s("photoId"))) {
                discuss.add(withUser(e.getAsJsonObject(), store.user(Store.text(e.getAsJsonObject().get("memberId")))));
            }
            answer.add("discuss", newestFirst(discuss, "discussId"));
            return answer;
        });
        on("imgPinglun", req -> comment("photo_comments", "discussId", "photoId", photo(req.s("photoId")), req));
    }

    private JsonObject video(String videoId) {
        JsonObject video = store.find("videos", "videoId", videoId);
        if (video == null) {
            throw new Refused("视频不存在");
        }
        return video;
    }

    private JsonObject photo(String photoId) {
        JsonObject photo = store.find("photos", "photoId", photoId);
        if (photo == null) {
            throw new Refused("相册不存在");
        }
        return photo;
    }

    private JsonObject collect(String memberId, String videoId) {
        for (JsonElement e : store.all("collects", "memberId", memberId)) {
            if (Store.matches(e.getAsJsonObject(), "videoId", videoId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A comment (type 1) or a reply to memberIds (type 2) under the video or album. */
    private Object comment(String table, String idField, String parentField, JsonObject parent, Req req) {
        UserApi.known(store, req.s("memberId"));
        if (req.s("content") == null || req.s("content").trim().isEmpty()) {
            throw new Refused("请输入评论内容！");
        }
        if (req.i("type") == 2) {
            UserApi.known(store, req.s("memberIds"));
        }
        JsonObject row = new JsonObject();
        row.add(parentField, parent.get(parentField));
        row.addProperty("memberId", req.i("memberId"));
        row.addProperty("memberIds", req.i("type") == 2 ? req.i("memberIds") : 0);
        row.addProperty("type", req.i("type") == 2 ? 2 : 1);
        row.addProperty("content", req.s("content"));
        row.addProperty("time_comment", UserApi.now());
        return store.insert(table, idField, row);
    }

    /**
     * The video's comments, newest first. A reply hangs under the latest earlier comment of the
     * member it answers (in that comment's reply list); one with no such comment stands alone.
     */
    private JsonArray comments(String videoId) {
        JsonArray rows = store.all("video_comments", "videoId", videoId);
        List<JsonObject> shown = new ArrayList<>();
        JsonArray top = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject row = withUser(e.getAsJsonObject(), store.user(Store.text(e.getAsJsonObject().get("memberId"))));
            row.add("reply", new JsonArray());
            JsonObject parent = null;
            if (row.get("type").getAsInt() == 2) {
                for (JsonObject earlier : shown) {
                    if (Store.matches(earlier, "memberId", Store.text(row.get("memberIds")))) {
                        parent = earlier;
                    }
                }
            }
            if (parent == null) {
                top.add(row);
            } else {
                parent.getAsJsonArray("reply").add(row);
            }
            shown.add(row);
        }
        return newestFirst(top, "commentId");
    }

    /** The video being tipped, after the checks every payment method shares. */
    private JsonObject tipped(Req req) {
        JsonObject video = video(req.s("videoId"));
        UserApi.known(store, req.s("memberId"));
        if (Store.matches(video, "memberId", req.s("memberId"))) {
            throw new Refused("不能给自己打赏！");
        }
        if (req.d("money") < 1) {
            throw new Refused("打赏金额不能低于1元");
        }
        return video;
    }

    /** Records an unpaid tip order for an outside payment and returns its number. */
    private String tipOrder(Req req, JsonObject video) {
        JsonObject order = new JsonObject();
        order.addProperty("videoId", req.i("videoId"));
        order.addProperty("memberId", req.i("memberId"));
        order.add("memberIds", video.get("memberId"));
        order.addProperty("money", String.valueOf(req.d("money")));
        order.addProperty("pay_method", req.i("pay_method"));
        order.addProperty("paid", 0);
        return "T" + store.insert("tip_orders", "orderId", order);
    }

    /** A copy of the row with the user's public name, picture, sex, age and area. */
    private static JsonObject withUser(JsonObject row, JsonObject user) {
        JsonObject copy = row.deepCopy();
        if (user != null) {
            for (String field : new String[]{"userName", "image_head", "sex", "age", "area"}) {
                copy.add(field, user.get(field));
            }
        }
        return copy;
    }

    /** The filter's place (province and city) holds the user's city, the area up to its "市". */
    private static boolean inArea(JsonObject user, String area) {
        if (area == null || area.trim().isEmpty()) {
            return true;
        }
        String own = user.get("area").getAsString();
        int city = own.indexOf('市');
        return area.replaceAll("[\\s,，]", "").contains(city >= 0 ? own.substring(0, city + 1) : own);
    }

    /** The filter is "from,to" in years (other characters are ignored). */
    private static boolean inAge(JsonObject user, String age) {
        if (age == null || !age.contains(",")) {
            return true;
        }
        String[] range = age.split(",");
        int own = Integer.parseInt(user.get("age").getAsString().replaceAll("\\D", ""));
        return own >= Integer.parseInt(range[0].replaceAll("\\D", ""))
                && own <= Integer.parseInt(range[1].replaceAll("\\D", ""));
    }

    private static JsonArray newestFirst(JsonArray rows, String idField) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        list.sort((a, b) -> Integer.compare(b.getAsJsonObject().get(idField).getAsInt(),
                a.getAsJsonObject().get(idField).getAsInt()));
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }
}
