/*
 * Shows a paged list of saved work addresses fetched through JobWorkAddressListTask and returns
 * the one the user taps to the caller under the "extra_address" key. Callers open it with start()
 * and read the chosen item with getResultData(). The incoming JobAreaVo supplies the addressId
 * passed to the task, which defaults to "0". Pull-down reloads page 1 and pull-up fetches the next
 * page; the refresh listener, loadData and rollBackPage all share currentPage. When page 1 comes
 * back empty, the map picker opens once by itself, and an area created there is wrapped in a
 * JobWorkAddress and returned just like a tapped row.
 */
package com.dortefen.client.module.job.detail.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangbang.uicomponents.pulltorefresh.ILoadingLayout;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseListAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobWorkAddress;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.task.JobWorkAddressListTask;

import java.io.Serializable;
import java.util.List;

/**
 * The router path lets the screen be opened by path as well as through start(); in both cases the
 * chosen address goes back through setResult under "extra_address".
 */
@Route(path = "/jobdetail/work_address_list_activity")
public class JobWorkAddressListActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, AdapterView.OnItemClickListener {
    private IMHeadBar headBar;
    private PullToRefreshListView listView;
    /**
     * Backing rows for the list. Its count decides whether loadData shows the full-screen loading
     * state, and its data decides whether the no-data layout appears.
     */
    private BaseListAdapter<JobWorkAddress> adapter;
    private LoadingHelper loadingHelper;
    private View btnNewWorkAddr;

    /**
     * Built once in initData with the address id. loadData only changes its page before each
     * submit, so loadData depends on initData having run first.
     */
    private JobWorkAddressListTask listTask;

    /**
     * 1-based index of the last requested page. A pull-down resets it to 1, a pull-up advances it,
     * and rollBackPage decrements it when a later page fails.
     */
    private int currentPage = 1;

    /**
     * Address passed in by the caller, or null; only its addressId is read here.
     */
    private JobAreaVo jobArea;

    /**
     * jobArea is put under "extra_address" only when it is non-null; with no extra, initData falls
     * back to addressId "0". The result arrives in the caller's onActivityResult with the same
     * requestCode.
     */
    public static void start(Activity context, int requestCode, JobAreaVo jobArea) {
        Intent intent = new Intent(context, JobWorkAddressListActivity.class);
        if (jobArea != null) {
            intent.putExtra("extra_address", jobArea);
        }
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Reads what setSelectResult stored under the same "extra_address" key. A missing extra yields
     * null, since casting null gives null.
     */
    public static JobWorkAddress getResultData(Intent data) {
        Serializable serializableExtra = data.getSerializableExtra("extra_address");
        return (JobWorkAddress) serializableExtra;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because the first loadData call touches the adapter,
        // loading helper, button and list view created in initView.
        super.onCreate(savedInstanceState);
        initView();
        initData();
        ZCMTrace.trace(pageInfo(), "bjob_edit_workplace_list_show");
    }

    private void initView() {
        setContentView(R.layout.cm_jobdetail_address_list_activity);
        headBar = findViewById(R.id.head_bar);
        headBar.setOnBackClickListener(this);
        btnNewWorkAddr = findViewById(R.id.btn_new_work_addr);
        btnNewWorkAddr.setOnClickListener(this::onNewWorkAddrClick);

        // The retry action of the loading or error view requests page 1 again.
        loadingHelper = new LoadingHelper(this, findViewById(R.id.loading_container), v -> loadData(1));

        // The anonymous subclass only inflates the row; all binding happens in
        // AddrViewHolder.onBind.
        adapter = new BaseListAdapter<JobWorkAddress>(pageInfo(), this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.cm_jobdetail_item_job_work_addr, parent, false);
                return new AddrViewHolder(view);
            }
        };
        listView = findViewById(R.id.listview);
        listView.setAdapter(adapter);
        // BOTH enables pull-down refresh and pull-up loading; each successful load may switch this
        // mode again.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // getLoadingLayoutProxy(false, true) addresses only the bottom loading layout, so the
        // pull-up footer shows blank labels.
        ILoadingLayout footer = listView.getLoadingLayoutProxy(false, true);
        footer.setPullLabel("");
        footer.setRefreshingLabel("");
        footer.setReleaseLabel("");

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<IMListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<IMListView> refreshView) {
                // Resetting to 1 makes onNext replace the adapter's rows instead of appending to
                // them.
                currentPage = 1;
                loadData(currentPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<IMListView> refreshView) {
                // currentPage is advanced before the request and rolled back if it fails, so a
                // later pull-up asks for the failed page again.
                currentPage += 1;
                loadData(currentPage);
            }
        });
        listView.setOnItemClickListener(this);
    }

    private void initData() {
        // A missing area, or an area with an empty addressId, leaves "0" as the id sent to the
        // task.
        jobArea = (JobAreaVo) getIntent().getSerializableExtra("extra_address");
        String addressId = "0";
        if (jobArea != null && !TextUtils.isEmpty(jobArea.addressId)) {
            addressId = jobArea.addressId;
        }
        listTask = new JobWorkAddressListTask(addressId);
        loadData(currentPage);
    }

    private void loadData(final int pageIndex) {
        // When offline, no request is made. The error state shows, the new-address button is
        // hidden, any running pull indicator stops, and a pull-up's page increment is undone.
        if (!NetworkDetection.isNetworkAvailable(this)) {
            loadingHelper.onFailed();
            btnNewWorkAddr.setVisibility(View.INVISIBLE);
            listView.onRefreshComplete();
            rollBackPage(pageIndex);
            return;
        }

        // The full-screen loading state appears only while the list is empty; otherwise the pull
        // indicator alone shows progress.
        if (adapter.getCount() == 0) {
            loadingHelper.onLoading();
        }
        // The same task object carries the page, so its page is set right before every submit.
        listTask.setPage(pageIndex);
        submitForObservable(listTask).subscribe(new SimpleSubscriber<List<JobWorkAddress>>() {
            @Override
            public void onNext(List<JobWorkAddress> list) {
                super.onNext(list);
                // Page 1 replaces the rows and any other page appends, so currentPage has to match
                // the page that was actually fetched.
                if (pageIndex == 1) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                btnNewWorkAddr.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                // 列表为空时，显示无数据状态
                if (adapter.getData().isEmpty()) {
                    loadingHelper.onNoData(R.layout.cm_jobdetail_load_workplace_no_data_layout);
                    // isAutoOpen starts true and is cleared here, so the picker opens by itself at
                    // most once per screen instance. The call is posted on the button 500 ms later
                    // and goes through the same fast-click guard as a tap.
                    if (isAutoOpen) {
                        isAutoOpen = false;
                        if (btnNewWorkAddr != null) {
                            btnNewWorkAddr.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onNewWorkAddrClick(btnNewWorkAddr);
                                }
                            }, 500);
                        }
                    }
                } else {
                    loadingHelper.onSucceed();
                }
                // 如果返回数据小于每页的个数，则下拉菜单不显示
                boolean hasNext = list.size() >= 20;
                listView.setMode(hasNext ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
                if (pageIndex == 1) {
                    // 如果是第一页，则直接显示错误状态
                    loadingHelper.onFailed();
                    btnNewWorkAddr.setVisibility(View.INVISIBLE);
                } else {
                    // 如果是分页，则在加载更多中提醒失败
                    listView.onRefreshComplete();
                    rollBackPage(pageIndex);
                }
            }
        });
    }

    /**
     * Steps back only for pages above 1, and only while currentPage still equals the failed page.
     * A failed page 3 with currentPage 3 drops it to 2; if a pull-down has already reset
     * currentPage to 1, it stays at 1.
     */
    private void rollBackPage(int pageIndex) {
        if (pageIndex > 1 && currentPage == pageIndex) {
            currentPage--;
        }
    }

    @Override
    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's position includes header views, so they are subtracted to get the adapter
        // index; with one header, position 4 maps to item 3.
        int index = position - listView.getRefreshableView().getHeaderViewsCount();
        JobWorkAddress item = adapter.getItem(index);
        setSelectResult(item);
    }

    /**
     * Sends the address back under "extra_address", the key getResultData reads, and closes the
     * screen.
     */
    private void setSelectResult(JobWorkAddress jobAddress) {
        Intent intent = new Intent();
        intent.putExtra("extra_address", jobAddress);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Cleared on the first empty load, so the automatic opening of the new-address picker happens
     * once.
     */
    private boolean isAutoOpen = true;

    private void onNewWorkAddrClick(View v) {
        // Returns early when AndroidUtil.isFastClick() reports a repeat. This covers both taps on
        // the button and the delayed automatic open from loadData.
        if (AndroidUtil.isFastClick()) {
            //防重复点击
            return;
        }
        // Request code 1 must match the check in onActivityResult. EXTRA_AUTO_SAVE is passed as
        // true to the picker.
        ARouter.getInstance().build("/bangjob/area_select_with_map_act")
                .withBoolean("EXTRA_AUTO_SAVE", true)
                .navigation(this, 1);
        ZCMTrace.trace(pageInfo(), "bjob_edit_workplace_list_new_workplace_click");
    }

    private void onNewAddrSelected(int resultCode, Intent data) {
        // A cancelled picker, or a result whose "resultVo" is not a JobAreaVo, is ignored and the
        // list stays open. A valid area is converted and returned at once, skipping the list.
        if (resultCode == RESULT_OK && data != null) {
            Serializable jobArea = data.getSerializableExtra("resultVo");
            if (jobArea != null && jobArea instanceof JobAreaVo) {
                setSelectResult(new JobWorkAddress((JobAreaVo) jobArea));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            onNewAddrSelected(resultCode, data);
        }
    }

    /**
     * Binds one address row. Selected rows get a tinted background and a visible selection view,
     * and the area line joins the city, local and circle names.
     */
    public static class AddrViewHolder extends BaseViewHolder<JobWorkAddress> {
        private final View imgSelected;
        private final TextView txtArea;
        private final TextView txtDetail;

        public AddrViewHolder(View itemView) {
            super(itemView);
            imgSelected = itemView.findViewById(R.id.img_selected);
            txtArea = itemView.findViewById(R.id.txt_area);
            txtDetail = itemView.findViewById(R.id.txt_detail);
        }

        @Override
        public void onBind(JobWorkAddress item, int position) {
            // Background and selection view are set for both states, so a recycled row never keeps
            // a previous item's highlight.
            itemView.setBackgroundColor(item.isSelected() ? Color.parseColor("#F2F3F6") : Color.TRANSPARENT);
            imgSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
            txtArea.setText(getAreaText(item));
            txtDetail.setText(item.getAddress());
        }

        /**
         * Non-empty parts are joined with "-". For example, city "A", local "B" and an empty
         * circle give "A-B"; the city name always comes first.
         */
        private String getAreaText(JobWorkAddress item) {
            StringBuilder builder = new StringBuilder(item.getCityname());
            String localName = item.getLocalname();
            if (!TextUtils.isEmpty(localName)) {
                builder.append("-").append(localName);
            }
            String circlename = item.getCirclename();
            if (!TextUtils.isEmpty(circlename)) {
                builder.append("-").append(circlename);
            }
            return builder.toString();
        }

    }

}
