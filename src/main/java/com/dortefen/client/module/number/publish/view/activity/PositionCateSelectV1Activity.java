/*
 * Hosts the job category picking screen by reading the parent category, sub category and job id
 * from the launching Intent, then placing a PositionSelectV1Fragment built from those values into
 * its container. The head bar title depends on whether a sub category was passed. The search box
 * opens PositionCateSearchV1Activity with the job id and the fragment's search URL. The screen
 * closes itself when any "job_cate_click" event arrives on RxBus, so a pick made elsewhere in the
 * flow also ends this screen.
 */
package com.dortefen.client.module.number.publish.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.client.module.number.publish.Interface.Event;
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.util.rxbus.RxBus;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;

import io.reactivex.functions.Consumer;

/**
 * 岗位选择页面.
 */
public class PositionCateSelectV1Activity extends BaseActivity {

    public static final String TAG = "PositionCateSelectActivity";

    public static final String PARAM_INPUT_JOB = "jobId";
    public static final String PARAM_INPUT_PARENT = "parent_cateid";
    public static final String PARAM_INPUT_SUB = "sub_cateid";
    public static final String PARAM_SEARCH_URL = "search_url";

    private String jobId;
    /**
     * Starts as an empty string and is replaced only by a non-empty extra, so the fragment never
     * receives a null parent id; the sub and job ids have no default and may stay null.
     */
    private String parentCateId = "";
    private String subCateId;
    private HeadBar mHeadBar;
    private PositionSelectV1Fragment mPositionSelectFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_number_activity_position_cate_v1);
        // Order matters: intentData fills the fields that initView uses for the title and passes
        // into the fragment.
        intentData();
        initView();
        initObserver();
        ZpNumberPublish.trace(this, "zp_new_category_publish_cate_select_page_show", "job_cate_select_page", "pageshow", null);
    }
    private void intentData(){
        final Intent intent = getIntent();
        // An empty parent extra is ignored so the empty-string default survives; the sub and job
        // extras below are taken as given, even when empty.
        if(intent.hasExtra(PARAM_INPUT_PARENT)&&!TextUtils.isEmpty(intent.getStringExtra(PARAM_INPUT_PARENT))){
            parentCateId = intent.getStringExtra(PARAM_INPUT_PARENT);
        }
        if(intent.hasExtra(PARAM_INPUT_SUB)){
            subCateId = intent.getStringExtra(PARAM_INPUT_SUB);
        }
        if(intent.hasExtra(PARAM_INPUT_JOB)){
            jobId = intent.getStringExtra(PARAM_INPUT_JOB);
        }
    }
    private void initView(){
        mHeadBar = findViewById(R.id.title_bar);
        mHeadBar.enableDefaultBackEvent(this);
        // With no sub id the title is "职位发布"; with a non-empty sub id it is "职位类别".
        mHeadBar.setTitle(TextUtils.isEmpty(subCateId)?"职位发布":"职位类别");
        findViewById(R.id.search_bg).setOnClickListener(v->{
            Intent intent = new Intent(PositionCateSelectV1Activity.this, PositionCateSearchV1Activity.class);
            intent.putExtra(PARAM_INPUT_JOB,jobId);
            // The fragment is assigned later in this same method, so by click time it is normally
            // set; the check only guards forwarding the search URL.
            if(mPositionSelectFragment!=null){
                intent.putExtra(PARAM_SEARCH_URL,mPositionSelectFragment.getSearchUrl());
            }
            PositionCateSelectV1Activity.this.startActivity(intent);
            ZpNumberPublish.trace(PositionCateSelectV1Activity.this, "zp_new_category_publish_cate_select_page_search_click", "job_cate_select_page", "click",null);
        });
        // After a configuration change the FragmentManager has already re-added the fragment, so
        // reusing it here keeps a second copy from being stacked in the container.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_container_position_cate);
        if (restored instanceof PositionSelectV1Fragment) {
            mPositionSelectFragment = (PositionSelectV1Fragment) restored;
            return;
        }
        mPositionSelectFragment = PositionSelectV1Fragment.newInstance(parentCateId,subCateId,jobId);
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container_position_cate, mPositionSelectFragment);
        // commitAllowingStateLoss does not throw when called after state was saved; if the add is
        // then lost, the next initView finds no fragment and creates a new one.
        transaction.commitAllowingStateLoss();
    }

    private void initObserver() {
        // The subscription is handed to addDisposable together with the activity's other
        // subscriptions.
        addDisposable(RxBus.getInstance().toObservableOnMain(
                "job_cate_click")
                .subscribe(new Consumer<Event>() {
                    @Override
                    public void accept(Event event) throws Exception {
                        ZpNumberPublish.getmProxy().log(TAG, "PositionCateSelectActivity---job_cate_click");
                        // Any event under this tag closes the screen; the payload is not
                        // inspected.
                        PositionCateSelectV1Activity.this.finish();
                    }
                }));

    }
}
