package com.braviren.client.yidai.scratchmisc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.braviren.client.yidai.maintab.tabd.XiaoxitongzhiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawScratchTest {
    @Test
    public void draw() throws Exception {
        com.braviren.client.yidai.AppTestSupport.server();
        XiaoxitongzhiActivity a = Robolectric.buildActivity(XiaoxitongzhiActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/misc-settings.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
