/*
 * Shows the registration or binding success screen and routes the user onward. onCreate reads an
 * action code and an optional name from the intent. In onClick, the action code decides where the
 * submit button leads, while the look-around button always opens the loan page.
 */
package com.braviren.client.yidai.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BareLauncher;
import com.braviren.client.yidai.intents.HitLoanLauncher;
import com.braviren.client.yidai.security.AppInfoUtil;

public class RegSuccessActivity extends BaseActivity<RegSuccessView> implements View.OnClickListener {
	private int action = 0;
	private String entCodeName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = this.getIntent();
		// A missing action defaults to 0, which reaches the step-based navigation in onClick.
		this.action = intent.getIntExtra("action", 0);
		this.entCodeName = intent.getStringExtra("entCodeName");

		mViewHolder = new RegSuccessView(this, action);
		// The title text is replaced only when a non-empty name was passed.
		if (!AppInfoUtil.isEmptyOrNull(entCodeName)) {
			mViewHolder.setTitleText(this.getString(R.string.regist_bind_success, entCodeName));
		}
	}

	@Override
	public void onClick(View view) {
		if (view == mViewHolder.getSubmitView()) {
			// Action 4 opens a BareLauncher page and keeps this screen open. Action 3 opens the
			// loan page and finishes. Any other value shows loading and lets LoginManager pick the
			// next screen from the stored step, reporting back through RegSuccessCallback.
			if (this.action == 4) {
				EventBus.getInstance().post(new BareLauncher(this));
			} else if (this.action == 3) {
				EventBus.getInstance().post(new HitLoanLauncher(this, true, true));
				this.finishActivityAndNotSetResult();
			} else if (this.action == 4) {
				this.finishActivityAndNotSetResult();
			} else {
				mViewHolder.showLoading();
				LoginManager.navigateByStep(this, new RegSuccessCallback(this));
			}
		} else if (view == mViewHolder.getLookAroundView()) {
			// The look-around view always opens the loan page and closes this screen, whatever the
			// action.
			EventBus.getInstance().post(new HitLoanLauncher(this, true, true));
			this.finishActivityAndNotSetResult();
		}
	}

	/**
	 * Static listener that receives ActivityLauncher events only after registerListener has been
	 * called.
	 */
	private static final EventHandler<ActivityLauncher> successListener = new RegSuccessNavigator();

	public static final void registerListener() {
		EventBus.getInstance().register(successListener);
	}
}
