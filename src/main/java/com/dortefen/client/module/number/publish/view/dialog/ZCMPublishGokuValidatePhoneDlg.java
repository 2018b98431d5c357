/*
 * Runs a two-step phone check inside a dialog before a post is published, then hands the chosen
 * phone number and captcha fields to a caller-supplied callback. Getting a code first validates
 * the typed number, starts a 60-second resend countdown and sends a phone check; if the server
 * reports the number unused, a "publish directly" alert replaces this dialog, otherwise a second
 * request fetches the captcha data. That reply fills jobGokuGetValidatePhoneVo and key, which
 * publishClick needs before it builds the request parameters. The countdown is cancelled on every
 * failure path and when the dialog leaves the window.
 */
package com.dortefen.client.module.number.publish.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.goku.ZCMPublishCaptcha;
import com.dortefen.client.module.number.publish.bean.goku.ZCMPublishGokuGetValidatePhoneVo;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpPublishCheckPhoneTask;
import com.dortefen.client.module.number.publish.net.task.ZpPublishGetValidatePhoneTask;
import com.dortefen.client.module.number.publish.view.toast.IMCustomToast;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZCMPublishGokuValidatePhoneDlg extends RxDialog implements View.OnClickListener {
	public static final String TAG = "ZCMPublishGokuValidatePhoneDlg";
	private EditText phoneNumEt;
	private TextView obtainValidateCodeTv;
	private EditText validateCodeEt;
	private TextView validateErrorView;
	private TextView cancelView;
	private TextView publishView;

	/**
	 * Captcha data from the second request; publishClick refuses to submit until this and key are
	 * set.
	 */
	private ZCMPublishGokuGetValidatePhoneVo jobGokuGetValidatePhoneVo = null;
	/**
	 * Encrypted key from the phone check reply, stored only once the captcha request succeeds.
	 */
	private String key = null;

    /**
     * The resend button stays disabled from the moment a request starts until this ticks down or a
     * failure path cancels it and re-enables it.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {//按钮倒计时，1分钟
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down: 45300 ms gives 45, shown as "45s重发".
            long second = millisUntilFinished / 1000;
            setObtainValidateCodeTvValue(second + "s重发");
        }

        @Override
        public void onFinish() {
            // Restores the button after the full minute so the user can ask for a new code.
            enableObtainValidateCodeTv(true);
            setObtainValidateCodeTvDefaultValue();
        }
    };
	/**
	 * Held so the alert's own positive button can dismiss it.
	 */
	private Dialog publishDirectlyDlg = null;
	/**
	 * Passed unchanged to both network checks and to the callback.
	 */
	private boolean isadd;
	private String phone;
	private Context context;
	private GokuPublishCallback gokuPublishCallback;
	
	/**
	 * A non-empty phone makes onCreate fill the box and request a code at once; the callback may
	 * be null and is then skipped.
	 */
	public ZCMPublishGokuValidatePhoneDlg(Context context, boolean isadd, String phone, GokuPublishCallback gokuPublishCallback) {
		super(context, R.style.client_framework_dialog_goku);
		this.isadd = isadd;
		this.phone = phone;
		this.context = context;
		this.gokuPublishCallback = gokuPublishCallback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();

		// The automatic request goes through the same validation as a button tap, so a preset
		// number of five characters or fewer only shows a toast.
		if(!TextUtils.isEmpty(phone)){
			setPhoneNumEt(phone);

			// 请求验证码
			onbtainValidateCodeBtnClick();
		}

		if (context != null) {
			ZpNumberPublish.trace(context, "zp_publish_result_phone_alert_show", null, "dialogshow", null);
		}
	}

	/**
	 * 初始化控件
	 */
	public void initView(){
		setContentView(R.layout.cm_number_publish_dialog_goku_validate_phone);
		phoneNumEt = findViewById(R.id.zcm_publish_phone_num);
		obtainValidateCodeTv = findViewById(R.id.zcm_publish_obtain_validate_code);
		validateCodeEt = findViewById(R.id.zcm_publish_volidate_code);
		validateErrorView = findViewById(R.id.zcm_publish_volidate_code_error);
		cancelView = findViewById(R.id.zcm_publish_cancel);
		publishView = findViewById(R.id.zcm_publish_publish);

		obtainValidateCodeTv.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		publishView.setOnClickListener(this);

		// Dark text while the field has focus, grey when it loses focus while empty; non-empty
		// text keeps its colour.
		phoneNumEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					phoneNumEt.setTextColor(Color.rgb(51, 51, 51));
				}else {
					if(phoneNumEt.getText().length() > 0) {
						
					}else {
						phoneNumEt.setTextColor(Color.rgb(187, 187, 187));
					}
				}
			}
		});
		
		validateCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					validateCodeEt.setTextColor(Color.rgb(51, 51, 51));
				}else {
					if(validateCodeEt.getText().length() > 0) {
						
					}else {
						validateCodeEt.setTextColor(Color.rgb(187, 187, 187));
					}
				}
			}
		});
	}
	
	/**
	 * Puts the cursor after the last character so the user can keep typing.
	 */
	public void setPhoneNumEt(String value){
		phoneNumEt.setText(value);
		if (!TextUtils.isEmpty(value)){
			phoneNumEt.setSelection(value.length());
		}
	}

	/**
	 * 获取电话输入框内数据
	 * @return
	 */
	public String getPhoneNumEt(){
		String phoneNum = phoneNumEt.getText().toString();
		// Trimmed, so a number typed with spaces around it passes validation and is sent without
		// them.
		return phoneNum== null ? "" : phoneNum.trim();
	}
	
	public void setObtainValidateCodeTvValue(String value){
		obtainValidateCodeTv.setText(value);
	}
	
	public void setObtainValidateCodeTvDefaultValue(){
		setObtainValidateCodeTvValue("获取验证码");
	}
	
	public void enableObtainValidateCodeTv(boolean enable){
		obtainValidateCodeTv.setEnabled(enable);
	}

	public String getValidateCodeEt(){
		return validateCodeEt.getText().toString();
	}

    /**
     * 设置验证码错误提示view状态
     * @param visibility boolean
	 *                       true visiable
     *                       false invisible
     */
    public void setValidateErrorViewVisiable(boolean visibility){
        // INVISIBLE rather than GONE, so the layout keeps room for the error line.
        if (visibility){
            validateErrorView.setVisibility(View.VISIBLE);
        }else {
            validateErrorView.setVisibility(View.INVISIBLE);
        }
    }

    public void showValidateCodeError(String message){
        setValidateErrorViewVisiable(true);
        validateErrorView.setText(message);
    }

	@Override
	public void onClick(View v) {
		// Every click is reported to the analytics agent before being routed by view id.
		WmdaAgent.onViewClick(v);
		int id = v.getId();
		if (id == R.id.zcm_publish_obtain_validate_code) {
			if (context != null) {
				ZpNumberPublish.trace(context, "zp_publish_result_phone_alert_getcode_click", null, "click", null);
			}
			onbtainValidateCodeBtnClick();
		} else if (id == R.id.zcm_publish_publish) {
			if (context != null) {
				ZpNumberPublish.trace(context, "zp_publish_result_phone_alert_valid_click", null, "click", null);
			}
			publishClick();
		} else if(id == R.id.zcm_publish_cancel) {
			if (context != null) {
				ZpNumberPublish.trace(context, "zp_publish_result_phone_alert_cancel_click", null, "click", null);
			}
			dismiss();
		}
	}

	/**
	 * 提交信息
	 */
	private void publishClick() {
		// Null means checkPhone already showed a toast explaining why.
		String num = checkPhone();
		if (num == null) {
			return;
		}
		String validateCodeStr = getValidateCodeEt();
		if(TextUtils.isEmpty(validateCodeStr)) {
			toastError(0, "忘记填写验证码啦！");
			return;
		}
		// Both come from a successful captcha fetch; without them the typed code has nothing to be
		// checked against.
		if(jobGokuGetValidatePhoneVo == null || TextUtils.isEmpty(key)) {
			toastError(0, "当前验证码失效，请重新获取");
			return;
		}
		String type = jobGokuGetValidatePhoneVo == null ? "" : String.valueOf(jobGokuGetValidatePhoneVo.type);
		String id = jobGokuGetValidatePhoneVo == null ? "" : jobGokuGetValidatePhoneVo.id;

		// The typed code is sent under both "yzm" and "captcha_input", and the captcha's response
		// id under both "xxzl_cp" and "captcha_responseid".
		Map<String, Object> params = new HashMap<>();

		ZCMPublishCaptcha captcha = new ZCMPublishCaptcha(type, key, id, validateCodeStr);

		params.put("yzm", captcha.getCaptcha_input());
		params.put("post_captcha_biz", "phone_verify");
		params.put("captcha_input", captcha.getCaptcha_input());
		params.put("captcha_type", captcha.getCaptcha_type());
		params.put("xxzl_cp", captcha.getCaptcha_responseid());
		params.put("captcha_responseid", captcha.getCaptcha_responseid());

		// The dialog only hands off the data; it does not dismiss itself after publishing.
		if (gokuPublishCallback != null) {
			gokuPublishCallback.publishCallback(num, isadd, params);
		}
	}

	public void toastError(int callCode, String string) {
		IMCustomToast.makeText(context, string, 3, 2000);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the countdown so its ticks no longer update the button once the dialog is gone.
		timer.cancel();
	}

    /**
     * 获取验证码点击
     */
    private void onbtainValidateCodeBtnClick() {
        String num = checkPhone();
        if (num == null) {
            return;
        }
        // Disabled before the request so repeated taps cannot start several checks or timers.
        enableObtainValidateCodeTv(false);
        checkPhoneTask();
        timer.start();
    }

	/**
	 * 请求 发送验证码接口
	 */
	private void checkPhoneTask() {
		showLoading();

		// The proxy supplies URL, parameters and method for command 6; if it returns nothing, the
		// task is never sent.
		ReqCmd cmd = ZpNumberPublish.getmProxy().reqCmd(6);
		if (cmd == null) {
			return;
		}

		ZpPublishCheckPhoneTask checkPhoneTask = new ZpPublishCheckPhoneTask(cmd.reqUrl, cmd.reqParam);
		checkPhoneTask.method(cmd.reqMethod);
		// The check is sent with the number typed in the box, which checkPhone validates first.
		checkPhoneTask.setPhone(getPhoneNumEt());
		checkPhoneTask.setIsadd(isadd);

		addSubscription(checkPhoneTask
				.exec()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<String>() {
					@Override
					public void accept(String s) throws Exception {
						closeLoading();
						// A null reply leaves the button disabled until the timer finishes.
						if (s == null) {
							return;
						}
						Logger.e(TAG, "当前接口返回值:" + s);
						String ret = dataParse(context, s);
						// "0" means the number is not in use yet, so no code is needed and the
						// countdown is reset.
						if (CODE_NO_USE.equals(ret)) {
							enableObtainValidateCodeTv(true);
							setObtainValidateCodeTvDefaultValue();
							timer.cancel();
							// The alert is its own window, so it stays on screen after this dialog
							// is dismissed on the next line.
							showPublishDirectlyDialog(getPhoneNumEt());

							dismiss();

						} else {
							// dataParse returns "key|phone", so index 1 is the phone and index 0
							// the key.
							String[] strs = ret.split("\\|");
							getPhoneTask(strs[1], strs[0]);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// On a network or parse error the button becomes usable again at once
						// instead of after the minute.
						enableObtainValidateCodeTv(true);
						setObtainValidateCodeTvDefaultValue();
						timer.cancel();
						closeLoading();
					}

				}));

	}


    public static final String CODE_NO_USE = "0";
    public static final String CODE_ERROR = "-3";

	/**
	 * Turns the phone-check JSON into a code string: "0" for an unused number, "key|phone" when a
	 * code is required, "-3" when that reply lacks a key, and an empty string after a shown error
	 * or a parse failure.
	 */
	public String dataParse(Context context, String data) {
		String ret = "";
		if (context == null || data == null) {
			return ret;
		}

		try {
			JSONObject json = new JSONObject(data);
			// A missing errorCode is treated as -3 and falls through to the generic error toast.
			int errorCode = json.optInt("errorCode", -3);
			String errmsg = json.optString("errorMsg");

			if (errorCode == 0) { //0	成功，未使用过
				ret = CODE_NO_USE;
			} else if (errorCode == -2) { //-2	该手机号使用过，因此需验证码验证
				// A reply without a "data" object throws here; the catch leaves ret empty.
				String key = json.optJSONObject("data").optString("msg_encryptedKey");
				String phoneNum = json.optJSONObject("data").optString("phone");
				if (!TextUtils.isEmpty(key)) {
					ret = key + "|" + phoneNum;
				} else {
					ret = CODE_ERROR;
				}
			} else if (errorCode == -4) { //-4	该手机号被其他账户绑定，
				IMCustomToast.showFail(context, "该手机号已被其他账户绑定，请更改联系电话或直接用该手机号登录");
			} else {
				IMCustomToast.showFail(context, errmsg);
			}
		} catch (Exception e) {
			//ignore
		}

		return ret;
	}

    /**
     * 获取验证码所需参数
     * @param phone
     * @param key
     */
    private void getPhoneTask(final String phone, final String key) {

        // Returns quietly on empty input, leaving the countdown running.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(key)) {
            return;
        }
        ReqCmd cmd = ZpNumberPublish.getmProxy().reqCmd(18);
        if (cmd == null) {
            return;
        }

        ZpPublishGetValidatePhoneTask getValidatePhoneTask = new ZpPublishGetValidatePhoneTask(cmd.reqUrl, cmd.reqParam);
        getValidatePhoneTask.method(cmd.reqMethod);
        getValidatePhoneTask.setPhone(phone);
        getValidatePhoneTask.setKey(key);

		addSubscription(getValidatePhoneTask
				.exec()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<String>() {
					@Override
					public void accept(String s) throws Exception {
						if (s == null) {
							return;
						}
						Logger.e(TAG, "当前接口返回值:" + s);
						// dataPhoneParse always returns an object, an empty one when the reply
						// reports failure.
						jobGokuGetValidatePhoneVo = dataPhoneParse(context, s);
						// Stored only after the captcha request succeeds, so an earlier failure
						// leaves the old key in place.
						ZCMPublishGokuValidatePhoneDlg.this.key = key;
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						enableObtainValidateCodeTv(true);
						setObtainValidateCodeTvDefaultValue();
						timer.cancel();
					}

				}));
    }

	/**
	 * Builds the captcha object from a reply whose "code" is 0; any other code, or a missing one
	 * (default -999), re-enables the button, cancels the timer and shows the server message.
	 */
	public ZCMPublishGokuGetValidatePhoneVo dataPhoneParse(Context context, String data) {
		ZCMPublishGokuGetValidatePhoneVo vo = new ZCMPublishGokuGetValidatePhoneVo();
		if (context == null || data == null) {
			return vo;
		}

		try {
			JSONObject json = new JSONObject(data);
			int code = json.optInt("code", -999);
			String message = json.optString("message");

			JSONObject dataJson = json.optJSONObject("data");

			if (code == 0) { //0	成功
				// The object is built from the "data" part alone.
				vo = new ZCMPublishGokuGetValidatePhoneVo(dataJson);
			} else {
				enableObtainValidateCodeTv(true);
				setObtainValidateCodeTvDefaultValue();
				timer.cancel();

				IMCustomToast.showFail(context,message);
			}
		} catch (Exception e) {
			//ignore
		}

		return vo;
	}


	private String checkPhone() {
		String phoneNum = getPhoneNumEt();
		if (TextUtils.isEmpty(phoneNum)) {
			IMCustomToast.makeText(context, "请输入手机号", 3, 2000);
			return null;
		}
		// Here the input is already trimmed and non-empty, so only the length check can fail.
		String errorStr = checkPhone(phoneNum);
		if (!TextUtils.isEmpty(errorStr)) {
			IMCustomToast.makeText(context, "请输入有效手机号码", 3, 2000);
			return null;
		}
		return phoneNum;
	}


	public static String checkPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			return "请输入联系电话";
		} else if (phone.trim().length() <= 5) {
			return "请输入有效电话号码";
		} else {
			return "";
		}
	}

	private void showPublishDirectlyDialog(String num) {
		if (context == null) {
			return;
		}
		// Cancel just closes the alert; confirm publishes straight away.
		publishDirectlyDlg = new IMAlert.Builder(context)
				.setEditable(false)
				.setTitle("当前手机号与绑定手机号一致，可直接发布噢")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new IMAlert.IOnClickListener() {

					@Override
					public void onClick(View btn, int which) {
						// Empty parameters, because this path skips the captcha step entirely.
						Map<String, Object> params = new HashMap<>();
						if (gokuPublishCallback != null) {
							gokuPublishCallback.publishCallback(num, ZCMPublishGokuValidatePhoneDlg.this.isadd, params);
						}
						if (publishDirectlyDlg != null) {
							publishDirectlyDlg.dismiss();
						}
					}
				})
				.create();
		publishDirectlyDlg.show();
	}


	/**
	 * Receives the number to publish with, the add flag from the constructor, and either the
	 * captcha fields or an empty map.
	 */
	public interface GokuPublishCallback {
		void publishCallback(String phone, boolean isadd, Map<String, Object> params);
	}
}
