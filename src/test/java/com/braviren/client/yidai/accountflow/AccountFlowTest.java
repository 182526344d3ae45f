/*
 * Drives the account flow list and detail screens by posting launcher events on the EventBus and
 * checks what they show against the flows held in the lending server's store for user zhangsan.
 * The helpers read the list's own adapter rows, wait for loading to end, pick a type in the filter
 * popup and count the expected flows. The list is checked in pages of 10 rows. The tests cover
 * paging, filtering by type, opening a detail, an empty type, an id with no record, a failed page
 * that succeeds on the next try, and screens that are recreated.
 */
package com.braviren.client.yidai.accountflow;

import static com.braviren.client.yidai.AppTestSupport.*;
import static com.braviren.client.yidai.charge.MoneySupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.AccountFlowLauncher;
import com.braviren.client.yidai.intents.FlowIdIntent;
import com.braviren.client.yidai.loan.TradeRecord;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;

import lending.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The account flow list and detail from the account tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {

    /**
     * PullListView wraps its adapter in a HeaderViewListAdapter; unwrapping to the FlowAdapter
     * gives only data rows, without the header and footer.
     */
    static List<TradeRecord> rows(FlowListActivity a) {
        PullListView list = (PullListView) a.findViewById(R.id.account_flow_listview);
        FlowAdapter f = (FlowAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<TradeRecord> out = new ArrayList<TradeRecord>();
        for (int i = 0; i < f.getCount(); i++) {
            out.add((TradeRecord) f.getItem(i));
        }
        return out;
    }

    static void waitLoaded(FlowListActivity a) {
        // Uses the view holder's loading flag as the sign that the current page request has come
        // back.
        idleUntil(() -> !a.mViewHolder.isLoading());
    }

    /** Picks a type in the "+" menu's filter. */
    static void filter(FlowListActivity a, String label) {
        // Opens the popup and clicks the row whose text equals the label; the rows are assumed to
        // be TextViews. The popup must then be closed, and the list reloads for the new type.
        a.mViewHolder.getFilterView().performClick();
        PopupWindow p = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup types = (ViewGroup) p.getContentView();
        for (int i = 0; i < types.getChildCount(); i++) {
            if (((TextView) types.getChildAt(i)).getText().toString().equals(label)) {
                types.getChildAt(i).performClick();
            }
        }
        assertFalse(p.isShowing());
        waitLoaded(a);
    }

    /**
     * Type 0 counts every flow of the user. For example, 25 flows give 10 rows at first and
     * min(25, 20) = 20 after one more page.
     */
    static int count(Store.User u, int type) {
        int n = 0;
        for (Store.Flow f : server().store().flows) {
            n += f.userId == u.id && (type == 0 || f.type == type) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void listPagesFiltersByTypeAndOpensADetail() {
        Activity from = accountTab();
        Store.User u = server().user("zhangsan");
        EventBus.getInstance().post(new AccountFlowLauncher(from));
        FlowListActivity a = follow(FlowListActivity.class);
        waitLoaded(a);
        assertTrue(texts(a).contains("全部"));
        int all = count(u, 0);
        // More than 10 flows are needed so that a second page exists to load.
        assertTrue(all > 10);
        assertEquals(10, rows(a).size());
        // Clicking the list footer asks for the next page.
        a.findViewById(R.id.xlistview_footer_content).performClick();
        idleUntil(() -> rows(a).size() == Math.min(all, 20));

        filter(a, "提现");
        assertTrue(texts(a).contains("提现"));
        List<TradeRecord> cash = rows(a);
        // Only type 2 rows may remain, capped at one page of 10.
        assertEquals(Math.min(count(u, 2), 10), cash.size());
        for (TradeRecord r : cash) {
            assertEquals(2, r.type);
        }

        PullListView list = (PullListView) a.findViewById(R.id.account_flow_listview);
        // List positions include header views, so getHeaderViewsCount() is the position of the
        // first data row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        FlowDetailActivity d = follow(FlowDetailActivity.class);
        idleUntil(() -> !d.mViewHolder.isLoading());
        TradeRecord r = cash.get(0);
        assertTrue(texts(d).containsAll(java.util.Arrays.asList("提现", r.amount, r.tradeTime)));
        String comment = ((TextView) d.findViewById(R.id.flowdetail_tradecomment)).getText().toString();
        // Full-width semicolons in the comment become line breaks and a trade time line is
        // appended, e.g. "a；b" with time T gives "a\nb\n交易时间：T\n".
        assertEquals(r.tradeComment.replace("；", "\n") + "\n交易时间：" + r.tradeTime + "\n", comment);
    }

    @Test
    public void emptyTypeShowsNoDataAndAnUnknownRecordATip() {
        Activity from = accountTab();
        // The launcher is given a flow type, so the list opens already filtered; its rows are
        // counted against store type 7.
        EventBus.getInstance().post(new AccountFlowLauncher(from, FlowType.SHOUXUFEI));
        FlowListActivity a = follow(FlowListActivity.class);
        waitLoaded(a);
        // zhangsan pays a fee only when another test sold his transfer
        int fees = count(server().user("zhangsan"), 7);
        assertEquals(Math.min(fees, 10), rows(a).size());
        // The no-data view is shown only when the filtered list is empty.
        assertEquals(fees == 0 ? View.VISIBLE : View.GONE, a.findViewById(R.id.nodata).getVisibility());
        filter(a, "全部");
        // Switching the filter to all types must hide the no-data view again.
        assertEquals(View.GONE, a.findViewById(R.id.nodata).getVisibility());

        // Opens a detail straight from a flow id; id 1 is expected to have no record, which the
        // detail reports with a toast.
        EventBus.getInstance().post(new FlowIdIntent(from, 1));
        follow(FlowDetailActivity.class);
        idleUntil(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedPageLoadsOnTheNextTryAndRecreatedScreensLoadAgain() {
        Activity from = accountTab();
        Store.User u = server().user("zhangsan");
        List<Store.Flow> mine = new ArrayList<Store.Flow>();
        for (Store.Flow f : server().store().flows) {
            if (f.userId == u.id) {
                mine.add(f);
            }
        }
        // Newest first, with the higher id first when times are equal; the list is expected in
        // this order, so index 10 is the first row of page two.
        mine.sort((x, y) -> x.time != y.time ? Long.compare(y.time, x.time) : Long.compare(y.id, x.id));
        EventBus.getInstance().post(new AccountFlowLauncher(from));
        ActivityController<FlowListActivity> c = followController(FlowListActivity.class);
        waitLoaded(c.get());
        View more = c.get().findViewById(R.id.xlistview_footer_content);
        try {
            // A closed local port makes the page request fail. The finally block restores the real
            // URL even if the wait times out.
            System.setProperty("yidai.baseUrl", "http://127.0.0.1:1");
            more.performClick();
            idleUntil(() -> "服务器没有响应，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("yidai.baseUrl", server().baseUrl());
        }
        // Retrying loads the same page; min(size, 20) rows shows the failed page was neither
        // skipped nor counted twice.
        more.performClick();
        idleUntil(() -> rows(c.get()).size() == Math.min(mine.size(), 20));
        assertEquals(mine.get(10).id, rows(c.get()).get(10).tradeId);

        // A recreated activity starts empty and must load page one again, so its first row is the
        // newest flow.
        c.recreate();
        waitLoaded(c.get());
        List<TradeRecord> shown = rows(c.get());
        assertEquals(mine.get(0).id, shown.get(0).tradeId);
        PullListView list = (PullListView) c.get().findViewById(R.id.account_flow_listview);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        ActivityController<FlowDetailActivity> d = followController(FlowDetailActivity.class);
        idleUntil(() -> !d.get().mViewHolder.isLoading());
        // The recreated detail must request its record again and show the same amount and time.
        d.recreate();
        idleUntil(() -> !d.get().mViewHolder.isLoading());
        assertTrue(texts(d.get()).containsAll(java.util.Arrays.asList(shown.get(0).amount, shown.get(0).tradeTime)));
    }
}
