/*
 * Changes the account's mobile number using two requests. The get-code button posts a
 * PhoneChangeRequest for the validated new number. Submit posts an "updatePhone1" request carrying
 * the new number, the old-phone code taken from the launching intent's "verifyCode" extra, and the
 * newly entered code. handleModifyResult takes a GenericResponse and either messages
 * ModifyMobileHandler or starts a one-second Timer running ModifyMobileTimerTask. onConfirm with
 * request code 1 finishes with an OK result. The listener is registered in onResume and removed by
 * unRegistListener, which onDestroy calls before cancelling the timer.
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
import com.braviren.client.yidai.request.GenericResponse;
import com.braviren.client.yidai.request.PhoneChangeRequest;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.Timer;

public class ModifyMobileActivity extends BaseActivity<BaseViewHolder> implements View.OnClickListener, BaseViewHolder.ConfirmListener{

    private static final EventHandler<ActivityLauncher> infoListener = new ModifyMobileOpener();
    
    private NavigationBar titleBar = null;
    private EditText newMobileEdit = null;
    private EditText verifyCodeEdit = null;
    Button getVerifyCodeButton = null;
    private Button submitButton = null;
    
    int countdown = 60;
    Timer countdownTimer = null;
    private String verifyCode = null;
    private String newMobile = null;
    ProgressBar progressBar = null;
    
    private View titleBack = null;
    Handler handler = new ModifyMobileHandler(this);
    
    private EventHandler<GenericResponse> modifyListener = new ModifyMobileEventListener(this);
    
    class ModifyMobileViewHolder extends BaseViewHolder {

        public ModifyMobileViewHolder(BaseActivity<? extends BaseViewHolder> activity) {
            super(activity);
        }

        @Override
        protected void release() {
        }
       
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_mobile);
        // Code for the old number, supplied by the launching screen. It is null when the extra is
        // absent and is sent unchanged as the old-phone code on submit.
        verifyCode = getIntent().getStringExtra("verifyCode");
        
        initViews();
    }
    private void initViews() {
        titleBar = (NavigationBar)findViewById(R.id.nav_title);
        titleBar.setTitle(R.string.account_modify_mobile);
        titleBack = titleBar.addBackButton(); 
        getVerifyCodeButton = (Button)findViewById(R.id.get_verify_code_btn);
        newMobileEdit = (EditText)findViewById(R.id.new_mobile_edit);
        verifyCodeEdit = (EditText)findViewById(R.id.verify_code_edit);
        submitButton = (Button)findViewById(R.id.submit);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        getVerifyCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        titleBack.setOnClickListener(this);
        super.mViewHolder = new ModifyMobileViewHolder(this);
    }

    @Override
    public void onClick(View view) {
        if (view == titleBack) {
            this.finish(); 
            return;
        }
        
        switch (view.getId()){
        case R.id.submit:
            submitModify();
            break;
        case R.id.get_verify_code_btn:
            // The new number is neither trimmed before validation nor trimmed before sending.
            newMobile = newMobileEdit.getText().toString();
            if (newMobile == null || newMobile.length() == 0) {
                alertCancelableMsg("请输入新手机号");
                return;
            }
            
            if (!AppInfoUtil.isValidPhone(newMobile)) {
                alertCancelableMsg("请输入正确的手机号");
                return ;
            }
            // The null first argument and the absence of any code make this the send-code request;
            // no spinner is shown for it.
            EventBus.getInstance().post(new PhoneChangeRequest(null, newMobile));
            break;
        default:
            break;
        }
    }
    
    private void submitModify() {
       newMobile = newMobileEdit.getText().toString();
       
       if (newMobile == null || newMobile.length() == 0) {
           alertCancelableMsg("请输入新的手机号");
           return ;
       }
       
       if (!AppInfoUtil.isValidPhone(newMobile)) {
           alertCancelableMsg("请输入正确的手机号");
           return ;
       }        
       
       String newVerifyCode = verifyCodeEdit.getText().toString();
       if (newVerifyCode == null || newVerifyCode.length() == 0) {
           alertCancelableMsg("请输入验证码");
           return ;
       }
       
       newVerifyCode = newVerifyCode.trim();
       // Only the entered code is trimmed; the new number goes as typed.
       PhoneChangeRequest requst = new PhoneChangeRequest("updatePhone1");
       requst.setNewPhone(newMobile);
       requst.setOldPhoneVerify(verifyCode);
       requst.setNewPhoneVerify(newVerifyCode);
       
       progressBar.setVisibility(View.VISIBLE);
       EventBus.getInstance().post(requst);
    }
    
    protected void handleModifyResult(GenericResponse rsp) {
        // Replies to both the code request and the submit arrive here. Failure sends what 2 with
        // the server message. Success with a non-empty getValue() sends what 2 with
        // "修改成功" and code 1 in arg1, and skips the countdown.
        if (!rsp.isSuccess()) {
            Message msg = handler.obtainMessage(); 
            msg.what = 2;
            msg.obj = rsp.getMessage();
            handler.sendMessage(msg);
        } else {
            if (!(rsp.getValue() == null || "".equals(rsp.getValue()))) {
                Message msg = handler.obtainMessage(); 
                msg.what = 2;
                msg.arg1 = 1;
                msg.obj = "修改成功";
                handler.sendMessage(msg);
                return ;
            }
            
            // Any running timer is cancelled before it is replaced, so repeated sends never run
            // two tasks. The task runs at once, then every 1000 ms on the Timer's own thread.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            countdownTimer = new Timer(); 
            countdownTimer.scheduleAtFixedRate(new ModifyMobileTimerTask(this), 0, 1000);
            getVerifyCodeButton.setEnabled(false);
        }
    }
    @Override
    public void onConfirm(int requestCode) {
        // Only request code 1 finishes, returning an empty intent as an OK result. That is the
        // same value handleModifyResult puts in arg1 of its success message.
        if (requestCode == 1) {
            Intent intent = new Intent();
            this.finishActivityAndSetResultOK(intent);
        }    
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegistListener();
        // Cancelled after unregistering so no tick outlives the activity; null marks the timer as
        // stopped.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getInstance().isRegistered(modifyListener)) {
            EventBus.getInstance().register(modifyListener);
        }
    }

    @Override
    protected void unRegistListener() {
        super.unRegistListener();
        EventBus.getInstance().unregister(modifyListener);
    }
    
    /**
     * Needs no instance. It adds the static infoListener to the EventBus, and unRegistListener
     * never removes it.
     */
    public static final void registerListener() {
        EventBus.getInstance().register(infoListener);
    }
}
