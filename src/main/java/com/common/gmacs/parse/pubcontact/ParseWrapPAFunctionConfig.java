package com.common.gmacs.parse.pubcontact;

/**
 * <pre>
 * 功能：SDK container PAFunctionConfig to UI Format PAFunctionConfig
 * </pre>
 */
interface ParseWrapPAFunctionConfig {
    /**
     * Fills the implementing object from a raw menu string.
     */
    void parseFromSDKPAFunctionConfig(String str);
}
