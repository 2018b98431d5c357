/*
 * Feeds a RecyclerView with one row per PermissionExplainBean, filling each row from the item
 * layout with the bean's title and explanation. The list is kept by reference and never copied, so
 * it must be non-null, and changes to it show only after the adapter is notified.
 */
package com.dortefen.client.framework.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.R;

import java.util.List;

public class PermissionExplainAdapter extends RecyclerView.Adapter<PermissionExplainAdapter.ViewHolder> {
    private List<PermissionExplainUtils.PermissionExplainBean> mPermissionExplainBeans;

    public PermissionExplainAdapter(List<PermissionExplainUtils.PermissionExplainBean> permissionExplainBeans) {
        mPermissionExplainBeans = permissionExplainBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.client_framework_item_permission_explain, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position ranges from 0 to size minus 1 of the same list that getItemCount reports.
        PermissionExplainUtils.PermissionExplainBean item = mPermissionExplainBeans.get(position);
        holder.mTitle.setText(item.getTitle());
        holder.mContent.setText(item.getContent());
    }

    @Override
    public int getItemCount() {
        return mPermissionExplainBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public IMTextView mTitle;
        public IMTextView mContent;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            mContent = itemView.findViewById(R.id.tv_explain);
        }

    }
}
