/*
 * Forwards event, lifecycle, page and error calls through static methods to MobclickAgent when the
 * environment enables Umeng, and to DeviceAgent when the tracking agent is enabled. The two checks
 * are independent, so either, both or neither back end may receive a call. The flags are read from
 * EnvironmentProvider on every call. setDebugMode is the exception and goes to MobclickAgent
 * without any check. The string constants hold event ids.
 */
package com.braviren.client.yidai.third.analytics;

import android.app.Activity;
import android.content.Context;

import com.braviren.client.yidai.PsydApplication;
import com.braviren.client.yidai.environment.EnvironmentProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {
	/** 下拉列表表现情况 **/
	public final static String PULL_DOWN_LIST_EVENT="event_id_pull_down_list";
	/** 首页banner加载失败 **/
	public final static String BANNER_LOAD_FAILED_EVENT="error_banner_load_failed";
	/** Apk下载出错 **/
	public final static String DOWNLOAD_APK_ERROR="error_download_apk";
	/** 拉取Home页面首页数据出错 **/
	public final static String UPDATE_HOME_HEAD_ERROR="error_update_home_head";
	/** 加密错误 **/
	public final static String AES_CRYPT_ERROR="error_aes_crypt";
	public static void setDebugMode(boolean debugMode){
		MobclickAgent.setDebugMode(debugMode);
	}
	public static void logEvent(Context context, String eventId){
		if(EnvironmentProvider.get().isUmengEnabled()) {
			MobclickAgent.onEvent(context, eventId);
		}
		if(EnvironmentProvider.get().isTrackingAgentEnabled()){
			cn.velraria.agent.DeviceAgent.trackEventName(context, eventId);
		}
	}
	public static void logEventWithLabel(Context context, String eventId,String label){
		if(EnvironmentProvider.get().isUmengEnabled()) {
			MobclickAgent.onEvent(context, eventId, label);
		}
		if(EnvironmentProvider.get().isTrackingAgentEnabled()){
			// The label is sent as the only entry of the event map that DeviceAgent takes.
			Map<String, String > map=new HashMap<String,String>();
			map.put("", label);
			cn.velraria.agent.DeviceAgent.trackEvent(context, eventId,map );
		}
	}

	/**
	 * Umeng receives onResume while the agent receives startTracking, and onPause below sends the
	 * matching pair.
	 */
	public static void onResume(Activity activity){
		if(EnvironmentProvider.get().isUmengEnabled()) {
			MobclickAgent.onResume(activity);
		}
		if(EnvironmentProvider.get().isTrackingAgentEnabled()){
			cn.velraria.agent.DeviceAgent.startTracking(activity);
		}
	}

	public static void onPause(Activity activity){
		if(EnvironmentProvider.get().isUmengEnabled()) {
			MobclickAgent.onPause(activity);
		}
		if(EnvironmentProvider.get().isTrackingAgentEnabled()){
			cn.velraria.agent.DeviceAgent.trackPageView(activity);
		}
	}

	/**
	 * Umeng's page calls take only the name, so the context here serves DeviceAgent alone.
	 */
	public static void onPageStart(Context context , String pageName){
		if(EnvironmentProvider.get().isUmengEnabled()) {
			MobclickAgent.onPageStart(pageName);
		}
		if(EnvironmentProvider.get().isTrackingAgentEnabled()){
			cn.velraria.agent.DeviceAgent.trackChildPage(context, pageName);
		}
	}
	public static void onPageEnd(Context context, String pageName){
		if(EnvironmentProvider.get().isUmengEnabled()) {
			MobclickAgent.onPageEnd(pageName);
		}
		if(EnvironmentProvider.get().isTrackingAgentEnabled()){
			cn.velraria.agent.DeviceAgent.trackChildPageView(context, pageName);
		}
	}

	/**
	 * Uses the application context, for callers that hold no Context.
	 */
	public static void reportError(ErrorMessage errorMessage) {
		reportError(PsydApplication.getAppContext(),errorMessage);
	}
	/**
	 * toString runs once per enabled back end, so userId and channel are read again for the second
	 * one. The time stays the creation time.
	 */
	public static void reportError(Context context, ErrorMessage errorMessage) {
		if(EnvironmentProvider.get().isUmengEnabled()) {
			MobclickAgent.reportError(context, errorMessage.toString());
		}
		if(EnvironmentProvider.get().isTrackingAgentEnabled()){
			cn.velraria.agent.DeviceAgent.trackUser(context, errorMessage.toString());
		}
	}

}
