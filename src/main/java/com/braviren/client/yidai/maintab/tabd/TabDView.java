/*
 * Inflates tab_d_layout, looks up its buttons and text views, and sends every button's clicks to
 * the owning fragment. Because one onClick receives all of these clicks, the fragment has to tell
 * the buttons apart by view, and the getters expose some of them for that. The fragment gets the
 * root view through getView and sends text and visibility back through the setters. Whether the
 * logout button is visible is decided once, at construction, from AccountSession.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.base.BaseViewHolder;

public class TabDView extends BaseViewHolder{
	
	/**
	 * The single click listener for all buttons. It is also passed to the base holder.
	 */
	private TabDFragment fragment = null;
	
	private View rootView = null;

	private Button aboutButton = null;
	private Button innerMailButton = null;
	private Button notificationButton = null;
	
	private TextView innerMailText = null;
	private TextView jiaxiText = null;
	
	private Button weiboButton = null;
	private TextView weiboText = null;
	
	private Button weixinButton = null;
	private Button serviceButton = null;
	private Button versionButton = null;
	private Button welcomeButton = null;
	private TextView versionText = null;
	private Button logoutButton = null;
	private Button jiaxiButton = null;
	private Button sweepButton = null;
	private Button gameButton;
	private LinearLayout gameContainer;
	
	/**
	 * 构造函数
	 * @param fragment
	 * @param inflater
	 */
	public TabDView(TabDFragment fragment,LayoutInflater inflater) {
		super(fragment);
		
		this.fragment = fragment;
		
		// Inflated with no parent, so the caller must attach the view returned by getView to a
		// container.
		rootView  = inflater.inflate(R.layout.tab_d_layout, null);
		
		this.aboutButton = (Button)rootView.findViewById(R.id.about_btn);
		
		this.innerMailButton = (Button)rootView.findViewById(R.id.zhanneixin_btn);
		
		this.notificationButton = (Button)rootView.findViewById(R.id.xiaoxitongzhi_btn);
		
		this.innerMailText = (TextView)rootView.findViewById(R.id.zhanneixin_text);
		
		this.jiaxiText = (TextView)rootView.findViewById(R.id.jiaxiyaojiang_text);
		
		this.weiboButton = (Button)rootView.findViewById(R.id.weibo_btn);
		
		this.weiboText = (TextView)rootView.findViewById(R.id.weibo_text);
		
		this.weixinButton = (Button)rootView.findViewById(R.id.weixn_btn);
		
		this.serviceButton = (Button)rootView.findViewById(R.id.kefu_btn);

		this.versionButton = (Button)rootView.findViewById(R.id.more_version);
		this.logoutButton = (Button)rootView.findViewById(R.id.more_logout);
		this.versionText = (TextView)rootView.findViewById(R.id.more_version_current);
		this.welcomeButton = (Button)rootView.findViewById(R.id.more_welcome);
		
		this.jiaxiButton = (Button)rootView.findViewById(R.id.jiaxiyaojiang);
		
		this.sweepButton = (Button)rootView.findViewById(R.id.sweep_btn);
		
		this.gameButton = (Button)rootView.findViewById(R.id.game_btn);
		this.gameContainer = (LinearLayout)rootView.findViewById(R.id.game_container);
		
		// One OnClickListener serves every button below, so the fragment's onClick must compare
		// the clicked view with these buttons.
		this.welcomeButton.setOnClickListener(this.fragment);
		this.versionButton.setOnClickListener(this.fragment);
		this.logoutButton.setOnClickListener(this.fragment);
		this.jiaxiButton.setOnClickListener(this.fragment);
		this.gameButton.setOnClickListener(this.fragment);
		
		this.aboutButton.setOnClickListener(this.fragment);
		
		this.innerMailButton.setOnClickListener(this.fragment);
		
		this.notificationButton.setOnClickListener(this.fragment);
		
		this.weiboButton.setOnClickListener(this.fragment);
		
		this.weixinButton.setOnClickListener(this.fragment);
		
		this.serviceButton.setOnClickListener(this.fragment);
		
		this.sweepButton.setOnClickListener(this.fragment);
		
		// Checked only here. A later login or logout leaves the button as it is until a new
		// TabDView is built.
		if(!AccountSession.isInitialized())
		{
			this.logoutButton.setVisibility(View.GONE);
		}
		else
		{
			this.logoutButton.setVisibility(View.VISIBLE);
		}
		
	}
	
	public View getLogoutButton()
	{
		return this.logoutButton;
	}
	
	public View getVersionButton()
	{
		return this.versionButton;
	}
	
	public View getWelcomeButton()
	{
		return this.welcomeButton;
	}
	
	public void setVersionText(String text)
	{
		this.versionText.setText(text);
	}
	
	public void setGameContainerVisibility(int visibility)
	{
		// findViewById returns null when the layout has no game_container, and this check lets
		// callers set visibility either way.
		if(this.gameContainer != null)
		{
			this.gameContainer.setVisibility(visibility);
		}
	}

	/**
	 * Nothing to free, because all views belong to rootView.
	 */
	@Override
	protected void release() {
		
		
		
	}

	public View getView() {
		
		return rootView;
	}
	
	/**
	 * 设置微博文本
	 * @param text
	 */
	public void setWeiboText(String text)
	{
		// Setting the text also disables weiboButton, so after any call that button stops taking
		// clicks.
		if(this.weiboText != null)
		{
			this.weiboText.setText(text);
			
			this.weiboButton.setEnabled(false);
		}
	}
	
	/**
	 * 设置站内信文本
	 * @param text
	 */
	public void setInnerMailText(String text)
	{
		// Like the other setters, this skips the update when the layout has no such view.
		if(this.innerMailText != null)
		{
			this.innerMailText.setText(text);
		}
	}
	
	/**
	 * 设置加息要奖更新
	 * @param line
	 */
	public void setJiaxiText(String line)
	{
		if(this.jiaxiText != null)
		{
			this.jiaxiText.setText(line);
		}
		
	}

}
