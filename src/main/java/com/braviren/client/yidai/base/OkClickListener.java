/*
 * OK handler of the two-button dialog that reports the holder's cancelableCode to the host's
 * onOKClicked.
 */
package com.braviren.client.yidai.base;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
    final BaseViewHolder viewHolder;

    OkClickListener(BaseViewHolder viewHolder, BaseViewHolder.OkListener okListener) {
        this.viewHolder = viewHolder;
        this.okListener = okListener;
    }

    private final BaseViewHolder.OkListener okListener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (okListener != null) {
            // The code is read when clicked, so it matches the latest showCancelableMsg or
            // showCancelableAlert call.
            okListener.onOKClicked(viewHolder.cancelableCode);
        }
    }
}
