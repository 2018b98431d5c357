/*
 * Contract a face-verification implementation fulfils for FaceVerify: start takes its parameters
 * in a Bundle and reports through CallBack with a call type and a result code.
 */
package com.dortefen.loginsdk.thirdapi.faceapi;

import android.os.Bundle;

/**
 * 人脸识别接口
 * 该接口应实现对具体3rd接口的调用
 */
public interface IFaceVerify {
	
	/**
	 * Keys for the Bundle passed to start.
	 */
	public static final String BUNDLE_KEY_APPID = "appId";
	public static final String BUNDLE_KEY_PPU = "ppu";
	public static final String BUNDLE_KEY_USERID = "userId";
	public static final String BUNDLE_KEY_ORDER_ID = "orderId";
	public static final String BUNDLE_KEY_FACE_TYPE = "faceType";
	public static final String BUNDLE_KEY_CERTIFY_URL = "certifyUrl";
	public static final String BUNDLE_KEY_EXT = "ext";
	
	public void start(Bundle bundle, CallBack callBack);

	public String getFaceAppId();
	public String getPId();
	/**
	 * 
	 * 回调人脸识别结果接口
	 */
	public interface CallBack {
		
		/**
		 * 
		 * @param which 标记调用接口类型
		 * @param result 标记调用结果以及错误码
		 */
		public void onResult(int which, int result);
	}
	
}
