/*
 * Handles the save dialog's negative button. It does nothing, and the dialog still closes on the
 * press.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.content.DialogInterface;

class WeiXinCancelListener implements DialogInterface.OnClickListener{
	
	final WeiXinActivity activity;
	
	WeiXinCancelListener(WeiXinActivity ac){
		
		this.activity = ac;
		
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		
		
		
	}

}
