/*
 * Bottom-sheet dialog that edits one title value of a publish module and returns the accepted text
 * through PublishTileDialogCallback. The caller builds it, passes in the module with
 * setModuleTitleInfo, then shows it. On confirm, the text is checked in one of two ways: locally
 * against paired regex and tip lists, or, when the input carries ajaxRuleFunction, by a remote
 * verify request. A failed check turns the tip line into an error, and a server reply can add a
 * feedback button whose own request accepts the text anyway. Editing clears the error state, and
 * each accepting path writes currValue, calls back and dismisses.
 */
package com.dortefen.client.module.number.publish.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.check.DataVerifyVo;
import com.dortefen.client.module.number.publish.bean.title.PublishActionInputVo;
import com.dortefen.client.module.number.publish.bean.title.PublishModuleInputVo;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpPublishDataVerifyTask;
import com.dortefen.client.module.number.publish.net.task.ZpPublishFeedbackTask;
import com.dortefen.client.module.number.publish.util.JobCateManager;
import com.dortefen.client.module.number.publish.view.widgets.DialogTitleView;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublishTitleDialog extends RxBottomSheetDialog {

    public static final String TAG = "PublishTitleDialog";

    private EditText titleEditText;
    private ImageView titleIc;
    private TextView titleTip;
    private TextView titleFeedback;
    private DialogTitleView titleView;

    private Context mContext;
    /**
     * May be null; every accepting path checks it before calling, and the dialog still dismisses.
     */
    private PublishTileDialogCallback mPublishTileDialogCallback;
    /**
     * Null until setModuleTitleInfo is called, and confirm does nothing while it or its
     * actionInputVo is null. On acceptance its actionInputVo.currValue is overwritten in place, so
     * the callback receives the same object the caller passed in.
     */
    private PublishModuleInputVo publishModuleInputVo;

    /**
     * Extra data from the latest verify reply, replaced on every non-empty reply. requestFeedback
     * reads it and sends nothing unless it holds a callbackUrl.
     */
    private DataVerifyVo.ExtraMap mExtMap;

    public interface PublishTileDialogCallback {
        void moduleCallback(PublishModuleInputVo publishModuleInputVo);
    }

    /**
     * The order matters: the content view must exist before setRadiusBg looks up the sheet
     * container, and initView must find the views before initListener attaches listeners to them.
     */
    public PublishTitleDialog(Context context, PublishTileDialogCallback callback) {
        super(context, R.style.cm_number_publish_title_style);
        setContentView(R.layout.cm_number_publish_title_dialog);
        this.mContext = context;
        this.mPublishTileDialogCallback = callback;
        setRadiusBg();
        initView();
        initListener();
    }

    @Override
    public void show() {
        super.show();
        // Traced after super.show(). key_module_id is included only if a module was set before
        // showing.
        setTrace("zp_publish_template_pop_show", "dialogshow");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 解决bottomsheetdialog圆角背景无效的问题
     */
    public void setRadiusBg() {
        // The transparent background lets the layout's own rounded shape show through, and
        // setHideable(false) keeps the sheet from being swiped away. If the container is not
        // found, nothing changes.
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior.from(bottomSheet).setHideable(false);
        }
    }

    /**
     * Call this after construction, because it writes into views found by initView. Passing null
     * clears the module, which makes confirm a no-op, but any text already in the field stays.
     */
    public void setModuleTitleInfo(PublishModuleInputVo inputVo) {
        publishModuleInputVo = inputVo;
        if (inputVo != null) {
            PublishActionInputVo actionInputVo = publishModuleInputVo.actionInputVo;
            if (actionInputVo != null) {
                if (!TextUtils.isEmpty(actionInputVo.currValue)) {
                    // setText fires the TextWatcher, so the tip line is reset to the placeholder
                    // and the error icon and feedback button are hidden.
                    titleEditText.setText(actionInputVo.currValue);
                    try {
                        // Puts the cursor after the last character, or at the start if the
                        // selection call throws.
                        titleEditText.setSelection(actionInputVo.currValue.length());
                    } catch (Exception e) {
                        titleEditText.setSelection(0);
                    }
                }

                if (!TextUtils.isEmpty(actionInputVo.placeholder)) {
                    titleTip.setText(actionInputVo.placeholder);
                }
            }

            if (titleView != null && !TextUtils.isEmpty(inputVo.actionTitle)) {
                titleView.setTitleTv(inputVo.actionTitle);
            }
        }
    }

    public void initView() {
        titleEditText = findViewById(R.id.cm_number_title_edit);
        titleIc = findViewById(R.id.cm_number_title_icon);
        titleTip = findViewById(R.id.cm_number_title_tip);
        titleFeedback = findViewById(R.id.cm_number_title_feedback);
        titleView = findViewById(R.id.cm_number_title_container);
        setFocus(titleEditText);
    }

    public void initListener() {
        titleView.setCancelListener(v -> {
            setTrace("zp_publish_template_pop_cancel_click", "click");
            dismiss();
        });

        // Confirm chooses the check. A non-empty ajaxRuleFunction sends the text to the server.
        // Otherwise the local regex rules apply, and with no rules or no tips the text is accepted
        // directly.
        titleView.setConfirmListener(v -> {
            setTrace("zp_publish_template_pop_confirm_click", "click");

            if (publishModuleInputVo == null || publishModuleInputVo.actionInputVo == null) {
                return;
            }
            PublishActionInputVo inputVo = publishModuleInputVo.actionInputVo;

            if (!TextUtils.isEmpty(inputVo.ajaxRuleFunction)) {
                checkTitleValid(inputVo.ajaxRuleFunction);
            } else {
                // An empty result means every rule matched, or there was nothing to check.
                String toast = getTipsToast(titleEditText.getText().toString());
                if (!TextUtils.isEmpty(toast)) {
                    titleIc.setVisibility(View.VISIBLE);
                    titleTip.setText(toast);
                    titleTip.setTextColor(getContext().getResources().getColor(R.color.jobb_primary_color));
                    return;
                }

                // Reached only when the local check passes; the dialog then hands the module back
                // and closes.
                inputVo.currValue = titleEditText.getText().toString();
                if (mPublishTileDialogCallback != null) {
                    mPublishTileDialogCallback.moduleCallback(publishModuleInputVo);
                }
                dismiss();
            }
        });

        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit removes the error look. If there is no placeholder, the last error text
                // stays visible but is drawn in the grey colour.
                if (publishModuleInputVo != null && publishModuleInputVo.actionInputVo != null && !TextUtils.isEmpty(publishModuleInputVo.actionInputVo.placeholder)) {
                    titleTip.setText(publishModuleInputVo.actionInputVo.placeholder);
                }
                titleIc.setVisibility(View.GONE);
                titleTip.setTextColor(getContext().getResources().getColor(R.color.jobb_font_d3_color));
                titleFeedback.setVisibility(View.GONE);
            }
        });

        // The feedback button is visible only after a verify reply has supplied callbackButText.
        titleFeedback.setOnClickListener(v -> {
            requestFeedback();
            ZpNumberPublish.trace(mContext, "zp_publish_position_titlejbnwrong_click", "zp_b_publish", "click", null);
        });
    }


    public void requestFeedback() {
        // Depends on mExtMap having been stored by an earlier checkTitleValid reply.
        if (mExtMap == null || TextUtils.isEmpty(mExtMap.callbackUrl)) {
            return;
        }

        setOnBusy(true);


        ReqCmd reqCmd = new ReqCmd();
        reqCmd.reqUrl = mExtMap.callbackUrl;
        Map<String, Object> param = new HashMap<>();
        // Sends a single key/value pair taken from the verify reply.
        param.put(mExtMap.callbackKey, mExtMap.callbackValue);
        reqCmd.reqParam = param;
        ZpPublishFeedbackTask feedbackTask = new ZpPublishFeedbackTask(reqCmd.reqUrl, reqCmd.reqParam);
        // Busy is cleared in both the success and error callbacks. The disposable is registered so
        // that the request is cancelled if the window detaches.
        Disposable disposable = feedbackTask.method(reqCmd.reqMethod)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feedbackIBaseResponse -> {
                    setOnBusy(false);

                    if (feedbackIBaseResponse == null || feedbackIBaseResponse.getData() == null) {
                        return;
                    }

                    String msg = feedbackIBaseResponse.getData().resMsg;
                    if (!TextUtils.isEmpty(msg)) {
                        ZpNumberPublish.getmProxy().showTip(msg);
                    }

                    // Any non-empty reply accepts the current text and closes the dialog, even
                    // though the verify step rejected it. On error the message is shown and
                    // logged, and the dialog stays open.
                    if (publishModuleInputVo != null && publishModuleInputVo.actionInputVo != null) {
                        publishModuleInputVo.actionInputVo.currValue = titleEditText.getText().toString();
                        if (mPublishTileDialogCallback != null) {
                            mPublishTileDialogCallback.moduleCallback(publishModuleInputVo);
                        }
                        dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);

                        if (throwable != null) {
                            ZpNumberPublish.getmProxy().showTip(throwable.getMessage());
                            ZpNumberPublish.getmProxy().log(TAG, throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    public void checkTitleValid(String function) {
        Map<String, String> param = new HashMap<>();
        // The server checks the current field text, plus the category id when JobCateManager has
        // one.
        param.put("title", titleEditText.getText().toString());
        if (!TextUtils.isEmpty(JobCateManager.getInstance().getCateId())) {
            param.put("dispCateId", JobCateManager.getInstance().getCateId());
        }

        setOnBusy(true);

        // Request slot 8 is resolved by the proxy. If it is null, busy is cleared and the method
        // returns.
        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(8);
        if (reqCmd == null) {
            setOnBusy(false);
            return;
        }
        ZpPublishDataVerifyTask dataVerifyTask = new ZpPublishDataVerifyTask(reqCmd.reqUrl, reqCmd.reqParam);
        Disposable disposable = dataVerifyTask.setFunction(function)
                .setParam(param)
                .method(reqCmd.reqMethod)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<DataVerifyVo>>() {

                    @Override
                    public void accept(IBaseResponse<DataVerifyVo> dataVerifyVoIBaseResponse) throws Exception {
                        setOnBusy(false);

                        if (dataVerifyVoIBaseResponse == null || dataVerifyVoIBaseResponse.getData() == null) {
                            return;
                        }
                        DataVerifyVo dataVerifyVo = dataVerifyVoIBaseResponse.getData();

                        // Acceptance requires state 0 and a module set. Any other state, or state
                        // 0 without a module, falls through to the error display below.
                        if (dataVerifyVo.state == 0) {
                            if (publishModuleInputVo != null && publishModuleInputVo.actionInputVo != null) {
                                publishModuleInputVo.actionInputVo.currValue = titleEditText.getText().toString();
                                if (mPublishTileDialogCallback != null) {
                                    mPublishTileDialogCallback.moduleCallback(publishModuleInputVo);
                                }
                                dismiss();
                                return;
                            }
                        }


                        if (!TextUtils.isEmpty(dataVerifyVo.tipDesc)) {
                            LinkedHashMap<String, String> map = new LinkedHashMap<>();
                            // The trace carries the state as text; for example, state 3 is sent as
                            // "3".
                            map.put("type", String.valueOf(dataVerifyVo.state));
                            ZpNumberPublish.trace(mContext, "zp_publish_position_titlewrong_view", "zp_b_publish", "view", map);

                            titleIc.setVisibility(View.VISIBLE);
                            titleTip.setText(dataVerifyVo.tipDesc);
                            titleTip.setTextColor(getContext().getResources().getColor(R.color.jobb_primary_color));
                        }

                        // Overwritten on every non-empty reply, so a later feedback click uses the
                        // newest callback data.
                        mExtMap = dataVerifyVo.extMap;
                        if (mExtMap != null && !TextUtils.isEmpty(mExtMap.callbackButText)) {
                            titleFeedback.setText(mExtMap.callbackButText);
                            titleFeedback.setVisibility(View.VISIBLE);
                            ZpNumberPublish.trace(mContext, "zp_publish_position_titlejbnwrong_view", "zp_b_publish", "view", null);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike requestFeedback, this error path only logs: no tip appears and
                        // the dialog stays open.
                        setOnBusy(false);

                        if (throwable != null) {
                            ZpNumberPublish.getmProxy().log(TAG, throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    public void setTrace(String action, String actionType) {
        // Returns silently when there is no context or when either argument is empty.
        if (mContext == null || TextUtils.isEmpty(action) || TextUtils.isEmpty(actionType)) {
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // key_module_id is added only when the module has a non-empty keyName, so the map may be
        // sent empty.
        if (publishModuleInputVo != null && !TextUtils.isEmpty(publishModuleInputVo.keyName)) {
            map.put("key_module_id", publishModuleInputVo.keyName);
        }
        ZpNumberPublish.trace(mContext, action, null, actionType, map);
    }


    /**
     * Returns the tip for the first rule the whole title fails to match, or "" when there is no
     * module, either list is empty, or every rule matches.
     */
    public String getTipsToast(String title) {
        if (publishModuleInputVo == null || publishModuleInputVo.actionInputVo == null) {
            return "";
        }
        PublishActionInputVo publishActionInputVo = publishModuleInputVo.actionInputVo;
        List<String> tips = publishActionInputVo.tipsList;
        List<String> rule = publishActionInputVo.regexRuleValueList;
        // Rules and tips are paired by index, so tip i is the message for rule i.
        if (!rule.isEmpty() && !tips.isEmpty()) {
            try {
                for (int i = 0; i < rule.size(); i++) {
                    // matches() needs the whole title to fit. For example, with rules ["\\d+",
                    // ".{2,}"] and title "ab", rule 0 fails first, so tips[0] is returned.
                    Pattern pattern = Pattern.compile(rule.get(i));
                    Matcher matcher = pattern.matcher(title);
                    if (!matcher.matches()) {
                        return tips.get(i);
                    }
                }
            } catch (Exception e) {

            }
        }
        return "";
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the focused view is still attached and can supply a
        // window token.
        hideKeyboard();
        super.dismiss();
    }

    /**
     * Called from initView so the title field holds focus when the sheet opens.
     */
    private void setFocus(View view) {
        if (view == null) return;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    private void hideKeyboard() {
        try {
            // Uses the context field inherited from RxBottomSheetDialog. Any exception is
            // swallowed, so dismissal always goes on.
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                View view = getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {

        }
    }
}
