/*
 * Lets a newly registered user set a pay password. onCreate registers three bus listeners, binds
 * the views and asks the server through GetIsVerifyRequest whether a verification step applies.
 * The verify-code button posts an SMS request. The submit button checks both password fields, and
 * the code when needVerifyCode is set, before posting the pay password request. updatePwdLevel
 * scores the first field for the strength indicator, and that score, kept in pwdLevel, also gates
 * submission. onDestroy removes the listeners again.
 */
package com.braviren.client.yidai.regist;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.accountinfo.PwdLevelView;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.request.GetIsVerifyRequest;
import com.braviren.client.yidai.request.GetIsVerifyResponse;
import com.braviren.client.yidai.request.RegistPayPwdRequest;
import com.braviren.client.yidai.request.RegistPayPwdResponse;
import com.braviren.client.yidai.request.SendVCodeRequest;
import com.braviren.client.yidai.request.SendVCodeResponse;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.ui.input.InputView;

import java.util.Timer;
import java.util.regex.Pattern;

/**
 * Registration step for setting the pay password, with an optional SMS
 * verification code.
 */
public class RegPayPwdActivity extends BaseActivity<BaseViewHolder> implements View.OnClickListener {

	protected static final String TAG = "RegPayPwdActivity";

	private EditText vcodeEdit;

	private PwdLevelView pwdLevelView;
	private InputView payPwdInput = null;
	private InputView payPwdConfirmInput = null;
	ProgressBar progressBar;
	LinearLayout phoneVcodeContainer;

	TextView mobileText;
	Button getVerifyCodeButton;
	/**
	 * When true, submitPayPwd refuses an empty code; it starts false, so the code is optional
	 * until something sets it.
	 */
	boolean needVerifyCode;

	private Button submitButton = null;
	private NavigationBar navigationBar = null;
	private View navigationBack = null;
	/**
	 * Number of character classes found by updatePwdLevel, from 0 to 4; submitPayPwd needs at
	 * least 2.
	 */
	private int pwdLevel = 0;
	int countdownSeconds = 60;
	Timer countdownTimer = null;

	private Pattern digitPattern = Pattern.compile("[0-9]");
	private Pattern lowerPattern = Pattern.compile("[a-z]");
	private Pattern upperPattern = Pattern.compile("[A-Z]");
	/**
	 * Matches one character of ASCII or full-width punctuation; updatePwdLevel only needs a single
	 * occurrence, found with find().
	 */
	private Pattern symbolPattern = Pattern.compile("[`~!@#$^&*()=|{}':;',\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]");

	Handler handler = new PayPwdHandler(this);
	private EventHandler<RegistPayPwdResponse> bindResultListener = new PayPwdResultListener(this);

	private EventHandler<SendVCodeResponse> smsCodeListener = new VCodeResultListener(this);

	private EventHandler<GetIsVerifyResponse> setPwdListener = new PayPwdVerifyListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_regist_paypwd);
		// The isRegistered guards keep a listener from being added to the bus twice.
		if (!EventBus.getInstance().isRegistered(smsCodeListener)) {
			EventBus.getInstance().register(smsCodeListener);
		}
		if (!EventBus.getInstance().isRegistered(setPwdListener)) {
			EventBus.getInstance().register(setPwdListener);
		}
		if (!EventBus.getInstance().isRegistered(bindResultListener)) {
			EventBus.getInstance().register(bindResultListener);
		}
		this.bindViews();
		this.loadPayPwdPage();
	}

	private void bindViews() {
		this.navigationBar = (NavigationBar) this.findViewById(R.id.regist_navi);
		this.navigationBar.setTitle(R.string.reg_paypwd_title);
		this.navigationBack = this.navigationBar.addBackButton();
		this.payPwdInput = (InputView) this.findViewById(R.id.regist_paypwd_edit);
		this.payPwdConfirmInput = (InputView) this.findViewById(R.id.regist_paypwd_edit2);
		phoneVcodeContainer = (LinearLayout) this.findViewById(R.id.phone_vcode_container);
		mobileText = (TextView) this.findViewById(R.id.mobile_txt);
		getVerifyCodeButton = (Button) this.findViewById(R.id.get_verify_code_btn);
		vcodeEdit = (EditText) findViewById(R.id.vcode_edit);
		this.pwdLevelView = (PwdLevelView) this.findViewById(R.id.pwd_level_view);
		this.submitButton = (Button) this.findViewById(R.id.submit);
		this.progressBar = (ProgressBar) findViewById(R.id.progressBar);

		getVerifyCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		navigationBack.setOnClickListener(this);
		// Gives mViewHolder a value; the screen's views are held in this activity's own fields
		// instead.
		mViewHolder = new PayPwdViewHolder(this);
		// Only the first password field is watched; the confirm field has no strength display.
		RegPayPwdTextWatcher watcher = new RegPayPwdTextWatcher(this);
		this.payPwdInput.addInputWatcher(watcher);
	}

	/**
	 * Outside 8 to 20 characters, the indicator is hidden and pwdLevel keeps its previous value.
	 * Within that range, each of digit, lowercase, uppercase and symbol adds one. For example,
	 * "abc12345" scores 2 and shows level 1, "Abc12345" scores 3 and shows level 2, and a string
	 * matching no class hides the view.
	 */
	public void updatePwdLevel() {
		String payPwd = this.payPwdInput.getStringText();
		if (payPwd != null && payPwd.length() >= 8 && payPwd.length() <= 20) {
			this.pwdLevel = 0;
			if (this.digitPattern.matcher(payPwd).find()) {
				this.pwdLevel++;
			}
			if (this.lowerPattern.matcher(payPwd).find()) {
				this.pwdLevel++;
			}
			if (this.upperPattern.matcher(payPwd).find()) {
				this.pwdLevel++;
			}
			if (this.symbolPattern.matcher(payPwd).find()) {
				this.pwdLevel++;
			}

			this.pwdLevelView.setVisibility(View.VISIBLE);
			if (this.pwdLevel >= 3) {
				this.pwdLevelView.setPwdLevel(2);
			} else if (this.pwdLevel >= 2) {
				this.pwdLevelView.setPwdLevel(1);
			} else if (this.pwdLevel >= 1) {
				this.pwdLevelView.setPwdLevel(0);
			} else {
				this.pwdLevelView.setVisibility(View.GONE);
			}
		} else {
			this.pwdLevelView.setVisibility(View.GONE);
		}
	}

	private void loadPayPwdPage() {
		// The progress bar is shown while the server is asked whether a verification code is
		// needed.
		this.progressBar.setVisibility(View.VISIBLE);
		EventBus.getInstance().post(new GetIsVerifyRequest());
	}

	/**
	 * Handle the received clicked event
	 */
	@Override
	public void onClick(View v) {
		if (v == this.navigationBack) {
			this.finishActivityAndNotSetResult();
		} else if (v == getVerifyCodeButton) {
			// The value 3 is passed unchanged to SendVCodeRequest; this click only posts the
			// request.
			SendVCodeRequest request = new SendVCodeRequest(3);
			EventBus.getInstance().post(request);
		} else if (v == this.submitButton) {
			this.submitPayPwd();
		}
	}

	/**
	 * Checks run in order, and only the first failing one is shown. The strength check comes
	 * before the length check, so a password of the wrong length may be reported as too weak,
	 * based on a stale pwdLevel. The code is sent even when needVerifyCode is false, possibly as
	 * an empty string.
	 */
	private void submitPayPwd() {
		String payPwd = this.payPwdInput.getStringText();
		String payPwdAgain = this.payPwdConfirmInput.getStringText();
		String vcode = vcodeEdit.getText().toString();
		if (payPwd == null || payPwd.length() == 0) {
			this.alertCancelableMsg("请输入密码");
		} else if (pwdLevel < 2) {
			this.alertCancelableMsg("密码强度不够，请重新设置");
		} else if (payPwd.length() < 8 || payPwd.length() > 20) {
			this.alertCancelableMsg("密码长度应为8-20位");
		} else if (!payPwd.equals(payPwdAgain)) {
			this.alertCancelableMsg("两次密码输入不一致");
		} else if (needVerifyCode && (vcode == null || vcode.length() == 0)) {
			this.alertCancelableMsg("请输入验证码");
		} else {
			this.progressBar.setVisibility(View.VISIBLE);
			RegistPayPwdRequest request = new RegistPayPwdRequest(vcode, payPwd);
			EventBus.getInstance().post(request);
		}

	}

	class PayPwdViewHolder extends BaseViewHolder {

		public PayPwdViewHolder(BaseActivity<? extends BaseViewHolder> activity) {
			super(activity);
		}

		/**
		 * Empty because this holder keeps no views or resources of its own.
		 */
		@Override
		protected void release() {
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the three bus listeners while the activity is destroyed.
		this.unRegistListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void unRegistListener() {
		super.unRegistListener();
		EventBus.getInstance().unregister(setPwdListener);
		EventBus.getInstance().unregister(smsCodeListener);
		EventBus.getInstance().unregister(bindResultListener);
	}

	/**
	 * Static, so it exists apart from any instance; it handles ActivityLauncher events only once
	 * registerListener has been called.
	 */
	private static final EventHandler<ActivityLauncher> payListener = new RegPayPwdNavigator();

	public static final void registerListener() {
		EventBus.getInstance().register(payListener);
	}

}
