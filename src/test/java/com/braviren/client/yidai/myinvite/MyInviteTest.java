/*
 * Checks the invite screen against the test server's data: the invite code and totals, the share
 * content, the invite and rebate logs and the invite QR picture. The screen is opened through a
 * launcher event, each sub-screen is followed from its button, and the QR picture is decoded back
 * to the registration link.
 */
package com.braviren.client.yidai.myinvite;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.InertLauncher;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyInviteTest {

    /**
     * Waits until the text appears among the activity's view texts.
     */
    static void waitText(final Activity a, final String text) {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return texts(a).contains(text);
            }
        });
    }

    @Test
    public void inviteDataLogsQrAndShare() throws Exception {
        // The registration link with the user's invite code, which both the share and the QR code
        // must carry.
        String url = server().baseUrl() + "/mobile/regist?recommended=ZS8888";
        login("zhangsan", "abc12345");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Posting this launcher from any activity opens the invite screen, which follow then picks
        // up.
        EventBus.getInstance().post(new InertLauncher(from));
        MyInviteActivity a = follow(MyInviteActivity.class);
        waitText(a, "ZS8888");
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("15.00", "40.00", "2")));

        a.findViewById(R.id.invite).performClick();
        assertEquals("注册送好礼，邀请好友一起投资", OnekeyShare.lastShown.title);
        assertEquals(url, OnekeyShare.lastShown.url);
        assertEquals(url, OnekeyShare.lastShown.titleUrl);
        assertTrue(OnekeyShare.lastShown.text.endsWith("一起赚收益！" + url));
        // The share carries a saved image file that must not be empty.
        assertTrue(new java.io.File(OnekeyShare.lastShown.imagePath).length() > 0);

        a.findViewById(R.id.invite_log_btn).performClick();
        InviteLogActivity log = follow(InviteLogActivity.class);
        // The invite log shows invited users' names masked after three letters.
        waitText(log, "lis***");
        assertTrue(texts(log).contains("zha***"));

        a.findViewById(R.id.invite_rebate_log).performClick();
        RebateLogActivity rebates = follow(RebateLogActivity.class);
        waitText(rebates, "好友lisi投资个人消费贷2005期");
        // Rebates are listed with their amount and with both pending and paid marks.
        assertTrue(texts(rebates).containsAll(java.util.Arrays.asList("25.00", "(待返)", "(已返)")));

        a.findViewById(R.id.my_code_btn).performClick();
        MyInviteQRActivity qr = follow(MyInviteQRActivity.class);
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrimage)).getDrawable()).getBitmap();
        // One int per pixel, width times height, filled row by row with the bitmap width as the
        // stride.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // The pixels become a binary bitmap that the QR reader can decode.
        BinaryBitmap bin = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        // The image is the generated code itself, so it is read as a pure barcode.
        assertEquals(url, new QRCodeReader().decode(bin,
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
    }
}
