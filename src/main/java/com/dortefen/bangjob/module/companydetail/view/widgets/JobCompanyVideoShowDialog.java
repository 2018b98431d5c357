/*
 * A bottom-sheet dialog that offers two ways to set the company show. The design-upload button
 * routes to the video home page with the current CompanyVideoNewVo and then closes the dialog. The
 * album button submits the shared (common) videos of that object through CompanySaveMainInfoTask.
 * On success it posts an update event, records a trace and closes the dialog. Callers should pass
 * the object through setCompanyVideoNewVo and fill the horizontal preview list through
 * updateCompanyShow.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveMainInfoTask;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompanyVideoShowAdapter;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyVideoNewVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：公司秀选择弹窗
 */
public class JobCompanyVideoShowDialog extends RxBottomSheetDialog implements View.OnClickListener{

    private IMTextView tvDesignUpload,tvMultiplexAlbum;
    private IMTextView tvSubTitle;
    private RecyclerView rvAlbumPreview;

    private LinearLayoutManager manager;
    /**
     * Stays null until setCompanyVideoNewVo is called. While it is null, the album button does
     * nothing and the upload route sends a null parcelable.
     */
    private CompanyVideoNewVo companyVideoNewVo = null;
    private JobCompanyVideoShowAdapter adapter;

    private OnUploadClickListener uploadClickListener;

    private OnAlbumClickListener albumClickListener;

    public JobCompanyVideoShowDialog(PageInfo info,Context context) {
        super(context);
        // The adapter is built here, before onCreate, so updateCompanyShow can load data before
        // the dialog is shown. initView attaches it to the list later.
        this.adapter = new JobCompanyVideoShowAdapter(info,getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cm_comp_dtl_company_show_dialog);

        Window window = getWindow();
        if (window != null) {
            // The window fills the screen and sits at the bottom, so the visible sheet height
            // comes from the peek height set in cancelDrag.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
        }
        // This runs after setContentView so the bottom-sheet container already exists. If that
        // view is not found, the sheet keeps its default behavior.
        cancelDrag();
        initView();
    }

    private int getDialogHeight(){
        // The height is 90% of the screen, truncated by the int cast. For example, a 2000 px
        // screen gives 1800, and 1333 px gives 1199.
        return (int) (ScreenUtils.getScreenHeight(context) * 0.9);
    }

    private void cancelDrag(){
        View view = getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (view != null) {
            // The container is made transparent so only the inflated layout's own background is
            // drawn.
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(view);
            // The sheet cannot be hidden, so dragging it down does not dismiss it. It opens at the
            // 90% peek height.
            behavior.setHideable(false);
            behavior.setPeekHeight(getDialogHeight());
        }
    }

    private void initView(){
        tvDesignUpload = findViewById(R.id.tv_design_upload);
        tvDesignUpload.setOnClickListener(this);

        tvMultiplexAlbum = findViewById(R.id.tv_multiplex_album);
        tvMultiplexAlbum.setOnClickListener(this);

        tvSubTitle = findViewById(R.id.tv_subtitle);

        rvAlbumPreview = findViewById(R.id.rv_album_preview);

        // The list scrolls horizontally in normal (not reversed) order.
        manager = new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false);
        rvAlbumPreview.setLayoutManager(manager);
        rvAlbumPreview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_design_upload){
            //尝试采用组件化接口跳转
            ARouter.getInstance().build("/video/company_video_home_v3")
                    .withParcelable("key_company_video_data",companyVideoNewVo)
                    .navigation();
            // The dialog closes right after navigation starts, whatever the target page does.
            dismiss();
        }else if (v.getId() == R.id.tv_multiplex_album){
            // Without the video object there is nothing to submit, so the click is ignored.
            if (companyVideoNewVo != null){
               requestUploadCommonVideo();
            }
        }
    }

    /**
     * 提交共有秀
     */
    private void requestUploadCommonVideo() {
        JsonObject jsonObject = new JsonObject();
        // The payload has the form {"selected":"common","common":[...]}. It is sent as a string
        // under the form key "companyVideo".
        jsonObject.addProperty("selected", "common");
        jsonObject.add("common", JsonUtils.getJsonArray(JsonUtils.toJson(companyVideoNewVo.getCommon())));
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("companyVideo", jsonObject.toString());
        // Only a successful onNext refreshes, traces and dismisses. On error the base handling
        // runs and the dialog stays open, so the user can try again.
        addSubscription(submitForObservable(new CompanySaveMainInfoTask(dataMap)).subscribe(new SimpleSubscriber<String>(){
            @Override
            public void onNext(String  s) {
                super.onNext(s);
                // Subscribers to "company_main_update" use this event to reload the company main
                // info after the save.
                RxBus.getInstance().postEmptyEvent("company_main_update");
                ZCMTrace.trace(pageInfo(),"zcm_company_page_company_video_update","common");
                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    /**
     * The list is handed straight to the preview adapter. Because the adapter is created in the
     * constructor, this works before or after the dialog is shown.
     */
    public void updateCompanyShow(List<CompanyVideoNewVo.CommonBean> common){
        if(adapter != null){
            adapter.setData(common);
        }
    }

    public void setCompanyVideoNewVo(CompanyVideoNewVo companyVideoNewVo) {
        this.companyVideoNewVo = companyVideoNewVo;
    }

    public void setOnUploadClickListener(OnUploadClickListener uploadClickListener) {
        this.uploadClickListener = uploadClickListener;
    }

    public interface OnUploadClickListener{
        void uploadClick();
    }

    public interface OnAlbumClickListener{
        void albumClick();
    }

    public void setOnAlbumClickListener(OnAlbumClickListener albumClickListener) {
        this.albumClickListener = albumClickListener;
    }
}
