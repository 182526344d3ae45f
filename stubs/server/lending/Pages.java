package lending;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The web pages of the lending server stand-in that the client opens in its WebView (server-api.md
 * section 4): titles and bodies come from seed.json's "pages", with {placeholders} filled in.
 */
class Pages {
    private final LendingServer srv;
    private final Store s;

    Pages(LendingServer srv) {
        this.srv = srv;
        this.s = srv.s;
    }

    /** The HTML for a GET, or null when the path is no page. */
    byte[] render(LendingServer.Req r, String query) throws Exception {
        String key = r.path;
        if (key.endsWith("/") && key.length() > 1) key = key.substring(0, key.length() - 1);
        if (key.equals("/common/getProtocolPage") && "1".equals(r.text("type"))) key += "?type=1";
        JSONObject pages = s.seed.getJSONObject("pages");
        if (!pages.has(key)) return null;
        JSONArray p = pages.getJSONArray(key);
        Store.User u = srv.userOf(r.str("token"));
        String body = p.getString(1)
                .replace("{user}", u == null ? "用户" : name(u))
                .replace("{code}", escape(r.text("recommended")))
                .replace("{banks}", banks());
        if (key.equals("/transfer/transProtocol")) body = transfer(body, s.transfer(r.num("transId", -1)));
        if (key.equals("/transfer/preTransProtocol")) body = preview(body, s.invest(r.num("investId", -1)));
        String html = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + p.getString(0) + "</title></head><body><h3>" + p.getString(0) + "</h3>" + body
                + "</body></html>";
        return html.getBytes("UTF-8");
    }

    private String banks() throws Exception {
        StringBuilder sb = new StringBuilder("<table>");
        JSONArray banks = s.seed.getJSONArray("banks");
        for (int i = 0; i < banks.length(); i++) {
            JSONObject b = banks.getJSONObject(i);
            sb.append("<tr><td>").append(b.getString("name")).append("</td><td>").append(b.getString("hotline"))
                    .append("</td></tr>");
        }
        return sb.append("</table>").toString();
    }

    private String transfer(String body, Store.Transfer t) {
        if (t == null) return "<p>转让不存在</p>";
        Store.User buyer = s.user(t.buyerId);
        return body.replace("{seller}", name(s.user(t.sellerId)))
                .replace("{buyer}", buyer == null ? "（待定）" : name(buyer))
                .replace("{title}", s.loan(t.loanId).title)
                .replace("{shares}", String.valueOf(t.shares))
                .replace("{amount}", Store.money(t.shares * t.price));
    }

    private String preview(String body, Store.Invest v) {
        if (v == null || v.userId == 0) return "<p>投资记录不存在</p>";
        return body.replace("{seller}", name(s.user(v.userId)))
                .replace("{title}", s.loan(v.loanId).title)
                .replace("{shares}", String.valueOf(v.copies - s.sharesOnSale(v)));
    }

    private static String name(Store.User u) {
        return u.realName != null ? u.realName : u.userName;
    }

    private static String escape(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
