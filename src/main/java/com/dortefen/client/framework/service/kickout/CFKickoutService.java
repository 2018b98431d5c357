/*
 * Checks a string against the list taken by reference from CFKickoutConfig in init. isActiveAct
 * returns false only on an exact, case-sensitive match.
 */
package com.dortefen.client.framework.service.kickout;

import android.text.TextUtils;

import com.dortefen.client.framework.docker.BaseService;

import java.util.List;

public class CFKickoutService extends BaseService<CFKickoutConfig> {
    private List<String> record;

    @Override
    protected void init(CFKickoutConfig config) {
        record = config.getRecord();
    }

    public boolean isActiveAct(String record) {
        // A null or empty argument counts as active, and so does every value while no list has
        // been configured.
        if (TextUtils.isEmpty(record) || this.record == null) return true;
        for (String rec : this.record) {
            if (record.equals(rec)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void destory() {

    }
}
