/*
 * Supplies image file paths as Observables, either from a camera capture or from a picture picker
 * screen, each gated by runtime permission prompts. The camera path writes to a timestamped file
 * in a fixed external folder, compresses it on an io thread, and emits the resulting path. The
 * picker path emits one compressed path per chosen picture. picFile is instance state shared
 * between getFromTakePicture and its later stages, and each camera call resets it.
 */
package com.dortefen.client.module.boss.community.view.component;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.utils.CompressUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.FileProviderUtils;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.view.activity.SelectPictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobImageSourse {

	//图片文件
	protected File picFile;
	/**
	 * Launches the capture and picker screens through startActivityForObservable, and hosts the
	 * permission dialogs.
	 */
	private RxActivity context;

	/**
	 * Default limit passed to the picker as SIZE when no count is given.
	 */
	private static final int MAX_PICTURE_COUNT = 9;
	private int                               maxPictureCount;

	public JobImageSourse(RxActivity context) {
		this.context = context;
		maxPictureCount = MAX_PICTURE_COUNT;
	}

	public  JobImageSourse(RxActivity context, int maxPictureCount){
		this.context = context;
		this.maxPictureCount = maxPictureCount;
	}

	public Observable<String> getFromTakePicture() {
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
				+ "/58bangjob/images");
		// Missing parent folders are created before the output file is named.
		if (!mediaStorageDir.exists()) {
			mediaStorageDir.mkdirs();
		}
		// File name is the current epoch time in milliseconds followed by .jpg.
		String picName = String.valueOf(System.currentTimeMillis()) + ".jpg";
		picFile = new File(mediaStorageDir, picName);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


		// With EXTRA_OUTPUT, the camera writes the full image to this URI instead of returning it
		// in the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.uriFromFile(context, picFile));

		Observable<String> observable =ZCMPermissions.with(context).request(Manifest.permission.CAMERA)
				.map(new Func1<List<PermissionState>, String>() {
					@Override
					public String call(List<PermissionState> permissionStates) {
						// Maps the result to null when the single camera permission is granted,
						// otherwise to the rationale text. PermissionAllowDialog.Filter then
						// decides whether the chain continues.
						if(permissionStates != null && permissionStates.size() == 1 && permissionStates.get(0).isGranted()){
							return null;
						}
						return "58同城需要相机权限，用于拍摄图片或视频";
					}
				})
				.flatMap(new PermissionAllowDialog.Filter(context, "imagesoursecamera"))
				.flatMap(new Func1<Object, Observable<List<PermissionState>>>() {
					@Override
					public Observable<List<PermissionState>> call(Object dummy) {
						// Storage is requested only after the camera step passes; the incoming
						// value is ignored.
						return ZCMPermissions.with(context).request(Permission.Group.STORAGE);
					}
				})
				.filter(new Func1<List<PermissionState>, Boolean>() {
					@Override
					public Boolean call(List<PermissionState> permissionStates) {
						String storageWording = null;
						for(PermissionState permissionState : permissionStates){
							// Only a denied read or write storage permission blocks the chain;
							// other entries are ignored. When blocked, a dialog offers the
							// settings screen or, on cancel, shows a toast, and returning false
							// ends the chain with no emission.
							if(!permissionState.isGranted() && (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissionState.getName()) ||
									Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionState.getName() ))){
								storageWording = "开启存储权限，不仅可以上传公司美照，还能节省流量哦~";
							}
						}
						if(TextUtils.isEmpty(storageWording)){
							return true;
						}
						ZCMTrace.traceDev("dev_zcm_permission_dialog_show_storage", "imagesoursecamera");
						PermissionAllowDialog.show(context, v -> {
							if(v == null){
								ZCMTrace.traceDev("dev_zcm_permission_dialog_gosetting_storage", "imagesoursecamera");
								ZCMPermissions.gotoPermissionSettings(context);
							} else {
								ZCMTrace.traceDev("dev_zcm_permission_dialog_cancel_storage", "imagesoursecamera");
								IMCustomToast.showAlert(context, "在设置中开启58同城存储权限，才能上传头像哦~");
							}
						}, storageWording);
						return false;
					}
				})
				.flatMap(new Func1<List<PermissionState>, Observable<String>>() {
					@Override
					public Observable<String> call(List<PermissionState> permissionStates) {
						return context
								.startActivityForObservable(intent)
								.observeOn(Schedulers.io())
								.doOnNext(new Action1<Intent>() {
									@Override
									public void call(Intent intent) {

										// Compresses to 512 by 512 only when the file is
										// non-empty. File.length() is 0 for a missing file, so a
										// missing file is skipped too.
										if (picFile != null && !StringUtils.isNullOrEmpty(picFile.getPath()) && picFile.length()!=0) {
											File compressed = CompressUtils
													.getCompressedBitmapFileSyc(picFile.getPath(), 512, 512, "/58bangjob/images");
											if (compressed != null) {
												picFile = compressed;
											}
										}
									}
								})
								.map(new Func1<Intent, String>() {
									@Override
									public String call(Intent data) {
										// picFile may now point to the compressed output. If
										// compression returned null, it still holds the original photo.
										if(picFile.length()==0){
											return "";
										}
										return picFile.getPath();
									}
								});
					}
				});


		return observable;

	}


	public Observable<String> getFromSelectPicture(ArrayList<String> variation) {
		// variation carries the already chosen paths into the picker as SELECTED_PICTURE; null is
		// passed through unchanged.
		Intent intent = new Intent(context, SelectPictureActivity.class);
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("SELECTED_PICTURE", variation);
		bundle.putInt("SIZE", maxPictureCount);
		intent.putExtras(bundle);
		return ZCMPermissions.with(context).request(Permission.Group.STORAGE)
				.filter(new Func1<List<PermissionState>, Boolean>() {
					@Override
					public Boolean call(List<PermissionState> permissionStates) {
						String storageWording = null;
						for(PermissionState permissionState : permissionStates){
							if(!permissionState.isGranted() && (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissionState.getName()) ||
									Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionState.getName() ))){
								storageWording = "开启存储权限，不仅可以上传公司美照，还能节省流量哦~";
							}
						}
						if(TextUtils.isEmpty(storageWording)){
							return true;
						}
						ZCMTrace.traceDev("dev_zcm_permission_dialog_show_storage", "imagesoursepicture");
						PermissionAllowDialog.show(context, v -> {
							if(v == null){
								ZCMTrace.traceDev("dev_zcm_permission_dialog_gosetting_storage", "imagesoursepicture");
								ZCMPermissions.gotoPermissionSettings(context);
							} else {
								ZCMTrace.traceDev("dev_zcm_permission_dialog_cancel_storage", "imagesoursepicture");
								IMCustomToast.showAlert(context, "在设置中开启58同城存储权限，才能上传头像哦~");
							}
						}, storageWording);
						return false;
					}
				}).flatMap(new Func1<List<PermissionState>, Observable<String>>() {
					@Override
					public Observable<String> call(List<PermissionState> permissionStates) {
						return context.startActivityForObservable(intent)
								.flatMap(new Func1<Intent, Observable<String>>() {
									@Override
									public Observable<String> call(Intent data) {
										// The picker's chosen paths come back under dataList; a
										// missing result or key completes without emitting.
										if (data != null && data.hasExtra("dataList")) {
											ArrayList<String> list = (ArrayList<String>) data.getExtras().getSerializable("dataList");
											return Observable.from(list);
										}
										return Observable.empty();
									}
								}).observeOn(Schedulers.io())
								.flatMap(new Func1<String, Observable<String>>() {
									@Override
									public Observable<String> call(String s) {
										// Blank entries and failed compressions are dropped
										// silently, so fewer paths may arrive than were chosen.
										if (StringUtils.isEmpty(s)) {
											return Observable.empty();
										}

										File saveTo = CompressUtils.getCompressedBitmapFileSyc(s,
												512, 512, "/58bangjob/images");
										if (saveTo != null && saveTo.exists()) {
											return Observable.just(saveTo.getPath());
										}
										return Observable.empty();
									}
								});
					}
				});
	}

	/**
	 * @return the maxPictureCount
	 */
	public int getMaxPictureCount() {
		return maxPictureCount;
	}

	/**
	 * @param maxPictureCount the maxPictureCount to set
	 */
	public void setMaxPictureCount(int maxPictureCount) {
		// Read when getFromSelectPicture builds its intent, so a change affects only later picker
		// calls.
		this.maxPictureCount = maxPictureCount;
	}
}
