/*
 * Binds the setup screen's widgets to SetLockPatternActivity and turns its status codes into what
 * the user sees. The constructor inflates the layout, wires the pattern view and restart button
 * back to the activity as listeners, and collects the nine dot buttons. For each status,
 * updateStage sets the tip text and colour, restart button visibility, input enablement, and
 * correct or wrong display mode. highlightDots marks the dots of a kept pattern.
 */
package com.braviren.client.yidai.lockpattern;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.navigationbar.NavigationBar;

public class SetLockPatternViewHolder extends BaseViewHolder {
	private SetLockPatternActivity activity = null;
	private LockPatternView lockPatternView = null;
	private TextView tipView = null;
	private NavigationBar navigationBar = null;
	private Button restartButton = null;
	/**
	 * Indexed row by row, with index = row * 3 + column, so dot_12 sits at 5; highlightDots relies
	 * on this order.
	 */
	private ImageButton[] dotButtons = new ImageButton[9];
	public SetLockPatternViewHolder(SetLockPatternActivity activity) {
		super(activity);
		this.activity = activity;
		this.activity.setContentView(R.layout.activity_set_lockpattern);

		this.lockPatternView = (LockPatternView) activity
				.findViewById(R.id.lockpattern_set_lockpatternview);
		// The activity receives pattern start and detection callbacks, which drive its status
		// changes.
		this.lockPatternView.setOnPatternListener(activity);
		tipView = (TextView) activity.findViewById(R.id.lockpattern_set_tip);

		navigationBar = (NavigationBar) activity
				.findViewById(R.id.lockpattern_set_navi);
		navigationBar.setTitle(R.string.app_name);

		restartButton = (Button) activity.findViewById(R.id.lock_set_restart);
		this.restartButton.setOnClickListener(activity);
		
		this.dotButtons[0] = (ImageButton)this.activity.findViewById(R.id.dot_00);
		this.dotButtons[1] = (ImageButton)this.activity.findViewById(R.id.dot_01);
		this.dotButtons[2] = (ImageButton)this.activity.findViewById(R.id.dot_02);
		this.dotButtons[3] = (ImageButton)this.activity.findViewById(R.id.dot_10);
		this.dotButtons[4] = (ImageButton)this.activity.findViewById(R.id.dot_11);
		this.dotButtons[5] = (ImageButton)this.activity.findViewById(R.id.dot_12);
		this.dotButtons[6] = (ImageButton)this.activity.findViewById(R.id.dot_20);
		this.dotButtons[7] = (ImageButton)this.activity.findViewById(R.id.dot_21);
		this.dotButtons[8] = (ImageButton)this.activity.findViewById(R.id.dot_22);
	}

	@Override
	protected void release() {

	}

	public View getRestartButton() {
		return this.restartButton;
	}
	/**
	 * Null or empty input deselects every dot. Otherwise only the listed indices are selected, and
	 * earlier selections stay in place. Indices outside 0 to 8 are skipped, so [0, 4, 8, 9]
	 * selects the top-left, centre and bottom-right dots.
	 */
	public void highlightDots(int[] dotIds) {
		if(dotIds == null || dotIds.length <1){
			for(ImageButton btn:this.dotButtons){
				btn.setSelected(false);
			}
			return;
		}
		
		for(int id:dotIds){
			if(id >-1 && id<this.dotButtons.length){
				this.dotButtons[id].setSelected(true);
			}
		}
	}

	/**
	 * The restart button and the pattern view's enabled state persist between calls, so each case
	 * sets only what it needs. STARTED and CHECKING leave input as it is and keep the line being
	 * drawn. An unknown status disables input and clears the pattern.
	 */
	public void updateStage(int status) {
		switch (status) {
		case SetLockPatternActivity.STATUS_STARTED:
			restartButton.setVisibility(View.GONE);
			tipView.setTextColor(activity.getResources().getColor(
					android.R.color.white));
			this.showCorrectPattern();
			tipView.setText(R.string.lockp_tip_pattern_start);
			break;
		case SetLockPatternActivity.STATUS_INITIAL:
			restartButton.setVisibility(View.GONE);
			tipView.setTextColor(activity.getResources().getColor(
					android.R.color.white));
			this.enableInput();
			this.clearPattern();
			this.showCorrectPattern();
			tipView.setText(R.string.lockp_tip_pattern_ready);
			break;
		// Clears the first drawing so the confirmation starts on an empty grid; the kept dots stay
		// highlighted through highlightDots.
		case SetLockPatternActivity.STATUS_FIRST_OK:
			restartButton.setVisibility(View.GONE);
			tipView.setTextColor(activity.getResources().getColor(
					android.R.color.white));
			this.enableInput();
			this.clearPattern();
			this.showCorrectPattern();
			tipView.setText(R.string.lockp_tip_pattern_check);
			break;
		case SetLockPatternActivity.STATUS_CHECKING:
			restartButton.setVisibility(View.GONE);
			tipView.setTextColor(activity.getResources().getColor(
					android.R.color.white));
			this.showCorrectPattern();
			tipView.setText(R.string.lockp_tip_pattern_start);
			break;
		// Only the mismatch state shows the restart button, and it leaves the drawn pattern on
		// screen in wrong mode without clearing it.
		case SetLockPatternActivity.STATUS_CHECK_ERROR:
			restartButton.setVisibility(View.VISIBLE);
			tipView.setTextColor(activity.getResources().getColor(R.color.red1));
			this.showWrongPattern();
			tipView.setText(R.string.lockp_tip_pattern_error_checkerror);
			break;
		case SetLockPatternActivity.STATUS_TOO_SHORT:
			restartButton.setVisibility(View.GONE);
			tipView.setTextColor(activity.getResources().getColor(R.color.red1));
			this.showWrongPattern();
			tipView.setText(R.string.lockp_tip_pattern_error_tooless);
			break;
		// Input is disabled and the grid cleared once the matched pattern is saved.
		case SetLockPatternActivity.STATUS_DONE:
			restartButton.setVisibility(View.GONE);
			tipView.setTextColor(activity.getResources().getColor(
					R.color.white1));
			this.disableInput();
			this.clearPattern();
			this.showCorrectPattern();
			tipView.setText(R.string.lockp_tip_pattern_done);
			break;
		default:
			this.disableInput();
			this.showCorrectPattern();
			this.clearPattern();
			break;
		}
	}

	private void disableInput() {
		this.lockPatternView.setEnabled(false);
	}

	private void enableInput() {
		this.lockPatternView.setEnabled(true);
	}

	private void clearPattern() {
		this.lockPatternView.clearPattern();
	}

	private void showWrongPattern() {
		this.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
	}

	public void showCorrectPattern() {
		this.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
	}

}
