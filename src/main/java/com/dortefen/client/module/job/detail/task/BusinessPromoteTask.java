/*
 * Builds a request that sends an entrance type list, a scene type and, when one is given, an info
 * id under the command "business.product.recommend.strategy.entrance". The two constructors share
 * the same base address and path and differ only in whether they set mInfoId. The response wrapper
 * is returned unchanged, so reading resultcode is left to the caller.
 */
package com.dortefen.client.module.job.detail.task;

import android.text.TextUtils;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class BusinessPromoteTask extends AbsEncryptTask<Wrapper02> {

    private String[] mEntranceTypeList;
    private String mSceneType;
    private String mInfoId;

    /**
     * Letter codes meant for entries of entranceTypeList; nothing in this class checks that the
     * array holds only these.
     */
    public static final String ENTRANCE_TYPE_A = "A";
    public static final String ENTRANCE_TYPE_B = "B";
    public static final String ENTRANCE_TYPE_C = "C";
    public static final String ENTRANCE_TYPE_D = "D";
    public static final String ENTRANCE_TYPE_E = "E";
    public static final String ENTRANCE_TYPE_Z = "Z";

    /**
     * Scene codes are numeric strings and are sent as strings, not ints.
     */
    public static final String SCENE_TYPE_0 = "0";
    public static final String SCENE_TYPE_1 = "1";
    public static final String SCENE_TYPE_2 = "2";
    public static final String SCENE_TYPE_3 = "3";
    public static final String SCENE_TYPE_4 = "4";
    public static final String SCENE_TYPE_5 = "5";
    public static final String SCENE_TYPE_6 = "6";
    public static final String SCENE_TYPE_7 = "7";
    public static final String SCENE_TYPE_8 = "8";

    public BusinessPromoteTask(String[] entranceTypeList, String sceneType) {
        super("https://api.example", "/zcm/user/api/security");
        mEntranceTypeList = entranceTypeList;
        mSceneType = sceneType;
    }

    public BusinessPromoteTask(String[] entranceTypeList, String sceneType, String infoId) {
        super("https://api.example", "/zcm/user/api/security");
        mEntranceTypeList = entranceTypeList;
        mSceneType = sceneType;
        mInfoId = infoId;
    }

    @Override
    protected void processParams() {
        addParams("entranceTypeList", mEntranceTypeList);
        addParams("sceneType", mSceneType);
        // Example: with the two-argument constructor mInfoId stays null, TextUtils.isEmpty returns
        // true, and no infoId key is added; an empty string is skipped the same way.
        if (!TextUtils.isEmpty(mInfoId)) {
            addParams("infoId", mInfoId);
        }
    }

    @Override
    public Wrapper02 deserializeByGenericType(Wrapper02 wrapper02, String cmd) {
        // No resultcode check is made, so errors reported by the server reach the caller inside
        // the wrapper.
        return wrapper02;
    }

    @Override
    public String getCmd() {
        return "business.product.recommend.strategy.entrance";
    }
}
