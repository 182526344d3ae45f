/*
 * First tab: shows the transfer's figures and, while the transfer is open for purchase, a live
 * countdown to its end. bind may run more than once on the same view, so it cancels any running
 * counter before starting a new one. RemainTimeCounter writes into remainTimeView directly, which
 * is why that field is package-visible. The countdown row is shown only when ont is 1, the same
 * rule the holder uses to enable the buy button.
 */
package com.braviren.client.yidai.loandetailoftransfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.TransferLoanDetail;
import com.braviren.client.yidai.security.FormatUtils;

/** 项目信息 */
public class TransferInfoView implements TransferItemView {
    private Context context = null;
    // 根视图
    private View rootView = null;
    // 待转金额
    private TextView worthView = null;
    // 收益率
    private TextView rateView = null;
    // 出让期限
    private TextView daysView = null;
    // 待收本金
    private TextView principalView = null;
    // 待收利息
    private TextView interestView = null;
    // 剩余时间
    TextView remainTimeView = null;
    /**
     * The row and its separator are hidden together when no countdown runs.
     */
    private View remainLayout = null;
    private View remainLine = null;
    // 当前倒计时
    private RemainTimeCounter remainTimeCounter = null;

    public TransferInfoView(Context context) {
        this.context = context;
        initViews();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void bind(TransferLoanDetail data) {
        worthView.setText(data.worthShow);
        rateView.setText(FormatUtils.formatRate(FormatUtils.parseRate(data.realRate), true));
        // Left days are passed with unit 1, while the origin tab passes the loan's own term unit.
        daysView.setText(FormatUtils.formatDays(data.leftDays, 1, true));
        principalView.setText(data.toBeCollectedPrincipalShow);
        interestView.setText(data.toBeCollectedInterestShow);
        // Stops the previous timer so that two counters never write the same label after a rebind.
        if (remainTimeCounter != null) {
            remainTimeCounter.cancel();
            remainTimeCounter = null;
        }
        // Filled at once so the label has a value even when no counter is started.
        remainTimeView.setText(
                FormatUtils.formatCountdown(FormatUtils.adjustMillis(data.remainingTime)));
        if (data.ont == 1) {
            remainLayout.setVisibility(View.VISIBLE);
            remainLine.setVisibility(View.VISIBLE);
            // Ticks every 1000 ms from the adjusted remaining time; when it finishes, the counter
            // swaps in its end text.
            remainTimeCounter =
                    new RemainTimeCounter(this, FormatUtils.adjustMillis(data.remainingTime), 1000L);
            remainTimeCounter.start();
        } else {
            remainLayout.setVisibility(View.GONE);
            remainLine.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.tabitem_transfer_info, null);
        worthView = (TextView) rootView.findViewById(R.id.transfer_info_worth);
        rateView = (TextView) rootView.findViewById(R.id.transfer_info_rate);
        daysView = (TextView) rootView.findViewById(R.id.transfer_info_days);
        principalView = (TextView) rootView.findViewById(R.id.transfer_info_toBeCollectedPrincipal);
        interestView = (TextView) rootView.findViewById(R.id.transfer_info_toBeCollectedInterest);
        remainTimeView = (TextView) rootView.findViewById(R.id.transfer_info_remaintime);
        remainLayout = rootView.findViewById(R.id.transfer_info_remaintime_layout);
        remainLine = rootView.findViewById(R.id.transfer_info_remaintime_line);
    }
}
