package com.braviren.client.yidai.charge;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.request.BaseRequest;
import com.braviren.client.yidai.request.BaseResponse;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Steps the money tests share: the account tab's way in, and the dialogs the screens show. */
public final class MoneySupport {
    private MoneySupport() {
    }

    /**
     * Logs zhangsan in and passes LoginManager.navigateByStep as the account tab does (step 4 goes straight on);
     * returns the screen the tab's launchers are posted from.
     */
    public static Activity accountTab() {
        login("zhangsan", "abc12345");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] on = new boolean[1];
        LoginManager.navigateByStep(from, new LoginManager.LoginCallback() {
            public void onNavigate(ActivityLauncher launcher) {
                on[0] = launcher == null;
            }

            public void onError(String errorMessage) {
            }
        });
        assertTrue(on[0]);
        return from;
    }

    /** Posts a request as the account tab does and waits for its response. */
    public static <T extends BaseResponse> T ask(BaseRequest<?> request, final Class<T> type) {
        final Object[] got = new Object[1];
        EventHandler<BaseResponse> catcher = new EventHandler<BaseResponse>() {
            public void onEventMainThread(BaseResponse r) {
                handleEvent(r);
            }

            public void handleEvent(BaseResponse r) {
                if (type.isInstance(r)) {
                    got[0] = r;
                }
            }
        };
        EventBus.getInstance().register(catcher);
        EventBus.getInstance().post(request);
        try {
            idleUntil(() -> got[0] != null);
        } finally {
            EventBus.getInstance().unregister(catcher);
        }
        return type.cast(got[0]);
    }

    /** The dialog showing now (waits for it). */
    public static AlertDialog dialog() {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The message of the dialog showing now; OK closes it. */
    public static String alert() {
        AlertDialog d = dialog();
        String msg = String.valueOf(shadowOf(d).getMessage());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        return msg;
    }
}
