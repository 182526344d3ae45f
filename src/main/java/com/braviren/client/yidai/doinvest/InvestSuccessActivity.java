/*
 * Shows the result of a completed investment. The loan name, amount and activity status come from
 * the launching intent, or from saved state after recreation, and are shown once in onCreate. Each
 * button posts a launcher on the EventBus to move to another screen, and only the home button also
 * closes this one. Clicks on any other view go to the view holder.
 */
package com.braviren.client.yidai.doinvest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.DefaultTabLauncher;
import com.braviren.client.yidai.intents.EmptyLauncher;
import com.braviren.client.yidai.intents.HitLoanLauncher;
import com.braviren.client.yidai.intents.IdleLauncher;

public class InvestSuccessActivity extends BaseActivity<InvestSuccessViewHolder> implements View.OnClickListener {

    /**
     * Static opener shared by all instances, added to the bus by registerRouteListener.
     */
    private static final EventHandler<ActivityLauncher> routeListener = new InvestSuccessOpener();

    // 所投的贷款名称
    private String loanName = null;

    // 投资金额
    private double investAmount = 0.0;

    // 活动状态
    private int activityStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Intent intent = this.getIntent();
            if (intent != null) {
                loanName = intent.getStringExtra("IntentKeyOfLoanName");
                // Missing extras fall back to 0.0 and 0; a missing name stays null.
                investAmount = intent.getDoubleExtra("IntentKeyOfInvestNum", 0.0);
                activityStatus = intent.getIntExtra("IntentKeyOfActivityStatus", 0);
            }
        } else {
            loanName = savedInstanceState.getString("IntentKeyOfLoanName");
            // getDouble falls back to 0.0 when the key is absent.
            investAmount = savedInstanceState.getDouble("IntentKeyOfInvestNum");
            activityStatus = savedInstanceState.getInt("IntentKeyOfActivityStatus", 0);
        }

        this.mViewHolder = new InvestSuccessViewHolder(this);

        // Runs after the view holder exists, because the result is written into its views.
        this.mViewHolder.showResult(loanName, investAmount, activityStatus);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the view holder's views, so each must be the same instance
        // that was registered for clicks.
        if (v == mViewHolder.getNavRightView()) {
            this.onBackPressed();
        } else if (v == mViewHolder.getHomeButton()) {
            HitLoanLauncher intent = new HitLoanLauncher(this, true, true);
            EventBus.getInstance().post(intent);
            // Unlike the other buttons, this one also finishes the activity without a result.
            this.finishActivityAndNotSetResult();
        } else if (v == mViewHolder.getCheckHistoryButton()) {
            IdleLauncher idleLauncher = new IdleLauncher(this);
            EventBus.getInstance().post(idleLauncher);
        } else if (v == mViewHolder.getContinueButton()) {
            DefaultTabLauncher defaultTabLauncher = new DefaultTabLauncher(this, true, true);
            EventBus.getInstance().post(defaultTabLauncher);
        } else if (v == mViewHolder.getYaoJiangButton()) {
            // 摇奖
            EmptyLauncher requestLauncher = new EmptyLauncher(this);
            EventBus.getInstance().post(requestLauncher);
        } else {
            // Views not matched above are handed to the view holder.
            mViewHolder.handleOtherClick();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in onCreate.
        outState.putString("IntentKeyOfLoanName", loanName);
        outState.putDouble("IntentKeyOfInvestNum", investAmount);
        outState.putInt("IntentKeyOfActivityStatus", activityStatus);
    }

    // ////////////////////////////////////////////////////////////
    // 以下是外界调用的函数
    // ////////////////////////////////////////////////////////////

    public static final void registerRouteListener() {
        EventBus.getInstance().register(routeListener);
    }
}
