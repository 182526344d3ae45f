/*
 * Hosts the tabbed main screen: onCreate builds MainTabPresenter to lay out tabs and pages,
 * configures the Umeng update agent and requests the banner picture list. Tab checks post
 * launchers on the event bus, but the second tab waits behind an activity started for
 * REQUEST_PENDING_ACTION until AccountSession is initialized. The title button starts a loan-code
 * flow whose result posts a LoanStatusRequest; responses return through BannerResponseSubscriber
 * and LoanCodeSubscriber, and VipBindDialogTask may leave a pendingDialog that onOKClicked posts.
 */
package com.braviren.client.yidai.maintab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.base.BaseFragmentActivity;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.environment.EnvironmentProvider;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.DisableBackIntent;
import com.braviren.client.yidai.intents.MutedLauncher;
import com.braviren.client.yidai.intents.TabLauncher;
import com.braviren.client.yidai.intents.TabTwoLauncher;
import com.braviren.client.yidai.request.LoanStatusRequest;
import com.braviren.client.yidai.request.LoanStatusResponse;
import com.braviren.client.yidai.request.PicListRequest;
import com.braviren.client.yidai.request.PicListResponse;
import com.braviren.client.yidai.imagecache.ImageCache;
import com.braviren.client.yidai.loan.RemoteFile;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.push.PushHelper;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

public class MainTabActivity extends BaseFragmentActivity<MainTabPresenter>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BaseViewHolder.OkListener {
    /**
     * Must equal the literal request code VipBindDialogTask passes to its alert, so confirming
     * that alert posts pendingDialog.
     */
    private static final int VIP_BIND_DIALOG_ID = 13;
    private static final String TAG = "MainTabActivity";
    private static final int REQUEST_PENDING_ACTION = 1511;
    private static final int REQUEST_LOAN_CODE = 1512;
	/**
	 * loanId, codeId and recommendCode are set in onActivityResult and read later by
	 * VipBindDialogTask when the loan status succeeds.
	 */
	String loanId;
    String codeId;
    String recommendCode;
    /**
     * A launcher for the second tab saved while the account session is uninitialized; posted and
     * cleared on RESULT_OK for REQUEST_PENDING_ACTION.
     */
    private TabLauncher pendingAction = null;

    private final EventHandler<PicListResponse> bannerSubscriber =
            new BannerResponseSubscriber(this);
    ActivityLauncher pendingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AccountSession.markUpdating();
        viewHolder = new MainTabPresenter(this);
        viewHolder.handleIntent(getIntent());

        PushHelper.initialize(getApplicationContext());
        UpdateConfig.setDebug(EnvironmentProvider.get().isDebug());
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateCheckConfig(false);
        UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this));
        UmengUpdateAgent.forceUpdate(this);

        // Registered before the request is posted so the subscriber is in place when the type-1
        // response arrives.
        EventBus.getInstance().register(bannerSubscriber);
        EventBus.getInstance().post(new PicListRequest(1));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        viewHolder.handleNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity directly; it asks for
        // confirmation with ALERT_CODE_QUIT.
        viewHolder.showCancelableMsg(getString(R.string.quit_alert),
                ALERT_CODE_QUIT);
    }

    @Override
    protected void unRegistListener() {
        EventBus.getInstance().unregister(bannerSubscriber);
        // loanCodeSubscriber is registered only after a loan-code result, so it is unregistered
        // only if present.
        if (EventBus.getInstance().isRegistered(loanCodeSubscriber)) {
            EventBus.getInstance().unregister(loanCodeSubscriber);
        }

        ImageCache.getInstance(this).clearMemory();
    }

    @Override
    public void onCheckedChanged(CompoundButton b, boolean checked) {
        // Unchecked events from the previously selected button are ignored; only the newly checked
        // one acts.
        if (checked) {
            TabLauncher l = TabLauncher.create(viewHolder.tabIndexOf(b), this, false, false);
            if (l instanceof TabTwoLauncher && !AccountSession.isInitialized()) {
                pendingAction = l;
                EventBus.getInstance().post(new DisableBackIntent(this, REQUEST_PENDING_ACTION));
            } else {
                EventBus.getInstance().post(l);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == viewHolder.getTitleButton()) {
            EventBus.getInstance().post(new MutedLauncher(this, REQUEST_LOAN_CODE));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PENDING_ACTION) {
            if (resultCode == Activity.RESULT_OK) {
                if (pendingAction != null) {
                    EventBus.getInstance().post(pendingAction);
                    pendingAction = null;
                }
            } else {
                // Restores the tab last set through selectTab, undoing the check on the second
                // tab, since a user tap never updates currentIndex.
                viewHolder.reselectTab();
            }
        } else if (requestCode == REQUEST_LOAN_CODE &&
                resultCode == Activity.RESULT_OK &&
                ! AppInfoUtil.isEmptyOrNull(data.getStringExtra("loanId"))) {
            // Reached only with RESULT_OK and a non-empty loanId; codeId and recommendCode are
            // read as given and may be null.
            loanId = data.getStringExtra("loanId");
            codeId = data.getStringExtra("codeId");
            recommendCode = data.getStringExtra("recommendCode");
            EventBus.getInstance().register(loanCodeSubscriber);
            viewHolder.showLoading();

            // TAG travels with the request so LoanCodeSubscriber can pick out this activity's
            // response; VipBindDialogTask dismisses the loading shown above.
            EventBus.getInstance().post(new LoanStatusRequest(
                    data.getStringExtra("loanId"),
                    LoginManager.getInstance().loadToken(),
                    TAG));
        }
    }

    private EventHandler<LoanStatusResponse> loanCodeSubscriber = new LoanCodeSubscriber(this);

	void handleBannerResponse(PicListResponse r) {
        final StringBuffer sb = new StringBuffer();
        // Errors are collected as text; for example, a failure with message x yields "em: x;",
        // while success leaves the text empty, so nothing is logged.
        if (r == null) {
            sb.append("response is null; ");
        } else if (r.isSuccess()) {
            if (r.getPics() != null  && r.getPics().size() > 0) {
                // Only the first picture is cached as the launch page.
                LoadPageStore.cacheLoadPage(this, (RemoteFile) r.getPics().get(0));
            } else {
                sb.append("pic list is null; ");
            }
        } else {
            sb.append("em: " + r.getMessage() +";");
        }

        if (! AppInfoUtil.isEmptyOrNull(sb.toString())) {
            AnalyticsTracker.logEventWithLabel(this, "error_banner_load_failed", sb.toString());
        }
	}

    @Override
    public void onOKClicked(int requestCode) {
        super.onOKClicked(requestCode);
        // pendingDialog is posted once and cleared, so a later OK with the same code does nothing.
        if (requestCode == VIP_BIND_DIALOG_ID && pendingDialog != null) {
            EventBus.getInstance().post(pendingDialog);
            pendingDialog = null;
        }
    }
}
