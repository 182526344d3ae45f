/*
 * Walks the first-run guide through its three stages. A launcher posted from a plain splash
 * activity starts GuideActivity for a result, taps move it from stage to stage, and pass() runs
 * the animations between stages by idling the main looper and drawing each frame. The test ends
 * when the last tap finishes the guide with RESULT_OK and the guide is recorded as shown in its
 * preferences.
 */
package com.braviren.client.yidai.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.braviren.client.yidai.AppTestSupport;
import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.PlainIntent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /** Lets time pass as a display would: a frame every 16 ms, each drawn (this runs scrolls and animations). */
    private static void pass(Activity activity, long ms) {
        View root = activity.getWindow().getDecorView();
        // The canvas matches the decor view's size. Bitmap.createBitmap rejects a zero width or
        // height, so the activity must already be laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Time passes in 16 ms steps, rounded up: 2000 ms is 125 frames, and 5000 ms is 313
        // frames, or 5008 ms.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    @Test
    public void theThreeStagesCloseTheGuideAndRecordIt() {
        AppTestSupport.server();
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getInstance().post(new PlainIntent(splash, 1003));
        // The guide is built from the intent the splash started for a result, so its result code
        // can be read back at the end.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                shadowOf(splash).getNextStartedActivityForResult().intent).setup().get();
        View stageOne = guide.findViewById(R.id.stage_1);
        View stageTwo = guide.findViewById(R.id.stage_2);
        View stageThree = guide.findViewById(R.id.stage_3);
        assertEquals(View.VISIBLE, stageOne.getVisibility());

        guide.findViewById(R.id.guide_a_arrow).performClick();
        // The stage change is animated, so the visibilities settle only after the frames are
        // drawn.
        pass(guide, 2000);
        assertEquals(View.GONE, stageOne.getVisibility());
        assertEquals(View.VISIBLE, stageTwo.getVisibility());

        stageTwo.findViewById(R.id.finger).performClick();
        pass(guide, 5000);
        ImageView quad = (ImageView) stageTwo.findViewById(R.id.q3);
        // After the finger tap and five seconds of frames, the third quadrant shows its back
        // image.
        assertEquals(R.drawable.guide_b_q3_back, shadowOf(quad.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, stageThree.getVisibility());

        stageThree.findViewById(R.id.light).performClick();
        // The last tap closes the guide at once, with no frames passed.
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        assertTrue(GuidePreferences.isGuideShown(RuntimeEnvironment.getApplication()));
    }
}
