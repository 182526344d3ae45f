/*
 * Wraps a ViewPager of banner pages with a row of indicator dots and an optional auto-scroll
 * timer. The view listens to its own pager, so selecting a page marks the matching dot.
 * setDotCount should be given the page count so dots and pages line up, and startAutoScroll
 * restarts the timer after new banners are set.
 */
package com.braviren.client.yidai.maintab.taba;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.braviren.client.yidai.R;

/** Banner的滚动列表,显示banner图片 */
public class BannerListView extends RelativeLayout implements ViewPager.OnPageChangeListener {
	/**
	 * Package-visible so that BannerAutoScrollTimer can read and move the current page.
	 */
	ViewPager viewPager = null;
	private LinearLayout dotsLayout = null;
	private Context context = null;
	private static final int OFFSCREEN_PAGE_LIMIT = 2;
	private CountDownTimer autoScrollTimer = null;
	
	public BannerListView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		initViews(attrs);
	}
	
	public BannerListView(Context context) {
		super(context);
		this.context = context;
		initViews(null);
	}
	
	/** 设置图片适配器 */
	public void setAdapter(BannerAdapter adapter){
		viewPager.setAdapter(adapter);
	}
	
	/** 自动滚动 */
	public void startAutoScroll(BannerAdapter adapter){
		// Cancels any running timer first so that at most one timer drives the pager. With one
		// page or none, the old timer stays cancelled and no new one starts.
		if(autoScrollTimer != null){
			autoScrollTimer.cancel();
		}
		
		if(adapter.getCount() > 1){
			// Ticks every 5000 ms over 1800000 ms, that is, every 5 seconds for 30 minutes.
			autoScrollTimer = new BannerAutoScrollTimer(this, 1800000, 5000, adapter);
			autoScrollTimer.start();
		}
	}

	/** 设置指示点的数量 */
	public void setDotCount(int count) {
		dotsLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(context);
		View dot = null;
		for(int i = 0; i < count; i++){
			dot = inflater.inflate(R.layout.view_dot, null);
			dotsLayout.addView(dot);
		}
		// The first dot starts selected, matching page 0.
		dotsLayout.getChildAt(0).setSelected(true);
		if(count < 2){
			dotsLayout.setVisibility(View.GONE);
		} else {
			dotsLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override public void onPageScrollStateChanged(int arg0) {}
	@Override public void onPageScrolled(int arg0, float arg1, int arg2) {}

	/** 改变指示点的状态 */
	@Override
	public void onPageSelected(int position) {
		for(int i = 0; i < dotsLayout.getChildCount(); i++){
			if(i == position){
				dotsLayout.getChildAt(i).setSelected(true);
				continue;
			}
			dotsLayout.getChildAt(i).setSelected(false);
		}
	}

	/** 初始化Views组件 */
	private void initViews(AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_banner, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(this);
		viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
		dotsLayout = (LinearLayout) findViewById(R.id.dots);
	}

}
