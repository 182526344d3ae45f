/*
 * Closes the sub-bank dialog on the UI thread, copies its pick into the owner and toasts when
 * nothing was picked.
 */
package com.braviren.client.yidai.regist;

import android.widget.Toast;

class BankSelectUiRunnable implements Runnable
{
	final BankSelectRunnable runner;
	
	BankSelectUiRunnable(final BankSelectRunnable runner)
	{
		this.runner = runner;
	}
	
	@Override
	public void run()
	{
		runner.owner.subBankDialog.dismiss();
		runner.owner.selectedSubBank = runner.owner.subBankDialog.getSelectedSubBank();
        if(runner.owner.selectedSubBank == null)
        {
            Toast.makeText(runner.owner.activity, "请选择支行", Toast.LENGTH_LONG).show();
        }
        else
        {
        	// The picked sub-bank's getHint text is what fills the sub-bank field.
        	runner.owner.subBankEdit.setText(runner.owner.selectedSubBank.getHint());
        }
	}
}
