/*
 * Holds the two URLs from a file upload; toString prints both values quoted.
 */
package com.dortefen.wchat.api.bean;

public class UploadResultInfo {
    public String access_url;
    public String url;

    @Override
    public String toString() {
        return "UploadResultInfo{" +
                "access_url='" + access_url + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
