/*
 * Background task that deletes the recommend-code entry for one loan id; it returns nothing and
 * has no step after execution.
 */
package com.braviren.client.yidai.loan2;

import android.os.AsyncTask;

import com.braviren.client.yidai.database.RecommendCodeTable;

class RemoveTask extends AsyncTask<Void, Void, Void> {
	private final String key;
	
	RemoveTask(String key) {
		this.key = key;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		RecommendCodeTable.deleteByLoanId(this.key);
		return null;
	}
}
