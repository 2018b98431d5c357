/*
 * Serializable wrapper that holds a list of GanjiJobManagerListVo items together with a flag for
 * showing the restaurant tip.
 */
package com.dortefen.client.module.ganji.job.vo;

import com.dortefen.client.framework.protoconfig.module.gjresume.vo.GanjiJobManagerListVo;

import java.io.Serializable;
import java.util.ArrayList;

public class GanjiJobManagerDataVo implements Serializable {
    private static final long serialVersionUID = -2774791352293353666L;
    /**
     * Stays null until assigned, because it has no initializer.
     */
    public ArrayList<GanjiJobManagerListVo> list;
    public boolean isShowRestaurantTip;
}
