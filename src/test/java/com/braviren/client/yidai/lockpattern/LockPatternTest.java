/*
 * Robolectric tests that drive the lock-pattern screens with synthetic finger strokes. The `draw`
 * helper turns cell indices into touch events at the centre of each cell of a 3×3 grid. The first
 * test sets a pattern after login: it is rejected as too short, then as a mismatch, then accepted.
 * The same pattern then unlocks the app on the next start. The second test saves a pattern
 * directly and draws a different one five times, which should clear the session and return the
 * user to login.
 */
package com.braviren.client.yidai.lockpattern;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.LockPatternHelper;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.guide.GuidePreferences;
import com.braviren.client.yidai.intents.BackAfterVerifyLauncher;
import com.braviren.client.yidai.intents.LockPatternLauncher;
import com.braviren.client.yidai.login.LoginActivity;
import com.braviren.client.yidai.maintab.MainTabActivity;
import com.braviren.client.yidai.startup.StartupActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockPatternTest {

    /** A finger drawn through the cells (index row*3+column) and lifted. */
    static void draw(Activity a, int viewId, int... cells) {
        LockPatternView v = (LockPatternView) a.findViewById(viewId);
        // Each cell spans a third of the view in each direction, so touches can land at cell
        // centres whatever size the layout gives the view.
        float w = v.getWidth() / 3f, h = v.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        // The loop runs one step past the last cell, so every stroke ends with an ACTION_UP. For
        // cells 0,1,2 that gives DOWN at 0, MOVE at 1, MOVE at 2, then UP at 2.
        for (int i = 0; i <= cells.length; i++) {
            // Math.min keeps the extra UP step on the last cell instead of indexing past the
            // array.
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Column is c % 3 and row is c / 3. Cell 5, for example, lands at x = 2.5w, y = 1.5h.
            // Every event carries the same timestamp t.
            MotionEvent e = MotionEvent.obtain(t, t, action, (c % 3 + 0.5f) * w, (c / 3 + 0.5f) * h, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        // The condition is true at once, so this waits for nothing beyond what idleUntil does
        // before its first check.
        idleUntil(() -> true);
    }

    @Test
    public void setAfterLoginThenUnlockAtNextStart() {
        login("zhouba", "abc12345");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getInstance().post(new LockPatternLauncher(from, 0));
        SetLockPatternActivity set = follow(SetLockPatternActivity.class);
        int grid = R.id.lockpattern_set_lockpatternview;
        // Three cells is below the minimum of four the screen asks for.
        draw(set, grid, 0, 1, 2);
        assertTrue(texts(set).contains("至少连接4个点，请重新绘制"));
        // The first acceptable stroke is kept, and the screen then asks for a confirming second
        // stroke.
        draw(set, grid, 0, 1, 2, 5);
        assertTrue(texts(set).contains("请再次绘制解锁图案"));
        draw(set, grid, 0, 1, 2, 4);
        assertTrue(texts(set).contains("与上次绘制不一致，请重新绘制"));
        // Restarting discards the first stroke, so the next two draws form a fresh set-and-confirm
        // pair.
        set.findViewById(R.id.lock_set_restart).performClick();
        draw(set, grid, 0, 1, 2, 5);
        draw(set, grid, 0, 1, 2, 5);
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        // The result intent carries 10 under KeyResultOfSetLockPattern, and 0 is only the fallback
        // for a missing extra.
        assertEquals(10, shadowOf(set).getResultIntent().getIntExtra("KeyResultOfSetLockPattern", 0));

        // With the guide marked as shown, starting the app is expected to lead to pattern
        // verification.
        GuidePreferences.setGuideShown(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(StartupActivity.class).setup();
        VerifyLockPatternActivity verify = follow(VerifyLockPatternActivity.class);
        draw(verify, R.id.lockpattern_verify_lockpatternview, 0, 1, 2, 4);
        // One wrong try leaves four, so five tries are allowed in all.
        assertTrue(texts(verify).contains("图案错误，还可以再输入4次"));
        draw(verify, R.id.lockpattern_verify_lockpatternview, 0, 1, 2, 5);
        assertNotNull(follow(MainTabActivity.class));
    }

    @Test
    public void fiveWrongPatternsLeadBackToLogin() {
        login("zhouba", "abc12345");
        LockPatternHelper.savePattern(RuntimeEnvironment.getApplication(),
                LockPatternHelper.patternToString(Arrays.asList(LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(1, 1),
                        LockPatternView.Cell.of(2, 2), LockPatternView.Cell.of(2, 1))));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getInstance().post(new BackAfterVerifyLauncher(from));
        VerifyLockPatternActivity verify = follow(VerifyLockPatternActivity.class);
        for (int i = 0; i < 5; i++) {
            // The test expects the cells 0,1,2,5 to be treated as wrong against the saved pattern
            // on each of the five tries.
            draw(verify, R.id.lockpattern_verify_lockpatternview, 0, 1, 2, 5);
        }
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("手势密码错误次数过多，请重新登录", shadowOf(alert).getMessage().toString());
        // The session is already gone while the dialog is still showing, before any button is
        // pressed.
        assertFalse(AccountSession.isInitialized());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Login opens with back disabled, so the user cannot return to the locked screen.
        assertTrue(follow(LoginActivity.class).getIntent().getBooleanExtra("KEY_DISABLE_BACK", false));
    }
}
