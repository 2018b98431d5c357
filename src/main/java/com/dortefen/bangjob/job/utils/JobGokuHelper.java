/*
 * Interprets the anti-abuse fields that a publish or binding request returns in its JSON body and
 * decides whether to take over the flow with a prompt or dialog. Each subclass of JobGokuHelper is
 * built with the request's result code and raw JSON, and check() reports true only when the
 * subclass acted on the response; false tells the caller to continue normally. Origin opens the
 * phone-binding or phone-validation dialog with its presenter, and the presenter's
 * OnPublishCallBack result is repacked as a Wrapper02 for OriginAttachment. Validate and Binding
 * then handle error codes reported while those dialogs are open.
 */
package com.dortefen.bangjob.job.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.utils.IMAlertUtil;
import com.dortefen.bangjob.job.dialog.JobGokuBindingPhoneDlg;
import com.dortefen.bangjob.job.dialog.JobGokuValidatePhoneDlg;
import com.dortefen.bangjob.job.utils.JobHttpUtils.JobHttpResultVO;
import com.dortefen.bangjob.mvp.job.p.JobGokuBindingPhonePresenter;
import com.dortefen.bangjob.mvp.job.p.JobGokuValidatePhonePresenter;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JobGokuHelper {

    /**
     * Raw JSON text of the response; an empty value or text that fails to parse makes every
     * check() return false.
     */
    protected String jsonRoot;

    /**
     * Only -1 is acted on by all three subclasses; Origin also handles 0.
     */
    protected int resultCode;

    public JobGokuHelper(int resultCode, String jsonRoot) {
        this.resultCode = resultCode;
        this.jsonRoot = jsonRoot;
    }

    /**
     * Returns true when the response was consumed by showing an error, toast, dialog or message;
     * false means it was not handled.
     */
    public abstract boolean check();

    /**
     * Dialog视图接口
     */
    public interface GokuDialog {
        void showValidateCodeError(String msg);
        void dismiss();
        Activity getActivity();
    }


    protected void toastWarn(Activity context, String msg){
        if(context != null && !TextUtils.isEmpty(msg)){
            IMCustomToast.makeText(context, msg, IMCustomToast.TYPE_FAIL).show();
        }
    }

    protected void toastCommWarn(Activity context){
        IMCustomToast.makeText(context, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA), IMCustomToast.TYPE_FAIL).show();
    }

    protected void showMsgDialog(Activity context, String msg){
        IMAlertUtil.createAlert(context, msg,"", "确定").show();
    }


    /**
     * 验证码校验
     */
    public static class Validate extends JobGokuHelper {

        private GokuDialog dialog;

        public Validate(int resultCode, String jsonRoot, GokuDialog dialog) {
            super(resultCode, jsonRoot);
            this.dialog = dialog;
        }

        @Override
        public boolean check() {
            if (TextUtils.isEmpty(jsonRoot)) {
                return false;
            }
            JSONObject json;
            try {
                json = new JSONObject(jsonRoot);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            // Only resultCode -1 with gokucode 5 is handled: the gokumsg text goes to the dialog's
            // error display and the method returns true, even when no dialog is set.
            if (resultCode == -1) {
                String gokuCodeStr = json.optString("gokucode");
                if (TextUtils.isEmpty(gokuCodeStr)) {
                    return false;
                }
                int gokuCode;
                try {
                    gokuCode = Integer.parseInt(gokuCodeStr);
                } catch (NumberFormatException ex) {
                    return false;
                }
                // Code 0, any other number, or a non-numeric gokucode returns false.
                switch (gokuCode) {
                    case 0: return false;
                    case 5:
                        if(dialog != null){
                            String msg = json.optString("gokumsg");
                            dialog.showValidateCodeError(msg);
                        }
                        break;
                    default: return false;
                }
            } else {
                return false;
            }
            return true;
        }

    }

    /**
     * 绑定手机号结果校验
     */
    public static class Binding extends JobGokuHelper {

        private GokuDialog dialog;
        private JobGokuBindingPhonePresenter presenter;
        private String url;

        /**
         * Only the dialog is used by check(); the other arguments are just stored.
         */
        public Binding(JobGokuBindingPhonePresenter presenter, GokuDialog dialog, String url, Map<String, String> httpParams, int resultCode, String jsonRoot) {
            super(resultCode, jsonRoot);
            this.dialog = dialog;
            this.url = url;
            this.httpParams = httpParams;
            this.presenter = presenter;
        }
        private Map<String, String> httpParams;

        @Override
        public boolean check() {
            if (TextUtils.isEmpty(jsonRoot)) {
                return false;
            }
            JSONObject json;
            try {
                json = new JSONObject(jsonRoot);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            if (resultCode == -1) {
                // The dialog must be non-null here, because its Activity is read before the state
                // is examined.
                Activity context = dialog.getActivity();
                String state = json.optString("gokubdcode");
                if(TextUtils.isEmpty(state)){
                    return false;
                }
                // 529 and 530 are shown inside the dialog. 513 and 545 show gokubdmsg as a toast,
                // or the generic server error when that message is empty. Any other non-empty code
                // shows the generic error. All of these return true.
                if("529".equals(state) || "530".equals(state)){
                    String msg = json.optString("gokubdmsg");
                    dialog.showValidateCodeError(msg);
                }else if("513".equals(state) || "545".equals(state)){
                    String bdMsg = json.optString("gokubdmsg");
                    if(TextUtils.isEmpty(bdMsg)) {
                        toastCommWarn(context);
                    }else {
                        toastWarn(context,bdMsg);
                    }
                }else{
                    toastCommWarn(context);
                }
                return true;
            } else {
                return false;
            }
        }

    }


    /**
     * 绑定手机号
     */
    public static class Origin extends JobGokuHelper {

        private OriginAttachment attachment;
        private ProxyEntity entity;
        private Map<String, String> httpParams;
        private String url;
        private String from = "";
        private boolean hasOriginPhone;
        private boolean isadd=false;
        private PageInfo pageInfo;


        public Origin(PageInfo pageInfo,boolean isadd,int resultCode, String jsonRoot, OriginAttachment attachment, String url, Map<String, String> httpParams, ProxyEntity entity, boolean hasOriginPhone, String from) {
            super(resultCode, jsonRoot);
            this.pageInfo=pageInfo;
            this.attachment = attachment;
            this.url = url;
            this.httpParams = httpParams;
            this.entity = entity;
            this.hasOriginPhone = hasOriginPhone;
            this.isadd=isadd;
            this.from=from;
            }

        @Override
        public boolean check() {
            if (TextUtils.isEmpty(jsonRoot)) {
                return false;
            }
            JSONObject json;
            try {
                json = new JSONObject(jsonRoot);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            // With resultCode 0, a non-empty gokuentermsg is toasted, but the method still returns
            // false so the caller proceeds.
            if (resultCode == 0) {
                String msg = json.optString("gokuentermsg");
                if(!TextUtils.isEmpty(msg)) {
                    this.toastWarn(attachment.getActivity(),msg);
                }
                return false;
            } else if (resultCode == -1) {
                String state = json.optString("gokucode");
                if(TextUtils.isEmpty(state)){
                    return false;
                }
                int code;
                try {
                   code = Integer.parseInt(state);
                } catch (NumberFormatException ex) {
                    return false;
                }
                if (code==0) {
                    return false;
                } else {
                    final String phoneNumber = json.optString("gokuphone");
                    String gokumsg = json.optString("gokumsg");
                    final String cityId = json.optString("gokudispcityid");
                    // Codes 1 and 2 open the binding dialog, and codes 3 and 4 open the validation
                    // dialog. For codes 2 and 4, an account that already has a phone gets the
                    // gokumsg toast instead. Code 6 shows gokumsg in an alert, and other codes
                    // return false.
                    switch (code){
                        case 1:
                            this.bindingWithPhone(phoneNumber, from);
                            break;
                        case 2:
                            if (hasOriginPhone) {
                                toastWarn(attachment.getActivity(), gokumsg);
                            } else {
                                // A null phone means the binding dialog starts without a prefilled
                                // number.
                                this.bindingWithPhone(null, from);
                            }
                            break;
                        case 3:
                            this.validateWithPhone(phoneNumber,cityId,isadd);
                            break;
                        case 4:
                            if (hasOriginPhone) {
                                toastWarn(attachment.getActivity(), gokumsg);
                            } else {
                                this.validateWithPhone(null, cityId,isadd);
                            }
                            break;
                        case 6:
                            this.showMsgDialog(attachment.getActivity(),gokumsg);
                            break;
                        default:
                            return false;
                    }
                    return true;
                }
            } else {
                return false;
            }
        }

        private void validateWithPhone(final String originPhone, String cityId, final boolean isadd){
            // The presenter's result is copied field by field into a Wrapper02 and handed to the
            // attachment, so callers receive it in the same form as a normal publish response.
            JobGokuValidatePhonePresenter presenter=new JobGokuValidatePhonePresenter(pageInfo,cityId,isadd,originPhone, url,httpParams,from, new OnPublishCallBack() {
                        @Override
                        public void onBack(JobHttpResultVO jHttpRetVO) {
                            Wrapper02 prort = new Wrapper02();
                            prort.result = jHttpRetVO.result;
                            prort.resultcode = jHttpRetVO.resultCode;
                            prort.resultmsg = jHttpRetVO.resultMessage;
                            attachment.onCallback(prort);
                        }
                    });
            JobGokuValidatePhoneDlg dlg=new JobGokuValidatePhoneDlg(presenter,attachment.getActivity());
            dlg.show();
            // The trace event is sent after the dialog is shown, with from as its extra value.
            ZCMTrace.trace(pageInfo,"bjob_goku_validate_show",from);
        }

        private void bindingWithPhone(final String originPhone, String from){
            // Mirrors validateWithPhone, but without a city id or add flag, and it traces a
            // separate show event.
            JobGokuBindingPhonePresenter presenter=new JobGokuBindingPhonePresenter(pageInfo, originPhone, url,httpParams, from,new OnPublishCallBack() {
                        @Override
                        public void onBack(JobHttpResultVO jHttpRetVO) {
                            Wrapper02 prort = new Wrapper02();
                            prort.result = jHttpRetVO.result;
                            prort.resultcode = jHttpRetVO.resultCode;
                            prort.resultmsg = jHttpRetVO.resultMessage;
                            attachment.onCallback(prort);
                        }
                    });
            JobGokuBindingPhoneDlg dlg=new JobGokuBindingPhoneDlg(presenter,attachment.getActivity());
            dlg.show();
            ZCMTrace.trace(pageInfo,"bjob_goku_binding_show",from);
        }

    }

    /**
     * Dialog回调接口
     */
    public interface OriginAttachment{
        Activity getActivity();
        void onCallback(Wrapper02 prort);
    }
    /**
     * 发布结果回调接口
     */
    public interface OnPublishCallBack{
        void onBack(JobHttpResultVO retVO);
    }

    /**
     * 判断电话号码合法性
     * @param mobiles
     * @return
     */
    public static boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 digits that start with 1 followed by 3 to 9; for example, 13812345678
        // passes and 12812345678 fails. A null input throws inside the try and yields false.
        boolean flag = false;
        try {
            Pattern p = Pattern
                    .compile("^1(3|4|5|6|7|8|9)\\d{9}$");
            Matcher m = p.matcher(mobiles);
            flag = m.matches();
        } catch (Exception e) {
            e.getStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 判断验证码合法性
     * @param validateCode
     * @return
     */
    public static boolean isValidateCode(String validateCode) {
        // Accepts exactly six digits, such as 123456; five or seven digits, letters or a null
        // input all yield false.
        boolean flag = false;
        try {
            Pattern p = Pattern
                    .compile("^\\d{6}$");
            Matcher m = p.matcher(validateCode);
            flag = m.matches();
        } catch (Exception e) {
            e.getStackTrace();
            flag = false;
        }
        return flag;
    }


}
