/*
 * Second tab: shows the terms of the underlying loan the transfer came from, namely amount, annual
 * rate, term, interest start and end dates, and profit mode. The view is inflated once in the
 * constructor, and bind copies values from loanData into its labels. When loanData is null, bind
 * changes nothing and the labels keep their previous text, which is empty before the first bind.
 */
package com.braviren.client.yidai.loandetailoftransfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.TransferLoanDetail;
import com.braviren.client.yidai.security.FormatUtils;

public class TransferOriginView implements TransferItemView {
    private Context context = null;
    private View rootView = null;
    private TextView amountView = null;
    private TextView rateView = null;
    private TextView daysView = null;
    private TextView startView = null;
    private TextView endView = null;
    private TextView profitView = null;

    public TransferOriginView(Context context) {
        this.context = context;
        initViews();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void bind(TransferLoanDetail info) {
        if (info.loanData != null) {
            // The raw number is shown through String.valueOf, with no money formatting.
            amountView.setText(String.valueOf(info.loanData.amount));
            rateView.setText(FormatUtils.formatRate(FormatUtils.parseRate(info.loanData.annualInterestRate), true));
            // The term uses the loan's own count and unit, unlike the info tab's fixed unit of 1.
            daysView.setText(FormatUtils.formatDays(info.loanData.termCount, info.loanData.termUnit, true));
            // Dates and profit mode are shown as received, without formatting.
            startView.setText(info.loanData.borrowBearingStartDate);
            endView.setText(info.loanData.borrowBearingEndDate);
            profitView.setText(info.loanData.profitMode);
        }
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.tabitem_transfer_origin, null);
        amountView = (TextView) rootView.findViewById(R.id.transfer_origin_amount);
        rateView = (TextView) rootView.findViewById(R.id.transfer_origin_rate);
        daysView = (TextView) rootView.findViewById(R.id.transfer_origin_daystopay);
        startView = (TextView) rootView.findViewById(R.id.transfer_origin_start_xi);
        endView = (TextView) rootView.findViewById(R.id.transfer_origin_end);
        profitView = (TextView) rootView.findViewById(R.id.transfer_origin_profit);
    }
}
