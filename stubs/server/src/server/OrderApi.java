// Part of the backend stand-in: the app's own server can't be had, so stubs/server replaces it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Orders between two users: memberId placed it (the renter, type 1 in answers), memberIds serves
 * it (type 2). order_status: 1 waiting, 2 accepted and unpaid, 5 paid, 3 in progress, 4 ended,
 * 6 / 7 backed out by the renter / by the server and waiting for the other side to confirm,
 * 8 refused, 9 backed out. The tabs group them: 1 | 2, 5, 6, 7 | 3 | 4, 8, 9.
 */
public class OrderApi extends Api {
    public OrderApi(Store store, Map<String, Handler> routes) {
        super(store, routes);
        on("myOrder", req -> {
            String me = Store.text(UserApi.known(store, req.s("memberId")).get("memberId"));
            int[] counts = new int[5];
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : mine(me)) {
                int tab = tab(order);
                counts[tab]++;
                if (tab == req.i("order_status")) {
                    rows.add(0, answer(order, me));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", page(rows, req));
            data.addProperty("count", rows.size());
            for (int t = 1; t <= 4; t++) {
                data.addProperty("count" + t, counts[t]);
            }
            return data;
        });
        on("orderInfo", req -> {
            JsonObject order = order(req);
            side(order, req);
            return answer(order, req.s("memberId"));
        });
        on("subOrder", req -> {
            JsonObject me = UserApi.known(store, req.s("memberId"));
            JsonObject peer = UserApi.known(store, req.s("memberIds"));
            if (me.get("member_type").getAsInt() == 1) {
                throw new Refused("您还不是会员，只有会员才能下单！");
            }
            if (Store.matches(me, "memberId", req.s("memberIds"))) {
                throw new Refused("不能给自己下单");
            }
            if (req.s("style") == null || req.s("style").isEmpty()) {
                throw new Refused("请至少选择一个出租项目！");
            }
            if (req.d("price") <= 0) {
                throw new Refused("请填写正确的服务金额！");
            }
            JsonObject order = new JsonObject();
            order.add("memberId", me.get("memberId"));
            order.add("memberIds", peer.get("memberId"));
            JsonArray style = new JsonArray();
            for (String s : req.s("style").split(",")) {
                style.add(s);
            }
            order.add("style", style);
            order.addProperty("server_time", req.s("server_time"));
            order.addProperty("server_address", text(req.s("address")));
            order.addProperty("converge_address", text(req.s("converge")));
            order.addProperty("instructions", text(req.s("instructions")));
            order.addProperty("price", Store.text(new JsonPrimitive(req.d("price"))));
            order.addProperty("order_status", 1);
            order.addProperty("progress", 0);
            order.addProperty("paid", 0);
            order.addProperty("ping1", 0);
            order.addProperty("ping2", 0);
            order.addProperty("create_time", UserApi.now());
            store.insert("orders", "orderId", order);
            return answer(order, Store.text(me.get("memberId")));
        });
        on("acceptOrder", req -> change(req, 2, 1, 2, "该订单已不能接受"));
        on("refuseOrder", req -> change(req, 2, 1, 8, "该订单已不能拒绝"));
        on("startOrder", req -> {
            JsonObject order = order(req);
            if (status(order) == 2 && side(order, req) == 2) {
                throw new Refused("对方尚未付款");
            }
            return change(req, 2, 5, 3, "该订单已不能开始");
        });
        on("orderProgress", req -> {
            JsonObject order = order(req);
            int progress = req.i("progress");
            if (side(order, req) != 2 || status(order) != 3) {
                throw new Refused("该订单不在进行中");
            }
            if ((progress != 40 && progress != 60 && progress != 80) || progress <= order.get("progress").getAsInt()) {
                throw new Refused("进度不能回退");
            }
            order.addProperty("progress", progress);
            return answer(order, req.s("memberId"));
        });
        on("completeOrder", req -> {
            JsonObject order = change(req, 2, 3, 4, "该订单不在进行中");
            order.addProperty("progress", 100);
            UserApi.credit(store, order.get("memberIds").getAsInt(), order.get("price").getAsDouble(), 2);
            for (String who : new String[]{"memberId", "memberIds"}) {
                JsonObject user = store.user(Store.text(order.get(who)));
                user.addProperty("order_count", String.valueOf(Integer.parseInt(user.get("order_count").getAsString()) + 1));
            }
            return answer(order, req.s("memberId"));
        });
        on("delOrder", req -> {
            JsonObject order = order(req);
            if (side(order, req) != 1 || req.i("type") != 1 || status(order) != 1) {
                throw new Refused("只能取消待接受的订单");
            }
            store.remove("orders", "orderId", order.get("orderId").getAsInt());
            return order.get("orderId").getAsInt();
        });
        on("backOrder", req -> {
            JsonObject order = order(req);
            int side = side(order, req);
            if (side != req.i("type") || (status(order) != 2 && status(order) != 5)) {
                throw new Refused("该订单已不能退单");
            }
            JsonObject me = store.user(req.s("memberId"));
            me.addProperty("reputation", String.valueOf(Math.max(0, Integer.parseInt(me.get("reputation").getAsString()) - 1)));
            order.addProperty("order_status", side == 1 ? 6 : 7);
            return answer(order, req.s("memberId"));
        });
        on("knowOrder", req -> {
            JsonObject order = order(req);
            int side = side(order, req);
            if (!(status(order) == 6 && side == 2) && !(status(order) == 7 && side == 1)) {
                throw new Refused("没有需要确认的退单");
            }
            if (order.get("paid").getAsInt() == 1) {
                double price = order.get("price").getAsDouble();
                if (status(order) == 6) {
                    UserApi.credit(store, order.get("memberId").getAsInt(), price * 0.9, 3);
                    UserApi.credit(store, order.get("memberIds").getAsInt(), price * 0.1, 3);
                } else {
                    UserApi.credit(store, order.get("memberId").getAsInt(), price, 3);
                }
            }
            order.addProperty("order_status", 9);
            return answer(order, req.s("memberId"));
        });
        on("pingOrder", req -> {
            JsonObject order = order(req);
            int side = side(order, req);
            int score = req.i("ping");
            if (status(order) != 4 || side != req.i("type") || score < 1 || score > 3) {
                throw new Refused("该订单不能评价");
            }
            if (order.get("ping" + side).getAsInt() != 0) {
                throw new Refused("您已评价过该订单");
            }
            order.addProperty("ping" + side, score);
            return answer(order, req.s("memberId"));
        });
        on("zhifu", req -> {
            JsonObject order = payable(req);
            double price = order.get("price").getAsDouble();
            if (req.i("pay_method") != 1 && req.i("pay_method") != 2) {
                throw new Refused("不支持的支付方式");
            }
            if (req.i("pay_method") == 1) {
                UserApi.payFromWallet(store, order.get("memberId").getAsInt(), req.s("wallet_password"), price);
                order.addProperty("paid", 1);
                order.addProperty("order_status", 5);
                return "支付成功";
            }
            return UserApi.alipayOrder("order" + order.get("orderId").getAsInt(), Store.text(order.get("price")), "档期订单");
        });
        on("zhifu1", req -> {
            JsonObject order = payable(req);
            if (!Store.matches(order, "memberId", req.s("memberId"))) {
                throw new Refused("只能支付自己的订单");
            }
            return UserApi.weChatOrder("order" + order.get("orderId").getAsInt());
        });
        on("MenuNotice", req -> {
            String me = Store.text(UserApi.known(store, req.s("memberId")).get("memberId"));
            JsonArray list = new JsonArray();
            for (JsonObject order : mine(me)) {
                if (waitsFor(order, me)) {
                    list.add(answer(order, me));
                }
            }
            return list;
        });
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static int status(JsonObject order) {
        return order.get("order_status").getAsInt();
    }

    private static int tab(JsonObject order) {
        int status = status(order);
        return status == 5 || status == 6 || status == 7 ? 2 : status >= 8 ? 4 : status;
    }

    /** The caller's side of the order: 1 placed it, 2 serves it; a refusal when neither. */
    private static int side(JsonObject order, Req req) {
        if (Store.matches(order, "memberId", req.s("memberId"))) {
            return 1;
        }
        if (Store.matches(order, "memberIds", req.s("memberId"))) {
            return 2;
        }
        throw new Refused("这不是您的订单");
    }

    private JsonObject order(Req req) {
        JsonObject order = store.find("orders", "orderId", req.s("orderId"));
        if (order == null) {
            throw new Refused("订单不存在");
        }
        return order;
    }

    private JsonObject payable(Req req) {
        JsonObject order = order(req);
        if (status(order) != 2) {
            throw new Refused(status(order) == 1 ? "对方尚未接受订单" : "该订单不需要付款");
        }
        return order;
    }

    /** Moves the order from status from to status to, when the caller is on the given side. */
    private JsonObject change(Req req, int side, int from, int to, String refusal) {
        JsonObject order = order(req);
        if (side(order, req) != side || status(order) != from) {
            throw new Refused(refusal);
        }
        order.addProperty("order_status", to);
        return order;
    }

    private List<JsonObject> mine(String me) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (Store.matches(order, "memberId", me) || Store.matches(order, "memberIds", me)) {
                rows.add(order);
            }
        }
        return rows;
    }

    /** Whether the order waits for this user: to accept, to pay, to start, to confirm a back-out. */
    private static boolean waitsFor(JsonObject order, String me) {
        boolean placer = Store.matches(order, "memberId", me);
        int status = status(order);
        return placer ? status == 2 || status == 7 : status == 1 || status == 5 || status == 6;
    }

    /** The order as the user me sees it, with the other side's profile. */
    private JsonObject answer(JsonObject order, String me) {
        boolean placer = Store.matches(order, "memberId", me);
        JsonObject row = new JsonObject();
        row.addProperty("orderId", Store.text(order.get("orderId")));
        row.addProperty("memberId", Store.text(order.get("memberId")));
        row.addProperty("memberIds", Store.text(order.get("memberIds")));
        row.addProperty("type", placer ? 1 : 2);
        row.add("order_status", order.get("order_status"));
        row.add("progress", order.get("progress"));
        row.addProperty("price", Store.text(order.get("price")));
        row.add("server_time", order.get("server_time"));
        row.add("server_address", order.get("server_address"));
        row.add("converge_address", order.get("converge_address"));
        row.add("instructions", order.get("instructions"));
        row.add("style", order.get("style"));
        List<String> style = new ArrayList<>();
        for (JsonElement s : order.get("style").getAsJsonArray()) {
            style.add(s.getAsString());
        }
        row.addProperty("order_type", String.join(",", style));
        row.addProperty("notice", waitsFor(order, me) ? "待处理" : "");
        JsonObject peer = store.user(Store.text(order.get(placer ? "memberIds" : "memberId")));
        for (String field : new String[]{"userName", "age", "sex", "image_head", "area"}) {
            row.add(field, peer.get(field));
        }
        return row;
    }
}
