/*
 * Handles the "upgrade now" button. It finds the app folder on external storage and starts an
 * ApkDownloader there with the fixed APK file name and install-after-download turned on. When no
 * folder is available it shows a toast instead, and in either case it then dismisses the dialog.
 */
package com.braviren.client.yidai.update;

import android.content.DialogInterface;
import android.widget.Toast;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AppConfig;

import java.io.File;

class UpgradeClickListener implements DialogInterface.OnClickListener {

    private final String downloadUrl;

    final UpdateDialog updateDialog;

    UpgradeClickListener(UpdateDialog updateDialog, String downloadUrl) {
        this.updateDialog = updateDialog;
        this.downloadUrl = downloadUrl;
    }

    public void onClick(DialogInterface dialog, int which) {
        //获取SD卡目录
        File tempDir = AppConfig.getAppDir();
        // 下载新版
        if (tempDir != null) {
            // The new instance is not stored, because its constructor starts the download and the
            // DownloadTask keeps the reference from then on.
            new ApkDownloader(updateDialog.context, downloadUrl, AppConfig.apkFileName, tempDir, true);
        } else {
            Toast.makeText(updateDialog.context, R.string.download_sd_invalid, Toast.LENGTH_LONG).show();
        }

        dialog.dismiss();
    }
}
