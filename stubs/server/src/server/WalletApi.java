// Part of the backend stand-in: the app's own server can't be had, so stubs/server replaces it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The wallet: balance, bank cards, withdrawals (checked against the payment password and the
 * balance), earnings and withdrawal records, login and payment passwords, and membership plans
 * and their purchase. Only a wallet payment raises the member type; Alipay and WeChat orders stay
 * unpaid.
 */
public class WalletApi extends Api {
    public WalletApi(Store store, Map<String, Handler> routes) {
        super(store, routes);
        on("myWallet", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("wallet", money(UserApi.known(store, req.s("memberId")).get("wallet").getAsDouble()));
            return answer;
        });
        on("withdraw", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("wallet", money(UserApi.known(store, req.s("memberId")).get("wallet").getAsDouble()));
            answer.add("list", store.all("cards", "memberId", req.s("memberId")));
            return answer;
        });
        on("tixian", req -> {
            JsonObject card = null;
            for (JsonElement e : store.all("cards", "memberId", req.s("memberId"))) {
                if (Store.matches(e.getAsJsonObject(), "Bank_card", req.s("bank_account"))) {
                    card = e.getAsJsonObject();
                }
            }
            if (card == null) {
                throw new Refused("请选择已绑定的银行卡");
            }
            String remark = "提现至" + card.get("deposit_bank").getAsString() + "(" + card.get("Bank_card").getAsString() + ")";
            return expend(req, remark);
        });
        on("applyExpend", req -> expend(req, "余额提现至" + req.s("bank_account")));
        on("cashRecord", req -> records(req, "cash_records", "recordId"));
        on("expendRecord", req -> records(req, "expend_records", "expendId"));
        on("myCard", req -> {
            UserApi.known(store, req.s("memberId"));
            return store.all("cards", "memberId", req.s("memberId"));
        });
        on("bindCard", req -> {
            UserApi.known(store, req.s("memberId"));
            if (empty(req.s("Bank_card")) || empty(req.s("deposit_bank")) || empty(req.s("deposit_address"))
                    || empty(req.s("trueName"))) {
                throw new Refused("请填写完整的银行卡信息");
            }
            JsonObject card;
            if (!empty(req.s("bankId"))) {
                card = store.find("cards", "bankId", req.s("bankId"));
                if (card == null || !Store.matches(card, "memberId", req.s("memberId"))) {
                    throw new Refused("银行卡不存在");
                }
            } else {
                for (JsonElement e : store.all("cards", "memberId", req.s("memberId"))) {
                    if (Store.matches(e.getAsJsonObject(), "Bank_card", req.s("Bank_card"))) {
                        throw new Refused("该银行卡已绑定");
                    }
                }
                card = new JsonObject();
                card.addProperty("memberId", req.i("memberId"));
                store.insert("cards", "bankId", card);
            }
            for (String field : new String[]{"Bank_card", "trueName", "deposit_bank", "deposit_address"}) {
                card.addProperty(field, req.s(field));
            }
            return new JsonArray();
        });
        on("delbank", req -> {
            JsonObject card = store.find("cards", "bankId", req.s("bankId"));
            if (card == null || (req.s("memberId") != null && !Store.matches(card, "memberId", req.s("memberId")))) {
                throw new Refused("银行卡不存在");
            }
            store.remove("cards", "bankId", req.s("bankId"));
            return new JsonArray();
        });
        on("Change", req -> {
            JsonObject user = store.find("users", "tels", req.s("tels"));
            if (user == null) {
                throw new Refused("该手机号未注册");
            }
            if (empty(req.s("password"))) {
                throw new Refused("请输入新密码!");
            }
            user.addProperty("password", req.s("password"));
            return new JsonArray();
        });
        on("Changes", req -> {
            JsonObject user = UserApi.known(store, req.s("memberId"));
            user.addProperty("wallet_password", payPassword(req.s("wallet_password")));
            return new JsonArray();
        });
        on("Changess", req -> {
            JsonObject user = req.s("memberId") != null ? UserApi.known(store, req.s("memberId"))
                    : store.find("users", "tels", req.s("tels"));
            if (user == null) {
                throw new Refused("用户不存在");
            }
            if (user.get("wallet_password").isJsonNull()
                    || !user.get("wallet_password").getAsString().equals(req.s("old_password"))) {
                throw new Refused("原密码错误！");
            }
            user.addProperty("wallet_password", payPassword(req.s("wallet_password")));
            return new JsonArray();
        });
        on("openList", req -> {
            JsonArray plans = store.all("plans", "type", req.i("type"));
            JsonArray sorted = new JsonArray();
            while (plans.size() > 0) {
                int first = 0;
                for (int i = 1; i < plans.size(); i++) {
                    if (plans.get(i).getAsJsonObject().get("months").getAsInt()
                            < plans.get(first).getAsJsonObject().get("months").getAsInt()) {
                        first = i;
                    }
                }
                sorted.add(plans.remove(first));
            }
            return sorted;
        });
        on("open", req -> {
            JsonObject plan = plan(req);
            return UserApi.alipayOrder(vipOrder(req, plan), money(plan.get("price").getAsDouble()),
                    plan.get("type").getAsInt() == 2 ? "高级会员" : "普通会员");
        });
        on("open1", req -> {
            JsonObject plan = plan(req);
            return UserApi.weChatOrder(vipOrder(req, plan));
        });
        on("wallet", req -> {
            if (req.i("pay_method") != 1) {
                throw new Refused("请选择支付方式");
            }
            JsonObject plan = plan(req);
            JsonObject user = UserApi.known(store, req.s("memberId"));
            UserApi.payFromWallet(store, req.s("memberId"), req.s("wallet_password"), plan.get("price").getAsDouble());
            int memberType = plan.get("type").getAsInt() == 2 ? 3 : 2;
            user.addProperty("member_type", Math.max(memberType, user.get("member_type").getAsInt()));
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            Calendar stop = Calendar.getInstance();
            String current = user.has("stop_time") && !user.get("stop_time").isJsonNull() ? user.get("stop_time").getAsString() : "";
            if (!current.isEmpty() && day.parse(current).after(new Date())) {
                stop.setTime(day.parse(current));
            }
            stop.add(Calendar.MONTH, plan.get("months").getAsInt());
            user.addProperty("stop_time", day.format(stop.getTime()));
            JsonObject order = new JsonObject();
            order.addProperty("memberId", req.i("memberId"));
            order.addProperty("type", plan.get("type").getAsInt());
            order.addProperty("months", plan.get("months").getAsInt());
            order.addProperty("price", plan.get("price").getAsDouble());
            order.addProperty("pay_method", 1);
            order.addProperty("paid", 1);
            store.insert("vip_orders", "orderId", order);
            return new JsonArray();
        });
    }

    /** A withdrawal: a positive multiple of 100, paid from the balance with the payment password. */
    private Object expend(Req req, String remark) {
        double amount = req.d("change_amount");
        if (amount <= 0 || amount % 100 != 0) {
            throw new Refused("提现金额必须为100的整数倍!");
        }
        UserApi.payFromWallet(store, req.s("memberId"), req.s("wallet_password"), amount);
        JsonObject row = new JsonObject();
        row.addProperty("memberId", req.i("memberId"));
        row.addProperty("change_amount", money(amount));
        row.addProperty("time_expend", UserApi.now());
        row.addProperty("remark", remark);
        row.addProperty("status", 1);
        row.addProperty("time_dispose", "");
        store.insert("expend_records", "expendId", row);
        return new JsonArray();
    }

    /** The member's rows newest first, one page of them, with their number and amount total. */
    private JsonObject records(Req req, String table, String idField) {
        UserApi.known(store, req.s("memberId"));
        JsonArray rows = store.all(table, "memberId", req.s("memberId"));
        double total = 0;
        for (JsonElement e : rows) {
            total += e.getAsJsonObject().get("change_amount").getAsDouble();
        }
        List<JsonElement> newestFirst = new ArrayList<>();
        rows.forEach(newestFirst::add);
        Collections.reverse(newestFirst);
        JsonObject answer = new JsonObject();
        answer.add("list", page(newestFirst, req));
        answer.addProperty("count", rows.size());
        answer.addProperty("counts", total);
        answer.addProperty("totals", money(total));
        return answer;
    }

    /** The plan of the tier for the months asked, whose price must be the one the app shows. */
    private JsonObject plan(Req req) {
        UserApi.known(store, req.s("memberId"));
        for (JsonElement e : store.all("plans", "type", req.i("type"))) {
            JsonObject plan = e.getAsJsonObject();
            if (Store.matches(plan, "months", req.s("months")) && plan.get("price").getAsDouble() == req.d("price")) {
                return plan;
            }
        }
        throw new Refused("请选择开通时间");
    }

    /** An unpaid purchase order, paid only when the payment service confirms it (never here). */
    private String vipOrder(Req req, JsonObject plan) {
        JsonObject order = new JsonObject();
        order.addProperty("memberId", req.i("memberId"));
        order.addProperty("type", plan.get("type").getAsInt());
        order.addProperty("months", plan.get("months").getAsInt());
        order.addProperty("price", plan.get("price").getAsDouble());
        order.addProperty("pay_method", req.i("pay_method"));
        order.addProperty("paid", 0);
        return "V" + store.insert("vip_orders", "orderId", order);
    }

    private static String payPassword(String password) {
        if (password == null || !password.matches("\\d{6}")) {
            throw new Refused("支付密码只能为6位有效数字!");
        }
        return password;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty() || s.equals("null");
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
