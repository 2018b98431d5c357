/*
 * Pairs an appid with a version number; equals needs a non-zero version and a non-null appid, with
 * the appid compared ignoring case.
 */
package com.dortefen.wbpush.parameter.bean;

public class VersionInfo {

    /**
     * 版本号
     */
    public int version;

    /**
     * appid
     */
    public String appid;

    public boolean equals(VersionInfo other){
        return (other != null && version != 0 &&
                appid != null && version == other.version &&
                appid.equalsIgnoreCase(other.appid));

    }
}
