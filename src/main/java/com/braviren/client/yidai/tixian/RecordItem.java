/*
 * Plain holder for one withdrawal record row, built by the activity from each TradeRecord. All
 * four fields are strings, and the adapter displays time, amount and status.
 */
package com.braviren.client.yidai.tixian;

public class RecordItem {

	private String orderId;
	private String amount;
	private String status;
	private String time;
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}

}
