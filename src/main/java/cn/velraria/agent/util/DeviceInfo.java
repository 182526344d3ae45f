/*
 * Gathers device, network, app and carrier facts from Android system services and package
 * metadata, and assembles them into maps for three record kinds: page, error and event. The build
 * methods call the getters below, and all timestamps go through DateUtil's per-thread format.
 * Device id, channel, app key and version are cached in static fields once a lookup yields a
 * value, so later calls return that value for the life of the process. A cache stays null when its
 * lookup fails or finds nothing, so that lookup runs again on the next call.
 */
package cn.velraria.agent.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Mobile Device information gathering tool class
 */
public class DeviceInfo {
	
	/**
	 * Static caches with no locking; concurrent first calls may each run the lookup before one of
	 * them stores its value.
	 */
	private static String deviceIdCache = null;
	private static String channelCache = null;
	private static String appKeyCache = null;
	private static String versionCache = null;

	/** Filter network generation */
	public static String getNetworkGeneration(int networkType) {
		// Any type code not listed below, including zero, falls through to this "unknow" default.
		String ret = "unknow";
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
			ret = "2G";
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			ret = "2G";
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			ret = "2G";
			break;
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			ret = "2G";
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			ret = "2G";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			ret = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			ret = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			ret = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			ret = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			ret = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			ret = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			ret = "3G";
			break;
		// LTE is the only code mapped to 4G; EHRPD and HSPAP below are grouped with 3G.
		case TelephonyManager.NETWORK_TYPE_LTE:
			ret = "4G";
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			ret = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			ret = "3G";
			break;
		}
		return ret;
	}

	/** Get the operator from the system */
	public static String getOperatorName(TelephonyManager telephonyManager) {
		// The SIM's operator name is used when it is non-empty; otherwise the numeric operator
		// code is mapped to a name for a few known codes.
		String ret = telephonyManager.getSimOperatorName();
		if (ret == null || ret.length() == 0) {
			String operator = telephonyManager.getSimOperator();
			// An unlisted or null code leaves ret unchanged, which may still be null or empty.
			if (operator != null) {
				if (operator.equals("46000") || operator.equals("46002")
						|| operator.equals("46007")) {
					ret = "中国移动";
				} else if (operator.equals("46001")) {
					ret = "中国联通";
				} else if (operator.equals("46003")) {
					ret = "中国电信";
				}
			}
		}
		// Turns null into an empty string, so callers never get null back.
		if(TextUtils.isEmpty(ret)){
			ret = "";
		}
		return ret;
	}

	/**
	 * Builds a page-view record from the current device state, storing type and flag exactly as
	 * given. The upload and download flow values are fixed at zero here, and a null or empty url
	 * is replaced by the class name of the top running activity.
	 */
	public static Map buildPageRecord(Context context, String url,
			String type, String flag, Date date) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Map data = new HashMap<String, Object>();
		data.put(StatsKeys.KEY_CHANNEL, DeviceInfo.getChannel(context));
		data.put(StatsKeys.KEY_MACHINE_TYPE, Build.MODEL);
		// The height gets (int)density * 48 added before the "*". With density 2.0, heightPixels
		// 1184 and widthPixels 768, this gives 1184 + 96 = 1280, so the value is 1280*768. The
		// cast applies to density alone, so a density of 1.5 counts as 1 and adds 48.
		data.put(StatsKeys.KEY_RESOLUTION,  
				new StringBuilder(String.valueOf((int)dm.density * 48 + dm.heightPixels)).append("*")
						.append(String.valueOf(dm.widthPixels)).toString());
		data.put(StatsKeys.KEY_OS, Build.VERSION.RELEASE);
		data.put(StatsKeys.KEY_APP_KEY, DeviceInfo.getAppKey(context));
		data.put(StatsKeys.KEY_APP_VERSION, DeviceInfo.getAppVersion(context));
		data.put(StatsKeys.KEY_NETWORK, DeviceInfo.getNetworkType(context));
		data.put(StatsKeys.KEY_OPERATOR,
				DeviceInfo.getOperatorName(telephonyManager));
		// A null or empty line number is stored as an empty string, so the key is always present.
		String phoneNumber = telephonyManager.getLine1Number();
		if (!TextUtils.isEmpty(phoneNumber)) {
			data.put(StatsKeys.KEY_PHONE_NUMBER, phoneNumber);
		} else {
			data.put(StatsKeys.KEY_PHONE_NUMBER, "");
		}
		data.put(StatsKeys.KEY_UP_FLOW, 0);
		data.put(StatsKeys.KEY_DOWN_FLOW, 0);
		data.put(StatsKeys.KEY_GUID, DeviceInfo.getDeviceId(context));
		data.put(StatsKeys.KEY_TIME, DateUtil.getFormat().format(date));
		data.put(StatsKeys.KEY_TYPE, type);
		data.put(StatsKeys.KEY_FLAG, flag);
		if (TextUtils.isEmpty(url)) {
			data.put(StatsKeys.KEY_URL, DeviceInfo.getTopActivityName(context));
		} else {
			data.put(StatsKeys.KEY_URL, url);
		}
		return data;
	}

	/**
	 * Error records carry the fixed _trackError value as their type and keep the caller's type
	 * under the separate error-type key. No network, operator or screen data is gathered for them.
	 */
	public static Map buildErrorRecord(Context context, String type,
			String errorInfo, Date date) {
		Map data = new HashMap<String, Object>();
		data.put(StatsKeys.KEY_CHANNEL, DeviceInfo.getChannel(context));
		data.put(StatsKeys.KEY_TIME, DateUtil.getFormat().format(date));
		data.put(StatsKeys.KEY_APP_KEY, DeviceInfo.getAppKey(context));
		data.put(StatsKeys.KEY_APP_VERSION, DeviceInfo.getAppVersion(context));
		data.put(StatsKeys.KEY_TYPE, StatsKeys.TRACK_ERROR);
		data.put(StatsKeys.KEY_GUID, DeviceInfo.getDeviceId(context));
		data.put(StatsKeys.KEY_OS, Build.VERSION.RELEASE);
		data.put(StatsKeys.KEY_MACHINE_TYPE, Build.MODEL);
		data.put(StatsKeys.KEY_ERROR_TYPE, type);
		data.put(StatsKeys.KEY_ERROR_INFO, errorInfo);
		return data;
	}

	/**
	 * Event records use the fixed _trackEvent type and store the caller's params map as a single
	 * value, putting the reference itself rather than a copy.
	 */
	public static Map buildEventRecord(Context context, String eventId,
			Map params, Date date) {
		Map data = new HashMap<String, Object>();
		data.put(StatsKeys.KEY_CHANNEL, DeviceInfo.getChannel(context));
		data.put(StatsKeys.KEY_TIME, DateUtil.getFormat().format(date));
		data.put(StatsKeys.KEY_APP_KEY, DeviceInfo.getAppKey(context));
		data.put(StatsKeys.KEY_APP_VERSION, DeviceInfo.getAppVersion(context));
		data.put(StatsKeys.KEY_TYPE, StatsKeys.TRACK_EVENT);
		data.put(StatsKeys.KEY_GUID, DeviceInfo.getDeviceId(context));
		data.put(StatsKeys.KEY_EVENT_ID, eventId);
		data.put(StatsKeys.KEY_PARAMS, params);
		return data;
	}

	/** Determine network is valid */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Requires an active network that is both available and connected, and returns false when
		// there is no active network. getActiveNetworkInfo is called afresh for each of the three
		// checks.
		return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected());
	}

	public static boolean isMobileNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Only the type of the active network is checked, not whether it is connected.
		return (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE);
	}

	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Like isMobileNetwork, this checks only the type of the active network, not whether it is
		// connected.
		return (info != null && info.getType() == ConnectivityManager.TYPE_WIFI);
	}

	public static boolean isWifiConnected(Context context) {
		// Unlike isWifi, this also requires the active Wi-Fi network to be connected, and stays
		// false otherwise.
		boolean ret = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if ((info != null) && (info.getType() == ConnectivityManager.TYPE_WIFI)) {
			ret = info.isConnected();
		}
		return ret;
	}

	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Wi-Fi gives "wifi", mobile gives the 2G/3G/4G label for its subtype, and anything else,
		// including no active network, gives "UNKNOWN".
		String ret = "UNKNOWN";
		if ((info != null) && (info.getType() == ConnectivityManager.TYPE_WIFI)){
			ret = "wifi";
		}else if ((info != null) && (info.getType() == ConnectivityManager.TYPE_MOBILE)) {
			ret = getNetworkGeneration(info.getSubtype());
		}
		return ret;
	}
	
	/** Get DeviceID */
	public static String getDeviceId(Context context) {
		// Joins the telephony device id and the Wi-Fi MAC address with a dash. String.valueOf and
		// StringBuilder.append turn a null part into the text "null", so the result is never null,
		// and once built it is kept for the rest of the process.
		if (deviceIdCache == null) {
			TelephonyManager phone = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			String deviceId = new StringBuilder(String.valueOf(phone.getDeviceId())).append("-")
					.append(wifi.getConnectionInfo().getMacAddress()).toString();
			deviceIdCache = deviceId;
		}
		return deviceIdCache;
	}

	/** Get Channel */
	public static String getChannel(Context context) {
		if (channelCache == null) {
			try {
				// Reads the "channel" entry from the app's manifest meta-data. Any exception,
				// including the one thrown when the meta-data is absent, is swallowed; the method
				// then returns null and tries again on the next call.
				ApplicationInfo appInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				Object channel = appInfo.metaData.get("channel");
				if (channel != null) {
					channelCache = channel.toString();
				}
			} catch (Exception ex) {
			}
		}
		return channelCache;
	}

	/** Get the top activity name */
	public static String getTopActivityName(Context context) {
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Returns the class name of the top activity in the first task from getRunningTasks(1).
		return mActivityManager.getRunningTasks(1).get(0).topActivity
				.getClassName();
	}

	/** Get AppKey */
	public static String getAppKey(Context context) {
		if (appKeyCache == null) {
			// Same lookup-and-retry pattern as getChannel, but for the "appkey" meta-data entry.
			try {
				ApplicationInfo appInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				Object appKey = appInfo.metaData.get("appkey");
				if (appKey != null) {
					appKeyCache = appKey.toString();
				}
			} catch (Exception ex) {
			}
		}
		return appKeyCache;
	}

	/** Get Application version */
	public static String getAppVersion(Context context) {
		if (versionCache == null) {
			try {
				PackageInfo info = context.getApplicationContext()
						.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0);
				// Prefers versionName; when that is null, the numeric versionCode is used as text,
				// so code 12 becomes "12".
				versionCache = info.versionName == null ? String
						.valueOf(info.versionCode) : info.versionName;
			} catch (Exception ex) {

			}
		}
		return versionCache;
	}

}
