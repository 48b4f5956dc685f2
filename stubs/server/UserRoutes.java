/*
 * Part of the stand-in backend (see StubServer): accounts, SMS codes, passwords, gesture lock, bank card,
 * withdrawals, card unbinding, bank custody (with its H5 gateway page), invites, broker commission, feedback
 * and sign-in.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.CLIENT;
import static server.StubServer.OPEN;
import static server.StubServer.USER;
import static server.StubServer.fail;

class UserRoutes extends StubServer.Routes {

    UserRoutes(StubServer srv) {
        super(srv);
    }

    @Override
    void register() {
        srv.on(CLIENT, this::phoneRegister, "/api/user/phoneregister");
        srv.on(CLIENT, c -> {
            String phone = phone(c.req("Phone"));
            if (!("a" + phone + "a").equals(c.s("ComfirmPhone"))) throw fail(10003, "请求校验失败");
            if (st.byPhone(phone) != null) throw fail(10102, "该手机号已注册，请直接登录");
            srv.sendSms(c, phone, "register");
            return null;
        }, "/api/sms/mobileregister");
        srv.on(CLIENT, this::signUp, "/api/user/mobileregister");
        srv.on(USER, c -> userInfo(c.user), "/api/user/getinformation");
        srv.on(CLIENT, c -> {
            String phone = phone(c.req("Phone"));
            if (!("a" + phone + "a").equals(c.s("ComfirmPhone"))) throw fail(10003, "请求校验失败");
            if (st.byPhone(phone) == null) throw fail(10103, "该手机号尚未注册");
            srv.sendSms(c, phone, "forget");
            return null;
        }, "/api/sms/mobileforgetpassword");
        srv.on(CLIENT, c -> {
            Store.User u = st.byPhone(phone(c.req("UserName")));
            if (u == null) throw fail(10103, "该手机号尚未注册");
            String pwd = loginPassword(c.req("Password"), c.s("ComfirmPwd"));
            srv.checkSms(u.phone, "forget", c.req("SmsCode"));
            u.password = pwd;
            u.loginFails = 0;
            st.revokeTokens(u.id);
            return null;
        }, "/api/user/mobileforgetpassword");
        srv.on(USER, c -> sms(c, c.user.phone, "updatepwd"), "/api/sms/updatepasswordcode");
        srv.on(USER, c -> {
            String pwd = loginPassword(c.req("NewPassword"), c.s("ComfirmPassword"));
            srv.checkSms(c.user.phone, "updatepwd", c.req("SmsCode"));
            if (pwd.equals(c.user.password)) throw fail(10106, "新密码不能与原密码相同");
            c.user.password = pwd;
            return null;
        }, "/api/user/updatepassword");
        srv.on(USER, c -> {
            if (c.user.tradePassword != null) throw fail(10120, "已设置交易密码");
            return sms(c, c.user.phone, "settrade");
        }, "/api/sms/settradepasswordcode");
        srv.on(USER, c -> sms(c, c.user.phone, "updatetrade"), "/api/sms/updatetradepasswordcode");
        srv.on(USER, this::setTradePassword, "/api/user/settradepassword", "/api/user/updatetradepassword");
        srv.on(USER, this::tradePasswordVerify, "/api/user/settradepwdverify", "/api/user/updatetradepwdverify");
        srv.on(USER, this::tradePasswordConfirm, "/api/user/settradepwdconfirm", "/api/user/updatetradepwdconfirm");
        srv.on(USER, c -> {
            String g = c.req("GesturePassword");
            if (g.length() < 4) throw fail(15001, "手势密码至少连接4个点");
            c.user.gesture = g;
            c.user.gestureFails = 0;
            return null;
        }, "/api/user/enablegesturepassword", "/api/user/updategesturepassword");
        srv.on(USER, this::verifyGesture, "/api/user/verifygesturepassword");
        srv.on(USER, c -> {
            c.user.gesture = null;
            c.user.gestureFails = 0;
            return null;
        }, "/api/user/resetgesturepassword");
        srv.on(USER, c -> {
            c.user.push.put(c.i("MessageType", 0), c.b("AllowPush"));
            return null;
        }, "/api/user/setpushmessageavailable");

        srv.on(OPEN, c -> bankLimit(c.req("BankCode")), "/api/financial/getbanklimitbycode");
        srv.on(USER, c -> {
            if (c.user.cardNo != null) throw fail(10430, "已绑定银行卡");
            return sms(c, phone(c.req("Phone")), "bindcard");
        }, "/api/sms/bindcard");
        srv.on(USER, this::bindCard, "/api/financial/bindcard");
        srv.on(USER, this::canWithdraw, "/api/user/canwithdraw");
        srv.on(USER, this::applyWithdraw, "/api/user/applywithdraw");
        srv.on(USER, c -> {
            Store.Withdrawal w = withdrawal(c.user, c.req("Id"));
            return m("Amount", money(w.amount), "State", w.state == 2 ? 2 : 1, "ApplyTime", Store.fmt(w.created),
                    "BankCode", nz(c.user.bankCode), "BankNo", Store.tail(c.user.cardNo, 4), "BankTips", "预计T+1个工作日到账",
                    "WithdrawDeadline", 1, "WithdrawMsg", w.state == 2 ? "提现已取消" : "提现申请已受理");
        }, "/api/user/getapplywithdrawstate");
        srv.on(USER, c -> {
            List<Object> items = new ArrayList<>();
            for (Store.Withdrawal w : st.withdrawals.values())
                if (w.userId == c.user.id && w.state == 0)
                    items.add(m("CanCancelWithdraw", true, "Amount", money(w.amount), "State", w.state, "CreateTime", Store.fmt(w.created),
                            "WithdrawArriveMsg", "预计" + Store.fmtDay(w.created + Store.DAY) + "到账", "CancelWithdrawMsg", "到账前可取消",
                            "MoneyFlowId", w.id, "WithdrawMsg", "处理中"));
            return m("Count", items.size(), "Items", items);
        }, "/api/user/getwithdrawlist");
        srv.on(USER, c -> {
            Store.Withdrawal w = withdrawal(c.user, c.req("OrderNo"));
            if (w.state != 0) throw fail(10127, "该笔提现已处理，无法取消");
            w.state = 2;
            c.user.balance += w.amount;
            c.user.withdrawFrozen -= w.amount;
            st.flow(c.user, 3, -w.amount, "取消提现退回", 0, now());
            return null;
        }, "/api/user/cancelwithdraw");

        srv.on(USER, c -> {
            Store.User u = c.user;
            if (u.cardNo == null) throw fail(10431, "您尚未绑定银行卡");
            if (u.unbindState == 1) throw fail(10436, "解绑申请审核中，请耐心等待");
            unbindRules(u);
            int gifts = 0;
            for (Store.Coupon k : st.coupons) if (k.userId == u.id && k.state == 0) gifts++;
            for (Store.ExpMoney x : st.expMoney) if (x.userId == u.id && x.state == 0) gifts++;
            if (gifts > 0) throw fail(10437, "您还有" + gifts + "个未使用的礼包，解绑后将无法使用，是否坚持解绑？");
            return null;
        }, "/api/financial/canapplyunbindcard");
        srv.on(USER, c -> {
            List<Object> list = new ArrayList<>();
            int n = 0;
            for (JsonElement e : st.data.getAsJsonArray("UnbindReasons"))
                list.add(m("Index", n++, "UnbindCardReason", e.getAsString(), "Checked", false));
            return m("ApplyUnbindCardReasons", list);
        }, "/api/financial/getapplyunbindcardreason");
        srv.on(USER, c -> {
            if (c.user.cardNo == null) throw fail(10431, "您尚未绑定银行卡");
            return sms(c, c.user.phone, "unbind");
        }, "/api/sms/applyunbindcard");
        srv.on(USER, c -> {
            Store.User u = c.user;
            if (u.cardNo == null) throw fail(10431, "您尚未绑定银行卡");
            if (u.unbindState == 1) throw fail(10436, "解绑申请审核中，请耐心等待");
            if (u.identity != null && !u.identity.equalsIgnoreCase(c.req("UserIdentity"))) throw fail(10121, "身份证号码不正确");
            unbindRules(u);
            srv.checkSms(u.phone, "unbind", c.req("SmsCode"));
            u.unbindState = 1;
            u.unbindReason = c.s("Reason");
            u.unbindTime = now();
            return null;
        }, "/api/financial/applyunbindcarwithsmscode");
        srv.on(USER, c -> {
            if (c.user.unbindState != 1) throw fail(10438, "当前没有解绑申请");
            c.user.unbindState = 0;
            return null;
        }, "/api/financial/cancelapplyunbindcard");
        srv.on(USER, c -> {
            if (c.user.depositoryState != 1) throw fail(10439, "仅待激活的存管账户可更换银行卡");
            String card = cardNo(c.req("CardNo"));
            c.user.cardNo = card;
            c.user.bankCode = st.bankOf(card);
            return null;
        }, "/api/user/unact/card/bind");

        srv.on(USER, c -> {
            Store.User u = c.user;
            return m("State", u.depositoryState, "RealName", nz(u.realName), "UserIdentity", maskId(u.identity),
                    "BankName", nz(u.bankCode), "BankCard", u.cardNo == null ? "" : "**** " + Store.tail(u.cardNo, 4),
                    "BankPhone", nz(Store.mask(u.bankPhone)));
        }, "/api/user/depositoryaccount");
        srv.on(USER, c -> {
            if (c.user.depositoryState == 1) throw fail(10450, "请先激活存管账户");
            if (c.user.depositoryState == 2 && c.user.cardNo != null) throw fail(10430, "已绑定银行卡");
            return gatewayStart(c.user, c.user.depositoryState == 0 ? "OPEN_ACCOUNT" : "BIND_CARD", 0, null);
        }, "/api/user/bindcard");
        srv.on(USER, c -> {
            custodied(c.user);
            if (c.user.cardNo == null) throw fail(10431, "您尚未绑定银行卡");
            unbindRules(c.user);
            return gatewayStart(c.user, "UNBIND_CARD", 0, null);
        }, "/api/user/unbindcard");
        srv.on(USER, c -> gatewayStart(custodied(c.user), "MODIFY_MOBILE", 0, null), "/api/v2/user/updatebankcardphone");
        srv.on(USER, c -> gatewayStart(custodied(c.user), "RESET_PASSWORD", 0, null), "/api/v2/user/updatetradepassword");
        srv.on(USER, c -> {
            if (c.user.depositoryState != 1) throw fail(10452, "存管账户无需激活");
            return gatewayStart(c.user, "ACTIVATE", 0, null);
        }, "/api/user/activatestockeduser");
        srv.on(USER, c -> {
            double money = c.d("Money");
            custodied(c.user);
            withdrawRules(c.user, money);
            return gatewayStart(c.user, "WITHDRAW", money, null);
        }, "/api/user/withdraw");

        srv.on(USER, this::inviteIndex, "/api/inviteregister/index");
        srv.on(USER, c -> inviteFriends(c.user, null), "/api/inviteregister/getinvitefriends");
        srv.on(USER, c -> inviteFriends(c.user, c.opt("ActivityId")), "/api/inviteregister/getinvitefriendlist");
        srv.on(OPEN, c -> {
            Store.Commission last = st.commissions.isEmpty() ? null : st.commissions.get(st.commissions.size() - 1);
            return last == null ? null : reward(last.brokerId, last.amount, last.time);
        }, "/api/inviteregister/getlatestreward");
        srv.on(OPEN, c -> {
            List<Store.User> brokers = new ArrayList<>(st.users.values());
            brokers.removeIf(u -> u.brokerTotal <= 0);
            brokers.sort((a, b) -> Double.compare(b.brokerTotal, a.brokerTotal));
            List<Object> list = new ArrayList<>();
            for (Store.User u : page(brokers, 1, 10)) list.add(reward(u.id, u.brokerTotal, lastCommission(u.id)));
            return m("LatestRewardList", list);
        }, "/api/inviteregister/getlatestrewardist");
        srv.on(USER, c -> {
            long today = Store.startOfDay(now());
            double yesterday = 0;
            int invitees = 0;
            for (Store.Commission k : st.commissions)
                if (k.brokerId == c.user.id && k.time >= today - Store.DAY && k.time < today) yesterday += k.amount;
            for (Store.User u : st.users.values()) if (u.inviterId != null && u.inviterId == c.user.id) invitees++;
            return m("BrokerFreeAmount", money(c.user.brokerFree), "BrokerYesterdayAmount", money(yesterday),
                    "BrokerTotalAmount", money(c.user.brokerTotal), "InviteeTotal", invitees);
        }, "/api/broker/getbrokerinfo");
        srv.on(USER, c -> {
            double amount = Store.round2(c.d("Amount"));
            if (amount <= 0) throw fail(10800, "提取金额须大于0");
            if (amount > Store.round2(c.user.brokerFree)) throw fail(10801, "提取金额超过可提取提成");
            c.user.brokerFree -= amount;
            c.user.balance += amount;
            st.flow(c.user, 7, amount, "提成转入余额", 0, now());
            return null;
        }, "/api/broker/withdraw");

        srv.on(OPEN, c -> {
            srv.requireCaptcha(c, false);
            String content = c.req("Content");
            if (content.length() > 500) throw fail(10900, "反馈内容不能超过500字");
            st.feedback.add(new String[]{c.user == null ? "guest" : c.user.phone, content, nz(c.s("ContactWay")), Store.fmt(now())});
            return null;
        }, "/api/user/feedback");
        srv.on(USER, c -> {
            String today = Store.fmtDay(now());
            if (c.user.signIns.contains(today)) throw fail(10501, "今天已经签到过了");
            c.user.signIns.add(today);
            double reward = Store.d(st.awards(), "SignInReward");
            c.user.balance += reward;
            st.flow(c.user, 6, reward, "签到奖励", 0, now());
            return m("Reward", money(reward), "ContinuousDays", continuousDays(c.user));
        }, "/api/signInactivity/signin");
        srv.on(USER, c -> {
            boolean signed = c.user.signIns.contains(Store.fmtDay(now()));
            return m("CanSignIn", !signed, "ShowSignInTip", !signed, "SignInIsOpen", true, "ContinuousDays", continuousDays(c.user));
        }, "/api/signInactivity/todaysignininfo");
    }

    // ---- accounts and passwords ----------------------------------------------------------------

    Object phoneRegister(StubServer.Call c) {
        String phone = phone(c.req("UserName"));
        if (st.byPhone(phone) != null) throw fail(10102, "该手机号已注册，请直接登录");
        Integer id = st.reservedIds.get(phone);
        if (id == null) st.reservedIds.put(phone, id = st.nextId++);
        return m("UserId", id);
    }

    Object signUp(StubServer.Call c) {
        String phone = phone(c.req("UserName"));
        if (st.byPhone(phone) != null) throw fail(10102, "该手机号已注册，请直接登录");
        String pwd = loginPassword(c.req("Password"), c.s("ComfirmPwd"));
        srv.checkSms(phone, "register", c.req("SmsCode"));
        Store.User u = st.newUser(phone, pwd, now(), true);
        String invite = c.s("InviteCode");
        if (invite != null) {
            Store.User inviter = st.byPhone(invite);
            if (inviter == null && invite.matches("\\d{1,9}")) inviter = st.users.get(Integer.parseInt(invite));
            if (inviter != null && inviter != u) u.inviterId = inviter.id;
        }
        JsonObject a = st.awards();
        Store.RedPacket red = st.redPackets.get(st.redPackets.size() - 1);
        String award = plain(Store.d(a, "RegisterRedPacket")) + "元现金红包+" + plain(Store.d(a.getAsJsonObject("RegisterExpMoney"), "Amount"))
                + "元理财金+" + plain(Store.d(a.getAsJsonObject("RegisterCoupon"), "Rate")) + "%加息券";
        return m("HasGiftPackage", true, "GiftPackageId", red.id, "GiftPackageType", 5, "RegisterAward", award,
                "RegisterAwardDesc", "新手礼包已发放至您的账户", "RegisterCompleteDesc", "绑定银行卡即可开始投资",
                "RegisterCompleteButtnon", "立即绑卡", "ButtnonRedirectPageId", "1");
    }

    Map<String, Object> userInfo(Store.User u) {
        long now = now();
        double fixed = 0, total = 0, planned = 0;
        boolean invested = false;
        int redeemDots = 0, invitees = 0;
        for (Store.Asset a : st.assets.values()) {
            if (a.userId != u.id) continue;
            invested = true;
            if (a.state != 0) continue;
            fixed += st.principal(a);
            total += st.gains(a, now);
            if (st.canRedeem(a, now)) redeemDots++;
        }
        for (Store.User x : st.users.values()) if (x.inviterId != null && x.inviterId == u.id) invitees++;
        double sevenDays = 0;
        for (Store.Product p : st.products.values())
            if (p.objType == 3) sevenDays = st.everBought(u, p.objId) ? 0 : Math.min(p.maxBuy, p.free);
        double assets = u.balance + u.withdrawFrozen + fixed + u.brokerFree;
        return m("Id", u.id, "Phone", u.phone, "NickName", nz(u.nickName), "RealName", nz(u.realName),
                "UserIdentity", maskId(u.identity), "Balance", money(u.balance), "FrozenAmount", money(u.withdrawFrozen),
                "AssetFixed", money(fixed), "AssetCurrent", money(0), "TotalAssetAmount", money(assets),
                "TotalAssetAndGainsAmount", money(assets + total), "IsBindedCard", u.cardNo != null,
                "BankName", nz(u.bankCode), "EndBankCard", Store.tail(u.cardNo, 4), "BankPhone", nz(u.bankPhone),
                "HasTradePassword", u.tradePassword != null, "GestureSetting", u.gesture != null ? 1 : 0,
                "DepositoryAccountState", u.depositoryState, "ApplyUnbindCard", u.unbindState == 1,
                "ApplyUnbindCardState", 0, "ApplyUnbindCardStateMsg", u.unbindState == 1 ? "解绑申请审核中" : "",
                "IsInvested", invested, "InviteeTotal", invitees, "InviterMaxReword", money(u.brokerTotal),
                "LevelId", invested ? 2 : 1, "LevelName", invested ? "投资用户" : "注册用户",
                "RedeemCalendarDotTotal", redeemDots, "RedeemRemind", redeemDots > 0, "CanBuyNewerSevenDays", money(sevenDays));
    }

    Object setTradePassword(StubServer.Call c) {
        boolean update = c.action.equals("updatetradepassword");
        if (update) checkIdentity(c.user, c.req("CardId"));
        else if (c.user.tradePassword != null) throw fail(10120, "已设置交易密码");
        String pwd = tradePassword(c.req("TradePassword"), c.s("ComfirmTradePassword"));
        srv.checkSms(c.user.phone, update ? "updatetrade" : "settrade", c.req("SmsCode"));
        c.user.tradePassword = pwd;
        return null;
    }

    Object tradePasswordVerify(StubServer.Call c) {
        boolean update = c.action.equals("updatetradepwdverify");
        if (update) checkIdentity(c.user, c.req("CardId"));
        srv.checkSms(c.user.phone, update ? "updatetrade" : "settrade", c.req("SmsCode"));
        String guid = srv.randomHex(32);
        st.tickets.put(guid, new Object[]{c.user.id, update ? "update" : "set", now() + 600_000});
        return m("GUID", guid);
    }

    Object tradePasswordConfirm(StubServer.Call c) {
        String purpose = c.action.equals("updatetradepwdconfirm") ? "update" : "set";
        String pwd = tradePassword(c.req("TradePassword"), c.s("ComfirmTradePassword"));
        Object[] t = st.tickets.get(c.req("GUID"));
        if (t == null || (int) t[0] != c.user.id || !purpose.equals(t[1]) || (long) t[2] < now())
            throw fail(10108, "验证已过期，请重新验证");
        st.tickets.remove(c.s("GUID"));
        c.user.tradePassword = pwd;
        return null;
    }

    Object verifyGesture(StubServer.Call c) {
        Store.User u = c.user;
        if (u.gesture == null) throw fail(15005, "未设置手势密码");
        if (u.gesture.equals(c.req("GesturePassword"))) {
            u.gestureFails = 0;
            return null;
        }
        int left = 5 - ++u.gestureFails;
        if (left <= 0) {
            u.gesture = null;
            u.gestureFails = 0;
            throw fail(15004, "手势密码错误次数过多，请重新登录");
        }
        throw fail(15004, "手势密码错误，还可以输入" + left + "次");
    }

    Object sms(StubServer.Call c, String phone, String purpose) {
        srv.sendSms(c, phone, purpose);
        return null;
    }

    // ---- bank card, withdrawals ------------------------------------------------------------------

    Object bankLimit(String code) {
        JsonObject b = st.bank(code);
        if (b == null) throw fail(10440, "暂不支持该银行");
        double min = Store.d(b, "MinAmount"), max = Store.d(b, "MaxAmount"), day = Store.d(b, "DailyAmount"), month = Store.d(b, "MonthlyAmount");
        return m("BankCode", code, "BankName", Store.s(b, "BankName"), "PayChannType", 1, "MinAmount", min, "MinAmountStr", yuan(min),
                "MaxAmount", max, "MaxAmountStr", yuan(max), "DailyAmount", day, "DailyAmountStr", yuan(day),
                "MonthlyAmount", month, "MonthlyAmountStr", yuan(month));
    }

    Object bindCard(StubServer.Call c) {
        Store.User u = c.user;
        if (u.cardNo != null) throw fail(10430, "已绑定银行卡");
        String phone = phone(c.req("Phone"));
        String card = cardNo(c.req("CardNo"));
        checkOwner(u, c.req("RealName"), c.req("UserIdentity"));
        srv.checkSms(phone, "bindcard", c.req("VCode"));
        bindTo(u, card, c.req("RealName"), c.req("UserIdentity"), phone);
        List<String> rewards = new ArrayList<>();
        boolean first = !u.bindAwarded;
        if (first) {
            u.bindAwarded = true;
            Store.Coupon k = st.grantCoupon(u, st.awards().getAsJsonObject("BindCardCoupon"), now());
            rewards.add("获得" + plain(k.rate) + "%加息券1张");
        }
        return m("BindSucced", true, "BindMsg", "绑卡成功", "HasAward", first, "BindSuccessRewardMsg", rewards,
                "PayBankCode", u.bankCode, "PayChannCode", u.bankCode, "ChannPayStr", "", "OrderNo", "", "ProductName", "", "ProductDesc", "");
    }

    Object canWithdraw(StubServer.Call c) {
        int today = todayWithdrawals(c.user);
        boolean can = c.user.cardNo != null && c.user.balance > 0 && today < 3;
        return m("CanDo", can, "CheckLimit", true, "DailyTotalCount", 3, "ActualDailyTotalCount", today,
                "DailyProcessCount", 3, "ActualDailyProcessCount", today);
    }

    Object applyWithdraw(StubServer.Call c) {
        srv.requireCaptcha(c, false);
        double money = Store.round2(c.d("Money"));
        checkTradePassword(c.user, c.req("Password"));
        withdrawRules(c.user, money);
        return m("Id", withdraw(c.user, money).id);
    }

    void withdrawRules(Store.User u, double money) {
        if (u.cardNo == null) throw fail(10431, "请先绑定银行卡");
        if (money < 1 && money != Store.round2(u.balance)) throw fail(10126, "单笔提现金额不能低于1元（全部提现除外）");
        if (money > Store.round2(u.balance)) throw fail(10124, "可用余额不足");
        if (todayWithdrawals(u) >= 3) throw fail(10125, "今日提现次数已用完");
    }

    Store.Withdrawal withdraw(Store.User u, double money) {
        Store.Withdrawal w = new Store.Withdrawal();
        w.id = "W" + (st.seq++);
        w.userId = u.id;
        w.amount = money;
        w.created = now();
        st.withdrawals.put(w.id, w);
        u.balance -= money;
        u.withdrawFrozen += money;
        st.flow(u, 3, money, "提现", 0, w.created).withdrawal = w;
        return w;
    }

    Store.Withdrawal withdrawal(Store.User u, String id) {
        Store.Withdrawal w = st.withdrawals.get(id);
        if (w == null || w.userId != u.id) throw fail(10128, "提现记录不存在");
        return w;
    }

    int todayWithdrawals(Store.User u) {
        long today = Store.startOfDay(now());
        int n = 0;
        for (Store.Withdrawal w : st.withdrawals.values()) if (w.userId == u.id && w.created >= today && w.state != 2) n++;
        return n;
    }

    void unbindRules(Store.User u) {
        if (u.balance >= 0.01) throw fail(10434, "账户余额不为零，请先将余额提现至银行卡");
        boolean busy = u.withdrawFrozen >= 0.01 || !st.assetsOf(u, true).isEmpty();
        for (Store.Order o : st.orders.values()) busy |= o.userId == u.id && o.state == 1;
        if (busy) throw fail(10435, "您有未到期的投资或在途资金，如需解绑请联系客服");
    }

    void checkOwner(Store.User u, String realName, String identity) {
        if (realName.length() < 2) throw fail(10432, "请填写真实姓名");
        if (!identity.matches("\\d{17}[\\dXx]")) throw fail(10432, "身份证号码格式不正确");
        for (Store.User x : st.users.values())
            if (x != u && identity.equalsIgnoreCase(x.identity)) throw fail(10432, "该身份证已被其他账户使用");
        if (u.identity != null && (!u.identity.equalsIgnoreCase(identity) || !realName.equals(u.realName)))
            throw fail(10432, "身份信息与账户实名信息不一致");
    }

    void bindTo(Store.User u, String card, String realName, String identity, String phone) {
        u.cardNo = card;
        u.bankCode = st.bankOf(card);
        u.bankPhone = phone;
        u.realName = realName;
        u.identity = identity.toUpperCase();
    }

    String cardNo(String raw) {
        String card = raw.replaceAll("\\s", "");
        if (!card.matches("\\d{12,19}")) throw fail(10433, "银行卡号格式不正确");
        if (st.bankOf(card) == null) throw fail(10440, "暂不支持该银行卡");
        return card;
    }

    void checkIdentity(Store.User u, String id) {
        if (u.identity != null && !u.identity.equalsIgnoreCase(id)) throw fail(10121, "身份证号码不正确");
    }

    Store.User custodied(Store.User u) {
        if (u.depositoryState != 2) throw fail(10451, "请先开通存管账户");
        return u;
    }

    // ---- bank-custody gateway page ------------------------------------------------------------------

    /** The bank's H5 page: the first post shows the form for the operation, posting the form applies it. */
    String gateway(Map<String, String> p) {
        String reqNo = p.get("requestNo");
        if (reqNo == null && p.get("reqData") != null) {
            try {
                JsonObject rd = JsonParser.parseString(p.get("reqData")).getAsJsonObject();
                reqNo = rd.has("requestNo") ? rd.get("requestNo").getAsString() : null;
            } catch (RuntimeException e) {
                reqNo = null;
            }
        }
        Store.Gateway g = reqNo == null ? null : st.gateway.get(reqNo);
        if (g == null) return page("请求无效", "未找到该业务请求。", null);
        Store.User u = st.users.get(g.userId);
        if (g.done) return page("业务已办理", "该业务已经办理完成。", g);
        st.settle(now());
        if (!"1".equals(p.get("confirm"))) return form(g, u, p, null);
        try {
            String msg = apply(g, u, p);
            g.done = true;
            return page("办理成功", msg, g);
        } catch (StubServer.Biz b) {
            return form(g, u, p, b.getMessage());
        }
    }

    private String apply(Store.Gateway g, Store.User u, Map<String, String> p) {
        String pwd = p.getOrDefault("TradePassword", "");
        switch (g.op) {
            case "OPEN_ACCOUNT":
            case "BIND_CARD": {
                String card = cardNo(p.getOrDefault("CardNo", "")), phone = phone(p.getOrDefault("Phone", ""));
                String name = p.getOrDefault("RealName", "").trim(), id = p.getOrDefault("UserIdentity", "").trim();
                checkOwner(u, name, id);
                custodyPassword(u, pwd, false);
                bindTo(u, card, name, id, phone);
                u.depositoryState = 2;
                return "存管账户已开通，银行卡已绑定。";
            }
            case "UNBIND_CARD":
                custodyPassword(u, pwd, false);
                unbindRules(u);
                u.cardNo = u.bankCode = u.bankPhone = null;
                return "银行卡已解绑。";
            case "MODIFY_MOBILE":
                custodyPassword(u, pwd, false);
                u.bankPhone = phone(p.getOrDefault("Phone", ""));
                return "银行预留手机号已修改。";
            case "RESET_PASSWORD":
                custodyPassword(u, pwd, true);
                return "交易密码已重置。";
            case "ACTIVATE":
                custodyPassword(u, pwd, false);
                u.depositoryState = 2;
                return "存管账户已激活。";
            case "RECHARGE": {
                custodyPassword(u, pwd, false);
                Store.Order o = st.orders.get(g.orderNo);
                if (o.state != 0) throw fail(10610, "订单已处理");
                st.completeOrder(o, now());
                return "充值成功，" + money(o.amount) + "元已存入账户。";
            }
            case "BUY": {
                custodyPassword(u, pwd, false);
                Store.Order o = st.orders.get(g.orderNo);
                if (o.state != 0) throw fail(10610, "订单已处理");
                if (u.balance < o.amount) throw fail(10601, "可用余额不足，请先充值");
                st.completeOrder(o, now());
                return "投资成功，" + money(o.amount) + "元已划转。";
            }
            case "WITHDRAW":
                custodyPassword(u, pwd, false);
                withdrawRules(u, g.amount);
                withdraw(u, g.amount);
                return "提现申请已受理，预计T+1个工作日到账。";
            default:
                throw fail(10453, "不支持的业务");
        }
    }

    /** The custody password is the trade password; a user without one sets it here. */
    private void custodyPassword(Store.User u, String pwd, boolean reset) {
        if (reset || u.tradePassword == null) u.tradePassword = tradePassword(pwd, pwd);
        else checkTradePassword(u, pwd);
    }

    private String form(Store.Gateway g, Store.User u, Map<String, String> p, String error) {
        StringBuilder f = new StringBuilder("<form method='post' action='/gateway'>")
                .append("<input type='hidden' name='requestNo' value='").append(esc(g.requestNo)).append("'>")
                .append("<input type='hidden' name='confirm' value='1'>");
        if (g.op.equals("OPEN_ACCOUNT") || g.op.equals("BIND_CARD")) {
            f.append(field("RealName", "真实姓名", p.getOrDefault("RealName", nz(u.realName))))
                    .append(field("UserIdentity", "身份证号", p.getOrDefault("UserIdentity", nz(u.identity))))
                    .append(field("CardNo", "银行卡号", p.getOrDefault("CardNo", "")))
                    .append(field("Phone", "银行预留手机号", p.getOrDefault("Phone", u.phone)));
        } else if (g.op.equals("MODIFY_MOBILE")) {
            f.append(field("Phone", "新预留手机号", p.getOrDefault("Phone", "")));
        } else if (g.amount > 0) {
            f.append("<p>金额：").append(money(g.amount)).append("元</p>");
        }
        f.append(field("TradePassword", g.op.equals("RESET_PASSWORD") || u.tradePassword == null ? "设置交易密码(6位数字)" : "交易密码", ""))
                .append("<button type='submit'>确认</button></form>");
        String title = titleOf(g.op);
        return html(title, (error == null ? "" : "<p style='color:red'>" + esc(error) + "</p>") + f);
    }

    private String page(String title, String msg, Store.Gateway g) {
        String call = g != null ? "bindCardCallback" : "closeActivity";   // done: the app's screen reloads on this OK result
        return html(title, "<p>" + esc(msg) + "</p><button onclick='if(window.jobj){jobj." + call + "()}'>返回</button>");
    }

    private static String titleOf(String op) {
        switch (op) {
            case "OPEN_ACCOUNT": return "开通存管账户";
            case "BIND_CARD": return "绑定银行卡";
            case "UNBIND_CARD": return "解绑银行卡";
            case "MODIFY_MOBILE": return "修改预留手机号";
            case "RESET_PASSWORD": return "重置交易密码";
            case "ACTIVATE": return "激活存管账户";
            case "RECHARGE": return "充值";
            case "BUY": return "投资";
            default: return "提现";
        }
    }

    private static String field(String name, String label, String value) {
        String type = name.equals("TradePassword") ? "password" : "text";
        return "<p><label>" + label + "<br><input type='" + type + "' name='" + name + "' value='" + esc(value) + "'></label></p>";
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    // ---- invites -----------------------------------------------------------------------------------

    Object inviteIndex(StubServer.Call c) {
        JsonObject inv = st.data.getAsJsonObject("Invite");
        String base = srv.getBaseUrl();
        String qr = base + "/invite/qr?code=" + c.user.phone, register = base + "/invite/register?code=" + c.user.phone + "&device=$device$";
        long start = Store.startOfDay(now()) - 30 * Store.DAY;
        return m("Id", Store.i(inv, "Id"), "HeadDescription", Store.s(inv, "HeadDescription"), "Rule", Store.s(inv, "Rule"),
                "Reward", money(c.user.brokerTotal), "StartTime", Store.fmt(start), "EndTime", Store.fmt(start + 365 * Store.DAY),
                "QRCodeUrl", register, "QRDesctiption", Store.s(inv, "QRDesctiption"),   // the app draws the QR code of this address
                "ShareConfig", m("Title", "送你一份新手礼包", "Content", Store.s(inv, "HeadDescription"),
                        "Url", register, "PicUrl", qr));
    }

    Object inviteFriends(Store.User me, Integer activityId) {
        int activity = Store.i(st.data.getAsJsonObject("Invite"), "Id");
        List<Object> list = new ArrayList<>();
        double total = 0;
        if (activityId == null || activityId == activity) {
            for (Store.User u : st.users.values()) {
                if (u.inviterId == null || u.inviterId != me.id) continue;
                double contributed = 0;
                for (Store.Commission k : st.commissions) if (k.brokerId == me.id && k.inviteeId == u.id) contributed += k.amount;
                total += contributed;
                list.add(m("RegisterUserId", u.id, "RegisterUserPhone", Store.mask(u.phone), "CreateTime", Store.fmt(u.created),
                        "InvestState", st.assetsOf(u, false).isEmpty() ? 0 : 1, "ContributeAmount", money(contributed),
                        "ActivityId", activity, "ContributeAmountDesc", "贡献提成" + money(contributed) + "元"));
            }
        }
        return m("Total", list.size(), "TotalRedpacketAmount", money(total), "InviteFriendList", list);
    }

    private Object reward(int brokerId, double amount, long time) {
        Store.User u = st.users.get(brokerId);
        return m("InviteUserId", u.id, "InviteUserPhone", Store.mask(u.phone), "RewardAmount", money(amount), "UpdateTime", Store.fmt(time));
    }

    private long lastCommission(int brokerId) {
        long t = 0;
        for (Store.Commission k : st.commissions) if (k.brokerId == brokerId) t = Math.max(t, k.time);
        return t;
    }

    private int continuousDays(Store.User u) {
        int n = 0;
        for (long day = Store.startOfDay(now()); u.signIns.contains(Store.fmtDay(day)); day -= Store.DAY) n++;
        if (n == 0) for (long day = Store.startOfDay(now()) - Store.DAY; u.signIns.contains(Store.fmtDay(day)); day -= Store.DAY) n++;
        return n;
    }

    // ---- validation helpers ------------------------------------------------------------------------

    static String phone(String p) {
        String phone = p.trim();
        if (!phone.matches("1\\d{10}")) throw fail(10100, "手机号格式不正确");
        return phone;
    }

    static String loginPassword(String pwd, String confirm) {
        if (pwd.length() < 6 || pwd.length() > 20) throw fail(10104, "密码须为6-20位");
        if (confirm != null && !confirm.equals(pwd)) throw fail(10104, "两次输入的密码不一致");
        return pwd;
    }

    static String tradePassword(String pwd, String confirm) {
        if (!pwd.matches("\\d{6}")) throw fail(10107, "交易密码须为6位数字");
        if (confirm != null && !confirm.equals(pwd)) throw fail(10104, "两次输入的密码不一致");
        return pwd;
    }

    static String maskId(String id) {
        return id == null ? "" : id.substring(0, 4) + "**********" + Store.tail(id, 4);
    }

    static String plain(double v) {
        return Store.money(v).stripTrailingZeros().toPlainString();
    }

    static String yuan(double v) {
        return v >= 10000 ? plain(v / 10000) + "万元" : plain(v) + "元";
    }
}
