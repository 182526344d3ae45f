/*
 * Owns the invite summary screen's views and the invite data last received. Construction sets the
 * activity's layout and points the back view and all four buttons at the activity's onClick, which
 * tells them apart by comparing the clicked view with the getters here. bindData copies the
 * response map into the text views. It also keeps the code, URL, title and content that
 * MyInviteActivity reads when sharing or opening the QR screen.
 */
package com.braviren.client.yidai.myinvite;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.navigationbar.NavigationBar;

import java.util.Map;

public class MyInviteViewHolder extends BaseViewHolder {

  private MyInviteActivity activity = null;
  private NavigationBar navBar = null;
  private View backView = null;
  private Button inviteButton = null;
  private TextView successIncomeText;
  private TextView backIncomeText;
  private TextView countText;
  private Button inviteLogButton;
  private Button rebateLogButton;
  private Button myCodeButton;
  private TextView inviteCodeText;
  private ProgressBar progressBar;

  /**
   * All four start null and stay null until bindData runs with a non-null map.
   */
  private String inviteTitle;
  private String inviteUrl;
  private String inviteContent;
  private String inviteCode;

  public MyInviteViewHolder(MyInviteActivity activity) {
    super(activity);
    this.activity = activity;
    initViews();
  }

  private void initViews() {
    activity.setContentView(R.layout.activity_myinvite);

    navBar = (NavigationBar) activity.findViewById(R.id.investresult_navi);
    navBar.setTitle(R.string.invite_title);
    backView = navBar.addBackButton();
    // Click listeners go to the activity, not to this holder.
    backView.setOnClickListener(this.activity);

    inviteButton = (Button) activity.findViewById(R.id.invite);
    successIncomeText =
        (TextView) activity.findViewById(R.id.invite_txt_success_income);
    backIncomeText =
        (TextView) activity.findViewById(R.id.invite_txt_back_income);
    countText = (TextView) activity.findViewById(R.id.invite_txt_count);
    inviteLogButton = (Button) activity.findViewById(R.id.invite_log_btn);
    rebateLogButton = (Button) activity.findViewById(R.id.invite_rebate_log);
    myCodeButton = (Button) activity.findViewById(R.id.my_code_btn);
    inviteCodeText =
        (TextView) activity.findViewById(R.id.my_inviste_code_text);
    progressBar = (ProgressBar) activity.findViewById(R.id.progressBar);

    inviteButton.setOnClickListener(this.activity);
    inviteLogButton.setOnClickListener(this.activity);
    rebateLogButton.setOnClickListener(this.activity);
    myCodeButton.setOnClickListener(this.activity);

  }

  View getInviteButton() {
    return inviteButton;
  }

  View getInviteLogButton() {
    return inviteLogButton;
  }

  View getRebateLogButton() {
    return rebateLogButton;
  }

  View getMyCodeButton() {
    return myCodeButton;
  }

  View getProgressBar() {
    return progressBar;
  }

  View getBackView() {
    return backView;
  }

  String getInviteCode() {
    return inviteCode;
  }

  String getInviteUrl() {
    return inviteUrl;
  }

  String getInviteTitle() {
    return inviteTitle;
  }

  String getInviteContent() {
    return inviteContent;
  }

  public void bindData(Object obj) {

    // A null object leaves both the screen and the stored invite fields unchanged.
    if (obj == null) {
      return;
    }

    @SuppressWarnings("unchecked")
    Map<String, String> data = (Map<String, String>) obj;
    if (data == null) {
      return;
    }

    // 成功收益总额：successIncome
    // 返利收益总额：backIncome
    // 已邀请好友总数：peopleCount
    // 邀请内容：myInviteContent

    String successIncome = data.get("successIncome");
    String backIncome = data.get("backIncome");
    String peopleCount = data.get("peopleCount");
    inviteCode = data.get("myInviteCode");
    // A missing URL, title or content key stores null here, and MyInviteActivity then ignores the
    // invite button.
    inviteUrl = data.get("myInviteUrl");
    inviteTitle = data.get("myInviteTitle");
    inviteContent = data.get("myInviteContent");

    // Values are shown exactly as the map's strings, with no formatting.
    successIncomeText.setText(successIncome);
    backIncomeText.setText(backIncome);
    countText.setText(peopleCount);
    inviteCodeText.setText(inviteCode);

  }

  @Override
  protected void release() {

  }

}
