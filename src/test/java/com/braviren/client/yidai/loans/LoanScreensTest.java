/*
 * Opens loan screens through LoansBase's launchers and checks what they show against the test
 * server's store. It covers the invest detail with its header, tabs and countdown, a loan not yet
 * open, the earnings calculator tab, the investment records list and the agreement list. Most
 * values are compared as on-screen texts, and some are recomputed from the store, such as the sold
 * percentage and the record count.
 */
package com.braviren.client.yidai.loans;

import static com.braviren.client.yidai.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.agreement.AgreementDetailActivity;
import com.braviren.client.yidai.agreement.AgreementListActivity;
import com.braviren.client.yidai.intents.LoanIdIntent;
import com.braviren.client.yidai.loandetail.LoanRecordActivity;
import com.braviren.client.yidai.loandetailofinvest.LoanDetailOfInvestActivity;
import com.braviren.client.yidai.web.WebActivity;

import java.util.List;

import lending.Store;

import org.junit.Test;

/** Loan detail with its tabs and countdown, the earnings calculator, the records and the agreements. */
public class LoanScreensTest extends LoansBase {

    @Test
    public void detailShowsHeaderTabsAndCountdown() {
        LoanDetailOfInvestActivity d = detail("2001", "星河稳盈·企业经营贷2001期");
        List<String> t = texts(d);
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("投资中", "盾", "项目信息", "项目介绍", "收益计算器",
                "12.00%", "90天", "500,000.00", "100元", "100000.00元", "按月付息，到期还本", "距结束：")));
        // The countdown must read as days, hours, minutes and seconds.
        assertTrue(text(d, R.id.loandetail_info_lefttime).matches("\\d+天\\d+小时\\d+分\\d+秒"));
        Store.Loan l = server().store().loan(2001);
        // The percent is sold copies × 100 / all copies, with two decimals. Locale.US keeps the
        // decimal point a dot whatever the default locale is.
        assertEquals(String.format(java.util.Locale.US, "%.2f", server().store().soldCopies(l) * 100.0 / l.copies()), text(d, R.id.percent));
        assertTrue(d.findViewById(R.id.toInvest).isEnabled());

        // tabOf(1) is the second tab.
        click(d, tabOf(1));
        // the company's figures come in their own answer, after the loan's
        waitFor(d, "2005-06-01");
        assertTrue(texts(d).containsAll(java.util.Arrays.asList("门店装修及设备采购", "法定代表人", "银行授信")));

        // Loan 2002 has an individual borrower, so its second tab shows personal fields and the
        // loan-type boxes.
        LoanDetailOfInvestActivity p = detail("2002", "车贷宝·个人周转2002期");
        click(p, tabOf(1));
        waitFor(p, "项目经理");
        assertTrue(texts(p).containsAll(java.util.Arrays.asList("男", "35", "本科", "示例资产管理有限公司")));
        assertTrue(((android.widget.CheckBox) p.findViewById(R.id.individual_car_loan)).isChecked());
        assertFalse(((android.widget.CheckBox) p.findViewById(R.id.individual_estate_loan)).isChecked());
    }

    @Test
    public void loanNotYetOpenCountsDownToTheStartAndCannotBeBought() {
        LoanDetailOfInvestActivity d = detail("2004", "星河稳盈·企业经营贷2004期");
        assertTrue(texts(d).containsAll(java.util.Arrays.asList("敬请期待", "距开始：", "不限")));
        assertFalse(d.findViewById(R.id.toInvest).isEnabled());
        // Nothing is sold before the start, so the percent is 0.00.
        assertEquals("0.00", text(d, R.id.percent));
    }

    @Test
    public void calculatorComputesEarningsByRateTermAndAmount() {
        LoanDetailOfInvestActivity d = detail("2002", "车贷宝·个人周转2002期");
        click(d, tabOf(2));
        // prefilled with one copy (50 元), 10.5 % and 3 months = 90 days
        assertEquals("50.00", text(d, R.id.calc_amount));
        assertEquals("10.50", text(d, R.id.calc_earnings));
        assertEquals("90", text(d, R.id.calc_time));
        // The figures fit amount × rate × days / 365: 50 × 10.5% × 90 / 365 = 1.29, and 10000 ×
        // 10.5% × 90 / 365 = 258.90.
        assertEquals("1.29", text(d, R.id.calc_expect));
        ((EditText) d.findViewById(R.id.calc_amount)).setText("10000");
        assertEquals("258.90", text(d, R.id.calc_expect));
        // The total is the amount plus the earnings.
        assertEquals("10258.90元", text(d, R.id.calc_expect_all));
        ((EditText) d.findViewById(R.id.calc_time)).setText("abc");
        // A non-numeric term gives 0.00 rather than an error.
        assertEquals("0.00", text(d, R.id.calc_expect));
    }

    @Test
    public void recordsListTheInvestorsOfALoan() {
        LoanRecordActivity r = open(from -> new LoanIdIntent(from, 2001L), LoanRecordActivity.class);
        final ListView list = (ListView) r.findViewById(R.id.loanrecord_list);
        // Only direct invests count, those with transId 0, so bought transfers of the loan are not
        // listed.
        long n = server().store().invests.stream().filter(v -> v.loanId == 2001 && v.transId == 0).count();
        idleUntil(() -> rows(list).size() == n);
        assertTrue(texts(r).contains("投资记录"));
        boolean found = false;
        for (List<String> row : rows(list)) {
            // Each row is name, amount and time, and the time must read as yyyy-MM-dd HH:mm:ss.
            assertTrue(row.toString(), row.get(2).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            // One known invest must appear with its name masked and its amount grouped with
            // commas.
            found |= row.get(0).equals("王**") && row.get(1).equals("120,000.00");
        }
        assertTrue(rows(list).toString(), found);
    }

    @Test
    public void agreementsOfALoanOpenNativelyOrOnTheWeb() {
        LoanDetailOfInvestActivity d = detail("2001", "星河稳盈·企业经营贷2001期");
        tap(d, "协议");
        AgreementListActivity list = follow(AgreementListActivity.class);
        final ListView lv = (ListView) list.findViewById(R.id.agreelist_list);
        // Loan 2001 lists two agreements, where its transfer lists four.
        idleUntil(() -> rows(lv).size() == 2);
        assertEquals("[[借款协议], [风险揭示书]]", rows(lv).toString());

        // The first row opens natively: its content is loaded into the WebView as data, which the
        // test waits for before checking the text.
        lv.performItemClick(null, 0, 0);
        AgreementDetailActivity a = follow(AgreementDetailActivity.class);
        final WebView web = (WebView) a.findViewById(R.id.agreementdetail_content);
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("到期一次还本付息"));
        assertTrue(texts(a).contains("相关协议"));

        // The second row opens WebActivity on the server's page address.
        lv.performItemClick(null, 1, 1);
        WebActivity w = follow(WebActivity.class);
        assertEquals(server().baseUrl() + "/page/risk", w.getIntent().getStringExtra("URLKey"));
    }
}
