/*
 * Paged list of inbox mail. onCreate registers a result listener, builds the list and posts a
 * GetMessageRequest for page 1. Responses come to handleMailResult through InnerMailResultListener
 * and are passed as what=1 messages to InnerMailHandler, which is built with this activity.
 * Pull-to-refresh clears the list and restarts paging. onDestroy removes the result listener.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.request.GetMessageRequest;
import com.braviren.client.yidai.request.GetMessageResponse;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.ui.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InnerMailActivity extends BaseActivity<BaseViewHolder> implements View.OnClickListener , PullListView.OnRefreshListener{

	private static final EventHandler<ActivityLauncher> mailListener=new InnerMailOpenListener();
	private NavigationBar navBar = null;
	private View backButton = null;
	PullListView listView = null;
	InnerMailAdapter adapter = null;
	/**
	 * Holds the last page requested. A value of 0 means none has been requested yet, so the next
	 * requestPage sends "1".
	 */
	private int pageNo = 0;
	/**
	 * Handed to InnerMailAdapter at creation. onRefresh clears it and then notifies the adapter.
	 */
	List<Map<String, String>> mailList = new ArrayList<Map<String, String>>();
	ProgressBar progressBar = null;
	private Handler handler = new InnerMailHandler(this);;
	private EventHandler<GetMessageResponse> detailListener=new InnerMailResultListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_inner_mail);
		mViewHolder = new BaseViewHolder(this) { protected void release() {} };
		// The guard keeps a listener that is already on the bus from being added twice.
		if(!EventBus.getInstance().isRegistered(detailListener)){
			EventBus.getInstance().register(detailListener);
		}
		initViews();
		requestPage();
	}

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		navBar = (NavigationBar) findViewById(R.id.nav_title);
		navBar.setTitle(R.string.zhanneixin);
		backButton = navBar.addBackButton();
		listView = (PullListView) findViewById(R.id.mListview);
		adapter = new InnerMailAdapter(this,mailList);
		listView.setAdapter(adapter);
		backButton.setOnClickListener(this);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new InnerMailItemClickListener(this));
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 加载页面数据
	 */
	private void requestPage(){
			// Every call advances pageNo by one before the request is posted; a pull-to-refresh
			// first sets it back to 0.
			pageNo++;
			// Built with 1, where the detail screen passes 2 together with a mail id. The page
			// number is sent as a string.
			GetMessageRequest request=new GetMessageRequest(1);
			// Example: after onRefresh sets pageNo to 0, requestPage raises it to 1 and sends "1";
			// a later onLoadMore sends "2".
			request.setCurrentPage(String.valueOf(pageNo));
			EventBus.getInstance().post(request);
	}
	
	@Override
	public void onClick(View paramView) {
		if (paramView == backButton) {
			finish();
		}
	}

	/**
	 * The result is passed on through the handler as message what=1, with obj =
	 * getResult(), instead of being handled inline.
	 */
	final void handleMailResult(GetMessageResponse paramGetMessageResponse) {
		Message localMessage = this.handler.obtainMessage();
		localMessage.what = 1;
		localMessage.obj = paramGetMessageResponse.getResult();
		this.handler.sendMessage(localMessage);
	}

	public static final void register() {
		EventBus.getInstance().register(mailListener);
	}
	
	@Override
	protected void onDestroy() {
		unRegistListener();
		super.onDestroy();
	}

	@Override
	protected void unRegistListener() {
		super.unRegistListener();
		// Removes the per-instance result listener after the base class does its own
		// unregistering.
		EventBus.getInstance().unregister(detailListener);
	}

	@Override
	public void onRefresh() {
		listView.setRefreshTime(FormatUtils.getCurrentTime());
		// Paging restarts here: pageNo goes back to 0 and the visible list is emptied before page
		// 1 is requested.
		pageNo = 0;
		mailList.clear();
		adapter.notifyDataSetChanged();
		requestPage();
	}

	@Override
	public void onLoadMore() {
		requestPage();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// This registration runs on every resume and, unlike the one in onCreate, has no
		// isRegistered check.
		EventBus.getInstance().register(detailListener);
		if(adapter != null){
			// The list display is redrawn each time the screen returns to the foreground.
			adapter.notifyDataSetChanged();
		}
	}
}
