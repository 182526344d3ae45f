/*
 * Background task that builds a recommend-code entry from a loan id, type and remark and passes it
 * to replaceEntry, so the database write runs off the main thread. An AsyncTask can be executed
 * only once, which is why DataManager creates a new task for each submit.
 */
package com.braviren.client.yidai.loan2;

import android.os.AsyncTask;

import com.braviren.client.yidai.database.RecommendCodeTable;
import com.braviren.client.yidai.database.RecommendCodeTable.RecommendCodeEntry;

class SubmitTask extends AsyncTask<Void, Void, Void> {

	private final String loanId;
	private final String loanType;
	private final String loanRemark;
	
	SubmitTask(String loanId, String loanType, String loanRemark) {
		this.loanId = loanId;
		this.loanType = loanType;
		this.loanRemark = loanRemark;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		RecommendCodeTable.replaceEntry(new RecommendCodeEntry(this.loanId, this.loanType, this.loanRemark));
		return null;
	}
}
