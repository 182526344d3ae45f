/*
 * Sets the QR screen's layout, wires its back button to the activity and shows the QR bitmap;
 * release clears the image view's bitmap.
 */
package com.braviren.client.yidai.myinvite;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.navigationbar.NavigationBar;

public class MyInviteQRViewHolder extends BaseViewHolder {

  private MyInviteQRActivity activity = null;
  private NavigationBar navBar = null;
  private View backView = null;
  private ImageView qrImage = null;

  public MyInviteQRViewHolder(MyInviteQRActivity activity) {
    super(activity);
    this.activity = activity;
    // initViews runs here, so showQr can be called right after construction; before that, qrImage
    // is null.
    initViews();
  }

  void showQr(Bitmap qr) {
    qrImage.setImageBitmap(qr);
  }

  private void initViews() {
    // Because the content view is set here, building this holder replaces the activity's layout.
    activity.setContentView(R.layout.activity_myinviteqr);

    navBar = (NavigationBar) activity.findViewById(R.id.navi);
    navBar.setTitle(R.string.invite_qr_myqr);
    backView = navBar.addBackButton();
    // The activity's onClick compares the clicked view with getBackView to handle this.
    backView.setOnClickListener(this.activity);

    qrImage = (ImageView) activity.findViewById(R.id.qrimage);
  }

  View getBackView() {
    return backView;
  }

  @Override
  protected void release() {
    if (qrImage != null) {
      qrImage.setImageBitmap(null);
    }
  }

}
