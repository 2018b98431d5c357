/*
 * Shows a paged list of stores the user can claim. JobStoreGetStoreListTakeTask fetches them 20 at
 * a time into listData, which the adapter renders below a tip header. initData loads page 1 and
 * replaces the list; it runs on every onResume and on pull-to-refresh. getStoreListData appends
 * the page at pageIndex on load-more, so pageIndex must always hold the next page to request.
 * Results are observed on the main thread, and each subscription goes through addDisposable so
 * BaseActivity disposes it in onDestroy.
 */
package com.dortefen.zpb.storemrg.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.JobStoreListManagerVo;
import com.dortefen.zpb.storemrg.net.task.JobStoreGetStoreListTakeTask;
import com.dortefen.zpb.storemrg.utils.ErrorHelper;
import com.dortefen.zpb.storemrg.utils.trace.TraceHelper;
import com.dortefen.zpb.storemrg.view.activity.base.BaseActivity;
import com.dortefen.zpb.storemrg.view.adapter.JobStoreTakeListAdapter;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreCustomFooter;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreCustomHeader;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public final class JobStoreTakeListActivity extends BaseActivity {

    private JobStoreHeadBar headerBar;
    private View searchLayout;
    private RecyclerView storeListRV;
    private JobStoreTakeListAdapter mAdapter;
    private SmartRefreshLayout storeListRefresh;
    /**
     * Raw list shared with mAdapter through its constructor; every change made here is followed by
     * notifyDataSetChanged so the rows stay in step.
     */
    private final List listData=new ArrayList<>();
    /**
     * Next page to request; starts at 1 and is bumped only after a response that carries a store
     * list.
     */
    private int pageIndex=1;
    private View layoutEmpty;

    private JobStoreCustomHeader mCustomHeader;
    private JobStoreCustomFooter zcmCustomFooter;
    private View topView;
    private TextView mtvTip;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobstore_storetake_list);
        initView();
        TraceHelper.trace(mContext, "b_store_claim_view",
                "zp_b_store_claim", "view",null);
    }

    private void initView() {

        headerBar = (JobStoreHeadBar) findViewById(R.id.job_store_list_headbar);
        searchLayout = findViewById(R.id.job_store_search_layout);
        storeListRV = (RecyclerView) findViewById(R.id.job_store_list_rv);

        layoutEmpty = findViewById(R.id.layout_empty);

        storeListRefresh = (SmartRefreshLayout) findViewById(R.id.job_store_list_rv_refresh);
        zcmCustomFooter = new JobStoreCustomFooter(mContext);
        storeListRefresh.setRefreshFooter(zcmCustomFooter);
        mCustomHeader = new JobStoreCustomHeader(this);
        storeListRefresh.setRefreshHeader(mCustomHeader);
        storeListRefresh.setEnableRefresh(true);
        storeListRefresh.setEnableLoadMore(true);
        // finishRefresh(1000) ends the spinner after a fixed one-second delay rather than when the
        // request completes; finishLoadMore below works the same way.
        storeListRefresh.setOnRefreshListener(refreshLayout -> {
            initData();
            storeListRefresh.finishRefresh(1000);
        });

        storeListRefresh.setOnLoadMoreListener(refreshLayout -> {
            getStoreListData();
            refreshLayout.finishLoadMore(1000);
        });

        headerBar.setTitle("门店认领");
        headerBar.enableDefaultBackEvent(mContext);

        searchLayout.setOnClickListener(view -> {
            Intent i=new Intent(mContext, JobStoreSearchListActivity.class);
            i.putExtra("source", "source_store_take");
            startActivity(i);
            TraceHelper.trace(mContext, "b_store_claim_search",
                    "zp_b_store_claim", "click", null);
        });

        storeListRV.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false));
        mAdapter=new JobStoreTakeListAdapter(mContext,listData);

        // Inflated with storeListRV as parent but not attached, so its layout params suit the
        // RecyclerView; as the adapter's header it sits above the first store row, and mtvTip is
        // kept so the tip text can be set later.
        topView = LayoutInflater.from(mContext).inflate(R.layout.cm_jobstore_storelist_item_tip, storeListRV, false);
        mtvTip = topView.findViewById(R.id.job_storelist_tip_tv);
        mAdapter.addHeaderView(topView);
        mAdapter.setOnItemClickListener((position, vo) -> {
            Intent intent = new Intent(mContext, JobStoreInfoActivity.class);
            // Sends -1 as the store id when the clicked item is null, and flags the detail screen
            // as opened from this claim list.
            intent.putExtra("storeId", vo != null ? vo.storeId : -1L);
            intent.putExtra("isStoreTake", true);
            startActivity(intent);
        });

        storeListRV.setAdapter(mAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that coming back from the search or detail screen always shows page
        // 1 again, fetched fresh.
        initData();
    }

    private void initData(){
        // Reset before the request, so a finished reload leaves pageIndex at 2 when page 1 had
        // stores, or at 1 when it was empty.
        pageIndex=1;
        addDisposable(new JobStoreGetStoreListTakeTask()
                .setPageIndex(pageIndex)
                .setPageSize(20)
                .exec().observeOn(AndroidSchedulers.mainThread())
                .subscribe(response->{
                    if(response!=null&&response.getData()!=null){
                        JobStoreListManagerVo listManagerVo= response.getData();

                        /** 展示TIPS **/
                        if (!TextUtils.isEmpty(listManagerVo.tips)){
                            // The tip is HTML, and the themecolor token is replaced by the app's
                            // primary colour as a hex string: a colour int 0xFF3366CC masked with
                            // 0x00ffffff gives 0x3366CC, written as #3366cc. A tip without the
                            // token, or any exception while building it, leaves the previous text
                            // in place.
                            if (listManagerVo.tips.contains("themecolor")){
                                try {
                                    String colorString ="#"+ Integer.toHexString(getResources().getColor(R.color.jobb_primary_color) & 0x00ffffff);
                                    String replace = listManagerVo.tips.replace("themecolor", colorString);
                                    mtvTip.setText(Html.fromHtml(replace));
                                }catch (Exception e){

                                }
                            }
                        }

                        // Cleared only once a response with data arrives, so a failed reload keeps
                        // the old rows on screen.
                        listData.clear();
                        if(listManagerVo.storeList!=null&&listManagerVo.storeList.size()>0){
                            listData.addAll(listManagerVo.storeList);
                            pageIndex++;
                        }
                        mAdapter.notifyDataSetChanged();
                        // Only the reload path updates the empty view; an empty list hides the
                        // whole refresh layout and shows layoutEmpty instead.
                        updateEmptyView();
                    }
                },e->{
                    // An error only shows a message; the list, pageIndex and the empty view stay
                    // as they were.
                    ErrorHelper.showErrorMsg(e);
                }));
    }

    private void updateEmptyView() {
        if(listData!=null&&!listData.isEmpty()){
            layoutEmpty.setVisibility(View.GONE);
            storeListRefresh.setVisibility(View.VISIBLE);
        }else{
            layoutEmpty.setVisibility(View.VISIBLE);
            storeListRefresh.setVisibility(View.GONE);
        }
    }

    private void getStoreListData(){
        addDisposable(new JobStoreGetStoreListTakeTask()
                .setPageIndex(pageIndex)
                .setPageSize(20)
                .exec().observeOn(AndroidSchedulers.mainThread())
                .subscribe(response->{
                    if(response!=null&&response.getData()!=null){
                        JobStoreListManagerVo listManagerVo= response.getData();
                        // Appends the returned page and advances pageIndex whenever storeList is
                        // present, so the next load-more asks for the following page.
                        if(listManagerVo!=null&& listManagerVo.storeList!=null){
                            listData.addAll(listManagerVo.storeList);
                            mAdapter.notifyDataSetChanged();
                            pageIndex++;
                        }
                    }
                },e->{
                    ErrorHelper.showErrorMsg(e);
                }));
    }
}
