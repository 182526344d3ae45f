package cn.velraria.agent;

import static cn.velraria.agent.AgentTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.braviren.client.yidai.environment.EnvironmentProvider;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.analytics.ErrorMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientTrackingTest
{
	@Test
	public void trackerCallsReachTheAgentStoreWhenTrackingIsOn() throws Exception
	{
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		AgentTestSupport.setUp(screen);
		assertTrue(EnvironmentProvider.get().isTrackingAgentEnabled());
		AnalyticsTracker.onResume(screen); // as BaseActivity.onResume/onPause do
		await(screen, 0, 2);
		AnalyticsTracker.onPause(screen);
		AnalyticsTracker.onPageStart(screen, "TabFragment"); // as BaseFragment does
		AnalyticsTracker.onPageEnd(screen, "TabFragment");
		AnalyticsTracker.logEvent(screen, AnalyticsTracker.PULL_DOWN_LIST_EVENT);
		AnalyticsTracker.logEventWithLabel(screen, AnalyticsTracker.BANNER_LOAD_FAILED_EVENT, "timeout");
		AnalyticsTracker.reportError(screen, new ErrorMessage("登录提交", "/login/userLogin", "bad"));
		assertEquals(6, await(screen, 0, 6).size());
		assertEquals(2, await(screen, 1, 2).size());
		assertTrue(await(screen, 2, 1).get(0).getString("errorinfo").contains("message=bad"));
	}
}
