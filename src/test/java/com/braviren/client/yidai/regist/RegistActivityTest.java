/*
 * Exercises the full registration screen and its SMS countdown. The first test opens the screen by
 * posting an InviteCodeLauncher. It is refused once for a user name starting with a digit and once
 * for a wrong SMS code, then registers with the code the server recorded. It then checks the
 * lock-pattern screen, the server user, the token, the step and the masked mobile. The second test
 * taps send twice, counts both replies on the bus and shortens the countdown. It then checks that
 * the button keeps its resend label after the timer has run out. newPhone is shared with other
 * tests that need a fresh number.
 */
package com.braviren.client.yidai.regist;

import static com.braviren.client.yidai.AppTestSupport.*;
import static com.braviren.client.yidai.login.LoginTest.nextAlert;
import static com.braviren.client.yidai.login.LoginTest.started;
import static com.braviren.client.yidai.login.LoginTest.type;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.InviteCodeLauncher;
import com.braviren.client.yidai.lockpattern.SetLockPatternActivity;
import com.braviren.client.yidai.request.SendVCodeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    /** A mobile number no other test uses. */
    public static String newPhone() {
        // Always 11 digits. For example, a nanoTime ending in 12345678 gives 12345678 + 100000000
        // = 112345678; substring(1) drops the 1, giving 13712345678. A small remainder such as 42
        // gives 100000042, kept as 00000042.
        return "137" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
    }

    @Test
    public void registerWithSmsCodeThenSetPattern() {
        server();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Posting the launcher is how the app opens registration; followController then picks up
        // the intent it started.
        EventBus.getInstance().post(new InviteCodeLauncher(from)); // step 0 of LoginManager.navigateByStep
        ActivityController<RegistActivity> screen = followController(RegistActivity.class);
        final RegistActivity a = screen.get();
        // The user name is r plus the eight digits after 137, so it is as fresh as the phone
        // number.
        final String phone = newPhone(), name = "r" + phone.substring(3);
        ((EditText) a.findViewById(R.id.name_edit)).setText("9" + name);
        type(a, R.id.regist_pwd_edit, "abc12345");
        type(a, R.id.regist_pwd2_edit, "abc12345");
        ((EditText) a.findViewById(R.id.regist_phone_edit)).setText(phone);
        ((EditText) a.findViewById(R.id.vcode_edit)).setText("000000");
        a.findViewById(R.id.submit).performClick();
        assertEquals("用户名不能以数字开头", nextAlert(null));

        ((EditText) a.findViewById(R.id.name_edit)).setText(name);
        a.findViewById(R.id.get_verify_code_btn).performClick();
        // Waits for both the server's recorded code and the countdown text on the button, so the
        // send has finished on the screen too.
        idleUntil(() -> server().lastSmsCode(phone) != null
                && ((Button) a.findViewById(R.id.get_verify_code_btn)).getText().toString().endsWith("秒后重发"));
        String sms = server().lastSmsCode(phone);
        ((EditText) a.findViewById(R.id.vcode_edit)).setText(sms.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.submit).performClick();
        assertEquals("手机验证码错误", nextAlert("用户名不能以数字开头"));
        // A refused code must not create the user.
        assertNull(server().user(name));

        ((EditText) a.findViewById(R.id.vcode_edit)).setText(sms);
        a.findViewById(R.id.submit).performClick();
        Intent next = started(SetLockPatternActivity.class);
        assertTrue(next.getBooleanExtra("from_regist", false));
        assertEquals(phone, server().user(name).mobile);
        assertNotNull(LoginManager.getInstance().loadToken());
        assertEquals(1, LoginManager.getInstance().getStep());
        // The stored mobile is masked as the first three digits, five asterisks and the last
        // three.
        assertEquals(phone.substring(0, 3) + "*****" + phone.substring(8), LoginManager.getInstance().getMobile());
        screen.pause().stop().destroy(); // stops the SMS countdown timer
    }

    /** Two taps on send before the first reply: once the countdown ends, no leftover timer restarts it. */
    @Test
    public void doubleSendCodeEndsTheCountdownOnce() throws Exception {
        server();
        final int[] replies = {0};
        // Only onEventMainThread counts replies; handleEvent does nothing.
        EventHandler<SendVCodeResponse> count = new EventHandler<SendVCodeResponse>() {
            public void onEventMainThread(SendVCodeResponse r) { replies[0]++; }
            @Override public void handleEvent(SendVCodeResponse r) { }
        };
        EventBus.getInstance().register(count);
        ActivityController<RegistActivity> screen = Robolectric.buildActivity(RegistActivity.class).setup();
        RegistActivity a = screen.get();
        Button send = (Button) a.findViewById(R.id.get_verify_code_btn);
        ((EditText) a.findViewById(R.id.regist_phone_edit)).setText(newPhone());
        // Two taps before any reply, so two send requests are in flight at once.
        send.performClick();
        send.performClick();
        // Both replies are in before the countdown is shortened.
        idleUntil(() -> replies[0] == 2);
        EventBus.getInstance().unregister(count);
        // Shortens the countdown to two seconds so the test waits only briefly for it to end.
        a.countdownSeconds = 2;
        idleUntil(() -> send.getText().toString().equals("重发验证码"));
        // Sleeping past another countdown length, then idling, gives a timer left by the second
        // send the chance to run; the label must still read the resend text.
        Thread.sleep(2500);
        idleUntil(() -> true);
        assertEquals("重发验证码", send.getText().toString());
        screen.pause().stop().destroy();
    }
}
