/*
 * Singleton front for the recommend-code table. submit and remove each start a new AsyncTask, so
 * the row is written or deleted off the main thread. register attaches one shared static query
 * handler to the event bus.
 */
package com.braviren.client.yidai.loan2;

import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;

public class DataManager {
	private static final EventHandler<ContentEvent> handler = new EntryQueryHandler();
	
	/**
	 * The holder class creates the instance only when getInstance first touches it.
	 */
	private static class InstanceHolder {
		private static DataManager instance = new DataManager();
	}
	
	public static DataManager getInstance() {
		return InstanceHolder.instance;
	}
	
	private DataManager() {
	}
	
	public void submit(String loanId, String loanType, String remark) {
		(new SubmitTask(loanId, loanType, remark)).execute();
	}
	
	public void remove(String loanId) {
		(new RemoveTask(loanId)).execute();
	}
	
	public static final void register() {
		EventBus.getInstance().register(handler);
	}
}
