/*
 * Runs a bottom-sheet dialog for editing a company's welfare tags: a group of catalogue tags the
 * user toggles on and off, and a group of custom tags typed into an edit box and deleted from
 * their own group. The caller passes the catalogue and the current choices to initCompanyTags,
 * which fills two SparseArrays and inflates one view per entry. Tag views report taps back through
 * listeners that flip or delete the matching entry, so the arrays are the state that confirm
 * sends. Confirm posts the selected names, ids and custom values as JSON through
 * CompanySaveMainInfoTask, then on success posts a bus event and dismisses.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.expandablecellview.callback.OnTagChangeListener;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakUpdateViewGroup;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveMainInfoTask;
import com.dortefen.bangjob.module.companydetail.vo.CompTagRespItemVo;
import com.dortefen.bangjob.module.companydetail.vo.CompTagRespVo;
import com.dortefen.bangjob.module.companydetail.vo.CompanyTagItemVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyWelfareVo;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bottom-sheet dialog holding the welfare tag editor; initCompanyTags must run before the add
 * button or the saved result can use any tags.
 */
public class JobCompanyWelfareDialog extends RxBottomSheetDialog {

    private Context mContext;

    private IMTextView cancelTv, confirmTv;

    private IMAutoBreakUpdateViewGroup compSelfTagRoot;
    private IMAutoBreakUpdateViewGroup compTagRoot;
    /**
     * Names of the preselected catalogue tags, split from the caller's comma-separated string.
     */
    private String[] tagValue;
    /**
     * Custom tag values split from the caller's comma-separated string; each becomes an enabled
     * entry in slefItemTags.
     */
    private String[] customerTagValue;
    /**
     * Catalogue tags keyed by the server tag id; isEnable marks the selected ones.
     */
    private SparseArray<CompanyTagItemVo> systemTags;
    /**
     * Custom tags keyed by position, for example values "a,b" get keys 0 and 1, and new tags take
     * the last key plus one.
     */
    private SparseArray<CompanyTagItemVo> slefItemTags;
    private IMEditText compTagEdit;
    private IMTextView compEditConfirmTv;
    /**
     * Values toggled, added or deleted during this session; a catalogue tag tapped twice leaves
     * the set as it was.
     */
    private Set<String> changedValue = new HashSet<>();

    /**
     * setContentView must come before initView so the findViewById calls resolve, and the
     * listeners and keyboard observer need those views.
     */
    public JobCompanyWelfareDialog(Context context) {
        super(context, R.style.cm_comp_dtl_dialog_editText_bar);
        mContext = context;
        setContentView(R.layout.cm_comp_dtl_welfare_dialog);
        setRadiusBg();
        initView();
        initListener();
        initKeyboardState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Clears the background of the bottom sheet container and turns off hiding, so a drag cannot
     * close the sheet; nothing happens if the container is missing.
     */
    public void setRadiusBg() {
        int intId = R.id.design_bottom_sheet;
        View view = getDelegate().findViewById(intId);
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(view);
            behavior.setHideable(false);
        }
    }

    public void initView() {
        cancelTv = findViewById(R.id.comp_tag_welfare_cancel_tv);
        confirmTv = findViewById(R.id.comp_tag_welfare_confirm_tv);
        compTagRoot = findViewById(R.id.comp_tag_root);
        compSelfTagRoot = findViewById(R.id.comp_self_tag_root);
        compTagEdit = findViewById(R.id.layout_comp_dtl_et_view);
        compEditConfirmTv = findViewById(R.id.tv_add_new_tag);
        // The add button stays disabled until the text watcher sees at least two characters.
        compEditConfirmTv.setEnabled(false);
    }

    public void initListener() {
        cancelTv.setOnClickListener(view -> dismiss());
        confirmTv.setOnClickListener(view -> {
            ZCMTrace.trace(pageInfo(), "zcm_company_page_company_welfare_update");
            saveWelfareTask();
        });
        compEditConfirmTv.setOnClickListener(v -> {
            if (!compEditConfirmTv.isEnabled()) return;
            // Both arrays are non-null only after initCompanyTags, so before that every tap falls
            // through to the network-failure message.
            if (NetworkDetection.getIsConnected(getContext())
                    && slefItemTags != null && systemTags != null) {
                if (checkSelfTagValue(compTagEdit.getText().toString())) {
                    // Five or more custom tags already present means a sixth is refused.
                    if (slefItemTags.size() > 4) {
                        IMCustomToast.makeText(mContext, mContext.getResources().getText(R.string.cm_comp_dtl_error_self_tag_max_count), IMCustomToast.TYPE_ALERT).show();
                    } else {
                        // Duplicate check compares the untrimmed field text with the stored values
                        // exactly.
                        if (isAddedTag()) {
                            IMCustomToast.makeText(mContext, mContext.getResources().getText(R.string.cm_comp_dtl_error_self_tag_repeat), IMCustomToast.TYPE_ALERT).show();
                        } else {
                            addNewSelfTag();
                            hideSoftKeyboard(compTagEdit);
                            // Clearing the field fires the text watcher with length 0, which
                            // disables the add button again.
                            compTagEdit.setText("");
                        }
                    }
                } else {
                    IMCustomToast.makeText(mContext, mContext.getResources().getText(R.string.cm_comp_dtl_error_self_tag_lenth), IMCustomToast.TYPE_ALERT).show();
                }
            } else {
                showMsg("网络连接失败，请稍后重试");
            }
        });

        compTagEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // line breaks and commas are stripped, since commas separate the saved tags
                if (s.toString().contains("\n") || s.toString().contains(",")) {
                    // Pasting "a,b\nc" leaves "abc", cut to 15 characters; setText fires this
                    // watcher again with the clean text, and that second pass sets the button
                    // state.
                    CharSequence input = s.toString().replace("\n", "").toString().replace(",", "");
                    if (input.length() > 15) {
                        input = input.subSequence(0, 15);
                    }
                    compTagEdit.setText(input.toString());
                    compTagEdit.setSelection(input.length());
                } else {
                    int inputLength = s.toString().length();
                    // Text of 16 characters is cut to its first 15; the re-entered watcher then
                    // enables the button because 15 is at least 2.
                    if (inputLength > 15) {
                        String validInput = s.toString().substring(0, 15);
                        compTagEdit.setText(validInput);
                        compTagEdit.setSelection(validInput.length());
                    } else {
                        // Only lengths 2 to 15 reach the enabled branch, matching the length range
                        // checkSelfTagValue accepts.
                        if (inputLength < 2) {
                            compEditConfirmTv.setEnabled(false);
                            compEditConfirmTv.setTextColor(Color.parseColor("#111111"));
                        } else {
                            compEditConfirmTv.setEnabled(true);
                            compEditConfirmTv.setTextColor(Color.parseColor("#ff704f"));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns true when the edit text equals the value of any existing custom tag.
     */
    private boolean isAddedTag() {
        if (slefItemTags == null) {
            slefItemTags = new SparseArray<>();
        }
        String tagValue = compTagEdit.getText().toString();
        for (int i = 0; i < slefItemTags.size(); i++) {
            if (tagValue.equals(slefItemTags.valueAt(i).getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Trims before checking, so "  ab " passes as length 2; only this check uses the trimmed text,
     * while addNewSelfTag stores the field as typed. The value must be 2 to 15 characters and
     * match the character class in the regex.
     */
    private boolean checkSelfTagValue(String tagValue) {
        if (!TextUtils.isEmpty(tagValue)) {
            tagValue = tagValue.trim();
        }
        if (!TextUtils.isEmpty(tagValue) && tagValue.length() <= 15 && tagValue.length() >= 2) {
            String regex = "^[a-zA-Z\\u4E00-\\u9FA5\\\\d.，。0-9]*$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(tagValue);
            if (matcher.matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the typed value under the next key and inflates a view for it alone, keeping existing
     * views in place.
     */
    private void addNewSelfTag() {
        if (slefItemTags == null) {
            slefItemTags = new SparseArray<>();
        }
        String tagValue = compTagEdit.getText().toString();
        changedValue.add(tagValue);
        CompanyTagItemVo lastItem = getLastOfSpaceArray(slefItemTags);
        int index = 0;
        // With custom tags keyed 0 to 2, lastItem has index 2 and the new tag gets key 3; with
        // none it gets 0.
        if (lastItem == null || TextUtils.isEmpty(tagValue) || tagValue.length() <= 1) {
            index = 0;
        } else {
            index = lastItem.getIndex() + 1;
        }
        CompanyTagItemVo vo = new CompanyTagItemVo();
        vo.setValue(tagValue);
        vo.setIndex(index);
        initSelfTagItem(vo);
        slefItemTags.append(vo.getIndex(), vo);
        // Only the new entry is passed, so addSelfViewData adds one view; it also sets the delete
        // listener again.
        SparseArray<CompanyTagItemVo> selfTags = new SparseArray<>();
        selfTags.append(vo.getIndex(), vo);
        addSelfViewData(selfTags);
    }


    /**
     * Walks from the highest key down and returns the first non-null value, or null when the array
     * is empty.
     */
    private CompanyTagItemVo getLastOfSpaceArray(SparseArray<CompanyTagItemVo> slefItemTags) {
        for (int i = slefItemTags.size() - 1; i >= 0; i--) {
            CompanyTagItemVo vo = slefItemTags.valueAt(i);
            if (vo != null) {
                return vo;
            }
        }
        return null;
    }


    /**
     * Entry point for filling the dialog. When a string is empty its field keeps its earlier
     * value, which is null on the first call. The arrays are then rebuilt and both groups redrawn.
     */
    public void initCompanyTags(CompTagRespVo respVo, String selectedTag, String customerTag) {
        if (respVo == null) return;
        if (!TextUtils.isEmpty(selectedTag)) {
            tagValue = selectedTag.split(",");
        }
        if (!TextUtils.isEmpty(customerTag)) {
            customerTagValue = customerTag.split(",");
        }
        initData(respVo);
        addSystemTags();
        addSelfTags();
    }

    /**
     * Builds fresh arrays on each call, marking a catalogue tag selected when its name appears in
     * tagValue.
     */
    private void initData(CompTagRespVo respVo) {
        systemTags = new SparseArray<>();
        slefItemTags = new SparseArray<>();
        if (respVo != null && respVo.getTagList() != null) {
            for (CompTagRespItemVo item : respVo.getTagList()) {
                CompanyTagItemVo vo = new CompanyTagItemVo();
                vo.setIndex(item.getTagIdInt());
                vo.setValue(item.getTagName());
                vo.setEnable(isSelectedName(item.getTagName(), tagValue));
                systemTags.append(vo.getIndex(), vo);
            }
        }
        if (customerTagValue != null && customerTagValue.length > 0) {
            for (int i = 0; i < customerTagValue.length; i++) {
                CompanyTagItemVo vo = new CompanyTagItemVo();
                vo.setIndex(i);
                vo.setValue(customerTagValue[i]);
                vo.setEnable(true);
                slefItemTags.append(vo.getIndex(), vo);
            }
        }
    }

    /**
     * Exact, case-sensitive match of tagName against the preselected names; null or empty inputs
     * give false.
     */
    private boolean isSelectedName(String tagName, String[] tagValue) {
        if (tagValue == null || tagValue.length == 0) {
            return false;
        }
        if (TextUtils.isEmpty(tagName)) {
            return false;
        }
        for (String value : tagValue) {
            if (tagName.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets every catalogue entry to the catalogue item layout; appending under an existing key
     * replaces the entry in place, so the size stays the same.
     */
    private void addSystemTags() {
        if (systemTags == null) {
            systemTags = new SparseArray<>();
        }
        for (int i = 0; i < systemTags.size(); i++) {
            CompanyTagItemVo vo = systemTags.valueAt(i);
            vo.setLayoutID(R.layout.cm_comp_dtl_wel_tag_item);
            systemTags.append(vo.getIndex(), vo);
        }
        addSysViewData();
    }

    /**
     * Removes the old views first so repeated calls do not stack duplicates, registers the toggle
     * listener, then inflates one view per entry, keyed by tag id.
     */
    private void addSysViewData() {
        if (compTagRoot == null && systemTags.size() > 0) return;
        compTagRoot.clearAllViews();
        compTagRoot.setTagChangeListenter(new OnTagChangeListener<View>() {
            @Override
            public void onTagChange(View item, int type) {
                // Only type 2 events toggle a catalogue tag; the key is read as an int from the
                // tapped view's tag.
                if (type == 2) {
                    int index = (int) item.getTag();
                    if (index >= 0) {
                        CompanyTagItemVo vo = systemTags.get(index);
                        if (vo != null) {
                            // At most five catalogue tags can be selected: with five on, turning
                            // on another shows a toast and stops, while turning one off is always
                            // allowed.
                            if (getSystemSelect() > 4 && !systemTags.get(index).isEnable()) {
                                IMCustomToast.makeText(mContext, "只能选择5项标签", IMCustomToast.TYPE_ALERT).show();
                                return;
                            }
                            systemTags.get(index).changeEnable();
                            View changeView = compTagRoot.getUpdateView(index);
                            checkTagSelect(systemTags.get(index), changeView);
                            if (changedValue.contains(vo.getValue())) {
                                changedValue.remove(vo.getValue());
                            } else {
                                changedValue.add(vo.getValue());
                            }
                        }
                    }
                }
            }
        });
        for (int i = 0; i < systemTags.size(); i++) {
            CompanyTagItemVo vo = systemTags.valueAt(i);
            // Inflated with no parent; the view is attached by addViewWithTag under the entry's
            // key.
            View view = LayoutInflater.from(compTagRoot.getContext()).inflate(vo.getLayoutID(), null);
            TextView info = view.findViewById(R.id.layout_tag_content);
            if (info != null && !TextUtils.isEmpty(vo.getValue())) {
                info.setText(vo.getValue());
                info.setSelected(vo.isEnable());
                if (vo.isEnable()) {
                    info.setTextColor(Color.parseColor("#ff704f"));
                } else {
                    info.setTextColor(Color.parseColor("#111111"));
                }
            }
            compTagRoot.addViewWithTag(view, vo.getIndex());
        }
    }

    /**
     * Gives the tapped view the entry's new selected state and text colour without inflating it
     * again.
     */
    private void checkTagSelect(CompanyTagItemVo vo, View changeView) {
        if (changeView == null || vo == null) return;
        changeView.setSelected(vo.isEnable());
        TextView info = changeView.findViewById(R.id.layout_tag_content);
        if (info != null) {
            if (vo.isEnable()) {
                info.setTextColor(Color.parseColor("#ff704f"));
            } else {
                info.setTextColor(Color.parseColor("#111111"));
            }
        }
    }

    /**
     * Marks every restored custom tag as enabled with the custom item layout, then redraws the
     * whole custom group.
     */
    private void addSelfTags() {
        compSelfTagRoot.setVisibility(View.VISIBLE);
        if (slefItemTags == null) {
            slefItemTags = new SparseArray<>();
        }
        for (int i = 0; i < slefItemTags.size(); i++) {
            CompanyTagItemVo vo = slefItemTags.valueAt(i);
            initSelfTagItem(vo);
            slefItemTags.append(vo.getIndex(), vo);
        }
        if (compSelfTagRoot != null) compSelfTagRoot.clearAllViews();
        addSelfViewData(slefItemTags);
    }

    /**
     * Draws the given custom tags and sets the delete listener, which always works on the full
     * slefItemTags array whatever subset is passed.
     */
    private void addSelfViewData(SparseArray<CompanyTagItemVo> tags) {
        if (compSelfTagRoot == null && tags.size() == 0) return;
        compSelfTagRoot.setTagChangeListenter(new OnTagChangeListener<View>() {
            @Override
            public void onTagChange(View item, int type) {
                // Type 1 events delete a custom tag: its value leaves changedValue, then its entry
                // and view are removed by key.
                if (type == 1) {
                    int index = (int) item.getTag();
                    if (index >= 0) {
                        CompanyTagItemVo vo = slefItemTags.get(index);
                        if (vo != null && !TextUtils.isEmpty(vo.getValue())) {
                            deleteChangeValue(vo.getValue());
                        }
                        // The remaining keys are not renumbered, so a gap stays and the next added
                        // tag still takes the highest key plus one.
                        slefItemTags.remove(index);
                        compSelfTagRoot.remoView(index);
                    }
                }
            }
        });
        for (int i = 0; i < tags.size(); i++) {
            CompanyTagItemVo vo = tags.valueAt(i);
            View view = LayoutInflater.from(compSelfTagRoot.getContext()).inflate(vo.getLayoutID(), null);
            TextView info = view.findViewById(R.id.layout_tag_content);
            if (info != null && !TextUtils.isEmpty(vo.getValue())) {
                info.setText(vo.getValue());
                info.setSelected(vo.isEnable());
                if (vo.isEnable()) {
                    info.setTextColor(Color.parseColor("#ff704f"));
                } else {
                    info.setTextColor(Color.parseColor("#111111"));
                }
            }
            compSelfTagRoot.addViewWithTag(view, vo.getIndex());
        }
    }

    private void deleteChangeValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            changedValue.remove(value);
        }
    }

    /**
     * Hides the input method for the view's window only when it is active; any exception is
     * swallowed so a failure cannot stop the calling flow.
     */
    private void hideSoftKeyboard(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Every custom tag is enabled, so each one is saved while it exists.
     */
    private void initSelfTagItem(CompanyTagItemVo vo) {
        vo.setLayoutID(R.layout.cm_comp_dtl_self_wel_tag_item);
        vo.setEnable(true);
    }

    /**
     * Runs the save on the IO scheduler and handles the result on the main thread. Success clears
     * the busy flag, posts "company_main_update" on RxBus and closes the dialog. Failure shows the
     * error and leaves the dialog open for another try.
     */
    private void saveWelfareTask() {
        CompanySaveMainInfoTask companySaveMainInfoTask = new CompanySaveMainInfoTask(getRequestParam());
        addSubscription(companySaveMainInfoTask.exeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String stringRespData) {
                        super.onNext(stringRespData);
                        JobCompanyWelfareDialog.this.setOnBusy(false);
                        RxBus.getInstance().postEmptyEvent("company_main_update");
                        JobCompanyWelfareDialog.this.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        JobCompanyWelfareDialog.this.setOnBusy(false);
                        ErrorResultHelper.showErrorMsg(e);
                    }
                }));
    }

    /**
     * Packs selected catalogue names, their ids and the custom values into a CompanyWelfareVo,
     * sent as JSON under the "companyWelfare" key.
     */
    private Map<String, String> getRequestParam() {
        Map<String, String> params = new HashMap<>();
        CompanyWelfareVo vo = new CompanyWelfareVo();
        vo.setWelfare(getTagNameResultStr());
        vo.setWelfareid(getTagResultStr());
        vo.setWelfareInputs(getCustomerResultStr());
        params.put("companyWelfare", JsonUtils.toJson(vo));
        return params;
    }

    /**
     * SparseArray walks keys in ascending order, so with tags 3 and 7 selected the result is
     * "3,7"; the trailing comma is removed, and with none selected the result is "".
     */
    private String getTagResultStr() {
        if (systemTags == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        int size = systemTags.size();
        for (int i = 0; i < size; i++) {
            CompanyTagItemVo item = systemTags.valueAt(i);
            if (item.isEnable()) {
                sb.append(item.getIndex());
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }


    /**
     * Same walk as getTagResultStr but joins names, so ids and names come out in matching order.
     */
    private String getTagNameResultStr() {
        if (systemTags == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        int size = systemTags.size();
        for (int i = 0; i < size; i++) {
            CompanyTagItemVo item = systemTags.valueAt(i);
            if (item.isEnable()) {
                sb.append(item.getValue());
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Counts the selected catalogue tags for the five-tag limit; returns 0 before initCompanyTags.
     */
    private int getSystemSelect() {
        int selected = 0;
        if (systemTags == null) return selected;
        int size = systemTags.size();
        for (int i = 0; i < size; i++) {
            CompanyTagItemVo item = systemTags.valueAt(i);
            if (item.isEnable()) {
                selected++;
            }
        }
        return selected;
    }

    /**
     * Joins all custom values with commas, which is why the text watcher strips commas from input.
     */
    private String getCustomerResultStr() {
        if (slefItemTags == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        int size = slefItemTags.size();
        for (int i = 0; i < size; i++) {
            CompanyTagItemVo item = slefItemTags.valueAt(i);
            if (item.isEnable()) {
                sb.append(item.getValue());
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Hides the keyboard before showing so the sheet opens without the input method covering it.
     */
    @Override
    public void show() {
        if (compTagEdit != null) {
            hideSoftKeyboard(compTagEdit);
        }
        super.show();
    }

    /**
     * Only when the context is an RxActivity, hides the catalogue group while the keyboard is up
     * and shows it again when it closes, leaving room for the edit box.
     */
    private void initKeyboardState() {
        if (mContext == null) {
            return;
        }
        if (mContext instanceof RxActivity) {
            KeyboardStateObserver.getKeyboardStateObserver((RxActivity) mContext).
                    setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                        @Override
                        public void onKeyboardShow() {
                            compTagRoot.setVisibility(View.GONE);
                        }

                        @Override
                        public void onKeyboardHide() {
                            compTagRoot.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }
}
