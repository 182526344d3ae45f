/*
 * Drives UpdateDialog's update prompt directly and follows the package download it starts. prompt
 * shows the dialog and checks its title and message. The positive button starts a background
 * download whose progress appears as a notification; once it completes, an install intent for the
 * saved file is started and the notification is removed. Removed storage and a URL the server does
 * not serve are both reported by toast and leave no notification or install behind, while the
 * negative button only dismisses.
 */
package com.braviren.client.yidai.update;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The update prompt and the package download (no caller in the app: run through UpdateDialog). */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    private static AlertDialog prompt(Activity a, String url) {
        new UpdateDialog(a).showUpdatePrompt(url, "新版本修复了已知问题");
        // The latest alert dialog is the one showUpdatePrompt just created, since nothing else
        // shows a dialog between the two calls.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(d).getTitle().toString());
        assertEquals("新版本修复了已知问题", shadowOf(d).getMessage().toString());
        return d;
    }

    private static List<Notification> notifications(Activity a) {
        // The shadow lists only notifications still posted, so an empty list later means the
        // progress notification was cancelled.
        return shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void nowDownloadsWithProgressThenAsksToInstall() throws Exception {
        // Storage must read as mounted; with it removed the download is refused with a toast, as
        // the second test shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog d = prompt(a, server().updateUrl());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click's dismissal and the toast that the download has
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertEquals("开始下载 Examplecorp.apk", ShadowToast.getTextOfLatestToast());

        // The download runs in the background; its result waits for the main looper.
        long end = System.currentTimeMillis() + 15000;
        // Polls against a 15-second deadline until exactly one notification reads 100%;
        // intermediate progress texts don't match, so the loop keeps waiting for the final one.
        while (!(notifications(a).size() == 1 && "Examplecorp.apk 正在下载：100%".equals(
                notifications(a).get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString()))) {
            assertTrue("no progress notification", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        assertEquals(100, notifications(a).get(0).extras.getInt(Notification.EXTRA_PROGRESS));
        File apk = new File(Environment.getExternalStorageDirectory(), "Examplecorp/Examplecorp.apk");

        // A second idle delivers the finished download to the main thread, which starts the
        // install intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // The file on external storage must be the full 64 KiB the update URL serves.
        assertEquals(64 * 1024, apk.length());
        assertTrue(notifications(a).isEmpty());
    }

    @Test
    public void laterClosesThePromptAndFailuresAreToasted() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog d = prompt(a, server().updateUrl());
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        // The negative button shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());

        // With storage removed, the positive button is expected to show the storage toast right
        // after an idle, without starting a download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        prompt(a, server().updateUrl()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SD卡不可用，无法下载新版本", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        prompt(a, server().baseUrl() + "/download/none.apk").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The missing file is only discovered by the background download, so the test idles until
        // the failure toast appears rather than idling once.
        idleUntil(() -> "下载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(notifications(a).isEmpty());
        assertNull(nextStarted());
    }
}
