/*
 * Drives the quick registration screen end to end under Robolectric. It opens the login screen
 * from the account tab, taps the navigation bar's register entry and fills a fresh phone number
 * and a password, then submits twice. A letters-only password is refused with an alert. A
 * letters-and-digits password registers the user on the server, stores a token and step 1 in
 * LoginManager, and starts the lock-pattern screen flagged as coming from registration.
 */
package com.braviren.client.yidai.pinshangneed.simpleregist;

import static com.braviren.client.yidai.AppTestSupport.*;
import static com.braviren.client.yidai.login.LoginTest.nextAlert;
import static com.braviren.client.yidai.login.LoginTest.openFromAccountTab;
import static com.braviren.client.yidai.login.LoginTest.started;
import static com.braviren.client.yidai.login.LoginTest.type;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.lockpattern.SetLockPatternActivity;
import com.braviren.client.yidai.login.LoginActivity;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.regist.RegistActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleRegistActivityTest {

    @Test
    public void quickRegisterFromLogin() {
        LoginActivity login = openFromAccountTab();
        NavigationBar bar = (NavigationBar) login.findViewById(R.id.login_navi);
        clickText(bar, "注册");
        SimpleRegistActivity a = follow(SimpleRegistActivity.class);
        // newPhone builds the number from the clock, so this run does not reuse a number another
        // test registered.
        String phone = RegistActivityTest.newPhone();
        ((EditText) a.findViewById(R.id.regist_phone_edit)).setText(phone);
        type(a, R.id.regist_pwd_edit, "abcdefgh");
        a.findViewById(R.id.submit).performClick();
        assertEquals("密码强度不够，请重新设置", nextAlert(null));

        type(a, R.id.regist_pwd_edit, "abcd1234");
        a.findViewById(R.id.submit).performClick();
        // Reaching the lock-pattern screen with from_regist set is the first success signal. The
        // server record, the stored token and step 1 then confirm that the account was created and
        // the session saved.
        assertTrue(started(SetLockPatternActivity.class).getBooleanExtra("from_regist", false));
        assertEquals("abcd1234", server().user(phone).password);
        assertNotNull(LoginManager.getInstance().loadToken());
        assertEquals(1, LoginManager.getInstance().getStep());
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the given
     * string, so several matches mean several clicks. A matching view is not searched further. A
     * view that is neither a matching TextView nor a ViewGroup is ignored.
     */
    static void clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickText(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }
}
