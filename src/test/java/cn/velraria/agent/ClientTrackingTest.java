/*
 * Runs a real screen and the analytics tracker under Robolectric and checks what reaches the
 * agent's local store. It expects enter and leave records for the activity, child-page records for
 * a fragment-style page, two event records and one error record. Every check polls the store,
 * because saves finish later on the agent's pool.
 */
package cn.velraria.agent;

import static cn.velraria.agent.AgentTestSupport.await;
import static cn.velraria.agent.AgentTestSupport.pages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.braviren.client.yidai.environment.EnvironmentProvider;
import com.braviren.client.yidai.maintab.tabd.AboutActivity;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.analytics.ErrorMessage;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ClientTrackingTest
{
	@Test
	public void openedScreensAndLoggedEventsReachTheAgentStore() throws Exception
	{
		Context ctx = RuntimeEnvironment.getApplication();
		String about = AboutActivity.class.getName();
		// Makes AboutActivity the running task's top activity, and the page records take their url
		// from it.
		AgentTestSupport.setUp(ctx, about);
		// Nothing would be stored with the tracking agent off, so the test stops here in that
		// case.
		assertTrue(EnvironmentProvider.get().isTrackingAgentEnabled());
		ActivityController<AboutActivity> screen = Robolectric.buildActivity(AboutActivity.class).setup();
		await(ctx, 0, 2); // leaving needs the url the enter record took
		// Pausing after the enter records are stored is expected to add the leave record,
		// _trackPageview with flag 1.
		screen.pause();
		AnalyticsTracker.onPageStart(screen.get(), "TabFragment"); // as BaseFragment does
		AnalyticsTracker.onPageEnd(screen.get(), "TabFragment");
		AnalyticsTracker.logEvent(ctx, AnalyticsTracker.PULL_DOWN_LIST_EVENT);
		AnalyticsTracker.logEventWithLabel(ctx, AnalyticsTracker.BANNER_LOAD_FAILED_EVENT, "timeout");
		AnalyticsTracker.reportError(new ErrorMessage("登录提交", "/login/userLogin", "bad"));
		// The child page is recorded both under its own name and under the hosting screen's name,
		// for flags 0 and 1.
		assertEquals(Arrays.asList("_trackPageview 0 " + about, "_trackPageview 1 " + about,
				"_trackPageviewChild 0 TabFragment", "_trackPageviewChild 0 " + about,
				"_trackPageviewChild 1 TabFragment", "_trackPageviewChild 1 " + about),
				pages(await(ctx, 0, 6)));
		// The two logged events, one with a label and one without, give two event records.
		assertEquals(2, await(ctx, 1, 2).size());
		// The error record's errorinfo embeds the ErrorMessage's first field as a type= entry.
		assertTrue(await(ctx, 2, 1).get(0).getString("errorinfo").contains("type=登录提交"));
	}
}
