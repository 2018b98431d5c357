/*
 * Keeps a static table that maps integer request ids to request commands, each holding a URL, an
 * HTTP method and default parameters. init fills ids 0 to 18 with built-in commands, replaceUrl
 * overwrites entries by id, and retrievalReqCmd looks them up. The map is a plain HashMap shared
 * by all callers without locking. Call order matters: calling init after replaceUrl puts the
 * built-in commands back over the replacements.
 */
package com.dortefen.zpb.storemrg.utils;

import com.dortefen.zpb.storemrg.Interface.annotation.ZpStoreNetPath;
import com.dortefen.zpb.storemrg.net.model.ZpNetDelegate;
import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description     网络请求管理类
 */
public class JobStoreNetMrg implements ZpStoreNetPath {

    public static final String TAG = "JobStoreNetManager";
    /**
     * Starts empty; until init runs, retrievalReqCmd returns null for every id.
     */
    private static HashMap<Integer, ZpReqCmd> moduleMap = new HashMap<>();

    public static void init() {
        registerNetMapping();
    }

    private static void registerNetMapping() {
        moduleMap.put(0, generateReqCmd(0));
        moduleMap.put(1, generateReqCmd(1));
        moduleMap.put(2, generateReqCmd(2));
        moduleMap.put(3, generateReqCmd(3));
        moduleMap.put(4, generateReqCmd(4));
        moduleMap.put(5, generateReqCmd(5));
        moduleMap.put(6, generateReqCmd(6));
        moduleMap.put(7, generateReqCmd(7));
        moduleMap.put(8, generateReqCmd(8));
        moduleMap.put(9, generateReqCmd(9));
        moduleMap.put(10, generateReqCmd(10));
        moduleMap.put(11, generateReqCmd(11));
        moduleMap.put(12, generateReqCmd(12));
        moduleMap.put(13, generateReqCmd(13));
        moduleMap.put(14, generateReqCmd(14));
        moduleMap.put(15, generateReqCmd(15));
        moduleMap.put(16, generateReqCmd(16));
        moduleMap.put(17, generateReqCmd(17));
        moduleMap.put(18, generateReqCmd(18));
    }

    /**
     * Every command uses POST and gets a fresh parameter map holding only a version entry, so
     * commands never share a map. URLs are stored exactly as written: some are absolute, some are
     * paths and one is a dotted name, and nothing here joins them to a host. An id outside 0 to 18
     * gets an empty URL.
     */
    private static ZpReqCmd generateReqCmd(int reqNet) {
        String reqUrl = "";
        String defaultReqMethod = "POST";
        Map<String, Object> defaultReqParam = new HashMap<String, Object>();
        switch (reqNet) {
            case 0:
                reqUrl = "https://store-auth.example";
                break;
            case 1:
                reqUrl = "/store/getStoreInfo";
                break;
            case 2:
                reqUrl = "/store/getStoreList";
                break;
            case 3:
                reqUrl = "/store/getStoreManageList";
                break;
            case 4:
                reqUrl = "/store/getStoreClaimList";
                break;
            case 5:
                reqUrl = "/store/claim";
                break;
            case 6:
                reqUrl = "/store/deleteClaim";
                break;
            case 7:
                reqUrl = "/store/deleteStorePop";
                break;
            case 8:
                reqUrl = "/store/claimStorePop";
                break;
            case 9:
                reqUrl = "/store/getStoreTypeList";
                break;
            case 10:
                reqUrl = "/store/getStoreScaleList";
                break;
            case 11:
                reqUrl = "/store/setStoreInfo";
                break;
            case 12:
                reqUrl = "https://jobs-posting.example";
                break;
            case 13:
                reqUrl = "/zcm/ajax/targetarea";
                break;
            case 14:
                reqUrl = "/zcm/ajax/allcities";
                break;
            case 15:
                reqUrl = "/zcm/ajax/mapzbforbang";
                break;
            case 16:
                reqUrl = "/zcm/ajax/checkWorkAddressByKeyword";
                break;
            case 17:
                reqUrl = "https://account-center.example/zcm/user/api/security";
                break;
            case 18:
                reqUrl = "picauth.upload";
                break;
        }
        defaultReqParam.put("zpbstoreversion", "0.0.1");
        ZpReqCmd reqCmd = new ZpReqCmd();
        reqCmd.reqMethod = defaultReqMethod;
        reqCmd.reqParam = defaultReqParam;
        reqCmd.reqUrl = reqUrl;
        return reqCmd;
    }


    /**
     * Each delegate's command replaces or adds the entry for its reqNet, and when two delegates
     * share an id the later one wins. A null or empty list leaves the table unchanged.
     */
    public static void replaceUrl(List<ZpNetDelegate> replaceList) {
        if (replaceList != null && !replaceList.isEmpty()) {
            for (ZpNetDelegate delegate : replaceList) {
                moduleMap.put(delegate.reqNet, delegate.reqCmd);
            }
        }
    }

    /**
     * Returns null when the table is empty or the id has no entry, so callers must check the
     * result.
     */
    public static ZpReqCmd retrievalReqCmd(int reqNet) {
        if (moduleMap == null || moduleMap.isEmpty()) {
            return null;
        }
        return moduleMap.get(reqNet);
    }
}
