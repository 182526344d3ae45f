/*
 * Exercises the withdrawal screen as the account tab opens it. open fetches the cash data through
 * the request layer, posts a MapExtrasLauncher carrying that map on the event bus, and follows the
 * AccountTiXianActivity it starts; submit fills the amount and pay password and presses submit.
 * Each test compares the screen, the alert text and the server store's user cash and flow list
 * before and after, covering a successful withdrawal, the records tab, each refusal, and a map
 * without an amount.
 */
package com.braviren.client.yidai.tixian;

import static com.braviren.client.yidai.AppTestSupport.*;
import static com.braviren.client.yidai.charge.MoneySupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.MapExtrasLauncher;
import com.braviren.client.yidai.request.CashDataRequest;
import com.braviren.client.yidai.request.CashDataResponse;

import java.util.Arrays;

import lending.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Withdraw from the account tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /** The account tab's withdraw button: the cash data, then MapExtrasLauncher with its map. */
    static AccountTiXianActivity open() {
        Activity from = accountTab();
        // The success check comes first so a failing request reports the server's message here
        // instead of failing later on a missing map.
        CashDataResponse d = ask(new CashDataRequest(), CashDataResponse.class);
        assertTrue(d.getMessage(), d.isSuccess());
        // The activity takes its bank, card and balance fields from this map, so tests can change
        // the map before posting it, as the last test does.
        EventBus.getInstance().post(new MapExtrasLauncher(from, d.getCashData()));
        return follow(AccountTiXianActivity.class);
    }

    static void submit(AccountTiXianActivity a, String amount, String payPwd) {
        a.amountEdit.setText(amount);
        a.payPwdInput.setText(payPwd);
        a.submitBtn.performClick();
    }

    @Test
    public void withdrawShowsTheNewBalance() {
        Store.User u = server().user("zhangsan");
        // The balance is captured before submitting; amounts are held in cents, so withdrawing
        // 100.5 must leave cash - 10050.
        long cash = u.cash;
        // Because the flow count is taken before the withdrawal, flows.get(flows) afterwards is
        // exactly the record this withdrawal appended.
        int flows = server().store().flows.size();
        AccountTiXianActivity a = open();
        assertTrue(texts(a).containsAll(Arrays.asList("中国工商银行", "6222 **** **** 3446", Store.money(cash) + "元")));
        submit(a, "100.5", "pay12345");
        assertEquals("提现申请已提交，预计1-2个工作日到账", alert());
        assertEquals(cash - 10050, u.cash);
        assertTrue(texts(a).contains("￥" + Store.money(u.cash) + "元"));
        assertEquals("", a.amountEdit.getText().toString());
        Store.Flow f = server().store().flows.get(flows);
        assertEquals(2, f.type);
        assertEquals(-10050, f.amount);
        // On success the screen both clears the amount field and closes itself with RESULT_OK.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void theRecordsTabListsAWithdrawal() {
        submit(open(), "100.5", "pay12345");
        assertEquals("提现申请已提交，预计1-2个工作日到账", alert());
        // The last flow is the one just added; its time must match the first row of the records
        // list.
        Store.Flow f = server().store().flows.get(server().store().flows.size() - 1);
        AccountTiXianActivity a = open();
        a.findViewById(R.id.tixian_record_btn).performClick();
        ListView list = (ListView) a.findViewById(R.id.tixian_record_listview);
        // The list fills asynchronously, so the test idles until two rows have been laid out
        // before reading the first.
        idleUntil(() -> list.getChildCount() == 2);
        // The row shows the flow's time, the signed amount (-10050 cents shown as -100.50) and the
        // kind.
        assertEquals(Arrays.asList(Store.time(f.time), "-100.50", "提现"), texts(list.getChildAt(0)));
    }

    @Test
    public void wrongAmountsAndPasswordsAreRefused() {
        Store.User u = server().user("zhangsan");
        long cash = u.cash;
        AccountTiXianActivity a = open();
        // The refusals run in order: zero, one cent above the balance, empty password, wrong
        // password; none of them may move cash.
        submit(a, "0", "pay12345");
        assertEquals("请输入正确的提现金额", alert());
        submit(a, Store.yuan(cash + 1), "pay12345");
        assertEquals("提现金额不能大于可用余额", alert());
        submit(a, "10", "");
        assertEquals("请输入交易密码", alert());
        submit(a, "10", "wrong-pay");
        // A wrong password is counted against the user, and the button stays enabled so they can
        // try again.
        assertEquals("支付密码错误，您还可以尝试4次", alert());
        assertTrue(a.submitBtn.isEnabled());
        assertEquals(cash, u.cash);
        // the records tab swaps the form for the list
        a.findViewById(R.id.tixian_record_btn).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.tixian_box).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tixian_record_listview).getVisibility());
        // Submitting while the records list is showing still works, and a correct password brings
        // the user's payErrors back to 0.
        submit(a, "10", "pay12345");
        assertEquals("提现申请已提交，预计1-2个工作日到账", alert());
        assertEquals(0, u.payErrors);
    }

    @Test
    public void withoutABalanceEveryAmountIsTooMuch() {
        Activity from = accountTab();
        CashDataResponse d = ask(new CashDataRequest(), CashDataResponse.class);
        // Dropping the amount key makes the screen show a balance of 0.00, so any positive amount
        // is refused as exceeding it.
        d.getCashData().remove("amount");
        EventBus.getInstance().post(new MapExtrasLauncher(from, d.getCashData()));
        AccountTiXianActivity a = follow(AccountTiXianActivity.class);
        assertEquals("0.00元", a.amountText.getText().toString());
        submit(a, "10", "pay12345");
        assertEquals("提现金额不能大于可用余额", alert());
    }
}
