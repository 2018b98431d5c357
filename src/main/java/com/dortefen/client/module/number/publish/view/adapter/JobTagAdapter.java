/*
 * Adapter for the tappable tags within one group. Tapping a tag flips its enabled flag, recolors
 * it and notifies the listener. mSelectedData is a working list built once from the items already
 * enabled; each tap then adds the tag to it or removes it. The backing list is the caller's own
 * list, so enabled flags changed here are visible through getmData or through the caller's
 * reference.
 */
package com.dortefen.client.module.number.publish.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.bean.jobDetail.JobDetailTagItemVo;

import java.util.ArrayList;
import java.util.List;

public class JobTagAdapter extends BaseAdapter {

    private ArrayList<JobDetailTagItemVo> mData;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private TagClickListener mTagClickListener;
    /**
     * Built lazily by initSelectedData; holds the tags currently counted as chosen.
     */
    private List<JobDetailTagItemVo> mSelectedData;

    public JobTagAdapter(ArrayList<JobDetailTagItemVo> data,Context context) {
        mData = data;
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        // Seeds the chosen list from the items whose enabled flag is already set.
        initSelectedData();
    }

    public void setTagClickListener(TagClickListener tagClickListener) {
        this.mTagClickListener = tagClickListener;
    }

    public interface TagClickListener{
        void clickTagListener(JobDetailTagItemVo tag);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public JobDetailTagItemVo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not used, so each position
        // gets its own click listener bound to its own tag and TextView.
        View view = layoutInflater.inflate(R.layout.cm_number_publish_tag_item, null);
        if (mData != null && mData.size()>0){
            final JobDetailTagItemVo tag;
            final TextView textView = view.findViewById(R.id.layout_tag_content);
            tag = mData.get(position);
            if (tag != null) {
                textView.setText(tag.getEntityName());
                changeTagTextColor(tag,textView);
            }
            // The tag and position are captured per view. The list is checked again on tap because
            // it may have been emptied since the view was bound.
            view.setOnClickListener(v -> {
                if (mData == null || mData.size()==0){
                    return;
                }
                // checkSelectTag returns true whether it added or removed the tag, so every tap
                // flips the enabled flag and recolors the text.
                boolean selectFlag = checkSelectTag(tag);
                if (selectFlag){
                    mData.get(position).changeEnable();
                    changeTagTextColor(tag,textView);
                    // Asks the adapter's observers to rebuild from the changed flags.
                    notifyDataSetInvalidated();
                }
                if (mTagClickListener != null) {
                    // The listener runs after the flip, so it sees the tag's new enabled state.
                    mTagClickListener.clickTagListener(tag);
                }
            });
        }
        return view;
    }

    /**
     * Toggles membership: a tag already present by entity id is removed, and any other tag is
     * added.
     */
    private boolean checkSelectTag(JobDetailTagItemVo jobDetailTagItemVo){
        initSelectedData();
        boolean isSelected = isTagSelected(jobDetailTagItemVo);
        if (isSelected){
            mSelectedData.remove(jobDetailTagItemVo);
            return true;
        } else {
            mSelectedData.add(jobDetailTagItemVo);
            return true;
        }
    }

    private void initSelectedData() {
        if (mSelectedData == null){
            mSelectedData = new ArrayList<>();
            if (mData != null && mData.size()>0){
                for (int i = 0;i<mData.size();i++){
                    JobDetailTagItemVo data = mData.get(i);
                    if(data.isEnable()){
                        mSelectedData.add(data);
                    }
                }
            }
        }
    }

    private boolean isTagSelected(JobDetailTagItemVo tag){
        // Matches by entity id rather than by object identity.
        if (mSelectedData.size()>0){
            for (JobDetailTagItemVo jobDetailTagItemVo:mSelectedData){
                if (jobDetailTagItemVo.getEntityId() == tag.getEntityId()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置选中项,颜色值
     * @param tag
     * @param textView
     */
    private void changeTagTextColor(JobDetailTagItemVo tag, TextView textView) {
        // Enabled tags get the highlight color and the selected state; all other tags get the
        // plain text color.
        if (tag.isEnable()) {
            textView.setTextColor(Color.parseColor("#ff704f"));
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
        }
        textView.setSelected(tag.isEnable());
    }

    public ArrayList<JobDetailTagItemVo> getmData(){
        return mData;
    }
}
