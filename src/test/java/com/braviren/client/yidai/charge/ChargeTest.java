/*
 * Drives the charge screen end to end under Robolectric. open() logs in through the account tab,
 * asks the server for the charge data, posts the same launcher the account tab posts and builds
 * the ChargeActivity it starts. Each test fills the amount, pay password and SMS code fields, taps
 * OK, and checks the alerts or the result screen. It also checks the server's user record and flow
 * list, where money is in cents, so 200.55 yuan is 20055. The user's agreement flag decides
 * whether the form is hidden behind the agreement tick box, and the third test restores it in a
 * finally block.
 */
package com.braviren.client.yidai.charge;

import static com.braviren.client.yidai.AppTestSupport.*;
import static com.braviren.client.yidai.charge.MoneySupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.accountflow.FlowListActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.FromInvestIntent;
import com.braviren.client.yidai.request.ChargeQueryRequest;
import com.braviren.client.yidai.request.ChargeQueryResponse;
import com.braviren.client.yidai.ui.input.InputView;

import java.util.Arrays;

import lending.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Charge (top up) from the account tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    /** The account tab's charge button: the card query, then FromInvestIntent(fromInvest=false). */
    static ChargeActivity open() {
        android.app.Activity from = accountTab();
        // The request's argument names the calling page. A failed query stops the test here with
        // the server's message instead of opening the screen.
        ChargeQueryResponse q = ask(new ChargeQueryRequest("AccountPageFragment"), ChargeQueryResponse.class);
        assertTrue(q.getMessage(), q.isSuccess());
        // The third argument false opens the screen as from the account tab, which is why the
        // result screen later hides its go-invest button.
        EventBus.getInstance().post(new FromInvestIntent(from, q.getCharge(), false));
        return follow(ChargeActivity.class);
    }

    /**
     * setText still passes through each field's own handling, and that handling is what trims
     * 200.555 in the first test.
     */
    static void fill(ChargeActivity a, String amount, String payPwd) {
        ((EditText) a.findViewById(R.id.chongzhi_jine)).setText(amount);
        ((InputView) a.findViewById(R.id.paypwd)).setText(payPwd);
    }

    @Test
    public void chargeWithSmsCodeAndAgreementShowsTheNewBalance() {
        Store.User u = server().user("zhangsan");
        // With the flag cleared, the screen shows the agreement tick box before the form. The
        // successful charge sets the flag again, as checked near the end.
        u.chargeProtocol = false;
        long cash = u.cash;
        // This is the flow count before the charge, so the charge's own flow is read back at this
        // index.
        int flows = server().store().flows.size();
        ChargeActivity a = open();
        assertTrue(texts(a).containsAll(Arrays.asList(Store.money(cash), "中国工商银行", "6222 **** **** 3446",
                "单笔充值限额：100.00元 - 50,000.00元", "《代扣服务协议》", "《快捷支付服务协议》")));
        // the form shows once the agreement is ticked
        assertEquals(View.GONE, a.findViewById(R.id.charge_layout).getVisibility());
        // OK stays disabled until the agreement is ticked. Ticking also shows the masked phone
        // that the SMS code is sent to.
        assertFalse(a.findViewById(R.id.ok).isEnabled());
        a.findViewById(R.id.check).performClick();
        assertTrue(a.findViewById(R.id.ok).isEnabled());
        assertTrue(texts(a).contains("138*****000"));

        Button send = (Button) a.findViewById(R.id.send);
        send.performClick();
        // Waits for the resend countdown text, which shows the send request went through, before
        // reading the code the server recorded for that phone.
        idleUntil(() -> send.getText().toString().endsWith("后重发"));
        String code = server().lastSmsCode("13800138000");
        assertNotNull(code);
        fill(a, "200.555", "pay12345");
        // The third decimal is dropped, not rounded: 200.555 becomes 200.55, which is the 20055
        // cents credited below.
        assertEquals("200.55", ((TextView) a.findViewById(R.id.chongzhi_jine)).getText().toString());
        ((EditText) a.findViewById(R.id.yanzhengma)).setText(code);
        a.findViewById(R.id.ok).performClick();

        ChargeResultActivity r = follow(ChargeResultActivity.class);
        // The charge screen finishes itself when it hands over to the result screen.
        assertTrue(a.isFinishing());
        assertEquals(cash + 20055, u.cash);
        assertTrue(texts(r).containsAll(Arrays.asList("恭喜您，充值成功！", Store.money(u.cash))));
        assertEquals(View.GONE, r.findViewById(R.id.chongzhi_result_goto_touzi).getVisibility());
        assertTrue(u.chargeProtocol);
        // This is the first flow added by this charge.
        Store.Flow f = server().store().flows.get(flows);
        assertEquals(1, f.type);
        assertEquals(20055, f.amount);

        // "records" opens the flow list filtered to charges
        r.findViewById(R.id.chongzhi_result_goto_record).performClick();
        FlowListActivity list = follow(FlowListActivity.class);
        // The list fills asynchronously, so the test waits for the charge's row before checking
        // what is filtered out.
        idleUntil(() -> texts(list).contains("+200.55"));
        assertTrue(texts(list).contains("充值"));
        assertFalse(texts(list).contains("提现"));
    }

    @Test
    public void emptyFieldsAndAmountsOutsideTheLimitsAreRefused() {
        // No flag change here: the user is expected to have signed the agreement, so the form is
        // visible and the tick box hidden.
        Store.User u = server().user("zhangsan");
        long cash = u.cash;
        int flows = server().store().flows.size();
        ChargeActivity a = open();
        // agreement already signed: the form shows at once
        assertEquals(View.GONE, a.findViewById(R.id.check_layout).getVisibility());
        // The checks run in order: empty amount first, then a pay password under 6 characters with
        // a valid amount of 100, then the 100.00–50,000.00 range from below and above. Each alert
        // is closed with OK before the next try.
        a.findViewById(R.id.ok).performClick();
        assertEquals("请输入充值金额", alert());
        fill(a, "100", "pay12");
        a.findViewById(R.id.ok).performClick();
        assertEquals("交易密码不能少于6位", alert());
        fill(a, "50", "pay12345");
        a.findViewById(R.id.ok).performClick();
        assertEquals("单笔充值金额应在100.00元-50,000.00元之间", alert());
        fill(a, "50000.01", "pay12345");
        a.findViewById(R.id.ok).performClick();
        assertEquals("单笔充值金额应在100.00元-50,000.00元之间", alert());
        // A refused try leaves OK enabled, keeps the balance and adds no flow.
        assertTrue(a.findViewById(R.id.ok).isEnabled());
        assertEquals(cash, u.cash);
        assertEquals(flows, server().store().flows.size());
    }

    /** Before the agreement is signed, ticking it must not let empty fields through unchecked. */
    @Test
    public void tickedAgreementStillChecksTheFields() {
        Store.User u = server().user("zhangsan");
        u.chargeProtocol = false;
        try {
            ChargeActivity a = open();
            a.findViewById(R.id.check).performClick();
            a.findViewById(R.id.ok).performClick();
            assertEquals("请输入充值金额", alert());
            // With an amount given and the pay password empty, the length check still fires after
            // the tick.
            fill(a, "100", "");
            a.findViewById(R.id.ok).performClick();
            assertEquals("交易密码不能少于6位", alert());
        } finally {
            u.chargeProtocol = true;
        }
    }
}
