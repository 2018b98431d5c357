/*
 * Shows a paged list of the company's store types in a dialog and lets the user pick one to save
 * or delete one after a confirmation. onCreate builds the views, then initData loads page one and
 * shows the dialog, and scrolling to the bottom loads further pages through getStoreListData.
 * Saving and deleting both send a JSON "shopType" parameter through CompanySaveMainInfoTask and
 * post "company_main_update" on RxBus. A successful delete reloads from page one. listData,
 * pageIndex and total are shared by every load path and must stay in step.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.refresh.ZcmCustomFooter;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.task.CompanyGetStoreListTask;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveMainInfoTask;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompanyStoreSelectAdapter;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyAllStoreVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyStoreSelectVo;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * Dialog whose list always begins with the url string from the first response, followed by the
 * store entries.
 */
public class JobCompanyStoreSelectDialog extends RxDialog {

    /**
     * Number of stores requested per page, by both the first load and each load-more.
     */
    public static final int PAGE_SIZE = 20;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Built over listData itself, so appending to listData and notifying is enough to show new
     * rows.
     */
    JobCompanyStoreSelectAdapter adapter;

    /**
     * Next page to request. initData resets it to 1, and every successful load increments it, so
     * the first load-more asks for page 2.
     */
    public int pageIndex = 1; //第一页

    /**
     * Element 0 is the url string and the rest are CompanyStoreSelectVo, hence the Object element
     * type.
     */
    private List<Object> listData = new ArrayList<>();

    private TextView saveButton;

    private TextView tipsTV;

    private RecyclerView storeRv;

    /**
     * Store count reported by the server. Because element 0 of listData is not a store, it is
     * compared against listData.size() - 1.
     */
    private int total = 0;  //总条数

    /**
     * Shown when the list is short or fully loaded, and hidden once the list scrolls or more pages
     * can still load.
     */
    private ImageView bottomLine;

    private ZcmCustomFooter zcmCustomFooter;

    public JobCompanyStoreSelectDialog(Context context, int styleResId) {
        super(context, styleResId);
    }

    /**
     * Value of the "type" field in the shopType JSON: "1" saves the chosen store and "2" deletes
     * one.
     */
    public static final String STORE_MODIFY_TYPE = "1";
    public static final String STORE_DELETE_TYPE = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData and initEvent both use the adapter and the
        // views it creates.
        setContentView(R.layout.cm_comp_dtl_store_select_dialog);
        initView();
        initData();
        initEvent();

        ZCMTrace.trace(pageInfo(), "zcm_company_shop_pop_show");
    }

    private void initView(){
        adapter = new JobCompanyStoreSelectAdapter(pageInfo(),context,listData);
        saveButton = findViewById(R.id.store_dialog_save);
        tipsTV = findViewById(R.id.store_dialog_tips);
        storeRv = findViewById(R.id.store_dialog_store_rv);
        bottomLine = findViewById(R.id.store_dialog_have_bottom_line);
        storeRv.setLayoutManager(new LinearLayoutManager(context));
        storeRv.setAdapter(adapter);

        smartRefreshLayout = findViewById(R.id.store_dialog_store_refresh);
        zcmCustomFooter = new ZcmCustomFooter(context);
        smartRefreshLayout.setRefreshFooter(zcmCustomFooter);
        // Pull-to-refresh is off; only loading more at the bottom is used.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
    }

    private void initData() {
        // Reset so that a reload after a delete starts again from the first page.
        pageIndex = 1;

        CompanyGetStoreListTask companyGetStoreListTask = new CompanyGetStoreListTask(pageIndex, PAGE_SIZE);
        Subscription subscription = submitForObservableWithBusy(companyGetStoreListTask)
                .subscribe(new SimpleSubscriber<CompanyAllStoreVo>() {
                    @Override
                    public void onNext(CompanyAllStoreVo vo) {
                        if(vo != null){
                            if (vo.shopTypeList != null) {
                                if (vo.shopTypeList.size() > 0) {
                                    // Clearing first makes a reload replace the list instead of
                                    // appending a second copy; the url is stored as element 0.
                                    listData.clear();
                                    listData.add(vo.url);
                                    // If the server marks none selected, the first store is
                                    // selected. For example, three unselected stores give the
                                    // first isSelected = true, so saving has a value.
                                    if (!checkIsHasSelectStore(vo.shopTypeList) && vo.shopTypeList.get(0) != null) {     //后台可能没有设置默认值，默认选中第一个
                                        vo.shopTypeList.get(0).isSelected = true;
                                    }

                                    // With fewer than three stores the bottom line is shown;
                                    // otherwise it is hidden.
                                    if (vo.shopTypeList.size() < 3) {
                                        bottomLine.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomLine.setVisibility(View.GONE);
                                    }

                                    listData.addAll(vo.shopTypeList);
                                    adapter.setData(listData);
                                    adapter.notifyDataSetChanged();

                                    total = vo.total;
                                    tipsTV.setText(vo.tips);
                                    // After a successful first load pageIndex becomes 2.
                                    pageIndex++;

                                    // Avoids calling show again when the dialog is already
                                    // visible, for example on the reload after a delete.
                                    if (!isShowing()) {
                                        show();
                                    }
                                } else {
                                    // An empty store list means there is nothing to choose, so
                                    // listeners are told to update and the dialog closes. A null
                                    // response or a null list does nothing.
                                    RxBus.getInstance().postEmptyEvent("company_main_update");
                                    dismiss();
                                }
                            }
                        }
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Returns true as soon as one entry is selected, and false for a null or empty list.
     */
    private boolean checkIsHasSelectStore(List<CompanyStoreSelectVo> list) {
        if (list != null && list.size() > 0) {
            for (CompanyStoreSelectVo vo :
                    list) {
                if (vo.isSelected) {
                    return true;
                }
            }
        }
        return false;
    }


    private void initEvent() {
        if(storeRv == null){
            return;
        }

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: total 45 with 21 entries (the url plus 20 stores) gives 45 > 20, so
                // page 2 is fetched. Once 45 stores are loaded, 45 > 45 is false, so no request is
                // made and the bottom line shows.
                if(total > listData.size() - 1){
                    getStoreListData();
                    bottomLine.setVisibility(View.GONE);
                }else{
                    bottomLine.setVisibility(View.VISIBLE);
                }
                // Ends the footer's loading state after 1000 ms whether or not a request was made;
                // the data arrives separately.
                refreshLayout.finishLoadMore(1000);
            }
        });

        storeRv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Hides the bottom line once the list has scrolled.
                if(scrollY > 0 && bottomLine.getVisibility() == View.VISIBLE){
                    bottomLine.setVisibility(View.GONE);
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                CompanyStoreSelectVo storeVO = adapter.getSelectStoreData();

                JSONObject object = new JSONObject();
                // When nothing is selected the object stays empty and "{}" is still sent as
                // shopType.
                if (storeVO != null) {
                    try {
                        // Here typeId is converted to a String; the delete path puts it
                        // unconverted.
                        object.put("typeId", String.valueOf(storeVO.typeId));
                        object.put("typeName", storeVO.typeName);
                        object.put("type", STORE_MODIFY_TYPE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Map<String, String> param = new HashMap<>();
                param.put("shopType", object.toString());
                CompanySaveMainInfoTask companySaveMainInfoTask = new CompanySaveMainInfoTask(param);
                Subscription subscription = submitForObservable(companySaveMainInfoTask)
                        .subscribe(new SimpleSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                // On success other screens are told to refresh, and only then does
                                // the dialog close.
                                RxBus.getInstance().postEmptyEvent("company_main_update");
                                dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // On failure the error message is shown and the dialog stays open,
                                // so the user can retry.
                                ErrorResultHelper.showErrorMsg(e);
                            }
                        });
                addSubscription(subscription);
            }
        });

        adapter.setStoreSelectListener(new JobCompanyStoreSelectAdapter.StoreSelectListener() {
            @Override
            public void deleteStore(CompanyStoreSelectVo data, int position) {
                // Nothing is deleted here; the user must confirm in the alert first.
                confirmDeleteDialog(data, position);

                ZCMTrace.trace(pageInfo(), "zcm_company_shop_pop_delete_click");
            }
        });
    }

    /**
     * Builds a two-button confirmation alert. Cancelling, or pressing back, brings this store
     * dialog back if it is not showing; confirming sends the delete.
     */
    private void confirmDeleteDialog(CompanyStoreSelectVo data, int position) {
        IMAlert.Builder builder = new IMAlert.Builder(context);
        builder.setEditable(false);
        builder.setTitle("您确认删除该店铺名称吗？删除后该门店名称无法找回");
        builder.setNegativeButton("暂不删除", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                if(!isShowing()){
                    show();
                }

                // The last argument records the choice: "0" for cancel and "1" for confirm.
                ZCMTrace.trace(pageInfo(), "zcm_company_shop_delete_pop_click", "0");
            }
        });
        builder.setPositiveButton("确认删除", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                saveDeleteStoreInfo(data, position);

                ZCMTrace.trace(pageInfo(), "zcm_company_shop_delete_pop_click", "1");
            }
        });

        Dialog dialog = builder.create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Checking a repeat count of 0 makes a held back key act once. Returning false
                // leaves the event unconsumed, so normal back handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    if(!isShowing()){
                        show();
                    }
                }
                return false;
            }
        });
        if(!dialog.isShowing()){
            dialog.show();
        }

    }

    /**
     * A null store makes no request.
     */
    private void saveDeleteStoreInfo(CompanyStoreSelectVo vo, int position){
        if(vo == null){
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("typeId", vo.typeId);
            object.put("typeName", vo.typeName);
            object.put("type", STORE_DELETE_TYPE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> param = new HashMap<>();
        param.put("shopType", object.toString());

        Subscription subscription = submitForObservable(new CompanySaveMainInfoTask(param))
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Reloads from page one through initData. If no stores remain, initData
                        // itself posts the update and dismisses the dialog.
                        initData();
                        RxBus.getInstance().postEmptyEvent("company_main_update");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ErrorResultHelper.showErrorMsg(e);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Appends the next page without clearing the list or calling setData. It relies on the adapter
     * having been given listData itself.
     */
    private void getStoreListData(){
        CompanyGetStoreListTask companyGetStoreListTask = new CompanyGetStoreListTask(pageIndex, PAGE_SIZE);
        Subscription subscription = submitForObservableWithBusy(companyGetStoreListTask)
                .subscribe(new SimpleSubscriber<CompanyAllStoreVo>() {
                    @Override
                    public void onNext(CompanyAllStoreVo vo) {
                        if(vo == null){
                            return;
                        }

                        listData.addAll(vo.shopTypeList);
                        adapter.notifyDataSetChanged();

                        total = vo.total;
                        // Moves to the following page only after a response has arrived.
                        pageIndex++;
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Creates the dialog with the framework dialog style. Calling show runs onCreate, which starts
     * the first load. A null context does nothing.
     */
    public static void show(Context context) {
        if (context != null) {
            JobCompanyStoreSelectDialog jobCompanyDetailDialog = new JobCompanyStoreSelectDialog(context, R.style.client_framework_dialog_goku);
            if(!jobCompanyDetailDialog.isShowing()){
                jobCompanyDetailDialog.show();
            }
        }
    }
}
