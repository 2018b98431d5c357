package com.dortefen.bangjob.common.im.reply;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * The quick replies of the manager page, and below them, outside edit mode, the row that adds a
 * reply.
 */
public class ReplyManagerAdapter extends BaseRecyclerAdapter<String> {

    private static final int TYPE_REPLY = 0;
    private static final int TYPE_ADD = 1;

    private final ExpressReplyManagerActivity mActivity;
    private final ReplyManagerListener mListener;

    public ReplyManagerAdapter(ExpressReplyManagerActivity activity, PageInfo pageInfo, ReplyManagerListener listener) {
        super(pageInfo, activity);
        mActivity = activity;
        mListener = listener;
    }

    /**
     * Read on every call, so after switching edit mode the list must be notified, or the count and
     * the rows go out of step.
     */
    private boolean hasAddRow() {
        return !mListener.isEditModel();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasAddRow() ? 1 : 0);
    }

    /**
     * Positions past the replies belong to the add row; with 3 replies, position 3 is the add row.
     */
    @Override
    public int getItemViewType(int position) {
        return position >= super.getItemCount() ? TYPE_ADD : TYPE_REPLY;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            View view = getInflater().inflate(R.layout.im_item_express_reply_add, parent, false);
            return new ExpressReplyAddViewHolder(view, mActivity::onAddClick);
        }
        View view = getInflater().inflate(R.layout.im_item_express_reply_manager, parent, false);
        return new ExpressReplyViewHolder(view, mListener);
    }

    /**
     * The add row has no entry in the list, so the parent's bind, which reads the item at the
     * position, is skipped.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Null stands for the missing item; the add row only needs its position.
            holder.attach(position, null);
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
