/*
 * Shows one agreement's text. onCreate reads the agreement id from the Intent or, after
 * recreation, from the saved state. It then registers DetailSubscriber, shows loading, and posts
 * an AgreementDetailRequest. The reply comes back through DetailSubscriber to showDetail, which
 * hides loading and either renders the page or toasts an error. The static registerOpenListener
 * hooks one shared OpenDetailSubscriber, so AgreementLauncher events open this screen.
 */
package com.braviren.client.yidai.agreement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.request.AgreementDetailRequest;
import com.braviren.client.yidai.request.AgreementDetailResponse;

/**
 * 协议详情
 */
public class AgreementDetailActivity extends BaseActivity<AgreementDetailViewHolder> implements View.OnClickListener {

    /**
     * Stays 0 when the Intent lacks the extra. The same key names both the Intent extra and the
     * saved-state entry.
     */
    private long agreementId = 0;
    private final EventHandler<AgreementDetailResponse> detailSubscriber = new DetailSubscriber(this);
    /**
     * Static, so one subscriber serves every instance; it is registered through
     * registerOpenListener, not per activity.
     */
    private static final EventHandler<ActivityLauncher> openSubscriber = new OpenDetailSubscriber();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Intent args = getIntent();
            if (args != null) {
                agreementId = args.getLongExtra("IntentKeyOfAgreementId", 0);
            }
        } else {
            agreementId = savedInstanceState.getLong("IntentKeyOfAgreementId");
        }

        mViewHolder = new AgreementDetailViewHolder(this);
        // Registered before the request is posted so that the reply can reach showDetail.
        EventBus.getInstance().register(detailSubscriber);
        mViewHolder.showLoading();
        EventBus.getInstance().post(new AgreementDetailRequest(agreementId));
    }

    @Override
    public void onClick(View v) {
        if (v == mViewHolder.getBackView()) {
            onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("IntentKeyOfAgreementId", agreementId);
    }

    @Override
    protected void unRegistListener() {
        super.unRegistListener();
        // Balances the register call in onCreate.
        EventBus.getInstance().unregister(detailSubscriber);
    }

    final void showDetail(AgreementDetailResponse response) {
        mViewHolder.dismissLoading();
        // A null response toasts the generic unknown-error string. A failed one toasts the
        // server's message. A successful one passes getNotice to the view holder.
        if (response == null) {
            toastMsg(R.string.local_unknown);
        } else if (response.isSuccess()) {
            mViewHolder.showAgreement(response.getNotice());
        } else {
            toastMsg(response.getMessage());
        }
    }

    public static final void registerOpenListener() {
        EventBus.getInstance().register(openSubscriber);
    }
}
