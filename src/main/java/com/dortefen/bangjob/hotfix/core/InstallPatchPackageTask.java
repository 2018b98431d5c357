/*
 * Hands a downloaded patch file to Tinker and re-emits the HotfixInfo it was built with. The call
 * happens only on subscription, on the thread HotfixMgr chose, which is the main thread.
 */
package com.dortefen.bangjob.hotfix.core;

import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.hotfix.request.HotfixInfo;

import rx.Observable;
import rx.functions.Func1;

public class InstallPatchPackageTask extends HotfixBaseTask<HotfixInfo> {

    private String patchAbsolutePath;
    private HotfixInfo mHotfixInfo;

    public InstallPatchPackageTask(HotfixInfo hotfixInfo, String patchAbsolutePath) {
        this.mHotfixInfo = hotfixInfo;
        this.patchAbsolutePath = patchAbsolutePath;
    }

    @Override
    public Observable<HotfixInfo> exeForObservable() {
        return Observable.just(true).map(new Func1<Boolean, HotfixInfo>() {
            @Override
            public HotfixInfo call(Boolean aBoolean) {
                // Emitting afterwards means only that Tinker received the path; the outcome
                // arrives later through the result callback in HotfixMgr.
                TinkerInstaller.onReceiveUpgradePatch(App.getApp(), patchAbsolutePath);
                return mHotfixInfo;
            }
        });
    }
}
