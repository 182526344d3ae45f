/*
 * Calculates the expected earnings of a transfer from three editable inputs (amount, rate and
 * days) and shows both the earnings and the principal plus earnings. bind fills the inputs from
 * the loan detail and computes once from the model numbers. It then attaches one shared watcher to
 * all three fields, so any later edit re-reads every field through the getters and recomputes
 * through updateExpect. The getters turn unparsable or empty text into 0, so a half-typed field
 * gives a zero result rather than an error.
 */
package com.braviren.client.yidai.loandetailoftransfer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.TransferLoanDetail;
import com.braviren.client.yidai.security.FormatUtils;

import java.text.DecimalFormat;

/** 转让计算器 */
public class CalculatorItemView implements TransferItemView {
    private Context context = null;
    private View rootView = null;
    //输入
    private EditText amountEdit = null;
    //收益率
    private EditText earningsEdit = null;
    //持有时间
    private EditText timeEdit = null;

    //收益
    private TextView expectView = null;
    // 到期连本带息
    private TextView expectAllView = null;

    public CalculatorItemView(Context context) {
        this.context = context;
        initViews();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void bind(TransferLoanDetail info) {
        double amount = info.getAmountValue();
        double rate = FormatUtils.parseRate(info.realRate);
        int days = info.leftDays;
        // Two decimals are forced, so 1234.5 shows as 1234.50.
        amountEdit.setText(new DecimalFormat("#.00").format(amount));
        earningsEdit.setText(FormatUtils.formatRate(rate, false));
        timeEdit.setText(String.valueOf(days));
        // Computes from the model values directly rather than re-parsing the text just set.
        updateExpect(amount, rate, days);

        amountEdit.addTextChangedListener(amountWatcher);

        earningsEdit.addTextChangedListener(amountWatcher);

        timeEdit.addTextChangedListener(amountWatcher);
    }

    /**
     * 在变更计算器时，更新收益
     */
    final void updateExpect(double amount, double rate, int days) {
        // Simple interest on a 365-day year, with rate taken as a percentage: amount 10000, rate
        // 12 and days 73 give 10000 * 12 / 100 = 1200, then 1200 * 73 / 365 = 240.
        double earnings = amount * rate / 100.0 * days / 365.0;
        // 收益
        expectView.setText(FormatUtils.formatMoney(earnings, false));
        // 连本带息
        expectAllView.setText(FormatUtils.formatMoney(amount + earnings, true));
    }

    private void initViews() {
        // Inflated without a parent so the holder can add and remove this root in its tab
        // container.
        rootView = LayoutInflater.from(context).inflate(R.layout.tabitem_calc, null);
        amountEdit = (EditText) rootView.findViewById(R.id.calc_amount);
        earningsEdit = (EditText) rootView.findViewById(R.id.calc_earnings);
        timeEdit = (EditText) rootView.findViewById(R.id.calc_time);
        expectView = (TextView) rootView.findViewById(R.id.calc_expect);
        expectAllView = (TextView) rootView.findViewById(R.id.calc_expect_all);
    }

    /**
     * 投资金额
     */
    final double getAmount() {
        double ret = 0;
        // Empty or malformed input falls back to 0 instead of throwing out of the text watcher.
        try {
            ret = Double.parseDouble(amountEdit.getText().toString());
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 计算器时的收益率
     */
    final double getEarnings() {
        double ret = 0;
        try {
            ret = Double.parseDouble(earningsEdit.getText().toString());
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 时间
     */
    final int getTime() {
        int ret = 0;
        try {
            // Days must be a whole number, so "30.5" fails to parse and counts as 0.
            ret = Integer.parseInt(timeEdit.getText().toString());
        } catch (Exception e) {
        }
        return ret;
    }

    //计算器监听
    private TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit in any field recomputes from all three fields, so the result matches the
            // visible inputs.
            updateExpect(getAmount(), getEarnings(), getTime());
        }
    };

}
