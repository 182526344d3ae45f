/*
 * Screen for one transfer listing: it reads the transfer id, requests its detail over the event
 * bus and binds the reply through the view holder. The request is posted in onCreate and
 * onNewIntent. The reply reaches handleDetail through detailListener, which is registered in
 * onCreate and removed in unRegistListener. Clicks from the holder's controls arrive in onClick,
 * where the agreement and detail links do nothing until transferDetail is loaded. Dialog
 * confirmations come back through onConfirm, told apart by the two dialog codes.
 */
package com.braviren.client.yidai.loandetailoftransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.DisableBackIntent;
import com.braviren.client.yidai.intents.LoanInvestButtonIntent;
import com.braviren.client.yidai.intents.TransferLauncher;
import com.braviren.client.yidai.request.GetTransferDetailRequest;
import com.braviren.client.yidai.request.GetTransferDetailResponse;
import com.braviren.client.yidai.loan.TransferLoanDetail;

/** 债权转让详情 */
public class LoanDetailOfTransferActivity extends BaseActivity<TransferViewHolder> implements View.OnClickListener {
    /**
     * Code for the uncancelable error dialogs; confirming one leaves the screen.
     */
    private static final int BACK_DIALOG_CODE = 10;
    /**
     * Code for the step dialog raised by ConfirmDialogListener; confirming it posts pendingEvent.
     */
    private static final int AGREEMENT_DIALOG_CODE = 11;
    /** 初始化事件观察者 */
    private static final EventHandler<ActivityLauncher> openActivityListener = new OpenActivityListener();
    private String transferId = "";
    /**
     * Set only by a successful reply carrying a non-null transfer; stays null while loading and
     * after a failure.
     */
    TransferLoanDetail transferDetail = null;
    /**
     * Launcher kept between the step dialog and its confirmation, and cleared once posted.
     */
    ActivityLauncher pendingEvent = null;

    /**
     * 注册
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the id from the launching intent; a restore reads the copy saved in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                transferId = intent.getStringExtra("KEY_TRANSFER_ID");
            }
        } else {
            transferId = savedInstanceState.getString("KEY_TRANSFER_ID");
        }
        // The holder sets the content view, so it must be built before any view is touched.
        mViewHolder = new TransferViewHolder(this);
        mViewHolder.showLoading();
        // Registered before the request is posted, so a handler exists when the reply arrives.
        EventBus.getInstance().register(detailListener);
        EventBus.getInstance().post(new GetTransferDetailRequest(transferId));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses the existing registration and view holder and only requests the new
        // id's detail.
        if (intent != null) {
            transferId = intent.getStringExtra("KEY_TRANSFER_ID");
        }
        mViewHolder.showLoading();
        EventBus.getInstance().post(new GetTransferDetailRequest(transferId));
    }

    /**
     * 弹窗的点击确定事件
     */
    @Override
    public void onConfirm(int type) {
        super.onConfirm(type);
        if (type == BACK_DIALOG_CODE) {
            onBackPressed();
        } else if (type == AGREEMENT_DIALOG_CODE) {
            // Posting once and then clearing stops a repeated confirmation from launching the step
            // twice.
            if (pendingEvent != null) {
                EventBus.getInstance().post(pendingEvent);
                pendingEvent = null;
            }
        }
    }

    /**
     * 控件的事件
     */
    @Override
    public void onClick(View v) {
        // Controls are told apart by identity against the holder's getters.
        if (v == mViewHolder.getBackView()) {
            onBackPressed();
        } else if (v == mViewHolder.getAgreementButton()) {
            if (transferDetail != null && transferDetail.loanData != null) {
                TransferLauncher intent = new TransferLauncher(
                        this,
                        transferDetail.loanData.loanId,
                        true,
                        transferDetail.transId,
                        null,
                        true);
                EventBus.getInstance().post(intent);
            }
        } else if (v == mViewHolder.getDetailView()) {
            if (transferDetail != null && transferDetail.loanData != null) {
                LoanInvestButtonIntent intent = new LoanInvestButtonIntent(this, transferDetail.loanData.loanId, false);
                EventBus.getInstance().post(intent);
            }
        } else if (v == mViewHolder.getInvestButton()) {
            // Without an initialized session a DisableBackIntent is posted instead of running the
            // step check. With a session, loading stays visible until ConfirmDialogListener
            // dismisses it.
            if (AccountSession.isInitialized()) {
                mViewHolder.showLoading();
                LoginManager.navigateByStep(this, new ConfirmDialogListener(this));
            } else {
                DisableBackIntent intent = new DisableBackIntent(this);
                EventBus.getInstance().post(intent);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("KEY_TRANSFER_ID", transferId);
    }

    @Override
    protected void unRegistListener() {
        super.unRegistListener();
        EventBus.getInstance().unregister(detailListener);
    }

    /**
     * This is a field initializer, so the handler exists before onCreate registers it.
     */
    private final EventHandler<GetTransferDetailResponse> detailListener = new TransferDetailListener(this);

    final void handleDetail(GetTransferDetailResponse resp) {
        mViewHolder.dismissLoading();
        // A null reply gets a generic message. A successful reply with no transfer leaves the data
        // area hidden and shows no message.
        if (resp == null) {
            alertUnCancelableMsg(R.string.local_unknown, BACK_DIALOG_CODE);
        } else if (resp.isSuccess()) {
            if (resp.getTransfer() != null) {
                transferDetail = resp.getTransfer();
                mViewHolder.bindTransfer(transferDetail);
            }
        } else {
            alertUnCancelableMsg(resp.getMessage(), BACK_DIALOG_CODE);
        }
    }


    /**
     * Until this is called, openActivityListener receives no events from the bus.
     */
    public static final void registerOpenListener() {
        EventBus.getInstance().register(openActivityListener);
    }
}
