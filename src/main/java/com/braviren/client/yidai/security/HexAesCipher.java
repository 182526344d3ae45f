/*
 * Encrypts and decrypts strings with AES and carries the ciphertext as uppercase hex text. Both
 * directions derive the same 16-byte key from the key string by taking the first half of its
 * SHA-256 digest, so the same key string must be passed to encrypt and decrypt. The hex helpers
 * are used by the cipher methods and are also exposed for plain text.
 */
package com.braviren.client.yidai.security;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * HEX + AES加密解密工具类
 * 
 */
public class HexAesCipher {
	private static final String HEX_DIGITS = "0123456789ABCDEF";

	/**
	 * 加密
	 * 
	 * @param key 密钥
	 * @param source 待转换的字符串
	 * @return 加密后的16进制字符串
	 * @throws java.lang.Exception
	 */
	public static String encrypt(String key, String source) throws Exception {
		// getBytes uses the platform default charset for both key and plaintext, and new String in
		// decrypt decodes with that same charset.
		byte[] keyBytes = key.getBytes();
		byte[] rawKey = deriveKey(keyBytes);
		byte[] result = aesEncrypt(rawKey, source.getBytes());
		String value = bytesToHex(result);

		return value;
	}

	/**
	 * 解密
	 * 
	 * @param key 密钥
	 * @param source 已加密的16进制字符串
	 * @return 解密后的字符串
	 * @throws java.lang.Exception
	 */
	public static String decrypt(String key, String source) throws Exception {
		byte[] keyBytes = key.getBytes();
		byte[] rawKey = deriveKey(keyBytes);
		byte[] enc = hexToBytes(source);
		byte[] result = aesDecrypt(rawKey, enc);
		String value = new String(result);

		return value;
	}

	private static byte[] deriveKey(byte[] seed) throws Exception {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		// Truncating the 32-byte digest to 16 bytes gives an AES-128 key.
		byte[] raw = Arrays.copyOf(md.digest(seed), 16);

		return raw;
	}

	private static byte[] aesEncrypt(byte[] raw, byte[] clear) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		// The bare "AES" transformation uses the provider's default mode and padding, and no IV is
		// passed.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(clear);

		return encrypted;
	}

	private static byte[] aesDecrypt(byte[] raw, byte[] encrypted) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decrypted = cipher.doFinal(encrypted);

		return decrypted;
	}

	/**
	 * 字符转换成16进制字符串
	 * 
	 * @param source
	 * @return 16进制字符串
	 */
	public static String toHex(String source) {
		return bytesToHex(source.getBytes());
	}

	/**
	 * 16进制字符串转换为字符串
	 * 
	 * @param hex
	 * @return 解码后的字符串
	 */
	public static String hexToString(String hex) {
		return new String(hexToBytes(hex));
	}

	/**
	 * 16进制字符串转换成字节数组
	 * 
	 * @param hex
	 * @return 
	 */
	public static byte[] hexToBytes(String hex) {
		// An odd trailing character is ignored, and a non-hex pair throws NumberFormatException.
		// byteValue wraps values above 127, so "FF" becomes -1.
		int byteLen = hex.length() / 2; // 每两个字符描述一个字节
		byte[] ret = new byte[byteLen];
		for (int i = 0; i < byteLen; i++) {
			ret[i] = Integer.valueOf(hex.substring(i * 2, i * 2 + 2), 16).byteValue();
		}

		return ret;
	}

	/**
	 * 字节数组转换成16进制字符串
	 * 
	 * @param b
	 * @return 16进制字符串
	 */
	public static String bytesToHex(byte[] b) {
		if (b == null) {
			return "";
		}

		StringBuffer sb = new StringBuffer(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			appendHex(sb, b[i]);
		}

		return sb.toString();
	}

	private static void appendHex(StringBuffer sb, byte b) {
		// Masking with 0x0f after the shift removes sign extension, so byte -1 gives "FF" and 0x3A
		// gives "3A".
		sb.append(HEX_DIGITS.charAt((b >> 4) & 0x0f)).append(HEX_DIGITS.charAt(b & 0x0f));
	}

}
