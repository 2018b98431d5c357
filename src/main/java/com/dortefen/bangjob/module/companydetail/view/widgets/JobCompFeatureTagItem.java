/*
 * Subclasses TagCellView only to override getViewResID, which returns the company-detail tag cell
 * layout; the constructor passes the context straight to the parent.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;

import com.dortefen.bangbang.uicomponents.expandablecellview.view.TagCellView;
import com.dortefen.bangjob.module.companydetail.R;

public class JobCompFeatureTagItem extends TagCellView {
    public JobCompFeatureTagItem(Context context) {
        super(context);
    }

    @Override
    public int getViewResID() {
        return R.layout.cm_comp_dtl_tag_cell_item_view;
    }
}
