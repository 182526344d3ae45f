/*
 * For a message whose what is 1, shows a mail's content in the detail activity and stores the
 * unread mail count. The message object must be a string map with a content entry and may hold a
 * count entry.
 */
package com.braviren.client.yidai.maintab.tabd;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.braviren.client.yidai.account.LoginManager;

import java.util.Map;

class InnerMailDetailHandler extends Handler{
	
	final InnnerMailDetailActivity activity;
	
	InnerMailDetailHandler(InnnerMailDetailActivity activity){
		
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		try
		{
			//刷新获取数据
			if(msg.what == 1)
			{
				//添加数据
				@SuppressWarnings("unchecked")
				Map<String,String> map = (Map<String,String>)msg.obj;
				
				// A null map or a missing content entry leaves the view as it is.
				if(map == null || !map.containsKey("content"))
				{
					return;
				}
				
				String content = map.get("content");
				
				if(content == null)
				{
					return;
				}
				
				// The content is rendered as HTML. The six &nbsp; entities indent the first line,
				// which plain spaces would not, because HTML collapses whitespace.
				activity.contentView.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + content));
				
				// This runs after the content is shown. A null or non-numeric count keeps the text
				// on screen and only skips the LoginManager update.
				if(map.containsKey("count"))
				{
					String count = map.get("count");
					if(count == null)
					{
						return;
					}
					
					try
					{
						int unreadCount = Integer.parseInt(count);
						LoginManager.getInstance().setUnreadMailCount(unreadCount);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				
			}
		}
		catch (Exception e) {

			e.printStackTrace();
		}
	}
}
