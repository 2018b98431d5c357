/*
 * Reports a camera picture resolution as a string, using the camera2 API on Lollipop and later and
 * the legacy Camera API before it. Both paths need the CAMERA permission and share sentinel
 * results: "-1" without permission and "-2" when any call throws. Camera2 gives "-3" when no
 * camera offers JPEG sizes, while the legacy path gives an empty string when no picture sizes are
 * found. SizeComparator ranks sizes by pixel area for the camera2 path.
 */
package com.dortefen.deviceid.utils;

import android.Manifest;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Size;

import com.dortefen.xxzl.deviceid.DeviceIdConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizeUtil {

	public static String getResolution() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return getCamera2Resolution();
		} else {
			return getLegacyResolution();
		}
	}

	/**
	 * 通过旧版Camera接口获取最大照片尺寸，格式为"高*宽"
	 */
	private static String getLegacyResolution() {
		String ret = null;
		try {
			if (PackageUtils.hasPermission(Manifest.permission.CAMERA)) {
				Camera.Size bestSize = null;
				List<Camera.Size> sizeList = new ArrayList<Camera.Size>();
				// Opens camera 0 only. The supported sizes are copied into sizeList so the camera
				// can be released before the search loop runs.
				Camera camera = Camera.open(0);
				if (camera != null) {
					Camera.Parameters Params = camera.getParameters();
					List<Camera.Size> list = Params.getSupportedPictureSizes();
					if (list != null) {
						sizeList.addAll(list);
					}
					camera.release();
				}
				for (Camera.Size size : sizeList) {
					if (bestSize == null) {
						bestSize = size;
					}
					if (bestSize.width < size.width && bestSize.height < size.width) {
						bestSize = size;
					}
				}
				if (bestSize == null) {
					ret = "";
				} else {
					// Height comes first here, so a 4000x3000 size is reported as "3000*4000", the
					// reverse of the camera2 format.
					ret = String.format("%d*%d", bestSize.height, bestSize.width);
				}
			} else {
				ret = "-1";
			}
		} catch (Throwable e) {
			// Any failure maps to "-2", including Camera.open throwing because the camera is
			// unavailable.
			ret = "-2";
		}
		return ret;
	}

	/**
	 * 通过camera2获取所有摄像头中最大的JPEG输出尺寸，格式为"宽*高"
	 */
	private static String getCamera2Resolution() {
		if (!PackageUtils.hasPermission(Manifest.permission.CAMERA)) {
			return "-1";
		}
		String ret = null;
		Size bestSize = null;
		CameraManager manager = (CameraManager) PackageUtils.getAppContext().getSystemService(
						Context.CAMERA_SERVICE);
		try {
			// Camera Id for the back and front cameras
			for (String cameraId : manager.getCameraIdList()) {
				// Characteristics of the CameraId for accessing available stream
				// configuration map
				CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
				// A null map makes the getOutputSizes call throw, and the catch below turns that
				// into "-2" for the whole method.
				StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
				// Get the available output size for the CameraId
				android.util.Size[] choices = map.getOutputSizes(ImageFormat.JPEG);
				if (choices != null) {
					// Takes this camera's largest JPEG size, then compares it with the best so
					// far, so the running maximum covers all cameras.
					android.util.Size maxSize = Collections.max(Arrays.asList(choices),
									new SizeComparator());
					if (bestSize == null) {
						bestSize = maxSize;
					} else {
						// 取最大的分辨率
						List<Size> list = new ArrayList<Size>();
						list.add(bestSize);
						list.add(maxSize);
						bestSize = Collections.max(list, new SizeComparator());
					}

				}
			}
		}
		catch (Throwable e) {
			if (DeviceIdConfig.ENABLED) {
				e.printStackTrace();
			}
			ret = "-2";
		}
		// ret is set only by the catch block, so a non-null value here means an exception aborted
		// the scan.
		if (ret != null) {
			return ret;
		}

		if (bestSize == null) {
			ret = "-3";
		} else {
			// Width comes first, so 4000x3000 becomes "4000*3000".
			ret = String.format("%d*%d", bestSize.getWidth(), bestSize.getHeight());
		}
		return ret;
	}

	static class SizeComparator implements Comparator<Size> {
		@Override
		public int compare(Size size1, Size size2) {
			// The products are computed in long so they cannot overflow int, and signum reduces
			// the difference to -1, 0 or 1. For example, 4000x3000 (12,000,000) against 1920x1080
			// (2,073,600) gives 1.
			return Long.signum((long) size1.getWidth() * size1.getHeight() - (long) size2.getWidth() * size2.getHeight());
		}
	}
}
