/*
 * Lets the user edit a company's custom summary text in a bottom sheet and save it to the server.
 * The constructor inflates the layout, adjusts the sheet, looks up the views, tries to fill the
 * text field and wires the listeners, in that order. setSummaryInfoVo stores the data object and
 * fills the field again. Pressing save copies the edited text into that same object, serializes it
 * as the request, and on success broadcasts "company_main_update" and closes the dialog.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveMainInfoTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanySummaryInfoVo;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The summary object is shared state: getRequestParam writes into it before sending, so the
 * caller's instance changes even if the save fails.
 */
public class JobCompanyEditDescDialog extends RxBottomSheetDialog {

    private Context mContext;
    private IMEditText descEdit;
    private IMTextView currentNumberTv;
    private IMTextView saveTv;
    private IMTextView titleTv;
    private CompanySummaryInfoVo summaryInfoVo;

    public JobCompanyEditDescDialog(Context context) {
        super(context, R.style.cm_comp_dtl_dialog_editText_bar);
        mContext = context;
        setContentView(R.layout.cm_comp_dtl_edit_desc_dialog);
        setRadiusBg();
        initView();
        initData();
        initListener();
    }

    /**
     * Clears the sheet container's background so only the layout's own background shows, and turns
     * off hiding so the sheet cannot be dragged down into the hidden state.
     */
    public void setRadiusBg() {
        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(view);
            bottomSheetBehavior.setHideable(false);
        }
    }

    public void setSummaryInfoVo(CompanySummaryInfoVo vo) {
        this.summaryInfoVo = vo;
        initData();
    }

    public void initView() {
        titleTv = findViewById(R.id.comp_tag_edit_desc_title_tv);
        descEdit = findViewById(R.id.comp_tag_edit_desc_ed);
        currentNumberTv = findViewById(R.id.comp_tag_edit_desc_current_number_tv);
        saveTv = findViewById(R.id.comp_tag_edit_desc_save_tv);
    }

    /**
     * Closes the dialog instead of showing it empty when there is no data object, its custom text
     * is empty, or the text field has not been found yet.
     */
    public void initData() {
        if (summaryInfoVo == null || TextUtils.isEmpty(summaryInfoVo.getCustom()) || descEdit == null) {
            this.dismiss();
            return;
        }
        descEdit.setText(summaryInfoVo.getCustom());
    }

    public void initListener() {
        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Reads the whole field on every edit. For example, 12 characters puts "12" in the
            // counter and turns the title to color_999, while an empty field turns it to
            // color_111.
            @Override
            public void afterTextChanged(Editable s) {
                int length = descEdit.getText().length();
                currentNumberTv.setText(String.valueOf(length));
                if (length == 0) {
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.color_111));
                } else {
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.color_999));
                }
            }
        });
        saveTv.setOnClickListener(v -> {
            ZCMTrace.trace(pageInfo(), "zcm_company_page_company_summary_update", "custom");
            saveSelectCustomTask();
        });
    }

    /**
     * The request runs on the IO scheduler and its result is delivered on the main thread, so the
     * busy reset, error message and dismiss in the callbacks all touch views safely.
     */
    private void saveSelectCustomTask() {
        addSubscription(new CompanySaveMainInfoTask(getRequestParam()).exeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        setOnBusy(false);
                        RxBus.getInstance().postEmptyEvent("company_main_update");
                        JobCompanyEditDescDialog.this.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        ErrorResultHelper.showErrorMsg(e);
                    }
                }));
    }

    /**
     * Returns an empty map when the data object or field is missing. Otherwise it marks "custom"
     * as the selected option and sends the whole object as JSON under "companySummary".
     */
    private Map<String, String> getRequestParam() {
        Map<String, String> map = new HashMap<>();
        if (summaryInfoVo != null && descEdit != null) {
            summaryInfoVo.setSelected("custom");
            summaryInfoVo.setCustom(descEdit.getText().toString());
            map.put("companySummary", JsonUtils.toJson(summaryInfoVo));
        }
        return map;
    }
}
