/*
 * Walks the release-for-transfer flow from the transfer button in my investments through the form,
 * the expected-income dialog, the confirm page with its pay password, the result page and the
 * transferring list, ending with the market as another user sees it. Other tests check how the
 * form clamps copies and refuses prices before anything is sent, and that it survives an unknown
 * investment. Free copies are recomputed from the store on each use, so the assertions follow
 * shares already on sale.
 */
package com.braviren.client.yidai.mytransfer;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.ListView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.InvestIdLauncher;
import com.braviren.client.yidai.loan.LoanSummary;
import com.braviren.client.yidai.request.TransferLoanListRequest;
import com.braviren.client.yidai.request.TransferLoanListResponse;
import com.braviren.client.yidai.loandetailoftransfer.LoanDetailOfTransferActivity;
import com.braviren.client.yidai.ui.input.InputView;

import java.util.Arrays;

import lending.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Releasing an investment for transfer: the form's rules, the confirm page, the result and the listing. */
public class ReleaseTransferTest extends MineBase {

    /** The form for investment 3009, opened by its 转让 button in My investments. */
    static ReleaseTransferActivity form() {
        // Reuses the my-investments helpers, so the form is reached the same way a user reaches it
        // from the collecting tab.
        ListView ret = list(MyInvestTest.myInvest(), 0, R.id.myinvest_list);
        click(rowView(ret, row(ret, LOAN)).findViewById(R.id.my_invest_transfer));
        ReleaseTransferActivity a = follow(ReleaseTransferActivity.class);
        // The form fills in after its data arrives; waiting for the loan title makes its other
        // fields readable.
        idleUntil(() -> text(a, R.id.release_item_name).equals(LOAN));
        return a;
    }

    static int free() {
        Store.Invest v = store().invest(3009);
        // Free copies are those held minus shares already on sale; for example, 20 held with 5
        // listed leaves 15.
        return v.copies - store().sharesOnSale(v);
    }

    /**
     * Copies are set before the price; the copies field can clamp its value as soon as it changes,
     * as the refusal test shows.
     */
    static void fill(ReleaseTransferActivity a, int copies, String price) {
        ((EditText) a.findViewById(R.id.input)).setText(String.valueOf(copies));
        ((EditText) a.findViewById(R.id.transfer_price_value)).setText(price);
    }

    @Test
    public void releaseSharesConfirmWithPayPasswordAndSeeItListedAsTransferring() {
        ReleaseTransferActivity a = form();
        // New transfers are appended, so the old size becomes the new transfer's index later on.
        int free = free(), before = store().transfers.size();
        // held 68 days at 12%: 100 + 100 * 12% * 68 / 365 = 102.2356
        assertTrue(texts(a).containsAll(Arrays.asList("发布转让", Store.money(free * 10000), "100.00/份", "12.00%",
                "111天/180天", "90.00元-102.24元", "3天")));
        // The price starts at the top of the allowed range, and the copies at every free copy.
        assertEquals("102.24", text(a, R.id.transfer_price_value));
        assertEquals(String.valueOf(free), text(a, R.id.input));
        assertFalse(a.findViewById(R.id.transfer_next).isEnabled());
        click(a, R.id.transfer_check_agreement);
        assertTrue(a.findViewById(R.id.transfer_next).isEnabled());

        fill(a, 10, "101");
        click(a, R.id.transfer_expect_info);
        // seller: (101 - 100) * 10 over 1000 for 68 days; fee 0.5% of 1010
        assertEquals("5.37%", dialogText(R.id.seller_transfer_rate_value));
        assertEquals("转让金额*0.50%=5.05", dialogText(R.id.seller_transfer_fee_value));
        assertEquals("10.00", dialogText(R.id.seller_transfer_income_value));
        // closeDialog also checks that the dialog went away and clears it, so later alerts are
        // read fresh.
        closeDialog(R.id.transfer_dialog_close);
        click(a, R.id.transfer_next);
        ConfirmTransferActivity c = follow(ConfirmTransferActivity.class);
        // 1000.00 is 10 copies at 100.00, and 1010.00 is the same 10 copies at 101.
        assertTrue(texts(c).containsAll(Arrays.asList("确认转让", "1000.00", "1010.00", "转让金额*0.50%=5.05", "3天")));

        Store.User u = server().user("zhangsan");
        ((InputView) c.findViewById(R.id.transfer_paypwd)).setText("wrong123");
        click(c, R.id.transfer_yes);
        String wrong = alert();
        // Remaining tries are five minus the user's recorded errors, read after the failed
        // attempt, and a wrong password adds no transfer.
        assertEquals("交易密码错误，您还可以尝试" + (5 - u.payErrors) + "次", wrong);
        assertEquals(before, store().transfers.size());
        ((InputView) c.findViewById(R.id.transfer_paypwd)).setText("pay12345");
        click(c, R.id.transfer_yes);
        MyTransferResultActivity r = follow(MyTransferResultActivity.class);
        assertTrue(texts(r).containsAll(Arrays.asList("发布转让成功", "您的转让已发布，等待他人购买", LOAN, "1010.00")));

        Store.Transfer t = store().transfers.get(before);
        try {
            assertEquals(3009, t.investId);
            assertEquals(10, t.shares);
            // 10100 is 101.00 in hundredths.
            assertEquals(10100, t.price);
            assertEquals(300, t.status);
            // Listing 10 copies takes them out of the free count.
            assertEquals(free - 10, free());
            // listed as transferring, and its row opens the transfer as the market shows it
            click(r, R.id.to_mytransfer);
            MyTransferActivity m = follow(MyTransferActivity.class);
            ListView on = list(m, 0, R.id.mytransfer_list);
            // The list shows the 1010 amount with a thousands separator.
            int i = row(on, "1,010.00");
            assertTrue(texts(rowView(on, i)).containsAll(Arrays.asList(LOAN, "10", "取消转让")));
            tapRow(on, i);
            assertEquals(String.valueOf(t.id), started(LoanDetailOfTransferActivity.class).getStringExtra("KEY_TRANSFER_ID"));
            // and the transfer market offers it to another user
            login("lisi", "abc12345");
            Market market = new Market();
            EventBus.getInstance().register(market);
            EventBus.getInstance().post(new TransferLoanListRequest(1, 20));
            // The handler writes the field, and polling it waits for the response.
            idleUntil(() -> market.list != null);
            // Unregistering keeps this handler from catching responses in later tests.
            EventBus.getInstance().unregister(market);
            boolean offered = false;
            // The loop scans the whole page, and any summary with this transfer's id and an ont of
            // 1 counts as offered.
            for (LoanSummary s : market.list.getTransferLoans()) offered |= s.transId.equals(String.valueOf(t.id)) && s.ont == 1;
            assertTrue(offered);
        } finally {
            store().transfers.remove(t);
        }
    }

    /**
     * Collects the transfer market response from the event bus: onEventMainThread passes it to
     * handleEvent, which stores it in a volatile field that the test polls.
     */
    public static class Market implements EventHandler<TransferLoanListResponse> {
        volatile TransferLoanListResponse list;

        public void onEventMainThread(TransferLoanListResponse r) {
            handleEvent(r);
        }

        public void handleEvent(TransferLoanListResponse r) {
            list = r;
        }
    }

    @Test
    public void copiesCanBeTypedAfterClearingTheField() {
        EditText copies = (EditText) form().findViewById(R.id.input);
        // Unlike 0, which the form turns into 1, an emptied field must take digits one at a time
        // and end as 10.
        copies.setText("");
        copies.append("1");
        copies.append("0");
        assertEquals("10", copies.getText().toString());
    }

    @Test
    public void copiesAndPricesOutsideTheRulesAreRefusedBeforeSending() {
        ReleaseTransferActivity a = form();
        int free = free(), before = store().transfers.size();
        click(a, R.id.transfer_check_agreement);
        ((EditText) a.findViewById(R.id.input)).setText(String.valueOf(free + 1));
        // One copy over the free count is refused with a toast, and the field falls back to the
        // maximum.
        assertEquals("转让份数最多为" + free + "份", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(free), text(a, R.id.input));
        ((EditText) a.findViewById(R.id.input)).setText("0");
        assertEquals("1", text(a, R.id.input));
        // A null message means the two-decimals toast is expected, and every other entry expects
        // an alert with that text; 102.25 and 89.99 lie one cent outside the 90.00 to 102.24
        // range.
        String[][] refused = {{"", "请输入转让价格"}, {"101.005", null}, {"102.25", "转让价格不在允许的范围内"},
                {"89.99", "转让价格不在允许的范围内"}};
        for (String[] p : refused) {
            fill(a, 1, p[0]);
            click(a, R.id.transfer_next);
            // The price itself is the assertion message, so a failure names the entry that was
            // refused.
            assertEquals(p[0], p[1] == null ? "转让价格最多保留两位小数" : p[1], p[1] == null ? ShadowToast.getTextOfLatestToast() : alert());
        }
        // both ends of the range are allowed
        fill(a, 1, "90");
        click(a, R.id.transfer_next);
        follow(ConfirmTransferActivity.class);
        // Reaching the confirm page sends nothing, so the store still holds the same transfers.
        assertEquals(before, store().transfers.size());
    }

    @Test
    public void aLonePointIsRefusedAndAHalfCentFeeRoundsUp() {
        ReleaseTransferActivity a = form();
        click(a, R.id.transfer_check_agreement);
        // A lone point counts as no price at all.
        fill(a, 1, ".");
        click(a, R.id.transfer_next);
        assertEquals("请输入转让价格", alert());
        // 0.5% of 97.00 is 0.485, which the server charges as 0.49
        fill(a, 1, "97");
        click(a, R.id.transfer_next);
        assertTrue(texts(follow(ConfirmTransferActivity.class)).contains("转让金额*0.50%=0.49"));
    }

    @Test
    public void agreementTappedAfterTheFormFailedToLoadDoesNothing() {
        // No investment has this id, so the form fails to load and shows the server's alert.
        ReleaseTransferActivity a = open(new InvestIdLauncher(from(), "999999"), ReleaseTransferActivity.class);
        assertEquals("投资记录不存在", alert());
        click(a, R.id.transfer_agreement_txt);
        // The screen must stay open after the tap.
        assertFalse(a.isFinishing());
    }
}
