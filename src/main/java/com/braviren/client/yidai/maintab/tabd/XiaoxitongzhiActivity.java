/*
 * Settings screen with two switches, each set from a stored boolean that defaults to true.
 * SwitchChangeListener saves changes to the status bar switch, and ShortcutSwitchListener takes
 * changes to the shortcut switch. register adds SettingsOpenListener, which launches this screen
 * for QuietLauncher events, to the event bus.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.PsydApplication;
import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.pinshangneed.prefs.SwitchPrefs;
import com.braviren.client.yidai.pinshangneed.ui.SwitchButton;

public class XiaoxitongzhiActivity extends BaseActivity<BaseViewHolder> implements View.OnClickListener{
	
	/**
	 * A single static instance, so every register call hands the event bus the same object.
	 */
	private static final EventHandler<ActivityLauncher> openListener = new SettingsOpenListener(); 
	
	private Context context;
	PsydApplication app = null;

	private NavigationBar navBar = null;
	private View backView = null;
	
	private SwitchButton statusSwitch = null;
	private SwitchButton shortcutSwitch = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_xiaoxitongzhi);
		mViewHolder = new BaseViewHolder(this) { protected void release() {} };
		
		//为activity设置上下文环境
		context = this;
		
		//初始化app
		app = (PsydApplication)getApplication();
		
		initViews();
	}

	private void initViews()
	{
		navBar = (NavigationBar)this.findViewById(R.id.nav_title);
		navBar.setTitle(R.string.xiaoxitongzhi_title);
		backView = navBar.addBackButton();
		
		
		statusSwitch = (SwitchButton) findViewById(R.id.notice_statusbar_wiperSwitch);
		// SwitchChangeListener writes notice_statusbar_switch_key, which is the key read just
		// below.
		statusSwitch.setOnChangeListener(new SwitchChangeListener(this));
		
		
		// A missing preference counts as on, so with nothing stored the switch starts enabled.
		if(SwitchPrefs.getSwitch(this, "notice_statusbar_switch_key", true))
		{
			statusSwitch.setSwitch(true);
		}
		else
		{
			statusSwitch.setSwitch(false);
		}
		
		shortcutSwitch = (SwitchButton) findViewById(R.id.notice_app_shortcut_wiperSwitch);
		// Its state is read from notice_app_shortcut_switch_key, which also defaults to true.
		shortcutSwitch.setOnChangeListener(new ShortcutSwitchListener(this));
				
		if(SwitchPrefs.getSwitch(this, "notice_app_shortcut_switch_key", true))
		{
			shortcutSwitch.setSwitch(true);
		}
		else
		{
			shortcutSwitch.setSwitch(false);
		}
		
		this.backView.setOnClickListener(this);
	
	}
	
	@Override
	public void onClick(View v) {
		
		// Only backView has this listener, so the back button is the only click handled here.
		if(v == this.backView)
		{
			this.finish();
		}
		else
		{
			v.getId();
		}
		
	}
	
	public static final void register(){
		
		EventBus eck = EventBus.getInstance();
		eck.register(openListener);
	}
}
