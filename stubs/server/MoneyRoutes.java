/*
 * Part of the stand-in backend (see StubServer): app config, version, home figures, notices and FAQ; products;
 * orders, payment and recharge; holdings, gains and redemption; gift packages (interest coupons, red packets,
 * experience money).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.OPEN;
import static server.StubServer.USER;
import static server.StubServer.fail;

class MoneyRoutes extends StubServer.Routes {

    MoneyRoutes(StubServer srv) {
        super(srv);
    }

    @Override
    void register() {
        // ---- system ----
        srv.on(OPEN, c -> {
            List<Object> list = new ArrayList<>();
            String key = c.s("Key");
            for (Map.Entry<String, JsonElement> e : st.data.getAsJsonObject("AppConfig").entrySet()) {
                String v = e.getValue().getAsString();   // a link to a page of the stand-in is sent as a full address
                if (key == null || ("," + key + ",").contains("," + e.getKey() + ","))
                    list.add(m("Key", e.getKey(), "Value", v.startsWith("/") ? srv.getBaseUrl() + v : v));
            }
            return list;
        }, "/api/system/appconfig");
        srv.on(OPEN, c -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.data.getAsJsonArray("Tabs")) {
                JsonObject t = e.getAsJsonObject();
                list.add(m("IndexNo", Store.i(t, "Type"), "Title", Store.s(t, "Name"), "ImageUrl", srv.getBaseUrl() + "/static/nav" + Store.i(t, "Type") + ".png"));
            }
            return list;
        }, "/api/system/getnavigationbar");
        srv.on(OPEN, c -> banner(0, "LinkType", 0), "/api/system/getadvertising");
        srv.on(OPEN, c -> banner(st.data.getAsJsonArray("Banners").size() - 1, "IsShow", c.user == null || st.assetsOf(c.user, false).isEmpty()),
                "/api/system/getsuspensionwindow");
        srv.on(OPEN, c -> {
            List<Object> list = new ArrayList<>();
            for (int n = 0; n < st.data.getAsJsonArray("Banners").size(); n++) list.add(banner(n, "IndexNo", n));
            return m("BannerList", list);
        }, "/api/v2/banner/getlist");
        srv.on(OPEN, c -> {
            JsonObject v = st.data.getAsJsonObject("Version");
            return m("Version", Store.s(v, "Version"), "VersionName", Store.s(v, "VersionName"), "ForcedVersion", Store.s(v, "ForcedVersion"),
                    "Title", Store.s(v, "Title"), "Msg", Store.s(v, "Msg"),
                    "Url", srv.getBaseUrl() + "/download/easyclient-" + Store.s(v, "VersionName") + ".apk");
        }, "/api/v2/system/updateapp");
        srv.on(OPEN, c -> homeInformation(), "/api/system/homeinformation");
        srv.on(OPEN, c -> {
            List<Object> list = new ArrayList<>();
            int id = 1;
            for (JsonElement e : st.data.getAsJsonArray("Notices")) {
                JsonObject n = e.getAsJsonObject();
                list.add(m("Id", id++, "Title", Store.s(n, "Title"), "Content", Store.s(n, "Content"), "CreateUserName", Store.s(n, "CreateUserName"),
                        "UpdateTime", Store.fmt(Store.startOfDay(now()) - Store.i(n, "DaysAgo") * Store.DAY + 9 * 3_600_000L)));
            }
            return m("NoticeList", list);
        }, "/api/notice/getdetaillist");
        srv.on(OPEN, c -> m("FAQList", faq(null)), "/api/faq/getlist");
        srv.on(OPEN, c -> {
            List<Map<String, Object>> hit = faq(c.i("Id", -1));
            if (hit.isEmpty()) throw fail(10901, "问题不存在");
            return hit.get(0);
        }, "/api/faq/getdetail");

        // ---- products ----
        srv.on(OPEN, c -> m("ProductList", products(c.user, null)), "/api/product/getlist");
        srv.on(OPEN, c -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.data.getAsJsonArray("Tabs"))
                list.add(m("Name", Store.s(e.getAsJsonObject(), "Name"), "Type", Store.i(e.getAsJsonObject(), "Type")));
            return list;
        }, "/api/product/getproducttablist");
        srv.on(OPEN, c -> m("ProductList", products(c.user, c.opt("TabType"))), "/api/v4/product/getlist");
        srv.on(OPEN, c -> product(product(c), c.user, 0), "/api/product/getdetail");
        srv.on(OPEN, c -> {
            Store.Product p = st.products.get(c.i("ProductObjId", -1));
            if (p == null) for (Store.Product x : st.products.values()) if (x.objType == 3 && p == null) p = x;
            if (p == null) throw fail(10600, "产品不存在");
            return product(p, c.user, 0);
        }, "/api/product/newerservendaysdetail");
        srv.on(OPEN, c -> subDetail(product(c)), "/api/v2/product/getsubdetail");
        srv.on(OPEN, c -> subDetailV3(product(c)), "/api/v3/product/getsubdetail");
        srv.on(OPEN, c -> {
            Store.Product p = st.products.get(c.i("ProductObjId", -1));
            if (p == null) for (Store.Product x : st.products.values()) if (x.stepped() && p == null) p = x;
            if (p == null) throw fail(10600, "产品不存在");
            double amount = 10000;
            List<Object> rows = ladder(p, amount, now(), 0, 0, 0);
            return m("Amount", "10000", "EndTime", Store.fmtDay(now() + p.duration * Store.DAY),
                    "MaxLixi", money(amount * p.maxRate() / 100 * p.duration / 365), "UsedDesc", "以投资10000元计算",
                    "CanRedeem", p.stepped(), "GainsGrowthDetailList", rows);
        }, "/api/product/gainsgrowthdetail");
        srv.on(OPEN, c -> {
            List<Object> list = new ArrayList<>();
            for (Store.Product p : st.products.values())
                list.add(m("ProductName", p.name, "Rate", p.maxRate(), "BaseLilv", p.baseLilv, "Duration", p.duration,
                        "MinDuratin", p.minDuration, "IncreaseCycle", p.stepped() ? p.cycle : p.duration, "CompleteLixiFormula", LIXI_TEMPLATE, "SubLilv", subLilv(p)));
            return list;
        }, "/api/product/getproductformulalist");
        srv.on(OPEN, c -> {
            List<Store.Product> list = new ArrayList<>(st.products.values());
            list.sort((a, b) -> Double.compare(b.maxRate(), a.maxRate()));
            List<Object> out = new ArrayList<>();
            for (Store.Product p : list) {
                if (out.size() == 3) break;
                Map<String, Object> full = product(p, c.user, out.size());
                if (!(Boolean) full.get("CanBuy")) continue;
                out.add(m("ProductId", p.productId, "ProductObjId", p.objId, "ProductName", p.name, "Duration", p.duration,
                        "MinDuration", p.minDuration, "MinLilv", full.get("MinLilv"), "BaseLilv", p.baseLilv, "Lilv", p.maxRate(),
                        "MaxLilvIncrease", p.maxIncrease, "State", full.get("State"), "CanBuy", true, "NotCanBuyReason", "",
                        "ProductObjType", p.objType, "Tags", p.tags, "MinBuyAmount", money(p.minBuy)));
            }
            return out;
        }, "/api/product/getrecommendlist");

        // ---- orders and payment ----
        srv.on(USER, c -> {
            Store.Product p = product(c);
            int usable = usableCoupons(c.user, 0).size(), unused = 0;
            for (Store.Coupon k : st.coupons) if (k.userId == c.user.id && k.state == 0) unused++;
            double free = Math.max(0, Math.min(p.free, Math.min(p.maxBuy, p.maxHold - st.held(c.user, p.objId))));
            return m("FreeBuyAmout", money(free), "InterestCouponCount", usable, "InterestCouponExistState", usable > 0 ? 2 : unused > 0 ? 1 : 0);
        }, "/api/trade/getorderinitialinfo");
        srv.on(USER, c -> {
            product(c);
            List<Object> list = new ArrayList<>();
            for (Store.Coupon k : usableCoupons(c.user, 0)) list.add(coupon(k));
            return list;
        }, "/api/giftpackage/getinterestcouponlistfororder");
        srv.on(USER, this::buy, "/api/financial/buy");
        srv.on(USER, this::recharge, "/api/financial/recharge");
        srv.on(USER, c -> {
            Store.Order o = order(c.user, c.req("OrderNo"));
            if (o.state != 0) throw fail(10610, "订单已支付或已关闭");
            srv.sendSms(c, c.user.phone, "pay:" + o.orderNo);
            return null;
        }, "/api/sms/pay");
        srv.on(USER, this::pay, "/api/financial/pay");
        srv.on(USER, c -> {
            Store.Order o = order(c.user, c.req("OrderNo"));
            return m("PaySucced", o.state == 3 ? 3 : o.state == 4 ? 2 : 1, "PayMsg", o.state == 0 ? "等待支付" : o.msg,
                    "CreateTime", Store.fmt(o.created));
        }, "/api/financial/getpaystate");
        srv.on(USER, this::succPay, "/api/financial/succpay");
        srv.on(OPEN, c -> {
            List<Object> rows = buyRecords(c.i("ProductObjId", -1));
            return m("Total", rows.size(), "Data", page(rows, c.i("PageIndex", 1), c.i("PageSize", 20)));
        }, "/api/trade/getproductobjorderlist");
        srv.on(OPEN, c -> page(buyRecords(-1), 1, 10), "/api/v2/trade/gettradelisthome");
        srv.on(USER, this::tradeList, "/api/user/gettradelist");

        // ---- holdings and gains ----
        srv.on(USER, c -> userAssets(c.user), "/api/v2/assets/myassets", "/api/assets/myAssetsDetail");
        srv.on(USER, c -> {
            Store.User u = c.user;
            Map<String, Object> a = userAssets(u);
            double fixed = 0, planned = 0;
            int notDue = 0;
            for (Store.Asset x : st.assetsOf(u, true)) {
                fixed += st.principal(x);
                planned += st.expectedGains(x);
                notDue++;
            }
            return m("TotalAssets", a.get("TotalAssets"), "TotalGains", a.get("TotalGains"), "Phone", u.phone, "Balance", money(u.balance),
                    "WithdrawalAmount", money(u.withdrawFrozen), "PlanGains", money(planned), "UserId", u.id, "FixedAmount", money(fixed),
                    "CurrentAmount", money(0), "YesterDayCurrentGains", money(0), "YesterDayFixGains", a.get("YesterDayGains"),
                    "YesterDayGains", a.get("YesterDayGains"), "NickName", nz(u.nickName), "NotDueFixedCount", notDue);
        }, "/api/assets/myassets");
        srv.on(USER, c -> {
            Map<String, Object> t = holdingTotals(st.assetsOf(c.user, true));
            t.put("RedeemHourOfDay", 15);
            return t;
        }, "/api/assets/userholdingassertinfo");
        srv.on(USER, c -> assetTabs(c.user), "/api/assets/getinterestingassettablist");
        srv.on(USER, c -> {
            int tab = c.i("ProductType", 0);
            List<Store.Asset> list = inTab(st.assetsOf(c.user, true), tab);
            List<Object> items = new ArrayList<>();
            for (Store.Asset a : page(list, c.i("PageIndex", 1), c.i("PageSize", 20))) items.add(asset(a));
            Map<String, Object> t = holdingTotals(list);
            return m("CurrentInterestIngGains", t.get("TotalInterestIngGains"), "CurrentInterestIngAmount", t.get("TotalAmount"),
                    "AssetCountHead", assetTabs(c.user), "FixedAssetsList", items, "ProductName", tabName(tab), "Index", tab,
                    "ProudctType", tab, "InterestIngCount", list.size());
        }, "/api/v2/assets/getinterestingfixedsssetlist");
        srv.on(USER, c -> {
            List<Store.Asset> list = filtered(c.user, c.opt("State"), c.opt("ProductType"));
            List<Object> items = new ArrayList<>();
            for (Store.Asset a : page(list, c.i("CurrentIndex", 1), c.i("PageSize", 20))) items.add(asset(a));
            Map<String, Object> t = holdingTotals(st.assetsOf(c.user, true));
            double bought = 0, gains = 0;
            for (Store.Asset a : st.assetsOf(c.user, false)) {
                bought += a.amount;
                gains += st.totalGains(a, now());
            }
            return m("FixedAssetsList", items, "ItemCount", list.size(), "CurrentInterestIngAmount", t.get("TotalAmount"),
                    "CurrentInterestIngGains", t.get("TotalInterestIngGains"), "TotalInterestIngGains", t.get("TotalInterestIngGains"),
                    "TotalPlanGains", t.get("TotalPlanGains"), "PlanGains", t.get("TotalPlanGains"), "RedeemHourOfDay", 15,
                    "RedeemingItemCount", t.get("RedeemingItemCount"), "TotalAmount", t.get("TotalAmount"), "TotalBuyAmount", money(bought),
                    "TotalGains", money(gains));
        }, "/api/assets/fixedassetslist", "/api/v2/assets/fixedassetslist");
        srv.on(USER, c -> {
            List<Object> items = new ArrayList<>();
            for (Store.Asset a : page(filtered(c.user, c.opt("State"), null), c.i("PageIndex", 1), c.i("PageSize", 20))) items.add(asset(a));
            return items;
        }, "/api/v3/assets/fixedassetslist");
        srv.on(USER, c -> asset(asset(c.user, c.i("FixedAssetId", -1))),
                "/api/assets/getuserfixedassetdetail", "/api/v2/assets/getuserfixedassetdetail");
        srv.on(USER, this::assetGrowth, "/api/assets/gainsGrowthDetail");
        srv.on(USER, c -> {
            List<Store.Asset> list = st.assetsOf(c.user, true);
            list.sort((a, b) -> Long.compare(st.nextRedeemTime(a, now()), st.nextRedeemTime(b, now())));
            List<Object> out = new ArrayList<>();
            for (Store.Asset a : page(list, 1, c.i("PageSize", 100))) {
                Store.Product p = st.products.get(a.objId);
                long t = st.nextRedeemTime(a, now());
                out.add(m("FixedAssetId", a.id, "ProductName", p.name, "ProductCategory", p.category, "ProductObjType", p.objType,
                        "Amount", money(st.principal(a)), "Gains", money(st.gainsFor(a, st.principal(a), (int) ((t - a.start) / Store.DAY))),
                        "RedeemTime", Store.fmt(t), "CanRedeem", st.canRedeem(a, now())));
            }
            return out;
        }, "/api/assets/redeemcalendar");
        srv.on(USER, this::redeem, "/api/user/activeredeem");
        srv.on(USER, c -> autoInvest(c, true), "/api/assets/enableauto");
        srv.on(USER, c -> autoInvest(c, false), "/api/assets/disableauto");
        srv.on(USER, c -> {
            List<Object> rows = dailyGains(c.user);
            return m("ItemCount", rows.size(), "Gains", page(rows, c.i("pageIndex", 1), c.i("pageSize", 20)));
        }, "/api/assets/gainlist");
        srv.on(USER, this::gainsDetail, "/api/assets/myAssetGainsDetail");
        srv.on(USER, c -> {
            int type = c.i("Type", 0);
            double sum = 0;
            for (Store.Asset a : st.assetsOf(c.user, false))
                if (type <= 0 || st.products.get(a.objId).objType == type) sum += st.dailyGains(a, now() - Store.DAY);
            return Store.round2(sum);
        }, "/api/assets/yesterdaysgains");
        srv.on(USER, c -> {
            Map<Integer, int[]> counts = new LinkedHashMap<>();
            for (Store.Asset a : st.assetsOf(c.user, false)) counts.computeIfAbsent(a.objId, k -> new int[2])[a.state]++;
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Integer, int[]> e : counts.entrySet())
                out.add(m("ProductName", st.products.get(e.getKey()).name, "InterestIngCount", e.getValue()[0],
                        "RepaidCount", e.getValue()[1], "OverdueCount", 0));
            return out;
        }, "/api/assets/getassetrepaymentList");
        srv.on(USER, c -> {
            long today = Store.startOfDay(now());
            List<Object> items = new ArrayList<>();
            double total = 0;
            for (Store.Asset a : st.assetsOf(c.user, false))
                if (a.end >= today && a.end < today + Store.DAY) {
                    double g = st.gainsFor(a, a.amount, st.products.get(a.objId).duration);
                    total += a.amount + g;
                    items.add(m("FixedAssetId", a.id, "ProductName", st.products.get(a.objId).name, "Amount", money(a.amount),
                            "Gains", money(g), "RepaymentTime", Store.fmt(a.end), "State", a.state));
                }
            return m("Count", items.size(), "Amount", money(total), "RepaymentList", items);
        }, "/api/assets/gettodayassetrepayment");

        // ---- gift packages ----
        srv.on(USER, c -> {
            List<Object> list = new ArrayList<>();
            for (Store.ExpMoney x : st.expMoney) if (x.userId == c.user.id) list.add(expMoney(x));
            double total = 0;
            for (Store.ExpMoney x : st.expMoney) if (x.userId == c.user.id) total += x.state == 2 ? x.gains : expAccrued(x);
            return m("TotalGains", money(total), "ExpMoneyList", list);
        }, "/api/giftpackage/expmoneygainslist");
        srv.on(USER, c -> gifts(c.user, c.opt("State")), "/api/v2/giftpackage/giftpackagelist");
        srv.on(USER, c -> gifts(c.user, null), "/api/giftpackage/giftpackagelist");
        srv.on(USER, this::giftDesc, "/api/giftpackage/giftpackagedesc");
        srv.on(USER, c -> {
            double amount = 0;
            for (Store.ExpMoney x : st.expMoney) if (x.userId == c.user.id && x.state <= 1) amount += x.amount;
            return m("Amount", money(amount).toPlainString(), "RuleDesc", "首次投资后自动激活，按年化利率计息",
                    "UsedDesc", "计息期满后收益自动转入账户余额，本金收回");
        }, "/api/giftpackage/getuserexpmoneydesc");
        srv.on(USER, c -> {
            List<String> types = c.arr("Types");
            if (types.isEmpty()) types = java.util.Arrays.asList("4", "5", "7");
            List<Map<String, Object>> all = gifts(c.user, 0);
            List<Object> out = new ArrayList<>();
            for (String t : types) {
                int count = 0;
                for (Map<String, Object> g : all) if (String.valueOf(g.get("Type")).equals(t)) count++;
                out.add(m("Type", Integer.parseInt(t), "Name", t.equals("4") ? "理财金" : t.equals("5") ? "现金红包" : "加息券", "Count", count));
            }
            return out;
        }, "/api/giftpackage/getgiftpagekagetab");
        srv.on(USER, c -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : gifts(c.user, 0)) {
                Map<?, ?> item = (Map<?, ?>) (g.containsKey("ExpMoney") ? g.get("ExpMoney") : g.containsKey("InterestCoupon") ? g.get("InterestCoupon") : g.get("RedPacket"));
                String end = String.valueOf(item.containsKey("EndUseTime") ? item.get("EndUseTime") : item.containsKey("EndTime") ? item.get("EndTime") : "");
                Object amount = item.containsKey("Amount") ? item.get("Amount") : item.get("Rate") + "%";
                long days = end.length() >= 10 ? Math.max(0, (parseDay(end) - Store.startOfDay(now())) / Store.DAY) : 0;
                list.add(m("Type", g.get("Type"), "Amount", String.valueOf(amount), "ExpireDate", end, "ExprireDays", String.valueOf(days), "Number", "1"));
            }
            return m("Description", list.isEmpty() ? "暂无可用新手礼包" : "您有" + list.size() + "个新手礼包待使用",
                    "TargetPage", "103", "TargetType", 0, "NewUserPackageList", list);   // PageRouter: page 103 is the gift screen
        }, "/api/giftpackage/getnewuserpackages");
    }

    // ---- system -------------------------------------------------------------------------------------

    private Map<String, Object> banner(int n, String extraKey, Object extraValue) {
        JsonObject b = st.data.getAsJsonArray("Banners").get(n).getAsJsonObject();
        return m("Title", Store.s(b, "Title"), "ImageUrl", srv.getBaseUrl() + Store.s(b, "ImageUrl"),
                "LinkUrl", srv.getBaseUrl() + Store.s(b, "LinkUrl"), extraKey, extraValue);
    }

    private Object homeInformation() {
        long today = Store.startOfDay(now());
        double amount = 0, yesterdayBuy = 0, earned = 0, yesterdayGains = 0;
        for (Store.Order o : st.orders.values())
            if (o.kind.equals("buy") && o.state == 3) {
                amount += o.amount;
                if (o.created >= today - Store.DAY && o.created < today) yesterdayBuy += o.amount;
            }
        for (Store.Asset a : st.assets.values()) {
            earned += st.totalGains(a, now());
            yesterdayGains += st.dailyGains(a, today - Store.DAY);
        }
        return m("Amount", money(amount).toPlainString(), "EarnAmount", money(earned).toPlainString(), "PersonCount", st.users.size(),
                "YesterdayBuyAmount", money(yesterdayBuy).toPlainString(), "YesterdayGains", money(yesterdayGains).toPlainString());
    }

    private List<Map<String, Object>> faq(Integer onlyId) {
        List<Map<String, Object>> cats = new ArrayList<>(), hit = new ArrayList<>();
        int id = 1, catIndex = 0;
        for (JsonElement e : st.data.getAsJsonArray("Faq")) {
            JsonObject cat = e.getAsJsonObject();
            List<Object> items = new ArrayList<>();
            int index = 0;
            for (JsonElement q : cat.getAsJsonArray("Items")) {
                Map<String, Object> item = m("Id", id++, "Index", index++, "Category", Store.i(cat, "Category"), "CategoryIndex", catIndex,
                        "CategoryName", Store.s(cat, "CategoryName"), "Title", Store.s(q.getAsJsonObject(), "Title"),
                        "Content", Store.s(q.getAsJsonObject(), "Content"));
                items.add(item);
                if (onlyId != null && onlyId == (int) item.get("Id")) hit.add(item);
            }
            cats.add(m("Category", Store.i(cat, "Category"), "CategoryIndex", catIndex++, "CategoryName", Store.s(cat, "CategoryName"), "FAQList", items));
        }
        return onlyId == null ? cats : hit;
    }

    // ---- products -----------------------------------------------------------------------------------

    private List<Object> products(Store.User u, Integer tab) {
        List<Object> list = new ArrayList<>();
        for (Store.Product p : st.products.values()) if (tab == null || p.type == tab) list.add(product(p, u, list.size()));
        return list;
    }

    /** Why the product cannot be bought now (for this user, if known), or null. */
    private String notBuyable(Store.Product p, Store.User u) {
        long now = now();
        if (p.free < Math.max(p.minBuy, 0.01)) return "已售罄";
        if (p.subType == 1 && now > raiseEnd(p)) return "募集已结束";
        if (!inSaleHours(now)) return "暂停销售，销售时间" + config("SaleStartTime") + "-" + config("SaleEndTime");
        if (u != null && (p.objType == 1 || p.objType == 3) && st.everBought(u, p.objId)) return "仅限新用户首次购买";
        return null;
    }

    private long raiseEnd(Store.Product p) {
        return p.published + p.raiseDays * Store.DAY;
    }

    private boolean inSaleHours(long now) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        int minute = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
        return minute >= minutes(config("SaleStartTime")) && minute <= minutes(config("SaleEndTime"));
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    private String config(String key) {
        return st.data.getAsJsonObject("AppConfig").get(key).getAsString();
    }

    private Map<String, Object> product(Store.Product p, Store.User u, int index) {
        long now = now();
        String reason = notBuyable(p, u);
        int persons = 0, buys = 0;
        List<Integer> seen = new ArrayList<>();
        for (Store.Asset a : st.assets.values())
            if (a.objId == p.objId) {
                buys++;
                if (!seen.contains(a.userId)) {
                    seen.add(a.userId);
                    persons++;
                }
            }
        int state = p.free < Math.max(p.minBuy, 0.01) ? 2 : p.subType == 1 && now > raiseEnd(p) ? 3 : 1;
        long raiseLeft = p.subType == 1 ? Math.max(0, (raiseEnd(p) - now) / 1000) : 0;
        long start = p.subType == 1 ? p.published : Store.startOfDay(now);
        String redeemRule = p.stepped() ? "每" + p.cycle + "天可赎回" : "到期还本付息";
        Map<String, Object> m = m("ProductId", p.productId, "ProductObjId", p.objId, "ProductName", p.name, "Type", p.type,
                "ProductObjType", p.objType, "ProductObjSubType", p.subType, "ProductCategory", p.category, "Duration", p.duration,
                "MinDuration", p.minDuration, "IncreaseCycle", p.stepped() ? p.cycle : p.duration, "Lilv", p.maxRate(), "BaseLilv", money(p.baseLilv),
                "MinLilv", money(p.stepped() ? p.baseLilv : 0), "MaxLilvIncrease", money(p.maxIncrease), "SubLilv", subLilv(p),
                "Amount", p.amount, "FreeAmount", Store.round2(p.free), "TotalFund", Store.round2(p.amount - p.free),
                "TotalPerson", persons, "BuyCount", buys, "IndexNum", index, "OrderIndex", index, "CanBuy", reason == null,
                "NotCanBuyReason", reason == null ? "" : reason, "State", state, "IsTransferAsset", false,
                "MinBuyAmount", p.minBuy, "MaxBuyAmount", p.maxBuy, "MaxHoldAmount", money(p.maxHold),
                "PublishTime", Store.fmt(p.published), "AllowBuyTime", Store.fmt(p.published), "NextAllowBuyTime", reason == null ? "" : nextSaleStart(now),
                "ProductObjStartDate", Store.fmt(start), "ProductObjEndDate", Store.fmt(start + p.duration * Store.DAY),
                "DiffRaiseEndSecond", (int) raiseLeft, "DiffSecond", 0L, "ProductObjInverstType", 1,
                "LixiFormula", "$amount$*" + p.maxRate() / 100 + "*" + p.duration + "/365", "CompleteLixiFormula", LIXI_TEMPLATE,
                "LilvIncreaseDes", p.stepped() ? "每满" + p.cycle + "天利率递增，最高" + p.maxRate() + "%" : "",
                "StartCalcInterestDesc", "购买当日起息", "EndCalcInterestDesc", p.duration + "天后到期",
                "CalcInterestMethod", p.stepped() ? "赎回或到期时还本付息" : "到期一次性还本付息",
                "AssetsCompanyName", nz(p.company), "Tags", p.tags,
                "HeaderInfo", m("MinBuyAmount", Store.money(p.minBuy).intValue() + "元起投", "InterestBearingTime", "购买当日计息",
                        "EndTime", p.duration + "天", "ThirdField", redeemRule));
        return m;
    }

    private String nextSaleStart(long now) {
        long t = Store.startOfDay(now) + minutes(config("SaleStartTime")) * 60_000L;
        return Store.fmt(t > now ? t : t + Store.DAY);
    }

    /** The interest template the app fills ($amount$, $yearlyLilv$ as a fraction, $days$) and evaluates with its Calculator. */
    static final String LIXI_TEMPLATE = "$amount$*$yearlyLilv$*$days$/365";

    private static String formula(Store.Product p) {
        return p.stepped() ? "投资金额×(" + p.baseLilv + "%+递增利率)×持有天数÷365" : "投资金额×" + p.lilv + "%×" + p.duration + "÷365";
    }

    private List<Object> subLilv(Store.Product p) {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= p.cycles(); i++)
            list.add(m("IncreaseCycleIndex", i, "BuyDays", i * p.cycle, "BaseLilv", p.baseLilv, "LilvIncrease", p.increase(i)));
        return list;
    }

    /** Rows of the rate ladder for an amount bought at start: gains if redeemed at the end of each cycle. */
    private List<Object> ladder(Store.Product p, double amount, long start, int heldDays, double couponRate, double couponMax) {
        List<Object> rows = new ArrayList<>();
        int cycles = p.stepped() ? p.cycles() : 1, cycle = p.stepped() ? p.cycle : p.duration;
        for (int i = 1; i <= cycles; i++) {
            int days = i * cycle;
            double rate = p.baseLilv + p.increase(i);
            double g = amount * rate / 100 * days / 365 + Math.min(amount, couponMax) * couponRate / 100 * days / 365;
            boolean current = heldDays >= days && heldDays < days + cycle;   // the last cycle completed: what redeeming now pays
            rows.add(m("IncreaseCycleIndex", i, "BuyDays", days, "CanRedeemTime", Store.fmtDay(start + days * Store.DAY),
                    "BaseLilv", money(p.baseLilv), "LilvIncrease", money(p.increase(i)), "MaxBaseRate", money(p.baseLilv),
                    "MaxRateIncrease", money(p.increase(i)), "MinRate", money(p.baseLilv), "Rate", money(rate),
                    "InterestCouponRate", money(couponRate), "IsCurrentCycle", current, "Gains", money(g), "RedeemAmount", money(amount + g)));
        }
        return rows;
    }

    private List<Object> subDetail(Store.Product p) {
        List<Object> list = new ArrayList<>();
        list.add(m("Type", "Lilv", "Title", "利率说明", "SubTitle", p.stepped() ? "持有越久利率越高" : "固定利率",
                "Content", p.stepped() ? p.baseLilv + "%起，最高" + p.maxRate() + "%" : p.lilv + "%", "ContentExt", formula(p),
                "Data", srv.gson.toJson(m("showLilv", p.stepped(), "lilvList", subLilv(p)))));
        list.add(m("Type", "Product", "Title", "产品介绍", "SubTitle", p.name, "Content",
                "期限" + p.duration + "天，" + Store.money(p.minBuy).intValue() + "元起投，单笔最高" + Store.money(p.maxBuy).intValue() + "元",
                "ContentExt", p.stepped() ? "每" + p.cycle + "天可赎回" : "到期一次性还本付息", "Data", ""));
        list.add(m("Type", "Asset", "Title", "资产介绍", "SubTitle", nz(p.company), "Content", "底层资产由" + nz(p.company) + "提供",
                "ContentExt", "", "Data", ""));
        list.add(m("Type", "Safety", "Title", "安全保障", "SubTitle", "银行存管", "Content", "资金由银行存管，专款专用", "ContentExt", "", "Data", ""));
        return list;
    }

    private Object subDetailV3(Store.Product p) {
        List<Object> pics = new ArrayList<>();
        pics.add(m("PicUrl", srv.getBaseUrl() + "/static/product" + p.objId + ".png", "Title", p.name));
        return m("BannerModule", m("Title", p.name, "Content", "期限" + p.duration + "天", "Url", "", "PicList", pics),
                "TabModule", m("Product", m("Title", "产品介绍", "Content", "期限" + p.duration + "天，" + Store.money(p.minBuy).intValue() + "元起投"),
                        "Safety", m("Title", "安全保障", "Content", "资金由银行存管，专款专用"),
                        "Asset", m("Title", "资产介绍", "Content", "底层资产由" + nz(p.company) + "提供",
                                "AssetPackList", java.util.Collections.singletonList(m("CompanyName", nz(p.company), "LinkUrl", "", "PicList", new ArrayList<>())))),
                "RateModule", m("Title", "利率说明", "Content", formula(p), "ShowRate", p.stepped(), "IsShowRate", p.stepped(),
                        "RateList", subLilv(p)));
    }

    // ---- orders -------------------------------------------------------------------------------------

    private List<Store.Coupon> usableCoupons(Store.User u, double amount) {
        List<Store.Coupon> list = new ArrayList<>();
        for (Store.Coupon k : st.coupons)
            if (k.userId == u.id && k.state == 0 && now() >= k.start && now() <= k.end && (amount <= 0 || amount >= k.minAmount)) list.add(k);
        list.sort((a, b) -> Double.compare(b.rate, a.rate));
        return list;
    }

    private Map<String, Object> coupon(Store.Coupon k) {
        return m("Id", k.id, "State", k.state, "SelectedState", 0, "Rate", money(k.rate), "StartUseTime", Store.fmtDay(k.start),
                "EndUseTime", Store.fmtDay(k.end), "MinAmount", money(k.minAmount), "MaxAmount", money(k.maxAmount),
                "LimitDescription", "全部产品可用，加息本金上限" + Store.money(k.maxAmount).intValue() + "元",
                "ActivateCondition", "单笔投资满" + Store.money(k.minAmount).intValue() + "元可用");
    }

    private Object buy(StubServer.Call c) {
        Store.User u = c.user;
        Store.Product p = product(c);
        double amount = Store.round2(c.d("Amount"));
        boolean custody = !c.p.containsKey("UseBalance");
        String reason = notBuyable(p, u);
        if (reason != null) throw fail(10602, reason);
        if (amount < p.minBuy) throw fail(10603, "起投金额为" + Store.money(p.minBuy).intValue() + "元");
        if (amount > p.maxBuy) throw fail(10604, "单笔最多购买" + Store.money(p.maxBuy).intValue() + "元");
        if (amount > p.free) throw fail(10605, "剩余可投金额不足");
        if (st.held(u, p.objId) + amount > p.maxHold) throw fail(10606, "超出个人持有上限");
        Integer couponId = c.opt("InterestCouponId");
        if (couponId != null) {
            boolean ok = false;
            for (Store.Coupon k : usableCoupons(u, amount)) ok |= k.id == couponId;
            if (!ok) throw fail(10607, "该加息券不可用");
        }
        if (custody) {
            if (u.depositoryState != 2) throw fail(10451, "请先开通存管账户");
            if (amount > u.balance) throw fail(10601, "可用余额不足，请先充值");
            Store.Order o = st.newOrder(u, "buy", p.objId, amount, true, couponId);
            return gatewayStart(u, "BUY", amount, o.orderNo);
        }
        boolean useBalance = c.b("UseBalance");
        if (useBalance) {
            if (amount > u.balance) throw fail(10601, "可用余额不足，请先充值");
            if (u.tradePassword == null) throw fail(10122, "请先设置交易密码");
        } else {
            cardLimit(u, amount);
        }
        Store.Order o = st.newOrder(u, "buy", p.objId, amount, useBalance, couponId);
        return payOrder(o, u, p.name, p.duration + "天 年化" + p.maxRate() + "%");
    }

    private Object recharge(StubServer.Call c) {
        Store.User u = c.user;
        double amount = Store.round2(c.d("Amount"));
        if (amount <= 0) throw fail(10620, "充值金额须大于0");
        cardLimit(u, amount);
        Store.Order o = st.newOrder(u, "recharge", 0, amount, false, null);
        // One path serves the card-payment and the custody recharge screens: the body carries both shapes.
        Map<String, Object> body = payOrder(o, u, "充值", "充值" + money(amount) + "元");
        body.putAll(gatewayStart(u, "RECHARGE", amount, o.orderNo));
        return body;
    }

    private void cardLimit(Store.User u, double amount) {
        if (u.cardNo == null) throw fail(10431, "请先绑定银行卡");
        JsonObject b = st.bank(u.bankCode);
        if (amount < Store.d(b, "MinAmount")) throw fail(10442, "低于银行单笔最低金额");
        if (amount > Store.d(b, "MaxAmount")) throw fail(10441, "超出银行单笔限额" + UserRoutes.yuan(Store.d(b, "MaxAmount")));
    }

    private Map<String, Object> payOrder(Store.Order o, Store.User u, String name, String desc) {
        String channel = o.useBalance ? "PlatformPay" : u.bankCode;
        return m("OrderNo", o.orderNo, "TradeNo", o.tradeNo, "ChannPayStr", o.chanPayStr, "PayBankCode", channel, "PayChannCode", channel,
                "InterestCouponId", o.couponId, "ProductName", name, "ProductDesc", desc, "UseBalance", o.useBalance,
                "ValidationType", o.useBalance ? 1 : 0, "IsPlatformSms", true);
    }

    private Store.Order order(Store.User u, String orderNo) {
        Store.Order o = st.orders.get(orderNo);
        if (o == null || o.userId != u.id) throw fail(10610, "订单不存在");
        return o;
    }

    private Object pay(StubServer.Call c) {
        Store.User u = c.user;
        Store.Order o = order(u, c.req("OrderNo"));
        if (o.state == 0) {
            if (c.i("ValidationType", 0) == 1) checkTradePassword(u, c.req("VCode"));
            else srv.checkSms(u.phone, "pay:" + o.orderNo, c.req("VCode"));
            String problem = null;
            if (o.kind.equals("buy")) {
                Store.Product p = st.products.get(o.objId);
                problem = notBuyable(p, null);
                if (problem == null && o.amount > p.free) problem = "剩余可投金额不足";
                if (problem == null && o.useBalance && o.amount > u.balance) problem = "可用余额不足";
                if (problem == null && o.couponId != null) {
                    boolean ok = false;
                    for (Store.Coupon k : usableCoupons(u, o.amount)) ok |= k.id == o.couponId;
                    if (!ok) problem = "加息券已失效";
                }
            }
            if (problem != null) {
                o.state = 4;
                o.msg = problem;
            } else if (o.useBalance) {
                st.completeOrder(o, now());
            } else {
                o.state = 1;                       // the bank confirms shortly after
                o.msg = "银行处理中";
                o.dueAt = now() + 2000;
            }
        }
        String state = o.state == 3 ? "Succ" : o.state == 4 ? "Failed" : "Processing";
        return m("OrderNo", o.orderNo, "PayChannCode", o.useBalance ? "PlatformPay" : nz(u.bankCode),
                "SubmitPayState", o.state == 4 ? "Failed" : "Succ", "SubmitPayMsg", o.state == 4 ? o.msg : "提交成功",
                "PayState", state, "PayMsg", o.msg, "PayResultMsg", o.msg);
    }

    private Object succPay(StubServer.Call c) {
        Store.Order o = order(c.user, c.req("OrderNo"));
        if (o.state != 3 || !o.kind.equals("buy")) throw fail(10611, "订单尚未支付成功");
        Store.Asset a = st.assets.get(o.assetId);
        Store.Product p = st.products.get(a.objId);
        Store.ExpMoney exp = null;
        for (Store.ExpMoney x : st.expMoney) if (x.userId == c.user.id && x.state >= 1 && x.interestStart == a.start) exp = x;
        double couponGains = Math.min(a.amount, a.couponMax) * a.couponRate / 100 * p.duration / 365;
        double gains = a.amount * p.maxRate() / 100 * p.duration / 365;   // MaxLixi: the coupon's share goes apart, the app adds it
        String expDesc = exp == null ? "" : "您的" + money(exp.amount) + "元理财金已激活，" + exp.days + "天后收益转入余额";
        return m("OrderNo", o.orderNo, "AssetId", String.valueOf(a.id), "Amount", money(a.amount), "CanAuto", p.canAuto,
                "StartTime", Store.fmtDay(a.start), "EndTime", Store.fmtDay(a.end), "InvestDays", String.valueOf(p.duration),
                "MinLilv", money(p.baseLilv), "MaxLilv", money(p.maxRate()), "MaxLixi", money(gains),
                "InterestCouponLilv", money(a.couponRate), "InterestCouponLixi", money(couponGains), "UseInterestCoupon", a.couponRate > 0,
                "UseExpMoney", exp != null, "ExpMoneyAmount", money(exp == null ? 0 : exp.amount), "ExpMoneyUsedDesc", expDesc,
                "NewExpMoneyUsedDesc", expDesc, "GainsGrowthList", ladder(p, a.amount, a.start, 0, a.couponRate, a.couponMax),
                "ProductDesc", p.name + " " + p.duration + "天", "ShareDialogAwardDesc", "分享给好友，好友投资您可获得提成",
                "ShareDialogAwardRange", Store.d(st.data.getAsJsonObject("Invite"), "CommissionRate") + "%",
                "ShareConfig", m("Title", "我在示例金融投资了" + p.name, "Content", "年化最高" + p.maxRate() + "%",
                        "Url", srv.getBaseUrl() + "/invite/register?code=" + c.user.phone + "&device=$device$",
                        "PicUrl", srv.getBaseUrl() + "/invite/qr?code=" + c.user.phone));
    }

    private List<Object> buyRecords(int objId) {
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : st.orders.values()) if (o.kind.equals("buy") && o.state == 3 && (objId < 0 || o.objId == objId)) list.add(o);
        list.sort((a, b) -> Long.compare(b.created, a.created));
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : list) {
            Store.Product p = st.products.get(o.objId);
            rows.add(m("Phone", Store.mask(st.users.get(o.userId).phone), "Amount", money(o.amount), "CreateTime", Store.fmt(o.created),
                    "ProductName", p.name, "Duration", p.duration));
        }
        return rows;
    }

    private Object tradeList(StubServer.Call c) {
        List<String> types = c.arr("Type");
        int objId = c.i("ProductObjId", -1);
        List<Store.Flow> flows = new ArrayList<>(st.flows);
        java.util.Collections.reverse(flows);
        flows.sort((a, b) -> Long.compare(b.time, a.time));   // newest first; of one time, the later booked first
        List<Object> rows = new ArrayList<>();
        for (Store.Flow f : flows) {
            if (f.userId != c.user.id || (!types.isEmpty() && !types.contains(String.valueOf(f.type))) || (objId > 0 && f.objId != objId)) continue;
            Store.Product p = st.products.get(f.objId);
            int state = f.withdrawal == null ? 1 : f.withdrawal.state;   // a withdrawal's: 0 processing, 1 arrived, 2 cancelled
            rows.add(m("Id", f.id, "FlowId", f.id, "Type", f.type, "Amount", f.amount, "BankAmount", f.type == 1 || f.type == 3 ? f.amount : 0,
                    "PlatformAmount", f.type == 1 || f.type == 3 ? 0 : f.amount, "Fee", 0, "CardId", 0, "CreateTime", Store.fmt(f.time), "UpdateTime", Store.fmt(f.time),
                    "LayoutType", 0, "Lilv", p == null ? 0 : p.maxRate(), "PayBankCode", nz(c.user.bankCode), "PayChannCode", nz(c.user.bankCode),
                    "Phone", c.user.phone, "ProductDuration", p == null ? 0 : p.duration, "ProductName", f.title, "ProductObjId", f.objId,
                    "ProductObjIndex", 0, "ProductType", p == null ? 0 : p.type, "State", state,
                    "StateDescription", state == 0 ? "处理中" : state == 2 ? "已取消" : "成功", "StateReason", "", "UsedInterestCoupon", false, "UserId", c.user.id));
        }
        return m("ItemCount", rows.size(), "TradeList", page(rows, c.i("PageIndex", 1), c.i("PageSize", 20)));
    }

    // ---- holdings -------------------------------------------------------------------------------------

    private Store.Asset asset(Store.User u, int id) {
        Store.Asset a = st.assets.get(id);
        if (a == null || a.userId != u.id) throw fail(10700, "资产不存在");
        return a;
    }

    private List<Store.Asset> filtered(Store.User u, Integer state, Integer tab) {
        List<Store.Asset> list = new ArrayList<>();
        for (Store.Asset a : st.assetsOf(u, false)) if (state == null || state < 0 || a.state == state) list.add(a);
        if (tab != null && tab > 0) list = inTab(list, tab);
        list.sort((a, b) -> a.state != b.state ? a.state - b.state : Long.compare(b.start, a.start));
        return list;
    }

    private List<Store.Asset> inTab(List<Store.Asset> list, int tab) {
        List<Store.Asset> out = new ArrayList<>();
        for (Store.Asset a : list) if (tab <= 0 || st.products.get(a.objId).type == tab) out.add(a);
        return out;
    }

    private String tabName(int tab) {
        for (JsonElement e : st.data.getAsJsonArray("Tabs"))
            if (Store.i(e.getAsJsonObject(), "Type") == tab) return Store.s(e.getAsJsonObject(), "Name");
        return "全部";
    }

    private List<Object> assetTabs(Store.User u) {
        List<Object> list = new ArrayList<>();
        int index = 0;
        for (JsonElement e : st.data.getAsJsonArray("Tabs")) {
            int tab = Store.i(e.getAsJsonObject(), "Type");
            list.add(m("Index", index++, "ProudctType", tab, "ProductName", Store.s(e.getAsJsonObject(), "Name"),
                    "InterestIngCount", inTab(st.assetsOf(u, true), tab).size()));
        }
        return list;
    }

    private Map<String, Object> holdingTotals(List<Store.Asset> list) {
        double amount = 0, gains = 0, planned = 0;
        int redeemable = 0;
        for (Store.Asset a : list) {
            amount += st.principal(a);
            gains += st.gains(a, now());
            planned += st.expectedGains(a);
            if (st.canRedeem(a, now())) redeemable++;
        }
        return m("RedeemingItemCount", redeemable, "TotalAmount", money(amount), "TotalInterestIngGains", money(gains), "TotalPlanGains", money(planned));
    }

    /** One holding, with the field names of every holding shape the screens read. */
    private Map<String, Object> asset(Store.Asset a) {
        long now = now();
        Store.Product p = st.products.get(a.objId);
        int days = st.heldDays(a, now);
        double rate = st.rate(a, now), current = a.state == 0 ? st.principal(a) : 0;
        double gains = st.totalGains(a, now), couponGains = Math.min(st.principal(a), a.couponMax) * a.couponRate / 100 * days / 365;
        double expected = a.state == 0 ? Store.round2(a.realizedGains + st.expectedGains(a)) : Store.round2(a.realizedGains);
        double couponExpected = Math.min(st.principal(a), a.couponMax) * a.couponRate / 100 * p.duration / 365;
        boolean earning = a.state == 0;
        String next = earning && p.stepped() ? Store.fmt(st.nextRedeemTime(a, now)) : null;
        int left = (int) Math.max(0, (a.end - now + Store.DAY - 1) / Store.DAY);
        return m("FixedAssetId", a.id, "AssetId", a.id, "ProductObjId", p.objId, "ProductName", p.name, "ProductObjType", p.objType,
                "ProductCategory", p.category, "ProductObjIndex", 0, "ProductObjState", 1, "LayoutType", 0, "IsTransferAsset", false,
                "Amount", money(a.amount), "CurrentAmount", money(current), "RedeemedAmount", money(a.redeemed),
                "Lilv", money(p.maxRate()), "LILV", rate, "CurrentRate", money(rate), "BaseLilv", money(p.baseLilv),
                "MinLilv", money(p.stepped() ? p.baseLilv : 0), "MaxLilvIncrease", money(p.maxIncrease), "MinBuyAmount", money(p.minBuy),
                "InterestCouponLilv", money(a.couponRate), "UsedInterestCoupon", a.couponRate > 0,
                "InterestCouponCurrentGains", money(couponGains), "InterestCouponExpectedGains", money(couponExpected),
                "InterestCouponExpectGains", money(couponExpected), "CurrentGains", money(gains), "ExpectedGains", money(expected),
                "ExpectGains", money(expected), "ExpectedReturn", expected, "Duration", p.duration, "IncreaseCycle", p.cycle,
                "CreateTime", Store.fmt(a.start), "StartDate", Store.fmt(a.start), "EndDate", Store.fmt(a.end), "EndTime", Store.fmt(a.end),
                "AllowBuyTime", Store.fmt(p.published), "ProductObjStarteDate", Store.fmt(a.start),
                "NextRedeemTime", next, "ActualNextRedeemTime", earning ? null : Store.fmt(a.closed),
                "CanRedeem", st.canRedeem(a, now), "RedeemHourOfDayMsg", "赎回资金即时到账",
                "CanAutoInvest", earning && p.canAuto, "IsAutoInvest", a.autoInvest,
                "AutoInvestMsg", a.autoInvest ? "到期后本息自动复投" : "到期后本息转入余额", "AssetsCompanyName", nz(p.company),
                "State", a.state, "StateName", earning ? "计息中" : "已结算", "StateLastDaysStr", earning ? "剩余" + left + "天" : "已结束");
    }

    private Object assetGrowth(StubServer.Call c) {
        Store.Asset a = null;
        if (c.s("FixedAssetId") != null) a = asset(c.user, c.i("FixedAssetId", -1));
        else for (Store.Asset x : st.assetsOf(c.user, true)) a = x;
        if (a == null) throw fail(10700, "资产不存在");
        Store.Product p = st.products.get(a.objId);
        return m("StartDate", Store.fmt(a.start), "EndDate", Store.fmt(a.end), "Amount", money(a.amount), "RedeemedAmount", money(a.redeemed),
                "CurrentAmount", money(a.state == 0 ? st.principal(a) : 0), "CurrentGains", money(st.totalGains(a, now())),
                "CompleteLixiFormula", LIXI_TEMPLATE, "CanRedeem", st.canRedeem(a, now()),
                "GainsGrowthDetailList", ladder(p, st.principal(a) > 0 ? st.principal(a) : a.amount, a.start, st.heldDays(a, now()), a.couponRate, a.couponMax));
    }

    private Object redeem(StubServer.Call c) {
        Store.User u = c.user;
        Store.Asset a = asset(u, c.i("FixedAssetId", -1));
        double money = Store.round2(c.d("Money"));
        checkTradePassword(u, c.req("Password"));
        if (!st.canRedeem(a, now())) throw fail(10701, "该资产当前不可赎回");
        if (money <= 0 || money > Store.round2(st.principal(a))) throw fail(10702, "赎回金额须大于0且不超过持有本金");
        int cycle = st.products.get(a.objId).cycle;
        double gains = st.gainsFor(a, money, st.heldDays(a, now()) / cycle * cycle);   // completed cycles, as the current ladder row says
        a.redeemed += money;
        a.realizedGains += gains;
        if (st.principal(a) < 0.01) {
            a.state = 1;
            a.closed = now();
        }
        u.balance += money + gains;
        st.flow(u, 5, money + gains, st.products.get(a.objId).name + " 赎回", a.objId, now());
        return m("Amount", money, "ActualAmount", Store.round2(money + gains), "Fee", 0.0);
    }

    private Object autoInvest(StubServer.Call c, boolean on) {
        Store.Asset a = asset(c.user, c.i("AssetId", -1));
        if (a.state != 0 || !st.products.get(a.objId).canAuto) throw fail(10703, "该资产不支持自动复投");
        a.autoInvest = on;
        return null;
    }

    private Map<String, Object> userAssets(Store.User u) {
        long now = now();
        double principal = 0, gains = 0, total = 0, yesterday = 0, processing = 0, expAmount = 0, expGains = 0;   // expGains: not yet paid (paid is in the balance)
        int earning = 0, gifts = 0, withdrawing = 0;
        for (Store.Asset a : st.assetsOf(u, false)) {
            total += st.totalGains(a, now);
            yesterday += st.dailyGains(a, now - Store.DAY);
            if (a.state != 0) continue;
            earning++;
            principal += st.principal(a);
            gains += st.gains(a, now);
        }
        for (Store.Order o : st.orders.values()) if (o.userId == u.id && o.state == 1 && o.kind.equals("buy")) processing += o.amount;
        for (Store.ExpMoney x : st.expMoney)
            if (x.userId == u.id) {
                if (x.state <= 1) expAmount += x.amount;
                if (x.state == 1) expGains += expAccrued(x);
                if (x.state == 0) gifts++;
            }
        for (Store.Coupon k : st.coupons) if (k.userId == u.id && k.state == 0) gifts++;
        for (Store.Withdrawal w : st.withdrawals.values()) if (w.userId == u.id && w.state == 0) withdrawing++;
        List<Object> totals = new ArrayList<>();
        for (JsonElement e : st.data.getAsJsonArray("Tabs")) {
            int tab = Store.i(e.getAsJsonObject(), "Type");
            double amount = 0, g = 0;
            List<Store.Asset> list = inTab(st.assetsOf(u, true), tab);
            for (Store.Asset a : list) {
                amount += st.principal(a);
                g += st.gains(a, now);
            }
            totals.add(m("Title", Store.s(e.getAsJsonObject(), "Name"), "ProductName", Store.s(e.getAsJsonObject(), "Name"), "ProudctType", tab,
                    "InterestIngAmount", money(amount + g), "InterestIngCount", list.size(), "CurrentGains", money(g)));
        }
        // TotalAssets: the sum of the slices the app draws for it; TotalGains: the sources GainsFrom lists (no commission)
        double totalAssets = u.balance + u.withdrawFrozen + processing + principal + gains + u.brokerFree + expGains;
        return m("TotalAssets", money(totalAssets), "Balance", money(u.balance), "FrozenAmount", money(processing),
                "WithdrawFrozenAmount", money(u.withdrawFrozen), "BrokerGains", money(u.brokerFree), "ExpMoneyAmount", money(expAmount),
                "ExpMoneyGains", money(expGains), "InterestIngTotalAssets", money(principal + gains), "InterestIngCount", earning,
                "TotalGains", money(total + u.expMoneyGains + expGains), "YesterDayGains", money(yesterday), "GiftPackageCount", gifts,
                "WithdrawalCount", withdrawing, "AssetTotalList", totals);
    }

    private List<Object> dailyGains(Store.User u) {
        List<Object> rows = new ArrayList<>();
        long today = Store.startOfDay(now());
        for (long day = today - Store.DAY; day > today - 366 * Store.DAY; day -= Store.DAY)
            for (Store.Asset a : st.assetsOf(u, false)) {
                if (a.start >= day + Store.DAY) continue;
                double g = st.dailyGains(a, day);
                if (g > 0) rows.add(m("Source", st.products.get(a.objId).name, "Date", Store.fmt(day), "Amount", g));
            }
        return rows;
    }

    private Object gainsDetail(StubServer.Call c) {
        Map<String, Double> total = new LinkedHashMap<>(), yesterday = new LinkedHashMap<>();
        double sum = 0, ySum = 0;
        for (Store.Asset a : st.assetsOf(c.user, false)) {
            String name = st.products.get(a.objId).name;
            double g = st.totalGains(a, now()), y = st.dailyGains(a, now() - Store.DAY);
            total.merge(name, g, Double::sum);
            if (y > 0) yesterday.merge(name, y, Double::sum);
            sum += g;
            ySum += y;
        }
        double exp = c.user.expMoneyGains;
        for (Store.ExpMoney x : st.expMoney) if (x.userId == c.user.id && x.state == 1) exp += expAccrued(x);
        if (exp > 0) {
            total.put("理财金", exp);
            sum += exp;
        }
        return m("TotalGains", money(sum), "YesterDayGains", money(ySum), "TotalGainsDetailList", gainList(total),
                "YesterDayGainsDetailList", gainList(yesterday));
    }

    private static List<Object> gainList(Map<String, Double> byName) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Double> e : byName.entrySet()) list.add(m("ProductName", e.getKey(), "Gains", money(e.getValue())));
        return list;
    }

    // ---- gift packages ----------------------------------------------------------------------------------

    private double expAccrued(Store.ExpMoney x) {
        if (x.state != 1) return 0;
        long days = Math.min(x.days, (now() - x.interestStart) / Store.DAY);
        return Store.round2(x.amount * x.rate / 100 * days / 365);
    }

    private Map<String, Object> expMoney(Store.ExpMoney x) {
        boolean started = x.state >= 1 && x.interestStart > 0;
        return m("Id", x.id, "State", x.state, "Amount", money(x.amount), "Rate", money(x.rate), "InvestTimes", x.days,
                "StartTime", Store.fmtDay(x.start), "EndTime", Store.fmtDay(x.end),
                "StartInterestTime", started ? Store.fmtDay(x.interestStart) : "", "EndInterestTime", started ? Store.fmtDay(x.interestStart + x.days * Store.DAY) : "",
                "CurrentGains", money(expAccrued(x)), "Gains", money(x.state == 2 ? x.gains : expAccrued(x)),
                "ActivateCondition", "首次投资任意产品", "UseDescription", "首次投资后自动激活，计息" + x.days + "天，收益转入余额",
                "UseDescButtonText", "去投资", "UseDescLinkTargetPage", "product", "UseDescLinkTargetType", 1);
    }

    /** Gift list; state filter: 0 available, 1 used, 2 expired. */
    private List<Map<String, Object>> gifts(Store.User u, Integer state) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.ExpMoney x : st.expMoney) {
            int s = x.state == 0 ? 0 : x.state == 3 ? 2 : 1;
            if (x.userId == u.id && (state == null || state == s)) list.add(m("Index", list.size(), "Type", 4, "ExpMoney", expMoney(x)));
        }
        for (Store.RedPacket r : st.redPackets)
            if (r.userId == u.id && (state == null || state == 1))
                list.add(m("Index", list.size(), "Type", 5, "RedPacket", m("Id", r.id, "Title", r.title, "Amount", money(r.amount),
                        "CreateTime", Store.fmt(r.created), "Description", "红包已以现金形式发放至账户余额", "StateDes", "已发放")));
        for (Store.Coupon k : st.coupons)
            if (k.userId == u.id && (state == null || state == k.state)) list.add(m("Index", list.size(), "Type", 7, "InterestCoupon", coupon(k)));
        return list;
    }

    private Object giftDesc(StubServer.Call c) {
        int type = c.i("GiftPackageType", 0), id = c.i("GiftPackageId", -1);
        for (Store.Coupon k : st.coupons)
            if (type == 7 && k.id == id && k.userId == c.user.id)
                return m("Amount", money(k.rate) + "%", "RuleDesc", "单笔投资满" + Store.money(k.minAmount).intValue() + "元可用，加息本金上限"
                        + Store.money(k.maxAmount).intValue() + "元", "UsedDesc", k.state == 1 ? "已使用" : k.state == 2 ? "已过期" : "有效期至" + Store.fmtDay(k.end));
        for (Store.ExpMoney x : st.expMoney)
            if (type == 4 && x.id == id && x.userId == c.user.id)
                return m("Amount", money(x.amount).toPlainString(), "RuleDesc", "首次投资后激活，年化" + x.rate + "%，计息" + x.days + "天",
                        "UsedDesc", x.state == 2 ? "已获收益" + money(x.gains) + "元" : x.state == 3 ? "已过期" : x.state == 1 ? "计息中" : "待激活");
        for (Store.RedPacket r : st.redPackets)
            if (type == 5 && r.id == id && r.userId == c.user.id)
                return m("Amount", money(r.amount).toPlainString(), "RuleDesc", r.title, "UsedDesc", "已于" + Store.fmt(r.created) + "发放至余额");
        throw fail(10710, "礼包不存在");
    }

    private static long parseDay(String day) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd").parse(day.substring(0, 10)).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
