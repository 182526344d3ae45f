/*
 * Fills the project introduction tab for a loan in two passes. bindLoan writes four text sections
 * from the LoanDetail and hides each label and text pair whose source string is null or empty.
 * bindCorpQualify takes a CorporationMainResponse, writes the experience date and handles seven
 * qualification flags. A true flag puts a check mark at the right of its row, and a false one
 * hides the row together with its divider line. initViews must run first, as the constructor does,
 * because it finds every view, loads the check mark and clears all row drawables.
 */
package com.braviren.client.yidai.loandetailofinvest;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.request.CorporationMainResponse;
import com.braviren.client.yidai.loan.LoanDetail;
import com.braviren.client.yidai.security.AppInfoUtil;

/** 项目介绍Tab */
public class CorpIntroView implements LoanDetailView {
    /**
     * Used only to inflate the layout in initViews.
     */
    private Context context = null;
    private View rootView = null;
    private TextView introLabel = null;
    private TextView introView = null;
    private TextView purposeLabel = null;
    private TextView purposeView = null;
    private TextView financerLabel = null;
    private TextView financerView = null;
    private TextView repayLabel = null;
    private TextView repaySourceView = null;
    /**
     * Each qualification text view here and below has a matching divider view in the line group.
     * bindCorpQualify hides the two together when the flag is false.
     */
    private TextView legalRepresentView = null;
    private TextView experienceDateView = null;
    
    /**
     * These rows are the ones that carry the check mark when the response confirms the matching
     * qualification.
     */
    private TextView institutionCodeView = null;
    private TextView businessLicenseView = null;
    private TextView currentRepView = null;
    private TextView premisesView = null;
    private TextView taxRegView = null;
    private TextView creditGrantView = null;

    private View legalRepresentLine = null;
    private View institutionCodeLine = null;
    private View businessLicenseLine = null;
    private View currentRepLine = null;
    private View premisesLine = null;
    private View taxRegLine = null;
    private View creditGrantLine = null;
	/**
	 * Loaded once in initViews and placed on the right side of every qualification that the
	 * response confirms.
	 */
	private Drawable checkedDrawable = null;

    /** 构造方法 */
    public CorpIntroView(Context context) {
        this.context = context;
        initViews();
    }
    
    @Override
    public View getRootView() {
        return rootView;
    }
    
    @Override
    public void bindLoan(LoanDetail loan) {
    	// A missing or empty statement hides both its label and its text, and the same rule
    	// applies to usage, description and payment factor. This branch only hides; otherwise
    	// visibility is left as the layout defines it.
    	if (AppInfoUtil.isEmptyOrNull(loan.loanStatement)) {
    		introLabel.setVisibility(View.GONE);
    		introView.setVisibility(View.GONE);
    	} else {
    		introView.setText(loan.loanStatement);
    	}
    	
    	if (AppInfoUtil.isEmptyOrNull(loan.borrowUsage)) {
    		purposeLabel.setVisibility(View.GONE);
    		purposeView.setVisibility(View.GONE);
    	} else {
    		purposeView.setText(loan.borrowUsage);
    	}
    	
    	if (AppInfoUtil.isEmptyOrNull(loan.description)) {
    		financerLabel.setVisibility(View.GONE);
    		financerView.setVisibility(View.GONE);
    	} else {
    		financerView.setText(loan.description);
    	}
    	
    	if (AppInfoUtil.isEmptyOrNull(loan.paymentFactor)) {
    		repayLabel.setVisibility(View.GONE);
    		repaySourceView.setVisibility(View.GONE);
    	} else {
    		repaySourceView.setText(loan.paymentFactor);
    	}
    }

	/**
	 * 绑定企业项目资质
	 * @param responseData
	 */
    public void bindCorpQualify(CorporationMainResponse responseData)
    {
    	// A null response leaves the qualification rows as initViews left them, without check
    	// marks.
    	if (responseData != null) {
            // The experience date is written before any flag is checked and is not hidden by this
            // method.
            experienceDateView.setText(responseData.getFinancerExperienceDate());
    	
	    	//法定代表人
	    	if (responseData.isLegalRepresentName()) {
	    		// setCompoundDrawablesWithIntrinsicBounds takes left, top, right and bottom, so
	    		// the check mark sits at the right edge at its own size.
	    		legalRepresentView.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
	    	} else {
	    		// A false flag hides the row and its divider, and also clears any check mark left
	    		// by an earlier bind.
	    		legalRepresentView.setVisibility(View.GONE);
	    		legalRepresentLine.setVisibility(View.GONE);
	    		legalRepresentView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	    	}
	    	//组织机构代码证
	    	if (responseData.isInstitutionCode()) {
	    		institutionCodeView.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
	    	} else {
	    		// View.GONE collapses the row and its divider, so the remaining qualifications
	    		// close up without leaving a gap.
	    		institutionCodeView.setVisibility(View.GONE);
	    		institutionCodeLine.setVisibility(View.GONE);
	    		institutionCodeView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	    	}
	    	//营业执照
	    	if (responseData.isBusinessLicense()) {
	    		businessLicenseView.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
	    	} else {
	    		businessLicenseView.setVisibility(View.GONE);
	    		businessLicenseLine.setVisibility(View.GONE);
	    		businessLicenseView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	    	}
	    	//当前担保人实名认证
	    	if (responseData.isCurrentFinanceRepReal()) {
	    		currentRepView.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
	    	} else {
	    		currentRepView.setVisibility(View.GONE);
	    		currentRepLine.setVisibility(View.GONE);
	    		currentRepView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	    	}
	    	//企业地址核验
	    	if (responseData.isPremisesPlaceVerified()) {
	    		premisesView.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
	    	} else {
	    		premisesView.setVisibility(View.GONE);
	    		premisesLine.setVisibility(View.GONE);
	    		premisesView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	    	}
	    	//税务登记证明
	    	if (responseData.isTaxRegCertificate()) {
	    		taxRegView.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
	    	} else {
	    		taxRegView.setVisibility(View.GONE);
	    		taxRegLine.setVisibility(View.GONE);
	    		taxRegView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	    	}
	    	//征信是否授权银行
	    	if (responseData.isCreditGrantInBank()) {
	    		// The credit grant follows the same rule as the six checks above: a check mark
	    		// when true, hidden with its divider when false.
	    		creditGrantView.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
	    	} else {
	    		creditGrantView.setVisibility(View.GONE);
	    		creditGrantLine.setVisibility(View.GONE);
	    		creditGrantView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	    	}
    	}
    }
    
    private void initViews() {
        // Inflated with no parent view; whatever host adds getRootView supplies the container.
        rootView = LayoutInflater.from(context).inflate(R.layout.tabitem_loanintroofcorp, null);
        introView = (TextView) rootView.findViewById(R.id.loandetail_intro_intro);
        purposeView = (TextView) rootView.findViewById(R.id.loandetail_intro_yongtu);
        financerView = (TextView) rootView.findViewById(R.id.loandetail_intro_rongzifang);
        repaySourceView = (TextView) rootView.findViewById(R.id.loandetail_intro_huankuanlaiyuan);
        introLabel = (TextView) rootView.findViewById(R.id.loandetail_intro_intro_label);
        purposeLabel = (TextView) rootView.findViewById(R.id.loandetail_intro_yongtu_label);
        financerLabel = (TextView) rootView.findViewById(R.id.loandetail_intro_rongzifang_label);
        repayLabel = (TextView) rootView.findViewById(R.id.loandetail_intro_huankuanlaiyuan_label);
        
        // Each qualification row is cast to TextView so that a compound drawable can be attached
        // to it.
        legalRepresentView =(TextView) rootView.findViewById(R.id.corp_legalRepresentName);
        institutionCodeView =(TextView) rootView.findViewById(R.id.corp_institutionCode);
        businessLicenseView =(TextView) rootView.findViewById(R.id.corp_businessLicense);
        currentRepView =(TextView) rootView.findViewById(R.id.corp_isCurrentFinanceRepReal);
        premisesView =(TextView) rootView.findViewById(R.id.corp_isPremisesPlaceVerify);
        taxRegView =(TextView) rootView.findViewById(R.id.corp_taxRegCertificate);
        creditGrantView =(TextView) rootView.findViewById(R.id.corp_isCreditGrantInBank);
        experienceDateView = (TextView) rootView.findViewById(R.id.corp_financerExperienceDate_value);
        
        // Divider views are kept as plain View because only their visibility changes.
        legalRepresentLine = rootView.findViewById(R.id.corp_legalRepresentName_line);
        institutionCodeLine = rootView.findViewById(R.id.corp_institutionCode_line);
        businessLicenseLine = rootView.findViewById(R.id.corp_businessLicense_line);
        currentRepLine = rootView.findViewById(R.id.corp_isCurrentFinanceRepReal_line);
        premisesLine = rootView.findViewById(R.id.corp_isPremisesPlaceVerify_line);
        taxRegLine = rootView.findViewById(R.id.corp_taxRegCertificate_line);
        creditGrantLine = rootView.findViewById(R.id.corp_isCreditGrantInBank_line);
        
        // The drawable is loaded from the root view's resources and reused for every confirmed
        // row.
        checkedDrawable = rootView.getResources().getDrawable(R.drawable.ic_checked);
        // All seven qualification rows start without compound drawables. No check mark shows
        // before bindCorpQualify runs, or at all when the response is null.
        legalRepresentView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        institutionCodeView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        businessLicenseView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        currentRepView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        premisesView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        taxRegView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        creditGrantView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
    
}
