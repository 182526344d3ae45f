/*
 * Checks the session rules the base activities enforce. After five idle minutes the lock pattern
 * screen opens if a pattern is saved. A failed session shows a re-login dialog or a toast. The
 * idle tests advance the main looper's clock instead of waiting, and verifyStarted drains every
 * started intent. The re-login tests change the server's state before opening the inbox and
 * inspect the dialog that follows. Every test logs out afterwards.
 */
package com.braviren.client.yidai.base;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.LockPatternHelper;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.intents.AboutLauncher;
import com.braviren.client.yidai.intents.VoidLauncher;
import com.braviren.client.yidai.lockpattern.LockPatternView;
import com.braviren.client.yidai.lockpattern.VerifyLockPatternActivity;
import com.braviren.client.yidai.login.LoginActivity;
import com.braviren.client.yidai.maintab.tabd.AboutActivity;
import com.braviren.client.yidai.maintab.tabd.InnerMailActivity;

import java.time.Duration;
import java.util.Arrays;

import lending.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The auto-lock after five idle minutes and the forced re-login, both run by the base activities. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /** About opened from a plain screen, with the session timer counting from this start. */
    private static AboutActivity about() {
        AccountSession.cancelUpdate();
        // Built without setup; it only serves as the origin for the launch event.
        Activity from = Robolectric.buildActivity(Activity.class).get();
        EventBus.getInstance().post(new AboutLauncher(from));
        return follow(AboutActivity.class);
    }

    private static void idleMinutes(double minutes) {
        // idleFor advances the main looper's clock and runs what falls due; the seconds are
        // truncated, e.g. 1.1 minutes becomes 66 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds((long) (minutes * 60)));
    }

    /**
     * Drains all started intents, so later nextStarted calls see only newer launches.
     */
    private static boolean verifyStarted() {
        Intent i;
        boolean found = false;
        while ((i = nextStarted()) != null) {
            found |= i.getComponent().getClassName().equals(VerifyLockPatternActivity.class.getName());
        }
        return found;
    }

    @After
    public void logOut() {
        AccountSession.logout();
        // Waits for the logout's background writes so they cannot overlap the next test.
        backgroundDone();
    }

    @Test
    public void fiveIdleMinutesBringUpTheLockAndUnlockingReturns() {
        login("zhangsan", "abc12345");
        // The cells are written by row and column; drawn on the grid below as indexes 0, 1, 2 and
        // 5, where index = row * 3 + column.
        LockPatternHelper.savePattern(RuntimeEnvironment.getApplication(), LockPatternHelper.patternToString(Arrays.asList(
                LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(0, 1), LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2))));
        backgroundDone();
        AboutActivity about = about();
        idleMinutes(4);
        long t = SystemClock.uptimeMillis();
        // A touch at four minutes restarts the idle count, so four more minutes (eight since
        // start) must not lock.
        about.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idleMinutes(4);
        assertFalse(verifyStarted());
        // 4 + 1.1 = 5.1 minutes since the touch passes five, so the lock screen must now be
        // started.
        idleMinutes(1.1);
        VerifyLockPatternActivity verify = follow(VerifyLockPatternActivity.class);
        assertTrue(verify.getIntent().getBooleanExtra("BackPreActivityAfterVerifiedIntentKey", false));

        LockPatternView grid = (LockPatternView) verify.findViewById(R.id.lockpattern_verify_lockpatternview);
        float w = grid.getWidth() / 3f, h = grid.getHeight() / 3f;
        // Five events for four cells: DOWN on 0, MOVE to 1, 2 and 5, then UP on 5; each point is a
        // cell centre, e.g. cell 5 is at (2.5w, 1.5h).
        int[] cells = {0, 1, 2, 5, 5};
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (cells[i] % 3 + 0.5f) * w, (cells[i] / 3 + 0.5f) * h, 0));
        }
        idleUntil(verify::isFinishing);
        // A correct pattern only closes the lock screen: nothing else is launched and About stays
        // open.
        assertNull(nextStarted());
        assertFalse(about.isFinishing());
    }

    @Test
    public void withoutAPatternIdleTimeLocksNothing() {
        server();
        // This test's fresh storage holds no saved pattern, so six idle minutes must start no lock
        // screen.
        LockPatternHelper.loadPattern();
        about();
        idleMinutes(6);
        assertFalse(verifyStarted());
    }

    /** The inbox opened after the session changed on the server; returns the dialog the base activity shows. */
    private static AlertDialog inboxAfter(Runnable change) {
        login("zhangsan", "abc12345");
        change.run();
        Activity from = Robolectric.buildActivity(Activity.class).get();
        EventBus.getInstance().post(new VoidLauncher(from));
        follow(InnerMailActivity.class);
        // Waits for either outcome; the returned dialog is null when only a toast appeared.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getTextOfLatestToast() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void reloginOpensLogin(AlertDialog dialog, String message) {
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertEquals("重新登录", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Accepting the dialog must open LoginActivity with back disabled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(follow(LoginActivity.class).getIntent().getBooleanExtra("KEY_DISABLE_BACK", false));
    }

    @Test
    public void lostLoginShowsTheReloginDialog() {
        Store.User u = server().user("zhangsan");
        try {
            // The session timed out and the password was changed elsewhere: the silent re-login fails.
            reloginOpensLogin(inboxAfter(() -> {
                // Expired tokens plus a changed password make the silent re-login with saved
                // credentials fail; the finally block restores the password.
                server().expireTokens();
                u.password = "changed123";
            }), "您的登录信息已失效，请重新登录");
        } finally {
            u.password = "abc12345";
        }
    }

    @Test
    public void loginElsewhereShowsTheServerMessageAndLogsOut() {
        reloginOpensLogin(inboxAfter(() -> server().loginElsewhere("zhangsan")), "您的账号已在其他设备登录，请重新登录");
        // This case must also clear the local session.
        assertFalse(AccountSession.isInitialized());
    }

    @Test
    public void failedSilentReloginShowsTheServerUnavailableToast() {
        Store.User u = server().user("zhangsan");
        try {
            assertNull(inboxAfter(() -> {
                server().expireTokens();
                // A lock that never ends makes the silent re-login fail with a toast and no
                // dialog; the finally block clears the lock.
                u.lockedUntil = Long.MAX_VALUE;
            }));
            assertEquals("服务器暂时不可用，请稍后再试！", ShadowToast.getTextOfLatestToast());
        } finally {
            u.lockedUntil = 0;
        }
    }
}
