package com.braviren.client.yidai.drawable;

import android.os.AsyncTask;

import com.braviren.client.yidai.PsydApplication;
import com.braviren.client.yidai.pinshangneed.loan.LoanReadStatus;

/**
 * Background tasks the loan lists run.
 */
public class LoanTaskHelper {

	/**
	 * Marks the loan (params[0]) read on the server, then refreshes the icon number.
	 */
	public static class MarkLoanReadTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String left = LoanReadStatus.markLoanRead(params[0]);
			PsydApplication.startNumShortcutUpdate();
			return left;
		}
	}
}
