/*
 * Wraps the recommended-loan ViewPager, keeping one page on each side alive, and holds a shake
 * animation loaded once in initViews. setAdapter also installs a page listener that restarts the
 * progress animation of each newly selected page.
 */
package com.braviren.client.yidai.maintab.taba;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.braviren.client.yidai.R;

public class RecomLoanListView extends RelativeLayout {
	private ViewPager viewPager = null;
	private Context context = null;
	private static final int PAGE_LIMIT = 1;
	private Animation shakeAnimation = null;
	
	public RecomLoanListView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		initViews(attrs);
	}
	
	public RecomLoanListView(Context context) {
		super(context);
		this.context = context;
		initViews(null);
	}
	
	/**
	 * Jumps to the page and shakes the pager to draw attention to it; used to highlight a target
	 * loan.
	 */
	public void setCurrentPage(int index){
		viewPager.setCurrentItem(index);
		viewPager.startAnimation(shakeAnimation);
	}
	
	public void setAdapter(RecomLoanAdapter adapter) {
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new RecomLoanPageListener(this, adapter));
	}

	private void initViews(AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflates into this view, so the pager lookup below finds the pager.
		inflater.inflate(R.layout.view_recom, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOffscreenPageLimit(PAGE_LIMIT);
		shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
	}

}
