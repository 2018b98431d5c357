/*
 * Binds one resume tab cell. It shows or hides the title and hint marker, colours the title by the
 * item's checked flag, and passes clicks to the ResumeRadioOnItemClick set by the adapter.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.ResumeRadioItemVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

public class JobResumeRadioTabViewHolder extends BaseViewHolder<ResumeRadioItemVo> {

    private Context context;

    private IMTextView titleView;
    private IMView hintView;

    public void setOnResumeRadioOnItemClickListener(ResumeRadioOnItemClick resumeRadioOnItemClick){
        this.resumeRadioOnItemClick = resumeRadioOnItemClick;
    }

    /**
     * Gets the item and the position it was bound at, not the live adapter position.
     */
    public interface ResumeRadioOnItemClick{
        void onItemClick(ResumeRadioItemVo itemVo, int position);
    }

    private ResumeRadioOnItemClick resumeRadioOnItemClick;

    public JobResumeRadioTabViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        titleView = view.findViewById(R.id.resume_radio_item_name);
        hintView = view.findViewById(R.id.resume_radio_item_hint);
    }

    @Override
    public void onBind(ResumeRadioItemVo itemVo, int position) {
        super.onBind(itemVo, position);
        // A null item returns before any view is touched, so a recycled cell keeps its previous
        // title, hint, colour and click handler.
        if(itemVo == null){
            return;
        }
        if(!StringUtils.isEmpty(itemVo.titleName)){
            titleView.setText(itemVo.titleName);
            titleView.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the title's space, so cells without a title do not
            // change height or alignment.
            titleView.setVisibility(View.INVISIBLE);
        }
        if(itemVo.isShowHint){
            hintView.setVisibility(View.VISIBLE);
        }else{
            hintView.setVisibility(View.INVISIBLE);
        }
        // The handler is set on every bind so the captured item and position match this binding.
        // The callback field is read at click time, so a callback set after binding still receives
        // clicks.
        itemView.setOnClickListener(v -> {
            if(resumeRadioOnItemClick != null){
                resumeRadioOnItemClick.onItemClick(itemVo,position);
            }
        });
        // Without a context the colour step is skipped, and a recycled cell keeps its previous
        // title colour.
        if(context == null){
            return;
        }
        if(itemVo.isCheck){
            titleView.setTextColor(context.getResources().getColor(com.dortefen.bangjob.R.color.color_ff704f));
        }else {
            titleView.setTextColor(context.getResources().getColor(com.dortefen.bangjob.R.color.color_a2aab7));
        }
    }
}
