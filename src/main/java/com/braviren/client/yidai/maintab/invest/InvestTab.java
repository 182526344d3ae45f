package com.braviren.client.yidai.maintab.invest;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.maintab.TabFragmentAdapter;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.ui.indicator.IndicatorView;

/**
 * Holds the invest tab: two indicator tabs over a ViewPager with the invest list and the transfer list.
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
		indicator.setTabs(new String[] { AppInfoUtil.getStringResource(R.string.loan_list_for_invest),
				AppInfoUtil.getStringResource(R.string.loan_list_for_transfer) });

		ViewPager pager = (ViewPager) view.findViewById(R.id.viewpager);
		pages = new BaseLoanListFragment[2];
		pages[0] = new LoanListForInvestFragment();
		pages[1] = new TransferLoanListFragment();
		// After a recreation the child fragment manager restores the pages it shows, so those are used.
		for (Fragment f : mainTab.getChildFragmentManager().getFragments()) {
			if (f instanceof LoanListForInvestFragment) {
				pages[0] = (BaseLoanListFragment) f;
			} else if (f instanceof TransferLoanListFragment) {
				pages[1] = (BaseLoanListFragment) f;
			}
		}
		pages[0].setParentTab(mainTab);
		pages[1].setParentTab(mainTab);

		TabFragmentAdapter adapter = new TabFragmentAdapter(mainTab.getChildFragmentManager(), pages);
		pager.setAdapter(adapter);
		pager.setOffscreenPageLimit(1);
		indicator.setViewPager(pager);
		// A switch to another page loads that page's list.
		indicator.setOnPageSwitchedListener(new IndicatorView.PageSwitchListener() {
			@Override
			public void onPageSwitched(int oldIndex, int newIndex) {
				if (oldIndex != newIndex) {
					onPageSelected(newIndex);
				}
			}
		});
	}

	@Override
	protected void release() {
	}

	void onPageSelected(int index) {
		pages[index].requestLoad();
	}

	/**
	 * The dialog code arrives here, -1 after a plain message, so an index outside the pages is left alone.
	 */
	void onPageChanged(int index) {
		if (index > -1 && index < pages.length) {
			pages[index].onPageSelected(index);
		}
	}

	void onHidden() {
		for (BaseLoanListFragment page : pages) {
			page.unregisterEvents();
		}
	}


	View getView() {
		return view;
	}
}
