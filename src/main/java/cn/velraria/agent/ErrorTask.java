/*
 * Background job that hands its page and message strings to DeviceAgent.saveErrorRecord, so the
 * record is built and written off the caller's thread.
 */
package cn.velraria.agent;

import android.content.Context;

final class ErrorTask implements Runnable {
	private final Context context;
	private final String page;
	private final String message;

	ErrorTask(final Context context, final String page,
			final String message) {
		this.context = context;
		this.page = page;
		this.message = message;
	}

	@Override
	public final void run() {
		DeviceAgent.saveErrorRecord(this.context, this.page, this.message);
	}
}
