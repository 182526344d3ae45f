/*
 * A text field made of an EditText and a delete view that clears it, configured from XML
 * attributes. When the safe keyboard attribute is set, it builds and attaches a SafeInputPopup,
 * whose listeners then drive this view through the package-private methods below. Before the popup
 * shows, expandLaout scrolls a supplied ScrollView so the field stays above it, and shrinkLaout
 * hides the placeholder when it closes. Both do nothing until setScrollViewAndPlaceholdKeyboard
 * has been called.
 */
package com.braviren.client.yidai.ui.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

public class InputView extends LinearLayout {

	private Context mContext = null;

	EditText mEditText = null;
	private View mDelView = null;
	/**
	 * Null unless the safe keyboard attribute was true. dismissKeyboard sets it back to null,
	 * after which hideSafeInputKeyboard and the visibility listener setter do nothing.
	 */
	private SafeInputPopup mKeyboard = null;
	private View.OnClickListener mDelListener = new ClearTextListener(this);

	ScrollView mScrollView = null;
	private View mPlaceHoldKeyboard = null;

	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initUI(attrs);
	}

	public InputView(Context context) {
		super(context);
		mContext = context;
		initUI(null);
	}

	public void addInputWatcher(TextWatcher textWatcher) {
		mEditText.addTextChangedListener(textWatcher);
	}

	public void setText(String text) {
		mEditText.setText(text);
	}

	public String getStringText() {
		if (mEditText.getText() != null) {
			return mEditText.getText().toString();
		}
		return "";
	}

	public int getTextLength() {
		if (mEditText.getText() != null) {
			return mEditText.getText().length();
		}
		return 0;
	}

	public void dismissKeyboard() {
		if (mKeyboard != null) {
			mKeyboard.dismiss();
			mKeyboard = null;
		}
	}

	public void setHint(int resid) {
		if (mEditText != null) {
			mEditText.setHint(resid);
		}
	}

	private void initUI(AttributeSet attrs) {
		LayoutInflater.from(mContext).inflate(R.layout.view_inputview, this);
		mEditText = (EditText) findViewById(R.id.view_inputview_edit);
		mDelView = (View) findViewById(R.id.view_inputview_del);
		mDelView.setOnClickListener(mDelListener);
		// Attributes are read by index in R.styleable.InputView: hint, text size in pixels (20 if
		// absent), left drawable, safe keyboard flag, and delete view flag (shown by default).
		if (attrs != null) {
			TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.InputView);
			String hint = typedArray.getString(0);
			mEditText.setHint(hint);
			float textSize = typedArray.getDimension(1, 20);
			mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			int resId = typedArray.getResourceId(2, 0);
			if (resId != 0) {
				Drawable drawable = mContext.getResources().getDrawable(resId);
				mEditText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			}
			boolean withSafeKeyboard = typedArray.getBoolean(3, false);
			if (withSafeKeyboard) {
				// setRawInputType sets only the content type integer and leaves the text view's
				// other state unchanged.
				mEditText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				mKeyboard = new SafeInputPopup(mContext);
				mKeyboard.attachTo(this);
			}
			boolean hasDel = typedArray.getBoolean(4, true);
			if (!hasDel) {
				mDelView.setVisibility(View.GONE);
			}
			typedArray.recycle();
		}
	}

	public void setScrollViewAndPlaceholdKeyboard(ScrollView scrollView, View placeHoldKeyboard) {
		this.mScrollView = scrollView;
		this.mPlaceHoldKeyboard = placeHoldKeyboard;
	}

	public void hideSafeInputKeyboard() {
		if (mKeyboard != null) {
			mKeyboard.hide();
		}
	}

	//collapse and expand interface
	void shrinkLaout() {
		if (mScrollView != null && mPlaceHoldKeyboard != null) {
			mPlaceHoldKeyboard.setVisibility(View.GONE);
		}
	}

	/**
	 * Example: the field's top is at y 1500 with height 100, the screen is 1920 high and the
	 * keyboard 600. The bottom is at 1600 and the visible area ends at 1320, so offset is 280 and
	 * the scroll view moves down 280 pixels. INVISIBLE, unlike GONE, keeps the placeholder's
	 * layout space. The scroll is posted, so it runs later on the UI thread after the visibility
	 * change.
	 */
	void expandLaout(int keyboardHeight) {
		if (mScrollView != null && mPlaceHoldKeyboard != null) {
			int[] location = new int[2];
			getLocationOnScreen(location);
			if (location.length > 1) {
				int resultY = location[1] + getMeasuredHeight();
				int offset = resultY - (AppInfoUtil.getScreenSize()[1] - keyboardHeight);
				if (offset > 0) {
					mPlaceHoldKeyboard.setVisibility(View.INVISIBLE);
					mScrollView.post(new ScrollRunnable(this, offset));
				}
			}
		}
	}

	// setter
	void setEditTextOnTouchListener(OnTouchListener listener) {
		mEditText.setOnTouchListener(listener);
	}

	/**
	 * Feeds the touch straight to the EditText, because the installed touch listener returns true
	 * and stops normal delivery.
	 */
	void onExitTextTouchEvent(MotionEvent event) {
		mEditText.onTouchEvent(event);
	}

	void setOnEditTextFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
		mEditText.setOnFocusChangeListener(onFocusChangeListener);
	}

	/**
	 * Called before the popup shows, so the platform keyboard and the popup are not on screen
	 * together.
	 */
	void hideSystemKeyboard() {
		InputMethodUtils.hideSoftInput(mContext, mEditText);
	}

	int getInputType() {
		return mEditText.getInputType();
	}

	void setInputType(int type) {
		mEditText.setInputType(type);
	}

	// setter
	void setSelection(int position) {
		mEditText.setSelection(position);
	}

	// getter
	Editable getText() {
		return mEditText.getText();
	}

	// getter
	int getSelectionStart() {
		return mEditText.getSelectionStart();
	}

	public void setSafeInputKeyboardVisibiltyChangedListener(SafeInputPopup.VisibilityListener visibiltyListener) {
		if (mKeyboard != null) {
			mKeyboard.setVisibilityListener(visibiltyListener);
		}
	}
}
