/*
 * Builds one row of the investable loan list and fills it from a LoanProduct. The constructor
 * inflates the row, looks up its child views once and stores itself as the row's tag so the
 * adapter can reuse it for recycled rows. bind then sets texts, icons and badges and picks what
 * the progress widget shows from the product status. Clicks on that widget go to the list
 * fragment, which reads the loan id that bind stores in the widget's tag.
 */
package com.braviren.client.yidai.maintab.invest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LoanProduct;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.security.FormatUtils;
import com.braviren.client.yidai.ui.roundprogress.GlassWaterProgressView;

public class LoanItemHolder {

	/**
	 * The list fragment supplies the state strings and handles clicks on the progress widget.
	 */
	private LoanListForInvestFragment listener = null;
	private View itemView = null;
	private TextView titleView = null;
	private LinearLayout iconsLayout = null;
	private ImageView promotionIcon = null;
	private TextView shieldView = null;
	private TextView transferView = null;
	private TextView rateView = null;
	private TextView totalView = null;
	private TextView timeView = null;
	private TextView vipView = null;
	private GlassWaterProgressView progressView = null;

	public LoanItemHolder(LoanListForInvestFragment listener, LayoutInflater inflater) {
		this.listener = listener;
		itemView = inflater.inflate(R.layout.itemview_loan, null);
		titleView = (TextView) itemView.findViewById(R.id.itemview_biao_title);
		shieldView = (TextView) itemView.findViewById(R.id.dun);
		iconsLayout = (LinearLayout) itemView.findViewById(R.id.spriteIcons);
		transferView = (TextView) itemView.findViewById(R.id.zhuan);
		rateView = (TextView) itemView.findViewById(R.id.itemview_biao_nianhua_value);
		totalView = (TextView) itemView.findViewById(R.id.itemview_biao_total_value);
		timeView = (TextView) itemView.findViewById(R.id.itemview_biao_time_value);
		progressView = (GlassWaterProgressView) itemView.findViewById(R.id.progressbar);
		// The fragment's onClick reads the tag that bind sets to the loan id and acts only when it
		// is a String.
		progressView.setOnClickListener(listener);
		promotionIcon = (ImageView) itemView.findViewById(R.id.promotion_type);
		vipView = (TextView) itemView.findViewById(R.id.vip);
		// The tag lets LoanListForInvestAdapter get this holder back from a recycled row.
		itemView.setTag(this);
	}

	public void startAnimation() {
		if (progressView != null) {
			progressView.startAnimation();
		}
	}

	public void bind(LoanProduct product) {
		progressView.setTag(product.loanId);
		titleView.setText(product.title);
		product.showSpriteIcons(iconsLayout);
		if (LoanProduct.hasFirstValue(product.recommendTypesDesc)) {
			shieldView.setVisibility(View.VISIBLE);
		} else {
			shieldView.setVisibility(View.GONE);
		}

		if (product.isTransferable == 1) {// 是否可转让，0不可转让  1 可转让
			transferView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the badge's space in the layout, unlike GONE used for the shield
			// badge.
			transferView.setVisibility(View.INVISIBLE);
		}
		rateView.setText(FormatUtils.formatRate(product.annualInterestRate.doubleValue(), false));
		totalView.setText(product.amountShow);
		timeView.setText(FormatUtils.formatTerm(product.termCount, product.termUnit, true));

		// Status 300 picks the widget state by comparing times. The other listed codes each map to
		// a fixed ring text, and any unlisted status hides the widget.
		switch (product.status) {
		case 300: {
			// All three times come from the product, so the check uses its currentTime rather than
			// the device clock.
			long current = FormatUtils.parseTime(product.currentTime);
			long open = FormatUtils.parseTime(product.openTime);
			long stop = FormatUtils.parseTime(product.openEndTime);
			if (current < open) {
				progressView.showText(listener.getString(R.string.loan_state_jingqingqidai_short));
			}
			if (current > stop) {// 当前时间大于招标停止时间,显示已满时间
				progressView.showRingText(listener.getString(R.string.loan_state_yimanbiao_short));
			}
			if (current > open && current < stop) {// 当前时间大于开始时间并且小于结束时间   显示进度
				// Progress is the bid share in percent, e.g. biddingAmount 2500 of amount 10000
				// gives 25.0. A zero amount is skipped because dividing by it would give a
				// non-finite value.
				if (product.amount > 0.0) {
					float progress = (float) ((product.biddingAmount / product.amount) * 100);
					progressView.showWaterProgress(progress);
				}
			}
		}
			break;
		case 400:
		case 750:
		case 800:
			progressView.showRingText(listener.getString(R.string.loan_state_yimanbiao_short));
			break;
		case 500:
		case 550:
		case 570:
			progressView.showRingText(listener.getString(R.string.loan_state_dengdaihuankuan_short));
			break;
		case 560:
		case 600:
			progressView.showRingText(listener.getString(R.string.loan_state_wanchenghuankuan_short));
			break;
		case 700:
			progressView.showRingText(listener.getString(R.string.loan_state_liubiao_short));
			break;
		default:
			progressView.hide();
			break;
		}

		product.loadPromotionIcon(promotionIcon);

		// vip
		if (AppInfoUtil.isEmptyOrNull(product.entCodeName)) {
			vipView.setVisibility(View.GONE);
		} else {
			vipView.setVisibility(View.VISIBLE);
			vipView.setText(product.entCodeName);
		}
	}

	public View getItemView() {
		return itemView;
	}

}
