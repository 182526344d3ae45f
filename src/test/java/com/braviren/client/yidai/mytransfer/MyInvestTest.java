/*
 * Drives the my-investments screen against the test server's store, opening it the way the app
 * does and reading its rows through the shared list helpers. Expected row texts are computed from
 * the same Store records the server serves, so the assertions follow the data rather than fixed
 * figures. Tests that add investments put them straight into the store's list and remove them in a
 * finally block, so later tests see the original data.
 */
package com.braviren.client.yidai.mytransfer;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.intents.IdleLauncher;
import com.braviren.client.yidai.loandetailofinvest.LoanDetailOfInvestActivity;
import com.braviren.client.yidai.loandetailoftransfer.LoanDetailOfTransferActivity;
import com.braviren.client.yidai.myinvest.MyInvestActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lending.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** My investments: the collecting, bidding and ended tabs, their rows and paging. */
public class MyInvestTest extends MineBase {

    static MyInvestActivity myInvest() {
        // The launcher is posted from a bare activity, and open waits until the started activity
        // is built, so the returned screen is live.
        return open(new IdleLauncher(from()), MyInvestActivity.class);
    }

    static ListView tab(MyInvestActivity a, int i) {
        // Index 0, 1 and 2 are the collecting, bidding and ended pages; each page keeps its own
        // list under the same view id.
        return list(a, i, R.id.myinvest_list);
    }

    @Test
    public void theThreeTabsListMyInvestmentsAndOpenTheirDetails() {
        MyInvestActivity a = myInvest();
        assertTrue(texts(a).containsAll(Arrays.asList("我的投资", "回款中", "投标中", "已结束")));
        Store.Invest v = store().invest(3009);
        Store.Loan l = store().loan(2006);
        ListView ret = tab(a, 0);
        // row waits until the text appears, so this also waits for the first page to load.
        int r = row(ret, LOAN);
        View row = rowView(ret, r);
        // Principal is copies times the loan's unit, and the amount due adds the store's interest
        // for those copies; both go through Store.money so the formatting matches the screen.
        assertTrue(texts(row).toString(), texts(row).containsAll(Arrays.asList(Store.money(v.copies * l.unit), "12.00%", "待收本息",
                Store.money(v.copies * l.unit + store().interest(l, v.copies)), Store.time(v.time), "转让")));
        tapRow(ret, r);
        // The row body opens the loan detail, while the transfer button inside the same row opens
        // the release form for the investment, so one row has two targets.
        assertEquals("2006", started(LoanDetailOfInvestActivity.class).getStringExtra("IntentKeyOfLoanId"));
        click(row.findViewById(R.id.my_invest_transfer));
        assertEquals("3009", started(ReleaseTransferActivity.class).getStringExtra("investId"));

        click(a.findViewById(R.id.tab_2));
        ListView sub = tab(a, 1);
        int open = row(sub, "星河稳盈·企业经营贷2001期");
        Store.Loan l1 = store().loan(2001);
        // Progress is sold copies over total copies with two decimals; for example, 30 sold of 120
        // gives 0.25.
        assertTrue(texts(rowView(sub, open)).containsAll(Arrays.asList("投标进度",
                String.format("%.2f", store().soldCopies(l1) * 1.0 / l1.copies()), Store.time(l1.close))));
        row(sub, "VIP专享·新春特供2003期");
        tapRow(sub, open);
        assertEquals("2001", started(LoanDetailOfInvestActivity.class).getStringExtra("IntentKeyOfLoanId"));

        click(a.findViewById(R.id.tab_3));
        ListView set = tab(a, 2);
        View repaid = rowView(set, row(set, "短期周转贷1990期")), failed = rowView(set, row(set, "设备购置贷1995期"));
        assertTrue(texts(repaid).containsAll(Arrays.asList("已收本息", "10,157.81")));
        // The icon appears only on the failed row, which also shows 0 received, while the repaid
        // row shows what came back.
        assertEquals(View.GONE, repaid.findViewById(R.id.ic_liubiao).getVisibility());
        assertTrue(texts(failed).contains("0"));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.ic_liubiao).getVisibility());
    }

    /** Adds 21 old one-copy investments of zhangsan's; the oldest was bought from transfer lastTransId (0: none). */
    private List<Store.Invest> addOldInvests(int lastTransId) {
        List<Store.Invest> added = new ArrayList<Store.Invest>();
        for (int i = 0; i < 21; i++) {
            Store.Invest v = new Store.Invest();
            v.id = store().newId();
            v.userId = 10001;
            v.loanId = 2006;
            v.copies = v.bought = 1;
            // Times step back one day at a time from 100 to 120 days before the store's start, so
            // index 20 is the oldest entry.
            v.time = store().started - (100 + i) * Store.DAY;
            // Only that oldest investment can carry a transfer id, so at most one added row opens
            // a transfer.
            v.transId = i == 20 ? lastTransId : 0;
            added.add(v);
        }
        store().invests.addAll(added);
        return added;
    }

    @Test
    public void aBoughtTransferOpensItsTransferAndPagesLoadTwentyAtATime() {
        List<Store.Invest> added = addOldInvests(4002);
        try {
            MyInvestActivity a = myInvest();
            ListView ret = tab(a, 0);
            row(ret, LOAN);
            // With the 21 extra investments, the first page holds exactly 20 rows, leaving more
            // for the footer to load.
            assertEquals(20, rows(ret));
            click(ret.findViewById(R.id.xlistview_footer_content));
            idleUntil(() -> rows(ret) > 20);
            // After the rest arrives, the footer content hides, so no further page is offered.
            assertEquals(View.GONE, ret.findViewById(R.id.xlistview_footer_content).getVisibility());
            // the oldest row is the one bought from a transfer: it opens that transfer
            tapRow(ret, ret.getCount() - ret.getFooterViewsCount() - 1);
            assertEquals("4002", started(LoanDetailOfTransferActivity.class).getStringExtra("KEY_TRANSFER_ID"));
        } finally {
            store().invests.removeAll(added);
        }
    }

    /** A failed later page is asked for again on the next load more, not skipped. */
    @Test
    public void aFailedPageIsLoadedOnTheNextTry() {
        List<Store.Invest> added = addOldInvests(0);
        try {
            ListView ret = tab(myInvest(), 0);
            row(ret, LOAN);
            // Points the app at a loopback port, so the next page request fails and the app shows
            // an alert.
            System.setProperty("yidai.baseUrl", "http://127.0.0.1:1");
            click(ret.findViewById(R.id.xlistview_footer_content));
            idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            // Restoring the address before the second load lets the same page succeed; more than
            // 20 rows shows that the failed page was asked for again.
            System.setProperty("yidai.baseUrl", server().baseUrl());
            click(ret.findViewById(R.id.xlistview_footer_content));
            idleUntil(() -> rows(ret) > 20);
        } finally {
            // Repeated in finally, so a failed assertion cannot leave later tests on the failing
            // address.
            System.setProperty("yidai.baseUrl", server().baseUrl());
            store().invests.removeAll(added);
        }
    }
}
