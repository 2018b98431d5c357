/*
 * List of hot job categories shown as tags the user toggles. The selection starts as the
 * categories already enabled in the data. Each tap goes through checkSelectTag, which allows at
 * most one selected tag: tapping the selected tag clears it, while tapping another one while a tag
 * is selected leaves the data unchanged. On an allowed tap the item's enable flag is flipped and
 * the tag recoloured; the listener is told about the tap either way.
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
import com.dortefen.client.module.number.publish.bean.cate.JobCateVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门类目列表adapter
 */
public class JobHotCateAdapter extends BaseAdapter {

    private List<JobCateVo> mData;

    private Context mContext;

    private LayoutInflater layoutInflater;

    /**
     * Current selection, built from the enabled items on first use and then kept in step with
     * taps.
     */
    private List<JobCateVo> mSelectedData;

    //点击回调
    private TagClickListener mTagClickListener;

    public void setTagClickListener(TagClickListener tagClickListener) {
        mTagClickListener = tagClickListener;
    }

    public interface TagClickListener {
        void clickTagListener(JobCateVo vo);
    }

    public JobHotCateAdapter(List<JobCateVo> data, Context context) {
        super();
        mData = data;
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        initSelectedData();
    }


    @Override
    public int getCount() {
        return this.mData.size();
    }

    @Override
    public JobCateVo getItem(int position) {
        return this.mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        final View rootView = layoutInflater.inflate(R.layout.cm_number_publish_cate_item, null);

        if (mData != null && mData.size() > 0) {

            //展示的View
            final TextView titleTv = rootView.findViewById(R.id.layout_tag_content);

            //获取类目数据
            final JobCateVo vo = mData.get(position);
            if (vo != null) {
                titleTv.setText(vo.cateName);
                //改变tag展示颜色
                changeTagTextColor(vo, titleTv);
            }

            final int mPosition = position;
            // Tap flow example: with tag A selected, tapping B returns false, so B keeps its flag
            // and colour, but the listener still receives B. Tapping A then removes it from the
            // selection and flips its flag off.
            rootView.setOnClickListener(view1 -> {

                if (mData == null || mData.size() == 0) {
                    return;
                }

                if (checkSelectTag(vo)) {
                    mData.get(mPosition).changeEnable();
                    changeTagTextColor(vo, titleTv);
                    // Invalidating redraws the list so every tag shows its current enable state.
                    notifyDataSetInvalidated();
                }

                if (mTagClickListener != null) {
                    mTagClickListener.clickTagListener(vo);
                }

            });

        }
        return rootView;
    }

    /**
     * 点击展示tag
     * @param vo
     * @return 是否可以点击
     */
    private boolean checkSelectTag(JobCateVo vo) {
        // Builds the selection if it does not exist yet; once it is built this call does nothing.
        initSelectedData();

        if (isTagSelected(vo)) {
            mSelectedData.remove(vo);
            return true;
        }else if (mSelectedData.size() < 1){
            mSelectedData.add(vo);
            return true;
        }
        return false;
    }
    

    /**
     * 初始化已选中数据
     */
    private void initSelectedData() {
        if (mSelectedData == null) {
            mSelectedData = new ArrayList<>();

            if (mData != null && mData.size() > 0) {
                for (int i = 0; i < mData.size(); i++) {
                    JobCateVo jobCateVo = mData.get(i);
                    if (jobCateVo.isEnable()) {
                        mSelectedData.add(jobCateVo);
                    }
                }
            }
        }
    }

    /**
     * 判断标签是否已选中
     * @param vo
     * @return
     */
    private boolean isTagSelected(JobCateVo vo) {
        // Matches by cateId rather than by object reference, so a different object with the same
        // id counts as selected.
        if (mSelectedData.size() > 0) {
            for (JobCateVo selectData : mSelectedData) {
                if (selectData.cateId == vo.cateId) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 改变tag展示颜色
     * @param jobCateVo 类目数据
     * @param tagText tag文字
     */
    private  void changeTagTextColor(JobCateVo jobCateVo, TextView tagText) {
        // Enabled tags get the highlight colour and the selected state; the others get the dark
        // colour and are unselected.
        if (jobCateVo.isEnable()) {
            tagText.setTextColor(Color.parseColor("#ff704f"));
        } else {
            tagText.setTextColor(Color.parseColor("#1C110E"));
        }
        tagText.setSelected(jobCateVo.isEnable());
    }

    public List<JobCateVo> getmData() {
        return mData;
    }
}
