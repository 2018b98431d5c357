package com.dortefen.wplayer.report;

/**
 * The network names of the reports; the same lookups as the statistics' NetWorkUtil.
 */
public class NetWorkUtil extends com.dortefen.wplayer.statistics.util.NetWorkUtil {
}
