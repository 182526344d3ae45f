/*
 * Shared constants for the agent: the map keys used when building records, record-type labels,
 * endpoint and method names, file paths, the date pattern used by DateFormatProvider, and a few
 * flags and states. Most are final, but the STATE values and TIMEOUT_MS are plain static ints, so
 * any code can change them at run time for every caller.
 */
package cn.velraria.agent.util;

/**
 * Global constants
 */
public class StatsKeys {
	/**
	 * DeviceInfo stores each value in its record maps under one of these keys.
	 */
	public static final String KEY_GUID = "guid";
	public static final String KEY_MACHINE_TYPE = "machinetype";
	public static final String KEY_RESOLUTION = "resolution";
	public static final String KEY_OS = "os";
	public static final String KEY_APP_VERSION = "appversion";
	public static final String KEY_NETWORK = "network";
	public static final String KEY_OPERATOR = "operator";
	public static final String KEY_PHONE_NUMBER = "phonenumber";
	public static final String KEY_UP_FLOW = "upflow";
	public static final String KEY_DOWN_FLOW = "downflow";
	public static final String KEY_TIME = "time";
	public static final String KEY_TYPE = "type";
	public static final String KEY_CHANNEL = "channel";
	public static final String KEY_URL = "url";
	public static final String KEY_FLAG = "flag";
	public static final String KEY_EVENT_ID = "eventid";
	public static final String KEY_PARAMS = "params";
	public static final String KEY_ERROR_TYPE = "errortype";
	public static final String KEY_ERROR_INFO = "errorinfo";
	public static final String KEY_CODE = "code";
	public static final String KEY_APP_KEY = "appkey";
	public static final String KEY_DEVICE_ID = "deviceID";

	public static final String VALUE_20 = "20";

	public static final int FLAG_ON = 1;
	public static final int FLAG_OFF = 0;
	public static final String SDK_NAME = "deviceagent";
	public static final String RECORD_NAME = "record";
	
	public static final String STR_ZERO = "0";
	public static final String STR_ONE = "1";
	
	public static final String BASE_URL = "https://collector.example:8080/rest/";
	public static final String PAGE_RECORD_METHOD = "recordDevicePageAndroid";
	public static final String EVENT_RECORD_METHOD = "recordDeviceEventAndroid";
	public static final String ERROR_RECORD_METHOD = "recordDeviceErrorAndroid";
	/**
	 * Pattern used for every per-thread format: eight date digits, a space, then 24-hour time with
	 * seconds.
	 */
	public static final String DATE_PATTERN = "yyyyMMdd HH:mm:ss";
	public static final String NET_DEV_PATH = "/proc/self/net/dev";
	public static final String UID_STAT_PATH = "/proc/uid_stat/";
	public static final String TCP_RCV_KEY = "tcp_rcv";
	public static final String TCP_SND_KEY = "tcp_snd";
	
	/**
	 * Record-type labels; DeviceInfo writes the last two as the type value of error and event
	 * records.
	 */
	public static final String TRACK_PAGEVIEW = "_trackPageview";
	public static final String TRACK_PAGEVIEW_CHILD = "_trackPageviewChild";
	public static final String TRACK_EVENT = "_trackEvent";
	public static final String TRACK_ERROR = "_trackError";
	
	/**
	 * Error-type labels; CrashHandler records crashes under the system one.
	 */
	public static final String TYPE_SYSTEM = "system";
	public static final String TYPE_USER = "user";

	public static int STATE_NONE = 0;
	public static int STATE_ONE = 1;
	public static int STATE_TWO = 2;
	
	/**
	 * Timeout in milliseconds, so 20000 is twenty seconds.
	 */
	public static int TIMEOUT_MS = 20000;
	
	public static final Long BASE_TIMESTAMP = 1416543855443L;
}
