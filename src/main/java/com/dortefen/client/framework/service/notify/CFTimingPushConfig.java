/*
 * Holds CFTimingPush's setup: notification task configs stored under the integer value of a
 * NotifyConfigKey, and string trace parameters read back with getReportValue. The add methods
 * return this so calls chain, e.g. new
 * CFTimingPushConfig().addNotifyDefault(task).addTraceParam(k, v).
 */
package com.dortefen.client.framework.service.notify;

import android.text.TextUtils;
import android.util.SparseArray;

import com.dortefen.client.framework.docker.ServiceConfig;

import java.util.HashMap;
import java.util.Map;

public class CFTimingPushConfig implements ServiceConfig {


    private SparseArray<CFNotificationTaskConfig> notificationConfigs = new SparseArray<>();
    private Map<String,String> traceParam = new HashMap<>();

    public CFTimingPushConfig addNotifyDefault(CFNotificationTaskConfig notification) {
        addNotifyConfig(NotifyConfigKey.DEFAULT, notification);
        return this;
    }


    public CFTimingPushConfig addNotifyConfig(NotifyConfigKey key, CFNotificationTaskConfig notification) {
        if (notificationConfigs == null) {
            notificationConfigs = new SparseArray<>();
        }
        // Adding a key that is already present replaces its config, because SparseArray.append
        // falls back to put when the key is not above every existing key.
        notificationConfigs.append(key.getValue(), notification);
        return this;
    }

    public CFNotificationTaskConfig getTaskConfig(NotifyConfigKey key) {
        return getTaskConfig(key.getValue());
    }

    public CFNotificationTaskConfig getTaskConfig(int key) {
        // Returns null for a key that was never added.
        return notificationConfigs.get(key);
    }


    public CFTimingPushConfig addTraceParam(String key, String value) {
        if (traceParam == null) {
            traceParam = new HashMap<>();
        }
        // A null or empty key or value is dropped without notice.
        if (!TextUtils.isEmpty(key) && ! TextUtils.isEmpty(value)){
            traceParam.put(key, value);
        }
        return this;
    }

    public String getReportValue(String key) {
        // Null for any key that was never added or was dropped above.
        return traceParam.get(key);
    }

    public enum NotifyConfigKey {
        DEFAULT( 0),

        CUSTOMER( 1),
        ;

        private int value;

        NotifyConfigKey( int value ) {

            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Changing a value at runtime makes configs already stored under the old number
         * unreachable through that key.
         */
        public void setValue( int value ) {
            this.value = value;
        }
    }

}
