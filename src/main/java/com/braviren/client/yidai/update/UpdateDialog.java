/*
 * Shows an update prompt with the given message and two buttons. The positive button gets an
 * UpgradeClickListener that carries the APK URL and starts the download. The negative button gets
 * a LaterClickListener, which only closes the dialog. The stored context is shared with both
 * listeners, so it must be a context that can show a dialog.
 */
package com.braviren.client.yidai.update;

import android.app.AlertDialog;
import android.content.Context;

import com.braviren.client.yidai.R;

/**
 * 升级助手
 */
public class UpdateDialog {

    /**
     * 数据上下文
     */
    Context context = null;

    /**
     * 构造函数
     *
     * @param context 数据上下文
     */
    public UpdateDialog(Context context) {
        this.context = context;
    }

    /**
     * 显示升级提示框
     *
     * @param url     APK文件网址
     * @param message 信息
     */
    public void showUpdatePrompt(String url, String message) {
        // 显示对话框
        displayDialog(url, message);
    }

    /**
     * 显示对话框(提示版本更新)
     *
     * @param url     地址
     * @param message 信息
     */
    private void displayDialog(String url, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.update_title));
        builder.setMessage(message);
        // Not cancellable, so the back key and touches outside the dialog do nothing and the user
        // must pick one of the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.update_upgrade_now, new UpgradeClickListener(this, url));
        builder.setNegativeButton(R.string.update_upgrade_later, new LaterClickListener(this));
        builder.create().show();
    }

}
