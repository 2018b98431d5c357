/*
 * Backs the biometric account list. It keeps its own copy of the accounts and shows the mobile
 * number or user name in each row. Row selection and delete taps go, with the row position, to the
 * single listener that the page sets.
 */
package com.dortefen.loginsdk.biometric.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.views.BaseAccountAdapter;

import java.util.ArrayList;

public class UserBiometricAdapter extends BaseAccountAdapter<UserBiometricBean> {
    private ItemActionListener itemListener;

    public UserBiometricAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the rows with the given accounts; the page calls notifyDataSetChanged after this.
     */
    public void setUsers(ArrayList<UserBiometricBean> userBeans) {
        mDataList.clear();
        mDataList.addAll(userBeans);
    }

    @Override
    public void bindView(final ViewHolder holder, final int position) {
        holder.deleteView.setBackgroundResource(R.drawable.loginsdk_close);
        // Rows are recycled, so the text is cleared before binding; a null bean leaves the row
        // blank.
        holder.accountText.setText("");

        UserBiometricBean bean = mDataList.get(position);
        if (null != bean) {
            String account = TextUtils.isEmpty(bean.getMobile()) ? bean.getUserName() : bean.getMobile();
            holder.accountText.setText(account);

            // Both listeners capture the position at bind time, which the page uses to index its
            // own list.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemListener) {
                        itemListener.onItemDelete(view,position);
                    }
                }
            });

            holder.accountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemListener) {
                        itemListener.onItemSelect(view,position);
                    }
                }
            });

        }
    }

    public void setItemListener(ItemActionListener listener) {
        itemListener = listener;
    }

    public interface ItemActionListener {
        void onItemSelect(View view, int position);
        void onItemDelete(View view, int position);
    }
}
