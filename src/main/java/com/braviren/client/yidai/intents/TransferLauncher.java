/*
 * Starts a transfer activity. It always writes the loan id, two boolean flags and the transfer and
 * invest ids.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class TransferLauncher extends ActivityLauncher {

	public static final String APPEND_TRANSFER_DEAL_KEY = "KEY_APPEND_INDIVIDUALTRANSFERDEAL";
	public static final String TRANSFER_ID_KEY = "KEY_TRANSFER_ID";
	public static final String INVEST_ID_KEY = "KEY_INVEST_ID";
	public static final String APPEND_TRANSFER_RULE_KEY = "KEY_APPEND_INDIVIDUALTRANSFERRULE";
	
	/**
	 * With the two-argument constructor, the ids other than the loan id stay "" and both flags
	 * stay false, and all of them are still sent.
	 */
	private String loanId = "";
	private boolean appendTransferDeal = false;
	private String transferId = "";
	private String investId = "";
	private boolean appendTransferRule = false;
	
	public TransferLauncher(Activity activity, String loanId) {
		super(activity);
		this.loanId = loanId;
	}
	
	public TransferLauncher(Activity activity, String loanId, 
			boolean appendTransferDeal, String transferId, String investId, 
			boolean appendTransferRule) {
		super(activity);
		this.loanId = loanId;
		this.appendTransferDeal = appendTransferDeal;
		this.transferId = transferId;
		this.investId = investId;
		this.appendTransferRule = appendTransferRule;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		// This uses the shared ActivityLauncher.LOAN_ID_KEY, not a key of its own, so receivers
		// read the loan id from there.
		intent.putExtra(ActivityLauncher.LOAN_ID_KEY, this.loanId);
		intent.putExtra(APPEND_TRANSFER_DEAL_KEY, this.appendTransferDeal);
		intent.putExtra(TRANSFER_ID_KEY, this.transferId);
		intent.putExtra(INVEST_ID_KEY, this.investId);
		intent.putExtra(APPEND_TRANSFER_RULE_KEY, this.appendTransferRule);
	}

}
