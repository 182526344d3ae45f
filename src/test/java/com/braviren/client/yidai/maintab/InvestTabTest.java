/*
 * Drives the invest tab's two lists through the app and checks them against the test server's
 * store. Each test adds or removes store rows, opens the tab and waits on a list, counting rows
 * without the list's header and footer views. The loan tests cover paging in twenties, the
 * load-more footer, pull-to-refresh, a failed page and the empty notice. The transfer test checks
 * which transfers are listed and what a row shows. Every test restores the store in a finally
 * block, so later tests see the seeded data.
 */
package com.braviren.client.yidai.maintab;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LoanProduct;
import com.braviren.client.yidai.intents.TransferIntent;
import com.braviren.client.yidai.loandetailoftransfer.LoanDetailOfTransferActivity;
import com.braviren.client.yidai.maintab.invest.LoanListForInvestFragment;
import com.braviren.client.yidai.maintab.invest.LoanTabFragment;
import com.braviren.client.yidai.maintab.invest.TransferLoanListFragment;

import java.util.ArrayList;
import java.util.List;

import lending.Store;

import org.junit.Test;

public class InvestTabTest extends MainTabsBase {
    ListView list() {
        return (ListView) frag(LoanListForInvestFragment.class).getView().findViewById(R.id.list);
    }

    int rows() {
        return rows(list());
    }

    static int rows(ListView l) {
        // Counts data rows only: an adapter holding 20 loans plus one header and one footer
        // reports 22, and 22 - 1 - 1 gives 20.
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    void openTab() {
        start();
        tap(R.id.maintab_tab_mylist);
        // Waits for either a first row or the no-data view, so the same helper serves a filled
        // list and an empty store.
        waitFor(() -> rows() > 0 || frag(LoanListForInvestFragment.class).getView().findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loansPageInTwentiesAndARowOpensItsDetail() {
        List<Store.Loan> added = addLoans();
        try {
            openTab();
            // The test expects 27 listed loans in all, the twenty added plus those already seeded,
            // so a short second page follows the first page of 20.
            int all = 27;
            assertEquals(20, rows());
            View more = list().findViewById(R.id.xlistview_footer_content);
            assertEquals(View.VISIBLE, more.getVisibility());
            more.performClick();
            waitFor(() -> rows() == all);
            // Once every loan is listed there is no further page, so the footer must hide.
            assertEquals(View.GONE, more.getVisibility());

            // A pull starting at y 100 refreshes the list back to its first page of 20.
            pull(list(), 100);
            waitFor(() -> rows() == 20);
        } finally {
            // The added loans leave the store here, but the list keeps the rows of its last
            // refresh, which the row click below uses.
            server().store().loans.removeAll(added);
        }
        ListView l = list();
        // Position of the first data row, just past any header views.
        int p = l.getHeaderViewsCount();
        LoanProduct first = (LoanProduct) l.getAdapter().getItem(p);
        l.performItemClick(null, p, p);
        // The started detail intent must carry the id of the loan that was clicked.
        assertEquals(first.loanId, started(HomeTabTest.DETAIL).getStringExtra("IntentKeyOfLoanId"));
    }

    /** Twenty more open loans on the stand-in, so the list has two pages. */
    static List<Store.Loan> addLoans() {
        List<Store.Loan> added = new ArrayList<Store.Loan>();
        for (int i = 0; i < 20; i++) {
            Store.Loan l = new Store.Loan();
            l.id = 2100 + i;
            l.title = "测试项目" + i;
            l.amount = 1000000;
            l.unit = 10000;
            l.rate = 9;
            l.termCount = 30;
            l.status = 300;
            l.open = System.currentTimeMillis() - Store.DAY;
            l.close = l.bearStart = l.bearEnd = System.currentTimeMillis() + 5 * Store.DAY;
            added.add(l);
        }
        server().store().loans.addAll(added);
        return added;
    }

    @Test
    public void aFailedPageIsShownAndTheNextTryLoadsThatPage() {
        List<Store.Loan> added = addLoans();
        try {
            openTab();
            View more = list().findViewById(R.id.xlistview_footer_content);
            // Pointing the base URL at port 1 of the loopback address makes the next page request
            // fail to connect, while the first page is already listed.
            System.setProperty("yidai.baseUrl", "http://127.0.0.1:1");
            more.performClick();
            waitFor(() -> dialog() != null && dialog().isShowing());
            assertEquals("服务器没有响应，请稍后再试", message(dialog()));
            ok(dialog());
            // After the error the footer again offers to load more, rather than marking the list
            // as complete.
            assertTrue(texts(more).contains("查看更多"));
            System.setProperty("yidai.baseUrl", server().baseUrl());
            more.performClick();
            // Reaching 27 shows that the retry asked for the failed second page instead of
            // skipping it.
            waitFor(() -> rows() == 27);
        } finally {
            // Restored here as well, so a failed assertion does not leave later tests pointed at
            // the dead address.
            System.setProperty("yidai.baseUrl", server().baseUrl());
            server().store().loans.removeAll(added);
        }
    }

    @Test
    public void noLoansShowTheEmptyNotice() {
        List<Store.Loan> loans = server().store().loans;
        // A copy of the seeded loans is kept so the finally block can put them back after the list
        // is cleared.
        List<Store.Loan> kept = new ArrayList<Store.Loan>(loans);
        loans.clear();
        try {
            openTab();
            assertEquals(0, rows());
            assertEquals(View.VISIBLE, frag(LoanListForInvestFragment.class).getView().findViewById(R.id.nodata).getVisibility());
        } finally {
            loans.addAll(kept);
        }
    }

    ListView transfers() {
        return (ListView) frag(TransferLoanListFragment.class).getView().findViewById(R.id.list);
    }

    /** The 转让 page lists the others' open transfers (not the asker's own) in pages of twenty; a row opens its transfer. */
    @Test
    public void transferPageListsOthersOpenTransfersAndARowOpensIt() {
        session();
        Store.Transfer open = server().store().transfer(4001); // lisi's
        List<Store.Transfer> added = new ArrayList<Store.Transfer>();
        // Builds 21 transfers with ids 4100 to 4120; the first one belongs to the logged-in user
        // and must not be listed.
        for (int i = 0; i <= 20; i++) {
            Store.Transfer t = new Store.Transfer();
            t.id = 4100 + i;
            t.sellerId = i == 0 ? server().user("zhangsan").id : open.sellerId;
            t.investId = open.investId;
            t.loanId = open.loanId;
            t.price = open.price;
            t.shares = open.shares;
            t.expires = open.expires;
            // Each is older than transfer 4001 by (i + 1) seconds, so 4001 is expected as the
            // newest and first row.
            t.created = open.created - 1000 * (i + 1);
            t.status = 300;
            added.add(t);
        }
        server().store().transfers.addAll(added);
        try {
            openTab();
            frag(LoanTabFragment.class).getView().findViewById(R.id.tab_2).performClick();
            // The adapter is set only after the transfer page has loaded, so it is checked for
            // null before rows are counted.
            waitFor(() -> transfers().getAdapter() != null && rows(transfers()) == 20);
            List<String> first = texts(transfers().getAdapter().getView(transfers().getHeaderViewsCount(), null, transfers()));
            String title = server().store().loan(open.loanId).title;
            assertEquals(title, first.get(0));
            // The row shows the transfer's total, shares times price, in the store's money format.
            assertTrue(first.toString(), first.containsAll(java.util.Arrays.asList(Store.money(open.shares * open.price),
                    "年化收益", "转让价格", "剩余期限", "购买")));
            assertTrue(first.toString(), first.stream().anyMatch(x -> x.endsWith("天")));
            transfers().findViewById(R.id.xlistview_footer_content).performClick();
            // The 20 added from another seller plus 4001 make 21, so the second page holds a
            // single row and the user's own transfer stays out.
            waitFor(() -> rows(transfers()) == 21);
            pull(transfers(), 100);
            waitFor(() -> rows(transfers()) == 20);
        } finally {
            server().store().transfers.removeAll(added);
        }
        ListView l = transfers();
        int p = l.getHeaderViewsCount();
        l.performItemClick(null, p, p);
        // The click goes to the first row, transfer 4001, and must open its transfer screen with
        // that id.
        assertEquals("4001", started(LoanDetailOfTransferActivity.class.getName()).getStringExtra(TransferIntent.TRANSFER_ID_KEY));
    }
}
