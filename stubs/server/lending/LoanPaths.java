package lending;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import lending.LendingServer.Req;
import lending.Store.Invest;
import lending.Store.Loan;
import lending.Store.Transfer;
import lending.Store.User;

/**
 * Loan paths of the lending server stand-in: lists, details, borrowers, records, agreements,
 * investing, the transfer market, my investments and my transfers. Loans repay principal and
 * interest in one sum at the end of the term.
 */
class LoanPaths extends Paths {
    private static final String[] TRANSFER_STATES = {"300", "转让中", "400", "已转让", "700", "已撤销", "800", "已过期"};

    LoanPaths(LendingServer srv) {
        super(srv);
    }

    @Override
    void register() {
        srv.route("/loan/getLoanList", false, this::loanList);
        srv.route("/loan/getRecommendLoanList", false, this::recommended);
        srv.route("/loan/getRecommendLoanListForUser", true, this::recommended);
        srv.route("/loan/getLoanDetail", false, r -> detail(loan(r), r.user));
        srv.route("/loan/getLoanDetailForInverst", true, this::detailForInvest);
        srv.route("/loan/getPersonMain", false, r -> loan(r).borrower);
        srv.route("/loan/getCorporationMain", false, r -> loan(r).borrower);
        srv.route("/loan/getLoanRecord", false, this::loanRecord);
        srv.route("/loan/getAgreementList", false, this::agreements);
        srv.route("/loan/getAgreementDetail", false, this::agreement);
        srv.route("/loan/getLoanStatus", false, r -> obj("status", loan(r).status));
        srv.route("/loan/getLoanStatusNew", true, this::loanStatus);
        srv.route("/loan/invest", true, this::invest);
        srv.route("/transfer/getTransferLoanList", false, this::transferList);
        srv.route("/transfer/getTransferDetail", false, this::transferDetail);
        srv.route("/transfer/buyTransLoan", true, this::buyTransfer);
        srv.route("/userInvest/getMyInvestDatas", true, this::myInvests);
        srv.route("/userInvest/getMyTransferDatas", true, this::myTransfers);
        srv.route("/userInvest/getTransLoanDataByInvestId", true, this::transferForm);
        srv.route("/userInvest/releaseTransferLoan", true, this::release);
        srv.route("/userInvest/cancelTransferLoan", true, this::cancel);
    }

    // ---- loans ----

    private int remaining(Loan l) {
        return l.copies() - s.soldCopies(l);
    }

    /** The copies this user may still buy: what is left, within the per-person limit. */
    private int room(Loan l, User u) {
        int bought = 0;
        for (Invest v : s.invests) if (u != null && v.userId == u.id && v.loanId == l.id && v.transId == 0) bought += v.bought;
        return Math.max(0, Math.min(remaining(l), l.limitCopies > 0 ? l.limitCopies - bought : Integer.MAX_VALUE));
    }

    /** A loan as the lists show it (notes 6.2), with the user's own figures when there is one. */
    JSONObject product(Loan l, User u) throws Exception {
        JSONObject o = obj("loanId", String.valueOf(l.id), "title", l.title, "amount", l.amount / 100.0,
                "amountShow", Store.money(l.amount), "annualInterestRate", l.rate, "activityStatus", l.activityStatus,
                "termCount", l.termCount, "termUnit", l.termUnit, "minInvestUnit", l.unit / 100.0,
                "minInvestUnitShow", Store.money(l.unit), "biddingAmount", s.soldCopies(l) * l.unit / 100.0,
                "recommendTypesDesc", l.recommendTypesDesc, "openTime", Store.time(l.open),
                "openEndTime", Store.time(l.close), "status", l.status, "productId", 2,
                "borrowBearingStartDate", Store.date(l.bearStart), "borrowBearingEndDate", Store.date(l.bearEnd),
                "transferDays", l.transferDays, "isTransferable", l.transferable, "promotionType", l.promotionType,
                "isShowProtocol", 1, "promotionIcon", l.promotionIcon.isEmpty() ? "" : srv.url(l.promotionIcon),
                "spriteIcons", srv.urls(l.spriteIcons), "nextRepayDate", Store.date(l.bearEnd), "repayWay", l.repayWay);
        if (l.entCode != null) {
            o.put("entCodeName", entName(l.entCode)).put("entCodeTip", l.entCodeTip).put("entCodeRemark", l.entCodeRemark);
        }
        if (u != null) {
            int held = s.heldCopies(u, l);
            long due = held * l.unit + s.interest(l, held);
            o.put("investAmount", Store.money(held * l.unit))
                    .put("toBeCollectedAll", Store.money(Store.repaid(l.status) || l.status == 700 ? 0 : due))
                    .put("collectedAll", Store.money(Store.repaid(l.status) ? due : 0))
                    .put("noPermission", permitted(l, u) ? 0 : 1);
            if (!permitted(l, u)) o.put("noPermissionMsg", "该项目为" + entName(l.entCode) + "专享项目，绑定VIP码后可投资");
        }
        return o;
    }

    /** Open loans first, then those to come, then the rest, newest first. */
    private int rank(Loan l) {
        long now = s.now();
        if (l.status == 300) return now < l.open ? 1 : now <= l.close && remaining(l) > 0 ? 0 : 2;
        return l.status < 500 || l.status > 800 ? 2 : Store.repaying(l.status) ? 3 : 4;
    }

    private List<Loan> sorted(boolean onlyRecommended) {
        List<Loan> out = new ArrayList<Loan>();
        for (Loan l : s.loans) if (l.status != 700 && (!onlyRecommended || l.recommend)) out.add(l);
        Collections.sort(out, (a, b) -> rank(a) != rank(b) ? rank(a) - rank(b) : Long.compare(b.id, a.id));
        return out;
    }

    private Object loanList(Req r) throws Exception {
        JSONObject cd = new JSONObject();
        JSONArray list = new JSONArray();
        for (Loan l : LendingServer.page(sorted(false), r, 20, cd)) list.put(product(l, r.user));
        return cd.put("systemTime", Store.time(s.now())).put("loanList", list);
    }

    private Object recommended(Req r) throws Exception {
        JSONArray list = new JSONArray();
        for (Loan l : sorted(true)) list.put(product(l, r.user));
        return obj("systemTime", Store.time(s.now()), "loanList", list);
    }

    /** A loan with its detail texts, limits and, for a user, the balance (notes 6.3). */
    private JSONObject detail(Loan l, User u) throws Exception {
        JSONObject o = product(l, u);
        for (java.util.Iterator<String> k = l.info.keys(); k.hasNext(); ) {
            String key = k.next();
            o.put(key, l.info.get(key));
        }
        o.put("maxInvestorNum", l.maxInvestorNum).put("shareBuyLimitation", l.limitCopies)
                .put("minInvestorNum", l.minCopies).put("investUnitMax", room(l, u)).put("loanTypeId", l.loanTypeId)
                .put("systemTime", Store.time(s.now())).put("investableAmountShow", Store.money(remaining(l) * l.unit));
        if (u != null) o.put("cash", Store.money(u.cash) + "元");
        return o;
    }

    private Object detailForInvest(Req r) throws Exception {
        Loan l = loan(r);
        need(permitted(l, r.user), "M08001", "该项目为" + (l.entCode == null ? "" : entName(l.entCode)) + "专享项目，绑定VIP码后可投资");
        return detail(l, r.user);
    }

    private Object loanRecord(Req r) {
        Loan l = loan(r);
        List<Invest> list = new ArrayList<Invest>();
        for (Invest v : s.invests) if (v.loanId == l.id && v.transId == 0) list.add(v);
        Collections.sort(list, (a, b) -> Long.compare(b.time, a.time));
        JSONArray out = new JSONArray();
        for (Invest v : list) {
            out.put(obj("investorNickname2", v.nick != null ? v.nick : Store.maskName(s.user(v.userId).userName),
                    "investAmount", Store.money(v.bought * l.unit), "investTime", String.valueOf(v.time)));
        }
        return obj("listLoanInvestors", out);
    }

    private Object agreements(Req r) throws Exception {
        loan(r);
        JSONArray out = new JSONArray(), a = s.seed.getJSONArray("agreements");
        for (int i = 0; i < a.length(); i++) {
            JSONObject g = a.getJSONObject(i);
            out.put(obj("id", g.getLong("id"), "title", g.getString("title"), "openType", g.getInt("openType"),
                    "createTime", Store.time(s.started + (long) (g.optDouble("created") * Store.DAY)),
                    "url", srv.url(g.optString("url"))));
        }
        return obj("protocol", out);
    }

    private Object agreement(Req r) throws Exception {
        JSONArray a = s.seed.getJSONArray("agreements");
        for (int i = 0; i < a.length(); i++) {
            JSONObject g = a.getJSONObject(i);
            if (g.getLong("id") == r.num("id", -1)) {
                return obj("id", g.getLong("id"), "title", g.getString("title"),
                        "createTime", Store.time(s.started + (long) (g.optDouble("created") * Store.DAY)),
                        "content", g.optString("content", "<html><body><a href=\"" + srv.url(g.optString("url")) + "\">"
                                + g.getString("title") + "</a></body></html>"));
            }
        }
        throw fail("M02008", "协议不存在");
    }

    private Object loanStatus(Req r) throws Exception {
        Loan l = loan(r);
        need(permitted(l, r.user), "M08005", "该项目为" + (l.entCode == null ? "" : entName(l.entCode)) + "专享项目，请先绑定VIP码");
        return obj("status", l.status);
    }

    /** Buys copies of a loan: checks time, permission, pay password, limits and balance, then moves the money. */
    private Object invest(Req r) throws Exception {
        User u = r.user;
        LendingServer.needSetUp(u);
        Loan l = loan(r);
        long now = s.now();
        need(l.status != 300 || now >= l.open, "M02006", "项目尚未开始，请耐心等待");
        need(l.status == 300 && now <= l.close, "M02007", "项目已结束");
        need(permitted(l, u), "M08001", "该项目为" + (l.entCode == null ? "" : entName(l.entCode)) + "专享项目，绑定VIP码后可投资");
        int left = remaining(l), room = room(l, u);
        need(left > 0, "M02002", "项目已满标");
        srv.checkPayPwd(u, r.str("payPwd"));
        int copies = "1".equals(r.text("bugLeftAll")) ? room : (int) r.num("investUnit", 0);
        need(copies > 0, "M02001", "投资份数不正确");
        need(copies >= Math.min(l.minCopies, left), "M02001", "最少投资" + l.minCopies + "份");
        need(copies <= left, "M02004", "剩余可投份数不足，还剩" + left + "份");
        need(copies <= room, "M02003", "超过个人投资上限" + l.limitCopies + "份");
        long cost = copies * l.unit;
        need(u.cash >= cost, "M02005", "可用余额不足，请先充值");
        Invest v = new Invest();
        v.id = s.newId();
        v.userId = u.id;
        v.loanId = l.id;
        v.copies = v.bought = copies;
        v.time = now;
        s.invests.add(v);
        s.addFlow(u, 3, -cost, "投资项目：" + l.title + "；投资份数：" + copies + "份");
        if (copies == left) l.status = 400;
        if (l.activityStatus == 1) s.lottery(u.id, l.id).count += Math.max(1, cost / 100000);
        User inviter = u.invitedBy == null ? null : s.byInviteCode(u.invitedBy);
        if (inviter != null) {
            Store.Rebate b = new Store.Rebate();
            b.userId = inviter.id;
            b.fromId = u.id;
            b.amount = Math.round(cost * s.seed.optDouble("rebatePercent", 0.5) / 100);
            b.time = now;
            b.remark = "好友" + u.userName + "投资" + l.title;
            s.rebates.add(b);
        }
        s.addMessage(u, "投资成功", "<p>您已成功投资" + l.title + copies + "份，金额" + Store.yuan(cost) + "元。</p>");
        return obj("investUnit", copies);
    }

    // ---- transfers ----

    /** Days the loan still runs. */
    private int leftDays(Loan l) {
        return days(s.now(), l.bearEnd);
    }

    /** Days an investment has earned interest. */
    private int holdDays(Invest v, Loan l) {
        return Math.max(1, days(Math.max(v.time, l.bearStart), s.now()));
    }

    /** Whether a holding may be offered at all (waiting days aside). */
    private boolean transferable(Invest v, Loan l) {
        return v.copies - s.sharesOnSale(v) > 0 && l.transferable == 1 && Store.repaying(l.status)
                && leftDays(l) > s.seed.optInt("transferValidDays", 3);
    }

    private int waitDays(Invest v, Loan l) {
        return Math.max(0, l.transferDays - holdDays(v, l));
    }

    /** Price bounds of one share in fen: 90% of the principal up to principal plus interest earned. */
    private long[] priceRange(Invest v, Loan l) {
        BigDecimal unit = BigDecimal.valueOf(l.unit / 100.0);
        double up = l.unit / 100.0 + l.unit / 100.0 * l.rate * holdDays(v, l) * 0.01 / 365;
        return new long[] {Store.fen(unit.multiply(BigDecimal.valueOf(0.9)).setScale(2, RoundingMode.FLOOR).toPlainString()),
                Store.fen(BigDecimal.valueOf(up).setScale(2, RoundingMode.CEILING).toPlainString())};
    }

    /** A transfer as the market and the detail show it (notes 6.4). */
    private JSONObject summary(Transfer t) throws Exception {
        Loan l = s.loan(t.loanId);
        long principal = t.shares * l.unit, interest = s.interest(l, t.shares), amount = t.shares * t.price;
        int left = leftDays(l);
        double rate = left > 0 && amount > 0 ? (principal + interest - amount) * 365.0 * 100 / (amount * left) : 0;
        return obj("loanId", String.valueOf(l.id), "transId", String.valueOf(t.id), "title", l.title,
                "amount", Store.yuan(amount), "amountShow", Store.money(amount), "buyerCharge", "0.00",
                "worthShow", Store.money(principal), "realRate", String.format(Locale.US, "%.2f", rate),
                "toBeCollectedPrincipal", Store.yuan(principal), "toBeCollectedPrincipalShow", Store.money(principal),
                "toBeCollectedInterest", Store.yuan(interest), "toBeCollectedInterestShow", Store.money(interest),
                "remainingTime", String.valueOf(Math.max(0, t.expires - s.now())), "leftDays", left,
                "status", t.status, "allDays", l.termDays(), "ONT", t.status == 300 ? 1 : 0,
                "promotionIcon", l.promotionIcon.isEmpty() ? "" : srv.url(l.promotionIcon), "spriteIcons", srv.urls(l.spriteIcons));
    }

    private Transfer transfer(Req r) {
        s.expireTransfers();
        Transfer t = s.transfer(r.num("transId", -1));
        need(t != null, "M07001", "转让不存在");
        return t;
    }

    private Object transferList(Req r) throws Exception {
        s.expireTransfers();
        List<Transfer> open = new ArrayList<Transfer>();
        // the asker's own transfers are left out: the buy refuses them
        for (Transfer t : s.transfers) if (t.status == 300 && (r.user == null || t.sellerId != r.user.id)) open.add(t);
        Collections.sort(open, (a, b) -> Long.compare(b.created, a.created));
        JSONObject cd = new JSONObject();
        JSONArray list = new JSONArray();
        for (Transfer t : LendingServer.page(open, r, 20, cd)) list.put(summary(t));
        return cd.put("datas", list);
    }

    private Object transferDetail(Req r) throws Exception {
        Transfer t = transfer(r);
        Loan l = s.loan(t.loanId);
        JSONObject loanData = obj("loanId", String.valueOf(l.id), "amount", Store.yuan(l.amount),
                "annualInterestRate", String.valueOf(l.rate), "termCount", l.termCount, "termUnit", l.termUnit,
                "borrowBearingStartDate", Store.date(l.bearStart), "borrowBearingEndDate", Store.date(l.bearEnd),
                "profitMode", "到期还本付息", "loanStatement", l.info.optString("loanStatement"),
                "description", l.info.optString("description"), "borrowUsage", l.info.optString("borrowUsage"),
                "isShowProtocol", 1, "promotionIcon", l.promotionIcon.isEmpty() ? "" : srv.url(l.promotionIcon),
                "spriteIcons", srv.urls(l.spriteIcons));
        return obj("transId", String.valueOf(t.id), "transLoanData", summary(t), "loanData", loanData);
    }

    /** Buys a transfer: the buyer pays the price, the seller is paid less the fee and the shares change hands. */
    private Object buyTransfer(Req r) {
        User u = r.user;
        LendingServer.needSetUp(u);
        Transfer t = transfer(r);
        need(t.status == 300, "M02002", "该转让已结束");
        need(t.sellerId != u.id, "M07001", "不能购买自己发布的转让");
        srv.checkPayPwd(u, r.str("payPwd"));
        Loan l = s.loan(t.loanId);
        long amount = t.shares * t.price;
        need(u.cash >= amount, "M02005", "可用余额不足，请先充值");
        User seller = s.user(t.sellerId);
        s.invest(t.investId).copies -= t.shares;
        Invest v = new Invest();
        v.id = s.newId();
        v.userId = u.id;
        v.loanId = l.id;
        v.copies = v.bought = t.shares;
        v.time = s.now();
        v.transId = t.id;
        s.invests.add(v);
        t.fee = Math.round(amount * s.seed.optDouble("sellerFeePercent", 0.5) / 100);
        t.status = 400;
        t.buyerId = u.id;
        t.sold = s.now();
        s.addFlow(u, 6, -amount, "购买转让：" + l.title + "；份数：" + t.shares + "份");
        s.addFlow(seller, 6, amount, "转让成交：" + l.title + "；份数：" + t.shares + "份");
        if (t.fee > 0) s.addFlow(seller, 7, -t.fee, "转让手续费：" + l.title);
        s.addMessage(seller, "转让成交", "<p>您转让的" + l.title + t.shares + "份已成交，成交金额" + Store.yuan(amount) + "元。</p>");
        return null;
    }

    // ---- my investments and transfers ----

    private String kind(Invest v, Loan l) {
        if (v.copies == 0 || Store.repaid(l.status) || l.status == 700) return "set";
        return Store.repaying(l.status) ? "ret" : "sub";
    }

    private Object myInvests(Req r) throws Exception {
        String type = r.text("type");
        List<Invest> mine = new ArrayList<Invest>();
        for (Invest v : s.invests) if (v.userId == r.user.id && kind(v, s.loan(v.loanId)).equals(type)) mine.add(v);
        Collections.sort(mine, (a, b) -> Long.compare(b.time, a.time));
        JSONObject cd = new JSONObject();
        JSONArray list = new JSONArray();
        for (Invest v : LendingServer.page(mine, r, 20, cd)) {
            Loan l = s.loan(v.loanId);
            long due = v.copies * l.unit + s.interest(l, v.copies), got = 0;
            for (Transfer t : s.transfers) if (t.investId == v.id && t.status == 400) got += t.shares * t.price - t.fee;
            boolean done = Store.repaid(l.status);
            list.put(obj("investId", String.valueOf(v.id), "loanId", String.valueOf(l.id), "title", l.title,
                    "investAmount", Store.yuan(v.copies * l.unit), "investAmountShow", Store.money(v.copies * l.unit),
                    "annualInterestRate", String.valueOf(l.rate), "nextRepayDate", Store.date(l.bearEnd),
                    "isTransferable", transferable(v, l) && waitDays(v, l) == 0 ? 1 : 0, "investTime", Store.time(v.time),
                    // a fraction: once bidding ends the client shows 1.0 in its place
                    "schedule", String.format(Locale.US, "%.2f", s.soldCopies(l) * 1.0 / l.copies()),
                    "remainingTime", String.valueOf(Math.max(0, l.close - s.now())), "endTime", Store.date(l.bearEnd),
                    "status", l.status, "openEndTime", Store.time(l.close),
                    "collectedPrincipalAndInterestShow", Store.money((done ? due : 0) + got),
                    "toBeCollectedPrincipalAndInterestShow", Store.money(done || l.status == 700 ? 0 : due),
                    "transId", v.transId == 0 ? "" : String.valueOf(v.transId)));
        }
        return cd.put("datas", list);
    }

    private Object myTransfers(Req r) throws Exception {
        s.expireTransfers();
        String type = r.text("type");
        User u = r.user;
        JSONObject cd = new JSONObject();
        JSONArray list = new JSONArray();
        if (type.equals("sub")) {
            List<Invest> mine = new ArrayList<Invest>();
            for (Invest v : s.invests) if (v.userId == u.id && transferable(v, s.loan(v.loanId))) mine.add(v);
            for (Invest v : LendingServer.page(mine, r, 10, cd)) {
                Loan l = s.loan(v.loanId);
                int free = v.copies - s.sharesOnSale(v);
                list.put(obj("title", l.title, "transferableAmountShow", Store.money(free * l.unit),
                        "annualInterestRate", String.valueOf(l.rate),
                        "toBeCollectedPrincipalAndInterestShow", Store.money(free * l.unit + s.interest(l, free)),
                        "investTime", Store.time(v.time), "waitDays", String.valueOf(waitDays(v, l)),
                        "investId", String.valueOf(v.id), "loanId", String.valueOf(l.id)));
            }
            return cd.put("datas", list);
        }
        List<Transfer> mine = new ArrayList<Transfer>();
        for (Transfer t : s.transfers) if (t.sellerId == u.id && (t.status == 300) == type.equals("ret")) mine.add(t);
        Collections.sort(mine, (a, b) -> Long.compare(b.created, a.created));
        for (Transfer t : LendingServer.page(mine, r, 10, cd)) {
            Loan l = s.loan(t.loanId);
            long amount = t.shares * t.price;
            JSONObject o = obj("title", l.title, "transId", String.valueOf(t.id), "amount", Store.yuan(amount),
                    "amountShow", Store.money(amount), "transCount", String.valueOf(t.shares),
                    "toBeCollectedPrincipalAndInterestShow", Store.money(t.shares * l.unit + s.interest(l, t.shares)),
                    "openEndTime", Store.time(t.expires), "createTime", Store.time(t.created),
                    "sellerFeesShow", Store.money(t.fee));
            for (int i = 0; i < TRANSFER_STATES.length; i += 2) {
                if (TRANSFER_STATES[i].equals(String.valueOf(t.status))) o.put("status", TRANSFER_STATES[i + 1]);
            }
            list.put(o);
        }
        return cd.put("datas", list);
    }

    /** The figures of the "publish transfer" form (notes 6.6 and loans.md 4.4). */
    private Object transferForm(Req r) {
        Invest v = ownInvest(r);
        Loan l = s.loan(v.loanId);
        need(transferable(v, l), "M07002", "该投资暂不可转让");
        int free = v.copies - s.sharesOnSale(v), hold = holdDays(v, l);
        need(waitDays(v, l) == 0, "M07002", "持有满" + l.transferDays + "天后才可转让");
        long[] range = priceRange(v, l);
        long earned = Math.round(free * l.unit * l.rate / 100 * hold / 365);
        double fees = s.seed.optDouble("sellerFeePercent", 0.5);
        return obj("loanId", l.id, "transId", 0, "investId", v.id, "title", l.title,
                "transferableAmount", Store.yuan(free * l.unit), "transferableAmountShow", Store.money(free * l.unit),
                "transferableInterest", Store.yuan(earned), "investTime", Store.time(v.time),
                "minInvestUnit", (int) (l.unit / 100), "totalShares", v.copies, "transferableShares", free,
                "remainDays", leftDays(l), "termCount", l.termDays(), "prescription", s.seed.optInt("transferValidDays", 3),
                "duration", hold, "holdDays", hold,
                "toBeCollectedPrincipal", v.copies * l.unit / 100.0, "toBeCollectedPrincipalShow", Store.money(v.copies * l.unit),
                "toBeCollectedInterest", s.interest(l, v.copies) / 100.0,
                "toBeCollectedInterestShow", Store.money(s.interest(l, v.copies)),
                "annualInterestRate", l.rate, "buyEachAmount", l.unit / 100.0, "buyEachAmountShow", Store.money(l.unit),
                "interest", earned / 100.0, "downPrice", range[0] / 100.0, "downPriceShow", Store.money(range[0]),
                "upPrice", range[1] / 100.0, "upPriceShow", Store.money(range[1]),
                "sellerFees", fees, "sellerFeesShow", fees + "%");
    }

    /** Offers shares of a holding for sale at a price per share within the range. */
    private Object release(Req r) {
        User u = r.user;
        Invest v = ownInvest(r);
        Loan l = s.loan(v.loanId);
        need(r.num("loanId", l.id) == l.id, "M07002", "投资记录与项目不符");
        need(transferable(v, l) && waitDays(v, l) == 0, "M07002", "该投资暂不可转让");
        int shares = (int) r.num("transShares", 0), free = v.copies - s.sharesOnSale(v);
        need(shares >= 1 && shares <= free, "M02001", "转让份数应为1-" + free + "份");
        long price = Store.fen(r.text("price")), range[] = priceRange(v, l);
        need(price >= range[0] && price <= range[1], "M07003",
                "转让价格应在" + Store.money(range[0]) + "元-" + Store.money(range[1]) + "元之间");
        srv.checkPayPwd(u, r.str("payPwd"));
        Transfer t = new Transfer();
        t.id = s.newId();
        t.sellerId = u.id;
        t.investId = v.id;
        t.loanId = l.id;
        t.shares = shares;
        t.price = price;
        t.created = s.now();
        t.expires = t.created + s.seed.optInt("transferValidDays", 3) * Store.DAY;
        t.status = 300;
        s.transfers.add(t);
        s.addMessage(u, "转让发布成功", "<p>您的" + l.title + "转让" + shares + "份已发布，有效期"
                + s.seed.optInt("transferValidDays", 3) + "天。</p>");
        return obj("transId", String.valueOf(t.id), "errorCount", 0, "payNum", s.seed.optInt("payTries", 5));
    }

    private Object cancel(Req r) {
        Transfer t = transfer(r);
        need(t.sellerId == r.user.id, "M07001", "转让不存在");
        need(t.status == 300, "M07004", "该转让已结束，不能撤销");
        t.status = 700;
        return null;
    }
}
