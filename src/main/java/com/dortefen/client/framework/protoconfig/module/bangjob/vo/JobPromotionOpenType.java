/*
 * Int codes for how a promotion was opened, used as a source-retention marker on JobPromotionVo's
 * openType field and its accessors. defaultOpenType, 100, sits apart from the other codes and is
 * the openType a new JobPromotionVo starts with.
 */
package com.dortefen.client.framework.protoconfig.module.bangjob.vo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JobPromotionOpenType {

    int defaultOpenType = 100;

    /**
     * The remaining codes run from 1 to 14 with no gaps or repeats.
     */
    int meRefresh = 1;
    int managerRefresh = 2;
    int robotRefresh = 3;
    int meXinTop = 4;
    int interestMeTop = 5;
    int meShoppingTop = 6;
    int meShoppingVipTop = 7;
    int meEffectDataTop = 8;
    int interestMeSpread = 9;
    int meShoppingSpread = 10;
    int meShoppingVipSpread = 11;
    int meEffectDataSpread = 12;
    int managerNoDataSpread = 13;
    int managerVipNoDataSpread = 14;
}
