/*
 * Builds the second guide page, where a tap on the finger, the circle or the first quad hides the
 * hint and plays the three quads in turn. Each quad runs backScaleAnim, then
 * FingerBackAnimationListener swaps in its back drawable and runs frontAnim, then
 * FingerFrontAnimationListener shows its shadow and starts the next quad. currentIndex and the two
 * shared animations are package-visible state that those listeners read and advance, and after the
 * third quad the callback is told.
 */
package com.braviren.client.yidai.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.braviren.client.yidai.R;

public class GuideFingerPage implements GuidePage, View.OnClickListener {
	public interface FingerPageListener {
		void onAllQuadsShown();
	}

	
	private View rootView = null;
	private ImageView quad1 = null;
	private ImageView quad2 = null;
	private ImageView quad3 = null;
	
	private ImageView shadow1 = null;
	private ImageView shadow2 = null;
	private ImageView shadow3 = null;
	private ImageView circle = null;
	private ImageView finger = null;
	/**
	 * Indexed by currentIndex, and FingerFrontAnimationListener assumes exactly three entries.
	 */
	FingerQuad[] quads = new FingerQuad[3];
	/**
	 * -1 means the sequence has not started, 0 to 2 is the quad being animated, and 3 means all
	 * quads are done.
	 */
	int currentIndex = -1;

	private Context context = null;

	/**
	 * One Animation object is reused for every quad, so its listener reads currentIndex to know
	 * which quad it applies to.
	 */
	Animation backScaleAnim = null;
	Animation frontAnim = null;

	private Animation circleAnim = null;
	
	FingerPageListener callback = null;
	

	
	public GuideFingerPage(Context context, FingerPageListener callback) {
		this.context = context;
		this.callback = callback;
		initView();
	}

	private void initView() {
		rootView = LayoutInflater.from(context).inflate(R.layout.view_guide_b, null);
        finger = (ImageView) rootView.findViewById(R.id.finger);
        
        circle = (ImageView) rootView.findViewById(R.id.circle);
        finger.setOnClickListener(this);
        circle.setOnClickListener(this);
        
		quad1 = (ImageView) rootView.findViewById(R.id.q1);
		// Only the first quad starts the sequence, and the other two quads get no click listener.
		quad1.setOnClickListener(this);
		quad2 = (ImageView) rootView.findViewById(R.id.q2);
		quad3 = (ImageView) rootView.findViewById(R.id.q3);
		shadow1 = (ImageView) rootView.findViewById(R.id.shadow1);
		shadow2 = (ImageView) rootView.findViewById(R.id.shadow2);
		shadow3 = (ImageView) rootView.findViewById(R.id.shadow3);
		
		// Each drawable is swapped in after that quad's back-scale animation ends.
		quads[0] = new FingerQuad(quad1, shadow1, R.drawable.guide_b_q1_back);
		quads[1] = new FingerQuad(quad2, shadow2, R.drawable.guide_b_q2_back);
		quads[2] = new FingerQuad(quad3, shadow3, R.drawable.guide_b_q3_back);

		backScaleAnim = AnimationUtils.loadAnimation(context, R.anim.back_scale);
		backScaleAnim.setAnimationListener(new FingerBackAnimationListener(this));
		frontAnim = AnimationUtils.loadAnimation(context, R.anim.front);
		frontAnim.setAnimationListener(new FingerFrontAnimationListener(this));

        
    	circleAnim = AnimationUtils.loadAnimation(context, R.anim.scale);
    	circle.startAnimation(circleAnim);
	}
	
	@Override
	public void onClick(View v) {
		if (v == finger 
		    || v == circle
		    || v == quad1) {
			finger.setVisibility(View.GONE);
			circle.clearAnimation();
			circle.setVisibility(View.GONE);
			// Guards against a restart: later taps, while the sequence runs or after it ends, only
			// hide the hint views again.
			if (currentIndex <= -1) {
				currentIndex = 0;
				quads[currentIndex].image.startAnimation(backScaleAnim);
				// Hides the active quad's shadow, and the front listener shows it again once that
				// quad finishes.
				quads[currentIndex].shadow.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	@Override
	public View getView() {
		return rootView;
	}

	
	/**
	 * Groups a quad image with its shadow and the drawable resource shown on it during the
	 * animation.
	 */
	static class FingerQuad {
		ImageView image = null;
		ImageView shadow = null;
		int drawableRes = 0;
		FingerQuad(ImageView image, ImageView shadow, int drawableRes) {
			this.image = image;
			this.shadow = shadow;
			this.drawableRes = drawableRes;
		}
	}
}
