/*
 * Supplies the text for each row of a two-level selector: it casts the inherited data entry at the
 * given position to a district item and returns that item's district name.
 */
package com.dortefen.zpb.storemrg.view.adapter;

import android.content.Context;

import com.dortefen.zpb.storemrg.bean.address.JobDistrictVo;
import com.dortefen.bangbang.uicomponents.actionsheets.doublelist.DoubleSelectorAdapter;

import java.util.ArrayList;

public class JobDistrictSelectorAdapter<T> extends DoubleSelectorAdapter {

    public JobDistrictSelectorAdapter(Context context) {
        super(context);
    }

    @Override
    public String displayContent(int position) {
        return ((JobDistrictVo) ((ArrayList) mData).get(position)).getDistrictName();
    }
}
