package com.braviren.client.yidai.login;

import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.LoginResponse;

class LoginResultListener implements EventHandler<LoginResponse> {

    final LoginActivity activity;

    LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(LoginResponse event) {
        onEvent2(event);
    }

    @Override
    public void onEvent2(LoginResponse event) {
        activity.handleLoginResult(event);
    }
}
