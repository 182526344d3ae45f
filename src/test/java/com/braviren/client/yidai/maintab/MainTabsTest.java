/*
 * Checks the main tab screen as a whole: switching tabs, the login gate of the account tab, a
 * reload after the activity is recreated, the exit prompt and the splash picture saved for the
 * next start. Tests open the tabs with the base class's start and then read titles, pager
 * positions and texts.
 */
package com.braviren.client.yidai.maintab;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.HitLoanLauncher;
import com.braviren.client.yidai.maintab.account.AccountFragment;
import com.braviren.client.yidai.maintab.taba.HomeTabFragment;
import com.braviren.client.yidai.startup.StartupActivity;

import lending.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainTabsTest extends MainTabsBase {
    /**
     * Full class name of the login screen, matched against started intents.
     */
    static final String LOGIN = "com.braviren.client.yidai.login.LoginActivity";

    @Test
    public void tabsSwitchAndTheAccountTabWaitsForALogin() {
        start();
        // Waiting for a seeded loan title makes sure the home list has loaded before tabs switch.
        waitFor(frag(HomeTabFragment.class).getView(), "VIP专享·新春特供2003期");
        ViewPager pager = (ViewPager) a.findViewById(R.id.maintab_pager);
        assertEquals("首页", title());
        tap(R.id.maintab_tab_mylist);
        assertEquals("投资", title());
        assertEquals(1, pager.getCurrentItem());
        tap(R.id.maintab_tab_moreinfo);
        assertEquals("更多", title());
        assertEquals(3, pager.getCurrentItem());

        a.findViewById(R.id.maintab_tab_myaccount).performClick();
        // Cancelling the login must leave the previously chosen more tab checked and on screen.
        shadowOf(a).receiveResult(started(LOGIN), Activity.RESULT_CANCELED, null);
        assertTrue(((RadioButton) a.findViewById(R.id.maintab_tab_moreinfo)).isChecked());
        assertEquals(3, pager.getCurrentItem());

        a.findViewById(R.id.maintab_tab_myaccount).performClick();
        Intent login = started(LOGIN);
        session();
        // Paused before the login result arrives and resumed only after the new intent, as when
        // the login screen covered the tabs.
        main.pause();
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        main.newIntent(started(MainTabActivity.class.getName())).resume();
        assertEquals("我的账户", title());
        // The account tab is pager page 2, between invest at 1 and more at 3.
        assertEquals(2, pager.getCurrentItem());
        Store.User u = server().user("zhangsan");
        // The account page shows the user's cash in the store's money format once it has loaded.
        waitFor(frag(AccountFragment.class).getView(), Store.money(u.cash));
        assertTrue(texts(frag(AccountFragment.class).getView()).contains("zhangsan"));
    }

    /** After a rotation a forced reload (as after an investment) reaches the home tab on screen. */
    @Test
    public void aRecreatedMainTabsStillReloadsTheHomeTab() {
        start();
        waitFor(frag(HomeTabFragment.class).getView(), "VIP专享·新春特供2003期");
        // recreate returns a new activity, so a is replaced for every later look-up.
        a = main.recreate().get();
        waitFor(frag(HomeTabFragment.class).getView(), "VIP专享·新春特供2003期");
        Store.Loan l = server().store().loan(2003);
        String title = l.title;
        // Changing the title in the store shows whether the home list was fetched again.
        l.title = "VIP专享·新春特供2003期（加息）";
        try {
            // Posted with force and clearTop as the start does, and its intent is then delivered
            // to the recreated activity.
            EventBus.getInstance().post(new HitLoanLauncher(Robolectric.buildActivity(Activity.class).setup().get(), true, true));
            main.newIntent(started(MainTabActivity.class.getName()));
            waitFor(frag(HomeTabFragment.class).getView(), l.title);
        } finally {
            // The seeded title is put back for later tests.
            l.title = title;
        }
    }

    @Test
    public void backAsksAndOkClosesEveryScreen() {
        // A second screen is opened first so the test can check that confirming the exit finishes
        // it too.
        Activity other = Robolectric.buildActivity(com.braviren.client.yidai.maintab.tabd.AboutActivity.class).setup().get();
        start();
        a.onBackPressed();
        assertEquals("确定要退出易贷吗？", message(dialog()));
        // Only confirming the dialog closes the app.
        assertFalse(a.isFinishing());
        ok(dialog());
        assertTrue(a.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void theSplashPictureIsFetchedAndShownOnTheNextStart() {
        start();
        // The start fetches the splash picture and records its saved name.
        waitFor(() -> "start.png".equals(LoadPageStore.getSavedPage(a)));
        // Created but not set up, which is enough for the startup screen to load the saved
        // picture.
        ActivityController<StartupActivity> next = Robolectric.buildActivity(StartupActivity.class).create();
        final ImageView image = (ImageView) next.get().findViewById(R.id.welcome_image);
        waitFor(() -> image.getDrawable() != null);
        // The picture must come from the saved file, not the default resource, and must have a
        // real width.
        assertNotEquals(R.drawable.pic_welcome_default, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(image.getDrawable().getIntrinsicWidth() > 0);
        // The startup screen then moves on to the guide, and this consumes that started intent.
        started("com.braviren.client.yidai.guide.GuideActivity");
        next.destroy();
    }
}
