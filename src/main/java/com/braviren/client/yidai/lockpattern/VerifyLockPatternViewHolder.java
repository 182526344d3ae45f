/*
 * Binds the verify screen's widgets. It inflates the layout, makes the activity the listener for
 * the pattern view and the forget and relogin buttons, and exposes the buttons so onClick can
 * compare views by identity. updateStatus shows the input or error tip.
 */
package com.braviren.client.yidai.lockpattern;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.navigationbar.NavigationBar;

public class VerifyLockPatternViewHolder extends BaseViewHolder {
	private VerifyLockPatternActivity activity = null;
	private NavigationBar navigationBar = null;
	private LockPatternView lockPatternView = null;
	private TextView tipView = null;
	private Button forgetButton = null;
	private Button reloginButton = null;

	public VerifyLockPatternViewHolder(VerifyLockPatternActivity activity) {
		super(activity);
		this.activity = activity;
		this.activity.setContentView(R.layout.activity_verify_lockpattern);

		this.navigationBar = (NavigationBar) activity
				.findViewById(R.id.lockpattern_verify_navi);
		navigationBar.setTitle(R.string.app_name);

		this.lockPatternView = (LockPatternView) activity
				.findViewById(R.id.lockpattern_verify_lockpatternview);
		this.lockPatternView.setOnPatternListener(activity);

		tipView = (TextView) activity.findViewById(R.id.lockpattern_verify_tip);
		forgetButton = (Button) activity
				.findViewById(R.id.lockpattern_verify_forget);
		reloginButton = (Button) activity
				.findViewById(R.id.lockpattern_verify_relogin);
		forgetButton.setOnClickListener(activity);
		reloginButton.setOnClickListener(activity);
	}

	@Override
	protected void release() {
	}

	public View getForgetButton() {
		return this.forgetButton;
	}

	public View getReloginButton() {
		return this.reloginButton;
	}

	/**
	 * Used on a match, so no new drawing starts while user info loads.
	 */
	public void disableInput() {
		this.lockPatternView.setEnabled(false);
	}

	public void clearPattern() {
		this.lockPatternView.clearPattern();
	}

	/**
	 * Only two statuses are handled; any other changes nothing. STATUS_INPUT re-enables the
	 * pattern view. STATUS_ERROR formats the remaining attempts into a red tip, for example 3
	 * left, and clears the drawn pattern but leaves the enabled state as it was.
	 */
	public void updateStatus(int status, int attempts) {
		switch (status) {
		case VerifyLockPatternActivity.STATUS_ERROR:
			this.tipView.setTextColor(activity.getResources().getColor(
					R.color.red1));
			this.tipView.setText(String.format(activity.getResources()
					.getString(R.string.lockp_verify_tip_error), attempts));
			this.clearPatternAfterError();
			break;
		case VerifyLockPatternActivity.STATUS_INPUT:
			this.lockPatternView.setEnabled(true);
			this.tipView.setTextColor(activity.getResources().getColor(
					android.R.color.white));
			this.tipView.setText(R.string.lockp_verify_tip_input);
			break;
		}
	}

	private void clearPatternAfterError() {
		this.lockPatternView.clearPattern();
	}

}
