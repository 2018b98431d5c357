/*
 * Searches stores by keyword in one of two modes chosen by the "source" intent extra: in manager
 * mode rows have edit and delete actions, and in take mode a tap opens a store info screen. Typing
 * non-blank text saves the trimmed keyword and reloads page 1, while clearing the field empties
 * the list. initData replaces listData with the first page, pull-up load-more appends the page at
 * pageIndex, and both paths notify whichever adapter exists. Deleting first fetches
 * confirmation-sheet content from the server, then runs the delete task and removes the row at the
 * tapped position.
 */
package com.dortefen.zpb.storemrg.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.JobStoreConfirmDialogVo;
import com.dortefen.zpb.storemrg.bean.JobStoreListManagerVo;
import com.dortefen.zpb.storemrg.net.task.JobStoreDelStoreDialogTask;
import com.dortefen.zpb.storemrg.net.task.JobStoreDeleteStoreTask;
import com.dortefen.zpb.storemrg.net.task.JobStoreGetStoreListMrgTask;
import com.dortefen.zpb.storemrg.net.task.JobStoreGetStoreListTakeTask;
import com.dortefen.zpb.storemrg.utils.ErrorHelper;
import com.dortefen.zpb.storemrg.utils.toast.JobStoreToast;
import com.dortefen.zpb.storemrg.view.activity.base.BaseActivity;
import com.dortefen.zpb.storemrg.view.adapter.JobStoreListMrgAdapter;
import com.dortefen.zpb.storemrg.view.adapter.JobStoreTakeListAdapter;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreCustomFooter;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreCustomHeader;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreListBottomDelSheet;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表
 *
 */
public final class JobStoreSearchListActivity extends BaseActivity {

    /**
     * One list instance is passed to the adapter at construction and is only mutated in place
     * (clear, addAll, remove), so the adapter always sees the current rows after a notify.
     */
    private final List<JobStoreListManagerVo.StoreListItemVo> listData = new ArrayList<>();

    /**
     * Next page to request. For example, initData resets it to 1 and, after a non-empty first
     * page, it becomes 2; each later load-more then asks for 2, 3, and so on.
     */
    private int pageIndex = 1;

    private JobStoreCustomHeader  mCustomHeader;
    private JobStoreCustomFooter  zcmCustomFooter;
    private JobStoreListMrgAdapter  mAdapter;
    private JobStoreTakeListAdapter mAdapterTake;
    private JobStoreHeadBar headerBar;
    private View searchLayout;
    private EditText searchEt;
    private ImageView searchClear;
    private RecyclerView storeListRV;
    private SmartRefreshLayout storeListRefresh;
    private View layoutEmpty;

    private int total;
    /**
     * Holds the raw intent extra; if it is missing this becomes null, neither adapter is created,
     * and requests fall through to the take-mode task.
     */
    private String source = "";
    /**
     * Last non-blank trimmed input; clearing the field does not reset it, so onResume and
     * load-more keep using the previous keyword.
     */
    private String searchKey = "";

    public static final String SOURCE_STORE_TAKE    = "source_store_take";
    public static final String SOURCE_STORE_MANAGER = "source_store_manager";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobstore_storelist_search);
        initIntent();
        initView();
    }

    private void initIntent() {
        source = getIntent().getStringExtra("source");
    }

    private void initView() {
        headerBar = findViewById(R.id.job_store_list_headbar);
        searchLayout = findViewById(R.id.job_store_search_layout);
        searchEt = findViewById(R.id.job_store_list_et);
        searchClear = findViewById(R.id.job_store_list_clear);
        storeListRV = findViewById(R.id.job_store_list_rv);
        layoutEmpty = findViewById(R.id.layout_empty);
        storeListRefresh = findViewById(R.id.job_store_list_rv_refresh);
        //底部加载功能
        zcmCustomFooter = new JobStoreCustomFooter(mContext);
        // Footer and header are set before the listeners below so the pull gestures show these
        // custom views.
        storeListRefresh.setRefreshFooter(zcmCustomFooter);
        // 顶部刷新功能
        mCustomHeader = new JobStoreCustomHeader(this);
        storeListRefresh.setRefreshHeader(mCustomHeader);
        storeListRefresh.setEnableRefresh(true);
        storeListRefresh.setEnableLoadMore(true);

        // Setting empty text fires afterTextChanged with an empty string, which empties the list
        // and hides this button.
        searchClear.setOnClickListener(v -> {
            searchEt.setText("");
        });

        storeListRefresh.setOnRefreshListener(refreshLayout -> {
            initData();
            // The refresh animation ends after a fixed 1000 ms delay, independent of when the
            // page-1 request finishes.
            storeListRefresh.finishRefresh(1000);
        });
        storeListRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Requests the page at the current pageIndex; the indicator likewise closes after a
            // fixed 1000 ms delay.
            getStoreListData();
            refreshLayout.finishLoadMore(1000);
        });

        headerBar.setTitle("门店搜索");
        headerBar.enableDefaultBackEvent(this);
        // The generic search title remains only when source matches neither constant.
        if (SOURCE_STORE_MANAGER.equals(source)) headerBar.setTitle("门店管理");
        else if (SOURCE_STORE_TAKE.equals(source)) headerBar.setTitle("门店认领");

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty, so it clears the list
                // instead of searching.
                String str = s.toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    searchClear.setVisibility(View.VISIBLE);
                    searchKey = str;
                    // Each non-blank edit starts a new page-1 request for the current text.
                    initData();
                } else {
                    searchClear.setVisibility(View.GONE);
                    listData.clear();
                    // At most one adapter exists, matching source; whichever exists is
                    // notified.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else if (mAdapterTake != null) {
                        mAdapterTake.notifyDataSetChanged();
                    }
                }
            }

        });

        storeListRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (SOURCE_STORE_MANAGER.equals(source)) {
            mAdapter = new JobStoreListMrgAdapter(this, listData);
            mAdapter.setOnItemClickListener(new JobStoreListMrgAdapter.OnItemClickListener() {
                @Override
                public void onEditClick(int position, JobStoreListManagerVo.StoreListItemVo vo) {
                    Intent intent = new Intent(mContext, JobStoreEditActivity.class);
                    // When no row object is supplied, -1L is sent as the store id.
                    intent.putExtra("storeId", vo != null ? vo.storeId : -1L);
                    startActivity(intent);
                }

                @Override
                public void onDeleteClick(int position, JobStoreListManagerVo.StoreListItemVo vo) {
                    // Deletion is never immediate; it first fetches the text for a bottom
                    // confirmation sheet.
                    confirmDialog(vo, position);
                }

                @Override
                public void onItemClick(int position, JobStoreListManagerVo.StoreListItemVo vo) {

                }
            });
            storeListRV.setAdapter(mAdapter);
        } else if (SOURCE_STORE_TAKE.equals(source)) {
            mAdapterTake = new JobStoreTakeListAdapter(this, listData);
            // In take mode a tap opens the info screen with isStoreTake set, and this mode offers
            // no delete action.
            mAdapterTake.setOnItemClickListener((position, vo) -> {
                Intent intent = new Intent(mContext, JobStoreInfoActivity.class);
                intent.putExtra("storeId", vo != null ? vo.storeId : -1L);
                intent.putExtra("isStoreTake", true);
                startActivity(intent);
            });
            storeListRV.setAdapter(mAdapterTake);
        }
    }

    /**
     * 确认弹框，是否删除
     *
     * @param vo
     * @param position
     */
    private void confirmDialog(JobStoreListManagerVo.StoreListItemVo vo, int position) {
        // The busy indicator stays up until the dialog content arrives or the request fails.
        setOnBusy(true);
        addDisposable(new JobStoreDelStoreDialogTask()
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<JobStoreConfirmDialogVo>>() {
                    @Override
                    public void accept(IBaseResponse<JobStoreConfirmDialogVo> response) throws Exception {
                        setOnBusy(false);
                        // If the response carries no data, the busy state is cleared and no sheet
                        // appears.
                        if (response != null && response.getData() != null) {
                            new JobStoreListBottomDelSheet(mContext, response.getData(), true)
                                    .setListener(new JobStoreListBottomDelSheet.OnBtnClick() {
                                        @Override
                                        public void delClick() {
                                            if (vo != null) {
                                                // The position is the one captured when delete was
                                                // tapped, carried through both requests.
                                                delStore(vo.storeId, position);
                                            }
                                        }
                                    })
                                    .show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                        ErrorHelper.showErrorMsg(throwable);
                    }
                }));
    }

    private void delStore(long storeId, int position) {
        setOnBusy(true);
        addDisposable(new JobStoreDeleteStoreTask()
                .setStoreId(storeId)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> response) throws Exception {
                        setOnBusy(false);
                        JobStoreToast.show(mContext, "删除成功");

                        // The size check keeps remove from throwing if the list shrank while the
                        // request ran; for example, position 5 with only 3 rows leaves the list
                        // unchanged.
                        if (storeListRV != null && listData != null && listData.size() > position) {
                            listData.remove(position);
                            // Only mAdapter is notified because delete is reachable only from the
                            // manager adapter.
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                        ErrorHelper.showErrorMsg(throwable);
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from the edit or info screen, results reload only once a keyword exists;
        // before the first search nothing is requested.
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        initData();
    }

    private void initData() {
        // Reset before the request is built so the request asks for page 1.
        pageIndex = 1;
        // Any source other than the manager constant, including null, uses the take-mode task;
        // both ask for 20 rows with the current keyword.
        Observable<? extends IBaseResponse<JobStoreListManagerVo>> netTask = SOURCE_STORE_MANAGER.equals(source) ? new JobStoreGetStoreListMrgTask().setPageIndex(pageIndex).setPageSize(20).setSearchWord(searchKey).exec() : new JobStoreGetStoreListTakeTask().setPageIndex(pageIndex).setPageSize(20).setSearchWord(searchKey).exec();
        addDisposable(netTask
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<JobStoreListManagerVo>>() {
                    @Override
                    public void accept(IBaseResponse<JobStoreListManagerVo> response) throws Exception {
                        if (response != null && response.getData() != null) {
                            // The old rows are cleared only when a response with data arrives; on
                            // error they stay on screen.
                            listData.clear();


                            JobStoreListManagerVo storeListManagerVo = response.getData();

                            if (storeListManagerVo.storeList != null && storeListManagerVo.storeList.size() > 0) {
                                listData.addAll(storeListManagerVo.storeList);
                                // An empty first page leaves pageIndex at 1, so the next load-more
                                // asks for page 1 again.
                                pageIndex++;
                            }

                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            } else if (mAdapterTake != null) {
                                mAdapterTake.notifyDataSetChanged();
                            }
                            // The empty view is updated only after a first-page load; load-more
                            // and clearing the text leave its visibility as it was.
                            updateEmptyView();

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only an error message is shown; listData and pageIndex are
                        // left as they were.
                        ErrorHelper.showErrorMsg(throwable);
                    }
                }));
    }

    private void updateEmptyView() {
        if (listData != null && !listData.isEmpty()) {
            layoutEmpty.setVisibility(View.GONE);
            storeListRefresh.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
            // With no rows the whole refresh layout is gone, so its pull gestures are unavailable
            // until a new search returns results.
            storeListRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * 获取门店列表数据
     */
    private void getStoreListData() {
        // Same request as initData but without resetting pageIndex, so the returned page is
        // appended.
        Observable<? extends IBaseResponse<JobStoreListManagerVo>> netTask = SOURCE_STORE_MANAGER.equals(source) ? new JobStoreGetStoreListMrgTask().setPageIndex(pageIndex).setPageSize(20).setSearchWord(searchKey).exec() : new JobStoreGetStoreListTakeTask().setPageIndex(pageIndex).setPageSize(20).setSearchWord(searchKey).exec();
        addDisposable(netTask
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<JobStoreListManagerVo>>() {
                    @Override
                    public void accept(IBaseResponse<JobStoreListManagerVo> response) throws Exception {
                        if (response != null && response.getData() != null) {
                            JobStoreListManagerVo storeListManagerVo = response.getData();
                            if (storeListManagerVo != null && storeListManagerVo.storeList != null && storeListManagerVo.storeList != null) {
                                // Rows are appended without clearing, and pageIndex advances
                                // whenever a list comes back, even an empty one.
                                listData.addAll(storeListManagerVo.storeList);
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                } else if (mAdapterTake != null) {
                                    mAdapterTake.notifyDataSetChanged();
                                }
                                pageIndex++;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorHelper.showErrorMsg(throwable);
                    }
                }));
    }

}
