/*
 * Screen built from activity_more_weibo with a titled navigation bar whose back button closes it.
 * register adds WeiboOpenListener, which launches this screen for BlankLauncher events, to the
 * event bus.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.os.Bundle;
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

public class WeiboActivity extends BaseActivity<BaseViewHolder>implements View.OnClickListener{
	
	/**
	 * A single static instance, so every register call hands the event bus the same object.
	 */
	private static final EventHandler<ActivityLauncher> openListener = new WeiboOpenListener(); 
		
	
	private NavigationBar navBar = null;
	private View backView = null;
	private ImageView imageView = null;
	
	private Button button = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_weibo);
		// An anonymous holder with an empty release satisfies BaseActivity without a separate
		// presenter class.
		mViewHolder = new BaseViewHolder(this) { protected void release() {} };
		
		initViews();
	}
	
	private void initViews()
	{
		navBar = (NavigationBar)this.findViewById(R.id.nav_title);
		navBar.setTitle("官方微博");
		backView = navBar.addBackButton();
		
		this.backView.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		
		// Only the back view has this listener, so no other click reaches this method.
		if(v == this.backView)
		{
			this.finish();
		}
		
		
	}
	
	public static final void register(){
		
		EventBus eck = EventBus.getInstance();
		eck.register(openListener);
	}

}
