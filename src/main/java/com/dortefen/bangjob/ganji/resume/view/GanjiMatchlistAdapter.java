/*
 * Binds each job in a list to one row of the match layout for the activity's list view. Rows are
 * reused through a ViewHolder kept in the view tag. A numeric job state becomes a fixed label. An
 * empty address, job type or experience hides that text together with its divider, and an empty
 * salary shows a fixed fallback text. Data is added only through setmArrayList, which appends to
 * the internal list.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobPushSubVo;

import java.util.ArrayList;

/**
 *  推荐列表adapter
 */
public class GanjiMatchlistAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The activity indexes its own list with the same click positions, so both lists must keep the
     * same order.
     */
    public ArrayList<JobPushSubVo> mArrayList = new ArrayList<>();

    public GanjiMatchlistAdapter(Context context) {
        mContext = context;
    }
    /**
     * Appends without clearing and without notifyDataSetChanged, so it must run before the adapter
     * is attached; calling it twice duplicates every row.
     */
    public void setmArrayList(ArrayList<JobPushSubVo> arrayList){
        mArrayList.addAll(arrayList);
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
        // The row index serves as the id, since the items have no stable id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        JobPushSubVo mPushSubVo = mArrayList.get(position);

        // A new row is inflated only when no recycled view is given; otherwise the holder is taken
        // from the tag set at creation.
        if (convertView == null) {
            // Passing false attaches the layout params of the parent without adding the view,
            // since the list view adds it itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ganji_matchjoblist_item, parent,false);
            holder = new ViewHolder();
            //获取控件
            holder.job_rb_matchjoblist_item_layout = (IMLinearLayout) convertView.findViewById(R.id.ganji_rb_matchjoblist_item);
            holder.job_rb_minirel_label = (IMTextView) convertView.findViewById(R.id.ganji_rb_matchjoblist_label);
            holder.job_state = (IMTextView) convertView.findViewById(R.id.ganji_state);
            holder.date = (IMTextView) convertView.findViewById(R.id.ganji_date);
            holder.position = (IMTextView) convertView.findViewById(R.id.ganji_position);
            holder.job_type = (IMTextView) convertView.findViewById(R.id.ganji_type);
            holder.job_experience = (IMTextView) convertView.findViewById(R.id.ganji_experience);
            holder.job_salary = (IMTextView) convertView.findViewById(R.id.ganji_salary);
            holder.position_line = (IMView) convertView.findViewById(R.id.ganji_position_line);
            holder.job_type_line = (IMView) convertView.findViewById(R.id.ganji_type_line);
            holder.job_experience_line = (IMView) convertView.findViewById(R.id.ganji_experience_line);
            //缓存
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //处理数据
        if(mPushSubVo != null){
            //岗位名称
            holder.job_rb_minirel_label.setText(mPushSubVo.jobname);
            //状态
            switch (mPushSubVo.jobstate){
                // Values 0 through 5 each get their own label, and any other value gets the
                // default label.
                case 0:
                    holder.job_state.setText("已发布");
                    break;
                case 1:
                    holder.job_state.setText("被删除");
                    break;
                case 2:
                    holder.job_state.setText("审核中");
                    break;
                case 3:
                    holder.job_state.setText("不限");
                    break;
                case 4:
                    holder.job_state.setText("未通过请修改");
                    break;
                case 5:
                    holder.job_state.setText("未认证不展示");
                    break;
                default:
                    holder.job_state.setText("展示中");
                    break;
            }
            //设置时间
            holder.date.setText(mPushSubVo.date);
            //设置地点
            if(mPushSubVo.jobaddress == null || "".equals(mPushSubVo.jobaddress)){
                // The divider is hidden with the field so that no stray separator is left when the
                // address is missing.
                holder.position.setVisibility(View.GONE);
                holder.position_line.setVisibility(View.GONE);
            }else {
                holder.position.setText(mPushSubVo.jobaddress);
                holder.position.setVisibility(View.VISIBLE);
                holder.position_line.setVisibility(View.VISIBLE);
            }
            //设置工作类型
            if(mPushSubVo.jobtimetype == null || "".equals(mPushSubVo.jobtimetype)){
                holder.job_type.setVisibility(View.GONE);
                holder.job_type_line.setVisibility(View.GONE);
            }else {
                holder.job_type.setText(mPushSubVo.jobtimetype);
                holder.job_type.setVisibility(View.VISIBLE);
                holder.job_type_line.setVisibility(View.VISIBLE);
            }
            //设置工作经验
            if(mPushSubVo.jobexperience == null || "".equals(mPushSubVo.jobexperience)){
                holder.job_experience.setVisibility(View.GONE);
                holder.job_experience_line.setVisibility(View.GONE);
            }else {
                holder.job_experience.setText(mPushSubVo.jobexperience);
                holder.job_experience.setVisibility(View.VISIBLE);
                holder.job_experience_line.setVisibility(View.VISIBLE);
            }
            //设置薪资
            if(mPushSubVo.jobsalary == null || "".equals(mPushSubVo.jobsalary)){
                // A null or empty salary shows a fixed text instead of leaving the field blank.
                holder.job_salary.setText("薪资面议");
            }else {
                holder.job_salary.setText(mPushSubVo.jobsalary);
            }
        }
        return convertView;
    }

    private View.OnClickListener onItemClickListener;

    /**
     * Holds the views of one inflated row, so findViewById runs once per row instead of on every
     * bind.
     */
    private static class ViewHolder {
        public IMLinearLayout job_rb_matchjoblist_item_layout;/**< 每一条的根布局 岗位的LinearLayout */
        public IMTextView job_rb_minirel_label;/**< 岗位 */
        public IMTextView job_state;/**< 状态*/
        public IMTextView date;/**< 时间*/
        public IMTextView position;/**< 位置*/
        public IMTextView job_type;/**< 全职/兼职*/
        public IMTextView job_experience;/**< 经验*/
        public IMTextView job_salary;/**< 薪资*/
        public IMView position_line;/**<第一个分割线*/
        public IMView job_type_line;/**<第二个分割线*/
        public IMView job_experience_line;/**<第三个分割线*/
    }
}
