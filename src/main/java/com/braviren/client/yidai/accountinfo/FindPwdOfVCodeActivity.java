/*
 * Lets a user who forgot the login password verify a mobile number. The get-code button posts a
 * FindPasswordRequest with only the trimmed, validated number, and submit posts one that also
 * carries the entered code through setPhoneVerify. handleSendCodeResult takes a
 * FindPasswordResponse. It either messages FindPwdCountdownHandler or starts a one-second Timer
 * running FindPwdCountdownTask, with the get-code button disabled. stopCountdown cancels that
 * timer, re-enables the button and also unregisters the listener, which onResume registers again.
 */
package com.braviren.client.yidai.accountinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.request.FindPasswordRequest;
import com.braviren.client.yidai.request.FindPasswordResponse;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.Timer;

/**
 * 通过手机验证过的找回密码登录密码
 */
public class FindPwdOfVCodeActivity extends BaseActivity<BaseViewHolder> implements View.OnClickListener{

    protected static final String TAG = "FindPwdOfVCodeActivity";
    private static final EventHandler<ActivityLauncher> infoListener = new FindPwdOfVCodeOpener();
    
    private NavigationBar titleBar = null;
    Button getVerifyCodeButton = null;
    private EditText mobileEdit = null;
    private EditText verifyCodeEdit = null;
    private Button submitButton = null;
    int countdown = 60;  // 定时器调度次数
    Timer countdownTimer = null;  // 定时器：用于发送验证码间隔时间
    String verifyCode = null;  // 验证码
    ProgressBar progressBar = null;  // 进度条
    String mobile = null;  // 根据手机号找回密码
    private View titleBack = null;
    
    // 使用Handler更新图形界面 
    Handler handler = new FindPwdCountdownHandler(this);
    /**
     * Registered in onResume. unRegistListener removes it, and stopCountdown calls
     * unRegistListener, so after stopCountdown it is off until the next resume.
     */
    private EventHandler<FindPasswordResponse> verifyListener = new FindPwdOfVCodeEventListener(this);
  
    class FindPwdViewHolder extends BaseViewHolder {

        public FindPwdViewHolder(BaseActivity<? extends BaseViewHolder> activity) {
            super(activity);
        }

        @Override
        protected void release() {
        }
    
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vcode_find_pwd);
        initViews();
    }
    private void initViews() {
        titleBar = (NavigationBar)findViewById(R.id.nav_title); 
        titleBar.setTitle(R.string.find_login_pwd);
        titleBack = titleBar.addBackButton(); 
        getVerifyCodeButton = (Button)findViewById(R.id.get_verify_code_btn);
        mobileEdit = (EditText)findViewById(R.id.new_mobile);
        verifyCodeEdit = (EditText)findViewById(R.id.verify_code_edit);
        submitButton = (Button)findViewById(R.id.submit);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        
        getVerifyCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        titleBack.setOnClickListener(this);
        super.mViewHolder = new FindPwdViewHolder(this);
    }

    @Override
    public void onClick(View view) {
        if (view == titleBack) {
            this.finish(); 
            return;
        }
        switch (view.getId()){
        case R.id.submit:  // 提交 --> FindPasswordRequest
            submitVerifyCode();
            break;
        case R.id.get_verify_code_btn:  // 获取验证码 --> FindPasswordRequest
            mobile = mobileEdit.getText().toString();  // 获取手机号
            // Emptiness is checked on the untrimmed text; the number is then trimmed before
            // validation, so the request carries the trimmed value.
            if (mobile == null || mobile.length() == 0) {
                alertCancelableMsg("请输入手机号");
                return;
            }
            
            mobile = mobile.trim();
            if (!AppInfoUtil.isValidPhone(mobile)) {
                alertCancelableMsg("请输入正确的手机号");
                return ;
            }
            
            // No code is set, which separates this send-code request from the submit request built
            // in submitVerifyCode; no spinner is shown for it.
            FindPasswordRequest request = new FindPasswordRequest(mobile); 
            EventBus.getInstance().post(request);
            
            break;
        default:
            break;
        }
    }
    
    // 使用手机号重设登录密码
    private void submitVerifyCode() {  
        mobile = mobileEdit.getText().toString(); 
        if (null == mobile || "".equals(mobile)) { 
            alertCancelableMsg("请输入手机号");
            return ;
        }
        
        mobile = mobile.trim();
        if (!AppInfoUtil.isValidPhone(mobile)) {
            alertCancelableMsg("请输入正确的手机号");
            return ;
        }
        verifyCode = verifyCodeEdit.getText().toString(); 
        if (null == verifyCode|| "".equals(verifyCode)) {
            alertCancelableMsg("请输入验证码");
            return ;
        }
        
        verifyCode = verifyCode.trim();
        
        // The spinner is shown only for the submit request.
        progressBar.setVisibility(View.VISIBLE);
        FindPasswordRequest request = new FindPasswordRequest(mobile); 
        request.setPhoneVerify(verifyCode);

        EventBus.getInstance().post(request); 
    }
    
    @Override 
    protected void unRegistListener() {
        super.unRegistListener();
        EventBus.getInstance().unregister(verifyListener);
    }
    
    // 生产验证码 - 验证请求结果
    protected void handleSendCodeResult(FindPasswordResponse rsp) { 
        // Failure sends what 2 with the server message. Success with a non-empty
        // getToken sends what 3 and starts no countdown.
        if (!rsp.isSuccess()) { // 如果 生成验证码失败
            Message msg = handler.obtainMessage(); 
            msg.what = 2;
            msg.obj = rsp.getMessage();  // 获取错误信息
            handler.sendMessage(msg);
            
        } else {  // 生成验证码成功
            
            if (!(rsp.getToken() == null || "".equals(rsp.getToken()))) { // 返回内容不为空时不开始计时
                handler.sendEmptyMessage(3);
                return ;
            } 
            
            // Any running timer is cancelled before it is replaced, so a second successful send
            // does not leave two tasks ticking. The task runs at once with delay 0, then every
            // 1000 ms on the Timer's own thread.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            countdownTimer = new Timer(); 
            countdownTimer.scheduleAtFixedRate(new FindPwdCountdownTask(this), 0, 1000);  // 间隔1s
            // Stays disabled until stopCountdown re-enables it.
            getVerifyCodeButton.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also unregisters verifyListener, since stopCountdown calls unRegistListener.
        stopCountdown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getInstance().isRegistered(verifyListener)) {
            EventBus.getInstance().register(verifyListener);
        }
    }
    
    // 结束计时，重新发送
    final void stopCountdown() {
        // The listener is removed even when no timer exists. The button reset happens only when a
        // timer existed, and the timer is set to null, so a second call changes nothing more.
        unRegistListener();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
            getVerifyCodeButton.setEnabled(true);
            getVerifyCodeButton.setText("获取验证码");  
        }
    }
    
    /**
     * Needs no instance. It adds the static infoListener to the EventBus, and unRegistListener
     * never removes it.
     */
    public static final void registerListener() {
        EventBus.getInstance().register(infoListener);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is checked and the result code is ignored, so this screen closes
        // however the launched screen finished.
        if (requestCode == 0) {
            this.finish();
        }
    } 
}
