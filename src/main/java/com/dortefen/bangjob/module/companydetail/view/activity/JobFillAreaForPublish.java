/*
 * Asks for a company or shop address before a job is published. onCreate binds the views first,
 * because initData writes any address from the "skip_area_vo_key" extra into areaFillTx. Tapping
 * the address row opens the map route with request code 11, and onActivityResult takes the chosen
 * JobAreaVo from "resultVo" when that code comes back with RESULT_OK. Publishing requires an area
 * with a non-empty address. It then posts an "update_company_home" event on RxBus carrying the
 * "from" value and closes the activity.
 */
package com.dortefen.bangjob.module.companydetail.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;

@Route(path = "/compdtl/fill_area")
public class JobFillAreaForPublish extends BaseActivity {
    /**
     * Caller tag read from the "from" extra (default 0). It is forwarded unchanged in the publish
     * event.
     */
    public int from = 0;
    IMRelativeLayout fillLayout;
    IMTextView areaFillTx;
    IMTextView publishTx;
    /**
     * Current address choice: set from the launch extra, replaced by each map result, and sent
     * back to the map screen as its starting value.
     */
    JobAreaVo lastAreavo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_comp_dtl_fill_area_act);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        from = intent.getIntExtra("from", 0);
        lastAreavo = (JobAreaVo) intent.getSerializableExtra("skip_area_vo_key");
        if (lastAreavo != null) {
            if (!TextUtils.isEmpty(lastAreavo.address)) {
                areaFillTx.setText(lastAreavo.address);
            }
        }
    }

    private void initView() {
        IMHeadBar headBar = findViewById(R.id.fill_area_headbar);
        headBar.enableDefaultBackEvent(this);

        fillLayout = findViewById(R.id.fill_area_name);
        areaFillTx = findViewById(R.id.fill_area_tv_name);
        fillLayout.setOnClickListener(this);
        publishTx = findViewById(R.id.fill_area_publish);
        publishTx.setOnClickListener(this);

    }


    /**
     * The base class handler runs first, then the view id picks the row or the publish button.
     * Other ids do nothing here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.fill_area_name) {
            skipAreaActivity();
        } else if (id == R.id.fill_area_publish) {
            publishJob();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 must match the one used in skipAreaActivity, or the chosen address is
        // never read.
        if (Activity.RESULT_OK == resultCode && 11 == requestCode) {
            lastAreavo = (JobAreaVo) data.getSerializableExtra("resultVo");
            areaFillTx.setText(lastAreavo.address);
        }
    }

    /**
     * Sends the current area under "vo" so the map screen can start from it. The value may be null
     * on the first pick.
     */
    private void skipAreaActivity() {
        ARouter.getInstance()
                .build("/bangjob/job_comp_address_map_act")
                .withSerializable("vo", lastAreavo)
                .navigation(this, 11);
    }

    private void publishJob() {
        ZCMTrace.trace(pageInfo(), "fill_area_publish_click");
        // A missing area and an area with an empty address are both rejected with the same alert,
        // and the activity stays open.
        if (lastAreavo == null || TextUtils.isEmpty(lastAreavo.address)) {
            IMCustomToast.makeText(JobFillAreaForPublish.this, "请选择企业/店铺地址", IMCustomToast.TYPE_ALERT).show();
            return ;
        }
        RxBus.getInstance().postEvent(new SimpleEvent<Object>("update_company_home", from));
        finish();
    }

}
