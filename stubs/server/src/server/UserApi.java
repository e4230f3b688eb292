// Part of the backend stand-in: the app's own server can't be had, so stubs/server replaces it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Login, a user's public profile, the chat notice flag and blacklist names.
 */
public class UserApi extends Api {
    public UserApi(Store store, Map<String, Handler> routes) {
        super(store, routes);
        on("Login", req -> {
            JsonObject user = store.find("users", "tels", req.s("tels"));
            if (user == null || !user.get("password").getAsString().equals(req.s("password"))) {
                throw new Refused("账号或密码错误！");
            }
            if (req.s("wei") != null) {
                user.addProperty("wei", req.s("wei"));
                user.addProperty("jing", req.s("jing"));
                user.addProperty("last_area", req.s("last_area"));
            }
            // The token the IM stand-in connects with names the user, so that chats are between
            // member ids.
            JsonObject answer = publicUser(user);
            answer.addProperty("token", Store.text(user.get("memberId")));
            return answer;
        });
        on("getInfo", req -> publicUser(known(store, req.s("memberId"))));
        on("alert", req -> {
            known(store, req.s("memberId")).addProperty("talk_alert", 2);
            return new JsonArray();
        });
        on("blackList", req -> {
            JsonArray list = new JsonArray();
            for (String id : req.s("memberId").split(",")) {
                JsonObject user = store.user(id);
                if (user != null) {
                    list.add(publicUser(user));
                }
            }
            return list;
        });
    }

    /** The user row, or a refusal when no user has that id. */
    public static JsonObject known(Store store, Object memberId) {
        JsonObject user = store.user(memberId);
        if (user == null) {
            throw new Refused("用户不存在");
        }
        return user;
    }

    /**
     * Pays amount from the user's wallet: refuses a wrong payment password or a balance below
     * the amount, else lowers the balance.
     */
    public static void payFromWallet(Store store, Object memberId, String walletPassword, double amount) {
        JsonObject user = known(store, memberId);
        if (user.get("wallet_password").isJsonNull()
                || !user.get("wallet_password").getAsString().equals(walletPassword)) {
            throw new Refused("支付密码错误");
        }
        if (amount <= 0 || user.get("wallet").getAsDouble() < amount) {
            throw new Refused("余额不足");
        }
        user.addProperty("wallet", user.get("wallet").getAsDouble() - amount);
    }

    /** Adds amount to the user's wallet and records it as an earning of the given change_type. */
    public static void credit(Store store, Object memberId, double amount, int changeType) {
        JsonObject user = known(store, memberId);
        user.addProperty("wallet", user.get("wallet").getAsDouble() + amount);
        JsonObject record = new JsonObject();
        record.addProperty("memberId", user.get("memberId").getAsInt());
        record.addProperty("change_type", changeType);
        record.addProperty("change_amount", String.valueOf(amount));
        record.addProperty("time_cash", now());
        store.insert("cash_records", "recordId", record);
    }

    /**
     * An Alipay order string for an order. Billing can't be had here: nothing confirms the
     * payment, so the order stays unpaid.
     */
    public static String alipayOrder(String order, String amount, String subject) {
        return "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content={\"out_trade_no\":\""
                + order + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + subject + "\"}";
    }

    /** A WeChat payment request (WinXinBean's fields) for an order; like Alipay, never confirmed. */
    public static JsonObject weChatOrder(String order) {
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", "stand-in");
        pay.addProperty("partnerid", "stand-in");
        pay.addProperty("prepayid", order);
        pay.addProperty("packages", "Sign=WXPay");
        pay.addProperty("noncestr", java.util.UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("sign", Integer.toHexString((order + pay.get("noncestr").getAsString()).hashCode()));
        return pay;
    }

    /** The current time as the app shows times, "yyyy-MM-dd HH:mm". */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    /** A copy of the user row without the passwords. */
    public static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("wallet_password");
        return copy;
    }
}
