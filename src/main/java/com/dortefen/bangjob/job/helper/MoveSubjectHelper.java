/*
 * Fetches a remote JSON config at most once per process on an IO thread and stores it as JSON in
 * the "move_subject_key" key-value space. It then sets the static needShowMoveSub flag when three
 * conditions hold. The config's show must be 1, its version must exceed the stored shown version
 * (default 0), and the stored shown user id must differ from the current user's uid.
 */
package com.dortefen.bangjob.job.helper;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.vo.MoveSubInfo;
import com.dortefen.client.framework.utils.MMKVHelper;

import org.json.JSONObject;

import rx.schedulers.Schedulers;

public class MoveSubjectHelper {

    public static final String TAG = MoveSubjectHelper.class.getSimpleName();

    public static final String MOVE_SUBJECT_INFO = "move_subject_info";
    public static final String MOVE_SUBJECT_SHOW_INFO_CODE = "move_subject_show_info_code";
    public static final String MOVE_SUBJECT_SHOW_USER_ID = "move_subject_show_user_id";
    public static final String MOVE_SUBJECT_KEY = "move_subject_key";

    public static boolean needShowMoveSub = false;
    public static boolean hadGetResult = false;

    public static void getMoveSubjectInfo() {
        if (hadGetResult) {
            return;
        }
        FreedomApi freedomApi = RetrofitApiFactory.createApi(FreedomApi.class);
        // The current time is appended as a query parameter so each request URL differs.
        String url = "https://cdn.example/zcma/appconfig/forceNotify.json" + "?t=" + System.currentTimeMillis();
        // Set before the request is issued, so any later call returns at once even if this request
        // fails.
        hadGetResult = true;
        freedomApi.getJsonObject(url)
                .subscribeOn(Schedulers.io())
                .map((object) -> {
                    parseMoveSubjectInfo(object);
                    return null;
                })
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<>());
    }

    public static void parseMoveSubjectInfo(JSONObject object) {

        // Any parse or storage exception is caught below and printed, leaving needShowMoveSub
        // unchanged.
        try {
            MoveSubInfo moveSubInfo = JsonUtils.getDataFromJson(String.valueOf(object), MoveSubInfo.class);
            Logger.dn(TAG, "解析到主体迁移弹框的版本号:" + moveSubInfo.version);
            if (moveSubInfo != null) {
                MMKVHelper.getKV(MOVE_SUBJECT_KEY).encode(MOVE_SUBJECT_INFO, JsonUtils.toJson(moveSubInfo));
                showMoveSubjectDialog(moveSubInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMoveSubjectDialog(MoveSubInfo moveSubInfo) {

        if (moveSubInfo.show != 1) {
            return;
        }
        //当前的版本大于已经展示过的版本，且当前的userId和已经展示过的userId不一样，才展示
        if (moveSubInfo.version <= MMKVHelper.getKV(MOVE_SUBJECT_KEY).decodeInt(MOVE_SUBJECT_SHOW_INFO_CODE, 0)) {
            return;
        }
        // The stored id defaults to 0L, so when none is stored only a uid of 0 returns here.
        if (MMKVHelper.getKV(MOVE_SUBJECT_KEY).decodeLong(MOVE_SUBJECT_SHOW_USER_ID, 0L) == User.getInstance().getUid()) {
            return;
        }

        needShowMoveSub = true;

    }
}
