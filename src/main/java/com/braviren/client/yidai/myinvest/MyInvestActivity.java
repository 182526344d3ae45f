/*
 * Hosts the tabbed investment screen. onCreate builds a MyInvestView, which sets the content view
 * and sends back-button clicks to this activity's onClick. A single static handler, registered on
 * the shared EventBus through registerOpenListener, opens this activity when an ActivityLauncher
 * event reaches it.
 */
package com.braviren.client.yidai.myinvest;

import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.base.BaseFragmentActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;

/**
 * 我的投资
 */
public class MyInvestActivity extends BaseFragmentActivity<MyInvestView> implements View.OnClickListener {

	private final static EventHandler<ActivityLauncher> openActivityListener = new MyInvestOpenSubscriber();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewHolder = new MyInvestView(this);
	}

	@Override
	protected void unRegistListener() {
	}

	@Override
	public void onClick(View v) {
		if(v == viewHolder.getBackButton()) {
			this.onBackPressed();
		}
	}

	public final static void registerOpenListener(){
		EventBus.getInstance().register(openActivityListener);
	}

}
