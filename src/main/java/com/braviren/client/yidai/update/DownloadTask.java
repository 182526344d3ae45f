/*
 * Runs one APK download for an ApkDownloader through the AsyncTask lifecycle. onPreExecute posts a
 * zero-percent notification and a start toast on the main thread. doInBackground deletes any
 * earlier file and calls downloadToFile, then onPostExecute passes the success flag to
 * onDownloadFinished. On success, depending on installAfterDownload, it either opens the installer
 * at once or changes the notification into one with an install action. On failure, the error goes
 * to analytics and the user sees a toast.
 */
package com.braviren.client.yidai.update;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;

class DownloadTask extends AsyncTask<String, Void, Boolean> {

    final ApkDownloader downloader;

    DownloadTask(ApkDownloader downloader) {
        this.downloader = downloader;
    }

    /**
     * 预处理
     */
    protected void onPreExecute() {
        // 通知
        downloader.notificationBuilder.setContentText(downloader.context.getString(R.string.download_ing, downloader.apkName, 0)).setProgress(100, 0, false);
        downloader.notificationManager.notify(downloader.notificationId, downloader.notificationBuilder.build());
        // 提示开始下载
        Toast.makeText(downloader.context, downloader.context.getString(R.string.download_start, downloader.apkName), Toast.LENGTH_LONG).show();
    }

    /**
     * 下载新版来自服务器
     *
     * @param params 无参数
     * @return 成功标志
     */
    protected Boolean doInBackground(String... params) {
        // Starts as true and only an exception from the delete or the download sets it to false,
        // so a transfer that ends without error counts as success whatever its length.
        boolean downloadSuccessful = true;
        try {
            // Removes a file left from an earlier run before the new one is written.
            if (downloader.apkFile.exists()) {
                downloader.apkFile.delete();
            }
            downloader.downloadToFile(downloader.url, downloader.apkFile);
        } catch (Exception e) {
            // 下载失败
            downloadSuccessful = false;
            // The analytics label carries the exception's toString text.
            AnalyticsTracker.logEventWithLabel(downloader.context,"error_download_apk", e.toString());
        }
        return downloadSuccessful;
    }

    @Override
    protected void onPostExecute(Boolean downloadSuccessful) {
        // onPostExecute runs on the main thread, which is where the toast, the notification
        // updates and the activity start below have to happen.
        onDownloadFinished(downloadSuccessful);
    }

    /**
     * 下载完成处理
     *
     * @param downloadSuccessful 是否安装包下载成功
     */
    protected void onDownloadFinished(Boolean downloadSuccessful) {
        // 检测下载是否成功
        if (downloadSuccessful) {
            // 弹出安装
            if (downloader.installAfterDownload) {
                // Opens the installer directly and then removes the progress notification, since
                // nothing is left to show.
                downloader.context.startActivity(downloader.createInstallIntent(downloader.apkFile));
                downloader.notificationManager.cancel(downloader.notificationId);
                // 延后安装，则添加通知点击安装
            } else if (!downloader.installAfterDownload) {
                Intent installIntent = downloader.createInstallIntent(downloader.apkFile);
                // NEW_TASK is added because this intent will be launched from the notification,
                // outside any activity's task.
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(downloader.context, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                downloader.notificationBuilder.addAction(R.drawable.ic_logo, downloader.context.getString(R.string.download_click_install), pendingIntent);
                // Sets the bar to 100 of 100 to show the download is done, and the install action
                // lets the user install later by tapping it.
                downloader.notificationBuilder.setContentText(downloader.context.getString(R.string.download_success)).setProgress(100, 100, false);
                downloader.notificationManager.notify(downloader.notificationId, downloader.notificationBuilder.build());
            }
        } else {
            // 下载失败处理
            Toast.makeText(downloader.context, downloader.context.getString(R.string.download_failed), Toast.LENGTH_LONG).show();
            // The failure notification is posted and then cancelled straight away, so the toast
            // above is what the user actually sees.
            downloader.notificationBuilder.setContentText(downloader.context.getString(R.string.download_failed)).setProgress(100, 100, false);
            downloader.notificationManager.notify(downloader.notificationId, downloader.notificationBuilder.build());
            downloader.notificationManager.cancel(downloader.notificationId);
        }
    }

}
