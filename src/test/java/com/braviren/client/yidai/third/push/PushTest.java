/*
 * Feeds push payloads straight into IgexinPushMessageReceiver under Robolectric and checks the
 * notifications it posts and the intents behind them. push empties the notification manager first,
 * so each call sees only what that one payload produced. target builds on push and pulls the
 * intent saved in the first notification's PendingIntent, or returns null when nothing was shown.
 * The tests map each position value to the screen and extras it should open, including how a saved
 * lock pattern changes where position 5 leads.
 */
package com.braviren.client.yidai.third.push;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.LockPatternHelper;
import com.braviren.client.yidai.web.WebActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Getui push messages become notifications that open the screen their position names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Delivers a payload as the Getui broadcast does and returns the notifications shown since the last call. */
    private static List<Notification> push(String payload) {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without this cancel, notifications from earlier push calls in the same test would still
        // be listed and get(0) could pick the wrong one.
        nm.cancelAll();
        // The receiver is called directly rather than through a sent broadcast; the int extra
        // 10001 and the payload as raw bytes are what it is handed.
        new IgexinPushMessageReceiver().onReceive(app, new Intent("com.igexin.sdk.action").putExtra("action", 10001)
                .putExtra("payload", payload.getBytes()));
        return shadowOf(nm).getAllNotifications();
    }

    private static Intent target(String payload) {
        List<Notification> shown = push(payload);
        // The saved intent is read from the PendingIntent's shadow without sending it, so no
        // activity is started just to inspect where a tap would go.
        return shown.isEmpty() ? null : shadowOf(shown.get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void tappingAWebPushOpensItsPage() throws Exception {
        String url = server().baseUrl() + "/page/activity";
        List<Notification> shown = push("{\"description\":\"新春加息活动开始了\",\"custom_content\":{},\"position\":\"4\",\"redirectUrl\":\"" + url + "\"}");
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("易贷", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("新春加息活动开始了", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // Sending the content intent starts the activity, and follow then returns that WebActivity
        // so its WebView's last loaded URL can be compared with redirectUrl.
        n.contentIntent.send();
        WebActivity web = follow(WebActivity.class);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview_forum)).getLastLoadedUrl());
    }

    @Test
    public void positionsNameTheirScreens() {
        // No pattern is loaded yet, so the first position-5 payload below is expected to go to
        // LoginActivity.
        LockPatternHelper.loadPattern();
        // Position 2 is expected to carry KEY_INDEX 1, and position 3 to pass loanId through as
        // IntentKeyOfLoanId.
        assertEquals(1, target("{\"description\":\"a\",\"custom_content\":{},\"position\":\"2\"}").getIntExtra("KEY_INDEX", -1));
        assertEquals("2001", target("{\"description\":\"a\",\"custom_content\":{},\"position\":\"3\",\"loanId\":\"2001\"}")
                .getStringExtra("IntentKeyOfLoanId"));
        assertTrue(target("{\"description\":\"a\",\"custom_content\":{},\"position\":\"5\"}").getComponent().getClassName().endsWith("LoginActivity"));
        // Once a pattern is saved, the same position-5 payload is expected to give KEY_INDEX 2
        // instead of the login screen.
        LockPatternHelper.savePattern(RuntimeEnvironment.getApplication(), "pattern");
        assertEquals(2, target("{\"description\":\"a\",\"custom_content\":{},\"position\":\"5\"}").getIntExtra("KEY_INDEX", -1));
        // A payload that is not JSON at all still produces a notification, expected to open
        // KEY_INDEX 0.
        assertEquals(0, target("服务器维护通知").getIntExtra("KEY_INDEX", -1));
        // An unrecognised position falls back to StartupActivity.
        assertTrue(target("{\"description\":\"a\",\"custom_content\":{},\"position\":\"x\"}").getComponent().getClassName().endsWith("StartupActivity"));
        // An empty description, and position 4 without a redirectUrl, are both expected to post
        // nothing, so target returns null.
        assertNull(target("{\"description\":\"\",\"custom_content\":{},\"position\":\"1\"}"));
        assertNull(target("{\"description\":\"a\",\"custom_content\":{},\"position\":\"4\"}"));
        AccountSession.logout();
        backgroundDone();
    }
}
