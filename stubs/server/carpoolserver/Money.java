/*
 * Stand-in for the carpool app's own server: withdraw/*, recharge/recharge, order/insure-pay,
 * feedback/index and update/check-update. Written from the app's callers. Charges are made for
 * the payment SDK but never paid here: no payment provider answers this server.
 */
package carpoolserver;

import carpoolserver.CarpoolServer.Api;
import carpoolserver.CarpoolServer.Fail;
import carpoolserver.CarpoolServer.Req;
import carpoolserver.Store.Charge;
import carpoolserver.Store.Order;
import carpoolserver.Store.User;

import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

final class Money {

    private Money() {
    }

    static void register(Map<String, Api> m) {
        m.put("withdraw/bind", Money::bind);
        m.put("withdraw/bind-info", Money::bindInfo);
        m.put("withdraw/money", Money::withdraw);
        m.put("recharge/recharge", Money::recharge);
        m.put("order/insure-pay", Money::insurePay);
        m.put("feedback/index", Money::feedback);
        m.put("update/check-update", Money::checkUpdate);
    }

    private static String accountType(Req r) {
        String type = r.need("account_type");
        if (!type.equals("alipay") && !type.equals("weixin")) {
            throw new Fail("参数 account_type 不正确");
        }
        return type;
    }

    private static String label(String type) {
        return type.equals("alipay") ? "支付宝" : "微信";
    }

    /** An amount of money: positive, at most two decimals. */
    private static double amount(Req r, String key) {
        double a = r.needDouble(key);
        if (a <= 0 || Math.abs(a * 100 - Math.round(a * 100)) > 1e-6) {
            throw new Fail("金额不正确");
        }
        return a;
    }

    private static JsonObject bind(Req r) {
        User u = r.auth();
        String type = accountType(r);
        u.withdrawAccounts.put(type, r.need("account"));
        return CarpoolServer.ok();
    }

    /** succeed 1 (with the account) when an account of that type is bound, else an error. */
    private static JsonObject bindInfo(Req r) {
        User u = r.auth();
        String type = accountType(r);
        String account = u.withdrawAccounts.get(type);
        if (account == null) {
            throw new Fail("未绑定" + label(type) + "账号");
        }
        JsonObject o = CarpoolServer.ok();
        o.addProperty("account_type", type);
        o.addProperty("account", account);
        return o;
    }

    private static JsonObject withdraw(Req r) {
        User u = r.auth();
        String type = accountType(r);
        double a = amount(r, "amount");
        if (!u.withdrawAccounts.containsKey(type)) {
            throw new Fail("未绑定" + label(type) + "账号");
        }
        if (a > u.balance + 1e-9) {
            throw new Fail("余额不足");
        }
        u.balance = Math.round((u.balance - a) * 100) / 100.0;
        JsonObject o = CarpoolServer.ok();
        o.addProperty("balance", String.format(Locale.US, "%.2f", u.balance));
        return o;
    }

    /** pay_code 2 = alipay, 3 = wx. */
    private static String channel(Req r) {
        String code = r.need("pay_code");
        if (code.equals("2")) {
            return "alipay";
        }
        if (code.equals("3")) {
            return "wx";
        }
        throw new Fail("不支持的支付方式");
    }

    /** The charge for the payment SDK, as a JSON string; the amount is in fen. */
    private static String charge(Req r, User u, String kind, double amount, String channel, int orderId, String subject) {
        Charge c = new Charge();
        c.id = "ch_" + r.st.randomHex(12);
        c.uid = u.id;
        c.kind = kind;
        c.amount = amount;
        c.channel = channel;
        c.orderId = orderId;
        r.st.charges.put(c.id, c);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("object", "charge");
        o.addProperty("created", Store.now());
        o.addProperty("livemode", false);
        o.addProperty("paid", false);
        o.addProperty("channel", channel);
        o.addProperty("order_no", kind + "_" + c.id.substring(3));
        o.addProperty("amount", Math.round(amount * 100));
        o.addProperty("currency", "cny");
        o.addProperty("subject", subject);
        o.addProperty("body", subject);
        return o.toString();
    }

    private static JsonObject recharge(Req r) {
        User u = r.auth();
        String channel = channel(r);
        double a = amount(r, "count");
        JsonObject o = CarpoolServer.ok();
        o.addProperty("charge", charge(r, u, "recharge", a, channel, 0, "账户充值"));
        return o;
    }

    /** money, or without it the price of order_id (an order of the caller). */
    private static JsonObject insurePay(Req r) {
        User u = r.auth();
        String channel = channel(r);
        Order order = null;
        if (r.has("order_id")) {
            order = r.st.orders.get(r.needInt("order_id"));
            if (order == null || order.passenger != u.id && order.driver != u.id) {
                throw new Fail("订单不存在");
            }
        }
        double a;
        if (r.has("money")) {
            a = amount(r, "money");
        } else if (order != null) {
            a = order.price;
        } else {
            throw new Fail("缺少参数 money");
        }
        JsonObject o = CarpoolServer.ok();
        o.addProperty("charge", charge(r, u, "insure", a, channel, order == null ? 0 : order.id, "订单支付"));
        return o;
    }

    private static JsonObject feedback(Req r) {
        User u = r.auth();
        String text = r.need("text");
        String mobile = r.has("mobile") ? r.str("mobile").trim() : u.phone;
        r.st.feedback.add(new String[]{String.valueOf(u.id), mobile, text});
        return CarpoolServer.ok();
    }

    /** Compares the sent version with the configured latest version. */
    private static JsonObject checkUpdate(Req r) {
        String version = r.need("version");
        CarpoolServer s = r.server;
        JsonObject o = CarpoolServer.ok();
        if (compareVersions(version, s.latestVersion) >= 0) {
            o.addProperty("description", "暂无更新说明");
            o.addProperty("is_required", 0);
            o.addProperty("version", s.latestVersion);
        } else {
            o.addProperty("description", "新版本 " + s.latestVersion + " 已发布，请更新");
            o.addProperty("is_required", s.updateRequired ? 1 : 0);
            o.addProperty("url", s.updateUrl());
            o.addProperty("version", s.latestVersion);
        }
        return o;
    }

    /** Dotted versions, part by part as numbers ("1.10" is after "1.9"); other text compares as text. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
