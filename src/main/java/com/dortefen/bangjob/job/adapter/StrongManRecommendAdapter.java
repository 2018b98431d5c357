package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.databinding.ItemStrongmanRecommendBinding;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended candidates of the present-coin dialog, each with a check box; at most
 * maxSelected (the coins of the gift) can be checked at once.
 */
public class StrongManRecommendAdapter extends RecyclerView.Adapter<StrongManRecommendAdapter.Holder> {

    private final Context mContext;
    private final List<JobInviteOrderVo> mData;
    private final int mMaxSelected;

    public StrongManRecommendAdapter(PageInfo pageInfo, Context context, List<JobInviteOrderVo> data, int maxSelected) {
        mContext = context;
        // A null list becomes an empty one.
        mData = data != null ? data : new ArrayList<>();
        mMaxSelected = maxSelected;
    }

    /**
     * The selection lives in each item's isCheck, so it survives row recycling. This walks the
     * whole list on every call.
     */
    public ArrayList<JobInviteOrderVo> getAllSelected() {
        ArrayList<JobInviteOrderVo> selected = new ArrayList<>();
        for (JobInviteOrderVo vo : mData) {
            if (vo.isCheck) {
                selected.add(vo);
            }
        }
        return selected;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemStrongmanRecommendBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        JobInviteOrderVo vo = mData.get(position);
        ItemStrongmanRecommendBinding binding = holder.binding;
        binding.tvName.setText(vo.getUserName());
        binding.tvAge.setText(vo.getAgeStr());
        binding.tvLocation.setText(vo.getDistance());
        binding.tvSearchJobType.setText(vo.getApplyJob());
        binding.tvWorkExperience.setText(vo.getWorkExperience());
        if (!TextUtils.isEmpty(vo.getUserIcon())) {
            binding.userIcon.setImageURI(Uri.parse(vo.getUserIcon()));
        }
        // The old listener is removed first: on a recycled holder, setChecked would otherwise fire
        // the previous row's listener and write into that row's item.
        binding.ckbSelectArrow.setOnCheckedChangeListener(null);
        binding.ckbSelectArrow.setChecked(vo.isCheck);
        binding.ckbSelectArrow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Caps the checked items at mMaxSelected. With 3 allowed and 3 checked, a fourth check
            // is undone. That undo calls this listener again with false, which only keeps isCheck
            // false. With 0 or less allowed, nothing can be checked.
            if (isChecked && getAllSelected().size() >= mMaxSelected) {
                buttonView.setChecked(false);
                return;
            }
            vo.isCheck = isChecked;
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemStrongmanRecommendBinding binding;

        Holder(ItemStrongmanRecommendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
