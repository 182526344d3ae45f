/*
 * Shows a centered progress dialog that the user cannot cancel. Its image runs a frame animation
 * from show until hide or dismiss, and setMessage shows or hides the text line.
 */
package com.braviren.client.yidai.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

public class LoadingDialog extends Dialog {

	private ImageView imageView = null;
	private TextView textView = null;
	private AnimationDrawable animation = null;
	
	public LoadingDialog(Context context, int theme) {
		super(context, R.style.CustomProgressDialog);
		initViews();
	}

	public LoadingDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		initViews();
	}

	/**
	 * Called from both constructors. The image's background in the layout must be an
	 * AnimationDrawable, or the cast throws ClassCastException. Because of setCancelable(false),
	 * the back key does not close the dialog.
	 */
	public void initViews() {
		setContentView(R.layout.view_progressdialog);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		setCancelable(false);
		textView = (TextView) findViewById(R.id.text);
		imageView = (ImageView) findViewById(R.id.image);
		animation = (AnimationDrawable) imageView.getBackground();
	}
	
	public void show() {
		super.show();
		animation.start();
	}
	
	public void dismiss() {
		super.dismiss();
		animation.stop();
	}
	
	public void hide() {
		super.hide();
		animation.stop();
	}

	/**
	 * Text that AppInfoUtil.isEmptyOrNull reports as null or empty sets the text view to GONE, so
	 * only the image remains.
	 */
	public void setMessage(String message) {
		if (AppInfoUtil.isEmptyOrNull(message)) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
			textView.setText(message);
		}
	}
	
}
