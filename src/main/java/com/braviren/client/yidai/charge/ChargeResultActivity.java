/*
 * Shows the result of a charge. The balance string and a flag for the go-to-invest option come
 * from the intent on a fresh start, or from the bundle after recreation, and are saved back under
 * the same keys. The buttons go back, open the loan home and finish, or open the account flow list
 * for FlowType.CHONGZHI.
 */
package com.braviren.client.yidai.charge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.accountflow.FlowType;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.AccountFlowLauncher;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.HitLoanLauncher;

public class ChargeResultActivity extends BaseActivity<ChargeResultViewHolder>
        implements View.OnClickListener {

    /**
     * Static launch listener registered once through register(), so the bus can start this screen
     * before any instance exists.
     */
    private static final EventHandler<ActivityLauncher> activityListener = new ChargeResultStarter();

    public static final void register() {
        EventBus.getInstance().register(activityListener);
    }

    private String balance = null;
    private boolean showGotoInvest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras and the bundle use the same keys, so save and restore stay symmetric.
        // balance stays null if there is no intent.
        if (savedInstanceState == null) {
            Intent intent = this.getIntent();
            if (intent != null) {
                balance = intent
                        .getStringExtra("INTENT_KEY_YUE");
                showGotoInvest = intent.getBooleanExtra(
                        "INTENT_KEY_SHOW_GOTO_INVEST", false);
            }
        } else {
            balance = savedInstanceState
                    .getString("INTENT_KEY_YUE");
            showGotoInvest = savedInstanceState.getBoolean(
                    "INTENT_KEY_SHOW_GOTO_INVEST", false);
        }
        mViewHolder = new ChargeResultViewHolder(this);
        mViewHolder.showBalance(balance, showGotoInvest);
    }

    @Override
    public void onClick(View v) {
        if (v == mViewHolder.getRightView()) {
            onBackPressed();
        } else if (v == mViewHolder.getHomeButton()) {
            // The loan launcher is posted first. This screen then finishes without setting a
            // result.
            HitLoanLauncher o = new HitLoanLauncher(this, true, true);
            EventBus.getInstance().post(o);
            this.finishActivityAndNotSetResult();
        } else if (v == mViewHolder.getInvestButton()) {
            // The invest button acts the same as back.
            onBackPressed();
        } else if (v == mViewHolder.getRecordButton()) {
            EventBus.getInstance().post(
                    new AccountFlowLauncher(this, FlowType.CHONGZHI));
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("INTENT_KEY_YUE", balance);
        outState.putBoolean("INTENT_KEY_SHOW_GOTO_INVEST",
                showGotoInvest);
    }

}
