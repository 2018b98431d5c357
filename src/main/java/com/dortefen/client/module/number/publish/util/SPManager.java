/*
 * Hands out SPUtil preference wrappers: one shared store named by SHARED_PREFERENCES_NAME, and a
 * per-user store whose name prefixes that constant with the proxy's user id. Per-user wrappers are
 * cached by name in allSpUtils. Both public getters first save the application context in a static
 * field, which the private factories and the Sington holder then use, so those must not run before
 * a public getter has. Without a user id, the shared store is returned after an error log.
 */
package com.dortefen.client.module.number.publish.util;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.hrg.utils.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class SPManager {

    //SP name
    public static final String SHARED_PREFERENCES_NAME = "ZpNumberPublishSp";

    //所有生成的SpUtil
    private static final Map<String, SPUtil> allSpUtils = new HashMap<>();
    /**
     * Overwritten on every public getter call.
     */
    private static Context applicationContext;

    /**
     * 基础sp
     * @param context
     * @return
     */
    public static SPUtil getSP(Context context) {
        //防止外部传进来的Context是ActivityContext所以这里主动获取一次ApplicationContext
        applicationContext = context.getApplicationContext();
        // Sington is built once, with whatever applicationContext holds at its first access.
        return Sington.INSTANCE;
    }

    /**
     * 获取SpManager对当前用户的sp
     * @param context
     * @return
     */
    public static SPUtil getUserSp(Context context) {
        //防止外部传进来的Context是ActivityContext所以这里主动获取一次ApplicationContext
        applicationContext = context.getApplicationContext();

        String uId = ZpNumberPublish.getmProxy().getUserId();
        //uId为空说明未登录 为空是不可以创建用户SP 否则不同账号之间数据会相互影响
        if (!TextUtils.isEmpty(uId)) {
            // For example, user id "42" gives the store name "42ZpNumberPublishSp".
            String name = uId + SHARED_PREFERENCES_NAME;
            return getSP(name);
        } else {
            return getErrorUserSp();
        }
    }

    /**
     * 开发时不应该调用的SP 若真的需要自己生成一个 记得规范命名
     * @param spName
     * @param mode Context.MODE_PRIVATE
     * @return
     */
    private static SPUtil getSP(String spName, int mode) {
        // A wrapper is created only when the name has no cached entry; later calls reuse it.
        if (allSpUtils.size() == 0 || allSpUtils.get(spName) == null) {
            synchronized (allSpUtils) {
                SPUtil spUtil = new SPUtil(applicationContext,spName, mode);
                allSpUtils.put(spName, spUtil);
            }
        }
        return allSpUtils.get(spName);
    }

    /**
     * 开发时不应该调用的SP 若真的需要自己生成一个 记得规范命名
     * @param spName
     * @return
     */
    private static SPUtil getSP(String spName) {
        return getSP(spName, Context.MODE_PRIVATE);
    }

    /**
     * 错误sp
     * @return
     */
    private static SPUtil getErrorUserSp() {
        Logger.e("SpManager", "用户未登录 不能获取用户相关SP");
        // Falls back to the shared store, not to a user store.
        return getSP(applicationContext);
    }

    private static class Sington {
        private static SPUtil INSTANCE = new SPUtil(applicationContext,SHARED_PREFERENCES_NAME);
    }
}
