package com.braviren.client.yidai.ui.plusminusview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.braviren.client.yidai.R;

/**
 * Integer stepper: minus, a number field and plus. Each tap steps by one (never below 0); whenever
 * the number changes (a tap, typing or setValue) the listener gets the new value.
 */
public class PlusMinusView extends LinearLayout implements View.OnClickListener, TextWatcher {

	public interface AmountChangeListener {
		void onAmountChanged(int value);
	}

	private View minusView;
	private View plusView;
	private EditText input;
	private AmountChangeListener listener;

	public PlusMinusView(Context context) {
		super(context);
		init(context);
	}

	public PlusMinusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.view_plusminusview, this);
		minusView = findViewById(R.id.left);
		plusView = findViewById(R.id.right);
		input = (EditText) findViewById(R.id.input);
		minusView.setOnClickListener(this);
		plusView.setOnClickListener(this);
		input.addTextChangedListener(this);
		setValue(0);
	}

	public void setOnPlusOrMinus(AmountChangeListener listener) {
		this.listener = listener;
	}

	public void setValue(int value) {
		input.setText(String.valueOf(value));
		input.setSelection(input.length());
	}

	/** The number in the field; 0 when it is empty or not a number. */
	public int getValue() {
		try {
			return Integer.parseInt(input.getText().toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public void onClick(View v) {
		int value = Math.max(0, getValue() + (v == plusView ? 1 : -1));
		setValue(value);
	}

	private void notifyChanged(int value) {
		if (listener != null) {
			listener.onAmountChanged(value);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// An emptied field is not a new value yet.
		if (s.length() > 0) {
			notifyChanged(getValue());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
