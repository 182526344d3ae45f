/*
 * Identity check screen that requests a verification code and submits it before a mobile change, a
 * login-password reset or a pay-password setup, chosen by the intent's action extra 1, 2 or 3.
 * Both the send button and submit post a PhoneChangeRequest tagged with actionType. While
 * resultListener is registered, replies reach handleSendCodeResult. An empty successful reply
 * starts a one-second Timer running VerifyCodeTimerTask, and a non-empty one goes to the handler
 * as message 3. stopCountdown ends both the timer and the bus registration.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.request.GenericResponse;
import com.braviren.client.yidai.request.PhoneChangeRequest;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.Timer;

public class VerifyCodeActivity extends BaseActivity<BaseViewHolder> implements View.OnClickListener
{
    protected static final String TAG = "VerifyCodeActivity";
    /**
     * Mode from the intent, 0 when absent. Action 0 skips title setup and makes submit do nothing
     * after the empty-code check.
     */
    int action;
    /**
     * Request tag for the mode, set in updateTitles. It stays null for action 0 and for values
     * outside 1 to 3, and the send button posts it as is.
     */
    private String actionType = null;
    private NavigationBar navBar = null;
    private TextView navLeftLabel = null;
    private TextView navRightLabel = null;
    private TextView oldMobile = null;
    Button getVerifyCodeButton = null;
    private EditText verifyCodeEdit = null;
    private EditText cardNoEdit = null;
    private RelativeLayout cardNoLayout = null;
    private Button submitButton = null;
    int countdownSeconds = 60;
    /**
     * Non-null only while a countdown runs. handleSendCodeResult replaces it, and stopCountdown
     * cancels and clears it.
     */
    Timer countdownTimer = null;
    String verifyCode = null;
    ProgressBar progressBar = null;
    private View navRightView = null;
    Handler handler = new VerifyCodeHandler(this);

    class VerifyCodeHolder extends BaseViewHolder
    {
        public VerifyCodeHolder(BaseActivity<? extends BaseViewHolder> ctx)
        {
            super(ctx);
        }

        @Override
        protected void release()
        {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        action = getIntent().getIntExtra("action", 0);
        // initViews must run first since updateTitles writes to the views it binds.
        initViews();
        updateTitles();
    }

    private void initViews()
    {
        navBar = (NavigationBar) findViewById(R.id.nav_title);
        navBar.setTitle(R.string.account_modify_mobile);
        navRightView = navBar.addBackButton();
        navLeftLabel = (TextView) findViewById(R.id.nav_left_label);
        navRightLabel = (TextView) findViewById(R.id.nav_right_label);
        oldMobile = (TextView) findViewById(R.id.old_mobile);
        getVerifyCodeButton = (Button) findViewById(R.id.get_verify_code_btn);
        verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);
        cardNoEdit = (EditText) findViewById(R.id.card_no_edit);
        submitButton = (Button) findViewById(R.id.submit);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        getVerifyCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        navRightView.setOnClickListener(this);
        cardNoLayout = (RelativeLayout) findViewById(R.id.card_no_layout);
        // Shows the mobile number LoginManager currently holds.
        oldMobile.setText(LoginManager.getInstance().getMobile());
        mViewHolder = new VerifyCodeHolder(this);
    }

    private void updateTitles()
    {
        String navTitle = null;
        String navLeftLabelText = null;
        String navRightLabelText = null;
        // Any non-zero action hides the ID card row, and only action 3 shows it again.
        if (action != 0)
        {
            cardNoLayout.setVisibility(View.GONE);
            if (action == 2)
            {
                navTitle = getResources().getString(R.string.account_reset_pwd);
                navLeftLabelText = getResources().getString(R.string.validate_identity);
                navRightLabelText = getResources().getString(R.string.account_reset_pwd);
                actionType = "updateLonPwd";
            }
            else if (action == 3)
            {
                // Without a pay password the wording is "set pay password"; with one it is "reset".
                if (!LoginManager.getInstance().isPayPasswordSet())
                {
                    navTitle = getResources().getString(R.string.set_pay_pwd);
                    navLeftLabelText = getResources().getString(R.string.validate_identity);
                    navRightLabelText = getResources().getString(R.string.set_pay_pwd);
                }
                else
                {
                    navTitle = getResources().getString(R.string.reset_pay_pwd);
                    navLeftLabelText = getResources().getString(R.string.validate_identity);
                    navRightLabelText = getResources().getString(R.string.reset_pay_pwd);
                }
                // Pay-password setup also asks for an ID card number, which submitVerifyCode
                // requires for this action.
                cardNoLayout.setVisibility(View.VISIBLE);
                actionType = "updatePayPwd";
            }
            else if (action == 1)
            {
                navTitle = getResources().getString(R.string.account_modify_mobile);
                navLeftLabelText = getResources().getString(R.string.validate_identity);
                navRightLabelText = getResources().getString(R.string.account_modify_mobile);
                actionType = "updatePhone1";
            }
            navBar.setTitle(navTitle);
            navLeftLabel.setText(navLeftLabelText);
            navRightLabel.setText(navRightLabelText);
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view == navRightView)
        {
            finish();
        }
        else
        {
            switch (view.getId())
            {
                case R.id.submit:
                {
                    submitVerifyCode();
                    break;
                }
                case R.id.get_verify_code_btn:
                {
                    // Requests a code with only the action tag; the reply comes back through
                    // handleSendCodeResult.
                    EventBus.getInstance().post(new PhoneChangeRequest(actionType));
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
    }

    /**
     * Validates the entered code, and for action 3 the ID card number. It then shows the progress
     * bar and posts a PhoneChangeRequest carrying them.
     */
    private void submitVerifyCode()
    {
        verifyCode = verifyCodeEdit.getText().toString();
        if (verifyCode == null || verifyCode.length() == 0)
        {
            alertCancelableMsg("请输入验证码");
            return;
        }

        /**
         * 1  ： 跳转到绑定信息 ，2：跳转到重置登录密码  ，3 ：跳转到重置支付密码
         */
        if (action != 0)
        {
            // Stays null except for action 3, so only that mode sets an ID card number on the
            // request.
            String idCardNo = null;
            //当重置支付密码时
            if (action == 3)
            {
                idCardNo = cardNoEdit.getText().toString().trim();
                if (AppInfoUtil.isEmptyOrNull(idCardNo))
                {
                    alertCancelableMsg("请输入身份证号");
                    return;
                }
            }
            verifyCode = verifyCode.trim();
            PhoneChangeRequest request = new PhoneChangeRequest(actionType);
            request.setPhoneVerify(verifyCode);
            if (!AppInfoUtil.isEmptyOrNull(idCardNo))
            {
                request.setIdCardNo(idCardNo);
            }
            progressBar.setVisibility(View.VISIBLE);
            EventBus.getInstance().post(request);
        }
    }

    @Override
    protected void unRegistListener()
    {
        super.unRegistListener();
        // Runs after the base class cleanup; stopCountdown calls this too, so it also drops the
        // bus registration.
        EventBus.getInstance().unregister(resultListener);
    }

    /**
     * Registered in onResume if not already registered, and removed by unRegistListener.
     */
    private EventHandler<GenericResponse> resultListener = new VerifyCodeResultSubscriber(this);

    /**
     * A failure goes to the handler as message 2 with the server's message. A success with a null
     * or empty getValue() starts the countdown. Any other success is sent as message 3.
     */
    protected void handleSendCodeResult(GenericResponse response)
    {
        if (!response.isSuccess())
        {
            Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.obj = response.getMessage();
            handler.sendMessage(msg);
            return;
        }
        else
        {
            if (null == response.getValue() || "".equals(response.getValue()))
            {
                // Any running timer is cancelled first so two tasks never tick at once. A
                // cancelled Timer cannot schedule again, so a new one is created.
                if (countdownTimer != null)
                {
                    countdownTimer.cancel();
                }
                countdownTimer = new Timer();
                // The first tick runs immediately, then every 1000 ms at a fixed rate. The button
                // stays disabled until stopCountdown re-enables it.
                countdownTimer.scheduleAtFixedRate(new VerifyCodeTimerTask(this), 0, 1000);
                getVerifyCodeButton.setEnabled(false);
            }
            else
            {
                handler.sendEmptyMessage(3);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels the timer so its thread stops ticking after the screen is gone, and drops the
        // bus registration.
        stopCountdown();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if(!EventBus.getInstance().isRegistered(resultListener))
        {
            EventBus.getInstance().register(resultListener);
        }
    }

    /**
     * Unregisters resultListener first, which happens even when no timer is running. The button is
     * reset only if a timer existed.
     */
    final void stopCountdown()
    {
        unRegistListener();
        if (countdownTimer != null)
        {
            countdownTimer.cancel();
            countdownTimer = null;
            getVerifyCodeButton.setEnabled(true);
            getVerifyCodeButton.setText("获取验证码");
        }
    }

    /**
     * One opener shared by all instances; registerOpener must run before launch events can open
     * this screen.
     */
    private static final EventHandler<ActivityLauncher> codeOpener = new VerifyCodeNavigationSubscriber();

    public static final void registerOpener()
    {
        EventBus.getInstance().register(codeOpener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a screen started with request code 0 closes this one, whatever the
        // result code.
        if (requestCode == 0)
        {
            finish();
        }
    }

}
