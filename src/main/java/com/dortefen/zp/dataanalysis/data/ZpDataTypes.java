/*
 * Type codes that IData implementations return from typeCode.
 */
package com.dortefen.zp.dataanalysis.data;

/**
 * zp上报类型定义
 */
public final class ZpDataTypes {
    public static final int APP_START_DURATION = 100;
    public static final int PAGE_RENDER_DURATION = 200;
}
