package com.dortefen.bangjob;

import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;

/**
 * The names and protocol pages of this app's flavor, for IProductFlavorConfig (registered by
 * com.dortefen.ServiceIndexer). The protocol names are those the consent and register texts show.
 */
public class AppFlavorConfig implements IProductFlavorConfig {

    /**
     * Unlike the other two pages, this one is not taken from Config.
     */
    private static final String LOGIN_POLICY_PAGE = "https://static.example/zcm/protocol/loginpolicy.html";

    @Override
    public String getAppName() {
        return "招才猫直聘";
    }

    @Override
    public String getSimpleName() {
        return "招才猫";
    }

    @Override
    public String getPackageName() {
        // Needs App to be constructed, since App sets getApp in its constructor.
        return App.getApp().getPackageName();
    }

    @Override
    public String getUseProtocol() {
        // The names keep their title marks, so callers put them into the texts as they are.
        return "《招才猫直聘使用协议》";
    }

    @Override
    public String getUseProtocolPage() {
        return Config.USER_USE_PROTOCOL;
    }

    @Override
    public String getPrivateProtectProtocol() {
        return "《招才猫直聘个人信息保护政策》";
    }

    @Override
    public String getPrivateProtectPage() {
        return Config.USER_PRIVACY;
    }

    @Override
    public String getLoginPolicyPage() {
        return LOGIN_POLICY_PAGE;
    }
}
