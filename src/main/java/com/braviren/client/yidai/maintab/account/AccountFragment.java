/*
 * Drives the account tab: it builds an AccountView, registers three response listeners on the
 * shared EventBus and turns button clicks into posted launcher events. Withdraw and recharge
 * clicks first run LoginManager.navigateByStep with a callback. When another step is needed, the
 * callback stores its launcher in pendingItem and opens a confirm dialog, and onConfirm posts that
 * launcher. Server responses reach the handle methods through the listeners. The load and
 * user-data results go to AccountMessageHandler as messages (1 error text, 2 cash data, 3 user
 * data), so the view is updated there. releaseResources undoes the registrations made in
 * createView.
 */
package com.braviren.client.yidai.maintab.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.AccountFlowLauncher;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BareLauncher;
import com.braviren.client.yidai.intents.EmptyLauncher;
import com.braviren.client.yidai.intents.FromInvestIntent;
import com.braviren.client.yidai.intents.IdleLauncher;
import com.braviren.client.yidai.intents.InertLauncher;
import com.braviren.client.yidai.intents.NoOpLauncher;
import com.braviren.client.yidai.intents.StubLauncher;
import com.braviren.client.yidai.maintab.BaseTabFragment;
import com.braviren.client.yidai.request.CashDataResponse;
import com.braviren.client.yidai.request.ChargeQueryResponse;
import com.braviren.client.yidai.request.UserMessageRequest;
import com.braviren.client.yidai.request.UserMessageResponse;

public class AccountFragment extends BaseTabFragment<AccountView> implements View.OnClickListener {

	private static final String fragmentTag = "AccountPageFragment";

	/**
	 * Confirm-dialog code. WithdrawCallback and RechargeCallback pass the literal 11 for it, and
	 * onConfirm acts only on this code.
	 */
	private static final int requestCode = 11;

	/**
	 * Static, so one listener serves every instance; it is registered only through
	 * subscribeAccountEvents, not in createView.
	 */
	private static final EventHandler<ActivityLauncher> accountEventListener = new ActivityOpenListener();

	/**
	 * Launcher waiting for the user to confirm the dialog. It is set by the two LoginManager
	 * callbacks and is posted and cleared in onConfirm.
	 */
	ActivityLauncher pendingItem = null;

	private Handler handler = new AccountMessageHandler(this);

	private final EventHandler<CashDataResponse> loadResultListener = new LoadResultListener(this);

	private final EventHandler<ChargeQueryResponse> tiedCardListener = new TiedCardListener(this);

	private EventHandler<UserMessageResponse> transferListener = new TransferListener(this);


	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The presenter is kept across view recreation, so it is built once. bindAccount(null)
		// fills the texts from the values LoginManager already holds.
		if (null == presenter) {
			presenter = new AccountView(this, inflater);
			presenter.bindAccount(null);
		}

		// createView can run again for the same fragment, and the isRegistered checks keep each
		// listener from being added twice.
		if (!EventBus.getInstance().isRegistered(loadResultListener)) {
			EventBus.getInstance().register(loadResultListener);
		}

		if (!EventBus.getInstance().isRegistered(transferListener)) {
			EventBus.getInstance().register(transferListener);
		}

		if (!EventBus.getInstance().isRegistered(tiedCardListener)) {
			EventBus.getInstance().register(tiedCardListener);
		}

		return presenter.getRootView();
	}


	@Override
	protected void onIntentReceived(Intent intent) {
	}


	@Override
	protected void initData() {

	}

	@Override
	public void onConfirm(int requestCode) {
		super.onConfirm(requestCode);
		// A confirmation with any other code is ignored. Clearing pendingItem keeps a later
		// confirm from posting the same launcher again.
		if (requestCode == AccountFragment.requestCode && pendingItem != null) {
			EventBus.getInstance().post(pendingItem);
			pendingItem = null;
		}
	}

	@Override
	protected void releaseResources() {
		EventBus.getInstance().unregister(loadResultListener);
		EventBus.getInstance().unregister(transferListener);
		EventBus.getInstance().unregister(tiedCardListener);
	}


	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		case R.id.my_vip:
			EventBus.getInstance().post(new NoOpLauncher(getActivity()));
			break;
		case R.id.my_invite:
			EventBus.getInstance().post(new InertLauncher(getActivity()));
			break;
		case R.id.mytranfer_btn:
			EventBus.getInstance().post(new StubLauncher(getActivity()));
			break;
		// The name button and the modify-account button both post a BareLauncher.
		case R.id.account_name_btn:
			EventBus.getInstance().post(new BareLauncher(getActivity()));
			break;
		case R.id.account_myinvest:
			EventBus.getInstance().post(new IdleLauncher(getActivity()));
			break;
		case R.id.account_flow_btn:
			EventBus.getInstance().post(new AccountFlowLauncher(getActivity()));
			break;
		case R.id.tixian_btn:
			// Progress stays visible until the callback answers; the callback either hides it or
			// keeps it for its follow-up request.
			presenter.showProgress(true);
			LoginManager.navigateByStep(getActivity(), new WithdrawCallback(this));
			break;
		case R.id.chongzhi_btn:
			presenter.showProgress(true);
			LoginManager.navigateByStep(getActivity(), new RechargeCallback(this));
			break;
		case R.id.jiaxiyaojiang:
			EventBus.getInstance().post(new EmptyLauncher(getActivity()));
			break;
		case R.id.modify_account_btn:
			EventBus.getInstance().post(new BareLauncher(getActivity()));
			break;
		}
	}

	void handleLoadResult(CashDataResponse result) {

		if (!result.isSuccess()) {
			// Results are handed to the handler instead of touching the view here. Code 1 carries
			// the error text for an alert.
			Message message = handler.obtainMessage();
			message.what = 1;
			message.obj = result.getMessage();
			handler.sendMessage(message);
			return;
		}

		Message message = handler.obtainMessage();
		// Code 2 carries the cash data, which the handler opens as a MapExtrasLauncher only when
		// it is not null.
		message.what = 2;
		message.obj = result.getCashData();
		handler.sendMessage(message);
	}


	/**
	 * Unlike the other two handlers, this one updates the view directly. A null response shows the
	 * local unknown-error string, and a success opens FromInvestIntent with the charge data.
	 */
	void handleTiedResult(ChargeQueryResponse result) {
		presenter.showProgress(false);
		if (result == null) {
			getMainActivity().alertCancelableMsg(R.string.local_unknown);
		}
		else if (result.isSuccess()) {
			EventBus.getInstance().post(new FromInvestIntent(getActivity(), result.getCharge(), false));
		}
		else {
			getMainActivity().alertCancelableMsg(result.getMessage());
		}
	}


	void handleTransferResult(UserMessageResponse result) {
		if (!result.isSuccess()) {
			Message message = handler.obtainMessage();
			message.what = 1;
			message.obj = result.getMessage();
			handler.sendMessage(message);
			return;
		}
		Message message = handler.obtainMessage();
		// Code 3 carries the whole response so the handler can bind its user info.
		message.what = 3;
		message.obj = result;
		handler.sendMessage(message);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Only with an initialized session, the user data is requested each time the tab resumes.
		// The request is tagged with fragmentTag so TransferListener picks the answer out for this
		// fragment.
		if (AccountSession.isInitialized()) {
			shouldRefresh = true;
			presenter.showProgress(true);
			// request account data from the server
			EventBus.getInstance().post(new UserMessageRequest(fragmentTag));
		}
	}

	/**
	 * Registers the shared static listener, which launches posted ActivityLauncher events against
	 * MainTabActivity.
	 */
	public static final void subscribeAccountEvents() {
		EventBus.getInstance().register(accountEventListener);
	}

}
