/*
 * Fragment for the "More" tab. createView builds a TabDView presenter once and registers three
 * per-instance bus listeners for mail, game settings and logout. initData and onIntentReceived
 * post a GameSettingListRequest, plus a GetMessageRequest only when a session exists, and show or
 * hide the logout button to match. Most clicks become launcher events posted to the bus; version
 * checks go through UmengUpdateAgent with this fragment as the listener. releaseResources removes
 * the three listeners, and onResume restores them before refreshing the mail and jiaxi labels from
 * login state.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.event.intents.AboutLauncher;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BlankLauncher;
import com.braviren.client.yidai.intents.DisableBackIntent;
import com.braviren.client.yidai.intents.EmptyLauncher;
import com.braviren.client.yidai.intents.MutedLauncher;
import com.braviren.client.yidai.intents.NoExtrasIntent;
import com.braviren.client.yidai.intents.NullLauncher;
import com.braviren.client.yidai.intents.PlainIntent;
import com.braviren.client.yidai.intents.QuietLauncher;
import com.braviren.client.yidai.intents.TabLauncher;
import com.braviren.client.yidai.intents.UrlTitleLauncher;
import com.braviren.client.yidai.intents.VoidLauncher;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.loan.LabelPair;
import com.braviren.client.yidai.maintab.BaseTabFragment;
import com.braviren.client.yidai.request.GameSettingListRequest;
import com.braviren.client.yidai.request.GameSettingListResponse;
import com.braviren.client.yidai.request.GetMessageRequest;
import com.braviren.client.yidai.request.GetMessageResponse;
import com.braviren.client.yidai.request.LogoutRequest;
import com.braviren.client.yidai.request.LogoutResponse;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.List;

public class TabDFragment extends BaseTabFragment<TabDView> implements View.OnClickListener, UmengUpdateListener {
	static final String TAG = "MorePageFragment";
	/**
	 * Request code passed with MutedLauncher when the scan button is tapped.
	 */
	private static final int REQUEST_SCAN = 1512;
	/**
	 * Tag of the logout confirmation dialog; onOKClicked matches it and posts a LogoutRequest.
	 */
	private static final int REQUEST_LOGOUT = 1001;
	private static final EventHandler<ActivityLauncher> listener = new MainTabOpenListener();
	/**
	 * Stays true from a version-button press until onUpdateReturned runs, so repeated taps start
	 * only one check at a time.
	 */
	private boolean updating = false;
	private Handler handler = new TabDHandler(this);
	private EventHandler<GetMessageResponse> mailListener = new TabDResultListener(this);
	private EventHandler<GameSettingListResponse> gameListListener = new TabDMessageListener(this);
	/**
	 * Read by the game button; if it is null or empty, a failure toast is shown instead.
	 */
	List<LabelPair> gameList;
	private EventHandler<LogoutResponse> logoutListener = new TabDStatusListener(this);

	@Override
	protected View createView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
			Bundle paramBundle) {
		// The presenter is kept when the view is recreated, so only the first call builds it.
		if (presenter == null)
			presenter = new TabDView(this, paramLayoutInflater);
		EventBus.getInstance().register(logoutListener);
		if (!EventBus.getInstance().isRegistered(mailListener)) {
			EventBus.getInstance().register(mailListener);
		}
		if (!EventBus.getInstance().isRegistered(gameListListener)) {
			EventBus.getInstance().register(gameListListener);
		}
		// Version label built from a format string with the app version name as its single
		// argument.
		presenter.setVersionText(getString(R.string.more_version_current,
				new Object[] { AppInfoUtil.getVersionName() }));
		// Reset so that the version button works again after the view is rebuilt.
		updating = false;
		return this.presenter.getView();

	}

	@Override
	protected void onIntentReceived(Intent intent) {
		// A null intent changes nothing; otherwise this does the same work as initData.
		if (intent != null) {
			shouldRefresh = true;
			// Mail is requested only while logged in; when logged out, the logout button is
			// hidden.
			if (AccountSession.isInitialized()) {
				EventBus.getInstance().post(new GetMessageRequest());
				presenter.getLogoutButton().setVisibility(View.VISIBLE);
			} else {
				presenter.getLogoutButton().setVisibility(View.GONE);
			}
			EventBus.getInstance().post(new GameSettingListRequest());
		}

	}

	@Override
	protected void initData() {
		shouldRefresh = true;
		if (AccountSession.isInitialized()) {
			EventBus.getInstance().post(new GetMessageRequest());
			presenter.getLogoutButton().setVisibility(View.VISIBLE);
		} else {
			presenter.getLogoutButton().setVisibility(View.GONE);
		}
		EventBus.getInstance().post(new GameSettingListRequest());
	}
	@Override
	public void onOKClicked(int paramInt) {
		// Dialog tags other than REQUEST_LOGOUT fall through to default and get only the base
		// handling.
		super.onOKClicked(paramInt);
		switch (paramInt) {
		default:
			break;
		case REQUEST_LOGOUT:
			EventBus.getInstance().post(new LogoutRequest());
			break;
		}
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// Cleared first so another check can start, and the listener is detached so later update
		// results no longer reach this fragment.
		updating = false;
		UmengUpdateAgent.setUpdateListener(null);
		// Only statuses 1 and 3 produce a toast here; any other status shows nothing.
		switch (updateStatus) {
		default:
			break;
		case 1:// 没有新版本
			getMainActivity().toastMsg("已经是最新版本");
			break;

		case 3:// 检查超时
			getMainActivity().toastMsg("检查新版本超时");
			break;
		}
	}

	@Override
	public void onClick(View paramView) {
		// The welcome, logout and version buttons are matched by identity against the presenter
		// before the id switch.
		if (paramView == presenter.getWelcomeButton()){
			PlainIntent plainIntent = new PlainIntent(getMainActivity());
			EventBus.getInstance().post(plainIntent);
			return;
		}

		if (paramView == presenter.getLogoutButton()) {
			// Logout asks first; the LogoutRequest is posted only when OK is pressed, through
			// onOKClicked.
			presenter.showCancelableMsg(getString(R.string.more_logout_alert), REQUEST_LOGOUT);
			return;
		}

		if (paramView == presenter.getVersionButton()) {
			if (!updating) {
				updating = true;
				UmengUpdateAgent.setUpdateListener(this);
				UmengUpdateAgent.forceUpdate(getMainActivity());
			}
			return;
		}

		switch (paramView.getId()) {

			case R.id.about_btn://关于
				EventBus.getInstance().post(new AboutLauncher(getMainActivity()));
				break;
			case R.id.weixn_btn://微信
				EventBus.getInstance().post(new NullLauncher(this.getMainActivity()));
				break;
			case R.id.weibo_btn://官方微博
				EventBus.getInstance().post(new BlankLauncher(this.getMainActivity()));
				break;
			case R.id.kefu_btn://客服热线
				EventBus.getInstance().post(new NoExtrasIntent(this.getMainActivity()));
				break;
			case R.id.jiaxiyaojiang://加息活动
			{
				// A logged-out user gets a DisableBackIntent instead; the zhanneixin button uses
				// the same check.
				if (!AccountSession.isInitialized()) {
					DisableBackIntent disable = new DisableBackIntent(getMainActivity());
					EventBus.getInstance().post(disable);
					return;
				}
				EventBus.getInstance().post(new EmptyLauncher(getMainActivity()));
				return;
			}
			case R.id.zhanneixin_btn://站内信
			{
				// releaseResources runs before the login check, so the three listeners are removed
				// on either path until onResume registers them again.
				releaseResources();
				if (!AccountSession.isInitialized()) {//检查用户是否已经登录，未登录则发未登录请求
					DisableBackIntent disable = new DisableBackIntent(getMainActivity());
					EventBus.getInstance().post(disable);
					return;
				}
				VoidLauncher voidLauncher = new VoidLauncher(getMainActivity());
				EventBus.getInstance().post(voidLauncher);
				return;
			}
			case R.id.xiaoxitongzhi_btn://消息通知
				EventBus.getInstance().post(new QuietLauncher(getMainActivity()));
				return;
			case R.id.sweep_btn://扫一扫
				EventBus.getInstance().post(new MutedLauncher(getMainActivity(), REQUEST_SCAN));
				break;
			case R.id.game_btn://游戏
				// Only the first entry of gameList is opened, with its value and label passed to
				// UrlTitleLauncher.
				if (gameList != null&&gameList.size() >0) {
					LabelPair pair = gameList.get(0);
					EventBus.getInstance().post(new UrlTitleLauncher(getMainActivity(), pair.getValue(), pair.getLabel()));
					return;
				}
				Toast.makeText(getMainActivity(),"获取游戏失败",Toast.LENGTH_LONG).show();
				break;
		}

	}

	@Override
	protected void releaseResources() {
		// Each listener is unregistered here; onResume and createView register them again.
		EventBus.getInstance().unregister(mailListener);
		EventBus.getInstance().unregister(logoutListener);
		EventBus.getInstance().unregister(gameListListener);
	}

	void sendMailMessage(GetMessageResponse paramGetMessageResponse) {
		// The mail result goes to the handler as what=1, with obj taken from
		// getResult().
		Message localMessage = handler.obtainMessage();
		localMessage.what = 1;
		localMessage.obj = paramGetMessageResponse
				.getResult();
		handler.sendMessage(localMessage);
	}

	/**
	 * The response content is not read. Any LogoutResponse clears the session and posts a
	 * TabLauncher built with 0 and two false flags.
	 */
	void handleLogout(LogoutResponse paramLogoutResponse) {
		AccountSession.logout();
		EventBus.getInstance().post(
				TabLauncher.create(0, getMainActivity(), false, false));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-registers the listeners removed by releaseResources, with guards against duplicates.
		if (!EventBus.getInstance().isRegistered(mailListener)) {
			EventBus.getInstance().register(mailListener);
		}
		if (!EventBus.getInstance().isRegistered(logoutListener)) {
			EventBus.getInstance().register(logoutListener);
		}
		if (!EventBus.getInstance().isRegistered(gameListListener)) {
			EventBus.getInstance().register(gameListListener);
		}
		// presenter is null only until createView has run.
		if (presenter != null) {
			if (!AccountSession.isInitialized()) {
				presenter.setInnerMailText(AppInfoUtil.getStringResource(R.string.must_login));
				presenter.setJiaxiText(AppInfoUtil.getStringResource(R.string.must_login));
			} else {
				presenter.setJiaxiText("");
				// Example: 3 unread mails show "3"; a count of 0 or below shows an empty label.
				int status = LoginManager.getInstance().getUnreadMailCount();
				if (status > 0) {
					presenter.setInnerMailText(String.valueOf(status));
				} else {
					presenter.setInnerMailText("");
				}
			}
		}
	}

	@Override
	public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		// Only calls the base method; no request code is handled here.
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
	}

	public static final void register() {
		// Static listener shared across instances and registered once per call.
		EventBus.getInstance().register(listener);
	}
}
