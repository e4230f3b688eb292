// Part of the backend stand-in: the app's own server can't be had, so stubs/server replaces it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The profile tab: the user's summary and profile edits, the real-name check, the user's own
 * rental and demand posts, follows and fans, feedback, and the site's introduction, rules and
 * contact details (table site).
 */
public class ProfileApi extends Api {
    private static final String[] EDITABLE = {"userName", "sex", "age", "star", "blood", "height", "weight",
            "job", "interest", "education", "other", "birthday", "area", "marray"};

    public ProfileApi(Store store, Map<String, Handler> routes) {
        super(store, routes);
        on("mySelf", req -> {
            JsonObject me = UserApi.publicUser(UserApi.known(store, req.s("memberId")));
            int waiting = 0;
            for (JsonElement order : store.all("orders", "memberIds", req.s("memberId"))) {
                waiting += Store.matches(order.getAsJsonObject(), "order_status", 1) ? 1 : 0;
            }
            me.addProperty("order_notice", waiting);
            JsonObject card = store.find("cards", "memberId", req.s("memberId"));
            if (card != null) {
                me.add("Bank_card", card.get("Bank_card"));
            }
            return me;
        });
        on("editInfo", req -> {
            JsonObject user = UserApi.known(store, req.s("memberId"));
            if (req.s("userName") != null && req.s("userName").trim().isEmpty()) {
                throw new Refused("昵称不能为空！");
            }
            for (String field : EDITABLE) {
                if (req.s(field) != null) {
                    if (field.equals("sex") || field.equals("marray")) {
                        user.addProperty(field, req.i(field));
                    } else {
                        user.addProperty(field, req.s(field));
                    }
                }
            }
            return UserApi.publicUser(user);
        });
        on("realName", req -> {
            JsonObject user = UserApi.known(store, req.s("memberId"));
            String name = req.s("trueName") == null ? "" : req.s("trueName").trim();
            String card = req.s("card") == null ? "" : req.s("card").trim();
            if (name.isEmpty()) {
                throw new Refused("请填写真实姓名！");
            }
            if (!card.matches("\\d{17}[\\dXx]")) {
                throw new Refused("身份证号格式不正确！");
            }
            user.addProperty("trueName", name);
            user.addProperty("card", card.toUpperCase());
            return new JsonArray();
        });
        on("getRent", req -> mine("rents", req));
        on("upRent", req -> publish("rents", "rentId", "rent_type", req));
        on("getNeed", req -> mine("needs", req));
        on("upNeed", req -> publish("needs", "needId", "need_type", req));
        on("changeStatus", req -> {
            UserApi.known(store, req.s("memberId"));
            JsonObject post = store.find(req.i("type") == 1 ? "rents" : "needs", "memberId", req.s("memberId"));
            if (post == null) {
                throw new Refused(req.i("type") == 1 ? "请先发布出租信息" : "请先发布需求信息");
            }
            if (req.i("status") != 1 && req.i("status") != 2) {
                throw new Refused("状态不正确");
            }
            post.addProperty("status", req.i("status"));
            return new JsonArray();
        });
        on("mygz", req -> {
            UserApi.known(store, req.s("memberId"));
            JsonArray list = new JsonArray();
            for (JsonElement follow : store.all("follows", "memberId", req.s("memberId"))) {
                list.add(focus(follow.getAsJsonObject(), "memberIds"));
            }
            return page(list, req);
        });
        on("fans", req -> {
            UserApi.known(store, req.s("memberId"));
            JsonArray list = new JsonArray();
            for (JsonElement follow : store.all("follows", "memberIds", req.s("memberId"))) {
                list.add(focus(follow.getAsJsonObject(), "memberId"));
            }
            return page(list, req);
        });
        on("guanzhu", req -> {
            UserApi.known(store, req.s("memberId"));
            UserApi.known(store, req.s("memberIds"));
            if (req.i("memberId") == req.i("memberIds")) {
                throw new Refused("不能关注自己！");
            }
            JsonArray state = new JsonArray();
            JsonObject follow = following(req.i("memberId"), req.i("memberIds"));
            if (follow != null) {
                store.remove("follows", "followId", follow.get("followId").getAsInt());
                state.add("0");
            } else {
                JsonObject row = new JsonObject();
                row.addProperty("memberId", req.i("memberId"));
                row.addProperty("memberIds", req.i("memberIds"));
                store.insert("follows", "followId", row);
                state.add("1");
            }
            return state;
        });
        on("call", req -> site("tel", "qq", "weixin"));
        on("introduce", req -> site("intro", "image"));
        on("rule", req -> site("rule", "percent"));
        on("opinion", req -> {
            String title = req.s("title") == null ? "" : req.s("title").trim();
            String content = req.s("content") == null ? "" : req.s("content").trim();
            if (title.isEmpty() || content.isEmpty()) {
                throw new Refused("标题或内容不能为空");
            }
            JsonObject row = new JsonObject();
            row.addProperty("memberId", req.i("memberId"));
            row.addProperty("title", title);
            row.addProperty("content", content);
            row.addProperty("time", UserApi.now());
            int id = store.insert("feedbacks", "feedbackId", row);
            JsonArray images = new JsonArray();
            List<File> files = req.files.get("images");
            for (int i = 0; files != null && i < files.size(); i++) {
                String path = "UpLoad/feedback/" + id + "_" + i + "_" + files.get(i).getName();
                BackendServer.keep(store, path, files.get(i));
                images.add(path);
            }
            row.add("images", images);
            return new JsonArray();
        });
    }

    /** The member's own post in the table as an InfoBean, or an empty object when there is none. */
    private JsonObject mine(String table, Req req) {
        UserApi.known(store, req.s("memberId"));
        JsonObject post = store.find(table, "memberId", req.s("memberId"));
        return post == null ? new JsonObject() : post;
    }

    /** Adds the member's post or updates the one they have; members only. */
    private JsonArray publish(String table, String idField, String typeField, Req req) {
        JsonObject user = UserApi.known(store, req.s("memberId"));
        if (user.get("member_type").getAsInt() == 1) {
            throw new Refused("您还不是会员，只有会员才能发布信息！");
        }
        String types = req.s(typeField) == null ? "" : req.s(typeField).trim();
        if (types.isEmpty()) {
            throw new Refused("请至少选择一个项目！");
        }
        if (req.s("price") == null || !req.s("price").matches("\\d+(\\.\\d+)?")) {
            throw new Refused("请填写正确的价格！");
        }
        JsonObject post = store.find(table, "memberId", req.s("memberId"));
        if (post == null) {
            post = new JsonObject();
            post.addProperty("memberId", user.get("memberId").getAsInt());
            post.addProperty("status", 1);
            store.insert(table, idField, post);
        }
        JsonArray list = new JsonArray();
        for (String type : types.split(",")) {
            if (!type.trim().isEmpty()) {
                list.add(type.trim());
            }
        }
        post.add(typeField, list);
        post.addProperty("price", req.s("price"));
        post.addProperty("server_time", req.s("server_time"));
        post.addProperty("address", req.s("address"));
        post.addProperty("instructions", req.s("instructions"));
        post.addProperty("long_time", req.i("long_time"));
        return new JsonArray();
    }

    /** A follow row as a FocusBean, with the name of the user in the other field. */
    private JsonObject focus(JsonObject follow, String otherField) {
        JsonObject other = store.user(follow.get(otherField).getAsInt());
        JsonObject bean = follow.deepCopy();
        bean.add("userName", other.get("userName"));
        bean.add("image_head", other.get("image_head"));
        bean.add("area", other.get("area"));
        // status 1: the follow goes both ways.
        boolean back = following(follow.get("memberIds").getAsInt(), follow.get("memberId").getAsInt()) != null;
        bean.addProperty("status", back ? 1 : 0);
        return bean;
    }

    private JsonObject following(int memberId, int memberIds) {
        for (JsonElement follow : store.all("follows", "memberId", memberId)) {
            if (Store.matches(follow.getAsJsonObject(), "memberIds", memberIds)) {
                return follow.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject site(String... fields) {
        JsonObject row = store.table("site").get(0).getAsJsonObject();
        JsonObject answer = new JsonObject();
        for (String field : fields) {
            answer.add(field, row.get(field));
        }
        return answer;
    }
}
