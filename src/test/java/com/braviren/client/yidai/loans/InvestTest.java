/*
 * Covers buying on the invest screen and the transfer buy screen. investScreen() and
 * transferDetail() bring a logged-in user to the screens the app opens from a loan detail or the
 * transfer list. Each test then types copies and pay passwords, ticks agreements and taps the go
 * button. Outcomes are checked on the screens, in the alerts, and in the server's users, invests
 * and transfers, where money is in cents and one copy of loan 2001 costs 100 yuan. The tabs field
 * carries the main tab activity from transferDetail() to the test that returns to it.
 */
package com.braviren.client.yidai.loans;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.agreement.AgreementListActivity;
import com.braviren.client.yidai.doinvest.InvestActivity;
import com.braviren.client.yidai.doinvest.InvestSuccessActivity;
import com.braviren.client.yidai.doinvest.TransferInvestActivity;
import com.braviren.client.yidai.intents.HitLoanLauncher;
import com.braviren.client.yidai.intents.TransferIntent;
import com.braviren.client.yidai.loandetailofinvest.LoanDetailOfInvestActivity;
import com.braviren.client.yidai.loandetailoftransfer.LoanDetailOfTransferActivity;
import com.braviren.client.yidai.maintab.MainTabActivity;
import com.braviren.client.yidai.web.WebActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import lending.Store;

import org.junit.Test;

/** Investing in a loan and buying a transferred investment, with the refusals on the way. */
public class InvestTest extends LoansBase {

    /**
     * Goes from the loan detail's invest button to InvestActivity, then waits for content_root to
     * be visible before any field is touched.
     */
    InvestActivity investScreen(String user) {
        session(user);
        LoanDetailOfInvestActivity d = detail("2001", "星河稳盈·企业经营贷2001期");
        click(d, R.id.toInvest);
        InvestActivity a = follow(InvestActivity.class);
        waitShown(a, R.id.content_root);
        return a;
    }

    /**
     * The count is typed as a plain number, and the total cost follows it at 100 yuan per copy.
     */
    static void copies(InvestActivity a, int n) {
        ((EditText) a.findViewById(R.id.input)).setText(String.valueOf(n));
    }

    @Test
    public void investWithCopiesPayPasswordAndAgreement() {
        InvestActivity a = investScreen("lisi");
        Store.User u = server().user("lisi");
        long cash = u.cash;
        int before = server().store().invests.size();
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("星河稳盈·企业经营贷2001期", "100.00元", "(1份起投)", "1000份",
                Store.money(cash) + "元")));
        // The field starts with a default count, which is read rather than assumed. The total is
        // count × 100 with two decimals, so 1 gives 100.00元.
        int start = Integer.parseInt(((EditText) a.findViewById(R.id.input)).getText().toString());
        assertEquals(start * 100 + ".00元", text(a, R.id.invest_totalcost_value));
        copies(a, 12);
        assertEquals("1200.00元", text(a, R.id.invest_totalcost_value));
        // Go is enabled only after the agreement box is ticked.
        assertFalse(a.findViewById(R.id.invest_go).isEnabled());
        click(a, R.id.invest_check_agreement);
        assertTrue(a.findViewById(R.id.invest_go).isEnabled());
        type(a, R.id.invest_paypwd, "pay12345");
        click(a, R.id.invest_go);

        InvestSuccessActivity s = follow(InvestSuccessActivity.class);
        assertTrue(texts(s).containsAll(java.util.Arrays.asList("星河稳盈·企业经营贷2001期", "1200.00元", "摇奖")));
        // Twelve copies cost 1200.00 yuan, taken from the balance as 120000 cents.
        assertEquals(cash - 120000, u.cash);
        // The invest at the old list size is the one this purchase added.
        Store.Invest v = server().store().invests.get(before);
        assertEquals(12, v.bought);
        assertEquals(u.id, v.userId);
    }

    @Test
    public void refusalsOfTheInvestScreen() {
        InvestActivity a = investScreen("lisi");
        Store.User u = server().user("lisi");
        long cash = u.cash;
        int before = server().store().invests.size();
        copies(a, 1);
        click(a, R.id.invest_check_agreement);
        // empty and short pay passwords never reach the stand-in
        click(a, R.id.invest_go);
        assertEquals("请输入交易密码", dismiss(alert(null)));
        type(a, R.id.invest_paypwd, "pay12");
        click(a, R.id.invest_go);
        assertEquals("交易密码不能少于6位", dismiss(alert(null)));
        assertEquals(0, u.payErrors);

        type(a, R.id.invest_paypwd, "wrong-pay");
        click(a, R.id.invest_go);
        // A wrong password does reach the server and raises its error count. The alert gives the
        // tries left as 5 minus that count, for example 4 after one failure.
        String wrong = dismiss(alert(null));
        assertTrue(u.payErrors > 0);
        assertEquals("交易密码错误，您还可以尝试" + (5 - u.payErrors) + "次", wrong);

        // more copies than the balance pays for: the charge is offered
        copies(a, (int) (cash / 10000) + 1);
        type(a, R.id.invest_paypwd, "pay12345");
        click(a, R.id.invest_go);
        AlertDialog d = alert(null);
        assertEquals("账户余额不足，请先充值", message(d));
        // The alert's positive button offers a charge. The test dismisses the alert without
        // following it.
        assertEquals("去充值", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        d.dismiss();
        // Neither refusal moved money or added an invest.
        assertEquals(cash, u.cash);
        assertEquals(before, server().store().invests.size());
    }

    /** The only open transfer's detail as a user reaches it: main tabs → 投资 → 转让列表 → its 购买 button. */
    MainTabActivity tabs;

    LoanDetailOfTransferActivity transferDetail(Store.Transfer t) {
        // Opens the main tabs through a HitLoanLauncher and keeps them in tabs for the later
        // return to the account tab.
        MainTabActivity m = tabs = open(from -> new HitLoanLauncher(from, true, true), MainTabActivity.class);
        click(m, R.id.maintab_tab_mylist);
        // The list tab click starts MainTabActivity again. That intent is handed to the existing
        // instance with newIntent instead of building a second activity.
        controller(m).newIntent(started(MainTabActivity.class));
        // Each text is waited for before it is tapped, because the tab content and rows appear
        // only after idling.
        waitFor(m, "转让列表");
        tap(m, "转让列表");
        waitFor(m, "购买");
        tap(m, "购买");
        LoanDetailOfTransferActivity d = follow(LoanDetailOfTransferActivity.class);
        assertEquals(String.valueOf(t.id), d.getIntent().getStringExtra(TransferIntent.TRANSFER_ID_KEY));
        // Waiting for the loan's title makes sure the detail has its data before the test reads
        // it.
        waitFor(d, server().store().loan(t.loanId).title);
        return d;
    }

    @Test
    public void buyATransferFromItsDetail() {
        session("zhangsan");
        Store.Transfer t = server().store().transfer(4001); // lisi's, open
        Store.User u = server().user("zhangsan");
        // The whole transfer costs shares × price, in cents like the balance.
        long cash = u.cash, amount = t.shares * t.price;
        LoanDetailOfTransferActivity d = transferDetail(t);
        assertTrue(texts(d).contains(Store.money(amount) + "元"));

        click(d, R.id.toInvest);
        TransferInvestActivity b = follow(TransferInvestActivity.class);
        assertEquals(Store.yuan(amount), text(b, R.id.buy_transfer_amount));
        assertFalse(b.findViewById(R.id.invest_go).isEnabled());
        click(b, R.id.buy_transfer_check);
        click(b, R.id.invest_go);
        // With the box ticked and no password typed, this screen fires the length rule, while the
        // invest screen first asks for a password.
        assertEquals("交易密码不能少于6位", dismiss(alert(null)));
        type(b, R.id.invest_paypwd, "wrong-pay");
        click(b, R.id.invest_go);
        // alert() gets the previous message so it waits for a new dialog. This screen words the
        // error differently and shows 4 tries left after one wrong try.
        assertEquals("支付密码错误，您还可以尝试4次", dismiss(alert("交易密码不能少于6位")));
        // The refused try leaves the transfer's status at 300. A successful buy moves it to 400
        // and sets the buyer.
        assertEquals(300, t.status);
        type(b, R.id.invest_paypwd, "pay12345");
        click(b, R.id.invest_go);

        InvestSuccessActivity s = follow(InvestSuccessActivity.class);
        assertTrue(texts(s).contains(Store.yuan(amount) + "元"));
        assertEquals(400, t.status);
        assertEquals(u.id, t.buyerId);
        assertEquals(cash - amount, u.cash);
        // back on the main tabs, the account tab shows the balance less the price
        s.onBackPressed();
        click(tabs, R.id.maintab_tab_myaccount);
        controller(tabs).pause().newIntent(started(MainTabActivity.class)).resume();
        waitFor(tabs, Store.money(cash - amount));
        // The purchase is also recorded as an invest tied to this transfer and buyer, for all of
        // the transfer's shares.
        assertTrue(server().store().invests.stream().anyMatch(v -> v.transId == t.id && v.userId == u.id && v.copies == t.shares));
    }

    /** The buy screen keeps its transfer when recreated, as after a rotation. */
    @Test
    public void theBuyScreenSurvivesARecreate() {
        session("zhangsan");
        Store.Transfer t = server().store().transfer(4001);
        click(transferDetail(t), R.id.toInvest);
        TransferInvestActivity b = follow(TransferInvestActivity.class);
        // recreate() replaces the activity, and the controller returns the new instance, so the
        // amount is read on the rebuilt screen.
        b = (TransferInvestActivity) controller(b).recreate().get();
        assertEquals(Store.yuan(t.shares * t.price), text(b, R.id.buy_transfer_amount));
    }

    /** The transfer detail's links carry the loan's id and its origin tab shows the loan's amount. */
    @Test
    public void transferDetailPassesTheLoanIdAndShowsTheLoanAmount() throws Exception {
        Store.Transfer t = server().store().transfer(4001);
        Store.Loan l = server().store().loan(t.loanId);
        LoanDetailOfTransferActivity d = transferDetail(t);
        // tabOf(1) is the second tab, which shows the original loan.
        click(d, tabOf(1));
        assertEquals(Store.yuan(l.amount), text(d, R.id.transfer_origin_amount));
        assertEquals(l.termCount + "天", text(d, R.id.transfer_origin_daystopay));

        click(d, R.id.loandetail);
        Intent detail = started(LoanDetailOfInvestActivity.class);
        assertEquals(String.valueOf(l.id), detail.getStringExtra("IntentKeyOfLoanId"));
        // With a default of true, a missing extra would also fail, so the extra must be present
        // and false.
        assertFalse(detail.getBooleanExtra("INTENT_KEY_SHOW_INVEST_BUTTON", true));

        tap(d, "协议");
        AgreementListActivity list = follow(AgreementListActivity.class);
        assertEquals(String.valueOf(l.id), list.getIntent().getStringExtra("IntentKeyOfLoanId"));
        final ListView lv = (ListView) list.findViewById(R.id.agreelist_list);
        // The transfer's list has four agreements, where the plain loan has two.
        idleUntil(() -> rows(lv).size() == 4);
        assertEquals("[[借款协议], [风险揭示书], [个人债权转让交易协议], [个人债权转让交易规则]]", rows(lv).toString());
        // Position and id 2, the third row, open on the web.
        lv.performItemClick(null, 2, 2);
        String url = follow(WebActivity.class).getIntent().getStringExtra("URLKey");
        // Only the part of the URL before the token is fixed.
        assertTrue(url, url.startsWith(server().baseUrl() + "/transfer/transProtocol?transId=" + t.id + "&token="));
        // The URL is fetched for real from the test server. Scanner with the \A delimiter reads
        // the whole body as one token, which must contain the loan's title.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains(l.title));
        }
    }
}
