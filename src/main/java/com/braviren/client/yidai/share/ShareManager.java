/*
 * Singleton wrapper around the Umeng social SDK. init must run before any other method, because it
 * creates the shared service the others use. It lists seven platforms in a fixed board order and
 * registers a handler for each one. share builds one content object per platform from the same
 * title, link, text and logo, then opens the share board. onActivityResult passes SSO login
 * results back to the matching handler.
 */
package com.braviren.client.yidai.share;

import android.app.Activity;
import android.content.Intent;

import com.braviren.client.yidai.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareManager {
	/**
	 * Stays null until init runs; every other method dereferences it.
	 */
	private UMSocialService socialService = null;

	private static class InstanceHolder {
		private static ShareManager instance = new ShareManager();
	}
	
	/**
	 * The constructor is private, so the holder's lazily created instance is the only one.
	 */
	private ShareManager() {
	}
	
	public static ShareManager getInstance() {
		return InstanceHolder.instance;
	}

	
	public void init(Activity activity) {
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

        // 配置需要分享的相关平台
        socialService.getConfig().setPlatforms(
                SHARE_MEDIA.WEIXIN, 
                SHARE_MEDIA.WEIXIN_CIRCLE, 
                SHARE_MEDIA.QQ, 
                SHARE_MEDIA.QZONE, 
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.SMS,
                SHARE_MEDIA.EMAIL
                );
        
        // setPlatforms chooses which platforms appear, and setPlatformOrder sets the order they
        // appear in on the board.
        socialService.getConfig().setPlatformOrder(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, 
                SHARE_MEDIA.QZONE, 
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.SMS,
                SHARE_MEDIA.EMAIL
                );

        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(activity,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
        wxHandler.addToSocialSDK();
  
        // 注册微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(activity,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
        // This second WeChat handler differs only by setToCircle, which makes it serve
        // WEIXIN_CIRCLE rather than WEIXIN.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
		
        // 设置QQ平台的appID和appKey
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, "YOUR_QQ_APP_ID",
                "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();

        // 添加QQ空间的Sso授权和内容分享
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity,
                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // QQ and QZone use separate SSO handlers built from the same app id and key.
        qZoneSsoHandler.addToSocialSDK();
        
        // Sina is set as an SSO handler on the config instead of being added through
        // addToSocialSDK like the others.
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        
        //添加短信
        SmsHandler smsHandler = new SmsHandler();
        // The SMS and email handlers take no credentials.
        smsHandler.addToSocialSDK();
        
        //添加email
        EmailHandler emailHandler = new EmailHandler();
        emailHandler.addToSocialSDK();
	}
	
	/**
	 * Looks up the SSO handler registered for the request code and hands it the result, so a login
	 * started by a platform can finish.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 将SSO授权结果交给对应的处理器
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        // A null handler means the code belongs to no SSO handler, so the result is ignored.
        if(ssoHandler != null){
           ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
	}
	
	public void share(Activity activity, String title, String targetUrl, String content) {
		// The logo is handed to the SDK by its resource id.
		UMImage imageContent = new UMImage(activity, R.drawable.ic_logo);
		
		 // Each platform has its own content class, so the same title, link, text and logo are set
		 // once per type.
		 WeiXinShareContent wxShareContent = new WeiXinShareContent();
		 wxShareContent.setTitle(title);
		 wxShareContent.setTargetUrl(targetUrl);
		 wxShareContent.setShareContent(content);
		 wxShareContent.setShareImage(imageContent);
		 socialService.setShareMedia(wxShareContent);
		        
		        
		 CircleShareContent wxCircleShareContent = new CircleShareContent();
		 wxCircleShareContent.setTitle(title);
		 wxCircleShareContent.setShareImage(imageContent);
		 wxCircleShareContent.setTargetUrl(targetUrl);
		 wxCircleShareContent.setShareContent(content);
		 socialService.setShareMedia(wxCircleShareContent);
		        
		 QQShareContent qqShareContent = new QQShareContent();
		 qqShareContent.setTitle(title);
		 qqShareContent.setTargetUrl(targetUrl);
		 qqShareContent.setShareContent(content);
		 qqShareContent.setShareImage(imageContent);
		 socialService.setShareMedia(qqShareContent);
		 
		 QZoneShareContent qzoneShareContent = new QZoneShareContent();
		 qzoneShareContent.setTitle(title);
		 qzoneShareContent.setTargetUrl(targetUrl);
		 qzoneShareContent.setShareImage(imageContent);
		 qzoneShareContent.setShareContent(content);
		 socialService.setShareMedia(qzoneShareContent);
		        
		 SinaShareContent sinaContent = new SinaShareContent();
		 sinaContent.setTitle(title);
		 sinaContent.setTargetUrl(targetUrl);
		 sinaContent.setShareImage(imageContent);
		 sinaContent.setShareContent(content);
		 socialService.setShareMedia(sinaContent);
		       
		 // Mail gets the title, text and logo but no target URL.
		 MailShareContent mailShare = new MailShareContent();
		 mailShare.setTitle(title);
		 mailShare.setShareContent(content);
		 mailShare.setShareImage(imageContent);
		 socialService.setShareMedia(mailShare);
		 
		 // SMS carries only the text; the title, link and logo are left out.
		 SmsShareContent smsContent = new SmsShareContent();
		 smsContent.setShareContent(content);
		 socialService.setShareMedia(smsContent);
		          
		 // Opens the share board over the given activity, listing the platforms set in init in
		 // their configured order.
		 socialService.openShare(activity, false);
	}
	
	/**
	 * Reports whether the board opened by share is still showing; dismissShareBoard closes it.
	 */
	public boolean isShareBoardOpen() {
		return socialService.isOpenShareBoard();
	}
	
	public void dismissShareBoard() {
		socialService.dismissShareBoard();
	}
}
