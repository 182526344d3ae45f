/*
 * After each username edit this recomputes the login button state and keeps the verify code row
 * tied to the username its image was fetched for. A different username hides the row and clears
 * the flag, and typing the same one back shows it and sets the flag again.
 */
package com.braviren.client.yidai.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class UsernameWatcher implements TextWatcher {

    final LoginViewHolder holder;

    public UsernameWatcher(LoginViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        holder.updateLoginButtonState();
        String curr = holder.usernameInput.getStringText();
        // the verify code is only shown for the username it was requested for
        if (holder.verifyCodeUsername != null) {
            if (!holder.verifyCodeUsername.equals(curr)) {
                holder.verifyCodeContainer.setVisibility(View.GONE);
                holder.verifyCodeLine.setVisibility(View.GONE);
                holder.setVerifyCodeShown(false);
            }else {
                holder.verifyCodeContainer.setVisibility(View.VISIBLE);
                holder.verifyCodeLine.setVisibility(View.VISIBLE);
                holder.setVerifyCodeShown(true);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

    }
}
