/*
 * Shows the confirmation page for publishing a transfer of an invested loan and submits it with
 * the entered pay password. The details come from intent extras on first creation, or from the
 * saved state on recreation, and are bound to the view holder; onSaveInstanceState writes them
 * back under the same keys. Pressing confirm registers transferListener and posts a release
 * request on the event bus. The reply is routed to handleResponse, which re-enables the button and
 * either launches the result page and finishes with OK, or shows an error.
 */
package com.braviren.client.yidai.mytransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.TitledAmountLauncher;
import com.braviren.client.yidai.request.ReleaseTransferLoanRequest;
import com.braviren.client.yidai.request.ReleaseTransferLoanResponse;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.analytics.ErrorMessage;

import java.math.BigDecimal;

public class ConfirmTransferActivity extends BaseActivity<ConfirmTransferViewHolder> 
								  implements View.OnClickListener{

	
	public static final String PUBLISH_ACTION = "Publish";
	private static final int DEFAULT_FLAG = 0;
	private double buyEachAmount;
	private long investId;
    private int transferCopies;
    private double transferPrice;
    private int totalShares;
    private double sellerFees;
    private long loanId;
    private String title;
    /**
     * 事件监听对象
     */
    private static final EventHandler<ActivityLauncher> startListener = new ConfirmTransferStarter();
	/**
	 * Holds this activity so the bus reply reaches handleResponse; it is registered in
	 * submitTransfer and removed in unRegistListener.
	 */
	private final EventHandler<ReleaseTransferLoanResponse> transferListener = new ConfirmTransferListener(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null state means a fresh launch, so values come from the intent; missing extras
		// default to 0, or to a null title.
		if(savedInstanceState == null){
			Intent data = getIntent();
			if(data != null){
				buyEachAmount = data.getDoubleExtra("buyEachAmount", 0.0d);
				transferCopies =  data.getIntExtra("transferCopiesValue", 0);
				transferPrice = data.getDoubleExtra("transferPriceValue", 0.0d);
				totalShares = data.getIntExtra("prescription", 0);
				sellerFees = data.getDoubleExtra("sellerFees", 0.0d);
				loanId = data.getLongExtra("loanId", 0);
				investId = data.getLongExtra("investId", 0);
				title = data.getStringExtra("title");
			}
		}else{
			buyEachAmount = savedInstanceState.getDouble("buyEachAmount");
			transferCopies = savedInstanceState.getInt("transferCopiesValue");
			transferPrice = savedInstanceState.getDouble("transferPriceValue");
			totalShares = savedInstanceState.getInt("prescription");
			sellerFees = savedInstanceState.getDouble("sellerFees");
			loanId = savedInstanceState.getLong("loanId");
			investId = savedInstanceState.getLong("investId");
			title = savedInstanceState.getString("title");
		}
		// The view holder installs the content view, so it must be built before bindDetails runs.
		mViewHolder = new ConfirmTransferViewHolder(this);
		mViewHolder.bindDetails(buyEachAmount, transferCopies, transferPrice, totalShares,sellerFees);
	}
	
	/***
	 * 确保在切换横竖屏时，之前填写的信息不会丢失
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putDouble("buyEachAmount", buyEachAmount);
		outState.putInt("transferCopiesValue", transferCopies);
		outState.putDouble("transferPriceValue", transferPrice);
		outState.putInt("prescription", totalShares);
		outState.putDouble("sellerFees", sellerFees);
		outState.putLong("loanId", loanId);
		outState.putLong("investId", investId);
		outState.putString("title", title);
	}
	
	@Override
	protected void unRegistListener() {
		super.unRegistListener();
		EventBus.getInstance().unregister(transferListener);
	}

	public static final void register() {
		EventBus.getInstance().register(startListener);
	}
	
	
	@Override
	public void onClick(View v) {
		// Back goes through onBackPressed, cancel finishes without a result, and confirm submits.
		if(v == this.mViewHolder.getBackView()){
			this.onBackPressed();
		}else if(v == this.mViewHolder.getCancelButton()){
			this.finishActivityAndNotSetResult();
		}else if(v == this.mViewHolder.getConfirmButton()){
			this.submitTransfer();
		}
	}
	
	private void submitTransfer() {
		// The button stays disabled until handleResponse runs, so a second tap cannot post another
		// request while one is pending.
		this.mViewHolder.showLoading();
		this.mViewHolder.getConfirmButton().setEnabled(false);
		EventBus.getInstance().register(this.transferListener);
		// loanId and investId are sent as strings; transferPrice is the price per share and
		// transferCopies the number of shares.
		EventBus.getInstance().post(new ReleaseTransferLoanRequest(String.valueOf(loanId),
						transferPrice, transferCopies, this.mViewHolder.getPayPassword(),String.valueOf(investId)));
	}

	/**
	 * Runs for each release reply. A null reply shows a local unknown-error message and is
	 * reported to analytics.
	 */
	final void handleResponse(ReleaseTransferLoanResponse res){
		this.mViewHolder.dismissLoading();
		this.mViewHolder.getConfirmButton().setEnabled(true);
		if (res == null) {
			alertCancelableMsg(R.string.local_unknown);
			AnalyticsTracker.reportError(new ErrorMessage("发布转让标提交","/userInvest/releaseTransferLoan", "返回的ConfirmTransferResponse消息为空"));
		} else if (res.isSuccess()) {
			// 1 表示发布转让成功
			EventBus.getInstance().post(new TitledAmountLauncher(this,1,
			title,new BigDecimal(transferPrice*transferCopies).setScale(2, BigDecimal.ROUND_HALF_UP).toString()));
			this.finishActivityAndSetResultOK(null);
		} else {
			// Remaining attempts are payNum minus errorCount, e.g. 5 − 3 = 2. At zero or below, the
			// server's message is shown.
			if(res.isPayPasswordError()){
				int count = res.getErrorCount();
				int remainCount = res.getPayNum() - count;
				if(remainCount > 0){
					String error = this.getString(R.string.local_login_invalid_paypwd, remainCount);
					alertCancelableMsg(error);
				} else {
					alertCancelableMsg(res.getMessage());
				}
			}else {
				// Failures other than a wrong pay password are also reported to analytics with the
				// server message.
				alertCancelableMsg(res.getMessage());
				AnalyticsTracker.reportError(new ErrorMessage("发布转让标提交","/userInvest/releaseTransferLoan", res.getMessage()));
			}
		}
	}

}
