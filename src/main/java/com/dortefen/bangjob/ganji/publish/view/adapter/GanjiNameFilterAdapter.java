/*
 * Feeds a list of job-name filter entries to a list view and draws each entry with one of two row
 * layouts. An entry whose type field is 2 gets the input layout, which shows its job name inside
 * 发布"…". Every other entry gets the normal layout, which shows the second category name and the
 * job name. setDataList only stores the list reference and does not notify the list view.
 */
package com.dortefen.bangjob.ganji.publish.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.module.ganji.job.vo.GanjiJobNameFilterVO;

import java.util.List;

public class GanjiNameFilterAdapter extends BaseAdapter{
	private final Context mContext;
    /**
     * Null until setDataList is called; getCount then reports 0 and getItem returns null.
     */
    private List<GanjiJobNameFilterVO> dataList;

    /**
     * View type ids handed to the list view; BaseAdapter needs them to lie from 0 to
     * getViewTypeCount() - 1, here 0 and 1.
     */
    private static final int NORMAL = 0;
    private static final int INPUT  = 1;

	public GanjiNameFilterAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return null != dataList ? dataList.size() : 0;
	}

	@Override
	public GanjiJobNameFilterVO getItem(int position) {
		return null != dataList ? dataList.get(position) : null;
	}

    @Override
    public int getItemViewType(int position) {
        GanjiJobNameFilterVO data = getItem(position);
        // Only type 2 selects the input row; any other value, for example 1, falls to NORMAL.
        if(data.type == 2){
            return INPUT;
        }else{
            return NORMAL;
        }
    }

	@Override
    public View getView(int position, View convertView, final ViewGroup parent) {
		Holder holder = null;
        InputHolder holder1 = null;
        int type = getItemViewType(position);
		if (convertView == null) {
            if(type == NORMAL){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ganji_name_filter_item, parent, false);
                holder = new Holder();
                holder.jobNameTxt = (IMTextView) convertView.findViewById(R.id.ganji_filter_name_txt);
                holder.sCategoryTxt = (IMTextView) convertView.findViewById(R.id.ganji_second_category_name);
                convertView.setTag(holder);
            }else{
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ganji_name_filter_input_item, parent, false);
                holder1 = new InputHolder();
                holder1.jobNameTxt = (IMTextView) convertView.findViewById(R.id.ganji_input_job_name);
                convertView.setTag(holder1);
            }
		}else{
            if(type == NORMAL){
                holder = (Holder) convertView.getTag();
            }else{
                holder1 = (InputHolder) convertView.getTag();
            }
        }
        // Text is set for both fresh and recycled rows, so text left over from an earlier entry is
        // always overwritten.
        GanjiJobNameFilterVO data = dataList.get(position);
        if(type == NORMAL){
            holder.sCategoryTxt.setText(data.sCategoryName);
            holder.jobNameTxt.setText(data.jobName);
        }else{
            // For example, a jobName of 美工 is shown as 发布"美工".
            holder1.jobNameTxt.setText("发布\"" + data.jobName + "\"");
        }

		return convertView;
	}

	public List<GanjiJobNameFilterVO> getDataList() {
		return dataList;
	}

	public void setDataList(List<GanjiJobNameFilterVO> dataList) {
		this.dataList = dataList;
	}

    @Override
    public int getViewTypeCount() {
        // Must equal the number of view type constants so the list view keeps a separate recycle
        // pool for each layout.
        return 2;
    }

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	/**
	 * Caches the row's text views in the view tag so recycled rows skip findViewById.
	 */
	private static final class Holder  {
		public IMTextView jobNameTxt;
        public IMTextView sCategoryTxt;
	}

    private static final class InputHolder{
        public IMTextView jobNameTxt;
    }

}
