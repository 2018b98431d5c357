/*
 * Shows a dialog listing store types, fetched page by page from JobStoreGetStoreListTask, and
 * reports the chosen type's id to a listener. onCreate runs initView, initData and initEvent in
 * that order. The first successful non-empty page replaces listData and shows the dialog. Later
 * pages are appended when the refresh footer asks for more. checkHasSelectStore marks the
 * preselected row on each response before it reaches listData, which the dialog and its adapter
 * share. Save reads the adapter's selection, passes its typeId as a string and dismisses.
 */
package com.dortefen.zpb.storemrg.view.widgets;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.JobStoreAllStoreListVo;
import com.dortefen.zpb.storemrg.net.task.JobStoreGetStoreListTask;
import com.dortefen.zpb.storemrg.utils.ErrorHelper;
import com.dortefen.zpb.storemrg.view.adapter.JobStoreListSelectAdapter;
import com.dortefen.zpb.storemrg.view.dialog.RxDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class JobStoreListSelectDialog extends RxDialog {
    private TextView saveButton;
    private RecyclerView storeRv;
    private SmartRefreshLayout smartRefreshLayout;
    JobStoreListSelectAdapter adapter;
    private ImageView bottomLine;
    private JobStoreCustomFooter zcmCustomFooter;
    public static final int PAGE_SIZE = 20;
    /**
     * The 1-based page to request next. initData resets it to 1, and each page that is added
     * increments it, so the second request is sent with 2.
     */
    public int pageIndex = 1;
    private final OnStoreSelListener onStoreSelListener;
    private final long storeId;
    /**
     * This same list instance is given to the adapter in initView and again through setData, so
     * appending to it and calling notifyDataSetChanged is how new rows appear.
     */
    private List<Object> listData = new ArrayList<>();
    /**
     * Overwritten from every successful response and compared with listData's size when more rows
     * are requested.
     */
    private int total = 0;


    /**
     * typeId is unboxed into the primitive storeId, so it must not be null; a negative value makes
     * checkHasSelectStore preselect the first row instead of matching an id.
     */
    public JobStoreListSelectDialog(Context context, Long typeId, OnStoreSelListener listener, int themeResId) {
        super(context, themeResId);
        storeId = typeId;
        onStoreSelListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView creates the adapter and finds the views that initData's
        // callback and initEvent's listeners use.
        setContentView(R.layout.cm_jobstore_storelist_select_dialog);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        adapter = new JobStoreListSelectAdapter(context, listData);
        saveButton = (TextView) findViewById(R.id.store_dialog_save);
        storeRv = (RecyclerView) findViewById(R.id.store_dialog_store_rv);
        bottomLine = (ImageView) findViewById(R.id.store_dialog_have_bottom_line);
        storeRv.setLayoutManager(new LinearLayoutManager(context));
        storeRv.setAdapter(adapter);

        smartRefreshLayout = findViewById(R.id.store_dialog_store_refresh);
        zcmCustomFooter = new JobStoreCustomFooter(context);
        // The custom footer replaces the default one; with pull-down refresh off, load-more is the
        // only gesture that fetches data.
        smartRefreshLayout.setRefreshFooter(zcmCustomFooter);
        smartRefreshLayout.setEnableRefresh(false);//禁用下拉刷新功能
        smartRefreshLayout.setEnableLoadMore(true);
    }

    private void initData() {
        pageIndex = 1;
        showLoading();
        addSubscription(new JobStoreGetStoreListTask().setPageIndex(pageIndex).setPageSize(PAGE_SIZE)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(storeListResponse -> {
                    closeLoading();
                    // A missing or empty list leaves listData, the adapter and the dialog's
                    // visibility unchanged; only the loading state is closed.
                    if (storeListResponse != null && storeListResponse.getData() != null) {
                        JobStoreAllStoreListVo storeListResponseData = storeListResponse.getData();
                        if (storeListResponseData != null && storeListResponseData.shopTypeList != null && storeListResponseData.shopTypeList.size() > 0) {
                            // Clearing before appending keeps a reload of page 1 from duplicating
                            // rows.
                            listData.clear();
                            // Selection flags are set on the response items before they are copied
                            // into listData, so the adapter sees isSel already set.
                            checkHasSelectStore(storeListResponseData.shopTypeList);
                            // The bottom line is shown only when the first page holds fewer than 3
                            // entries; for example 2 entries show it and 3 or more hide it.
                            if (storeListResponseData.shopTypeList.size() < 3) {
                                bottomLine.setVisibility(View.VISIBLE);
                            } else {
                                bottomLine.setVisibility(View.GONE);
                            }
                            listData.addAll(storeListResponseData.shopTypeList);
                            adapter.setData(listData);
                            adapter.notifyDataSetChanged();
                            total = storeListResponseData.total;
                            pageIndex++;
                            // The dialog appears only after data has arrived, and show is not
                            // called again if it is already visible.
                            if (!isShowing()) {
                                show();
                            }
                        }
                    }
                }, e -> {
                    closeLoading();
                    ErrorHelper.showErrorMsg(e);
                }));
    }

    private void checkHasSelectStore(List<JobStoreAllStoreListVo.StoreListItemVo> storeList) {
        if(storeList != null && storeList.size() != 0){
            // With a negative storeId only the first item of page 1 is preselected, and later
            // pages (pageIndex 2 and up) get no default; otherwise every item whose typeId equals
            // storeId is marked, on any page.
            if (storeId < 0) {
                //新增状态
                if (pageIndex == 1) {
                    storeList.get(0).isSel = true;
                }
            } else {
                if(storeList != null && storeList.size()>0){
                    for (JobStoreAllStoreListVo.StoreListItemVo item : storeList) {
                        if (item.typeId == storeId) {
                            item.isSel = true;
                        }
                    }
                }
            }
        }
    }

    private void initEvent() {
        if (storeRv == null) {
            return;
        }

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with total 45 and 40 rows loaded, 45 > 39, so the page at pageIndex is
                // requested and the line is hidden; with total 30 and 40 rows, 30 > 39 fails and
                // only the line is shown.
                if (total > (listData.size() - 1)) {
                    getStoreListData();
                    bottomLine.setVisibility(View.GONE);
                } else {
                    bottomLine.setVisibility(View.VISIBLE);
                }
                // The footer's loading state is ended after a 1000 ms delay, whether or not the
                // request has returned.
                refreshlayout.finishLoadMore(1000);
            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the line
        // keeps whatever visibility paging last gave it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            storeRv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (oldScrollY > 0 && bottomLine.getVisibility() == View.VISIBLE) {
                        bottomLine.setVisibility(View.GONE);
                    }
                }
            });
        }

        // With no selection or no listener the button does nothing and the dialog stays open.
        saveButton.setOnClickListener(view -> {
            JobStoreAllStoreListVo.StoreListItemVo storeListItemVo = adapter.getSelectStoreData();
            if (storeListItemVo != null && onStoreSelListener != null) {
                onStoreSelListener.onStoreSel(String.valueOf(storeListItemVo.typeId));
                dismiss();
            }
        });

        adapter.setStoreSelectListener(new JobStoreListSelectAdapter.StoreSelectListener() {
            @Override
            public void deleteStore(JobStoreAllStoreListVo.StoreListItemVo storeListItemVo, int position) {
            }
        });
    }

    /**
     * This appends the next page to listData. Like initData, it skips a response whose
     * shopTypeList is null.
     */
    private void getStoreListData() {
        showLoading();
        addSubscription(new JobStoreGetStoreListTask().setPageIndex(pageIndex).setPageSize(PAGE_SIZE)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(storeListResponse -> {
                    closeLoading();
                    if (storeListResponse != null && storeListResponse.getData() != null
                            && storeListResponse.getData().shopTypeList != null) {
                        JobStoreAllStoreListVo storeListResponseData = storeListResponse.getData();
                        // pageIndex is above 1 here, so only the storeId match can mark rows on
                        // appended pages.
                        checkHasSelectStore(storeListResponseData.shopTypeList);
                        listData.addAll(storeListResponseData.shopTypeList);
                        // No setData is needed because the adapter already holds listData.
                        adapter.notifyDataSetChanged();
                        total = storeListResponseData.total;
                        pageIndex++;
                    }
                }, e -> {
                    closeLoading();
                    ErrorHelper.showErrorMsg(e);
                }));
    }

    /**
     * A null context does nothing. show() runs onCreate, which starts the first page load; the
     * dialog is built with the cm_jobstore_dialog_goku theme.
     */
    public static void show(Context context, Long typeId, OnStoreSelListener callBack) {
        if (context != null) {
            JobStoreListSelectDialog dialog = new JobStoreListSelectDialog(context, typeId, callBack, R.style.cm_jobstore_dialog_goku);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Receives the selected typeId converted to a decimal string.
     */
    public interface OnStoreSelListener {
        void onStoreSel(String typeId);
    }

}
