package com.braviren.client.yidai.maintab;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LoanProduct;
import com.braviren.client.yidai.maintab.invest.LoanListForInvestFragment;

import java.util.ArrayList;
import java.util.List;

import lending.Store;

import org.junit.Test;

public class InvestTabTest extends MainTabsBase {
    ListView list() {
        return (ListView) frag(LoanListForInvestFragment.class).getView().findViewById(R.id.list);
    }

    int rows() {
        ListView l = list();
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    void openTab() {
        start();
        tap(R.id.maintab_tab_mylist);
        waitFor(() -> rows() > 0 || frag(LoanListForInvestFragment.class).getView().findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loansPageInTwentiesAndARowOpensItsDetail() {
        List<Store.Loan> added = addLoans();
        try {
            openTab();
            int all = 27;
            assertEquals(20, rows());
            View more = list().findViewById(R.id.xlistview_footer_content);
            assertEquals(View.VISIBLE, more.getVisibility());
            more.performClick();
            waitFor(() -> rows() == all);
            assertEquals(View.GONE, more.getVisibility());

            pull(list(), 100);
            waitFor(() -> rows() == 20);
        } finally {
            server().store().loans.removeAll(added);
        }
        ListView l = list();
        int p = l.getHeaderViewsCount();
        LoanProduct first = (LoanProduct) l.getAdapter().getItem(p);
        l.performItemClick(null, p, p);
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
            System.setProperty("yidai.baseUrl", "http://127.0.0.1:1");
            more.performClick();
            waitFor(() -> dialog() != null && dialog().isShowing());
            assertEquals("服务器没有响应，请稍后再试", message(dialog()));
            assertTrue(texts(more).contains("查看更多"));
            System.setProperty("yidai.baseUrl", server().baseUrl());
            more.performClick();
            waitFor(() -> rows() == 27);
        } finally {
            System.setProperty("yidai.baseUrl", server().baseUrl());
            server().store().loans.removeAll(added);
        }
    }

    @Test
    public void noLoansShowTheEmptyNotice() {
        List<Store.Loan> loans = server().store().loans;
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
}
