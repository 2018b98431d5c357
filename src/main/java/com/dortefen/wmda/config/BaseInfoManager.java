/*
 * Keeps one process-wide instance that builds the base record returned by getBase from user, visit
 * and device sections. init must run first: it loads a stored flag and uuid from the base_info_sp
 * SharedPreferences file, fills visit and device from LogUtil2, Build and ConfigManager, and only
 * then links the three into the Base object, which is null before that. Later setters change those
 * section objects in place, so their changes show through a Base already handed out.
 */
package com.dortefen.wmda.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.dortefen.wmda.crypto.CipherUtil;
import com.dortefen.wmda.data.BaseProto;
import com.dortefen.wmda.util.LogUtil2;

/**
 * 上报基础信息管理
 */
public class BaseInfoManager {

    private static BaseInfoManager instance;

    private BaseProto.Base base;

    private BaseProto.User user;
    private final static String SP_BASEINFO = "base_info_sp";

    private BaseProto.Device device;
    private BaseProto.Visit visit;

    /**
     * Update flag mirrored in SharedPreferences under key flag; 0 when nothing is stored.
     */
    private int flag = 0;
    private final Object flagLock = new Object();

    private BaseInfoManager() {

    }

    public synchronized static BaseInfoManager getInstance() {
        if (instance == null) {
            instance = new BaseInfoManager();
        }

        return instance;
    }

    /**
     * 初始化基础信息
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // A null context, or one with no application context, returns at once and leaves every
        // section as it was.
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (app == null) {
            return;
        }
        long start = System.currentTimeMillis();
        initFlag(app);
        initUser(app);
        initVisit(app);
        initDevice(app);
        // Must come last: assembleBase links whatever objects the steps above just created, and
        // running it earlier would keep null or stale sections.
        assembleBase();
        LogUtil2.debug("BaseInfoManager", "基础信息初始化完成，耗时：" + (System.currentTimeMillis() - start) + "ms");
    }

    private void initFlag(Context context) {
        long start = System.currentTimeMillis();
        loadFlag(context);
        LogUtil2.debug("BaseInfoManager", "Flag初始化，耗时：" + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * 初始化用户信息
     *
     * @param context 上下文
     */
    private void initUser(Context context) {
        long start = System.currentTimeMillis();
        // The user object is created before loadUuid because loadUuid returns at once when user is
        // null.
        user = new BaseProto.User();
        loadUuid(context);
        LogUtil2.debug("BaseInfoManager", "User初始化，耗时：" + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * 初始化访问信息
     *
     * @param context 上下文
     */
    private void initVisit(Context context) {
        long start = System.currentTimeMillis();

        visit = new BaseProto.Visit();
        visit.clientType = 1;
        visit.clientVer = LogUtil2.getAppVersion(context);
        visit.apn = LogUtil2.getNetworkType(context);
        visit.operator = LogUtil2.getOperator(context);


        LogUtil2.debug("BaseInfoManager", "Visit初始化，耗时：" + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * 初始化设备信息
     *
     * @param context 上下文
     */
    private void initDevice(Context context) {
        long start = System.currentTimeMillis();

        device = new BaseProto.Device();
        device.mac = LogUtil2.getMacAddress(context);

        // 设备品牌。如：HUAWEI
        device.devBrand = Build.BRAND == null ? "" : Build.BRAND;

        // 设备型号。如：HUAWEI P7-L07
        device.devMobel = Build.MODEL == null ? "" : Build.MODEL;

        // 分辨率。如：1280x720
        device.res = LogUtil2.getResolution(context);

        // OS类型
        device.os = "Android";

        // 操作系统版本
        device.osv = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;

        // 唯一设备号
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getExtraDevID())) {
            // Taken when ConfigManager supplies a non-empty extra device id; otherwise the value
            // read by LogUtil2.getImei is used.
            device.imei = ConfigManager.getInstance().getExtraDevID();
        } else {
            device.imei = LogUtil2.getImei(context);
        }

        device.androidid = LogUtil2.getAndroidId(context);

        LogUtil2.debug("BaseInfoManager", "Device初始化，耗时：" + (System.currentTimeMillis() - start) + "ms");
    }

    private void assembleBase() {
        base = new BaseProto.Base();
        base.user = user;
        base.visit = visit;
        base.device = device;
    }

    /**
     * 修改更新标志flag的值，并持久化到SharedPreferences中
     *
     * @param flag 更新标志
     */
    public synchronized void setFlag(int flag) {
        // Writes only when the value changes: with flag 0, setFlag(0) does nothing while
        // setFlag(2) stores 2 and commits it.
        if (this.flag != flag) {
            this.flag = flag;
            saveFlag(TrackerManager.getInstance().getContext(), this.flag);
        }
    }

    /**
     * 获取更新标志的值
     *
     * @return 更新标志
     */
    public int getFlag() {
        return this.flag;
    }

    /**
     * 设置UUID
     *
     * @param uuid UUID
     */
    public synchronized void setUuid(String uuid) {
        if (user != null) {
            user.uuid = uuid;
        }

        // Called even when user is null, but saveUuid then returns at once, so nothing is written
        // before init.
        saveUuid(TrackerManager.getInstance().getContext(), uuid);
    }

    /**
     * 获取UUID
     *
     * @return UUID
     */
    public synchronized String getUuid() {
        if (user != null) {
            // An empty in-memory uuid triggers a reload from preferences, so a value saved earlier
            // is recovered on first read.
            if (TextUtils.isEmpty(user.uuid)) {
                loadUuid(TrackerManager.getInstance().getContext());
            }
            return user.uuid;
        }
        // user is only created by init, so before that an empty string is returned.
        return "";
    }

    public synchronized String getUserId() {
        if (user != null) {
            return user.userId;
        }
        return "";
    }

    /**
     * 保存UUID
     *
     * @param context 上下文
     * @param uuid    要保存的UUID
     */
    private void saveUuid(Context context, String uuid) {
        if (user == null) {
            return;
        }

        if (context == null) {
            return;
        }

        // Locks on the user object, the same lock setExtra and loadUuid take, so these writes do
        // not interleave with them.
        synchronized (user) {
            try {
                SharedPreferences preferences =
                        context.getSharedPreferences(SP_BASEINFO, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // The uuid goes through CipherUtil.encryptToHex with CipherUtil.sharedText before
                // storage, and loadUuid reverses it with decryptFromHex using the same value.
                editor.putString(
                        "uuid", CipherUtil.encryptToHex(CipherUtil.sharedText, uuid));
                editor.commit();
            } catch (Exception e) {
                LogUtil2.error("BaseInfoManager", e.toString());
            }
        }
    }

    /**
     * 加载UUID
     *
     * @param context 上下文
     */
    private void loadUuid(Context context) {
        if (user == null) {
            return;
        }

        if (context == null) {
            user.uuid = "";
        }

        synchronized (user) {
            try {
                SharedPreferences prefs =
                        context.getSharedPreferences(SP_BASEINFO, Context.MODE_PRIVATE);
                String uuid = prefs.getString("uuid", "");
                // If reading or decrypting throws, the catch below sets the uuid to an empty
                // string instead of keeping the old value.
                uuid = CipherUtil.decryptFromHex(CipherUtil.sharedText, uuid);
                user.uuid = uuid;
            } catch (Exception e) {
                LogUtil2.error("BaseInfoManager", e.toString());
                user.uuid = "";
            }
        }
    }

    /**
     * 保存flag
     *
     * @param context 上下文
     * @param flag    要保存的flag
     */
    private void saveFlag(Context context, int flag) {
        if (context == null) {
            return;
        }

        synchronized (flagLock) {
            try {
                SharedPreferences preferences =
                        context.getSharedPreferences(SP_BASEINFO, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("flag", flag);
                editor.commit();
            } catch (Exception e) {
                LogUtil2.error("BaseInfoManager", e.toString());
            }
        }
    }

    /**
     * 加载flag
     *
     * @param context 上下文
     */
    private void loadFlag(Context context) {
        if (context == null) {
            this.flag = 0;
        }

        synchronized (flagLock) {
            try {
                SharedPreferences prefs =
                        context.getSharedPreferences(SP_BASEINFO, Context.MODE_PRIVATE);
                // A missing key yields 0; on an exception the flag keeps whatever value it had.
                this.flag = prefs.getInt("flag", 0);
            } catch (Exception e) {
                LogUtil2.error("BaseInfoManager", e.toString());
            }
        }
    }

    /**
     * 设置userId的值，避免userId为null
     *
     * @param userId 用户ID
     */
    public void setUserId(String userId) {
        // Does nothing before init; a null id is stored as an empty string, so userId is not null
        // after this call.
        if (user == null) {
            return;
        }
        if (userId != null) {
            user.userId = userId;
        } else {
            user.userId = "";
        }
    }

    /**
     * 设置扩展属性，在user上同步
     *
     * @param key   扩展属性键
     * @param value 扩展属性值
     * @param index 扩展参数在列表中的位置索引
     */
    public void setExtra(String key, String value, int index) {
        if (user == null || TextUtils.isEmpty(key)) {
            return;
        }

        synchronized (user) {
            // A missing array, or one of any length other than 9, is replaced with a new nine-slot
            // array from ConfigManager, dropping the earlier extras.
            if (user.extra == null || user.extra.length != 9) {
                user.extra =
                        ConfigManager.getInstance().createAttributeArray(9);
            }

            BaseProto.Attribute extra = new BaseProto.Attribute();
            extra.key = key;
            if (value != null) {
                extra.value = value;
            } else {
                extra.value = "";
            }

            // index must be 0 to 8; any other value throws ArrayIndexOutOfBoundsException, which
            // is not caught here. For example setExtra("k", null, 2) puts key k with value "" in
            // slot 2.
            if (user.extra != null) {
                user.extra[index] = extra;
            }
        }
    }

    /**
     * 刷新网络状态值
     */
    public void refreshApn() {
        if (visit == null) {
            return;
        } else {
            Context context = TrackerManager.getInstance().getContext();
            if (context == null) {
                visit.apn = "none";
            } else {
                visit.apn = LogUtil2.getNetworkType(context);
            }
        }
    }

    /**
     * 设置渠道
     *
     * @param channel 渠道
     */
    public void setChannel(String channel) {
        if (visit != null) {
            visit.channel = channel;
        }
    }

    /**
     * 获取基础信息
     *
     * @return 基础信息
     */
    public BaseProto.Base getBase() {
        // The network type is refreshed on every call, so the returned Base carries the current
        // value.
        refreshApn(); // 更新一下网络状态的数值

        // Same length rule as setExtra: an extra array not of length 9 is replaced, and since
        // base.user is this same object the change appears in the returned Base.
        if (user != null && user.extra != null
                && user.extra.length != 9) {
            user.extra = ConfigManager.getInstance().createAttributeArray(9);
        }
        return base;
    }
}
