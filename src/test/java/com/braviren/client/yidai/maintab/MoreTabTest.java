/*
 * Checks the more tab's menu logged out and logged in: which screen each row opens, the
 * not-logged-in badges, the game row that follows the games in the store, the unread mail count
 * and the logout flow. Buttons are clicked on the tab's fragment view, and started intents are
 * matched by full class name.
 */
package com.braviren.client.yidai.maintab;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.maintab.tabd.TabDFragment;

import java.util.List;

import lending.Store;

import org.json.JSONArray;
import org.junit.Test;

public class MoreTabTest extends MainTabsBase {
    /**
     * Package prefix joined to the relative activity names below.
     */
    static final String P = "com.braviren.client.yidai.";

    View page() {
        return frag(TabDFragment.class).getView();
    }

    String text(int id) {
        return ((TextView) page().findViewById(id)).getText().toString();
    }

    void opens(int button, String activity) {
        page().findViewById(button).performClick();
        // started skips other intents, so this passes when the screen was started among them.
        assertNotNull(started(P + activity));
    }

    @Test
    public void loggedOutTheMenuOpensItsScreensAndAsksForALogin() {
        start();
        tap(R.id.maintab_tab_moreinfo);
        // The game row turns visible once the games have loaded, so it marks the page as ready.
        waitFor(() -> page().findViewById(R.id.game_container).getVisibility() == View.VISIBLE);
        assertEquals("未登录", text(R.id.zhanneixin_text));
        assertEquals("未登录", text(R.id.jiaxiyaojiang_text));
        assertEquals(View.GONE, page().findViewById(R.id.more_logout).getVisibility());

        page().findViewById(R.id.about_btn).performClick();
        // Read with nextStarted rather than started so the next check can see that nothing else
        // was launched.
        Intent about = nextStarted();
        assertEquals(P + "maintab.tabd.AboutActivity", about.getComponent().getClassName());
        assertNull("the lottery list must not open too", nextStarted());
        opens(R.id.weixn_btn, "maintab.tabd.WeiXinActivity");
        opens(R.id.kefu_btn, "maintab.tabd.ContactActivity");
        opens(R.id.weibo_btn, "maintab.tabd.WeiboActivity");
        opens(R.id.xiaoxitongzhi_btn, "maintab.tabd.XiaoxitongzhiActivity");
        opens(R.id.sweep_btn, "zxing.ZxingActivity");
        opens(R.id.more_welcome, "guide.GuideActivity");
        // Logged out, the mail row and the lottery row both lead to the login screen.
        opens(R.id.zhanneixin_btn, "login.LoginActivity");
        opens(R.id.jiaxiyaojiang, "login.LoginActivity");
        page().findViewById(R.id.game_btn).performClick();
        assertEquals(server().baseUrl() + "/page/game", started(P + "web.WebActivity").getStringExtra("URLKey"));
    }

    @Test
    public void withoutGamesTheGameRowHides() throws Exception {
        start();
        tap(R.id.maintab_tab_moreinfo);
        waitFor(() -> page().findViewById(R.id.game_container).getVisibility() == View.VISIBLE);
        JSONArray games = server().store().seed.getJSONArray("games");
        // The store's first game is removed, then leaving and reentering the tab reloads the page
        // without it.
        Object game = games.remove(0);
        try {
            tap(R.id.maintab_tab_home);
            tap(R.id.maintab_tab_moreinfo);
            waitFor(() -> page().findViewById(R.id.game_container).getVisibility() == View.GONE);
        } finally {
            // put appends, so the game comes back at the end of the array.
            games.put(game);
        }
    }

    @Test
    public void loggedInItCountsUnreadMailAndLogsOut() {
        session();
        Store.Message mail = new Store.Message();
        mail.id = 7999;
        mail.userId = 10001;
        mail.title = "未读";
        mail.content = "<p>未读</p>";
        List<Store.Message> mails = server().store().messages;
        mails.add(mail);
        try {
            start();
            tap(R.id.maintab_tab_moreinfo);
            // The expected badge is recounted from the store, so it includes the added mail
            // whenever that mail is unread.
            String unread = String.valueOf(mails.stream().filter(m -> m.userId == 10001 && !m.read).count());
            waitFor(() -> unread.equals(text(R.id.zhanneixin_text)));
        } finally {
            // The mail is removed before the clicks below, which only need the session.
            mails.remove(mail);
        }
        opens(R.id.zhanneixin_btn, "maintab.tabd.InnerMailActivity");
        // Pause and resume bring the tabs back to the front after the inbox was started.
        main.pause().resume();
        opens(R.id.jiaxiyaojiang, "lottery.LotteryListActivity");

        View logout = page().findViewById(R.id.more_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        assertEquals("确定要退出当前账号吗？", message(dialog()));
        ok(dialog());
        // Logout starts the main tabs again; the intent is kept and delivered once the session is
        // gone.
        Intent home = started(MainTabActivity.class.getName());
        assertFalse(AccountSession.isInitialized());
        // Pending background work is finished before the stored token is checked.
        backgroundDone();
        waitFor(() -> LoginManager.getInstance().loadToken() == null);
        main.newIntent(home);
        // Delivered after logout, the intent brings the tabs back to the home page.
        assertEquals("首页", title());
    }
}
