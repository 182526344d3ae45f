/*
 * Owns the dialogs a screen shows: a loading dialog, a one-button dialog whose OK reports to the
 * host's onConfirm, and a two-button dialog whose OK reports to onOKClicked and whose Cancel just
 * closes it. Each show call stores a code that the click listeners read back at click time, so the
 * code from the latest show call is the one reported. BaseActivity and BaseFragmentActivity call
 * release from their onDestroy.
 */
package com.braviren.client.yidai.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.maintab.BaseTabFragment;
import com.braviren.client.yidai.ui.dialog.LoadingDialog;

public abstract class BaseViewHolder {
    public interface ConfirmListener {
        public void onConfirm(int code);
    } 
    
    public interface OkListener {
        public void onOKClicked(int code);
    }
    
    public BaseViewHolder(BaseActivity<? extends BaseViewHolder> activity) {
        initDialogs(activity, activity, activity);
    }
    
    /**
     * Fragment constructors take their context from getActivity(), so the fragment must be
     * attached when the holder is built.
     */
    public BaseViewHolder(BaseFragment<? extends BaseViewHolder> fragment) {
        initDialogs(fragment.getActivity(), fragment, fragment);
    }
    
    public BaseViewHolder(BaseFragmentActivity<? extends BaseViewHolder> activity) {
        initDialogs(activity, activity, activity);
    }
    
    public BaseViewHolder(BaseTabFragment<? extends BaseViewHolder> fragment) {
        initDialogs(fragment.getActivity(), fragment, fragment);
    }
    
    /**
     * Both click listeners keep this holder rather than a fixed code, which is why the code fields
     * can change after the dialogs are built.
     */
    private void initDialogs(Context context, OkListener okListener, ConfirmListener confirmListener) {
        loadingDialog = new LoadingDialog(context);
        
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle(R.string.dialog_msg_hint);
        alertBuilder.setPositiveButton(R.string.ok, new ConfirmClickListener(this, confirmListener));

        uncancelableDialog = alertBuilder.create();
        
        AlertDialog.Builder cancelableBuilder = new AlertDialog.Builder(context);
        cancelableBuilder.setTitle(R.string.dialog_quit_title);
        cancelableBuilder.setPositiveButton(R.string.ok, new OkClickListener(this, okListener));
        cancelableBuilder.setNegativeButton(R.string.cancel, new CancelClickListener(this));

        cancelableDialog = cancelableBuilder.create();
    }
    
    protected abstract void release();

    protected LoadingDialog loadingDialog = null;
    
    protected AlertDialog cancelableDialog = null;

    /**
     * Code from the last showCancelableMsg or showCancelableAlert call, -1 before any;
     * OkClickListener passes it to onOKClicked.
     */
    int cancelableCode = -1;
    
    protected AlertDialog uncancelableDialog = null;
    
    /**
     * Code from the last show on the one-button dialog; showMsg resets it to -1, so that dialog's
     * OK reaches onConfirm with -1, a value the base hosts ignore.
     */
    int uncancelableCode = -1;
    
    protected ConfirmListener confirmListener = null;
    
    public void showCancelableMsg(String msg, int code) {
        cancelableDialog.setMessage(msg);
        cancelableCode = code;
        if (cancelableDialog != null) {
            // The button label is set only after show() because AlertDialog creates its buttons
            // then, and getButton returns null before that.
            cancelableDialog.show();
            final Button bt = cancelableDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (bt != null) {
                bt.setText(R.string.ok);
            }
        }
    }

    // 显示按钮的字符串
    public void showCancelableAlert(String msg, String btnTxt, int code) {
        cancelableDialog.setMessage(msg);
        cancelableCode = code;
        cancelableDialog.setCancelable(true);
        if (cancelableDialog != null) {
            cancelableDialog.show();
            // modify btn text
            final Button bt = cancelableDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (bt != null) {
                // Overwrites the OK label for this showing; showCancelableMsg sets it back to
                // R.string.ok.
                bt.setText(btnTxt);
            }
        }
    }
    
    public void dismissCancelableMsg() {
        if (cancelableDialog != null) {
            cancelableDialog.dismiss();
        }
    }
    
    public void showMsg(String msg) {
        if (uncancelableDialog != null) {
            uncancelableCode = -1;
            uncancelableDialog.setCancelable(true);
            uncancelableDialog.setMessage(msg);
            uncancelableDialog.show();
            final Button bt = uncancelableDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (bt != null) {
                bt.setText(R.string.ok);
            }
        }
    }
    
    public void showUncancelableMsg(int code, boolean cancelable, String msg) {
        if (uncancelableDialog != null) {
            uncancelableCode = code;
            // With cancelable false, back and outside taps do not close the dialog, leaving OK as
            // the only exit.
            uncancelableDialog.setCancelable(cancelable);
            uncancelableDialog.setMessage(msg);
            uncancelableDialog.show();
            final Button bt = uncancelableDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (bt != null) {
                bt.setText(R.string.ok);
            }
        }
    }
    
    public void showUncancelableAlert(int code, boolean cancelable, String msg, String btnTxt) {
        if (uncancelableDialog != null) {
            uncancelableCode = code;
            uncancelableDialog.setCancelable(cancelable);
            uncancelableDialog.setMessage(msg);
            uncancelableDialog.show();
            final Button bt = uncancelableDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // Replaces the OK label, for example with the relogin text from toLogin; showMsg and
            // showUncancelableMsg reset it to R.string.ok.
            if (bt != null) {
                bt.setText(btnTxt);
            }
        }
    }
    
    public void dismissUncancelableMsg() {
        if (uncancelableDialog != null) {
            uncancelableDialog.dismiss();
        }
    }

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }
    
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    
    /**
     * False when no loading dialog exists as well as when it is hidden.
     */
    public boolean isLoading() {
        return loadingDialog != null ? loadingDialog.isShowing() : false;
    }
}
