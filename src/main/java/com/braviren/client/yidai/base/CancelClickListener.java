/*
 * Cancel-button handler for the two-button dialog that only dismisses it, so the host's
 * onOKClicked is not called.
 */
package com.braviren.client.yidai.base;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final BaseViewHolder viewHolder;

    CancelClickListener(BaseViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        viewHolder.cancelableDialog.dismiss();
    }
}
