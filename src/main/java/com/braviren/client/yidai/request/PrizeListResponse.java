/*
 * Parses a prize-list page: the optional paging counters, lottery totals and interest sum, then
 * each prizeList object into a LotteryResult. Every field keeps its zero or null default when its
 * key is absent. A type mismatch stops the parse with code L103 but keeps whatever was read before
 * it.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.LotteryResult;
import com.braviren.client.yidai.security.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class Description: 获取奖品列表反馈信息
 */

public class PrizeListResponse extends BaseResponse {

	/**
	 * Null when prizeList is missing; an empty list when the array is empty.
	 */
	private List<LotteryResult> prizes = null;

	/** 当前页数 */
	private int currentPage = 0;
	/** 记录总数 */
	private int recordCount = 0;
	/** 总页数 */
	private int pageCount = 0;
	/** 所有有获得奖品的总和（奖品个数） */
	private int totalPrizeCount = 0;
	/** 所有奖品利息和 */
	private double totalPrizeInterestAmount = 0;
	/** 已完成的抽奖次数 */
	private int doneLotteryTimes = 0;
	/** 剩余的抽奖次数 */
	private int remainLotteryTimes = 0;

	/**
	 * Constructs this response.
	 * 
	 * @param responseBody
	 *            The response body in JSON format.
	 */
	public PrizeListResponse(String responseBody) {
		super(responseBody);
		if (data != null) {
			try {
				parseJson();
			} catch (JSONException e) {
				// For example, a non-numeric pageCount leaves currentPage and recordCount set but
				// everything after it at its default.
				code = "L103";
				message = AppInfoUtil
						.getStringResource(R.string.local_json_cd_invalid);
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void handleUnknownError() {
		// Override hook that sets the message to the local unknown-error string.
		message = AppInfoUtil.getStringResource(R.string.local_unknown);
	}

	protected void parseJson() throws JSONException {
		if (data != null) {

			if (data.has("currentPage")) {
				this.currentPage = data.getInt("currentPage");
			}

			if (data.has("recordCount")) {
				this.recordCount = data.getInt("recordCount");
			}

			if (data.has("pageCount")) {
				this.pageCount = data.getInt("pageCount");
			}

			if (data.has("totalPrizeCount")) {
				this.totalPrizeCount = data.getInt("totalPrizeCount");
			}

			// The only fractional field, read as a double; the other counters use getInt, which
			// throws on values it cannot convert.
			if (data.has("totalPrizeInterestAmount")) {
				this.totalPrizeInterestAmount = data
						.getDouble("totalPrizeInterestAmount");
			}

			if (data.has("doneLotteryTimes")) {
				this.doneLotteryTimes = data.getInt("doneLotteryTimes");
			}

			if (data.has("remainLotteryTimes")) {
				this.remainLotteryTimes = data.getInt("remainLotteryTimes");
			}

			if (data.has("prizeList")) {
				JSONArray jsonArray = data.getJSONArray("prizeList");
				if (jsonArray != null) {
					prizes = new ArrayList<LotteryResult>();
					for (int i = 0; i < jsonArray.length(); i++) {
						// getJSONObject throws on an entry that is not an object, which ends the
						// loop and leaves prizes partly filled.
						JSONObject json = jsonArray.getJSONObject(i);
						if (json != null) {
							LotteryResult item = new LotteryResult();
							item.parseJson(json);
							prizes.add(item);
						}
					}
				}
			}
		}
	}

	public int getRecordCount() {
		return recordCount;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getTotalPrizeCount() {
		return totalPrizeCount;
	}

	/**
	 * Stays 0.0 when the key is absent.
	 */
	public double getTotalPrizeInterestAmount() {
		return totalPrizeInterestAmount;
	}

	public int getDoneLotteryTimes() {
		return doneLotteryTimes;
	}

	public int getRemainLotteryTimes() {
		return remainLotteryTimes;
	}

	public List<LotteryResult> getPrizes() {
		return prizes;
	}
}
