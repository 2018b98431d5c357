/*
 * Shows the company's common album images in a tall bottom sheet with a horizontal preview list
 * and two actions. Callers must supply the image data through setCompanyImageVo before either
 * action does anything. "Design upload" opens the upload screen. "Multiplex album" saves the
 * common images as the selected choice and broadcasts "company_main_update". The adapter is
 * created in the constructor, so updateCompanyShow can push data before onCreate builds the views.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveMainInfoTask;
import com.dortefen.bangjob.module.companydetail.view.activity.JobCompImgUploadJumpHelper;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompanyImageShowAdapter;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImageVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobCompanyImageShowDialog extends RxBottomSheetDialog implements View.OnClickListener {

    private IMTextView tvDesignUpload;
    private IMTextView tvMultiplexAlbum;
    private IMTextView tvSubTitle;
    private RecyclerView rvAlbumPreview;
    private JobCompanyImageShowAdapter adapter;
    private LinearLayoutManager manager;

    private OnUploadClickListener uploadClickListener;
    private OnAlbumClickListener albumClickListener;

    private CompanyImageVo companyImageVo = null;

    public JobCompanyImageShowDialog(PageInfo pageInfo, Context context) {
        super(context);
        adapter = new JobCompanyImageShowAdapter(pageInfo, getContext());
    }

    /**
     * A width and height of -1 mean MATCH_PARENT, so the window fills the screen and is anchored
     * to the bottom. The sheet container is adjusted before the child views are looked up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_comp_dtl_company_show_dialog);
        Window window = this.getWindow();
        if (null != window) {
            window.setLayout(-1, -1);
            window.setGravity(Gravity.BOTTOM);
        }
        cancelDrag();
        initView();
    }

    /**
     * Returns 90% of the screen height. On a 2000 px screen this is 1800, which becomes the
     * sheet's peek height.
     */
    private int getDialogHeight() {
        return (int) (ScreenUtils.getScreenHeight(context) * 0.9);
    }

    private void cancelDrag() {
        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(view);
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setPeekHeight(getDialogHeight());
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

    /**
     * Both buttons do nothing until setCompanyImageVo has supplied data.
     */
    @Override
    public void onClick(View v) {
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

    /**
     * The jump runs only when the dialog's context is an Activity, but the dialog is dismissed in
     * both cases.
     */
    private void jumpCompanyImgUploadV3() {
        if (context instanceof Activity) {
            JobCompImgUploadJumpHelper.jumpV3((Activity) context, companyImageVo);
        }
        dismiss();
    }

    /**
     * Builds {"selected":"common","common":[...]}, where the array is the JSON of the common
     * images. The whole object is sent as one string under "companyImage". On error only the base
     * handler runs and the dialog stays open.
     */
    private void requestUploadCommonImg() {
        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("selected", "common");
        requestParam.add("common", JsonUtils.getJsonArray(JsonUtils.toJson(companyImageVo.getCommon())));
        Map<String, String> map = new HashMap<>();
        map.put("companyImage", requestParam.toString());
        addSubscription(submitForObservable(new CompanySaveMainInfoTask(map)).subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                RxBus.getInstance().postEmptyEvent("company_main_update");
                ZCMTrace.trace(pageInfo(), "zcm_company_page_company_photo_update", "common");
                dismiss();
            }
        }));
    }

    /**
     * Skipped if the adapter is null; otherwise the list goes straight to the preview adapter.
     */
    public void updateCompanyShow(List<CompanyImageVo.CommonBean> list) {
        if (adapter != null) {
            adapter.setData(list);
        }
    }

    public void setCompanyImageVo(CompanyImageVo companyImageVo) {
        this.companyImageVo = companyImageVo;
    }

    public void setOnUploadClickListener(OnUploadClickListener uploadClickListener) {
        this.uploadClickListener = uploadClickListener;
    }

    public void setOnAlbumClickListener(OnAlbumClickListener albumClickListener) {
        this.albumClickListener = albumClickListener;
    }

    public interface OnUploadClickListener {
        void uploadClick();
    }

    public interface OnAlbumClickListener {
        void albumClick();
    }


}
