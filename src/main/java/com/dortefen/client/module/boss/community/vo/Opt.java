/*
 * Holds one section of suggestions: an optype string whose known values are the OPTYPE_ constants,
 * and its list of OptSugguest entries.
 */
package com.dortefen.client.module.boss.community.vo;

import java.util.List;

public class Opt {


    public static final String OPTYPE_HTYY = "htyy";
    public static final String OPTYPE_FWGZ = "fwgz";
    public static final String OPTYPE_TOPICS = "topics"; //话题
    public static final String OPTYPE_JRM = "jrm"; //加入我
    public static final String OPTYPE_MPWS = "mpws"; //面谱问审
    public static final String OPTYPE_RMTJ = "rmtj";
    public static final String OPTYPE_TXL = "txl";

    /**
     * Compare optype with equals against the constants; this class does not reject values outside
     * them.
     */
    public String optype;
    public List<OptSugguest> list;


    @Override
    public String toString() {
        return "Opt{" +
                "optype='" + optype + '\'' +
                ", list=" + list +
                '}';
    }
}
