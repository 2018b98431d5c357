package com.dortefen.client.framework.protoconfig.flavor;

/**
 * What differs between the app's brands (product flavors): its names and the addresses of its
 * protocols, served through ServiceProvider by the brand's implementation.
 */
public interface IProductFlavorConfig {

    String getAppName();

    /**
     * The short name shown in titles such as "登录" + name.
     */
    String getSimpleName();

    String getPackageName();

    /**
     * The user protocol's name, as shown in the consent text.
     */
    String getUseProtocol();

    /**
     * The page opened for the protocol named by getUseProtocol.
     */
    String getUseProtocolPage();

    /**
     * The privacy protocol's name, as shown (and matched) in the consent text.
     */
    String getPrivateProtectProtocol();

    /**
     * The page opened for the protocol named by getPrivateProtectProtocol.
     */
    String getPrivateProtectPage();

    /**
     * The login policy page, separate from the two protocol pages.
     */
    String getLoginPolicyPage();
}
