/*
 * Draws an on/off switch from four bitmap resources and lets the user toggle it by tapping or by
 * dragging the slider. init loads the bitmaps and derives maxOffset (slider travel) from their
 * widths, and onMeasure fixes the view to the frame bitmap's size. onTouchEvent turns horizontal
 * movement into offset and settles on release. onDraw maps checked plus offset to the slice of the
 * bottom bitmap that shows through the frame. Each state change made by onTouchEvent, onClick or
 * setSwitch goes to the single OnSwitchChangeListener, if set.
 */
package com.braviren.client.yidai.pinshangneed.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.braviren.client.yidai.R;

public class SwitchButton extends View implements View.OnClickListener {

	private Bitmap frameBitmap;
	private Bitmap bottomBitmap;
	private Bitmap pressedBitmap;

	/**
	 * Drawn last with maskPaint (DST_IN), so only the layer pixels under the mask's opaque area
	 * survive.
	 */
	private Bitmap maskBitmap;

	private float currentX = 0;
	/**
	 * Starts checked, so a new switch shows the "on" slice until setSwitch or a toggle changes it.
	 */
	private boolean checked = true;
	private OnSwitchChangeListener onChangeListener;
	/**
	 * Set when a move went against the current state and was clamped to zero, so ACTION_UP
	 * swallows the release instead of treating it as a click.
	 */
	private boolean dragged;

	private float downX = 0;

	private Rect frameRect = null;
	private Rect bottomRect = null;

	public void init() {
		bottomBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.switch_bottom);
		pressedBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.switch_btn_pressed);
		frameBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.switch_frame);
		maskBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.switch_mask);

		setOnClickListener(this);
		setOnTouchListener(new SwitchTouchListener(this));
		// Slider travel. With a 100px-wide bottom and a 60px frame, maxOffset is 40.
		maxOffset = bottomBitmap.getWidth() - frameBitmap.getWidth();
		frameRect = new Rect(0, 0, frameBitmap.getWidth(),
				frameBitmap.getHeight());
		bottomRect = new Rect();

		maskPaint = new Paint();
		maskPaint.setAntiAlias(true);
		maskPaint.setAlpha(0xff);
		PorterDuffXfermode xfermode = new PorterDuffXfermode(
				PorterDuff.Mode.DST_IN);
		maskPaint.setXfermode(xfermode);
	}

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(frameBitmap.getWidth(), frameBitmap.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With maxOffset 40 and frame 60: checked at rest reads source x 40..100, and a +10 drag
		// reads 30..90. Unchecked at rest reads 0..60, and a -10 drag reads 10..70. Moves clamp
		// offset to the sign allowed by the current state.
		if (offset > 0 || (offset == 0 && checked)) {
			if (bottomRect != null) {
				bottomRect.set(maxOffset - offset, 0,
						bottomBitmap.getWidth() - offset, frameBitmap.getHeight());
			}
		} else if (offset < 0 || (offset == 0 && !checked)) {
			if (bottomRect != null) {
				bottomRect.set(-offset, 0, frameBitmap.getWidth() - offset,
						frameBitmap.getHeight());
			}
		}
		// draw into a separate layer so the mask can cut the slider to shape
		int sc = canvas.saveLayer(new RectF(frameRect), null,
				Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
						| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
						| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
						| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		canvas.drawBitmap(bottomBitmap, bottomRect, frameRect, null);
		canvas.drawBitmap(pressedBitmap, bottomRect, frameRect, null);
		canvas.drawBitmap(frameBitmap, 0, 0, null);
		canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
		canvas.restoreToCount(sc);
	}

	public interface OnSwitchChangeListener {
		public void onSwitchChanged(SwitchButton button, boolean checked);
	}

	private int offset = 0;
	private int maxOffset;
	private Paint maskPaint = null;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = true;
		switch (event.getAction()) {
		// There is no break here, so DOWN falls into default, which redraws and lets the
		// superclass start its press and click tracking.
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			dragged = false;
		default:
			invalidate();
			ret = super.onTouchEvent(event);
			break;
		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			// Offset is measured from the DOWN point, not from the previous move, so it is the
			// total drag distance.
			offset = (int) (currentX - downX);
			if ((checked && offset < 0) || (!checked && offset > 0)) {
				dragged = true;
				offset = 0;
			}
			if (Math.abs(offset) > maxOffset) {
				offset = (offset > 0 ? maxOffset : -maxOffset);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// With maxOffset 40, a release at 15 springs back and a release at 25 commits the
			// toggle. A release with no movement reaches the last branch, where the superclass can
			// fire onClick.
			if (Math.abs(offset) > 0 && Math.abs(offset) < maxOffset / 2) {
				offset = 0;
				invalidate();
			} else if (Math.abs(offset) > maxOffset / 2
					&& Math.abs(offset) <= maxOffset) {
				offset = (offset > 0 ? maxOffset : -maxOffset);
				checked = !checked;
				if (onChangeListener != null)
					onChangeListener.onSwitchChanged(SwitchButton.this, checked);
				invalidate();
				offset = 0;
			} else if (offset == 0 && dragged) {
				// a drag against the current state swallows the release instead of clicking
				offset = 0;
				dragged = false;
			} else {
				ret = super.onTouchEvent(event);
			}
			break;
		}
		return ret;
	}

	public void setOnChangeListener(OnSwitchChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	@Override
	public void onClick(View v) {
		// invalidate only schedules a redraw and offset is reset to 0 just after, so the next
		// frame draws the new checked state at rest.
		offset = (checked ? maxOffset : -maxOffset);
		checked = !checked;
		if (onChangeListener != null)
			onChangeListener.onSwitchChanged(this, checked);
		invalidate();
		offset = 0;
	}

	public void setSwitch(boolean b) {
		// The listener is called only on an actual change, so setting the current value again is
		// silent.
		if (this.checked != b) {
			this.checked = b;
			invalidate();
			if (onChangeListener != null){
				onChangeListener.onSwitchChanged(this, this.checked);
			}
		}
	}
}
