/*
 * Searches job categories as the user types, using a search URL from the intent when one is given.
 * A browsing fragment is kept as a fallback. onCreate reads jobId and mSearchUrl before initView
 * wires the views. Each edit hides the list, the tip and the fragment, then a non-empty trimmed
 * keyword goes to loadData. loadData sends a GetSearchCateTask built from request command 35 and
 * routes the main-thread response to updateSearchList. updateSearchList fills
 * PositionSearchV1Adapter or shows the tips text and the fragment. Clicking a result hands its
 * cateId and the jobId to JobCateManager.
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
import com.dortefen.client.module.number.publish.bean.NewCateItem;
import com.dortefen.client.module.number.publish.bean.SearchPositionBean;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.GetSearchCateTask;
import com.dortefen.client.module.number.publish.util.JobCateManager;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.adapter.PositionSearchV1Adapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.module.number.publish.view.widgets.DividerItemDecorationNoFooter;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;

public class PositionCateSearchV1Activity extends BaseActivity {
    /**
     * Read by intentData; it has the same "jobId" value used by the other category screens.
     */
    public static final String PARAM_INPUT_JOB = "jobId";

    public HeadBar mHeadBar;
    private TextView mTextTip;
    private RecyclerView mRecycleView;
    private PositionSearchV1Adapter mAdapter;
    private EditText mEditText;
    /**
     * Holds the string "PositionCateSearchActivity", so log lines from both search activities
     * appear under one tag.
     */
    public static final String TAG = "PositionCateSearchActivity";
    /**
     * Never reassigned here, so the fragment receives "" for the parent id and null for subCateId.
     */
    private String parentCateId = "";
    private String subCateId;
    private String jobId;
    private FrameLayout fragmentContainer;
    /**
     * Null unless the intent has a "search_url" extra. loadData falls back to the command's URL
     * whenever this is null or empty.
     */
    private String mSearchUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_number_activity_position_cate_search_v1);
        // Runs before initView, so jobId and mSearchUrl are set when the view and fragment are
        // built; loadData and the click handler read them later.
        intentData();
        initView();
        ZpNumberPublish.trace(PositionCateSearchV1Activity.this, "zp_new_category_publish_cate_search_page_show", "job_cate_search_page", "pageshow", null);
    }

    private void intentData() {
        Intent intent = getIntent();
        if (intent.hasExtra(PARAM_INPUT_JOB)) {
            jobId = intent.getStringExtra(PARAM_INPUT_JOB);
        }
        // Both extras are optional, and each field keeps its default when its key is missing.
        if (intent.hasExtra("search_url")) {
            mSearchUrl = intent.getStringExtra("search_url");
        }
    }

    private void initView() {
        mTextTip = findViewById(R.id.tv_catesearch_tip);

        mHeadBar = findViewById(R.id.title_bar);
        mHeadBar.setTitle("");
        mHeadBar.enableDefaultBackEvent(this);

        View deleteView = findViewById(R.id.iv_catesearch_delete);
        // The empty text triggers afterTextChanged, which hides the results and, with an empty
        // keyword, sends no request.
        deleteView.setOnClickListener(view -> {
            mEditText.setText("");
            ZpNumberPublish.trace(PositionCateSearchV1Activity.this, "zp_new_category_publish_cate_search_page_clear_click", "job_cate_search_page", "click", null);
        });

        mRecycleView = findViewById(R.id.rv_catesearch);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecorationNoFooter decoration = new DividerItemDecorationNoFooter(this, DividerItemDecoration.VERTICAL);
        Drawable divider_line = AppCompatResources.getDrawable(this, R.drawable.cm_number_shape_rect_f1f1f1);
        if (divider_line != null) {
            decoration.setDrawable(divider_line);
        }
        mRecycleView.addItemDecoration(decoration);
        mAdapter = new PositionSearchV1Adapter(this);
        mRecycleView.setAdapter(mAdapter);

        // getCateId() is sent with the intent's jobId. The trace records the id under "cateid1"
        // with the new-category event names.
        mAdapter.setOnItemClickListener(new OnItemClickListener<NewCateItem>() {
            @Override
            public void onItemClick(View view, int position, NewCateItem item) {
                String cateId = item.getCateId();
                JobCateManager.getInstance().getCateTemplateInfo(cateId, jobId, PositionCateSearchV1Activity.this);
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("cateid1", cateId);
                ZpNumberPublish.trace(PositionCateSearchV1Activity.this, "zp_new_category_publish_cate_search_page_item_click", "job_cate_search_page", "click", params);
            }
        });

        mEditText = findViewById(R.id.et_catesearch_name);
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        // Posted so the keyboard request runs after this setup finishes. setFocus then also sets
        // the window's soft-input mode to always visible.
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
                // Trimmed, so whitespace-only input behaves like empty input and no search starts.
                final String keyWords = PositionCateSearchV1Activity.this.mEditText.getText().toString().trim();
                PositionCateSearchV1Activity.this.mRecycleView.setVisibility(View.GONE);
                // GONE rather than INVISIBLE, so the tip gives up its space while a search is
                // pending.
                PositionCateSearchV1Activity.this.mTextTip.setVisibility(View.GONE);
                PositionCateSearchV1Activity.this.fragmentContainer.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(keyWords)) {
                    // dispose runs before every new loadData, and each loadData adds its own
                    // subscription through addDisposable.
                    PositionCateSearchV1Activity.this.dispose();
                    PositionCateSearchV1Activity.this.loadData(keyWords);
                }
            }
        });
        setFocus(mEditText);
        // Looked up after the watcher is attached. The watcher only touches it on later edits.
        fragmentContainer = findViewById(R.id.fragment_container_position_cate);
        // Skipped when a fragment is already in the container, as after a recreation, so only one
        // fragment is hosted.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container_position_cate) == null) {
            // Built after intentData, so jobId comes from the intent.
            PositionSelectV1Fragment positionSelectFragment = PositionSelectV1Fragment.newInstance(parentCateId, subCateId, jobId);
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
        // When command 35 is missing, the method returns without a request and the results stay
        // hidden.
        ReqCmd cmd = ZpNumberPublish.getmProxy().reqCmd(35);
        if (cmd == null) {
            return;
        }
        // For example, with no "search_url" extra mSearchUrl is null, TextUtils.isEmpty(null) is
        // true, and cmd.reqUrl is used. The command's parameters and method are used either way.
        Disposable disposable = new GetSearchCateTask(TextUtils.isEmpty(mSearchUrl)? cmd.reqUrl : mSearchUrl, cmd.reqParam)
                .searchWord(key)
                .method(cmd.reqMethod)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<SearchPositionBean>>() {
                    @Override
                    public void accept(IBaseResponse<SearchPositionBean> response) throws Exception {
                        // Null responses and errors both reach updateSearchList(null, null), which
                        // does nothing, so the views stay hidden.
                        if (response != null) {
                            PositionCateSearchV1Activity.this.updateSearchList(key, response.getData());
                        } else {
                            PositionCateSearchV1Activity.this.updateSearchList(null, null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PositionCateSearchV1Activity.this.updateSearchList(null, null);
                        if (throwable != null) {
                            ZpNumberPublish.getmProxy().log(TAG, throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    private void updateSearchList(String key, SearchPositionBean data) {
        // Null data returns before the keyword or any view is touched.
        if (data == null) {
            return;
        }
        mAdapter.setKeyWord(key);
        // When getJobCates() has entries, they are shown. Tips text controls the tip: empty or
        // null hides it with GONE, and anything else shows it with the gray v1 icon and color.
        if (!(data.getJobCates() == null || data.getJobCates().isEmpty())) {
            mAdapter.setData(data.getJobCates());
            ZpNumberPublish.getmProxy().log(TAG, "---data:" + data.getJobCates().toString());
            mRecycleView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(data.getTips())) {
                mTextTip.setVisibility(View.GONE);
            } else {
                mTextTip.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.cm_number_icon_tip_gray_v1, 0, 0, 0);
                mTextTip.setText(data.getTips());
                mTextTip.setTextColor(getResources().getColor(R.color.color_ff847e7b));
                mTextTip.setVisibility(View.VISIBLE);
            }
        } else {
            // No entries: the adapter is cleared and the browsing fragment is shown. The tip is
            // made visible with the same icon and color whatever getTips() returns.
            mAdapter.setData(null);
            mTextTip.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.cm_number_icon_tip_gray_v1, 0, 0, 0);
            mTextTip.setText(data.getTips());
            mTextTip.setTextColor(getResources().getColor(R.color.color_ff847e7b));
            mTextTip.setVisibility(View.VISIBLE);
            ZpNumberPublish.getmProxy().log(TAG, "---data == null");
            fragmentContainer.setVisibility(View.VISIBLE);
        }
        // Runs after both branches because setData was called in each.
        mAdapter.notifyDataSetChanged();
    }
}
