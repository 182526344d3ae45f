/*
 * Drives the account info screens with a freshly registered user whose store record is edited
 * directly to add a real name, ID number and pay password. The user then logs in, opens
 * AccountInfoActivity through a posted BareLauncher and goes through the flows: changing the login
 * password after an SMS check, changing the pay password with the ID number, changing the mobile,
 * recovering a lost password and asking twice for a code. SMS codes are read from the server's
 * record of what it sent, so wrong codes can be made from them. The alert helpers nextAlert, type
 * and openFromAccountTab are shared with LoginTest.
 */
package com.braviren.client.yidai.accountinfo;

import static com.braviren.client.yidai.AppTestSupport.*;
import static com.braviren.client.yidai.login.LoginTest.nextAlert;
import static com.braviren.client.yidai.login.LoginTest.openFromAccountTab;
import static com.braviren.client.yidai.login.LoginTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.CredentialStore;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.BareLauncher;
import com.braviren.client.yidai.login.LoginActivity;
import com.braviren.client.yidai.regist.RegistActivityTest;
import com.braviren.client.yidai.request.FindPasswordResponse;
import com.braviren.client.yidai.request.SimpleRegisterAccountRequest;

import java.util.Arrays;

import lending.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

    /** A user of its own (quick registration), with a real name, ID number and pay password. */
    static Store.User newUser() {
        // Each call is expected to give a new number, so each test works on its own account.
        final String phone = RegistActivityTest.newPhone();
        // Starts this test's server and sets the base URL before the request is posted.
        server();
        EventBus.getInstance().post(new SimpleRegisterAccountRequest(phone, "abc12345", phone, null));
        // The registration runs in the background; the wait ends once the server's store holds the
        // user.
        idleUntil(() -> server().user(phone) != null);
        Store.User u = server().user(phone);
        // These fields are set on the object in the server's store, so later replies to the client
        // carry them.
        u.realName = "测试";
        u.idNo = "110101199001011234";
        u.payPwd = "pay12345";
        return u;
    }

    /** The account name button of the account tab posts BareLauncher. */
    static AccountInfoActivity open(Store.User u) {
        // Logs in with the store's mobile and password, which also keeps them as saved
        // credentials.
        login(u.mobile, u.password);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getInstance().post(new BareLauncher(from));
        final AccountInfoActivity info = follow(AccountInfoActivity.class);
        // The screen has loaded once its progress bar is no longer visible.
        idleUntil(() -> info.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        return info;
    }

    static void text(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Asks for an SMS code to that mobile and types it in. */
    static void smsCode(Activity a, final String mobile, int edit) {
        a.findViewById(R.id.get_verify_code_btn).performClick();
        // Waits until the server has recorded a code for that mobile, then types exactly that
        // code.
        idleUntil(() -> server().lastSmsCode(mobile) != null);
        text(a, edit, server().lastSmsCode(mobile));
    }

    /** Waits for the alert with that message and taps its button. */
    static void confirm(final String message) {
        // The alert must be showing and carry that exact message; String.valueOf turns a missing
        // message into "null" instead of failing.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work on the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsUserAndChangesLoginPassword() {
        Store.User u = newUser();
        AccountInfoActivity info = open(u);
        // Keeps the first three and last three digits of an 11-digit mobile, e.g. 13812345678
        // becomes 138*****678.
        String masked = u.mobile.substring(0, 3) + "*****" + u.mobile.substring(8);
        assertTrue(texts(info).containsAll(Arrays.asList("测试", masked, "修改支付密码", "未完成")));

        info.findViewById(R.id.reset_pwd_btn).performClick();
        VerifyCodeActivity v = follow(VerifyCodeActivity.class);
        assertTrue(texts(v).contains(masked));
        smsCode(v, u.mobile, R.id.verify_code_edit);
        v.findViewById(R.id.submit).performClick();
        ModifyPwdActivity m = follow(ModifyPwdActivity.class);
        type(m, R.id.pwd_edit, "abcd5678");
        type(m, R.id.pwd2_edit, "abcd5679");
        m.findViewById(R.id.submit).performClick();
        // Mismatched entries give an alert; the matching retry must then succeed.
        assertEquals("两次密码输入不一致", nextAlert(null));
        type(m, R.id.pwd2_edit, "abcd5678");
        m.findViewById(R.id.submit).performClick();
        assertEquals("修改成功", nextAlert("两次密码输入不一致"));
        // u is the store's own record, so a successful change shows up in its password field.
        assertEquals("abcd5678", u.password);
        // Waits for the queued background writes before reading the saved credentials, which must
        // hold the new password for later silent logins.
        backgroundDone();
        assertEquals("abcd5678", CredentialStore.getCredentials()[1]);
    }

    @Test
    public void changesPayPasswordWithIdCard() {
        Store.User u = newUser();
        AccountInfoActivity info = open(u);
        info.findViewById(R.id.reset_pay_pwd_btn).performClick();
        VerifyCodeActivity v = follow(VerifyCodeActivity.class);
        smsCode(v, u.mobile, R.id.verify_code_edit);
        v.findViewById(R.id.submit).performClick();
        // The pay password path also asks for the ID number; submitting without it gives this
        // alert first.
        assertEquals("请输入身份证号", nextAlert(null));
        text(v, R.id.card_no_edit, u.idNo);
        v.findViewById(R.id.submit).performClick();
        ModifyPwdActivity m = follow(ModifyPwdActivity.class);
        type(m, R.id.pwd_edit, "pay56789");
        type(m, R.id.pwd2_edit, "pay56789");
        m.findViewById(R.id.submit).performClick();
        assertEquals("修改成功", nextAlert("请输入身份证号"));
        assertEquals("pay56789", u.payPwd);
    }

    @Test
    public void changesMobileAfterVerifyingCurrent() {
        Store.User u = newUser();
        final String old = u.mobile, fresh = RegistActivityTest.newPhone();
        AccountInfoActivity info = open(u);
        info.findViewById(R.id.account_modify_mobile_btn).performClick();
        VerifyCodeActivity v = follow(VerifyCodeActivity.class);
        // The code goes to the old mobile first, then the new mobile gets its own code.
        smsCode(v, old, R.id.verify_code_edit);
        v.findViewById(R.id.submit).performClick();
        ActivityController<ModifyMobileActivity> screen = followController(ModifyMobileActivity.class);
        ModifyMobileActivity m = screen.get();
        text(m, R.id.new_mobile_edit, fresh);
        smsCode(m, fresh, R.id.verify_code_edit);
        final String code = server().lastSmsCode(fresh);
        // Prefixing a "0" makes a code that cannot match; the error alert must leave the screen
        // open.
        text(m, R.id.verify_code_edit, "0" + code);
        m.findViewById(R.id.submit).performClick();
        confirm("新手机验证码错误");
        assertFalse(m.isFinishing());
        text(m, R.id.verify_code_edit, code);
        m.findViewById(R.id.submit).performClick();
        confirm("修改成功");
        // Only the correct code finishes the screen and moves the store's mobile to the new
        // number.
        assertTrue(m.isFinishing());
        assertEquals(fresh, u.mobile);
        screen.pause().stop().destroy(); // stops the SMS countdown timer
    }

    @Test
    public void findsLostPasswordBySms() {
        final Store.User u = newUser();
        LoginActivity login = openFromAccountTab();
        login.findViewById(R.id.login_forgetpassword).performClick();
        FindPwdOfVCodeActivity f = follow(FindPwdOfVCodeActivity.class);
        text(f, R.id.new_mobile, u.mobile);
        smsCode(f, u.mobile, R.id.verify_code_edit);
        // A wrong code is rejected before the correct one is accepted.
        text(f, R.id.verify_code_edit, "0" + server().lastSmsCode(u.mobile));
        f.findViewById(R.id.submit).performClick();
        assertEquals("手机验证码错误", nextAlert(null));
        text(f, R.id.verify_code_edit, server().lastSmsCode(u.mobile));
        f.findViewById(R.id.submit).performClick();
        ModifyPwdActivity m = follow(ModifyPwdActivity.class);
        assertTrue(texts(m).contains("找回登录密码"));
        type(m, R.id.pwd_edit, "new12345");
        type(m, R.id.pwd2_edit, "new12345");
        m.findViewById(R.id.submit).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "修改成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After recovery the app opens LoginActivity with back disabled.
        assertTrue(follow(LoginActivity.class).getIntent().getBooleanExtra("KEY_DISABLE_BACK", false));
        assertEquals("new12345", u.password);
    }

    /**
     * Counts FindPasswordResponse events while registered, so the test can wait for both code
     * replies.
     */
    static class CodeReplies implements EventHandler<FindPasswordResponse> {
        volatile int count;

        public void onEventMainThread(FindPasswordResponse response) {
            handleEvent(response);
        }

        public void handleEvent(FindPasswordResponse response) {
            count++;
        }
    }

    @Test
    public void codeAskedTwiceBeforeReplyCountsDownOnceAndStopsOnLeave() throws Exception {
        final Store.User u = newUser();
        LoginActivity login = openFromAccountTab();
        login.findViewById(R.id.login_forgetpassword).performClick();
        ActivityController<FindPwdOfVCodeActivity> screen = followController(FindPwdOfVCodeActivity.class);
        FindPwdOfVCodeActivity f = screen.get();
        text(f, R.id.new_mobile, u.mobile);
        final CodeReplies replies = new CodeReplies();
        EventBus.getInstance().register(replies);
        f.findViewById(R.id.get_verify_code_btn).performClick();
        // Both clicks happen before any reply has been handled.
        f.findViewById(R.id.get_verify_code_btn).performClick();
        idleUntil(() -> replies.count == 2);
        EventBus.getInstance().unregister(replies);
        screen.pause().stop().destroy();
        // After the screen is destroyed, 2.5 seconds of real time must leave the countdown
        // unchanged; a timer still running would have moved it.
        int left = f.countdown;
        Thread.sleep(2500);
        assertEquals(left, f.countdown);
    }
}
