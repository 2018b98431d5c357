/*
 * Edit counterpart of the publish screen. The job JSON passed under PARAM_INPUT is parsed into
 * form modules shown in a vertical list, each module is edited through its own editor, and the
 * bottom button submits them through savePublishEditData. The head bar back button finishes at
 * once, and its right button asks for confirmation of a delete. Saving merges every module's
 * params with koGuMap and runs again each time the save callback hands back a phone and new
 * parameters.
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
import com.dortefen.client.module.number.publish.view.dialog.IMAlert;
import com.dortefen.client.module.number.publish.view.dialog.ZCMPublishGokuValidatePhoneDlg;
import com.dortefen.client.module.number.publish.view.dialog.alert.IMAlertClickListener;
import com.dortefen.client.module.number.publish.view.toast.IMCustomToast;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.client.module.number.publish.view.widgets.PublishBottomView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑中版本职位发布
 */
public class NumberPublishEditActivity extends BaseActivity {
    public static final String TAG = "NumberPublishEditActivity";
    public static final String PARAM_INPUT = "param_input";
    public HeadBar headBar;
    public RecyclerView recyclerView;

    public PublishBottomView mPublishBottomView;
    public JobPublishListAdapter jobPublishListAdapter;

    /**
     * Holds the params from the most recent save callback. The callback clears and refills it, and
     * each saveEditData call adds it on top of the module params.
     */
    public Map<String, Object> koGuMap = new HashMap<>(); //狗逼验证码专用map

    public String jsonData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_number_publish_edit_activity);
        // jsonData is read here, before initData parses it. initView must also come before
        // initListener and initData, since both use the views it finds.
        intentData();
        initView();
        initListener();
        initData();
        // Subscribing after initData means the adapter already exists when events arrive; the null
        // checks in the handlers still guard each refresh.
        initObserver();
        //上报zp-page
        ZpNumberPublish.trace(NumberPublishEditActivity.this, "zp_publish_edit_page_show", "job_modify_page", "pageshow", null);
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

    @Override
    protected void onResume() {
        super.onResume();
        hideKeyboard();
    }

    public void initView() {
        headBar = findViewById(R.id.head_bar);
        headBar.setTitle("编辑职位");
        recyclerView = findViewById(R.id.cm_publish_number_edit_recyclerview);
        mPublishBottomView = findViewById(R.id.cm_publish_number_edit_bottom_container);
        mPublishBottomView.setBottomTv("保存");
    }

    public void initData() {
        //设置线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置自定义适配器
        jobPublishListAdapter = new JobPublishListAdapter(this);
        recyclerView.setAdapter(jobPublishListAdapter);

        // Final so the editor callback can replace entries in this list by position.
        final List<PublishModuleVo> list = PublishModuleManager.parseObject(jsonData);
        jobPublishListAdapter.setData(list);
        jobPublishListAdapter.notifyDataSetChanged();
        jobPublishListAdapter.setOnItemClickListener(new OnItemClickListener<PublishModuleVo>() {
            @Override
            public void onItemClick(View view, final int position, PublishModuleVo item) {
                // The module returned by the editor replaces the entry at the clicked position,
                // after which the rows are redrawn and the inherited preCheck checks the new value
                // against the adapter.
                item.showView(NumberPublishEditActivity.this, new PublishModuleCallback() {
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

    public void initListener() {
        headBar.setOnBackClickListener(new HeadBar.IOnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                ZpNumberPublish.trace(NumberPublishEditActivity.this, "zp_publish_edit_page_back_click", "job_modify_page", "click", null);
                // This path leaves without any confirmation dialog, unlike onBack.
                finish();
            }

        });
        headBar.setOnRightBtnClickListener(new HeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View v) {
                IMAlert.initializeAlert(NumberPublishEditActivity.this, "确定删除该职位吗？", null, "确定", "取消", null,
                        new IMAlertClickListener(true, null) {
                            @Override
                            protected void alertClick(View v, int id, Object data) {
                                super.alertClick(v, id, data);
                                IMCustomToast.show(NumberPublishEditActivity.this, "点击确认删除职位");
                            }
                        }
                );
            }

        });
        mPublishBottomView.setBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZpNumberPublish.trace(NumberPublishEditActivity.this, "zp_publish_edit_page_save_click", "job_modify_page", "click", null);
                saveEditData();
            }
        });
    }

    public void onBack() {
        // Only the exit action gets a listener, and it finishes the page; the continue action is
        // passed null.
        IMAlertUtil.createAlert(this, "是否退出编辑", null, "继续填写", "退出编辑", null,
                null,
                new IMAlertClickListener(true, null) {
                    @Override
                    protected void alertClick(View v, int id, Object data) {
                        super.alertClick(v, id, data);
                        finish();
                    }
                }).show();
    }

    private void initObserver() {
        // A job_cate_click event ends this screen, while the other two subscriptions only redraw
        // the list.
        addDisposable(RxBus.getInstance().toObservableOnMain("job_cate_click")
                .subscribe(new Consumer<Event>() {
                    @Override
                    public void accept(Event event) throws Exception {
                        // 职位类别点击后关闭当前页面
                        ZpNumberPublish.getmProxy().log(TAG, "NumberPublishEditActivity---job_cate_click");
                        finish();
                    }
                }));

        addDisposable(RxBus.getInstance().toObservableOnMain("job_describe_loaded")
                .subscribe(new Consumer<Event>() {
                    @Override
                    public void accept(Event event) throws Exception {
                        ZpNumberPublish.getmProxy().log(TAG, "NumberPublishEditActivity---job_describe_loaded");
                        if (jobPublishListAdapter != null) {
                            jobPublishListAdapter.notifyDataSetChanged();
                        }
                    }
                }));

        addDisposable(RxBus.getInstance().toObservableOnMain("job_address_checked")
                .subscribe(new Consumer<Event>() {
                    @Override
                    public void accept(Event event) throws Exception {
                        ZpNumberPublish.getmProxy().log(TAG, "NumberPublishEditActivity---job_address_checked");
                        if (jobPublishListAdapter != null) {
                            jobPublishListAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    public void saveEditData() {
        // Module params go into the map first, in list order, and koGuMap is added after them so
        // its values override module values with the same key; an empty koGuMap adds nothing.
        Map<String, Object> map = new HashMap<String, Object>();
        if (jobPublishListAdapter != null) {
            List<PublishModuleVo> list = jobPublishListAdapter.getData();
            for (PublishModuleVo vo : list) {
                vo.addParams(map);
            }
        }
        if (koGuMap != null) {
            map.putAll(koGuMap);  //放入 狗逼map
        }

        // On callback, params replace koGuMap, modifyPhone writes the phone into the modules and
        // the result becomes the adapter data, and saveEditData then resubmits with the merged
        // state.
        PublishModuleManager.savePublishEditData(this, map, new ZCMPublishGokuValidatePhoneDlg.GokuPublishCallback() {
            @Override
            public void publishCallback(String phone, boolean isNeedReviewer, Map<String, Object> params) {
                koGuMap.clear();
                koGuMap.putAll(params);
                if (jobPublishListAdapter != null) {
                    List<PublishModuleVo> list = PublishModuleManager.modifyPhone(jobPublishListAdapter.getData(), phone);
                    jobPublishListAdapter.setData(list);
                    jobPublishListAdapter.notifyDataSetChanged();
                }
                saveEditData();
            }
        });
    }
}
