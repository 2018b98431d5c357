/*
 * Maps third-party login types between request operation codes, display names and stored bind
 * flags. getThirdType turns a Request's operation code into one of the keys "qq", "weixin", "sina"
 * or "accountAccess", which getThirdPlatName and saveThirdBindStatus accept case-insensitively.
 * generateInjectThirdInfo packs the injection state of the QQ, WeChat, Weibo, face and biometric
 * modules into a bit mask string.
 */
package com.dortefen.loginsdk.thirdapi;

import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.QQAuthInfoBean;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.thirdapi.bioauth.BioAuth;
import com.dortefen.loginsdk.thirdapi.faceapi.FaceVerify;
import com.dortefen.loginsdk.thirdapi.qqauth.QQAuthClient;
import com.dortefen.loginsdk.thirdapi.weiboauth.WeiboSignInAuth;
import com.dortefen.loginsdk.thirdapi.wxauth.WXAuth;

public class ThirdUtils {
	
	public static String getThirdPlatName(String thirdType) {
		// Any type not matched below, including null, yields the empty string, because
		// equalsIgnoreCase on a literal returns false for null.
		String result = "";
		if("qq".equalsIgnoreCase(thirdType)) {
			result = "QQ";
		} else if("weixin".equalsIgnoreCase(thirdType)) {
			result = "微信";
		} else if("sina".equalsIgnoreCase(thirdType)) {
			result = "微博";
		}else if("accountAccess".equalsIgnoreCase(thirdType)) {
			result = "58账号";
		}
		return result;
	}
	
	public static String getThirdType(Request request) {
		if(null != request) {
			// Operation codes fall into four fixed groups; a code outside all of them, or a null
			// request, gives null, so callers must handle null.
			if(request.getOperate() == 11 || request.getOperate() == 18 ||  request.getOperate() == 10 || request.getOperate() == 26) {
				return "weixin";
			} else if(request.getOperate() == 24 || request.getOperate() == 17 || request.getOperate() == 14 || request.getOperate() == 9 || request.getOperate() == 27) {
				return "qq";
			} else if(request.getOperate() == 25 || request.getOperate() == 19 || request.getOperate() == 6 || request.getOperate() == 32) {
				return "sina";
			}else if(request.getOperate() == 34 || request.getOperate() == 39 || request.getOperate() == 38) {
				return "accountAccess";
			}
		}
		return null;
	}
	
	public static void  saveThirdBindStatus(String thirdType, boolean isBind) {
		// The matching client log event is written whenever the type matches, whether isBind is
		// true or false; unknown types change nothing.
		if("qq".equalsIgnoreCase(thirdType)) {
			LoginPrefs.setBindQq(isBind);
			LoginActionLog.writeClientLog("loginpersonal","qqbindsuc",LoginSettings.clientType);
		} else if("weixin".equalsIgnoreCase(thirdType)) {
			LoginPrefs.setBindWx(isBind);
			LoginActionLog.writeClientLog("loginpersonal","weixinbindsuc",LoginSettings.clientType);
		} else if("sina".equalsIgnoreCase(thirdType)) {
			LoginPrefs.setBindSina(isBind);
			LoginActionLog.writeClientLog("loginpersonal","sinabindsuc",LoginSettings.clientType);
		}else if("accountAccess".equalsIgnoreCase(thirdType)) {
			LoginPrefs.putBoolean("bind_account_access", isBind);
			LoginActionLog.writeClientLog("loginpersonal","accountaccessbindsuc",LoginSettings.clientType);
		}
	}
	
	public static String generateQQbeanInfo(QQAuthInfoBean bean){
		StringBuilder builder = new StringBuilder();
		
		if(null == bean) {
			return "";
		} else {
			// Fields are joined with "|" in the order openId, token, nickname, head; a null field
			// appears as the text "null".
			builder.append(bean.getOpenId()).append("|")
				   .append(bean.getAccess_token()).append("|")
				   .append(bean.getNickName()).append("|")
				   .append(bean.getHead());
		}
		
		return builder.toString();
	}
	
	public static String generateInjectThirdInfo(){
		// Each injected module sets its own bit, so with only QQ and WeChat injected the mask is 4
		// | 2 = 6 and the result is "6"; with none it is "0".
		int thirdInfo = 0;
		//qq
		if(QQAuthClient.isInject())
			thirdInfo |= 0x00000004;
		//wx
		if(WXAuth.isInject())
			thirdInfo |= 0x00000002;
		//sina
		if(WeiboSignInAuth.isInject())
			thirdInfo |= 0x00000008;
		// face
		if (FaceVerify.isSupport()) {
			thirdInfo |= 0x00000001;
		}
		//bio
		if(BioAuth.isInject()) {
			thirdInfo |= 0x00000010;
		}
		return String.valueOf(thirdInfo);
	}
}
