package com.braviren.client.yidai.mytransfer;

import static com.braviren.client.yidai.AppTestSupport.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.myinvest.MyInvestActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZzMineShotsTmpTest extends MineBase {
    static void shot(View root, String name) throws Exception {
        idleUntil(() -> true);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        FileOutputStream out = new FileOutputStream(new File("/tmp/mine-shots", name + ".png"));
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
    static void shot(Activity a, String name) throws Exception { shot(a.getWindow().getDecorView(), name); }

    @Test
    public void shots() throws Exception {
        MyInvestActivity a = MyInvestTest.myInvest();
        row(list(a, 0, R.id.myinvest_list), LOAN);
        shot(a, "myinvest_ret");
        click(a.findViewById(R.id.tab_3));
        row(list(a, 2, R.id.myinvest_list), "设备购置贷1995期");
        shot(a, "myinvest_set");
        ReleaseTransferActivity r = ReleaseTransferTest.form();
        shot(r, "release");
        click(r, R.id.transfer_check_agreement);
        click(r, R.id.transfer_expect_info);
        shot(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "expect");
        closeDialog(R.id.transfer_dialog_close);
        click(r, R.id.transfer_next);
        shot(follow(ConfirmTransferActivity.class), "confirm");
        MyTransferActivity m = MyTransferTest.myTransfers();
        click(m.findViewById(R.id.tab_2));
        row(list(m, 1, R.id.mytransfer_list), LOAN);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        shot(m, "mytransfer_sub");
    }
}
