/*
 * In-memory state of the stand-in backend (see StubServer): users, tokens, issued codes, products, orders,
 * holdings, withdrawals, gift packages and invites, plus the money rules that settle them over time.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {
    static final long DAY = 86_400_000L;

    static class User {
        int id;
        String phone, password, tradePassword, gesture, nickName, realName, identity;
        String cardNo, bankCode, bankPhone;
        double balance, withdrawFrozen, brokerFree, brokerTotal, expMoneyGains;
        Integer inviterId;
        int depositoryState, loginFails, gestureFails;
        boolean bindAwarded;
        int unbindState;            // 0 none, 1 applied (under review)
        String unbindReason;
        long unbindTime, created;
        Map<Integer, Boolean> push = new HashMap<>();
        List<String> signIns = new ArrayList<>();
    }

    static class Token {
        String access, refresh;
        Integer userId;
        long expiresAt, refreshExpiresAt;
    }

    static class Product {
        int productId, objId, type, objType, subType, category, duration, minDuration, cycle, raiseDays;
        String name, company;
        double lilv, baseLilv, maxIncrease, minBuy, maxBuy, maxHold, amount, free;
        boolean canAuto;
        List<String> tags = new ArrayList<>();
        long published;

        boolean stepped() { return cycle > 0; }
        int cycles() { return stepped() ? duration / cycle : 0; }
        double increase(int c) { return stepped() ? round2(maxIncrease * Math.min(c, cycles()) / cycles()) : 0; }
        double maxRate() { return stepped() ? baseLilv + maxIncrease : lilv; }
        double rateAfterDays(int days) { return stepped() ? baseLilv + increase(days / cycle) : lilv; }
    }

    static class Order {
        String orderNo, tradeNo, chanPayStr, kind, msg = "";   // kind: buy | recharge
        int userId, objId, state;                              // state: 0 created, 1 processing, 3 paid, 4 failed
        double amount;
        boolean useBalance;
        Integer couponId, assetId;
        long created, dueAt;
    }

    static class Asset {
        int id, userId, objId, state;                          // 0 earning, 1 settled
        double amount, redeemed, realizedGains, couponRate, couponMax;
        long start, end, closed;
        boolean autoInvest;
        String orderNo;
    }

    static class Withdrawal {
        String id;
        int userId, state;                                     // 0 processing, 1 arrived, 2 cancelled
        double amount;
        long created;
    }

    static class Coupon {
        int id, userId, state;                                 // 0 unused, 1 used, 2 expired
        double rate, minAmount, maxAmount;
        long start, end;
    }

    static class ExpMoney {
        int id, userId, state, days;                           // 0 inactive, 1 earning, 2 done, 3 expired
        double amount, rate, gains;
        long start, end, interestStart;
    }

    static class RedPacket {
        int id, userId;
        double amount;
        String title;
        long created;
    }

    static class Flow {
        int userId, type, objId;                               // type (the app's record tabs): 1 recharge 2 buy 3 withdraw 5 redeem or repay 6 bonus 7 commission
        double amount;
        String title, id;
        long time;
        Withdrawal withdrawal;                                 // the withdrawal a type-3 flow applied for
    }

    static class Commission {
        int brokerId, inviteeId;
        double amount;
        long time;
    }

    static class Gateway {
        String requestNo, op, orderNo;
        int userId;
        double amount;
        boolean done;
    }

    final StubServer server;
    final JsonObject data;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Asset> assets = new LinkedHashMap<>();
    final Map<String, Withdrawal> withdrawals = new LinkedHashMap<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<ExpMoney> expMoney = new ArrayList<>();
    final List<RedPacket> redPackets = new ArrayList<>();
    final List<Flow> flows = new ArrayList<>();
    final List<Commission> commissions = new ArrayList<>();
    final List<String[]> feedback = new ArrayList<>();
    final Map<String, Gateway> gateway = new HashMap<>();
    final Map<String, Object[]> tickets = new HashMap<>();      // GUID -> {userId, purpose, expiry}
    final Map<String, Integer> reservedIds = new HashMap<>();   // phone -> id handed out by phoneregister
    int nextId = 100, seq = 1;

    Store(StubServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        long now = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("Products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.productId = i(o, "ProductId");
            p.objId = i(o, "ProductObjId");
            p.name = s(o, "ProductName");
            p.type = i(o, "Type");
            p.objType = i(o, "ProductObjType");
            p.subType = i(o, "ProductObjSubType");
            p.category = i(o, "ProductCategory");
            p.duration = i(o, "Duration");
            p.minDuration = i(o, "MinDuration");
            p.cycle = i(o, "IncreaseCycle");
            p.raiseDays = i(o, "RaiseDays");
            p.baseLilv = d(o, "BaseLilv");
            p.maxIncrease = d(o, "MaxLilvIncrease");
            p.lilv = p.stepped() ? p.baseLilv + p.maxIncrease : d(o, "Lilv");
            if (!p.stepped()) p.baseLilv = p.lilv;
            p.minBuy = d(o, "MinBuyAmount");
            p.maxBuy = d(o, "MaxBuyAmount");
            p.maxHold = d(o, "MaxHoldAmount");
            p.amount = d(o, "Amount");
            p.free = p.amount;
            p.company = s(o, "AssetsCompanyName");
            p.canAuto = o.has("CanAutoInvest") && o.get("CanAutoInvest").getAsBoolean();
            if (o.has("Tags")) for (JsonElement t : o.getAsJsonArray("Tags")) p.tags.add(t.getAsString());
            p.published = startOfDay(now) - DAY;
            products.put(p.objId, p);
        }
        Map<String, User> byPhone = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("Users")) {
            JsonObject o = e.getAsJsonObject();
            long created = now - i(o, "RegisteredDaysAgo") * DAY;
            User u = newUser(s(o, "Phone"), s(o, "Password"), created, false);
            u.tradePassword = s(o, "TradePassword");
            u.gesture = s(o, "Gesture");
            u.nickName = s(o, "NickName");
            u.realName = s(o, "RealName");
            u.identity = s(o, "UserIdentity");
            if (o.has("CardNo")) {
                u.cardNo = s(o, "CardNo");
                u.bankCode = bankOf(u.cardNo);
                u.bankPhone = s(o, "BankPhone");
            }
            u.balance = d(o, "Balance");
            u.depositoryState = i(o, "DepositoryAccountState");
            if (o.has("InvitedBy")) u.inviterId = byPhone.get(s(o, "InvitedBy")).id;
            byPhone.put(u.phone, u);
            if (o.has("Holdings")) for (JsonElement h : o.getAsJsonArray("Holdings")) {
                JsonObject ho = h.getAsJsonObject();
                Order ord = newOrder(u, "buy", i(ho, "ProductObjId"), d(ho, "Amount"), false, null);
                ord.created = now - i(ho, "DaysAgo") * DAY;
                completeOrder(ord, ord.created);
            }
            if (o.has("Awards") && o.get("Awards").getAsBoolean()) grantRegisterAwards(u, now);
        }
        settle(now);
    }

    // ---- users, tokens -------------------------------------------------------------------

    User newUser(String phone, String password, long created, boolean awards) {
        User u = new User();
        Integer reserved = reservedIds.remove(phone);
        u.id = reserved != null ? reserved : nextId++;
        u.phone = phone;
        u.password = password;
        u.created = created;
        u.nickName = mask(phone);
        users.put(u.id, u);
        if (awards) grantRegisterAwards(u, created);
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    Token issue(Integer userId) {
        Token t = new Token();
        t.access = server.randomHex(32);
        t.refresh = server.randomHex(32);
        t.userId = userId;
        long now = System.currentTimeMillis();
        t.expiresAt = now + server.tokenLifetimeSeconds * 1000L;
        t.refreshExpiresAt = now + 30 * DAY;
        tokens.put(t.access, t);
        refreshTokens.put(t.refresh, t);
        return t;
    }

    void revokeTokens(int userId) {
        tokens.values().removeIf(t -> t.userId != null && t.userId == userId);
        refreshTokens.values().removeIf(t -> t.userId != null && t.userId == userId);
    }

    // ---- gifts ---------------------------------------------------------------------------

    JsonObject awards() { return data.getAsJsonObject("Awards"); }

    void grantRegisterAwards(User u, long now) {
        JsonObject a = awards();
        RedPacket r = new RedPacket();
        r.id = seq++;
        r.userId = u.id;
        r.amount = d(a, "RegisterRedPacket");
        r.title = "注册现金红包";
        r.created = now;
        redPackets.add(r);
        u.balance += r.amount;
        flow(u, 6, r.amount, r.title, 0, now);
        JsonObject em = a.getAsJsonObject("RegisterExpMoney");
        ExpMoney x = new ExpMoney();
        x.id = seq++;
        x.userId = u.id;
        x.amount = d(em, "Amount");
        x.rate = d(em, "Rate");
        x.days = i(em, "Days");
        x.start = now;
        x.end = now + i(em, "ValidDays") * DAY;
        expMoney.add(x);
        grantCoupon(u, a.getAsJsonObject("RegisterCoupon"), now);
    }

    Coupon grantCoupon(User u, JsonObject c, long now) {
        Coupon k = new Coupon();
        k.id = seq++;
        k.userId = u.id;
        k.rate = d(c, "Rate");
        k.minAmount = d(c, "MinAmount");
        k.maxAmount = d(c, "MaxAmount");
        k.start = now;
        k.end = now + i(c, "ValidDays") * DAY;
        coupons.add(k);
        return k;
    }

    // ---- orders and holdings ---------------------------------------------------------------

    Order newOrder(User u, String kind, int objId, double amount, boolean useBalance, Integer couponId) {
        Order o = new Order();
        o.orderNo = "E" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (seq++);
        o.tradeNo = "T" + server.randomHex(12).toUpperCase();
        o.chanPayStr = server.randomHex(16);
        o.kind = kind;
        o.userId = u.id;
        o.objId = objId;
        o.amount = amount;
        o.useBalance = useBalance;
        o.couponId = couponId;
        o.created = System.currentTimeMillis();
        orders.put(o.orderNo, o);
        return o;
    }

    /** Books a paid order: a recharge credits the balance, a purchase becomes a holding. */
    void completeOrder(Order o, long now) {
        User u = users.get(o.userId);
        o.state = 3;
        o.msg = "支付成功";
        if (o.kind.equals("recharge")) {
            u.balance += o.amount;
            flow(u, 1, o.amount, "充值", 0, now);
            return;
        }
        Product p = products.get(o.objId);
        if (o.useBalance) u.balance -= o.amount;
        p.free -= o.amount;
        Asset a = new Asset();
        a.id = seq++;
        a.userId = u.id;
        a.objId = p.objId;
        a.amount = o.amount;
        a.start = now;
        a.end = now + p.duration * DAY;
        a.orderNo = o.orderNo;
        if (o.couponId != null) for (Coupon c : coupons) if (c.id == o.couponId) {
            c.state = 1;
            a.couponRate = c.rate;
            a.couponMax = c.maxAmount;
        }
        assets.put(a.id, a);
        o.assetId = a.id;
        flow(u, 2, o.amount, p.name, p.objId, now);
        for (ExpMoney x : expMoney) if (x.userId == u.id && x.state == 0 && now <= x.end) {
            x.state = 1;
            x.interestStart = now;
        }
        if (u.inviterId != null && users.containsKey(u.inviterId)) {
            double rate = d(data.getAsJsonObject("Invite"), "CommissionRate");
            Commission c = new Commission();
            c.brokerId = u.inviterId;
            c.inviteeId = u.id;
            c.amount = round2(o.amount * rate / 100 * p.duration / 365);
            c.time = now;
            commissions.add(c);
            users.get(u.inviterId).brokerFree += c.amount;
            users.get(u.inviterId).brokerTotal += c.amount;
        }
    }

    int heldDays(Asset a, long now) {
        long until = Math.min(now, a.closed > 0 ? a.closed : a.end);
        return (int) Math.max(0, Math.min((until - a.start) / DAY, products.get(a.objId).duration));
    }

    double principal(Asset a) { return a.amount - a.redeemed; }

    double rate(Asset a, long now) { return products.get(a.objId).rateAfterDays(heldDays(a, now)); }

    /** Unrealised gains of what is still held: amount x rate x days / 365, plus the coupon's share. */
    double gains(Asset a, long now) {
        if (a.state != 0) return 0;
        int days = heldDays(a, now);
        return gainsFor(a, principal(a), days);
    }

    double gainsFor(Asset a, double amount, int days) {
        double g = amount * products.get(a.objId).rateAfterDays(days) / 100 * days / 365;
        g += Math.min(amount, a.couponMax) * a.couponRate / 100 * days / 365;
        return round2(g);
    }

    double expectedGains(Asset a) { return gainsFor(a, principal(a), products.get(a.objId).duration); }

    double totalGains(Asset a, long now) { return round2(a.realizedGains + gains(a, now)); }

    double dailyGains(Asset a, long day) {
        long dayStart = startOfDay(day);
        int d1 = heldDays(a, dayStart + DAY), d0 = heldDays(a, dayStart);
        double base = a.state == 0 ? principal(a) : a.amount;
        return Math.max(0, round2(gainsFor(a, base, d1) - gainsFor(a, base, d0)));
    }

    boolean canRedeem(Asset a, long now) {
        Product p = products.get(a.objId);
        return a.state == 0 && p.stepped() && heldDays(a, now) >= p.cycle;
    }

    long nextRedeemTime(Asset a, long now) {
        Product p = products.get(a.objId);
        if (!p.stepped()) return a.end;
        int c = heldDays(a, now) / p.cycle;
        return Math.min(a.end, a.start + (c + 1L) * p.cycle * DAY);
    }

    /** Moves time-driven state forward: maturities, card payments, withdrawals, coupons, reviews. */
    void settle(long now) {
        for (Order o : new ArrayList<>(orders.values()))
            if (o.state == 1 && o.dueAt <= now) completeOrder(o, now);
        for (Asset a : new ArrayList<>(assets.values())) {
            if (a.state != 0 || now < a.end) continue;
            Product p = products.get(a.objId);
            User u = users.get(a.userId);
            double g = gainsFor(a, principal(a), p.duration), total = principal(a) + g;
            a.realizedGains += g;
            a.redeemed = a.amount;
            a.state = 1;
            a.closed = a.end;
            if (a.autoInvest && p.free >= total) {
                Order o = newOrder(u, "buy", p.objId, round2(total), false, null);
                completeOrder(o, a.end);
            } else {
                u.balance += total;
                flow(u, 5, total, p.name + " 到期回款", p.objId, a.end);
            }
        }
        for (Withdrawal w : withdrawals.values())
            if (w.state == 0 && now - w.created >= DAY) {
                w.state = 1;
                users.get(w.userId).withdrawFrozen -= w.amount;
            }
        for (Coupon c : coupons) if (c.state == 0 && now > c.end) c.state = 2;
        for (ExpMoney x : expMoney) {
            if (x.state == 0 && now > x.end) x.state = 3;
            if (x.state == 1 && now >= x.interestStart + x.days * DAY) {
                x.state = 2;
                x.gains = round2(x.amount * x.rate / 100 * x.days / 365);
                User u = users.get(x.userId);
                u.balance += x.gains;
                u.expMoneyGains += x.gains;
                flow(u, 6, x.gains, "理财金收益", 0, now);
            }
        }
        for (User u : users.values())
            if (u.unbindState == 1 && now - u.unbindTime >= DAY) {
                u.unbindState = 0;
                u.cardNo = u.bankCode = u.bankPhone = null;
            }
    }

    List<Asset> assetsOf(User u, boolean earningOnly) {
        List<Asset> list = new ArrayList<>();
        for (Asset a : assets.values()) if (a.userId == u.id && (!earningOnly || a.state == 0)) list.add(a);
        return list;
    }

    double held(User u, int objId) {
        double sum = 0;
        for (Asset a : assetsOf(u, true)) if (a.objId == objId) sum += principal(a);
        return sum;
    }

    boolean everBought(User u, int objId) {
        for (Asset a : assets.values()) if (a.userId == u.id && a.objId == objId) return true;
        return false;
    }

    Flow flow(User u, int type, double amount, String title, int objId, long time) {
        Flow f = new Flow();
        f.userId = u.id;
        f.type = type;
        f.amount = round2(amount);
        f.title = title;
        f.objId = objId;
        f.time = time;
        f.id = "F" + (seq++);
        flows.add(f);
        return f;
    }

    // ---- banks ---------------------------------------------------------------------------

    JsonObject bank(String code) {
        for (JsonElement e : data.getAsJsonArray("Banks"))
            if (e.getAsJsonObject().get("BankCode").getAsString().equals(code)) return e.getAsJsonObject();
        return null;
    }

    String bankOf(String cardNo) {
        for (JsonElement e : data.getAsJsonArray("Banks"))
            for (JsonElement bin : e.getAsJsonObject().getAsJsonArray("Bins"))
                if (cardNo.startsWith(bin.getAsString())) return e.getAsJsonObject().get("BankCode").getAsString();
        return null;
    }

    // ---- helpers -------------------------------------------------------------------------

    static String s(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    static int i(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsInt() : 0; }

    static double d(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsDouble() : 0; }

    static JsonArray arr(JsonObject o, String k) { return o.has(k) ? o.getAsJsonArray(k) : new JsonArray(); }

    static double round2(double v) { return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue(); }

    static BigDecimal money(double v) { return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP); }

    static String fmt(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static String fmtDay(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }

    static long startOfDay(long t) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return f.parse(f.format(new Date(t))).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    static String mask(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    static String tail(String s, int n) { return s == null ? "" : s.substring(Math.max(0, s.length() - n)); }
}
