package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.databinding.JobWorkbenchListItemBinding;
import com.dortefen.bangjob.databinding.JobWorkbenchListQuickHandlerItemBinding;
import com.dortefen.bangjob.databinding.JobWorkbenchTopBannerViewBinding;
import com.dortefen.bangjob.job.model.vo.IMQuickHandlerMsgVo;
import com.dortefen.bangjob.job.model.vo.JobMessageVO;
import com.dortefen.bangjob.job.model.vo.JobWorkBenchTopViewVo;
import com.dortefen.bangjob.job.model.vo.JobWorkbenchItemVO;
import com.dortefen.bangjob.job.utils.JobHeadUtils;
import com.dortefen.client.core.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the message tab's chat page: the top view, the quick handling row, then the chats,
 * assistants and workbench entries, each a row with title, text, time and unread count.
 */
public class JobMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type follows from each item's class; see getItemViewType.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_TOP = 1;
    private static final int VIEW_TYPE_QUICK_HANDLER = 2;

    private final Context mContext;
    private List<JobMessageVO> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(JobMessageVO data);

        /**
         * @return true when the long press was handled
         */
        boolean onLongClick(JobMessageVO data);
    }

    public JobMessageAdapter(Context context) {
        mContext = context;
    }

    /**
     * Does not notify; the caller has to call notifyDataSetChanged afterwards. A null list becomes
     * an empty one.
     */
    public void setData(List<JobMessageVO> data) {
        mData = data != null ? data : new ArrayList<>();
    }

    /**
     * Returns the list the adapter shows, not a copy made here. Changes to it appear after a
     * notify.
     */
    public List<JobMessageVO> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Top and quick handling items are told apart by their class. Every other JobMessageVO is
        // drawn as a plain row.
        JobMessageVO vo = mData.get(position);
        if (vo instanceof JobWorkBenchTopViewVo) {
            return VIEW_TYPE_TOP;
        }
        if (vo instanceof IMQuickHandlerMsgVo) {
            return VIEW_TYPE_QUICK_HANDLER;
        }
        return VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == VIEW_TYPE_TOP) {
            return new TopHolder(JobWorkbenchTopBannerViewBinding.inflate(inflater, parent, false));
        }
        if (viewType == VIEW_TYPE_QUICK_HANDLER) {
            return new QuickHandlerHolder(JobWorkbenchListQuickHandlerItemBinding.inflate(inflater, parent, false));
        }
        return new ItemHolder(JobWorkbenchListItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final JobMessageVO vo = mData.get(position);
        // TopHolder binds nothing, but it still gets the click listeners below.
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bind(vo);
        } else if (holder instanceof QuickHandlerHolder) {
            ((QuickHandlerHolder) holder).bind((IMQuickHandlerMsgVo) vo);
        }
        // Reset on every bind so a recycled holder reports this row's item, not a previous one.
        // The listener field is read at click time.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(vo);
            }
        });
        // Without a listener this returns false, so the long press is not consumed.
        holder.itemView.setOnLongClickListener(v -> mOnItemClickListener != null && mOnItemClickListener.onLongClick(vo));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private static String unreadText(int unread) {
        // Caps the badge text: 150 gives "99+", 99 gives "99", and 0 gives "0", though a count of
        // 0 or less is hidden.
        return unread > 99 ? "99+" : String.valueOf(unread);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        private final JobWorkbenchListItemBinding binding;

        ItemHolder(JobWorkbenchListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(JobMessageVO vo) {
            binding.jobWorkbenchName.setText(vo.getRowOneText());
            binding.jobWorkbenchContent.setText(vo.getRowTwoText());
            // A time of 0 or less shows an empty time, not a formatted date.
            binding.jobWorkbenchTime.setText(vo.getTime() > 0 ? DateUtil.formatConversationDate(vo.getTime()) : "");
            int unread = vo.getUnreadNumber();
            binding.jobWorkbenchUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            binding.jobWorkbenchUnread.setText(unreadText(unread));
            // Only JobWorkbenchItemVO rows carry an avatar; every other row is treated as having
            // none.
            String avatar = vo instanceof JobWorkbenchItemVO ? ((JobWorkbenchItemVO) vo).imAvatar : null;
            if (!TextUtils.isEmpty(avatar)) {
                binding.jobWorkbenchIcon.setImageURI(Uri.parse(JobHeadUtils.getNewIconUrl(avatar, 3)));
            } else {
                // Clearing the picture keeps a recycled row from showing the avatar of the row it
                // showed before.
                binding.jobWorkbenchIcon.setImageURI((Uri) null);
            }
        }
    }

    static class QuickHandlerHolder extends RecyclerView.ViewHolder {
        private final JobWorkbenchListQuickHandlerItemBinding binding;

        QuickHandlerHolder(JobWorkbenchListQuickHandlerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(IMQuickHandlerMsgVo vo) {
            binding.itemQuickTitleTv.setText(vo.getTitle());
            binding.itemQuickContentTv.setText(vo.getContext());
            int count = vo.getUnHandleCount();
            binding.itemQuickCountTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            binding.itemQuickCountTv.setText(unreadText(count));
        }
    }

    static class TopHolder extends RecyclerView.ViewHolder {
        TopHolder(JobWorkbenchTopBannerViewBinding binding) {
            super(binding.getRoot());
        }
    }
}
