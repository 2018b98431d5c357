/*
 * Holds the login SDK's configuration as a map of typed values, seeded with default texts and
 * switches when the instance is built. The static put and get methods for strings, booleans, longs
 * and ints share the class lock, and each getter returns the caller's fallback when the key is
 * missing or holds another type. fetchAppConfig pulls a remote config at most once per refresh
 * interval and hands it to CommonValueParser. loadConfigFromDisk and saveConfigToDisk move a
 * cached copy through a file in the app's files directory via TaskExecutor. A separate set of
 * device-id strings counted as invalid is guarded by its own lock and handed out as copies.
 */
package com.dortefen.loginsdk.config;

import com.dortefen.loginsdk.internal.gateway.GatewayManager;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.task.DelayedTask;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.loginsdk.utils.FileUtils;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.SingletonHolder;

import java.util.HashMap;
import java.util.HashSet;

public final class CommonConfig {

	private final static String TAG = "CommonValue";

	private static final String preLoadFileName = "pre_load_config";

	/**
	 * Time of the last successful remote fetch in milliseconds; starting at 0 lets the first
	 * fetchAppConfig call pass the interval check.
	 */
	private static long lastConfigFetchTime = 0;

	private HashMap<String, Object> configValues = new HashMap<String, Object>();
	private HashSet<String> invalidDeviceIds = new HashSet<String>();

	/**
	 * Instances come from createInstance, so each one gets its defaults from the constructor.
	 */
	private static SingletonHolder<CommonConfig> instanceHolder = new SingletonHolder<CommonConfig>() {
		@Override
		protected CommonConfig createInstance() {
			return new CommonConfig();
		}
	};

	public static synchronized void putString(String key, String value) {
		getInstance().configValues.put(key, value);
	}

	public static String getString(String key) {
		return getString(key, "");
	}

	/**
	 * Only a String value is accepted; e.g. after putInt("k", 3), getString("k", "x") returns "x".
	 */
	public static synchronized String getString(String key, String defValue) {
		String value = defValue;
		if (getInstance().configValues.containsKey(key)) {
			Object result = getInstance().configValues.get(key);
			if (result instanceof String) {
				value = (String) result;
			}
		}
		return value;
	}

	public static synchronized void putBoolean(String key, boolean value) {
		getInstance().configValues.put(key, value);
	}

	public static boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public static synchronized boolean getBoolean(String key, boolean defValue) {
		boolean value = defValue;
		if (getInstance().configValues.containsKey(key)) {
			Object result = getInstance().configValues.get(key);
			if (result instanceof Boolean) {
				value = (Boolean) result;
			}
		}
		return value;
	}

	public static synchronized void putLong(String key, long value) {
		getInstance().configValues.put(key, value);
	}

	public static long getLong(String key) {
		return getLong(key, 0);
	}

	/**
	 * Integer and Long are different boxes: GATEWAY_TIMEOUT is stored as Integer 3, so getLong on
	 * it returns the fallback while getInt returns 3.
	 */
	public static synchronized long getLong(String key, long defValue) {
		long value = defValue;
		if (getInstance().configValues.containsKey(key)) {
			Object result = getInstance().configValues.get(key);
			if (result instanceof Long) {
				value = (Long) result;
			}
		}
		return value;
	}


	public static synchronized void putInt(String key, int value) {
		getInstance().configValues.put(key, value);
	}

	public static int getInt(String key) {
		return getInt(key, 0);
	}

	public static synchronized int getInt(String key, int defValue) {
		int value = defValue;
		if (getInstance().configValues.containsKey(key)) {
			Object result = getInstance().configValues.get(key);
			if (result instanceof Integer) {
				value = (Integer) result;
			}
		}
		return value;
	}

	public static void fetchAppConfig() {
		if (!NetworkUtil.isNetworkAvailable()) {
			return;
		}
		long refreshInterval = getLong(ConfigKeys.CONFIG_REFRESH_INTERVAL_TIME);
		long now  = System.currentTimeMillis();
		// With the default interval of 1,800,000 ms, a call 600,000 ms after the last success
		// returns here; only onSuccess sets lastConfigFetchTime, so a failed fetch does not delay
		// the next attempt.
		if (lastConfigFetchTime + refreshInterval > now) {
			return;
		}

		LOGGER.d(TAG, "fetchAppConfig start");
		RequestManager.fetchSecurityToken(new RequestCallback<String>() {
			@Override
			public void onSuccess(String result) {
				lastConfigFetchTime = System.currentTimeMillis();

				CommonValueParser.parseConfig(result, true);

				notifyConfigChanged();
			}

			@Override
			public void onError(Exception e) {
				LOGGER.d(TAG, "fetchAppConfig exception", e);

				// The gateway prefetch starts on failure too, running with whatever values the map
				// already holds.
				notifyConfigChanged();
			}
		});
	}

    private static void  notifyConfigChanged() {
        GatewayManager.startPrefetch();
    }

	public static void loadConfigFromDisk() {
		TaskExecutor.execute(new DelayedTask("loadConfigFromDisk") {
        @Override
			public void run() {
				try {
					String appConfig;
					appConfig = FileUtils.readFileToString(LoginSettings.appContext.getFilesDir().getAbsolutePath(), preLoadFileName);
					// A null read leaves the map as it is.
					if (appConfig != null) {
						CommonValueParser.parseConfig(appConfig, false);
					}
				} catch (Exception e) {
					e.printStackTrace();
					LOGGER.d(TAG, "loadConfigFromDisk Exception", e);
				}
			}
		});
	}

	static void saveConfigToDisk(final String parseResult) {
		TaskExecutor.execute(new DelayedTask("saveConfig2Disk") {
        @Override
			public void run() {
				try{
					// The old file is deleted before appending, so the file holds only parseResult
					// rather than every saved result joined together.
					FileUtils.deleteFileInDir(LoginSettings.appContext.getFilesDir().getAbsolutePath(), preLoadFileName);
					FileUtils.appendToFile(LoginSettings.appContext.getFilesDir().getAbsolutePath(), preLoadFileName, parseResult);
				}catch (Exception e){
					// Failures are only printed and logged; the caller is not told the save
					// failed.
					e.printStackTrace();
					LOGGER.d(TAG, "saveConfig2Disk Exception", e);
				}
			}
		});
	}

	/**
	 * Instance field initializers, mLock included, run before this body, so initDefaults can
	 * already take the lock through addToInvalidSet.
	 */
	private CommonConfig() {
		initDefaults();
	}

	private void initDefaults() {
		configValues.put(ConfigKeys.VERIFY_CODE_TIP,  "我们会使用短信或语音电话将验证码发送给您");
		configValues.put(ConfigKeys.PWD_INPUT,  "密码6-16字符");
		configValues.put(ConfigKeys.PWD_TIP,  "密码为6-16位非连续或重复的字母、数字和特殊字符");
		configValues.put(ConfigKeys.LOGIN_PROTOCOL,  "登录即同意");
		configValues.put(ConfigKeys.REG_PROTOCOL,  "已阅并同意");
		configValues.put(ConfigKeys.THIRD_BIND_PROTOCOL,  "如手机号未注册，将为您直接注册账号。\n请仔细阅读");
		configValues.put(ConfigKeys.GATEWAY_PROTOCOL,  "");
        configValues.put(ConfigKeys.TELECOM_PROTOCOL, "《中国电信认证服务条款》");
        configValues.put(ConfigKeys.MOBILE_PROTOCOL, "《中国移动认证服务条款》");
        configValues.put(ConfigKeys.UNICOM_PROTOCOL, "《中国联通认证服务条款》");
		configValues.put(ConfigKeys.TELECON_URL, "https://e.189.cn/sdk/agreement/detail.do?hidetop=true");
		configValues.put(ConfigKeys.MOBILE_URL, "https://wap.cmpassport.com/resources/html/contract.html");
		configValues.put(ConfigKeys.UNICOM_URL, "https://ms.zzx9.cn/html/oauth/protocol2.html");
		configValues.put(ConfigKeys.GATEWAY_LOGIN_BTN,  "同意协议并一键登录");
		configValues.put(ConfigKeys.THIRD_BIND_BTN,  "同意协议并绑定");
		configValues.put(ConfigKeys.USER_NAME_LOGIN_BTN,  "登录");
		configValues.put(ConfigKeys.MOBILE_CODE_LOGIN_BTN,  "同意协议并获取验证码");
		configValues.put(ConfigKeys.FINGER_LOGIN_BTN,  "指纹登录");
		configValues.put(ConfigKeys.FACE_LOGIN_BTN,  "面容ID登录");
		configValues.put(ConfigKeys.REG_BTN,  "注册");
		configValues.put(ConfigKeys.REFUSE_PROTOCOL,  "若不同意，将会退出登录/注册流程哦");
		// LoginSettings.appLabel is read once here when the instance is built, so a label set
		// afterwards does not appear in these two texts.
		configValues.put(ConfigKeys.POP_PROTOCOL_1,  "欢迎登录/注册"+ LoginSettings.appLabel+"，请您仔细阅读");
		configValues.put(ConfigKeys.POP_PROTOCOL_2,  "，您同意全部条款后，可继续完成登录/注册流程");
		configValues.put(ConfigKeys.POP_NEW_PROTOCOL,  "欢迎注册"+ LoginSettings.appLabel+"，您需要仔细阅读以下协议");
		configValues.put(ConfigKeys.POP_NEW_PROTOCOL_FOOTER,  "\n点击同意协议，即可完成注册；\n点击不同意协议，即为放弃注册；");

		// remote switch of config
		configValues.put(ConfigKeys.CLOSE_GATEWAY,  false);
		// The (long) cast stores a Long; an int would box to Integer, getLong would then read 0,
		// and every fetchAppConfig call would pass the interval check. 30 * 60 * 1000 = 1,800,000
		// ms.
		configValues.put(ConfigKeys.CONFIG_REFRESH_INTERVAL_TIME,  (long)30 * 60 * 1000);
		configValues.put(ConfigKeys.GATEWAY_TIMEOUT,  3);
		configValues.put(ConfigKeys.LOGIN_PROTOCOL_DIALOG_STATUS,  2);
		configValues.put(ConfigKeys.REGISTER_PROTOCOL_DIALOG_STATUS,  2);
		configValues.put(ConfigKeys.PROTOCOL_DIALOG_VERSION,  0);
		configValues.put(ConfigKeys.BIOMETRIC_STATUS,  true);

		configValues.put(ConfigKeys.IS_SHOW_APPEAL_ENTER,  false);
        configValues.put(ConfigKeys.ENABLE_WMDA_LITE, true);


		// This local set shadows the field; addToInvalidSet merges its entries into the field
		// instead of replacing it.
		HashSet<String> invalidDeviceIds = new HashSet<>();
		invalidDeviceIds.add("0");
		invalidDeviceIds.add("null");
		invalidDeviceIds.add("NULL");
		invalidDeviceIds.add("unkown");
		invalidDeviceIds.add("UNKOWN");
		invalidDeviceIds.add("0000000000000000");
		invalidDeviceIds.add("02:00:00:00:00:00");
		invalidDeviceIds.add("812345678912343");
		invalidDeviceIds.add("812345678912345");
		addToInvalidSet(invalidDeviceIds);
	}

	private final Object mLock = new Object();

	private static CommonConfig getInstance() {
		return instanceHolder.get();
	}

	public static HashSet<String> getInvalidDeviceIds() {
		return getInstance().copyInvalidDeviceIds();
	}

	/**
	 * Returns a new set so callers cannot change the shared one; an empty set yields null, so
	 * callers must check for null.
	 */
	private HashSet<String> copyInvalidDeviceIds() {
		synchronized (mLock) {
			if(invalidDeviceIds!=null&&invalidDeviceIds.size()>0){
				return new HashSet<String>(invalidDeviceIds);
			}
			return null;
		}
	}

	public static void addInvalidDeviceIds(HashSet<String> deviceIds) {
		getInstance().addToInvalidSet(deviceIds);
	}

	/**
	 * Null or empty input is ignored; otherwise entries are added under mLock, and repeated ids
	 * collapse because the target is a set.
	 */
	private void addToInvalidSet(HashSet<String> deviceIds) {
		if(deviceIds==null||deviceIds.size()<=0){
			return;
		}else{
			synchronized (mLock) {
				invalidDeviceIds.addAll(deviceIds);
			}
		}
	}
}
