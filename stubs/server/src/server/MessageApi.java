// Part of the backend stand-in: the app's own server can't be had, so stubs/server replaces it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The Message tab: its counters, the system notices, the comments others left on a user's videos
 * and albums, the tips a user received and opening one (which credits the receiver's wallet).
 */
public class MessageApi extends Api {
    public MessageApi(Store store, Map<String, Handler> routes) {
        super(store, routes);
        on("mess", req -> {
            UserApi.known(store, req.s("memberId"));
            JsonObject counts = new JsonObject();
            counts.addProperty("count1", notices(req.s("memberId")).size());
            counts.addProperty("count2", comments(req.s("memberId")).size());
            int unopened = 0;
            for (JsonElement tip : store.all("tips", "memberIds", req.s("memberId"))) {
                unopened += tip.getAsJsonObject().get("status").getAsInt() == 1 ? 1 : 0;
            }
            counts.addProperty("count3", unopened);
            return counts;
        });
        on("notice", req -> {
            UserApi.known(store, req.s("memberId"));
            return page(notices(req.s("memberId")), req);
        });
        on("Comments", req -> {
            UserApi.known(store, req.s("memberId"));
            return comments(req.s("memberId"));
        });
        on("hongbao", req -> {
            UserApi.known(store, req.s("memberId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store.all("tips", "memberIds", req.s("memberId"))) {
                JsonObject tip = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("markerId", Store.text(tip.get("markerId")));
                row.addProperty("money", Store.text(tip.get("money")));
                row.addProperty("time_marker", tip.get("time_marker").getAsString());
                row.addProperty("status", tip.get("status").getAsInt());
                row.addProperty("memberId", tip.get("memberId").getAsInt());
                JsonObject tipper = store.user(Store.text(tip.get("memberId")));
                if (tipper != null) {
                    row.add("userName", tipper.get("userName"));
                    row.add("image_head", tipper.get("image_head"));
                }
                list.add(row);
            }
            list.sort(Comparator.comparing((JsonObject r) -> r.get("markerId").getAsInt()).reversed());
            return page(list, req);
        });
        on("chai", req -> {
            JsonObject tip = store.find("tips", "markerId", req.s("markerId"));
            if (tip == null) {
                throw new Refused("红包不存在");
            }
            if (!Store.matches(tip, "memberIds", req.s("memberId"))) {
                throw new Refused("这不是你的红包");
            }
            if (tip.get("status").getAsInt() != 1) {
                throw new Refused("红包已经拆过了");
            }
            tip.addProperty("status", 2);
            UserApi.credit(store, Store.text(tip.get("memberIds")), tip.get("money").getAsDouble(), 1);
            return Store.text(tip.get("money"));
        });
    }

    /** The notices for everyone (memberId 0) and for this user, newest first. */
    private List<JsonObject> notices(String memberId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.table("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (Store.matches(n, "memberId", 0) || Store.matches(n, "memberId", memberId)) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparing((JsonObject n) -> n.get("time_notify").getAsString()).reversed());
        return list;
    }

    /**
     * The comments others wrote on this user's videos and albums, each with its writer's name and
     * avatar, newest first. Video rows carry the video's image and an empty photoId; album rows an
     * empty videoId.
     */
    private List<JsonObject> comments(String memberId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement v : store.all("videos", "memberId", memberId)) {
            JsonObject video = v.getAsJsonObject();
            for (JsonElement c : store.all("video_comments", "videoId", Store.text(video.get("videoId")))) {
                JsonObject row = comment(c.getAsJsonObject(), memberId);
                if (row != null) {
                    row.addProperty("commentId", Store.text(c.getAsJsonObject().get("commentId")));
                    row.addProperty("videoId", Store.text(video.get("videoId")));
                    row.addProperty("photoId", "");
                    row.add("video_img", video.get("video_img"));
                    list.add(row);
                }
            }
        }
        for (JsonElement p : store.all("photos", "memberId", memberId)) {
            String photoId = Store.text(p.getAsJsonObject().get("photoId"));
            for (JsonElement c : store.all("photo_comments", "photoId", photoId)) {
                JsonObject row = comment(c.getAsJsonObject(), memberId);
                if (row != null) {
                    row.addProperty("discussId", Store.text(c.getAsJsonObject().get("discussId")));
                    row.addProperty("videoId", "");
                    row.addProperty("photoId", photoId);
                    list.add(row);
                }
            }
        }
        list.sort(Comparator.comparing((JsonObject r) -> r.get("time_comment").getAsString()).reversed());
        return list;
    }

    /** The comment joined with its writer, or null when the owner wrote it. */
    private JsonObject comment(JsonObject c, String owner) {
        if (Store.matches(c, "memberId", owner)) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.addProperty("memberId", c.get("memberId").getAsInt());
        row.add("content", c.get("content"));
        row.add("time_comment", c.get("time_comment"));
        JsonObject writer = store.user(Store.text(c.get("memberId")));
        if (writer != null) {
            row.add("userName", writer.get("userName"));
            row.add("image_head", writer.get("image_head"));
        }
        return row;
    }
}
