/*
 * Holds the identity and bank-account details returned by the bank-card binding call, read from
 * the parent's parsed data object after the parent constructor runs. Every field is a string and
 * stays null when data is absent.
 */
package com.braviren.client.yidai.request;

public class BackForBindBankResponse extends BaseResponse{

	private String realName = null;
	private String idNo = null;
	private String area = null;
	private String cardNo = null;
	private String bankCode = null;
	private String bankName = null;
	private String accountBankId = null;
	private String accountBankName = null;
	private String bankProvince = null;
	private String provinceCode = null;
	private String bankCity = null;
	private String cityCode = null;

	public BackForBindBankResponse(String responseStr) {
		super(responseStr);
		// Each getString throws when its key is missing, and the catch then ends parsing there:
		// fields read before the missing key are set and the rest stay null. For example, a reply
		// without "bankCode" fills realName, idNo, area and cardNo only.
		try {
			if (data != null) {
		     realName = data.getString("realName");
		     idNo = data.getString("idNo");
		     // The server key is "isArea", stored as area.
		     area = data.getString("isArea"); 
		     cardNo =  data.getString("cardNo");
		     bankCode = data.getString("bankCode");
		     bankName = data.getString("bankName");
		     accountBankId = data.getString("accountBankId");
		     accountBankName = data.getString("accountBankName");
		     bankProvince = data.getString("bankProvince");
		     provinceCode = data.getString("provinceCode");
		     bankCity = data.getString("bankCity");
		     cityCode =  data.getString("cityCode");
			}
			 
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handleUnknownError() {
	}

	public String getRealName() {
		return realName;
	}

	public String getIdNo() {
		return idNo;
	}

	public String getArea() {
		return area;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getAccountBankId() {
		return accountBankId;
	}

	public String getAccountBankName() {
		return accountBankName;
	}

	public String getBankProvince() {
		return bankProvince;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getBankCity() {
		return bankCity;
	}

	public String getCityCode() {
		return cityCode;
	}

	

}
