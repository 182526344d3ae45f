/*
 * Handles the Umeng update dialog's button callbacks: status 6 exits the whole application through
 * PsydApplication.exitApp, and every other status is ignored.
 */
package com.braviren.client.yidai.maintab;

import com.braviren.client.yidai.PsydApplication;
import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogListener implements UmengDialogButtonListener {
    final MainTabActivity activity;

    UpdateDialogListener(final MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int status) {
        switch (status) {
            case 6:
                ((PsydApplication) activity.getApplication())
                        .exitApp();
                break;
            default:
                break;
        }
    }
}
