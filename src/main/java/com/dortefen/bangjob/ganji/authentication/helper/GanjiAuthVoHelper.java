/*
 * Lazy singleton offering two checks: whether a guide record asks for guidance, and whether a list
 * of authentication types holds any entries.
 */
package com.dortefen.bangjob.ganji.authentication.helper;

import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiAuthTypeVO;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;

import java.util.ArrayList;

public class GanjiAuthVoHelper {

    private static GanjiAuthVoHelper instance;

    private GanjiAuthVoHelper() {
    }

    public static GanjiAuthVoHelper getInstance() {
        // Created on the first call and returned on every later call.
        if (instance == null) {
            instance = new GanjiAuthVoHelper();
        }
        return instance;
    }

    public boolean isGanjiGuideAuthBoolean(GanjiGuideAuthVo jobGuideAuthVo) {
        int jobGuideAuth = jobGuideAuthVo.guideauth;
        // True only when guideauth equals 1; 0, 2 or any other value gives false. The record must
        // not be null.
        return 1 == jobGuideAuth ? true : false;
    }

    public boolean getGanjiGuideAuthVoIfAuthentication(ArrayList<GanjiAuthTypeVO> JobAuthTypeVOs) {
        // Null and empty lists both give false; any list with at least one element gives true,
        // whatever that element holds.
        if (JobAuthTypeVOs == null) {
            return false;
        } else if (JobAuthTypeVOs.isEmpty()) {
            return false;
        }
        return true;
    }

}
