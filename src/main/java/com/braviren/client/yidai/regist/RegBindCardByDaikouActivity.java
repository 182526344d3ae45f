/*
 * Activity for binding a bank card, or for changing a bound one when the byModify extra is set.
 * onCreate reads the intent extras and registers its response handlers on the shared EventBus.
 * setupView then posts the opening request chosen by byModify and action. Those handlers receive
 * the bus responses, and one of them can call back into fillForm to populate the form. submit
 * validates the form, then posts BindBankRequest2 (modify mode) or BindBankRequest. onDestroy
 * unregisters the handlers and cancels the countdown timer.
 */
package com.braviren.client.yidai.regist;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.environment.EnvironmentProvider;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.UrlTitleLauncher;
import com.braviren.client.yidai.request.BackForBindBankRequest;
import com.braviren.client.yidai.request.BackForBindBankResponse;
import com.braviren.client.yidai.request.BindBankBackRequest;
import com.braviren.client.yidai.request.BindBankBackResponse;
import com.braviren.client.yidai.request.BindBankRequest;
import com.braviren.client.yidai.request.BindBankRequest2;
import com.braviren.client.yidai.request.BindBankResponse;
import com.braviren.client.yidai.request.BindBankResponse2;
import com.braviren.client.yidai.request.GetIsVerifyRequest;
import com.braviren.client.yidai.request.GetIsVerifyResponse;
import com.braviren.client.yidai.request.SendVCodeRequest;
import com.braviren.client.yidai.request.SendVCodeResponse;
import com.braviren.client.yidai.loan.FilterData;
import com.braviren.client.yidai.loan.PlainBean;
import com.braviren.client.yidai.loan.SimpleFilterData;
import com.braviren.client.yidai.loan.TextItem;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.Timer;
import java.util.regex.Pattern;

public class RegBindCardByDaikouActivity extends BaseActivity<RegBindCardViewHolder>
    implements View.OnClickListener {

  protected static final String TAG = "RegBindCardActivity";

  /**
   * A static handler shared by all instances, registered through registListener. It is not among
   * the handlers this class's unRegistListener removes.
   */
  private static final EventHandler<ActivityLauncher> activityOpenListener = new ActivityOpenListener();

  public static final void registListener() {
    EventBus.getInstance().register(activityOpenListener);
  }

  int countdownSeconds = 60;
  /**
   * Cancelled and cleared in onDestroy, so no scheduled task keeps running after the activity is
   * gone.
   */
  Timer countdownTimer = null;
  /**
   * Selects the opening request in setupView. 0 asks GetIsVerifyRequest and 1 loads existing
   * binding data. Any other value posts nothing.
   */
  private int action = 0;
  private boolean byModify;
  private String realName;
  private String idNumber;
  /**
   * Matches either 15 digits, or 17 digits followed by a digit or uppercase X. matches() requires
   * the whole string, so "11010519491231002X" passes and a lowercase x fails.
   */
  private Pattern idCardPattern = Pattern.compile("(\\d{15}$)|(\\d{17}([0-9]|X)$)");

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering here stops the bus from delivering responses to a destroyed activity.
    unRegistListener();
    if (countdownTimer != null) {
      countdownTimer.cancel();
      countdownTimer = null;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

  }

  Handler handler = new RegBindCardMessageHandler(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    action = getIntent().getIntExtra("action", 0);
    byModify = getIntent().getBooleanExtra("byModify", false);
    realName = getIntent().getStringExtra("realName");
    idNumber = getIntent().getStringExtra("idNo");
    // All extras are read before setupView, which uses phone, realName and idNumber in modify
    // mode.
    phone = getIntent().getStringExtra("phone");

    // Each isRegistered guard keeps a handler from being registered twice on the bus.
    if (!EventBus.getInstance().isRegistered(sendCodeListener)) {
      EventBus.getInstance().register(sendCodeListener);
    }
    if (!EventBus.getInstance().isRegistered(verifyListener)) {
      EventBus.getInstance().register(verifyListener);
    }

    if (!EventBus.getInstance().isRegistered(cardDetailListener)) {
      EventBus.getInstance().register(cardDetailListener);
    }

    if (!EventBus.getInstance().isRegistered(regionListener)) {
      EventBus.getInstance().register(regionListener);
    }
    
    if (!EventBus.getInstance().isRegistered(bankCardListener)) {
      EventBus.getInstance().register(bankCardListener);
    }

    if (!EventBus.getInstance().isRegistered(bankInfoListener)) {
      EventBus.getInstance().register(bankInfoListener);
    }

    // The handlers are already registered here, so responses to the requests setupView posts have
    // a receiver.
    mViewHolder = new RegBindCardViewHolder(this);
    setupView();
  }


  private void setupView() {

    // Modify mode locks name and ID to the passed extras and hides the agreement row. Only action
    // 1 shows the progress bar and requests the current binding.
    if (byModify) {
      mViewHolder.showPhoneVerify(true, phone);
      mViewHolder.lockRealName(realName);
      mViewHolder.lockIdNo(idNumber);
      mViewHolder.setTitleRes(R.string.modify_bindbank_title);
      mViewHolder.getAgreeLayout().setVisibility(View.GONE);
      if (1 == action) {
        mViewHolder.getProgressBar().setVisibility(View.VISIBLE);
        if (byModify == true) {
          EventBus.getInstance().post(new BindBankBackRequest());
        } else {
          EventBus.getInstance().post(new BackForBindBankRequest());
        }
      }
    } else {
      // New-binding mode always shows the progress bar. Action 1 also shows phone verification
      // with the logged-in user's mobile.
      mViewHolder.getProgressBar().setVisibility(View.VISIBLE);
      if (0 == action) {
        EventBus.getInstance().post(new GetIsVerifyRequest());
      } else if (1 == action) {
        mViewHolder.showPhoneVerify(true, LoginManager.getInstance()
            .getMobile());
        EventBus.getInstance().post(new BackForBindBankRequest());
      }
    }
  }



  @Override
  public void onClick(View v) {
    // Views are compared by identity against the holder's widgets. A click on any other view does
    // nothing.
    if (v == mViewHolder.getBackButton()) {
      finishActivityAndNotSetResult();
    } else if (v == mViewHolder.getVerifyCodeButton()) {
      EventBus.getInstance().post(new SendVCodeRequest(2));
    } else if (v == mViewHolder.getSubmitButton()) {
      submit();
    } else if (v == mViewHolder.getBankMobileText()) {
      // Both links are built from the environment's base URL and opened through a UrlTitleLauncher
      // posted on the bus.
      String url = EnvironmentProvider.get().getBaseUrl() + "/common/bankMobile";
      EventBus.getInstance().post(
          new UrlTitleLauncher(RegBindCardByDaikouActivity.this, url, "查询银行电话"));
    } else if (v == mViewHolder.getAgreementText()) {
      String url = EnvironmentProvider.get().getBaseUrl() + "/common/getService";
      EventBus.getInstance().post(
          new UrlTitleLauncher(RegBindCardByDaikouActivity.this, url));
    }
  }

  private String phone = null;

  /**
   * Checks run in a fixed order. The first failure shows a cancelable message and returns before
   * the progress bar appears or any request is posted.
   */
  private void submit() {
    String realName = mViewHolder.getRealName();
    String idNo = mViewHolder.getIdNo();
    PlainBean bankBean = mViewHolder.getSelectedBank();
    String cardNo = mViewHolder.getCardNo();
    SimpleFilterData provinceData = mViewHolder.getSelectedArea();
    FilterData cityData = mViewHolder.getSelectedCity();
    TextItem item = mViewHolder.getSelectedSubBank();
    String vcode = mViewHolder.getVcode();
    if (bankBean == null) {
      alertCancelableMsg("请选择开户行");
      return;
    }
    // Rejects card numbers that fail the Luhn checksum, so a single mistyped digit is caught
    // before posting.
    if (!AppInfoUtil.isValidLuhn(cardNo)) {
      alertCancelableMsg("请输入正确的银行卡号");
      return;
    }
    if (provinceData == null || cityData == null) {
      alertCancelableMsg("请选择开户行所在地");
      return;
    }
    // A bank whose count is 0 needs a sub-branch. The same count is sent as isArea, and fillForm
    // only restores a sub-branch when isArea is "0".
    if (bankBean.getCount() == 0 && item == null) {
      alertCancelableMsg("请选择所属支行");
      return;
    }
    // The code is required only while the holder reports the bank-info section as shown. Otherwise
    // an empty vcode is posted as is.
    if (mViewHolder.isBankInfoShown() && (null == vcode || 0 == vcode.length())) {
      alertCancelableMsg("请输入验证码");
      return;
    }
    // The agreement row is hidden in modify mode, so this check depends on isAgreeChecked
    // returning true there.
    if (!mViewHolder.isAgreeChecked()) {
      alertCancelableMsg("请同意并阅读云桥金融网站服务协议");
      return;
    }
    mViewHolder.getProgressBar().setVisibility(View.VISIBLE);
    // Modify mode leaves real name and ID out of the request and skips their validation, since
    // those fields are locked to existing values.
    if (byModify) {
      BindBankRequest2 request = new BindBankRequest2();
      request.setBankCode(bankBean.getValue());
      request.setCardNo(cardNo);

      request.setBankProvince(provinceData.getCity());
      request.setProvinceCode(provinceData.getKeyword());
      request.setBankCity(cityData.getCategory());
      request.setCityCode(cityData.getKeyword());
      if (item != null) {
        request.setAccountBankId(item.getText());
      }
      request.setIsArea(String.valueOf(bankBean.getCount()));
      request.setPhoneVerify(vcode);
      EventBus.getInstance().post(request);
    } else {
      if (!checkRealName(realName) || !checkIdNo(idNo)) {
        // The progress bar was shown above, so it is hidden again before returning on an invalid
        // name or ID.
        mViewHolder.getProgressBar().setVisibility(View.GONE);
        return;
      }
      BindBankRequest request = new BindBankRequest();
      request.setRealName(realName);
      request.setIdNo(idNo);
      request.setBankCode(bankBean.getValue());
      request.setCardNo(cardNo);
      request.setBankProvince(provinceData.getCity());
      request.setProvinceCode(provinceData.getKeyword());
      request.setBankCity(cityData.getCategory());
      request.setCityCode(cityData.getKeyword());
      if (item != null) {
        request.setAccountBankId(item.getText());
      }
      request.setIsArea(String.valueOf(bankBean.getCount()));
      request.setPhoneVerify(vcode);
      EventBus.getInstance().post(request);
    }
  }

  private boolean checkRealName(String realName) {
    // Only null or empty is rejected; any other text passes.
    if (realName == null || realName.length() == 0) {
      alertCancelableMsg("真实姓名 不能为空");
      return false;
    }
    return true;
  }

  private boolean checkIdNo(String idNo) {
    if (idNo == null || idNo.length() == 0) {
      alertCancelableMsg("身份证号不能为空");
      return false;
    }

    if (!idCardPattern.matcher(idNo).matches()) {
      alertCancelableMsg("身份证号输入不正确");
      return false;
    }

    return true;
  }

  /**
   * Removes the same six instance handlers that onCreate registers.
   */
  @Override
  protected void unRegistListener() {
    super.unRegistListener();
    EventBus.getInstance().unregister(verifyListener);
    EventBus.getInstance().unregister(sendCodeListener);

    EventBus.getInstance().unregister(cardDetailListener);
    EventBus.getInstance().unregister(regionListener);
    EventBus.getInstance().unregister(bankCardListener);

    EventBus.getInstance().unregister(bankInfoListener);
  }

  /**
   * Each handler is built with a reference to this activity and routes one response type back to
   * it.
   */
  private final EventHandler<SendVCodeResponse> sendCodeListener = new SendCodeListener(this);

  private final EventHandler<BindBankResponse> cardDetailListener = new BindStep1Listener(
      this);

  private final EventHandler<BackForBindBankResponse> regionListener = new BindInfoListener(this);

  private final EventHandler<GetIsVerifyResponse> verifyListener = new BindVerifyListener(
      this);
  private final EventHandler<BindBankResponse2> bankCardListener = new DaikouBindCardListener(
      this);

  private final EventHandler<BindBankBackResponse> bankInfoListener = new DaikouVerifyListener(
      this);

  /**
   * Fills the form from an existing binding and locks name and ID. Integer.parseInt throws if
   * isArea is not a number.
   */
  void fillForm(BindBankBackResponse response) {
    mViewHolder.lockRealName(response.getRealName());
    mViewHolder.lockIdNo(response.getIdNo());
    mViewHolder.showPhoneVerify(true, response.getPhone());
    PlainBean bankbean = new PlainBean();
    bankbean.setValue(response.getBankCode());
    bankbean.setName(response.getBankName());
    bankbean.setCount(Integer.parseInt(response.getIsArea()));
    mViewHolder.setSelectedBank(bankbean);
    mViewHolder.setCardNo(response.getCardNo());
    SimpleFilterData provinceData = new SimpleFilterData();
    provinceData.setKeyword(response.getProvinceCode());
    provinceData.setCity(response.getBankProvince());
    mViewHolder.setSelectedArea(provinceData);
    FilterData cityData = new FilterData();
    cityData.setKeyword(response.getCityCode());
    cityData.setCategory(response.getBankCity());
    mViewHolder.setSelectedCity(cityData);
    // Restores a sub-branch only when isArea is "0", the same case in which submit requires one.
    if ("0".equals(response.getIsArea())) {
      TextItem subBank = new TextItem();
      subBank.setText(response.getAccountBankId());
      subBank.setHint(response.getAccountBankName());
      mViewHolder.setSelectedSubBank(subBank);
    }
    // The verification code is cleared, so a new code has to be entered before resubmitting.
    mViewHolder.getVcodeEdit().setText("");
  }
}
