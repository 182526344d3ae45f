/*
 * Handles results posted for the inbox activity. On every message it hides the progress bar. For a
 * message whose what is 1, it ends the list's refresh and load-more states, stamps the refresh
 * time and adds the received mails to mailList.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.braviren.client.yidai.security.FormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class InnerMailHandler extends Handler{
	
	final InnerMailActivity activity;
	
	InnerMailHandler(InnerMailActivity activity){
		
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		try
		{
			
			// This runs for every message, including those whose what is not 1.
			activity.progressBar.setVisibility(View.GONE);
			
			//刷新获取数据
			if(msg.what == 1)
			{
				
				//显示状态
				activity.listView.onRefreshComplete();
				activity.listView.onLoadMoreComplete();
				activity.listView.setRefreshTime(FormatUtils.getCurrentTime());
				
				//添加数据
				@SuppressWarnings("unchecked")
				List<Map<String,String>> list = (ArrayList<Map<String,String>>)msg.obj;
				
				// A null or empty page adds nothing and skips the adapter refresh.
				if(list != null && list.size() > 0)
				{
					activity.mailList.addAll(list);
					activity.adapter.notifyDataSetChanged();
				}
				
			}
		}
		catch (Exception e) {

			e.printStackTrace();
		}
	}
}
