/*
 * Two visibility callbacks, both carrying a BusinessTabJobVo: one for the page becoming visible
 * and one for a switch.
 */
package com.dortefen.bangjob.job.interfaces;

import com.dortefen.bangjob.job.model.vo.BusinessTabJobVo;

public interface IPagePromotionContentVisible {

    void onPageUserVisible(BusinessTabJobVo rjc);
    void onPageSwitchUserVisible(BusinessTabJobVo rjc);
}
