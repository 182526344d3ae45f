/*
 * Re-evaluates whether the login button may be enabled once each edit to a watched field
 * completes, handing the length check to the holder; the two earlier text callbacks do nothing.
 */
package com.braviren.client.yidai.login;

import android.text.Editable;
import android.text.TextWatcher;

class ButtonStateWatcher implements TextWatcher {

    final LoginViewHolder holder;

    ButtonStateWatcher(LoginViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        holder.updateLoginButtonState();
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

    }

}
