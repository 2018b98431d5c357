/*
 * Shows a bottom sheet that previews company videos in a horizontal list and offers two actions.
 * The upload action opens the video list screen with the stored CompanyVideoNewVo and closes the
 * sheet. The reuse action posts that object's common videos as the company video, marked "common";
 * on success it broadcasts "company_main_update" and closes. The caller supplies the preview list
 * through updateCompanyShow and the full object through setCompanyVideoNewVo. Until the object is
 * set, reuse does nothing and upload passes null.
 */
package com.dortefen.jobb.information.view.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.hrg.utils.json.JsonUtils;
import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.task.CompanySaveMainInfoTask;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.jobb.information.utils.GsonUtils;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.jobb.information.view.activity.video.activity.JobCompanyVideoListsActivity;
import com.dortefen.jobb.information.view.adapter.JobCompanyVideoShowAdapter;
import com.dortefen.jobb.information.view.widgets.base.RxBottomSheetDialog;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyVideoNewVo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JobCompanyVideoShowDialog extends RxBottomSheetDialog implements View.OnClickListener {

    private RecyclerView rvAlbumPreview;
    private TextView tvDesignUpload;
    private TextView tvMultiplexAlbum;
    private TextView tvSubTitle;

    private OnUploadClickListener uploadClickListener;
    private OnAlbumClickListener albumClickListener;
    private JobCompanyVideoShowAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Null until setCompanyVideoNewVo is called; onClick ignores the reuse button while it is
     * null.
     */
    private CompanyVideoNewVo companyVideoNewVo = null;

    public JobCompanyVideoShowDialog(PageInfo pageInfo, Context context) {
        super(context);
        // The adapter is created in the constructor, before onCreate, so updateCompanyShow can
        // fill it before the dialog is first shown.
        this.adapter = new JobCompanyVideoShowAdapter(pageInfo, getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpb_information_comp_dtl_company_show_dialog);
        // The window fills the screen and sits at the bottom, so the sheet's own peek height
        // decides how much is visible.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
        }
        // Runs after setContentView, so the design_bottom_sheet container is available to look up.
        cancelDrag();

        initView();
    }

    private int getDialogHeight() {
        // Example: a 2000 px screen gives 1800 px. The cast truncates any fraction.
        return (int) (ScreenUtils.getScreenHeight(context) * 0.9);
    }

    private void cancelDrag() {
        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            // 设置背景为透明
            view.setBackgroundColor(Color.TRANSPARENT);
            // 获取behavior
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
            // With hiding disabled, swiping down cannot close the sheet. The 90% peek height makes
            // it open almost fully expanded.
            behavior.setHideable(false);
            behavior.setPeekHeight(getDialogHeight());
        }
    }

    private void initView() {
        tvDesignUpload = findViewById(R.id.tv_design_upload);
        tvDesignUpload.setOnClickListener(this);
        tvMultiplexAlbum = findViewById(R.id.tv_multiplex_album);
        tvMultiplexAlbum.setOnClickListener(this);
        tvSubTitle = findViewById(R.id.tv_subtitle);
        rvAlbumPreview = findViewById(R.id.rv_album_preview);
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvAlbumPreview.setLayoutManager(manager);
        rvAlbumPreview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.tv_design_upload) {
            // 跳转到上传视频列表页面
            Intent intent = new Intent(context, JobCompanyVideoListsActivity.class);
            // The whole CompanyVideoNewVo is passed to the list screen under
            // "key_company_video_data".
            intent.putExtra("key_company_video_data", companyVideoNewVo);
            context.startActivity(intent);

            ZpTrace.build(JobCompanyVideoShowDialog.this,
                    "b_corporate_information_video_click",
                    "zp_b_corporate_information").trace();

            // The sheet closes after the screen is launched and the click is traced.
            dismiss();
        } else if (v.getId() == R.id.tv_multiplex_album) {
            // 复用相册中的视频，调接口保存
            if (companyVideoNewVo != null) {
                requestUploadCommonVideo();
            }
        }
    }

    private void requestUploadCommonVideo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("selected", "common");
        // Builds {"selected":"common","common":[...]}: getCommon() is serialized to a JSON string,
        // then parsed back into a Gson array.
        jsonObject.add("common", GsonUtils.getJsonArray(JsonUtils.toJson(companyVideoNewVo.getCommon())));

        Map<String, Object> params = new HashMap<>();
        params.put("companyVideo", jsonObject.toString());

        Disposable sendDisposable = new CompanySaveMainInfoTask(params).method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> response) throws Exception {
                        String data = response.getData();
                        // A non-empty errorMessage in the returned JSON is shown as a toast and
                        // the sheet stays open; an empty one means success.
                        JSONObject jsonObject = new JSONObject(data);
                        String errorMessage = jsonObject.optString("errorMessage", "");
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ZpBInfoProxy service = ServiceProvider.getService(ZpBInfoProxy.class);
                            service.showFailedToast(context, errorMessage);
                        } else {
                            RxBus.getInstance().postEmptyEvent("company_main_update");
                            dismiss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                });
        addDisposable(sendDisposable);
    }

    public void updateCompanyShow(List<CompanyVideoNewVo.CommonBean> data) {
        if (adapter != null) {
            // Passes the list straight to the adapter; the adapter is set in the constructor, so
            // it is present here.
            adapter.setData(data);
        }
    }

    public void setCompanyVideoNewVo(CompanyVideoNewVo companyVideoNewVo) {
        this.companyVideoNewVo = companyVideoNewVo;
    }

    public void setOnUploadClickListener(OnUploadClickListener listener) {
        this.uploadClickListener = listener;
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        this.albumClickListener = listener;
    }

    public interface OnUploadClickListener {
        void uploadClick();
    }

    public interface OnAlbumClickListener {
        void albumClick();
    }

}
