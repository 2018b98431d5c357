/*
 * Builds and submits a part-time job posting form whose items come from a server template.
 * onCreate starts the template request in getCateTemplateInfo. Only a successful, non-empty
 * response calls initData, which creates the adapter and the vertical list of PublishModuleVo
 * items. Until then jobPublishListAdapter stays null, so saveData and the bus handlers check for
 * it. Save collects each item's params plus koGuMap and submits them, while RxBus events can
 * redraw the list or close the page.
 */
package com.dortefen.client.module.number.publish.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.module.number.publish.Interface.Event;
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.PublishModuleManager;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpPublishParttimeModelTask;
import com.dortefen.client.module.number.publish.util.rxbus.RxBus;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.adapter.JobPublishListAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.module.number.publish.view.dialog.ZCMPublishGokuValidatePhoneDlg;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.client.module.number.publish.view.widgets.PublishBottomView;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NumberParttimePublishActivity extends BaseActivity {
    public static final String TAG = "NumberPublishActivity";
    public RecyclerView recyclerView;
    public JobPublishListAdapter jobPublishListAdapter;
    public PublishBottomView mPublishBottomView;
    public HeadBar headBar;
    /**
     * Params from the phone-validation callback. saveData merges them after the item params, so
     * they win on equal keys.
     */
    public Map<String, Object> koGuMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_number_publish_activity);
        initView();
        // The request is asynchronous. The list is built later in its success handler, usually
        // after initListener and initObserver have already run.
        getCateTemplateInfo();
        initListener();
        initObserver();
        ZpNumberPublish.trace(this, "zp_publish_jz_page_show", "job_jz_page","pageshow",null);
    }

    public void initView() {
        headBar = findViewById(R.id.head_bar);
        headBar.setTitle("发布兼职职位");
        recyclerView = findViewById(R.id.publish_recycler_view);
        mPublishBottomView = findViewById(R.id.publish_bottom_container);
        mPublishBottomView.setBottomTv("发布");
    }

    public void initData(String data) {
        // Each call creates a new layout manager and adapter and replaces whatever the
        // RecyclerView held before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        jobPublishListAdapter = new JobPublishListAdapter(this);
        recyclerView.setAdapter(jobPublishListAdapter);
        // The parsed list is handed to the adapter and also captured by the click callback, which
        // edits it in place by position.
        List<PublishModuleVo> list = PublishModuleManager.parseObject(data);
        jobPublishListAdapter.setData(list);
        jobPublishListAdapter.notifyDataSetChanged();
        jobPublishListAdapter.setOnItemClickListener(new OnItemClickListener<PublishModuleVo>() {
            @Override
            public void onItemClick(View view, int position, PublishModuleVo publishModuleVo) {
                publishModuleVo.showView(NumberParttimePublishActivity.this, new PublishModuleCallback() {
                    @Override
                    public void moduleCallback(PublishModuleVo outVo) {
                        // Only the edited row is redrawn, because just this position changed.
                        list.set(position, outVo);
                        jobPublishListAdapter.notifyItemChanged(position);
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideKeyboard();
    }

    public void initListener() {
        headBar.setOnBackClickListener(v -> {
            ZpNumberPublish.trace(NumberParttimePublishActivity.this, "zp_publish_jz_page_back_click", "job_jz_page","click",null);
            onBack();
        });
        mPublishBottomView.setBottomListener(v -> {
            ZpNumberPublish.trace(NumberParttimePublishActivity.this, "zp_publish_jz_page_save_click", "job_jz_page","click",null);
            saveData();
        });
    }

    @Override
    public void onBackPressed() {
        ZpNumberPublish.trace(NumberParttimePublishActivity.this, "zp_publish_jz_page_back_click", "job_jz_page","click",null);
        onBack();
    }

    public void onBack() {
        // Leaves the page without calling saveData, so unsaved edits are dropped.
        finish();
    }

    public void saveData() {
        Map<String, Object> params = new HashMap<>();
        // Before the template loads the adapter is null, so only koGuMap entries are sent.
        if (jobPublishListAdapter != null) {
            List<PublishModuleVo> list = jobPublishListAdapter.getData();
            for (PublishModuleVo moduleVo : list) {
                moduleVo.addParams(params);
            }
        }
        if (koGuMap != null) {
            params.putAll(koGuMap);
        }
        // On phone validation, the callback replaces koGuMap, writes the phone into the items and
        // calls saveData again, so the submission repeats with the new values.
        PublishModuleManager.saveParttimePublishData(this, params, new ZCMPublishGokuValidatePhoneDlg.GokuPublishCallback() {
            @Override
            public void publishCallback(String phone, boolean bizPrivacy, Map<String, Object> koGuParam) {
                koGuMap.clear();
                koGuMap.putAll(koGuParam);
                if (jobPublishListAdapter != null) {
                    List<PublishModuleVo> list = jobPublishListAdapter.getData();
                    list = PublishModuleManager.modifyPhone(list, phone);
                    jobPublishListAdapter.setData(list);
                    jobPublishListAdapter.notifyDataSetChanged();
                }
                saveData();
            }
        });
    }

    private void initObserver() {
        // Any job_cate_click event on the bus closes this page, whatever state the form is in.
        addDisposable(RxBus.getInstance().toObservableOnMain("job_cate_click").subscribe(new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                ZpNumberPublish.getmProxy().log(TAG, "NumberPublishActivity---job_cate_click");
                NumberParttimePublishActivity.this.finish();
            }
        }));
        addDisposable(RxBus.getInstance().toObservableOnMain("job_describe_loaded").subscribe(new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                ZpNumberPublish.getmProxy().log(TAG, "NumberPublishActivity---job_describe_loaded");
                // Description and address events only redraw the list. The null check covers
                // events that arrive before the template has loaded.
                if (jobPublishListAdapter != null) {
                    jobPublishListAdapter.notifyDataSetChanged();
                }
            }
        }));
        addDisposable(RxBus.getInstance().toObservableOnMain("job_address_checked").subscribe(new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                ZpNumberPublish.getmProxy().log(TAG, "NumberPublishActivity---job_address_checked");
                if (jobPublishListAdapter != null) {
                    jobPublishListAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    public void getCateTemplateInfo() {
        // Busy state is turned on before the command lookup; if the lookup returns null, it is
        // turned off again and a tip is shown.
        setOnBusy(true);
        // The request URL, params and method all come from the command object the proxy returns,
        // and a null result stops the load before any request is made.
        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(22);
        if (reqCmd == null) {
            setOnBusy(false);
            ZpNumberPublish.getmProxy().showTip("加载失败，请重试");
            return;
        }
        ZpPublishParttimeModelTask task = new ZpPublishParttimeModelTask(reqCmd.reqUrl, reqCmd.reqParam);
        // Results are delivered on the main thread because both handlers touch views and the busy
        // state. The subscription is registered through addDisposable, like the bus subscriptions.
        addDisposable(task.method(reqCmd.reqMethod).exec().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> stringIBaseResponse) throws Exception {
                        setOnBusy(false);
                        // Busy is cleared before the empty check, so an empty body only shows a
                        // tip and leaves no list and a null adapter.
                        if (TextUtils.isEmpty(stringIBaseResponse.getData())) {
                            ZpNumberPublish.getmProxy().showTip("数据异常");
                            return;
                        }
                        initData(stringIBaseResponse.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The message is logged only when a throwable is present. This path shows
                        // the same retry tip as a missing command and also clears the busy state.
                        if (throwable != null) {
                            ZpNumberPublish.getmProxy().log(TAG, throwable.getMessage());
                        }
                        ZpNumberPublish.getmProxy().showTip("加载失败，请重试");
                        setOnBusy(false);
                    }
                }));
    }

}
