/*
 * Shows the About screen: a navigation bar with a back button and three text views filled from
 * HTML string resources. register() puts a static AboutListener on the event bus for
 * ActivityLauncher events. The activity posts nothing itself and closes when back is pressed.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;

public class AboutActivity extends BaseActivity<BaseViewHolder> implements View.OnClickListener {

	private static final EventHandler<ActivityLauncher> aboutListener = new AboutListener();
	private NavigationBar navBar = null;
	private View backButton = null;
	private TextView contentText1;
	private TextView contentText2;
	private TextView contentText3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_about);
		// mViewHolder is given an anonymous BaseViewHolder whose release does nothing.
		mViewHolder = new BaseViewHolder(this) { protected void release() {} };
		initViews();
	}

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		navBar = (NavigationBar) findViewById(R.id.nav_title);
		navBar.setTitle(R.string.more_about_title);
		backButton = navBar.addBackButton();
		contentText1 = (TextView) findViewById(R.id.content_text1);
		contentText2 = (TextView) findViewById(R.id.content_text2);
		contentText3 = (TextView) findViewById(R.id.content_text3);
		// Each string resource is parsed as HTML, so markup in it renders as styled text.
		contentText1.setText(Html.fromHtml(AppInfoUtil.getStringResource(R.string.more_about_txt2)));
		contentText2.setText(Html.fromHtml(AppInfoUtil.getStringResource(R.string.more_about_txt3)));
		contentText3.setText(Html.fromHtml(AppInfoUtil.getStringResource(R.string.more_about_txt4)));
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View paramView) {
		// Only the back button is given this listener, so any other view is ignored.
		if (paramView == backButton) {
			finish();
		}
	}

	/**
	 * Static, so the listener can be registered before any instance exists; each call hands the
	 * same static object to the bus.
	 */
	public static final void register() {
		EventBus.getInstance().register(aboutListener);
	}
}
