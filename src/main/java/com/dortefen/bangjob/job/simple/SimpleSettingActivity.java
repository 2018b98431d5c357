/*
 * Shows a settings list of three entries built from parallel label and icon arrays, where tapping
 * an entry opens a browser page or the about screen. onCreate runs data setup, view setup and
 * listener wiring in that order, and the click handler picks the action by comparing the tapped
 * entry's label with string resources.
 */
package com.dortefen.bangjob.job.simple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.bean.common.SettingEntity;
import com.dortefen.bangjob.common.view.activity.SettingAboutActivity;
import com.dortefen.bangjob.common.view.adapter.SettingAdapter;
import com.dortefen.bangjob.constant.CurrentConstant;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.utils.OpenSystemBrowserUtils;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;

public class SimpleSettingActivity extends BaseActivity {

    /**
     * Set to this in onCreate and used for string lookups and the about Intent.
     */
    private Context mCtx;

    private IMHeadBar mCommSettingHB;
    private IMListView mCommSettingLV;
    private Button mCommSettingBT;

    private SettingAdapter mSettingAdapter;
    private ArrayList<SettingEntity> mSettingEntities;

    /**
     * Read by index alongside mLables, so it needs at least as many entries as mLables has.
     */
    private int[] mDrawables = new int[]{
            R.drawable.comm_setting_sdk_list,
            R.drawable.comm_setting_about,
            R.drawable.comm_setting_qsearch,
    };

    private String[] mLables = new String[]{
            "个人信息清单及SDK列表",
            "关于我们",
            "资质查询",
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        // Data must exist before the view because the adapter is built from mSettingEntities, and
        // listeners come last because they need the list view.
        initializeData();
        initializeView();
        setListener();
    }
    private void initializeData() {
        mSettingEntities = new ArrayList<SettingEntity>();
        for (int index = 0; index < mLables.length; index++) {
            mSettingEntities.add(new SettingEntity(mLables[index], mDrawables[index]));
        }
    }

    private void initializeView() {
        setContentView(R.layout.activity_comm_setting);
        mCommSettingHB = (IMHeadBar) this.findViewById(R.id.mCommSettingHB);
        mCommSettingLV = (IMListView) this.findViewById(R.id.mCommSettingLV);
        mCommSettingBT = (Button) this.findViewById(R.id.mCommSettingBT);
        // Hides the button the shared settings layout includes, which this screen does not use.
        mCommSettingBT.setVisibility(View.GONE);
        mSettingAdapter = new SettingAdapter(this, mSettingEntities);
        mCommSettingLV.setAdapter(mSettingAdapter);
        showHeadBarBackBt();
    }

    private void showHeadBarBackBt() {
        mCommSettingHB.showBackButton(true);
        // Lets the head bar's back button run its default back handling for this activity.
        mCommSettingHB.enableDefaultBackEvent(this);
    }

    private void setListener() {

        mCommSettingLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WmdaAgent.onItemClick(parent, view, position, id);
                // The position indexes mSettingEntities directly because the adapter was built
                // from that same list; position 1, for example, gives the second entry.
                String label = mSettingEntities.get(position).getLeftTitle();

                // A label that matches none of the three string resources causes no action.
                if (label.equals(mCtx.getString(R.string.setting_sdk_list)) ) {
                    OpenSystemBrowserUtils.openSystemBrowser(mContext, "https://links.example/sdk-list");
                }else if (label.equals(mCtx.getString(R.string.setting_about_title))) {
                    startActivity(new Intent(mCtx , SettingAboutActivity.class));
                } else if (label.equals(mCtx.getString(R.string.setting_qulify_search))) {
                    OpenSystemBrowserUtils.openSystemBrowser(mContext, CurrentConstant.USER_QUALIFY_SEARCH);
                }
            }
        });
    }
}
