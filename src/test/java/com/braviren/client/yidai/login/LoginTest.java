/*
 * Robolectric tests for the login screen, reached the way a user reaches it: from the account tab
 * of the main screen with no session. Static helpers type into InputViews and wait on alerts and
 * started activities. They are public so other test classes can reuse them. The tests cover: a
 * wrong password with the remaining-attempts count, a successful login that leads on to setting a
 * lock pattern, login over a database stamped with a newer schema version, and the captcha that
 * appears after repeated failures.
 */
package com.braviren.client.yidai.login;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.database.DatabaseHelper;
import com.braviren.client.yidai.database.KeyValueTable;
import com.braviren.client.yidai.database.RecommendCodeTable;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.HitLoanLauncher;
import com.braviren.client.yidai.lockpattern.SetLockPatternActivity;
import com.braviren.client.yidai.maintab.MainTabActivity;
import com.braviren.client.yidai.ui.input.InputView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The account tab without a session opens login, as a user reaches it from the start. */
    public static LoginActivity openFromAccountTab() {
        server();
        // Logging out first makes the account tab lead to login rather than to the account page.
        AccountSession.logout();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The posted launcher makes the blank activity start the main screen, which follow then
        // picks up.
        EventBus.getInstance().post(new HitLoanLauncher(from, true, true));
        MainTabActivity main = follow(MainTabActivity.class);
        main.findViewById(R.id.maintab_tab_myaccount).performClick();
        return follow(LoginActivity.class);
    }

    public static void type(Activity a, int id, String text) {
        ((InputView) a.findViewById(id)).setText(text);
    }

    /** Waits for an alert whose message is not the one shown before, and returns its message. */
    public static String nextAlert(final CharSequence before) {
        // A one-element array lets the anonymous Callable hand its result back out, since it can
        // only capture final locals.
        final String[] msg = new String[1];
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                // A dismissed or missing dialog counts as no message.
                CharSequence m = d == null || !d.isShowing() ? null : shadowOf(d).getMessage();
                msg[0] = m == null ? null : m.toString();
                // The latest dialog may still be the one from the previous step, so only a message
                // different from `before` ends the wait.
                return msg[0] != null && !msg[0].equals(before);
            }
        });
        // Dismissing here leaves no showing alert for the next wait to mistake for a new one.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        return msg[0];
    }

    @Test
    public void logInFromAccountTab() {
        LoginActivity a = openFromAccountTab();
        type(a, R.id.login_username, "lisi");
        type(a, R.id.login_password, "abc");
        // With a three-character password the test expects the button to stay disabled.
        assertFalse(a.findViewById(R.id.login_button).isEnabled());

        type(a, R.id.login_password, "wrong-pwd");
        a.findViewById(R.id.login_button).performClick();
        String alert = nextAlert(null);
        // The count comes from the server's recorded failures, so after one failure the message
        // reads 5 - 1 = 4 attempts.
        assertEquals("用户名或密码错误，您还可以尝试" + (5 - server().user("lisi").loginFails) + "次", alert);
        // Retyping the name shows no captcha the server never asked for.
        type(a, R.id.login_username, "");
        type(a, R.id.login_username, "lisi");

        type(a, R.id.login_password, "abc12345");
        a.findViewById(R.id.login_button).performClick();
        assertNotNull(nextSetPattern());
        assertNotNull(LoginManager.getInstance().loadToken());
        // After login the manager reports step 4 and the user's mobile number from the server.
        assertEquals(4, LoginManager.getInstance().getStep());
        assertEquals("13800138001", LoginManager.getInstance().getMobile());
    }

    @Test
    public void logInOverTheDatabaseOfANewerBuild() {
        server();
        // The database is created ahead of the app, with the app's own table SQL, and then stamped
        // one version above what DatabaseHelper expects.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(DatabaseHelper.DATABASE_NAME, 0, null);
        db.execSQL(KeyValueTable.CREATE_TABLE_SQL);
        db.execSQL(RecommendCodeTable.CREATE_TABLE_SQL);
        db.setVersion(DatabaseHelper.DATABASE_VERSION + 1);
        db.close();
        // Login must still succeed and store a token, even though the helper finds a schema newer
        // than its own.
        login("zhangsan", "abc12345");
        assertNotNull(LoginManager.getInstance().loadToken());
    }

    /** The intent of the next started activity of that class, others skipped. */
    public static Intent started(final Class<?> target) {
        final Intent[] found = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                Intent i;
                // Each call drains the queue of started intents until a match is found. Intents of
                // other classes are consumed and lost to later calls.
                while (found[0] == null && (i = nextStarted()) != null) {
                    if (target.getName().equals(i.getComponent().getClassName())) {
                        found[0] = i;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    private static Intent nextSetPattern() {
        return started(SetLockPatternActivity.class);
    }

    @Test
    public void captchaAfterRepeatedFailures() {
        LoginActivity a = openFromAccountTab();
        View box = a.findViewById(R.id.login_vcode_container);
        type(a, R.id.login_username, "wangwu");
        type(a, R.id.login_password, "wrong-pwd");
        String before = null;
        // Each failed attempt yields an alert whose remaining-attempts count differs from the one
        // before, so passing the previous message lets every click wait for its own alert.
        // Clicking continues until the captcha box shows.
        while (box.getVisibility() != View.VISIBLE) {
            a.findViewById(R.id.login_button).performClick();
            before = nextAlert(before);
        }
        final ImageView image = (ImageView) a.findViewById(R.id.login_vcode_img);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Both the server-side code and the loaded image must exist before the captcha can
                // be typed.
                return server().captchaCode("wangwu") != null && image.getDrawable() != null;
            }
        });
        type(a, R.id.login_password, "abc12345");
        a.findViewById(R.id.login_button).performClick();
        // A correct password alone is refused once the captcha is required.
        assertEquals("验证码不能为空", nextAlert(before));

        type(a, R.id.login_vcode_edit, server().captchaCode("wangwu"));
        a.findViewById(R.id.login_button).performClick();
        assertNotNull(nextSetPattern());
        // A successful login resets the server's failure count for the user to zero.
        assertEquals(0, server().user("wangwu").loginFails);
    }
}
