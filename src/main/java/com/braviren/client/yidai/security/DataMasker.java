/*
 * Replaces the middle of personal strings with asterisks for display. Each method returns an empty
 * string for null or empty input and otherwise keeps some leading and trailing characters.
 * maskMobile, maskBankCard and maskFirstThree throw StringIndexOutOfBoundsException when the input
 * is shorter than what they keep.
 */
package com.braviren.client.yidai.security;

/**
 * 数据脱敏器
 * 
 *
 */
public final class DataMasker {

	/**
	 * 隐藏手机号码中间位，保留前三位和后三位
	 * 
	 * @param mobile
	 * @return
	 */
	public static String maskMobile(String mobile) {
		if (mobile != null && !"".equals(mobile)) {
			String first = mobile.substring(0, 3);
			String last = mobile.substring(mobile.length() - 3);

			// Always inserts five asterisks regardless of the hidden length, so "13812345678"
			// becomes "138*****678".
			return first + "*****" + last;
		} else {
			return "";
		}
	}

	/**
	 * 隐藏第一位汉字，其余替换为*
	 * 
	 * @param fullname
	 * @return
	 */
	public static String maskFirstChar(String fullname) {
		if (fullname != null && !"".equals(fullname)) {
			return fullname.substring(0, 1) + "**";
		} else {
			return "";
		}
	}

	/**
	 * 隐藏银行卡号至前四位和后三位
	 * 
	 * @param bankCardNumber
	 * @return
	 */
	public static String maskBankCard(String bankCardNumber) {
		if (bankCardNumber != null && !"".equals(bankCardNumber)) {
			String first = bankCardNumber.substring(0, 4);
			String last = bankCardNumber.substring(bankCardNumber.length() - 3);

			return first + "*****" + last;
		} else {
			return "";
		}
	}

	/**
	 * 隐藏邮箱@之前除前三位以外的部分
	 * 
	 * @param email
	 * @return
	 */
	public static String maskEmail(String email) {
		if (email != null && !"".equals(email)) {
			String first = email.substring(0, Math.min(3, email.length()));
			int at = email.indexOf("@");
			String last = at >= 0 ? email.substring(at) : "";

			return first + "***" + last;
		} else {
			return "";
		}
	}

	public static String maskFirstThree(String source) {
		if (source != null && !"".equals(source)) {
			return source.substring(0, 3) + "**";
		} else {
			return "";
		}
	}

	/**
	 * 隐藏身份证号
	 * 
	 * @param idCard
	 * @return
	 */
	public static String maskIdNumber(String idCard) {
		if (idCard == null || idCard.trim().length() == 0) {
			return "";
		} else {
			idCard = idCard.trim();
			String masked = null;
			// Lengths of 5 to 8 make the kept head and tail overlap, so "12345" becomes
			// "1234*****2345"; four or fewer characters are fully replaced.
			if (idCard.length() > 4) {
				masked = idCard.substring(0, 4) + "*****" + idCard.substring(idCard.length() - 4);
			} else {
				masked = "*****";
			}
			return masked;
		}
	}

}
