/*
 * Handles a tap on an inbox row. It marks that mail read, unregisters the activity's listeners and
 * posts a RecordIdIntent with the mail id to the event bus.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.view.View;
import android.widget.AdapterView;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.intents.RecordIdIntent;

import java.util.Map;

class InnerMailItemClickListener implements AdapterView.OnItemClickListener{
	
	final InnerMailActivity activity;
	
	InnerMailItemClickListener(InnerMailActivity ac){
		
		activity = ac;
		
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		
		// The index is one less than the position, so position 1 reads mailList entry 0.
		Map<String,String> map = activity.mailList.get(position - 1);
		
		// A row without an id is ignored and is not marked read.
		if(map == null || !map.containsKey("id"))
		{
			return;
		}
		
		//更新已读标识
		map.put("isread","true");
		//注销监听
		activity.unRegistListener();
		
		//提交请求
		EventBus.getInstance().post(new RecordIdIntent(activity,map.get("id")));
		
	}

}
