/*
 * Validates the release form and, when it passes, opens a dialog that estimates the seller's and
 * buyer's returns for the entered price and copies. The figures and views are written into fields
 * of the owning ReleaseTransferView, using the price and copies that validateInput has just
 * stored. The dialog is kept in owner.expectDialog so that CloseDialogClickListener can dismiss
 * it.
 */
package com.braviren.client.yidai.mytransfer;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.security.FormatUtils;

class ExpectInfoClickListener implements View.OnClickListener {
	final ReleaseTransferView owner;

	ExpectInfoClickListener(ReleaseTransferView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(owner.validateInput()){
			AlertDialog.Builder builder=new AlertDialog.Builder(owner.activity);
	        LayoutInflater layoutInflater=LayoutInflater.from(owner.activity);
	        View dialogView = layoutInflater.inflate(R.layout.view_transfer_expect_dialog,null);
	        ImageView closeView = (ImageView)dialogView.findViewById(R.id.transfer_dialog_close);
			closeView.setOnClickListener(new CloseDialogClickListener(this));
			owner.sellerRateView = (TextView)dialogView.findViewById(R.id.seller_transfer_rate_value);
			owner.sellerFeeView = (TextView)dialogView.findViewById(R.id.seller_transfer_fee_value);
			owner.sellerIncomeView = (TextView)dialogView.findViewById(R.id.seller_transfer_income_value);
			owner.buyerRateView = (TextView)dialogView.findViewById(R.id.buyer_transfer_rate_value);
			owner.buyerIncomeView = (TextView)dialogView.findViewById(R.id.buyer_transfer_income_value);
			owner.sellerCost = owner.transferInfo.buyEachAmount * owner.copies;//c
			owner.sellerIncome = (owner.price - owner.transferInfo.buyEachAmount) * owner.copies;//i
			// Annualised seller rate in percent, computed in double arithmetic. With buyEachAmount
			// 100, copies 2 and price 101, cost is 200 and income is 2; with holdDays 73 the rate
			// is 2*365*100/(200*73) = 5. A zero divisor yields Infinity or NaN rather than an
			// exception.
			owner.sellerRate = owner.sellerIncome * 365 * 100 / (owner.sellerCost * owner.transferInfo.holdDays);//r
			// sellerFees is a percentage of the transfer amount: price 101, 2 copies and fees 0.5
			// give 101*2*0.5*0.01 = 1.01.
			owner.feeAmount = owner.price * owner.copies * owner.transferInfo.sellerFees * 0.01;//f
			owner.sellerRateView.setText(FormatUtils.formatRate(owner.sellerRate, true));
			owner.sellerFeeView.setText("转让金额*"+FormatUtils.formatRate(owner.transferInfo.sellerFees, true)+"="+FormatUtils.formatAmount(owner.feeAmount));
			owner.sellerIncomeView.setText(FormatUtils.formatAmount(owner.sellerIncome));
			owner.buyerCost = owner.price * owner.transferInfo.totalShares;//c
			owner.buyerTotal = owner.transferInfo.toBeCollectedPrincipal + owner.transferInfo.toBeCollectedInterest;//I
			// The buyer rate compares what the whole loan still returns with its price over all
			// totalShares. Price 100, 10 shares, 1020 still to collect and remainDays 73 give
			// 20*36500/(1000*73) = 10 percent.
			owner.buyerRate = (owner.buyerTotal - owner.buyerCost) * 365 * 100 / (owner.buyerCost * owner.transferInfo.remainDays) ;//R
			// Same example with 2 copies: 100*2*10*73/36500 = 4 expected buyer income.
			owner.buyerIncome = owner.price * owner.copies * owner.buyerRate * owner.transferInfo.remainDays / (100 * 365);//Ii
			owner.buyerRateView.setText(FormatUtils.formatRate(owner.buyerRate, true));
			owner.buyerIncomeView.setText(FormatUtils.formatAmount(owner.buyerIncome));
			owner.expectDialog = builder.create();
			owner.expectDialog.setView(dialogView, 0, 0, 0, 0);
			Window dialogWindow = owner.expectDialog.getWindow();
	        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	        int width = AppInfoUtil.getScreenSize()[0];
	        // The dialog takes a third of the screen height and four fifths of its width; a width
	        // of 1080 gives 1080 - 216 = 864.
	        lp.height = AppInfoUtil.getScreenSize()[1]/3;
	        lp.width = width - width/5;
	        dialogWindow.setAttributes(lp);
	        owner.expectDialog.show();
		}
	}
}
