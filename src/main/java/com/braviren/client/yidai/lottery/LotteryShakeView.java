/*
 * Drives the shake-to-draw screen: a rocking icon while a draw is pending, then a result panel
 * whose texts come from the draw response. The constructor points root touches and the back,
 * continue and record buttons at the activity, so the activity gets every user input and decides
 * when to call showShaking and showResult. The two calls are meant to alternate. showShaking
 * starts an animation that repeats without end, and the only code here that stops it is the
 * clearAnimation call in showResult. The navigation bar starts invisible and is flipped by
 * toggleNavBar.
 */
package com.braviren.client.yidai.lottery;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.request.FreePrizeDrawResponse;
import com.braviren.client.yidai.navigationbar.NavigationBar;

public class LotteryShakeView extends BaseViewHolder {

	private LotteryShakeActivity activity = null;
	private View rootView = null;

	private NavigationBar navBar = null;
	private View backButton = null;

	private View shakeIcon = null;

	private View resultView = null;
	private TextView resultFirstText = null;
	private TextView resultSecondText = null;

	private TextView leftCountText = null;

	private ImageButton continueButton = null;

	private ImageButton recordButton = null;

	private RotateAnimation rotateAnimation = null;

	public LotteryShakeView(LotteryShakeActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	/**
	 * Hides the result panel so an earlier outcome is not on screen while the next draw is
	 * pending.
	 */
	public void showShaking() {
		shakeIcon.setVisibility(View.VISIBLE);
		shakeIcon.startAnimation(rotateAnimation);

		this.resultView.setVisibility(View.GONE);
	}

	/**
	 * result must be non-null. A finished draw with hasAllPrize shows the prize-sum line, and a
	 * finished draw without it shows the line built from getAddLotteryRate. An unfinished draw
	 * shows two fixed resource strings.
	 */
	public void showResult(FreePrizeDrawResponse result) {
		this.shakeIcon.clearAnimation();
		this.shakeIcon.setVisibility(View.GONE);

		this.resultView.setVisibility(View.VISIBLE);

		if (result.isLotteryDone()) {
			this.resultFirstText.setText(R.string.yaojiang_result_cong);
			if (result.hasAllPrize()) {
				this.resultSecondText.setText(activity.getString(
						R.string.yaojiang_result_copies, result.getPrizeSum()));
			} else {
				this.resultSecondText.setText(activity.getString(
						R.string.yaojiang_result_jiaxi,
						result.getAddLotteryRate()));
			}
		} else {
			this.resultFirstText.setText(R.string.yaojiang_again);
			this.resultSecondText.setText(R.string.yaojiang_result_no);
		}

		// The remaining count is shown in every branch. The continue button stays only while that
		// count is positive: a count of 1 keeps it, and 0 hides it.
		this.leftCountText.setText(activity.getString(
				R.string.yaojiang_result_left, result.getHaveCount()));
		
		if(result.getHaveCount() > 0) {
			this.continueButton.setVisibility(View.VISIBLE);
		}
		else {
			this.continueButton.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		activity.setContentView(R.layout.activity_lottery_shake);
		this.rootView = activity.findViewById(R.id.root);
		// A touch anywhere on the root view is sent to the activity.
		this.rootView.setOnTouchListener(activity);

		this.shakeIcon = activity.findViewById(R.id.ic_yao);
		this.resultView = activity.findViewById(R.id.result);

		this.navBar = (NavigationBar) activity.findViewById(R.id.navi);
		this.navBar.setSecondaryBackground();
		this.navBar.setTitle(R.string.yaojiang_yaoyiyao);
		// INVISIBLE keeps the bar's layout space, unlike GONE, so toggleNavBar showing or hiding
		// it does not shift the other views.
		this.navBar.setVisibility(View.INVISIBLE);
		this.backButton = this.navBar.addBackButton();
		this.backButton.setOnClickListener(activity);

		this.resultFirstText = (TextView) activity
				.findViewById(R.id.result_fist);
		this.resultSecondText = (TextView) activity
				.findViewById(R.id.result_second);

		this.leftCountText = (TextView) activity
				.findViewById(R.id.yaojiang_result_left);
		this.continueButton = (ImageButton) activity
				.findViewById(R.id.btn_jixuyaojiang);
		this.recordButton = (ImageButton) activity
				.findViewById(R.id.btn_yaojiangrecord);

		this.continueButton.setOnClickListener(activity);
		this.recordButton.setOnClickListener(activity);

		initAnimation();
	}

	View getContinueButton() {
		return this.continueButton;
	}

	View getRecordButton() {
		return this.recordButton;
	}

	View getBackButton() {
		return this.backButton;
	}

	/**
	 * Any state other than VISIBLE, including GONE, becomes VISIBLE.
	 */
	void toggleNavBar() {
		if (navBar.getVisibility() == View.VISIBLE) {
			navBar.setVisibility(View.INVISIBLE);
		} else {
			navBar.setVisibility(View.VISIBLE);
		}
	}

	private void initAnimation() {
		// CycleInterpolator(3) maps progress t to sin(2π·3·t), which swings between -1 and 1 three
		// times per run. Applied to the 0 to 15 degree rotation, this rocks the icon between -15
		// and +15 degrees three times every 2000 ms.
		CycleInterpolator cycleInterpolator = new CycleInterpolator(3);

		// Pivots at 0.5f relative to the view itself, so the icon rocks around its own centre.
		rotateAnimation = new RotateAnimation(0, 15,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setStartOffset(0);
		rotateAnimation.setDuration(2000);
		// With INFINITE repeats the animation never ends by itself; only clearAnimation in
		// showResult stops it.
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setInterpolator(cycleInterpolator);
	}

	@Override
	protected void release() {

	}
}
