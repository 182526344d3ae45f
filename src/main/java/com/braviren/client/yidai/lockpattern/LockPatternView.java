package com.braviren.client.yidai.lockpattern;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.braviren.client.yidai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 3×3 unlock pattern grid. A drag from cell to cell draws a pattern (a cell skipped on a straight
 * or diagonal line is added too); lifting the finger reports it with onPatternDetected. The
 * drawing stays until clearPattern or the next touch; DisplayMode colours it. Attribute aspect:
 * "square" (default), "lock_width" or "lock_height".
 */
public class LockPatternView extends View {

	public static class Cell {
		private static final Cell[][] CELLS = new Cell[3][3];
		static {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					CELLS[i][j] = new Cell(i, j);
				}
			}
		}

		private final int row;
		private final int column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		public static Cell of(int row, int column) {
			if (row < 0 || row > 2 || column < 0 || column > 2) {
				throw new IllegalArgumentException("row and column must be in range 0-2");
			}
			return CELLS[row][column];
		}

		@Override
		public String toString() {
			return "(row=" + row + ",clmn=" + column + ")";
		}
	}

	public enum DisplayMode {
		Correct, Wrong
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	private static final int ASPECT_SQUARE = 0;
	private static final int ASPECT_LOCK_WIDTH = 1;
	private static final int ASPECT_LOCK_HEIGHT = 2;
	/** Share of a cell's side, around its centre, in which a touch hits it. */
	private static final float HIT_FACTOR = 0.6f;
	private static final int NORMAL_COLOR = Color.argb(0x99, 0xFF, 0xFF, 0xFF);

	private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
	private final boolean[][] drawn = new boolean[3][3];
	private OnPatternListener listener;
	private DisplayMode displayMode = DisplayMode.Correct;
	private boolean inProgress;
	private float inProgressX = -1;
	private float inProgressY = -1;
	private int aspect = ASPECT_SQUARE;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LockPatternView);
		String aspectText = a.getString(R.styleable.LockPatternView_aspect);
		a.recycle();
		if ("lock_width".equals(aspectText)) {
			aspect = ASPECT_LOCK_WIDTH;
		} else if ("lock_height".equals(aspectText)) {
			aspect = ASPECT_LOCK_HEIGHT;
		}
		setClickable(true);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStrokeWidth(getResources().getDimension(R.dimen.lockpattern_line_width));
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		invalidate();
	}

	public DisplayMode getDisplayMode() {
		return displayMode;
	}

	/** Shows the given pattern as finished, in the given mode. */
	public void setPattern(DisplayMode displayMode, List<Cell> cells) {
		resetPattern();
		for (Cell cell : cells) {
			pattern.add(cell);
			drawn[cell.getRow()][cell.getColumn()] = true;
		}
		setDisplayMode(displayMode);
	}

	/** Removes the drawing without notifying the listener. */
	public void clearPattern() {
		resetPattern();
	}

	private void resetPattern() {
		pattern.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				drawn[i][j] = false;
			}
		}
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		if (aspect == ASPECT_SQUARE) {
			width = height = Math.min(width, height);
		} else if (aspect == ASPECT_LOCK_WIDTH) {
			height = Math.min(width, height);
		} else {
			width = Math.min(width, height);
		}
		setMeasuredDimension(width, height);
	}

	private float cellWidth() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float cellHeight() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int column) {
		return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
	}

	private float centerY(int row) {
		return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
	}

	/** Index 0..2 of the row (or column) whose hit band holds the coordinate, or -1. */
	private static int hitIndex(float pos, float start, float size) {
		float band = size * HIT_FACTOR;
		for (int i = 0; i < 3; i++) {
			float top = start + i * size + (size - band) / 2f;
			if (pos >= top && pos <= top + band) {
				return i;
			}
		}
		return -1;
	}

	private Cell detectAndAddHit(float x, float y) {
		int row = hitIndex(y, getPaddingTop(), cellHeight());
		int column = hitIndex(x, getPaddingLeft(), cellWidth());
		if (row < 0 || column < 0 || drawn[row][column]) {
			return null;
		}
		Cell cell = Cell.of(row, column);
		if (!pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			int dRow = row - last.getRow();
			int dColumn = column - last.getColumn();
			int gapRow = last.getRow();
			int gapColumn = last.getColumn();
			if (Math.abs(dRow) == 2 && Math.abs(dColumn) != 1) {
				gapRow += dRow > 0 ? 1 : -1;
			}
			if (Math.abs(dColumn) == 2 && Math.abs(dRow) != 1) {
				gapColumn += dColumn > 0 ? 1 : -1;
			}
			if (!drawn[gapRow][gapColumn]) {
				addCell(Cell.of(gapRow, gapColumn));
			}
		}
		addCell(cell);
		return cell;
	}

	private void addCell(Cell cell) {
		drawn[cell.getRow()][cell.getColumn()] = true;
		pattern.add(cell);
		if (listener != null) {
			listener.onPatternCellAdded(new ArrayList<Cell>(pattern));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			resetPattern();
			inProgressX = event.getX();
			inProgressY = event.getY();
			if (detectAndAddHit(inProgressX, inProgressY) != null) {
				startPattern();
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i <= event.getHistorySize(); i++) {
				float x = i < event.getHistorySize() ? event.getHistoricalX(i) : event.getX();
				float y = i < event.getHistorySize() ? event.getHistoricalY(i) : event.getY();
				if (detectAndAddHit(x, y) != null && !inProgress) {
					startPattern();
				}
				inProgressX = x;
				inProgressY = y;
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			if (!pattern.isEmpty()) {
				inProgress = false;
				if (listener != null) {
					listener.onPatternDetected(new ArrayList<Cell>(pattern));
				}
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (inProgress) {
				inProgress = false;
				resetPattern();
				if (listener != null) {
					listener.onPatternCleared();
				}
			}
			return true;
		}
		return false;
	}

	private void startPattern() {
		inProgress = true;
		displayMode = DisplayMode.Correct;
		if (listener != null) {
			listener.onPatternStart();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = getResources().getColor(displayMode == DisplayMode.Wrong
				? R.color.lockpattern_line_red : R.color.lockpattern_line_yellow);
		float radius = Math.min(cellWidth(), cellHeight()) * 0.3f;
		linePaint.setColor(color);
		for (int i = 1; i < pattern.size(); i++) {
			Cell a = pattern.get(i - 1);
			Cell b = pattern.get(i);
			canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), linePaint);
		}
		if (inProgress && !pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), inProgressX, inProgressY, linePaint);
		}
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				paint.setColor(drawn[i][j] ? color : NORMAL_COLOR);
				canvas.drawCircle(centerX(j), centerY(i), radius, paint);
			}
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		StringBuilder cells = new StringBuilder();
		for (Cell cell : pattern) {
			cells.append(cell.getRow() * 3 + cell.getColumn());
		}
		return new SavedState(super.onSaveInstanceState(), cells.toString(), displayMode.ordinal());
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		List<Cell> cells = new ArrayList<Cell>();
		for (int i = 0; i < ss.pattern.length(); i++) {
			int index = ss.pattern.charAt(i) - '0';
			cells.add(Cell.of(index / 3, index % 3));
		}
		setPattern(DisplayMode.values()[ss.displayMode], cells);
	}

	public static class SavedState extends BaseSavedState {
		@SuppressWarnings("unchecked")
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		final String pattern;
		final int displayMode;

		SavedState(Parcelable superState, String pattern, int displayMode) {
			super(superState);
			this.pattern = pattern;
			this.displayMode = displayMode;
		}

		SavedState(Parcel in) {
			super(in);
			pattern = in.readString();
			displayMode = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(pattern);
			dest.writeInt(displayMode);
		}
	}
}
