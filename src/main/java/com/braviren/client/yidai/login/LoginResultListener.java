/*
 * Passes each LoginResponse to the handleLoginResult method of the activity that created it;
 * onEventMainThread and handleEvent both end there.
 */
package com.braviren.client.yidai.login;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.LoginResponse;

class LoginResultListener implements EventHandler<LoginResponse> {

    final LoginActivity activity;

    LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(LoginResponse event) {
        handleEvent(event);
    }

    @Override
    public void handleEvent(LoginResponse event) {
        activity.handleLoginResult(event);
    }
}
