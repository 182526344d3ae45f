/*
 * Converts bytes to standard Base64 text with "=" padding, and back again. encode turns each
 * 3-byte group into four characters from alphabet and inserts a space after every 60 output
 * characters. decode collects output in a ByteArrayOutputStream filled by decodeTo, which skips
 * whitespace and control characters between 4-character groups and maps each character through
 * base64Value.
 */
package com.braviren.client.yidai.security;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * BASE64 编码解码实现
 * Encode/decode byte array as BASE64 string and back.
 * 
 */
public class Base64Codec {

    /**
     * Index i holds the character for the 6-bit value i; base64Value performs the reverse mapping.
     */
    static private final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * 把字节数组编码为BASE64字符串形式
     * Encode an array of bytes as an array of characters in the BASE64 alphabet.
     * @param s, source
     * @return string
     */
    static public String encode(byte s[]) {
        int blockLen;
        int padCount;
        int carry;
        int value;

        int len = s.length;

        // adjust to ignore the last bytes
        blockLen = len % 3;
        // carry is the number of trailing bytes (0 to 2) that do not fill a group, and len is
        // reduced so the main loop only sees full groups.
        carry = blockLen;
        padCount = 3 - carry;
        len -= carry;
        
        // upper only sizes the buffer's initial capacity, and the buffer grows as needed.
        int upper = len + padCount; 

        StringBuffer result = new StringBuffer(2 * upper / 3); 
        int postBreak = 0;
        int index = 0;
        while (index <= len - 3) {
            // Packs three bytes into a 24-bit value, masking with 0xff so negative bytes do not
            // sign-extend, then splits it into four 6-bit indexes.
            value = ((s[index] & 0xff) << 16) | ((s[index + 1] & 0xff) << 8) | (s[index + 2] & 0xff);
            result.append(alphabet[(int) ((value >> 18) & 0x3f)]);
            result.append(alphabet[(int) ((value >> 12) & 0x3f)]);
            result.append(alphabet[(int) ((value >> 6) & 0x3f)]);
            result.append(alphabet[(int) (value & 0x3f)]);

            index += 3;
            postBreak++;
            if (postBreak >= 15) {
                // space after 60 characters, i.e. after 15 quartets.
                postBreak = 0;
                result.append(" ");
            }
        }

        // len + carry is the original length, so this branch runs when two bytes remain and the
        // next one when one byte remains. For "Ma" (0x4D, 0x61) the value 0x4D6100 gives indexes
        // 19, 22 and 4, producing "TWE=".
        if (index == len + carry - 2) {
            // 2 bytes left.
            value = ((s[index] & 0xff) << 16) | ((s[index + 1] & 0xff) << 8);
            result.append(alphabet[(int) ((value >> 18) & 0x3f)]);
            result.append(alphabet[(int) ((value >> 12) & 0x3f)]);
            result.append(alphabet[(int) ((value >> 6) & 0x3f)]);
            result.append("=");
        } else if (index == len + carry - 1) {
            // 1 byte left.
            value = (s[index] & 0xff) << 16;
            result.append(alphabet[(int) ((value >> 18) & 0x3f)]);
            result.append(alphabet[(int) ((value >> 12) & 0x3f)]);
            result.append("==");
        }

        return result.toString();
    }

    /**
     * Decode a BASE64 encoded String and returns the result as an array of bytes.
     * @param base64String String
     * @return byte bytes
     */
    static public byte[] decode(String base64String) {
        // 存放结果
        ByteArrayOutputStream result = new ByteArrayOutputStream();

        try {
            decodeTo(base64String, result);
        } catch (IOException e) {
            // Errors from base64Value are RuntimeExceptions and pass through unchanged; only I/O
            // errors are rewrapped here, without a message.
            throw new RuntimeException();
        }

        byte[] decodedBytes = result.toByteArray();
        try {
        	result.close();
        }
        catch (IOException e) {
           System.err.println("Error while decoding BASE64: " + e.toString());
        }
        
        
        return decodedBytes;
    }

    /**
     * Reads four characters at a time after skipping any character at or below the space, which
     * includes the spaces encode inserts. Input that ends partway through a group throws
     * StringIndexOutOfBoundsException.
     */
    static private void decodeTo(String base64String, OutputStream out) throws IOException {
        int i = 0, length = base64String.length();

        // 以三个字节为一个单位进行解密
        while (true) {
            // 先跳过无效字符
            while (i < length && base64String.charAt(i) <= ' ') {
                i ++;
            }

            if (i == length) {
                return;
            }

            int triad = (base64Value(base64String.charAt(i)) << 18)
                    + (base64Value(base64String.charAt(i+1)) << 12)
                    + (base64Value(base64String.charAt(i+2)) << 6)
                    + (base64Value(base64String.charAt(i+3)));

            // 分别取出三个字节
            out.write((triad >> 16) & 0xff);
            // A "=" in the third or fourth position marks the final group, so decoding stops after
            // one or two bytes and ignores any text that follows.
            if (base64String.charAt(i+2) == '=') {
                break;
            }
            out.write((triad >> 8) & 0xff);
            if (base64String.charAt(i+3) == '=') {
                break;
            }
            out.write(triad & 0xff);

            i += 4;
        }

    }

    /**
     * BASE64字符对应的6位数值
     * @param digit
     * @return 
     */
    static private int base64Value(char digit) {
        if (digit >= 'A' && digit <= 'Z') {
            return digit - 'A';
        }
        if (digit >= 'a' && digit <= 'z') {
            return digit - 'a' + 26;
        }
        if (digit >= '0' && digit <= '9') {
            return digit - '0' + 26 + 26;
        }

        switch (digit) {
            case '+' :
                return 62;
            case '/' :
                return 63;
            // Padding counts as 0, so it adds no bits to the group value.
            case '=' :
                return 0;
            default :
        }

        // Any other character, such as "-" or "_", stops decoding with this exception.
        throw new RuntimeException("unexpected code: " + digit);
    }
}
