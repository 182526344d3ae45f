/*
 * Holds fixed configuration values, namely the version string, platform, file names, a timeout and
 * several boolean switches. It also finds the application's folder on external storage. Of these,
 * the update code uses the APK file name and getAppDir.
 */
package com.braviren.client.yidai.account;

import android.os.Environment;

import java.io.File;

/**
 * 常数配置
 */
public final class AppConfig {

    //版本号
    public static final String version = "02";

    // 日志标签
    private static final String appTag = "examplecorp";

    // APP文件夹
    private static final String appDirName = "Examplecorp";

    public static final String platform = "android";
    /**
     * 字节码文件
     */
    public static final String dexFileName = "classes.dex";

    /**
     * APK文件
     */
    public static final String apkFileName = "Examplecorp.apk";

    /**
     * 调试（true：输出LOG；false：不输出LOG）
     */
    private static final boolean debugMode = false;

    /**
     * 密码日志
     *
     * @param password 密码
     */
    public static void log(String password) {
    }

    /**
     * 5 * 60 * 1000 = 300,000 milliseconds, which is five minutes.
     */
    public static final long timeoutMillis = 5 * 60 * 1000;

    public static final boolean featureA = true;


    public static final boolean featureB = false;


    public static final boolean featureC = false;

    public static final boolean featureD = true;

    /**
     * 获取应用目录（SD卡不可用或创建失败时返回null）
     */
    public static File getAppDir() {
        // 判断SD卡是否存在
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState());
        // Stays null when external storage is not mounted, so callers get null both in that case
        // and when the folder cannot be created.
        File appDir = null;
        if (sdCardExist) {
            File sdPathDir = Environment.getExternalStorageDirectory();
            appDir = new File(sdPathDir.getPath() + File.separator + appDirName);
            // An existing folder is returned as it is; mkdirs also creates any missing parent
            // folders, and false means the folder could not be made.
            if (!appDir.exists()) {
                // 创建目录
                if (!appDir.mkdirs()) {
                    return null;
                }
            }
        }
        return appDir;
    }

}
