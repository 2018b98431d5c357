/*
 * Shows a vertical list of introduction examples received in the "key_exp_list" parcelable extra.
 * onCreate first copies each received item into a CompanyIntoExpVo, using the item's index as its
 * id. It then wires the back button and finally builds the RecyclerView adapter over that copied
 * list. initData must therefore run before initRecycleView. A missing or empty extra leaves mData
 * empty, so the list shows no rows.
 */
package com.dortefen.bangjob.module.companydetail.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.module.companydetail.databinding.CmCompDtlIntroExpActBinding;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompIntoExpAdapter;
import com.dortefen.bangjob.module.companydetail.vo.CompExpItemVo;
import com.dortefen.bangjob.module.companydetail.vo.CompanyIntoExpVo;
import com.dortefen.client.framework.base.ViewBindActivity;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class JobCompanyIntroExpAcitivity extends ViewBindActivity<CmCompDtlIntroExpActBinding> {
    private List<CompanyIntoExpVo> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

        initHeadBar();
        initRecycleView();
    }

    private void initHeadBar() {
        if (binding.compHeader != null) {
            binding.compHeader.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {
                @Override
                public void onBackClick(View v) {
                    Finish();
                }
            });
        }
    }

    /**
     * Keeps the raw extra list; only the converted mData entries are shown.
     */
    ArrayList<CompExpItemVo> explist;

    private void initData() {
        explist = getIntent().getParcelableArrayListExtra("key_exp_list");
        if (explist != null && explist.size() > 0) {
            for (int i = 0; i < explist.size(); ++i) {
                CompExpItemVo sVo = explist.get(i);
                CompanyIntoExpVo vo = new CompanyIntoExpVo();
                // The id is the item's position in the received list, so the first example gets
                // "0", the second "1", and so on.
                vo.setId(String.valueOf(i));
                vo.setTitle(sVo.getTitle());
                vo.setContent(sVo.getContent());
                mData.add(vo);
            }
        }
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.layoutCompRecycleView.setLayoutManager(linearLayoutManager);
        // The adapter receives the already filled mData, and the second argument is passed as 2.
        JobCompIntoExpAdapter itemAdapter = new JobCompIntoExpAdapter(mData, 2);
        binding.layoutCompRecycleView.setAdapter(itemAdapter);
    }

    /**
     * Closes the screen with no confirmation.
     */
    private void Finish() {
        finish();
    }
}
