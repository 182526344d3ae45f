/*
 * Sends each request posted on the bus over HTTP and turns the answer into further bus events.
 * register() subscribes a ResponseSubscriber, which hands each request to dispatchResponse. That
 * method checks the network, posts the parameters and branches on the response: it stores login
 * results and reposts the pending event, logs out on real-name failures, and re-logs in with
 * stored credentials when login is needed. Every outcome ends as a posted event, not a return
 * value.
 */
package com.braviren.client.yidai.request2;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.CredentialStore;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.event.ContentEvent;
import com.braviren.client.yidai.event.EmptyEvent;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.event.IdleEvent;
import com.braviren.client.yidai.request.BaseRequest;
import com.braviren.client.yidai.request.BaseResponse;
import com.braviren.client.yidai.request.UserLoginRequest;
import com.braviren.client.yidai.request.UserLoginResponse;
import com.braviren.client.yidai.loan.UserInfo;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.security.HttpUtil;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.analytics.ErrorMessage;

import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RequestHelper {
	
	public static boolean sdkReady = false;
	
	
	/**
	 * Built once in the static block; register() passes this single instance to the bus.
	 */
	private static final EventHandler<BaseRequest<BaseResponse>> responseListener;
	
	
	static void dispatchResponse(BaseRequest<BaseResponse> req) {
		
		// Even with no network, the request still gets a response object built from a localized
		// message, so its listeners receive a failure response rather than nothing.
		if (!AppInfoUtil.isNetworkAvailable()) {
			AnalyticsTracker.reportError(new ErrorMessage("当前网络不可用"));
			EventBus.getInstance().post(req.newResponse(AppInfoUtil.getStringResource(R.string.lj_no_network)));
			return ;
		}
		String jsonResponse = HttpUtil.postNameValues(req.getUrl(), req.getParams());
		
		// A null or empty body is answered with a response built from the lj_response_is_null
		// message.
		if(null != jsonResponse && !jsonResponse.equals("")) {
			
			BaseResponse response = req.newResponse(jsonResponse);
			
			if(response instanceof UserLoginResponse) {
				
				UserLoginResponse ulr = (UserLoginResponse) response;

				// 判断用户是否登录成功
				if (ulr.isSuccess()) {
					// 取用户信息并保存
					UserInfo userInfo = ulr.getUserInfo();
					
					// With a null userInfo, nothing is stored and no event is posted for this
					// successful login.
					if(null != userInfo) {
						// 保存token
						LoginManager.getInstance().saveToken(userInfo.getToken());
						
						// 余额 /cash 
						LoginManager.getInstance().setCash(userInfo.getCash());
						// 用户ID /userId
						LoginManager.getInstance().setUserId(userInfo.getUserId());
						// 是否已认证 /isInvest :true false
						LoginManager.getInstance().setVerified(userInfo.isInvest());
						// 昵称 /nickName
						LoginManager.getInstance().setNickName(userInfo.getNickName());

						// 存储待收收益 /toBeCollectedInterest
						LoginManager.getInstance().setToBeCollectedInterest(userInfo.getToBeCollectedInterest());

						// 存储累计收益 /totalEarnings
						LoginManager.getInstance().setTotalEarnings(userInfo.getTotalEarnings());
						
						// 步骤状态 /status
						LoginManager.getInstance().setStep(userInfo.getStatus());
						
						//新密码是否设置
						LoginManager.getInstance().setHasPayPassword(userInfo.isCanErnie());
						
						// Runs after saveToken above, so the pending event is refreshed only once
						// the new token is stored, and then it is reposted on the bus.
						ulr.getPendingEvent().refreshToken();
						EventBus.getInstance().post(ulr.getPendingEvent());
					}
				} else if(ulr.isInvalidCredentials()) {
					//发送一个Empty来唤起用户未登录时的事件
					EventBus.getInstance().post(new EmptyEvent());
				} else {
					//登录失败的框架事件
					EventBus.getInstance().post(new IdleEvent());
				}
			} else if (response.isRealNameRequired()) {
				AccountSession.logout();
				EventBus.getInstance().post(new ContentEvent(response.getMessage()));
			} else if (response.needsLogin()) {
				// Stops the session monitor, then retries login with stored credentials; the
				// original request travels inside the new UserLoginRequest.
				AccountSession.stopMonitor();
				loginWithStoredUser(req);
			} else {
				EventBus.getInstance().post(response);
			}
		} else {
			EventBus.getInstance().post(req.newResponse(AppInfoUtil.getStringResource(R.string.lj_response_is_null)));
		}
	}
	
	private static void loginWithStoredUser(BaseRequest<BaseResponse> req) {
		
		String[] credentials = CredentialStore.getCredentials();
		
		// Fewer than two stored entries cannot fill both login arguments, so the not-logged-in
		// path is triggered through EmptyEvent.
		if(null == credentials || credentials.length <= 1) {
			AnalyticsTracker.reportError(new ErrorMessage("获取本地存储的用户信息失败"));
			EventBus.getInstance().post(new EmptyEvent());
			return ;
		}
		
		EventBus.getInstance().post(new UserLoginRequest(credentials[0], credentials[1], req));
	}
	
	
	
	public final static void register() {
		EventBus.getInstance().register(responseListener);
	}
	
	static {
		responseListener = new ResponseSubscriber();
	}
	
	/**
	 * Joins each pair as name=value followed by "&". For example, (a,1),(b,2) gives "a=1&b=2&",
	 * and an empty list gives "". Values are not URL-encoded.
	 */
	private static String buildQueryString(List<BasicNameValuePair> nvp) {
		new HashMap<String, String>();
		StringBuffer sequence = new StringBuffer();
		for (BasicNameValuePair param : nvp) {
			sequence.append(param.getName()).append("=").append(
					param.getValue()).append("&");
		}
		return sequence.toString();
	}
	
}
