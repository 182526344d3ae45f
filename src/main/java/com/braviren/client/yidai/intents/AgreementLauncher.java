/*
 * Starts an activity with a long agreement id under AGREEMENT_ID_KEY, so the receiver has to read
 * it as a long extra.
 */
package com.braviren.client.yidai.intents;

import android.app.Activity;
import android.content.Intent;

public class AgreementLauncher extends ActivityLauncher {

	public static final String AGREEMENT_ID_KEY = "IntentKeyOfAgreementId";
	
	/**
	 * The default of 0 is always replaced, because the only constructor sets the id.
	 */
	private long agreementId = 0l;
	public AgreementLauncher(Activity activity, long agreementId) {
		super(activity);
		this.agreementId = agreementId;
	}
	
	@Override
	protected void fillIntent(Intent intent) {
		intent.putExtra(AGREEMENT_ID_KEY, this.agreementId);
	}

}
