package com.braviren.client.yidai.account;

import com.braviren.client.yidai.PsydApplication;

/**
 * User account and session manager for the application.
 */
public class AccountSession {
    /**
     * 停止检测定时
     */
    public static void cancelUpdate() {
        SessionTimeoutManager.getInstance().reset();
        DeviceIdProvider.clearCache();
        SessionTimeoutManager.checking = false;
    }

    /**
     * Logout: clear the lock pattern, log out and clear the saved credentials
     */
    public static void logout() {
        LockPatternHelper.clearPattern(PsydApplication.getAppContext());
        LoginManager.getInstance().logoutAsync();
        CredentialStore.clearCredentials();
    }

    /**
     * Reset
     */
    public static void stopMonitor() {
        LoginManager.getInstance().logout();
    }

    /**
     * Whether a gesture password is set up or not
     *
     * @return true if is setup, default is false
     */
    public static boolean isInitialized() {
        return LockPatternHelper.hasPattern(PsydApplication.getAppContext());
    }

    /**
     * 设置检测标志
     */
    public static void markUpdating() {
        SessionTimeoutManager.checking = true;
    }

    /**
     * 获取检测标志
     *
     * @return 检测标志
     */
    public static boolean isUpdating() {
        return SessionTimeoutManager.checking;
    }
}
