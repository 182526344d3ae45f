/*
 * Inflates one recommended-loan page and fills it from a LoanProduct: title, icons, rate, term,
 * action button, side arrows, progress ring, promotion icon and VIP label. bind stores the loan id
 * and a button-resource id as tags on the action button, and HomeTabFragment.onClick reads them to
 * decide what a click does. For status 300, both the button and the ring depend on where the
 * current time falls between the open and end times.
 */
package com.braviren.client.yidai.maintab.taba;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LoanProduct;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.ui.roundprogress.RoundProgressBar;

/** Banner下面的推荐理财产品Holder */
public class RecomLoanHolder {
	private View rootView = null;
	private TextView titleView = null;
	private LinearLayout iconsLayout = null;
	private TextView rateView = null;
	private TextView daysView = null;
	private Button actionButton = null;
	private View leftArrow = null;
	private View rightArrow = null;
	private ImageView typeImage = null;
	private RoundProgressBar progressBar = null;
	private View introView = null;
	private TextView vipView = null;
	
	public RecomLoanHolder(View.OnClickListener l, LayoutInflater inflater){
		rootView = inflater.inflate(R.layout.itemview_recommloan, null);
		titleView = (TextView) rootView.findViewById(R.id.title);
		iconsLayout = (LinearLayout) rootView.findViewById(R.id.spriteIcons);
		rateView = (TextView) rootView.findViewById(R.id.nianhua);
		daysView = (TextView) rootView.findViewById(R.id.days);
		actionButton = (Button) rootView.findViewById(R.id.recomm_action_button);
		actionButton.setOnClickListener(l);
		leftArrow = rootView.findViewById(R.id.arrowleft);
		rightArrow = rootView.findViewById(R.id.arrowright);
		typeImage = (ImageView) rootView.findViewById(R.id.promotion_type);
		progressBar = (RoundProgressBar) rootView.findViewById(R.id.progressbar);
		vipView = (TextView)rootView.findViewById(R.id.vip);
		introView = rootView.findViewById(R.id.intro);
		
		// Lets RecomLoanAdapter recover this holder from a recycled view.
		rootView.setTag(this);
	}
	
	/** 重置进展圆圈动画 */
	public void resetProgress(){
		if(progressBar != null){
			// Restarts the ring animation when the page becomes selected.
			progressBar.startAnimation();
		}
	}
	
	public void bind(LoanProduct lp, int arrowState){
		// The loan id tag is what onClick launches or marks as read.
		actionButton.setTag(R.string.recom_key_loanid, lp.loanId);
		titleView.setText(lp.title);
		lp.showSpriteIcons(iconsLayout);
		rateView.setText(FormatUtils.formatRate(lp.annualInterestRate.doubleValue(), false));
		daysView.setText(FormatUtils.formatTerm(lp.termCount, lp.termUnit, false));
		actionButton.setVisibility(View.VISIBLE);
		
		// 设置按钮状态
		switch (lp.status) {
		case 300:
			// The times come from the loan's own currentTime, openTime and openEndTime strings,
			// parsed by FormatUtils.
			long current = FormatUtils.parseTime(lp.currentTime);
			long begin = FormatUtils.parseTime(lp.openTime);
			long end = FormatUtils.parseTime(lp.openEndTime);
			// Before the window opens the button shows the waiting text, at or after the end it
			// shows the full text, and only strictly inside the window does it become an invest
			// button. For example, begin 100, end 200 and current 150 give invest.
			if(current <= begin){
				actionButton.setTag(R.string.recom_key_buttonresid, R.string.recommon_querydetail);
				actionButton.setText(R.string.loan_state_jingqingqidai);
			}
			if(current >= end){
				actionButton.setTag(R.string.recom_key_buttonresid, R.string.recommon_querydetail);
				actionButton.setText(R.string.loan_state_yimanbiao);
			}
			if(current > begin && current < end){
				actionButton.setTag(R.string.recom_key_buttonresid, R.string.recommon_iwanninvest);
				// The VIP tag is set only when the loan has an entCodeName.
				if(!AppInfoUtil.isEmptyOrNull(lp.entCodeName)){
					actionButton.setTag(R.string.recom_key_vipid, lp.entCodeName);
				}
				actionButton.setText(R.string.recommon_iwanninvest);
			}
			break;
		case 400:
		case 750:
		case 800:
			actionButton.setTag(R.string.recom_key_buttonresid, R.string.recommon_querydetail);
			actionButton.setText(R.string.loan_state_yimanbiao);
			break;
		case 500:
		case 550:
		case 570:
			actionButton.setTag(R.string.recom_key_buttonresid, R.string.recommon_querydetail);
			actionButton.setText(R.string.loan_state_dengdaihuankuan);
			break;
		case 560:
		case 600:
			actionButton.setTag(R.string.recom_key_buttonresid, R.string.recommon_querydetail);
			actionButton.setText(R.string.loan_state_wanchenghuankuan);
			break;
		case 700:
			actionButton.setTag(R.string.recom_key_buttonresid, R.string.recommon_querydetail);
			actionButton.setText(R.string.loan_state_liubiao);
			break;
		}
		
		// 设置箭头
		if(arrowState == 0){
			// INVISIBLE rather than GONE keeps the arrows' space, so the layout does not shift
			// between pages; an unknown state leaves the arrows as they were.
			leftArrow.setVisibility(View.INVISIBLE);
			rightArrow.setVisibility(View.INVISIBLE);
		} else if(arrowState == 1){
			leftArrow.setVisibility(View.INVISIBLE);
			rightArrow.setVisibility(View.VISIBLE);
		} else if(arrowState == 2){
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.INVISIBLE);
		} else if(arrowState == 3){
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.VISIBLE);
		}
		
		// 设置圆圈
		if(lp.status == 300){
			long current = FormatUtils.parseTime(lp.currentTime);
			long begin = FormatUtils.parseTime(lp.openTime);
			long end = FormatUtils.parseTime(lp.openEndTime);
			if(current <= begin){
				progressBar.setPercentProgress(0);
			}
			if(current >= end){
				progressBar.setPercentProgress(100);
			}
			if(current > begin && current < end){
				if(lp.amount > 0.0){
					// For example, 25000 bid out of 100000 gives 25.0. A non-positive amount skips
					// this update, which avoids dividing by zero.
					float v = (float) (lp.biddingAmount / lp.amount * 100.0); 
					progressBar.setPercentProgress(v);
				}
			}
		} else {
			progressBar.setPercentProgress(100);
		}
		
		//设置推荐标特殊标签图片
		lp.loadPromotionIcon(typeImage);
		
		//设置专属标的vip字段
		if(AppInfoUtil.isEmptyOrNull(lp.entCodeName)){
			vipView.setVisibility(View.GONE);
			introView.setVisibility(View.VISIBLE);
		} else {
			introView.setVisibility(View.GONE);
			vipView.setVisibility(View.VISIBLE);
			vipView.setText(lp.entCodeName);
		}
	}
	

	/** 获取Holder的rootView */
	public View getView(){
		return rootView;
	}
}
