/*
 * Receives the outcome of QQAuthClient.getAuthInfo as a result code, a message and a bean.
 */
package com.dortefen.loginsdk.thirdapi.qqauth;

import com.dortefen.loginsdk.model.QQAuthInfoBean;

public interface IQQAuthCallback {
	void onAuthFinished(int requestType, String errMsg, QQAuthInfoBean mAuthCode);
}
