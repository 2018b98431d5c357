/*
 * Adapts a list of agent companies to a PublishWheelView picker, showing each company's name in a
 * single-TextView row. Each getItem call records the row under its index in map. It styles the row
 * as selected when that index equals the wheel's current item. selectText and initAllToUnSelect
 * restyle views through map, so they reach only rows handed out since the last setDataList.
 */
package com.dortefen.client.module.number.publish.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.bean.agentCompany.AgentCompanyItemVo;
import com.dortefen.client.module.number.publish.view.widgets.wheelview.PublishWheelView;
import com.dortefen.bangbang.uicomponents.wheelview.adapters.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishAgentCompanyAdapter extends AbstractWheelAdapter {
    // Context
    protected Context context = null;

    protected List<AgentCompanyItemVo> dataList = null;

    protected PublishWheelView wheelView = null;

    /**
     * Maps each index to the last TextView returned for it; emptied on setDataList because the old
     * indexes no longer match the new data.
     */
    protected Map<Integer, TextView> map = new HashMap<>();

    public PublishAgentCompanyAdapter(Context context, List<AgentCompanyItemVo> itemList, PublishWheelView wheelView) {
        this.context = context;

        this.dataList = itemList;
        if(itemList == null) {
            this.dataList = new ArrayList<>();
        }

        this.wheelView = wheelView;
    }

    public void setDataList(List<AgentCompanyItemVo> itemList) {
        this.dataList = itemList;
        if(itemList == null) {
            this.dataList = new ArrayList<>();
        }
        map.clear();
        super.notifyDataChangedEvent();
    }

    @Override
    public int getItemsCount() {
        return dataList.size();
    }

    AgentCompanyItemVo getItemBean(int index) {
        // Returns null past the end, for example index 3 on a three-item list, instead of
        // throwing.
        return (index < dataList.size()) ? dataList.get(index) : null;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // The inflated layout's root is cast to TextView below, so that layout's root must be
            // a TextView.
            view = LayoutInflater.from(context).inflate(R.layout.cm_number_job_time_picker_list_item, parent, false);
        } else {
            view = convertView;
        }
        TextView itemText = (TextView) view;
        map.put(index, itemText);

        // The style follows the wheel's current item at the time the row is built: with current
        // item 2, only index 2 is drawn selected.
        updateItemStyle(itemText, (index == wheelView.getCurrentItem()));
        itemText.setText(dataList.get(index).name);
        return view;
    }

    public TextView getTextViewByIndex(int index) {
        return map.get(index);
    }

    public void selectText(int index, boolean isSelected) {
        // Does nothing for an index with no recorded view, since updateItemStyle ignores null.
        updateItemStyle(map.get(index), isSelected);
    }

    public void initAllToUnSelect() {
        for (TextView textView : map.values()) {
            updateItemStyle(textView, false);
        }
    }

    private void updateItemStyle(TextView textView, boolean isSelected) {
        if (textView == null) {
            return;
        }

        if (isSelected) {
            textView.setSelected(true);
            // Selected rows use 17sp bold color_333333 text and others 14sp regular gray, so the
            // size change also marks the chosen row.
            textView.setTextSize(17);
            textView.setTextColor(context.getResources().getColor(R.color.color_333333));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textView.setSelected(false);
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#aaaaaa"));
            textView.setTypeface(Typeface.DEFAULT);
        }
    }
}
