/*
 * Holds an injected IFaceVerify and forwards each instance call to it, answering null or a failure
 * callback when none is set.
 */
package com.dortefen.loginsdk.thirdapi.faceapi;

import android.os.Bundle;

/**
 * 人脸识别入口
 */
public class FaceVerify implements IFaceVerify {

	private static volatile IFaceVerify faceVerifyImpl;

	public static void inject(IFaceVerify _faceVerifyImpl) {
		faceVerifyImpl = _faceVerifyImpl;
	}
	
	public static boolean isSupport() {
		return faceVerifyImpl != null;
	}

	@Override
	public void start(Bundle bundle, CallBack callBack) {
		// Read once into a local so the check and the call use the same instance even if inject
		// runs on another thread.
		IFaceVerify impl = faceVerifyImpl;
		if(impl == null) {
			// Without an implementation the callback gets which 3 and result -1 at once, so
			// callBack must not be null.
			callBack.onResult(3, -1);
		} else {
			impl.start(bundle, callBack);
		}
	}

	@Override
	public String getFaceAppId() {
		IFaceVerify impl = faceVerifyImpl;
		if (impl != null) {
			return impl.getFaceAppId();
		}
		return null;
	}

	@Override
	public String getPId() {
		IFaceVerify impl = faceVerifyImpl;
		if (impl != null) {
			return impl.getPId();
		}
		return null;
	}
}
