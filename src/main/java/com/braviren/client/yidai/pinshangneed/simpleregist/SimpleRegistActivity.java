/*
 * Registration screen that takes the invite and enterprise codes from the intent or saved state,
 * validates phone and password, and posts a registration request on the event bus. Listeners
 * registered in onResume forward the results to SimpleRegistHandler, and onDestroy unregisters
 * them and cancels any timer. A static starter, registered through registStartListener, opens this
 * activity when a SimpleRegistLauncher is posted.
 */
package com.braviren.client.yidai.pinshangneed.simpleregist;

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
import com.braviren.client.yidai.request.SendVCodeResponse;
import com.braviren.client.yidai.request.SimpleRegisterAccountRequest;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.Timer;

public class SimpleRegistActivity extends BaseActivity<SimpleRegistViewHolder>
        implements View.OnClickListener {

    /**
     * Remaining countdown ticks; CountdownTask lowers it once a second, and the handler resets it
     * to 60 once it reaches zero.
     */
    int countdown = 60;
    /**
     * Non-null only while a countdown runs; set in onSendCodeResult and cleared by the handler or
     * onDestroy.
     */
    Timer timer = null;
    private String inviteCode = "";
    String phone, password;
    String entCode = "";

    /**
     * Registers the static starter so that a posted SimpleRegistLauncher opens this activity.
     */
    public static final void registStartListener() {
        EventBus.getInstance().register(startListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start reads the codes from the intent, and a recreation reads them from the
        // bundle written by onSaveInstanceState. A missing extra leaves the field null, not empty.
        if (savedInstanceState == null) {
            Intent i = getIntent();
            if (i != null) {
                inviteCode = i.getStringExtra(SimpleRegistLauncher.keyInviteCode);
                entCode = i.getStringExtra(SimpleRegistLauncher.keyEntCode);
            }
        } else {
            inviteCode = savedInstanceState.getString(SimpleRegistLauncher.keyInviteCode);
            entCode = savedInstanceState.getString(SimpleRegistLauncher.keyEntCode);
        }

        mViewHolder = new SimpleRegistViewHolder(this);
        mViewHolder.setInviteCode(inviteCode);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by identity against the views the holder exposes; any other view is
        // ignored.
        if (v == mViewHolder.getBackView()) {
            onBackPressed();
            return;
        }

        if (v == mViewHolder.getSubmitButton()) {
            submitRegist();
            return;
        }

        if (v == mViewHolder.getAgreementView()) {
            String url = EnvironmentProvider.get().getBaseUrl() + "/common/getSSOPage";
            EventBus.getInstance().post(new UrlTitleLauncher(this, url));
            return;
        }
    }

    private void submitRegist() {
        password = mViewHolder.getPassword();
        phone = mViewHolder.getPhone();

        // The checks run in order and stop at the first failure with a cancelable alert: empty
        // phone, invalid phone, empty password, strength below 2, length outside 8 to 20,
        // agreement unchecked. For example, a ten-letter all-lowercase password has strength 1 and
        // is rejected at the strength check.
        if (phone == null || phone.length() == 0) {
            alertCancelableMsg("手机号码不能为空");
            return;
        }

        if (!AppInfoUtil.isValidPhone(phone)) {
            alertCancelableMsg("请输入正确的手机号");
            return;
        }

        if (password == null || password.length() == 0) {
            alertCancelableMsg("请输入密码");
            return;
        }

        if (mViewHolder.getPwdStrength() < 2) {
            alertCancelableMsg("密码强度不够，请重新设置");
            return;
        }

        if (password.length() < 8 || password.length() > 20) {
            alertCancelableMsg("密码长度应为8-20位");
            return;
        }

        if (!mViewHolder.isAgreed()) {
            alertCancelableMsg("请同意并阅读示例金融网站服务协议");
            return;
        }
        mViewHolder.getProgressBar().setVisibility(View.VISIBLE);

        // The phone number is also passed as the token argument, with null as the fourth argument;
        // the recommender is set only when the invite field is non-empty.
        String token = phone;
        SimpleRegisterAccountRequest req = new SimpleRegisterAccountRequest(phone, password, token,
                null);
        if (!AppInfoUtil.isEmptyOrNull(mViewHolder.getInviteCode())) {
            req.setRecommended(mViewHolder.getInviteCode());
        }

        // The response arrives later through registListener; the progress bar stays visible until
        // the handler receives message 2 or 3.
        EventBus.getInstance().post(req);
    }

    /**
     * On failure this sends message 2 with the error text; on success it starts a CountdownTask at
     * once and then every 1000 ms.
     */
    protected void onSendCodeResult(SendVCodeResponse result) {
        if (!result.isSuccess()) {
            Message m = handler.obtainMessage();
            m.what = 2;
            m.obj = result.getMessage();
            handler.sendMessage(m);
        } else {
            timer = new Timer();
            timer.scheduleAtFixedRate(new CountdownTask(this), 0, 1000);
        }
    }

    Handler handler = new SimpleRegistHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unRegistListener();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(SimpleRegistLauncher.keyInviteCode, inviteCode);
        outState.putString(SimpleRegistLauncher.keyEntCode, entCode);
    }

    private EventHandler<SendVCodeResponse> sendCodeListener = new SendCodeListener(this);
    private EventHandler<RegisterAccountResponse> registListener = new RegistResultListener(this);

    @Override
    protected void onResume() {
        super.onResume();

        if (!EventBus.getInstance().isRegistered(sendCodeListener)) {
            EventBus.getInstance().register(sendCodeListener);
        }
        if (!EventBus.getInstance().isRegistered(registListener)) {
            EventBus.getInstance().register(registListener);
        }
    }

    @Override
    protected void unRegistListener() {
        super.unRegistListener();

        EventBus.getInstance().unregister(sendCodeListener);
        EventBus.getInstance().unregister(registListener);
    }

    private static final EventHandler<ActivityLauncher> startListener = new SimpleRegistStarter();

}
