/*
 * Double-list selector adapter whose rows show district names.
 */
package com.dortefen.client.module.number.publish.view.adapter;

import android.content.Context;

import com.dortefen.client.module.number.publish.bean.address.JobDistrictVo;
import com.dortefen.bangbang.uicomponents.actionsheets.doublelist.DoubleSelectorAdapter;

import java.util.ArrayList;

/**
 * 获取区列表的adapter
 */

public class JobDistrictSelectorAdapter<T> extends DoubleSelectorAdapter {


    public JobDistrictSelectorAdapter(Context context) {
        super(context);
    }

    @Override
    public String displayContent(int position) {
        // Assumes the inherited data is an ArrayList of JobDistrictVo; each row shows that item's
        // district name.
        return ((ArrayList<JobDistrictVo>) mData).get(position).getDistrictName();
    }
}
