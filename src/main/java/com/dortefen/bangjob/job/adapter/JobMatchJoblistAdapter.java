/*
 * Binds job summary rows for a list: each row shows a status label, the job name, a date, and
 * optional address, full-time or part-time, experience and salary fields, each shown together with
 * its divider line. Data is added through setmArrayList and read by position in getView, which
 * inflates a row once and reuses it through a ViewHolder tag. The status text is worked out before
 * the title width, because the title's width is clamped to the space that the status and date text
 * leave free within maxWidth.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobSelectMatchItemVo;
import com.dortefen.client.core.utils.DensityUtil;

import java.util.ArrayList;

public class JobMatchJoblistAdapter extends BaseAdapter{
	/**
	 * Rows are read from this list by index, so getCount, getItem and getView all depend on its
	 * current contents; it is public and only grows through setmArrayList.
	 */
	public ArrayList<JobSelectMatchItemVo> mArrayList = new ArrayList<JobSelectMatchItemVo>();
	private Context mContext;
    private View.OnClickListener onItemClickListener;
    /**
     * Pixel budget for one header line: the display width from DensityUtil.gettDisplayWidth minus
     * DensityUtil.dip2px(App.getApp(), 46f), computed once in the constructor.
     */
    private int maxWidth ;

    public JobMatchJoblistAdapter(Context context) {
        mContext = context;
        maxWidth = DensityUtil.gettDisplayWidth(App.getApp()) - DensityUtil.dip2px(App.getApp(),46f) ;
    }

	/**
	 * Appends to the existing rows rather than replacing them, and does not notify; the caller
	 * must call notifyDataSetChanged for the list to redraw.
	 */
	public void setmArrayList(ArrayList<JobSelectMatchItemVo> mDataArray) {
		this.mArrayList.addAll(mDataArray);
	}

    @Override
	public int getCount() {
		return mArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The item is fetched before the view is built, so position must be a valid index into
		// mArrayList or get throws.
		JobSelectMatchItemVo item = mArrayList.get(position);
        if (convertView == null) {
			holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.job_matchjoblist_item, parent, false);
            // Every view lookup is done only for a newly inflated row and cached in the holder,
            // which the setTag call stores for the reuse branch below.
            holder.job_rb_matchjoblist_item_layout = (IMLinearLayout) convertView.findViewById(R.id.job_rb_matchjoblist_item);
            holder.job_rb_minirel_label = (IMTextView) convertView.findViewById(R.id.job_rb_matchjoblist_label);
            holder.job_state = (IMTextView) convertView.findViewById(R.id.job_state);
            holder.date = (IMTextView) convertView.findViewById(R.id.date);
            holder.position = (IMTextView) convertView.findViewById(R.id.position);
            holder.job_type = (IMTextView) convertView.findViewById(R.id.job_type);
            holder.job_experience = (IMTextView) convertView.findViewById(R.id.job_experience);
            holder.job_salary = (IMTextView) convertView.findViewById(R.id.job_salary);
            holder.position_line = (IMView) convertView.findViewById(R.id.position_line);
            holder.job_type_line = (IMView) convertView.findViewById(R.id.job_type_line);
            holder.job_experience_line = (IMView) convertView.findViewById(R.id.job_experience_line);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
		if(item != null){
            // Every bind starts from the default text 展示中 (showing) so that a recycled row never
            // keeps the status of an earlier item.
            holder.job_state.setText("展示中");
            // When jobClass is 11 the default text stays; otherwise jobstate 3 gives 未通过请修改 for
            // infostate 4 or 5 and 审核中 for any other infostate, jobstate 0 gives 已关闭, and
            // shelvesstate 0 is checked only when jobstate is neither.
            if(item.jobClass != 11){
                if(item.jobstate == 3){
                    if (item.infostate == 4 || item.infostate == 5){
                        holder.job_state.setText("未通过请修改");
                    } else {
                        holder.job_state.setText("审核中");
                    }
                } else if (item.jobstate == 0) {
                    holder.job_state.setText("已关闭");
                } else if (item.shelvesstate == 0){
                    holder.job_state.setText("未上架不展示");
                }
            }
            holder.date.setText(item.date);
            float titleLength = holder.job_rb_minirel_label.getPaint().measureText(item.jobname);
            // The status text is read back from the view, so this measurement has to come after
            // the status is chosen above.
            float stateLength = holder.job_state.getPaint().measureText(holder.job_state.getText().toString());
            float timeLength = holder.date.getPaint().measureText(item.date) ;
            // Width left for the title, e.g. maxWidth 942, status 120 and date 200 leave 622; a
            // 700 px title is then clamped to 622, while a 500 px title keeps WRAP_CONTENT.
            float tempLength = this.maxWidth - stateLength - timeLength ;
            // The cast requires the label's parent in the row layout to be a RelativeLayout; the
            // width is set on every bind so a recycled row that was clamped goes back to
            // WRAP_CONTENT when the new title fits.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.job_rb_minirel_label.getLayoutParams();

            if(titleLength < tempLength){
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT ;
            }else{
                layoutParams.width = (int) tempLength ;
            }

            holder.job_rb_minirel_label.setLayoutParams(layoutParams);
            holder.job_rb_minirel_label.setText(item.jobname);

            // Address and its divider are shown or hidden together, and both branches set
            // visibility so recycled rows are reset; null and empty strings count as missing.
            if (item.jobaddress != null && !"".equals(item.jobaddress)){
                holder.position.setText(item.jobaddress);
                holder.position.setVisibility(View.VISIBLE);
                holder.position_line.setVisibility(View.VISIBLE);
            }else {
                holder.position.setVisibility(View.GONE);
                holder.position_line.setVisibility(View.GONE);
            }

            // Only the exact string "1" gives 全职; any other value, including null, gives 兼职.
            String temp = "1".equals(item.jobtimetype)?"全职":"兼职" ;
            if (!TextUtils.isEmpty(temp)){
                // This shows the full-time/part-time label held in temp.
                holder.job_type.setText(temp);
                holder.job_type.setVisibility(View.VISIBLE);
                holder.job_type_line.setVisibility(View.VISIBLE);
            }else {
                holder.job_type.setVisibility(View.GONE);
                holder.job_type_line.setVisibility(View.GONE);
            }

            // Experience follows the same rule as the address: a null or empty value hides both
            // the text and its divider.
            if (item.jobexperience != null && !"".equals(item.jobexperience)){
                holder.job_experience.setText(item.jobexperience);
                holder.job_experience.setVisibility(View.VISIBLE);
                holder.job_experience_line.setVisibility(View.VISIBLE);
            }else {
                holder.job_experience.setVisibility(View.GONE);
                holder.job_experience_line.setVisibility(View.GONE);
            }

            // A missing or empty salary falls back to 薪资面议 (salary negotiable) so the field is
            // never left blank or showing an older row's value.
            if (item.jobsalary != null && !"".equals(item.jobsalary)){
                holder.job_salary.setText(item.jobsalary);
            }else {
                holder.job_salary.setText("薪资面议");
            }
		}
        return convertView;
	}
    /**
     * Holds the row's child views found once at inflate time, so later binds skip the findViewById
     * calls.
     */
    private static class ViewHolder {
        public IMTextView job_rb_minirel_label;
        public IMLinearLayout job_rb_matchjoblist_item_layout;

        public IMTextView job_state;
        public IMTextView date;
        public IMTextView position;
        public IMTextView job_type;
        public IMTextView job_experience;
        public IMTextView job_salary;

        public IMView position_line;
        public IMView job_type_line;
        public IMView job_experience_line;

    }
}
