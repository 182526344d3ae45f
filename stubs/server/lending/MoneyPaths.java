package lending;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import lending.LendingServer.Req;
import lending.Store.Flow;
import lending.Store.Loan;
import lending.Store.Message;
import lending.Store.User;

/**
 * Money and content paths of the lending server stand-in: charge, withdraw, the account flow, the
 * inbox, lotteries, shake for money, pictures, games and the unread-loan counter.
 */
class MoneyPaths extends Paths {
    private static final String[] FLOW_NAMES = {"全部", "充值", "提现", "投资", "结算", "其他", "转让", "手续费", "奖励"};

    MoneyPaths(LendingServer srv) {
        super(srv);
    }

    @Override
    void register() {
        srv.route("/charge/queryCharge", true, this::queryCharge);
        srv.route("/charge/sendVCodeForWithholdCharge", true, this::sendChargeCode);
        srv.route("/charge/withholdCharge", true, this::charge);
        srv.route("/charge/getCashData", true, this::cashData);
        srv.route("/charge/doCash", true, this::withdraw);
        srv.route("/user/moneyRecordList", true, this::flowList);
        srv.route("/user/moneyRecordDetail", true, this::flowDetail);
        srv.route("/message/getNoReadMsg", true, r -> obj("msgNotRCCount", String.valueOf(unread(r.user))));
        srv.route("/message/getMsgList", true, this::messageList);
        srv.route("/message/getMsgDetail", true, this::messageDetail);
        srv.route("/userLottery/getLotteryList", true, this::lotteryList);
        srv.route("/userLottery/doFreePrizeDraw", true, this::draw);
        srv.route("/userLottery/getPrizeList", true, this::prizeList);
        srv.route("/user/getErnieMoney", true, this::ernie);
        srv.route("/picSetting/getPicList", false, this::pictures);
        srv.route("/gameSetting/getGameSettingList", false, this::games);
        srv.route("/loan/cleanReadLoanNum", false, r -> readLoans(r, true));
        srv.route("/loan/getNoReadLoanNum", false, r -> readLoans(r, false));
    }

    // ---- charge and withdraw ----

    private User withCard(Req r) {
        User u = r.user;
        LendingServer.needSetUp(u);
        need(u.card != null, "M00008", "请先绑定银行卡");
        return u;
    }

    private String tail(String cardNo) {
        return cardNo.substring(Math.max(0, cardNo.length() - 4));
    }

    private Object queryCharge(Req r) throws Exception {
        User u = withCard(r);
        JSONObject bank = s.bank(u.card.bankCode);
        long min = Store.fen(bank.getDouble("min")), max = Store.fen(bank.getDouble("max"));
        return obj("cash", Store.money(u.cash), "bankName", u.card.bankName, "bankCode", u.card.bankCode,
                "cardNo", Store.maskCard(u.card.cardNo), "protocol", u.chargeProtocol ? 1 : 0,
                "minInterval", min / 100.0, "maxInterval", max / 100.0, "minIntervalShow", Store.money(min),
                "maxIntervalShow", Store.money(max), "phone", Store.maskMobile(phone(u)));
    }

    private String phone(User u) {
        return u.card.mobile.isEmpty() ? u.mobile : u.card.mobile;
    }

    private Object sendChargeCode(Req r) {
        srv.sendSms(phone(withCard(r)), "charge");
        return null;
    }

    /** Withholds an amount from the bound card into the balance, within the bank's limits. */
    private Object charge(Req r) throws Exception {
        User u = withCard(r);
        JSONObject bank = s.bank(u.card.bankCode);
        long amount = Store.fen(r.text("chargeAmount")), min = Store.fen(bank.getDouble("min")), max = Store.fen(bank.getDouble("max"));
        need(amount > 0, "M06001", "请输入正确的充值金额");
        need(amount >= min && amount <= max, "M06001", "单笔充值金额应在" + Store.money(min) + "元-" + Store.money(max) + "元之间");
        srv.checkPayPwd(u, r.str("payPwd"));
        // The client sends no SMS code with the charge; one sent under either name must be right.
        String code = r.str("phoneVerify") != null ? r.text("phoneVerify") : r.text("vcode");
        need(code.isEmpty() || srv.checkSms(phone(u), "charge", code, true), "M00007", "手机验证码错误");
        s.addFlow(u, 1, amount, "充值金额：" + Store.yuan(amount) + "元；银行卡：" + u.card.bankName + " 尾号" + tail(u.card.cardNo));
        u.chargeProtocol = true;
        return obj("cash", Store.money(u.cash));
    }

    private Object cashData(Req r) {
        User u = withCard(r);
        return obj("bankName", u.card.bankName, "cardNo", Store.maskCard(u.card.cardNo), "amount", Store.yuan(u.cash));
    }

    /** Takes a withdrawal from the balance to the bound card. */
    private Object withdraw(Req r) {
        User u = withCard(r);
        long amount = Store.fen(r.text("amount"));
        need(amount > 0 && amount <= 100000000L, "M06003", "请输入正确的提现金额（不超过1,000,000.00元）");
        need(amount <= u.cash, "M02005", "可用余额不足");
        srv.checkPayPwd(u, r.str("payPwd"));
        s.addFlow(u, 2, -amount, "提现金额：" + Store.yuan(amount) + "元；银行卡：" + u.card.bankName + " 尾号" + tail(u.card.cardNo));
        return new LendingServer.Reply("M00000", "提现申请已提交，预计1-2个工作日到账", obj("amt", Store.yuan(u.cash)));
    }

    // ---- account flow ----

    private JSONObject flow(Flow f) {
        return obj("id", f.id, "type", f.type, "typeName", FLOW_NAMES[f.type],
                "amount", (f.amount > 0 ? "+" : "") + Store.money(f.amount), "tradeTime", Store.time(f.time),
                "tradeComment", f.comment);
    }

    private Object flowList(Req r) throws Exception {
        long type = r.num("type", 0);
        List<Flow> mine = new ArrayList<Flow>();
        for (Flow f : s.flows) if (f.userId == r.user.id && (type == 0 || f.type == type)) mine.add(f);
        Collections.sort(mine, (a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : Long.compare(b.id, a.id));
        JSONObject cd = new JSONObject();
        JSONArray list = new JSONArray();
        for (Flow f : LendingServer.page(mine, r, 10, cd)) list.put(flow(f));
        return cd.put("recordList", list);
    }

    private Object flowDetail(Req r) {
        for (Flow f : s.flows) if (f.id == r.num("id", -1) && f.userId == r.user.id) return flow(f);
        throw fail("M06004", "记录不存在");
    }

    // ---- inbox ----

    private int unread(User u) {
        int n = 0;
        for (Message m : s.messages) if (m.userId == u.id && !m.read) n++;
        return n;
    }

    private Object messageList(Req r) throws Exception {
        List<Message> mine = new ArrayList<Message>();
        for (Message m : s.messages) if (m.userId == r.user.id) mine.add(m);
        Collections.sort(mine, (a, b) -> Long.compare(b.time, a.time));
        JSONObject cd = new JSONObject();
        JSONArray list = new JSONArray();
        for (Message m : LendingServer.page(mine, r, 10, cd)) {
            list.put(obj("id", String.valueOf(m.id), "title", m.title, "isread", String.valueOf(m.read),
                    "sendtime", Store.time(m.time)));
        }
        return cd.put("messageList", list);
    }

    private Object messageDetail(Req r) {
        for (Message m : s.messages) {
            if (m.id == r.num("innerMailId", -1) && m.userId == r.user.id) {
                m.read = true;
                return obj("msgNotRCCount", String.valueOf(unread(r.user)), "MessageText",
                        obj("id", String.valueOf(m.id), "title", m.title, "content", m.content, "sendtime", Store.time(m.time)));
            }
        }
        throw fail("M06004", "消息不存在");
    }

    // ---- lotteries and shake for money ----

    /** 0 drawable, 1 over (the draw button is off), 2 the loan failed. */
    private int lotteryStatus(Loan l) {
        return l.status == 700 ? 2 : s.now() > l.close ? 1 : 0;
    }

    private Object lotteryList(Req r) throws Exception {
        List<Store.Lottery> mine = new ArrayList<Store.Lottery>();
        for (Store.Lottery t : s.lotteries) if (t.userId == r.user.id && t.count + t.used > 0) mine.add(t);
        Collections.sort(mine, (a, b) -> Long.compare(s.loan(b.loanId).close, s.loan(a.loanId).close));
        JSONObject cd = new JSONObject();
        JSONArray list = new JSONArray();
        for (Store.Lottery t : LendingServer.page(mine, r, 20, cd)) {
            Loan l = s.loan(t.loanId);
            list.put(obj("loanId", String.valueOf(l.id), "loanTitle", l.title, "endTime", Store.time(l.close),
                    "lotteryCount", t.count, "lotteryUse", t.used, "status", lotteryStatus(l)));
        }
        return cd.put("recordList", list);
    }

    /** Picks by weight from a seed list; returns the value under key. */
    private double pick(String list, String key) throws Exception {
        JSONArray a = s.seed.getJSONArray(list);
        int total = 0;
        for (int i = 0; i < a.length(); i++) total += a.getJSONObject(i).getInt("weight");
        int n = s.random.nextInt(total);
        for (int i = 0; i < a.length(); i++) {
            if ((n -= a.getJSONObject(i).getInt("weight")) < 0) return a.getJSONObject(i).getDouble(key);
        }
        return 0;
    }

    /** Draws one chance, or all that are left when allPrize is 1; each draw is kept. */
    private Object draw(Req r) throws Exception {
        Loan l = loan(r);
        Store.Lottery t = s.lottery(r.user.id, l.id);
        need(lotteryStatus(l) == 0, "M06005", "抽奖活动已结束");
        need(t.count > 0, "M06005", "您的抽奖机会已用完");
        boolean all = "1".equals(r.text("allPrize"));
        int n = all ? t.count : 1, won = 0;
        double last = 0;
        for (int i = 0; i < n; i++) {
            Store.Draw d = new Store.Draw();
            d.userId = r.user.id;
            d.loanId = l.id;
            d.time = s.now();
            d.rate = last = pick("lotteryPrizes", "rate");
            s.draws.add(d);
            if (d.rate > 0) won++;
        }
        t.count -= n;
        t.used += n;
        return obj("allPrize", all ? 1 : 0, "isLottery", won > 0 ? 0 : 1, "addLotteryRate", String.valueOf(last),
                "prizeSum", String.valueOf(won), "haveCount", t.count);
    }

    private Object prizeList(Req r) throws Exception {
        Loan l = loan(r);
        Store.Lottery t = s.lottery(r.user.id, l.id);
        List<Store.Draw> mine = new ArrayList<Store.Draw>();
        for (Store.Draw d : s.draws) if (d.userId == r.user.id && d.loanId == l.id) mine.add(d);
        int won = 0;
        long extra = 0, corr = Math.min(100000, s.heldCopies(r.user, l) * l.unit);
        for (Store.Draw d : mine) {
            if (d.rate > 0) won++;
            extra += Math.round(corr * d.rate / 100 * l.termDays() / 365);
        }
        JSONObject cd = new JSONObject();
        JSONArray list = new JSONArray();
        List<Store.Draw> page = LendingServer.page(mine, r, 20, cd);
        int index = (cd.getInt("currentPage") - 1) * cd.getInt("pageSize");
        for (Store.Draw d : page) {
            index++;
            list.put(obj("loanTitle", l.title, "lotteryEndTime", Store.time(l.close),
                    "lotteryResult", d.rate > 0 ? "加息" + d.rate + "%" : "未中奖", "corrAmount", Store.money(corr),
                    "origInterestRate", String.valueOf(l.rate), "prizeInterestRate", String.valueOf(d.rate),
                    "resultInterestRate", String.valueOf(Math.round((l.rate + d.rate) * 100) / 100.0),
                    "prizeInterestAmount", Store.money(Math.round(corr * d.rate / 100 * l.termDays() / 365)),
                    "minInvestUnit", l.unit / 100.0, "countNum", index));
        }
        return cd.put("totalPrizeCount", won).put("totalPrizeInterestAmount", extra / 100.0)
                .put("doneLotteryTimes", t.used).put("remainLotteryTimes", t.count).put("prizeList", list);
    }

    /** Shake for money: uses a chance, and a win goes to the balance. */
    private Object ernie(Req r) throws Exception {
        User u = r.user;
        need(r.num("userId", u.id) == u.id, "M06006", "用户信息不符");
        need(u.ernieChances > 0, "M06007", "您的摇奖机会已用完");
        u.ernieChances--;
        long won = Store.fen(pick("erniePrizes", "amount"));
        if (won > 0) s.addFlow(u, 8, won, "摇一摇奖励：" + Store.yuan(won) + "元");
        return obj("tranAmt", Store.yuan(won), "msg", won > 0 ? "恭喜您摇中" + Store.yuan(won) + "元" : "很遗憾，这次没有摇中",
                "cash", Store.money(u.cash));
    }

    // ---- content ----

    private Object pictures(Req r) throws Exception {
        JSONArray out = new JSONArray(), a = s.seed.getJSONArray("pictures");
        for (int i = 0; i < a.length(); i++) {
            JSONObject p = a.getJSONObject(i);
            if (p.getInt("picType") != r.num("picType", 2)) continue;
            out.put(obj("picFileName", p.getString("file"), "type", p.getInt("type"),
                    "value", p.getInt("type") == 1 ? srv.url(p.getString("value")) : p.getString("value")));
        }
        return obj("host", srv.baseUrl(), "filePath", "/pic/", "picList", out);
    }

    private Object games(Req r) throws Exception {
        JSONArray out = new JSONArray(), a = s.seed.getJSONArray("games");
        for (int i = 0; i < a.length(); i++) {
            out.put(obj("gameLinkUrl", srv.url(a.getJSONObject(i).getString("url")), "gameTitle", a.getJSONObject(i).getString("title")));
        }
        return obj("gameList", out);
    }

    /** The raw-body counter of open loans a user has not opened yet; clean marks one as read. */
    private Object readLoans(Req r, boolean clean) {
        User u = s.user(r.num("userId", -1));
        if (u == null) return obj("noReadLoanNum", "0");
        if (clean) u.readLoans.add(r.num("loanId", -1));
        int n = 0;
        for (Loan l : s.loans) if (l.status == 300 && s.now() <= l.close && !u.readLoans.contains(l.id)) n++;
        return obj("noReadLoanNum", String.valueOf(n));
    }
}
