/*
 * Service wrapper with no operations of its own; it reports Constants.WB_VER as its version in
 * logs.
 */
package com.dortefen.xxzl.sauron.model;

public class WsPlatformService extends ServiceBase implements IWsPlatformService {
    public WsPlatformService(String bizId) {
        super(bizId);

    }

    @Override
    public String getVersion() {
        return Constants.WB_VER;
    }
}
