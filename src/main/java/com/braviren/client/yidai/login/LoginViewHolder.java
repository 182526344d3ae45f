/*
 * Binds the login layout's views and routes their clicks to the activity. The login button is
 * enabled only while not loading and with a username of at least one character and a password of
 * at least six. requestVerifyCode shows the verify code row, records the username and starts a
 * thread that downloads the image and passes it to the UI thread through VerifyCodeImageUpdater.
 * UsernameWatcher reads the package-private views and recorded username to hide or show that row
 * as the username changes.
 */
package com.braviren.client.yidai.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.environment.EnvironmentProvider;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.ui.input.InputView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

public class LoginViewHolder extends BaseViewHolder {

	private static final int MIN_USERNAME_LENGTH = 1;
	/**
	 * With the username "a", a five-character password keeps the button disabled and a sixth
	 * character enables it.
	 */
	private static final int MIN_PASSWORD_LENGTH = 6;

	private LoginActivity activity = null;

	private NavigationBar navigationBar = null;

	private Button registerButton = null;
	private View backButton = null;

	InputView usernameInput = null;
	private InputView passwordInput = null;
	
	private Button loginButton = null;
	/**
	 * While true the button stays disabled whatever the input; setupLoginButton resets it to
	 * false.
	 */
	private boolean loading = false;

	private TextView forgetPasswordView = null;
	private TextView toHomeView = null;

    /**
     * setVerifyCodeShown only changes this flag; the row's visibility changes in requestVerifyCode
     * and UsernameWatcher. The activity reads it to decide whether a code is required.
     */
    private boolean verifyCodeShown = false;

    private InputView verifyCodeEdit;

    /**
     * Null until the first request, which keeps UsernameWatcher from touching the verify code row.
     */
    String verifyCodeUsername = null;
    ImageView verifyCodeImage;
    RelativeLayout verifyCodeContainer;
    View verifyCodeLine;

	LoginViewHolder(LoginActivity activity) {
		super(activity);
		this.activity = activity;
		// All views are bound here, so the activity can call hideBackButton and setupLoginButton
		// straight after construction.
		initViews();
	}

	void hideBackButton() {
		backButton.setVisibility(View.GONE);
	}

	String getUsername() {
		return usernameInput.getStringText();
	}

	String getPassword() {
		return passwordInput.getStringText();
	}

	boolean isLoginButton(View view) {
		return loginButton == view;
	}

	boolean isRegisterButton(View view) {
		return registerButton == view;
	}

	boolean isBackButton(View view) {
		return view == backButton;
	}

    public boolean isVerifyCodeShown() {
        return verifyCodeShown;
    }

    public void setVerifyCodeShown(boolean verifyCodeShown) {
        this.verifyCodeShown = verifyCodeShown;
    }


	@Override
	protected void release() {
		if (usernameInput != null) {
			usernameInput.clearFocus();
			usernameInput.dismissKeyboard();
		}

		if (passwordInput != null) {
			passwordInput.clearFocus();
			passwordInput.dismissKeyboard();
		}
	}

	public boolean isForgetPasswordView(View view) {
		return view == forgetPasswordView;
	}

    public boolean isToHomeView(View view) {
        return view == toHomeView;
    }

	public boolean isVerifyCodeImage(View view) {
		return view == verifyCodeImage;
	}

    public void requestVerifyCode() {
        verifyCodeContainer.setVisibility(View.VISIBLE);
        verifyCodeLine.setVisibility(View.VISIBLE);
        // The username is recorded before fetching so that later edits are compared against the
        // one the image belongs to.
        String userName = verifyCodeUsername = getUsername();
        VerifyCodeFetcher fetcher = new VerifyCodeFetcher(userName);
        fetcher.start();
    }


    public String getVerifyCode() {
        return verifyCodeEdit.getStringText();
    }

	private void initViews() {
		// The layout must be set before any findViewById call below can find its views.
		activity.setContentView(R.layout.activity_login);

		navigationBar = (NavigationBar) activity.findViewById(R.id.login_navi);
		navigationBar.setTitle(R.string.login);

		backButton = navigationBar.addBackButton();
		backButton.setOnClickListener(activity);

		registerButton = navigationBar.addRightButton();
		registerButton.setText(R.string.login_regist);
		registerButton.setOnClickListener(activity);

		usernameInput = (InputView) activity.findViewById(R.id.login_username);
		usernameInput.setHint(R.string.login_username_simpleregit_hint);
		usernameInput.addInputWatcher(new UsernameWatcher(this));

		passwordInput = (InputView) activity.findViewById(R.id.login_password);
		// passwordWatcher is a field initialiser, and those run before the constructor body, so it
		// is already set when initViews runs here.
		passwordInput.addInputWatcher(passwordWatcher);
		passwordInput.setSafeInputKeyboardVisibiltyChangedListener(activity);

		loginButton = (Button) activity.findViewById(R.id.login_button);
		loginButton.setOnClickListener(activity);
		// Starts disabled; setupLoginButton recomputes the state from the current input.
		loginButton.setEnabled(false);

        verifyCodeContainer = (RelativeLayout) activity.findViewById(R.id.login_vcode_container);
        verifyCodeEdit = (InputView) activity.findViewById(R.id.login_vcode_edit);
        verifyCodeImage = (ImageView) activity.findViewById(R.id.login_vcode_img);
        verifyCodeLine = activity.findViewById(R.id.login_vcode_line);

        forgetPasswordView = (TextView) activity.findViewById(R.id.login_forgetpassword);
        forgetPasswordView.setOnClickListener(activity);

        toHomeView = (TextView) activity.findViewById(R.id.tohome);
        toHomeView.setOnClickListener(activity);

        verifyCodeImage.setOnClickListener(activity);
	}

	void hideSafeKeyboard() {
		if (passwordInput != null) {
			passwordInput.hideSafeInputKeyboard();
		}
	}

	void setupLoginButton() {
		loading = false;
		loginButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(com.braviren.client.yidai.R.dimen.common_fs_page_button));
		loginButton.setText(activity.getString(R.string.login));

		updateLoginButtonState();
	}

	final void updateLoginButtonState() {
		if (loading) {
			loginButton.setEnabled(false);
		} else {
			int usernamelength = usernameInput.getTextLength();
			int passwordLength = passwordInput.getTextLength();

			// Both thresholds must be met at once; with an empty username the button stays
			// disabled for any password length.
			if (usernamelength >= MIN_USERNAME_LENGTH && passwordLength >= MIN_PASSWORD_LENGTH) {
				loginButton.setEnabled(true);
			} else {
				loginButton.setEnabled(false);
			}
		}

	}

	/**
	 * Each call to requestVerifyCode starts a new thread that fetches one image for one username.
	 */
	class VerifyCodeFetcher extends Thread {
		final LoginViewHolder viewHolder = LoginViewHolder.this;
		private String username = null;

		public VerifyCodeFetcher(String name) {

			try {
				// The username is URL-encoded for the query string, so "a b" becomes "a+b"; if
				// UTF-8 is unsupported the raw name is used.
				this.username = URLEncoder.encode(name, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				this.username = name;
				e.printStackTrace();
			}

		}

		@Override
		public void run() {
			StringBuilder b = new StringBuilder();
			// The request URL is the environment's base URL plus "/login/getVerfyCode?userName="
			// and the encoded name.
			String url = b.append(EnvironmentProvider.get().getBaseUrl()).append("/login/getVerfyCode?userName=").append(username).toString();
			final Bitmap bitmap = downloadBitmap(url);
			// Views may only be changed on the UI thread, so the bitmap is handed over through
			// runOnUiThread.
			activity.runOnUiThread(new VerifyCodeImageUpdater(this, bitmap));
		}


	}

	/**
	 * Returns null when the URL, the connection or the decoding fails; the stream is closed in
	 * every case.
	 */
	private Bitmap downloadBitmap(String url) {
		Bitmap bm = null;
        InputStream is = null;
		try {

			URL aURL = new URL(url);
			is = aURL.openStream();
			bm = BitmapFactory.decodeStream(is);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
            if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
        }

		return bm;
	}

	private final TextWatcher passwordWatcher = new ButtonStateWatcher(this);

}
