/*
 * Extends LoanSummary for a transfer listing whose JSON is split into a transfer part and a loan
 * part. parseJson takes transId from the top level and fills the inherited fields from
 * transLoanData. It then parses loanData into the nested LoanData and copies its loanId and icons
 * over the inherited ones, so the inherited icon methods show the loan's icons. LoanData reads the
 * same icon keys as LoanSummary and draws them through its own ImageLoader with
 * PromotionIconCallback and SpriteIconCallback.
 */
package com.braviren.client.yidai.loan;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braviren.client.yidai.PsydApplication;
import com.braviren.client.yidai.R;
import com.braviren.client.yidai.imagecache.ImageLoader;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferLoanDetail extends LoanSummary {

	/**
	 * Loan-side details found under "loanData"; its icon fields and display methods mirror those
	 * of LoanSummary.
	 */
	public static class LoanData implements ExtraConvertible{
		public String loanId = null;
		public String amount = null;
		public String annualInterestRate = null;
		public int termCount = 0;
		public int termUnit = 0;
		public String borrowBearingStartDate = null;
		public String borrowBearingEndDate = null;
		public String profitMode = null;
		public String loanStatement = null;
		public String description = null;
		public String borrowUsage = null;
		public int isShowProtocol = 0;
		public RemoteFile promotionIcon = null;
		public RemoteFile[] spriteIcons = null;
		
		/**
		 * Same rules as LoanSummary.parseJson: absent keys keep their values, a value of the wrong
		 * type throws JSONException after the earlier fields were set, and an empty promotionIcon
		 * URL is skipped.
		 */
		@Override
		public void parseJson(JSONObject jobj) throws JSONException {
			if (jobj != null) {
				if (jobj.has("loanId"))
					loanId = jobj.getString("loanId");
				if (jobj.has("amount"))
					amount = jobj.getString("amount");
				if (jobj.has("annualInterestRate"))
					annualInterestRate = jobj.getString("annualInterestRate");
				if (jobj.has("termCount"))
					termCount = jobj.getInt("termCount");
				if (jobj.has("termUnit"))
					termUnit = jobj.getInt("termUnit");
				if (jobj.has("borrowBearingStartDate"))
					borrowBearingStartDate = jobj.getString("borrowBearingStartDate");
				if (jobj.has("borrowBearingEndDate"))
					borrowBearingEndDate = jobj.getString("borrowBearingEndDate");
				if (jobj.has("profitMode"))
					profitMode = jobj.getString("profitMode");
				if (jobj.has("loanStatement"))
					loanStatement = jobj.getString("loanStatement");
				if (jobj.has("description"))
					description = jobj.getString("description");
				if (jobj.has("borrowUsage"))
					borrowUsage = jobj.getString("borrowUsage");
				if (jobj.has("isShowProtocol"))
					isShowProtocol = jobj.getInt("isShowProtocol");
				if (jobj.has("promotionIcon")){
					String iconAbsUrl = jobj.getString("promotionIcon");
					if(!AppInfoUtil.isEmptyOrNull(iconAbsUrl)){
						promotionIcon = new RemoteFile(iconAbsUrl);
						promotionIcon.markCompleted();
					}
				}
				if(jobj.has("spriteIcons")){
					JSONArray jURLs = jobj.getJSONArray("spriteIcons");
					if(jURLs != null){
						spriteIcons = new RemoteFile[jURLs.length()];
						for(int i=0; i<jURLs.length(); ++i){
							String iconUrl = jURLs.getString(i);
							spriteIcons[i] = new RemoteFile(iconUrl);
							spriteIcons[i].markCompleted();
						}
					}
				}
			}
		}
		
		/**
		 * Each LoanData builds its own ImageLoader and reads the dis1 margin when constructed, so
		 * it also needs the application context.
		 */
		private ImageLoader imageLoader = new ImageLoader(PsydApplication.getAppContext());
		private final int spriteMargin = (int)PsydApplication.getAppContext().getResources().getDimension(R.dimen.dis1);
		
		public void showSpriteIcons(LinearLayout spriteIconsView){
			spriteIconsView.removeAllViews();
			if(spriteIcons != null && spriteIcons.length >= 1){
				spriteIconsView.setVisibility(View.VISIBLE);
				for(RemoteFile icon : spriteIcons){
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.gravity = Gravity.CENTER_VERTICAL;
					lp.setMargins(spriteMargin, 0, 0, 0);
					ImageView iconView = createSpriteView(icon);
					spriteIconsView.addView(iconView, lp);
				}
			}
			else{
				spriteIconsView.setVisibility(View.GONE);
			}
		}
		/**
		 * Tagging before loadImage lets SpriteIconCallback drop the bitmap if the view has been
		 * given another file by the time it loads.
		 */
		private ImageView createSpriteView(RemoteFile file){
			ImageView spriteView = new ImageView(PsydApplication.getAppContext());
			spriteView.setTag(file);
			imageLoader.loadImage(file, new SpriteIconCallback(this, spriteView));
			return spriteView;
		}
		
		/**
		 * Same flow as LoanSummary.loadPromotionIcon, but the bitmap arrives through
		 * PromotionIconCallback, which sets it only while the view's tag is still promotionIcon.
		 */
		public void loadPromotionIcon(ImageView piView){
			piView.setImageBitmap(null);
			if(promotionIcon == null){
				piView.setVisibility(View.INVISIBLE);
			}
			else{
				piView.setVisibility(View.VISIBLE);
				piView.setTag(promotionIcon);
				imageLoader.loadImage(promotionIcon, new PromotionIconCallback(this, piView));
			}			
		}
		@Override
		public void fillIntent(Intent intent) {
			
		}
		@Override
		public void fillBundle(Bundle bundle) {
			
		}
		
	}
	
	public LoanData loanData = null;
	

	@Override
	public void parseJson(JSONObject jData) throws JSONException {
		if (jData != null) {
			// Read before transLoanData, so a transId inside that nested object overwrites this
			// one.
			if (jData.has("transId"))
				transId = jData.getString("transId");
			if(jData.has("transLoanData")){
				JSONObject jTransLoanData = jData.getJSONObject("transLoanData");
				if(jTransLoanData != null)
					super.parseJson(jTransLoanData);
			}
			if(jData.has("loanData")){
				JSONObject jLoanData = jData.getJSONObject("loanData");		
				loanData = new LoanData();
				loanData.parseJson(jLoanData);
				
				// These copies happen whenever loanData is present, even if it lacks a key. If
				// loanData has no loanId or spriteIcons, the values from transLoanData become
				// null, and showSpriteIcons then hides the row.
				loanId = loanData.loanId;
				promotionIcon = loanData.promotionIcon;
				spriteIcons = loanData.spriteIcons;
			}
		}
	}
}
