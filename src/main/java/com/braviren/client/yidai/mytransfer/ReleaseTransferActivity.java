/*
 * Collects the share count and price for publishing a transfer of one investment. On creation it
 * takes investId from the intent or the saved state, registers a response listener and posts a
 * request for that investment's transfer data. handleTransferInfo stores that data and shows it.
 * The agreement link and the next button use the stored details; next posts a BuyOrderIntent,
 * which opens the confirmation page, and an OK result from a started activity closes this page
 * too.
 */
package com.braviren.client.yidai.mytransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BuyOrderIntent;
import com.braviren.client.yidai.intents.TransferLauncher;
import com.braviren.client.yidai.request.GetTransLoanDataRequest;
import com.braviren.client.yidai.request.TransLoanDataResponse;
import com.braviren.client.yidai.loan.TransferDetail;

/**
 * @title 发布转让标提交申请
 */
public class ReleaseTransferActivity extends BaseActivity<ReleaseTransferView>  
									 implements View.OnClickListener , CompoundButton.OnCheckedChangeListener{

	
	
	/**
	 * 事件监听对象
	 */
	private static final EventHandler<ActivityLauncher> listener = new ReleaseTransferOpenHandler();
	
	/**
	 * Holds this activity so the data reply reaches handleTransferInfo; it stays registered until
	 * unRegistListener.
	 */
	private final EventHandler<TransLoanDataResponse> transferListener = new ReleaseTransferEventHandler(this);
	
	private String investId = "";
	
	private TransferDetail transferInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState == null){
			Intent intent = this.getIntent();
			if(intent != null){
				investId = intent.getStringExtra("investId");
			}
		}else{
			// Only investId is saved, so after recreation the data request is posted again.
			investId =  savedInstanceState.getString("investId");
		}
		this.mViewHolder = new ReleaseTransferView(this);
		EventBus.getInstance().register(transferListener);
		// The loading indicator stays up until handleTransferInfo runs.
		this.mViewHolder.showLoading();
		EventBus.getInstance().post(new GetTransLoanDataRequest(investId));
	}
	
	/***
	 * 确保在切换横竖屏时，之前填写的信息不会丢失
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("investId", investId);
	}
	
	
	/**
	 * A successful reply with no detail leaves the earlier transferInfo and the view unchanged.
	 */
	final void handleTransferInfo(TransLoanDataResponse res){
		this.mViewHolder.dismissLoading();
		if (res == null) {
			alertCancelableMsg(R.string.local_unknown);
		} else if (res.isSuccess()) {
			TransferDetail transferDetail = res.getTransferDetail();
			if (transferDetail != null) {
				this.transferInfo = transferDetail;
				this.mViewHolder.setTransferInfo(transferDetail);
			}
		} else {
			alertCancelableMsg(res.getMessage());
		}
	}
	
	
	@Override
	protected void unRegistListener() {
		super.unRegistListener();
		EventBus.getInstance().unregister(transferListener);
	}


	public static final void register() {
		EventBus.getInstance().register(listener);
	}


	@Override
	public void onClick(View v) {
		if(v == this.mViewHolder.getTitleRightView()){
			this.onBackPressed();
		}else if(v == this.mViewHolder.getAgreementTextView()){
			// The agreement link does nothing until the transfer data has arrived.
			if(this.transferInfo != null){
				EventBus.getInstance().post(new TransferLauncher(this, String.valueOf(this.transferInfo.loanId), true, null, String.valueOf(this.transferInfo.investId),true));
			}
		}else if(v == this.mViewHolder.getNextButton()){
			// The view checks the entered copies and price before the intent is built from them
			// and from the fetched detail.
			if(this.mViewHolder.validateInput()) {
				 EventBus.getInstance().post(new BuyOrderIntent(this, transferInfo.buyEachAmount, 
						 this.mViewHolder.getCopies(),this.mViewHolder.getPrice(),transferInfo.prescription, 
						 transferInfo.sellerFees, transferInfo.loanId, transferInfo.investId,transferInfo.title));
			} 
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The next button follows the agreement check box: checking it enables the button and
		// unchecking disables it.
		if(buttonView == this.mViewHolder.getAgreementCheckBox()){
			this.mViewHolder.setNextEnabled(isChecked);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result closes this page as well, without setting a result of its own.
		if(Activity.RESULT_OK == resultCode){
			this.finishActivityAndNotSetResult();
		}
	}
}
