/*
 * Binds one string row: it shows the text when the string is non-empty and hides the default view
 * on the row whose position is the last index of the shared list.
 */
package com.dortefen.bangjob.job.videointerview.adapter;

import android.content.Context;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

import java.util.List;

public class JobCreateItemStrViewHolder extends BaseViewHolder<String> {
    private Context context;
    private IMTextView titleTv;
    private IMView defaultView;
    /**
     * This is the list passed in at construction, and only its size is read. The size is read at
     * each bind to decide which row is last.
     */
    private List<String> strList;

    public JobCreateItemStrViewHolder(Context context, View itemView, List<String> data) {
        super(itemView);
        this.context = context;
        titleTv = (IMTextView) itemView.findViewById(R.id.job_create_multi_str_title_tv);
        defaultView = (IMView) itemView.findViewById(R.id.job_create_multi_str_default_view);
        this.strList = data;
    }

    @Override
    public void onBind(String data, int position) {
        super.onBind(data, position);
        // A null item returns before any view is touched, so a recycled row keeps what its
        // previous bind set.
        if (data == null) {
            return;
        }
        if (!StringUtils.isEmpty(data)) {
            titleTv.setText(data);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        // Example: with 3 strings, position 2 gives 2 + 1 == 3, so only the third row hides the
        // default view, while rows 0 and 1 show it.
        if (position + 1 == strList.size()) {
            defaultView.setVisibility(View.GONE);
        } else {
            defaultView.setVisibility(View.VISIBLE);
        }
    }
}
