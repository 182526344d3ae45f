package com.braviren.client.yidai.maintab;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.HitLoanLauncher;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private ActivityController<MainTabActivity> main;

    /** The main tabs as the start opens them: HitLoanLauncher(force, clearTop) posted from the start screen. */
    private MainTabActivity start() {
        server();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getInstance().post(new HitLoanLauncher(from, true, true));
        Intent i = started(MainTabActivity.class);
        main = Robolectric.buildActivity(MainTabActivity.class, i).setup();
        return main.get();
    }

    /** Intent of the next started activity of that class (others skipped). */
    static Intent started(Class<?> c) {
        Intent i;
        while ((i = nextStarted()) != null) {
            if (i.getComponent().getClassName().equals(c.getName())) {
                return i;
            }
        }
        throw new AssertionError("not started: " + c.getSimpleName());
    }

    static void waitText(final Activity a, final String text) {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return texts(a).contains(text);
            }
        });
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void startShowsHomeThenTabsSwitch() {
        MainTabActivity a = start();
        waitText(a, "星河稳盈·企业经营贷2001期");
        assertTrue(texts(a).contains("首页"));
        a.findViewById(R.id.maintab_tab_mylist).performClick();
        main.newIntent(started(MainTabActivity.class));
        waitText(a, "个人消费贷2005期");
        assertTrue(texts(a).contains("投资"));
        a.findViewById(R.id.maintab_tab_moreinfo).performClick();
        main.newIntent(started(MainTabActivity.class));
        assertTrue(texts(a).contains("更多"));
        assertEquals(3, ((android.support.v4.view.ViewPager) a.findViewById(R.id.maintab_pager)).getCurrentItem());
    }
}
