/*
 * Hosts the user's transfer management pages in a MyTransferView and switches between them based
 * on replies from the result page. A static open handler is put on the event bus by register().
 * onActivityResult reads the "action" extra returned under request code 0.
 */
package com.braviren.client.yidai.mytransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.base.BaseFragmentActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;

/**
 * @title 我的转让管理主界面
 */
public class MyTransferActivity extends BaseFragmentActivity<MyTransferView> implements View.OnClickListener{
	
	
	/**
	 * 事件监听对象
	 */
	private static final EventHandler<ActivityLauncher> listener = new MyTransferOpenHandler();
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.viewHolder = new MyTransferView(this);
	}

	@Override
	protected void unRegistListener() {
		
	}

	public static final void register() {
		EventBus.getInstance().register(listener);
	}

	@Override
	public void onClick(View v) {
		if(v == this.viewHolder.getRightView()){
			this.onBackPressed();
		}
	}

	/**
	 * 根据结果页返回的action切换显示的页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Action 0, a cancel, shows page 2, and action 1, a publish, shows page 0. A missing extra
		// reads as -1 and changes nothing.
		if (requestCode == 0 && data != null) {
				int action = data.getIntExtra("action", -1);
				if(action == 0){
					this.viewHolder.showPage(2);
				}else if(action == 1){
					this.viewHolder.showPage(0);
				}
		}
	}
	
}
