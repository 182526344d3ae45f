/*
 * Produces uppercase hex MD5 digests and a two-round signature, in which the hex MD5 of the input
 * has a key appended and is hashed again. sign uses the class key, while md5WithSalt takes the key
 * as an argument.
 */
package com.braviren.client.yidai.security;

import java.security.MessageDigest;

public class SignUtil {

	/**
	 * 签名KEY
	 */
	private static final String signKey = "YOUR_SIGN_KEY";
	
	/**
	 * 用md5算法计算字符串s的摘要（十六进制大写）
	 */
	public static String md5(String s) {
		try {
			MessageDigest d = MessageDigest.getInstance("MD5");
			byte[] bb = d.digest(s.getBytes("UTF-8"));
			StringBuffer sb = new StringBuffer();
			// An MD5 digest is always 16 bytes, giving 32 hex characters.
			for (int i = 0; i < 16; i++) {
				sb.append(SignUtil.byteToHex(bb[i]));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static void main(String[] args){
	}

	/**
	 * 根据参数串生成消息签名
	 */
	public static String sign(String params) {
		String md5 = md5(params); // params 不需要加key
		md5 = md5(md5+signKey); //密文的key加密
		return md5;
	}
	
	/**
	 * 根据原始参数串和密文key生成签名
	 */
	public static String md5WithSalt(String params, String key){
		String md5 = md5(params);
		md5 = md5(md5+key);
		return md5;
	}

	public static String byteToHex(byte b) {
		char[] Digit = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		char[] ob = new char[2];
		// The byte is widened to int with its sign, so the mask keeps only the high nibble. For
		// (byte)0xAF this gives 'A' and then 'F'.
		ob[0] = Digit[(b >>> 4) & 0X0F];
		ob[1] = Digit[b & 0X0F];
		String s = new String(ob);
		return s;
	}
}
