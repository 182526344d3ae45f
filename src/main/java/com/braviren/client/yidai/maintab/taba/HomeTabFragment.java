/*
 * Drives the home tab: it requests the banner pictures and the recommended loan list through the
 * event bus and shows the replies in its TabAView presenter. It also turns clicks on banner images
 * and loan action buttons into launch events. Four subscribers are registered in createView and
 * unregistered in releaseResources, and they call back into the package-visible handle methods.
 * The loan request type depends on whether the account session is initialized. hitLoanId, taken
 * from the launching intent, picks the loan to highlight when the list arrives.
 */
package com.braviren.client.yidai.maintab.taba;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.database.RecommendCodeTable;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.LoanInvestButtonIntent;
import com.braviren.client.yidai.intents.UrlTitleLauncher;
import com.braviren.client.yidai.request.GetRecommendLoanListRequest;
import com.braviren.client.yidai.request.PicListRequest;
import com.braviren.client.yidai.request.PicListResponse;
import com.braviren.client.yidai.request.RecommendLoanListRequest;
import com.braviren.client.yidai.request.RecommendLoanListResponse;
import com.braviren.client.yidai.request.RecommendLoanListResponse2;
import com.braviren.client.yidai.loan.RemoteFile;
import com.braviren.client.yidai.loan2.ContentEvent;
import com.braviren.client.yidai.loan2.ResultEvent;
import com.braviren.client.yidai.maintab.BaseTabFragment;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.drawable.LoanTaskHelper;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class HomeTabFragment extends BaseTabFragment<TabAView> implements View.OnClickListener, PullListView.OnRefreshListener {
	
	private static final int DIALOG_CODE_OK = 11;
	
	private static final int DIALOG_CODE_CONFIRM = 11;
	/**
	 * An empty value means there is no loan to highlight; it is cleared on pull-to-refresh.
	 */
	private String hitLoanId = "";
	/**
	 * Whether the banner request has been sent for the current view. It is reset in createView so
	 * that each new view loads banners once.
	 */
	private boolean hasLoaded = false;
	private ActivityLauncher pendingRequest = null;
	private static final String TAG = "TabAFragment";
	/**
	 * Loan id of the last pressed action button, used again by handleAdEvent after the
	 * asynchronous reply arrives.
	 */
	private String clickedLoanId;
	
	private final EventHandler<ResultEvent> adEventSubscriber = new BannerLoadEventSubscriber(this);
	
	private final EventHandler<RecommendLoanListResponse2> loanListSubscriber = new RecommendLoanList2Listener(this);
	
	
	private final EventHandler<RecommendLoanListResponse> bannerResponseSubscriber = new RecommendLoanListListener(this);
	
	
	private final EventHandler<PicListResponse> bannerListSubscriber = new TypeTwoEventListener(this);
	

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The presenter survives view recreation and is reused. The subscribers are registered
		// again each time, paired with the unregister calls in releaseResources.
		if(presenter == null){
			presenter = new TabAView(this, inflater);
		}
		EventBus.getInstance().register(loanListSubscriber);
		EventBus.getInstance().register(bannerResponseSubscriber);
		EventBus.getInstance().register(bannerListSubscriber);
		EventBus.getInstance().register(adEventSubscriber);
		hasLoaded = false;
		return presenter.getRootView();
	}
	
	/**
	 * Registers the static homeDataSubscriber, which does not depend on any fragment instance.
	 */
	public static final void register(){
		EventBus.getInstance().register(homeDataSubscriber);
	}
	
	@Override public void onLoadMore() {}

	@Override
	public void onRefresh() {
		EventBus.getInstance().post(new PicListRequest(2));
		// A manual refresh no longer jumps to a target loan.
		hitLoanId = "";
		// Without an initialized session a GetRecommendLoanListRequest is sent; otherwise a
		// RecommendLoanListRequest is sent.
		if (!AccountSession.isInitialized()) {
			EventBus.getInstance().post(new GetRecommendLoanListRequest());
		} else {
			EventBus.getInstance().post(new RecommendLoanListRequest());
		}
	}

	@Override
	protected void onIntentReceived(Intent intent) {
		if(intent != null) {
			// Banners are requested only once per view, even when several intents arrive.
			if(!hasLoaded){
				hasLoaded = true;
				EventBus.getInstance().post(new PicListRequest(2));
			}
			hitLoanId = intent.getStringExtra("INTENT_KEY_HIT_LOAN_ID");
			boolean forceLoad = intent.getBooleanExtra("KEY_FORECE_LOAD_DATA", false);
			// The loan list reloads on the first intent or when the intent sets
			// KEY_FORECE_LOAD_DATA. Later intents only update hitLoanId.
			if(!shouldRefresh || forceLoad){
				shouldRefresh = true;
				presenter.showLoading();
				if (!AccountSession.isInitialized()) {
					EventBus.getInstance().post(new GetRecommendLoanListRequest());
				} else {
					EventBus.getInstance().post(new RecommendLoanListRequest());
				}
			}
		}
	}

	@Override
	protected void initData() {
		hasLoaded = true;
		EventBus.getInstance().post(new PicListRequest(2));
		shouldRefresh = true;
		presenter.showLoading();
		if (!AccountSession.isInitialized()) {
			EventBus.getInstance().post(new GetRecommendLoanListRequest());
		} else {
			EventBus.getInstance().post(new RecommendLoanListRequest());
		}
	}
	
	
	

	@Override
	public void onConfirm(int requestCode) {
		super.onConfirm(requestCode);
		// The pending launcher is posted at most once and then cleared.
		if(requestCode == DIALOG_CODE_CONFIRM && pendingRequest != null) {
    		EventBus.getInstance().post(pendingRequest);
    		pendingRequest = null;
    	}
	}

	
	@Override
	public void onOKClicked(int requestCode){
		super.onOKClicked(requestCode);
		if(requestCode == DIALOG_CODE_OK && pendingRequest != null) {
			EventBus.getInstance().post(pendingRequest);
			pendingRequest = null;
		}
	}
	
	@Override
	protected void releaseResources() {
		EventBus.getInstance().unregister(loanListSubscriber);
		EventBus.getInstance().unregister(bannerResponseSubscriber);
		EventBus.getInstance().unregister(bannerListSubscriber);
		EventBus.getInstance().unregister(adEventSubscriber);
	}
	
	
	private static final EventHandler<ActivityLauncher> homeDataSubscriber = new MainTabLauncher();
	
	void handleAdEvent(ResultEvent msg){
		presenter.dismissLoading();
		// If the reply carries a recommend entry, the invest intent includes its QR code and
		// recommend code; otherwise it carries only the loan id.
		if(msg != null && msg.getRequest() != null){
			RecommendCodeTable.RecommendCodeEntry entry = msg.getRequest();
			EventBus.getInstance().post(new LoanInvestButtonIntent(getActivity(), clickedLoanId, 
					entry.getQrCode(), entry.getRecommendCode()));
		} else {
			EventBus.getInstance().post(new LoanInvestButtonIntent(getActivity(), clickedLoanId));
		}
	}
	
	void handleLoanResponse(RecommendLoanListResponse2 response){
		presenter.dismissLoading();
		presenter.stopLoading();
		// A null response gets a generic toast, and a failed one shows the server message in a
		// cancelable alert.
		if (response == null) {
			 getMainActivity().toastMsg(R.string.local_unknown);
		} else if (response.isSuccess()) {
			((TabAView)presenter).showItems(response.getLoanList(), hitLoanId);
		} else {
			getMainActivity().alertCancelableMsg(response.getMessage());
		}
	}
	
	void handleBannerResponse(RecommendLoanListResponse response){
		presenter.dismissLoading();
		presenter.stopLoading();
		if (response == null) {
			getMainActivity().toastMsg(R.string.local_unknown);
		} else if (response.isSuccess()) {
			((TabAView)presenter).showItems(response.getLoans(), hitLoanId);
		} else {
			getMainActivity().alertCancelableMsg(response.getMessage());
		}
	}
	
	void handleBannerList(PicListResponse response){
		StringBuffer sb = new StringBuffer();
		// sb collects failure text for analytics and stays empty only when pictures arrived.
		if(response == null) {
			sb.append("response is null; ");
		} else if (response.isSuccess()) {
			if(response.getPics() != null && response.getPics().size() > 0) {
				((TabAView)presenter).setItems(response.getPics());
			} else {
				sb.append("pic list is null; ");
				// An empty list or a failed reply is replaced by a single placeholder file, so the
				// banner keeps one page showing its default background.
				List<RemoteFile> defaultList = new ArrayList<RemoteFile>();
				defaultList.add(new RemoteFile(null, null));
				((TabAView)presenter).setItems(defaultList);
			}
		} else {
			List<RemoteFile> defaultList = new ArrayList<RemoteFile>();
			defaultList.add(new RemoteFile(null, null));
			((TabAView)presenter).setItems(defaultList);
			sb.append("em: " + response.getMessage() + ";");
		}
		
		if(!AppInfoUtil.isEmptyOrNull(sb.toString())){
			AnalyticsTracker.logEventWithLabel(getMainActivity(), "error_banner_load_failed", sb.toString());
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.recomm_action_button){
			// Both tags are set by RecomLoanHolder.bind, and the button-resource tag decides
			// between opening details and starting an investment.
			int resId = (Integer) v.getTag(R.string.recom_key_buttonresid);
			clickedLoanId = (String) v.getTag(R.string.recom_key_loanid);
			new LoanTaskHelper.MarkLoanReadTask().execute(new String[] { clickedLoanId });
			if(resId == R.string.recommon_querydetail){
				LoanInvestButtonIntent intent = new LoanInvestButtonIntent(getActivity(), clickedLoanId);
				EventBus.getInstance().post(intent);
			} else if (resId == R.string.recommon_iwanninvest){
				// Investing posts a ContentEvent tagged with TAG and shows loading. The matching
				// ResultEvent is handled in handleAdEvent, which dismisses the loading and
				// launches the invest intent.
				EventBus.getInstance().post(new ContentEvent(TAG, clickedLoanId));
				presenter.showLoading();
			}
		} else if(v.getId() == R.id.banner_page_image){
			Object object = v.getTag();
			// Only images bound to a RemoteFile react to clicks. Type 1 posts a UrlTitleLauncher
			// with the file's value, type 2 posts an invest intent using the value as loan id, and
			// any other type does nothing.
			if(object != null && object instanceof RemoteFile){
				RemoteFile file = (RemoteFile) object;
				file.resetProgress();
				switch (file.getType()) {
				case 1:
					EventBus.getInstance().post(new UrlTitleLauncher(getActivity(), file.getValue()));
					break;
				case 2:
					EventBus.getInstance().post(new LoanInvestButtonIntent(getActivity(), file.getValue()));
					break;
				default:
					break;
				}
			}
		}
	}
}
