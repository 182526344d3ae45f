/*
 * Draws a ring whose clockwise arc from the top covers progress percent of the circle, with the
 * whole-number percent and a percent sign centred inside. Colours, text sizes and ring width come
 * from the RoundProgressBar styleable attributes, with defaults, and the setters can replace them.
 * setPercentProgress shows a value at once; startAnimation replays it from zero through a
 * RoundProgressTimer, which writes the progress and timer fields directly.
 */
package com.braviren.client.yidai.ui.roundprogress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import com.braviren.client.yidai.R;

public class RoundProgressBar extends View {

	private static final long ANIMATION_INTERVAL = 30l;

	private static final float MAX_PROGRESS = 100f;
	private static final long PROGRESS_STEP = 3l;
	private int circleColor;
	private int circleProgressColor;
	private int unitColor;
	private float unitTextSize;
	private float roundWidth;
	
	private int valueColor;
	private float valueTextSize;

	float progress = 0;
	private Paint paint;

	CountDownTimer timer = null;		//数字的进度倒计时器

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();

		// Attributes are read by index: 0 ring colour, 1 progress colour, 2 ring width, 3 unit
		// colour, 4 unit size, 5 value colour, 6 value size; any that are unset fall back to the
		// defaults given.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);

		// 获取自定义属性和默认值（按样式属性索引）
		circleColor = mTypedArray.getColor(0, Color.RED);
		circleProgressColor = mTypedArray.getColor(1, Color.GREEN);
		unitColor = mTypedArray.getColor(3, Color.GREEN);
		unitTextSize = mTypedArray.getDimension(4, 15);
		
		this.valueColor = mTypedArray.getColor(5, Color.GREEN);
		this.valueTextSize = mTypedArray.getDimension(6, 15);
		
		// 设置圆环的宽度
		roundWidth = mTypedArray.getDimension(2, 5);
		// The typed array must be recycled after reading and not used afterwards.
		mTypedArray.recycle();
	}

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// Half the ring width is subtracted so the stroke stays inside the view.
		int radius = (int) (centre - roundWidth / 2); // 圆环的半径
		paint.setColor(circleColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(circleProgressColor); // 设置进度的颜色
		// Uses the same bounds as the base circle, so the progress arc lies over the ring.
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  // 用于定义的圆弧的形状和大小的界限
		paint.setStyle(Paint.Style.STROKE);
		// -90 degrees is the top and the sweep runs clockwise; 25 percent gives 90 degrees.
		canvas.drawArc(oval, -90, 360 * progress / MAX_PROGRESS, false, paint); // 根据进度画圆弧

		paint.setStrokeWidth(0);
		paint.setColor(valueColor);
		paint.setTextSize(valueTextSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
		float valueWidth1 = paint.measureText(((int) progress) + "");
		canvas.drawText(((int) progress) + "",
				centre - valueWidth1 / 2f - 2, 
				centre + valueTextSize / 2f - 3, 
				paint);
		
		paint.setColor(unitColor);
		paint.setTextSize(unitTextSize);
		// The sign's baseline uses the value text size, so number and sign share one baseline.
		canvas.drawText("%",
				centre + valueWidth1 / 2f - 2, 
				centre + valueTextSize / 2f - 3, 
				paint);
	}

	/**
	 * Clamps to 0..100 and redraws without animation.
	 */
	public void setPercentProgress(float percent) {
		percent = percent < 0 ? 0 : percent;
		percent = percent > MAX_PROGRESS ? MAX_PROGRESS : percent;
		progress = percent;
		invalidate();
	}

	/**
	 * Checks visibility only; progress must already be set, because it becomes the animation's
	 * target.
	 */
	public synchronized void startAnimation() {
		if (getVisibility() == View.VISIBLE) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (progress == 0) {
				invalidate();
			} else {
				float targetProgress = progress;
				progress = 0;
				invalidate();
				// A target of 75 gives 25 steps, so the timer runs 750 ms at 30 ms per tick.
				int step = (int) (targetProgress / PROGRESS_STEP);
				timer = new RoundProgressTimer(this, step * ANIMATION_INTERVAL, ANIMATION_INTERVAL, targetProgress);
				timer.start();
			}
		}
	}

	/**
	 * None of these setters invalidate, so a change shows at the next redraw.
	 */
	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.circleProgressColor = cricleProgressColor;
	}

	/**
	 * Changes only the percent sign's colour; the number uses valueColor.
	 */
	public void setTextColor(int textColor) {
		this.unitColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.unitTextSize = textSize;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

}
