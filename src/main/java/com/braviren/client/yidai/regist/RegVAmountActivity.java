/*
 * Screen where the user types the amount transferred to a bank card to confirm it, either while
 * binding a card or, when the byModify extra is true, while changing one. onCreate reads the
 * intent extras, registers three response listeners on the EventBus, builds the views, then either
 * shows a tip built from the extras or posts a request for the bank info. Submit validates the
 * amount and posts the normal or the modify request, and the back button's behaviour depends on
 * the action and byModify extras. onDestroy removes the three listeners, and the static regist
 * hooks the navigator into the bus.
 */
package com.braviren.client.yidai.regist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braviren.client.yidai.PsydApplication;
import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.IdentityLauncher;
import com.braviren.client.yidai.request.GetVBankInfoRequest;
import com.braviren.client.yidai.request.GetVBankInfoResponse;
import com.braviren.client.yidai.request.ModifyVerifyAmountRequest;
import com.braviren.client.yidai.request.ModifyVerifyAmountResponse;
import com.braviren.client.yidai.request.VerifyAmountRequest;
import com.braviren.client.yidai.request.VerifyAmountResponse;
import com.braviren.client.yidai.request.VerifyBankCardChannelRequest;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class RegVAmountActivity extends BaseActivity<BaseViewHolder> implements View.OnClickListener
{
	protected static final String TAG = "RegVAmountActivity";
	TextView title_txt = null;
	private EditText amount_edit = null;
	private Button submit = null;
    private Button back = null;
    private NavigationBar nav_title = null;
    ProgressBar progressBar;
    private View backViewBtn = null;
	/**
	 * Read from the "action" extra; a value of 1 makes the back button just finish.
	 */
	private int action = 0;
	private boolean byModify; // true: 修改金额，否则，正常绑卡流程下的金额
	/**
	 * The integer part is 0 or 1 to 8 digits with no leading zero, with an optional one- or
	 * two-digit fraction: "0.5" and "12345678.99" match, while "012", "1.234", "123456789" and "."
	 * do not.
	 */
	private Pattern pattern1 = Pattern.compile("^([1-9][\\d]{0,7}|0)(\\.[\\d]{1,2})?$");
	private String bankName = null;
	private String cardNo = null;
	
    /**
     * create
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_vamount);
        action = getIntent().getIntExtra("action", 0);
        byModify = getIntent().getBooleanExtra("byModify", false);
        if (byModify) {
        	bankName = getIntent().getStringExtra("bankName");
        	cardNo = getIntent().getStringExtra("cardNo");
        }
        // Listeners are registered before initDatas posts its request, and each guard keeps a
        // listener from being added twice.
        if(!EventBus.getInstance().isRegistered(getVBankInfoResListener)){
			EventBus.getInstance().register(getVBankInfoResListener);
		}
	    if (!EventBus.getInstance().isRegistered(verifyAmountResListener))
		{
			EventBus.getInstance().register(verifyAmountResListener);
		}
	    if (!EventBus.getInstance().isRegistered(verifyModifyAmountResListener))
	    {
	    	EventBus.getInstance().register(verifyModifyAmountResListener);
	    }
        initUI();
        initDatas();
    }
    
    private void initUI(){
    	nav_title = (NavigationBar) findViewById(R.id.nav_title);
    	nav_title.setTitle(R.string.reg_bindbank_title);
    	backViewBtn = nav_title.addBackButton();
    	title_txt = (TextView) findViewById(R.id.title_txt);
    	amount_edit = (EditText) findViewById(R.id.amount_edit);
    	submit = (Button) findViewById(R.id.submit);
        back = (Button) findViewById(R.id.back);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        submit.setOnClickListener(this);
        back.setOnClickListener(this);
        backViewBtn.setOnClickListener(this);
        mViewHolder = new AmountViewHolder(this);
    }
    
    private void initDatas(){
    	if (byModify) {
    		nav_title.setTitle(R.string.modify_bindbank_title);
    		// Modify mode fetches no bank info; the tip is HTML with the card number coloured. A
    		// missing extra shows as the text null, as string concatenation does with null.
    		String tip = "系统已向您的" + bankName + " <font color='#ff7802'>" + cardNo + "</font> 的银行卡转账，请填写收到的金额并提交<br>";
    		title_txt.setText(Html.fromHtml(tip));
    	} else {
    		progressBar.setVisibility(View.VISIBLE);
    		// Normal binding fetches the bank info instead, and getVBankInfoResListener is
    		// registered for that reply.
    		EventBus.getInstance().post(new GetVBankInfoRequest());
    	}
    }

    class AmountViewHolder extends BaseViewHolder
	{

		public AmountViewHolder(BaseActivity<? extends BaseViewHolder> baseActivity)
		{
			super(baseActivity);
		}

		/**
		 * The holder adds no fields, so there is nothing to release.
		 */
		@Override
		protected void release()
		{
			
		}
		
	}

	@Override
	public void onClick(View v)
	{
		if(v == backViewBtn){
			finishActivityAndNotSetResult();
		}else if(v == back){
			// With action 1, back only closes. In modify mode it posts an IdentityLauncher with 1
			// and true. Otherwise a fresh VAmountQueryListener is registered on each press before
			// the channel check request goes out.
			if (action == 1) {
				finishActivityAndNotSetResult();
			} else if (byModify) {
				EventBus.getInstance().post(new IdentityLauncher(RegVAmountActivity.this, 1, true));
			} else {
				VAmountQueryListener listener = new VAmountQueryListener(RegVAmountActivity.this);
				EventBus.getInstance().register(listener);
				progressBar.setVisibility(View.VISIBLE);
				EventBus.getInstance().post(new VerifyBankCardChannelRequest());
			}
		}else if(v == submit){
			submit();
		}
	}

	private void submit()
	{
		String amount = amount_edit.getText().toString();
		// Checks run in order: empty, format (before BigDecimal, which throws on text like "."),
		// negative, then zero. "0.00" passes the pattern and is caught only by the zero check.
		if(amount == null || amount.length() == 0 || !pattern1.matcher(amount).matches() || new BigDecimal(amount).compareTo(new BigDecimal("0.00")) < 0){
			this.alertCancelableMsg(AppInfoUtil.getStringResource(R.string.reg_bindbank_amount_msg_1));
		}else if (!pattern1.matcher(amount).matches()) {
			this.alertCancelableMsg(AppInfoUtil.getStringResource(R.string.reg_bindbank_amount_msg_1));
		}else if(new BigDecimal(amount).compareTo(new BigDecimal("0.00")) == 0){
			this.alertCancelableMsg(AppInfoUtil.getStringResource(R.string.reg_bindbank_amount_msg_1));
		}else{
			progressBar.setVisibility(View.VISIBLE);
			// The amount is sent exactly as typed, so "5.0" goes out as "5.0" and is not
			// normalised.
			if (byModify) {
				EventBus.getInstance().post(new ModifyVerifyAmountRequest(amount));
			} else {
				EventBus.getInstance().post(new VerifyAmountRequest(amount));
			}
		}
	}

	private EventHandler<VerifyAmountResponse> verifyAmountResListener = new VAmountStepTwoListener(RegVAmountActivity.this);
	
	private EventHandler<GetVBankInfoResponse> getVBankInfoResListener = new VAmountResultListener(RegVAmountActivity.this);
	
	Handler mHandler = new VAmountHandler(RegVAmountActivity.this);
	
	private EventHandler<ModifyVerifyAmountResponse> verifyModifyAmountResListener = new VAmountSubmitListener(RegVAmountActivity.this);

	/**
	 * Returns the hash code of the app's first signing signature followed by "regist", for example
	 * "-12345regist". With no signatures, or if the lookup throws, sign stays 0 and the result is
	 * "0regist".
	 */
	public static String getRegistValues(String inputStr)
	{
    	StringBuilder sBuilder = new StringBuilder();
	   	Context ctx = PsydApplication.getAppContext();
	    PackageManager pm = ctx.getPackageManager();
	   //获取应用 数字证书指纹
	   int sign = 0;
	   try{
	    	Signature[] signatures = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
	    	if(signatures != null && signatures.length>0){
	    		sign = signatures[0].hashCode();
	    	}
		}catch(Exception e){}
		sBuilder.append(String.valueOf(sign)).append("regist");
		return sBuilder.toString();
	}
    
    @Override
	protected void onDestroy()
	{
		super.onDestroy();
		unRegistListener();
	}
    
    /**
     * resume
     */
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    
    @Override
	protected void unRegistListener()
	{
		super.unRegistListener();
		EventBus.getInstance().unregister(getVBankInfoResListener);
		EventBus.getInstance().unregister(verifyAmountResListener);
		EventBus.getInstance().unregister(verifyModifyAmountResListener);
	}
    
    //---------------------跳转逻辑-----------------------
    /** 注册跳转响应处理 */
    private static final EventHandler<ActivityLauncher> JumpListener = new VAmountNavigator();
    /** 注册跳转响应处理 */
    public static final void regist()
    {
        // The navigator is static and shared by all instances; it gets ActivityLauncher events
        // only after this has been called.
        EventBus.getInstance().register(JumpListener);
    }

}
