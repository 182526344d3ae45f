/*
 * Lists the agreements for a loan. onCreate reads the loan id and transfer options from the
 * Intent, or only the loan id from saved state. It shows any locally built pages at once,
 * registers ListSubscriber, and posts an AgreementListRequest. showList merges the server list
 * with the same local pages. onItemClick opens a page through an AgreementLauncher or a
 * UrlTitleLauncher. The static registerOpenListener hooks OpenListSubscriber, so TransferLauncher
 * events open this screen.
 */
package com.braviren.client.yidai.agreement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.AgreementLauncher;
import com.braviren.client.yidai.intents.UrlTitleLauncher;
import com.braviren.client.yidai.loan.AgreementPage;
import com.braviren.client.yidai.request.AgreementListRequest;
import com.braviren.client.yidai.request.ProtocolListResponse;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议列表
 */
public class AgreementListActivity extends BaseActivity<AgreementListViewHolder> implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final EventHandler<ActivityLauncher> openSubscriber = new OpenListSubscriber();

    /**
     * Taken from the IntentKeyOfLoanId extra and saved under the same key. It becomes null when
     * the Intent lacks that extra, since getStringExtra returns null then.
     */
    private String loanId = "";
    private final EventHandler<ProtocolListResponse> listSubscriber = new ListSubscriber(this);

    // 是否添加转让协议
    private boolean appendTransferDeal = false;
    // 转让id
    private String transferId = "";

    // 认购记录id
    private String investId = "";

    // 是否添加转让规则
    private boolean appendTransferRule = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation only loanId is restored. The transfer flags and ids keep their defaults of
        // false and empty.
        if (savedInstanceState == null) {
            Intent args = getIntent();
            if (args != null) {
                loanId = args.getStringExtra("IntentKeyOfLoanId");
                appendTransferDeal = args.getBooleanExtra("KEY_APPEND_INDIVIDUALTRANSFERDEAL",
                        false);
                transferId = args.getStringExtra("KEY_TRANSFER_ID");
                investId = args.getStringExtra("KEY_INVEST_ID");

                appendTransferRule = args.getBooleanExtra("KEY_APPEND_INDIVIDUALTRANSFERRULE", false);
            }
        } else {
            loanId = savedInstanceState.getString("IntentKeyOfLoanId");
        }

        mViewHolder = new AgreementListViewHolder(this);

        // With appendTransferDeal, the local pages get a pre-transfer protocol for investId when
        // transferId is empty or null, otherwise a transfer protocol for transferId. With
        // appendTransferRule, the transfer rule follows. For example, both flags set and an empty
        // transferId give [pre-transfer protocol, transfer rule].
        List<AgreementPage> pages = new ArrayList<AgreementPage>();
        if (appendTransferDeal) {
            if (AppInfoUtil.isEmptyOrNull(transferId)) {
                pages.add(AgreementPage.createPreTransProtocol(investId));
            } else {
                pages.add(AgreementPage.createTransProtocol(transferId));
            }
        }

        if (appendTransferRule) {
            pages.add(AgreementPage.createTransRule());
        }
        // Shown only when non-empty, so these pages fill the list while the request is pending.
        if (pages.size() > 0) {
            mViewHolder.updateAgreements(pages);
        }

        EventBus.getInstance().register(listSubscriber);
        mViewHolder.showLoading();
        // The loan id is sent as it stands, even when empty or null.
        EventBus.getInstance().post(new AgreementListRequest(loanId));
    }

    @Override
    public void onClick(View v) {
        if (v == mViewHolder.getBackView()) {
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Type 1101 posts an AgreementLauncher with the page id, which OpenDetailSubscriber turns
        // into AgreementDetailActivity. Type 1102 posts a UrlTitleLauncher with the page's url and
        // title. Any other type, or a non-AgreementPage item, does nothing.
        if (item != null && item instanceof AgreementPage) {
            AgreementPage agreement = (AgreementPage) item;
            // 1101: 协议详情页, 1102: 网页
            if (agreement.openType == 1101) {
                EventBus.getInstance().post(new AgreementLauncher(this, agreement.id));
            } else if (agreement.openType == 1102) {
                EventBus.getInstance().post(new UrlTitleLauncher(this, agreement.url, agreement.title));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("IntentKeyOfLoanId", loanId);
    }

    @Override
    protected void unRegistListener() {
        super.unRegistListener();
        // Pairs with the register call in onCreate.
        EventBus.getInstance().unregister(listSubscriber);
    }

    /**
     * A null response toasts the unknown-error string and a failed one toasts its message. In both
     * cases any local pages already shown stay in place.
     */
    final void showList(ProtocolListResponse response) {
        mViewHolder.dismissLoading();
        if (response == null) {
            toastMsg(R.string.local_unknown);
        } else if (response.isSuccess()) {
            // Both appends need a non-null item list. With the transfer deal and an empty
            // transferId, the server items are replaced by the single pre-transfer protocol. With
            // a transferId, the transfer protocol goes after them. For example, server items [A,
            // B] with a transferId and the rule flag give [A, B, transfer protocol, transfer
            // rule].
            if (response.getItems() != null && appendTransferDeal) {
                if (AppInfoUtil.isEmptyOrNull(transferId)) {
                    response.getItems().clear();
                    response.getItems().add(AgreementPage.createPreTransProtocol(investId));
                } else {
                    response.getItems().add(AgreementPage.createTransProtocol(transferId));
                }
            }

            if (response.getItems() != null && appendTransferRule) {
                response.getItems().add(AgreementPage.createTransRule());
            }

            // The response's own list goes to the adapter; a null list shows no rows and drops the
            // local pages shown earlier.
            mViewHolder.updateAgreements(response.getItems());
        } else {
            toastMsg(response.getMessage());
        }
    }

    public static final void registerOpenListener() {
        EventBus.getInstance().register(openSubscriber);
    }
}
