/*
 * Downloads an update APK described by an UpdateInfo, shows progress notifications, checks the
 * finished file and starts installation. A download request records the info, builds the target
 * path from the target version and looks up the remote length in the background. It then starts a
 * fresh download, or resumes one, through DownloadExecutors with a shared listener. The listener
 * keeps the isDownloading flag current and, when progress display is on, posts progress
 * notifications. When the download finishes, it records the file size and calls
 * BaseUpdateHelper.apkExist; the file is installed only if that returns EXIT_OK. mInfo,
 * mShowProgress and isDownloading live on one shared instance, so only one download runs at a
 * time.
 */
package com.dortefen.bangjob.common.update;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.notification.NotifyConfig;
import com.dortefen.bangbang.uicomponents.notification.NotifyManager;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.download.DownloadExecutors;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.framework.utils.FileProviderUtils;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.io.File;
import java.util.List;

public class ApkDownloadHelper {

	/**
	 * Lazily created shared instance, so download state and the current UpdateInfo persist between
	 * callers.
	 */
	public static ApkDownloadHelper instance;
	private UpdateInfo mInfo;
	private boolean mShowProgress = false;
	/**
	 * Volatile so a value written from whichever thread runs the listener callbacks is seen by
	 * later checkIsDownLoading calls.
	 */
	private volatile boolean isDownloading = false;

	public boolean isDownloading(){
	    return isDownloading;
    }

	public static ApkDownloadHelper getInstance() {
		if (instance == null) {
			instance = new ApkDownloadHelper();
		}
		return instance;
	}

	/**
	 * Registered on DownloadExecutors in downApk before each download; onStart and
	 * onProgressChanged set the busy flag, while onFinished and onCanceled clear it.
	 */
	private DownloadExecutors.OnDownLoadListener listener = new DownloadExecutors.OnDownLoadListener() {

		@Override
		public void onStart(String url, String path) {
			isDownloading = true ;
			Logger.td(mTag, "下载程序运行");
		}

		@Override
		public void onFinished(String url, String path) {
			Logger.td(mTag, "下载完毕");
			// Turned off before the final notification, so any later progress callback cannot
			// overwrite the finished state.
			mShowProgress = false;
			if (mInfo != null) {
				File file = UpdateInfoTools.getApkFile(mInfo);
				if (file.exists()) {
					// Records the target version and the real file size, so apkExist's cheap size
					// comparison matches this file without network access.
					UpdateInfoTools.saveLocalApkInfo(mInfo.getTargetVersion(), file.length());
					// apkExist also compares the MD5, so a file of the right size but wrong
					// content ends in the error notification instead of installation.
					if (BaseUpdateHelper.apkExist(mInfo) == UpdateApkExitStatus.EXIT_OK) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						FileProviderUtils.setIntentDataAndType(Docker.getGlobalContext(), intent,
								"application/vnd.android.package-archive", new File(mInfo.getLocalApkPath()), false);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						PendingIntent pendingIntent = PendingIntent.getActivity(Docker.getGlobalContext(), 0, intent,
								PendingIntent.FLAG_CANCEL_CURRENT);
						// Builds the finish text followed by "100%", matching the full progress
						// bar.
						String text = "" + Docker.getGlobalContext().getText(R.string.autoupdate_download_finish_notify_text)
								+ 100 + "%";
						showInstallNotifyManager(mInfo, text, pendingIntent, 100);
						install(mInfo);
					} else {
						PendingIntent pendingIntent = PendingIntent.getActivity(Docker.getGlobalContext(), 0, new Intent(),
								PendingIntent.FLAG_CANCEL_CURRENT);
						showInstallNotifyManager(mInfo, "安装包下载异常", pendingIntent, 100);
						IMCustomToast.makeText(Docker.getGlobalContext(), "安装包下载异常", IMCustomToast.TYPE_ALERT).show();
					}
				}
			}
			// Cleared even when mInfo is null or the file is missing, so a new download is not
			// blocked.
			isDownloading = false ;
		}

		@Override
		public void onCanceled(String url, String path) {
			Logger.td(mTag, "取消下载");
			isDownloading = false ;
		}

		@Override
		public void onProgressChanged(String url, String path, int progress) {
			Logger.td(mTag, "onProgressChanged: " + url + " path:" + path + " progress:" + progress);
			isDownloading = true ;
			if (mShowProgress) {
				onShowUpdateProgressUI(mInfo, progress);
			}
		}
	};

	/**
	 * 根据UpdateInfo下载Apk
	 * @param data UpdateInfo
	 */
	public void downApkByImUpdateVO(final UpdateInfo data) {
		if (data == null) {
			return;
		}
		// Ignores the request while another download is active; mInfo is left pointing at the
		// running one.
		if (checkIsDownLoading()) {
			return;
		}
		this.mInfo = data;
		// Names the file after the target version, for example target 5.2.0 gives 5.2.0.apk in the
		// download directory.
		final String updateApkName = data.getTargetVersion() + ".apk";
		final String apkPath = UpdateInfoTools.getDownApkFileDir();
		File dir = new File(apkPath);
		File updateApkPath = new File(apkPath, updateApkName);// 下载路径
		// The path is stored on the info so later verification and installation find the same
		// file.
		mInfo.setLocalApkPath(updateApkPath.getAbsolutePath());
		FileUtil.deleteBrotherFile(dir, updateApkPath);

		new AsyncTask<Void, Void, Long>() {
			@Override
			protected Long doInBackground(Void... params) {
				// Runs on a background thread because getting the length needs a network request.
				return AndroidUtil.getContentLength(data.getDownloadUrl());
			}

			@Override
			protected void onPostExecute(Long result) {
				// Example: remote length 10,000,000 with a 4,000,000-byte partial file resumes at
				// offset 4,000,000; a missing file, or one at least as long as the remote length,
				// starts a fresh download at 0.
				if (result > 0) {
					if (updateApkPath.exists() && result > updateApkPath.length()) {
						downApk(data.getDownloadUrl(), apkPath + File.separator, updateApkName,
								updateApkPath.length());
					} else {
						downApk(data.getDownloadUrl(), apkPath + File.separator, updateApkName);
					}
				}else{
					// A length of zero or less is treated as a bad link; nothing is downloaded and
					// the busy flag stays unchanged.
					Logger.te(mTag, "apk的下载链接错误：" + data.getDownloadUrl());
				}
			}
		}.execute();
	}

	/**
	 * @param data
	 * @param flag whether show custom progress bar or not
	 */
	public void downApkByImUpdateVO(UpdateInfo data, boolean flag) {
		if (data == null) {
			return;
		}
		Logger.td(mTag, "使用有进度条的下载");
		// Set before delegating and kept afterwards, even if the request is then rejected because
		// a download is already running.
		mShowProgress = flag;
		downApkByImUpdateVO(data);
	}


	private boolean checkIsDownLoading(){
		if(isDownloading){
			Logger.te(mTag,"上一个下载程序未结束");
			return true ;
		}
		return false ;
	}

	private void downApk(String uri, String path, String name) {
		// Offset 0 means the download starts from the beginning.
		downApk(uri, path, name, 0);
	}

	private void downApk(String uri, String path, String name, long position) {
		Logger.td(mTag, "断点续传");
		// Checked again because the length lookup finishes later, and another download may have
		// started in the meantime.
		if(checkIsDownLoading()){
			return;
		}
		DownloadExecutors.getInstance().setOnDownLoadListener(listener);
		DownloadExecutors.getInstance().download(uri, path, name, position);
	}

	protected void shutdown(String url) {
		// 仅在不显示进度时取消下载
		if (!mShowProgress) {
			DownloadExecutors.getInstance().shutdown(url);
		}
	}

	/**
	 * 显示进度条
	 * @param imUpdateVO
	 * @param progress
	 */
	public void onShowUpdateProgressUI(UpdateInfo imUpdateVO, int progress) {
		Context context = App.getApp();
		if (context == null || imUpdateVO == null) {
			return;
		}

		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
		// Example: progress 45 gives the in-progress text followed by "45%".
		String text = "" + context.getText(R.string.autoupdate_download_notify_text) + progress + "%";
		// Notifies using the stored mInfo for the title, not the info passed in.
		showInstallNotifyManager(mInfo, text, pendingIntent, progress);
		Logger.td(mTag, "apk下载进度" + progress);
	}

	private void showInstallNotifyManager(UpdateInfo imUpdateVO, String text, PendingIntent pendingIntent,
										 int progress) {
		// Title is the notification title resource followed by the target version.
		String title = Docker.getApplication().getText(R.string.autoupdate_download_notify_title) + imUpdateVO
                .getTargetVersion();

        NotifyConfig notifyConfig = NotifyManager.INSTANCE.buildProcessNotifyConfig(Docker.getGlobalContext(), 0, title, text, null, AndroidUtil.getSmallNotificationIcon(), AndroidUtil.getLargeNotificationIcon(), pendingIntent);
        notifyConfig.autoCancel = true;
        notifyConfig.lights = false;
        notifyConfig.vibrate = false;
        notifyConfig.soundEnable = false;
        notifyConfig.channelId = "CHANNEL_ZCM_ID_GENERAL";
        // Determinate bar with a maximum of 100, so progress is read as a percentage.
        notifyConfig.setProgress(100, progress, false);
        NotifyManager.INSTANCE.sendNotify(notifyConfig);


	}

	/**
	 * 安装Apk
	 * @param info
	 */
	public void install(UpdateInfo info) {
		if (info == null) {
			return;
		}
		String localApkPath = UpdateInfoTools.getApkPath(info);
		// Stored as "version&grayConfigId", for example "5.2.0&17", before installation starts.
		String apkVersionAndGrayConfigId = info.getTargetVersion() + "&"
                + info.getGrayConfigId();
        Logger.td(mTag, "\u00a0写入安装信息:" + apkVersionAndGrayConfigId);
        SpManager.getSP().setString(BaseUpdateHelper.APK_VERSION_WITH_GRAYCONFIGID, apkVersionAndGrayConfigId);
		// Passes no activity, so if permission is missing the no-activity path below tries to
		// launch directly.
		install(null, localApkPath);
	}

	/**
	 * 安装
	 * @param activity
	 * @param localApkPath
	 */
	public void install(FragmentActivity activity, String localApkPath) {
		if (StringUtils.isNullOrEmpty(localApkPath)) return;
		final File apkFileToInstall = new File(localApkPath);
		Logger.td(mTag, "\u00a0下载完毕，准备安装");
		final Context context = Docker.getGlobalContext();
		if (context != null) {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// 检查是否开启“未知来源应用安装权限”
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
				if (ZCMPermissions.isHasPermission(context, "android.permission.REQUEST_INSTALL_PACKAGES")) {
					FileProviderUtils.setIntentDataAndType(context, intent,"application/vnd.android.package-archive", apkFileToInstall,false);
					context.startActivity(intent);
				} else {
					// A permission request needs an activity; without one, the install is
					// attempted anyway and any failure is only logged.
					if (null != activity) {
						//申请未知来源应用安装权限
						ZCMPermissions.with(activity).permission("android.permission.REQUEST_INSTALL_PACKAGES").request(new OnPermission() {
							@Override
							public void hasPermission() {
								FileProviderUtils.setIntentDataAndType(context, intent,
										"application/vnd.android.package-archive", apkFileToInstall, false);
								context.startActivity(intent);
							}

							@Override
							public void noPermission(List<PermissionState> stateList) {
								IMCustomToast.makeText(context, ZCMPermissionTextUtils.getPermissionStr(stateList), IMCustomToast.TYPE_ALERT).show();
							}
						});
					} else {
						try {
							FileProviderUtils.setIntentDataAndType(context, intent,"application/vnd.android.package-archive", apkFileToInstall,false);
							context.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
							Logger.td(mTag, "apk安装失败:" + e.toString());
						}
					}
				}
			} else {
				// API 23 and below take a plain file Uri.
				intent.setDataAndType(Uri.fromFile(apkFileToInstall), "application/vnd.android.package-archive");
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Declared last, but the listener reads it only when callbacks fire, which is after
	 * construction has set it.
	 */
	public final String mTag = "update_ApkDownloadHelper";
}
