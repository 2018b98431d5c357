/*
 * Int codes for promotion types, marking JobPromotionVo's type field; the values are not
 * consecutive, so a new code must avoid every existing one.
 */
package com.dortefen.client.framework.protoconfig.module.bangjob.vo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JobPromotionType {
    int quality = 1;
    int setTop = 2;
    int jingZhun = 3;
    int youXuan = 4;
    int jobSEO = 8;
    int huoBao = 14;
    int refresh = 20;
    int qualityRefresh = 21;
    int promotion = 30;
}
