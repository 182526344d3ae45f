/* Plain stand-in for the Umeng update SDK's configuration (see UmengUpdateAgent). */
package com.umeng.update;

public class UpdateConfig {
    public static void setDebug(boolean debug) {
    }
}
