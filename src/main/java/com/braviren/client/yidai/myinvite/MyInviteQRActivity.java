/*
 * Shows the invite URL as a QR code sized to the screen width. The URL comes from the "KeyURL"
 * intent extra on a fresh start and from the saved state after re-creation. onSaveInstanceState
 * writes it back under the same key.
 */
package com.braviren.client.yidai.myinvite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.zxing.encoding.QrCodeEncoder;

public class MyInviteQRActivity extends BaseActivity<MyInviteQRViewHolder>
    implements View.OnClickListener {

  private static final EventHandler<ActivityLauncher> launchListener =
      new MyInviteQRLauncher();

  private String url = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A null bundle means a fresh start; otherwise the saved value is used instead of the intent.
    if (savedInstanceState == null) {
      Intent intent = this.getIntent();
      if (intent != null) {
        url = intent.getStringExtra("KeyURL");
      }
    } else {
      url = savedInstanceState.getString("KeyURL");
    }

    // Built before showQr because the view holder sets the layout and finds the image view.
    mViewHolder = new MyInviteQRViewHolder(this);

    int[] screenSize = AppInfoUtil.getScreenSize();
    // Uses a square of the screen width, for example 1080 by 1080 for a width of 1080. A null,
    // empty or non-positive result falls back to 480 by 480.
    if (screenSize != null && screenSize.length > 0 && screenSize[0] > 0) {
      mViewHolder.showQr(QrCodeEncoder.createQrBitmap(url, screenSize[0],
          screenSize[0]));
    } else {
      mViewHolder.showQr(QrCodeEncoder.createQrBitmap(url, 480, 480));
    }

  }

  @Override
  public void onClick(View v) {
    if (v == mViewHolder.getBackView()) {
      this.onBackPressed();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("KeyURL", url);
  }

  public static final void launch() {
    EventBus.getInstance().register(MyInviteQRActivity.launchListener);
  }

}
