package com.braviren.client.yidai.loans;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.LockPatternHelper;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.LoanInvestButtonIntent;
import com.braviren.client.yidai.loandetailofinvest.LoanDetailOfInvestActivity;
import com.braviren.client.yidai.ui.input.InputView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Shared steps of the loan job tests: launchers posted as the lists post them, waits, taps and dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class LoansBase {

    @Before
    public void fresh() {
        server();
    }

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();

    /** Closes the screens a test opened, as leaving them does: their listeners leave the bus. */
    @After
    public void close() {
        for (ActivityController<? extends Activity> c : opened) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        opened.clear();
        // the app's database writes queued on leaving (analytics, session) finish here, not in the next test
        backgroundDone();
    }

    /** Builds the activity of that class the app started last, from its intent. */
    <T extends Activity> T follow(Class<T> target) {
        ActivityController<T> c = Robolectric.buildActivity(target, started(target)).setup();
        opened.add(c);
        return c.get();
    }

    /** The controller of a screen the test opened, to hand it a new intent or bring it back to the front. */
    ActivityController<? extends Activity> controller(Activity a) {
        for (ActivityController<? extends Activity> c : opened) {
            if (c.get() == a) {
                return c;
            }
        }
        return null;
    }

    /** A logged-in user at step 4 with a lock pattern, as the login screens leave the session. */
    static void session(String user) {
        login(user, "abc12345");
        LockPatternHelper.savePattern(RuntimeEnvironment.getApplication(), "01258");
    }

    interface Launch {
        ActivityLauncher from(Activity screen);
    }

    /** Posts a launcher from a screen, as the loan lists do, and builds the activity it starts. */
    <T extends Activity> T open(Launch f, Class<T> c) {
        EventBus.getInstance().post(f.from(Robolectric.buildActivity(Activity.class).setup().get()));
        return follow(c);
    }

    /** The intent of the next started activity of that class, others skipped. */
    static Intent started(Class<?> target) {
        final Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent i;
            while (found[0] == null && (i = nextStarted()) != null) {
                if (target.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A loan's detail, opened by the LoanInvestButtonIntent a loan list posts. */
    LoanDetailOfInvestActivity detail(String loanId, String title) {
        LoanDetailOfInvestActivity d = open(from -> new LoanInvestButtonIntent(from, loanId), LoanDetailOfInvestActivity.class);
        waitFor(d, title);
        return d;
    }

    static void waitFor(final Activity a, final String text) {
        try {
            idleUntil(() -> texts(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + texts(a));
        }
    }

    /** Taps the visible view that shows exactly this text (a nav button, a tab, a row). */
    static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError(text + " not in " + texts(a));
        }
        v.performClick();
        idleUntil(() -> true);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static void type(Activity a, int id, String text) {
        ((InputView) a.findViewById(id)).setText(text);
    }

    /** The texts of each row of a list (headers and footers left out). */
    static List<List<String>> rows(ListView list) {
        List<List<String>> out = new ArrayList<List<String>>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            out.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** Waits for a shown alert whose message differs from before, and returns it. */
    static AlertDialog alert(final String before) {
        idleUntil(() -> {
            AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && !String.valueOf(shadowOf(d).getMessage()).equals(before);
        });
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog d) {
        return String.valueOf(shadowOf(d).getMessage());
    }

    static String dismiss(AlertDialog d) {
        String m = message(d);
        d.dismiss();
        return m;
    }

    static void ok(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitShown(final Activity a, final int id) {
        idleUntil(() -> a.findViewById(id).getVisibility() == View.VISIBLE);
    }

    static int tabOf(int i) {
        return new int[] {R.id.tab_1, R.id.tab_2, R.id.tab_3}[i];
    }
}
