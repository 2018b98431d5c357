/*
 * Builds and drives the confirmation dialog shown when a third-party account is already bound
 * elsewhere. A ConflictHandler supplies the dialog texts and reacts to the two buttons and to
 * cancel; ChangeBindHandler serves the login flow and BindHandler the bind flow. Each handler
 * picks a MessageBuilder from the bean's error code in its constructor and passes itself to it, so
 * one builder can word its text per flow. Button actions read the platform from UserCenter's user
 * instance, run a RequestManager token request, and report back through request.callback, tagging
 * the result with the DialogAction that produced it.
 */
package com.dortefen.loginsdk.network;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.PassportCommonBean.DialogAction;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.loginsdk.utils.ErrorCode;

public class ThirdConflictHandler {
	
	private static final String TAG = "ThirdConflictHandler";

	/**
	 * Strategy for the dialog body; it receives the calling handler so that one builder can vary
	 * its text by handler type.
	 */
	interface MessageBuilder {
		public SpannableStringBuilder buildMessage(BaseConflictHandler handler);
	}

	/**
	 * Texts for the dialog plus one method per user action; each action finishes by calling back
	 * the given or stored request when it is non-null.
	 */
	interface ConflictHandler {
		public String getSubtitle();
		public SpannableStringBuilder buildMessage();
		public String getNegativeText();
		public String getPositiveText();
		public void onNegativeClick();
		public void onPositiveClick();
		public void cancel(WuBaRequest<PassportCommonBean> request);
	}
	
	/**
	 * Case-insensitive match on the three social platform keys; null or any other value gives
	 * false, which selects the phone-number wording in PhoneConflictMessageBuilder.
	 */
	private static boolean isSocialPlatform(String platform) {
		if ("weixin".equalsIgnoreCase(platform) || "qq".equalsIgnoreCase(platform) || "sina".equalsIgnoreCase(platform)) {
            return true;
        }
		return false;
	}
	
	/**
	 * Calls RequestManager.requestTokenVerify and forwards the outcome: on success the bean is
	 * marked NEGATIVE_BTN, and on error the exception is printed and passed with a null bean. With
	 * a null request the call still runs, but its result is dropped.
	 */
	private static void unbind(String platform, String token, final WuBaRequest<PassportCommonBean> request) {
		RequestManager.requestTokenVerify(platform, token, new RequestCallback<PassportCommonBean>() {
			
			@Override
			public void onSuccess(PassportCommonBean t) {
				if(request != null) {
					t.setDialogAction(DialogAction.NEGATIVE_BTN);
					request.callback(t, null);
				}
			}
			
			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				if(request != null) {
					request.callback(null, e);
				}
			}
			
		}).start();
	}
	
	/**
	 * Same pattern as unbind, but through requestTokenLogin with the rebind flag, and success is
	 * marked POSITIVE_BTN. ChangeBindHandler passes false and BindHandler passes true.
	 */
	private static void bind(String platform, String token, final boolean rebind, final WuBaRequest<PassportCommonBean> request) {
		RequestManager.requestTokenLogin(platform, token, rebind, new RequestCallback<PassportCommonBean>() {

			@Override
			public void onSuccess(PassportCommonBean t) {
				if(request != null) {
					t.setDialogAction(DialogAction.POSITIVE_BTN);
					request.callback(t, null);
				}
			}

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				if(request != null) {
					request.callback(null, e);
				}
			}
			
		}).start();
	}
	
	static abstract class BaseConflictHandler implements ConflictHandler {

		@Override
		public void cancel(WuBaRequest<PassportCommonBean> request) {
			LOGGER.d(TAG, "取消换绑");
			if(request != null) {
				PassportCommonBean bean = new PassportCommonBean();
				bean.setCode(ErrorCode.EC_LOCAL_CHANGE_BIND_CANCEL);
				bean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_CHANGE_BIND_CANCEL));
				bean.setDialogAction(DialogAction.CANCEL);
				request.callback(bean, null);
			}
		}
		
	}
	
	static class ChangeBindHandler extends BaseConflictHandler {
		private MessageBuilder messageBuilder;
		private WuBaRequest<PassportCommonBean> request;
		private PassportCommonBean bean;
		private String platformName;
		
		public ChangeBindHandler(WuBaRequest<PassportCommonBean> request, PassportCommonBean bean, String platformName) {
			this.request = request;
			this.bean = bean;
			this.platformName = platformName;
			// EC_CHANGE_BIND_CODE selects the generic text and EC_THIRD_BIND_FAIL the phone or
			// social text; any other code gets an empty message and a debug log, so the dialog can
			// still be built.
			switch (bean.getCode()) {
			case ErrorCode.EC_CHANGE_BIND_CODE:
				messageBuilder = new GenericConflictMessageBuilder(request, bean, platformName);
				break;
			case ErrorCode.EC_THIRD_BIND_FAIL:
				messageBuilder = new PhoneConflictMessageBuilder(request, bean, platformName);
				break;
			default:
				messageBuilder = new MessageBuilder() {
					@Override
					public SpannableStringBuilder buildMessage(BaseConflictHandler handler) {
						return new SpannableStringBuilder();
					}
				};
				LOGGER.d(TAG, "登录行为Code传入参数错误");
				break;
			}
		}
		
		@Override
		public SpannableStringBuilder buildMessage() {
			return messageBuilder.buildMessage(this);
		}
		
		@Override
		public void onPositiveClick() {
			LOGGER.d(TAG, "登录流程执行换绑");
			if (DeviceUtils.isNetworkAvailable()) {
				bind(UserCenter.getUserInstance().getThirdPlat(), bean.getToken(), 
						false, request);
			} else {
				if(request != null) {
					PassportCommonBean bean = new PassportCommonBean();
					bean.setCode(ErrorCode.EC_LOCAL_NET_UNAVAILABLE);
					bean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_NET_UNAVAILABLE));
					request.callback(bean, null);
				}
			}
		}
		
		@Override
		public void onNegativeClick() {
			LOGGER.d(TAG, "直接登录");
			if (DeviceUtils.isNetworkAvailable()) {
				unbind(UserCenter.getUserInstance().getThirdPlat(), bean.getToken(), 
						request);
			} else {
				if(request != null) {
					PassportCommonBean bean = new PassportCommonBean();
					bean.setCode(ErrorCode.EC_LOCAL_NET_UNAVAILABLE);
					bean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_NET_UNAVAILABLE));
					request.callback(bean, null);
				}
			}
		}
		
		@Override
		public String getSubtitle() {
			return "";
		}
		
		@Override
		public String getNegativeText() {
			return "直接登录";
		}
		
		@Override
		public String getPositiveText() {
			return "换绑并登录";
		}
	}
	
	static class BindHandler extends BaseConflictHandler {
		private MessageBuilder messageBuilder;
		private WuBaRequest<PassportCommonBean> request;
		private PassportCommonBean bean;
		private String platformName;
		
		public BindHandler(WuBaRequest<PassportCommonBean> request, PassportCommonBean bean, String platformName) {
			this.request = request;
			this.bean = bean;
			this.platformName = platformName;
			// Same code-to-builder mapping as ChangeBindHandler; only the handler type passed to
			// the builder changes the wording.
			switch (bean.getCode()) {
			case ErrorCode.EC_CHANGE_BIND_CODE:
				messageBuilder = new GenericConflictMessageBuilder(request, bean, platformName);
				break;
			case ErrorCode.EC_THIRD_BIND_FAIL:
				messageBuilder = new PhoneConflictMessageBuilder(request, bean, platformName);
				break;
			default:
				messageBuilder = new MessageBuilder() {
					@Override
					public SpannableStringBuilder buildMessage(BaseConflictHandler handler) {
						return new SpannableStringBuilder();
					}
				};
				LOGGER.d(TAG, "绑定行为Code传入参数错误！！！");
				break;
			}
		}
		
		@Override
		public SpannableStringBuilder buildMessage() {
			return messageBuilder.buildMessage(this);
		}
		
		@Override
		public void onPositiveClick() {
			LOGGER.d(TAG, "绑定流程执行换绑");
			if (DeviceUtils.isNetworkAvailable()) {
				bind(UserCenter.getUserInstance().getThirdPlat(), bean.getToken(), 
						true, request);
			} else {
				if(request != null) {
					PassportCommonBean bean = new PassportCommonBean();
					bean.setCode(ErrorCode.EC_LOCAL_NET_UNAVAILABLE);
					bean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_NET_UNAVAILABLE));
					request.callback(bean, null);
				}
			}
		}
		
		@Override
		public void onNegativeClick() {
			LOGGER.d(TAG, "取消换绑");
			if(request != null) {
				PassportCommonBean bean = new PassportCommonBean();
				bean.setCode(ErrorCode.EC_LOCAL_CHANGE_BIND_CANCEL);
				bean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_CHANGE_BIND_CANCEL));
				request.callback(bean, null);
			}
		}
		
		@Override
		public String getSubtitle() {
			return "";
		}
		
		@Override
		public String getNegativeText() {
			return "取消";
		}
		
		@Override
		public String getPositiveText() {
			return "继续";
		}
	}
	
	static class PhoneConflictMessageBuilder implements MessageBuilder {
		private WuBaRequest<PassportCommonBean> request;
		private PassportCommonBean bean;
		private String platformName;
		
		public PhoneConflictMessageBuilder(WuBaRequest<PassportCommonBean> request, PassportCommonBean bean, String platformName) {
			this.request = request;
			this.bean = bean;
			this.platformName = platformName;
		}
		
		@Override
		public SpannableStringBuilder buildMessage(BaseConflictHandler handler) {
			// For ChangeBindHandler the text depends on whether the current platform is social and
			// whether a nickname is known; any other handler gets the bind-flow sentence.
			SpannableStringBuilder builder = new SpannableStringBuilder();
			if (handler instanceof ChangeBindHandler) {
				if(isSocialPlatform(UserCenter.getUserInstance().getThirdPlat())) {
					if(!TextUtils.isEmpty(bean.getSocialNickName())) {
						String content = "该账号已绑定"+ platformName +"\"" + bean.getSocialNickName() +"\"确认换绑吗？";
						// The span covers the nickname together with its quotes. For platformName
						// QQ and nickname ab, content is 该账号已绑定QQ"ab"确认换绑吗？; the first quote is at
						// index 8 and the last at 11, so start=8 and end=12. A quote inside
						// platformName would move start earlier.
						int start = content.indexOf("\"");
						int end = content.lastIndexOf("\"") + 1;
						builder.append(content);
						builder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					} else {
						builder.append("该账号已绑定其他"+platformName+" 确认换绑吗？");
					}
				} else {
					// Non-social platform: the message refers to the phone number instead of a
					// nickname.
					builder.append("您的手机号已绑定其他"+platformName+"，您是否需要换绑为当前"+platformName);
				}
			} else {
				builder.append("您的"+platformName+"已绑定其他账号，重新绑定后原账号绑定信息会丢失，是否继续？");
			}
			LOGGER.d(TAG, "1548返回string："+builder.toString());
			return builder;
		}
	}
	
	static class GenericConflictMessageBuilder implements MessageBuilder {
		private WuBaRequest<PassportCommonBean> request;
		private PassportCommonBean bean;
		private String platformName;
		
		public GenericConflictMessageBuilder(WuBaRequest<PassportCommonBean> request, PassportCommonBean bean, String platformName) {
			this.request = request;
			this.bean = bean;
			this.platformName = platformName;
		}
		
		@Override
		public SpannableStringBuilder buildMessage(BaseConflictHandler handler) {
			// Fixed sentence with only platformName inserted; neither bean nor handler is read, so
			// both flows show the same text.
			SpannableStringBuilder builder = new SpannableStringBuilder("您的"+platformName+"已绑定其他账号，重新绑定后原账号绑定信息会丢失，是否继续？");
			LOGGER.d(TAG, "1539返回string："+builder.toString());
			return builder;
		}
	}
}
