/*
 * Screen for submitting a withhold charge. It reads the charge parameters and an origin flag,
 * binds them into the view holder and registers two response listeners on the event bus. The OK
 * button validates the form and posts a charge request, and the send button posts a verification
 * code request. The bus hands each response to a listener, which calls onWithholdResult or
 * onSmsResult. A successful code request starts a 60-second resend countdown. A successful charge
 * stores the new cash, posts a balance launcher and finishes.
 */
package com.braviren.client.yidai.charge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.environment.EnvironmentProvider;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BalanceIntent;
import com.braviren.client.yidai.intents.UrlTitleLauncher;
import com.braviren.client.yidai.request.WithholdChargeRequest;
import com.braviren.client.yidai.request.WithholdChargeResponse;
import com.braviren.client.yidai.request.WithholdVCodeRequest;
import com.braviren.client.yidai.request.WithholdVCodeResponse;
import com.braviren.client.yidai.loan.WithdrawInfo;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.analytics.ErrorMessage;

public class ChargeActivity extends BaseActivity<ChargeViewHolder> implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Static and shared by all instances. It is registered once through register(), so launch
     * events can open this activity before any instance exists.
     */
    private static final EventHandler<ActivityLauncher> activityListener = new OpenChargeListener();

    public static final void register() {
        EventBus.getInstance().register(activityListener);
    }

    /**
     * Filled in onCreate, from the intent on a fresh start or from the bundle after recreation,
     * and written back in onSaveInstanceState.
     */
    private WithdrawInfo params = null;
    /**
     * Passed to BalanceIntent after a successful charge. It is stored under the same key in both
     * the intent and the bundle.
     */
    private boolean fromInvest = false;

    /**
     * Each instance has its own listeners bound to itself. They are registered in onCreate and
     * unregistered in unRegistListener, which drops the bus's reference to this activity.
     */
    private final EventHandler<WithholdChargeResponse> withholdListener = new WithholdChargeListener(
            this);

    private final EventHandler<WithholdVCodeResponse> smsListener = new SmsCodeListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start, so values come from the intent. Otherwise they come
        // from what onSaveInstanceState stored.
        if (savedInstanceState == null) {
            Intent intent = this.getIntent();
            if (intent != null) {
                params = WithdrawInfo.fromIntent(intent);
                fromInvest = intent.getBooleanExtra(
                        "INTENT_KEY_OF_FROM_INVEST", false);
            }
        } else {
            params = WithdrawInfo.fromBundle(savedInstanceState);
            fromInvest = savedInstanceState.getBoolean(
                    "INTENT_KEY_OF_FROM_INVEST", false);
        }
        // The view holder is built after params are read, so bind can fill the form. Listeners are
        // registered only after it exists, because their callbacks use it.
        mViewHolder = new ChargeViewHolder(this);
        mViewHolder.bind(params);
        EventBus.getInstance().register(withholdListener);
        EventBus.getInstance().register(smsListener);
    }

    @Override
    public void onClick(View v) {
        if (v == mViewHolder.getRightView()) {
            onBackPressed();
        } else if (v == mViewHolder.getOkButton()) {
            String errorMsg = mViewHolder.validate(params.isProtocolAccepted());
            if (!AppInfoUtil.isEmptyOrNull(errorMsg)) {
                alertCancelableMsg(errorMsg);
            } else {
                // The OK button stays disabled until onWithholdResult re-enables it, which blocks
                // a second submit while a request is pending.
                mViewHolder.showLoading();
                mViewHolder.getOkButton().setEnabled(false);
                EventBus.getInstance().post(new WithholdChargeRequest(mViewHolder.getAmountText(),
                        mViewHolder.getPayPassword()));
            }
        } else if (v == mViewHolder.getSendButton() && mViewHolder.isCanSend()) {
            // Only reached while isCanSend is true. onSmsResult clears that flag on success, so
            // taps during the countdown are ignored.
            mViewHolder.showLoading();
            EventBus.getInstance().post(new WithholdVCodeRequest());
        } else if (v == mViewHolder.getProtocolText()) {
            // Builds the protocol page URL from the environment base URL plus the current login
            // token. The second link differs only by adding type=1.
            String url = EnvironmentProvider.get().getBaseUrl()
                    + "/common/getProtocolPage?token="
                    + LoginManager.getInstance().loadToken();
            EventBus.getInstance().post(new UrlTitleLauncher(this, url));
        } else if (v == mViewHolder.getProtocolText2()) {
            String url = EnvironmentProvider.get().getBaseUrl()
                    + "/common/getProtocolPage?type=1&token="
                    + LoginManager.getInstance().loadToken();
            EventBus.getInstance().post(new UrlTitleLauncher(this, url));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == mViewHolder.getAgreeCheckBox()) {
            mViewHolder.setFormEnabled(isChecked);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // params is saved only when set, while the flag is saved in every case.
        if (params != null) {
            params.fillBundle(outState);
        }
        outState.putBoolean("INTENT_KEY_OF_FROM_INVEST", fromInvest);
    }

    @Override
    protected void unRegistListener() {
        super.unRegistListener();
        EventBus.getInstance().unregister(withholdListener);
        EventBus.getInstance().unregister(smsListener);
    }

    void onWithholdResult(WithholdChargeResponse rsp) {
        // Loading and the OK button are reset first on every path, so an empty or failed response
        // leaves the form usable again.
        mViewHolder.dismissLoading();
        mViewHolder.getOkButton().setEnabled(true);
        if (rsp == null) {
            alertCancelableMsg(R.string.local_unknown);
            AnalyticsTracker.reportError(new ErrorMessage("充值提交",
                    "/charge/withholdCharge", "返回的ToChargeHttpResponseMessage消息为空"));
        } else {
            if (rsp.isSuccess()) {
                // The cash is stored in LoginManager before the balance launcher is posted. The
                // activity then finishes without setting a result.
                LoginManager.getInstance().setCash(
                        rsp.getCash());
                EventBus.getInstance().post(
                        new BalanceIntent(this, rsp.getCash(), fromInvest));
                finishActivityAndNotSetResult();
            } else {
                alertCancelableMsg(rsp.getMessage());
                AnalyticsTracker.reportError(new ErrorMessage("充值提交",
                        "/charge/withholdCharge", rsp.getMessage()));
            }
        }

    }

    void onSmsResult(WithholdVCodeResponse rsp) {
        mViewHolder.dismissLoading();
        if (rsp == null) {
            alertCancelableMsg(R.string.local_unknown);
        } else {
            if (rsp.isSuccess()) {
                // The button shows the full 60000 ms at once. The timer then updates it every 1000
                // ms and re-enables sending when it ends.
                mViewHolder.setSendButtonText(FormatUtils
                        .formatDuration(60000L));
                mViewHolder.setCanSend(false);
                new ResendCountDownTimer(this,
                        60000L, 1000L).start();
            } else {
                alertCancelableMsg(rsp.getMessage());
            }
        }
    }

}
