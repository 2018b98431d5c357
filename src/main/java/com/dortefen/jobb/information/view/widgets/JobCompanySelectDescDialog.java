package com.dortefen.jobb.information.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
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
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Bottom sheet offering two actions: one hands control back to the caller, the other saves the
 * company summary marked as "common".
 */
public class JobCompanySelectDescDialog extends RxBottomSheetDialog {

    private OnButtonClickListener onButtonClickListener;
    private View selectView;
    private TextView selectTitleTv;
    private TextView selectOneTv;
    private TextView selectSecondTv;
    private TextView selectSubTitleTv;
    private TextView descCommonTv;

    private Context mContext;
    private CompanySummaryInfoVo summaryInfoVo;

    public JobCompanySelectDescDialog(Context context) {
        super(context);
        mContext = context;
        // Content is set in the constructor so the view lookups below work before show().
        setContentView(R.layout.zpb_information_comp_dtl_select_desc_dialog);
        setRadiusBg();
        initView();
        initData();
        initListener();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setSummaryInfoVo(CompanySummaryInfoVo summaryInfoVo) {
        this.summaryInfoVo = summaryInfoVo;
        // Re-run so the common description updates while the dialog is already built.
        initData();
    }

    public void setRadiusBg() {
        //需要拿到dialog的容器view并将其背景设置为透明，不然在背景圆角之外还会看到默认颜色背景。
        View dialog = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (dialog != null) {
            dialog.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(dialog);
            behavior.setHideable(false);
        }
    }

    public void initView() {
        selectView = findViewById(R.id.comp_tag_select_desc_container);
        selectTitleTv = selectView.findViewById(R.id.tv_title);
        selectOneTv = selectView.findViewById(R.id.tv_design_upload);
        selectSecondTv = selectView.findViewById(R.id.tv_multiplex_album);
        selectSubTitleTv = selectView.findViewById(R.id.tv_subtitle);
        descCommonTv = findViewById(R.id.comp_tag_select_desc_tv);
    }

    public void initData() {
        selectTitleTv.setText(mContext.getResources().getString(R.string.zpb_information_dtl_select_title_hint));
        selectOneTv.setText(mContext.getResources().getString(R.string.zpb_information_dtl_select_one_title_hint));
        selectSecondTv.setText(mContext.getResources().getString(R.string.zpb_information_dtl_select_second_title_hint));
        selectSubTitleTv.setText(mContext.getResources().getString(R.string.zpb_information_select_sub_title_hint));
        // The extra null check on descCommonTv does not protect the else branch, which still
        // dereferences it.
        if (summaryInfoVo != null && !TextUtils.isEmpty(summaryInfoVo.getCommon()) && descCommonTv != null) {
            descCommonTv.setVisibility(View.VISIBLE);
            descCommonTv.setText(summaryInfoVo.getCommon());
        } else {
            descCommonTv.setVisibility(View.GONE);
        }
    }

    public void initListener() {
        selectOneTv.setOnClickListener(view -> {
            // Dismisses before the callback, so the caller may open another screen without this
            // sheet on top.
            dismiss();
            if (onButtonClickListener != null) {
                onButtonClickListener.oneClick();
            }
        });
        selectSecondTv.setOnClickListener(view -> {
            ZpTrace.build(this, "b_corporate_information_company_introduce_public_click", "zp_b_corporate_information")
                    .trace();
            // No guard against repeat taps, so each tap sends another save request.
            saveSelectCommonTask();
        });
    }

    private void saveSelectCommonTask() {
        CompanySaveMainInfoTask task = new CompanySaveMainInfoTask(getRequestParam());
        addDisposable(task.method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> response) throws Exception {
                        String data = response.getData();
                        JSONObject jsonObject = new JSONObject(data);
                        String error = jsonObject.optString("errorMessage", "");
                        if (!TextUtils.isEmpty(error)) {
                            ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(context, error);
                            return;
                        }
                        // Busy state is reset only on success or a thrown error, not when
                        // errorMessage is returned.
                        setOnBusy(false);
                        RxBus.getInstance().postEmptyEvent("company_main_update");
                        dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                }));
    }

    private Map<String, Object> getRequestParam() {
        Map<String, Object> params = new HashMap<>();
        // Without summary data an empty map is posted.
        if (summaryInfoVo == null) {
            return params;
        }
        // Changes the caller's object itself, so the "common" selection stays set on it after the
        // request.
        summaryInfoVo.setSelected("common");
        params.put("companySummary", JsonUtils.toJson(summaryInfoVo));
        return params;
    }



    public interface OnButtonClickListener {
        void oneClick();
    }

}
