/*
 * Lists the user's stores as pages of 20 with pull-to-refresh and load-more, and links to search,
 * claim and edit screens. initData restarts from page 1 and replaces the list. getStoreListData
 * appends the page that pageIndex points to. Both advance pageIndex. Deleting a store first
 * fetches confirmation content from JobStoreDelStoreDialogTask, then calls JobStoreDeleteStoreTask
 * when the user confirms. The list reloads from page 1 on every onResume.
 */
package com.dortefen.zpb.storemrg.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.JobStoreListManagerVo;
import com.dortefen.zpb.storemrg.net.task.JobStoreDelStoreDialogTask;
import com.dortefen.zpb.storemrg.net.task.JobStoreDeleteStoreTask;
import com.dortefen.zpb.storemrg.net.task.JobStoreGetStoreListMrgTask;
import com.dortefen.zpb.storemrg.utils.ErrorHelper;
import com.dortefen.zpb.storemrg.utils.toast.JobStoreToast;
import com.dortefen.zpb.storemrg.utils.trace.TraceHelper;
import com.dortefen.zpb.storemrg.view.activity.base.BaseActivity;
import com.dortefen.zpb.storemrg.view.adapter.JobStoreListMrgAdapter;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreCustomFooter;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreCustomHeader;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreListBottomDelSheet;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class JobStoreListManageActivity extends BaseActivity {
    private JobStoreHeadBar headerBar;
    private View searchLayout;
    private RecyclerView storeListRV;
    private JobStoreListMrgAdapter mAdapter;
    private View layoutEmpty;
    private SmartRefreshLayout storeListRefresh;
    private JobStoreCustomHeader mCustomHeader;
    private View bottomLayout;
    /**
     * The adapter is built on this same list object, so every change made here must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private final List listData = new ArrayList();
    private JobStoreCustomFooter zcmCustomFooter;
    /**
     * Number of the next page to request. It is reset to 1 by initData and advanced after each
     * page that loads.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobstore_storelist_manage);
        initView();
        TraceHelper.trace(mContext, "b_store_management_view", "zp_b_store_management", "view", null);
    }

    private void initView() {
        headerBar = findViewById(R.id.job_store_list_headbar);
        searchLayout = findViewById(R.id.job_store_search_layout);
        storeListRV = findViewById(R.id.job_store_list_rv);
        layoutEmpty = findViewById(R.id.layout_empty);
        bottomLayout = findViewById(R.id.job_store_bottom_layout);

        storeListRefresh = findViewById(R.id.job_store_list_rv_refresh);
        zcmCustomFooter = new JobStoreCustomFooter(this);
        storeListRefresh.setRefreshFooter(zcmCustomFooter);
        mCustomHeader = new JobStoreCustomHeader(this);
        storeListRefresh.setRefreshHeader(mCustomHeader);
        storeListRefresh.setEnableRefresh(true);
        storeListRefresh.setEnableLoadMore(true);
        storeListRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
                // The refresh indicator stops after a fixed 1000 ms, whether or not the request
                // has finished.
                storeListRefresh.finishRefresh(1000);
            }
        });
        // Appends the next page; like refresh, the footer stops after 1000 ms rather than when the
        // data arrives.
        storeListRefresh.setOnLoadMoreListener(refreshlayout -> {
            getStoreListData();
            refreshlayout.finishLoadMore(1000);
        });


        headerBar.setTitle("门店管理");
        headerBar.enableDefaultBackEvent(JobStoreListManageActivity.this);

        // Opens search with a "source" extra that marks this screen as the caller.
        searchLayout.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, JobStoreSearchListActivity.class);
            intent.putExtra("source", "source_store_manager");
            startActivity(intent);
            TraceHelper.trace(mContext, "b_store_management_search_click", "zp_b_store_management",
                    "click", null);
        });

        bottomLayout.setOnClickListener(view -> {
            startActivity(new Intent(mContext, JobStoreTakeListActivity.class));
            TraceHelper.trace(mContext, "b_store_management_claim_click", "zp_b_store_management",
                    "click", null);

        });
        storeListRV.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new JobStoreListMrgAdapter(mContext, listData);
        mAdapter.setOnItemClickListener(new JobStoreListMrgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, JobStoreListManagerVo.StoreListItemVo data) {
            }

            @Override
            public void onDeleteClick(int index, JobStoreListManagerVo.StoreListItemVo data) {
                // Deletion needs confirmation: confirmDialog loads the sheet, and only confirming
                // it sends the delete request.
                confirmDialog(data, index);
            }

            @Override
            public void onEditClick(int index, JobStoreListManagerVo.StoreListItemVo data) {
                Intent intent = new Intent(mContext, JobStoreEditActivity.class);
                // Passes -1 as the id when the item is null.
                intent.putExtra("storeId", data != null ? data.storeId : -1L);
                startActivity(intent);
            }
        });
        storeListRV.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made in the edit, search or claim screens; it
        // also performs the first load.
        initData();
    }

    private void confirmDialog(final JobStoreListManagerVo.StoreListItemVo data, int pos) {
        setOnBusy(true);
        addDisposable(new JobStoreDelStoreDialogTask()
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    setOnBusy(false);
                    if(response != null && response.getData() != null){
                        new JobStoreListBottomDelSheet(mContext, response.getData(), true)
                                .setListener(()->{
                                    if(data != null){
                                        // pos is the row index captured when the delete was
                                        // tapped. delStore removes that index after the server
                                        // confirms.
                                        delStore(data.storeId, pos);
                                    }
                                })
                                .show();
                    }
                }, (errorInfo) -> {
                    setOnBusy(false);
                    ErrorHelper.showErrorMsg(errorInfo);
                }));
    }

    private void delStore(final long storeId, final int pos) {
        setOnBusy(true);
        addDisposable(new JobStoreDeleteStoreTask()
                .setStoreId(storeId)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    setOnBusy(false);
                    JobStoreToast.show(mContext, "删除成功");
                    // Removes the row only when pos is still within the list. If the list has
                    // shrunk meanwhile, the row stays until the next reload, but the empty view is
                    // still re-checked.
                    if (null != storeListRV && (null != listData && listData.size() > pos)) {
                        listData.remove(pos);
                        mAdapter.notifyDataSetChanged();
                    }
                    updateEmptyView();
                }, (errorInfo) -> {
                    setOnBusy(false);
                    ErrorHelper.showErrorMsg(errorInfo);
                }));
    }


    /**
     * Restarts paging: requests page 1 and, on a non-null response, clears and refills the list.
     * No busy state is shown for this request.
     */
    private void initData() {
        pageIndex = 1;
        addDisposable(new JobStoreGetStoreListMrgTask()
                .setPageIndex(pageIndex)
                .setPageSize(20)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.getData() != null) {
                        listData.clear();
                        JobStoreListManagerVo vo = response.getData();
                        if (vo.storeList != null && vo.storeList.size() > 0) {
                            listData.addAll(vo.storeList);
                            // pageIndex moves to 2 only when page 1 has items. An empty first page
                            // leaves it at 1, so load-more asks for page 1 again.
                            pageIndex++;
                        }
                        // Refreshing the adapter and empty view here means an empty page 1 shows
                        // the empty layout.
                        mAdapter.notifyDataSetChanged();
                        updateEmptyView();
                    }
                }, error -> ErrorHelper.showErrorMsg(error)));
    }

    /**
     * Swaps the empty layout with the refreshable list, so only one of the two is ever shown.
     */
    private void updateEmptyView() {
        if (listData == null || listData.isEmpty()) {
            layoutEmpty.setVisibility(View.VISIBLE);
            storeListRefresh.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            storeListRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends the page at pageIndex to the current rows; for example, after a full first load
     * pageIndex is 2, so this requests page 2 and then sets pageIndex to 3.
     */
    private void getStoreListData() {
        addDisposable(new JobStoreGetStoreListMrgTask()
                .setPageIndex(pageIndex)
                .setPageSize(20)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.getData() != null) {
                        JobStoreListManagerVo vo = response.getData();
                        if (vo != null && vo.storeList != null) {
                            listData.addAll(vo.storeList);
                            mAdapter.notifyDataSetChanged();
                            // pageIndex advances whenever storeList is non-null, including when
                            // the page is empty. The empty view is not re-checked here.
                            pageIndex++;
                        }
                    }
                }, error -> ErrorHelper.showErrorMsg(error)));
    }

}
