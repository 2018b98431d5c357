/*
 * Holds the config key string for the H5 offline package mode.
 */
package com.dortefen.client.framework.protoconfig.constant.config;

public interface DevConfig {
    String CONFIG_H5_OFFLINE_PACKAGE_MODE = "CONFIG_H5_OFFLINE_PACKAGE_MODE";
}
