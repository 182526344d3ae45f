/*
 * Builds the list header, which holds the banner pager and the recommended-loan pager, each with
 * its own adapter. The fragment is the click listener for both adapters, so banner and button
 * clicks reach HomeTabFragment.onClick.
 */
package com.braviren.client.yidai.maintab.taba;

import android.view.LayoutInflater;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.loan.LoanProduct;
import com.braviren.client.yidai.loan.RemoteFile;

import java.util.List;

/** 首页listview的Header */
public class RecomHeaderHolder extends BaseViewHolder {
	private View rootView = null;
	private BannerListView bannerView = null;
	private BannerAdapter bannerAdapter = null;
	private RecomLoanListView recomView = null;
	private RecomLoanAdapter recomAdapter = null;

	public RecomHeaderHolder(HomeTabFragment parent, LayoutInflater inflater) {
		super(parent);
		
		rootView = inflater.inflate(R.layout.tab_a_layout_content, null);
		bannerView = (BannerListView) rootView.findViewById(R.id.banner);
		bannerAdapter = new BannerAdapter(parent.getActivity(), inflater, parent);
		bannerView.setAdapter(bannerAdapter);
		
		recomView = (RecomLoanListView) rootView.findViewById(R.id.recomm);
		recomAdapter = new RecomLoanAdapter(inflater, parent);
		recomView.setAdapter(recomAdapter);
	}
	
	/** banner，注意：给出的列表长度必须>=1 */
	public void setBanners(List<RemoteFile> files){
		// A null list is ignored; otherwise the pages, dots and auto-scroll timer are all
		// refreshed from the same list.
		if(files != null){
			bannerAdapter.setBanners(files);
			bannerView.setDotCount(files.size());
			bannerView.startAutoScroll(bannerAdapter);
		}
	}
	
	/** 需要推荐的标 */
	public void highlightLoan(List<LoanProduct> loans, String targetId){
		recomAdapter.setLoans(loans);
		// Finds the first loan whose id equals targetId. For example, ids a, b, c with target b
		// give index 1, and the pager jumps there and shakes. No match, or a null targetId, leaves
		// the page unchanged. loans must not be null.
		int index = -1;
		for(int j = 0; j < loans.size(); j++){
			LoanProduct lp = loans.get(j);
			if(lp.loanId != null && lp.loanId.equals(targetId)) {
				index = j;
				break;
			}
		}
		
		if(index > -1 && index < recomAdapter.getCount()){
			recomView.setCurrentPage(index);
		}
	}
	
	/** 取得rootView */
	public View getView(){
		return rootView;
	}

	/** 资源释放 */
	@Override
	protected void release() {
	}
}
