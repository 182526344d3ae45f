/*
 * Provides the introduction page that the holder uses as its second tab when the loan has a
 * non-zero loanTypeId. The constructor calls initViews, which inflates the page and looks up its
 * views once. bindLoan then fills or hides the four loan text rows. bindIndividualInfo separately
 * fills the borrower profile fields, check boxes and audit marks. The two bind methods touch
 * different views, so they can run in either order.
 */
package com.braviren.client.yidai.loandetailofinvest;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LoanDetail;
import com.braviren.client.yidai.loan.ProfileInfo;
import com.braviren.client.yidai.security.AppInfoUtil;

public class LoanIntroIndividualTab implements LoanDetailView {
	
	/**
	 * Used only by initViews to get a LayoutInflater.
	 */
	private Context context = null;
	/**
	 * Inflated in initViews and never replaced; all the views below are looked up inside it.
	 */
	private View rootView = null;
	/**
	 * bindLoan hides each label and its text together when the value is empty.
	 */
	private TextView introLabel = null;
	private TextView introText = null;
	private TextView guaranteeLabel = null;
	private TextView guaranteeText = null;
	private TextView guaranteeMethodLabel = null;
	private TextView guaranteeMethodText = null;
	private TextView descLabel = null;
	private TextView descText = null;
	
	
	// 个人资料
	private TextView sexText=null;
	private TextView ageText=null;
	private TextView educationText=null;
	private TextView marriageText=null;
	private TextView schoolText=null;
	private TextView industryText=null;
	private TextView peopleCountText=null;
	private TextView positionText=null;
	private TextView cityText=null;
	private TextView timeText=null;
	private TextView incomeText=null;
	
	/**
	 * These check boxes only display flags; this class sets no listeners on them.
	 */
	private CheckBox estateCheck=null;
	private CheckBox estateLoanCheck=null;
	private CheckBox carCheck=null;
	private CheckBox carLoanCheck=null;
	
	private TextView authCreditText=null;
	private TextView authIdentityText=null;
	private TextView authJobText=null;
	private TextView authIncomeText=null;
	
	/**
	 * A single drawable, loaded once in initViews and reused as the right-side mark on every
	 * audited row.
	 */
	private Drawable checkedDrawable=null;
    
	

	/**
	 * Views are ready as soon as the constructor returns, so bindLoan may be called right away.
	 */
	public LoanIntroIndividualTab(Context context) {
		this.context = context;
		initViews();
	}
	
	@Override
	public View getRootView() {
		return rootView;
	}

	/**
	 * The loan must be non-null, because its fields are read without a check.
	 */
	@Override
	public void bindLoan(LoanDetail loan) {
		// All four rows follow the same rule: a null or empty value hides both the label and its
		// text; otherwise only the text is set, and current visibility is left as it is.
		if (AppInfoUtil.isEmptyOrNull(loan.protectionParty)) {
			guaranteeLabel.setVisibility(View.GONE);
			guaranteeText.setVisibility(View.GONE);
		} else {
			guaranteeText.setText(loan.protectionParty);
		}
		
		if (AppInfoUtil.isEmptyOrNull(loan.protectMode)) {
			guaranteeMethodLabel.setVisibility(View.GONE);
			guaranteeMethodText.setVisibility(View.GONE);
		} else {
			guaranteeMethodText.setText(loan.protectMode);
		}
		
		if (AppInfoUtil.isEmptyOrNull(loan.loanStatement)) {
			introLabel.setVisibility(View.GONE);
			introText.setVisibility(View.GONE);
		} else {
			introText.setText(loan.loanStatement);
		}
		
		if (AppInfoUtil.isEmptyOrNull(loan.description)) {
			descLabel.setVisibility(View.GONE);
			descText.setVisibility(View.GONE);
		} else {
			descText.setText(loan.description);
		}
	}
	
	/**
	 * A null profile returns at once, leaving whatever values the views already show.
	 */
	public void bindIndividualInfo(ProfileInfo info){
		if (info==null) {
			return;
		}
		
		// Getter results go straight to the views with no further formatting here.
		sexText.setText(info.getGender());
		ageText.setText(info.getAge());
		educationText.setText(info.getTopEducation());
		marriageText.setText(info.getHasMarried());
		schoolText.setText(info.getTopEduSchool());
		industryText.setText(info.getCompanyIndustry());
		peopleCountText.setText(info.getCompanyScope());
		positionText.setText(info.getPosition());
		cityText.setText(info.getWorkCity());
		timeText.setText(info.getCompanyWorkYears());
		
		incomeText.setText(info.getMonthlyIncome());
		
		// The four check boxes mirror the house, house mortgage, car and car mortgage flags.
		estateCheck.setChecked(info.hasHouse());
		estateLoanCheck.setChecked(info.hasHouseMortgage());
		carCheck.setChecked(info.hasCar());
		carLoanCheck.setChecked(info.hasCarMortgage());
		
		
		// Each audit row shows checkedDrawable in the right compound slot when audited and clears
		// all four slots otherwise, so rebinding with a failed audit removes an earlier mark.
		if (info.isCreditAudited()) {
			authCreditText.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
		}else{
			authCreditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		
		if (info.isIdentityAudited()) {
			authIdentityText.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
		}else{
			authIdentityText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		
		if (info.isJobAudited()) {
			authJobText.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
		}else{
			authJobText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		
		if (info.isIncomeAudited()) {
			authIncomeText.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
		}else{
			authIncomeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		
	}
	
	
	private void initViews() {
		// Inflating with a null parent ignores the layout root's layout_ attributes; the view is
		// attached to the holder's tab area later.
		LayoutInflater inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.tabitem_loanintroofindividual, null);
		guaranteeText = (TextView) rootView.findViewById(R.id.loandetail_intro_baozhangfang);
		guaranteeMethodText = (TextView) rootView.findViewById(R.id.loandetail_intro_baozhangfangshi);
		introText = (TextView) rootView.findViewById(R.id.loandetail_intro_intro);
		descText = (TextView) rootView.findViewById(R.id.loandetail_intro_loandesc);
		guaranteeLabel = (TextView) rootView.findViewById(R.id.loandetail_intro_baozhangfang_label);
		guaranteeMethodLabel = (TextView) rootView.findViewById(R.id.loandetail_intro_baozhangfangshi_label);
		introLabel = (TextView) rootView.findViewById(R.id.loandetail_intro_intro_label);
		descLabel = (TextView) rootView.findViewById(R.id.loandetail_intro_loandesc_label);
		// Loaded here so bindIndividualInfo can reuse it without going back to the resources.
		checkedDrawable=rootView.getResources().getDrawable(R.drawable.ic_checked);
		
		sexText=(TextView)rootView.findViewById(R.id.individual_sex);
		ageText=(TextView)rootView.findViewById(R.id.individual_age);
		educationText=(TextView)rootView.findViewById(R.id.individual_education);
		marriageText=(TextView)rootView.findViewById(R.id.individual_marriage);
		schoolText=(TextView)rootView.findViewById(R.id.individual_school);
		industryText=(TextView)rootView.findViewById(R.id.individual_industry);
		peopleCountText=(TextView)rootView.findViewById(R.id.individual_peoplecount);
		positionText=(TextView)rootView.findViewById(R.id.individual_position);
		cityText=(TextView)rootView.findViewById(R.id.individual_city);
		timeText=(TextView)rootView.findViewById(R.id.individual_time);
		incomeText=(TextView)rootView.findViewById(R.id.individual_income);
		estateCheck=(CheckBox)rootView.findViewById(R.id.individual_estate);
		estateLoanCheck=(CheckBox)rootView.findViewById(R.id.individual_estate_loan);
		carCheck=(CheckBox)rootView.findViewById(R.id.individual_car);
		carLoanCheck=(CheckBox)rootView.findViewById(R.id.individual_car_loan);
		authCreditText=(TextView)rootView.findViewById(R.id.individual_auth_credit);
		authIdentityText=(TextView)rootView.findViewById(R.id.individual_auth_identity);
		authJobText=(TextView)rootView.findViewById(R.id.individual_auth_job);
		authIncomeText=(TextView)rootView.findViewById(R.id.individual_auth_income);
		
	}
	
}
