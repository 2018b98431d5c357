/*
 * A bottom-sheet dialog for editing a company's welfare tags: server-provided system tags that can
 * be toggled, and custom tags that can be typed in or deleted. A caller constructs it and must
 * then call initCompanyTags, which builds the two SparseArrays keyed by tag index and renders one
 * inflated view per tag into the matching IMAutoBreakUpdateViewGroup. Tag listeners and the add
 * button change those arrays and the views together, so the arrays always reflect what is on
 * screen. Saving joins the selected system tags and all remaining custom tags into comma-separated
 * strings, POSTs them, and on success broadcasts "company_main_update" over RxBus and dismisses.
 */
package com.dortefen.jobb.information.view.widgets;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.hrg.utils.json.JsonUtils;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.BaseActivity;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.task.CompanySaveMainInfoTask;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.jobb.information.utils.NetworkDetection;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.jobb.information.view.widgets.base.RxBottomSheetDialog;
import com.dortefen.jobb.information.view.widgets.expandablecellview.callback.OnTagChangeListener;
import com.dortefen.jobb.information.view.widgets.expandablecellview.view.IMAutoBreakUpdateViewGroup;
import com.dortefen.jobb.information.vo.CompTagRespItemVo;
import com.dortefen.jobb.information.vo.CompTagRespVo;
import com.dortefen.jobb.information.vo.CompanyTagItemVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyWelfareVo;
import com.dortefen.wand.spi.android.ServiceProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class JobCompanyWelfareDialog extends RxBottomSheetDialog {

    private TextView cancelTv;
    private TextView confirmTv;
    private IMAutoBreakUpdateViewGroup compTagRoot;
    /**
     * Holds the removable custom tags; taps that report state 1 delete a tag from this group.
     */
    private IMAutoBreakUpdateViewGroup compSelfTagRoot;//自定义标签
    /**
     * Input for a new custom tag; the TextWatcher keeps its content free of newlines and commas
     * and at most 15 characters long.
     */
    private EditText compTagEdit;
    /**
     * The add button for a new custom tag; it stays disabled until the input holds 2 to 15
     * characters.
     */
    private TextView compEditConfirmTv;

    //tag
    private String[] tagValue;
    //customer tag
    private String[] customerTagValue;

    /**
     * Keyed by the server tag id, so the keys are what getTagResultStr sends as welfareid; null
     * until initCompanyTags runs.
     */
    private SparseArray<CompanyTagItemVo> systemTags; // 后台获取系统预设的标签
    /**
     * Keyed by a local index, not a server id; new tags get the last key plus one, and deletions
     * leave gaps in the keys.
     */
    private SparseArray<CompanyTagItemVo> slefItemTags; // 后台获取自定义标签

    /**
     * Each system tap toggles the tag's value in or out of this set, each added custom tag is put
     * in, and each deleted custom tag is removed.
     */
    private Set<String> changedValue = new HashSet<>(); // 选中的标签（包括系统预设和自定义的）

    private Context mContext;


    /**
     * Views must be bound before listeners are attached, because initListener dereferences the
     * views found by initView.
     */
    public JobCompanyWelfareDialog(Context context) {
        super(context, R.style.zpb_information_comp_dtl_dialog_editText_bar);
        mContext = context;
        setContentView(R.layout.zpb_information_comp_dtl_welfare_dialog);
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
     * Makes the bottom-sheet container transparent so the layout's own rounded background shows.
     * Setting hideable to false stops the sheet from being dragged down into the hidden state.
     */
    public void setRadiusBg() {
        View contentView = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (contentView != null) {
            //dialog背景设置透明
            contentView.setBackgroundColor(Color.TRANSPARENT);
            //dialog设置手势监听
            BottomSheetBehavior behavior = BottomSheetBehavior.from(contentView);
            behavior.setHideable(false);
        }
    }

    public void initView() {
        cancelTv = findViewById(R.id.comp_tag_welfare_cancel_tv);
        confirmTv = findViewById(R.id.comp_tag_welfare_confirm_tv);
        compTagRoot = findViewById(R.id.comp_tag_root);
        compSelfTagRoot = findViewById(R.id.comp_self_tag_root);
        compTagEdit = findViewById(R.id.zpb_information_layout_comp_dtl_et_view);
        compEditConfirmTv = findViewById(R.id.tv_add_new_tag);
        // Starts disabled because the input starts empty; the TextWatcher enables the button once
        // the text reaches 2 characters.
        compEditConfirmTv.setEnabled(false);
    }

    public void initListener() {
        cancelTv.setOnClickListener((View v) -> {
            ZpTrace.build(this,
                    "b_corporate_information_company_welfare_cancel_click",
                    "zp_b_corporate_information").trace();
            dismiss();
        });
        confirmTv.setOnClickListener(v -> {
            ZpTrace.build(this,
                    "b_corporate_information_company_welfare_save_click",
                    "zp_b_corporate_information").trace();
            saveWelfareTask();
        });
        // The add button runs its checks in order: it must be enabled; the network must be up and
        // initCompanyTags must have run; then the length and character rules; then a cap on the
        // number of custom tags; then a duplicate check.
        compEditConfirmTv.setOnClickListener(v -> {
            if (!compEditConfirmTv.isEnabled()){
                return;
            }
            // Both arrays stay null until initCompanyTags has built them. Before that point, a tap
            // shows the network message instead of adding a tag to a list that was never loaded.
            if (!NetworkDetection.getIsConnected(getContext()) || slefItemTags == null || systemTags == null) {
                showMsg("网络连接失败，请稍后重试");
                return;
            }

            if (checkSelfTagValue(compTagEdit.getText().toString())) {
                // The cap refuses a new tag when 5 custom tags already exist, so this path never
                // makes a sixth.
                if (slefItemTags.size() > 4) {
                    ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(mContext, mContext.getResources().getText(R.string.zpb_information_error_self_tag_max_count).toString());
                } else if (isAddedTag()) {
                    ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(mContext, mContext.getResources().getText(R.string.zpb_information_dtl_error_self_tag_repeat).toString());
                } else {
                    addNewSelfTag();
                    hideSoftKeyboard(compTagEdit);
                    // Clearing the input re-runs the TextWatcher with length 0, which disables the
                    // add button again.
                    compTagEdit.setText("");
                }
            } else {
                ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(mContext, mContext.getResources().getText(R.string.zpb_information_dtl_error_self_tag_lenth).toString());
            }
        });
        compTagEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Commas are removed because tags are joined and split on "," for the request and
                // for initCompanyTags, so a comma inside a tag would turn it into two. Setting the
                // text re-enters this method with clean input, and that second pass sets the
                // button state. For example, typing "ab,c" becomes "abc", then the re-entry sees
                // length 3 and enables the button.
                if (s.toString().contains("\n") || s.toString().contains(",")) {
                    //替换回车换行符
                    CharSequence data = s.toString().replace("\n", "").toString().replace(",", "");
                    if (data.length() > 15) {
                        data = data.toString().substring(0, 15);
                    }
                    compTagEdit.setText(data.toString());
                    compTagEdit.setSelection(data.length());
                } else {
                    int len = s.toString().length();
                    // Text over 15 characters is cut to its first 15, and the re-entry with the
                    // shorter text updates the button. Text under 2 characters disables the button
                    // and greys it out; anything else enables it in the primary color.
                    if (len > 15) {
                        String data = s.toString().substring(0, 15);
                        compTagEdit.setText(data);
                        compTagEdit.setSelection(data.length());
                    } else if(len < 2){
                        compEditConfirmTv.setEnabled(false);
                        compEditConfirmTv.setTextColor(Color.parseColor("#111111"));
                    }else{
                        compEditConfirmTv.setEnabled(true);
                        compEditConfirmTv.setTextColor(mContext.getResources().getColor(R.color.jobb_primary_color));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Compares the raw input with each custom tag's value by exact equality. System tag names are
     * not checked, so typing a system tag's name still counts as new here.
     */
    private boolean isAddedTag() {
        if (slefItemTags == null) {
            slefItemTags = new SparseArray<>();
        }
        String str = compTagEdit.getText().toString();
        for (int i = 0; i < slefItemTags.size(); i++) {
            if (str.equals(slefItemTags.valueAt(i).getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks a trimmed copy of the text: it must be non-empty, 2 to 15 characters long, and match
     * the character class. The class covers Latin letters, the CJK range U+4E00 to U+9FA5, digits,
     * the period and the full-width comma and period. For example, "五险一金" passes, "a" fails on
     * length, and "a b" fails because a space is not in the class.
     */
    private boolean checkSelfTagValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            value = value.trim();
        }
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (value.length() > 15 || value.length() < 2) {
            return false;
        }
        if (!Pattern.compile("^[a-zA-Z\\u4E00-\\u9FA5\\\\d.，。0-9]*$")
                .matcher(value).matches()) {
            return false;
        }

        return true;
    }

    /**
     * Registers the typed text as a custom tag. It stores it in slefItemTags under a new key and
     * appends only its own view instead of rebuilding the whole group.
     */
    private void addNewSelfTag() {
        if (slefItemTags == null) {
            slefItemTags = new SparseArray<>();
        }
        String editVal = compTagEdit.getText().toString();
        changedValue.add(editVal); // 放入自定义数组
        // SparseArray keeps its keys sorted, so the last value holds the highest key, and the new
        // key is that key plus one. For example, keys 0 and 2 (after 1 was deleted) give 3, and an
        // empty array gives 0.
        int id = 0;
        CompanyTagItemVo lastTag = getLastOfSpaceArray(slefItemTags);

        if (lastTag != null && !TextUtils.isEmpty(editVal) && editVal.length() > 1) {
            id = lastTag.getIndex() + 1;
        }
        CompanyTagItemVo tagItemVo = new CompanyTagItemVo();
        tagItemVo.setValue(editVal);
        tagItemVo.setIndex(id);
        initSelfTagItem(tagItemVo);


        slefItemTags.append(tagItemVo.getIndex(), tagItemVo);

        SparseArray<CompanyTagItemVo> addNewTags = new SparseArray<>();
        addNewTags.append(tagItemVo.getIndex(), tagItemVo);
        addSelfViewData(addNewTags);

    }

    /**
     * 获取array最后一条数据
     *
     * @param array
     * @return
     */
    private CompanyTagItemVo getLastOfSpaceArray(SparseArray<CompanyTagItemVo> array) {
        // Walks backward from the highest key and returns the first non-null value, or null when
        // the array is empty.
        for (int i = array.size() - 1; i >= 0; i--) {
            CompanyTagItemVo itemVo = array.valueAt(i);
            if (itemVo != null) {
                return itemVo;
            }
        }
        return null;
    }

    /**
     * 初始化标签数据
     */
    public void initCompanyTags(CompTagRespVo systemTags, String split, String customTag) {
        // With a null response nothing is rebuilt, and the views keep whatever they showed before.
        // When split or customTag is empty, tagValue or customerTagValue keeps the value from an
        // earlier call, and initData reads those fields.
        if (systemTags == null) return;
        if (!TextUtils.isEmpty(split)) {
            tagValue = split.split(",");
        }
        if (!TextUtils.isEmpty(customTag)) {

            customerTagValue = customTag.split(",");
        }
        // initData must run first because both add methods render from the arrays it creates.
        initData(systemTags);
        addSystemTags();
        addSelfTags();
    }

    /**
     * 初始化所有的tags
     *
     * @param tagsVo 后端传递过来的数据
     */
    private void initData(CompTagRespVo tagsVo) {
        // Both arrays are replaced with new ones on each call, so earlier tags and selections are
        // dropped.
        systemTags = new SparseArray<>();
        slefItemTags = new SparseArray<>();
        if (tagsVo != null && tagsVo.getTagList() != null) {
            for (CompTagRespItemVo itemVo : tagsVo.getTagList()) {
                CompanyTagItemVo tagItemVo = new CompanyTagItemVo();
                // The server tag id becomes both the key and the index, and the save request sends
                // it back as welfareid.
                tagItemVo.setIndex(itemVo.getTagIdInt());
                tagItemVo.setValue(itemVo.getTagName());
                tagItemVo.setEnable(isSelectedName(itemVo.getTagName(), tagValue));
                //label存入list中
                systemTags.append(tagItemVo.getIndex(), tagItemVo);

            }
        }
        //增加自定义标签
        if (customerTagValue != null && customerTagValue.length > 0) {
            for (int i = 0; i < customerTagValue.length; i++) {
                CompanyTagItemVo tagItemVo = new CompanyTagItemVo();
                tagItemVo.setIndex(i);
                tagItemVo.setValue(customerTagValue[i]);
                tagItemVo.setEnable(true);

                slefItemTags.append(tagItemVo.getIndex(), tagItemVo);
            }
        }
    }

   /**
    * 判断[value]是否在[tagValueArray]数组中
    * 
    * @return
    */
    private boolean isSelectedName(String value, String[] tagValueArray) {
        // Returns true only when value is non-empty and exactly equals an entry. A null or empty
        // array gives false, so no system tag starts selected.
        if (tagValueArray != null && tagValueArray.length != 0) {
            if (TextUtils.isEmpty(value)) return false;
            for (String t : tagValueArray) {
                if (value.equals(t)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 添加系统预设标签
     */
    private void addSystemTags() {
        if (systemTags == null) {
            systemTags = new SparseArray<>();
        }
        for (int i = 0; i < systemTags.size(); i++) {
            CompanyTagItemVo itemVo = systemTags.valueAt(i);
            // Appending under a key the array already holds replaces the value in place, so the
            // size stays the same while the loop runs.
            itemVo.setLayoutID(R.layout.zpb_information_comp_dtl_wel_tag_item);
            systemTags.append(itemVo.getIndex(), itemVo);
        }

        addSysViewData();
    }

    /**
     * 系统标签添加到布局内
     */
    private void addSysViewData() {
        if (compTagRoot == null && systemTags.size() > 0) {
            return;
        }
        // Rebuilding clears the group first, so calling this again does not duplicate views.
        compTagRoot.clearAllViews();
        compTagRoot.setTagChangeListenter(new OnTagChangeListener<View>() {
            @Override
            public void onTagChange(View target, int state) {
                switch (state) {
                    case 2:
                        // The view's tag is read as the system tag key that addViewWithTag
                        // attached. That key is used to look up the item and its view.
                        int index = (int) target.getTag();
                        if (index >= 0) {
                            CompanyTagItemVo changedTag = systemTags.get(index);
                            CompanyTagItemVo itemVo = systemTags.get(index);
                            if (itemVo != null) {
                                // getSystemSelect() > 4 means 5 tags are already selected. Any
                                // unselected tag is then refused, while a selected one can still
                                // be turned off. For example, with 5 selected, tapping a sixth
                                // shows the toast, and tapping one of the five deselects it.
                                if (getSystemSelect() > 4 && !systemTags.get(index).isEnable()) {
                                    ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(mContext, "只能选择5项标签");
                                    return;
                                }
                                systemTags.get(index).changeEnable();
                                View targetView = compTagRoot.getUpdateView(index);
                                // Repaints only the tapped view so it shows the new state without
                                // a full rebuild.
                                checkTagSelect(systemTags.get(index), targetView);
                                if (changedValue.contains(changedTag.getValue())) {
                                    changedValue.remove(changedTag.getValue());
                                } else {
                                    changedValue.add(changedTag.getValue());
                                }
                            }
                        }
                        break;
                }
            }
        });

        // Each view gets its tag key and is drawn selected in the primary color or unselected in
        // the d1 color, matching checkTagSelect.
        for (int i = 0; i < systemTags.size(); i++) {
            CompanyTagItemVo itemVo = systemTags.valueAt(i);
            View itemView = LayoutInflater.from(compTagRoot.getContext()).inflate(itemVo.getLayoutID(), null);
            TextView text = itemView.findViewById(R.id.zpb_information_layout_tag_content);
            if (text != null && !TextUtils.isEmpty(itemVo.getValue())) {
                text.setText(itemVo.getValue());
                text.setSelected(itemVo.isEnable());
                if (itemVo.isEnable()) {
                    text.setTextColor(mContext.getResources().getColor(R.color.jobb_primary_color));
                } else {
                    text.setTextColor(mContext.getResources().getColor(R.color.jobb_font_d1_color));
                }
            }
            compTagRoot.addViewWithTag(itemView, itemVo.getIndex());
        }
    }

    /**
     * Brings a view's selected state and text color in line with the item's enable flag; a null
     * view or item is ignored.
     */
    private void checkTagSelect(CompanyTagItemVo itemVo, View targetView) {
        if (targetView == null || itemVo == null) {
            return;
        }

        targetView.setSelected(itemVo.isEnable());
        TextView text = targetView.findViewById(R.id.zpb_information_layout_tag_content);
        if (text != null){
            if (itemVo.isEnable()) {
                text.setTextColor(mContext.getResources().getColor(R.color.jobb_primary_color));
            } else {
                text.setTextColor(mContext.getResources().getColor(R.color.jobb_font_d1_color));
            }
        }

    }

    /**
     * 添加自定义标签（刚从后端获取或用户新添加了）
     */
    private void addSelfTags() {
        // Runs after initData. It gives each custom tag the custom layout and the enabled flag,
        // clears the group, and renders every tag.
        compSelfTagRoot.setVisibility(View.VISIBLE);
        if (slefItemTags == null) {
            slefItemTags = new SparseArray<>();
        }
        for (int i = 0; i < slefItemTags.size(); i++) {
            CompanyTagItemVo itemVo = slefItemTags.valueAt(i);
            initSelfTagItem(itemVo);
            slefItemTags.append(itemVo.getIndex(), itemVo);
        }

        if (compSelfTagRoot != null) {
            compSelfTagRoot.clearAllViews();
        }
        addSelfViewData(slefItemTags);

    }

    /**
     * 添加自定义标签到布局内
     *
     * @param changeTags
     */
    private void addSelfViewData(SparseArray<CompanyTagItemVo> changeTags) {
        // Used both for a full render from addSelfTags and for one new tag from addNewSelfTag.
        // Each call replaces the group's listener; since it only uses fields, the new listener
        // acts the same as the old one.
        if (compSelfTagRoot == null && changeTags.size() == 0) {
            return;
        }
        compSelfTagRoot.setTagChangeListenter(new OnTagChangeListener<View>() {
            @Override
            public void onTagChange(View target, int state) {
                switch (state) {
                    case 1:
                        // 删除自定义标签
                        int index = (int) target.getTag();
                        // The tag is removed from changedValue, from slefItemTags and from the
                        // view group, so getCustomerResultStr no longer sends it.
                        if (index >= 0) {
                            CompanyTagItemVo tagItemVo = slefItemTags.get(index);
                            if (tagItemVo != null && !TextUtils.isEmpty(tagItemVo.getValue())) {
                                deleteChangeValue(tagItemVo.getValue());
                            }
                            slefItemTags.remove(index);
                            compSelfTagRoot.remoView(index);
                        }
                        break;
                }
            }
        });

        for (int i = 0; i < changeTags.size(); i++) {
            CompanyTagItemVo vo = changeTags.valueAt(i);
            View itemView = LayoutInflater.from(compSelfTagRoot.getContext()).inflate(vo.getLayoutID(), null);
            //设置选项值，颜色
            TextView text = itemView.findViewById(R.id.zpb_information_layout_tag_content);
            if (text != null && !TextUtils.isEmpty(vo.getValue())) {
                text.setText(vo.getValue());
                text.setSelected(vo.isEnable());
                if (vo.isEnable()) {
                    text.setTextColor(mContext.getResources().getColor(R.color.jobb_primary_color));
                } else {
                    text.setTextColor(mContext.getResources().getColor(R.color.jobb_font_d1_color));
                }
            }

            compSelfTagRoot.addViewWithTag(itemView, vo.getIndex());
        }

    }

    private void deleteChangeValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            changedValue.remove(value);
        }
    }

    /**
     * Hides the keyboard for the given view's window when an input method is active. Any exception
     * is swallowed, so a failure here never interrupts adding a tag or showing the dialog.
     */
    private void hideSoftKeyboard(View view) {
        try {
            InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (im.isActive() && view != null) {
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 自定义标签初始化各属性
     *
     */
    private void initSelfTagItem(CompanyTagItemVo tagItemVo) {
        tagItemVo.setLayoutID(R.layout.zpb_information_comp_dtl_self_wel_tag_item);
        tagItemVo.setEnable(true);
    }

    private void saveWelfareTask() {
        // The subscription is registered with addDisposable, and results are handled on the main
        // thread. In RxJava 2, an exception thrown inside the success consumer, such as
        // JSONException from data that is not valid JSON, is passed to the error consumer. Both
        // paths clear the busy state.
        addDisposable(new CompanySaveMainInfoTask(getRequestParam())
                .method("POST")
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                               @Override
                               public void accept(IBaseResponse<String> response) throws Exception {
                                   setOnBusy(false);
                                   String data = response.getData();
                                   JSONObject object = new JSONObject(data);
                                   String err = object.optString("errorMessage", "");
                                   // A non-empty errorMessage in the response data is shown as a
                                   // failure toast and the dialog stays open so the user can
                                   // retry. Without one, the change is treated as saved.
                                   if (!TextUtils.isEmpty(err)) {
                                       //提示错误文案
                                       ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(context, err);
                                   } else {
                                       /**发送主页刷新通知；关闭本身**/
                                       RxBus.getInstance().postEmptyEvent("company_main_update");
                                       dismiss();
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                setOnBusy(false);
                                ErrorResultHelper.showErrorMsg(throwable);

                            }
                        }));
    }

    /**
     * Builds a CompanyWelfareVo and sends it as a JSON string under "companyWelfare". For example,
     * system tags 3 "A" and 7 "B" selected plus custom tag "X" give welfare "A,B", welfareid "3,7"
     * and welfareInputs "X". Entries appear in ascending key order.
     */
    private Map<String, Object> getRequestParam() {
        Map<String, Object> params = new HashMap<>();
        CompanyWelfareVo welfareVo = new CompanyWelfareVo();
        welfareVo.setWelfare(getTagNameResultStr());
        welfareVo.setWelfareid(getTagResultStr());
        welfareVo.setWelfareInputs(getCustomerResultStr());
        params.put("companyWelfare", JsonUtils.toJson(welfareVo));
        return params;
    }

    /**
     * 系统预设标签中所有选中的标签索引
     *
     * @return
     */
    private String getTagResultStr() {
        // Returns an empty string when initCompanyTags never built the array or nothing is
        // selected. Otherwise it joins the selected keys with "," and drops the trailing comma.
        if (systemTags == null) {
            return "";
        }
        StringBuffer idTag = new StringBuffer();
        int size = systemTags.size();
        for (int i = 0; i < size; i++) {
            CompanyTagItemVo itemVo = systemTags.valueAt(i);
            if (itemVo.isEnable()) {
                idTag.append(itemVo.getIndex()).append(",");
            }
        }
        if (idTag.length() > 0) {
            idTag.deleteCharAt(idTag.length() - 1);
        }
        return idTag.toString();
    }

    /**
     * 系统预设标签中所有选中的标签值
     *
     * @return
     */
    private String getTagNameResultStr() {
        // Same join as getTagResultStr but with tag names, so welfare and welfareid line up
        // position by position.
        if (systemTags == null) {
            return "";
        }
        StringBuffer nameTag = new StringBuffer();
        int size = systemTags.size();
        for (int i = 0; i < size; i++) {
            CompanyTagItemVo itemVo = systemTags.valueAt(i);
            if (itemVo.isEnable()) {

                nameTag.append(itemVo.getValue()).append(",");
            }
        }
        if (nameTag.length() > 0) {
            nameTag.deleteCharAt(nameTag.length() - 1);
        }
        return nameTag.toString();
    }

    /**
     * Counts the system tags currently selected; the tap handler compares this count with the
     * 5-tag limit.
     */
    private int getSystemSelect() {
        if (systemTags == null) {
            return 0;
        }
        int count = 0;
        int size = systemTags.size();
        for (int i = 0; i < size; i++) {
            CompanyTagItemVo vo = systemTags.valueAt(i);
            if (vo.isEnable()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Custom tags are enabled when initData and initSelfTagItem create them, and nothing here
     * turns them off. In practice this joins every remaining custom tag value.
     */
    private String getCustomerResultStr() {
        if (slefItemTags == null) {
            return "";
        }
        StringBuffer customerTag = new StringBuffer();
        int size = slefItemTags.size();
        for (int i = 0; i < size; i++) {
            CompanyTagItemVo itemVo = slefItemTags.valueAt(i);
            if (itemVo.isEnable()) {
                customerTag.append(itemVo.getValue()).append(",");
            }
        }
        if (customerTag.length() > 0) {
            customerTag.deleteCharAt(customerTag.length() - 1);
        }
        return customerTag.toString();
    }

    @Override
    public void show() {
        // The keyboard is hidden before the sheet appears, so reopening the dialog does not start
        // with the keyboard covering the tags.
        if (compTagEdit != null) {
            hideSoftKeyboard(compTagEdit);
        }
        super.show();
    }

    /**
     * 监听键盘变化
     */
    private void initKeyboardState() {
        if (mContext == null) return;
        // Only a BaseActivity context registers the observer. While the keyboard is up the system
        // tag group is hidden, leaving room for the input and the custom tags, and it shows again
        // when the keyboard closes.
        if (mContext instanceof BaseActivity) {
            KeyboardStateObserver.getKeyboardStateObserver((Activity) mContext)
                    .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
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
