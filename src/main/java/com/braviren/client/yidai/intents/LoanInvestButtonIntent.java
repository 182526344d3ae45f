/*
 * Sends a loan id with an optional code id and recommend value, plus a show-invest-button flag.
 * The flag stays true unless the boolean constructor turns it off.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;
import com.braviren.client.yidai.security.AppInfoUtil;

public class LoanInvestButtonIntent extends ActivityLauncher {
	
	public static final String CODE_ID_KEY = "INTENT_KEY_CODE_ID";

	public static final String RECOMMEND_KEY = "INTENT_KEY_RECOMMEND";
	
	public static final String SHOW_INVEST_BUTTON_KEY = "INTENT_KEY_SHOW_INVEST_BUTTON";
	
	private String loanId = "";
	
	private String codeId = null;
	
	private String recommend=null;
	
	private boolean showInvestButton=true;
	
	public LoanInvestButtonIntent(Activity from, String loanId) {
		super(from);
		this.loanId = loanId;
		// The codeId/recommend constructor delegates here and never changes the flag, so that form
		// always shows the button.
		showInvestButton=true;
	}
	public LoanInvestButtonIntent(Activity from, String loanId,boolean showInvestButton) {
		this(from,loanId);
		this.showInvestButton=showInvestButton;
	}
	
	public LoanInvestButtonIntent(Activity from, String loanId,String codeId,String recommend) {
		this(from,loanId);
		this.codeId = codeId;
		this.recommend=recommend;
	}

	@Override
	protected void fillIntent(Intent intent) {
		intent.putExtra("IntentKeyOfLoanId", loanId);
		
		// Unlike codeId and recommend, this flag is written on every launch, so the receiver
		// always finds the key.
		intent.putExtra(SHOW_INVEST_BUTTON_KEY, showInvestButton);
		
		if(!AppInfoUtil.isEmptyOrNull(codeId))
			intent.putExtra(CODE_ID_KEY, codeId);
		
		
		if(!AppInfoUtil.isEmptyOrNull(recommend))
			intent.putExtra(RECOMMEND_KEY, recommend);
	}

	
}
