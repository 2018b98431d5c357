package com.dortefen.jobb.information.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.hrg.utils.json.JsonUtils;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.task.CompanySaveMainInfoTask;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.jobb.information.view.widgets.base.RxBottomSheetDialog;
import com.dortefen.jobb.information.vo.protoconfig.CompanySummaryInfoVo;
import com.dortefen.wand.spi.android.ServiceProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Filename : JobCompanyEditDescDialog
 * Description : 公司介绍编辑对话框
 */
public class JobCompanyEditDescDialog extends RxBottomSheetDialog {
    /**
     * Editor for the custom company introduction. Saving sends the whole summary object with
     * "custom" marked as selected.
     */
    private Context mContext;
    private TextView titleTv;
    private EditText descEdit;
    private TextView currentNumberTv;
    private TextView saveTv;
    private CompanySummaryInfoVo summaryInfoVo;

    public JobCompanyEditDescDialog(Context context) {
        super(context, R.style.zpb_information_comp_dtl_dialog_editText_bar);
        mContext = context;
        setContentView(R.layout.zpb_information_comp_dtl_edit_desc_dialog);
        setRadiusBg();

        initView();
        // initData closes the dialog whenever there is no summary or its custom text is empty, so
        // setSummaryInfoVo must supply non-empty text.
        initData();
        initListener();
    }

    public void setRadiusBg() {
        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
            behavior.setHideable(false);
        }
    }

    /**
     * Setting the summary reruns initData, which fills the editor or closes the dialog.
     */
    public void setSummaryInfoVo(CompanySummaryInfoVo summaryInfoVo) {
        this.summaryInfoVo = summaryInfoVo;
        initData();
    }

    public void initView() {
        titleTv = findViewById(R.id.comp_tag_edit_desc_title_tv);
        descEdit = findViewById(R.id.comp_tag_edit_desc_ed);
        currentNumberTv = findViewById(R.id.comp_tag_edit_desc_current_number_tv);
        saveTv = findViewById(R.id.comp_tag_edit_desc_save_tv);
    }

    public void initData() {
        if (summaryInfoVo == null || TextUtils.isEmpty(summaryInfoVo.getCustom()) ||
            descEdit == null) {
            dismiss();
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

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the character count. The title color flips between empty and
                // non-empty text.
                int current = descEdit.getText().length();
                currentNumberTv.setText(String.valueOf(current));
                if (current == 0) {
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.zpb_information_color_111));
                } else {
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.jobb_font_d3_color));
                }
            }
        });
        saveTv.setOnClickListener(view -> {
            // 保存
            ZpTrace.build(JobCompanyEditDescDialog.this, "b_corporate_information_company_introduce_custom_save_click", "zp_b_corporate_information").trace();
            saveSelectCustomTask();
        });
    }


    private void saveSelectCustomTask() {
        Disposable sub = new CompanySaveMainInfoTask(getRequestParam()).method("POST").exec().
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> baseResponse) throws Exception {
                        setOnBusy(false);
                        String jsonStr = baseResponse.getData();
                        // The save counts as successful only when the data JSON has no
                        // errorMessage. Success tells listeners through "company_main_update" and
                        // then closes the dialog.
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String errorMessage = jsonObject.optString("errorMessage", "");
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(mContext, errorMessage);
                        } else {
                            RxBus.getInstance().postEmptyEvent("company_main_update");
                            dismiss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                });
        addDisposable(sub);
    }

    /**
     * Changes the held summary in place: the selection becomes "custom" and the text comes from
     * the editor. Without a summary, the request goes out with no parameters.
     */
    private Map<String, Object> getRequestParam() {
        Map<String, Object> param = new HashMap<>();
        if (summaryInfoVo != null && descEdit != null) {
            summaryInfoVo.setSelected("custom");
            summaryInfoVo.setCustom(descEdit.getText().toString());
            param.put("companySummary", JsonUtils.toJson(summaryInfoVo));
        }
        return param;
    }
}
