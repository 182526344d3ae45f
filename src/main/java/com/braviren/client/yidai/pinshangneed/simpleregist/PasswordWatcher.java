/*
 * Text watcher on the password input that asks the view holder to recompute the password strength
 * on every text change; the before and after callbacks do nothing.
 */
package com.braviren.client.yidai.pinshangneed.simpleregist;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordWatcher implements TextWatcher {

    final SimpleRegistViewHolder viewHolder;

    PasswordWatcher(SimpleRegistViewHolder holder) {
        viewHolder = holder;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        viewHolder.updatePwdLevel();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
