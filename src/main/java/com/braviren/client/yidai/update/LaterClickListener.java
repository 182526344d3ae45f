/*
 * Handles the update prompt's "later" button by dismissing the dialog without starting any
 * download.
 */
package com.braviren.client.yidai.update;

import android.content.DialogInterface;

class LaterClickListener implements DialogInterface.OnClickListener {

    final UpdateDialog updateDialog;

    LaterClickListener(UpdateDialog updateDialog) {
        this.updateDialog = updateDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
