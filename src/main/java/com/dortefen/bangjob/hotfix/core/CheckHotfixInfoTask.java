/*
 * Validates a fetched HotfixInfo before any download starts, as one RxJava step that emits the
 * same info object when every check passes. Each failed check throws a HotfixException, which the
 * map operator turns into an onError carrying a distinct code.
 */
package com.dortefen.bangjob.hotfix.core;

import android.os.Build;
import android.text.TextUtils;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.hotfix.request.HotfixInfo;
import com.dortefen.client.core.utils.AndroidUtil;

import rx.Observable;
import rx.functions.Func1;

public class CheckHotfixInfoTask extends HotfixBaseTask<HotfixInfo> {

    private HotfixInfo mHotfixInfo;

    public CheckHotfixInfoTask(HotfixInfo hotfixInfo) {
        this.mHotfixInfo = hotfixInfo;
    }

    @Override
    public Observable<HotfixInfo> exeForObservable() {
        // The info is captured at construction, but the checks run only when the returned
        // Observable is subscribed, on whichever thread delivers the emission.
        return Observable.just(mHotfixInfo).map(new Func1<HotfixInfo, HotfixInfo>() {
            @Override
            public HotfixInfo call(HotfixInfo hotfixInfo) {
                checkInfoAvailable(hotfixInfo);
                return hotfixInfo;
            }
        });
    }

    private void checkInfoAvailable(HotfixInfo hotfixInfo) {
        // The checks run in a fixed order and the first failure wins: general validity (200),
        // Android SDK level (240), app version name (220), channel (230), then a repeat of the
        // last saved install (210).
        if (hotfixInfo == null || hotfixInfo.checkInfoInvalid()) {
            throw new HotfixException("hotfixInfo is Invalid", HotfixException.CODE_CONFIG_INVALID);
        }
        if (!hotfixInfo.isTargetSDKVersion(Build.VERSION.SDK_INT)) {
            throw new HotfixException("hotfixInfo is Invalid,android sdk version not match", HotfixException.CODE_CONFIG_INVALID_SDK_VERSION_NOT_MATCH);
        }

        if (!hotfixInfo.isTargetVersion(AndroidUtil.getAppVersionName(App.getApp()))) {
            throw new HotfixException("hotfixInfo is Invalid,appVersion not match", HotfixException.CODE_CONFIG_INVALID_APP_VERSION_NOT_MATCH);
        }

        if (!hotfixInfo.isTargetChannel(com.dortefen.client.framework.utils.AndroidUtil.getChannel(App.getApp()))) {
            throw new HotfixException("hotfixInfo is Invalid,channel not match", HotfixException.CODE_CONFIG_INVALID_APP_CHANNEL_NOT_MATCH);
        }

        // The saved record is the JSON that HotfixMgr writes after a matching install succeeds, so
        // equal MD5 strings refuse the same patch twice; with no saved record this check is
        // skipped.
        HotfixInfo lastSucceedInfo = HotfixMgr.getLastSucceedHotfixInfo();
        if (lastSucceedInfo != null) {
            if (TextUtils.equals(lastSucceedInfo.getMd5(), hotfixInfo.getMd5())) {
                throw new HotfixException("hotfixInfo is Invalid,the patch already installed", HotfixException.CODE_CONFIG_INVALID_ALREADY_INSTALLED);
            }
        }

    }
}
