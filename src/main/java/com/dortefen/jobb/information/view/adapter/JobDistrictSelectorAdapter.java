/*
 * Supplies district names to a two-column linked selector by reading them from the base adapter's
 * data list.
 */
package com.dortefen.jobb.information.view.adapter;

import android.content.Context;

import com.dortefen.jobb.information.view.widgets.base.DoubleSelectorAdapter;
import com.dortefen.client.module.number.publish.bean.address.JobDistrictVo;

import java.util.ArrayList;

/**
 * 地区两个四级联动 城市的adapter
 */
public class JobDistrictSelectorAdapter<T> extends DoubleSelectorAdapter {


    public JobDistrictSelectorAdapter(Context context) {
        super(context);
    }

    @Override
    public String displayContent(int position) {
        // Requires mData to hold an ArrayList of JobDistrictVo; any other list type fails this
        // cast at runtime.
        final ArrayList<JobDistrictVo> cities = (ArrayList<JobDistrictVo>) mData;
        return cities.get(position).getDistrictName();
    }
}
