/*
 * Draws up to five radio tabs, with a split line between neighbours and a checked or unchecked
 * underline under each, and keeps them in step with an optional ViewPager. A tap on a tab reaches
 * onCheckedChanged, which moves the pager. A swipe reaches onPageSelected, which checks the
 * matching tab. Each side detaches its listener from the other widget while updating it, so one
 * change does not echo back. Both paths go through selectTab, which notifies the
 * PageSwitchListener and records currentIndex.
 */
package com.braviren.client.yidai.ui.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.braviren.client.yidai.R;

public class IndicatorView extends LinearLayout implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

	private Context context = null;
	
	private RadioGroup radioGroup = null;
	/**
	 * The arrays have five slots to match the five tab ids in the layout, with one split line
	 * fewer than there are tabs.
	 */
	private RadioButton[] tabs = new RadioButton[5];
	private View[] splitLines = new View[4];
	private View[] checkedLines = new View[5];
	private View[] uncheckedLines = new View[5];
	
	private ViewPager viewPager = null;
	/**
	 * Number of tabs shown, set by setTabs and capped at 5; selectTab only redraws the underlines
	 * of slots below this count.
	 */
	private int tabCount = 0;
	private int currentIndex = 0;
	
	private PageSwitchListener pageSwitchListener = null;
	
	public IndicatorView(Context context) {
		super(context);
		this.context = context;
		initLayout(null);
	}

	public IndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLayout(attrs);
	}
	
	private void initLayout(AttributeSet attrs) {
		inflate(context, R.layout.view_indicatorview, this);
		
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		
		tabs[0] = (RadioButton) findViewById(R.id.tab_1);
		tabs[1] = (RadioButton) findViewById(R.id.tab_2);
		tabs[2] = (RadioButton) findViewById(R.id.tab_3);
		tabs[3] = (RadioButton) findViewById(R.id.tab_4);
		tabs[4] = (RadioButton) findViewById(R.id.tab_5);
		
		radioGroup.setOnCheckedChangeListener(this);
		
		splitLines[0] = findViewById(R.id.split_line_1);
		splitLines[1] = findViewById(R.id.split_line_2);
		splitLines[2] = findViewById(R.id.split_line_3);
		splitLines[3] = findViewById(R.id.split_line_4);
		
		checkedLines[0] = findViewById(R.id.checked_line_1);
		checkedLines[1] = findViewById(R.id.checked_line_2);
		checkedLines[2] = findViewById(R.id.checked_line_3);
		checkedLines[3] = findViewById(R.id.checked_line_4);
		checkedLines[4] = findViewById(R.id.checked_line_5);
		
		uncheckedLines[0] = findViewById(R.id.unchecked_line_1);
		uncheckedLines[1] = findViewById(R.id.unchecked_line_2);
		uncheckedLines[2] = findViewById(R.id.unchecked_line_3);
		uncheckedLines[3] = findViewById(R.id.unchecked_line_4);
		uncheckedLines[4] = findViewById(R.id.unchecked_line_5);
	}
	
	/**
	 * Makes this view the pager's single page change listener, which replaces whatever listener
	 * that setter held before.
	 */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		this.viewPager.setOnPageChangeListener(this);
	}
	
	public void setTabs(String[] tabTexts) {
		if (tabTexts != null) {
			tabCount = Math.min(5, tabTexts.length);
			for (int i = 0; i < tabCount; i++) {
				tabs[i].setVisibility(View.VISIBLE);
				tabs[i].setText(tabTexts[i]);
				if (i - 1 >= 0) {
					splitLines[i - 1].setVisibility(View.VISIBLE);
				}
				checkedLines[i].setVisibility(View.GONE);
				uncheckedLines[i].setVisibility(View.VISIBLE);
				if (i == 0) {
					tabs[i].setChecked(true);
					checkedLines[i].setVisibility(View.VISIBLE);
					uncheckedLines[i].setVisibility(View.GONE);
				}
			}
			for (int i = tabCount; i < 5; i++) {
				if (i - 1 >= 0) {
					splitLines[i - 1].setVisibility(View.GONE);
				}
				checkedLines[i].setVisibility(View.GONE);
				uncheckedLines[i].setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Stays -1 for an unmatched id, such as -1 after the group is cleared. No tab is then
		// selected, and isValidPage rejects it.
		int index = -1;
		switch (checkedId) {
		case R.id.tab_1:
			selectTab(0);
			index = 0;
			break;
		case R.id.tab_2:
			selectTab(1);
			index = 1;
			break;
		case R.id.tab_3:
			selectTab(2);
			index = 2;
			break;
		case R.id.tab_4:
			selectTab(3);
			index = 3;
			break;
		case R.id.tab_5:
			selectTab(4);
			index = 4;
			break;
		}
		if (viewPager != null) {
			// The pager listener is removed while the page is set, so onPageSelected does not run
			// selectTab a second time and re-check the group.
			viewPager.setOnPageChangeListener(null);
			if (isValidPage(index)) {
				viewPager.setCurrentItem(index);
			}
			viewPager.setOnPageChangeListener(this);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageSelected(int index) {
		selectTab(index);
		// The group listener is removed while checking, so onCheckedChanged does not move the
		// pager back. An index above 4 still runs selectTab but checks no button.
		radioGroup.setOnCheckedChangeListener(null);
		switch (index) {
		case 0:
			radioGroup.check(R.id.tab_1);
			break;
		case 1:
			radioGroup.check(R.id.tab_2);
			break;
		case 2:
			radioGroup.check(R.id.tab_3);
			break;
		case 3:
			radioGroup.check(R.id.tab_4);
			break;
		case 4:
			radioGroup.check(R.id.tab_5);
			break;
		}
		radioGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * The listener gets the old index before currentIndex changes, and it is called even when
	 * index equals currentIndex.
	 */
	private void selectTab(int index) {
		if (pageSwitchListener != null) {
			pageSwitchListener.onPageSwitched(currentIndex, index);
		}
		for (int i = 0; i < tabCount; i++) {
			if (i == index) {
				checkedLines[i].setVisibility(View.VISIBLE);
				uncheckedLines[i].setVisibility(View.GONE);
			} else {
				checkedLines[i].setVisibility(View.GONE);
				uncheckedLines[i].setVisibility(View.VISIBLE);
			}
		}
		currentIndex = index;
	}
	
	/**
	 * True only when a pager with an adapter is set and index lies in 0 to count-1, so
	 * setCurrentItem is never asked for an out-of-range page.
	 */
	private boolean isValidPage(int index) {
		return (index >= 0 && viewPager != null && viewPager.getAdapter() != null && index < viewPager.getAdapter().getCount());
	}
	
	public void setOnPageSwitchedListener(PageSwitchListener pageSwitchListener) {
		this.pageSwitchListener = pageSwitchListener;
	}

	public interface PageSwitchListener {
		public void onPageSwitched(int oldIndex, int newIndex);
	}

	public interface OnPageSwitchedListener extends PageSwitchListener {
	}
	
}
