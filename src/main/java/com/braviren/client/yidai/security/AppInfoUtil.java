/*
 * Static helpers that read device and app state through the context from
 * PsydApplication.getAppContext(), plus string helpers for phone numbers, card numbers, query
 * strings and URLs. Most context-based methods return a fixed value when no context is available,
 * such as a default size, false, null or an empty string. The Luhn pair works together:
 * isValidLuhn removes the last digit and compares it with what luhnCheckDigit computes for the
 * remaining digits.
 */
package com.braviren.client.yidai.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.braviren.client.yidai.PsydApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * APP配置信息类
 * 
 */
public class AppInfoUtil {

	/**
	 * 取得终端设备的可视宽高（像素单位）
	 * [0]宽
	 * [1]高
	 * 
	 * @return 
	 */
	public static int[] getScreenSize() {
		int[] size = null;
		Context context = PsydApplication.getAppContext();
		if (context == null) {
			// Without a context the size falls back to 480 x 800 pixels.
			size = new int[] { 480, 800 };
		} else {
			DisplayMetrics dm = new DisplayMetrics();
		    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
			// The metrics come from the default display, so a rotated device reports width and
			// height swapped.
			size = new int[] { dm.widthPixels, dm.heightPixels };
		}

		return size;
	}

	/**
	 * 当前终端设备除以标准设备分辨率的大小
	 * 
	 * @return 
	 */
	public static float getScreenScale() {
		// The scale is chosen from fixed bands rather than computed as a ratio: widths of 1080 or
		// more give 1, widths of 720 to 1079 give 0.75, and narrower screens keep 0.5. For
		// example, an 800-pixel-wide screen yields 0.75.
		float scale = 0.5F;
		int width = getScreenSize()[0];
		if (width >= 1080) {
			scale = 1F;
		} else if (width >= 720) {
			scale = 0.75F;
		}

		return scale;
	}

	/**
     * 检测网络是否可用<br>
     * Determine if is network connected. 
     * @return
     */
    public static boolean isNetworkAvailable() {
    	boolean isAvaliable = false;
    	Context context = PsydApplication.getAppContext();
    	if (context == null) {
    		isAvaliable = false;
    	} else {
	        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo network = conn.getActiveNetworkInfo();
	        // No active network yields false; otherwise the network's own availability flag
	        // decides.
	        isAvaliable = network != null ? network.isAvailable() : false;
    	}
        return isAvaliable;
    }

    /**
     * 通过字符串资源id获取字符串
     * @param id
     * @return
     */
    public static String getStringResource(int id) {
    	Context context = PsydApplication.getAppContext();
    	if (context == null) {
    		return null;
    	} else {
    		return context.getResources().getString(id);
    	}
    }
    
    /**
	 * 判断字符串为null或""或"null"
	 * @param param
	 * @return
	 */
	@SuppressLint("DefaultLocale")
	public static boolean isEmptyOrNull(String param) {
		boolean isEmpty = false;
		if (param == null) {
			isEmpty = true;
		} else if (param.equals("")) {
			isEmpty = true;
		} else if (param.toLowerCase().equals("null")) {
			isEmpty = true;
		}

		return isEmpty;
	}
	
	/**
	 * 是否合法的手机号码
	 * 
	 * @param phoneNumber
	 * @return
	 */
	public static boolean isValidPhone(String phoneNumber) {
		boolean isMatch = false;
		// Accepts an optional "+86" or "(+86)" prefix and an optional 0, then a 1, then one of 3,
		// 5, 7 or 8, then nine more digits. For example, "+8613812345678" matches but
		// "14012345678" does not.
		String regExpression = "((\\+86)?|\\(\\+86\\))0?1[3578]\\d{9}$";
		Pattern pattern = Pattern.compile(regExpression);
		Matcher matcher = pattern.matcher(phoneNumber);
		// matches() requires the whole string to fit the pattern, and a null argument throws from
		// Pattern.matcher.
		isMatch = matcher.matches();

		return isMatch;
	}
	
	/**
	 * 获取版本号
	 * @return 当前应用的版本号
	 */
	public static String getVersionName() {
		Context context = PsydApplication.getAppContext();
		String versionName = "";
		if (context == null) {
			versionName = "";
		} else {
			PackageManager manager = context.getPackageManager();  
			PackageInfo info = null;  
			try {
				info = manager.getPackageInfo(context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// A missing package entry leaves info null, so the method returns an empty string
			// instead of a null name.
			versionName = info == null ? "" : info.versionName; 
		}
	   
	    return versionName;
	}
	
	/**
	 * Splits the text into blocks of four separated by spaces, so "123456" becomes "1234 56". A
	 * length that is a multiple of four ends with a trailing space. Null or empty input returns
	 * null.
	 */
	public static String formatWithSpaces(String cardNumber) {
		if (cardNumber == null || cardNumber.length() == 0) {
			return null;
		}

		int len = cardNumber.length();
		int size = len / 4;
		int remainder = len % 4;

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < size; i++) {
			sb.append(cardNumber.substring(i * 4, (i + 1) * 4));
			sb.append(" ");
		}
		// Appends the leftover 0 to 3 characters; with no remainder this appends an empty string.
		sb.append(cardNumber.substring(len - remainder));

		return sb.toString();
	}

	public static boolean isValidLuhn(String cardNumber) {
		if (cardNumber == null || cardNumber.length() == 0) {
			return false;
		}

		if (!cardNumber.matches("\\d+")) {
			return false;
		}

		// Everything except the last digit is passed to luhnCheckDigit. A one-digit number gives
		// an empty prefix, which returns 'N' and makes the result false.
		String prefix = cardNumber.substring(0, cardNumber.length() - 1);
		char checkDigit = AppInfoUtil.luhnCheckDigit(prefix);

		if (checkDigit == 'N') {
			return false;
		}
		char lastChar = cardNumber.charAt(cardNumber.length() - 1);

		return lastChar == checkDigit;
	}

	/**
	 * Computes the Luhn check digit to append to number. Digits are read from the right, the 1st,
	 * 3rd, 5th and so on are doubled, and the digits of each product are summed. For "7992739871"
	 * the sum is 67, so the check digit is '3'. Null, blank or non-digit input returns 'N'.
	 */
	public static char luhnCheckDigit(String number) {
		if (number == null || number.trim().length() == 0) {
			return 'N';
		}

		// This check runs before trimming, so a number with surrounding spaces is rejected here.
		if (!number.matches("\\d+")) {
			return 'N';
		}

		char[] origin = number.trim().toCharArray();

		int weightSum = 0;
		int elementNum = 0;
		for (int i = origin.length - 1; i >= 0; i--) {
			int digit = origin[i] - '0';
			if (elementNum % 2 == 0) {
				int product = digit * 2;
				// Splitting the product into tens and units adds its digits, so 8*2=16 contributes
				// 1+6=7.
				int tens = product / 10;
				int units = product % 10;

				weightSum += (tens + units);
			} else {
				weightSum += digit;
			}

			elementNum++;
		}

		int mod = weightSum % 10;

		// A sum ending in 0 gives '0'; otherwise the result is the digit that raises the sum to
		// the next multiple of ten (67 needs 3).
		return mod == 0 ? '0' : (char) (('0' + (10 - (weightSum % 10))));
	}
	
	

	/**
	 * Returns an empty map for null or empty input; otherwise it maps each name=value pair of the
	 * query part.
	 */
	public static Map<String, String> parseQuery(String source) {
		Map<String, String> attrs = new HashMap<String, String>();
		if (source == null || source.length() == 0) {
			return attrs;
		}

		// Without a "?", indexOf returns -1, so the whole source is parsed as the query.
		int index = source.indexOf("?");
		String query = source.substring(index + 1);

		String[] pairs = query.split("&");
		for (String pair : pairs) {
			if (pair.indexOf("=") != -1) {
				String[] elements = pair.split("=");
				// Only pairs with exactly one "=" and a non-empty value are kept. "a=" and "a=b=c"
				// are dropped, "=b" stores an empty key, and a repeated key keeps its last value.
				// Values are not percent-decoded, and a fragment stays attached to the last value.
				if (elements != null && elements.length == 2) {
					attrs.put(elements[0], elements[1]);
				}
			}

		}

		return attrs;
	}
	
	/**
	 * 判断是否有SIM卡
	 * @return
	 */
	public static boolean isSimReady() {
		Context context = PsydApplication.getAppContext();
		boolean flag = false;
		if (context == null) {
			flag = false;
		} else {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
			// Every state other than absent counts as ready, including unknown and locked states.
			flag = tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
		}
		
		return flag;
	}
	
	/**
	 * 获得友盟渠道名称
	 * @return 渠道名称
	 */
	public static String getUmengChannel() {
		Context context = PsydApplication.getAppContext();
		// This default is returned when the context, the package lookup or the meta-data bundle is
		// missing, because each of those failures surfaces as an exception caught below.
		String resultData = "示例官网";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// If the key is missing, getString returns null and String.valueOf turns it into the
			// text "null" instead of the default.
			resultData = String.valueOf(appInfo.metaData.getString("UMENG_CHANNEL"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultData;
	}
	
	/**
	 * 获得自定义渠道号
	 * @return
	 */
	public static String getChannelCode() {
		Context context = PsydApplication.getAppContext();
		String resultData = "1000";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A missing CHANNEL entry reads as 0, so the result is "0" rather than "1000".
			resultData = String.valueOf(appInfo.metaData.getInt("CHANNEL"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultData;
	}

	/**
	 * Drops everything from the first "#" onward, so "page?a=1#top" becomes "page?a=1". Null or
	 * empty input returns null.
	 */
	public static String stripFragment(String url) {
		if(url == null || url.length() == 0) {
			return null;
		} else {
			if(url.contains("#")) {
				int index = url.indexOf("#");
				return url.substring(0, index);
			} else {
				return url;
			}
		}
	}
	
	/**
	 * Copies the named asset to a fixed ic_logo.png in the external storage root, whatever the
	 * asset name, and skips the copy when a non-empty file is already there.
	 */
	public static void copyAssetToExternal(String filename) {
		File file = new File(Environment.getExternalStorageDirectory(),"ic_logo.png"); 
		Context context = PsydApplication.getAppContext();
		if(file.exists() && file.length() > 0) {  
			System.out.println("图片已经存在，不需要再拷贝");  
		} else {     
			InputStream inputStream = null;
			FileOutputStream fileOutputStream = null;
			try{     
				inputStream = context.getAssets().open(filename);  
				fileOutputStream = new FileOutputStream(file);  
				byte[] buffer = new byte[1024];  
				int temp;  
				// Copies in 1 KB chunks, writing only the number of bytes read each time.
				while ((temp = inputStream.read(buffer)) != -1) {      
					fileOutputStream.write(buffer,0,temp);     
				}   
				fileOutputStream.flush();  
				inputStream.close();
				fileOutputStream.close();  
			} catch (IOException e) {  
				e.printStackTrace();  
			} finally {
				try {
					if (inputStream != null) inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (fileOutputStream != null) fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}   
         } 
	}

}
