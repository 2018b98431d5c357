/*
 * Pairs two screen names with the layout XML file each uses: a gold booth screen and a management
 * screen for that booth.
 */
package com.dortefen.client.framework.protoconfig.module.du;

public class DUViewUriConstant {

        public static final String GANJI_GOLD_BOOTH_ACT = "GanjiGoldBoothActivity";
        public static final String GANJI_GOLD_BOOTH_URL = "activity_ganji_gold_booth.xml";

        public static final String GANJI_GOLD_BOOTH_MANAGEMENT_ACT = "GanjiGoldBoothManagementActivity";
        public static final String GANJI_GOLD_BOOTH_MANAGEMENT_URL = "activity_ganji_gold_booth_management.xml";

}
