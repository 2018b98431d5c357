/*
 * Shows a vertical list of publish form modules parsed from a JSON string passed in the launching
 * intent, lets the user edit each module in place, and submits the parameters of all modules when
 * the bottom button is pressed. Item clicks open a module's own editor, and its callback swaps the
 * edited module into the list. Saving gathers every module's params plus koGuMap. When the save
 * flow's callback returns, koGuMap and the phone module are refreshed and the save runs again. Bus
 * events either close the page or redraw the list, and both back paths ask for confirmation before
 * leaving.
 */
package com.dortefen.client.module.number.publish.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.module.number.publish.Interface.Event;
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.PublishModuleManager;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.util.rxbus.RxBus;
import com.dortefen.client.module.number.publish.utils.IMAlertUtil;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.adapter.JobPublishListAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.module.number.publish.view.dialog.ZCMPublishGokuValidatePhoneDlg;
import com.dortefen.client.module.number.publish.view.dialog.alert.IMAlertClickListener;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.client.module.number.publish.view.widgets.PublishBottomView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NumberPublishActivity extends BaseActivity {
    public static final String TAG = "NumberPublishActivity";
    public static final String PARAM_INPUT = "param_input";
    public HeadBar headBar;
    public RecyclerView recyclerView;
    public PublishBottomView mPublishBottomView;

    /**
     * Raw module JSON from the PARAM_INPUT extra; it keeps its initial value when the extra is
     * absent, and initData parses whatever it holds.
     */
    public String jsonData = "";
    public JobPublishListAdapter jobPublishListAdapter;
    /**
     * Extra parameters handed back by the save callback. They are merged into every later save
     * request and replaced wholesale each time the callback fires, so only the latest set is sent.
     */
    public Map<String, Object> koGuMap = new HashMap<>(); //狗逼验证码专用map

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_number_publish_activity);
        // Subscriptions are registered before the adapter exists, which is why their handlers
        // null-check jobPublishListAdapter.
        initObserver();
        // Views have to be found before initListener and initData, which dereference headBar,
        // recyclerView and mPublishBottomView.
        initView();
        initListener();
        // intentData must run before initData so that the list is parsed from the passed JSON
        // rather than the field's initial value.
        intentData();
        initData();

        //上报Zp-page
        ZpNumberPublish.trace(this, "zp_publish_page_show", "job_publish_page", "pageshow", null);
    }

    /**
     * 接收页面传入的数据
     */
    private void intentData() {
        Intent intent = getIntent();
        if (intent.hasExtra(PARAM_INPUT)) {
            jsonData = intent.getStringExtra(PARAM_INPUT);
        }
        ZpNumberPublish.getmProxy().log(TAG, "---jsonData:" + jsonData);
    }

    public void initView() {

        headBar = findViewById(R.id.head_bar);
        headBar.setTitle("发布职位");
        recyclerView = findViewById(R.id.publish_recycler_view);
        mPublishBottomView = findViewById(R.id.publish_bottom_container);
        mPublishBottomView.setBottomTv("发布");
    }

    public void initData() {
        //设置线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置自定义适配器
        jobPublishListAdapter = new JobPublishListAdapter(this);
        recyclerView.setAdapter(jobPublishListAdapter);
        // Kept final so the editor callbacks below can write an edited module back by its adapter
        // position.
        final List<PublishModuleVo> list = PublishModuleManager.parseObject(jsonData);
        jobPublishListAdapter.setData(list);
        jobPublishListAdapter.notifyDataSetChanged();
        jobPublishListAdapter.setOnItemClickListener(new OnItemClickListener<PublishModuleVo>() {
            @Override
            public void onItemClick(View view, final int position, PublishModuleVo item) {
                // Each module shows its own editor. When the editor reports back, the returned
                // module replaces the entry at the clicked position, the rows are redrawn, and the
                // inherited preCheck runs on the new value together with the adapter.
                item.showView(NumberPublishActivity.this, new PublishModuleCallback() {
                    @Override
                    public void moduleCallback(PublishModuleVo moduleVo) {
                        list.set(position, moduleVo);
                        jobPublishListAdapter.notifyDataSetChanged();
                        preCheck(moduleVo, jobPublishListAdapter);
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including when the user comes back from a module editor, so no
        // keyboard is left open over the list.
        hideKeyboard();
    }

    public void initListener() {
        headBar.setOnBackClickListener(new HeadBar.IOnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                ZpNumberPublish.trace(NumberPublishActivity.this, "zp_publish_page_back_click", "job_publish_page", "click", null);
                // The head bar back button does not finish directly; it goes through the same
                // confirmation dialog as the system back key.
                onBack();
            }
        });
        mPublishBottomView.setBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZpNumberPublish.trace(NumberPublishActivity.this, "zp_publish_page_save_click", "job_publish_page", "click", null);
                saveData();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back key never closes the page by itself; it only
        // traces the click and opens the confirmation.
        ZpNumberPublish.trace(NumberPublishActivity.this, "zp_publish_page_back_click", "job_publish_page", "click", null);
        onBack();
    }

    public void onBack() {
        //上报 zp-page
        ZpNumberPublish.trace(NumberPublishActivity.this, "zp_publish_page_confirm_pop_show", "job_publish_page", "pageshow", null);
        // The first listener only reports the continue-editing trace, so the page stays open. The
        // second reports the exit trace and finishes the activity.
        IMAlertUtil.createAlert(this, "是否退出编辑", null, "继续填写", "退出编辑", null,
                                new IMAlertClickListener(true, null) {
                                    @Override
                                    protected void alertClick(View v, int id, Object data) {
                                        super.alertClick(v, id, data);
                                        //上报Zp-click 点击继续填写
                                        ZpNumberPublish.trace(NumberPublishActivity.this, "zp_publish_page_confirm_pop_confirm_click", "job_publish_page", "click", null);
                                    }
                                },
                                new IMAlertClickListener(true, null) {
                                    @Override
                                    protected void alertClick(View v, int id, Object data) {
                                        super.alertClick(v, id, data);
                                        //上报Zp-click 点击退出
                                        ZpNumberPublish.trace(NumberPublishActivity.this, "zp_publish_page_confirm_pop_cancel_click", "job_publish_page", "click", null);
                                        NumberPublishActivity.this.finish();
                                    }
                                }
        ).show();
    }

    /**
     * Builds the request map. Each module writes its params through addParams in list order, so a
     * later module overwrites an earlier one on a shared key, and koGuMap goes in last, overriding
     * any module value with the same key.
     */
    public void saveData() {
        Map<String, Object> map = new HashMap<String, Object>();
        if (jobPublishListAdapter != null) {
            List<PublishModuleVo> list = jobPublishListAdapter.getData();
            for (PublishModuleVo vo : list) {
                vo.addParams(map);
            }
        }
        if (koGuMap != null && koGuMap.size() > 0) {
            map.putAll(koGuMap);  //放入 狗逼map
        }
        // The callback carries a phone and a fresh parameter set. params replace koGuMap,
        // modifyPhone rebuilds the module list with that phone, and saveData calls itself so the
        // request is sent again with both; every further callback repeats this cycle.
        PublishModuleManager.savePublishData(this, map, new ZCMPublishGokuValidatePhoneDlg.GokuPublishCallback() {
            @Override
            public void publishCallback(String phone, boolean isNeedReviewer, Map<String, Object> params) {
                koGuMap.clear();
                koGuMap.putAll(params);
                if (jobPublishListAdapter != null) {
                    List<PublishModuleVo> list = PublishModuleManager.modifyPhone(jobPublishListAdapter.getData(), phone);
                    jobPublishListAdapter.setData(list);
                    jobPublishListAdapter.notifyDataSetChanged();
                }
                saveData();
            }
        });
    }

    private void initObserver() {
        // job_cate_click closes this page, while the other two events only redraw the rows so they
        // show whatever changed.
        addDisposable(RxBus.getInstance().toObservableOnMain("job_cate_click")
                .subscribe(new Consumer<Event>() {
                    @Override
                    public void accept(Event event) throws Exception {
                        // 职位类别点击后关闭当前页面
                        ZpNumberPublish.getmProxy().log(TAG, "NumberPublishActivity---job_cate_click");
                        finish();
                    }
                }));

        addDisposable(RxBus.getInstance().toObservableOnMain("job_describe_loaded")
                .subscribe(new Consumer<Event>() {
                    @Override
                    public void accept(Event event) throws Exception {
                        ZpNumberPublish.getmProxy().log(TAG, "NumberPublishActivity---job_describe_loaded");
                        if (jobPublishListAdapter != null) {
                            jobPublishListAdapter.notifyDataSetChanged();
                        }
                    }
                }));

        addDisposable(RxBus.getInstance().toObservableOnMain("job_address_checked")
                .subscribe(new Consumer<Event>() {
                    @Override
                    public void accept(Event event) throws Exception {
                        ZpNumberPublish.getmProxy().log(TAG, "NumberPublishActivity---job_address_checked");
                        if (jobPublishListAdapter != null) {
                            jobPublishListAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }
}
