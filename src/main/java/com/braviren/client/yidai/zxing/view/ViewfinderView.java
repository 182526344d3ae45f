/*
 * Draws the scanner overlay and keeps redrawing it. It reads the square framing rectangle from
 * CameraController, darkens the four strips around it, outlines it, moves a laser bar down it and
 * writes the hint below it. It then schedules a redraw of only the frame area 30 ms later, which
 * is what keeps the laser moving.
 */
package com.braviren.client.yidai.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.zxing.camera.CameraController;

/**
 * Drawn over the camera preview: a dark mask outside the viewfinder frame, the frame, a laser
 * line that moves down it, and the hint below it.
 */
public final class ViewfinderView extends View {
	private static final long ANIMATION_DELAY = 30L;
	private static final int LASER_STEP = 5;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * -1 lies above any frame, so the first draw resets it to frame.top.
	 */
	private int laserTop = -1;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void refresh() {
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		CameraController controller = CameraController.getInstance();
		if (controller == null) {
			// Before CameraController.init runs there is no frame, so nothing is drawn and no
			// redraw is scheduled.
			return;
		}
		Rect frame = controller.getFramingRect();
		int width = getWidth();
		int height = getHeight();
		paint.setColor(getResources().getColor(R.color.viewfinder_mask));
		// The mask spans the full width above and below the frame; the two middle strips cover
		// only the frame's height.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		paint.setColor(getResources().getColor(R.color.viewfinder_frame));
		canvas.drawRect(frame.left, frame.top, frame.right, frame.top + 2, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + 2, frame.bottom, paint);
		canvas.drawRect(frame.right - 2, frame.top, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - 2, frame.right, frame.bottom, paint);

		// Wraps the bar back to the top. For example, with frame.top 300 and frame.bottom 1110,
		// the bar is drawn at 300, 305 and so on up to 1105; 1110 exceeds 1106, so it restarts at
		// 300.
		if (laserTop < frame.top || laserTop > frame.bottom - 4) {
			laserTop = frame.top;
		}
		paint.setColor(getResources().getColor(R.color.viewfinder_laser));
		canvas.drawRect(frame.left + 4, laserTop, frame.right - 4, laserTop + 3, paint);
		laserTop += LASER_STEP;

		paint.setColor(0xFFFFFFFF);
		paint.setTextSize(getResources().getDisplayMetrics().density * 14);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(getResources().getString(R.string.scan_text), width / 2f,
				frame.bottom + paint.getTextSize() * 2, paint);

		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}
}
