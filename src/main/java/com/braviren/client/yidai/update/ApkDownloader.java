/*
 * Downloads an APK from a URL into a file and shows progress in a system notification. The
 * constructor prepares the target file, the notification builder and an id taken from the URL's
 * hash, then starts a DownloadTask at once, so creating an instance begins the download.
 * DownloadTask calls downloadToFile on a background thread and, when it finishes, uses
 * createInstallIntent and the package-visible fields. updateProgress rewrites the same
 * notification after each chunk is read.
 */
package com.braviren.client.yidai.update;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.braviren.client.yidai.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 升级助手
 */
public class ApkDownloader {

    /**
     * 下载网址
     */
    String url = null;

    /**
     * APK的文件名
     */
    String apkName = null;

    /**
     * 存放APK的文件
     */
    File apkFile = null;

    /**
     * 下载进度通知ID
     */
    int notificationId = -1;

    /**
     * 标志是否需要弹出安装
     */
    boolean installAfterDownload = false;

    /**
     * 数据上下文
     */
    Context context = null;

    /**
     * 下载进度通知对象
     */
    NotificationCompat.Builder notificationBuilder = null;

    /**
     * 通知管理器
     */
    NotificationManager notificationManager = null;


    /**
     * 构造函数
     *
     * @param context             数据上下文
     * @param url                 网址
     * @param apkName             APK的文件名
     * @param tempDir             存放APK的临时目录
     * @param installAfterDownload 标志是否需要弹出安装
     */
    public ApkDownloader(Context context, String url, String apkName, File tempDir, boolean installAfterDownload) {
        // All fields must be set before startDownload runs, because DownloadTask reads them from
        // this object.
        this.context = context;
        // 网址
        this.url = url;
        // 文件名
        this.apkName = apkName;
        // APK文件
        this.apkFile = new File(tempDir, apkName);
        // 标志是否需要弹出安装
        this.installAfterDownload = installAfterDownload;
        // 通知消息
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationBuilder = new NotificationCompat.Builder(context);
        this.notificationBuilder.setSmallIcon(R.drawable.ic_logo).setContentTitle(context.getString(R.string.app_name));
        this.notificationBuilder.setAutoCancel(true);
        // Because the id comes from the URL's hash, downloads of the same URL share and overwrite
        // one notification, while different URLs normally get separate ones.
        this.notificationId = url.hashCode();
        // 开始下载
        this.startDownload();
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        new DownloadTask(this).execute();
    }

    /**
     * 创建安装对象
     *
     * @param file APK的文件
     * @return 安装对象
     */
    final Intent createInstallIntent(File file) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
        return i;
    }

    /**
     * 更新进度
     *
     * @param loaded 当前完成字节数
     * @param total  总字节数
     */
    private void updateProgress(double loaded, double total) {
        // getContentLength returns -1 when the server sends no length, so a total of zero or less
        // switches to an indeterminate bar instead of dividing by it.
        if (total <= 0) {
            // 总字节数未知时显示不确定进度
            this.notificationBuilder.setProgress(0, 0, true);
            this.notificationManager.notify(this.notificationId, this.notificationBuilder.build());
            return;
        }
        // For example, 512,000 of 2,048,000 bytes gives (int)(100.0 * 512000 / 2048000) = 25
        // percent.
        int percentage = (int) (100.0 * loaded / total);
        this.notificationBuilder.setContentText(this.context.getString(R.string.download_ing, apkName, percentage)).setProgress(100, percentage, false);
        this.notificationManager.notify(this.notificationId, this.notificationBuilder.build());

    }

    /**
     * 将网络内容下载到文件（失败时删除目标文件）
     *
     * @param path 源地址
     * @param file 目标文件
     * @throws Exception
     */
    void downloadToFile(String path, File file) throws Exception {
        // Both streams start as null so the finally block closes only the ones that were actually
        // opened.
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // 下载APK
            URL url;
            HttpURLConnection conn;
            // Connecting and opening the output file share one handler: on any failure a partly
            // created file is deleted and the exception is passed on to the caller.
            try {
                url = new URL(path);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                out = new FileOutputStream(file);
            } catch (Exception e) {
                if (file.exists()) {
                    file.delete();
                }
                throw e;
            }

            // 输出到临时文件
            try {
                in = conn.getInputStream();
                long loadBytes = 0;
                long length = conn.getContentLength();
                // Reads in 1024-byte chunks; read returns -1 at the end of the stream, which ends
                // the loop.
                byte[] bytes = new byte[1024];
                int count;
                while ((count = in.read(bytes)) > 0) {
                    out.write(bytes, 0, count);
                    loadBytes += count;
                    // Called after every chunk, so the notification is updated roughly once per
                    // kilobyte.
                    this.updateProgress(loadBytes, length);
                }
            } catch (Exception e) {
                // A failure during the transfer deletes the partial file before the exception is
                // rethrown.
                if (file.exists()) {
                    file.delete();
                }
                throw e;
            }
        } finally {
            // 关闭文件
            try {
                // Errors while closing are ignored, so they cannot replace an earlier exception or
                // fail a download that already completed.
                if (in != null)
                    in.close();
            } catch (IOException e) {
                // 忽略
            }
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
                // 忽略
            }
        }
    }

}
