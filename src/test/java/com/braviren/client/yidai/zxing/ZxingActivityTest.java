/*
 * Runs ZxingActivity as the main tab launches it and feeds it codes two ways: pick writes a PNG
 * holding a QR code and returns it as the album result, while frame builds an NV21 preview frame
 * for the camera's preview callback. setUp fixes the device state every scan needs; open
 * optionally logs a user in over HTTP, posts MutedLauncher from a host activity, starts
 * ZxingActivity from the intent that produced and fires the preview surface callbacks so the
 * camera opens. dialog and started poll the main looper for the next dialog or matching started
 * activity, and tearDown shuts the scanner down. Tests cover loan, VIP, invite and plain links,
 * images without a code, pause and resume, and a logged-in user scanning an invite.
 */
package com.braviren.client.yidai.zxing;

import static com.braviren.client.yidai.AppTestSupport.idleUntil;
import static com.braviren.client.yidai.AppTestSupport.nextStarted;
import static com.braviren.client.yidai.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.LockPatternHelper;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.MutedLauncher;
import com.braviren.client.yidai.maintab.MainTabActivity;
import com.braviren.client.yidai.zxing.camera.CameraController;
import cn.velraria.agent.DeviceAgent;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** Scanning a QR code from the album and from the camera, opened as the main tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class ZxingActivityTest {
    /**
     * Links under this scheme and host are routed inside the app; anything else, even a link
     * naming the host only in its path, gets the open-link prompt.
     */
    private static final String HOST = "http://m.lending.example";
    private ActivityController<ZxingActivity> controller;
    private ZxingActivity z;
    /**
     * The dialog last returned by dialog(), so the next call waits for a different one instead of
     * returning it again.
     */
    private AlertDialog seen;

    @Before
    public void setUp() {
        server();
        // Background tasks run inline: the app's database helper is shared and closed after each use.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Logged out: no token, no lock pattern (the new test's database holds none).
        AccountSession.stopMonitor();
        LockPatternHelper.loadPattern();
        // A device always has a top task; the analytics agent reads it on every pause.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), ZxingActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
        // The device can play the beep (Robolectric's media player needs to be told it can).
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Pausing releases the camera, as pauseReleasesTheCameraAndResumeScansAgain shows, so
            // no test leaves a camera open for the next one.
            controller.pause().stop().destroy();
        }
    }

    private Activity open(String user) throws Exception {
        return open(user, Activity.class);
    }

    /** The main tab's title button posts MutedLauncher(1512); the device then creates the preview surface. */
    private <T extends Activity> T open(String user, Class<T> hostClass) throws Exception {
        if (user != null) {
            // The session the login and lock-pattern screens leave: the user's token, a pattern. Kept on this
            // thread only, since the app's database helper is closed after each use and races across threads.
            LoginManager.getInstance().saveToken(token(user));
            // Only the presence of a pattern matters to these tests; none of them draws it.
            LockPatternHelper.savePattern(RuntimeEnvironment.getApplication(), "0,1,2,5");
        }
        T host = Robolectric.buildActivity(hostClass).setup().get();
        EventBus.getInstance().post(new MutedLauncher(host, 1512));
        // The scanner is built from the intent MutedLauncher actually started, so it carries what
        // the main tab sends and its result can be fed back to the host.
        controller = Robolectric.buildActivity(ZxingActivity.class, started("zxing.ZxingActivity")).setup();
        z = controller.get();
        SurfaceView view = z.findViewById(R.id.preview_view);
        // Robolectric never creates the surface on its own, so each registered callback is told it
        // exists; the tests then expect the camera to be previewing.
        for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(view.getHolder());
        }
        idleUntil(() -> ReflectionHelpers.getStaticField(DeviceAgent.class, "lastUrl") != null);
        return host;
    }

    private static String token(String user) throws Exception {
        // Logs in through the server's login endpoint with the password every test user shares and
        // reads the token from cd.token in the JSON reply.
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + "/login/userLogin").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("userName=" + user + "&password=abc12345").getBytes("UTF-8"));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next()).getJSONObject("cd").getString("token");
        }
    }

    private static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Idling after the click lets the dialog's handlers, including any activity they start,
        // run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BitMatrix qr(String text, int size) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
    }

    /** The album button, then the picked image: a PNG the test writes, holding text as a QR code (none for null). */
    private void pick(String text) throws Exception {
        // Encoding at 300 fills the whole 300x300 image, black modules as 0 and the rest white;
        // with null text the image is plain white and holds nothing to decode.
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        BitMatrix m = text == null ? null : qr(text, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                img.setRGB(x, y, m != null && m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", file);
        z.mViewHolder.getAlbumButton().performClick();
        // The album button must ask for an image through ACTION_OPEN_DOCUMENT; the test answers
        // that request with the temp file's URI as RESULT_OK.
        Intent pickIntent = shadowOf(z).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pickIntent.getAction());
        assertEquals("image/*", pickIntent.getType());
        shadowOf(z).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Waits for the next dialog shown. */
    private AlertDialog dialog() {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                // A dialog already returned, or one no longer showing, does not count, so each
                // call waits for a new one.
                return d != null && d != seen && d.isShowing();
            }
        });
        seen = ShadowAlertDialog.getLatestAlertDialog();
        return seen;
    }

    private static String message(AlertDialog d) {
        return shadowOf(d).getMessage().toString();
    }

    private Intent started(final String activityClass) {
        final Intent[] found = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Drains every started intent and keeps the last whose class name ends with the
                // suffix, so unrelated starts such as the host's do not end the wait.
                for (Intent i; (i = nextStarted()) != null; ) {
                    if (i.getComponent() != null && i.getComponent().getClassName().endsWith(activityClass)) {
                        found[0] = i;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    private Camera camera() {
        // The camera is read fresh on each call because pause and resume replace it with a new
        // instance.
        return ReflectionHelpers.getField(CameraController.getInstance(), "camera");
    }

    /** An NV21 preview frame of the camera's preview size with text as a QR code in the middle. */
    private byte[] frame(String text) throws Exception {
        Camera.Size s = camera().getParameters().getPreviewSize();
        // NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes; a
        // 640x480 preview gives 307200 + 153600 = 460800 bytes.
        byte[] yuv = new byte[s.width * s.height * 3 / 2];
        Arrays.fill(yuv, (byte) 0xFF);
        // Luma is filled with 0xFF (white) and chroma with 128, which carries no colour, so a
        // frame without text is plain white.
        Arrays.fill(yuv, s.width * s.height, yuv.length, (byte) 128);
        if (text != null) {
            BitMatrix m = qr(text, 240);
            // The 240x240 code is centred by writing only luma bytes, 0 for each black module; the
            // preview must be at least 240 in each dimension or the offsets go negative.
            int ox = (s.width - 240) / 2, oy = (s.height - 240) / 2;
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    if (m.get(x, y)) {
                        yuv[(oy + y) * s.width + ox + x] = 0;
                    }
                }
            }
        }
        return yuv;
    }

    @Test
    public void loanLinkOpensTheLoan() throws Exception {
        MainTabActivity main = open("zhangsan", MainTabActivity.class);
        // The link carries loanId, codeId and recommendCode plus a fragment; the scanner returns
        // loanId, and the main tab is expected to pass all three on to the loan screen.
        pick(HOST + "/loan/detail?loanId=2003&os=0&codeId=1&recommendCode=ZS8888#top");
        idleUntil(() -> z.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(z).getResultCode());
        Intent back = shadowOf(z).getResultIntent();
        assertEquals("2003", back.getStringExtra("loanId"));
        // The main tab gets the result and opens the loan.
        shadowOf(main).receiveResult(z.getIntent(), Activity.RESULT_OK, back);
        Intent detail = started("LoanDetailOfInvestActivity");
        assertEquals("2003", detail.getStringExtra("IntentKeyOfLoanId"));
        assertEquals("1", detail.getStringExtra("INTENT_KEY_CODE_ID"));
        assertEquals("ZS8888", detail.getStringExtra("INTENT_KEY_RECOMMEND"));
    }

    @Test
    public void vipLoanWithoutTheCodeOffersMyVip() throws Exception {
        // Scanning with wangwu's session, the os=1 loan is expected to be refused with the
        // VIP-not-bound message.
        open("wangwu");
        pick(HOST + "/loan/detail?loanId=2003&os=1");
        AlertDialog d = dialog();
        assertEquals(z.getString(R.string.zxing_error_vip_not_bind), message(d));
        assertEquals("去绑定", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(d, DialogInterface.BUTTON_POSITIVE);
        started("myvip.MyVipActivity");
        assertTrue(z.isFinishing());
    }

    @Test
    public void inviteLinkOpensRegistrationWithTheCode() throws Exception {
        open(null);
        pick(HOST + "/regist?recommended=ZS8888");
        Intent regist = started("regist.RegistActivity");
        assertEquals("ZS8888", regist.getStringExtra("KeyInviteCode"));
        assertTrue(z.isFinishing());
    }

    @Test
    public void vipLinkBindsTheCode() throws Exception {
        open("zhaoliu");
        pick(HOST + "/vip?entCode=ENT2015");
        AlertDialog d = dialog();
        assertEquals("是否绑定专属码：示例企业员工专享？", message(d));
        click(d, DialogInterface.BUTTON_POSITIVE);
        Intent success = started("myvip.BindVipCodeSuccActivity");
        assertEquals("示例企业员工专享", success.getStringExtra("INTENT_KEY_BIND_CONTENT"));
        // The binding is checked in the server's store as well as by the success screen.
        assertTrue(server().user("zhaoliu").entCodes.contains("ENT2015"));
    }

    @Test
    public void otherTextAsksWhetherToOpenItAsALink() throws Exception {
        open(null);
        pick("https://example.org/page");
        AlertDialog d = dialog();
        assertEquals("是否打开链接\nhttps://example.org/page", message(d));
        click(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://example.org/page", started("web.WebActivity").getStringExtra("URLKey"));
    }

    @Test
    public void foreignLinkNamingTheHostStillAsks() throws Exception {
        open(null);
        // The app's host appears only in the path, so the link is not treated as the app's own.
        String link = "https://example.org/m.lending.example/regist?recommended=ZS8888";
        pick(link);
        assertEquals("是否打开链接\n" + link, message(dialog()));
    }

    @Test
    public void imageWithoutCodeShowsErrorThatRetriesOrLeaves() throws Exception {
        open(null);
        pick(null);
        AlertDialog d = dialog();
        // The positive button retries: the dialog closes and the scanner stays open for another
        // pick; the negative button below leaves with RESULT_CANCELED.
        assertEquals(z.getString(R.string.zxing_error_msg), message(d));
        click(d, DialogInterface.BUTTON_POSITIVE);
        assertFalse(d.isShowing());
        assertFalse(z.isFinishing());
        pick(null);
        d = dialog();
        click(d, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(z.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(z).getResultCode());
    }

    @Test
    public void cameraFrameWithCodeIsDecodedAndRouted() throws Exception {
        open(null);
        assertTrue(shadowOf(camera()).isPreviewing());
        // A frame without a code: the scanner asks the camera for the next one.
        shadowOf(camera()).invokePreviewCallback(frame(null));
        // After a frame with no code, previewHandler being set again shows the controller asked
        // the camera for another frame, and no dialog appeared.
        idleUntil(() -> ReflectionHelpers.getField(CameraController.getInstance(), "previewHandler") != null);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(camera()).invokePreviewCallback(frame("https://example.org/cam"));
        assertEquals("是否打开链接\nhttps://example.org/cam", message(dialog()));
        Vibrator v = (Vibrator) z.getSystemService(Context.VIBRATOR_SERVICE);
        // A decoded code makes the device vibrate for 200 ms before the prompt.
        assertEquals(200L, shadowOf(v).getMilliseconds());
    }

    @Test
    public void pauseReleasesTheCameraAndResumeScansAgain() throws Exception {
        open(null);
        Camera first = camera();
        controller.pause();
        assertTrue(shadowOf(first).isReleased());
        // Pausing also clears decodeHandler; after resume a new camera must be previewing, and
        // plain text decoded from a frame is shown as the dialog message itself.
        assertEquals(null, z.decodeHandler);
        controller.resume();
        assertNotSame(first, camera());
        assertTrue(shadowOf(camera()).isPreviewing());
        shadowOf(camera()).invokePreviewCallback(frame("plain text"));
        assertEquals("plain text", message(dialog()));
    }

    @Test
    public void inviteLinkWhileLoggedInIsRefused() throws Exception {
        open("lisi");
        pick(HOST + "/regist?recommended=ZS8888");
        // A logged-in user scanning an invite gets the already-logged-in error, and the scanner
        // stays open.
        assertEquals(z.getString(R.string.zxing_error_alreadylogined), message(dialog()));
        assertFalse(z.isFinishing());
    }
}
