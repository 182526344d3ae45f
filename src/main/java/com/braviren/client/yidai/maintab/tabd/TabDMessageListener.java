/*
 * Takes the game settings list response. On success it stores the games on the fragment and queues
 * a TabDRefreshTask on the UI thread, which shows or hides the game area according to that list.
 */
package com.braviren.client.yidai.maintab.tabd;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.GameSettingListResponse;

class TabDMessageListener implements EventHandler<GameSettingListResponse>{
	
	final TabDFragment fragment;
	
	TabDMessageListener(TabDFragment f){
		
		fragment = f;
	}

	public void onEventMainThread(GameSettingListResponse message) {
		
		handleEvent(message);
		
	}

	@Override
	public void handleEvent(GameSettingListResponse message) {
		
		refreshList(message);
		
	}
	
	private void refreshList(GameSettingListResponse response) {
		
		// A failed response keeps the previous gameList and leaves the view unchanged.
		if(response.isSuccess() == true)
		{
			//获取游戏列表
			fragment.gameList = response.getGames();
			//显示游戏列表
			fragment.getActivity().runOnUiThread(new TabDRefreshTask(this));
		}
		
	}

}
