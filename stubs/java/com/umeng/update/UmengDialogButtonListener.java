/* Plain stand-in for the Umeng update SDK's dialog button callback (see UmengUpdateAgent). */
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
