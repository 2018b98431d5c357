/*
 * Shows a list of OrderDetailModel entries as rows, putting each entry's mKey and mValue into two
 * text views of an inflated item layout. setData only swaps the list reference, so the caller must
 * call notifyDataSetChanged afterwards, as the dialog builder does.
 */
package com.telnetor.sdk.widget.orderdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetor.sdk.R;
import com.telnetor.sdk.order.OrderDetailModel;

import java.util.List;

public class OrderDetailDialogAdapter extends RecyclerView.Adapter<OrderDetailDialogAdapter.ViewHolder>{

    public List<OrderDetailModel> mList;

    @Override
    public int getItemCount() {
        // A null list, which is the state before setData, counts as zero rows instead of failing.
        return mList == null?0:mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setKey(mList.get(position).mKey).setValue(mList.get(position).mValue);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so the item root's XML layout params are not applied and
        // RecyclerView supplies default ones.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.pay58sdk_order_detail_dialog_item,null,false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView mKey;
        TextView mValue;
        public ViewHolder(View view) {
            super(view);
            mKey = view.findViewById(R.id.pay58sdk_order_detail_dialog_content_key);
            mValue = view.findViewById(R.id.pay58sdk_order_detail_dialog_content_value);
        }

        public ViewHolder setKey(String key){
            mKey.setText(key);
            return this;
        }

        public ViewHolder setValue(String val){
            mValue.setText(val);
            return this;
        }
    }

    public void setData(List<OrderDetailModel> list){
        mList = list;
    }
}
