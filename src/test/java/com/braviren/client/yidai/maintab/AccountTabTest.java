/*
 * Tests for the account tab of the main screen. Each opens the tab as a seeded user, waits for the
 * user's data to show, then taps buttons and checks which activity starts. It also checks the
 * dialog shown when the user lacks a bank card or a pay password.
 */
package com.braviren.client.yidai.maintab;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.LockPatternHelper;
import com.braviren.client.yidai.maintab.account.AccountFragment;

import lending.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AccountTabTest extends MainTabsBase {
    /**
     * Activity names are matched by full class name, so each short name in `opens` is appended to
     * this package prefix.
     */
    static final String P = "com.braviren.client.yidai.";

    View page() {
        return frag(AccountFragment.class).getView();
    }

    void openAs(String user) {
        login(user, "abc12345");
        // A saved pattern is in place before the main screen starts.
        LockPatternHelper.savePattern(RuntimeEnvironment.getApplication(), "01258");
        start();
        tap(R.id.maintab_tab_myaccount);
        // The page counts as loaded once the user's name appears in it.
        waitFor(page(), user);
    }

    void opens(int button, String activity) {
        page().findViewById(button).performClick();
        assertNotNull(started(P + activity));
    }

    @Test
    public void theAccountShowsTheUserAndEachShortcutOpensItsScreen() {
        openAs("zhangsan");
        Store.User u = server().user("zhangsan");
        waitFor(page(), Store.money(u.cash));
        assertEquals("我的账户", title());
        // Raising the server-side cash and pausing then resuming the screen checks that the page
        // reloads the balance. The amount is subtracted again so later steps see the seeded value.
        u.cash += 12345;
        main.pause().resume();
        waitFor(page(), Store.money(u.cash));
        u.cash -= 12345;

        opens(R.id.my_vip, "myvip.MyVipActivity");
        opens(R.id.my_invite, "myinvite.MyInviteActivity");
        opens(R.id.account_myinvest, "myinvest.MyInvestActivity");
        opens(R.id.account_flow_btn, "accountflow.FlowListActivity");
        opens(R.id.jiaxiyaojiang, "lottery.LotteryListActivity");
        opens(R.id.account_name_btn, "accountinfo.AccountInfoActivity");
        // Two different buttons lead to the same account-info screen.
        opens(R.id.modify_account_btn, "accountinfo.AccountInfoActivity");
        opens(R.id.tixian_btn, "tixian.AccountTiXianActivity");
        opens(R.id.chongzhi_btn, "charge.ChargeActivity");
    }

    @Test
    public void withdrawFirstAsksToBindACard() {
        // wangwu is expected to have no bound bank card, so withdrawal first offers to bind one.
        openAs("wangwu");
        page().findViewById(R.id.tixian_btn).performClick();
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("您还没有绑定银行卡，请先绑定银行卡", message(dialog()));
        ok(dialog());
        assertNotNull(started(P + "regist.RegBindCardByQuickPayActivity"));
    }

    @Test
    public void rechargeFirstAsksForAPayPassword() {
        // zhouba is expected to have no pay password, so recharge first offers to set one.
        openAs("zhouba");
        page().findViewById(R.id.chongzhi_btn).performClick();
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("您还没有设置支付密码，请先设置支付密码", message(dialog()));
        ok(dialog());
        assertNotNull(started(P + "regist.RegPayPwdActivity"));
    }
}
