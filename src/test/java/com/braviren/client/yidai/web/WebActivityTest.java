/*
 * Opens WebActivity the way the app does, by posting a UrlTitleLauncher on the event bus from a
 * plain host activity, and checks its title, its WebView settings and its WebViewClient. The first
 * test also fetches the page over HTTP to check what the server serves and shows links loading
 * inside the same WebView. The second shows back either starting StartupActivity or simply
 * finishing, depending on the state AccountSession was put in beforehand.
 */
package com.braviren.client.yidai.web;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.UrlTitleLauncher;
import com.braviren.client.yidai.startup.StartupActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page screen. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static WebActivity open(String url, String title) {
        server();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A null title selects the two-argument launcher, leaving the screen to show its default
        // title.
        EventBus.getInstance().post(title == null ? new UrlTitleLauncher(from, url) : new UrlTitleLauncher(from, url, title));
        return follow(WebActivity.class);
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // response as one token.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void launcherOpensThePageAndLinksStayInside() throws Exception {
        String url = server().baseUrl() + "/common/getSSOPage";
        WebActivity web = open(url, "注册协议");
        assertTrue(texts(web).contains("注册协议"));
        WebView view = (WebView) web.findViewById(R.id.webview_forum);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(fetch(url).contains("<title>注册服务协议</title>"));

        String link = server().baseUrl() + "/page/risk";
        // The client claiming the URL, loading it into the same view and starting no activity is
        // what keeps links inside this screen.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertEquals(link, shadowOf(view).getLastLoadedUrl());
        assertNull(nextStarted());
        // The page callbacks are invoked by hand: onPageStarted must set the loading state and
        // onPageFinished must clear it.
        shadowOf(view).getWebViewClient().onPageStarted(view, link, null);
        assertTrue(web.mViewHolder.isLoading());
        shadowOf(view).getWebViewClient().onPageFinished(view, link);
        assertFalse(web.mViewHolder.isLoading());
    }

    @Test
    public void backGoesToTheStartOnlyWhenTheMainScreenNeverRan() {
        // cancelUpdate stands for the main screen never having run, so back must start
        // StartupActivity; markUpdating below gives the opposite case.
        AccountSession.cancelUpdate();
        WebActivity cold = open(server().baseUrl() + "/page/activity", null);
        assertTrue(texts(cold).contains("易贷"));
        cold.onBackPressed();
        Intent start = nextStarted();
        assertEquals(StartupActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(cold.isFinishing());

        AccountSession.markUpdating();
        WebActivity warm = open(server().baseUrl() + "/page/activity", null);
        warm.onBackPressed();
        assertTrue(warm.isFinishing());
        assertNull(nextStarted());
    }
}
