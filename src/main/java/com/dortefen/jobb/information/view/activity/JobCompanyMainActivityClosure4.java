package com.dortefen.jobb.information.view.activity;

import com.dortefen.jobb.information.view.widgets.industry.IIndustrySelect;
import com.dortefen.jobb.information.vo.IndustryItem;

import java.util.List;

class JobCompanyMainActivityClosure4 implements IIndustrySelect {

    private final JobCompanyMainActivity activity;

    JobCompanyMainActivityClosure4(JobCompanyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectItem(IndustryItem industryItem) {

    }

    @Override
    public void onSave(List<IndustryItem> selectItems) {
        // Only onSave writes back to the activity, replacing the industry list on lastMainVo with
        // the selected items. Single item selections are ignored.
        activity.lastMainVo.setUserIndustryList(selectItems);
    }
}
