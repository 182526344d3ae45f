/*
 * Event carrying the invite and enterprise codes that opens the registration activity; fillIntent
 * writes both codes under the public keys. Codes not passed to a constructor stay as empty
 * strings.
 */
package com.braviren.client.yidai.pinshangneed.simpleregist;

import android.app.Activity;
import android.content.Intent;

import com.braviren.client.yidai.intents.ActivityLauncher;

public class SimpleRegistLauncher extends ActivityLauncher {

    private String inviteCode = "";
    private String entCode = "";
    /**
     * These keys are shared by the intent extras and the activity's saved-instance bundle.
     */
    public static final String keyInviteCode = "KeyInviteCode";
    public static final String keyEntCode = "KeyEntCode";

    public SimpleRegistLauncher(Activity activity) {
        super(activity);
    }

    public SimpleRegistLauncher(Activity activity, String inviteCode) {
        super(activity);
        this.inviteCode = inviteCode;
    }

    public SimpleRegistLauncher(Activity activity, String inviteCode, String entCode) {
        super(activity);
        this.inviteCode = inviteCode;
        this.entCode = entCode;
    }

    @Override
    protected void fillIntent(Intent intent) {
        intent.putExtra(keyInviteCode, inviteCode);
        intent.putExtra(keyEntCode, entCode);
    }

}
