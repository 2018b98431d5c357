package com.dortefen.bangjob.common.userguide.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.userguide.fragment.JobNewUGSelectJobFg;
import com.dortefen.bangjob.common.userguide.vo.NewCateItem;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.constant.JobNameFilterVO;

/**
 * The job picker of the new guide's publish page (JobNewUGSelectJobFg): a picked category goes back
 * to the caller as its result, a JobNameFilterVO under "JobNameFilterVO".
 */
public class JobNewJobSelectPublishActivity extends RxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ug_job_select_publish);
        findViewById(R.id.new_ug_jsp_back).setOnClickListener(v -> finish());
        findViewById(R.id.new_ug_jsp_cancel).setOnClickListener(v -> finish());
        // The fragment is replaced on every onCreate, also after recreation, so the picker starts
        // over.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_job_select_publish, new JobNewUGSelectJobFg())
                .commitAllowingStateLoss();
    }

    /**
     * The fragment calls this with the picked category. Null does nothing and leaves the page
     * open.
     */
    public void handleSelectJobFgResult(NewCateItem item) {
        if (item == null) {
            return;
        }
        JobNameFilterVO vo = new JobNameFilterVO();
        // jobName and tCategoryName both get the picked name, and sCategoryName gets its parent's.
        vo.cateID = item.getCateId();
        vo.jobName = item.getCateName();
        vo.sCategoryName = item.getCateParentName();
        vo.tCategoryName = item.getCateName();
        Intent data = new Intent();
        data.putExtra("JobNameFilterVO", vo);
        // Back and cancel finish without this, so the caller gets RESULT_CANCELED and no data.
        setResult(RESULT_OK, data);
        finish();
    }
}
