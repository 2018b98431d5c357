/*
 * Bottom-sheet dialog that edits a salary-type module: an input field plus a list of tag groups.
 * After construction, setModuleInfo loads the model into the title, hint, current text and tag
 * adapter, and show displays the sheet. Confirm validates the text against the model's paired
 * regex and tip lists, writes the text and each group's enabled tag values into the model, and
 * passes that model to the callback. Cancel only traces and closes. Dismissing hides the soft
 * keyboard first.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.PublishActionListVo;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.salary.PublishModuleSalaryVo;
import com.dortefen.client.module.number.publish.bean.title.PublishActionInputVo;
import com.dortefen.client.module.number.publish.bean.welfare.PublishActionWelfareVo;
import com.dortefen.client.module.number.publish.view.adapter.PublishTagListAdapter;
import com.dortefen.client.module.number.publish.view.toast.IMCustomToast;
import com.dortefen.client.module.number.publish.view.widgets.DialogTitleView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

public class PublishSalaryTypeDialog extends RxBottomSheetDialog {

    public static final String TAG = "PublishSalaryTypeDialog";
    private Context mContext;
    private RecyclerView recyclerView;
    private DialogTitleView titleView;
    private EditText editText;
    private PublishModuleVo publishModuleVo;
    /**
     * Holds the same instance as publishModuleVo, typed to reach actionInputVo and
     * publishActionWelfareList; it stays null until setModuleInfo runs.
     */
    private PublishModuleSalaryVo publishModuleSalaryVo;
    private PublishTagListAdapter publishTagListAdapter;
    /**
     * Optional listener for the confirmed model; it is not called on cancel or when validation
     * fails.
     */
    private PublishTagListDialogCallback mPublishTagListDialogCallback;

    public interface PublishTagListDialogCallback {
        void moduleCallback(PublishModuleVo moduleVo);
    }

    /**
     * setContentView must come before setPeekHeight, which reads the content view's parent.
     * initView must precede initListener, which attaches handlers to titleView.
     */
    public PublishSalaryTypeDialog(Context context, PublishTagListDialogCallback mPublishTagListDialogCallback) {
        super(context, R.style.cm_number_publish_title_style);
        this.mContext = context;
        this.mPublishTagListDialogCallback = mPublishTagListDialogCallback;
        View contentView = View.inflate(context, R.layout.cm_number_publish_salary_type_dialog, null);
        setContentView(contentView);
        setPeekHeight(contentView);
        setRadiusBg();
        initView();
        initListener();
    }

    @Override
    public void show() {
        super.show();
        // Tracing follows super.show(); key_module_id is included only when a model with a
        // non-empty keyName was set before showing.
        setTrace("zp_publish_template_pop_show", "dialogshow");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setRadiusBg() {
        // Clears the sheet container's background and turns off hiding, so a downward drag cannot
        // remove the sheet; nothing happens if the container is absent.
        View contentView = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (contentView != null) {
            contentView.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(contentView);
            bottomSheetBehavior.setHideable(false);
        }
    }

    /**
     * A null argument is ignored. Each field is applied only when non-empty, so the views keep
     * their previous or layout values for missing parts.
     */
    public void setModuleInfo(PublishModuleSalaryVo publishModuleVo) {
        if (publishModuleVo == null) {
            return;
        }
        // Both fields reference the argument, so edits made on confirm show up in the caller's own
        // object.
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
                // With a hint and no text, the cursor is placed at index 0.
                editText.setSelection(0);
            }
            // 输入框当前值
            if (!TextUtils.isEmpty(actionInputVo.currValue)) {
                editText.setText(actionInputVo.currValue);
                // The selection is set to the text length, e.g. "80" gives position 2, leaving the
                // cursor at the end.
                editText.setSelection(actionInputVo.currValue.length());
            }
        }
        // A non-empty welfare list replaces the adapter data and redraws it; an empty list leaves
        // the adapter unchanged.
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
        recyclerView = findViewById(R.id.cm_number_salary_type_recyclerview);
        editText = findViewById(R.id.cm_number_salary_type_edit);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        publishTagListAdapter = new PublishTagListAdapter(mContext);
        recyclerView.setAdapter(publishTagListAdapter);
    }

    /**
     * Opens the sheet expanded, with the peek height equal to the screen height in pixels and the
     * parent pinned to the top centre. A missing parent or a wrong layout-params type throws, and
     * the dialog is then dismissed.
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
            // A failed rule shows its tip as a toast and returns early, so nothing is written to
            // the model and the sheet stays open.
            String editTips = getTipsToast(editText.getText().toString());
            if (!TextUtils.isEmpty(editTips)) {
                IMCustomToast.showFail(mContext, editTips);
                return;
            }
            if (this.publishModuleSalaryVo != null) {
                PublishActionInputVo actionInputVo = this.publishModuleSalaryVo.actionInputVo;
                if (actionInputVo != null) {
                    // Stores the raw text, even when empty, because empty input bypasses the regex
                    // check.
                    actionInputVo.currValue = editText.getText().toString();
                }
            }
            setTagListCurrentValue();
            if (this.mPublishTagListDialogCallback != null) {
                // The callback gets the same instance passed to setModuleInfo, now updated; if
                // setModuleInfo never ran, it gets null.
                this.mPublishTagListDialogCallback.moduleCallback(publishModuleVo);
            }
            dismiss();
        });
    }

    public void setTrace(String action, String type) {
        if (mContext == null || TextUtils.isEmpty(action) || TextUtils.isEmpty(type)) {
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (this.publishModuleVo != null && !TextUtils.isEmpty(this.publishModuleVo.keyName)) {
            params.put("key_module_id", this.publishModuleVo.keyName);
        }
        ZpNumberPublish.trace(mContext, action, null, type, params);
    }

    /**
     * Walks the welfare groups, skipping null entries. Each group with tag items gets its
     * currValue set to the "|"-joined enabled values, which may be "" when none are enabled.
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
     * Keeps list order and skips null or disabled items; for example, enabled x, enabled y and
     * disabled z give "x|y".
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
            // The loop appends "|" after every value, so the last character is removed; an empty
            // buffer is left as is.
            if (stringBuffer.length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            tag_list = stringBuffer.toString();
        }
        return tag_list;
    }

    /**
     * Checks the text against each regex in turn with a full match, and returns the tip at the
     * same index as the first rule that fails. For example, with rules [^\d+$] and tips [T], "abc"
     * returns T and "42" returns "". It returns "" when the text is empty or the rule or tip list
     * is empty.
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
            // Exceptions from compiling a pattern or indexing tipsList are swallowed, so the text
            // is then treated as valid.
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
        // Hides the keyboard first, while getCurrentFocus can still return the view whose window
        // token is needed.
        hideKeyboard();
        super.dismiss();
    }

    private void setFocus(View focusView) {
        if (focusView == null) {
            return;
        }
        focusView.setFocusable(true);
        // requestFocus only succeeds in touch mode when the view is focusable in touch mode, so
        // both flags are set first.
        focusView.setFocusableInTouchMode(true);
        focusView.requestFocus();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Any failure while hiding the keyboard is ignored, so the dismiss that follows still
        // runs.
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
