/*
 * Holds one loan listing entry. parseJson fills the fields from a server JSON object. fillIntent
 * and fromIntent carry a subset of those fields between screens under the KEY_ constants.
 * showSpriteIcons and loadPromotionIcon draw the parsed icon URLs into views through a
 * per-instance ImageLoader. Icons are set only by parseJson or by TransferLoanDetail, so an object
 * rebuilt by fromIntent has no icons and its icon methods hide the views.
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
import com.braviren.client.yidai.security.FormatUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanSummary implements ExtraConvertible{
	
	/**
	 * Extra keys shared by fillIntent and fromIntent; changing a key in only one of them makes the
	 * value come back null or 0.
	 */
	public static final String TO_BE_COLLECTED_INTEREST_KEY = "KEY_toBeCollectedInterest";
	public static final String REMAINING_TIME_KEY = "KEY_remainingTime";
	public static final String ONT_KEY = "KEY_ONT";
	public static final String STATUS_KEY = "KEY_status";
	public static final String ALL_DAYS_KEY = "KEY_allDays";
	public static final String LOAN_ID_KEY = "KEY_loanId";
	public static final String TRANS_ID_KEY = "KEY_transId";
	public static final String TITLE_KEY = "KEY_title";
	public static final String AMOUNT_KEY = "KEY_amount";
	public static final String BUYER_CHARGE_KEY = "KEY_buyerCharge";
	public static final String WORTH_KEY = "KEY_worth";
	public static final String REAL_RATE_KEY = "KEY_realRate";
	public static final String LEFT_DAYS_KEY = "KEY_leftDays";
	public static final String TO_BE_COLLECTED_PRINCIPAL_KEY = "KEY_toBeCollectedPrincipal";
	
	public String loanId = null;
	public String transId =  null;
	public String title = null;
	
	/**
	 * Raw amount string from the server, read as a number only through getAmountValue; amountShow
	 * holds the display text.
	 */
	private String amount = null;
	public String amountShow = null;
	public String buyerCharge = null;
	public String worthShow = null;
	public String realRate = null;
	public int leftDays = 0;
	private String toBeCollectedPrincipal = null;
	public String toBeCollectedPrincipalShow = null;
	private String toBeCollectedInterest = null;
	public String toBeCollectedInterestShow = null;
	public String remainingTime = null;
	public int ont = 0;
	public int status = 0;
	public int allDays = 0;
	
	public RemoteFile promotionIcon = null;
	public RemoteFile[] spriteIcons = null;
	
	/**
	 * Converts the raw amount with FormatUtils.parseDouble; amount stays null until parseJson or
	 * fromIntent sets it.
	 */
	public double getAmountValue(){
		return FormatUtils.parseDouble(amount);
	}

	/**
	 * Each key is read only if present, so absent keys keep their current values and a second call
	 * merges rather than resets. A value of the wrong kind, such as "abc" for leftDays, throws
	 * JSONException after the earlier fields were already assigned. A null object is ignored.
	 */
	@Override
	public void parseJson(JSONObject jobj) throws JSONException {
		if (jobj != null) {
			
			if(jobj.has("loanId"))
				loanId = jobj.getString("loanId");
			if(jobj.has("transId"))
				transId = jobj.getString("transId");
			if (jobj.has("title"))
				title = jobj.getString("title");
			if (jobj.has("amount"))
				amount = jobj.getString("amount");
			if (jobj.has("amountShow"))
				amountShow = jobj.getString("amountShow");
			if (jobj.has("buyerCharge"))
				buyerCharge = jobj.getString("buyerCharge");
			if (jobj.has("worthShow"))
				worthShow = jobj.getString("worthShow");
			if (jobj.has("realRate"))
				realRate = jobj.getString("realRate");
			
			if (jobj.has("leftDays"))
				leftDays = jobj.getInt("leftDays");
			if (jobj.has("toBeCollectedPrincipal"))
				toBeCollectedPrincipal = jobj.getString("toBeCollectedPrincipal");
			if (jobj.has("toBeCollectedPrincipalShow"))
				toBeCollectedPrincipalShow = jobj
						.getString("toBeCollectedPrincipalShow");
			if (jobj.has("toBeCollectedInterest"))
				toBeCollectedInterest = jobj.getString("toBeCollectedInterest");
			if (jobj.has("toBeCollectedInterestShow"))
				toBeCollectedInterestShow = jobj
						.getString("toBeCollectedInterestShow");
			if (jobj.has("remainingTime"))
				remainingTime = jobj.getString("remainingTime");
			if (jobj.has("ONT"))
				ont = jobj.getInt("ONT");	
			if (jobj.has("status"))
				status = jobj.getInt("status");
			if (jobj.has("allDays"))
				allDays = jobj.getInt("allDays");
			// An empty or null URL leaves promotionIcon as it was.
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
					// One RemoteFile per URL, in server order; for three URLs, showSpriteIcons
					// later adds three image views. An empty array gives a zero-length array,
					// which showSpriteIcons treats like null.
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
	 * Both fields are set at construction, so building any LoanSummary needs the application
	 * context; the dis1 dimension is truncated to whole pixels, e.g. 2.75 becomes 2.
	 */
	private ImageLoader imageLoader = new ImageLoader(PsydApplication.getAppContext());
	private final int spriteMargin = (int)PsydApplication.getAppContext().getResources().getDimension(R.dimen.dis1);
	
	/**
	 * Views are cleared first so a reused container never keeps an earlier item's icons; each icon
	 * gets its own vertically centred params with a left margin of spriteMargin.
	 */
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
			// GONE, unlike INVISIBLE, gives up the row's space when there are no icons.
			spriteIconsView.setVisibility(View.GONE);
		}
	}
	/**
	 * The view is tagged with its file before loadImage starts, so the view records which file it
	 * is meant to show.
	 */
	private ImageView createSpriteView(RemoteFile file){
		ImageView spriteView = new ImageView(PsydApplication.getAppContext());
		spriteView.setTag(file);
		imageLoader.loadImage(file, new ImageTagCallbackA(spriteView));
		return spriteView;
	}
	
	/**
	 * The old bitmap is cleared first so a reused view does not show another entry's icon while
	 * loading; with no icon the view turns INVISIBLE and keeps its place in the layout.
	 */
	public void loadPromotionIcon(ImageView piView){
		piView.setImageBitmap(null);
		if(promotionIcon == null){
			piView.setVisibility(View.INVISIBLE);
		}
		else{
			piView.setVisibility(View.VISIBLE);
			piView.setTag(promotionIcon);
			imageLoader.loadImage(promotionIcon, new ImageTagCallbackB(piView));
		}			
	}

	/**
	 * Writes the raw amount, principal and interest strings plus worthShow; amountShow, the other
	 * *Show strings and the icons are not written.
	 */
	@Override
	public void fillIntent(Intent intent) {
		intent.putExtra(LOAN_ID_KEY, loanId);
		intent.putExtra(TRANS_ID_KEY, transId);
		intent.putExtra(TITLE_KEY, title);
		intent.putExtra(AMOUNT_KEY, amount);
		intent.putExtra(BUYER_CHARGE_KEY, buyerCharge);
		intent.putExtra(WORTH_KEY, worthShow);
		intent.putExtra(REAL_RATE_KEY, realRate);
		intent.putExtra(LEFT_DAYS_KEY, leftDays);
		intent.putExtra(TO_BE_COLLECTED_PRINCIPAL_KEY, toBeCollectedPrincipal);
		intent.putExtra(TO_BE_COLLECTED_INTEREST_KEY, toBeCollectedInterest);
		intent.putExtra(REMAINING_TIME_KEY, remainingTime);
		intent.putExtra(ONT_KEY, ont);
		intent.putExtra(STATUS_KEY, status);
		intent.putExtra(ALL_DAYS_KEY, allDays);
	}
	
	/**
	 * Inverse of fillIntent: a missing string extra gives null and a missing int extra gives 0,
	 * e.g. no KEY_leftDays yields leftDays 0.
	 */
	public static LoanSummary fromIntent(Intent intent){
		LoanSummary obj = new LoanSummary();
		obj.loanId = intent.getStringExtra(LOAN_ID_KEY);
		obj.transId = intent.getStringExtra(TRANS_ID_KEY);
		obj.title = intent.getStringExtra(TITLE_KEY);
		obj.amount = intent.getStringExtra(AMOUNT_KEY);
		obj.buyerCharge = intent.getStringExtra(BUYER_CHARGE_KEY);
		obj.worthShow = intent.getStringExtra(WORTH_KEY);
		obj.realRate = intent.getStringExtra(REAL_RATE_KEY);
		obj.leftDays = intent.getIntExtra(LEFT_DAYS_KEY, 0);
		obj.toBeCollectedPrincipal = intent.getStringExtra(TO_BE_COLLECTED_PRINCIPAL_KEY);
		obj.toBeCollectedInterest = intent.getStringExtra(TO_BE_COLLECTED_INTEREST_KEY);
		obj.remainingTime = intent.getStringExtra(REMAINING_TIME_KEY);
		obj.ont = intent.getIntExtra(ONT_KEY, 0);
		obj.status = intent.getIntExtra(STATUS_KEY, 0);
		obj.allDays = intent.getIntExtra(ALL_DAYS_KEY, 0);
		
		return obj;
	}

	@Override
	public void fillBundle(Bundle bundle) {
		
	}
}
