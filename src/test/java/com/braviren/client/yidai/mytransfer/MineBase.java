package com.braviren.client.yidai.mytransfer;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.ActivityLauncher;

import lending.Store;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Shared steps of the my-investments and my-transfers tests: screens, tab pages, rows and dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class MineBase {
    static final String LOAN = "星河稳盈·企业经营贷1998期";

    @Before
    public void fresh() {
        login("zhangsan", "abc12345");
    }

    static Store store() {
        return server().store();
    }

    /** A screen the account tab would post the launcher from. */
    static Activity from() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Posts a launcher as the app does and builds the activity it starts. */
    static <T extends Activity> T open(ActivityLauncher l, Class<T> c) {
        EventBus.getInstance().post(l);
        return follow(c);
    }

    /** The intent of the next started activity of that class, others skipped. */
    static Intent started(Class<?> c) {
        final Intent[] found = new Intent[1];
        idleUntil(() -> {
            for (Intent i; found[0] == null && (i = nextStarted()) != null; ) {
                if (c.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The list on tab page i of a pager screen. */
    static ListView list(Activity a, int i, int listId) {
        ViewPager p = (ViewPager) a.findViewById(R.id.viewpager);
        return (ListView) ((FragmentPagerAdapter) p.getAdapter()).getItem(i).getView().findViewById(listId);
    }

    /** The list position of the first row showing that text (waits for it). */
    static int row(final ListView l, final String text) {
        final int[] at = {-1};
        try {
            idleUntil(() -> {
                for (int i = l.getHeaderViewsCount(); at[0] < 0 && i < l.getCount() - l.getFooterViewsCount(); i++) {
                    if (texts(l.getAdapter().getView(i, null, l)).contains(text)) at[0] = i;
                }
                return at[0] >= 0;
            });
        } catch (AssertionError e) {
            throw new AssertionError(text + " in no row of " + rows(l));
        }
        return at[0];
    }

    static View rowView(ListView l, int i) {
        return l.getAdapter().getView(i, null, l);
    }

    static int rows(ListView l) {
        return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    static void tapRow(ListView l, int i) {
        l.performItemClick(rowView(l, i), i, 0);
        idleUntil(() -> true);
    }

    static void click(View v) {
        v.performClick();
        idleUntil(() -> true);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A text in the latest dialog's own view. */
    static String dialogText(int id) {
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(id)).getText().toString();
    }

    /** Closes the latest dialog with a button of its own view. */
    static void closeDialog(int id) {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        click(d.findViewById(id));
        assertFalse(d.isShowing());
        ShadowAlertDialog.reset();
    }

    /** Waits for a shown alert and returns its message. */
    static String alert() {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String m = String.valueOf(shadowOf(d).getMessage());
        ShadowAlertDialog.reset();
        d.dismiss();
        return m;
    }
}
