/*
 * Immutable holder for a single URL string.
 */
package com.dortefen.bangjob.job.poster.vo;

public class QRVo {
    public final String url;

    public QRVo(String url) {
        this.url = url;
    }
}
