/*
 * Handles the server reply to a cancel-transfer request started from a transfer list row. It hides
 * the host's loading state and unregisters the holder's cancel listener from the event bus. Then
 * it either shows the error message or posts a launcher for the result page with the row's title
 * and amount.
 */
package com.braviren.client.yidai.mytransfer;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.TitledAmountLauncher;
import com.braviren.client.yidai.request.CancelTransferLoanResponse;

class CancelTransferListener implements EventHandler<CancelTransferLoanResponse>{

	final TransferItemHolder holder;
	
	CancelTransferListener(TransferItemHolder holder){
		this.holder = holder;
	}
	
	public void onEventMainThread(CancelTransferLoanResponse res) {
		handleEvent(res);
	}

	@Override
	public void handleEvent(CancelTransferLoanResponse res) {
		holder.host.getContentView().dismissLoading();
		EventBus.getInstance().unregister(holder.cancelListener);
		if(!res.isSuccess()){
			holder.host.getContentView().showCancelableMsg(res.getMessage(), 0);
		}else{
			// 0 表示取消转让成功
			EventBus.getInstance().post(new TitledAmountLauncher(holder.host.getActivity(), 0
					, holder.itemData.get("title"), holder.itemData.get("amount")));
		}
	}
	
}
