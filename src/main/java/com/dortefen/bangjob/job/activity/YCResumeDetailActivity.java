/*
 * Hosts YCResumeDetailFragment in yc_resume_detail_content under an IMHeadBar whose back button
 * closes the activity. The resume, info, series and slot id extras are copied into the fragment's
 * arguments under the same keys. onCreate also records a "zcm_chinahr_resume_show" trace with the
 * delivery source, resume id and info id. The two static starters differ only in whether they set
 * the delivery source.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.fragment.YCResumeDetailFragment;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public class YCResumeDetailActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {


    private IMHeadBar mImHeadBar;


    public static final String RESUME_ID = "resume_id";
    public static final String INFO_ID = "info_id";
    public static final String SERIES_ID = "series_id";
    public static final String SLOT_ID = "slot_id";

    /**
     * Set only by the six-argument starter; with the other starter getSerializableExtra gives
     * null, and String.valueOf turns it into the string "null" in the trace.
     */
    private static final String DELIVERY_SOURCE = "delivery_source";


    private YCResumeDetailFragment mSimpleFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yc_resume_detial_simple);
        initView();
        initFragment();

        Intent intent = getIntent();
        if (intent != null) {
            // Trace arguments go in this order: delivery source, resume id, info id.
            ZCMTrace.trace(pageInfo(), "zcm_chinahr_resume_show", String.valueOf(intent.getSerializableExtra(DELIVERY_SOURCE)), String.valueOf(intent.getSerializableExtra(RESUME_ID)), String.valueOf(intent.getSerializableExtra(INFO_ID)));
        } else {
            ZCMTrace.trace(pageInfo(), "zcm_chinahr_resume_show");
        }
    }

    public void initView() {
        mImHeadBar = (IMHeadBar) findViewById(R.id.yc_resume_detail_headbar);
        mImHeadBar.setOnBackClickListener(this);
    }

    public void initFragment() {
        mSimpleFragment = new YCResumeDetailFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.yc_resume_detail_content, mSimpleFragment);
        // Allows the commit even after state has been saved, at the cost of losing this
        // transaction if state is later restored.
        transaction.commitAllowingStateLoss();

        // Arguments can still be set after the commit call because commit only schedules the
        // transaction, so the fragment has not been added yet at this point.
        Bundle bundle = new Bundle();
        // Values are copied as Serializable under the same keys, so the fragment reads them by
        // these constants; a missing extra is passed on as null.
        bundle.putSerializable(RESUME_ID, getIntent().getSerializableExtra(RESUME_ID));
        bundle.putSerializable(INFO_ID, getIntent().getSerializableExtra(INFO_ID));
        bundle.putSerializable(SERIES_ID, getIntent().getSerializableExtra(SERIES_ID));
        bundle.putSerializable(SLOT_ID, getIntent().getSerializableExtra(SLOT_ID));

        mSimpleFragment.setArguments(bundle);
    }


    @Override
    public void onBackClick(View v) {
        finish();
    }

    /**
     * Does not set DELIVERY_SOURCE, so the show trace records "null" for it.
     */
    public static void startYCResumeActivity(Context context, String resumeId, String infoId, String slotId, String seriesId) {
        Intent yunkaActivity = new Intent(context, YCResumeDetailActivity.class);
        yunkaActivity.putExtra(RESUME_ID, resumeId);
        yunkaActivity.putExtra(INFO_ID, infoId);
        yunkaActivity.putExtra(SERIES_ID, seriesId);
        yunkaActivity.putExtra(SLOT_ID, slotId);
        context.startActivity(yunkaActivity);
    }

    /**
     * Same as the starter above, plus the delivery source that onCreate puts in the trace.
     */
    public static void startYCResumeActivity(Context context, String resumeId, String infoId, String slotId, String seriesId,String deliverySource) {
        Intent yunkaActivity = new Intent(context, YCResumeDetailActivity.class);
        yunkaActivity.putExtra(RESUME_ID, resumeId);
        yunkaActivity.putExtra(INFO_ID, infoId);
        yunkaActivity.putExtra(SERIES_ID, seriesId);
        yunkaActivity.putExtra(SLOT_ID, slotId);
        yunkaActivity.putExtra(DELIVERY_SOURCE, deliverySource);
        context.startActivity(yunkaActivity);
    }
}
