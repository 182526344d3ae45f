/*
 * Builds one row of the transfer list and fills it from a LoanSummary. The constructor inflates
 * the row, caches its views and tags the row with itself so TransferLoanAdapter can reuse it. bind
 * sets the texts and icons and uses ont and status to pick the invest button's label and enabled
 * state. The button's tag holds the transfer id that the fragment's onClick reads.
 */
package com.braviren.client.yidai.maintab.invest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LoanSummary;
import com.braviren.client.yidai.security.FormatUtils;

public class TransferItemHolder {

	/**
	 * State codes used only by applyState; any other value does nothing.
	 */
	private static final int STATE_DISABLED = 1;
	private static final int STATE_ENABLED = 3;

	private TransferLoanListFragment listener = null;
	private View itemView = null;
	private TextView titleView = null;
	private LinearLayout iconsLayout = null;
	private TextView rateView = null;
	private TextView totalView = null;
	private TextView timeView = null;
	private Button investButton = null;
	private ImageView promotionIcon = null;

	public TransferItemHolder(TransferLoanListFragment listener, LayoutInflater inflater) {
		this.listener = listener;
		itemView = inflater.inflate(R.layout.itemview_transferloan, null);
		titleView = (TextView) itemView.findViewById(R.id.itemview_biao_title);
		iconsLayout = (LinearLayout) itemView.findViewById(R.id.spriteIcons);
		rateView = (TextView) itemView.findViewById(R.id.itemview_biao_nianhua_value);
		totalView = (TextView) itemView.findViewById(R.id.itemview_biao_total_value);
		timeView = (TextView) itemView.findViewById(R.id.itemview_biao_time_value);
		investButton = (Button) itemView.findViewById(R.id.itemview_biao_touzi);
		investButton.setOnClickListener(this.listener);
		promotionIcon = (ImageView) itemView.findViewById(R.id.promotion_type);
		itemView.setTag(this);
	}

	public void bind(LoanSummary loan) {
		investButton.setTag(loan.transId);
		titleView.setText(loan.title);
		loan.showSpriteIcons(iconsLayout);
		loan.loadPromotionIcon(promotionIcon);
		rateView.setText(FormatUtils.formatRate(FormatUtils.toDouble(loan.realRate), false));
		totalView.setText(loan.amountShow);
		timeView.setText(FormatUtils.formatTerm(loan.leftDays, 1, true));
		// 可投：ont = 1
		if (loan.ont == 1) {
			investButton.setText(R.string.transfer_loan_state_invest);
			applyState(STATE_ENABLED);
		} else {
			applyState(STATE_DISABLED);
			if (loan.status == 400) // 已完成
			{
				investButton.setText(R.string.transfer_loan_state_finish);
			} else if (loan.status == 700) {
				investButton.setText(R.string.transfer_loan_state_cancel);
			} else // 其他状态显示为已结束
			{
				investButton.setText(R.string.transfer_loan_state_over);
			}
		}
	}

	/**
	 * Sets the enabled state and text colour together, so a recycled row never keeps the previous
	 * loan's button state.
	 */
	private void applyState(int state) {
		switch (state) {
		case STATE_DISABLED:
			investButton.setEnabled(false);
			investButton.setTextColor(listener.getActivity().getResources().getColor(R.color.white4));
			break;
		case STATE_ENABLED:
			investButton.setEnabled(true);
			investButton.setTextColor(listener.getActivity().getResources().getColor(R.color.white4));
			break;
		default:
			break;
		}
	}

	public View getItemView() {
		return itemView;
	}

}
