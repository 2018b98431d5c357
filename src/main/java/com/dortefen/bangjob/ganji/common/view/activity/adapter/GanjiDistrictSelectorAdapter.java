/*
 * Adapter for the double-list selector that labels each row with a district name; displayContent
 * reads the inherited data list, which must hold GanjiJobDistrictVo items.
 */
package com.dortefen.bangjob.ganji.common.view.activity.adapter;

import android.content.Context;

import com.dortefen.bangbang.uicomponents.actionsheets.doublelist.DoubleSelectorAdapter;
import com.dortefen.bangjob.ganji.common.vo.GanjiJobDistrictVo;

import java.util.ArrayList;

public class  GanjiDistrictSelectorAdapter<T> extends DoubleSelectorAdapter {

    public GanjiDistrictSelectorAdapter(Context context) {
        super(context);
    }
    @Override
    public String displayContent(int position) {
        return ((ArrayList<GanjiJobDistrictVo>) mData).get(position).getDistrictName();
    }

}
