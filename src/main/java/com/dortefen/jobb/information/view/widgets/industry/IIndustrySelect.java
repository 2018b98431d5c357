/*
 * Callback contract through which the industry picker reports each toggled item and the final
 * saved selection.
 */
package com.dortefen.jobb.information.view.widgets.industry;

import com.dortefen.jobb.information.vo.IndustryItem;

import java.util.List;

/**
* 行业信息选择底部弹框，选择列表的接口对外
*/
public interface IIndustrySelect {
    void onSelectItem(IndustryItem industryItem);

    void onSave(List<IndustryItem> mSelectedItems);

}
