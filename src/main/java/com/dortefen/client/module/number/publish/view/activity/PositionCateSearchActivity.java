/*
 * Lets the user type a job-category keyword and shows matching categories from a server search,
 * with a category-browsing fragment kept in the layout as a fallback. onCreate reads jobId from
 * the intent before initView wires the views. Each text change hides the list, the tip and the
 * fragment, and a non-empty trimmed keyword starts loadData. loadData builds a ZpJobCateSearchTask
 * from request command 9 and hands the main-thread result to updateSearchList, which either fills
 * the adapter or shows the tip and brings the fragment back. Picking a result passes its cateId
 * and the jobId to JobCateManager.
 */
package com.dortefen.client.module.number.publish.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.cate.JobCateSearchVo;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpJobCateSearchTask;
import com.dortefen.client.module.number.publish.util.JobCateManager;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.adapter.PositionSearchAdapter;
import com.dortefen.client.module.number.publish.view.widgets.DividerItemDecorationNoFooter;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;

public class PositionCateSearchActivity extends BaseActivity {
    /**
     * Extra key read by intentData. PositionCateSelectActivity sends jobId under its own constant,
     * which has the same "jobId" value.
     */
    public static final String PARAM_INPUT_JOB = "jobId";

    public HeadBar mHeadBar;
    private TextView mTextTip;
    private RecyclerView mRecycleView;
    private PositionSearchAdapter mAdapter;
    private EditText mEditText;
    public static final String TAG = "PositionCateSearchActivity";
    /**
     * Neither parentCateId nor subCateId is assigned in this class, so the fragment always
     * receives "" and null for them.
     */
    private String parentCateId = "";
    private String subCateId;
    /**
     * Stays null when the intent has no "jobId" extra. It is passed unchanged to the fragment and,
     * on item clicks, to JobCateManager.
     */
    private String jobId;
    private FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_number_activity_position_cate_search);
        // Runs before initView, so jobId is already set when initView builds the fragment and the
        // click handler.
        intentData();
        initView();
        ZpNumberPublish.trace(PositionCateSearchActivity.this, "zp_publish_cate_search_page_show", "job_cate_search_page", "pageshow", null);
    }

    private void intentData() {
        Intent intent = getIntent();
        if (intent.hasExtra(PARAM_INPUT_JOB)) {
            jobId = intent.getStringExtra(PARAM_INPUT_JOB);
        }
    }

    private void initView() {
        mTextTip = findViewById(R.id.tv_catesearch_tip);

        mHeadBar = findViewById(R.id.title_bar);
        mHeadBar.setTitle("");
        mHeadBar.enableDefaultBackEvent(this);

        View deleteView = findViewById(R.id.iv_catesearch_delete);
        // Setting empty text fires afterTextChanged with an empty keyword. That hides the list,
        // the tip and the fragment and sends no request.
        deleteView.setOnClickListener(view -> {
            mEditText.setText("");
            ZpNumberPublish.trace(PositionCateSearchActivity.this, "zp_publish_cate_search_page_clear_click", "job_cate_search_page", "click", null);
        });

        mRecycleView = findViewById(R.id.rv_catesearch);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecorationNoFooter decoration = new DividerItemDecorationNoFooter(this, DividerItemDecoration.VERTICAL);
        // The drawable is applied only when non-null; otherwise the decoration is left as
        // constructed.
        Drawable divider_line = AppCompatResources.getDrawable(this, R.drawable.cm_number_shape_rect_e6e6e6);
        if (divider_line != null) {
            decoration.setDrawable(divider_line);
        }
        mRecycleView.addItemDecoration(decoration);
        mAdapter = new PositionSearchAdapter(this);
        mRecycleView.setAdapter(mAdapter);

        // The clicked item's cateId goes to JobCateManager together with the intent's jobId and
        // this activity, and the trace records it under "cateid1".
        mAdapter.setOnItemClickListener((view, position, item) -> {
            String cateId = item.cateId;
            JobCateManager.getInstance().getCateTemplateInfo(cateId, jobId, PositionCateSearchActivity.this);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("cateid1", cateId);
            ZpNumberPublish.trace(PositionCateSearchActivity.this, "zp_publish_cate_search_page_item_click", "job_cate_search_page", "click", params);
        });

        mEditText = findViewById(R.id.et_catesearch_name);
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        // Posted so the keyboard request runs from the view's queue after this setup. setFocus
        // below also sets the window's soft-input mode to always visible.
        mEditText.post(() -> {
            InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
            imm.showSoftInput(mEditText, 2);
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s, and trims it. Typing "  " therefore counts as
                // empty and starts no search.
                final String keyWords = PositionCateSearchActivity.this.mEditText.getText().toString().trim();
                // Every edit hides all three result areas first. They come back only through
                // updateSearchList after a response that carries data.
                PositionCateSearchActivity.this.mRecycleView.setVisibility(View.GONE);
                PositionCateSearchActivity.this.mTextTip.setVisibility(View.INVISIBLE);
                PositionCateSearchActivity.this.fragmentContainer.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(keyWords)) {
                    // dispose always runs before the next loadData. For example, typing "ab" gives
                    // dispose then loadData("a"), and then dispose then loadData("ab").
                    PositionCateSearchActivity.this.dispose();
                    PositionCateSearchActivity.this.loadData(keyWords);
                }
            }
        });
        setFocus(mEditText);
        // Assigned after the watcher is registered. The watcher reads this field only on later
        // edits to the text.
        fragmentContainer = findViewById(R.id.fragment_container_position_cate);
        // Adds the fragment only when the container is empty. A recreated activity therefore keeps
        // the fragment the FragmentManager restored instead of stacking a second one.
        // commitAllowingStateLoss does not throw if the state has already been saved.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container_position_cate) == null) {
            PositionSelectFragment positionSelectFragment = PositionSelectFragment.newInstance(parentCateId, subCateId, jobId);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container_position_cate, positionSelectFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void setFocus(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void loadData(final String key) {
        // With no command for 9, no request is sent and the views stay hidden as afterTextChanged
        // left them.
        ReqCmd cmd = ZpNumberPublish.getmProxy().reqCmd(9);
        if (cmd == null) {
            return;
        }
        // The task gets the command's URL, parameters and method plus the keyword. The
        // subscription is handed to addDisposable once it is built.
        Disposable disposable = new ZpJobCateSearchTask(cmd.reqUrl, cmd.reqParam)
                .searchWord(key)
                .method(cmd.reqMethod)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<JobCateSearchVo>>() {
                    @Override
                    public void accept(IBaseResponse<JobCateSearchVo> response) throws Exception {
                        // A null response and an error both end in updateSearchList(null, null),
                        // which returns at once, so nothing is shown.
                        if (response != null) {
                            // key is passed so the adapter gets the keyword that produced this
                            // result.
                            PositionCateSearchActivity.this.updateSearchList(key, response.getData());
                        } else {
                            PositionCateSearchActivity.this.updateSearchList(null, null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PositionCateSearchActivity.this.updateSearchList(null, null);
                        if (throwable != null) {
                            ZpNumberPublish.getmProxy().log(TAG, throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    private void updateSearchList(String key, JobCateSearchVo data) {
        // Null data leaves every view untouched, including the hidden list, tip and fragment.
        if (data == null) {
            return;
        }
        mAdapter.setKeyWord(key);
        // Results present: the list is shown. A resultType of 1 hides the tip; any other value
        // shows resultMsg with the gray icon and gray text.
        if (!(data.jobcates == null || data.jobcates.isEmpty())) {
            mAdapter.setData(data.jobcates);
            ZpNumberPublish.getmProxy().log(TAG, "---data:" + data.jobcates.toString());
            mRecycleView.setVisibility(View.VISIBLE);
            if (data.resultType == 1) {
                mTextTip.setVisibility(View.INVISIBLE);
            } else {
                mTextTip.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.cm_number_icon_tip_gray, 0, 0, 0);
                mTextTip.setText(data.resultMsg);
                mTextTip.setTextColor(getResources().getColor(R.color.color_9fa4b0));
                mTextTip.setVisibility(View.VISIBLE);
            }
        } else {
            // Null or empty jobcates clears the adapter. It then shows resultMsg with the other
            // icon and color and makes the browsing fragment visible again.
            mAdapter.setData(null);
            mTextTip.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.cm_number_icon_tip, 0, 0, 0);
            mTextTip.setText(data.resultMsg);
            mTextTip.setTextColor(getResources().getColor(R.color.color_FF704F));
            mTextTip.setVisibility(View.VISIBLE);
            ZpNumberPublish.getmProxy().log(TAG, "---data == null");
            fragmentContainer.setVisibility(View.VISIBLE);
        }
        // setData runs in both branches, so the adapter is refreshed whichever branch ran.
        mAdapter.notifyDataSetChanged();
    }
}
