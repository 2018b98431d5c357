/*
 * Pairs a scan-status code string with a QR code bitmap in two public fields that callers read and
 * overwrite directly.
 */
package com.dortefen.bangjob.common.model.bean.common;

import android.graphics.Bitmap;

public class RegisterEntity {
	public String  mPassportVerifyCode;// 扫码状态
	public Bitmap mAuthImg;// 二维码图像

	public RegisterEntity(String  passportVerifyCode, Bitmap authImg) {
		mPassportVerifyCode = passportVerifyCode;
		mAuthImg = authImg;
	}
}
