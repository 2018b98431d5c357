/*
 * Renders a list of strings as hint rows inside a given LinearLayout. setContentList stores the
 * list, using an empty list for null, and calls refresh. refresh clears the parent and, through
 * addWXHintItem, inflates one row per string. HintItemHolder binds the text, and each row keeps
 * its holder as a tag; rows are rebuilt rather than reused.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Filename: JobAddWXViewHolder
 * Description: 新建职位，添加微信成功后的Holder
 */
public class JobAddWXViewHolder {

    private LayoutInflater mInflater;
    private LinearLayout parent;
    /**
     * Starts empty so refresh works even before setContentList is called.
     */
    private List<String> contentList = new ArrayList<>();

    public JobAddWXViewHolder(LinearLayout parent, Context context) {
        mInflater = LayoutInflater.from(context);
        this.parent = parent;
    }

    public void setContentList(List<String> contentList) {
        // The caller's list is stored as given; null becomes an empty list, so refresh then just
        // clears the parent.
        this.contentList = contentList;
        if (null == contentList) {
            this.contentList = new ArrayList<>();
        }
        refresh();
    }


    public void refresh() {
        // Clearing first keeps rows from piling up: two refreshes over three strings leave three
        // rows, not six.
        parent.removeAllViews();
        for (int i = 0; i < contentList.size(); i++) {
            String contentItem = contentList.get(i);
            View childView = addWXHintItem(contentItem,i);
            parent.addView(childView);
        }
    }

    /**
     * @param contentItem itemData
     * @param pos item index
     * @return itemView
     */
    private View addWXHintItem(String contentItem, int pos) {
        // Without an inflater no row is built and null is returned.
        if (null == mInflater) {
            return null;
        }
        // Inflated against parent without attaching it, so refresh adds it only after the text is
        // bound.
        View childView = mInflater.inflate(R.layout.job_add_wx_hint_item, parent, false);
        HintItemHolder hintItemHolder = new HintItemHolder(childView);
        hintItemHolder.onBind(contentItem, pos);
        childView.setTag(hintItemHolder);
        return childView;

    }


    private class HintItemHolder extends BaseViewHolder<String> {

        private TextView hintTv;

        public HintItemHolder(View itemView) {
            super(itemView);
            hintTv = itemView.findViewById(R.id.job_add_wx_hint_tv);
        }

        @Override
        public void onBind(String data, int pos) {
            hintTv.setText(data);
        }

    }


}
