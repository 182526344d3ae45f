/*
 * Contact screen with back, weixn_btn, weibo_btn and kefu_btn buttons. The first two post
 * NullLauncher or BlankLauncher events for other handlers to act on, while the hotline button
 * places a phone call directly after checking that a SIM is ready. register() adds the static
 * ContactListener to the bus.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BlankLauncher;
import com.braviren.client.yidai.intents.NullLauncher;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;

public class ContactActivity extends BaseActivity<BaseViewHolder> implements View.OnClickListener {

	private static final EventHandler<ActivityLauncher> contactListener = new ContactListener();
	private NavigationBar navBar = null;
	private View backButton = null;
	private Button weiboButton = null;
	private TextView weiboText = null;
	private Button weixinButton = null;
	private Button kefuButton = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_contact);
		// mViewHolder is given an anonymous BaseViewHolder with an empty release.
		mViewHolder = new BaseViewHolder(this) { protected void release() {} };
		initViews();
	}

	/**
	 * 初始化所有按钮
	 */
	private void initViews() {
		navBar = (NavigationBar) findViewById(R.id.nav_title);
		navBar.setTitle(R.string.ke_fu_re_xian);
		backButton = navBar.addBackButton();
		weiboButton = (Button) findViewById(R.id.weibo_btn);
		weiboText = (TextView) findViewById(R.id.weibo_text);
		weixinButton = (Button) findViewById(R.id.weixn_btn);
		kefuButton = (Button) findViewById(R.id.kefu_btn);
		weiboButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		kefuButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View paramView) {
		// The back button is matched by identity first and returns, so the id switch below only
		// sees the other three buttons.
		if (paramView == backButton) {
			finish();
			return;
		} 
			switch (paramView.getId()) {
				case R.id.weixn_btn:
					EventBus.getInstance().post(new NullLauncher(this));
					break;
				case R.id.weibo_btn:
					EventBus.getInstance().post(new BlankLauncher(this));
					break;
				// Without a ready SIM, a long toast is shown and no call is attempted.
				case R.id.kefu_btn: {
					if (!AppInfoUtil.isSimReady()) {
						Toast.makeText(this, "没有找到SIM卡", Toast.LENGTH_LONG).show();
						return;
					}
					// ACTION_CALL dials at once rather than opening the dialer, and it needs the
					// phone-call permission. The number is a string resource with a "tel:" prefix.
					startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppInfoUtil.getStringResource(R.string.ke_fu_re_xian_number))));
				}
			}
	}

	/**
	 * Static registration of the shared ContactListener with the bus.
	 */
	public static final void register() {
		EventBus.getInstance().register(contactListener);
	}
}
