/*
 * Holds authorization settings as interface constants, which are implicitly public, static and
 * final.
 */
package com.braviren.client.yidai.weibo;

public interface WeiboAuthConfig {
    /**
     * WeiboAuth参数配置。
     * */

    String APP_KEY =      "YOUR_WEIBO_APP_KEY";
    public static final String REDIRECT_URI = "https://api.weibo.com/oauth2/default.html";  //微博认证后的跳转界面
    /**
     * One comma-separated scope string with no spaces, joined at compile time.
     */
    public static final String SCOPE =
            "email,"
                    + "direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,"
                    + "statuses_to_me_read,follow_app_official_microblog,"
                    + "invitation_write";
}
