/*
 * Shows a paged store list in a dialog so the user can pick one store and save it. The static show
 * creates the dialog; onCreate builds the list, loads page 1, wires the events and logs a show
 * trace. Later pages are appended to the same listData when the user pulls up for more, with
 * pageIndex and total tracking progress. On save, the typeId of the adapter's selected item is
 * passed to OnStoreSelListener as a string and the dialog closes.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.dortefen.bangbang.uicomponents.refresh.ZcmCustomFooter;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.task.StoreGetStoreListTask;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobStoreListSelectAdapter;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.StoreAllStoreListVo;

import java.util.ArrayList;
import java.util.List;

public class JobStoreListSelectDialog extends RxDialog
{
    /**
     * Items requested per page.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Next page to request; starts at 1 and grows by one after each response that is applied.
     */
    public int pageIndex = 1;
    private List<Object> listData = new ArrayList<>();
    JobStoreListSelectAdapter adapter;
    private TextView saveButton;
    private RecyclerView storeRv;
    private ImageView bottomLine;
    private SmartRefreshLayout smartRefreshLayout;
    private ZcmCustomFooter zcmCustomFooter;
    /**
     * Total store count reported by the latest response, compared with the loaded count before
     * loading more.
     */
    private int total = 0;
    /**
     * Store to mark as selected; a negative value means none, so the first store of page 1 is
     * preselected.
     */
    private final long storeId;
    private final OnStoreSelListener onStoreSelListener;

    public JobStoreListSelectDialog(Context context, Long storeId, OnStoreSelListener onStoreSelListener, int themeResId) {
        super(context, themeResId);
        this.storeId = storeId;
        this.onStoreSelListener = onStoreSelListener;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_comp_dtl_storelist_select_dialog);
        initView();
        initData();
        initEvent();
        // Logged every time the dialog is created.
        ZCMTrace.trace(pageInfo(), "zcm_company_shop_pop_show");
    }

    private void initView(){
        adapter = new JobStoreListSelectAdapter(pageInfo(), context, listData);
        saveButton = findViewById(R.id.store_dialog_save);
        storeRv = findViewById(R.id.store_dialog_store_rv);
        bottomLine = findViewById(R.id.store_dialog_have_bottom_line);
        storeRv.setLayoutManager(new LinearLayoutManager(context));
        storeRv.setAdapter(adapter);
        smartRefreshLayout = findViewById(R.id.store_dialog_store_refresh);
        zcmCustomFooter = new ZcmCustomFooter(context);
        smartRefreshLayout.setRefreshFooter(zcmCustomFooter);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
    }

    private void initData(){
        pageIndex = 1;
        // pageIndex was just reset to 1, so checkHasSelectStore can apply its first-item default
        // to this response.
        addSubscription(submitForObservableWithBusy(new StoreGetStoreListTask(1, PAGE_SIZE)).subscribe(new SimpleSubscriber<StoreAllStoreListVo>() {
            @Override
            public void onNext(StoreAllStoreListVo storeAllStoreListVo) {
                if (storeAllStoreListVo != null) {
                    // A null or empty first page leaves the list, total and pageIndex as they
                    // were.
                    if (storeAllStoreListVo.shopTypeList != null && storeAllStoreListVo.shopTypeList.size() > 0) {
                        listData.clear();
                        // Marks are set before the items are added so the redraw shows the
                        // selection.
                        checkHasSelectStore(storeAllStoreListVo.shopTypeList);
                        // With fewer than 3 stores the bottom line is shown, e.g. 2 stores shows
                        // it and 3 hide it.
                        if(storeAllStoreListVo.shopTypeList.size() < 3){
                            bottomLine.setVisibility(View.VISIBLE);
                        }else{
                            bottomLine.setVisibility(View.GONE);
                        }
                        listData.addAll(storeAllStoreListVo.shopTypeList);
                        adapter.setData(listData);
                        adapter.notifyDataSetChanged();
                        total = storeAllStoreListVo.total;
                        pageIndex++;
                        // Shows the dialog once data arrives, if it is not already visible.
                        if(!isShowing()){
                            show();
                        }
                    }
                }
            }
        }));
    }

    private void checkHasSelectStore(List<StoreAllStoreListVo.StoreListItemVo> list){
        if(list == null || list.size() == 0){
            return;
        }
        // Existing isSel flags are never cleared here, only set.
        if(storeId < 0){
            if(pageIndex == 1){
                list.get(0).isSel = true;
            }
        }else{
            if(list != null && list.size() > 0){
                for(StoreAllStoreListVo.StoreListItemVo storeListItemVo : list){
                    // Every store with a matching typeId is marked; a page with no match gets no
                    // mark.
                    if(storeListItemVo.typeId == storeId){
                        storeListItemVo.isSel = true;
                    }
                }
            }
        }
    }

    private void initEvent(){
        if(storeRv == null){
            return;
        }

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                // More is fetched while total exceeds the loaded count minus one, e.g. total 45
                // with 20 loaded asks for the next page.
                if(total > listData.size() - 1){
                    getStoreListData();
                    bottomLine.setVisibility(View.GONE);
                }else{
                    bottomLine.setVisibility(View.VISIBLE);
                }
                // The footer stops after 1000 ms whether or not the request has finished.
                refreshLayout.finishLoadMore(1000);
            }
        });

        storeRv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll with a previous offset above 0 hides the bottom line.
                if (oldScrollY > 0) {
                    if(bottomLine.getVisibility() == View.VISIBLE){
                        bottomLine.setVisibility(View.GONE);
                    }
                }
            }
        });

        saveButton.setOnClickListener(v -> {
            StoreAllStoreListVo.StoreListItemVo data = adapter.getSelectStoreData();
            // With no selected store or no listener, the click does nothing and the dialog stays
            // open.
            if (data != null && onStoreSelListener != null) {
                // e.g. typeId 12 is sent as "12".
                onStoreSelListener.onStoreSel(String.valueOf(data.typeId));
                dismiss();
            }
        });

        adapter.setStoreSelectListener(new JobStoreListSelectAdapter.StoreSelectListener() {
            @Override
            public void deleteStore(StoreAllStoreListVo.StoreListItemVo data, int position) {
            }
        });
    }

    private void getStoreListData() {
        // Like initData, this path skips a response whose shopTypeList is null.
        addSubscription(submitForObservableWithBusy(new StoreGetStoreListTask(pageIndex, PAGE_SIZE)).subscribe(new SimpleSubscriber<StoreAllStoreListVo>() {
            @Override
            public void onNext(StoreAllStoreListVo storeAllStoreListVo) {
                if (storeAllStoreListVo == null || storeAllStoreListVo.shopTypeList == null) return;
                // pageIndex is above 1 here, so only typeId matching marks stores on later pages.
                checkHasSelectStore(storeAllStoreListVo.shopTypeList);
                // An empty page is still accepted, and pageIndex still advances.
                listData.addAll(storeAllStoreListVo.shopTypeList);
                adapter.notifyDataSetChanged();
                total = storeAllStoreListVo.total;
                pageIndex++;
            }
        }));
    }

    public static void show(Context context, Long selIds, OnStoreSelListener listener){
        if (context != null) {
            JobStoreListSelectDialog dialog = new JobStoreListSelectDialog(context, selIds, listener, R.style.client_framework_dialog_goku);
            // A new dialog is never showing yet, so this always calls show, which triggers
            // onCreate and the first load.
            if(!dialog.isShowing()){
                dialog.show();
            }
        }
    }

    public interface OnStoreSelListener {
        void onStoreSel(String id);
    }

}
