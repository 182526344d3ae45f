/*
 * Exercises the my-transfers screen: a transfer written straight into the store is listed on the
 * transferring tab, cancelled through a confirm dialog, and then shown on the records tab once the
 * result screen hands control back. The transferable tab is checked with a freshly bought
 * investment that must still wait before it can be sold. Status 300 marks a transfer on sale and
 * 700 one that was cancelled.
 */
package com.braviren.client.yidai.mytransfer;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.intents.StubLauncher;
import com.braviren.client.yidai.loandetailofinvest.LoanDetailOfInvestActivity;

import java.util.Arrays;

import lending.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** My transfers: the transferring, transferable and records tabs, and cancelling a transfer. */
public class MyTransferTest extends MineBase {

    static MyTransferActivity myTransfers() {
        return open(new StubLauncher(from()), MyTransferActivity.class);
    }

    /** A transfer of 5 shares of investment 3009 at 101.50, on sale. */
    static Store.Transfer onSale() {
        Store.Transfer t = new Store.Transfer();
        // Prices are kept in hundredths, so 10150 is 101.50, and five shares come to 507.50, the
        // text the row is found by.
        t.id = store().newId();
        t.sellerId = 10001;
        t.investId = 3009;
        t.loanId = 2006;
        t.shares = 5;
        t.price = 10150;
        t.created = store().now();
        t.expires = t.created + 3 * Store.DAY;
        t.status = 300;
        store().transfers.add(t);
        return t;
    }

    static AlertDialog dialog() {
        // Waits only for a dialog to exist, not for it to show, so callers reset the shadow first
        // whenever a new dialog must be awaited.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void cancelATransferOnSaleAfterConfirmingAndSeeItInTheRecords() {
        Store.Transfer t = onSale();
        MyTransferActivity a = myTransfers();
        assertTrue(texts(a).containsAll(Arrays.asList("我的转让", "转让中", "可转让", "转让记录")));
        ListView on = list(a, 0, R.id.mytransfer_list);
        View r = rowView(on, row(on, "507.50"));
        assertTrue(texts(r).containsAll(Arrays.asList(LOAN, "转让份数", "5", Store.time(t.expires), "取消转让")));

        click(r.findViewById(R.id.btn));
        AlertDialog d = dialog();
        assertEquals("确定要取消该笔转让吗？", String.valueOf(shadowOf(d).getMessage()));
        // The negative button must leave the transfer at status 300.
        click(d.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(300, t.status);
        // Clearing the latest dialog makes the next dialog() call wait for the second confirm
        // instead of returning the first one.
        ShadowAlertDialog.reset();
        click(r.findViewById(R.id.btn));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));

        MyTransferResultActivity res = follow(MyTransferResultActivity.class);
        assertTrue(texts(res).containsAll(Arrays.asList("取消转让成功", "您的转让已取消", LOAN, "507.50")));
        // The cancel reaches the store before the result screen shows, turning status 300 into
        // 700.
        assertEquals(700, t.status);
        // "my transfers" hands the action back, and the list screen shows the records tab
        click(res, R.id.to_mytransfer);
        ShadowActivity.IntentForResult asked;
        // Other launches can come before the request with code 0, so they are skipped until that
        // request turns up.
        do asked = shadowOf(a).getNextStartedActivityForResult(); while (asked.requestCode != 0);
        // Feeding the result screen's own result intent back to the list screen is what makes it
        // switch to the records tab.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(res).getResultIntent());
        idleUntil(() -> true);
        assertTrue(((RadioButton) a.findViewById(R.id.tab_3)).isChecked());
        ListView records = list(a, 2, R.id.mytransfer_list);
        // The records row is found by the transfer's creation time; a cancelled record shows a
        // zero fee and no action button.
        View done = rowView(records, row(records, Store.time(t.created)));
        assertTrue(texts(done).containsAll(Arrays.asList(LOAN, "(已撤销)", "507.50", "手续费", "0.00")));
        assertEquals(View.GONE, done.findViewById(R.id.btn).getVisibility());
    }

    @Test
    public void theTransferableTabOffersTransferOnlyAfterTheWaitingDays() {
        Store.Invest young = new Store.Invest();
        young.id = store().newId();
        young.userId = 10001;
        young.loanId = 2006;
        young.copies = young.bought = 3;
        // Bought ten days and one minute ago, so the row asks for 20 more days of holding, and
        // three copies show as 300.00.
        young.time = store().now() - 10 * Store.DAY - 60000;
        store().invests.add(young);
        try {
            MyTransferActivity a = myTransfers();
            click(a.findViewById(R.id.tab_2));
            ListView can = list(a, 1, R.id.mytransfer_list);
            // Investment 3009 is found by its buy time, because both rows carry the same loan
            // title.
            int old = row(can, Store.time(store().invest(3009).time));
            View r = rowView(can, old), y = rowView(can, row(can, Store.time(young.time)));
            assertTrue(texts(r).containsAll(Arrays.asList(LOAN, "可转让金额", "12.00%", "转让")));
            assertTrue(texts(y).containsAll(Arrays.asList("300.00", "还需持有20天可转让")));
            assertEquals(View.GONE, y.findViewById(R.id.btn).getVisibility());
            click(r.findViewById(R.id.btn));
            assertEquals("3009", started(ReleaseTransferActivity.class).getStringExtra("investId"));
            tapRow(can, old);
            assertEquals("2006", started(LoanDetailOfInvestActivity.class).getStringExtra("IntentKeyOfLoanId"));
        } finally {
            // Removed even on failure, so other tests see the original investments.
            store().invests.remove(young);
        }
    }
}
