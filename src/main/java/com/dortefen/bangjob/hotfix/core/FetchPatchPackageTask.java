/*
 * Produces a verified local patch file for a HotfixInfo and emits its absolute path paired with
 * the info. A file already at the target path whose MD5 matches is reused. Otherwise the patch is
 * downloaded into a temporary file, checked and renamed onto the target. Each failure throws a
 * HotfixException with a 3xx code, which becomes onError of the Observable.
 */
package com.dortefen.bangjob.hotfix.core;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.URLUtil;

import com.dortefen.bangjob.hotfix.request.HotfixInfo;
import com.dortefen.bangjob.hotfix.util.DownloadUtils;
import com.dortefen.client.core.utils.MD5Utils;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.functions.Func1;

public class FetchPatchPackageTask extends HotfixBaseTask<Pair<String, HotfixInfo>> {

    private HotfixInfo mHotfixInfo;

    public FetchPatchPackageTask(HotfixInfo info) {
        this.mHotfixInfo = info;
    }

    @Override
    public Observable<Pair<String, HotfixInfo>> exeForObservable() {
        return Observable.just(mHotfixInfo).map(new Func1<HotfixInfo, Pair<String, HotfixInfo>>() {
            @Override
            public Pair<String, HotfixInfo> call(HotfixInfo hotfixInfo) {
                // The cache check runs first, so a verified file from an earlier run avoids a
                // network request.
                File cache = getLocalPatchPackageCache(hotfixInfo);
                if (cache != null) {
                    return Pair.create(cache.getAbsolutePath(), mHotfixInfo);
                }

                File patchFile = downloadPatchPackage(hotfixInfo);
                if (patchFile == null) {
                    throw new HotfixException("fetch patch error!!!", HotfixException.CODE_PATCH_FETCH_ERROR);
                }
                return Pair.create(patchFile.getAbsolutePath(), mHotfixInfo);
            }
        });
    }

    private File downloadPatchPackage(HotfixInfo hotfixInfo) {
        boolean downloadSucceed;
        // Both paths come from the info; either being null stops with code 300 before anything on
        // disk is touched.
        File tempFile = hotfixInfo.getTargetTempPatchFile();
        File targetFile = hotfixInfo.getTargetPatchFile();
        if (tempFile == null
                || targetFile == null) {
            throw new HotfixException("create patch file error!!!", HotfixException.CODE_PATCH_FILE_CREATE_ERROR);
        }

        // Old copies of both files are removed so neither an earlier partial download nor an
        // earlier patch survives into this attempt.
        try {
            if (tempFile.exists()) {
                tempFile.delete();
            }
            if (targetFile.exists()) {
                targetFile.delete();
            }
        } catch (Exception e) {
            throw new HotfixException(e, HotfixException.CODE_PATCH_FILE_CREATE_ERROR);
        }

        boolean isNetworkUrl = URLUtil.isNetworkUrl(hotfixInfo.getUrl());
        if (!isNetworkUrl) {
            throw new HotfixException("fetch patch url Invalid, not http or https!!!", HotfixException.CODE_PATCH_FETCH_URL_ERROR);
        }

        try {
            downloadSucceed = DownloadUtils.downloadFile(hotfixInfo.getUrl(), tempFile);
        } catch (IOException e) {
            throw new HotfixException(e, HotfixException.CODE_PATCH_DOWNLOAD_ERROR);
        }

        // The checks short-circuit in order: download result, non-empty temp file, MD5 equal to
        // the info's, then the rename; any false result throws code 320.
        if (!downloadSucceed
                || tempFile.length() <= 0
                || !TextUtils.equals(MD5Utils.getMD5(tempFile), hotfixInfo.getMd5())
                || !tempFile.renameTo(targetFile)) {
            throw new HotfixException("patch file md5 not match!!!", HotfixException.CODE_PATCH_FILE_MD5_NOT_MATCH);
        }
        return targetFile;
    }

    /**
     * File.length returns 0 for a missing file, so that case yields null without hashing;
     * otherwise the target counts only when its MD5 equals the info's.
     */
    private File getLocalPatchPackageCache(HotfixInfo hotfixInfo) {
        File targetFile = hotfixInfo.getTargetPatchFile();
        boolean valid = targetFile.length() > 0
                && TextUtils.equals(MD5Utils.getMD5(targetFile), hotfixInfo.getMd5());

        if (valid) {
            return targetFile;
        }
        return null;
    }
}
