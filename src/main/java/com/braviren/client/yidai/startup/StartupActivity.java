/*
 * Shows the welcome screen and runs a background preload that reads whether the guide was shown
 * and loads the saved token and lock pattern, then waits 3 seconds. Back on the UI thread, a true
 * flag goes straight to navigateNext. A false flag posts a PlainIntent with REQUEST_LOGIN and
 * leaves navigateNext to onActivityResult. navigateNext posts one of two launcher events to
 * EventBus, chosen by AccountSession, and then finishes this activity.
 */
package com.braviren.client.yidai.startup;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.AppConfig;
import com.braviren.client.yidai.account.LockPatternHelper;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.environment.EnvironmentProvider;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.BackAfterVerifyLauncher;
import com.braviren.client.yidai.intents.HitLoanLauncher;
import com.braviren.client.yidai.intents.PlainIntent;
import com.braviren.client.yidai.guide.GuidePreferences;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.push.PushHelper;

public class StartupActivity extends BaseActivity<WelcomeViewHolder> {
	private final int splashDelayMs=3000;//3秒
	private static final int REQUEST_LOGIN=1003;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The holder calls setContentView itself, so it must be built right after super.onCreate
		// and before anything looks up views.
		mViewHolder = new WelcomeViewHolder(this);
		
		PushHelper.initialize(this.getApplicationContext());
		
		AnalyticsTracker.setDebugMode(EnvironmentProvider.get().isDebugMode());
		PreloadTask task=new PreloadTask();
		// Started with no arguments, so doPreload gets an empty params array, which it does not
		// read.
		task.execute();
	}

	private void navigateNext(){
		if (AccountSession.isInitialized()) {
			BackAfterVerifyLauncher launcher=new BackAfterVerifyLauncher(StartupActivity.this);
			EventBus.getInstance().post(launcher);
			StartupActivity.this.finishActivityAndNotSetResult();
		} else {
			HitLoanLauncher launcher=new HitLoanLauncher(StartupActivity.this,true, true);
			EventBus.getInstance().post(launcher);
			StartupActivity.this.finishActivityAndNotSetResult();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode and data are not checked, so any return from that request, including a
		// cancel, continues navigation.
		if(requestCode==REQUEST_LOGIN){
			navigateNext();
		}
	}

	/**
	 * 启动时的预加载任务，完成后至少停留3秒再跳转
	 */
	private class PreloadTask extends AsyncTask<String,Object,Boolean>{

		@Override
		protected void onPostExecute(Boolean result) {
			onPreloadResult(result);
		}

		protected void onPreloadResult(Boolean result){
			if (result==true) {
				navigateNext();
			}else{
				PlainIntent plainIntent=new PlainIntent(StartupActivity.this, REQUEST_LOGIN);
				EventBus.getInstance().post(plainIntent);
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			return doPreload(params);
		}

		protected Boolean doPreload(String... params) {
			Boolean guideShown = GuidePreferences.isGuideShown(StartupActivity.this);
			AppConfig.getAppDir();
			LoginManager.getInstance().loadToken();
			LockPatternHelper.loadPattern();
			// The sleep starts after loading, so the screen stays for the load time plus 3000 ms.
			// For example, 400 ms of loading gives about 3.4 s. An interrupt just ends the wait
			// early, and the guide flag is still returned.
			try {
				Thread.sleep(splashDelayMs);
			} catch (InterruptedException e) {

			}
			return guideShown;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

}
