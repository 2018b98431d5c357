package com.dortefen.bangjob.module.companydetail.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.task.CompanyGetFeatureTask;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveMainInfoTask;
import com.dortefen.bangjob.module.companydetail.vo.CompTagRespItemVo;
import com.dortefen.bangjob.module.companydetail.vo.CompTagRespVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyFeatureVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyWelfareVo;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edits the company's features (key_from_page 1) or welfare (2): the server's tags of that kind,
 * checked where their name is among key_tag_data, and the custom tags of key_customer_tag_data
 * (comma separated). Saving stores them on the server and hands back the checked tags' ids
 * (key_tag_data) and names (key_tag_data_str) and the custom tags (key_customer_tag_data).
 */
public class JobCompanyDesTagActivity extends RxActivity {

    private final List<CompTagRespItemVo> mTags = new ArrayList<>();
    private final List<CheckBox> mTagViews = new ArrayList<>();
    private LinearLayout mTagContainer;
    private EditText mCustomEdit;
    /**
     * A missing extra means features. Any value other than TYPE_WELFARE is saved as features.
     */
    private int mFromPage;
    /**
     * These are names. key_tag_data is compared with tag names here, while the result returns ids
     * under the same key.
     */
    private List<String> mSelectedNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_comp_dtl_des_tag_act);
        Intent intent = getIntent();
        mFromPage = intent.getIntExtra("key_from_page", CompanyGetFeatureTask.TYPE_FEATURE);
        String selected = intent.getStringExtra("key_tag_data");
        // An empty or missing extra checks nothing. Only contains is used on this list. The split
        // keeps spaces, so " a" does not match "a".
        mSelectedNames = TextUtils.isEmpty(selected) ? new ArrayList<>() : Arrays.asList(selected.split(","));
        IMHeadBar headBar = findViewById(R.id.des_tag_head_bar);
        headBar.setTitle(intent.getStringExtra("title_name"));
        headBar.enableDefaultBackEvent(this);
        mTagContainer = findViewById(R.id.des_tag_container);
        mCustomEdit = findViewById(R.id.des_tag_custom_edit);
        mCustomEdit.setText(intent.getStringExtra("key_customer_tag_data"));
        findViewById(R.id.des_tag_save_btn).setOnClickListener(v -> save());
        loadTags();
    }

    private void loadTags() {
        addSubscription(submitForObservableWithBusy(new CompanyGetFeatureTask(mFromPage))
                .subscribe(new SimpleSubscriber<CompTagRespVo>() {
                    @Override
                    public void onNext(CompTagRespVo respVo) {
                        // A null response or list adds no tags. Saving then sends empty ids and
                        // names.
                        if (respVo == null || respVo.getTagList() == null) {
                            return;
                        }
                        for (CompTagRespItemVo item : respVo.getTagList()) {
                            CheckBox tagView = new CheckBox(JobCompanyDesTagActivity.this);
                            tagView.setText(item.getTagName());
                            // A tag is checked only by an exact, case-sensitive match of its name.
                            tagView.setChecked(mSelectedNames.contains(item.getTagName()));
                            mTagContainer.addView(tagView);
                            // mTags and mTagViews grow together, so index i of one belongs to
                            // index i of the other. save relies on that pairing.
                            mTags.add(item);
                            mTagViews.add(tagView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorResultHelper.showErrorMsg(e);
                    }
                }));
    }

    private void save() {
        // Only checked tags are collected, in the server's order.
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mTags.size(); i++) {
            if (mTagViews.get(i).isChecked()) {
                ids.add(String.valueOf(mTags.get(i).getTagIdInt()));
                names.add(mTags.get(i).getTagName());
            }
        }
        // For example, checked ids 3 and 7 give "3,7", and nothing checked gives "".
        String tagIds = TextUtils.join(",", ids);
        String tagNames = TextUtils.join(",", names);
        // Only the ends are trimmed. The commas between custom tags are sent as typed.
        String customTags = mCustomEdit.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        // Welfare and features go under different keys with different field names. Anything other
        // than TYPE_WELFARE takes the features branch.
        if (mFromPage == CompanyGetFeatureTask.TYPE_WELFARE) {
            CompanyWelfareVo vo = new CompanyWelfareVo();
            vo.setWelfareid(tagIds);
            vo.setWelfare(tagNames);
            vo.setWelfareInputs(customTags);
            params.put("companyWelfare", JsonUtils.toJson(vo));
        } else {
            CompanyFeatureVo vo = new CompanyFeatureVo();
            vo.setFeatureIds(tagIds);
            vo.setFeatureStr(tagNames);
            vo.setFeaturesInputs(customTags);
            params.put("companyFeature", JsonUtils.toJson(vo));
        }
        addSubscription(submitForObservableWithBusy(new CompanySaveMainInfoTask(params))
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The result holds exactly what was sent and is set only after the server
                        // accepts it. On error the page stays open and returns nothing.
                        Intent data = new Intent();
                        data.putExtra("key_tag_data", tagIds);
                        data.putExtra("key_tag_data_str", tagNames);
                        data.putExtra("key_customer_tag_data", customTags);
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorResultHelper.showErrorMsg(e);
                    }
                }));
    }
}
