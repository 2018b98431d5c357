/*
 * ListView adapter for choosing a job. Each row shows the job title, a shelve-state badge, the
 * update time, and a bottom line of workplace, job type, experience and salary joined by vertical
 * separators. The title's width is capped so that title, badge and time fit in maxWidth, which is
 * computed once from the display width minus 46 dp.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobChooseRefreshJobVo;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;

import java.util.List;

/**
 * 选择职位的适配器
 */
public class JobSelectAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;

    private Context mContext;
    private List<JobChooseRefreshJobVo> jobSelectList;
    private int maxWidth;

    public JobSelectAdapter(Context context, List<JobChooseRefreshJobVo> jobSelectList) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.jobSelectList = jobSelectList;
        // Worked once from the app context, e.g. a 1080 px display at density 3 gives 1080 - 138 =
        // 942 px.
        maxWidth = DensityUtil.gettDisplayWidth(App.getApp()) - DensityUtil.dip2px(App.getApp(), 46);
    }

    @Override
    public int getCount() {
        return jobSelectList.size();
    }

    @Override
    public Object getItem(int position) {
        return jobSelectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Despite its name, this is the single job for this row.
        final JobChooseRefreshJobVo list = jobSelectList.get(position);
        Holder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.job_select_job_item, null);
            holder = new Holder();
            holder.jobNameTv = convertView.findViewById(R.id.job_select_list_name);
            holder.jobStateTv = convertView.findViewById(R.id.job_select_list_state);
            holder.jobTimeTv = convertView.findViewById(R.id.job_select_list_date);
            holder.jobPositionTv = convertView.findViewById(R.id.job_select_list_position);
            holder.jobPositionLineTv = convertView.findViewById(R.id.job_select_list_position_line);
            holder.jobTypeTv = convertView.findViewById(R.id.job_select_list_type);
            holder.jobTypeLineTv = convertView.findViewById(R.id.job_select_list_type_line);
            holder.jobExperienceTv = convertView.findViewById(R.id.job_select_list_experience);
            holder.jobExperienceLineTv = convertView.findViewById(R.id.job_select_list_experience_line);
            holder.jobSalaryTv = convertView.findViewById(R.id.job_select_list_salary);
            // The Holder is stored as the tag so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Visibility follows the state field, while the badge text and colours below follow the
        // shelve field.
        if (StringUtils.isEmpty(list.getState())) {
            holder.jobStateTv.setVisibility(View.GONE);
        } else {
            holder.jobStateTv.setVisibility(View.VISIBLE);
        }

        // 上架状态显示：-1、1 展示中，0 未上架不展示
        if ("-1".equals(list.getShelve()) || "1".equals(list.getShelve())) {
            holder.jobStateTv.setBackgroundResource(R.drawable.job_select_item_bule_bg);
            holder.jobStateTv.setTextColor(Color.parseColor("#719CF3"));
            holder.jobStateTv.setText("展示中");
        } else {
            if ("0".equals(list.getShelve())) {
                holder.jobStateTv.setBackgroundResource(R.drawable.job_select_item_yellow_bg);
                holder.jobStateTv.setTextColor(Color.parseColor("#FF704F"));
                holder.jobStateTv.setText("未上架不展示");
            } else {
                holder.jobStateTv.setBackgroundResource(R.drawable.job_select_item_bule_bg);
                holder.jobStateTv.setTextColor(Color.parseColor("#719CF3"));
                holder.jobStateTv.setText("展示中");
            }
        }

        float jobNameWidth = holder.jobNameTv.getPaint().measureText(list.getJobTitle());
        // Measures the badge text set just above, so the badge must be filled before this step.
        float jobStateWidth = holder.jobStateTv.getPaint().measureText(holder.jobStateTv.getText().toString());
        float jobTimeWidth = holder.jobTimeTv.getPaint().measureText(list.getUpdateTime());
        // Example: maxWidth 942, badge 120 and time 200 leave 622; a title measuring 700 gets a
        // fixed 622 width, while one measuring 500 wraps its content.
        float jobTitleMaxWidth = maxWidth - jobStateWidth - jobTimeWidth;
        // The cast needs the name view's parent in job_select_job_item to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.jobNameTv.getLayoutParams();
        if (jobNameWidth < jobTitleMaxWidth){
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }else {
            layoutParams.width = (int)jobTitleMaxWidth;
        }
        holder.jobNameTv.setLayoutParams(layoutParams);
        holder.jobNameTv.setText(list.getJobTitle());

        holder.jobTimeTv.setText(list.getUpdateTime());

        // 工作地、工作类型...如果没有数据，就不需要显示间隔竖线
        setBottomView(holder.jobPositionTv, list.getWorkplace(), holder.jobPositionLineTv);
        setBottomView(holder.jobTypeTv, list.getJobType(), holder.jobTypeLineTv);
        setBottomView(holder.jobExperienceTv, list.getExperience(), holder.jobExperienceLineTv);
        // Salary has no separator, so its text is set but its visibility is never changed here.
        setBottomView(holder.jobSalaryTv, list.getSal(), null);
        return convertView;
    }

    /**
     * 设置底部信息VIEW的显示情况
     *
     * @param textView  底部展示的信息
     * @param text      底部展示的信息 文字信息
     * @param separator 竖线分隔
     */
    public void setBottomView(TextView textView, String text, View separator) {
        textView.setText(text);
        if (separator == null) {
            return;
        }
        if (StringUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches one row's views, filled once per inflated row and reused through the view tag.
     */
    static class Holder {
        TextView jobNameTv;
        TextView jobStateTv;
        TextView jobTimeTv;
        TextView jobPositionTv;
        View jobPositionLineTv;
        TextView jobTypeTv;
        View jobTypeLineTv;
        TextView jobExperienceTv;
        View jobExperienceLineTv;
        TextView jobSalaryTv;
    }
}
