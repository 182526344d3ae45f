/* Plain stand-in for the Umeng update SDK's update description (see UmengUpdateAgent). */
package com.umeng.update;

public class UpdateResponse {
}
