package com.braviren.client.yidai.maintab.invest;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.maintab.TabFragmentAdapter;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.ui.indicator.IndicatorView;

/**
 * Holds the invest tab: one indicator tab over a ViewPager that has exactly one page.
 */
public class InvestTab extends BaseViewHolder {

	private LoanTabFragment mainTab = null;
	private View view = null;
	private IndicatorView indicator = null;
	private BaseLoanListFragment pages[] = null;

	public InvestTab(LoanTabFragment mainTab, LayoutInflater inflater) {
		super(mainTab);
		this.mainTab = mainTab;
		view = inflater.inflate(R.layout.tab_b_layout, null);
		indicator = (IndicatorView) view.findViewById(R.id.indicator);
		indicator.setTabs(new String[] { AppInfoUtil.getStringResource(R.string.loan_list_for_invest) });

		ViewPager pager = (ViewPager) view.findViewById(R.id.viewpager);
		pages = new BaseLoanListFragment[1];
		pages[0] = new LoanListForInvestFragment();
		pages[0].setParentTab(mainTab);

		TabFragmentAdapter adapter = new TabFragmentAdapter(mainTab.getChildFragmentManager(), pages);
		pager.setAdapter(adapter);
		pager.setOffscreenPageLimit(1);
		indicator.setViewPager(pager);
	}

	@Override
	protected void release() {
	}

	/**
	 * The pager has one page, so every call goes to pages[0] whatever index is passed.
	 */
	void onPageSelected(int index) {
		pages[0].requestLoad();
	}

	void onPageChanged(int index) {
		pages[0].onPageSelected(index);
	}

	void onHidden() {
		pages[0].unregisterEvents();
	}


	View getView() {
		return view;
	}
}
