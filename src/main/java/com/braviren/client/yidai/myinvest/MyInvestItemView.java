/*
 * Holds the views of one investment row, inflated and looked up once in the constructor, and
 * stores itself as the root's tag so a recycled row can be rebound. bind fills in the title,
 * amount and rate, then branches on the type code given at construction. "ret" shows the amount
 * still to collect, the buy time and, for transferable records, the transfer button. "sub" shows
 * the remaining time and the open end time. "set" shows the collected amount, the end time and the
 * flag icon.
 */
package com.braviren.client.yidai.myinvest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.InvestRecord;
import com.braviren.client.yidai.security.FormatUtils;

public class MyInvestItemView {
	
	private View root = null;
	
	private TextView titleView = null;
	private TextView amountView = null;
	private TextView rateView = null;
	
	private View daiHuiShouBenXiRoot = null;
	private View daiShouBenXiTitle = null;
	private View huiShouBenXiTitle = null;
	private TextView daiHuiShouBenXiView = null;
	
	private View loanProgressRoot = null;
	private TextView loanProgressView = null;
	
	private View buyTimeTitle = null;
	private View buyLeftTimeTitle = null;
	private View jieQingTimeTitle = null;
	private TextView timeView = null;
	
	private Button transferButton = null;
	
	private View liuBiaoIcon = null;   //流标标记
	
	private String investType = "";

	public MyInvestItemView(LayoutInflater inflater, String investType, View.OnClickListener clickListener) {
		this.investType = investType;
		// Inflated without a parent, so layout parameters declared on the layout's root element
		// are not applied here.
		root = inflater.inflate(R.layout.itemview_myinvest, null);
		titleView = (TextView) root.findViewById(R.id.title);
		amountView = (TextView) root.findViewById(R.id.my_invest_amount);
		rateView = (TextView) root.findViewById(R.id.my_invest_rate);
		
		daiHuiShouBenXiRoot = root.findViewById(R.id.my_invest_dai_hui_shoubenxi_root);
		daiShouBenXiTitle = root.findViewById(R.id.my_invest_daishoubenxi_title);
		huiShouBenXiTitle = root.findViewById(R.id.my_invest_huishoubenxi_title);
		daiHuiShouBenXiView = (TextView) root.findViewById(R.id.my_invest_dai_hui_shoubenxi);

		loanProgressRoot = root.findViewById(R.id.my_invest_loanprogress_root);
		loanProgressView = (TextView) root.findViewById(R.id.my_invest_loanprogress);

		buyTimeTitle = root.findViewById(R.id.my_invest_buytime_title);
		buyLeftTimeTitle = root.findViewById(R.id.my_invest_buylefttime_title);
		jieQingTimeTitle = root.findViewById(R.id.my_invest_jieqingtime_title);
		timeView = (TextView) root.findViewById(R.id.my_invest_time);
		
		transferButton = (Button) root.findViewById(R.id.my_invest_transfer);
		// bind puts the record's investId in this button's tag, and the listener reads the tag
		// back to know which investment was clicked.
		transferButton.setOnClickListener(clickListener);
		
		liuBiaoIcon = root.findViewById(R.id.ic_liubiao);
		
		// The adapter reads this tag back to recognise a recycled row.
		root.setTag(this);
	}
	
	/**
	 * A type code other than the three handled matches no branch, and the type-dependent views
	 * keep whatever state they were inflated or last bound with.
	 */
	public void bind(InvestRecord record) {
		titleView.setText(record.title);
		amountView.setText(record.investAmountShow);
		// The rate arrives as a string and is parsed before being formatted for display.
		rateView.setText(FormatUtils.formatRate(FormatUtils.parseRate(record.annualInterestRate), true));
		// 回款中
		if("ret".equals(investType)) {
			daiHuiShouBenXiRoot.setVisibility(View.VISIBLE);
			loanProgressRoot.setVisibility(View.GONE);
			
			daiShouBenXiTitle.setVisibility(View.VISIBLE);
			huiShouBenXiTitle.setVisibility(View.GONE);
			daiHuiShouBenXiView.setText(record.getToBeCollectedShow());
			
			buyTimeTitle.setVisibility(View.VISIBLE);
			buyLeftTimeTitle.setVisibility(View.GONE);
			jieQingTimeTitle.setVisibility(View.GONE);
			timeView.setText(record.investTime);
			// Only isTransferable equal to 1 shows the button. Both branches set its visibility
			// because a reused holder would otherwise keep the button of the record it showed
			// before.
			if(record.isTransferable == 1) {
				transferButton.setVisibility(View.VISIBLE);
				transferButton.setTag(record.investId);
			}else {
				transferButton.setVisibility(View.GONE);
			}
		
		// 投标中	
		}else if("sub".equals(investType)) {
			daiHuiShouBenXiRoot.setVisibility(View.GONE);
			loanProgressRoot.setVisibility(View.VISIBLE);
			loanProgressView.setText(record.getRemainingTimeShow());
			
			buyTimeTitle.setVisibility(View.GONE);
			buyLeftTimeTitle.setVisibility(View.VISIBLE);
			jieQingTimeTitle.setVisibility(View.GONE);
			timeView.setText(record.openEndTime);
			
			transferButton.setVisibility(View.GONE);
			
		// 已结束	
		}else if("set".equals(investType)) {
			daiHuiShouBenXiRoot.setVisibility(View.VISIBLE);
			loanProgressRoot.setVisibility(View.GONE);
			
			daiShouBenXiTitle.setVisibility(View.GONE);
			huiShouBenXiTitle.setVisibility(View.VISIBLE);
			daiHuiShouBenXiView.setText(record.getCollectedShow());
			
			buyTimeTitle.setVisibility(View.GONE);
			buyLeftTimeTitle.setVisibility(View.GONE);
			jieQingTimeTitle.setVisibility(View.VISIBLE);
			timeView.setText(record.endTime);
			
			transferButton.setVisibility(View.GONE);
			//如果为流标，设置流标标记图标
			if(record.isFinished()) {
				liuBiaoIcon.setVisibility(View.VISIBLE);
			}else {
				liuBiaoIcon.setVisibility(View.GONE);
			}
		}
	}

	public View getView() {
		return root;
	}
	
}
