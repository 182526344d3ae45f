/*
 * Tests the shake-to-win screen with the lottery tests' simulated accelerometer. A shake spends a
 * chance on the server and shows the result, and with no chances left the server's message appears
 * in an alert. The chance count is set on the server before login, so each test decides which path
 * its shake takes. After a result the screen closes and the main tabs follow; after the alert,
 * retrying keeps the screen and it listens for shakes again.
 */
package com.braviren.client.yidai.pinshangneed.ernie;

import static com.braviren.client.yidai.AppTestSupport.*;
import static com.braviren.client.yidai.lottery.LotteryTest.accelerometer;
import static com.braviren.client.yidai.lottery.LotteryTest.shake;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.maintab.MainTabActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import lending.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Shake for money. Nothing in the app posts ErnieOpenEvent, so the screen is opened through that event. */
@RunWith(RobolectricTestRunner.class)
public class ErnieShakeTest {

    static ErnieShakeActivity open(int chances) {
        // Set before logging in and opening, so the shake meets this count.
        server().user("zhangsan").ernieChances = chances;
        login("zhangsan", "abc12345");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getInstance().post(new ErnieOpenEvent(from));
        return follow(ErnieShakeActivity.class);
    }

    @Test
    public void shakeShowsTheAmountWonThenGoesBack() {
        SensorManager sm = accelerometer();
        final ErnieShakeActivity e = open(1);
        Store.User u = server().user("zhangsan");
        long cash = u.cash;
        shake(sm);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return e.findViewById(R.id.result).getVisibility() == View.VISIBLE;
            }
        });
        // Winnings are the change in the user's cash across the shake; a change of zero or less
        // selects the no-win texts.
        long won = u.cash - cash;
        assertEquals(0, u.ernieChances);
        assertTrue(texts(e).containsAll(java.util.Arrays.asList(won > 0
                ? new String[] {"恭喜您！", "摇中" + Store.yuan(won) + "元现金"}
                : new String[] {"再接再厉！", "很遗憾，这次没有摇中"})));
        // One second of main looper time passes before the screen is expected to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(e.isFinishing());
        // The main tab screen is the activity started next.
        follow(MainTabActivity.class);
    }

    @Test
    public void noChanceShowsTheServerMessageAndRetryStays() {
        SensorManager sm = accelerometer();
        ErnieShakeActivity e = open(0);
        shake(sm);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d.isShowing();
            }
        });
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的摇奖机会已用完", shadowOf(d).getMessage().toString());
        // While the alert shows, no sensor listener is registered, so further shakes go unheard.
        assertTrue(shadowOf(sm).getListeners().isEmpty());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(e.isFinishing());
        // After the retry and two seconds, exactly one listener is back and the screen is still
        // open.
        assertEquals(1, shadowOf(sm).getListeners().size());
    }
}
