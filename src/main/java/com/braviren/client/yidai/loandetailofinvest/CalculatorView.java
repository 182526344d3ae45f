/*
 * Calculates expected earnings for a loan. bindLoan seeds the amount, annual-rate and day-count
 * fields from the loan, computes the first result, and only then attaches one shared AmountWatcher
 * to all three fields. updateEarnings turns an amount, a percent rate and a day count into simple
 * interest, then writes both the interest and the principal-plus-interest. The parse methods read
 * the current field text and return zero when it is not a number.
 */
package com.braviren.client.yidai.loandetailofinvest;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LoanDetail;
import com.braviren.client.yidai.security.FormatUtils;

import java.text.DecimalFormat;

/** 收益计算器Tab */
public class CalculatorView implements LoanDetailView {
    private Context context = null;
    private View rootView = null;
    private EditText amountField = null;
    private EditText earningsField = null;
    private EditText termField = null;
    private TextView expectView = null;
    private TextView expectAllView = null;
    /**
     * A single watcher instance, built with this view, is shared by all three input fields.
     */
    private TextWatcher textWatcher = new AmountWatcher(this);
    
    /** 构造方法 */
    public CalculatorView(Context context) {
        this.context = context;
        initViews();
    }
    
    @Override
    public View getRootView() {
        return rootView;
    }
    
    @Override
    public void bindLoan(LoanDetail loan) {
        // The amount field starts at the loan's minimum invest unit, formatted with two decimals,
        // so 100 becomes "100.00".
        double leftAmount = loan.getMinInvestUnit();
        double annualInterestRate = loan.annualInterestRate;
        int termDays = FormatUtils.termDays(loan.termCount, loan.termUnit);
        amountField.setText(new DecimalFormat("#.00").format(leftAmount));
        earningsField.setText(FormatUtils.formatAmount(annualInterestRate, false));
        termField.setText(String.valueOf(termDays));
        updateEarnings(leftAmount, annualInterestRate, termDays);
        // Listeners are attached only after the initial texts are set, so filling the fields above
        // does not fire the watcher.
        amountField.addTextChangedListener(textWatcher);
        earningsField.addTextChangedListener(textWatcher);
        termField.addTextChangedListener(textWatcher);
    }
    
    /** 更新应付收益和本息合计 */
    final void updateEarnings(double amount, double annualInterestRate, int days) {
        // Simple interest on a 365-day year with the rate in percent. For amount 1000, rate 10 and
        // 73 days: 1000*10/100 = 100, then 100*73/365 = 20, so the total shown is 1020.
        double expect = amount * annualInterestRate / 100 * days / 365;
        expectView.setText(FormatUtils.formatMoney(expect, false));
        expectAllView.setText(FormatUtils.formatMoney(expect + amount, true));
    }
    
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.tabitem_calc, null);
        amountField = (EditText) rootView.findViewById(R.id.calc_amount);
        earningsField = (EditText) rootView.findViewById(R.id.calc_earnings);
        termField = (EditText) rootView.findViewById(R.id.calc_time);
        expectView = (TextView) rootView.findViewById(R.id.calc_expect);
        expectAllView = (TextView) rootView.findViewById(R.id.calc_expect_all);
    }
    
    final double parseAmount() {
        // Empty or non-numeric text makes parseDouble throw, and the catch turns that into 0.
        try {
            return Double.parseDouble(amountField.getText().toString());
        } catch (Exception e) {}
        return 0D;
    }
    
    final double parseEarnings() {
        try {
            return Double.parseDouble(earningsField.getText().toString());
        } catch (Exception e) {}
        return 0D;
    }
    
    final int parseTerm() {
        try {
            return Integer.parseInt(termField.getText().toString());
        } catch (Exception e) {}
        return 0;
    }
    
}
