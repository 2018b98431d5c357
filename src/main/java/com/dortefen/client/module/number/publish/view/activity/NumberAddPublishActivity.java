/*
 * Shows an extra-information form after a job is published, built from a JSON string passed in the
 * PARAM_ADD_DATA extra. onCreate reads that string first, because initData parses it into
 * PublishModuleVo items shown in a vertical RecyclerView. launchSuccessGuide and saveData also
 * read codes from the same string. Tapping an item opens its editor through showView, and the
 * edited item replaces the old one. Skip starts the success flow. Save gathers every item's
 * params, merges koGuMap and submits them, and a phone-validation callback may refill koGuMap and
 * repeat the save.
 */
package com.dortefen.client.module.number.publish.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.PublishModuleManager;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.adapter.JobPublishListAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.module.number.publish.view.dialog.ZCMPublishGokuValidatePhoneDlg;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.client.module.number.publish.view.widgets.PublishBottomView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NumberAddPublishActivity extends BaseActivity {
    public static final String TAG = "NumberAddPublishActivity";
    public static final String PARAM_ADD_DATA = "param_add_data";

    public RecyclerView recyclerView;
    public JobPublishListAdapter jobPublishListAdapter;
    public PublishBottomView mPublishBottomView;
    public HeadBar headBar;
    /**
     * Raw JSON from the intent. It stays empty when the extra is absent, and then
     * launchSuccessGuide does nothing.
     */
    public String jsonData = "";
    /**
     * Extra request params from the phone-validation callback. saveData merges them last, so they
     * override item params that share a key.
     */
    public Map<String, Object> koGuMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_number_add_publish_activity);
        // Must come before initData, which parses jsonData; initView must come before
        // initListener, which attaches handlers to the views found there.
        intentData();
        initView();
        initListener();
        initData();
        ZpNumberPublish.trace(this, "zp_publish_addInfo_page_show", "job_increment_publish_page", "pageshow", null);

    }

    private void intentData(){
        Intent intent = getIntent();
        if (intent.hasExtra(PARAM_ADD_DATA)){
            jsonData = intent.getStringExtra(PARAM_ADD_DATA);
        }
    }

    public void initView() {
        headBar = findViewById(R.id.head_bar);
        headBar.setTitle("");
        // The right button acts as skip (跳过) and the bottom view as save (保存); initListener wires
        // both actions.
        headBar.setRightButtonText("跳过");
        recyclerView = findViewById(R.id.cm_publish_number_add_recyclerview);
        mPublishBottomView = findViewById(R.id.cm_publish_number_add_bottom_container);
        mPublishBottomView.setBottomTv("保存");
        // Back navigation is also blocked at the key level by dispatchKeyEvent.
        headBar.showBackButton(false);

    }

    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        jobPublishListAdapter = new JobPublishListAdapter(this);
        recyclerView.setAdapter(jobPublishListAdapter);
        // The list returned by parseObject is both handed to the adapter and captured by the click
        // callback below, which edits it in place.
        List<PublishModuleVo> list = PublishModuleManager.parseObject(jsonData);
        jobPublishListAdapter.setData(list);
        jobPublishListAdapter.notifyDataSetChanged();
        jobPublishListAdapter.setOnItemClickListener(new OnItemClickListener<PublishModuleVo>() {
            @Override
            public void onItemClick(View view, int position, PublishModuleVo publishModuleVo) {
                publishModuleVo.showView(NumberAddPublishActivity.this, new PublishModuleCallback() {
                    @Override
                    public void moduleCallback(PublishModuleVo outVo) {
                        // The edited item replaces the one at the clicked position. The whole list
                        // is then redrawn, and preCheck runs on the new item.
                        list.set(position, outVo);
                        jobPublishListAdapter.notifyDataSetChanged();
                        preCheck(outVo, jobPublishListAdapter);
                    }
                });
            }
        });
    }

    public void initListener() {
        headBar.setOnBackClickListener(v -> finish());
        headBar.setOnRightBtnClickListener(v -> {
            ZpNumberPublish.trace(NumberAddPublishActivity.this, "zp_publish_addInfo_page_pass_click", "job_increment_publish_page", "click", null);
            launchSuccessGuide();
        });
        mPublishBottomView.setBottomListener(v -> {
            ZpNumberPublish.trace(NumberAddPublishActivity.this, "zp_publish_addInfo_page_save_click", "job_increment_publish_page", "click", null);
            saveData();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideKeyboard();
    }

    public void launchSuccessGuide() {
        // Without intent data there are no codes to pass on, so skipping does nothing.
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        String infoId = "";
        String shelfupCode = "";
        String gjShelfupCode = "";
        int isNewGuid = -1;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            infoId = jsonObject.optString("infoId");
            shelfupCode = jsonObject.optString("shelfupCode");
            gjShelfupCode = jsonObject.optString("gjShelfupCode");
            // These defaults survive only a JSON parse failure. With valid JSON, a missing key
            // gives "" from optString and 0 from optInt; for example, {"infoId":"7"} yields
            // isNewGuid 0, not -1.
            isNewGuid = jsonObject.optInt("isNewGuid");
        } catch (Exception e) {

        }

        PublishModuleManager.getPublishSuccessTask(this, infoId, shelfupCode, gjShelfupCode, isNewGuid);
    }

    public void saveData() {
        Map<String, Object> params = new HashMap<>();
        String shelfupCode = "";
        String gjShelfupCode = "";
        int isNewGuid = -1;
        if (jobPublishListAdapter != null) {
            List<PublishModuleVo> list = jobPublishListAdapter.getData();
            // Each item adds its own fields to the one shared map that is submitted.
            for (PublishModuleVo moduleVo : list) {
                moduleVo.addParams(params);
            }
        }
        if (koGuMap != null) {
            params.putAll(koGuMap);
        }
        try {
            // Same code extraction as in launchSuccessGuide. An empty jsonData fails to parse here
            // and leaves "" and -1.
            JSONObject jsonObject = new JSONObject(jsonData);
            shelfupCode = jsonObject.optString("shelfupCode");
            gjShelfupCode = jsonObject.optString("gjShelfupCode");
            isNewGuid = jsonObject.optInt("isNewGuid");
        } catch (Exception e) {

        }
        PublishModuleManager.saveAddPublishData(this, params, shelfupCode, gjShelfupCode, isNewGuid, new ZCMPublishGokuValidatePhoneDlg.GokuPublishCallback() {
            @Override
            public void publishCallback(String phone, boolean bizPrivacy, Map<String, Object> koGuParam) {
                // The new validation params fully replace the old ones and the phone is written
                // into the items. saveData then runs again, so the submission is retried with both
                // changes.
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

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events of the back key are consumed here and never reach super, so
        // the system back action does not close this page.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
