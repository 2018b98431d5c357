/*
 * Shows a list of previously used login accounts in a RecyclerView and reports taps on each row
 * back through a listener. refreshData copies a new list into the adapter's own list and calls
 * notifyDataSetChanged. That makes RecyclerView call getItemCount, then onCreateViewHolder and
 * onBindViewHolder for the visible rows. onBindViewHolder fills the account text and wires both
 * tap targets to the listener set with setItemClickListener.
 */
package com.dortefen.client.framework.user.login.wuba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.user.login.wuba.vo.UserLoginHis;

import java.util.ArrayList;
import java.util.List;

public class LoginAccountSuggestAdapter extends RecyclerView.Adapter<LoginAccountSuggestAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 before any refreshData call. refreshData
     * clears and refills this same list rather than keeping the caller's list.
     */
    private List<UserLoginHis> mData = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.client_framework_login_suggest, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        Logger.d("lzq", "[LoginAccountSuggestAdapter] === index" + i);
        if (mData == null || mData.isEmpty())
            return;
        UserLoginHis userLoginHis = mData.get(i);

        if(userLoginHis == null){
            return;
        }
        // The text is only set when the account is non-empty; otherwise the TextView keeps
        // whatever text it already had.
        if (!TextUtils.isEmpty(userLoginHis.getUserAccount())) {
            viewHolder.mUserAccount.setText(userLoginHis.getUserAccount());
        }

        // Both listeners are reattached on every bind. They pass the position this row was bound
        // with, together with the view that was tapped.
        viewHolder.mDeleteBtn.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemDelete(i, viewHolder.mDeleteBtn);
            }
        });

        viewHolder.mUserAccount.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(i, viewHolder.mUserAccount);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public UserLoginHis getItem(int position) {
        // Returns null at or past the end, e.g. position 3 on a 3-item list.
        if (mData == null || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    public void refreshData(List<UserLoginHis> loginHisList) {
        // A null or empty input clears the list, so the RecyclerView shows no rows.
        if (loginHisList == null || loginHisList.isEmpty()) {
            mData.clear();
            notifyDataSetChanged();
            return;
        }

        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        mData.addAll(loginHisList);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * onItemClick fires for the account text and onItemDelete for the delete button. Both get the
     * position the row was bound with.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);

        void onItemDelete(int position, View view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mUserAccount;
        private TextView mDeleteBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            mUserAccount = itemView.findViewById(R.id.tv_account_name);
            mDeleteBtn = itemView.findViewById(R.id.tv_delete_account);
        }
    }
}
