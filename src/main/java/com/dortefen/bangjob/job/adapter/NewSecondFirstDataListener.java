package com.dortefen.bangjob.job.adapter;

import android.view.View;

/**
 * Description : 新的二级列表，一级数据监听器
 */

public interface NewSecondFirstDataListener<T> {
    /**
     * 列表选择事件
     *
     * @param view      点击item
     * @param groudPos  父列表位置
     * @param childPos  子列表位置
     * @param groupData 父列表数据
     * @param childData 子列表数据
     */
	public void onItemListener(View view, int groudPos, int childPos, T groupData, T childData);
}
