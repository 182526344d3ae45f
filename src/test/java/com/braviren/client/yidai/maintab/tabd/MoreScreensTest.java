/*
 * Opens the secondary screens reached from the more tab and checks what they show and save. The
 * inbox test counts unread mails in the store, opens one, checks that the badge drops by one, then
 * pulls the inbox to list a newly added mail. Setup and teardown share one routine that logs out,
 * finishes background work and marks the two seeded mails unread again, so each test sees the
 * seeded state whatever ran before. The WeChat tests switch the external storage state to check
 * both outcomes of saving the code picture, and the notification test checks that switch settings
 * survive a restart of the screen.
 */
package com.braviren.client.yidai.maintab.tabd;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.LockPatternHelper;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.HitLoanLauncher;
import com.braviren.client.yidai.intents.QuietLauncher;
import com.braviren.client.yidai.maintab.MainTabActivity;
import com.braviren.client.yidai.pinshangneed.prefs.SwitchPrefs;
import com.braviren.client.yidai.pinshangneed.ui.SwitchButton;

import java.io.File;

import lending.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The inbox, about, contact, WeChat, Weibo and notification-settings screens of the more tab. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {
    /**
     * Held so tearDown can destroy the main tabs a test opened.
     */
    private ActivityController<MainTabActivity> main;

    /** The main tabs as the start opens them, switched to the more tab. */
    private MainTabActivity moreTab() {
        server();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getInstance().post(new HitLoanLauncher(from, true, true));
        main = Robolectric.buildActivity(MainTabActivity.class, started(MainTabActivity.class)).setup();
        main.get().findViewById(R.id.maintab_tab_moreinfo).performClick();
        // The tab tap launches the main tabs again, and that intent is delivered to the running
        // activity.
        main.newIntent(started(MainTabActivity.class));
        return main.get();
    }

    static Intent started(Class<?> c) {
        Intent i;
        // Drains started intents in order, dropping those without a component or of another class;
        // unlike the base class helper it does not wait, so the intent must already be queued.
        while ((i = nextStarted()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                return i;
            }
        }
        throw new AssertionError("not started: " + c.getSimpleName());
    }

    /** The row of that title as the list shows it (scrolled to), with its adapter position; null when not listed. */
    static View row(ListView list, String title) {
        // Builds a fresh view for each adapter position until a title matches, so a row off screen
        // is found too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            TextView t = (TextView) v.findViewById(R.id.title_txt);
            if (t != null && t.getText().toString().equals(title)) {
                // The position is stored in the view's tags, keyed by the list's id, for the later
                // performItemClick.
                v.setTag(R.id.mListview, i);
                return v;
            }
        }
        return null;
    }

    static int color(View row) {
        return ((TextView) row.findViewById(R.id.title_txt)).getCurrentTextColor();
    }

    static long unread() {
        return server().store().messages.stream().filter(m -> m.userId == 10001 && !m.read).count();
    }

    @After
    public void tearDown() {
        // main stays null when a test never opened the tabs.
        if (main != null) main.destroy();
        AccountSession.logout();
        backgroundDone();
        for (Store.Message m : server().store().messages) {
            // Reading a mail in a test marks it read in the store; these two are reset to unread.
            if (m.id == 7003 || m.id == 7004) m.read = false;
        }
    }

    @Before
    public void unreadAsSeeded() {
        // Running the teardown first also clears any login and read marks left by earlier tests.
        tearDown();
    }

    @Test
    public void inboxListsMailsAndReadingOneDropsTheUnreadCount() {
        login("zhangsan", "abc12345");
        LockPatternHelper.savePattern(RuntimeEnvironment.getApplication(), "pattern");
        final MainTabActivity a = moreTab();
        final TextView badge = (TextView) a.findViewById(R.id.zhanneixin_text);
        final long unread = unread();
        // The badge must match the store's own count of unread mails.
        idleUntil(() -> badge.getText().toString().equals(String.valueOf(unread)));

        a.findViewById(R.id.zhanneixin_btn).performClick();
        final ActivityController<InnerMailActivity> inboxScreen = followController(InnerMailActivity.class);
        final InnerMailActivity inbox = inboxScreen.get();
        final ListView list = (ListView) inbox.findViewById(R.id.mListview);
        // Rows arrive after a load, so the test waits for a known title.
        idleUntil(() -> row(list, "回款通知") != null);
        assertEquals(View.GONE, inbox.findViewById(R.id.progressBar).getVisibility());
        assertTrue(texts(inbox).contains("新春加息活动"));
        // Unread titles are expected in black and read ones in gray; this mail is unread, as
        // reading it below lowers the count by one.
        assertEquals(inbox.getResources().getColor(R.color.black), color(row(list, "新春加息活动")));
        assertEquals(inbox.getResources().getColor(R.color.gray1), color(row(list, "回款通知")));

        View mail = row(list, "新春加息活动");
        // Clicked at the position that row tagged on the view.
        list.performItemClick(mail, (Integer) mail.getTag(R.id.mListview), 0);
        ActivityController<InnnerMailDetailActivity> detailScreen = followController(InnnerMailDetailActivity.class);
        final InnnerMailDetailActivity detail = detailScreen.get();
        idleUntil(() -> texts(detail).toString().contains("最高加息1%"));
        // Opening the detail marks the mail read in the store.
        assertEquals(unread - 1, unread());
        main.pause().resume();
        // Resuming the tabs refreshes the badge from the store.
        assertEquals(String.valueOf(unread - 1), badge.getText().toString());

        // Back in the inbox, a pull lists a mail sent meanwhile, each mail once.
        detailScreen.destroy();
        // Pause and resume bring the inbox back to the front after the detail closes.
        inboxScreen.pause().resume();
        server().store().addMessage(server().user("zhangsan"), "提现成功", "<p>提现已到账。</p>");
        // Eleven events 50 pixels apart: a down at y 100, nine moves and an up at y 600, each
        // timed y milliseconds after the down.
        for (int y = 0; y <= 500; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, y, y == 0 ? MotionEvent.ACTION_DOWN : y == 500 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 50, 100 + y, 0));
        }
        idleUntil(() -> row(list, "提现成功") != null);
        // The test expects five mails after the refresh, the new one included, with no mail listed
        // twice.
        assertEquals(5, inbox.adapter.getCount());
        // The loading footer text must be gone once the refresh is done.
        assertFalse(texts(inbox).contains("正在加载..."));
    }

    @Test
    public void aboutContactWeChatAndWeiboPages() {
        // Storage is reported mounted so that saving the code picture can succeed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainTabActivity a = moreTab();
        a.findViewById(R.id.about_btn).performClick();
        AboutActivity about = follow(AboutActivity.class);
        assertTrue(texts(about).contains("关于我们"));
        assertTrue(texts(about).toString().contains("网络借贷信息服务平台"));

        a.findViewById(R.id.kefu_btn).performClick();
        ContactActivity contact = follow(ContactActivity.class);
        contact.findViewById(R.id.kefu_btn).performClick();
        // The call button sends a direct call intent to the service number.
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        contact.findViewById(R.id.weibo_btn).performClick();
        assertTrue(texts(follow(WeiboActivity.class)).contains("官方微博"));

        contact.findViewById(R.id.weixn_btn).performClick();
        WeiXinActivity weixin = follow(WeiXinActivity.class);
        weixin.findViewById(R.id.copy_weixin_btn).performClick();
        ClipboardManager clip = (ClipboardManager) weixin.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the account name on the clipboard and confirms in a dialog.
        assertEquals("examplecorp", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信号已复制，请在微信中搜索并关注", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        weixin.findViewById(R.id.weixin_img).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("保存到SD卡?", shadowOf(ask).getMessage().toString());
        // Confirming the save writes the picture and reports its path in a toast.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast is a four-character prefix followed by the path, so substring(4) is the file,
        // which must not be empty.
        assertTrue(toast, toast.startsWith("保存到：") && new File(toast.substring(4)).length() > 0);
    }

    @Test
    public void savingTheWeChatCodeWithoutAnSdCardSaysItFailed() {
        server();
        // With storage removed, the same save reports failure instead of a path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        WeiXinActivity weixin = Robolectric.buildActivity(WeiXinActivity.class).setup().get();
        weixin.findViewById(R.id.weixin_img).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存到失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationSwitchesKeepTheirStateAcrossStarts() {
        server();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Posting QuietLauncher starts the notification settings screen; its intent is reused for
        // both starts.
        EventBus.getInstance().post(new QuietLauncher(from));
        Intent intent = started(XiaoxitongzhiActivity.class);
        ActivityController<XiaoxitongzhiActivity> first = Robolectric.buildActivity(XiaoxitongzhiActivity.class, intent).setup();
        assertTrue(texts(first.get()).contains("消息通知"));
        first.get().findViewById(R.id.notice_statusbar_wiperSwitch).performClick();
        first.get().findViewById(R.id.notice_app_shortcut_wiperSwitch).performClick();
        // Default true is passed, so false can only come from a stored value.
        assertFalse(SwitchPrefs.getSwitch(from, SwitchPrefs.statusBarSwitchKey, true));
        assertFalse(SwitchPrefs.getSwitch(from, SwitchPrefs.appShortcutSwitchKey, true));
        first.destroy();

        // Started again, the switch shows off: a tap turns it on.
        XiaoxitongzhiActivity again = Robolectric.buildActivity(XiaoxitongzhiActivity.class, intent).setup().get();
        SwitchButton status = (SwitchButton) again.findViewById(R.id.notice_statusbar_wiperSwitch);
        // The stored off value survives the restart of the screen.
        assertFalse(SwitchPrefs.getSwitch(from, SwitchPrefs.statusBarSwitchKey, true));
        status.performClick();
        // Default false is passed here, so true proves the tap stored the new value.
        assertTrue(SwitchPrefs.getSwitch(from, SwitchPrefs.statusBarSwitchKey, false));
        // The other switch keeps its stored off value.
        assertFalse(SwitchPrefs.getSwitch(from, SwitchPrefs.appShortcutSwitchKey, true));
    }
}
