/*
 * Lays pages out one below another at multiples of the view height and moves between them by
 * changing scrollY. The adapter supplies page objects inside startUpdate/finishUpdate batches.
 * populate trims the items list to curItem and its neighbours; it runs on measure, touch-down and
 * item changes. onLayout then places each child by its ItemInfo position and snaps to curItem. A
 * vertical drag is detected in onInterceptTouchEvent or onTouchEvent and followed by performDrag.
 * Release picks a page and a Scroller settles onto it, finishing through completeScroll and
 * endScrollRunnable. SavedState carries the page and adapter state, held back until an adapter is
 * set.
 */
package com.braviren.client.yidai.ui.viewpage;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * ViewPager turned on its side: pages are stacked top to bottom and change with an up or down
 * swipe. Keeps the current page and one page on either side instantiated.
 */
public class VerticalViewPager extends ViewGroup {

	/**
	 * Pairs an adapter page object with its position; items holds one per live page.
	 */
	static class ItemInfo {
		Object object;
		int position;
	}

	private static final ItemInfoComparator COMPARATOR = new ItemInfoComparator();
	private static final int MAX_SETTLE_DURATION = 600; // ms
	/**
	 * Converted to pixels in the constructor, e.g. 25 * density 2.0 = 50 px; a release must travel
	 * farther than this to count as a fling.
	 */
	private static final int MIN_DISTANCE_FOR_FLING = 25; // dips

	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
	private final Runnable endScrollRunnable = new EndScrollRunnable(this);
	private PagerAdapter adapter;
	private int curItem;
	/**
	 * -1 means nothing is pending. Otherwise onRestoreInstanceState ran with no adapter, and
	 * setAdapter applies these three fields.
	 */
	private int restoredCurItem = -1;
	private Parcelable restoredAdapterState;
	private ClassLoader restoredClassLoader;
	private Scroller scroller;
	private ViewPager.OnPageChangeListener listener;
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;
	/**
	 * True until the first onLayout. While it is set, item changes only record curItem and request
	 * layout, because page offsets need the height.
	 */
	private boolean firstLayout = true;
	/**
	 * Set around populate in onMeasure, so pages are added and removed with the InLayout variants.
	 */
	private boolean inLayout;

	private boolean isBeingDragged;
	private boolean isUnableToDrag;
	private int touchSlop;
	private int minimumVelocity;
	private int maximumVelocity;
	private int flingDistance;
	private float lastMotionX;
	private float lastMotionY;
	private float initialMotionY;
	private int activePointerId = -1;
	private VelocityTracker velocityTracker;

	public VerticalViewPager(Context context) {
		this(context, null);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		scroller = new Scroller(context, new ScrollInterpolator());
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledPagingTouchSlop();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
		flingDistance = (int) (MIN_DISTANCE_FOR_FLING * context.getResources().getDisplayMetrics().density);
	}

	public void setAdapter(PagerAdapter newAdapter) {
		// The old adapter's pages are destroyed in one update batch, and the scroll resets to the
		// top, before switching.
		if (adapter != null) {
			adapter.startUpdate(this);
			for (ItemInfo ii : items) {
				adapter.destroyItem(this, ii.position, ii.object);
			}
			adapter.finishUpdate(this);
			items.clear();
			curItem = 0;
			scrollTo(0, 0);
		}
		adapter = newAdapter;
		if (adapter != null) {
			// Pages are created on the first measure, so a pager that is still GONE creates none.
			firstLayout = true;
			// Pending restored state is applied once, to the first adapter set after the restore.
			if (restoredCurItem >= 0) {
				adapter.restoreState(restoredAdapterState, restoredClassLoader);
				setCurrentItemInternal(restoredCurItem, false, true, 0);
				restoredCurItem = -1;
				restoredAdapterState = null;
				restoredClassLoader = null;
			}
			requestLayout();
		}
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void setCurrentItem(int item) {
		// Animates only after the first layout; before that the change waits for layout.
		setCurrentItemInternal(item, !firstLayout, false, 0);
	}

	public void setCurrentItem(int item, boolean smoothScroll) {
		setCurrentItemInternal(item, smoothScroll, false, 0);
	}

	public int getCurrentItem() {
		return curItem;
	}

	void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}
		// With always, the call still resettles the scroll when the page is unchanged; touch
		// release, cancel and restore rely on this.
		if (!always && curItem == item && items.size() != 0) {
			return;
		}
		// Out-of-range targets are clamped: with 5 pages, 7 becomes 4 and -1 becomes 0.
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		// onPageSelected fires only when the page actually changes.
		boolean dispatchSelected = curItem != item;
		curItem = item;
		if (firstLayout) {
			// onLayout scrolls to the page once the size is known.
			if (dispatchSelected && listener != null) {
				listener.onPageSelected(item);
			}
			requestLayout();
			return;
		}
		populate();
		// Page n starts at height * n, so page 2 of an 800 px pager starts at scrollY 1600.
		int destY = getHeight() * item;
		if (smoothScroll) {
			smoothScrollTo(destY, velocity);
			if (dispatchSelected && listener != null) {
				listener.onPageSelected(item);
			}
		} else {
			if (dispatchSelected && listener != null) {
				listener.onPageSelected(item);
			}
			// Aborts any running settle before jumping to destY.
			completeScroll(false);
			scrollTo(0, destY);
			pageScrolled(destY);
		}
	}

	void setScrollState(int newState) {
		// A state equal to the current one is not re-dispatched.
		if (scrollState == newState) {
			return;
		}
		scrollState = newState;
		if (listener != null) {
			listener.onPageScrollStateChanged(newState);
		}
	}

	/**
	 * Creates the pages from curItem-1 to curItem+1 that are missing and destroys the others.
	 */
	void populate() {
		if (adapter == null) {
			return;
		}
		adapter.startUpdate(this);
		// The window is clamped to the adapter; for example, with curItem 0 and 3 pages, it runs
		// from 0 to 1.
		int start = Math.max(0, curItem - 1);
		int end = Math.min(adapter.getCount() - 1, curItem + 1);
		// Pages outside the window are destroyed before missing ones are created.
		for (Iterator<ItemInfo> it = items.iterator(); it.hasNext();) {
			ItemInfo ii = it.next();
			if (ii.position < start || ii.position > end) {
				it.remove();
				adapter.destroyItem(this, ii.position, ii.object);
			}
		}
		for (int pos = start; pos <= end; pos++) {
			if (infoForPosition(pos) == null) {
				ItemInfo ii = new ItemInfo();
				ii.position = pos;
				ii.object = adapter.instantiateItem(this, pos);
				items.add(ii);
			}
		}
		// New neighbours are appended at the end, so sorting restores position order.
		Collections.sort(items, COMPARATOR);
		ItemInfo cur = infoForPosition(curItem);
		// The adapter learns the current page, or gets null if that page has no item.
		adapter.setPrimaryItem(this, curItem, cur != null ? cur.object : null);
		adapter.finishUpdate(this);
	}

	private ItemInfo infoForPosition(int position) {
		for (ItemInfo ii : items) {
			if (ii.position == position) {
				return ii;
			}
		}
		return null;
	}

	private ItemInfo infoForChild(View child) {
		for (ItemInfo ii : items) {
			// Children carry no position, so isViewFromObject maps each one back to its item;
			// onLayout skips children with no match.
			if (adapter.isViewFromObject(child, ii.object)) {
				return ii;
			}
		}
		return null;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// A page view can still sit in another pager (the guide shows one page in two stages).
		if (child.getParent() instanceof ViewGroup) {
			((ViewGroup) child.getParent()).removeView(child);
		}
		if (inLayout) {
			addViewInLayout(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	@Override
	public void removeView(View view) {
		if (inLayout) {
			removeViewInLayout(view);
		} else {
			super.removeView(view);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The pager takes the size from its measure specs, and each visible child is measured to
		// exactly that size: one page per screen.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		inLayout = true;
		// Pages are created here, so a pager that has never been measured has no pages yet.
		populate();
		inLayout = false;
		int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.measure(childWidthSpec, childHeightSpec);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ItemInfo ii = infoForChild(child);
			if (ii != null && child.getVisibility() != GONE) {
				// Page n spans from n * height to (n + 1) * height.
				child.layout(0, ii.position * height, width, (ii.position + 1) * height);
			}
		}
		// Snaps to curItem, for example after a resize, unless a settle or a drag owns the scroll
		// position.
		if (scroller.isFinished() && !isBeingDragged) {
			scrollTo(0, curItem * height);
		}
		firstLayout = false;
	}

	@Override
	public void computeScroll() {
		// Each animation frame moves scrollY, reports the offset and schedules the next frame;
		// once the scroller is done, completeScroll finishes the settle.
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			pageScrolled(scroller.getCurrY());
			ViewCompat.postInvalidateOnAnimation(this);
			return;
		}
		completeScroll(true);
	}

	private void completeScroll(boolean postEvents) {
		// Only a settle needs finishing; idle and dragging states are left alone.
		if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
			scroller.abortAnimation();
			if (getScrollY() != scroller.getCurrY()) {
				scrollTo(0, scroller.getCurrY());
			}
			if (postEvents) {
				// From computeScroll, the end work is posted to the next animation frame; direct
				// callers run it at once.
				ViewCompat.postOnAnimation(this, endScrollRunnable);
			} else {
				endScrollRunnable.run();
			}
		}
	}

	private void smoothScrollTo(int y, int velocity) {
		int sy = getScrollY();
		int dy = y - sy;
		// Already on target: no animation, only a page refresh and the idle state.
		if (dy == 0) {
			completeScroll(false);
			populate();
			setScrollState(ViewPager.SCROLL_STATE_IDLE);
			return;
		}
		setScrollState(ViewPager.SCROLL_STATE_SETTLING);
		int height = Math.max(1, getHeight());
		velocity = Math.abs(velocity);
		int duration;
		if (velocity > 0) {
			// With a fling, the duration is four times the travel time at that speed. For example,
			// 400 px at 2000 px/s gives 4 * 200 = 800 ms, capped at 600.
			duration = 4 * Math.round(1000 * Math.abs((float) dy / velocity));
		} else {
			// Without a velocity, the duration is 100 ms plus 100 ms per page height travelled, so
			// half a page takes 150 ms.
			duration = (int) ((Math.abs((float) dy) / height + 1) * 100);
		}
		scroller.startScroll(0, sy, 0, dy, Math.min(duration, MAX_SETTLE_DURATION));
		ViewCompat.postInvalidateOnAnimation(this);
	}

	private void pageScrolled(int y) {
		int height = getHeight();
		if (height == 0 || listener == null) {
			return;
		}
		// Splits scrollY into a page and an offset: 1000 px in an 800 px pager is page 1 plus 200
		// px, fraction 0.25.
		int position = y / height;
		int offsetPixels = y - position * height;
		listener.onPageScrolled(position, (float) offsetPixels / height, offsetPixels);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// An up or cancel ends the gesture and leaves it with the child.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			resetTouch();
			return false;
		}
		// Once the drag question is decided, later events are answered at once: steal while
		// dragging, or let go after a sideways move marked the gesture undraggable.
		if (action != MotionEvent.ACTION_DOWN) {
			if (isBeingDragged) {
				return true;
			}
			if (isUnableToDrag) {
				return false;
			}
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			lastMotionY = initialMotionY = ev.getY();
			activePointerId = ev.getPointerId(0);
			isUnableToDrag = false;
			scroller.computeScrollOffset();
			// If a settle still has more than touchSlop to travel, the touch catches the page
			// mid-flight and drags at once. Otherwise the settle is finished and the child gets
			// the touch.
			if (scrollState == ViewPager.SCROLL_STATE_SETTLING
					&& Math.abs(scroller.getFinalY() - scroller.getCurrY()) > touchSlop) {
				// Catch a settling page.
				scroller.abortAnimation();
				populate();
				startDrag();
			} else {
				completeScroll(false);
				isBeingDragged = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			checkStartDrag(ev);
			if (isBeingDragged) {
				performDrag(ev.getY(ev.findPointerIndex(activePointerId)));
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			break;
		}
		addMovement(ev);
		return isBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no pages, touches are not consumed.
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.abortAnimation();
			populate();
			lastMotionX = ev.getX();
			lastMotionY = initialMotionY = ev.getY();
			activePointerId = ev.getPointerId(0);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isBeingDragged) {
				checkStartDrag(ev);
			}
			if (isBeingDragged) {
				int index = ev.findPointerIndex(activePointerId);
				if (index >= 0) {
					performDrag(ev.getY(index));
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isBeingDragged) {
				velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
				int velocity = (int) velocityTracker.getYVelocity(activePointerId);
				int height = Math.max(1, getHeight());
				int scrollY = getScrollY();
				// Integer division gives the page at the top of the view; for example, scrollY
				// 1000 at 800 px is page 1 with offset 0.25.
				int currentPage = scrollY / height;
				float pageOffset = (float) (scrollY - currentPage * height) / height;
				int index = ev.findPointerIndex(activePointerId);
				int totalDelta = (int) ((index >= 0 ? ev.getY(index) : lastMotionY) - initialMotionY);
				int nextPage;
				// A long enough, fast enough fling decides by direction: moving down (positive
				// velocity) keeps the upper page, and moving up goes to the one below.
				if (Math.abs(totalDelta) > flingDistance && Math.abs(velocity) > minimumVelocity) {
					nextPage = velocity > 0 ? currentPage : currentPage + 1;
				} else {
					// Otherwise both directions need 0.6 of a page. For example, with curItem 2 at
					// 800 px, scrollY 2100 gives 2 + (0.625 + 0.4) = 3, while scrollY 1500 gives 1
					// + (0.875 + 0.6) = 2, which stays.
					nextPage = currentPage + (int) (pageOffset + (currentPage >= curItem ? 0.4f : 0.6f));
				}
				setCurrentItemInternal(nextPage, true, true, velocity);
				resetTouch();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (isBeingDragged) {
				// A cancel settles back on the current page.
				setCurrentItemInternal(curItem, true, true, 0);
				resetTouch();
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN: {
			// A new finger takes over the drag from its own position.
			int index = ev.getActionIndex();
			lastMotionY = ev.getY(index);
			activePointerId = ev.getPointerId(index);
			break;
		}
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			// Re-reads the position of the pointer that is now active, so the next move does not
			// jump.
			lastMotionY = ev.getY(ev.findPointerIndex(activePointerId));
			break;
		}
		return true;
	}

	private void checkStartDrag(MotionEvent ev) {
		int index = ev.findPointerIndex(activePointerId);
		if (index < 0) {
			return;
		}
		float y = ev.getY(index);
		float yDiff = Math.abs(y - lastMotionY);
		float xDiff = Math.abs(ev.getX(index) - lastMotionX);
		// A vertical drag needs movement past touchSlop that is more than twice the horizontal
		// movement. A sideways move past touchSlop first makes the gesture undraggable.
		if (yDiff > touchSlop && yDiff * 0.5f > xDiff) {
			startDrag();
			// The reference point is moved touchSlop from the start toward the finger, so the page
			// follows from where the slop ended instead of jumping by it.
			lastMotionY = y - initialMotionY > 0 ? initialMotionY + touchSlop : initialMotionY - touchSlop;
			lastMotionX = ev.getX(index);
		} else if (xDiff > touchSlop) {
			isUnableToDrag = true;
		}
	}

	private void startDrag() {
		isBeingDragged = true;
		if (getParent() != null) {
			// Keeps ancestors from intercepting the rest of the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
	}

	private void performDrag(float y) {
		float scrollY = getScrollY() + lastMotionY - y;
		lastMotionY = y;
		// The scroll is clamped between the first and last page tops: with 4 pages at 800 px, from
		// 0 to 2400.
		int bottom = Math.max(0, (adapter.getCount() - 1) * getHeight());
		scrollY = Math.max(0, Math.min(scrollY, bottom));
		// The fraction of a pixel lost by the int cast is carried in lastMotionY, so slow drags do
		// not lose distance.
		lastMotionY += scrollY - (int) scrollY;
		scrollTo(getScrollX(), (int) scrollY);
		pageScrolled((int) scrollY);
	}

	private void onSecondaryPointerUp(MotionEvent ev) {
		int index = ev.getActionIndex();
		if (ev.getPointerId(index) == activePointerId) {
			// When the active finger lifts, the other of the first two pointers takes over, and
			// the velocity history restarts for it.
			int newIndex = index == 0 ? 1 : 0;
			lastMotionY = ev.getY(newIndex);
			activePointerId = ev.getPointerId(newIndex);
			if (velocityTracker != null) {
				velocityTracker.clear();
			}
		}
	}

	private void addMovement(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	private void resetTouch() {
		isBeingDragged = false;
		isUnableToDrag = false;
		activePointerId = -1;
		if (velocityTracker != null) {
			// One tracker serves one gesture; addMovement obtains a new one on the next event.
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// An end-of-scroll that is still posted is dropped on detach.
		removeCallbacks(endScrollRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.position = curItem;
		if (adapter != null) {
			ss.adapterState = adapter.saveState();
		}
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// Without an adapter, the state waits in the restored fields for setAdapter.
		if (adapter != null) {
			adapter.restoreState(ss.adapterState, ss.loader);
			setCurrentItemInternal(ss.position, false, true, 0);
		} else {
			restoredCurItem = ss.position;
			restoredAdapterState = ss.adapterState;
			restoredClassLoader = ss.loader;
		}
	}

	public static class SavedState extends BaseSavedState {
		int position;
		Parcelable adapterState;
		ClassLoader loader;

		@SuppressWarnings("unchecked")
		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in);
			// With no loader given, this class's loader reads the adapter state.
			if (loader == null) {
				loader = getClass().getClassLoader();
			}
			position = in.readInt();
			adapterState = in.readParcelable(loader);
			this.loader = loader;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
			out.writeParcelable(adapterState, flags);
		}
	}
}
