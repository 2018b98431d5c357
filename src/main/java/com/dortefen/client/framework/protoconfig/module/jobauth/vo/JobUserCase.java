/*
 * Plain holder of an image URL, title and subtitle.
 */
package com.dortefen.client.framework.protoconfig.module.jobauth.vo;

/**
 * 认证策略
 *
 *
 */
public class JobUserCase {

    public String imageUrl;
    public String title;
    public String subtitle;
}
