/*
 * Shows the content of one inbox mail. The mail id comes from the launching intent's "id" extra.
 * onCreate registers a result listener and posts a type-2 GetMessageRequest for that id. Results
 * come to handleDetailResult and are passed as what=1 messages to InnerMailDetailHandler, which is
 * built with this activity. onDestroy removes the listener.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.request.GetMessageRequest;
import com.braviren.client.yidai.request.GetMessageResponse;
import com.braviren.client.yidai.navigationbar.NavigationBar;

public class InnnerMailDetailActivity extends BaseActivity<BaseViewHolder> implements View.OnClickListener {

	/**
	 * Static and shared by all instances; register() adds it to the bus.
	 */
	private static final EventHandler<ActivityLauncher> detailListener = new InnerMailDetailOpenListener();
	private NavigationBar navBar = null;
	private View backButton = null;
	/**
	 * 邮件ID
	 */
	private String mailId;
	TextView contentView = null;
	private Handler handler = new InnerMailDetailHandler(this);
	private EventHandler<GetMessageResponse> listener = new InnerMailDetailResultListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_inner_mail_detail);
		mViewHolder = new BaseViewHolder(this) { protected void release() {} };
		// The guard keeps the same listener from being registered twice.
		if(!EventBus.getInstance().isRegistered(listener)){
			EventBus.getInstance().register(listener);
		}
		// getStringExtra returns null if the intent has no "id" extra. It must be read before
		// requestDetail, which sends it.
		mailId = getIntent().getStringExtra("id");
		initViews();
		requestDetail();
	}

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		navBar = (NavigationBar) findViewById(R.id.nav_title);
		navBar.setTitle(R.string.zhanneixin);
		contentView = (TextView) findViewById(R.id.mContentView);
		backButton = navBar.addBackButton();
		backButton.setOnClickListener(this);
	}
	
	/**
	 * 加载页面数据
	 */
	private void requestDetail() {
		// Passes 2 where the list screen passes 1, and carries the mail id instead of a page
		// number.
		GetMessageRequest request = new GetMessageRequest(2);
		request.setInnerMailId(mailId);
		EventBus.getInstance().post(request);
	}
	
	@Override
	protected void onDestroy() {
		unRegistListener();
		super.onDestroy();
	}
	
	@Override
	protected void unRegistListener() {
		super.unRegistListener();
		// Removes the per-instance result listener after the base class unregisters its own.
		EventBus.getInstance().unregister(listener);
	}

	

	@Override
	public void onClick(View paramView) {
		// Only the back button has this click listener.
		if (paramView == backButton) {
			finish();
		}
	}

	/**
	 * The result goes to the handler as what=1, with obj taken from getResult().
	 */
	final void handleDetailResult(GetMessageResponse paramGetMessageResponse) {
		Message localMessage = handler.obtainMessage();
		localMessage.what = 1;
		localMessage.obj = paramGetMessageResponse.getResult();
		handler.sendMessage(localMessage);
	}
	
	public static final void register() {
		EventBus.getInstance().register(detailListener);
	}
}
