/*
 * Builds the my-transfers screen from three parts: a navigation bar whose back button is handled
 * by the activity, a three-tab indicator, and a ViewPager holding one TransferListFragment per
 * tab. The three nested fragment classes differ only in the transfer type they report (0, 1 and
 * 2). That type selects what each list requests and how its rows react to taps. showPage moves the
 * pager and asks the chosen fragment to reload from its first page.
 */
package com.braviren.client.yidai.mytransfer;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.maintab.TabFragmentAdapter;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.ui.indicator.IndicatorView;

public class MyTransferView extends BaseViewHolder {

	private NavigationBar navigationBar = null;
	private View rightView = null;
	private ViewPager viewPager;
	private IndicatorView indicatorView = null;

	private TransferingListFragment transferingFragment = null;
	private TransferableListFragment transferableFragment = null;
	private TransferRecordsFragment recordsFragment = null;

	public MyTransferView(MyTransferActivity activity) {
		super(activity);
		activity.setContentView(R.layout.activity_mytranfer);
		navigationBar = (NavigationBar) activity.findViewById(R.id.navi);
		rightView = navigationBar.addBackButton();
		rightView.setOnClickListener(activity);
		navigationBar.setTitle(R.string.mytrans_title);
		indicatorView = (IndicatorView) activity.findViewById(R.id.indicator);
		// Tab titles are listed in the same order as the fragments given to the adapter below:
		// transferring, transferable, records.
		indicatorView
				.setTabs(new String[] {
						AppInfoUtil.getStringResource(R.string.mytrans_transfering),
						AppInfoUtil.getStringResource(R.string.mytrans_transferable),
						AppInfoUtil.getStringResource(R.string.mytrans_transfer_records) });
		viewPager = (ViewPager) activity.findViewById(R.id.viewpager);
		transferingFragment = new TransferingListFragment();
		transferableFragment = new TransferableListFragment();
		recordsFragment = new TransferRecordsFragment();
		viewPager.setAdapter(new TabFragmentAdapter(activity.getSupportFragmentManager(),
				new Fragment[] { transferingFragment, transferableFragment,
						recordsFragment }));
		// With three pages, keeping two off-screen on each side retains every fragment, so
		// switching tabs does not recreate their views.
		viewPager.setOffscreenPageLimit(2);
		indicatorView.setViewPager(viewPager);
		indicatorView.setOnPageSwitchedListener(new IndicatorPageListener(this));
	}

	View getRightView() {
		return rightView;
	}

	@Override
	protected void release() {
	}

	public void showPage(int position) {
		viewPager.setCurrentItem(position);
		Fragment fragment = ((TabFragmentAdapter) viewPager
				.getAdapter()).getItem(position);
		// The cast holds because every fragment in the adapter extends TransferListFragment;
		// initView restarts that list at page 1.
		if (fragment != null) {
			((TransferListFragment)fragment).initView();
		}
	}

	public static class TransferingListFragment extends TransferListFragment {

		@Override
		public int getTransferType() {
			return 0;
		}

	}

	public static class TransferableListFragment extends TransferListFragment {

		@Override
		public int getTransferType() {
			return 1;
		}

	}

	public static class TransferRecordsFragment extends TransferListFragment {

		@Override
		public int getTransferType() {
			return 2;
		}

	}
}
