/*
 * Shows a bottom sheet with two ways to set the company summary. The first option closes the sheet
 * and hands control to the caller's OnButtonClickListener. The second option saves the summary
 * through CompanySaveMainInfoTask with its selected value set to "common". The constructor runs
 * setRadiusBg, initView, initData and initListener in that order, because initData and
 * initListener use the views that initView binds. summaryInfoVo is null on the first initData
 * pass, so the common text starts hidden, and setSummaryInfoVo reruns initData to show it.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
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

public class JobCompanySelectDescDialog extends RxBottomSheetDialog {
    private Context mContext;
    private View selectView;
    private IMTextView selectTitleTv;
    private IMTextView selectOneTv;
    private IMTextView selectSecondTv;
    private IMTextView selectSubTitleTv;
    private IMTextView descCommonTv;
    /**
     * Supplied by setSummaryInfoVo. getRequestParam sets its selected value in place before
     * serializing it, so the object the caller passed in is changed as well.
     */
    private CompanySummaryInfoVo summaryInfoVo;
    private OnButtonClickListener onButtonClickListener;

    public JobCompanySelectDescDialog(Context context) {
        super(context);
        this.mContext = context;
        this.onButtonClickListener = onButtonClickListener;
        setContentView(R.layout.cm_comp_dtl_select_desc_dialog);
        setRadiusBg();
        initView();
        initData();
        initListener();
    }

    /**
     * Only the first option is forwarded to this listener; the second option is handled inside the
     * dialog.
     */
    public void setOnButtonClickListener(OnButtonClickListener buttonClickListener){
        this.onButtonClickListener = buttonClickListener;
    }
    public void setSummaryInfoVo(CompanySummaryInfoVo summaryInfoVo){
        this.summaryInfoVo = summaryInfoVo;
        initData();
    }
    /**
     * Looks up the sheet container that the bottom sheet dialog builds around the content view, so
     * it finds it only after setContentView. If the container is missing, nothing changes. The
     * transparent background leaves only the layout's own background visible.
     */
    public void setRadiusBg() {
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setHideable(false); //这个参数为true时滑动会隐藏，需要改为false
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

    /**
     * The labels always come from string resources. The common text is shown only when a summary
     * is set and its common value is non-empty; otherwise the view is hidden. Calling this again
     * after the summary changes therefore updates visibility in both directions.
     */
    public void initData() {
        selectTitleTv.setText(mContext.getResources().getString(R.string.cm_comp_dtl_select_title_hint));
        selectOneTv.setText(mContext.getResources().getString(R.string.cm_comp_dtl_select_one_title_hint));
        selectSecondTv.setText(mContext.getResources().getString(R.string.cm_comp_dtl_select_second_title_hint));
        selectSubTitleTv.setText(mContext.getResources().getString(R.string.cm_comp_dtl_select_sub_title_hint));

        if(summaryInfoVo != null && !TextUtils.isEmpty(summaryInfoVo.getCommon()) && descCommonTv != null){
            descCommonTv.setVisibility(View.VISIBLE);
            descCommonTv.setText(summaryInfoVo.getCommon());
        }else{
            descCommonTv.setVisibility(View.GONE);
        }

    }

    public void initListener() {
        // Dismisses before notifying the listener, so the listener runs while the sheet is already
        // closing. With no listener set, the tap only closes the sheet.
        selectOneTv.setOnClickListener(v -> {
            dismiss();
            if(onButtonClickListener != null){
                onButtonClickListener.oneClick();
            }
        });

        // Logs the tap, then saves. The sheet stays open until the save succeeds.
        selectSecondTv.setOnClickListener(v -> {
            ZCMTrace.trace(pageInfo(),"zcm_company_page_company_summary_update",
                    "common");
            saveSelectCommonTask();
        });
    }
    /**
     * The request runs on the io scheduler and its result is delivered on the main thread, where
     * the dialog and view calls in both callbacks must run.
     */
    private void saveSelectCommonTask() {
        addSubscription(new CompanySaveMainInfoTask(getRequestParam()).exeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        setOnBusy(false);
                        // On success the update event is posted before the sheet closes. On
                        // failure the error message is shown and the sheet stays open for another
                        // try.
                        RxBus.getInstance().postEmptyEvent("company_main_update");
                        dismiss();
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
     * With no summary set this returns an empty map, so the request carries no companySummary
     * entry. Otherwise the summary is marked "common" and the whole object is serialized as JSON
     * under companySummary.
     */
    private Map<String, String> getRequestParam() {
        Map<String, String> param = new HashMap<>();
        if (summaryInfoVo == null) {
            return param;
        }
        summaryInfoVo.setSelected("common");
        param.put("companySummary", JsonUtils.toJson(summaryInfoVo));
        return param;
    }
    public interface OnButtonClickListener {
        void oneClick();
    }
}
