/*
 * Builds the extra payload attached to log reports: the inner value object gathers device, app,
 * network and user details as its fields initialize, and the outer bean's constructor serializes a
 * fresh one to JSON in data, next to an encode flag left at 0.
 */
package com.dortefen.client.framework.zlog.bean;

import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.utils.MMKVHelper;

public class ZLogExtraReqBean {

    /**
     * Stays 0 as initialized; nothing here changes it.
     */
    public int encode = 0;
    public String data;

    /**
     * Each construction takes a new snapshot, so reporting_time and network_type describe the
     * moment the bean was built, not when it is sent.
     */
    public ZLogExtraReqBean() {
        data = JsonUtils.toJson(new ZLogExtraReqVo());
    }


    /**
     * A non-static inner class, created through the enclosing instance; its field initializers run
     * in declaration order when it is constructed.
     */
    public class ZLogExtraReqVo {
        public String system = "Android";
        public String system_version = AndroidUtil.getSystemVersion();
        public String app_type = "招才猫";
        public String app_version = AndroidUtil.getVersionName(Docker.getGlobalContext());
        public int version_code = AndroidUtil.getVersionCode(Docker.getGlobalContext());
        public String build_id = com.dortefen.client.framework.utils.AndroidUtil.getBuildVersion();
        public String phone_type = AndroidUtil.getModel();
        public String rom = AndroidUtil.getRom();
        public String architecture = com.dortefen.client.framework.utils.AndroidUtil.getCPUArch(Docker.getGlobalContext());
        public boolean is_root = com.dortefen.client.framework.utils.AndroidUtil.isRoot();
        public String app_channel = com.dortefen.client.framework.utils.AndroidUtil.getChannel(Docker.getGlobalContext());
        public String deviceID = com.dortefen.client.framework.utils.AndroidUtil.getDeviceId(Docker.getGlobalContext());
        /**
         * Falls back to an empty string when no uid is stored under that key.
         */
        public String uid = MMKVHelper.getKV().decodeString(UserComponent.LAST_PASSPORT_LOGIN_SUCCESS_UID, "");
        public String network_type = NetworkDetection.getNetworkType(Docker.getGlobalContext());
        /**
         * Milliseconds since the epoch at construction time.
         */
        public long reporting_time = System.currentTimeMillis();
    }

}
