/*
 * Shows a paged list of stores, lets the user toggle one as selected, and reports the choice
 * through a static PublishModuleCallback when the page is destroyed. request stores the callback
 * and passes the PublishModuleStoreAddressVo in the Intent. onCreate reads it back and loads page
 * 1 through proxy command 37. Pull-to-refresh reloads page 1 and load-more fetches the next page,
 * with finishPageLoad stopping the spinners and rolling back the page counter. Row taps go through
 * changeSelected, which clears every other row and sets selectionChanged. onDestroy writes the
 * chosen store's id and name into actionStoreAddressVo and calls the callback.
 */
package com.dortefen.client.module.number.publish.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.bean.store.PublishModuleStoreAddressVo;
import com.dortefen.client.module.number.publish.bean.store.PublishStoreAddressVo;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpStoreListTask;
import com.dortefen.client.module.number.publish.util.FormatTextUtils;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.number.publish.view.loading.LoadingHelper;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.hrg.utils.ui.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.LinkedHashMap;
import java.util.List;

public class PublishStoreListActivity extends BaseActivity {

    private PublishModuleStoreAddressVo storeAddressVo;
    /**
     * The 1-based page last requested; page 1 replaces the rows and higher pages append.
     */
    private int currentPage = 1;
    private BaseRecyclerAdapter<PublishStoreAddressVo> adapter;
    private HeadBar headBar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private LoadingHelper loadingHelper;
    /**
     * Stays false until the first row tap, so onDestroy can tell an untouched page from one where
     * the user deselected everything.
     */
    private boolean selectionChanged;
    /**
     * Static so that request can hand it to the activity its Intent starts; each request call
     * overwrites it.
     */
    private static PublishModuleCallback moduleCallback;

    public static void request(Context context, PublishModuleStoreAddressVo storeAddressVo, PublishModuleCallback  callback) {
        // A null value starts nothing and leaves the earlier callback in place.
        if (storeAddressVo == null) {
            return;
        }
        moduleCallback = callback;
        Intent intent = new Intent(context, PublishStoreListActivity.class);
        // Read back in initData with getSerializableExtra, so the value must be Serializable.
        intent.putExtra("extra_address", storeAddressVo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        ZpNumberPublish.trace(this,"b_position_release_mendian_show","zp_b_position_release","pageshow",null);
    }


    private void initView() {
        setContentView(R.layout.cm_number_publish_store_list_activity);
        headBar = findViewById(R.id.head_bar);
        headBar.setTitle("工作门店");
        headBar.setOnBackClickListener(view -> {
            ZpNumberPublish.trace(this,"b_position_release_mendian_back_click","zp_b_position_release","click",null);
            PublishStoreListActivity.this.onBackPressed();
        });

        mSmartRefreshLayout = findViewById(R.id.cm_publish_number_smart_refresh);
        loadingHelper = new LoadingHelper(this, findViewById(R.id.loading_container), v -> {
            // A retry from the loading view reloads page 1.
            loadData(1);
        });
        adapter = new BaseRecyclerAdapter<PublishStoreAddressVo>(this) {
            @Override
            public BaseViewHolder<PublishStoreAddressVo> onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.cm_number_publish_store_item, parent, false);
                return new StoreViewHolder(view);
            }
        };
        recyclerView = findViewById(R.id.listview);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 5 dp above and below each row leaves 10 dp between neighbouring rows.
                outRect.top = ScreenUtils.dp2px(5);
                outRect.bottom = ScreenUtils.dp2px(5);
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            loadData(currentPage);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number is increased before the request and rolled back if the request
            // fails, so the next load-more asks for the failed page again.
            currentPage++;
            loadData(currentPage);
        });
    }


    private void initData() {
        storeAddressVo = (PublishModuleStoreAddressVo) getIntent().getSerializableExtra("extra_address");
        // The page closes without loading. onDestroy checks the same condition and then skips the
        // callback.
        if (storeAddressVo == null || storeAddressVo.actionStoreAddressVo == null) {
            finish();
            return;
        }
        currentPage = 1;
        loadData(currentPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 未带有效数据进入时页面已直接关闭,无需回传
        if (storeAddressVo == null || storeAddressVo.actionStoreAddressVo == null) {
            return;
        }
            PublishStoreAddressVo storeAddressVo1 = null;
        // The first selected row found, in adapter order, is the one reported.
        if (adapter != null && adapter.getItemCount() > 0) {
            for (PublishStoreAddressVo vo : adapter.getData()) {
                if (vo.selected) {
                    storeAddressVo1 = vo;
                    break;
                }
            }
        }
        // If no item is selected after the user changed the selection, the current value and name
        // are set to null. This is still reported, so deselecting clears the earlier choice.
        if (storeAddressVo1 != null) {//选了
            storeAddressVo.actionStoreAddressVo.currValue = storeAddressVo1.storeId;
            storeAddressVo.actionStoreAddressVo.currValueName = storeAddressVo1.storeName;
            if(moduleCallback!=null){
                moduleCallback.moduleCallback(storeAddressVo);
            }
        } else {//没有选
            // Example: the page opens with currValue "12" and the user never taps, so "12" is
            // reported unchanged. If the user taps store 12 twice, selectionChanged is true,
            // nothing is selected, and null is reported.
            if (selectionChanged) {
                storeAddressVo.actionStoreAddressVo.currValue = null;
                storeAddressVo.actionStoreAddressVo.currValueName = null;
            }
            if(moduleCallback!=null){
                moduleCallback.moduleCallback(storeAddressVo);
            }
        }
    }


    private ZpStoreListTask getTask(ReqCmd reqCmd) {
        // "0" is sent when there is no current store id.
        String storeId = "0";
        if (storeAddressVo != null && storeAddressVo.actionStoreAddressVo != null && !TextUtils.isEmpty(storeAddressVo.actionStoreAddressVo.currValue)) {
            storeId = storeAddressVo.actionStoreAddressVo.currValue;
        }
        ZpStoreListTask task = new ZpStoreListTask(reqCmd.reqUrl, reqCmd.reqParam);
        task.method(reqCmd.reqMethod);
        task.setStoreId(storeId);
        return task;
    }


    public void loadData(int page) {
        // Offline, the failure view is shown, and for later pages the counter is rolled back.
        if (!NetworkDetection.isNetworkAvailable(this)) {
            loadingHelper.onFailed();
            finishPageLoad(page);
            return;
        }
        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(37);
        // Command 37 selects the store-list endpoint. If it is missing, no loading view is shown
        // and the refresh or load-more spinner is finished.
        if (reqCmd == null) {
            finishPageLoad(page);
            return;
        }
        // The full-page loading view appears only when there are no rows, so a refresh over
        // existing rows keeps them visible.
        if (adapter.getData().size() == 0) {
            loadingHelper.onLoading();
        }
        ZpStoreListTask task = getTask(reqCmd);
        task.setPage(page);
        addDisposable(task.exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringIBaseResponse -> {
                    if (stringIBaseResponse != null && stringIBaseResponse.getData() != null) {
                        List<PublishStoreAddressVo> storeListData = stringIBaseResponse.getData().storeList;
                        //查找选中值
                        for (PublishStoreAddressVo vo : storeListData) {
                            if (TextUtils.equals(vo.storeId, storeAddressVo.actionStoreAddressVo.currValue)) {
                                vo.selected = true;
                                break;
                            }
                        }
                        // Page 1 replaces the rows and later pages append.
                        if (page == 1) {
                            mSmartRefreshLayout.finishRefresh();
                            adapter.setData(storeListData);
                        } else {
                            mSmartRefreshLayout.finishLoadMore();
                            adapter.addData(storeListData);
                        }
                        adapter.notifyDataSetChanged();
                        // An empty adapter after the merge, such as page 1 returning no stores,
                        // shows the no-data layout.
                        if (adapter.getData().isEmpty()) {
                            loadingHelper.onNoData(R.layout.cm_number_publish_load_none_layout);
                        } else {
                            loadingHelper.onSucceed();
                        }
                    } else {
                        // Page 1 shows the failure view. finishPageLoad then stops the right
                        // spinner and rolls back a failed later page.
                        if (page == 1) {
                            loadingHelper.onFailed();
                        }
                        finishPageLoad(page);
                    }
                }, throwable -> {
                    // The page 1 error path stops the refresh itself rather than going through
                    // finishPageLoad.
                    if (page == 1) {
                        mSmartRefreshLayout.finishRefresh();
                        loadingHelper.onFailed();
                    } else {
                        finishPageLoad(page);
                    }
                }));
    }

    /**
     * The counter is rolled back only if it still equals the failed page. Example: page 3 fails
     * while currentPage is 3, so it becomes 2. If a refresh has meanwhile reset it to 1, it stays
     * 1.
     */
    private void finishPageLoad(int page) {
        if (page == 1) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishLoadMore();
            if (currentPage == page) {
                currentPage--;
            }
        }
    }


    /**
     * Every row is cleared first and the tapped row gets the new flag. Tapping the selected row
     * passes false, which leaves no row selected.
     */
    private void changeSelected(PublishStoreAddressVo item, boolean selected) {
        if (adapter != null && adapter.getItemCount() > 0) {
            for (PublishStoreAddressVo vo : adapter.getData()) {
                vo.selected = false;
            }
        }
        item.selected = selected;
        selectionChanged = true;
        adapter.notifyDataSetChanged();
    }

    private class StoreViewHolder extends BaseViewHolder<PublishStoreAddressVo> {
        private ImageView imgSelected;
        private TextView txtArea;

        public StoreViewHolder(View itemView) {
            super(itemView);
            imgSelected = itemView.findViewById(R.id.img_selected);
            txtArea = itemView.findViewById(R.id.txt_area);
        }

        @Override
        public void onBind(PublishStoreAddressVo data, int position) {
            imgSelected.setImageResource(data.selected ? R.drawable.publish_salary_checkbox_selected : R.drawable.publish_salary_checkbox_unselected);
            // A positive textMaxLimit shortens the name with FormatTextUtils.subStrByLen; zero or
            // less shows the full name.
            if (storeAddressVo.actionStoreAddressVo.textMaxLimit > 0) {
                String storeNameTextMaxLimit = FormatTextUtils.subStrByLen(data.storeName, storeAddressVo.actionStoreAddressVo.textMaxLimit);
                txtArea.setText(storeNameTextMaxLimit);
            } else {
                txtArea.setText(data.storeName);
            }
            // The listener is rebound on every bind so that it acts on the row's current data
            // after recycling.
            itemView.setOnClickListener(v -> {
                LinkedHashMap<String, String> pubParmas = new LinkedHashMap<>();
                pubParmas.put("storeId", data.storeId);
                pubParmas.put("storeName", data.storeName);
                ZpNumberPublish.trace(PublishStoreListActivity.this,"b_position_release_mendian_click","zp_b_position_release","click",pubParmas);
                changeSelected(data, !data.selected);
            });
        }
    }
}
