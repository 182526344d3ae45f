/*
 * Tests for the home tab: the banner pager, the recommended-loan cards and pull-to-refresh. A
 * Probe registered on the event bus records which request types the screen posts and in what
 * order. Helpers find a banner page by its picture type and a card's action button by the loan
 * title. Tests that change shared state, such as the seeded picture list or the base URL property,
 * restore it in a finally block.
 */
package com.braviren.client.yidai.maintab;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.Event;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.loan.RemoteFile;
import com.braviren.client.yidai.maintab.taba.HomeTabFragment;
import com.braviren.client.yidai.request.GetRecommendLoanListRequest;
import com.braviren.client.yidai.request.PicListRequest;
import com.braviren.client.yidai.request.RecommendLoanListRequest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;

public class HomeTabTest extends MainTabsBase {
    static final String WEB = "com.braviren.client.yidai.web.WebActivity";
    static final String DETAIL = "com.braviren.client.yidai.loandetailofinvest.LoanDetailOfInvestActivity";

    /** Counts the requests the screens post. */
    public static class Probe implements EventHandler<Event> {
        /**
         * The tests read `seen` to learn which of the three request types were posted and in what
         * order.
         */
        final List<Object> seen = new ArrayList<Object>();

        public void handleEvent(Event e) {
        }

        public void onEvent(PicListRequest r) {
            seen.add(r);
        }

        public void onEvent(GetRecommendLoanListRequest r) {
            seen.add(r);
        }

        public void onEvent(RecommendLoanListRequest r) {
            seen.add(r);
        }
    }

    View home() {
        return frag(HomeTabFragment.class).getView();
    }

    ViewPager banners() {
        return (ViewPager) home().findViewById(R.id.banner).findViewById(R.id.viewpager);
    }

    /** The shown banner page whose picture is of that type. */
    View banner(int type) {
        ViewPager p = banners();
        // Only the pages the pager has created are its children, so the search covers those alone.
        for (int i = 0; i < p.getChildCount(); i++) {
            View image = p.getChildAt(i).findViewById(R.id.banner_page_image);
            // Each banner image carries its RemoteFile as the view tag, and the file's type
            // decides where a click leads.
            if (((RemoteFile) image.getTag()).getType() == type) {
                return image;
            }
        }
        throw new AssertionError("no banner of type " + type);
    }

    /** The state button of the recommended loan with that title. */
    View card(String title) {
        // The cards are found by text, so the title must appear in exactly the card that is
        // wanted.
        ViewGroup p = (ViewGroup) home().findViewById(R.id.recomm).findViewById(R.id.viewpager);
        for (int i = 0; i < p.getChildCount(); i++) {
            if (texts(p.getChildAt(i)).contains(title)) {
                return p.getChildAt(i).findViewById(R.id.recomm_action_button);
            }
        }
        throw new AssertionError("no card " + title);
    }

    @Test
    public void bannersPageByThemselvesAndOpenTheirTargets() {
        start();
        waitFor(() -> banners().getAdapter().getCount() == 2);
        ViewGroup dots = (ViewGroup) home().findViewById(R.id.dots);
        assertEquals(2, dots.getChildCount());
        assertEquals(View.VISIBLE, dots.getVisibility());
        int shown = banners().getCurrentItem();
        assertTrue(dots.getChildAt(shown).isSelected());
        // Five idle seconds let the auto-pager advance once. With two pages, 1 - shown switches
        // between 0 and 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1 - shown, banners().getCurrentItem());
        assertTrue(dots.getChildAt(1 - shown).isSelected());
        assertFalse(dots.getChildAt(shown).isSelected());
        // A dot is its 8dp drawable and 3dp padding around it, not a fill of the banner.
        int size = Math.round(14 * a.getResources().getDisplayMetrics().density);
        assertEquals(size, dots.getChildAt(0).getWidth());
        assertEquals(size, dots.getChildAt(0).getHeight());
        // The banner must be far taller than a dot, which shows the dots are not stretched to fill
        // it.
        assertTrue(banners().getHeight() > 5 * size);

        banner(1).performClick();
        // A type-1 banner opens the web screen at the server's activity page, and a type-2 banner
        // opens loan 2001.
        assertEquals(server().baseUrl() + "/page/activity", started(WEB).getStringExtra("URLKey"));
        banner(2).performClick();
        assertEquals("2001", started(DETAIL).getStringExtra("IntentKeyOfLoanId"));
    }

    @Test
    public void noBannersShowOnePlaceholderPage() throws Exception {
        JSONArray pictures = server().store().seed.getJSONArray("pictures");
        // A copy made through a JSON text round trip keeps the seeded pictures to put back
        // afterwards.
        JSONArray kept = new JSONArray(pictures.toString());
        try {
            while (pictures.length() > 0) {
                pictures.remove(0);
            }
            start();
            // With no pictures the pager still shows one placeholder page, and the dots are
            // hidden.
            waitFor(() -> banners().getAdapter() != null && banners().getAdapter().getCount() == 1);
            assertEquals(View.GONE, home().findViewById(R.id.dots).getVisibility());
        } finally {
            for (int i = 0; i < kept.length(); i++) {
                pictures.put(kept.get(i));
            }
        }
    }

    @Test
    public void aRecommendedLoanShowsItsStateAndItsButtonOpensTheDetail() {
        session();
        Probe probe = new Probe();
        EventBus.getInstance().register(probe);
        try {
            start();
            waitFor(home(), "车贷宝·个人周转2002期");
            // With a session, the test expects the home tab to post RecommendLoanListRequest and
            // not GetRecommendLoanListRequest.
            assertTrue(probe.seen.stream().anyMatch(r -> r instanceof RecommendLoanListRequest));
            assertFalse(probe.seen.stream().anyMatch(r -> r instanceof GetRecommendLoanListRequest));
        } finally {
            EventBus.getInstance().unregister(probe);
        }
        // The texts are read from the button's parent, the card's own layout.
        List<String> shown = texts(((View) card("车贷宝·个人周转2002期").getParent()));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("10.50", "3", "我要投资")));
        card("车贷宝·个人周转2002期").performClick();
        assertEquals("2002", started(DETAIL).getStringExtra("IntentKeyOfLoanId"));
        // Opening the detail makes the server record loan 2002 as read for zhangsan.
        waitFor(() -> server().user("zhangsan").readLoans.contains(2002L));
    }

    @Test
    public void pullingReloadsAndAFailedReplyIsShown() {
        start();
        waitFor(home(), "车贷宝·个人周转2002期");
        Probe probe = new Probe();
        EventBus.getInstance().register(probe);
        View list = home().findViewById(R.id.list);
        try {
            // The probe is registered after the first load, so `seen` holds only the requests sent
            // by this pull: pictures first, then recommendations.
            pull(list, 200);
            assertTrue(texts(list).contains("正在加载..."));
            waitFor(() -> texts(list).contains("下拉刷新"));
            assertTrue(probe.seen.get(0) instanceof PicListRequest);
            assertTrue(probe.seen.get(1) instanceof GetRecommendLoanListRequest);

            // Port 1 on localhost refuses connections, so the next pull fails and the no-response
            // alert appears. The list still returns to its pull-to-refresh state.
            System.setProperty("yidai.baseUrl", "http://127.0.0.1:1");
            pull(list, 200);
            waitFor(() -> dialog() != null && dialog().isShowing());
            assertEquals("服务器没有响应，请稍后再试", message(dialog()));
            assertTrue(texts(list).contains("下拉刷新"));
        } finally {
            // The base URL is pointed back at the test server whatever the outcome, so later tests
            // reach it.
            System.setProperty("yidai.baseUrl", server().baseUrl());
            EventBus.getInstance().unregister(probe);
        }
    }
}
