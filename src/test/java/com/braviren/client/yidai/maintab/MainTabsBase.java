package com.braviren.client.yidai.maintab;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.LockPatternHelper;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.HitLoanLauncher;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Shared steps of the main-tab job tests: the start, tab taps, waits and look-ups. */
@RunWith(RobolectricTestRunner.class)
public abstract class MainTabsBase {
    ActivityController<MainTabActivity> main;
    MainTabActivity a;

    @Before
    public void fresh() {
        server();
        if (AccountSession.isInitialized()) {
            AccountSession.logout();
        }
        AccountSession.stopMonitor();
        // As on a phone, taps do not move the focus (a focused card would scroll the home list).
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void close() {
        if (main != null && !a.isDestroyed()) {
            main.pause().stop().destroy();
        }
    }

    /** The main tabs as the start opens them: HitLoanLauncher(force, clearTop) posted from the start screen. */
    MainTabActivity start() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getInstance().post(new HitLoanLauncher(from, true, true));
        main = Robolectric.buildActivity(MainTabActivity.class, started(MainTabActivity.class.getName())).setup();
        return a = main.get();
    }

    /** Logs zhangsan in and sets a lock pattern, as the login screens leave the session. */
    static void session() {
        login("zhangsan", "abc12345");
        LockPatternHelper.savePattern(RuntimeEnvironment.getApplication(), "01258");
    }

    /** Intent of the next started activity of that class (others skipped). */
    static Intent started(final String cls) {
        final Intent[] found = new Intent[1];
        try {
            idleUntil(() -> {
                Intent i;
                while (found[0] == null && (i = nextStarted()) != null) {
                    found[0] = i.getComponent().getClassName().equals(cls) ? i : null;
                }
                return found[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("not started: " + cls);
        }
        return found[0];
    }

    /** Taps a bottom tab; the tab launcher brings the singleTask activity a new intent. */
    void tap(int radioId) {
        a.findViewById(radioId).performClick();
        main.newIntent(started(MainTabActivity.class.getName()));
        idleUntil(() -> true);
    }

    String title() {
        return ((TextView) ((ViewGroup) a.findViewById(R.id.maintab_navi)).getChildAt(0)).getText().toString();
    }

    <F extends Fragment> F frag(Class<F> c) {
        return find(a.getSupportFragmentManager(), c);
    }

    static <F extends Fragment> F find(FragmentManager fm, Class<F> c) {
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) {
                return c.cast(f);
            }
            F inner = f.isAdded() ? find(f.getChildFragmentManager(), c) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static void waitFor(final View v, final String text) {
        try {
            idleUntil(() -> texts(v).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + texts(v));
        }
    }

    static void waitFor(Callable<Boolean> c) {
        idleUntil(c);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog d) {
        return String.valueOf(shadowOf(d).getMessage());
    }

    static void ok(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
    }

    /** Pulls a list down far enough to refresh, from y on the list (the home banner is left alone). */
    static void pull(View list, int y) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, y + 50 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, y + 500, 0));
    }

    static <T> T last(List<T> l) {
        return l.get(l.size() - 1);
    }
}
