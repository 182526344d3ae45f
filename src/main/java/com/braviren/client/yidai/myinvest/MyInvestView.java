/*
 * Builds the investment activity's screen: sets its content view, adds a back button whose clicks
 * go to the activity, and titles the navigation bar. Three list fragments, for types "ret", "sub"
 * and "set", are created with this holder. They are placed in that order in a ViewPager, and the
 * indicator tabs follow the pager.
 */
package com.braviren.client.yidai.myinvest;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.maintab.TabFragmentAdapter;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.ui.indicator.IndicatorView;

public class MyInvestView extends BaseViewHolder {

	private NavigationBar navigationBar = null;
	private View backButton = null;

	private IndicatorView indicator = null;

	private RecoveringInvestFragment recoveringPage = new RecoveringInvestFragment();
	private BiddingInvestFragment biddingPage = new BiddingInvestFragment();
	private EndedInvestFragment endedPage = new EndedInvestFragment();

	public MyInvestView(MyInvestActivity f) {
		super(f);
		f.setContentView(R.layout.activity_myinvest);
		navigationBar = (NavigationBar) f.findViewById(R.id.navi);
		backButton = navigationBar.addBackButton();
		backButton.setOnClickListener(f);
		navigationBar.setTitle(R.string.myinvest_title);
		// 设置指示器显示的tab
		indicator = (IndicatorView) f.findViewById(R.id.indicator);
		// The tab labels must stay in the same order as the fragment array given to the pager
		// below.
		indicator.setTabs(new String[] { AppInfoUtil.getStringResource(R.string.myinvest_tab_huishouzhong),
				AppInfoUtil.getStringResource(R.string.myinvest_tab_toubiaozhong), AppInfoUtil.getStringResource(R.string.myinvest_tab_yijieshu) });
		// 与指示器绑定的viewpager
		ViewPager pager = (ViewPager) f.findViewById(R.id.viewpager);
		pager.setAdapter(new TabFragmentAdapter(f.getSupportFragmentManager(), new Fragment[] { recoveringPage, biddingPage, endedPage }));
		// 设置缓存的页面
		pager.setOffscreenPageLimit(2);
		// 指示器和ViewPager绑定
		indicator.setViewPager(pager);

		// 指示器的一些额外事件监听器
		indicator.setOnPageSwitchedListener(new PageSwitchListener(this));
	}

	View getBackButton() {
		return backButton;
	}

	@Override
	protected void release() {
	}

	/**
	 * Each subclass fixes the type code that its list requests and that its subscriber filters
	 * responses by.
	 */
	public static class RecoveringInvestFragment extends MyInvestListFragment {

		@Override
		public String getInvestType() {
			return "ret";
		}

	}

	public static class BiddingInvestFragment extends MyInvestListFragment {

		@Override
		public String getInvestType() {
			return "sub";
		}

	}

	public static class EndedInvestFragment extends MyInvestListFragment {

		@Override
		public String getInvestType() {
			return "set";
		}
	}

}
