/*
 * Turns bank list query results into list updates on the dialog. Code 2 carries an error text
 * shown as a toast, and code 1 carries the response whose lists go into a new adapter. When a
 * selection was preset, the handler marks the matching entry. If that entry is only among the
 * other banks, the "-1" entry is swapped for them so the choice is visible.
 */
package com.braviren.client.yidai.regist;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.braviren.client.yidai.request.BankCodesResponse;
import com.braviren.client.yidai.loan.PlainBean;

class BankCodeHandler extends Handler{

	BankCodeHandler(BankCodeDialog owner) {
		this.owner = owner;
	}

	final BankCodeDialog owner;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try{
			// Hidden before branching, so an error and a result both end the loading state.
			owner.progressBar.setVisibility(View.GONE);
			if(msg.what == 2){ 
				Toast.makeText(owner.context, (String)msg.obj, Toast.LENGTH_LONG).show();
			}else if(msg.what == 1){
				BankCodesResponse obj = (BankCodesResponse)msg.obj;
				if (obj != null){
					owner.bankCodes=obj.getFirstBankCodes();
					owner.otherBankCodes=obj.getOtherBankCodes();
					owner.adapter=owner.new BankCodeAdapter(owner.context,owner.bankCodes);
					owner.bankListView.setAdapter(owner.adapter);
					if (owner.selectedBankCode!=null){
						PlainBean defaultCode=null;
						boolean isNormal=false;		
						// Every main entry's enabled flag is rewritten here, so only the entry
						// matching the preset value stays marked; the "-1" entry is remembered for
						// the swap below.
						for(PlainBean bank:owner.bankCodes){							
							if (bank.getValue().equals(owner.selectedBankCode.getValue())){
								isNormal=true;
								bank.setEnabled(true);
							}else{
								bank.setEnabled(false);
							}
							if ("-1".equals(bank.getValue()))
								defaultCode=bank;
						}
						// The selected bank is not among the main ones: show the other banks instead of the "-1" entry
						if (!isNormal){							
							for(PlainBean bank: owner.otherBankCodes){
								if (bank.getValue().equals(owner.selectedBankCode.getValue())){
									bank.setEnabled(true);
								}else{
									bank.setEnabled(false);
								}	
							}					
							owner.adapter.replaceItems(defaultCode, owner.otherBankCodes);
						}	
					}
					owner.adapter.notifyDataSetChanged();
				}
			}				
		}catch(Throwable ex){
			// Any exception during the update is logged under the dialog's tag instead of
			// propagating, leaving the list as far as it got.
			Log.e(BankCodeDialog.TAG, String.valueOf(ex.getMessage()), ex);
		}
	}
}
