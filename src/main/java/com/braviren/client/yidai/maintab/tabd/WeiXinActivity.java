/*
 * Screen with a QR image and a copy button. Tapping the image opens a dialog asking whether to
 * save it, and the answer goes to WeiXinSaveListener or WeiXinCancelListener. Tapping copy puts a
 * string resource on the clipboard and shows a notice, and the back button closes the screen.
 * register adds WeiXinOpenListener, which launches this screen for NullLauncher events, to the
 * event bus.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;

public class WeiXinActivity extends BaseActivity<BaseViewHolder> implements View.OnClickListener{
	
	/**
	 * A single static instance, so every register call hands the event bus the same object.
	 */
	private static final EventHandler<ActivityLauncher> openListener = new WeiXinOpenListener(); 

	private NavigationBar navBar = null;
	private View backView = null;
	
	private ImageView qrImage = null;

	private Button copyButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_weixin);
		
		initViews();
	}
	
	
	private void initViews()
	{
		navBar = (NavigationBar)this.findViewById(R.id.nav_title);
		navBar.setTitle(R.string.more_weixin_title);
		backView = navBar.addBackButton();
		
		qrImage = (ImageView)this.findViewById(R.id.weixin_img);
		copyButton = (Button)findViewById(R.id.copy_weixin_btn);
		
		this.qrImage.setOnClickListener(this);
		this.copyButton.setOnClickListener(this);
		this.backView.setOnClickListener(this);
		
		// Gives BaseActivity a holder; WeiXinPresenter has nothing to release.
		mViewHolder = new WeiXinPresenter(this);
	}

	@Override
	public void onClick(View v) {
		
		// All three views share this listener, so the clicked view is matched by reference.
		if(v == this.backView)
		{
			this.finish();
		}
		else if(v == this.qrImage)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("保存到SD卡?");
            builder.setPositiveButton("确定", new WeiXinSaveListener(this));
            builder.setNegativeButton("取消", new WeiXinCancelListener(this));
            builder.show();
		}
		else if(v == this.copyButton)
		{
			String number = AppInfoUtil.getStringResource(R.string.more_weixin_number);
			
			// android.text.ClipboardManager is the older, deprecated clipboard API. setText
			// replaces the current plain-text clip.
			ClipboardManager cmb = (ClipboardManager)this.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(number);
			
			super.alertCancelableMsg(AppInfoUtil.getStringResource(R.string.more_weixin_is_copy));
		}
		
	}
	
	public static final void register(){
		
		EventBus eck = EventBus.getInstance();
		eck.register(openListener);
	}
	
	/**
	 * An empty holder that exists to satisfy BaseActivity's type parameter.
	 */
	class WeiXinPresenter extends BaseViewHolder{

		public WeiXinPresenter(BaseActivity<? extends BaseViewHolder> activity) {
			super(activity);
			
		}

		@Override
		protected void release() {
			
		}
		
	}

}
