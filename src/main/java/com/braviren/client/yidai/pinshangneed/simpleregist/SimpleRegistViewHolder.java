/*
 * Builds and holds the registration screen's views, sets the layout on the activity, and wires the
 * click, checkbox and password listeners. Typing a password triggers updatePwdLevel, which counts
 * character classes into pwdStrength and drives the strength meter; the activity reads that count
 * during submit validation. The getters expose views for identity checks in the activity's click
 * handler, and field text for the request.
 */
package com.braviren.client.yidai.pinshangneed.simpleregist;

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

public class SimpleRegistViewHolder extends BaseViewHolder {

    private InputView passwordInput;

    private PwdLevelView pwdLevelView;
    private EditText phoneEdit;
    private EditText inviteEdit;
    private CheckBox agreeCheckBox;
    private TextView agreementText;
    /**
     * Package-visible so AgreementCheckListener can toggle it directly.
     */
    Button submitButton;
    private ProgressBar progressBar;
    
    private SimpleRegistActivity activity = null;
    private NavigationBar navBar = null;
    private View backView = null;
    
    /** 数字 */
    private Pattern digitPattern = Pattern.compile("[0-9]");
    /** 小写字母 */
    private Pattern lowerCasePattern = Pattern.compile("[a-z]");
    /** 大写字母 */
    private Pattern upperCasePattern = Pattern.compile("[A-Z]");
    /** 符号 */
    private Pattern symbolPattern = Pattern.compile("[`~!@#$^&*()=|{}':;',\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]");
    
    /**
     * Number of character classes found in the current password, from 0 to 4; it stays 0 when the
     * length is outside 8 to 20.
     */
    private int pwdStrength = 0;
    
    public SimpleRegistViewHolder(SimpleRegistActivity registActivity) {
        super(registActivity);
        activity = registActivity;
        initViews();
    }

    /**
     * Called by the activity after construction; the value is null when the intent lacked the
     * extra.
     */
    void setInviteCode(String invite) {
        inviteEdit.setText(invite);
    }
    
    /**
     * setContentView must come first, since every findViewById below looks up views in that
     * layout.
     */
    private void initViews() {
        activity.setContentView(R.layout.activity_simple_regist);
        navBar = (NavigationBar) activity.findViewById(R.id.regist_navi);
        navBar.setTitle(R.string.regist_title);
        backView = navBar.addBackButton();
        backView.setOnClickListener(activity);

        passwordInput = (InputView) activity.findViewById(R.id.regist_pwd_edit);
        pwdLevelView = (PwdLevelView) activity.findViewById(R.id.pwd_level_view);
        phoneEdit = (EditText) activity.findViewById(R.id.regist_phone_edit);
        inviteEdit = (EditText) activity.findViewById(R.id.invite_edit);
        agreeCheckBox = (CheckBox) activity.findViewById(R.id.is_agree_checkBox);
        agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        agreementText = (TextView) activity.findViewById(R.id.agreement_txt);
        submitButton = (Button) activity.findViewById(R.id.submit);
        progressBar = (ProgressBar) activity.findViewById(R.id.progressBar);

        submitButton.setOnClickListener(activity);
        agreementText.setOnClickListener(activity);
        PasswordWatcher watcher = new PasswordWatcher(this);
        passwordInput.addInputWatcher(watcher);
    }
    
    public void updatePwdLevel() {
        String password = passwordInput.getStringText();
        // Passwords outside 8 to 20 characters reset the count, hide the meter and return.
        if (password == null || password.length() < 8 || password.length() > 20) {
            pwdStrength = 0;
            pwdLevelView.setVisibility(View.GONE);
            return;
        }
        
        // Each class adds one no matter how often it appears; for example, "abcd1234" has digits
        // and lowercase letters, which gives 2.
        pwdStrength = 0;
        if (digitPattern.matcher(password).find()) {
            pwdStrength++;
        }

        if (lowerCasePattern.matcher(password).find()) {
            pwdStrength++;
        }

        if (upperCasePattern.matcher(password).find()) {
            pwdStrength++;
        }

        if (symbolPattern.matcher(password).find()) {
            pwdStrength++;
        }
        
        // A strength of 3 or 4 shows level 2, 2 shows level 1, 1 shows level 0, and 0 hides the
        // meter; "abcd1234" therefore shows level 1.
        pwdLevelView.setVisibility(View.VISIBLE);
        if (pwdStrength >= 3) {
            pwdLevelView.setPwdLevel(2);
        } else if (pwdStrength >= 2) {
            pwdLevelView.setPwdLevel(1);
        } else if (pwdStrength >= 1) {
            pwdLevelView.setPwdLevel(0);
        } else {
            pwdLevelView.setVisibility(View.GONE);
        }        
    }

    public View getBackView() {
        return backView;
    }

    public View getAgreeCheckBox() {
        return agreeCheckBox;
    }
    
    public View getSubmitButton() {
        return submitButton;
    }
    
    /**
     * Returns null only when the invite field was not found; otherwise returns the field's text,
     * which may be empty.
     */
    public String getInviteCode() {
        String invite = null;
        if (inviteEdit != null) {
            invite = inviteEdit.getText().toString();
        }
        
        return invite;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public String getPassword() {
        return passwordInput.getStringText();
    }
    
    public String getPhone() {
        return phoneEdit.getText().toString();
    }
    
    /**
     * Reflects the last updatePwdLevel call rather than a fresh computation.
     */
    public int getPwdStrength() {
        return pwdStrength;
    }
    
    /**
     * The activity's submit validation reads this as its last check before building the request.
     */
    public boolean isAgreed() {
        return agreeCheckBox.isChecked();
    }
    
    public View getAgreementView() {
        return agreementText;
    }
    
    @Override
    protected void release() {
        if (passwordInput != null) {
            passwordInput.clearFocus();
            passwordInput.dismissKeyboard();
        }
    }
}
