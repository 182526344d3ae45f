/*
 * Screen that sets a new password after identity verification, with the mode taken from the
 * intent's action extra. Action 1 resets the login password, 2 sets or resets the pay password,
 * and 3 sets a login password for the phone passed in. updatePwdLevel scores the text and drives
 * PwdLevelView. submit validates both fields against that score and posts a ResetPasswordRequest
 * on the event bus. While resultListener is registered, responses reach handlePwdResult, which
 * hands the outcome to the handler as a message. onConfirm with code 1 finishes with an OK result.
 */
package com.braviren.client.yidai.accountinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.request.ResetPasswordRequest;
import com.braviren.client.yidai.request.ResetPasswordResponse;
import com.braviren.client.yidai.account.CredentialStore;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.ui.input.InputView;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends BaseActivity<BaseViewHolder> implements View.OnClickListener
{
    private NavigationBar navBar = null;
    private TextView rightLabel = null;
    private TextView pwdLabel = null;
    private InputView pwdInput = null;
    private InputView pwdConfirmInput = null;
    private PwdLevelView pwdLevelView = null;
    private Button submitButton = null;
    /**
     * Each of the four patterns adds one point in updatePwdLevel if it matches anywhere in the
     * password: digits, lowercase, uppercase, and a set of ASCII and full-width punctuation.
     */
    private Pattern digitPattern = Pattern.compile("[0-9]");
    private Pattern lowercasePattern = Pattern.compile("[a-z]");
    private Pattern uppercasePattern = Pattern.compile("[A-Z]");
    private Pattern symbolPattern = Pattern.compile("[`~!@#$^&*()_=|{}':;',\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]");
    /**
     * Mode from the intent's action extra, 0 when absent. Action 0 keeps the layout's titles, and
     * submit then builds a request with no new password set.
     */
    int action;
    /**
     * Code and phone passed in by the launching screen. verifyCode goes into every request, phone
     * only into action 3 requests.
     */
    private String verifyCode = null;
    private String phone = null;
    ProgressBar progressBar = null;
    private View navRightView = null;
    /**
     * Number of character classes found by the last scoring run, 0 to 4. It is recalculated only
     * when the password is 8 to 20 characters long, and isValidPassword requires at least 2.
     */
    private int pwdLevel = 0;

    private Handler handler = new ModifyPwdHandler(this);

    /**
     * Registered in onResume and removed in unRegistListener, so responses reach this screen only
     * between those calls.
     */
    private EventHandler<ResetPasswordResponse> resultListener = new ModifyPwdResultSubscriber(this);

    /**
     * Holder with nothing to release, assigned to mViewHolder at the end of initViews.
     */
    class ModifyPwdHolder extends BaseViewHolder
    {
        public ModifyPwdHolder(BaseActivity<? extends BaseViewHolder> ctx)
        {
            super(ctx);
        }

        @Override
        protected void release()
        {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);

        // Missing extras give action 0 and null verifyCode and phone.
        action = getIntent().getIntExtra("action", 0);
        verifyCode = getIntent().getStringExtra("verifyCode");
        phone = getIntent().getStringExtra("phone");
        initViews();
    }

    private void initViews()
    {
        navBar = (NavigationBar) findViewById(R.id.nav_title);
        // This default title is replaced in updateTitles for actions 1 to 3.
        navBar.setTitle(R.string.account_modify_mobile);
        navRightView = navBar.addBackButton();
        rightLabel = (TextView) findViewById(R.id.right_label);
        pwdLabel = (TextView) findViewById(R.id.pwd_label);
        pwdInput = (InputView) findViewById(R.id.pwd_edit);
        pwdLevelView = (PwdLevelView) findViewById(R.id.pwd_level_view);
        pwdConfirmInput = (InputView) findViewById(R.id.pwd2_edit);
        submitButton = (Button) findViewById(R.id.submit);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Only the first password field gets the watcher; the confirmation field is never scored.
        PasswordTextWatcher watcher = new PasswordTextWatcher(this);
        pwdInput.addInputWatcher(watcher);
        submitButton.setOnClickListener(this);
        navRightView.setOnClickListener(this);
        // Must run after the views are bound because it writes to the labels and the password
        // hint.
        updateTitles();
        mViewHolder = new ModifyPwdHolder(this);
    }

    private void updateTitles()
    {
        String title = null;
        String pwdLabelText = null;
        String rightLabelText = null;
        // For actions 1 to 3, each branch picks the title, right-hand label and field label from
        // resources.
        if (action != 0)
        {
            if (action == 1)
            {
                title = getResources().getString(R.string.account_reset_pwd);
                rightLabelText = getResources().getString(R.string.account_reset_pwd);
                pwdLabelText = getResources().getString(R.string.login_pwd);
            }
            else if (action == 2)
            {
                // Without a pay password the wording is "set pay password"; with one it is "reset".
                if (!LoginManager.getInstance().isPayPasswordSet())
                {
                    title = getResources().getString(R.string.set_pay_pwd);
                    rightLabelText = getResources().getString(R.string.set_pay_pwd);
                }
                else
                {
                    title = getResources().getString(R.string.reset_pay_pwd);
                    rightLabelText = getResources().getString(R.string.reset_pay_pwd);
                }
                pwdLabelText = getResources().getString(R.string.pay_pwd);
                // Only the pay-password mode changes the hint; the other modes keep the layout's
                // hint.
                pwdInput.setHint(R.string.input_new_pay_pwd);
            }
            else if (action == 3)
            {
                title = getResources().getString(R.string.find_login_pwd);
                rightLabelText = getResources().getString(R.string.set_login_pwd);
                pwdLabelText = getResources().getString(R.string.login_pwd);
            }
            navBar.setTitle(title);
            rightLabel.setText(rightLabelText);
            pwdLabel.setText(pwdLabelText);
        }
    }

    /**
     * Scores pwdInput by counting which character classes appear, then shows the matching
     * PwdLevelView state. Example: "abcd1234" has digits and lowercase, scores 2 and shows
     * LEVEL_MEDIUM. "Abcd123!" has all four classes and shows LEVEL_STRONG.
     */
    public void updatePwdLevel()
    {
        final String pwd = pwdInput.getStringText();
        // Outside 8 to 20 characters the indicator is hidden and pwdLevel keeps its previous
        // value.
        if (pwd == null || pwd.length() < 8 || pwd.length() > 20)
        {
            pwdLevelView.setVisibility(View.GONE);
            return;
        }

        // Reset before counting so each run scores only the current text.
        pwdLevel = 0;
        Matcher digitMatcher = digitPattern.matcher(pwd);
        if (digitMatcher.find())
        {
            pwdLevel++;
        }
        Matcher lowercaseMatcher = lowercasePattern.matcher(pwd);
        if (lowercaseMatcher.find())
        {
            pwdLevel++;
        }
        Matcher uppercaseMatcher = uppercasePattern.matcher(pwd);
        if (uppercaseMatcher.find())
        {
            pwdLevel++;
        }
        Matcher symbolMatcher = symbolPattern.matcher(pwd);
        if (symbolMatcher.find())
        {
            pwdLevel++;
        }

        pwdLevelView.setVisibility(View.VISIBLE);
        // Three or four classes count as strong, two as medium and one as weak. Zero, as for eight
        // "%" characters, which no pattern matches, hides the indicator.
        if (pwdLevel >= 3)
        {
            pwdLevelView.setPwdLevel(PwdLevelView.LEVEL_STRONG);
        }
        else if (pwdLevel >= 2)
        {
            pwdLevelView.setPwdLevel(PwdLevelView.LEVEL_MEDIUM);
        }
        else if (pwdLevel >= 1)
        {
            pwdLevelView.setPwdLevel(PwdLevelView.LEVEL_WEAK);
        }
        else
        {
            pwdLevelView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view)
    {
        // The back view returned by addBackButton is matched by identity before the id switch.
        if (view == navRightView)
        {
            finish();
            return;
        }
        switch (view.getId())
        {
            case R.id.submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the two fields in order and stops at the first alert, then requires them to match
     * before building the request.
     */
    private void submit()
    {
        final String pwd = pwdInput.getStringText();
        if (!isValidPassword(pwd))
        {
            return;
        }
        final String pwdConfirm = pwdConfirmInput.getStringText();
        // The confirmation is judged against the same pwdLevel, which was computed from pwdInput
        // and not from this value.
        if (!isValidPassword(pwdConfirm))
        {
            return;
        }
        if (!pwd.equals(pwdConfirm))
        {
            alertCancelableMsg("两次密码输入不一致");
            return;
        }

        // Every request carries action and verifyCode. The branches add the field each mode
        // changes: the login password for 1 and 3, the pay password for 2, and also the phone for
        // 3.
        ResetPasswordRequest request = new ResetPasswordRequest(action, verifyCode);
        if (action == 1)
        {
            request.setNewPassword(pwd);
        }
        else if (action == 2)
        {
            request.setNewPayPassword(pwd);
        }
        else if (action == 3)
        {
            request.setNewPassword(pwd);
            request.setPhone(phone);
        }
        progressBar.setVisibility(View.VISIBLE);
        EventBus.getInstance().post(request);
    }

    /**
     * Returns false after showing exactly one alert, checking for empty input first, then a length
     * outside 8 to 20, then a score under 2. Example: "abcdefgh" passes the length check but
     * scores 1, so it is rejected as too weak.
     */
    private boolean isValidPassword(final String pwd)
    {
        if (AppInfoUtil.isEmptyOrNull(pwd))
        {
            alertCancelableMsg("密码不能为空");
            return false;
        }
        else if (pwd.length() < 8 || pwd.length() > 20)
        {
            alertCancelableMsg("密码长度不正确");
            return false;
        }
        else if (pwdLevel < 2)
        {
            alertCancelableMsg("密码强度不够，请重新设置");
            return false;
        }
        return true;
    }

    /**
     * Turns the response into a handler message instead of touching views directly. A failure
     * sends what 1 with the server message, and a success sends what 2 with the success text.
     */
    protected void handlePwdResult(ResetPasswordResponse response)
    {
        if (!response.isSuccess())
        {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = response.getMessage();
            handler.sendMessage(msg);
            return;
        }
        else
        {
            if (action == 1)
            {
                // Only a login-password reset saves the returned password locally; actions 2 and 3
                // leave stored credentials unchanged.
                CredentialStore.savePassword(this, response.getPassword());
            }
            Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.obj = "修改成功";
            handler.sendMessage(msg);
        }
    }

    /**
     * Only code 1 finishes the screen with an OK result and an empty intent; other codes leave it
     * open.
     */
    @Override
    public void onConfirm(int code)
    {
        if (code == 1)
        {
            finishActivityAndSetResultOK(new Intent());
        }
    }

    @Override
    protected void unRegistListener()
    {
        super.unRegistListener();
        // Runs after the base class cleanup so the bus stops delivering responses to this screen.
        EventBus.getInstance().unregister(resultListener);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The check avoids a second registration when the activity resumes more than once.
        if(!EventBus.getInstance().isRegistered(resultListener))
        {
            EventBus.getInstance().register(resultListener);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregisters on destroy so the bus no longer holds resultListener, which references this
        // activity.
        unRegistListener();
    }

    /**
     * One opener shared by all instances; registerOpener must run before launch events can open
     * this screen.
     */
    private static final EventHandler<ActivityLauncher> pwdOpener = new ModifyPwdNavigationSubscriber();

    public static final void registerOpener()
    {
        EventBus.getInstance().register(pwdOpener);
    }
}
