/*
 * Builds a horizontal sign-in progress strip: fifteen day slots, then a flexible spacer and a
 * sign-in button at the far end. The slots are created once in init and kept in dayItemViewList in
 * day order. setSignInInfo later uses that order to mark days by index and to toggle the button.
 * Days 1, 3, 7 and 15 use an inflated labeled item showing a reward, and the other days use a
 * small dot. A click on the button is traced and passed to the listener set through
 * setOnSignInViewClickListener.
 */
package com.dortefen.bangjob.job.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;

/**
 * 描述：签到
 */
public class JobTaskSignInView extends LinearLayout {

    private Context mContext;
    private OnSignInViewClickListener onSignInViewClickListener;
    private ImageView imgSignInBtn;
    /**
     * Holds all fifteen slot views in day order, so index i is day i + 1; setSignInInfo relies on
     * this when it compares indices with the continuous-day count.
     */
    private ArrayList<View> dayItemViewList;

    public JobTaskSignInView(Context context) {
        this(context, null);
    }

    public JobTaskSignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        this.setOrientation(HORIZONTAL);
        // 15dp of padding on every side, converted to pixels.
        this.setPadding(DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 15));

        // The screen width is converted to dp so the gap below is worked out in dp, then converted
        // back to pixels where it is used as a margin.
        int screenWidth = DensityUtil.px2dip(mContext, DensityUtil.gettDisplayWidth(mContext));
        int itemViewWidth = 280;//定死的width
        // Splits the width left after the fixed 280dp of content into 14 gaps using integer
        // division; e.g. a 360dp screen gives (360 - 280) / 14 = 5dp of left margin per slot.
        int itemViewPadding = (screenWidth - itemViewWidth) / 14;

        dayItemViewList = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            // Inflated on every pass, but only the four reward indices add it; the other indices
            // add a dot instead. Passing this as parent with attachToRoot false gives the item
            // LinearLayout params without attaching it.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.job_task_sign_in_progress_key_item, this, false);
            TextView itemTxtTitle = itemView.findViewById(R.id.job_task_sign_in_progress_key_item_txt_title);
            // Index 0 is day 1, with the +2 reward label and the single-style background.
            if (0 == i) {
                itemTxtTitle.setText("+2");
                itemTxtTitle.setBackgroundResource(R.drawable.bg_job_task_sign_in_progress_view_single_selector);
                TextView itemTxtDec = itemView.findViewById(R.id.job_task_sign_in_progress_key_item_txt_dec);
                // The caption reads 第N天 with N = i + 1, so here it is 第1天.
                itemTxtDec.setText("第" + (i + 1) + "天");
                LinearLayout.LayoutParams itemViewParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                itemViewParam.setMargins(DensityUtil.dip2px(mContext, itemViewPadding), 0, 0, 0);
                itemView.setLayoutParams(itemViewParam);
                JobTaskSignInView.this.addView(itemView);
                dayItemViewList.add(itemView);
            } else if (2 == i) {
                itemTxtTitle.setText("+5");
                itemTxtTitle.setBackgroundResource(R.drawable.bg_job_task_sign_in_progress_view_single_selector);
                TextView itemTxtDec = itemView.findViewById(R.id.job_task_sign_in_progress_key_item_txt_dec);
                itemTxtDec.setText("第" + (i + 1) + "天");
                LinearLayout.LayoutParams itemViewParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                itemViewParam.setMargins(DensityUtil.dip2px(mContext, itemViewPadding), 0, 0, 0);
                itemView.setLayoutParams(itemViewParam);
                JobTaskSignInView.this.addView(itemView);
                dayItemViewList.add(itemView);
            } else if (6 == i) {
                itemTxtTitle.setText("+50");
                itemTxtTitle.setBackgroundResource(R.drawable.bg_job_task_sign_in_progress_view_complex_selector);
                TextView itemTxtDec = itemView.findViewById(R.id.job_task_sign_in_progress_key_item_txt_dec);
                itemTxtDec.setText("第" + (i + 1) + "天");
                LinearLayout.LayoutParams itemViewParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                itemViewParam.setMargins(DensityUtil.dip2px(mContext, itemViewPadding), 0, 0, 0);
                itemView.setLayoutParams(itemViewParam);
                JobTaskSignInView.this.addView(itemView);
                dayItemViewList.add(itemView);
            } else if (14 == i) {
                itemTxtTitle.setText("+100");
                itemTxtTitle.setBackgroundResource(R.drawable.bg_job_task_sign_in_progress_view_complex_selector);
                TextView itemTxtDec = itemView.findViewById(R.id.job_task_sign_in_progress_key_item_txt_dec);
                itemTxtDec.setText("第" + (i + 1) + "天");
                LinearLayout.LayoutParams itemViewParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                itemViewParam.setMargins(DensityUtil.dip2px(mContext, itemViewPadding), 0, 0, 0);
                itemView.setLayoutParams(itemViewParam);
                JobTaskSignInView.this.addView(itemView);
                dayItemViewList.add(itemView);
            } else {
                // Days without a reward get a 4dp dot, set 12dp down from the top, with the same
                // left gap as the labeled items.
                ImageView imgCircle = new ImageView(mContext);
                imgCircle.setBackgroundResource(R.drawable.job_task_sign_in_progress_view_circle);
                LinearLayout.LayoutParams imgCircleParam = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 4), DensityUtil.dip2px(mContext, 4));
                imgCircleParam.setMargins(DensityUtil.dip2px(mContext, itemViewPadding), DensityUtil.dip2px(mContext, 12), 0, 0);
                imgCircle.setLayoutParams(imgCircleParam);
                JobTaskSignInView.this.addView(imgCircle);
                // The dot is stored too, so list positions stay equal to day indices.
                dayItemViewList.add(imgCircle);
            }
        }

        View blankView = new View(mContext);
        // Zero width with weight 1 makes this spacer take all remaining width, which pushes the
        // sign-in button to the right edge.
        LinearLayout.LayoutParams blankParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F);
        blankView.setLayoutParams(blankParams);
        JobTaskSignInView.this.addView(blankView);

        imgSignInBtn = new ImageView(mContext);
        imgSignInBtn.setBackgroundResource(R.drawable.bg_job_task_sign_in_selector);
        LinearLayout.LayoutParams imgSignInBtnParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imgSignInBtnParam.setMargins(0, 0, 0, 0);
        imgSignInBtn.setLayoutParams(imgSignInBtnParam);
        imgSignInBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing, not even the trace event, which
                // records the current user id.
                if (onSignInViewClickListener != null) {
                    //埋点
                    ZCMTrace.trace(PageInfo.get(JobTaskSignInView.this), "zcm_rwxt_sign_click",
                            String.valueOf(User.getInstance().getUid()));
                    onSignInViewClickListener.onClick(v);
                }
            }
        });
        JobTaskSignInView.this.addView(imgSignInBtn);

    }

    /**
     * Selects the first continueSignInDays slots and clears the rest, so their selectors can show
     * progress. Zero selects none, and any value over 15 selects all. For example, 3 selects
     * indices 0 to 2.
     */
    public void setSignInInfo(int continueSignInDays, boolean todaySignInState) {
        for (int i = 0; i < dayItemViewList.size(); i++) {
            final View itemView = dayItemViewList.get(i);
            if (i < continueSignInDays) {
                itemView.setSelected(true);
                //progressIndex的处理
                if (i == (continueSignInDays - 1) && (i == 0 || i == 2 || i == 6 || i == 14)) {
                    if (todaySignInState) {
                        View descItemTxt = itemView.findViewById(R.id.job_task_sign_in_progress_key_item_txt_dec);
                        View currentDescItemView = itemView.findViewById(R.id.job_task_sign_in_progress_key_item_img_current_dec);
                        descItemTxt.setVisibility(View.GONE);
                        currentDescItemView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                itemView.setSelected(false);
            }
        }
        // The button stays enabled only while today has not yet been signed in.
        if (todaySignInState) {
            imgSignInBtn.setEnabled(false);
        } else {
            imgSignInBtn.setEnabled(true);
        }
    }

    public void setOnSignInViewClickListener(OnSignInViewClickListener onSignInViewClickListener) {
        this.onSignInViewClickListener = onSignInViewClickListener;
    }

    public interface OnSignInViewClickListener {
        void onClick(View v);
    }

}
