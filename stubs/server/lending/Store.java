package lending;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In-memory state of the lending server stand-in, loaded from seed.json. Money is kept in fen
 * (1/100 yuan) as long, times as epoch milliseconds. Public fields, so tests can read and set them.
 */
public class Store {
    public static final long DAY = 86400000L;

    public static class Card {
        public String bankCode = "", bankName = "", cardNo = "", province = "", provinceCode = "", city = "",
                cityCode = "", branchId = "", branchName = "", isArea = "1", mobile = "";
    }

    public static class User {
        public long id;
        public String userName, mobile, password, payPwd, realName, idNo, inviteCode, invitedBy;
        public int step, channel = 2, ernieChances, loginFails, payErrors;
        public long cash, lockedUntil, registered;
        public boolean frozen, chargeProtocol;
        /** card: the bound card; pending: the card submitted at step 2; change: a card change awaiting its amount. */
        public Card card, pending, change;
        /** The small amounts sent to the pending card and to the changed card (yuan text, e.g. "0.37"). */
        public String smallAmount, changeAmount;
        public final List<String> entCodes = new ArrayList<String>();
        public final Set<Long> readLoans = new HashSet<Long>();
    }

    public static class Loan {
        public long id;
        public String title, entCode, entCodeTip = "", entCodeRemark = "", promotionType = "", promotionIcon = "",
                recommendTypesDesc = "0,0,0";
        public int loanTypeId, termCount, termUnit = 1, status, minCopies = 1, limitCopies, maxInvestorNum,
                activityStatus, transferDays, transferable, repayWay = 1;
        public long amount, unit, open, close, bearStart, bearEnd;
        public double rate;
        public boolean recommend;
        public JSONArray spriteIcons = new JSONArray();
        public JSONObject info = new JSONObject(), borrower = new JSONObject();

        public int copies() { return (int) (amount / unit); }
        public int termDays() { return termUnit == 1 ? termCount : termCount * 30; }
    }

    public static class Invest {
        public long id, userId, loanId, time, transId;
        public String nick;
        /** copies: held now (transfers sold reduce it); bought: copies bought at first. */
        public int copies, bought;
    }

    public static class Transfer {
        public long id, sellerId, buyerId, investId, loanId, price, created, expires, fee, sold;
        public int shares, status;
    }

    public static class Flow {
        public long id, userId, amount, time;
        public int type;
        public String comment;
    }

    public static class Message {
        public long id, userId, time;
        public String title, content;
        public boolean read;
    }

    public static class Lottery {
        public long userId, loanId;
        public int count, used;
    }

    public static class Draw {
        public long userId, loanId, time;
        public double rate;
    }

    public static class Rebate {
        public long userId, fromId, amount, time;
        public boolean paid;
        public String remark;
    }

    public final long started = System.currentTimeMillis();
    public final JSONObject seed;
    public final Random random;
    public final List<User> users = new ArrayList<User>();
    public final List<Loan> loans = new ArrayList<Loan>();
    public final List<Invest> invests = new ArrayList<Invest>();
    public final List<Transfer> transfers = new ArrayList<Transfer>();
    public final List<Flow> flows = new ArrayList<Flow>();
    public final List<Message> messages = new ArrayList<Message>();
    public final List<Lottery> lotteries = new ArrayList<Lottery>();
    public final List<Draw> draws = new ArrayList<Draw>();
    public final List<Rebate> rebates = new ArrayList<Rebate>();
    private long nextId = 90001;

    public Store(String resource) throws Exception {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("seed not found: " + resource);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        seed = new JSONObject(new String(out.toByteArray(), "UTF-8"));
        random = new Random(seed.optLong("randomSeed", 1));
        load();
    }

    private void load() throws JSONException {
        JSONArray a = seed.getJSONArray("users");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            User u = new User();
            u.id = o.getLong("id");
            u.userName = o.getString("userName");
            u.mobile = o.getString("mobile");
            u.password = o.getString("password");
            u.payPwd = o.optString("payPwd", null);
            u.realName = o.optString("realName", null);
            u.idNo = o.optString("idNo", null);
            u.inviteCode = o.getString("inviteCode");
            u.invitedBy = o.optString("invitedBy", null);
            u.step = o.getInt("step");
            u.channel = o.optInt("channel", 2);
            u.ernieChances = o.optInt("ernieChances");
            u.frozen = o.optBoolean("frozen");
            u.chargeProtocol = o.optBoolean("chargeProtocol");
            u.registered = at(o.optDouble("registered", 0));
            u.card = card(o.optJSONObject("card"));
            u.pending = card(o.optJSONObject("pending"));
            if (u.pending != null) u.smallAmount = pickSmallAmount();
            JSONArray codes = o.optJSONArray("entCodes");
            for (int j = 0; codes != null && j < codes.length(); j++) u.entCodes.add(codes.getString(j));
            users.add(u);
        }
        a = seed.getJSONArray("loans");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Loan l = new Loan();
            l.id = o.getLong("id");
            l.title = o.getString("title");
            l.loanTypeId = o.getInt("loanTypeId");
            l.amount = fen(o.getDouble("amount"));
            l.unit = fen(o.getDouble("unit"));
            l.rate = o.getDouble("rate");
            l.termCount = o.getInt("termCount");
            l.termUnit = o.optInt("termUnit", 1);
            l.status = o.getInt("status");
            l.open = at(o.getDouble("open"));
            l.close = at(o.getDouble("close"));
            l.bearStart = at(o.getDouble("bearStart"));
            l.bearEnd = at(o.getDouble("bearEnd"));
            l.minCopies = o.optInt("minCopies", 1);
            l.limitCopies = o.optInt("limitCopies");
            l.maxInvestorNum = o.optInt("maxInvestorNum");
            l.activityStatus = o.optInt("activityStatus");
            l.transferDays = o.optInt("transferDays");
            l.transferable = o.optInt("transferable");
            l.repayWay = o.optInt("repayWay", 1);
            l.entCode = o.optString("entCode", null);
            l.entCodeTip = o.optString("entCodeTip");
            l.entCodeRemark = o.optString("entCodeRemark");
            l.promotionType = o.optString("promotionType");
            l.promotionIcon = o.optString("promotionIcon");
            l.recommendTypesDesc = o.optString("recommendTypesDesc", "0,0,0");
            l.recommend = o.optBoolean("recommend");
            if (o.has("spriteIcons")) l.spriteIcons = o.getJSONArray("spriteIcons");
            if (o.has("info")) l.info = o.getJSONObject("info");
            if (o.has("borrower")) l.borrower = o.getJSONObject("borrower");
            loans.add(l);
        }
        a = seed.getJSONArray("investments");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Invest v = new Invest();
            v.id = o.getLong("id");
            v.userId = o.optLong("user");
            v.nick = o.optString("nick", null);
            v.loanId = o.getLong("loan");
            v.copies = v.bought = o.getInt("copies");
            v.time = at(o.getDouble("time"));
            invests.add(v);
        }
        a = seed.getJSONArray("transfers");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Transfer t = new Transfer();
            t.id = o.getLong("id");
            t.sellerId = o.getLong("seller");
            t.investId = o.getLong("invest");
            t.loanId = invest(t.investId).loanId;
            t.shares = o.getInt("shares");
            t.price = fen(o.getDouble("price"));
            t.created = at(o.getDouble("created"));
            t.expires = t.created + seed.optInt("transferValidDays", 3) * DAY;
            t.status = o.getInt("status");
            transfers.add(t);
        }
        a = seed.getJSONArray("flows");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Flow f = addFlow(user(o.getLong("user")), o.getInt("type"), fen(o.getDouble("amount")), o.getString("comment"));
            f.time = at(o.getDouble("time"));
        }
        a = seed.getJSONArray("rebates");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Rebate r = new Rebate();
            r.userId = o.getLong("user");
            r.fromId = o.getLong("from");
            r.amount = fen(o.getDouble("amount"));
            r.paid = o.getBoolean("paid");
            r.time = at(o.getDouble("time"));
            r.remark = o.getString("remark");
            rebates.add(r);
        }
        a = seed.getJSONArray("messages");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Message m = new Message();
            m.id = o.getLong("id");
            m.userId = o.getLong("user");
            m.title = o.getString("title");
            m.content = o.getString("content");
            m.time = at(o.getDouble("time"));
            m.read = o.getBoolean("read");
            messages.add(m);
        }
        a = seed.getJSONArray("lotteries");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Lottery t = lottery(o.getLong("user"), o.getLong("loan"));
            t.count = o.getInt("count");
            t.used = o.getInt("used");
        }
        a = seed.getJSONArray("draws");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Draw d = new Draw();
            d.userId = o.getLong("user");
            d.loanId = o.getLong("loan");
            d.rate = o.getDouble("rate");
            d.time = at(o.getDouble("time"));
            draws.add(d);
        }
    }

    private Card card(JSONObject o) throws JSONException {
        if (o == null) return null;
        Card c = new Card();
        c.bankCode = o.getString("bankCode");
        JSONObject bank = bank(c.bankCode);
        c.bankName = bank.getString("name");
        c.isArea = String.valueOf(bank.getInt("isArea"));
        c.cardNo = o.getString("cardNo");
        c.province = o.getString("province");
        c.provinceCode = o.getString("provinceCode");
        c.city = o.getString("city");
        c.cityCode = o.getString("cityCode");
        c.branchId = o.optString("branchId");
        c.branchName = branchName(c.bankCode, c.branchId);
        c.mobile = o.optString("mobile");
        return c;
    }

    // ---- look-ups ----

    public long newId() { return nextId++; }

    public long now() { return System.currentTimeMillis(); }

    private long at(double days) { return started + (long) (days * DAY); }

    public User user(long id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    /** By user name or mobile. */
    public User user(String name) {
        if (name == null) return null;
        for (User u : users) if (name.equalsIgnoreCase(u.userName) || name.equals(u.mobile)) return u;
        return null;
    }

    public User byMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public User byInviteCode(String code) {
        for (User u : users) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    public Loan loan(long id) {
        for (Loan l : loans) if (l.id == id) return l;
        return null;
    }

    public Invest invest(long id) {
        for (Invest v : invests) if (v.id == id) return v;
        return null;
    }

    public Transfer transfer(long id) {
        for (Transfer t : transfers) if (t.id == id) return t;
        return null;
    }

    public Lottery lottery(long userId, long loanId) {
        for (Lottery t : lotteries) if (t.userId == userId && t.loanId == loanId) return t;
        Lottery t = new Lottery();
        t.userId = userId;
        t.loanId = loanId;
        lotteries.add(t);
        return t;
    }

    public JSONObject bank(String code) throws JSONException {
        JSONArray banks = seed.getJSONArray("banks");
        for (int i = 0; i < banks.length(); i++) {
            if (banks.getJSONObject(i).getString("code").equals(code)) return banks.getJSONObject(i);
        }
        return null;
    }

    public String branchName(String bankCode, String branchId) throws JSONException {
        JSONObject bank = bank(bankCode);
        JSONArray b = bank == null ? new JSONArray() : bank.getJSONArray("branches");
        for (int i = 0; i < b.length(); i++) {
            if (b.getJSONObject(i).getString("id").equals(branchId)) return b.getJSONObject(i).getString("name");
        }
        return "";
    }

    public JSONObject entCode(String code) throws JSONException {
        JSONArray a = seed.getJSONArray("entCodes");
        for (int i = 0; i < a.length(); i++) {
            if (a.getJSONObject(i).getString("code").equalsIgnoreCase(code)) return a.getJSONObject(i);
        }
        return null;
    }

    // ---- derived figures ----

    /** Copies sold by the loan itself (transfer purchases move copies, they sell none). */
    public int soldCopies(Loan l) {
        int n = 0;
        for (Invest v : invests) if (v.loanId == l.id && v.transId == 0) n += v.bought;
        return n;
    }

    public int heldCopies(User u, Loan l) {
        int n = 0;
        for (Invest v : invests) if (u != null && v.userId == u.id && v.loanId == l.id) n += v.copies;
        return n;
    }

    /** Interest of a number of copies over the whole term, paid with the principal at the end. */
    public long interest(Loan l, int copies) {
        return Math.round(copies * l.unit * l.rate / 100 * l.termDays() / 365);
    }

    public static boolean repaying(int status) { return status >= 500 && status < 560; }

    public static boolean repaid(int status) { return status == 560 || status == 600; }

    /** Lapses transfers whose validity has passed. */
    public void expireTransfers() {
        for (Transfer t : transfers) if (t.status == 300 && t.expires < now()) t.status = 800;
    }

    public int sharesOnSale(Invest v) {
        int n = 0;
        for (Transfer t : transfers) if (t.investId == v.id && t.status == 300) n += t.shares;
        return n;
    }

    // ---- changes ----

    public Flow addFlow(User u, int type, long amount, String comment) {
        Flow f = new Flow();
        f.id = newId();
        f.userId = u.id;
        f.type = type;
        f.amount = amount;
        f.time = now();
        f.comment = comment;
        flows.add(f);
        u.cash += amount;
        return f;
    }

    public Message addMessage(User u, String title, String content) {
        Message m = new Message();
        m.id = newId();
        m.userId = u.id;
        m.title = title;
        m.content = content;
        m.time = now();
        messages.add(m);
        return m;
    }

    public String pickSmallAmount() {
        return yuan(10 + random.nextInt(90));
    }

    public String newCode(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    // ---- formats ----

    public static long fen(double yuan) { return Math.round(yuan * 100); }

    /** Parses a yuan text such as "100", "100.5" or "1.2E7" to fen; -1 when it is no number. */
    public static long fen(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
        } catch (Exception e) {
            return -1;
        }
    }

    /** Plain yuan text with two decimals, e.g. "1234.50". */
    public static String yuan(long fen) { return BigDecimal.valueOf(fen, 2).toPlainString(); }

    /** Yuan text with thousands separators, e.g. "1,234.50". */
    public static String money(long fen) { return new DecimalFormat("#,##0.00").format(BigDecimal.valueOf(fen, 2)); }

    public static String time(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }

    public static String date(long millis) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis)); }

    public static String maskMobile(String m) {
        return m == null || m.length() < 7 ? m : m.substring(0, 3) + "*****" + m.substring(m.length() - 3);
    }

    public static String maskCard(String c) {
        return c == null || c.length() < 8 ? c : c.substring(0, 4) + " **** **** " + c.substring(c.length() - 4);
    }

    public static String maskName(String n) {
        return n == null || n.length() < 2 ? n : n.substring(0, Math.min(3, n.length() - 1)) + "***";
    }
}
