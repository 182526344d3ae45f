/*
 * Starts the splash screen under Robolectric and checks which screen it opens next. On first start
 * it opens the guide after at least three seconds. Once the guide has been shown it opens the main
 * tab and finishes. When a lock pattern is stored it opens the pattern check. The helper next
 * idles until the splash has started an activity, and each test compares that intent's class name.
 * The first test also checks the welcome image resource and the guide's request code.
 */
package com.braviren.client.yidai.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.braviren.client.yidai.AppTestSupport;
import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.LockPatternHelper;
import com.braviren.client.yidai.guide.GuidePreferences;
import com.braviren.client.yidai.lockpattern.LockPatternView;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    /** Starts the launcher and waits for the screen it goes on to after the splash. */
    private static ShadowActivity.IntentForResult next(final StartupActivity splash) {
        // Holder for the result, since the callable cannot assign a local variable.
        final ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        AppTestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Each call takes the next entry from the shadow's started-activity queue, so the
                // first activity started is the one returned.
                found[0] = shadowOf(splash).getNextStartedActivityForResult();
                return found[0] != null;
            }
        });
        return found[0];
    }

    @Test
    public void firstStartShowsTheSplashForThreeSecondsThenTheGuide() {
        AppTestSupport.server();
        long start = System.currentTimeMillis();
        StartupActivity splash = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ImageView image = (ImageView) splash.findViewById(R.id.welcome_image);
        assertEquals(R.drawable.pic_welcome_default, shadowOf(image.getDrawable()).getCreatedFromResId());

        ShadowActivity.IntentForResult guide = next(splash);
        // The guide must not start until at least three seconds after the splash was built.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals("com.braviren.client.yidai.guide.GuideActivity", guide.intent.getComponent().getClassName());
        assertEquals(1003, guide.requestCode);
    }

    @Test
    public void startAfterTheGuideOpensTheHomeTab() {
        AppTestSupport.server();
        // Marking the guide as shown skips it, so the splash goes to the main tab and finishes
        // itself.
        GuidePreferences.setGuideShown(RuntimeEnvironment.getApplication());
        StartupActivity splash = Robolectric.buildActivity(StartupActivity.class).setup().get();
        assertEquals("com.braviren.client.yidai.maintab.MainTabActivity", next(splash).intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startWithAStoredPatternAsksForIt() {
        AppTestSupport.server();
        GuidePreferences.setGuideShown(RuntimeEnvironment.getApplication());
        // Stores a four-cell pattern in the helper's string form, so a pattern exists when the
        // splash starts.
        LockPatternHelper.savePattern(RuntimeEnvironment.getApplication(), LockPatternHelper.patternToString(Arrays.asList(
                LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(0, 1), LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2))));
        StartupActivity splash = Robolectric.buildActivity(StartupActivity.class).setup().get();
        assertEquals("com.braviren.client.yidai.lockpattern.VerifyLockPatternActivity",
                next(splash).intent.getComponent().getClassName());
    }
}
