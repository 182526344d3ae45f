/*
 * Starts the app's StartupActivity under Robolectric with native graphics, then follows up to
 * eight screen launches, printing each screen's class and visible texts and saving a 480x800 PNG
 * of it. Each step polls the previous activity's shadow for the next intent it started, using
 * AppTestSupport.idleUntil. If nothing is started within that wait, the walk ends. A GuideActivity
 * is finished by hand and RESULT_OK is fed back to the splash, so the walk then resumes from the
 * splash.
 */
package com.braviren.client.yidai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.braviren.client.yidai.startup.StartupActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the stand-ins, starts the manifest's launcher under
 * Robolectric, goes past the splash and prints every screen reached, saving each as a PNG under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Numbers the PNG files in visit order, e.g. the first is "1-StartupActivity.png"; it is
     * incremented before use, so numbering starts at 1.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Calling server() first starts the lending server and sets the client's base URL before
        // the first activity can send a request.
        System.out.println("lending server stand-in: " + AppTestSupport.server().baseUrl());
        Activity screen = Robolectric.buildActivity(StartupActivity.class).setup().get();
        show(screen);
        // At most eight launches are followed, so a screen that keeps starting others cannot loop
        // forever.
        for (int i = 0; i < 8 && screen != null; i++) {
            final Activity from = screen;
            final Intent[] next = new Intent[1];
            try {
                AppTestSupport.idleUntil(new Callable<Boolean>() {
                    public Boolean call() {
                        next[0] = shadowOf(from).getNextStartedActivity();
                        return next[0] != null;
                    }
                });
            } catch (AssertionError timeout) {
                // idleUntil throws AssertionError after its 15 second limit; here that just means
                // the last screen started nothing more.
                break;
            }
            // Assumes the intent names an explicit component; asSubclass rejects a class that is
            // not an Activity.
            Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            // The started intent is passed on so the new screen sees its extras.
            screen = Robolectric.buildActivity(type, next[0]).setup().get();
            show(screen);
            if (screen instanceof com.braviren.client.yidai.guide.GuideActivity) {
                // The user goes through the guide; it reports back to the splash, which goes on.
                ((com.braviren.client.yidai.guide.GuideActivity) screen).onFinish();
                // Hands the splash the guide's result for the intent it started, so its
                // onActivityResult can go on to the next screen.
                shadowOf(from).receiveResult(next[0], Activity.RESULT_OK, null);
                // The next iteration polls the splash again for what it launches after the guide.
                screen = from;
            }
        }
    }

    private void show(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getName() + " " + AppTestSupport.texts(activity));
        View root = activity.getWindow().getDecorView().getRootView();
        // Measuring and laying out at exactly 480x800 makes the view tree match the bitmap drawn
        // below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // With native graphics mode the draw produces real pixels in the bitmap.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, (++shot) + "-" + activity.getClass().getSimpleName() + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
