/*
 * Builds a non-cancelable order-detail dialog whose body is a vertical list of key/value rows. The
 * Builder inflates the content view once in its constructor and wires an OrderDetailDialogAdapter
 * into its RecyclerView. Because setTitle, setContent and setOnClickListener all write straight
 * into that same view, they work whether called before or after create. create wraps the view in a
 * dialog styled with BaseDialog.
 */
package com.telnetor.sdk.widget.orderdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetor.sdk.R;
import com.telnetor.sdk.order.OrderDetailModel;
import com.telnetor.sdk.widget.dialog.BaseDialog;

import java.util.List;

public class OrderDetailDialog extends BaseDialog {
    public OrderDetailDialog(@NonNull Context context) {
        super(context);
    }

    public OrderDetailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public OrderDetailDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context mContext;
        private View mContentView;
        private TextView mTtitle;
        private RecyclerView mRecyclerView;
        private OrderDetailDialogAdapter mAdapter;
        private ImageView mClose;
        private DialogInterface.OnCancelListener mOnCancelListener;

        public Builder(Context context) {
            mContext = context;
            // Inflated with a null parent, so the layout root's XML layout params are not applied
            // here; the dialog later takes this view as its content.
            mContentView = LayoutInflater.from(context).inflate(R.layout.pay58sdk_order_detail_dialog,null);
            mTtitle = mContentView.findViewById(R.id.pay58sdk_order_detail_dialog_title);
            mRecyclerView = mContentView.findViewById(R.id.pay58sdk_order_detail_dialog_content);
            mClose = mContentView.findViewById(R.id.pay58sdk_order_detail_dialog_close);
            mAdapter = new OrderDetailDialogAdapter();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mRecyclerView.setAdapter(mAdapter);
        }

        public OrderDetailDialog create(){
            OrderDetailDialog dialog = new OrderDetailDialog(mContext,R.style.BaseDialog);
            dialog.setContentView(mContentView);
            // Back press and outside touches will not close the dialog, so closing depends on the
            // listener given to setOnClickListener dismissing it.
            dialog.setCancelable(false);
            return dialog;
        }

        public Builder setTitle(String title){
            mTtitle.setText(title);
            return this;
        }

        /**
         * Replaces the adapter's list by reference and redraws every row; a null list shows no
         * rows.
         */
        public Builder setContent(List<OrderDetailModel> list){
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener){
            mClose.setOnClickListener(listener);
            return this;
        }
    }
}
