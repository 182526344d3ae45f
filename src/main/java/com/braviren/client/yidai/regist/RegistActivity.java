/*
 * Registration screen where the user enters a username, the password twice, a phone number and an
 * SMS code, and agrees to the service terms. The verify-code button posts an SMS request; a
 * successful reply starts a one-second countdown timer and disables that button. Submit runs its
 * checks in order and posts a registration request. Both reply listeners are registered on resume
 * and removed through unRegistListener, which onDestroy calls, and the invite and ent codes
 * survive recreation through the saved state.
 */
package com.braviren.client.yidai.regist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.environment.EnvironmentProvider;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.UrlTitleLauncher;
import com.braviren.client.yidai.request.RegisterAccountResponse;
import com.braviren.client.yidai.request.SendVCodeRequest;
import com.braviren.client.yidai.request.SendVCodeResponse;
import com.braviren.client.yidai.request.SimpleRegisterAccountRequest;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.Timer;
import java.util.regex.Pattern;

public class RegistActivity extends BaseActivity<RegistView> implements View.OnClickListener
{
    private final static String KeyInviteCode = "KeyInviteCode";
    private final static String KeyEntCode = "KeyEntCode";
    String username, password, phone;
    int countdownSeconds = 60;
    Timer countdownTimer = null;
    /**
     * matches() needs the whole string: the first character must be a non-digit and the rest may
     * be anything but line breaks, so "9abc" fails and "_ab" passes.
     */
    private Pattern usernameStartPattern = Pattern.compile("[^0-9](.)*");
    /**
     * Only ASCII letters, digits and underscore, at least one of them, so "ab-c" fails.
     */
    private Pattern usernamePattern = Pattern.compile("^[a-zA-Z0-9_]+$");
    private String inviteCode = "";
    String entCode = "";
    /**
     * create
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A fresh start reads the codes from the intent, and a recreation reads what
        // onSaveInstanceState stored; either source can give null in place of the empty defaults.
        if(savedInstanceState == null){
            Intent intent = getIntent();
            if (intent != null) {
                inviteCode = intent.getStringExtra(KeyInviteCode);
                entCode = intent.getStringExtra(KeyEntCode);
            }
        }else{
            inviteCode = savedInstanceState.getString(KeyInviteCode);
            entCode = savedInstanceState.getString(KeyEntCode);
        }
        mViewHolder = new RegistView(this);
        mViewHolder.setInviteCode(inviteCode);
    }
    
    @Override
    public void onClick(View v)
    {
        if(v == mViewHolder.getNavigationRightView()){
            onBackPressed();
        }else if(v == mViewHolder.getVerifyCodeButton()){
            // This local shadows the phone field, which only submitRegist sets.
            String phone = mViewHolder.getPhone();
            if (phone == null || phone.length() == 0){
                alertCancelableMsg("请输入手机号");
            }else if(!AppInfoUtil.isValidPhone(phone))
            {
                alertCancelableMsg("请输入正确的手机号");
            }else{
                // Request type 1 with the phone; smsResListener is registered for the
                // SendVCodeResponse reply.
                EventBus.getInstance().post(new SendVCodeRequest(1, phone));
            }
        }
        else if (v == mViewHolder.getSubmitButton()){
            submitRegist();
        }
        else if (v == mViewHolder.getAgreementView()) {
      	  // The terms page address is the server URL from EnvironmentProvider with
      	  // "/common/getSSOPage" appended.
      	  String ssoUrl = new StringBuilder(String.valueOf(EnvironmentProvider.get().getServerUrl())).append("/common/getSSOPage").toString();
            EventBus.getInstance().post(new UrlTitleLauncher(this, ssoUrl));
		}
    }

    private void submitRegist()
    {

        username = mViewHolder.getName();
        password = mViewHolder.getPassword();
        String password2 = mViewHolder.getConfirmPassword();
        phone = mViewHolder.getPhone();
        String vCode = mViewHolder.getVerifyCode();
        // Checks stop at the first failure and show one alert: username, password strength, length
        // and match, phone, code, then agreement.
        if(username == null || username.length() == 0){
            alertCancelableMsg("请输入用户名");
        }else if (!this.usernameStartPattern.matcher(username).matches()) {
			alertCancelableMsg("用户名不能以数字开头");
        }else if (!this.usernamePattern.matcher(username).matches() || username.indexOf(" ") != -1) {
			alertCancelableMsg("用户名只能是英文，数字和“_”");
		}else if(password == null || password.length() == 0){
            alertCancelableMsg("请输入密码");
        }else if (mViewHolder.getPwdStrength() < 2) {
        	alertCancelableMsg("密码强度不够，请重新设置");
        }else if(password.length() < 8 || password.length() > 20){
            alertCancelableMsg("密码长度应为8-20位");
        }else if (!password.equals(password2)) {
			alertCancelableMsg("两次密码输入不一致");
        }else if(phone == null || phone.length() == 0){
            alertCancelableMsg("手机号码不能为空");
        }else if(!AppInfoUtil.isValidPhone(phone))
        {
            alertCancelableMsg("请输入正确的手机号");
        }else if(vCode == null || vCode.length() == 0){
            alertCancelableMsg("请输入收到的手机验证码");
        }else if (!mViewHolder.isAgreed()) {
        	alertCancelableMsg("请同意并阅读星河金融网站服务协议");
		}else{
                mViewHolder.getProgressBar().setVisibility(View.VISIBLE);
                SimpleRegisterAccountRequest request=new SimpleRegisterAccountRequest(
                		username,password,
                		phone,vCode);
                // The invite code is read back from the view, not from the inviteCode field, and
                // is attached only when it is neither empty nor null.
                if(!AppInfoUtil.isEmptyOrNull(mViewHolder.getInviteCode()))
                	request.setRecommended(mViewHolder.getInviteCode());
                EventBus.getInstance().post(request);
        }
    }

    private EventHandler<SendVCodeResponse> smsResListener = new RegistCheckListener(this);

    private EventHandler<RegisterAccountResponse> registResListener = new RegistSubmitListener(this);

    Handler handler = new RegistHandler(this);

    protected void onSmsResult(SendVCodeResponse resp){
        if (!resp.isSuccess())
        {
            // A failure goes to the handler as message what 2 carrying the server's text.
            Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.obj = resp.getMessage();
            handler.sendMessage(msg);
        }else{
            // A cancelled java.util.Timer cannot schedule again, so any earlier one is cancelled
            // and a new Timer is made; this also keeps two countdowns from running at once.
            if (countdownTimer != null)
            {
                countdownTimer.cancel();
            }
            countdownTimer = new Timer();
            // With delay 0 and period 1000 ms, the first tick runs at once, then once per second
            // at a fixed rate.
            countdownTimer.scheduleAtFixedRate(new RegistCountdownTask(this), 0, 1000);
            mViewHolder.getVerifyCodeButton().setEnabled(false);
        }
    }

    @Override
	protected void onDestroy()
	{
		super.onDestroy();
		unRegistListener();
        // Cancelling stops the countdown task, so it does not keep running after the activity is
        // destroyed.
        if (countdownTimer != null)
        {
            countdownTimer.cancel();
            countdownTimer = null;
        }
	}
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString(KeyInviteCode, inviteCode);
        outState.putString(KeyEntCode, entCode);
    }
    
    /**
     * resume
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        
        // onResume can run many times, so the guards keep each listener registered only once.
        if (!EventBus.getInstance().isRegistered(smsResListener))
		{
			EventBus.getInstance().register(smsResListener);
		}
		
		if (!EventBus.getInstance().isRegistered(registResListener))
		{
			EventBus.getInstance().register(registResListener);
		}
    }
    
    /**
     * 解监听
     */
    @Override
	protected void unRegistListener()
	{
		super.unRegistListener();
		EventBus.getInstance().unregister(smsResListener);
		EventBus.getInstance().unregister(registResListener);
	}
    
    //---------------------跳转逻辑-----------------------
    /** 注册跳转响应处理 */
    private static final EventHandler<ActivityLauncher> jumpListener = new RegistNavigator();
    /** 注册跳转响应处理 */
    public static final void regist()
    {
        // The navigator is static and shared by all instances; it gets ActivityLauncher events
        // only after this has been called.
        EventBus.getInstance().register(jumpListener);
    }
}
