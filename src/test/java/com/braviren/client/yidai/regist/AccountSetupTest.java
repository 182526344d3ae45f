/*
 * Runs the bank-card binding, small-amount check and pay-password steps of account setup against a
 * LendingServer started for each test, whose address reaches the app through the yidai.baseUrl
 * system property. Each test logs a seeded user in and opens the account tab. It taps charge,
 * withdraw or the account-info button, answers the step question dialog, and follows the started
 * intent into the next screen, filling fields and picking dialog rows as a user would. Every
 * activity built through keep goes into a list, so teardown can destroy them newest first. The
 * server's user records are then checked for the step and card data each flow should leave.
 */
package com.braviren.client.yidai.regist;

import static com.braviren.client.yidai.AppTestSupport.idleUntil;
import static com.braviren.client.yidai.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braviren.client.yidai.AppTestSupport;
import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.TabLauncher;
import com.braviren.client.yidai.maintab.MainTabActivity;

import java.util.ArrayList;
import java.util.List;

import lending.LendingServer;
import lending.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Account setup: each test has a fresh stand-in, so seeded users start at their seeded step. */
@RunWith(RobolectricTestRunner.class)
public class AccountSetupTest {
    /**
     * Server for the current test; its user records are read directly to check what each flow
     * saved.
     */
    private LendingServer srv;
    /**
     * Controllers of the activities built through keep, destroyed in reverse order in down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Value of yidai.baseUrl before this test, put back in down.
     */
    private String oldUrl;

    @Before
    public void up() {
        AppTestSupport.server();
        oldUrl = System.getProperty("yidai.baseUrl");
        srv = LendingServer.start();
        // Points the app's base URL at this test's server, so the screens built below send their
        // requests to it.
        System.setProperty("yidai.baseUrl", srv.baseUrl());
    }

    @After
    public void down() {
        // Destroyed screens leave the bus, so they cannot answer the next test's events.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                // A screen that throws in one of its lifecycle steps is skipped, so the remaining
                // screens still close and the server still stops.
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        // Stopped after the screens are destroyed, then the earlier base URL is restored for the
        // next test.
        srv.stop();
        System.setProperty("yidai.baseUrl", oldUrl);
    }

    /** Logs in and opens the account tab. */
    private Activity accountTab(String user) {
        // Every test here logs its seeded user in with this same password before the tab is built.
        AppTestSupport.login(user, "abc12345");
        // TAB_THIRD under TabLauncher.KEY_INDEX selects the account tab; setup() runs create,
        // start and resume, so its buttons can be tapped at once.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)
                .putExtra(TabLauncher.KEY_INDEX, TabLauncher.TAB_THIRD);
        return keep(Robolectric.buildActivity(MainTabActivity.class, i).setup());
    }

    /**
     * Records the controller for teardown and returns the built activity. The copy re-created in
     * quickPayBindFromAccountTab does not come through here and is destroyed by hand.
     */
    private <T extends Activity> T keep(ActivityController<T> c) {
        opened.add(c);
        return c.get();
    }

    /** Waits for the app to start the target screen and builds it from that intent. */
    private <T extends Activity> T follow(Class<T> target) {
        // Single-slot array so the lambda can store the intent it finds.
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent n;
            // Drains every started intent on each pass and keeps the last one aimed at the target.
            // Intents for other screens are discarded, and a later matching intent replaces an
            // earlier one.
            while ((n = AppTestSupport.nextStarted()) != null) {
                if (n.getComponent().getClassName().equals(target.getName())) found[0] = n;
            }
            return found[0] != null;
        });
        // The target is built from the app's own intent, so the extras the app put there reach the
        // screen.
        return keep(Robolectric.buildActivity(target, found[0]).setup());
    }

    /** Taps charge (or withdraw) on the account tab, checks the step's question, confirms it, and follows. */
    private <T extends Activity> T route(Activity tab, int button, int question, Class<T> target) {
        // The click opens a dialog asking about the user's current setup step; the expected string
        // resource names that question.
        tab.findViewById(button).performClick();
        assertEquals(tab.getString(question), alert());
        // Confirming is what makes the tab start the target screen that follow then waits for.
        okAlert();
        return follow(target);
    }

    private static String alert() {
        // Waits until the newest dialog exists and is showing, because replies arrive
        // asynchronously and the dialog may appear only after several idle passes.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // String.valueOf turns a null message into the text null, so a dialog without a message
        // fails the comparison instead of throwing.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static void okAlert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Clearing the latest-dialog record makes the next alert() wait for a new dialog rather
        // than match this one again. The final null check in setPayPasswordThenChargeGoesStraight
        // depends on this.
        ShadowAlertDialog.reset();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    /** Picks the row showing text in a list of the dialog, as the user taps it. */
    private static void pick(Dialog d, int listId, String text) {
        // Waits until the dialog is showing and its list is visible with at least one row, as list
        // contents can arrive after a server reply.
        idleUntil(() -> {
            ListView lv = d.isShowing() ? (ListView) d.findViewById(listId) : null;
            return lv != null && lv.getVisibility() == View.VISIBLE && lv.getAdapter() != null && lv.getAdapter().getCount() > 0;
        });
        ListView lv = (ListView) d.findViewById(listId);
        ListAdapter ad = lv.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            // Builds each row view from the adapter and reads its name_text, so matching is by the
            // displayed name. Every row layout must contain that id.
            TextView name = (TextView) ad.getView(i, null, lv).findViewById(R.id.name_text);
            if (text.equals(name.getText().toString())) {
                // performItemClick with a null view fires the list's item listener for row i, the
                // same path a tap takes.
                lv.performItemClick(null, i, i);
                idleUntil(() -> true);
                return;
            }
        }
        // A name that is not listed fails with that name in the message.
        throw new AssertionError(text + " not listed");
    }

    private static void dialogTap(Dialog d, int id) {
        d.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    /**
     * Names are picked in order, so a grouping row such as the other-banks entry can be followed
     * by a bank inside it before submit is tapped.
     */
    private static void bank(Activity a, Dialog d, String... names) {
        tap(a, R.id.bankcode_edit);
        for (String n : names) pick(d, R.id.listView, n);
        dialogTap(d, R.id.submit);
    }

    /**
     * Picks province, then city, in the same dialog, with no submit tap afterwards; the quick-pay
     * test then reads the joined province and city from area_edit.
     */
    private static void area(Activity a, Dialog d, String province, String city) {
        tap(a, R.id.area_edit);
        pick(d, R.id.listViewProvince, province);
        pick(d, R.id.listViewCity, city);
    }

    /**
     * The branch list comes from a search on the typed word, so the word must be typed before the
     * search button is tapped.
     */
    private static void branch(Activity a, Dialog d, String word, String name) {
        type(a, R.id.subbank_edit, word);
        tap(a, R.id.search_bank_btn);
        pick(d, R.id.listView, name);
        dialogTap(d, R.id.submit);
    }

    @Test
    public void quickPayBindFromAccountTab() {
        // A seeded user at the binding step; charge asks the binding question and leads to the
        // quick-pay form.
        Activity tab = accountTab("wangwu");
        RegBindCardByQuickPayActivity a = route(tab, R.id.chongzhi_btn, R.string.account_alert_bangka,
                RegBindCardByQuickPayActivity.class);
        // Re-created with saved state, as after a rotation, the screen is built again and takes taps.
        ActivityController<RegBindCardByQuickPayActivity> again =
                Robolectric.buildActivity(RegBindCardByQuickPayActivity.class, a.getIntent()).setup(new Bundle());
        // A second copy built from the same intent with an empty saved-state bundle must validate
        // on its own. It is destroyed by hand because it was not kept.
        tap(again.get(), R.id.submit);
        assertEquals("真实姓名 不能为空", alert());
        okAlert();
        again.pause().stop().destroy();
        // Fetched before submitting; the final assertions read this same object, so the server is
        // expected to update it in place.
        Store.User u = srv.user("wangwu");
        // With every field empty, the first refusal is for the real name.
        tap(a, R.id.submit);
        assertEquals("真实姓名 不能为空", alert());
        okAlert();
        type(a, R.id.realname_edit, "王五");
        type(a, R.id.idno_edit, "11010119900101123X");
        BindCardViewHolder h = a.mViewHolder;
        bank(a, h.bankDialog, "中国工商银行");
        type(a, R.id.cardno_edit, "6222021234567890129");
        area(a, h.areaDialog, "广东省", "广州市");
        assertEquals("广东省广州市", ((TextView) a.findViewById(R.id.area_edit)).getText().toString());
        branch(a, h.subBankDialog, "天河", "中国工商银行广州天河支行");
        type(a, R.id.phone_edit, "13700137000");
        // This card number differs only in its last digit from the accepted one below and fails
        // validation, so no SMS is sent.
        tap(a, R.id.get_verify_code_btn);
        assertEquals("请输入正确的银行卡号", alert());
        okAlert();
        assertNull(srv.lastSmsCode("13700137000"));
        type(a, R.id.cardno_edit, "6222021234567890128");
        tap(a, R.id.get_verify_code_btn);
        // The SMS code is sent asynchronously, so the test waits until the server has recorded it.
        idleUntil(() -> srv.lastSmsCode("13700137000") != null);
        type(a, R.id.vcode_edit, srv.lastSmsCode("13700137000"));
        tap(a, R.id.submit);
        RegSuccessActivity done = follow(RegSuccessActivity.class);
        assertTrue(texts(done).contains("恭喜您，绑定银行卡成功!"));
        // Quick-pay binding moves straight to step 3 with a bound card, unlike withholding, which
        // stays at step 2 with a pending card until the small amount is verified.
        assertEquals(3, u.step);
        assertEquals(3, LoginManager.getInstance().getStep());
        // The bank, province and city values follow from the rows picked above, and the branch id
        // from the branch chosen in the search.
        assertEquals("102", u.card.bankCode);
        assertEquals("440000", u.card.provinceCode);
        assertEquals("广州市", u.card.city);
        assertEquals("102440001", u.card.branchId);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The user asks for the code, reads it from the text the stand-in sent, and types it in. */
    private void code(Activity a, String mobile) {
        // Remembering the previous code makes the wait below end only when a new code arrives; an
        // older code would satisfy it at once.
        String before = srv.lastSmsCode(mobile);
        tap(a, R.id.get_verify_code_btn);
        idleUntil(() -> srv.lastSmsCode(mobile) != null && !srv.lastSmsCode(mobile).equals(before));
        type(a, R.id.vcode_edit, srv.lastSmsCode(mobile));
    }

    @Test
    public void withholdingBindFromAccountTab() {
        Activity tab = accountTab("zhaoliu");
        RegBindCardByDaikouActivity a = route(tab, R.id.tixian_btn, R.string.account_alert_bangka,
                RegBindCardByDaikouActivity.class);
        // Waits for the verification row to show before typing, so nothing is filled while the
        // screen is still loading.
        idleUntil(() -> a.findViewById(R.id.phone_vcode_container).getVisibility() == View.VISIBLE);
        // The mobile is shown masked: first three digits, five asterisks, last three.
        assertEquals("139*****001", text(a, R.id.mobile_txt));
        type(a, R.id.realname_edit, "赵六");
        type(a, R.id.idno_edit, "110101199001011234");
        RegBindCardViewHolder h = a.mViewHolder;
        bank(a, h.bankDialog, "其他", "交通银行");
        type(a, R.id.cardno_edit, "6217009988776655442");
        area(a, h.areaPicker, "浙江省", "杭州市");
        // Submitted once without a code to check that the code is required.
        tap(a, R.id.submit);
        assertEquals("请输入验证码", alert());
        okAlert();
        code(a, "13900139001");
        tap(a, R.id.submit);
        RegVAmountActivity v = follow(RegVAmountActivity.class);
        idleUntil(() -> text(v, R.id.title_txt).contains("交通银行"));
        Store.User u = srv.user("zhaoliu");
        // Withholding stops at step 2 and stores the card under pending, not card, along with the
        // real name.
        assertEquals(2, u.step);
        assertEquals("301", u.pending.bankCode);
        assertEquals("330000", u.pending.provinceCode);
        assertEquals("杭州市", u.pending.city);
        assertEquals("赵六", u.realName);
    }

    /** A refused ID number on a new withholding binding leaves no spinner behind. */
    @Test
    public void withholdingBadIdNoHidesTheProgress() {
        Activity tab = accountTab("zhaoliu");
        RegBindCardByDaikouActivity a = route(tab, R.id.tixian_btn, R.string.account_alert_bangka,
                RegBindCardByDaikouActivity.class);
        idleUntil(() -> a.findViewById(R.id.phone_vcode_container).getVisibility() == View.VISIBLE);
        type(a, R.id.realname_edit, "赵六");
        // A truncated ID number, which the submit refuses after every other field has been filled.
        type(a, R.id.idno_edit, "1101011990");
        RegBindCardViewHolder h = a.mViewHolder;
        bank(a, h.bankDialog, "中国农业银行");
        type(a, R.id.cardno_edit, "6217009988776655442");
        area(a, h.areaPicker, "浙江省", "杭州市");
        code(a, "13900139001");
        tap(a, R.id.submit);
        assertEquals("身份证号输入不正确", alert());
        okAlert();
        // After the refusal, the progress bar must be hidden again.
        assertEquals(View.GONE, h.getProgressBar().getVisibility());
    }

    @Test
    public void withholdingResumeSubmittedCard() {
        Activity tab = accountTab("sunqi");
        RegVAmountActivity v = route(tab, R.id.chongzhi_btn, R.string.account_alert_yanzheng, RegVAmountActivity.class);
        // Going back from the amount screen opens the withholding form, which must refill from the
        // card already submitted.
        tap(v, R.id.back);
        RegBindCardByDaikouActivity a = follow(RegBindCardByDaikouActivity.class);
        idleUntil(() -> text(a, R.id.bankcode_edit).equals("中国农业银行"));
        // The card number is shown in groups of four digits.
        assertEquals("6228 4800 1122 3344 554", text(a, R.id.cardno_edit));
        assertEquals("广东省广州市", text(a, R.id.area_edit));
        assertEquals("孙七", text(a, R.id.realname_edit));
        code(a, "13900139002");
        tap(a, R.id.submit);
        follow(RegVAmountActivity.class);
        Store.User u = srv.user("sunqi");
        assertEquals(2, u.step);
        // Resubmitting keeps step 2 and a pending card, now carrying a city code as well.
        assertEquals("440100", u.pending.cityCode);
        assertEquals("广州市", u.pending.city);
    }

    @Test
    public void withholdingChangeBoundCard() {
        Activity tab = accountTab("lisi");
        tap(tab, R.id.modify_account_btn);
        Activity info = follow(com.braviren.client.yidai.accountinfo.AccountInfoActivity.class);
        // Waits until the bound card's last digits are shown, so the info screen has loaded before
        // its buttons are tapped.
        idleUntil(() -> text(info, R.id.account_bank_card_text).endsWith("4551"));
        tap(info, R.id.realNameBtn); // already verified: stays on this screen
        tap(info, R.id.bankCardBtn);
        RegBindCardByDaikouActivity a = follow(RegBindCardByDaikouActivity.class);
        assertTrue(texts(a).contains("修改绑定银行卡"));
        assertEquals("李四", text(a, R.id.realname_edit));
        // When the card is changed, the verified real name is shown but cannot be edited.
        assertTrue(!a.findViewById(R.id.realname_edit).isEnabled());
        RegBindCardViewHolder h = a.mViewHolder;
        bank(a, h.bankDialog, "中国建设银行");
        type(a, R.id.cardno_edit, "6217009988776655442");
        area(a, h.areaPicker, "浙江省", "杭州市");
        tap(a, R.id.submit);
        // Changing a card needs a branch, which the new withholding bindings above did not pick.
        assertEquals("请选择所属支行", alert());
        okAlert();
        branch(a, h.subBankDialog, "西湖", "中国建设银行杭州西湖支行");
        code(a, "13800138001");
        tap(a, R.id.submit);
        RegVAmountActivity v = follow(RegVAmountActivity.class);
        assertTrue(text(v, R.id.title_txt).contains("中国建设银行"));
        // The expected amount is read from the server record and typed in as the user would.
        type(v, R.id.amount_edit, srv.user("lisi").changeAmount);
        tap(v, R.id.submit);
        RegSuccessActivity done = follow(RegSuccessActivity.class);
        assertTrue(texts(done).contains("恭喜您，修改绑定银行卡成功!"));
        assertEquals("6217009988776655442", srv.user("lisi").card.cardNo);
        assertEquals("105330001", srv.user("lisi").card.branchId);
    }

    @Test
    public void verifySmallAmount() {
        Activity tab = accountTab("sunqi");
        RegVAmountActivity v = route(tab, R.id.chongzhi_btn, R.string.account_alert_yanzheng, RegVAmountActivity.class);
        idleUntil(() -> text(v, R.id.title_txt).contains("中国农业银行 6228 **** **** 4554"));
        Store.User u = srv.user("sunqi");
        // A lone dot is not a number and gets the format message from resources.
        type(v, R.id.amount_edit, ".");
        tap(v, R.id.submit);
        assertEquals(v.getString(R.string.reg_bindbank_amount_msg_1), alert());
        okAlert();
        type(v, R.id.amount_edit, "1.00");
        tap(v, R.id.submit);
        // A wrong amount is refused and the step stays at 2.
        assertEquals("验证金额不正确，请查看银行卡收款记录", alert());
        okAlert();
        assertEquals(2, u.step);
        // The correct amount from the server record moves the user to step 3 and makes the pending
        // card the bound card.
        type(v, R.id.amount_edit, u.smallAmount);
        tap(v, R.id.submit);
        RegSuccessActivity done = follow(RegSuccessActivity.class);
        assertEquals(3, u.step);
        assertEquals("6228480011223344554", u.card.cardNo);
        // The success screen's button leads on to setting the pay password.
        tap(done, R.id.submit);
        follow(RegPayPwdActivity.class);
    }

    @Test
    public void setPayPasswordThenChargeGoesStraight() {
        Activity tab = accountTab("zhouba");
        RegPayPwdActivity p = route(tab, R.id.chongzhi_btn, R.string.account_alert_paypwd, RegPayPwdActivity.class);
        idleUntil(() -> p.findViewById(R.id.phone_vcode_container).getVisibility() == View.VISIBLE);
        ((com.braviren.client.yidai.ui.input.InputView) p.findViewById(R.id.regist_paypwd_edit)).setText("pay54321x");
        ((com.braviren.client.yidai.ui.input.InputView) p.findViewById(R.id.regist_paypwd_edit2)).setText("pay54321y");
        // The two entries differ only in their last character, so the mismatch alert comes first.
        tap(p, R.id.submit);
        assertEquals("两次密码输入不一致", alert());
        okAlert();
        ((com.braviren.client.yidai.ui.input.InputView) p.findViewById(R.id.regist_paypwd_edit2)).setText("pay54321x");
        code(p, "13900139003");
        tap(p, R.id.submit);
        RegSuccessActivity done = follow(RegSuccessActivity.class);
        assertTrue(texts(done).contains("恭喜您，所有的注册信息全部完成!"));
        Store.User u = srv.user("zhouba");
        // Step 4 is reached once the pay password is set.
        assertEquals(4, u.step);
        assertEquals("pay54321x", u.payPwd);
        // Listens for launcher events to see what charge and withdraw do once setup is complete.
        Launched seen = new Launched();
        EventBus.getInstance().register(seen);
        // Clicked directly rather than through tap; the idleUntil below waits until both launchers
        // have been seen.
        tab.findViewById(R.id.chongzhi_btn).performClick();
        tab.findViewById(R.id.tixian_btn).performClick();
        idleUntil(() -> seen.names.contains("FromInvestIntent") && seen.names.contains("MapExtrasLauncher"));
        EventBus.getInstance().unregister(seen);
        // okAlert reset the dialog record earlier, so null here means no question dialog appeared
        // for either button.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Records the screens the app asks for: the charge screen's and the withdraw screen's launchers. */
    public static class Launched implements EventHandler<ActivityLauncher> {
        /**
         * Simple class names of the launchers posted on the bus, in order of arrival.
         */
        final List<String> names = new ArrayList<>();

        /**
         * Either entry point records the launcher, whichever one the bus calls.
         */
        public void onEvent(ActivityLauncher l) {
            handleEvent(l);
        }

        @Override
        public void handleEvent(ActivityLauncher l) {
            names.add(l.getClass().getSimpleName());
        }
    }
}
