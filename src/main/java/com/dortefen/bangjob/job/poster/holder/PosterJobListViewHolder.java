/*
 * Binds one row of a selectable job list: the title, the delivery count, a line of job type with
 * view and share-view counts, and a status badge. The badge's background, text color and text
 * depend on isShow. Both the row and its selection image send clicks to this holder. onBind never
 * touches the selection image, so the caller must call setSelected for each bound position, or a
 * recycled row keeps its old state.
 */
package com.dortefen.bangjob.job.poster.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.poster.vo.PosterJobVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

public class PosterJobListViewHolder extends BaseViewHolder<PosterJobVo> {

    private final TextView txtDeliverNum;
    private final TextView txtTitle;
    private final TextView mStatus;
    private final TextView txtDesc;
    private final View imgState;
    private final View mStatusLayout;

    public PosterJobListViewHolder(View view) {
        super(view);
        // The row is registered here, and the selection image just below, so a tap on either one
        // reaches this holder.
        view.setOnClickListener(this);

        imgState = findViewById(R.id.img_select_state);
        imgState.setOnClickListener(this);
        txtDeliverNum = (TextView) findViewById(R.id.txt_deliver_num);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtDesc = (TextView) findViewById(R.id.txt_desc);
        mStatusLayout = view.findViewById(R.id.job_job_mananger_item_state_layout);
        mStatus = (TextView) view.findViewById(R.id.job_job_mananger_item_state_txt);
    }

    @Override
    public void onBind(PosterJobVo data, int position) {

        txtTitle.setText(data.getTitle());
        // String.valueOf turns the count into text before setText, for example 12 becomes "12".
        txtDeliverNum.setText(String.valueOf(data.getDelivernum()));
        txtDesc.setText(String.format("%s　浏览%s　分享浏览%s", data.getJobtype(), data.getViewnum(), data.getShareviewnum()));
        //正常职位展示中
        if (data.isShow()) {
            mStatusLayout.setBackgroundResource(R.drawable.job_manager_job_item_stat_0_bg);
            mStatus.setTextColor(Color.parseColor("#719CF3"));
            mStatus.setText("展示中");
        } else {

            // Every job that is not shown takes this branch, so the badge is always reset on
            // rebind.
            mStatusLayout.setBackgroundResource(R.drawable.job_manager_job_item_stat_2_bg);
            mStatus.setTextColor(Color.parseColor("#FF704F"));
            mStatus.setText("未上架不展示");
        }
    }

    /**
     * Toggles only the selection image's selected state, not the whole row.
     */
    public void setSelected(boolean selected) {
        imgState.setSelected(selected);
    }
}
