/*
 * Draws a round progress indicator in one of three modes picked by the state field: a ring with a
 * water-like fill rising from the bottom plus a percentage, a ring with one line of text, or text
 * alone over a ring background drawable. The show methods set the state, background, text and
 * progress, then invalidate so onDraw dispatches to the matching draw method. startAnimation
 * replays a water fill from zero by handing a GlassWaterTimer the target value, and that timer
 * writes the progress and timer fields directly. hide and showWaterProgress cancel the current
 * timer before changing state.
 */
package com.braviren.client.yidai.ui.roundprogress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import com.braviren.client.yidai.R;

public class GlassWaterProgressView extends View {
	/**
	 * State codes; onDraw draws nothing for STATE_IDLE.
	 */
	private static final int STATE_IDLE = 100;
	private static final int STATE_WATER = 101;
	private static final int STATE_TEXT = 102;
	private static final int STATE_RING = 103;
	
	/**
	 * Milliseconds between animation frames; with PROGRESS_STEP this makes an animation take 30 ms
	 * for each 3 percent.
	 */
	private static final long ANIMATION_INTERVAL = 30l;

	private static final float MAX_PROGRESS = 100f;
	private static final long PROGRESS_STEP = 3l;
	
	private Context context = null;
	/**
	 * Package-visible so GlassWaterTimer can clear it in onFinish; the cancel paths here also set
	 * it to null.
	 */
	CountDownTimer timer = null;
	private int state = STATE_IDLE;
	
	/**
	 * Current fill in percent, 0 to 100; GlassWaterTimer also writes it on each tick.
	 */
	float progress = 0;
	private String text = null;
	private Paint paint;

	public GlassWaterProgressView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		paint = new Paint();
	}

	public GlassWaterProgressView(Context context) {
		this(context, null);
	}

	public GlassWaterProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Clamps percent to 0..100 and shows it at once: -5 becomes 0 and 140 becomes 100. Call
	 * startAnimation afterwards to replay the fill from zero.
	 */
	public void showWaterProgress(float percent) {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		setVisibility(View.VISIBLE);
		state = STATE_WATER;
		setBackgroundColor(getResources().getColor(R.color.white1));
		percent = percent < 0 ? 0 : percent;
		percent = percent > MAX_PROGRESS ? MAX_PROGRESS : percent;
		progress = percent;
		text = null;
		invalidate();
	}
	
	/**
	 * text must be non-null, because drawText measures it.
	 */
	public void showText(String text) {
		setVisibility(View.VISIBLE);
		state = STATE_TEXT;
		setBackgroundColor(getResources().getColor(R.color.white1));
		this.text = text;
		this.progress = 0;
		invalidate();
	}
	
	/**
	 * The ring comes from the background drawable, and no circle is drawn in code; text must be
	 * non-null for the same reason as in showText.
	 */
	public void showRingText(String text) {
		setVisibility(View.VISIBLE);
		state = STATE_RING;
		setBackgroundResource(R.drawable.bg_glasswater_ring);
		this.text = text;
		this.progress = 0;
		invalidate();
	}
	
	/**
	 * Returns to the idle state and GONE, clearing progress and text so a later show call starts
	 * clean.
	 */
	public void hide() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		setVisibility(View.GONE);
		state = STATE_IDLE;
		progress = 0f;
		text = null;
	}

	/**
	 * Acts only in water mode while visible, so call showWaterProgress first.
	 */
	public synchronized void startAnimation() {
		if (state == STATE_WATER && getVisibility() == View.VISIBLE) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (progress == 0) {
				invalidate();
			} else {
				float targetProgress = progress;
				// Progress restarts at zero, and the timer adds 3 per tick back up to the target.
				progress = 0;
				invalidate();
				// The duration is one interval per whole 3-percent step. A target of 50 gives 16
				// steps and 480 ms; a target under 3 gives 0 ms, so onFinish sets the target
				// straight away.
				int step = (int) (targetProgress / PROGRESS_STEP);
				timer = new GlassWaterTimer(this, step * ANIMATION_INTERVAL, ANIMATION_INTERVAL, targetProgress);
				timer.start();
			}
		}
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		switch (state) {
		case STATE_IDLE:
			break;
		case STATE_WATER:
			drawWater(canvas);
			break;
		case STATE_TEXT:
			drawText(canvas);
			break;
		case STATE_RING:
			drawRingText(canvas);
			break;
		}
	}
	
	private void drawWater(Canvas canvas) {
		// The same value is used as the centre's y coordinate, so the circle fits only when the
		// view is at least as tall as it is wide.
		int centre = getWidth() / 2; // 获取圆心的x坐标
		float circleWidth = getResources().getDimension(R.dimen.recomm_progress_ring_width);

		paint.setColor(getResources().getColor(R.color.progress_check_fill));
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(circleWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		// The radius reaches the middle of the stroke, so the ring's outer edge touches the view
		// edge.
		int radius = (int) (centre - circleWidth / 2);
		canvas.drawCircle(centre, centre, radius, paint);

		paint.setStyle(Paint.Style.FILL);
		// DARKEN applies only to the fill arc below; it is reset to null before the text so the
		// digits draw normally.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
		// The fill bounds sit inside the ring, inset by the full ring width on each side.
		RectF oval = new RectF(circleWidth, circleWidth, centre * 2
				- circleWidth, centre * 2 - circleWidth); // 用于定义的圆弧的形状和大小的界限

		if (progress != 0) {
			// Converts the percent into a half-angle so the filled chord segment, centred on the
			// bottom at 90 degrees, reaches progress percent of the diameter. 25 gives cos 0.5,
			// angle 60, and an arc from 30 sweeping 120 degrees; 50 gives a half disc; 100 gives
			// the whole disc. With useCenter false, a FILL arc fills the area between arc and
			// chord.
			double cosValue = 1 - progress * 2 / MAX_PROGRESS;
			double acosValue = Math.acos(cosValue);
			float angle = (float) (acosValue * 180 / Math.PI);
			canvas.drawArc(oval, 90 - angle, angle * 2, false, paint); // 根据进度画圆弧
		}

		paint.setXfermode(null);
		paint.setStrokeWidth(0);
		paint.setAntiAlias(true);
		// The paint is shared by all the draw methods, so colour, stroke width, size and typeface
		// are set again here.
		paint.setColor(context.getResources().getColor(R.color.textcolor_black));
		float size = context.getResources().getDimension(R.dimen.common_fs_pair_value_big);
		paint.setTextSize(size);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		
		// The number is centred, moved 2 px left and 3 px down, and the smaller percent sign
		// starts where the number ends.
		float valueWidth1 = paint.measureText(((int) progress) + "");
		canvas.drawText(((int) progress) + "",
				centre - valueWidth1 / 2f - 2, 
				centre + size / 2f - 3, 
				paint);
		size = context.getResources().getDimension(R.dimen.common_fs_pair_key);
		paint.setTextSize(size);
		canvas.drawText("%",
				centre + valueWidth1 / 2f - 2, 
				centre + size / 2f - 3, 
				paint);
	}
	
	private void drawText(Canvas canvas) {
		int centre = getWidth() / 2; // 获取圆心的x坐标
		float circleWidth = getResources().getDimension(R.dimen.recomm_progress_ring_width);

		paint.setColor(getResources().getColor(R.color.progress_check_fill));
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(circleWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		int radius = (int) (centre - circleWidth / 2);
		canvas.drawCircle(centre, centre, radius, paint);

		paint.setStrokeWidth(0);
		paint.setAntiAlias(true);
		paint.setColor(context.getResources().getColor(R.color.textcolor_blue));
		float size = context.getResources().getDimension(R.dimen.common_fs_pair_key);
		paint.setTextSize(size);
		// The text is regular rather than bold, and its baseline sits half the text size below the
		// centre so it looks roughly vertically centred.
		paint.setTypeface(Typeface.DEFAULT);
		
		float valueWidth1 = paint.measureText(text);
		canvas.drawText(text,
				centre - valueWidth1 / 2f, 
				centre + size / 2f, 
				paint);
	}
	
	private void drawRingText(Canvas canvas) {
		// Only text is drawn; the ring comes from the background set in showRingText.
		int centre = getWidth() / 2; // 获取圆心的x坐标

		paint.setStrokeWidth(0);
		paint.setAntiAlias(true);
		paint.setColor(context.getResources().getColor(R.color.textcolor_white));
		float size = context.getResources().getDimension(R.dimen.common_fs_pair_value_big);
		paint.setTextSize(size);
		paint.setTypeface(Typeface.DEFAULT);
		
		float valueWidth = paint.measureText(text);
		canvas.drawText(text,
				centre - valueWidth / 2f, 
				centre + size / 2f, 
				paint);
	}

}
