/*
 * OK handler of the one-button dialog that reports the holder's uncancelableCode to the host's
 * onConfirm.
 */
package com.braviren.client.yidai.base;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final BaseViewHolder viewHolder;

    ConfirmClickListener(BaseViewHolder viewHolder, BaseViewHolder.ConfirmListener confirmListener) {
        this.viewHolder = viewHolder;
        this.confirmListener = confirmListener;
    }

    private final BaseViewHolder.ConfirmListener confirmListener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (confirmListener != null) {
            // Reads the code at click time, so it reflects the latest show call; with a null
            // listener the click only closes the dialog.
            confirmListener.onConfirm(viewHolder.uncancelableCode);
        }
    }
}
