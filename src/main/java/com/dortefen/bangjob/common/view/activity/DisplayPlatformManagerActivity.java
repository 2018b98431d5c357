/*
 * Lets the user turn job display on or off for each platform, and lists audit-progress entries. On
 * create it inflates the layout, binds a vertical RecyclerView to an adapter backed by
 * platFormDataList, and loads the platform list once. Each resume reloads audit progress into
 * auditLayout. A row click is routed by its displayState either to a close confirmation dialog or
 * straight to an open request. Both requests go through GetUpdateDisplayPlatformTask and refresh
 * catering config, then update that one row in place or show a dialog or toast built from the
 * response.
 */
package com.dortefen.bangjob.common.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.task.GetUpdateDisplayPlatformTask;
import com.dortefen.bangjob.common.task.vo.UpdateDisplayPlatformVo;
import com.dortefen.bangjob.common.view.adapter.DisplayPlatformRecyclerAdapter;
import com.dortefen.bangjob.common.view.component.PlatformDisplayBean;
import com.dortefen.bangjob.job.activity.AuditActivity;
import com.dortefen.bangjob.job.model.vo.AuditProgressInfo;
import com.dortefen.bangjob.job.task.AuditProgressTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.login.wuba.task.GetCateingConfigTask;

import java.util.ArrayList;

import rx.Subscriber;

public class DisplayPlatformManagerActivity extends RxActivity implements IMHeadBar.IOnBackClickListener,OnItemClickListener<PlatformDisplayBean.PlatformDisplayItemBean> {

    /**
     * The adapter receives platFormDataList and this activity as its click listener, so edits to
     * that list followed by notify calls drive what the rows show.
     */
    DisplayPlatformRecyclerAdapter adapter ;
    /**
     * The close confirmation dialog is kept in a field so that a second click while it is showing
     * does not stack another one.
     */
    private IMAlert confirmDialog;
    /**
     * This dialog appears when an open request fails for lack of qualification; it is built on
     * first use and reused afterwards.
     */
    private IMAlert noZiGeDialog;
    private IMHeadBar displayPlatformHB;
    private IMTextView illustrateTextview;
    private RecyclerView displayPlatformLV ;
    private static String TAG = "DisplayPlatformManagerActivity";
    /**
     * Fixed explanatory text placed above the list; it describes what turning display on and off
     * does to jobs, promotion and received resumes.
     */
    public static String PLATFORM_ILLUSTRATE_STR ="说明：\n 1.开启后，职位有机会在赶集直招App展示；\n 2.关闭后，所有职位将不在赶集直招App展示，商业推广中的职位也将终止推广，也将不再收到来自赶集的简历；\n 3.期望开启不代表一定可在赶集直招招聘，还受到直招客户判定等多方面影响。";
    private LinearLayout auditLayout;

    /**
     * This list is shared with the adapter and indexed by adapter position, so the position passed
     * into the update callbacks points into it.
     */
    private ArrayList<PlatformDisplayBean.PlatformDisplayItemBean> platFormDataList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View setup must run first, because the data callback calls adapter.notifyDataSetChanged
        // on the adapter created there.
        initializeView();
        initializeData();

        ZCMTrace.trace(pageInfo(),"zcm_zspt_show");

    }

    private void initializeView() {

        setContentView(R.layout.activity_display_platform_manager);
        displayPlatformHB = findViewById(R.id.header_display_platform_manager);
        illustrateTextview = findViewById(R.id.display_platform_manager_illustrate);
        displayPlatformLV = findViewById(R.id.display_platform_list);
        illustrateTextview.setText(PLATFORM_ILLUSTRATE_STR);
        auditLayout = findViewById(R.id.audit_item_lauout);

        adapter = new DisplayPlatformRecyclerAdapter(pageInfo(), DisplayPlatformManagerActivity.this,platFormDataList,DisplayPlatformManagerActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        displayPlatformLV.setLayoutManager(linearLayoutManager);
        displayPlatformLV.setAdapter(adapter);
        showHeadBarBackBt();
    }
    private void initializeData(){
        getDisplayPlatFormData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only on creation, so audit entries reflect changes made
        // in AuditActivity when the user comes back.
        getAuditProgressInfo();
    }

    /**
     * Fetches the platform list a single time. Errors are only printed, which leaves the list as
     * it was.
     */
    private void getDisplayPlatFormData() {
        addSubscription(new PlatformChooseManagerTask().exeForObservable().subscribe(new Subscriber<PlatformDisplayBean>() {
            @Override
            public void onCompleted() {
                Logger.d(TAG,"PlatformChooseManagerTask interface success");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(PlatformDisplayBean platformDisplayBean) {
                if(platformDisplayBean == null){
                    return;
                }
                // The list is rebuilt only when buttonDisplay is true; otherwise the response is
                // ignored and any existing rows stay.
                if(platformDisplayBean.buttonDisplay){
                    // Clearing before refilling keeps a repeated response from duplicating rows.
                    platFormDataList.clear();
                    ArrayList<PlatformDisplayBean.PlatformDisplayItemBean> itemBeanList = platformDisplayBean.displayPlatformList;

                    if(itemBeanList != null){
                        for(int i=0;i<itemBeanList.size();i++){
                            // Each server item is copied field by field (id, name, state, icon,
                            // text) into a fresh bean, so later in-place edits touch only these
                            // copies.
                            PlatformDisplayBean.PlatformDisplayItemBean platformDisplayItemBean = new PlatformDisplayBean.PlatformDisplayItemBean();
                            platformDisplayItemBean.platformId = itemBeanList.get(i).platformId;
                            platformDisplayItemBean.platformName = itemBeanList.get(i).platformName;
                            platformDisplayItemBean.displayState = itemBeanList.get(i).displayState;
                            platformDisplayItemBean.icon = itemBeanList.get(i).icon;
                            platformDisplayItemBean.platformText = itemBeanList.get(i).platformText;
                            platFormDataList.add(platformDisplayItemBean);
                        }
                    }

                    // This runs even when itemBeanList is null, which leaves the list cleared and
                    // the view empty.
                    adapter.notifyDataSetChanged();
                }

            }
        }));
    }

    /**
     * Loads audit progress. Failures are logged and then passed to SimpleSubscriber's own
     * handling.
     */
    private void getAuditProgressInfo() {
        addSubscription(submitForObservable(new AuditProgressTask())
                .subscribe(new SimpleSubscriber<AuditProgressInfo>() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.d(getTag(), t.toString());
                        super.onError(t);
                    }

                    @Override
                    public void onNext(AuditProgressInfo info) {
                        initAuditData(info);

                    }
                }));
    }

    /**
     * Fills auditLayout with one inflated row per title entry.
     */
    private void initAuditData(AuditProgressInfo data) {
        Logger.d(getTag(), "init audit data");
        // The trace fires for every result, including null or empty ones that add no rows.
        ZCMTrace.trace(pageInfo(),"zcm_audit_apply_enter_show");
        // With null data or an empty titleList the layout is left untouched, so rows from an
        // earlier resume stay visible.
        if(data != null){
            if(data.titleList != null && !data.titleList.isEmpty()){
                auditLayout.setVisibility(View.VISIBLE);
                // Old rows are removed first because this runs on every resume; without it the
                // rows would pile up.
                auditLayout.removeAllViews();
                for (AuditProgressInfo.AuditProgressVo audit : data.titleList) {
                    View vi = getLayoutInflater().inflate(R.layout.activity_display_platform_item, null);
                    IMTextView auditItemTitle = vi.findViewById(R.id.audit_item_title);
                    IMTextView auditItemState = vi.findViewById(R.id.audit_item_status);
                    IMTextView auditItemTip = vi.findViewById(R.id.audit_item_tip);

                    // Missing fields become empty text instead of keeping whatever the inflated
                    // layout shows.
                    auditItemTitle.setText(StringUtils.isNullOrEmpty(audit.progressTitle) ? "" : audit.progressTitle);
                    auditItemState.setText(StringUtils.isNullOrEmpty(audit.progressDesc) ? "" : audit.progressDesc);
                    auditItemTip.setText(StringUtils.isNullOrEmpty(audit.progressSubtitle) ? "" : audit.progressSubtitle);

                    // The lambda captures this row's audit entry, so each row opens AuditActivity
                    // with its own source.
                    vi.setOnClickListener(view -> {
                        ZCMTrace.trace(pageInfo(),"zcm_audit_apply_enter_click");
                        AuditActivity.startAuditActivity(this, audit.source);
                    });
                    auditLayout.addView(vi);
                }
            }
        }

    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    private void showHeadBarBackBt() {
        displayPlatformHB.showBackButton(true);
        // Back presses on the head bar come to onBackClick, which finishes the activity.
        displayPlatformHB.enableDefaultBackEvent(this);

    }

    @Override
    public void onItemClick(View view, int position, PlatformDisplayBean.PlatformDisplayItemBean item) {
        if(item == null){
            return;
        }

        // displayState 1 means the platform is shown, so a click asks to close it, and 0 sends an
        // open request with no confirmation. Any other value does nothing. For example, a row with
        // state 1 opens the close dialog, and only that dialog's confirm button sends the request.
        if(item.displayState == 1){
            showConfirmAlert(position,item);
        }
        if(item.displayState == 0){
            showUserOpenAlert(position,item);
        }
    }
    private void showConfirmAlert(int position,PlatformDisplayBean.PlatformDisplayItemBean data) {

        // This is traced each time the dialog is requested, even if one is already showing.
        ZCMTrace.trace(pageInfo(),"zcm_zspt_close_tc_show");
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setEditable(false);
        builder.setMessage("关闭 赶集直招 招聘后，所有职位将不可在 赶集直招 展示");
        // The positive button acts as cancel here; it only traces and sends no request.
        builder.setPositiveButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                ZCMTrace.trace(pageInfo(),"zcm_zspt_close_tc_no");
            }
        });
        // The negative button carries the confirm action and sends the close request for the
        // captured position and item.
        builder.setNegativeButton("确认关闭", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {

                confirmCloseUpdateResult(position,data);
                ZCMTrace.trace(pageInfo(),"zcm_zspt_close_tc_yes");
            }
        });
        // A new dialog is built whenever none is showing, so confirmCloseUpdateResult receives
        // the position and item from the current click.
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            confirmDialog = builder.create();
            confirmDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    // The first back press dismisses the dialog; returning false lets the key
                    // event continue to the default handling as well.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        dialog.dismiss();
                    }
                    return false;
                }
            });
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * Sends state 0 for the item's platform. The response's displayState is the state after the
     * request: false means the close took effect, and true means it was refused.
     */
    private void confirmCloseUpdateResult(int position,PlatformDisplayBean.PlatformDisplayItemBean itemBean) {

        addSubscription(new GetUpdateDisplayPlatformTask(itemBean.platformId,0).exeForObservable().subscribe(new Subscriber<UpdateDisplayPlatformVo>() {
            @Override
            public void onCompleted() {

                Logger.d(TAG,"GetUpdateDisplayPlatformTask request success");
            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
            }

            @Override
            public void onNext(UpdateDisplayPlatformVo updateDisplayPlatformVo) {

                // Catering config is refreshed on every response before the result is checked, so
                // it runs even when the response is null or refused.
                loadCateringData();
                if(updateDisplayPlatformVo != null){


                    if(!updateDisplayPlatformVo.displayState){


                        // Only the clicked row is changed and redrawn, using the position captured
                        // at click time.
                        platFormDataList.get(position).displayState = 0;
                        platFormDataList.get(position).platformText = updateDisplayPlatformVo.platformText;

                        adapter.notifyItemChanged(position);

                        ZCMTrace.trace(pageInfo(),"zcm_zspt_close");

                    }else {
                        // A refusal with no limitToastText gives the user no feedback.
                        if(!TextUtils.isEmpty(updateDisplayPlatformVo.limitToastText)){
                            showFailTip(updateDisplayPlatformVo.limitToastText);
                        }
                    }

                }


            }
        }));
    }

    /**
     * Opening needs no confirmation and goes straight to the request.
     */
    private void showUserOpenAlert(int position,PlatformDisplayBean.PlatformDisplayItemBean data) {
        updateDisplayPlatformOpenResult(position,data);
    }

    /**
     * Sends state 1 and picks exactly one outcome from the response, checked in this order: audit
     * guide, no qualification, success, limit toast.
     */
    private void updateDisplayPlatformOpenResult(int position,PlatformDisplayBean.PlatformDisplayItemBean itemBean) {

        addSubscription(new GetUpdateDisplayPlatformTask(itemBean.platformId,1).exeForObservable().subscribe(new Subscriber<UpdateDisplayPlatformVo>() {
            @Override
            public void onCompleted() {
                Logger.d(TAG,"GetUpdateDisplayPlatformTask request success");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(UpdateDisplayPlatformVo updateDisplayPlatformVo) {
                loadCateringData();
                if(updateDisplayPlatformVo != null){

                    // guideShikan takes precedence over every other field: the row is left
                    // unchanged and the audit guide dialog is shown.
                    if(updateDisplayPlatformVo.guideShikan){
                        showAuditDialog(updateDisplayPlatformVo.title,updateDisplayPlatformVo.contentString,updateDisplayPlatformVo.source);

                    }else {

                        // For example, with displayState false and contentString set, the
                        // no-qualification dialog is shown; with contentString empty, control
                        // falls through to the limit toast.
                        if(!updateDisplayPlatformVo.guideShikan && !updateDisplayPlatformVo.displayState && !TextUtils.isEmpty(updateDisplayPlatformVo.contentString)){
                            showNoQualifications(updateDisplayPlatformVo.title,updateDisplayPlatformVo.contentString);
                            ZCMTrace.trace(pageInfo(),"zcm_zspt_wuzige_show");
                        }else{

                            // Success needs displayState true and a non-empty toastText together.
                            // With displayState true but an empty toastText, the row is not
                            // updated and only limitToastText, if any, is shown.
                            if(updateDisplayPlatformVo.displayState && !TextUtils.isEmpty(updateDisplayPlatformVo.toastText)){

                                platFormDataList.get(position).displayState = 1;
                                platFormDataList.get(position).platformText = updateDisplayPlatformVo.platformText;

                                adapter.notifyItemChanged(position);


                                showSuccessTip(updateDisplayPlatformVo.toastText);
                                ZCMTrace.trace(pageInfo(),"zcm_zspt_opon_success");
                            } else {
                                if(!TextUtils.isEmpty(updateDisplayPlatformVo.limitToastText)){
                                    showFailTip(updateDisplayPlatformVo.limitToastText);
                                }
                            }

                        }

                    }
                }
            }
        }));
    }

    /**
     * Shows the busy state until GetCateingConfigTask emits a value or fails; the result itself is
     * not used here.
     */
    private void loadCateringData() {

        setOnBusy(true);
        new GetCateingConfigTask().exeForObservable().subscribe(new SimpleSubscriber<Void>(){

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                setOnBusy(false);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                setOnBusy(false);
            }
        });
    }

    /**
     * In the audit guide dialog, the title is parsed as HTML and the message is shown as plain
     * text.
     */
    private void showAuditDialog(String title,String msg,String auditType) {


        // The trace fires before the check below, so it is logged even when an empty title or
        // message means no dialog appears.
        ZCMTrace.trace(pageInfo(),"zcm_zspt_shikan_show");
        if (StringUtils.isNullOrEmpty(title) ||  StringUtils.isNullOrEmpty(msg)) {
            return;
        }

        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle(Html.fromHtml(title));
        builder.setMessage(msg);
        builder.setEditable(false);
        builder.setPositiveButton("申请资格", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                Logger.d(getTag(), "引导弹窗点击确定，打开实勘申请页面");
                ZCMTrace.trace(pageInfo(),"zcm_zspt_shikan_okbtn_click");
                // auditType is the source field from the open response, passed on to
                // AuditActivity.
                AuditActivity.startAuditActivity(DisplayPlatformManagerActivity.this, auditType);
            }
        });

        builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                Logger.d(getTag(), "引导弹窗点击取消，不申请实勘");
                ZCMTrace.trace(pageInfo(),"zcm_zspt_shikan_cancelbtn_click");
            }
        });

        // This local variable shadows the confirmDialog field, so it does not affect the close
        // dialog's reuse check.
        IMAlert confirmDialog = builder.create();
        // Because the dialog is not cancelable, the back key does not close it, and one of its two
        // buttons must be used.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    private void showNoQualifications(String title,String msg) {

        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setEditable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {

            }
        });
        // The dialog is built only on the first call and reused afterwards; show is skipped while
        // it is already on screen.
        if (noZiGeDialog == null) {
            noZiGeDialog = builder.create();
            noZiGeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        dialog.dismiss();
                    }
                    return false;
                }
            });
        }
        if (!noZiGeDialog.isShowing()) {
            noZiGeDialog.show();
        }
    }
}
