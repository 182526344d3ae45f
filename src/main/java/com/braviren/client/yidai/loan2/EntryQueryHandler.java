package com.braviren.client.yidai.loan2;

import com.braviren.client.yidai.database.RecommendCodeTable;
import com.braviren.client.yidai.database.RecommendCodeTable.RecommendCodeEntry;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;

/**
 * Answers a ContentEvent with a ResultEvent, doing the database read off the main thread.
 */
class EntryQueryHandler implements EventHandler<ContentEvent>  {

	// Invoked by the event bus on a background thread, looked up by method name
	public final void onEventBackgroundThread(ContentEvent event) {
		handleEvent(event);
	}

	@Override
	public void handleEvent(ContentEvent event) {
		// The event's content is used as the loan id.
		RecommendCodeEntry re = RecommendCodeTable.getByLoanId(event.getContent());
		// The reply keeps the query's text and returns the loan id as its token, so the receiver
		// can match it to its request.
		EventBus.getInstance().post(new ResultEvent(event.getText(), re, event.getContent()));
	}

}
