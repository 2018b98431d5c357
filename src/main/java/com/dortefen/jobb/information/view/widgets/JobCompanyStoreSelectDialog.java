/*
 * Shows a dialog where the user picks one store type from a server list, saves that choice, or
 * deletes an entry after confirming. The static show(Context) creates and shows the dialog, and
 * onCreate builds the views, requests the first page and wires the listeners. listData, pageIndex
 * and total are shared by the first-page load, the load-more path and the delete path. The
 * first-page load rebuilds listData from scratch: index 0 holds the response's url, and the stores
 * follow. Load-more appends further pages to the end. Saving or deleting posts a shopType JSON
 * with type "1" or "2". A successful save broadcasts "company_main_update" and closes the dialog;
 * a successful delete broadcasts it and reloads from page 1.
 */
package com.dortefen.jobb.information.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.task.CompanyGetStoreListTask;
import com.dortefen.jobb.information.task.CompanySaveMainInfoTask;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompanyStoreSelectAdapter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.jobb.information.view.widgets.base.BaseDialog;
import com.dortefen.jobb.information.view.widgets.view.refresh.ZcmCustomFooter;
import com.dortefen.jobb.information.vo.protoconfig.CompanyAllStoreVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyStoreSelectVo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JobCompanyStoreSelectDialog extends BaseDialog {
    /**
     * Next page to request: initData resets it to 1, and each successful list response increments
     * it, so after the first load it is 2.
     */
    public int pageIndex = 1;
    JobCompanyStoreSelectAdapter adapter;
    private TextView saveButton;
    private TextView tipsTV;
    private ImageView bottomLine;
    private RecyclerView storeRv;
    private SmartRefreshLayout smartRefreshLayout;
    private ZcmCustomFooter zcmCustomFooter;
    /**
     * Sent as pageSize in every list request, both the first page and load-more.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Value of the "type" key in the shopType JSON when saving the selected store;
     * STORE_DELETE_TYPE below is used when deleting one.
     */
    public static final String STORE_MODIFY_TYPE = "1";
    public static final String STORE_DELETE_TYPE = "2";

    public JobCompanyStoreSelectDialog(Context context, int themeId) {
        super(context, themeId);
    }

    /**
     * Shared by reference with the adapter. Index 0 is the url from the first-page response and
     * every later item is a store, so listData.size() - 1 is the number of stores loaded.
     */
    private List<Object> listData = new ArrayList<>();
    /**
     * Store count reported by the last list response, compared with the loaded store count to
     * decide whether load-more should request another page.
     */
    private int total = 0;

    /**
     * initView must run before initData and initEvent, because the list callback and the listeners
     * use the adapter and views it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpb_information_comp_dtl_store_select_dialog);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // The adapter wraps the same listData instance, so later clear/add calls show up once
        // notifyDataSetChanged is called.
        adapter = new JobCompanyStoreSelectAdapter(pageInfo(), mContext, listData);
        saveButton = (TextView) findViewById(R.id.store_dialog_save);
        tipsTV = (TextView) findViewById(R.id.store_dialog_tips);
        storeRv = (RecyclerView) findViewById(R.id.store_dialog_store_rv);
        bottomLine = (ImageView) findViewById(R.id.store_dialog_have_bottom_line);
        storeRv.setLayoutManager(new LinearLayoutManager(mContext));
        storeRv.setAdapter(adapter);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.store_dialog_store_refresh);
        zcmCustomFooter = new ZcmCustomFooter(mContext);
        smartRefreshLayout.setRefreshFooter(zcmCustomFooter);

        // Pull-to-refresh is off, so the footer's load-more gesture is the only way to fetch later
        // pages.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
    }

    private void initData() {
        // Reset so that a reload after a delete starts again at page 1 instead of continuing from
        // the last loaded page.
        pageIndex = 1;
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("pageIndex", pageIndex);
        requestParams.put("pageSize", PAGE_SIZE);
        Disposable disposable = new CompanyGetStoreListTask(requestParams).method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<CompanyAllStoreVo>>() {
                    @Override
                    public void accept(IBaseResponse<CompanyAllStoreVo> response) throws Exception {
                        CompanyAllStoreVo data = response.getData();
                        // With no data the list and visibility are left unchanged; the same
                        // happens when shopTypeList is null.
                        if (data == null) {
                            return;
                        }
                        if ((data != null) && (data.shopTypeList != null)) {
                            if (data.shopTypeList.size() > 0) {
                                // Clearing first keeps a reload from duplicating rows; the url
                                // goes back in at index 0 ahead of the stores.
                                listData.clear();
                                listData.add(data.url);
                                // When the server marks no store as selected, the first one is
                                // selected, so saving right away submits a real store rather than
                                // an empty object.
                                boolean checkIsHasSelectStore = checkIsHasSelectStore(data.shopTypeList);
                                if (!checkIsHasSelectStore) {
                                    if (data.shopTypeList.get(0) != null) {
                                        data.shopTypeList.get(0).isSelected = true;
                                    }
                                }
                                // With one or two stores the bottom line is shown; with three or
                                // more it is hidden, and the scroll and load-more handlers change
                                // it later.
                                if (data.shopTypeList.size() < 3) {
                                    bottomLine.setVisibility(View.VISIBLE);
                                } else {
                                    bottomLine.setVisibility(View.GONE);
                                }

                                listData.addAll(data.shopTypeList);
                                adapter.setData(listData);
                                adapter.notifyDataSetChanged();
                                total = data.total;
                                tipsTV.setText(data.tips);
                                pageIndex++;

                                // The dialog is shown only once data has arrived; if it is already
                                // showing, as after the static show, nothing changes.
                                if (!JobCompanyStoreSelectDialog.this.isShowing()) {
                                    show();
                                }
                            } else {
                                RxBus.getInstance().postEmptyEvent("company_main_update");
                                dismiss();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * 判断list中是否有被选择过的门店数据
     */
    private boolean checkIsHasSelectStore(List<CompanyStoreSelectVo> shopTypeList) {
        // Returns true at the first store flagged isSelected; a null or empty list returns false.
        if ((shopTypeList != null) && (shopTypeList.size() > 0)) {
            for (CompanyStoreSelectVo vo : shopTypeList) {
                if (vo.isSelected) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initEvent() {
        // Without the list view there is nothing to wire, so no listeners are attached.
        if (this.storeRv == null) {
            return;
        }
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Compares the total with the stores loaded so far, leaving out the url at index
                // 0. Example: total 45 with two pages loaded gives 41 items, 40 stores, so page 3
                // is requested; at 45 stores the bottom line is shown instead.
                if (total > (listData.size() - 1)) {
                    getStoreListData();
                    bottomLine.setVisibility(View.GONE);
                } else {
                    bottomLine.setVisibility(View.VISIBLE);
                }

                // Ends the footer's loading state after a 1000 ms delay, whether or not the page
                // request has finished.
                refreshLayout.finishLoadMore(1000);
            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the bottom
        // line is never hidden by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            storeRv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Once the list has scrolled from a non-zero offset, the bottom line is
                    // hidden.
                    if ((oldScrollY > 0) && (bottomLine.getVisibility() == View.VISIBLE)) {
                        bottomLine.setVisibility(View.GONE);
                    }
                }
            });
        }


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                // With no selection, jsonObject stays empty and "{}" is sent as shopType.
                CompanyStoreSelectVo selectStoreData = adapter.getSelectStoreData();
                JSONObject jsonObject = new JSONObject();
                if (selectStoreData != null) {
                    try {
                        jsonObject.put("typeId", String.valueOf(selectStoreData.typeId));
                        jsonObject.put("typeName", selectStoreData.typeName);
                        jsonObject.put("type", STORE_MODIFY_TYPE);//1-修改
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Map<String, Object> params = new HashMap<>();
                params.put("shopType", jsonObject.toString());

                Disposable storeSelectDisposable = new CompanySaveMainInfoTask(params).method("POST").exec()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<IBaseResponse<String>>() {
                            @Override
                            public void accept(IBaseResponse<String> response) throws Exception {
                                String data = response.getData();
                                // The response data is parsed as a JSON object. A non-empty
                                // errorMessage is shown as a toast and the dialog stays open;
                                // otherwise the main page is told to update and the dialog closes.
                                JSONObject jsonObject = new JSONObject(data);
                                String errorMessage = jsonObject.optString("errorMessage", "");
                                if (!TextUtils.isEmpty(errorMessage)) {
                                    ZpBInfoProxy service = ServiceProvider.getService(ZpBInfoProxy.class);
                                    service.showFailedToast(mContext, errorMessage);
                                } else {
                                    RxBus.getInstance().postEmptyEvent("company_main_update");
                                    dismiss();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ErrorResultHelper.showErrorMsg(throwable);
                            }
                        });
                addDisposable(storeSelectDisposable);
            }
        });

        // A delete tap on a row in the adapter goes through a confirmation dialog before any
        // request is sent.
        adapter.setStoreSelectListener(new JobCompanyStoreSelectAdapter.StoreSelectListener() {
            @Override
            public void deleteStore(CompanyStoreSelectVo data, int position) {
                confirmDeleteDialog(data, position);
            }
        });
    }

    /**
     * Builds a non-editable confirm alert. Cancelling, or pressing back, re-shows this dialog if
     * it is no longer showing; confirming sends the delete request.
     */
    private void confirmDeleteDialog(final CompanyStoreSelectVo data, final int position) {
        IMAlert.Builder dialog = new IMAlert.Builder(mContext);
        dialog.setEditable(false);
        dialog.setTitle("您确认删除该店铺名称吗？删除后该门店名称无法找回");
        dialog.setNegativeButton("暂不删除", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                if (!JobCompanyStoreSelectDialog.this.isShowing()) {
                    JobCompanyStoreSelectDialog.this.show();
                }
            }
        });
        dialog.setPositiveButton("确认删除", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                saveDeleteStoreInfo(data, position);
            }
        });

        final Dialog dialog1 = dialog.create();
        dialog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
                // Only the first event of a back press is handled, so a held key does not repeat
                // it. Returning false still lets the default back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog1.dismiss();

                    if (!JobCompanyStoreSelectDialog.this.isShowing()) {
                        JobCompanyStoreSelectDialog.this.show();
                    }
                }
                return false;
            }
        });
        if (!dialog1.isShowing()) {
            dialog1.show();
        }
    }

    /**
     * A null store is ignored. Unlike the save path, typeId is put into the JSON without
     * converting it to a string.
     */
    private void saveDeleteStoreInfo(CompanyStoreSelectVo data, int position) {
        if (data == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("typeId", data.typeId);
            jsonObject.put("typeName", data.typeName);
            jsonObject.put("type", STORE_DELETE_TYPE);//2-删除
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("shopType", jsonObject.toString());

        Disposable storeSelectDisposable = new CompanySaveMainInfoTask(params).method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> response) throws Exception {
                        String data = response.getData();
                        JSONObject jsonObject = new JSONObject(data);
                        String errorMessage = jsonObject.optString("errorMessage", "");
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ZpBInfoProxy service = ServiceProvider.getService(ZpBInfoProxy.class);
                            service.showFailedToast(mContext, errorMessage);
                        } else {
                            // On success the list is rebuilt from page 1 rather than removing the
                            // row locally. If no stores remain, initData then closes the dialog.
                            initData();

                            RxBus.getInstance().postEmptyEvent("company_main_update");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                });
        addDisposable(storeSelectDisposable);
    }

    /**
     * Requests the page at pageIndex and appends its stores after the rows already loaded. The url
     * header, tips and bottom line are left as they are; only total and pageIndex are refreshed.
     */
    private void getStoreListData() {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("pageIndex", pageIndex);
        requestParams.put("pageSize", PAGE_SIZE);
        Disposable disposable = new CompanyGetStoreListTask(requestParams).method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<CompanyAllStoreVo>>() {
                    @Override
                    public void accept(IBaseResponse<CompanyAllStoreVo> response) throws Exception {
                        CompanyAllStoreVo data = response.getData();
                        if (data == null) {
                            return;
                        }

                        listData.addAll(data.shopTypeList);
                        adapter.notifyDataSetChanged();
                        total = data.total;
                        pageIndex++;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * A null context is ignored. Otherwise a new dialog is created with the given theme and shown,
     * and showing it runs onCreate, which starts the first-page request.
     */
    public static void show(Context context) {
        if (context != null) {
            JobCompanyStoreSelectDialog companyStoreSelectDialog = new JobCompanyStoreSelectDialog(context, R.style.zpb_information_dialog_goku);
            if (!companyStoreSelectDialog.isShowing()) {
                companyStoreSelectDialog.show();
            }
        }
    }
}
