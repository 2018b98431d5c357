/*
 * Hosts the category-browsing PositionSelectFragment, seeded with the parent, sub and job ids from
 * the intent. Its search bar opens PositionCateSearchActivity with the jobId. A subscription to
 * the RxBus "job_cate_click" event, added in onCreate, finishes this screen when such an event
 * arrives.
 */
package com.dortefen.client.module.number.publish.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.dortefen.client.module.number.publish.Interface.Event;
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.util.rxbus.RxBus;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PositionCateSelectActivity extends BaseActivity {
    /**
     * Intent keys read by intentData. PARAM_INPUT_JOB is also used to forward jobId to the search
     * screen.
     */
    public static final String PARAM_INPUT_SUB = "sub_cateid";
    public static final String PARAM_INPUT_PARENT = "parent_cateid";
    public static final String PARAM_INPUT_JOB = "jobId";

    private HeadBar mHeadBar;
    public static final String TAG = "PositionCateSelectActivity";
    /**
     * Stays "" unless the intent carries a non-empty parent_cateid, so the fragment never gets
     * null for it. subCateId and jobId stay null when their extras are absent.
     */
    private String parentCateId = "";
    private String subCateId;
    private String jobId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_number_activity_position_cate);
        intentData();
        initView();
        initObserver();
        ZpNumberPublish.trace(PositionCateSelectActivity.this, "zp_publish_cate_select_page_show", "job_cate_select_page", "pageshow", null);
    }

    private void intentData() {
        Intent intent = getIntent();
        if (intent.hasExtra(PARAM_INPUT_PARENT)) {
            String tmpId = intent.getStringExtra(PARAM_INPUT_PARENT);
            if (!TextUtils.isEmpty(tmpId)) {
                parentCateId = intent.getStringExtra(PARAM_INPUT_PARENT);
            }
        }
        if (intent.hasExtra(PARAM_INPUT_SUB)) {
            subCateId = intent.getStringExtra(PARAM_INPUT_SUB);
        }
        if (intent.hasExtra(PARAM_INPUT_JOB)) {
            jobId = intent.getStringExtra(PARAM_INPUT_JOB);
        }
    }

    private void initView() {
        mHeadBar = findViewById(R.id.title_bar);
        // A fixed title meaning "job category".
        mHeadBar.setTitle("职位类别");
        mHeadBar.enableDefaultBackEvent(this);

        View searchView = findViewById(R.id.search_bg);
        // Starts the search screen with only jobId and does not finish this screen.
        searchView.setOnClickListener(view -> {
            Intent out = new Intent(PositionCateSelectActivity.this, PositionCateSearchActivity.class);
            out.putExtra(PARAM_INPUT_JOB, jobId);
            startActivity(out);
            ZpNumberPublish.trace(PositionCateSelectActivity.this, "zp_publish_cate_select_page_search_click", "job_cate_select_page", "click", null);
        });
        // Adds the fragment only when the container is empty, so a restored fragment is not
        // duplicated. commitAllowingStateLoss avoids a throw if the state has already been saved.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container_position_cate) == null) {
            PositionSelectFragment positionSelectFragment = PositionSelectFragment.newInstance(parentCateId, subCateId, jobId);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container_position_cate, positionSelectFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void initObserver() {
        // The subscription goes through addDisposable like the other disposables, and each event
        // logs a line before finish() closes this screen.
        Disposable disposable = RxBus.getInstance().toObservableOnMain("job_cate_click")
                .subscribe(new Consumer<Event>() {
                    @Override
                    public void accept(Event event) throws Exception {
                        ZpNumberPublish.getmProxy().log(TAG, "PositionCateSelectActivity---job_cate_click");
                        PositionCateSelectActivity.this.finish();
                    }
                });
        addDisposable(disposable);
    }
}
