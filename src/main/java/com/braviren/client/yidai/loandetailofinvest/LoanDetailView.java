package com.braviren.client.yidai.loandetailofinvest;

import android.view.View;

import com.braviren.client.yidai.loan.LoanDetail;

/** 默认的View及加载接口 */
public interface LoanDetailView {
    /** 返回根视图 */
    View getRootView();
    
    /** 绑定标的 */
    void bindLoan(LoanDetail loan);
}
