/*
 * Bottom-sheet dialog for editing a part-time salary module. The caller builds it with a callback,
 * passes the model to setModuleInfo, then shows it. setModuleInfo copies the model's title, input
 * hint, current value and unit label into the views and hands the welfare list to the tag adapter.
 * On confirm, the typed text is checked against the model's regex rules; only if it passes are the
 * text and the enabled tag values written back into that same model object, which then goes to the
 * callback before the sheet closes. Show, cancel and confirm each send a trace event carrying the
 * model's keyName.
 */
package com.dortefen.client.module.number.publish.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.PublishActionListVo;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.salary.PublishParttimeSalaryVo;
import com.dortefen.client.module.number.publish.bean.title.PublishActionInputVo;
import com.dortefen.client.module.number.publish.bean.welfare.PublishActionWelfareVo;
import com.dortefen.client.module.number.publish.view.adapter.PublishTagListAdapter;
import com.dortefen.client.module.number.publish.view.toast.IMCustomToast;
import com.dortefen.client.module.number.publish.view.widgets.DialogTitleView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 兼职薪资弹窗
 */
public class PublishSalaryParttimeDialog extends RxBottomSheetDialog {

    public static final String TAG = "PublishSalaryTypeDialog";
    private Context mContext;
    private EditText editText;
    private RecyclerView recyclerView;
    private DialogTitleView titleView;
    private PublishModuleVo publishModuleVo;
    private PublishTagListAdapter publishTagListAdapter;
    /**
     * Same object as publishModuleVo once setModuleInfo has run, held with its narrower type so
     * the input and welfare fields can be read and written back on confirm.
     */
    private PublishParttimeSalaryVo publishModuleSalaryVo;
    /**
     * Receives the edited model after a confirm that passes validation; if it is null, confirm
     * just closes the sheet.
     */
    private PublishTagListDialogCallback mPublishTagListDialogCallback;
    /**
     * Label filled from actionInputVo.unitTitle; it keeps its layout text when unitTitle is empty.
     */
    private TextView salaryTitle;

    public interface PublishTagListDialogCallback {
        void moduleCallback(PublishModuleVo moduleVo);
    }

    /**
     * The steps run in this order because the sheet container exists only after setContentView,
     * and listeners need titleView from initView. setModuleInfo must be called after construction,
     * since it writes into the views found here.
     */
    public PublishSalaryParttimeDialog(Context context, PublishTagListDialogCallback mPublishTagListDialogCallback) {
        super(context, R.style.cm_number_publish_title_style);
        this.mContext = context;
        this.mPublishTagListDialogCallback = mPublishTagListDialogCallback;
        View contentView = View.inflate(context, R.layout.cm_number_publish_salary_parttime_dialog, null);
        setContentView(contentView);
        setPeekHeight(contentView);
        setRadiusBg();
        initView();
        initListener();
    }

    @Override
    public void show() {
        super.show();
        // Sent after super.show(), and carries key_module_id only if setModuleInfo ran before
        // show.
        setTrace("zp_publish_template_pop_show", "dialogshow");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setRadiusBg() {
        // The Material container is made transparent so only the inflated layout's own background
        // is drawn. It is also made non-hideable so dragging down does not hide the sheet. If the
        // container is not found, nothing changes.
        View contentView = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (contentView != null) {
            contentView.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(contentView);
            bottomSheetBehavior.setHideable(false);
        }
    }

    /**
     * A null model is ignored, and the earlier values stay in place. Empty fields in the model are
     * skipped, so the views keep their defaults; for example, an empty currValue leaves the edit
     * text blank with only the hint showing.
     */
    public void setModuleInfo(PublishParttimeSalaryVo publishModuleVo) {
        if (publishModuleVo == null) {
            return;
        }
        // The parameter is a PublishModuleVo, so both fields point to one object, and the callback
        // later receives that model edited in place.
        this.publishModuleVo = publishModuleVo;
        if (publishModuleVo == null) {
            return;
        }
        this.publishModuleSalaryVo = publishModuleVo;
        // 设置标题
        String actionTitle = publishModuleVo.actionTitle;
        if (!TextUtils.isEmpty(actionTitle)) {
            titleView.setTitleTv(actionTitle);
        }
        PublishActionInputVo actionInputVo = publishModuleVo.actionInputVo;
        // 输入框占位符
        if (actionInputVo != null) {
            if (!TextUtils.isEmpty(actionInputVo.placeholder)) {
                editText.setHint(actionInputVo.placeholder);
                editText.setSelection(0);
            }
            // 输入框当前值
            if (!TextUtils.isEmpty(actionInputVo.currValue)) {
                editText.setText(actionInputVo.currValue);
                // Puts the cursor after the last character so typing appends; for example,
                // currValue "150" puts it at index 3.
                editText.setSelection(actionInputVo.currValue.length());
            }
            // 文案
            if (!TextUtils.isEmpty(actionInputVo.unitTitle)) {
                salaryTitle.setText(actionInputVo.unitTitle);
            }
        }
        // An empty welfare list is not passed on, so the adapter keeps whatever data it already
        // had (none on a fresh dialog).
        if (!publishModuleVo.publishActionWelfareList.isEmpty()) {
            if (publishTagListAdapter != null) {
                publishTagListAdapter.setData(publishModuleVo.publishActionWelfareList);
                publishTagListAdapter.notifyDataSetChanged();
            }
        }
        setFocus(editText);
    }

    public void initView() {
        titleView = findViewById(R.id.cm_number_title_container);
        salaryTitle = findViewById(R.id.cm_number_salary_title);
        recyclerView = findViewById(R.id.cm_number_salary_type_recyclerview);
        editText = findViewById(R.id.cm_number_salary_type_edit);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        publishTagListAdapter = new PublishTagListAdapter(mContext);
        recyclerView.setAdapter(publishTagListAdapter);
    }

    /**
     * The peek height is set to the full screen height in pixels and the state to expanded, so the
     * sheet opens fully. Gravity TOP keeps the sheet at the top of its CoordinatorLayout. If the
     * parent is missing or its layout params are not CoordinatorLayout params, the exception
     * closes the dialog.
     */
    protected void setPeekHeight(View view) {
        try {
            View parent = (View) view.getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            view.measure(0, 0);
            behavior.setPeekHeight(mContext.getResources().getDisplayMetrics().heightPixels);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parent.setLayoutParams(layoutParams);
        } catch (Exception ex) {
            dismiss();
        }
    }

    public void initListener() {
        titleView.setCancelListener((view) -> {
            setTrace("zp_publish_template_pop_cancel_click", "click");
            dismiss();
        });
        titleView.setConfirmListener((view) -> {
            setTrace("zp_publish_template_pop_confirm_click", "click");
            // Validation runs first. A non-empty tip is shown as a toast, and the dialog stays
            // open with the model unchanged.
            String editTips = getTipsToast(editText.getText().toString());
            if (!TextUtils.isEmpty(editTips)) {
                IMCustomToast.showFail(mContext, editTips);
                return;
            }
            if (this.publishModuleSalaryVo != null) {
                PublishActionInputVo actionInputVo = this.publishModuleSalaryVo.actionInputVo;
                if (actionInputVo != null) {
                    // Empty text is written back as well, since getTipsToast skips validation for
                    // empty input.
                    actionInputVo.currValue = editText.getText().toString();
                }
            }
            // Tag values are written after the input, so the callback sees both fields updated.
            setTagListCurrentValue();
            if (this.mPublishTagListDialogCallback != null) {
                // publishModuleVo is null if setModuleInfo was never called, and the callback then
                // receives null.
                this.mPublishTagListDialogCallback.moduleCallback(publishModuleVo);
            }
            dismiss();
        });
    }

    /**
     * No event is sent when the context, action or type is empty. The module key is the only extra
     * parameter, and it is added only when keyName is non-empty.
     */
    public void setTrace(String action, String type) {
        if (mContext == null || TextUtils.isEmpty(action) || TextUtils.isEmpty(type)) {
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (this.publishModuleVo != null && !TextUtils.isEmpty(this.publishModuleVo.keyName)) {//自定义参数
            params.put("key_module_id", this.publishModuleVo.keyName);
        }
        ZpNumberPublish.trace(mContext, action, null, type, params);
    }

    /**
     * For each non-null welfare entry with a non-empty unitDataList, currValue is replaced by the
     * joined enabled values. Entries with an empty unitDataList keep their earlier currValue.
     * Nothing happens until setModuleInfo has supplied a model.
     */
    public void setTagListCurrentValue() {
        String tag_list = "";
        if (this.publishModuleSalaryVo != null) {
            if (this.publishModuleSalaryVo.publishActionWelfareList.isEmpty()) {
                return;
            }
            ArrayList<PublishActionWelfareVo> publishActionWelfareList = publishModuleSalaryVo.publishActionWelfareList;
            for (int i = 0; i < publishActionWelfareList.size(); i++) {
                PublishActionWelfareVo publishActionWelfareVo = publishActionWelfareList.get(i);
                if (null == publishActionWelfareVo) {
                    continue;
                }
                if (!publishActionWelfareVo.unitDataList.isEmpty()) {
                    tag_list = getTagListStr(publishActionWelfareVo.unitDataList);
                    publishActionWelfareVo.currValue = tag_list;
                }
            }
        }
    }

    /**
     * Joins the dataValue of enabled, non-null items with "|" in list order; for example, a
     * (enabled), b (disabled), c (enabled) gives "a|c". A null dataValue is appended as the text
     * "null" by string concatenation.
     */
    public String getTagListStr(List<PublishActionListVo> publishActionListVoList) {
        String tag_list = "";
        if (!publishActionListVoList.isEmpty()) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < publishActionListVoList.size(); i++) {
                PublishActionListVo publishActionListVo = publishActionListVoList.get(i);
                if (null != publishActionListVo && publishActionListVo.isEnable()) {
                    stringBuffer.append(publishActionListVo.dataValue + "|");
                }
            }
            // Drops the trailing separator left by the loop. When no item is enabled, the buffer
            // is empty and "" is returned.
            if (stringBuffer.length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            tag_list = stringBuffer.toString();
        }
        return tag_list;
    }

    /**
     * Returns the tip for the first rule the whole text fails to match, or "" when every rule
     * passes. Rule i pairs with tip i; for example, rules [^\d+$, ^.{1,4}$] with tips [A, B] give
     * A for "12x" and B for "12345". Empty text, a missing model or input, or an empty list
     * returns "" without checking.
     */
    public String getTipsToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (this.publishModuleSalaryVo == null || this.publishModuleSalaryVo.actionInputVo == null) {
            return "";
        }
        PublishActionInputVo actionInputVo = this.publishModuleSalaryVo.actionInputVo;
        List<String> tipsList = actionInputVo.tipsList;
        List<String> regexValueList = actionInputVo.regexRuleValueList;
        if (!regexValueList.isEmpty() && !tipsList.isEmpty()) {
            // Any exception in the loop, such as an invalid pattern or fewer tips than rules, ends
            // the check with "", so confirm goes ahead.
            try {
                for (int i = 0; i < regexValueList.size(); i++) {
                    Pattern compile = Pattern.compile(regexValueList.get(i));
                    boolean tip = compile.matcher(text).matches();
                    if (!tip) {
                        return tipsList.get(i);
                    }
                }
            } catch (Exception exception) {
            }
        }
        return "";
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss(), while the window still has the focused
        // view whose token hideSoftInputFromWindow uses.
        hideKeyboard();
        super.dismiss();
    }

    private void setFocus(View focusView) {
        if (focusView == null) {
            return;
        }
        focusView.setFocusable(true);
        // Without focusable-in-touch-mode, requestFocus does not take effect while the device is
        // in touch mode.
        focusView.setFocusableInTouchMode(true);
        focusView.requestFocus();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Hiding the keyboard is best effort: any exception is swallowed, so dismiss always goes
        // on to close the dialog.
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // 得到InputMethodManager的实例
            if (imm.isActive()) {
                View v = getCurrentFocus();
                if (null != v) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }
    }

}
