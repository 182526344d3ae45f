/*
 * Shows one loan's detail page for investing and drives its loading through EventBus. onCreate and
 * onNewIntent take the loan id, code id and recommend code from the intent or saved state, then
 * post a GetLoanDetailRequest. onDetailResult binds the detail and, depending on the loan type,
 * registers a second listener and posts a corporation or person request whose result fills one
 * more tab. Errors on the detail load end in a dialog that leaves the page, while errors on the
 * follow-up only show a toast. Back navigation either behaves normally or returns to
 * StartupActivity, depending on AccountSession.
 */
package com.braviren.client.yidai.loandetailofinvest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.DisableBackIntent;
import com.braviren.client.yidai.intents.TransferLauncher;
import com.braviren.client.yidai.request.CorporationMainRequest;
import com.braviren.client.yidai.request.CorporationMainResponse;
import com.braviren.client.yidai.request.GetLoanDetailRequest;
import com.braviren.client.yidai.request.GetLoanDetailResponse;
import com.braviren.client.yidai.request.GetPersonMainRequest;
import com.braviren.client.yidai.request.GetPersonMainResponse;
import com.braviren.client.yidai.loan.LoanDetail;
import com.braviren.client.yidai.startup.StartupActivity;

/**
 * 项目详情页面——投标
 */
public class LoanDetailOfInvestActivity extends BaseActivity<LoanDetailOfInvestViewHolder> implements View.OnClickListener{
	
    /**
     * Dialog request codes: FINISH leaves the page through onBackPressed, while PENDING (in
     * onConfirm) and OK (in onOKClicked) post pendingAction.
     */
    private static final int DIALOG_CODE_FINISH = 10;
    private static final int DIALOG_CODE_PENDING = 11;
    private static final int DIALOG_CODE_OK = 13;
    /**
     * Starts empty and is replaced from the intent or saved state; getStringExtra yields null when
     * the extra is absent.
     */
    String loanId = "";
    String codeId = null;
    String recommendCode = null;
    LoanDetail loanDetail = null;
    ActivityLauncher pendingAction = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        boolean showInvestButton = true;
        
        // A fresh start reads the intent, and a recreation reads the bundle that
        // onSaveInstanceState wrote under the same keys. showInvestButton is not in that bundle,
        // so after recreation it keeps its default of true.
        if(savedInstanceState == null){
        
	        Intent intent = this.getIntent();
	        if(intent!=null){
	        	loanId = intent.getStringExtra("IntentKeyOfLoanId");
	        	codeId= intent.getStringExtra("INTENT_KEY_CODE_ID");
	        	recommendCode= intent.getStringExtra("INTENT_KEY_RECOMMEND");
	        	showInvestButton = intent.getBooleanExtra("INTENT_KEY_SHOW_INVEST_BUTTON", true);
	        }
        }else
        {
        	loanId = savedInstanceState.getString("IntentKeyOfLoanId");
        	codeId= savedInstanceState.getString("INTENT_KEY_CODE_ID");
        	recommendCode = savedInstanceState.getString("INTENT_KEY_RECOMMEND");
        }
        mViewHolder = new LoanDetailOfInvestViewHolder(this,showInvestButton);
        mViewHolder.showLoading();
        // The listener fields at the end of the class are instance initializers, so they already
        // exist when onCreate runs.
        EventBus.getInstance().register(detailListener);
        
        EventBus.getInstance().post(new GetLoanDetailRequest(loanId));
    }
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent replaces all three ids and reloads the detail. showInvestButton and the
		// view holder stay as onCreate built them.
		if(intent!=null){
			loanId = intent.getStringExtra("IntentKeyOfLoanId");
			codeId= intent.getStringExtra("INTENT_KEY_CODE_ID");
        	recommendCode = intent.getStringExtra("INTENT_KEY_RECOMMEND");
        }
		mViewHolder.showLoading();
        EventBus.getInstance().post(new GetLoanDetailRequest(loanId));
	}
	
    @Override
	public void onConfirm(int requestCode) {
    	super.onConfirm(requestCode);
    	if(requestCode == DIALOG_CODE_FINISH){
    		onBackPressed();
    	}else if(requestCode == DIALOG_CODE_PENDING){
    		// Posting and then nulling means a pending launcher runs at most once, even if a
    		// dialog is confirmed again.
    		if(pendingAction != null){
    			EventBus.getInstance().post(pendingAction);
    			pendingAction = null;
    		}
    	}
	}

    @Override
    public void onOKClicked(int id) {
		super.onOKClicked(id);
    	if(id == DIALOG_CODE_FINISH){
    		onBackPressed();
    	}else if(id == DIALOG_CODE_OK){
    		if(pendingAction != null){
    			EventBus.getInstance().post(pendingAction);
    			pendingAction = null;
    		}
    	}
	};

	@Override
	public void onBackPressed() {
		// While AccountSession reports an update in progress, back works normally; otherwise the
		// app returns to StartupActivity.
		if (AccountSession.isUpdating()) {
			super.onBackPressed();
		} else {
			Intent intent = new Intent(this, StartupActivity.class);
			// CLEAR_TOP with SINGLE_TOP reuses an existing StartupActivity in the task. It removes
			// the activities above it and delivers the intent to its onNewIntent instead of
			// recreating it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finishActivityAndNotSetResult();
		}
	}
    
    @Override
    public void onClick(View view) {
    	if(view == mViewHolder.getBackButton()){
    		onBackPressed();
    	}else if(view == mViewHolder.getAgreementButton()){
    		ActivityLauncher launcher = new TransferLauncher(this, loanId);
    		EventBus.getInstance().post(launcher);
    	}else if(view == mViewHolder.getInvestButton()){
    		// With an initialized session, the loading indicator shows and LoginManager picks the
    		// next step, reporting to an InvestResultCallback. Without one, a DisableBackIntent is
    		// posted instead.
    		if (AccountSession.isInitialized()) {
    			mViewHolder.showLoading();
    			LoginManager.navigateByStep(LoanDetailOfInvestActivity.this, 
					new InvestResultCallback(LoanDetailOfInvestActivity.this));
    		} else {
    			DisableBackIntent disableBackIntent = new DisableBackIntent(LoanDetailOfInvestActivity.this);
    			EventBus.getInstance().post(disableBackIntent);
    		}
    	}
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
        // The keys match the intent extra names read in onCreate, so restore and fresh start share
        // one lookup scheme.
        outState.putString("IntentKeyOfLoanId", loanId);
        outState.putString("INTENT_KEY_CODE_ID", codeId);
        outState.putString("INTENT_KEY_RECOMMEND", recommendCode);
    }

    @Override
    protected void unRegistListener() {
    	super.unRegistListener();
    	// All three listeners are unregistered, even when the loan type never registered the
    	// corporation or person listener.
    	EventBus.getInstance().unregister(detailListener);
    	EventBus.getInstance().unregister(corporationListener);
    	EventBus.getInstance().unregister(personListener);
    }

    /**
     * 网络请求结果处理器
     */
    void onDetailResult(GetLoanDetailResponse responseData){
    	
    	mViewHolder.dismissLoading();
    	
    	// A null response raises an uncancelable dialog with code FINISH, and confirming it leaves
    	// the page.
    	if (responseData == null) {
    		alertUnCancelableMsg(R.string.local_unknown, DIALOG_CODE_FINISH);
    		
    		return;
    	}
    	
    	//result
    	if (responseData.isSuccess()) {
    		if (responseData.getDetail() != null) {
    			loanDetail = responseData.getDetail();
    			mViewHolder.bindLoan(loanDetail);
    			
    			// Type 0 loads corporation data and type 1 loads person data. Any other type, or a
    			// null detail, makes no follow-up request, so only what bindLoan shows is filled.
    			if (loanDetail.loanTypeId == 0) {
    				//企业助贷的项目
	    	    	EventBus.getInstance().register(corporationListener);
	    	    	EventBus.getInstance().post(new CorporationMainRequest(loanId));
    			} else if (loanDetail.loanTypeId == 1) {
    				//个人贷款的项目
    				EventBus.getInstance().register(personListener);
    				EventBus.getInstance().post(new GetPersonMainRequest(loanId));
    			}
    		}
    	} else {
    		// A failed detail request also ends with a FINISH dialog, unlike the follow-up
    		// requests below, which only show a toast.
    		alertUnCancelableMsg(responseData.getMessage(), DIALOG_CODE_FINISH);
    	}
    }
    void onProductResult(CorporationMainResponse responseData){
    	
    	mViewHolder.dismissLoading();
    	
    	if (responseData == null) {
    		// Follow-up failures only show a toast, so the page stays open with the loan detail
    		// already bound.
    		toastMsg(R.string.local_unknown);
    		
    		return;
    	}
    	
    	//result
    	if (responseData.isSuccess()) {
    		mViewHolder.bindIntroTab(responseData);
    	} else {
    		toastMsg(responseData.getMessage());
    	}
    }
    void onInvestResult(GetPersonMainResponse investResponse) {
    	//dismiss loading
    	mViewHolder.dismissLoading();
    	
    	if (investResponse == null) {
    		toastMsg(R.string.local_unknown);
    		return;
    	}
    	
    	//is success?
    	if (investResponse.isSuccess()) {
    		// Loading was dismissed above on every path, so a slow person request does not leave
    		// the indicator showing.
    		mViewHolder.bindIndividualTab(investResponse.getPerson());
    	} else {
    		toastMsg(investResponse.getMessage());
    	}
    }
    
    /**
     * Each subscriber wraps this activity, and all three are removed in unRegistListener.
     */
    private final EventHandler<GetLoanDetailResponse> detailListener = new LoanDetailResponseSubscriber(this);
    private final EventHandler<CorporationMainResponse> corporationListener = new CorporationMainResponseSubscriber(this);
    private final EventHandler<GetPersonMainResponse> personListener = new PersonMainResponseSubscriber(this);
    
    /**
     * Static handler shared by all instances. registerOpenListener needs no activity instance.
     */
    private static final EventHandler<ActivityLauncher> openListener = new ActivityJumpSubscriber();

	public static final void registerOpenListener() {
		EventBus.getInstance().register(openListener);
	}
}
