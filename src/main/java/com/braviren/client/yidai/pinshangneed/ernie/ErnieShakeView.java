package com.braviren.client.yidai.pinshangneed.ernie;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.navigationbar.NavigationBar;

public class ErnieShakeView extends BaseViewHolder {
	private ErnieShakeActivity activity = null;
	private View rootView = null;
	private NavigationBar navigationBar = null;
	private View navigationButton = null;
	private View shakeIcon = null;
	private View resultView = null;
	private TextView resultFirstText = null;
	private TextView resultSecondText = null;
	private TextView leftResultText = null;
	private RotateAnimation shakeAnimation = null;

	public ErnieShakeView(ErnieShakeActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	@Override
	protected void release() {

	}

	public void showShakeIcon() {
		// shakeAnimation must exist before this call; the constructor creates it through
		// initViews.
		shakeIcon.setVisibility(View.VISIBLE);
		shakeIcon.startAnimation(shakeAnimation);
		resultView.setVisibility(View.GONE);
	}

	public void showResult(ErnieMoneyResult result) {
		// Stops the endless shake animation, which would otherwise keep running on the hidden
		// icon.
		shakeIcon.clearAnimation();
		shakeIcon.setVisibility(View.GONE);
		resultView.setVisibility(View.VISIBLE);
		if (result.hasPrize()) {
			resultFirstText.setText(R.string.ernie_result_cong);
			resultSecondText.setText(activity.getString(R.string.ernie_result_money,result.getAmount()));
		} else {
			resultFirstText.setText(R.string.ernie_again);
			resultSecondText.setText(result.getTipMessage());
		}
		// The result screen closes itself about one second after it is shown.
		activity.scheduleBackPress();
	}

	private void initViews() {
		// The layout must be set before any findViewById below, or those lookups find nothing.
		activity.setContentView(R.layout.activity_ernie_shake);
		rootView = activity.findViewById(R.id.root);
		rootView.setOnTouchListener(activity);
		shakeIcon = activity.findViewById(R.id.ic_yao);
		resultView = activity.findViewById(R.id.result);
		navigationBar = (NavigationBar) activity.findViewById(R.id.navi);
		navigationBar.setSecondaryBackground();
		navigationBar.setTitle(R.string.yaojiang_yaoyiyao);
		// The bar starts hidden and is toggled by touching the root view.
		navigationBar.setVisibility(View.INVISIBLE);
		navigationButton = navigationBar.addBackButton();
		navigationButton.setOnClickListener(activity);
		resultFirstText = (TextView) activity.findViewById(R.id.result_fist);
		resultSecondText = (TextView) activity.findViewById(R.id.result_second);
		leftResultText = (TextView) activity
				.findViewById(R.id.yaojiang_result_left);
		initAnimation();
	}

	View getNavigationButton() {
		return navigationButton;
	}

	void toggleNavigationBar() {
		if (navigationBar.getVisibility() == View.VISIBLE) {
			navigationBar.setVisibility(View.INVISIBLE);
		} else {
			navigationBar.setVisibility(View.VISIBLE);
		}
	}

	private void initAnimation() {
		// CycleInterpolator maps time to sin(2π·3·t), from -1 to 1, so the icon swings between -15
		// and +15 degrees three times in each 2000 ms run.
		CycleInterpolator interpolator = new CycleInterpolator(3);
		shakeAnimation = new RotateAnimation(0, 15,Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		shakeAnimation.setStartOffset(0);
		shakeAnimation.setDuration(2000);
		// Repeats until showResult clears the animation.
		shakeAnimation.setRepeatCount(ValueAnimator.INFINITE);
		shakeAnimation.setInterpolator(interpolator);
	}
}
