/*
 * Handles the button choice from the Umeng update dialog: status 6 exits the application through
 * PsydApplication, and every other status is ignored.
 */
package com.braviren.client.yidai.lockpattern;

import com.braviren.client.yidai.PsydApplication;
import com.umeng.update.UmengDialogButtonListener;

class VerifyDialogListener implements UmengDialogButtonListener {
	final PsydApplication application;

	VerifyDialogListener(final PsydApplication application) {
		this.application = application;
	}

	@Override
	public void onClick(final int status) {
		switch (status) {
		case 6:
			application.exitApp();
			break;
		default:
			break;
		}
	}
}
