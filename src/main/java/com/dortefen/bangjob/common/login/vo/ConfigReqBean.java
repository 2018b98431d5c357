/*
 * The JSON request body for the config service, serialized by JsonUtils in LaunchViewModel. Field
 * defaults are evaluated each time an instance is built, and callers may overwrite them.
 */
package com.dortefen.bangjob.common.login.vo;

import com.dortefen.bangjob.common.qa.UserZlogDebugJob;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.framework.utils.MMKVHelper;

import java.util.List;

public class ConfigReqBean {
    public String appid = "log_zcm_app_android";
    public List<Config> configs;
    public ConfigReqBean.Extra context = new ConfigReqBean.Extra();

    public static class Config {
        public String key = "log_default_parent_zcm_app_android";
        /**
         * Reads the last reported zlog id from MMKV at construction, or an empty string if none is
         * stored.
         */
        public String md5 = MMKVHelper.getKV().decodeString(UserZlogDebugJob.LAST_REPORT_ZLOG_ID, "");
    }

    public static class Extra {
        /**
         * Needs Docker's global context to be set before an instance is built.
         */
        public String deviceId = AndroidUtil.getDeviceId(Docker.getGlobalContext());
        public String os = "android";
        public String version = com.dortefen.client.core.utils.AndroidUtil.getVersionName(Docker.getGlobalContext());
    }
}
