/*
 * Contract for the three tab pages: getView returns a page's root view and bind fills it from a
 * transfer detail.
 */
package com.braviren.client.yidai.loandetailoftransfer;

import android.view.View;

import com.braviren.client.yidai.loan.TransferLoanDetail;

/** 债权转让 */
public interface TransferItemView {

    public View getView();

    public void bind(TransferLoanDetail info);
}
