/*
 * Robolectric tests for the shake-to-draw lottery, run against a local data store whose lottery
 * and draw records the tests change and read back. Helpers add an accelerometer to the shadow
 * sensor manager, send one strong shake and check the vibration it triggers. They also wait for
 * list rows or views to appear and derive the expected result text from the draws stored since a
 * given index. The long test walks the lottery list through paging, a failed-loan alert and a
 * refresh. It then draws once, draws all remaining chances, and opens the prize list and one
 * prize. The second test checks that the remaining chances survive recreating the shake screen.
 */
package com.braviren.client.yidai.lottery;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.EmptyLauncher;
import com.braviren.client.yidai.intents.PrizeLauncher;
import com.braviren.client.yidai.loan.LotteryIntentData;
import com.braviren.client.yidai.myvip.MyVipTest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lending.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    /** Gives the device an accelerometer; call before the shaking screen starts. */
    public static SensorManager accelerometer() {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The shadow sensor manager has no sensors until one is added, and the shake screen needs
        // an accelerometer to register its listener.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return sm;
    }

    /** Shakes the device hard along y, then checks the 200 ms vibration the shake gives. */
    public static void shake(SensorManager sm) {
        // A single reading of 20 along y is sent to every registered listener, and the test
        // expects the screen to take it as a shake.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {0f, 20f, 0f}).build());
        Vibrator v = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200, shadowOf(v).getMilliseconds());
    }

    static void waitVisible(final Activity a, final int id) {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(id).getVisibility() == View.VISIBLE;
            }
        });
    }

    static int rows(ListView lv) {
        // Only data rows count: header and footer views are subtracted from the adapter's total.
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    static void waitRows(final ListView lv, final int n) {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rows(lv) == n;
            }
        });
    }

    /** What a draw's result panel says, read off the draws the stand-in kept. */
    static String[] expected(List<Store.Draw> draws, int from, boolean all) {
        int won = 0;
        double last = 0;
        for (Store.Draw d : draws.subList(from, draws.size())) {
            won += d.rate > 0 ? 1 : 0;
            last = d.rate;
        }
        // For example, new draws with rates 0 and 1.5 give "共中奖1次" in all-mode and "获得加息1.5%" for
        // a single draw. All-zero rates give the no-win text.
        return won == 0 ? new String[] {"再接再厉！", "很遗憾，本次没有中奖"}
                : new String[] {"恭喜您！", all ? "共中奖" + won + "次" : "获得加息" + last + "%"};
    }

    @Test
    public void listPagesThenShakesOneAtATimeThenAllThenPrizes() {
        // zhangsan's 2 seeded lotteries and 20 more (one of a failed loan): two pages of 20
        Store s = server().store();
        Store.User u = server().user("zhangsan");
        // The VIP lottery for loan 2003 gets two unused chances, which the later draws use up.
        Store.Lottery vip = s.lottery(u.id, 2003);
        vip.count = 2;
        vip.used = 0;
        List<Store.Lottery> extra = new ArrayList<Store.Lottery>();
        // Twenty used-up lotteries are added beside the two seeded ones, giving 22 rows, which is
        // more than one page of 20.
        for (int i = 0; i < 20; i++) {
            Store.Lottery t = new Store.Lottery();
            t.userId = u.id;
            t.loanId = 2006;
            t.used = 1;
            extra.add(t);
        }
        // The first added lottery moves to loan 2008, the one the test expects to be reported as a
        // failed loan.
        extra.get(0).loanId = 2008;
        s.lotteries.addAll(extra);
        try {
            login("zhangsan", "abc12345");
            SensorManager sm = accelerometer();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            EventBus.getInstance().post(new EmptyLauncher(from));
            LotteryListActivity list = follow(LotteryListActivity.class);
            ListView lv = (ListView) list.findViewById(R.id.list);
            // The first page holds 20 rows, and loading more brings the full 22.
            waitRows(lv, 20);
            list.onLoadMore();
            waitRows(lv, 22);
            // Position 2 after the headers is the row the test expects to hold the failed-loan
            // lottery.
            lv.performItemClick(null, lv.getHeaderViewsCount() + 2, 0);
            assertEquals("该项目已流标，不能抽奖", MyVipTest.alert());
            // A refresh goes back to a single page of 20 rows.
            list.onRefresh();
            waitRows(lv, 20);
            // "2/0" is the VIP lottery's remaining/used display for two chances, none used.
            assertTrue(texts(list).contains("2/0"));

            lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
            LotteryInfoActivity info = follow(LotteryInfoActivity.class);
            assertTrue(texts(info).containsAll(java.util.Arrays.asList("VIP专享·新春特供2003期", "2", "0")));

            // The draw count before shaking marks where this test's draws start, so `expected`
            // reads only the new ones.
            int before = s.draws.size();
            info.findViewById(R.id.btn_yaojiang).performClick();
            LotteryShakeActivity one = follow(LotteryShakeActivity.class);
            shake(sm);
            waitVisible(one, R.id.result);
            assertEquals(before + 1, s.draws.size());
            assertTrue(texts(one).containsAll(java.util.Arrays.asList(expected(s.draws, before, false))));
            assertTrue(texts(one).contains("剩余抽奖次数：1"));
            one.onBackPressed();
            // The shake screen's result is fed back by hand with request code 102, so the info
            // screen updates its counts.
            info.onActivityResult(102, Activity.RESULT_OK, shadowOf(one).getResultIntent());
            assertEquals("1", ((android.widget.TextView) info.findViewById(R.id.yaojiang_lefttimes)).getText().toString());
            assertEquals("1", ((android.widget.TextView) info.findViewById(R.id.yaojiang_times)).getText().toString());

            ((RadioButton) info.findViewById(R.id.yaojiang_allyao)).setChecked(true);
            info.findViewById(R.id.btn_yaojiang).performClick();
            LotteryShakeActivity all = follow(LotteryShakeActivity.class);
            shake(sm);
            waitVisible(all, R.id.result);
            assertTrue(texts(all).containsAll(java.util.Arrays.asList(expected(s.draws, before + 1, true))));
            assertTrue(texts(all).contains("剩余抽奖次数：0"));
            assertEquals(View.GONE, all.findViewById(R.id.btn_jixuyaojiang).getVisibility());
            // Both chances are now spent on the server record.
            assertEquals(0, vip.count);
            assertEquals(2, vip.used);
            all.onBackPressed();
            info.onActivityResult(102, Activity.RESULT_OK, shadowOf(all).getResultIntent());
            assertEquals("2", ((android.widget.TextView) info.findViewById(R.id.yaojiang_times)).getText().toString());
            info.findViewById(R.id.btn_yaojiang).performClick();
            // With no chances left, the button only raises an alert.
            assertEquals("您没有抽奖机会了", MyVipTest.alert());

            info.findViewById(R.id.btn_yaojiangrecord).performClick();
            PrizeListActivity prizes = follow(PrizeListActivity.class);
            ListView pl = (ListView) prizes.findViewById(R.id.list);
            waitRows(pl, 2);
            // The total shown is the number of winning draws among the two this test made, 0 to 2.
            int won = (s.draws.get(before).rate > 0 ? 1 : 0) + (s.draws.get(before + 1).rate > 0 ? 1 : 0);
            assertEquals(String.valueOf(won), ((android.widget.TextView) prizes.findViewById(R.id.yaojiang_total_jiaxi)).getText().toString());
            pl.performItemClick(null, pl.getHeaderViewsCount(), 0);
            PrizeInfoActivity prize = follow(PrizeInfoActivity.class);
            double rate = s.draws.get(before).rate;
            // The prize detail shows the rate text, or "未中奖" for a zero rate, beside the raw rate
            // value.
            assertTrue(texts(prize).containsAll(java.util.Arrays.asList("详情", "VIP专享·新春特供2003期",
                    rate > 0 ? "加息" + rate + "%" : "未中奖", String.valueOf(rate))));
        } finally {
            // The extra lotteries are removed whatever the outcome, so other tests see the seeded
            // store.
            s.lotteries.removeAll(extra);
        }
    }

    @Test
    public void remainingChancesSurviveRecreation() {
        Store.Lottery vip = server().store().lottery(server().user("zhangsan").id, 2003);
        vip.count = 2;
        vip.used = 0;
        login("zhangsan", "abc12345");
        SensorManager sm = accelerometer();
        LotteryIntentData lottery = new LotteryIntentData();
        lottery.loanId = "2003";
        lottery.lotteryCount = 2;
        EventBus.getInstance().post(new PrizeLauncher(Robolectric.buildActivity(Activity.class).setup().get(), 102, lottery, 0));
        // The controller is kept so the shake screen can be recreated after the draw.
        ActivityController<LotteryShakeActivity> c = followController(LotteryShakeActivity.class);
        shake(sm);
        waitVisible(c.get(), R.id.result);
        c.recreate();
        c.get().onBackPressed();
        // After one of two chances is drawn and the activity is recreated, the result still
        // reports 1 left. A -1 would mean the extra was absent.
        assertEquals(1, shadowOf(c.get()).getResultIntent().getIntExtra("lefttimes", -1));
    }
}
