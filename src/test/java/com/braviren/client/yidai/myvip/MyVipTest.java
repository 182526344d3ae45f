/*
 * Checks the VIP code screen: it lists the clubs a user is bound to, binds a new code, and refuses
 * empty or unknown codes. Each test logs in and opens the screen through an event, then waits
 * until its loading ends. Binding changes the user's code list on the server in place, so the bind
 * test removes its code afterwards and the refusal test expects the single starting code.
 */
package com.braviren.client.yidai.myvip;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.NoOpLauncher;
import com.braviren.client.yidai.ui.input.InputView;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyVipTest {

    /** The message of the next alert shown (then dismissed). */
    public static String alert() {
        final String[] msg = new String[1];
        // Polls until the latest dialog is showing and reads its message in the same pass, so a
        // dialog that was already closed is never read.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                msg[0] = d != null && d.isShowing() ? String.valueOf(shadowOf(d).getMessage()) : null;
                return msg[0] != null;
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        return msg[0];
    }

    static MyVipActivity open() {
        login("zhangsan", "abc12345");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getInstance().post(new NoOpLauncher(from));
        final MyVipActivity a = follow(MyVipActivity.class);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Loading must finish before the bound names and the input can be used.
                return !a.mViewHolder.isLoading();
            }
        });
        return a;
    }

    static void bind(MyVipActivity a, String code) {
        ((InputView) a.findViewById(R.id.input_code)).setText(code);
        // Nothing idles here; callers wait through follow or alert.
        a.findViewById(R.id.execute).performClick();
    }

    @Test
    public void boundNamesShowAndACodeBinds() {
        List<String> codes = server().user("zhangsan").entCodes;
        MyVipActivity a = open();
        assertTrue(texts(a).contains("您已绑定：星河VIP俱乐部"));
        try {
            bind(a, "ent2015");
            BindVipCodeSuccActivity ok = follow(BindVipCodeSuccActivity.class);
            assertTrue(texts(ok).contains("恭喜您成功绑定示例企业员工专享"));
            // A successful bind finishes the VIP screen and opens the success screen.
            assertTrue(a.isFinishing());
            // The code is typed in lower case but stored in upper case.
            assertTrue(codes.contains("ENT2015"));
            ok.findViewById(R.id.go_myvip).performClick();
            final MyVipActivity again = follow(MyVipActivity.class);
            idleUntil(new Callable<Boolean>() {
                public Boolean call() {
                    // Polled, because the new screen loads the bound names again before showing
                    // both.
                    return texts(again).contains("您已绑定：星河VIP俱乐部、示例企业员工专享");
                }
            });
        } finally {
            // Restores the single starting code whatever the outcome.
            codes.remove("ENT2015");
        }
    }

    @Test
    public void emptyAndUnknownCodesAreRefused() {
        MyVipActivity a = open();
        bind(a, "");
        assertEquals("请输入VIP码", alert());
        bind(a, "NOPE");
        assertEquals("VIP码不存在", alert());
        // Refused codes keep the screen open and add nothing to the user's codes.
        assertFalse(a.isFinishing());
        assertEquals(1, server().user("zhangsan").entCodes.size());
    }
}
