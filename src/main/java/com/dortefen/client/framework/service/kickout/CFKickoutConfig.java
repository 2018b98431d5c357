/*
 * Collects strings for CFKickoutService to match against. Each setIgnoreClass call appends to a
 * single list that is created on first use, so values from repeated calls pile up, duplicates
 * included.
 */
package com.dortefen.client.framework.service.kickout;

import com.dortefen.client.framework.docker.ServiceConfig;

import java.util.ArrayList;
import java.util.List;

public class CFKickoutConfig implements ServiceConfig {
    private List<String> record;

    public void setIgnoreClass(String ...record) {
        if (this.record == null) {
            this.record = new ArrayList<>();
        }

        for (String r : record) {
            this.record.add(r);
        }
    }

    /**
     * Null until setIgnoreClass is first called. The field itself is returned, not a copy.
     */
    public List<String> getRecord() {
        return record;
    }
}
