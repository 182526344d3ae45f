package com.braviren.client.yidai.regist;

import static com.braviren.client.yidai.AppTestSupport.follow;
import static com.braviren.client.yidai.AppTestSupport.idleUntil;
import static com.braviren.client.yidai.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braviren.client.yidai.AppTestSupport;
import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.intents.TabLauncher;
import com.braviren.client.yidai.maintab.MainTabActivity;

import lending.LendingServer;
import lending.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Account setup (issue 6): each test has a fresh stand-in, so seeded users start at their seeded step. */
@RunWith(RobolectricTestRunner.class)
public class AccountSetupTest {
    private LendingServer srv;
    private String oldUrl;

    @Before
    public void up() {
        AppTestSupport.server();
        oldUrl = System.getProperty("yidai.baseUrl");
        srv = LendingServer.start();
        System.setProperty("yidai.baseUrl", srv.baseUrl());
    }

    @After
    public void down() {
        srv.stop();
        System.setProperty("yidai.baseUrl", oldUrl);
    }

    /** Logs in and opens the account tab. */
    private Activity accountTab(String user) {
        AppTestSupport.login(user, "abc12345");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)
                .putExtra(TabLauncher.KEY_INDEX, TabLauncher.TAB_THIRD);
        return Robolectric.buildActivity(MainTabActivity.class, i).setup().get();
    }

    /** Taps charge (or withdraw) on the account tab, checks the step's question, confirms it, and follows. */
    private <T extends Activity> T route(Activity tab, int button, int question, Class<T> target) {
        tab.findViewById(button).performClick();
        assertEquals(tab.getString(question), alert());
        okAlert();
        return follow(target);
    }

    private static String alert() {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static void okAlert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    /** Picks the row showing text in a list of the dialog on top, as the user taps it. */
    private static void pick(int listId, String text) {
        idleUntil(() -> {
            ListView lv = (ListView) ShadowDialog.getLatestDialog().findViewById(listId);
            return lv.getVisibility() == View.VISIBLE && lv.getAdapter() != null && lv.getAdapter().getCount() > 0;
        });
        ListView lv = (ListView) ShadowDialog.getLatestDialog().findViewById(listId);
        ListAdapter ad = lv.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            TextView name = (TextView) ad.getView(i, null, lv).findViewById(R.id.name_text);
            if (text.equals(name.getText().toString())) {
                lv.performItemClick(null, i, i);
                idleUntil(() -> true);
                return;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    private static void dialogTap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idleUntil(() -> true);
    }

    @Test
    public void quickPayBindFromAccountTab() {
        Activity tab = accountTab("wangwu");
        RegBindCardByQuickPayActivity a = route(tab, R.id.chongzhi_btn, R.string.account_alert_bangka,
                RegBindCardByQuickPayActivity.class);
        Store.User u = srv.user("wangwu");
        tap(a, R.id.submit);
        assertEquals("真实姓名 不能为空", alert());
        okAlert();
        type(a, R.id.realname_edit, "王五");
        type(a, R.id.idno_edit, "11010119900101123X");
        tap(a, R.id.bankcode_edit);
        pick(R.id.listView, "中国工商银行");
        dialogTap(R.id.submit);
        type(a, R.id.cardno_edit, "6222021234567890129");
        tap(a, R.id.area_edit);
        pick(R.id.listViewProvince, "广东省");
        pick(R.id.listViewCity, "广州市");
        assertEquals("广东省广州市", ((TextView) a.findViewById(R.id.area_edit)).getText().toString());
        type(a, R.id.subbank_edit, "天河");
        tap(a, R.id.search_bank_btn);
        pick(R.id.listView, "中国工商银行广州天河支行");
        dialogTap(R.id.submit);
        type(a, R.id.phone_edit, "13700137000");
        tap(a, R.id.get_verify_code_btn);
        assertEquals("请输入正确的银行卡号", alert());
        okAlert();
        assertNull(srv.lastSmsCode("13700137000"));
        type(a, R.id.cardno_edit, "6222021234567890128");
        tap(a, R.id.get_verify_code_btn);
        idleUntil(() -> srv.lastSmsCode("13700137000") != null);
        type(a, R.id.vcode_edit, srv.lastSmsCode("13700137000"));
        tap(a, R.id.submit);
        RegSuccessActivity done = follow(RegSuccessActivity.class);
        assertTrue(texts(done).contains("恭喜您，绑定银行卡成功!"));
        assertEquals(3, u.step);
        assertEquals(3, LoginManager.getInstance().getStep());
        assertEquals("102", u.card.bankCode);
        assertEquals("440000", u.card.provinceCode);
        assertEquals("广州市", u.card.city);
        assertEquals("102440001", u.card.branchId);
    }
}
