/*
 * Drives the login screen through the event bus rather than direct calls. On creation it reads its
 * flags from the launching intent or the saved state, builds the view holder, ends any current
 * session and registers its result listener. Clicks post request or launcher events. The
 * LoginResponse comes back through LoginResultListener into handleLoginResult, which stores the
 * user data and opens the lock pattern screen, or updates the verify code row and shows messages.
 * The lock pattern screen's answer arrives in onActivityResult, which finishes with a result or
 * opens that screen again.
 */
package com.braviren.client.yidai.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.CredentialStore;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.DefaultIntent;
import com.braviren.client.yidai.intents.HitLoanLauncher;
import com.braviren.client.yidai.intents.LockPatternLauncher;
import com.braviren.client.yidai.request.LoginRequest;
import com.braviren.client.yidai.request.LoginResponse;
import com.braviren.client.yidai.loan.UserInfo;
import com.braviren.client.yidai.pinshangneed.simpleregist.SimpleRegistLauncher;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.analytics.ErrorMessage;
import com.braviren.client.yidai.ui.input.SafeInputPopup;

public class LoginActivity extends BaseActivity<LoginViewHolder> implements View.OnClickListener, SafeInputPopup.VisibilityListener {

    /**
     * Static and shared by every instance; registerLoginListener puts it on the bus so that
     * launcher events open this activity.
     */
    private static final EventHandler<ActivityLauncher> loginNavigationListener = new LoginNavigationListener();
    /**
     * Request code for the lock pattern screen; onActivityResult ignores results carrying any
     * other code.
     */
    private final static int REQUEST_CODE = 0;
    /**
     * When true the back button is hidden and the back key does nothing unless the secure keyboard
     * is open.
     */
    private boolean disableBack = false;
    /**
     * Kept current by onVisibilityChanged so that the back key closes the secure password keyboard
     * before anything else.
     */
    private boolean safeKeyboardVisible = false;

    /**
     * Per-instance listener that holds this activity; it is registered in onCreate and
     * unregistered in unRegistListener.
     */
    private final EventHandler<LoginResponse> resultListener = new LoginResultListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the flags from the intent extras, and recreation reads them from the
        // bundle written in onSaveInstanceState, so both flags survive the activity being rebuilt.
        if (savedInstanceState == null) {
            Intent i = getIntent();
            if (i != null) {
                disableBack = i.getBooleanExtra("KEY_DISABLE_BACK", false);
                safeKeyboardVisible = i.getBooleanExtra("mIsSafeKeyboardVisible", false);
            }
        } else {
            disableBack = savedInstanceState.getBoolean("KEY_DISABLE_BACK", false);
            safeKeyboardVisible = savedInstanceState.getBoolean("mIsSafeKeyboardVisible", false);
        }
        mViewHolder = new LoginViewHolder(this);
        if (disableBack) {
            mViewHolder.hideBackButton();
        }
        mViewHolder.setupLoginButton();
        // Clears any existing session so the user starts logged out on this screen.
        AccountSession.logout();
        EventBus.getInstance().register(resultListener);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        safeKeyboardVisible = visible;
    }

    @Override
    public void onBackPressed() {
        // This method never calls super.onBackPressed; the key either closes the keyboard, is
        // swallowed when back is disabled, or posts a launcher event.
        if (safeKeyboardVisible) {
            mViewHolder.hideSafeKeyboard();
        } else {
            if (!disableBack){
                EventBus.getInstance().post(new HitLoanLauncher(this, true, true));
            }
        }
    }

    @Override
    protected void unRegistListener() {
        super.unRegistListener();
        EventBus.getInstance().unregister(resultListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putBoolean("KEY_DISABLE_BACK", disableBack);
        outState.putBoolean("mIsSafeKeyboardVisible", safeKeyboardVisible);
    }

    @Override
    public void onClick(View view) {
        if (mViewHolder.isLoginButton(view)) {
            // Stays null while the verify code row is hidden, so the request then carries no code.
            String code = null;
            if (mViewHolder.isVerifyCodeShown()) {
                code = mViewHolder.getVerifyCode();

                if (code == null || code.length() == 0) {
                    alertCancelableMsg("验证码不能为空");
                    return;
                }
            }

            // The loading view shown here is dismissed first thing in handleLoginResult.
            mViewHolder.showLoading();
            EventBus.getInstance().post(new LoginRequest(mViewHolder.getUsername(), mViewHolder.getPassword(), code));
        } else if (mViewHolder.isRegisterButton(view)) {
            EventBus.getInstance().post(new SimpleRegistLauncher(this));
            finishActivityAndNotSetResult();
        } else if (mViewHolder.isBackButton(view)) {
            onBackPressed();
        } else if (mViewHolder.isForgetPasswordView(view)) {
            EventBus.getInstance().post(new DefaultIntent(this));
            finishActivityAndNotSetResult();
        } else if (mViewHolder.isToHomeView(view)) {
            EventBus.getInstance().post(new HitLoanLauncher(this, true, true));
            // Going home finishes with a cancelled result, unlike register and forgot password,
            // which finish without setting one.
            finishActivityAndSetResultCanceled();
        } else if (mViewHolder.isVerifyCodeImage(view)) {
            mViewHolder.requestVerifyCode();
        }
    }

    /**
     * Handles four cases in order: null, success, invalid credentials, verification required, and
     * any other failure falls to the final branch, which alerts the message and reports it to
     * analytics.
     */
    void handleLoginResult(LoginResponse response) {
        mViewHolder.dismissLoading();
        if (response == null) {
            alertCancelableMsg(R.string.local_unknown);
            return;
        }
        if (response.isSuccess()) {
            UserInfo userInfo = response.getUserInfo();
            if (userInfo != null) {
                // save token
                LoginManager.getInstance().saveToken(userInfo.getToken());
                // Each user field is copied into the shared LoginManager, which holds it for the
                // rest of the app.
                LoginManager.getInstance().setCash(userInfo.getCash());
                LoginManager.getInstance().setUserId(userInfo.getUserId());
                LoginManager.getInstance().setVerified(userInfo.isInvest());
                LoginManager.getInstance().setNickName(userInfo.getNickName());
                LoginManager.getInstance().setToBeCollectedInterest(userInfo.getToBeCollectedInterest());
                LoginManager.getInstance().setTotalEarnings(userInfo.getTotalEarnings());
                LoginManager.getInstance().setStep(userInfo.getStatus());
                LoginManager.getInstance().setMobile(userInfo.getMobile());
                LoginManager.getInstance().setHasPayPassword(userInfo.isCanErnie());
            }
            // Credentials are saved even when the response has no user info; only the LoginManager
            // fields depend on it.
            CredentialStore.saveCredentials(this, response.getUserName(), response.getPassword());
            LockPatternLauncher lockPatternLauncher = new LockPatternLauncher(this, REQUEST_CODE);

            EventBus.getInstance().post(lockPatternLauncher);

            return;
        }

        if (response.isInvalidCredentials()) {
            // A verifyCode of 1 shows the row and fetches a fresh image; any other value, or
            // missing user info, hides the field flag.
            if (response.getUserInfo() != null && response.getUserInfo().getVerifyCode() == 1) {
                mViewHolder.setVerifyCodeShown(true);
                mViewHolder.requestVerifyCode();
            }else{
                mViewHolder.setVerifyCodeShown(false);
            }
            UserInfo userInfo = response.getUserInfo();
            if (userInfo != null) {
                int num = userInfo.getSurplusNum();
                // With a count of 3 the message is formatted with 3; zero or a negative count
                // shows no alert.
                if (num > 0) {
                    alertCancelableMsg(getString(R.string.local_login_invalid_userorpwd, num));
                }
            }
            return;
        }else if(response.isVerificationRequired()){
            // The message is alerted only if the field was already showing; on the first demand
            // the row simply appears, and a new image is fetched in both cases.
            if (mViewHolder.isVerifyCodeShown()) {
                alertCancelableMsg(response.getMessage());
            }

            mViewHolder.setVerifyCodeShown(true);
            mViewHolder.requestVerifyCode();
        }else{
            alertCancelableMsg(response.getMessage());
            AnalyticsTracker.reportError(new ErrorMessage("登录提交", "/login/userLogin", response.getMessage()));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An extra of 10, which is also the default when it is missing, finishes with OK; 11 opens
        // the lock pattern screen again; any other value finishes without a result, and a non-OK
        // result code finishes cancelled.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                int result = data.getIntExtra("KeyResultOfSetLockPattern", 10);
                if (result == 10) {
                    finishActivityAndSetResultOK(null);
                } else if (result == 11) {
                    LockPatternLauncher lockPatternLauncher = new LockPatternLauncher(this, REQUEST_CODE);
                    EventBus.getInstance().post(lockPatternLauncher);
                } else {
                    finishActivityAndNotSetResult();
                }
            } else {
                finishActivityAndSetResultCanceled();
            }
        }

    }
    /**
     * Registers the static navigation handler, which works without any LoginActivity instance
     * existing.
     */
    public static final void registerLoginListener() {
        EventBus.getInstance().register(loginNavigationListener);
    }

}
