/*
 * Turns one string into a row of child views inside a given LinearLayout. setStrList splits the
 * string on the full-width bar "｜" into strList, and refresh clears the layout and inflates one
 * job_multi_time_str_item per piece. Each child's MemberItemHolder reads the outer strList to hide
 * its default view on the last piece, so strList is filled before refresh runs.
 */
package com.dortefen.bangjob.job.videointerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

import java.util.ArrayList;

public class JobMultiTimeViewHolder {
    private LayoutInflater mInflater;
    private LinearLayout parent;
    private ArrayList<String> strList = new ArrayList<>();

    public JobMultiTimeViewHolder(LinearLayout parent, Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.parent = parent;
    }

    public void setStrList(String data) {
        // Example: "10:00｜11:00" gives two pieces and two child views. A string with no bar gives
        // one piece, and an empty string gives one empty piece.
        String[] split = data.split("｜");
        // A new list replaces the old one, so pieces from an earlier call never carry over.
        strList = new ArrayList<>();
        for (int i = 0, length = split.length; i < length; i++) {
            strList.add(split[i].toString());
        }
        refresh();
    }

    public void refresh() {
        // The old children are removed first so that repeated binds of a recycled row do not stack
        // time views.
        parent.removeAllViews();

        for (int index = 0; index < strList.size(); index++) {
            View view = addMemberItem(strList.get(index), index);
            parent.addView(view);
        }
    }

    /**
     * The view is inflated against parent without attaching, and it is bound before refresh adds
     * it.
     */
    private View addMemberItem(String dataStr, int position) {
        View v = mInflater.inflate(R.layout.job_multi_time_str_item, parent, false);
        MemberItemHolder mholder = new MemberItemHolder(v);
        mholder.onBind(dataStr, position);
        v.setTag(mholder);
        return v;
    }

    /**
     * This inner class reads the enclosing strList, so its last-row test always uses the list from
     * the latest setStrList.
     */
    private class MemberItemHolder extends BaseViewHolder<String> {
        private TextView time;
        private View defaultView;

        public MemberItemHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.job_multi_time_str_title_tv);
            defaultView = itemView.findViewById(R.id.job_multi_time_str_default_view);
        }

        @Override
        public void onBind(String data, int position) {
            super.onBind(data, position);
            if (data == null) {
                return;
            }
            time.setText(data);
            // With three pieces, only index 2 hides the default view.
            if (position + 1 == strList.size()) {
                defaultView.setVisibility(View.GONE);
            } else {
                defaultView.setVisibility(View.VISIBLE);
            }
        }
    }
}
