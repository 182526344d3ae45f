/*
 * Runs the invest screen for one loan. onCreate restores the loan id and the optional code and
 * recommend ids, builds the view holder, registers three response listeners on the EventBus and
 * posts a loan detail request. Each listener is given this activity, and the package-private
 * handle methods take the matching response types. Clicks either post navigation launchers or
 * start requests; the invest button checks the pay password first. Dialog request codes tie each
 * alert to its follow-up in onOKClicked or onConfirm, and unRegistListener removes the same three
 * listener instances.
 */
package com.braviren.client.yidai.doinvest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.FromInvestIntent;
import com.braviren.client.yidai.intents.LoanInvestButtonIntent;
import com.braviren.client.yidai.intents.LoanInvestIntent;
import com.braviren.client.yidai.intents.TransferLauncher;
import com.braviren.client.yidai.request.ChargeQueryRequest;
import com.braviren.client.yidai.request.ChargeQueryResponse;
import com.braviren.client.yidai.request.GetLoanDetailForInvestRequest;
import com.braviren.client.yidai.request.GetLoanDetailForInvestResponse;
import com.braviren.client.yidai.request.InvestRequest;
import com.braviren.client.yidai.request.InvestResponse;
import com.braviren.client.yidai.loan.LoanDetail;
import com.braviren.client.yidai.loan2.DataManager;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.analytics.ErrorMessage;
import com.braviren.client.yidai.ui.plusminusview.PlusMinusView;

public class InvestActivity extends BaseActivity<InvestViewHolder> implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, PlusMinusView.AmountChangeListener {
    
    /**
     * Request codes passed with alerts and matched in onOKClicked and onConfirm; each must stay
     * distinct.
     */
    private static final int DIALOG_RECHARGE = 101;  // 充值
    
    private static final int DIALOG_FINISH_ON_ERROR = 102;  // 完成操作，关闭页面
    
    private static final int DIALOG_FINISH_LOAN_NOT_LIVE = 103;  // 标的未上线，关闭页面
    
    private static final int DIALOG_NONE = 0;

    /**
     * Shared by all instances; registerRouteListener adds it to the EventBus.
     */
    private static final EventHandler<ActivityLauncher> routeListener = new InvestActivityOpener();

    /**
     * Passed into each ChargeQueryRequest this screen posts.
     */
    private final String tag = "InvestActivity";

    /**
     * Holds the loan being invested in. It starts empty, but becomes null if the intent or saved
     * state lacks the key.
     */
    private String loanId = "";
    
    private String codeId = null;
    
	private String recommendId = null;

    private LoanDetail loanInfo = null;
    
    /**
     * The listeners are built here because their fields are final. The same instances are later
     * registered in onCreate and removed in unRegistListener.
     */
    public InvestActivity() {
		super();
		loanInfoListener = new InvestLoanDetailListener(this);
		investResultListener = new InvestSubmitListener(this);
		bankInfoListener = new InvestBankInfoListener(this);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start reads the ids from the launching intent. A recreation reads them from the
        // bundle written by onSaveInstanceState, under the same keys.
        if (savedInstanceState == null) {
            Intent intent = this.getIntent();
            if (intent != null) {
                loanId = intent.getStringExtra("IntentKeyOfLoanId");
                
                codeId = intent.getStringExtra("INTENT_KEY_CODE_ID");
                recommendId = intent.getStringExtra("INTENT_KEY_RECOMMEND");
                
            }
        } else {
            loanId = savedInstanceState.getString("IntentKeyOfLoanId");
            
            codeId = savedInstanceState.getString("INTENT_KEY_CODE_ID");
			recommendId = savedInstanceState.getString("INTENT_KEY_RECOMMEND");
        }

        mViewHolder = new InvestViewHolder(this);
        
        // 注册事件
        EventBus.getInstance().register(loanInfoListener);
        EventBus.getInstance().register(investResultListener);
        // Registered only when not already on the bus, so an existing registration is not added
        // twice.
        if (!EventBus.getInstance().isRegistered(bankInfoListener)) {
            EventBus.getInstance().register(bankInfoListener);
        }

        // The loading state ends in handleLoanResponse once the detail response arrives.
        mViewHolder.showLoading();
        GetLoanDetailForInvestRequest request = new GetLoanDetailForInvestRequest(loanId);
        EventBus.getInstance().post(request);
    }
   
    /* 
     * 事件监听
     */
    @Override
    public void onClick(View v) {
        if (v == mViewHolder.getNavRightView()) {
            this.onBackPressed();
        } else if (v == mViewHolder.getInvestButton()) {
        	// 确认投资
        	
        	// 先检查交易密码的合法性
            if (mViewHolder.isPayPwdEmpty()) {
            	this.alertCancelableMsg(R.string.invest_intputpwd_hint);
            	return;
            }
            
            if (!mViewHolder.isPwdLengthEnough()) {
            	this.alertCancelableMsg(R.string.invest_intputpwd_msg);
            	return;
            }
            
            // The button stays disabled until handleInvestResponse re-enables it, so a second tap
            // cannot post another request while one is pending.
            mViewHolder.showLoading();
            mViewHolder.getInvestButton().setEnabled(false);

			InvestRequest tr;

			// The code and recommend ids are sent only as a pair. If either is empty, the shorter
			// request omits both.
			if (!AppInfoUtil.isEmptyOrNull(codeId) && !AppInfoUtil.isEmptyOrNull(recommendId)) {
                // 有推荐和目标
                tr = new InvestRequest(loanId, mViewHolder.getPayPassword(),
                        mViewHolder.getCopies(), LoginManager.getInstance().getUserId(),
                        mViewHolder.getLeftCheckedFlag(), codeId, recommendId);
            } else {
                tr = new InvestRequest(loanId, mViewHolder.getPayPassword(),
                        mViewHolder.getCopies(), LoginManager.getInstance().getUserId(),
                        mViewHolder.getLeftCheckedFlag());
            }
			

            EventBus.getInstance().post(tr);
        } else if (v == mViewHolder.getGotoChargeView()) {
            // 去充钱
            mViewHolder.showLoading();

            // The response reaches handleBankResponse, which posts a FromInvestIntent on success.
            ChargeQueryRequest request = new ChargeQueryRequest(tag);
            EventBus.getInstance().post(request);
        } else if (v == mViewHolder.getAgreementTextView()) {
            // 查看协议
            TransferLauncher launcher = new TransferLauncher(this, loanId);
            EventBus.getInstance().post(launcher);
        } else if (v == mViewHolder.getDetailButton()) {
            // 查看我要投资
            LoanInvestButtonIntent launcher = new LoanInvestButtonIntent(this, loanId);
            EventBus.getInstance().post(launcher);
            // The detail screen replaces this one, so it closes without setting a result.
            this.finishActivityAndNotSetResult();
        }  
    }
    
    /* 
     * 事件监听
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == mViewHolder.getAgreementCheckBox()) {
            // 协议CheckBox的值改变时，更新投资按钮
            mViewHolder.updateInvestButton();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in onCreate for the restore to work.
        outState.putString("IntentKeyOfLoanId", loanId);
        outState.putString("INTENT_KEY_CODE_ID", codeId);
        outState.putString("INTENT_KEY_RECOMMEND", recommendId);
    }

    @Override
    protected void unRegistListener() {
        super.unRegistListener();

        EventBus.getInstance().unregister(loanInfoListener);
        EventBus.getInstance().unregister(investResultListener);
        EventBus.getInstance().unregister(bankInfoListener);
    }

    @Override
    public void onAmountChanged(int amount) {
        // Depends on loanInfo, which is set only by a successful loan response. E.g. 3 units with
        // a minimum unit of 100 give a total of 300.
        double total = amount * loanInfo.getMinInvestUnit();
        mViewHolder.setTotalCost(total);
    }
    
    @Override
    public void onOKClicked(int requestCode) {
        super.onOKClicked(requestCode);
        
        // Only the recharge dialog acts here: its OK posts a charge query, as the charge button
        // does.
        if (requestCode == DIALOG_RECHARGE) {
            mViewHolder.showLoading();
            ChargeQueryRequest request = new ChargeQueryRequest(tag);
            EventBus.getInstance().post(request);
        }
    }

    @Override
    public void onConfirm(int requestCode) {
        super.onConfirm(requestCode);
        
        // Both closing dialogs end the screen the same way.
        if (requestCode == DIALOG_FINISH_ON_ERROR) {
            this.finishActivityAndNotSetResult();
        } else if (requestCode == DIALOG_FINISH_LOAN_NOT_LIVE) {
            this.finishActivityAndNotSetResult();
        }
    }
    
    /* 以下部分保持默认修饰符，供各Listener类调用 */

    void handleLoanResponse(GetLoanDetailForInvestResponse response) {
        // Hides the loading started in onCreate before any outcome is shown.
        mViewHolder.dismissLoading();
        
        if (response == null) {
            alertCancelableMsg(R.string.local_unknown);
            return;
        }

        if (response.isSuccess()) {
            // A success without a detail leaves the form unfilled and shows no message.
            if (response.getDetail() != null) {
                loanInfo = response.getDetail();

                // A loan that is not on sale gets an alert that cannot be dismissed; confirming it
                // closes the screen through onConfirm.
                if (!loanInfo.isOnSale()) {
                    alertUnCancelableMsg(R.string.invest_loan_not_live, DIALOG_FINISH_LOAN_NOT_LIVE);
                    return;
                }
                
                // The maximum cost is investUnitMax times the unit price, e.g. 10 units of 100
                // give 1000.
                mViewHolder.showInvestInfo(loanInfo.title, 
                		loanInfo.investableAmountShow, loanInfo.getMinInvestUnit(),
                		loanInfo.investUnitMax, loanInfo.investUnitMax * loanInfo.getMinInvestUnit(),
                		loanInfo.cash, loanInfo.minInvestorNum, loanInfo.shareBuyLimitation);
            }
        } else {
            // A forbidden response closes the screen after confirmation; other failures only show
            // the message.
            if (response.isForbidden()) {
                alertUnCancelableMsg(response.getMessage(), DIALOG_FINISH_ON_ERROR);
            } else {
                alertCancelableMsg(response.getMessage());
            }
        }
    }

    void handleInvestResponse(InvestResponse response) {
    	mViewHolder.dismissLoading();
    	// Re-enables the button that onClick disabled, for every outcome, including a null
    	// response.
    	mViewHolder.getInvestButton().setEnabled(true);

		if (response == null) {
            alertCancelableMsg(R.string.local_unknown);
            // Reports the empty response to analytics with a fixed label and the invest path.
            AnalyticsTracker.reportError(new ErrorMessage("\u6295\u8d44\u63d0\u4ea4", "/loan/invest",
                    "\u8fd4\u56de\u7684ToInvestHttpResponseMessage\u6d88\u606f\u4e3a\u7a7a"));
            return;
        }

        if (response.isSuccess()) {
        	// 投资成功，删除该项目的缓存数据
            DataManager.getInstance().remove(loanId);
            
            // The invested amount is units times the unit price, e.g. 2 units of 100 give 200. The
            // result screen is opened through the posted intent.
            LoanInvestIntent vrm = new LoanInvestIntent(this, loanInfo.title, response.getInvestUnit()
                    * loanInfo.getMinInvestUnit(), loanInfo.activityStatus);
            EventBus.getInstance().post(vrm);

            finishActivityAndNotSetResult();  // 投资完成，不设置result直接跳转
        } else {
            if (response.isRiskControlBlocked()) {
                alertUnCancelableMsg(response.getMessage(), DIALOG_FINISH_ON_ERROR);
            } else if (response.isPayPasswordError()) {
                // Remaining attempts are the allowed count minus the errors, e.g. 5 - 2 = 3 is
                // shown in the retry message. At 0 or below, the server message is shown instead.
                int errorCount = response.getErrorCount();
                int left = response.getPayNum() - errorCount;
                if (left > 0) {
                    alertCancelableMsg(getString(R.string.local_login_invalid_paypwd, left));
                } else {
                    alertCancelableMsg(response.getMessage());
                }
            } else if (response.isNoEnoughMoney()) {
                // The recharge dialog's OK leads to onOKClicked, which starts a charge query.
                mViewHolder.showCancelableAlert(getString(R.string.SERVER_VEST_NO_ENOUGH_MONEY),
                        getString(R.string.chongzhi_goto), DIALOG_RECHARGE);
            } else {
                alertCancelableMsg(response.getMessage());
                // Apart from a null response, only this catch-all failure is reported to
                // analytics.
                AnalyticsTracker.reportError(new ErrorMessage("\u6295\u8d44\u63d0\u4ea4", "/loan/invest",
                        response.getMessage()));
            }
        }
    }

    void handleBankResponse(ChargeQueryResponse response) {
        mViewHolder.dismissLoading();

        if (response == null) {
            alertCancelableMsg(R.string.local_unknown);
            return;
        }

        if (response.isSuccess()) {
            FromInvestIntent intent = new FromInvestIntent(this, response.getCharge(), true);
            EventBus.getInstance().post(intent);
        } else {
            alertCancelableMsg(response.getMessage());
        }
    }

    // ////////////////////////////////////////////////////////////
    // 以下是外界调用的函数
    // ////////////////////////////////////////////////////////////

    public static final void registerRouteListener() {
        EventBus.getInstance().register(routeListener);
    }

    // ////////////////////////////////////////////////////////////
    // 以下是需要处理的应用内部事件
    // ///////////////////////////////////////////////////////////

    private final EventHandler<GetLoanDetailForInvestResponse> loanInfoListener;

    private final EventHandler<InvestResponse> investResultListener;

    private final EventHandler<ChargeQueryResponse> bankInfoListener;
    
	@Override
	protected void onResume() {
		super.onResume();
		
		// Refreshes the balance every time the screen resumes; the check skips it if no view
		// holder exists yet.
		if (mViewHolder != null) {
			mViewHolder.refreshBalance();
		}
	}
}
