/*
 * Sends a loan id string to the next screen, plus an optional code id and recommend value.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;
import com.braviren.client.yidai.security.AppInfoUtil;

public class LoanCodeIntent extends ActivityLauncher {
	
	public static final String CODE_ID_KEY = "INTENT_KEY_CODE_ID";

	public static final String RECOMMEND_KEY = "INTENT_KEY_RECOMMEND";
	
	private String loanId = "";
	
	private String codeId = null;
	
	private String recommend=null;
	
	public LoanCodeIntent(Activity from, String loanId) {
		super(from);
		this.loanId = loanId;
	}
	
	public LoanCodeIntent(Activity from, String loanId,String codeId,String recommend) {
		this(from,loanId);
		this.codeId = codeId;
		this.recommend=recommend;
	}

	@Override
	protected void fillIntent(Intent intent) {
		// LoanIdIntent uses this same literal key but stores a long there, so the receiver must
		// read the type that matches the launcher used.
		intent.putExtra("IntentKeyOfLoanId", loanId);
		
		// Null or empty optional values are left out entirely, so their keys are absent rather
		// than blank.
		if(!AppInfoUtil.isEmptyOrNull(codeId))
			intent.putExtra(CODE_ID_KEY, codeId);
		
		
		if(!AppInfoUtil.isEmptyOrNull(recommend))
			intent.putExtra(RECOMMEND_KEY, recommend);
	}

	
}
