/*
 * Shows a paged list of saved work addresses for a job being published, lets the user pick, edit
 * or add one, and writes the chosen address back into the PublishModuleAddressVo it was launched
 * with. request() stores a static callback and passes the VO in the Intent; onCreate builds the
 * views, then initData prepares the list task and loads page 1. A row tap runs a server check
 * before selecting, the edit link first asks the server whether to show a notice, and the add
 * button opens PublishAreaSelectorActivity. Results from that selector come back through
 * onActivityResult. Every successful pick goes through setSelectResult, which fills the VO, calls
 * the callback and finishes. currentPage, isAutoOpen and the adapter data are shared between the
 * loading callbacks and the click handlers.
 */
package com.dortefen.client.module.number.publish.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.address.AddressParse;
import com.dortefen.client.module.number.publish.bean.address.JobAddressDialog;
import com.dortefen.client.module.number.publish.bean.address.JobAreaVo;
import com.dortefen.client.module.number.publish.bean.address.JobCheckAddressVo;
import com.dortefen.client.module.number.publish.bean.address.JobWorkAddress;
import com.dortefen.client.module.number.publish.bean.address.PublishActionAddressVo;
import com.dortefen.client.module.number.publish.bean.address.PublishModuleAddressVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpAddressListTask;
import com.dortefen.client.module.number.publish.net.task.ZpPublishDetailAddressCheckTask;
import com.dortefen.client.module.number.publish.net.task.ZpPublishModifyDialogTask;
import com.dortefen.client.module.number.publish.util.AndroidUtil;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.module.number.publish.utils.IMAlertUtil;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.number.publish.view.dialog.alert.IMAlertClickListener;
import com.dortefen.client.module.number.publish.view.loading.LoadingHelper;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class PublishAddressListActivity extends BaseActivity {

    /**
     * Static, so it outlives any one instance; request() sets it before launch and setSelectResult
     * reads it, and each later request() replaces it.
     */
    private static PublishModuleCallback moduleCallback;
    private HeadBar headBar;
    private BaseRecyclerAdapter<JobWorkAddress> adapter;
    private RecyclerView listView;
    private LoadingHelper loadingHelper;
    private SmartRefreshLayout mSmartRefreshLayout;
    private View btnNewWorkAddr;
    /**
     * 1-based number of the last requested page; load-more raises it before the request and
     * finishPageLoad lowers it again when that page fails.
     */
    private int currentPage = 1;
    /**
     * Makes sure the new-address screen opens automatically at most once per activity instance,
     * the first time the whole list turns out empty.
     */
    private boolean isAutoOpen = true;

    /**
     * Read from the Intent in initData; setSelectResult changes its fields in place and hands this
     * same object to the callback.
     */
    private PublishModuleAddressVo jobArea;
    /**
     * Built once in initData and reused for every page; it stays null when reqCmd(10) gives
     * nothing, and loadData then only ends the refresh state.
     */
    private ZpAddressListTask listTask;

    /**
     * When jobArea is null it returns before storing the callback, so the previous callback stays
     * in place and nothing is launched.
     */
    public static void request(Context context, PublishModuleAddressVo jobArea, PublishModuleCallback callback) {
        if (jobArea == null) {
            return;
        }
        moduleCallback = callback;
        Intent intent = new Intent(context, PublishAddressListActivity.class);
        // Read back in initData with getSerializableExtra under the same key.
        intent.putExtra("extra_address", jobArea);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initData, because loadData uses loadingHelper, adapter, btnNewWorkAddr
        // and the refresh layout, which initView creates.
        initView();
        initData();

        ZpNumberPublish.trace(this, "zp_publish_address_list_page_show",
                "job_address_list", "pageshow", null);
    }

    private void initView() {
        setContentView(R.layout.cm_number_publish_address_list_activity);

        headBar = findViewById(R.id.head_bar);
        headBar.setTitle("工作地点");
        headBar.setOnBackClickListener(new HeadBar.IOnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                ZpNumberPublish.trace(PublishAddressListActivity.this, "zp_publish_address_list_back_click",
                        "job_address_list", "click", null);
                onBackPressed();
            }
        });

        btnNewWorkAddr = findViewById(R.id.btn_new_work_addr);
        btnNewWorkAddr.setOnClickListener(view -> onNewWorkAddrClick(view));

        mSmartRefreshLayout = this.findViewById(R.id.cm_publish_number_smart_refresh);
        // The retry action on the loading view always asks for page 1.
        loadingHelper = new LoadingHelper(this, findViewById(R.id.loading_container), v -> loadData(1));

        // The adapter only creates holders; all binding is done in AddrViewHolder.onBind.
        adapter = new BaseRecyclerAdapter<JobWorkAddress>(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View inflate = mInflater.inflate(R.layout.cm_number_publish_job_address_item, parent, false);
                return new AddrViewHolder(inflate);
            }
        };
        listView = findViewById(R.id.listview);
        listView.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);

        // 刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next load-more ask for page 2 again.
                currentPage = 1;
                loadData(currentPage);
            }
        });

        //加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pre-increment asks for the next page at once; for example, with currentPage 2
                // this requests page 3, and if it fails finishPageLoad puts currentPage back to 2.
                loadData(++currentPage);
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        jobArea = (PublishModuleAddressVo) intent.getSerializableExtra("extra_address");
        // Default id sent when the VO has no current address id.
        String addrId = "0";
        if (jobArea != null && jobArea.actionAddressVo != null && jobArea.actionAddressVo.addressid != null) {
            addrId = jobArea.actionAddressVo.addressid.currValue;
        }

        // Command 10 from the proxy supplies the URL, parameters and HTTP method; without it no
        // list request is ever made.
        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(10);
        if (reqCmd == null) {
            return;
        }

        listTask = new ZpAddressListTask(reqCmd.reqUrl, reqCmd.reqParam);
        listTask.method(reqCmd.reqMethod);
        // The current address id goes with every page request, and the page number is set per call
        // in loadData.
        listTask.setAddressId(addrId);
        currentPage = 1;
        loadData(currentPage);
    }


    /**
     * Page 1 replaces the adapter data and ends the pull-to-refresh; any other page appends and
     * ends load-more.
     */
    public void loadData(final int pageIndex) {
        // With no network it shows the failure view and hides the add button for any page, then
        // ends the spinner and rolls back the page number.
        if (!NetworkDetection.isNetworkAvailable(this)) {
            loadingHelper.onFailed();
            btnNewWorkAddr.setVisibility(View.INVISIBLE);
            finishPageLoad(pageIndex);
            return;
        }
        if (listTask == null) {
            finishPageLoad(pageIndex);
            return;
        }

        // The full-screen loading view is shown only while the list is empty, so refresh or
        // load-more over existing rows keeps them visible.
        if (adapter.getData().size() == 0) {
            loadingHelper.onLoading();
        }

        listTask.setPage(pageIndex);
        addDisposable(listTask.exec().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IBaseResponse<AddressParse.Result>>() {
            @Override
            public void accept(IBaseResponse<AddressParse.Result> iBaseResponse) throws Exception {
                if (iBaseResponse != null && iBaseResponse.getData() != null) {

                    List<JobWorkAddress> list = iBaseResponse.getData().list;

                    if (pageIndex == 1) {
                        mSmartRefreshLayout.finishRefresh();
                        adapter.setData(list);
                    } else {
                        mSmartRefreshLayout.finishLoadMore();
                        adapter.addData(list);
                    }

                    // The add button is hidden on failures and shown again once any page loads.
                    btnNewWorkAddr.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();

                    // When the first row of the fetched page is the selected address, it is
                    // checked in auto mode, which only shows a tip on the row and never selects or
                    // finishes.
                    if (list != null && !list.isEmpty() && list.get(0).isSelected()) {
                        getSelectCheck(list.get(0));
                    }

                    // Emptiness is tested on the whole adapter after merging, so an empty later
                    // page does not show the no-data view while earlier rows exist.
                    if (adapter.getData().isEmpty()) {
                        loadingHelper.onNoData(R.layout.cm_number_publish_load_none_layout);
                        // Cleared before posting, so later empty loads (refreshes, retries) do not
                        // reopen the screen; after 500 ms it runs the same path as a button tap,
                        // including its trace and fast-click guard.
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
                } else {
                    // A null response or missing data counts as failure: only page 1 switches to
                    // the failure view, and later pages just end load-more and roll back
                    // currentPage.
                    if (pageIndex == 1) {
                        loadingHelper.onFailed();
                        btnNewWorkAddr.setVisibility(View.INVISIBLE);
                    }
                    finishPageLoad(pageIndex);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A page 1 error ends the refresh directly, since currentPage is already 1; for
                // other pages finishPageLoad also lowers the page number.
                if (pageIndex == 1) {
                    mSmartRefreshLayout.finishRefresh();
                    loadingHelper.onFailed();
                    btnNewWorkAddr.setVisibility(View.INVISIBLE);
                } else {
                    finishPageLoad(pageIndex);
                }
            }
        }));
    }

    /**
     * Ends whichever spinner the page started, and for pages above 1 lowers currentPage only if it
     * still equals the failed page. For example, if load-more for page 3 fails while currentPage
     * is 3, it becomes 2, but a refresh that already reset it to 1 is left alone.
     */
    private void finishPageLoad(int pageIndex) {
        if (pageIndex == 1) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishLoadMore();
            if (currentPage == pageIndex) {
                currentPage--;
            }
        }
    }

    /**
     * Validates an address with command 25. In auto mode a failed check writes a tip onto row 0;
     * on a user tap it selects the address unless the server returns checkType 2 with window info,
     * in which case a dialog offers to edit the address instead.
     */
    private void checkAddress(final JobWorkAddress address, final boolean isAutoCheck) {
        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(25);
        if (reqCmd == null) {
            return;
        }

        // City, area and circle ids are joined with the "、" separator, in that order.
        String fullPath = address.getCityid() + "、" + address.getLocalid() + "、" + address.getCircleid();
        ZpPublishDetailAddressCheckTask task = new ZpPublishDetailAddressCheckTask(reqCmd.reqUrl, reqCmd.reqParam);
        task.setAddress(address.getAddress());
        task.setFullPath(fullPath);
        task.setSource("2");

        task.method(reqCmd.reqMethod);

        // Busy is set before the request and cleared first thing in both the success and error
        // consumers.
        setOnBusy(true);
        addDisposable(task.exec().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<JobCheckAddressVo>>() {
                    @Override
                    public void accept(IBaseResponse<JobCheckAddressVo> response) throws Exception {
                        setOnBusy(false);
                        if (response == null) {
                            return;
                        }

                        JobCheckAddressVo vo = response.getData();
                        List<JobWorkAddress> list = adapter.getData();
                        // A null VO, code 0 or an empty list counts as passing: a user tap selects
                        // the address directly, while an auto check does nothing.
                        if (vo == null || vo.code == 0 || list == null || list.isEmpty()) {
                            if (!isAutoCheck) {
                                setSelectResult(address);
                            }
                        } else {
                            if (isAutoCheck) {
                                JobWorkAddress workAddress = list.get(0);
                                workAddress.checkTip = vo.bizMsg;
                                // checkType is stored as a string because onBind sends it as a
                                // trace parameter when the tip is shown.
                                workAddress.checkTipType = "" + vo.checkType;
                                // Only row 0 is rebound, so onBind shows the new tip without
                                // redrawing the rest of the list.
                                adapter.notifyItemChanged(0);
                            } else {
                                final JobCheckAddressVo.InvalieAlert info = vo.windowInfo;
                                if (info != null && vo.checkType == 2) {
                                    ZpNumberPublish.trace(PublishAddressListActivity.this, "zp_publish_address_list_invalid_dialog_show",
                                            "job_address_list", "dialogshow", null);
                                    // Title and the two link texts come from windowInfo. The first
                                    // listener traces and opens the area selector in edit mode for
                                    // this address; the second only traces.
                                    IMAlertUtil.createAlert(PublishAddressListActivity.this, info.title, null, info.linkTwo, info.linkOne,
                                            null, new IMAlertClickListener(true, null) {
                                                @Override
                                                protected void alertClick(View view, int which, Object data) {
                                                    super.alertClick(view, which, data);
                                                    ZpNumberPublish.trace(PublishAddressListActivity.this, "zp_publish_address_list_invalid_dialog_conclk",
                                                            "job_address_list", "click", null);
                                                    JobAreaVo areaVo = new JobAreaVo(address);
                                                    onAddrModifyClick(areaVo);
                                                }
                                            }, new IMAlertClickListener(true, null) {
                                                @Override
                                                protected void alertClick(View view, int which, Object data) {
                                                    ZpNumberPublish.trace(PublishAddressListActivity.this, "zp_publish_address_list_invalid_dialog_canclk",
                                                            "job_address_list", "click", null);
                                                }
                                            }).show();
                                } else {
                                    setSelectResult(address);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors only clear busy; nothing is selected and no message is shown.
                        setOnBusy(false);
                    }
                }));
    }

    /**
     * Asks the server through command 29 whether a notice should come before editing; the request
     * sends no address data, which is used only to open the editor. Empty content goes straight to
     * the editor, otherwise a dialog's first listener opens it.
     */
    private void checkModifyDialog(final JobWorkAddress address) {
        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(29);
        if (reqCmd == null) {
            return;
        }

        ZpPublishModifyDialogTask task = new ZpPublishModifyDialogTask(reqCmd.reqUrl, reqCmd.reqParam);
        task.method(reqCmd.reqMethod);

        setOnBusy(true);
        addDisposable(task.exec().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<JobAddressDialog>>() {
                    @Override
                    public void accept(IBaseResponse<JobAddressDialog> response) throws Exception {
                        setOnBusy(false);
                        if (response == null) {
                            return;
                        }

                        JobAddressDialog bean = response.getData();
                        if (bean == null || TextUtils.isEmpty(bean.content)) {
                            JobAreaVo areaVo = new JobAreaVo(address);
                            onAddrModifyClick(areaVo);
                        } else {
                            ZpNumberPublish.trace(PublishAddressListActivity.this, "zp_publish_address_list_modify_dialog_show",
                                    "job_address_list", "dialogshow", null);
                            IMAlertUtil.createAlert(PublishAddressListActivity.this, bean.content, null, bean.confirm, bean.cancel,
                                    null, new IMAlertClickListener(true, null) {
                                        @Override
                                        protected void alertClick(View view, int which, Object data) {
                                            super.alertClick(view, which, data);
                                            ZpNumberPublish.trace(PublishAddressListActivity.this, "zp_publish_address_list_modify_dialog_conclk",
                                                    "job_address_list", "click", null);
                                            JobAreaVo areaVo = new JobAreaVo(address);
                                            onAddrModifyClick(areaVo);
                                        }
                                    }, new IMAlertClickListener(true, null) {
                                        @Override
                                        protected void alertClick(View view, int which, Object data) {
                                            ZpNumberPublish.trace(PublishAddressListActivity.this, "zp_publish_address_list_modify_dialog_canclk",
                                                    "job_address_list", "click", null);
                                        }
                                    }).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                        if (throwable != null) {
                            // Unlike checkAddress, a failure here shows the error message through
                            // the proxy.
                            ZpNumberPublish.getmProxy().showTip(throwable.getMessage());
                        }
                    }
                }));
    }


    /**
     * Entry point for the auto check of the preselected row; a null address makes no request.
     */
    private void getSelectCheck(final JobWorkAddress address) {
        if (address == null) {
            return;
        }
        checkAddress(address, true);
    }

    /**
     * Traces the edit click, then lets checkModifyDialog decide between a notice dialog and the
     * editor.
     */
    private void setSelectModify(final JobWorkAddress address) {
        if (address == null) {
            return;
        }
        ZpNumberPublish.trace(this, "zp_publish_address_list_modify_click",
                "job_address_list", "click", null);
        checkModifyDialog(address);
    }

    /**
     * The trace fires before the null guard, so a click is recorded even when nothing is applied.
     */
    private void setSelectResult(final JobWorkAddress address) {
        ZpNumberPublish.trace(this, "zp_publish_address_list_item_click",
                "job_address_list", "click", null);
        if (address == null || jobArea == null || jobArea.actionAddressVo == null) {
            return;
        }

        PublishActionAddressVo addressVo = jobArea.actionAddressVo;
        // Each field is copied only when its holder exists in the VO; missing holders are skipped
        // without error.
        if (addressVo.addressid != null) {
            addressVo.addressid.currValue = address.getAddressid();
        }
        if (addressVo.address != null) {
            addressVo.address.currValue = address.getAddress();
        }
        if (addressVo.localcityid != null) {
            addressVo.localcityid.currValue = address.getCityid();
            addressVo.localcityid.currValueName = address.getCityname();
        }
        if (addressVo.localareaid != null) {
            addressVo.localareaid.currValue = address.getLocalid();
            addressVo.localareaid.currValueName = address.getLocalname();
        }
        if (addressVo.localdiduanid != null) {
            addressVo.localdiduanid.currValue = address.getCircleid();
            addressVo.localdiduanid.currValueName = address.getCirclename();
        }

        // Full path and address are recomputed from the fields just written, so the summary values
        // match the new selection.
        jobArea.setFullPathAndAddress(addressVo.getFullPath(), addressVo.getAddress());

        if (moduleCallback != null) {
            moduleCallback.moduleCallback(jobArea);
        }

        // Finishes even when no callback is registered, in which case the selection is lost.
        finish();
    }

    /**
     * The trace fires before the fast-click guard, so rapid taps are still counted but open the
     * selector only once.
     */
    private void onNewWorkAddrClick(View view) {
        ZpNumberPublish.trace(this, "zp_publish_address_list_add_address_click",
                "job_address_list", "click", null);
        if (AndroidUtil.isFastClick()) {
            return;
        }
        // Request code 1 with no area and true opens the selector to create a new address.
        PublishAreaSelectorActivity.start(this, 1, null, true);
    }

    private void onAddrModifyClick(JobAreaVo areaVo) {
        if (AndroidUtil.isFastClick()) {
            return;
        }
        // Same request code 1 but with the existing area and false, so edits come back through the
        // same result path as new addresses.
        PublishAreaSelectorActivity.start(this, 1, areaVo, false);
    }

    /**
     * A returned JobAreaVo is turned into a JobWorkAddress and selected at once, without the
     * checkAddress step a row tap goes through.
     */
    private void onNewAddrSelected(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            Serializable serializable = data.getSerializableExtra("resultVo");
            if (serializable != null && serializable instanceof JobAreaVo) {
                JobAreaVo areaVo = (JobAreaVo) serializable;
                JobWorkAddress workAddress = new JobWorkAddress(areaVo);
                setSelectResult(workAddress);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 covers both new and edited addresses; other codes are ignored.
        switch (requestCode) {
            case 1:
                onNewAddrSelected(resultCode, data);
                break;
            default:
                break;
        }
    }

    public class AddrViewHolder extends BaseViewHolder<JobWorkAddress> {
        private final View imgSelected;
        private final TextView txtArea;
        private final TextView txtDetail;
        private final TextView txtTip;
        private final TextView txtModify;

        public AddrViewHolder(View itemView) {
            super(itemView);

            imgSelected = itemView.findViewById(R.id.img_selected);
            txtArea = (TextView) itemView.findViewById(R.id.txt_area);
            txtDetail = (TextView) itemView.findViewById(R.id.txt_detail);
            txtTip = (TextView) itemView.findViewById(R.id.txt_checktip);
            txtModify = (TextView) itemView.findViewById(R.id.txt_modify);
        }

        @Override
        public void onBind(final JobWorkAddress data, int position) {
            // Selected rows get a light gray background and a visible tick; other rows are
            // transparent with the tick removed from layout.
            itemView.setBackgroundColor(data.isSelected() ? Color.parseColor("#F2F3F6") : Color.TRANSPARENT);
            imgSelected.setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);
            txtArea.setText(getAreaText(data));
            txtDetail.setText(data.getAddress());
            // Listeners are set on every bind because holders are recycled, so each one must
            // capture the row's current data.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    checkAddress(data, false);
                }
            });
            txtModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    setSelectModify(data);
                }
            });

            // The tip trace fires on every bind of a row with a tip, so scrolling it back into
            // view traces it again.
            if (!TextUtils.isEmpty(data.checkTip)) {
                txtTip.setVisibility(View.VISIBLE);
                txtTip.setText(data.checkTip);
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("check_address_type", data.checkTipType);
                ZpNumberPublish.trace(PublishAddressListActivity.this, "zp_publish_address_list_invalid_guide_show",
                        "job_address_list", "viewshow", params);
            } else {
                txtTip.setVisibility(View.GONE);
            }
        }

        /**
         * Starts with the city name and appends "-area" and "-circle" only when each is non-empty;
         * for example city A, area B and an empty circle give "A-B".
         */
        private String getAreaText(final JobWorkAddress address) {
            StringBuilder builder = new StringBuilder(address.getCityname());

            String local = address.getLocalname();
            if (!TextUtils.isEmpty(local)) {
                builder.append("-").append(local);
            }

            String circle = address.getCirclename();
            if (!TextUtils.isEmpty(circle)) {
                builder.append("-").append(circle);
            }

            return builder.toString();
        }
    }
}
