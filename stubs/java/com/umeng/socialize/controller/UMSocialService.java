/*
 * Plain stand-in for the Umeng social SDK (not served by a package registry): it shares nothing; it keeps the contents set and
 * whether the share board is "open".
 */
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();
    /** The contents set since the service was made, in order. */
    public final List<BaseShareContent> contents = new ArrayList<BaseShareContent>();
    private boolean boardOpen;

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
        contents.add(content);
    }

    public void openShare(Activity activity, boolean forceLogin) {
        boardOpen = true;
    }

    public boolean isOpenShareBoard() {
        return boardOpen;
    }

    public void dismissShareBoard() {
        boardOpen = false;
    }
}
