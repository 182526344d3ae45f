/*
 * Shows the bank-card binding form, for either a new binding during registration or an edit of an
 * existing card. It validates the form and sends one of two requests over the EventBus: an SMS
 * code request from the verify-code button, or the bind request from the submit button. onCreate
 * reads the mode from the intent and builds the view holder. It also registers two response
 * listeners, which unRegistListener removes. handleBindResponse hides the progress bar and either
 * moves on to the next screen or shows the server's message.
 */
package com.braviren.client.yidai.regist;

import android.content.Intent;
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
import com.braviren.client.yidai.intents.EntCodeLauncher;
import com.braviren.client.yidai.intents.UrlTitleLauncher;
import com.braviren.client.yidai.request.BindBankCardByQuickPayRequest;
import com.braviren.client.yidai.request.BindBankCardByQuickPayResponse;
import com.braviren.client.yidai.request.SendVCodeByQuickPayRequest;
import com.braviren.client.yidai.request.SendVCodeByQuickPayResponse;
import com.braviren.client.yidai.loan.BankCardInfo;
import com.braviren.client.yidai.loan.FilterData;
import com.braviren.client.yidai.loan.PlainBean;
import com.braviren.client.yidai.loan.SimpleFilterData;
import com.braviren.client.yidai.loan.TextItem;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;
import com.braviren.client.yidai.third.analytics.ErrorMessage;

import java.util.Timer;
import java.util.regex.Pattern;

public class RegBindCardByQuickPayActivity extends BaseActivity<BindCardViewHolder> implements
		View.OnClickListener {
	/**
	 * Countdown length in seconds and its timer; onDestroy cancels the timer if one exists, so it
	 * does not keep running after the screen is gone.
	 */
	int countdownSeconds = 60;
	Timer countdownTimer = null;
	/**
	 * Set from the intent in onCreate. When true, the name and ID fields are skipped and the
	 * shorter SMS request is sent. The bind request also carries the modify flag, and failures are
	 * not reported to analytics.
	 */
	private boolean isModify = false;
	/**
	 * Receives SMS code responses from the bus; it is registered in onCreate and removed in
	 * unRegistListener, so those two places must stay paired.
	 */
	private EventHandler<SendVCodeByQuickPayResponse> quickPayBindListener = new QuickPayVCodeListener(
			this);

	// 15-digit or 18-digit ID card number
	private Pattern idCardPattern = Pattern.compile("(\\d{15}$)|(\\d{17}([0-9]|X)$)");
	Handler handler = new VCodeHandler(this);

	/**
	 * Receives bind responses from the bus, with the same register and unregister pairing as
	 * quickPayBindListener.
	 */
	private final EventHandler<BindBankCardByQuickPayResponse> quickPayResponseListener = new BindResultListener(
			this);

	/**
	 * Holds the values produced by collectBindForm. Fields the caller's flags skipped stay null,
	 * such as realName and idNumber when editing, or verifyCode when only requesting an SMS code.
	 */
	private static class BindCardForm {
		String realName = null;
		String idNumber = null;
		String mobile = null;
		PlainBean bankInfo = null;
		String cardNumber = null;
		SimpleFilterData province = null;
		FilterData city = null;
		TextItem branch = null;
		String verifyCode = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view holder is built on a fresh start and on a re-creation alike. It is seeded from
		// the intent with either the card being edited or the minimum pay amount.
		Intent intent = this.getIntent();
		if (intent != null) {
			// A missing extra defaults to false, so the holder is then seeded with the minimum pay
			// amount rather than an existing card.
			isModify = intent.getBooleanExtra("KEY_OF_IS_MODIFY", false);
			if (isModify) {
				BankCardInfo bank = new BankCardInfo(intent);
				mViewHolder = new BindCardViewHolder(this, bank);
			} else {
				String minPay = intent.getStringExtra("KEY_OF_MIN_PAY_AMOUNT");
				mViewHolder = new BindCardViewHolder(this, minPay);
			}
		}

		// Both listeners stay on the bus until unRegistListener removes them.
		EventBus.getInstance().register(this.quickPayBindListener);
		EventBus.getInstance().register(this.quickPayResponseListener);
	}

	@Override
	public void onClick(View view) {
		// The verify-code button only requests an SMS code and the submit button performs the
		// bind; each picks its new or modify variant from isModify. The two link views open server
		// pages under the environment's base URL.
		if (view == mViewHolder.getNaviRightView()) {
			this.finishActivityAndNotSetResult();
		} else if (view == mViewHolder.getVerifyCodeButton()) {
			if (isModify) {
				this.submitModifiedQuickPay();
			} else {
				this.submitNewQuickPay();
			}
		} else if (view == mViewHolder.getSubmitButton()) {
			if (isModify) {
				this.submitModifiedCard();
			} else {
				this.submitNewCard();
			}
		} else if (view == mViewHolder.getBankMobileText()) {
			String url = EnvironmentProvider.get().getServerUrl() + "/common/bankMobile";
			EventBus.getInstance().post(new UrlTitleLauncher(this, url));
		} else if (view == mViewHolder.getAgreementText()) {
			String url = EnvironmentProvider.get().getServerUrl() + "/common/getService";
			EventBus.getInstance().post(new UrlTitleLauncher(this, url));
		}
	}

	/**
	 * Full new binding: it validates every field, including name, ID, SMS code and agreement. It
	 * then posts the bind request with the modify flag false and shows the progress bar, which
	 * handleBindResponse hides again.
	 */
	private void submitNewCard() {
		BindCardForm form = this.collectBindForm(true, true, true);
		if (form != null) {
			BindBankCardByQuickPayRequest request = new BindBankCardByQuickPayRequest(form.mobile,
					form.bankInfo.getRemark(), false);
			request.setRealName(form.realName);
			request.setIdNo(form.idNumber);
			request.setBankCode(form.bankInfo.getValue());
			request.setCardNo(form.cardNumber);
			request.setProvinceCode(form.province.getKeyword());
			request.setBankProvince(form.province.getCity());
			request.setCityCode(form.city.getKeyword());
			request.setBankCity(form.city.getCategory());
			// The branch id is set only when a branch was picked; collectBindForm allows a missing
			// branch whenever the bank's count is not 0.
			if (form.branch != null) {
				request.setAccountBankId(form.branch.getText());
			}

			// isArea carries the bank's count as text; for example, a count of 0 becomes "0", the
			// case in which a branch was mandatory.
			request.setIsArea(String.valueOf(form.bankInfo.getCount()));
			request.setPhoneVerify(form.verifyCode);

			mViewHolder.getProgressBar().setVisibility(View.VISIBLE);
			EventBus.getInstance().post(request);
		}
	}

	/**
	 * Same request as submitNewCard, but with the modify flag true and without real name or ID,
	 * because collectBindForm was told not to read them.
	 */
	private void submitModifiedCard() {
		BindCardForm form = this.collectBindForm(false, true, true);
		if (form != null) {
			BindBankCardByQuickPayRequest request = new BindBankCardByQuickPayRequest(form.mobile,
					form.bankInfo.getRemark(), true);
			request.setBankCode(form.bankInfo.getValue());
			request.setCardNo(form.cardNumber);
			request.setProvinceCode(form.province.getKeyword());
			request.setBankProvince(form.province.getCity());
			request.setCityCode(form.city.getKeyword());
			request.setBankCity(form.city.getCategory());
			if (form.branch != null) {
				request.setAccountBankId(form.branch.getText());
			}

			request.setIsArea(String.valueOf(form.bankInfo.getCount()));
			request.setPhoneVerify(form.verifyCode);

			mViewHolder.getProgressBar().setVisibility(View.VISIBLE);
			EventBus.getInstance().post(request);
		}
	}

	/**
	 * Requests the SMS code for a new binding. It validates name, ID, bank, card, area, branch and
	 * mobile, but not the code or the agreement. A missing branch is sent here as an empty string,
	 * whereas the bind request leaves it unset.
	 */
	private void submitNewQuickPay() {
		BindCardForm form = this.collectBindForm(true, false, false);
		if (form != null) {
			String branchId = "";
			if (form.branch != null) {
				branchId = form.branch.getText();
			}

			SendVCodeByQuickPayRequest request = new SendVCodeByQuickPayRequest(form.realName,
					form.idNumber, form.bankInfo.getValue(), form.cardNumber, form.province.getKeyword(),
					form.province.getCity(), form.city.getKeyword(), form.city.getCategory(), branchId, form.mobile,
					form.bankInfo.getRemark());

			mViewHolder.getProgressBar().setVisibility(View.VISIBLE);
			EventBus.getInstance().post(request);
		}
	}

	private void submitModifiedQuickPay() {
		BindCardForm form = this.collectBindForm(false, false, false);
		if (form != null) {
			String branchId = "";
			if (form.branch != null) {
				branchId = form.branch.getText();
			}

			// Uses the constructor without name and ID, matching the form built with needName
			// false.
			SendVCodeByQuickPayRequest request = new SendVCodeByQuickPayRequest(form.bankInfo.getValue(),
					form.cardNumber, form.province.getKeyword(), form.province.getCity(), form.city.getKeyword(),
					form.city.getCategory(), branchId, form.mobile, form.bankInfo.getRemark());

			mViewHolder.getProgressBar().setVisibility(View.VISIBLE);
			EventBus.getInstance().post(request);
		}
	}

	/**
	 * Reads and validates the form; returns null after showing a message if any
	 * field is invalid.
	 */
	private BindCardForm collectBindForm(boolean needName, boolean needVCode, boolean needCheck) {
		// Checks run in a fixed order and stop at the first failure, so the user sees one message
		// at a time; for example, an empty name is reported before a bad card number. Callers must
		// null-check the result before using any of its fields.
		BindCardForm form = new BindCardForm();

		if (needName) {
			form.realName = mViewHolder.getCardName();
			if (!this.validateRealName(form.realName)) {
				return null;
			}

			form.idNumber = mViewHolder.getIdNo();
			if (!this.validateIdCard(form.idNumber)) {
				return null;
			}
		}

		form.bankInfo = mViewHolder.getSelectedBank();
		if (form.bankInfo == null) {
			this.alertCancelableMsg("请选择开户行");
			return null;
		}

		form.cardNumber = mViewHolder.getCardNo();
		// The card number must pass the Luhn checksum.
		if (!AppInfoUtil.isValidLuhn(form.cardNumber)) {
			this.alertCancelableMsg("请输入正确的银行卡号");
			return null;
		}

		form.province = mViewHolder.getSelectedArea();
		form.city = mViewHolder.getSelectedCity();
		if (form.province == null || form.city == null) {
			this.alertCancelableMsg("请选择开户行所在地");
			return null;
		}

		form.branch = mViewHolder.getSelectedSubBank();
		// A branch is required only when the selected bank's count is 0; for any other count the
		// branch may stay null.
		if (form.bankInfo.getCount() == 0 && form.branch == null) {
			this.alertCancelableMsg("请选择所属支行");
			return null;
		}

		form.mobile = mViewHolder.getPhone();
		if (!this.validateMobile(form.mobile)) {
			return null;
		}

		if (needVCode) {
			form.verifyCode = mViewHolder.getVCode();
			// Null and empty are both rejected; any non-empty code passes, and the server judges
			// its value.
			if (form.verifyCode == null || form.verifyCode.length() == 0) {
				this.alertCancelableMsg("请输入验证码");
				return null;
			}
		}

		if (needCheck) {
			if (!mViewHolder.isAgreed()) {
				// The agreement box is checked only when needCheck is true, which the shown
				// callers pass only for the final bind.
				this.alertCancelableMsg("请同意并阅读示例金融网站服务协议");
				return null;
			}
		}

		return form;
	}

	@Override
	protected void unRegistListener() {
		super.unRegistListener();

		EventBus.getInstance().unregister(this.quickPayBindListener);
		EventBus.getInstance().unregister(this.quickPayResponseListener);
	}

	/**
	 * Empty input gets its own message, separate from malformed input. Because matches() requires
	 * the whole string, valid input is 15 digits, or 17 digits followed by a digit or an uppercase
	 * X; a lowercase x is rejected.
	 */
	private boolean validateIdCard(String idCard) {
		if (idCard == null || idCard.length() == 0) {
			this.alertCancelableMsg("身份证号不能为空");
			return false;
		} else if (!idCardPattern.matcher(idCard).matches()) {
			this.alertCancelableMsg("身份证号输入不正确");
			return false;
		}

		return true;
	}

	/**
	 * Uses the same two-message scheme as validateIdCard; the format rule comes from
	 * AppInfoUtil.isValidPhone.
	 */
	private boolean validateMobile(String mobile) {
		if (mobile == null || mobile.length() == 0) {
			this.alertCancelableMsg("手机号码不能为空");
			return false;
		} else if (!AppInfoUtil.isValidPhone(mobile)) {
			this.alertCancelableMsg("手机号码输入不正确");
			return false;
		}

		return true;
	}

	/**
	 * Only emptiness is checked; a name of any characters passes.
	 */
	private boolean validateRealName(String realName) {
		if (realName == null || realName.length() == 0) {
			this.alertCancelableMsg("真实姓名 不能为空");
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is cleared after cancelling so that a second check finds nothing to cancel.
		if (this.countdownTimer != null) {
			this.countdownTimer.cancel();
			this.countdownTimer = null;
		}
	}

	/**
	 * The progress bar is hidden first so it clears on every outcome. Null and failed responses
	 * show a message and, for new bindings only, send an analytics error report. On success, an
	 * edit posts an EntCodeLauncher with 4 and stays open. A new binding instead sets the login
	 * step to 3, posts an EntCodeLauncher with 2 and finishes.
	 */
	void handleBindResponse(BindBankCardByQuickPayResponse response) {
		mViewHolder.getProgressBar().setVisibility(View.GONE);
		if (response == null) {
			this.alertCancelableMsg(R.string.local_unknown);
			if (!isModify) {
				AnalyticsTracker.reportError(new ErrorMessage("快钱绑卡提交",
						"/regist/bindBankCardByQuickPay",
						"QuickPayBindBankResponseMessage==null"));
			}
		} else if (response.isSuccess()) {
			// binded success
			if (isModify) {
				EventBus.getInstance().post(new EntCodeLauncher(this, 4));
			} else {
				LoginManager.getInstance().setStep(3);
				EventBus.getInstance()
						.post(new EntCodeLauncher(this, 2));
				this.finishActivityAndNotSetResult();
			}
		} else {
			this.alertCancelableMsg(response.getMessage());
			if (!isModify) {
				AnalyticsTracker.reportError(new ErrorMessage("快钱绑卡提交",
						"/regist/bindBankCardByQuickPay", response.getMessage()));
			}
		}
	}

	/**
	 * Static, so it exists apart from any instance; it receives ActivityLauncher events only after
	 * registerStaticListener has been called.
	 */
	private static final EventHandler<ActivityLauncher> staticListener = new OpenPageListener();

	public static final void registerStaticListener() {
		EventBus.getInstance().register(staticListener);
	}
}
