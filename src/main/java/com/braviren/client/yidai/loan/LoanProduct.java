/*
 * Models a loan product parsed from JSON and binds parts of it to Android views. parseJson fills
 * the fields key by key, including RemoteFile objects for the promotion icon and the sprite icons.
 * showSpriteIcons and loadPromotionIcon later pass those files to this instance's ImageLoader,
 * with a SpriteIconListener or PromotionIconListener that sets the bitmap only if the view's tag
 * still holds the same file. isOnSale reads status alone, while isOpenForInvest also compares
 * currentTime with openTime and openEndTime. Constructing an instance needs the application
 * context, because two field initializers read it.
 */
package com.braviren.client.yidai.loan;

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

public class LoanProduct {
    public static final int NO_VALUE = -1;
    public static final int STATUS_400 = 400;
    public static final int STATUS_750 = 750;
    public static final int STATUS_800 = 800;
    public static final int STATUS_500 = 500;
    public static final int STATUS_550 = 550;
    public static final int STATUS_570 = 570;
    public static final int STATUS_600 = 600;
    public static final int STATUS_560 = 560;
    public static final int STATUS_700 = 700;
    public static final int STATUS_OPEN = 300;
    public static final int PRODUCT_ID_DEFAULT = 2;
    public static final int TRANSFER_DAYS_DEFAULT = 0;
    public static final int FLAG_DEFAULT = 1;

    public static String TYPE_NEW_BUYER = "NEWBUYER";
    public static String TYPE_PURCHASE_RIGHT = "PURCHASERIGHT";
    public static String TYPE_MOBILE_ONLY = "MOBILE_ONLY";

    public String loanId = "";
    public double amount = 0.0d;
	public String title = "";
    public int activityStatus = 0;
    public int termCount = 0;
    public int termUnit = 1;
    private double minInvestUnit = 0.0d;
    public String minInvestUnitShow = null;
    public double biddingAmount = 0.0d;
	/**
	 * Comma-separated entries read by hasFirstValue and hasSecondValue; the default lists three
	 * zero entries.
	 */
	public String recommendTypesDesc = "0, 0, 0";
	public String openTime = "";
	public String openEndTime = "";
    /**
     * Defaults to STATUS_750, not STATUS_OPEN, so a product parsed without a status key is neither
     * on sale nor open for invest.
     */
    public int status = STATUS_750;
    public int productId = PRODUCT_ID_DEFAULT;
    public int transferDays = TRANSFER_DAYS_DEFAULT;
    public int flag = FLAG_DEFAULT;
    public Double annualInterestRate = 0.0d;
    public String borrowBearingStartDate = "";
    public String borrowBearingEndDate  = "";
    public String investAmount = "";
    public String toBeCollectedAll = "";
    public String collectedAll = "";
    public String amountShow = "";
    /**
     * parseJson never sets this, so it must be assigned directly before isOpenForInvest gives a
     * meaningful answer.
     */
    public String currentTime = "";
    public int isTransferable = 0;
    public String transId = null;
    public int isShowProtocol = 0;
    public String promotionType = "";
    public RemoteFile promotionIcon = null;
    public RemoteFile[] spriteIcons = null;
    public String nextRepayDate = null;
    public String entCodeName = null;
    public String entCodeTip = null;
    public int noPermission = 0;
    public String noPermissionMsg = null;
    public String entCodeRemark = null;

    /**
     * Each product creates its own loader, built with the application context when the product is
     * constructed.
     */
    private ImageLoader mImageLoader = new ImageLoader(
            PsydApplication.getAppContext());

    /**
     * Left margin in pixels for each sprite icon, read from the dis1 dimension and truncated to an
     * int.
     */
    private final int iconMargin = (int)PsydApplication.getAppContext().
            getResources().getDimension(R.dimen.dis1);

    public double getMinInvestUnit() {
        return minInvestUnit;
    }

    /**
     * Each present key overwrites its field, and absent keys keep their defaults or earlier
     * values. getDouble and getInt throw JSONException on non-numeric values, and fields set
     * before the throw stay changed.
     */
    public void parseJson(JSONObject json) throws JSONException {
        if (null != json) {
            if (json.has("amountShow")) {
                amountShow = json.getString("amountShow");
            }
            if (json.has("loanId")) {
                loanId = json.getString("loanId");
            }
            if (json.has("amount")) {
                amount = json.getDouble("amount");
            }
            if (json.has("title")) {
                title = json.getString("title");
            }
            if (json.has("annualInterestRate")) {
                annualInterestRate = json.getDouble("annualInterestRate");
            }
            if (json.has("activityStatus")) {
                activityStatus = json.getInt("activityStatus");
            }
            if (json.has("termCount")) {
                termCount = json.getInt("termCount");
            }
            if (json.has("termUnit")) {
                termUnit = json.getInt("termUnit");
            }
            if (json.has("minInvestUnit")) {
                minInvestUnit = json.getDouble("minInvestUnit");
            }
            if (json.has("minInvestUnitShow")) {
                minInvestUnitShow = json.getString("minInvestUnitShow");
            }
            if (json.has("biddingAmount")) {
                biddingAmount = json.getDouble("biddingAmount");
            }
            if (json.has("recommendTypesDesc")) {
                recommendTypesDesc = json.getString("recommendTypesDesc");
            }
            if (json.has("openTime")) {
                openTime = json.getString("openTime");
            }
            if (json.has("openEndTime")) {
                openEndTime = json.getString("openEndTime");
            }
            if (json.has("status")) {
                status = json.getInt("status");
            }
            if (json.has("productId")) {
                productId = json.getInt("productId");
            }
            if (json.has("borrowBearingStartDate")) {
                borrowBearingStartDate = json.getString("borrowBearingStartDate");
            }
            if (json.has("borrowBearingEndDate")) {
                borrowBearingEndDate = json.getString("borrowBearingEndDate");
            }
            if (json.has("transferDays")) {
                transferDays = json.getInt("transferDays");
            }
            if (json.has("investAmount")) {
                investAmount = json.getString("investAmount");
            }
            if (json.has("toBeCollectedAll")) {
                toBeCollectedAll = json.getString("toBeCollectedAll");
            }
            if (json.has("collectedAll")) {
                collectedAll = json.getString("collectedAll");
            }
            if (json.has("isTransferable")) {
                isTransferable = json.getInt("isTransferable");
            }
            if (json.has("transId")) {
                transId = json.getString("transId");
            }
            if (json.has("promotionType")) {
                promotionType = json.getString("promotionType");
            }
            if (json.has("isShowProtocol")) {
                isShowProtocol = json.getInt("isShowProtocol");
            }

            // An empty or null URL leaves promotionIcon as it was, so loadPromotionIcon still uses
            // any icon from an earlier parse.
            if (json.has("promotionIcon")) {
                String iconUrl = json.getString("promotionIcon");
                if (!AppInfoUtil.isEmptyOrNull(iconUrl)) {
                    promotionIcon = new RemoteFile(iconUrl);
                    promotionIcon.markCompleted();
                }
            }

            // getJSONArray throws JSONException when the value is not an array. Otherwise the
            // array is rebuilt with one RemoteFile per element, replacing any earlier array; for
            // example, two URLs give spriteIcons a length of 2.
            if (json.has("spriteIcons")) {
                JSONArray jsonArray = json.getJSONArray("spriteIcons");
                if (jsonArray != null) {
                    spriteIcons = new RemoteFile[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        spriteIcons[i] = new RemoteFile(jsonArray.getString(i));
                        spriteIcons[i].markCompleted();
                    }
                }
            }
            if (json.has("nextRepayDate")) {
                nextRepayDate = json.getString("nextRepayDate");
            }

            if (json.has("entCodeName")){
            	entCodeName = json.getString("entCodeName");
            }
            if (json.has("entCodeTip")){
                entCodeTip = json.getString("entCodeTip");
            }
            if (json.has("noPermission")) {
                noPermission = json.getInt("noPermission");
            }
            if (json.has("noPermissionMsg")){
                noPermissionMsg = json.getString("noPermissionMsg");
            }
            if (json.has("entCodeRemark")){
            	entCodeRemark = json.getString("entCodeRemark");
            }
        }
    }

    /**
     * True when the text before the first comma is non-empty and not exactly "0". For example,
     * "1,0,0" splits to ["1","0","0"] and gives true, while "0,1" gives false.
     */
    public static boolean hasFirstValue(String recommendTypesDesc) {
        if (!AppInfoUtil.isEmptyOrNull(recommendTypesDesc)) {
            String[] array = recommendTypesDesc.split(",");
            if ((array != null) && (array.length >= 1)) {
                boolean first = (!AppInfoUtil.isEmptyOrNull(array[0])) &&
                        (!array[0].equals("0"));
                return first;
            }
        }
        return false;
    }

    /**
     * Applies the same test to the second entry. String.split drops trailing empty strings, so
     * "1," yields a one-element array and returns false, as does any text without a comma.
     */
    public static boolean hasSecondValue(String recommendTypesDesc) {
        if (!AppInfoUtil.isEmptyOrNull(recommendTypesDesc)) {
            String[] array = recommendTypesDesc.split(",");
            if ((array != null) && (array.length >= 2)) {
                boolean second = (!AppInfoUtil.isEmptyOrNull(array[1])) &&
                        (!array[1].equals("0"));
                return second;
            }
        }
        return false;
    }

    // True only while the current time lies strictly between open and close time
    public boolean isOpenForInvest(){
    	// Any other status returns false before any time is converted.
    	if (status == STATUS_OPEN){
    		long currOld = FormatUtils.toMillis(currentTime);
            long openOld = FormatUtils.toMillis(openTime);
            long closeOld = FormatUtils.toMillis(openEndTime);
			if (currOld >= openOld && currOld <= closeOld) {
				if (currOld > openOld && currOld < closeOld) {
					return true;
				}
			}
    	}
    	return false;
    }

    /**
     * Unlike isOpenForInvest, this checks status alone and ignores the time window.
     */
    public boolean isOnSale() {
        return status == STATUS_OPEN;
    }

    /**
     * Removes old views first, so a second call on the same layout replaces the icons instead of
     * adding to them. With no icons the layout is set to GONE, so it takes no space.
     */
    public void showSpriteIcons(LinearLayout layout) {
        layout.removeAllViews();
        if (spriteIcons == null || spriteIcons.length < 1) {
            layout.setVisibility(View.GONE);
            return;
        }

        layout.setVisibility(View.VISIBLE);
        // Each icon gets its own wrap-content params, centered vertically with iconMargin on the
        // left, so n icons add n margins, including one before the first icon.
        for (RemoteFile file : spriteIcons) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.setMargins(iconMargin, 0, 0, 0);
            layout.addView(createIconView(file), layoutParams);
        }
    }

    /**
     * The tag is set before loadImage, so the listener's tag check already matches even if the
     * loader calls back at once.
     */
    private ImageView createIconView(RemoteFile file) {
        ImageView iconView = new ImageView(PsydApplication.getAppContext());
        iconView.setTag(file);
        mImageLoader.loadImage(file, new SpriteIconListener(this, iconView));
        return iconView;
    }

    /**
     * Clears the old bitmap first, so a reused ImageView shows nothing until the new icon arrives.
     * A missing icon uses INVISIBLE rather than GONE, which keeps the view's space in the layout.
     * Otherwise the tag is set before loading, so PromotionIconListener can reject results meant
     * for another file.
     */
    public void loadPromotionIcon(ImageView imageView) {
        imageView.setImageBitmap(null);
        if (promotionIcon == null) {
            imageView.setVisibility(View.INVISIBLE);

        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setTag(promotionIcon);
            mImageLoader.loadImage(promotionIcon, new PromotionIconListener(
                    this, imageView));
        }
    }
}
