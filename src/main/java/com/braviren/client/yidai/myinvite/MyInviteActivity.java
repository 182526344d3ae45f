/*
 * Shows the user's invite summary and offers sharing, the invite log, the rebate log and the
 * invite QR code. On create it sets up sharing, registers MyInviteEventListener, builds
 * MyInviteViewHolder (which sets the layout) and posts an InviteDataRequest. The response reaches
 * MyInviteHandler, which fills the view holder. Button taps come back to onClick, which either
 * shares through OnekeyShare or posts a launcher event that another screen's launcher turns into
 * navigation.
 */
package com.braviren.client.yidai.myinvite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BareIntent;
import com.braviren.client.yidai.intents.SilentLauncher;
import com.braviren.client.yidai.intents.UrlLauncher;
import com.braviren.client.yidai.request.InviteDataRequest;
import com.braviren.client.yidai.request.InviteDataResponse;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.share.ShareManager;

public class MyInviteActivity extends BaseActivity<MyInviteViewHolder>
    implements View.OnClickListener {

  /**
   * Static so launch() can register one shared launcher without an instance of this activity.
   */
  private static final EventHandler<ActivityLauncher> launchListener =
      new MyInviteLauncher();

  /**
   * Package-private because MyInviteEventListener posts to it directly.
   */
  Handler handler = new MyInviteHandler(this);
  private EventHandler<InviteDataResponse> eventListener =
      new MyInviteEventListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ShareSDK.initSDK(this);
    // onActivityResult forwards to ShareManager, which must be initialised first.
    ShareManager.getInstance().init(this);

    if (savedInstanceState == null) {
      this.getIntent();
    }

    // Skips registering when this listener is already on the bus.
    if (!EventBus.getInstance().isRegistered(eventListener))
      EventBus.getInstance().register(eventListener);

    // Must be built before loadInviteInfo, which uses the view holder's progress bar.
    mViewHolder = new MyInviteViewHolder(this);

    loadInviteInfo();

  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  private void loadInviteInfo() {
    // MyInviteHandler hides this spinner when any message arrives.
    mViewHolder.getProgressBar().setVisibility(View.VISIBLE);
    InviteDataRequest request = new InviteDataRequest();
    EventBus.getInstance().post(request);
  }

  @Override
  public void onClick(View v) {
    if (v == mViewHolder.getBackView()) {
      onBackPressed();
    } else if (v == mViewHolder.getInviteButton()) {
      String content = this.mViewHolder.getInviteContent();
      // Title, content and URL are all null until bindData has run, so tapping invite before the
      // data arrives does nothing.
      if (content == null || mViewHolder.getInviteTitle() == null
          || mViewHolder.getInviteUrl() == null) {
        return;
      }
      // The shared text is the content followed directly by the URL; for example, content "Join me
      // " and URL "u" give "Join me u".
      this.shareInvite(mViewHolder.getInviteTitle(),
          this.mViewHolder.getInviteUrl(), content
              + mViewHolder.getInviteUrl());
    } else if (v == mViewHolder.getInviteLogButton()) {
      // Each event type leads to a different screen once its launcher is registered: BareIntent
      // opens InviteLogActivity, SilentLauncher opens RebateLogActivity, and UrlLauncher, built
      // with the invite URL, opens MyInviteQRActivity.
      EventBus.getInstance().post(new BareIntent(this));
    } else if (v == mViewHolder.getRebateLogButton()) {
      EventBus.getInstance().post(new SilentLauncher(this));
    } else if (v == mViewHolder.getMyCodeButton()) {
      EventBus.getInstance().post(
          new UrlLauncher(this, mViewHolder.getInviteUrl()));
    }
  }

  private void shareInvite(String title, String url, String content) {
    OnekeyShare oks = new OnekeyShare();
    // 关闭sso授权
    oks.disableSSOWhenAuthorize();

    oks.setDialogMode();
    oks.setNotification(R.drawable.ic_logo, getString(R.string.app_name));

    oks.setTitle(title);
    // titleUrl是标题的网络链接
    oks.setTitleUrl(url);
    // text是分享文本
    oks.setText(content);
    // Copies the logo before the share dialog is shown; the image path below is the external
    // storage root plus the same file name.
    AppInfoUtil.copyAssetToExternal("ic_logo.png");
    // imagePath是图片的本地路径
    oks.setImagePath(Environment.getExternalStorageDirectory() + "/ic_logo.png");
    oks.setUrl(url);

    // 启动分享GUI
    oks.show(this);

  }

  @Override
  protected void onDestroy() {
    // The listener is removed before the base class tears down, so later InviteDataResponse events
    // no longer reach this activity's listener.
    this.unRegistListener();
    super.onDestroy();
  }

  @Override
  protected void unRegistListener() {
    super.unRegistListener();
    EventBus.getInstance().unregister(eventListener);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
  }

  public static final void launch() {
    EventBus.getInstance().register(MyInviteActivity.launchListener);
  }

}
