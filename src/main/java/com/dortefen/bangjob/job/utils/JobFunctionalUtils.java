/*
 * Static helpers for the job module: account logout and cancellation, company-picture parameters,
 * image URL rewriting, EditText input limits and filters, simple format checks, and opening an
 * InputStream for an asset or a local file. The three logout overloads lead into logout(Context,
 * boolean). It submits logoutTask to a background executor, then stops uploads and IM, clears
 * caches and user data on the calling thread, and posts notification cleanup and the login screen
 * to the IM worker's UI thread. analysisCompanyUploadUrls reads back the joined string that
 * assembleCompanyUploadUrls builds.
 */
package com.dortefen.bangjob.job.utils;

import com.dortefen.client.framework.utils.MMKVHelper;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.helper.EbMbMappingCache;
import com.dortefen.bangjob.common.im.utils.IMWorker;
import com.dortefen.bangjob.common.login.PushSchemeManager;
import com.dortefen.bangjob.common.model.imservice.IMServiceManager;
import com.dortefen.bangjob.common.rx.db.AccesserFactory;
import com.dortefen.bangjob.common.utils.download.FileDevice;
import com.dortefen.bangjob.job.activity.JobMsgFlowActivity;
import com.dortefen.client.core.download.ITask;
import com.dortefen.client.core.download.UDExecutors;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.webviews.CookieUtils;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.constant.actions.JobActions;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.constant.config.JobInterfaceConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.service.notify.CFTimingPush;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.ganji.job.utils.GanjiCache;
import com.dortefen.wmda.api.WMDA;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JobFunctionalUtils {

    private static final String TAG = "JobFunctionalUtils";

    /**
     * 获取Vip简历刷新URL
     * @param infoId
     * @param type 未使用
     * @return
     */
    public static String getVipRefreshUrl(String infoId,String type){

        // Only infoId affects the result, so both overloads return the same URL for the same
        // infoId.
        return getVipRefreshUrl(infoId);
    }

    /**
     * 获取Vip简历刷新URL
     * @param infoId
     * @return
     */
    public static String getVipRefreshUrl(String infoId){

        // infoId is appended as given, followed by the fixed from=7 and systemName=android and the
        // device IMEI; for example, infoId 42 gives
        // JOB_VIP_REFRESH?infoId=42&from=7&systemName=android&imei=<device imei>.
        return JobInterfaceConfig.JOB_VIP_REFRESH + "?infoId="+infoId
                +"&from=7&"
                +"systemName=android&"
                +"imei="+ AndroidUtil.getImei(App.getApp());
    }

    /**
     * 获取简历推广URL
     * @param infoId
     * @return
     */
    public static String getSetPromotionUrl(String infoId){

        // Same query layout as the VIP refresh URL, except that the fixed parameter is source=7
        // instead of from=7.
        return "https://promo.example/m/promotionPage?infoId="+infoId
                +"&source=7&"
                +"systemName=android&"
                +"imei="+ AndroidUtil.getImei(App.getApp());
    }

	public static void logout(Context context){
		// Defaults normal to false, so this overload also logs the IM SDK out.
		logout(context,false);
	}

	/**
	 * clearData also drops the kickout mark that KickoutHelper keeps, so the next resume does not
	 * log out again.
	 */
	public static void logout(final Context context, boolean normal, boolean clearData) {
		if (clearData) {
			MMKVHelper.getKV().encode("key_user_kickout_flag", false);
		}
		logout(context, normal);
	}

	/**
	 * normal=false also logs out the IM SDK; normal=true skips that step and only writes a log
	 * line. All other steps run in both cases.
	 */
	public static void logout(final Context context,boolean normal){

		// A null context returns before any state is touched, so nothing is cleared and no login
		// screen opens.
		if (context == null) {
			return;
		}

		// logoutTask runs asynchronously, so its cleanup of activities, cookies, databases and the
		// kickout flag can overlap the steps below and the opening of the login screen.
		UDExecutors.getInstance().submit(new logoutTask());

		// 停止上传服务
		Docker.getService(CFUploadService.class).stopAll();

		PushSchemeManager.getInstance().traceLaunchAndLoginGuide(PageInfo.get(context), "zcm_app_login_page");

		if(!normal){
			Logger.d(TAG, "IM  logout");
			IMSDKMgr.getInstance().logout(1);
		}else{
			Logger.d(TAG, "normal  logout");
		}

		// 去除IM service
		IMServiceManager.getInstance().closeService();

		// 清除推送消息
		IMWorker.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Logger.d(TAG, "Docker.getService(CFTimingPush.class)");
				// Posted to the UI thread because it clears system notifications; it may run after
				// the synchronous steps below have finished.
				Docker.getService(CFTimingPush.class).cleanAllNotification();
			}
		});

		// 清除缓存
		GanjiCache.getInstance().clear();
		JobCache.getInstance().clear();


		// 清除登录数据
		Logger.d(TAG, "UserComponent  logout");
		// User data is cleared before the login start is posted, so the login screen opens with no
		// account signed in.
		Docker.getComponent(UserComponent.class).logout();


		IMWorker.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Prefers the passed Activity; otherwise it uses AppLike.topActivity if one is
				// recorded, and falls back to the plain context only when neither is available.
				if(context instanceof Activity){
					Docker.getComponent(UserComponent.class).startLogin(context);
				}else{
					if (AppLike.topActivity != null) {
						Docker.getComponent(UserComponent.class).startLogin(AppLike.topActivity);
					} else {
						Docker.getComponent(UserComponent.class).startLogin(context);
					}
				}
			}
		});
	}

	public static void cancellation(Context context){

		if (context == null) {
			return;
		}

		// Any state other than 1 becomes 3; a state of 1 is kept. For example, 0 or 2 become 3.
		int loginPageState = UserComponent.getLoginPageState();
		UserComponent.setLoginPageState(loginPageState != 1 ? 3 : loginPageState);

		// Goes through the single-argument logout, so cancellation always includes the IM SDK
		// logout.
		logout(context);

		// The toast uses the global context rather than the passed one, so it does not depend on
		// the caller's window.
		IMCustomToast.makeText(Docker.getGlobalContext(), "注销成功", IMCustomToast.TYPE_SUCCESS).show();
	}

	/**
	 * 拼接公司图片地址，每项以"||-"结尾，并去掉最后一个"-"
	 * @param list
	 * @return
	 */
	public static String assembleCompanyUploadUrls(List<String> list){
		StringBuilder builder = new StringBuilder();
		// Each URL gets "||-" appended, so ["a","b"] becomes "a||-b||-". Trimming the last
		// character then gives "a||-b||".
		for (int i = 0; i < list.size(); i++) {
			builder.append(list.get(i));
			builder.append("||-");
		}
		String urls = builder.toString();
		// An empty list produces "", which is returned directly so that substring is never called
		// with length -1.
		if (urls.isEmpty()) {
			return urls;
		}
		String result = urls.substring(0, urls.length() - 1);
		builder.setLength(0);
		return result;
	}

	/**
	 * 组装公司图片上传参数
	 * @param list
	 * @return
	 */
	public static Map<String, String> getCompanyUrlsParams(List<String> list){
		// A null or empty list yields an empty map with no keys at all, not even segmentkey.
		Map<String, String> params = new HashMap<>();
		if (list != null && !list.isEmpty()) {
			StringBuilder builder = new StringBuilder();
			for (String url : list) {
				builder.append(url);
				builder.append(",");
			}
			if (builder.length() > 0) {
				builder.deleteCharAt(builder.length() - 1);
			}
			// urls joins the list with commas, and picLabels holds one "-1" per URL. For example,
			// ["a","b"] gives urls "a,b", picLabels "-1,-1" and segmentkey "2".
			params.put("urls", builder.toString());
			builder.setLength(0);
			for (String url : list) {
				builder.append("-1,");
			}
			if (builder.length() > 0) {
				builder.deleteCharAt(builder.length() - 1);
			}
			params.put("picLabels", builder.toString());
			params.put("segmentkey", String.valueOf(2));
		}
		return params;
	}

	/**
	 * 解析公司图片地址
	 * @param urls
	 * @return
	 */
	public static List<String> analysisCompanyUploadUrls(String urls){
		if (TextUtils.isEmpty(urls)) {
			return null;
		}
		// Splits on "-" and keeps the text before the first "|" of each piece, so "a||-b||" yields
		// ["a","b"]. An empty or null input returns null, not an empty list.
		String[] items = urls.split("\\-");
		List<String> list = new ArrayList<>(items.length);
		for (int i = 0; i < items.length; i++) {
			list.add(items[i].split("\\|")[0]);
		}
		return list;
	}

    /**
     * Runs on the UDExecutors pool. isDead and isRunning always report false, and cancel does
     * nothing, so a submitted task cannot be stopped.
     */
    private static class logoutTask implements ITask {

		@Override
		public boolean isDead() {
			return false;
		}

		@Override
		public boolean isRunning() {
			return false;
		}

		@Override
		public void cancel() {

		}

		@Override
		public void run() {

			Logger.d(TAG, "[logoutTask] (run)-start");

			// 结束掉之前登陆成功后启动的所有Activity
			RxBus.getInstance().postEmptyEvent(JobActions.FINISH_ALL_ACTIVITY_AND_CLEAN_DATA);

			// 清除今聊Service缓存数据
			if(User.getInstance().isWuba()){
				JobMsgFlowActivity.uniquelyVo = null;
			}

			// 清除用户ID
			try{
				// Analytics exceptions are swallowed so that the remaining cleanup steps still
				// run.
				WMDA.setUserID(null);
				WMDA.setUS1("usertype","");
			}catch (Exception e){

			}

			// 升级通知标志位
			App.isUpdateNotificated = false;

			// 清除cookie
			CookieUtils.clearWebCookie();

			// 清除计算在当前账号的数据
			AccesserFactory.clean();

			// 取消踢下线标志位
			SpManager.getSP().setBoolean("key_user_kickout_flag", false);

			// 清除eb和mb对应关系
			EbMbMappingCache.getInstance().destory();

			// 停止下载
			FileDevice.stopAll();

			Logger.d(TAG, "[logoutTask] (run)-end");
		}
	}

	/**
	 * 更新头像
	 */
	public static void updateLogo(String path) {
		JobUserInfo us = JobUserInfo.getInstance();
		if (us != null) {
			// The path is stored only while getLogo() is false; once it is true, the stored image
			// URL is left unchanged.
			if(!us.getLogo()){
				us.setImageUrl(path);
			}
		}
	}

	/**
	 * 显示通信异常
	 * @param context
     */
	public static void showCommError(Activity context){
		IMCustomToast.makeText(context, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA), IMCustomToast.TYPE_FAIL).show();
	}

	/**
	 * 通过tiny路径获取big路径
	 * @param tinyPath
	 * @return
	 */
	public static String getBigUrl(String tinyPath){
		if(TextUtils.isEmpty( tinyPath )){
			return "";
		}

		// For example, ".../tiny/x.jpg?w=200" becomes ".../big/x.jpg". Empty or null input returns
		// "".
		return tinyPath.replace("/tiny/","/big/").replace("?w=200","");
	}

	/**
	 * 通过big路径获取tiny路径
	 * @param bigPath
	 * @return
	 */
	public static String getTinyUrl(String bigPath){
		if(TextUtils.isEmpty( bigPath )){
			return "";
		}

		String s = bigPath.replace("/big/", "/tiny/");
		// The ?w=200 suffix is added only to /userauth/pp/ paths, and only once, so converting the
		// same URL twice does not duplicate it.
		if(s.contains("/userauth/pp/") && !s.contains("?w=200")){
			s = s + "?w=200";
		}
		return s;
	}

	/**
	 * 获取合法的本地文件路径file:///
	 * @param localfile 本地文件绝对路径
	 * @return
	 */
	public static String getValidLocalUrl(String localfile){
		if(TextUtils.isEmpty( localfile )){
			return "";
		}

		String str = "file://" + localfile;

		return str;
	}

	/**
	 * 设置EditText上限判断方法，中文字符以2为单位，英文以1为单位
	 * @param editText
	 * @param length 限制长度,中文字符以2为单位，英文以1为单位
	 */
	public static void setEditMaxLength(final EditText editText , final int length){
		if(editText == null){
			return;
		}

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The text is trimmed before counting, so leading and trailing spaces do not count
				// toward the limit. The index used for truncation refers to the trimmed text.
				int charSize = 0;
				s = s.toString().trim();

				for (int i = 0; i < s.length(); i++) {
					String charStr = s.charAt(i)+"";
					// A character that encodes to more than one byte in the default charset counts
					// 2; any other counts 1. With a limit of 4, "ab中文" counts 1, 2, 4, 6, so the
					// text is cut to "ab中".
					if(charStr.getBytes().length >1){
						charSize += 2;
					}else{
						charSize += 1;
					}

					if(charSize > length){
						// setText fires this watcher again; the shortened text is within the
						// limit, so the second pass ends without changes. The cursor is then moved
						// to the end.
						editText.setText(s.subSequence(0,i));
						editText.setSelection(editText.getText().length());
						return;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 去除EditText内空格和空行(输入框中删除空格和回车符，粘贴也能生效)
	 * @param editText
	 */
	public static void filterEmptyInput(final EditText editText){
		if(editText == null){
			return;
		}

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s == null){
					return;
				}

				String str = s.toString();

				// Removes every space and newline, including those in pasted text. Other
				// whitespace, such as tabs, is kept.
				String afterReplaceStr = str.replace(" ","").replace("\n","");

				// When nothing was removed, this early return stops the setText below from
				// re-triggering the watcher in an endless loop.
				if(str.equals(afterReplaceStr)){
					return;
				}

				editText.setText(afterReplaceStr);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 判断是否为中英文、数字
	 * @param value
	 * @return
	 */
	public static boolean isEnglishOrChinese( String value){
		// At least one character is required, so an empty string returns false. The range covers
		// ASCII letters, digits and CJK ideographs from U+4E00 to U+9FA5.
		Pattern pattern = Pattern.compile("^[a-zA-Z0-9\u4E00-\u9Fa5]+$");
		Matcher m = pattern.matcher( value );
		return m.matches();
	}

	/**
     * 获取全路径图片地址，相对路径前拼接下载域名
     * @param url 图片地址
     * @return
     */
    public static String getFullPicUrl(String url){
        if(StringUtils.isNullOrEmpty(url)){
            return "";
        }
        // http or https URLs pass through unchanged; any other value is treated as a relative path
        // and appended to the configured download host.
        if(StringUtils.isHttpOrHttpsUrl(url)){
            return url;
        }else{
            String fullPicUrl = Config.getTargetDownloadUrl() + url;
            return fullPicUrl;
        }
    }

    /**
     * 根据图片地址获得文件InputStream，支持assets文件与本地文件
     */
    public static InputStream getFileInPutStream(String urlOrPath) {
        InputStream input = null;
        if (StringUtils.isNullOrEmpty(urlOrPath)) {
            return input;
        }
        File file = null;
        try {
            //本地assets目录文件
            if ("file:///android_asset/".equals(urlOrPath.substring(0, 22))) {
                String assetsFileName = urlOrPath.substring(22);
                input = App.getApp().getApplicationContext().getAssets().open(assetsFileName);
            } else {//非本地assets文件
                if (StringUtils.isHttpOrHttpsUrl(urlOrPath)) {
                    URL url = new URL(urlOrPath);
                    try {
                        file = new File(url.toURI());
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        return null;
                    }
                } else {
                    //本地文件
                    if ("file://".equals(urlOrPath.substring(0, 7))) {
                        file = new File(urlOrPath.substring(7));
                    }
                }
                if (file == null || !file.exists()) {
                    return null;
                }
                input = new FileInputStream(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return input;
    }
}
