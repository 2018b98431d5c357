/*
 * Holds the two filter option lists used for job management, selected by FLITER_TYPE or
 * FLITER_STATUS.
 */
package com.dortefen.client.module.ganji.job.task;

import android.content.Context;

import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;
import com.dortefen.client.module.ganji.job.R;

import java.util.ArrayList;

public class GanjiManagementProxy {

    private ArrayList<BaseFilterEntity> fliterTypeArr;
    private ArrayList<BaseFilterEntity> fliterStatusArr;
    private Context mContext;

    public static final int FLITER_TYPE = 1;
    public static final int FLITER_STATUS = 2;

    public GanjiManagementProxy(Context context) {
        mContext = context;
        initFilterData();
    }

    /**
     * The type list starts with a single full-time entry with id "1"; the status list starts empty
     * and is filled only through updateFilterStatusValue.
     */
    private void initFilterData() {
        fliterTypeArr = new ArrayList<>();
        fliterStatusArr = new ArrayList<>();
        BaseFilterEntity item = new BaseFilterEntity("1", mContext.getString(R.string.job_jobmanagement_fulltime));
        fliterTypeArr.add(item);
    }

    public void updateFilterStatusValue(ArrayList<BaseFilterEntity> value) {
        // Appends without clearing, so calling this twice with the same values leaves duplicate
        // entries.
        fliterStatusArr.addAll(value);
    }


    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in later
     * calls; any other dataType yields null.
     */
    public ArrayList<BaseFilterEntity> getFliterItemListData(int dataType) {
        switch (dataType) {
            case FLITER_TYPE:
                return fliterTypeArr;
            case FLITER_STATUS:
                return fliterStatusArr;
        }
        return null;


    }


}
