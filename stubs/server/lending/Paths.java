package lending;

import org.json.JSONObject;

/** Shared look-ups and checks of the lending server stand-in's path classes. */
abstract class Paths {
    final LendingServer srv;
    final Store s;

    Paths(LendingServer srv) {
        this.srv = srv;
        this.s = srv.s;
    }

    abstract void register();

    static LendingServer.Fail fail(String ec, String em) {
        return LendingServer.fail(ec, em);
    }

    static void need(boolean ok, String ec, String em) {
        LendingServer.need(ok, ec, em);
    }

    static JSONObject obj(Object... kv) {
        return LendingServer.obj(kv);
    }

    Store.Loan loan(LendingServer.Req r) {
        Store.Loan l = s.loan(r.num("loanId", -1));
        need(l != null, "M02008", "项目不存在");
        return l;
    }

    /** An investment of the request's user. */
    Store.Invest ownInvest(LendingServer.Req r) {
        Store.Invest v = s.invest(r.num("investId", -1));
        need(v != null && v.userId == r.user.id, "M07002", "投资记录不存在");
        return v;
    }

    /** Whether the user may invest in a loan reserved for a VIP code. */
    boolean permitted(Store.Loan l, Store.User u) {
        return l.entCode == null || (u != null && u.entCodes.contains(l.entCode));
    }

    String entName(String code) throws Exception {
        JSONObject e = s.entCode(code);
        return e == null ? code : e.getString("name");
    }

    static boolean isMobile(String m) {
        return m != null && m.matches("1\\d{10}");
    }

    static boolean goodPassword(String p) {
        return p != null && p.length() >= 8 && p.length() <= 20;
    }

    /** Whole days from one time to another, never below 0. */
    static int days(long from, long to) {
        return (int) Math.max(0, (to - from) / Store.DAY);
    }
}
