/*
 * Decides whether a downloaded APK can be installed and which update configuration to use.
 * apkExist first compares the file with the locally recorded version and size, which needs no
 * network. Only if that record does not match does it ask for the remote size, and it checks the
 * MD5 before returning EXIT_OK. getUpdateInfo accepts a configuration only when its target version
 * is newer than the installed app, and prefers a saved configuration whose target is at least as
 * new. Subscriptions added here are collected in one CompositeSubscription.
 */
package com.dortefen.bangjob.common.update;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.dortefen.bangjob.App;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.MD5Utils;
import com.dortefen.client.core.utils.VersionUtil;

import java.io.File;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseUpdateHelper {

    private static final String mTag = "BaseUpdateHelper";

	public static final String KEY_WIFI_DOWNLOAD = "key_wifi_download";
	public static final String APK_VERSION_WITH_GRAYCONFIGID = "apk_version_with_grayConfigId";
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

	public void addSubscription(Subscription subscription) {
		mCompositeSubscription.add(subscription);
	}

	public static UpdateApkExitStatus apkExist(UpdateInfo info) {
		// A missing info or a non-network download URL gives INFO_ERROR before any file access.
		if (info == null || !URLUtil.isNetworkUrl(info.getDownloadUrl())) {
			return UpdateApkExitStatus.INFO_ERROR;
		}

		File file = UpdateInfoTools.getApkFile(info);
		if (file == null) {
			return UpdateApkExitStatus.INFO_ERROR;
		}

		if (file.exists()) {
			Logger.td(mTag, "本地升级文件存在");

			// 本地file
			long fileSize = file.length(); // 本地文件有的话，先做文件大小比对，因为这样不依赖网络
			String localApkInfo[] = UpdateInfoTools.getLocalApkVersionAndSize();

			// The record holds a version and a size; for example ["5.2.0", "10485760"] passes for
			// target 5.2.0 and a file of 10485760 bytes.
			if (localApkInfo != null && localApkInfo.length == 2
					&& info.getTargetVersion().equals(localApkInfo[0]) && fileSize == Long.parseLong(localApkInfo[1])) {

				Logger.td(mTag, "本地升级文件存在，并且文件大小正确");
				// An empty expected MD5 counts as a mismatch, so it gives EXIT_ERROR.
				if (!TextUtils.isEmpty(info.getMd5()) && info.getMd5().equalsIgnoreCase(MD5Utils.getMD5(file))) {
					Logger.td(mTag, "本地升级文件存在，并且文件大小正确, 且MD5正确");
					return UpdateApkExitStatus.EXIT_OK;
				} else {
					Logger.td(mTag, "本地升级文件存在，并且文件大小正确，但MD5不正确，需要重新下载");
					return UpdateApkExitStatus.EXIT_ERROR;
				}

			} else {
				Logger.td(mTag, "本地升级文件存在，并且文件本地记录大小不正确");
				// 本地不正确，再去比对远程
				long remoteFileSize = 0;
				try {
					remoteFileSize = FileUtil.getRemoteFileSize(info.getDownloadUrl());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The remote size stays 0 when the lookup throws; this case then falls through to
				// NOT_EXIT even though the file exists.
				if (remoteFileSize > 0 && remoteFileSize == fileSize) {
					// 只更新下载的apk大小
					UpdateInfoTools.saveLocalApkInfo(info.getTargetVersion(), remoteFileSize);

					Logger.td(mTag, "本地升级文件存在，并且文件大小和远程文件大小一致");
					if (!TextUtils.isEmpty(info.getMd5()) && info.getMd5().equalsIgnoreCase(MD5Utils.getMD5(file))) {
						Logger.td(mTag, "本地升级文件存在，并且文件大小和远程文件大小一致, 且MD5正确");
						return UpdateApkExitStatus.EXIT_OK;
					} else {
						Logger.td(mTag, "本地升级文件存在，并且文件大小和远程文件大小一致，需要重新下载");
						return UpdateApkExitStatus.EXIT_ERROR;
					}

				} else {
					Logger.td(mTag, "本地升级文件存在，并且文件大小与远程不正确");
				}

			}
		}
		// Also reached when the file exists but matches neither the recorded size nor the remote
		// size.
		Logger.td(mTag, "本地升级文件不存在");
		return UpdateApkExitStatus.NOT_EXIT;
	}

	/**
	 * 检测是否当前版本号判断是否需要升级
	 * @param parent
	 * @return
	 */
	UpdateInfo getUpdateInfo(UpdateInfo parent) {
		Logger.td(mTag, "检测是否当前版本号判断是否需要升级");
		String curVersionName = AndroidUtil.getAppVersionName(App.getApp());
		// Any target version equal to or older than the installed version returns null.
		if (parent != null && VersionUtil.compare(parent.getTargetVersion(), curVersionName) > 0) {
			UpdateInfo localUpdate = UpdateInfoTools.getLocalIMUpdateInfo();
			// Example: new target 5.2.0 with a saved target of 5.3.0 returns the saved
			// configuration; a saved target of 5.1.0 replaces it with the new one.
			if (localUpdate != null && VersionUtil.compare(parent.getTargetVersion(), localUpdate.getTargetVersion()) <= 0) {
                Logger.td(mTag, "使用上一次配置进行升级：" + JsonUtils.toJson(localUpdate));
				return localUpdate;
			} else {
				// 保存本次升级信息
			    UpdateInfoTools.saveUpdateInfo(parent);
				Logger.td(mTag, "更新升级配置信息，并进行升级~!");
				return parent;
			}
		} else {
			Logger.td(mTag, "不需要进行升级");
			return null;
		}
	}
}
