/*
 * Callback reporting page visibility together with that page's BusinessTabListVo.
 */
package com.dortefen.bangjob.job.interfaces;

import com.dortefen.bangjob.job.model.vo.BusinessTabListVo;

public interface IPagePromotionVisible {
    void onPageUserVisible(BusinessTabListVo businessTabListVo);
}
