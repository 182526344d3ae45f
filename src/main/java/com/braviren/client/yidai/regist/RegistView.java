/*
 * Holds the registration form views for RegistActivity. It inflates the layout, looks up each
 * field, and routes clicks on the back button, verify-code button, submit button and agreement
 * text to the activity. Two watchers feed back into it: NameWatcher strips spaces from nameEdit,
 * and PasswordWatcher calls updatePwdLevel, which scores the password and drives the strength
 * meter. The activity reads the entered values and pwdStrength through getters, and calls release
 * to drop focus and hide the keyboard.
 */
package com.braviren.client.yidai.regist;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.accountinfo.PwdLevelView;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.ui.input.InputView;

import java.util.regex.Pattern;

public class RegistView extends BaseViewHolder {
	private RegistActivity activity = null;
	
	private NavigationBar navigationBar = null;
	private View navigationRightView = null;
	
	/**
	 * Package-private so NameWatcher can read and rewrite it directly.
	 */
	EditText nameEdit;
	private InputView passwordInput;
	private InputView confirmPasswordInput;
	private PwdLevelView pwdLevelView;
	private EditText phoneEdit;
	private EditText verifyCodeEdit;
	private EditText inviteEdit;
	private Button getVerifyCodeButton;
	private CheckBox agreeCheckBox;
	private TextView agreementText;
	/**
	 * Package-private so RegistAgreementCheckListener can toggle it.
	 */
	Button submitButton;
	private ProgressBar progressBar;
	
	/**
	 * These are the four character classes that updatePwdLevel counts. Each class adds at most 1
	 * to the score, however many characters match it.
	 */
	private Pattern digitPattern = Pattern.compile("[0-9]");
	private Pattern lowerPattern = Pattern.compile("[a-z]");
	private Pattern upperPattern = Pattern.compile("[A-Z]");
	/**
	 * Covers ASCII punctuation plus full-width forms. A space, '-' or '_' is not in the class, so
	 * it adds nothing.
	 */
	private Pattern symbolPattern = Pattern.compile("[`~!@#$^&*()=|{}':;',\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]");
	/**
	 * Holds the last computed score, from 0 to 4. It is 0 until updatePwdLevel first runs, and it
	 * is reset to 0 whenever the length is out of range.
	 */
	private int pwdStrength = 0;
	
	public RegistView(RegistActivity act) {
		super(act);
		activity = act;
		initViews();
	}
	
	void setInviteCode(String code){
		inviteEdit.setText(code);
	}
	
	private void initViews() {
		activity.setContentView(R.layout.activity_regist);
		
		navigationBar = (NavigationBar) activity.findViewById(R.id.regist_navi);
		navigationBar.setTitle(R.string.regist_title);
		
		navigationRightView = navigationBar.addBackButton();
		navigationRightView.setOnClickListener(activity);
		
		nameEdit = (EditText) activity.findViewById(R.id.name_edit);

		passwordInput = (InputView) activity.findViewById(R.id.regist_pwd_edit);
		confirmPasswordInput = (InputView) activity.findViewById(R.id.regist_pwd2_edit);
		pwdLevelView = (PwdLevelView) activity.findViewById(R.id.pwd_level_view);
		
		phoneEdit = (EditText) activity.findViewById(R.id.regist_phone_edit);
		verifyCodeEdit = (EditText) activity.findViewById(R.id.vcode_edit);
		inviteEdit = (EditText) activity.findViewById(R.id.invite_edit);
		
		getVerifyCodeButton = (Button) activity.findViewById(R.id.get_verify_code_btn);

		agreeCheckBox =	(CheckBox) activity.findViewById(R.id.is_agree_checkBox);
		agreeCheckBox.setOnCheckedChangeListener(new RegistAgreementCheckListener(this));
		
		agreementText = (TextView) activity.findViewById(R.id.agreement_txt);
		
		submitButton = (Button) activity.findViewById(R.id.submit);
		
		progressBar	=(ProgressBar) activity.findViewById(R.id.progressBar);
		
		getVerifyCodeButton.setOnClickListener(activity);
		submitButton.setOnClickListener(activity);
		agreementText.setOnClickListener(activity);
		
		// Only the first password input is watched, so editing the confirmation field leaves the
		// meter unchanged.
		PasswordWatcher passwordWatcher = new PasswordWatcher(this);
		passwordInput.addInputWatcher(passwordWatcher);
		
		nameEdit.addTextChangedListener(new NameWatcher(this));
	}
	
    public void updatePwdLevel() {
		String password = passwordInput.getStringText();
		// Only passwords of 8 to 20 characters are rated. Outside that range, or on null, the
		// meter hides and pwdStrength is reset to 0.
		if (password == null || password.length() < 8 || password.length() > 20) {
			pwdStrength = 0;
			pwdLevelView.setVisibility(View.GONE);
		} else {
			// For example, "abc12345" matches digits and lowercase, scores 2 and shows middle.
			// "Abc12345!" matches all four classes, scores 4 and shows strong.
			pwdStrength = 0;
			if (digitPattern.matcher(password).find()) {
				pwdStrength++;
			}
			if (lowerPattern.matcher(password).find()) {
				pwdStrength++;
			}
			if (upperPattern.matcher(password).find()) {
				pwdStrength++;
			}
			if (symbolPattern.matcher(password).find()) {
				pwdStrength++;
			}
			pwdLevelView.setVisibility(View.VISIBLE);
			// A score of 3 or 4 shows strong, 2 shows middle and 1 shows weak. A score of 0 needs
			// every character to be outside all four classes, for example eight spaces, and then
			// the meter is hidden.
			if (pwdStrength >= 3) {
				pwdLevelView.setPwdLevel(2); //strong
			} else if (pwdStrength >= 2) {
				pwdLevelView.setPwdLevel(1); //middle
			} else if (pwdStrength >= 1) {
				pwdLevelView.setPwdLevel(0); //weak
			} else {
				pwdLevelView.setVisibility(View.GONE);
			}
		}
    }
	
	public View getNavigationRightView() {
		return navigationRightView;
	}

	public Button getVerifyCodeButton() {
		return getVerifyCodeButton;
	}

	public View getAgreeCheckBox() {
		return agreeCheckBox;
	}

	public View getSubmitButton() {
		return submitButton;
	}

	/**
	 * Returns null only when findViewById found no invite field in the layout. Otherwise a blank
	 * field gives an empty string.
	 */
	public String getInviteCode() {
		if(inviteEdit!=null) {
			return inviteEdit.getText().toString();
		}else {
			return null;
		}
	}
	
	public ProgressBar getProgressBar() {
		return progressBar;
	}
	
	public String getName() {
		return nameEdit.getText().toString();
	}
	
	public String getPassword() {
		return passwordInput.getStringText();
	}
	
	public String getConfirmPassword() {
		return confirmPasswordInput.getStringText();
	}
	
	public String getPhone() {
		return phoneEdit.getText().toString();
	}
	
	public String getVerifyCode() {
		return verifyCodeEdit.getText().toString();
	}
	
	public int getPwdStrength() {
		return pwdStrength;
	}
	
	public boolean isAgreed() {
		return agreeCheckBox.isChecked();
	}
	
	public View getAgreementView() {
		return agreementText;
	}

	/**
	 * Clears focus and hides the keyboard for both password inputs. The null checks let it run
	 * even when a lookup found no view.
	 */
	@Override
	protected void release() {
		if (passwordInput != null) {
			passwordInput.clearFocus();
			passwordInput.dismissKeyboard();
		}
		if (confirmPasswordInput != null) {
			confirmPasswordInput.clearFocus();
			confirmPasswordInput.dismissKeyboard();
		}
	}
}
