/*
 * Packs the terms of a transfer purchase into the Intent under plain literal keys: per-purchase
 * amount, copies, total price, requirement, fee, loan and invest ids, and title. The constructor
 * pins requestCode at 0.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;
import com.braviren.client.yidai.event.Event;

/**
 * 购买发起交易跳转页面封装类
 *
 */
public class BuyOrderIntent extends ActivityLauncher implements Event{

	private double buyEachAmount;//每次购买金额
	private int transferCopiesValue;//转让份数
	private double transferPriceValue;//转让总价
	private int prescription;//转让要求
	private double sellerFees;//转让费
	private long loanId;
	private long investId;
	private String title;
	
	public BuyOrderIntent(Activity from, double buyEachAmount, int transferCopiesValue,
			double transferPriceValue, int prescription, double sellerFees, long loanId, long investId, String title) {
		super(from);
		this.buyEachAmount = buyEachAmount;
		this.transferCopiesValue = transferCopiesValue;
		this.transferPriceValue = transferPriceValue;
		this.prescription = prescription;
		this.sellerFees = sellerFees;
		this.loanId = loanId;
		this.investId = investId;
		this.title = title;
		// Overrides whatever requestCode the one-argument base constructor chose, so this launcher
		// always carries 0.
		this.requestCode =0;
	}

	@Override
	protected void fillIntent(Intent intent) {
		// The receiver must read each key with its exact type (double, int, long or String),
		// because a getter of the wrong type returns its default instead.
		intent.putExtra("buyEachAmount", buyEachAmount);
		intent.putExtra("transferCopiesValue", transferCopiesValue);
		intent.putExtra("transferPriceValue", transferPriceValue);
		intent.putExtra("prescription", prescription);
		intent.putExtra("sellerFees", sellerFees);
		intent.putExtra("loanId", loanId);
		intent.putExtra("investId", investId);
		intent.putExtra("title", title);
	}
}
