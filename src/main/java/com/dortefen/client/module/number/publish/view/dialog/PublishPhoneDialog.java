/*
 * Shows a bottom-sheet dialog with one numeric field, in which the user enters a phone number for
 * a PublishModulePhoneVo. After construction, setModulePhoneInfo fills the field and title from
 * the module; it needs the views that initView has already looked up. On confirm, the text is
 * checked against phonePattern. A failure shows a toast and keeps the dialog open. Success writes
 * the text into actionInputVo.currValue and passes the module to PublishTileDialogCallback. Every
 * dismissal first hides the soft keyboard.
 */
package com.dortefen.client.module.number.publish.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.phone.PublishActionPhoneVo;
import com.dortefen.client.module.number.publish.bean.phone.PublishModulePhoneVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.module.number.publish.view.toast.IMCustomToast;
import com.dortefen.client.module.number.publish.view.widgets.DialogTitleView;

import java.util.LinkedHashMap;
import java.util.regex.Pattern;

public class PublishPhoneDialog extends RxBottomSheetDialog {

    private DialogTitleView titleView;
    private EditText titleEditText;
    private Context mContext;
    private PublishModulePhoneVo publishModulePhoneVo;
    private PublishTileDialogCallback mPublishTileDialogCallback;
    /**
     * Accepts four forms: an optional 3-4 digit code starting with 0, an optional hyphen, 7-8
     * digits starting 2-9, and an optional extension; 11 digits starting with one of the listed
     * two-digit prefixes; 400 or 800 followed by 7 digits and an optional extension; or 95013
     * followed by 6-8 digits.
     */
    private Pattern phonePattern = Pattern.compile("(^(0\\d{2,3})?-?([2-9]\\d{6,7})(-\\d{1,5})?$)|(^((\\(\\d{3}\\))|(\\d{0}))?(13|14|15|17|18|16|19)\\d{9}$)|(^(400|800)\\d{7}(-\\d{1,6})?$)|(^(95013)\\d{6,8}$)");

    public PublishPhoneDialog(Context context, PublishTileDialogCallback publishTileDialogCallback) {
        super(context, R.style.cm_number_publish_title_style);
        mContext = context;
        mPublishTileDialogCallback = publishTileDialogCallback;
        this.setContentView(R.layout.cm_number_publish_phone_dialog);
        setRadiusBg();
        initView();
        initListener();
    }

    @Override
    public void show() {
        super.show();
        setTrace("zp_publish_template_pop_show", "dialogshow");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setRadiusBg() {
        View view = this.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from(view);
            mBehavior.setHideable(false);
        }
    }


    /**
     * Must run after construction and should run before show, because show's trace reads keyName
     * from the module set here.
     */
    public void setModulePhoneInfo(PublishModulePhoneVo moduleTitleVo) {
        publishModulePhoneVo = moduleTitleVo;
        if (publishModulePhoneVo != null) {
            PublishActionPhoneVo actionInputVo = publishModulePhoneVo.actionInputVo;
            if (actionInputVo != null) {
                if (!TextUtils.isEmpty(actionInputVo.currValue)) {
                    titleEditText.setText(actionInputVo.currValue);
                    // The length filter also applies to setText, so a stored value longer than 11
                    // characters is cut. Selecting its full length would then be out of range, and
                    // the catch moves the cursor to the start instead.
                    try {
                        titleEditText.setSelection(actionInputVo.currValue.length());
                    } catch (Exception e) {
                        titleEditText.setSelection(0);
                    }
                }
                titleEditText.setHint("输入联系的手机号码");
            }
            if (titleView != null && !TextUtils.isEmpty(moduleTitleVo.actionTitle)) {
                titleView.setTitleTv(moduleTitleVo.actionTitle);
            }
        }
    }


    public void initView() {
        titleEditText = findViewById(R.id.cm_number_title_edit);
        titleEditText.setInputType(InputType.TYPE_CLASS_NUMBER);//设置输入类型为数字
        // With this limit and numeric input, only entries of up to 11 characters can reach the
        // pattern check.
        titleEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//设置运行输入的最大字符
        titleView = findViewById(R.id.cm_number_title_container);
        setFocus(titleEditText);
    }

    public void initListener() {
        //标题取消按钮
        titleView.setCancelListener(view -> {
            setTrace("zp_publish_template_pop_cancel_click", "click");
            dismiss();
        });

        //标题确认按钮
        titleView.setConfirmListener(view -> {
            setTrace("zp_publish_template_pop_confirm_click", "click");
            // checkPhone returns an empty string for a valid number; any other result is the
            // message shown to the user.
            String checkPhoneResult = checkPhone(titleEditText.getText().toString());
            if (!TextUtils.isEmpty(checkPhoneResult)) {
                IMCustomToast.showFail(mContext, checkPhoneResult);
                return;
            }
            if (publishModulePhoneVo != null && publishModulePhoneVo.actionInputVo != null) {
                // The module is updated in place and the same object is passed to the callback. If
                // the module or its actionInputVo is null, the callback still runs without a
                // stored value.
                publishModulePhoneVo.actionInputVo.currValue = titleEditText.getText().toString();
            }
            if (mPublishTileDialogCallback != null) {
                mPublishTileDialogCallback.moduleCallback(publishModulePhoneVo);
            }
            dismiss();
        });
    }

    /**
     * 校验电话
     */
    public String checkPhone(String phone) {

        if (StringUtils.isNullOrEmpty(phone)) {
            return "请输入联系电话";
        }

        // matches requires the whole entry to fit one of the alternatives, so extra characters
        // anywhere make it fail.
        if (!phonePattern.matcher(phone).matches()) {
            return "请输入有效电话号码";
        }

        return "";
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the focused view still has a window
        // token.
        hideKeyboard();
        super.dismiss();
    }

    private void setFocus(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * 扩展埋点
     */
    public void setTrace(String action, String actionType) {
        if (mContext == null || TextUtils.isEmpty(action) || TextUtils.isEmpty(actionType)) {
            return;
        }

        LinkedHashMap<String, String> mExtentionMap = new LinkedHashMap<>();
        if (publishModulePhoneVo != null && !TextUtils.isEmpty(publishModulePhoneVo.keyName)) {
            mExtentionMap.put("key_module_id", publishModulePhoneVo.keyName);
        }
        ZpNumberPublish.trace(mContext, action, null, actionType, mExtentionMap);
    }

    private void hideKeyboard() {
        // Any exception while hiding the keyboard is swallowed, so dismiss always goes on to close
        // the dialog.
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        } catch (Exception E) {
        }
    }

    /**
     * Receives the module after its currValue has been updated; it is called just before the
     * dialog dismisses.
     */
    public interface PublishTileDialogCallback {
        void moduleCallback(PublishModulePhoneVo moduleInputVo);
    }

}
