/*
 * Pages through recommended loans, binding a RecomLoanHolder at each position with the arrow state
 * that position needs. It records the holder bound at each position so the page listener can
 * restart that page's progress animation when it is selected.
 */
package com.braviren.client.yidai.maintab.taba;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.braviren.client.yidai.loan.LoanProduct;
import com.braviren.client.yidai.ui.pager.RecyclingPagerAdapter;

import java.util.List;

class RecomLoanAdapter extends RecyclingPagerAdapter {
	/**
	 * Maps each position to the holder last bound there; a reused view is put again under its new
	 * position.
	 */
	private SparseArray<RecomLoanHolder> holders = new SparseArray<RecomLoanHolder>();
	
	private List<LoanProduct> loans = null;
	private View.OnClickListener clickListener = null;
	private LayoutInflater inflater = null;
	
	public RecomLoanAdapter(LayoutInflater inflater, View.OnClickListener listener){
		this.inflater = inflater;
		clickListener = listener;
	}
	
	/** 设置推荐理财产品 */
	public void setLoans(List<LoanProduct> loans){
		this.loans = loans;
		notifyDataSetChanged();
	}
	
	/** 获取页面数量 */
	@Override
	public int getCount() {
		return loans == null ? 0 : loans.size();
	}
	
	/** 重置某个页面的进展动画 */
	public void resetHolderProgress(int position){
		// A position with no bound holder is ignored.
		RecomLoanHolder holder = holders.get(position);
		if(holder != null){
			holder.resetProgress();
		}
	}

	/** 获取或创建一个holder的itemView */
	@Override
	protected View createView(View view, int position) {
		RecomLoanHolder holder;
		if(view == null){
			holder = new RecomLoanHolder(clickListener, inflater);
			view = holder.getView();
			holder.bind(loans.get(position), getArrowState(position));
			holders.put(position, holder);
		} else {
			holder = (RecomLoanHolder) view.getTag();
			holder.bind(loans.get(position), getArrowState(position));
			holders.put(position, holder);
		}
		return view;
	}
	
	/** 获取显示的箭头状态，
	 * 0－0个：箭头不显示；
	 * 1－1个（右箭头）：第一个的箭头；
	 * 2－1个（左箭头）：最后一个的箭头；
	 * 3－2个（左右箭头）：中间位置的箭头；
	 */
	private int getArrowState(int position){
		int arrowCount = 0;
		// For example, with three loans, position 0 gives 1, position 2 gives 2 and position 1
		// gives 3; a single loan gives 0.
		if(loans == null || loans.size() <= 1){
			arrowCount = 0;
		} else {
			if(position == 0){
				arrowCount = 1;
			} else if (position == loans.size() - 1) {
				arrowCount = 2;
			} else {
				arrowCount = 3;
			}
		}
		return arrowCount;
	}

}
