/*
 * Shows the company's image album in a full-screen bottom sheet with a horizontal preview list and
 * two actions. The owner fills the preview through updateCompanyShow and supplies the data the
 * actions need through setCompanyImageVo. Until that data is set, both buttons do nothing. Upload
 * opens the image upload screen and closes the sheet. The reuse button saves the common images as
 * the selected set. On success it posts a company_main_update event on RxBus and closes.
 */
package com.dortefen.jobb.information.view.widgets;

import android.app.Activity;
import android.content.Context;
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
import com.dortefen.hrg.utils.json.JsonUtils;
import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.BaseActivity;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.task.CompanySaveMainInfoTask;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.jobb.information.view.activity.JobCompImgUploadJumpHelper;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompanyImageShowAdapter;
import com.dortefen.jobb.information.view.widgets.base.RxBottomSheetDialog;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImageVo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JobCompanyImageShowDialog extends RxBottomSheetDialog implements View.OnClickListener {

    private RecyclerView rvAlbumPreview;
    private LinearLayoutManager manager;
    private JobCompanyImageShowAdapter adapter;
    private TextView tvDesignUpload;
    private TextView tvMultiplexAlbum;
    private TextView tvSubTitle;
    private OnUploadClickListener uploadClickListener;
    private OnAlbumClickListener albumClickListener;
    /**
     * Null until setCompanyImageVo is called; onClick checks it before either action.
     */
    private CompanyImageVo companyImageVo = null;

    public interface OnUploadClickListener {
        void uploadClick();
    }

    public interface OnAlbumClickListener {
        void albumClick();
    }

    /**
     * The adapter exists from construction, so updateCompanyShow can be called before the dialog
     * is shown.
     */
    public JobCompanyImageShowDialog(PageInfo pageInfo, Context context) {
        super(context);
        adapter = new JobCompanyImageShowAdapter(pageInfo, getContext());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zpb_information_comp_dtl_company_show_dialog);
        Window window = getWindow();
        if (window != null) {
            // The window fills the screen, while cancelDrag sets the peek height to 90% of the
            // screen height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
        }
        cancelDrag();
        initView();
    }

    private int getDialogHeight() {
        // Example: a 2000px tall screen gives a peek height of 1800px.
        return (int) (ScreenUtils.getScreenHeight(context) * 0.9);
    }

    /**
     * Runs after setContentView so the design_bottom_sheet container exists. It clears that
     * container's background and blocks hiding by drag.
     */
    private void cancelDrag() {
        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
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
        // Previews scroll horizontally, in normal order.
        manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvAlbumPreview.setLayoutManager(manager);
        rvAlbumPreview.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // Each button acts only after companyImageVo has been set; otherwise the tap is ignored.
        if (v.getId() == R.id.tv_design_upload) {
            if (companyImageVo != null) {
                jumpCompanyImgUploadV3();
            }
        } else if (v.getId() == R.id.tv_multiplex_album) {
            if (companyImageVo != null) {
                requestUploadCommonImg();
            }
        }
    }

    private void jumpCompanyImgUploadV3() {
        // Navigates only when the context is an Activity, cast to BaseActivity; the dialog closes
        // either way.
        if (context instanceof Activity) {
            JobCompImgUploadJumpHelper.jumpV3((BaseActivity) context,companyImageVo);
        }
        dismiss();
    }

    /**
     * Builds a companyImage payload with selected set to common and the current common images
     * serialized as a JSON array.
     */
    private void requestUploadCommonImg() {
        JsonObject commonJson = new JsonObject();
        commonJson.addProperty("selected", "common");
        commonJson.add("common", com.dortefen.jobb.information.utils.JsonUtils.getJsonArray(JsonUtils.toJson(companyImageVo.getCommon())));
        Map<String, Object> param = new HashMap<>();
        param.put("companyImage", commonJson.toString());

        Disposable sub = new CompanySaveMainInfoTask(param).method("POST").exec().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> baseResponse) throws Exception {
                        String jsonStr = baseResponse.getData();
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String errorMessage = jsonObject.optString("errorMessage","");
                        // An errorMessage shows a toast and keeps the sheet open; an empty one
                        // posts the update event and closes.
                        if (!TextUtils.isEmpty(errorMessage)){
                            ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(context,errorMessage);
                        }else{
                            RxBus.getInstance().postEmptyEvent("company_main_update");
                            dismiss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        addDisposable(sub);
    }

    /**
     * Hands the preview list straight to the adapter.
     */
    public void updateCompanyShow(List<CompanyImageVo.CommonBean> data){
        if (adapter != null) {
            adapter.setData(data);
        }
    }

    public void setCompanyImageVo(CompanyImageVo companyImageVo) {
        this.companyImageVo = companyImageVo;
    }

    public void setOnUploadClickListener(OnUploadClickListener listener) {
        uploadClickListener = listener;
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        albumClickListener = listener;
    }

}
