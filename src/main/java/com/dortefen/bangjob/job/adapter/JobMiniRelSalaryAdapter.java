/*
 * Shows salary options as checkable OptionsView rows, using the context and the mDataArray item
 * list that JobBaseAdapter provides. Each row shows the salary text, carries the salary id and
 * reflects the item's selected flag.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.other.OptionsView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.constant.JobSalaryVo;

public class JobMiniRelSalaryAdapter extends JobBaseAdapter<JobSalaryVo> {

    public JobMiniRelSalaryAdapter(Context context) {
        super(context);
    }

    /**
     * The listener is handed to JobBaseAdapter unchanged; this class only builds the row views.
     */
    public JobMiniRelSalaryAdapter(Context context, CustomItemClickListener listener) {
        super(context, listener);
    }


    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Rows are built in code rather than inflated, and any recycled view is reused as is, so
        // every property is set again below.
        if (convertView == null) {
            convertView = new OptionsView(mContext,false, false);
        }
        OptionsView optionsView = (OptionsView) convertView;
        optionsView.setTextSizeStyle(R.dimen.normal_text);
        JobSalaryVo salaryItem = mDataArray.get(position);
        // The value 面议 (negotiable) is shown as it is; any other text gets a per-month suffix, so
        // "3000-5000" becomes "3000-5000/月".
        String salary = "面议".equals(salaryItem.getSalaryStr()) ? salaryItem.getSalaryStr() : salaryItem.getSalaryStr() + "/月";
        optionsView.setOptionName(salary);
        optionsView.setOptionId(salaryItem.getSalaryId());
        // The checked state comes from the item on each bind, so selection survives recycling only
        // through the item's selected flag.
        optionsView.setIsChecked(salaryItem.isSelected());
        return convertView;
    }
}
