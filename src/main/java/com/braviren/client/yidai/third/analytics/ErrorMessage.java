/*
 * Holds one reported error (type, optional url, message and throwable) plus the moment it was
 * created, and renders them as one line of text for AnalyticsTracker.reportError. User id and
 * channel are not taken at construction. toString fetches them from LoginManager and AppInfoUtil
 * each time it runs and stores them in the fields, so getUserId returns null until toString has
 * run or setUserId was used.
 */
package com.braviren.client.yidai.third.analytics;

import android.annotation.SuppressLint;

import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ErrorMessage {
	private String channel;
	private String type;
	private String userId;
	private String url;
	private String message;
	private Throwable throwable;
	/**
	 * Set when the object is built, so the reported time is the creation time, not the sending
	 * time, unless setTime changes it.
	 */
	private Date time = new Date();
	
	public ErrorMessage(String type) {
		this.type = type;
	}
	
	public ErrorMessage(String type, String message) {
		this.type = type;
		this.message = message;
	}

	public ErrorMessage(String type, String url, String message) {
		this.type = type;
		this.url = url;
		this.message = message;
	}
	
	public ErrorMessage(String type, String url, String message, Throwable t) {
		this.type = type;
		this.url = url;
		this.message = message;
		this.throwable = t;
	}
	
	public ErrorMessage(String type, String message, Throwable t) {
		this.type = type;
		this.message = message;
		this.throwable = t;
	}
	
	
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public String toString() {
		// Appending "" turns whatever getUserId returns into text. This overwrites any value given
		// through setUserId.
		userId = LoginManager.getInstance().getUserId()+"";
		channel=AppInfoUtil.getChannelCode();
		SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String result = FORMATTER.format(time);
		// Fields never set print as the word null.
		return "ErrorMessage [channel="+channel+", type=" + type + ", userId=" + userId + ", url=" + url
				+ ", message=" + message + ", t=" + throwable + ", time="+result+"]";
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	public void setThrowable(Throwable throwable) {
		this.throwable = throwable;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
