/*
 * Starts a loan detail activity. A LoanSummary writes its own extras, and a flag under
 * FROM_LOAN_DETAIL_KEY is added after them.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

import com.braviren.client.yidai.loan.LoanSummary;

public class LoanDetailLauncher extends ActivityLauncher {

	public static final String FROM_LOAN_DETAIL_KEY = "INTENT_KEY_FROM_LOANDETAIL";
	
	private LoanSummary detailWriter = null;
	private boolean fromLoanDetail = false;
	public LoanDetailLauncher(Activity activity, LoanSummary detailWriter, boolean fromLoanDetail) {
		super(activity);
		this.detailWriter = detailWriter;
		this.fromLoanDetail = fromLoanDetail;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		// The summary has to be non-null by the time launch calls this method.
		this.detailWriter.fillIntent(intent);
		// Written after the summary, so if the summary used the same key this value would take its
		// place.
		intent.putExtra(FROM_LOAN_DETAIL_KEY, this.fromLoanDetail);
	}

}
