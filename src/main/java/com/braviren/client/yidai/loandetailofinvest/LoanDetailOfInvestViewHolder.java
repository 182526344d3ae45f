/*
 * Builds and fills the investment loan detail screen for LoanDetailOfInvestActivity. The
 * constructor sets the activity's layout and looks up all views, leaving the data area and
 * indicator hidden. bindLoan later fills the header, status and progress, picks the second tab by
 * loan type and binds every tab. The tabs array holds the three pages that IndicatorPageListener
 * switches between. bindIntroTab and bindIndividualTab must only be called after bindLoan has
 * chosen the matching second tab.
 */
package com.braviren.client.yidai.loandetailofinvest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.base.BaseViewHolder;
import com.braviren.client.yidai.request.CorporationMainResponse;
import com.braviren.client.yidai.loan.LoanDetail;
import com.braviren.client.yidai.loan.LoanProduct;
import com.braviren.client.yidai.loan.ProfileInfo;
import com.braviren.client.yidai.navigationbar.NavigationBar;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.ui.indicator.IndicatorView;

public class LoanDetailOfInvestViewHolder extends BaseViewHolder {
	
	final private LoanDetailOfInvestActivity activity;
	private LoanDetail loan = null;
	
	// 标题栏
	private NavigationBar navigationBar = null;
	private View backButton = null;

	private Button agreementButton = null;

	// 借款标数据呈现
	private View dataRoot = null;
	private TextView titleText = null;
	private LinearLayout spriteIconsLayout = null;
	private ImageView promotionImage = null;
	private TextView dunText = null;
	private TextView zhuanText = null;
	private TextView statusText = null;
	private ProgressBar progressBar = null;
	private TextView percentText = null;
	private IndicatorView indicatorView = null;
	LinearLayout itemRoot = null;
	/**
	 * Index 0 is the loan info page, 1 the introduction page set in bindLoan, and 2 the
	 * calculator; IndicatorPageListener reads this array directly.
	 */
	LoanDetailView[] tabs = null;

	
	// 立即投资
	private Button investButton = null;
	private View investLayout = null;

	public LoanDetailOfInvestViewHolder(LoanDetailOfInvestActivity activity,boolean canInvest) {
		super(activity);
		this.activity = activity;
		initViews(canInvest);
	}

	/**
	 * A null loan is stored but changes nothing on screen, so any earlier bound data stays
	 * visible.
	 */
	void bindLoan(LoanDetail loan) {
		this.loan = loan;
		if (loan != null) {
			dataRoot.setVisibility(View.VISIBLE);
			bindTitle();
			bindSpriteIcons();
			bindPromotionIcon();
			bindTags();
			bindStatus();
			bindProgress();
			
			// loanTypeId 0 gets the corporate introduction page and any other value the individual
			// one; this must happen before the loop below binds all three tabs.
			if (loan.loanTypeId == 0) {
				tabs[1] = new CorpIntroView(activity);
			}else{
				tabs[1] = new LoanIntroIndividualTab(activity);
			}

			indicatorView.setVisibility(View.VISIBLE);
			for (LoanDetailView tab : tabs) {
				tab.bindLoan(loan);
			}
			// The agreement button is shown whenever the loan is open, and otherwise only when
			// isShowProtocol is 1.
			if(loan.isOpenForInvest()) {
				investButton.setEnabled(true);
				agreementButton.setVisibility(View.VISIBLE);
			} else {
				investButton.setEnabled(false);
				if(loan.isShowProtocol == 1) {
					agreementButton.setVisibility(View.VISIBLE);
				} else {
					agreementButton.setVisibility(View.GONE);
				}
			}
		}
	}
	
	//企业借款详情中的企业信息的加载
	void bindIntroTab(CorporationMainResponse response){
		// Requires that bindLoan last ran with loanTypeId 0; otherwise the cast fails.
		CorpIntroView corpIntroView = (CorpIntroView) tabs[1];
		corpIntroView.bindCorpQualify(response);
	}
	
	//个人借款详情中的个人资料的加载
	void bindIndividualTab(ProfileInfo profileInfo) {
		// Requires that bindLoan has run with a non-zero loanTypeId, so that tabs[1] is the
		// individual page.
		LoanIntroIndividualTab loanIntroIndividual=(LoanIntroIndividualTab)tabs[1];
		loanIntroIndividual.bindIndividualInfo(profileInfo);
	}

	View getBackButton() {
		return backButton;
	}

	View getAgreementButton() {
		return agreementButton;
	}

	Button getInvestButton() {
		return investButton;
	}

	@Override
	protected void release() {
	}

	/**
	 * setContentView must come first because every findViewById below searches the layout it sets.
	 */
	private void initViews(boolean canInvest) {

		// Navigation bar and title bar
		activity.setContentView(R.layout.activity_loandetailforinvest);
		navigationBar = (NavigationBar) activity
				.findViewById(R.id.navi);
		navigationBar.setTitle(R.string.loaninfo_title);
		backButton = navigationBar.addBackButton();
		backButton.setOnClickListener(activity);
		agreementButton = navigationBar.addRightButton();
		agreementButton.setText(R.string.loandetail_agreement);
		agreementButton.setOnClickListener(activity);
		agreementButton.setVisibility(View.GONE);

		// main part
		dataRoot = activity.findViewById(R.id.dataroot);
		// Stays hidden until bindLoan receives a non-null loan.
		dataRoot.setVisibility(View.GONE);
		titleText = (TextView) activity
				.findViewById(R.id.loanTitle);
		spriteIconsLayout = (LinearLayout) activity
				.findViewById(R.id.spriteIcons);
		promotionImage = (ImageView) activity
				.findViewById(R.id.promotion_type);
		dunText = (TextView) activity
				.findViewById(R.id.dun);
		zhuanText = (TextView) activity
				.findViewById(R.id.zhuan);
		statusText = (TextView) activity
				.findViewById(R.id.loanStatus);
		progressBar = (ProgressBar) activity
				.findViewById(R.id.progress);
		percentText = (TextView) activity
				.findViewById(R.id.percent);
		indicatorView = (IndicatorView) activity
				.findViewById(R.id.indicator);
		// Titles follow the same order as the tabs array, so indicator index i shows tabs[i].
		final String[] titles = new String[3];
		titles[0] = AppInfoUtil.getStringResource(R.string.loandetail_info);
		titles[1] = AppInfoUtil.getStringResource(R.string.loandetail_intro);
		titles[2] = AppInfoUtil.getStringResource(R.string.loandetail_calc);
		indicatorView.setTabs(titles);
		tabs = new LoanDetailView[3];
		// binding loan info view
		final LoanDetailView loanInfoView = new LoanInfoView(activity);
		tabs[0] = loanInfoView;
		tabs[2] = new CalculatorView(activity);

		itemRoot = (LinearLayout) activity
				.findViewById(R.id.itemroot);
		// Tab 0 is attached up front because the listener only swaps views when the index changes.
		itemRoot.addView(loanInfoView.getRootView());
		indicatorView.setOnPageSwitchedListener(new IndicatorPageListener(
				this));
		// Kept invisible until bindLoan fills tabs[1], so no switch can reach the empty slot.
		indicatorView.setVisibility(View.INVISIBLE);

		investButton = (Button) activity
		.findViewById(R.id.toInvest);
		investButton.setOnClickListener(activity);
		investLayout = activity.findViewById(R.id.toinvestlayout);
		if (canInvest) {
			investLayout.setVisibility(View.VISIBLE);
		}else{
			investLayout.setVisibility(View.GONE);
		}
	}

	private void bindTitle() {
		titleText.setText(loan.title);
	}

	private void bindSpriteIcons() {
		loan.showSpriteIcons(spriteIconsLayout);
	}

	private void bindPromotionIcon() {
		loan.loadPromotionIcon(promotionImage);
	}

	private void bindTags() {
		if (LoanProduct.hasFirstValue(loan.recommendTypesDesc)) {
			dunText.setVisibility(View.VISIBLE);
		} else {
			dunText.setVisibility(View.GONE);
		}
		// dunText is removed from the layout when off, but zhuanText only becomes INVISIBLE and
		// keeps its space.
		if (loan.isTransferable == 1) {
			zhuanText.setVisibility(View.VISIBLE);
		} else {
			zhuanText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Only the listed status codes set a text; any other code leaves the previous text in place.
	 * For 300, the loan's currentTime is compared with its open window: before openTime gives
	 * loan_state_jingqingqidai, after openEndTime gives loan_state_yimanbiao, and otherwise
	 * loan_state_touzizhong.
	 */
	private void bindStatus() {
		switch (loan.status) {
		case 300: {
			long now = FormatUtils.parseTime(loan.currentTime);
			long startTime = FormatUtils.parseTime(loan.openTime);
			long endTime = FormatUtils.parseTime(loan.openEndTime);
			if (now < startTime) {
				statusText.setText(R.string.loan_state_jingqingqidai);
			} else if (now > endTime) {
				statusText.setText(R.string.loan_state_yimanbiao);
			} else {
				statusText.setText(R.string.loan_state_touzizhong);
			}
			break;
		}
		case 400:
		case 750:
		case 800:{
			statusText.setText(R.string.loan_state_yimanbiao);
			break;
		}
		case 500:
		case 550:
		case 570: {
			statusText.setText(R.string.loan_state_dengdaihuankuan);
			break;
		}
		case 560:
		case 600:{
			statusText.setText(R.string.loan_state_wanchenghuankuan);
			break;
		}
		case 700: {
			statusText.setText(R.string.loan_state_liubiao);
			break;
		}
		}
	}

	/**
	 * Status 300 inside the open window shows the real amounts. Before the window the bar is 0 of
	 * 100; after it, or for any other status, it is full at 100 of 100.
	 */
	private void bindProgress() {
		if (loan.status == 300) {
			long now = FormatUtils.parseTime(loan.currentTime);
			long startTime = FormatUtils.parseTime(loan.openTime);
			long endTime = FormatUtils.parseTime(loan.openEndTime);
			if (now < startTime) {
				progressBar.setMax(100);
				progressBar.setProgress(0);
				percentText.setText(FormatUtils.formatPercent(100.0,
						0.0, false));
			} else if (now > endTime) {
				progressBar.setMax(100);
				progressBar.setProgress(100);
				percentText.setText(FormatUtils.formatPercent(100.0, 100.0,
						false));
			} else {
				// Amounts are truncated to int; for example, amount 50000.0 and biddingAmount
				// 12500.0 put the bar at 12500 of 50000, a quarter filled.
				progressBar.setMax((int) loan.amount);
				progressBar.setProgress((int) loan.biddingAmount);
				percentText.setText(FormatUtils.formatPercent(loan.amount,
						loan.biddingAmount, false));
			}
		} else {
			progressBar.setMax(100);
			progressBar.setProgress(100);
			percentText.setText(FormatUtils.formatPercent(100.0, 100.0,
					false));
		}
	}
}
