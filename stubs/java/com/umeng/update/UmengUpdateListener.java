/* Plain stand-in for the Umeng update SDK's result callback (see UmengUpdateAgent). */
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
