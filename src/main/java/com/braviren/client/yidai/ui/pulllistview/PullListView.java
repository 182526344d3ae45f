/*
 * Resizes views from onTouchEvent instead of scrolling. A damped pull grows the header container's
 * height at the top or the footer's bottom margin at the end. On release, the header either opens
 * to headerHeight while refreshing or collapses to 0. The footer snaps back and starts a load if
 * it was pulled past PULL_LOAD_MORE_DELTA. The pullRefreshing and pullLoading flags block a second
 * start until stopRefresh, stopLoadMore or one of their aliases clears them and restores the
 * normal hints.
 */
package com.braviren.client.yidai.ui.pulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braviren.client.yidai.R;

/**
 * ListView with a pull-to-refresh header (adapter position 0) and a load-more footer that is
 * pulled up or tapped. The owner ends each action with stopRefresh / stopLoadMore.
 */
public class PullListView extends ListView implements View.OnClickListener {

	public interface OnRefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Neither sub-interface adds anything, so setXListViewListener takes any OnRefreshListener.
	 */
	public interface XListViewListener extends OnRefreshListener {
	}

	public interface IXListViewListener extends OnRefreshListener {
	}

	/**
	 * The header and footer share these states: NORMAL shows the pull hint, READY shows the
	 * release hint and LOADING shows the progress bar.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;
	/** Pull distance is damped by this factor. */
	private static final float OFFSET_RADIO = 1.8f;
	/** Footer pulled up by more than this many pixels loads more on release. */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private OnRefreshListener listener;
	/**
	 * -1 means no gesture is being tracked; onTouchEvent then seeds it from the next event it
	 * sees.
	 */
	private float lastY = -1;

	private View headerContainer;
	private View headerContent;
	private TextView headerHint;
	private TextView headerTime;
	private View headerArrow;
	private View headerProgress;
	/**
	 * The height the header must pass to count as pulled far enough, and also the height it holds
	 * while refreshing.
	 */
	private int headerHeight;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;

	private View footerContent;
	private View footerProgress;
	private TextView footerHint;
	private boolean enablePullLoad = false;
	private boolean pullLoading = false;

	public PullListView(Context context) {
		super(context);
		init(context);
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// The header shows only as much of its content as is pulled down: the container's height
		// changes, the content keeps its own and sticks to the bottom.
		LinearLayout header = new LinearLayout(context);
		headerContainer = inflater.inflate(R.layout.view_pulllist_header, header, false);
		header.addView(headerContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		headerContent = headerContainer.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) headerContainer.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) headerContainer.findViewById(R.id.xlistview_header_time);
		headerArrow = headerContainer.findViewById(R.id.xlistview_header_arrow);
		headerProgress = headerContainer.findViewById(R.id.xlistview_header_progressbar);
		headerHeight = getResources().getDimensionPixelSize(R.dimen.pull_height);
		// Added as not selectable. Because both the header and footer count in getCount,
		// getCount() - 1 is the footer row.
		addHeaderView(header, null, false);

		View footer = inflater.inflate(R.layout.view_pulllist_footer, this, false);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		// The footer content stays GONE, and enablePullLoad stays false, until
		// setPullLoadEnable(true).
		footerContent.setVisibility(View.GONE);
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		// INVISIBLE keeps the header's space, so it can still be pulled open; it just stays empty,
		// and release never starts a refresh while disabled.
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			// Re-enabling clears a load that was never stopped, so the next pull or tap can start
			// one.
			pullLoading = false;
			footerContent.setVisibility(View.VISIBLE);
			setFooterState(STATE_NORMAL);
			footerContent.setOnClickListener(this);
		} else {
			footerContent.setVisibility(View.GONE);
			footerContent.setOnClickListener(null);
		}
	}

	public void stopRefresh() {
		// Does nothing unless a refresh is running, so repeated calls change nothing.
		if (pullRefreshing) {
			pullRefreshing = false;
			setHeaderState(STATE_NORMAL);
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	public void onRefreshComplete() {
		stopRefresh();
	}

	public void onLoadMoreComplete() {
		stopLoadMore();
	}

	public void resetRefresh() {
		stopRefresh();
	}

	/** Ends whichever of refresh and load-more is running. */
	public void stopRefreshing() {
		stopRefresh();
		stopLoadMore();
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	private void startLoadMore() {
		// Both taps and pull-releases land here; while pullLoading is set, a second trigger is
		// ignored.
		if (enablePullLoad && !pullLoading) {
			pullLoading = true;
			setFooterState(STATE_LOADING);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If no down was seen since the last release, the first event seeds lastY so its own delta
		// is zero.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header takes priority whenever the top row is visible and the header is already
			// open or the finger moves down. For example, a 90 px move down adds 90 / 1.8 = 50 px
			// of header.
			if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				pullHeader(deltaY / OFFSET_RADIO);
			} else if (getLastVisiblePosition() == getCount() - 1 && (getFooterMargin() > 0 || deltaY < 0)) {
				pullFooter(-deltaY / OFFSET_RADIO);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (getFirstVisiblePosition() == 0 && getHeaderHeight() > 0) {
				// Releasing past headerHeight starts one refresh. The header then opens to exactly
				// headerHeight while refreshing, and collapses to 0 otherwise.
				if (enablePullRefresh && !pullRefreshing && getHeaderHeight() > headerHeight) {
					pullRefreshing = true;
					setHeaderState(STATE_LOADING);
					if (listener != null) {
						listener.onRefresh();
					}
				}
				setHeaderHeight(pullRefreshing ? headerHeight : 0);
			}
			if (getFooterMargin() > 0) {
				// For example, a margin of 60 exceeds 50 and starts a load, while 40 only springs
				// back.
				if (getFooterMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				setFooterMargin(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void pullHeader(float delta) {
		// The damped delta is truncated toward zero before adding; setHeaderHeight clamps the sum,
		// so pulling up closes the header to no less than 0.
		setHeaderHeight((int) delta + getHeaderHeight());
		if (enablePullRefresh && !pullRefreshing) {
			setHeaderState(getHeaderHeight() > headerHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keeps the list pinned to its top while the header grows.
		setSelection(0);
	}

	private void pullFooter(float delta) {
		// The footer margin does not change while load-more is disabled or already loading.
		if (!enablePullLoad || pullLoading) {
			return;
		}
		int margin = Math.max(0, getFooterMargin() + (int) delta);
		setFooterMargin(margin);
		setFooterState(margin > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
	}

	private int getHeaderHeight() {
		// The header's pull distance is its layout height, which init sets to 0.
		return headerContainer.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
		lp.height = Math.max(0, height);
		headerContainer.setLayoutParams(lp);
	}

	private int getFooterMargin() {
		// The footer's pull distance is its bottom margin, read through a MarginLayoutParams cast
		// of footerContent's params.
		return ((MarginLayoutParams) footerContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterMargin(int margin) {
		MarginLayoutParams lp = (MarginLayoutParams) footerContent.getLayoutParams();
		lp.bottomMargin = margin;
		footerContent.setLayoutParams(lp);
	}

	private void setHeaderState(int state) {
		headerArrow.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
		headerArrow.setRotation(state == STATE_READY ? 180 : 0);
		headerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
		headerHint.setText(state == STATE_READY ? R.string.xlistview_header_hint_ready
				: state == STATE_LOADING ? R.string.xlistview_header_hint_loading : R.string.xlistview_header_hint_normal);
	}

	private void setFooterState(int state) {
		footerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		footerHint.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
		// In LOADING the hint is hidden, so only the READY text and the normal text need choosing.
		footerHint.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
	}
}
