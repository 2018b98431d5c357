/*
 * Shows a list of JobAuthItemVo entries in a RecyclerView using two row layouts. doGetItemViewType
 * chooses the layout, and doCreateViewHolder inflates the matching ReViewHolder or
 * NormalViewHolder. Each holder's onBind first puts every view back to a default visibility and
 * colour, because holders are recycled between items, and then applies changes based on the item's
 * type and status. Taps on the status button, or on the guide image for type 802, go to one
 * listener set through setOnClickListener. Before the call, the row position is stored in the
 * tapped view's tag.
 */
package com.dortefen.bangjob.job.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobAuthItemVo;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobAuthListAdapter extends HeaderAndFooterRecyclerAdapter<JobAuthItemVo> {
    /**
     * Kept for resource lookups during binding and as the context for starting
     * CommonWebViewActivity from the appeal and guide images.
     */
    private Activity activity;
    private static final int VIEW_TYPE_NORMAL = 0;
    /**
     * doGetItemViewType returns these values and doCreateViewHolder reads them back to pick a
     * layout, so the two methods must agree on them.
     */
    private static final int VIEW_TYPE_LICENSE_AND_RECERTIFICATION = 1;

    public JobAuthListAdapter(PageInfo pageInfo, Activity activity, List<JobAuthItemVo> data) {
        super(pageInfo, activity, data);
        this.activity = activity;
    }

    @Override
    public int doGetItemViewType(int position) {
        JobAuthItemVo data = getData().get(position);

        // The event is sent on every call to this method, with only the item type as its
        // parameter, so the same item can be logged more than once.
        ZCMTrace.trace(pageInfo(), "auth_page_list_item_show", String.valueOf(data.getType()));
        
        // For example, type 501 with status 3 gets the re-layout, while type 501 with status 2
        // gets the normal layout. Any other pair also gets the normal layout.
        if ((data.getType() == 501 && data.getStatus() == 3)
            || (data.getType() == 802 && data.getStatus() == 1)) {
            return VIEW_TYPE_LICENSE_AND_RECERTIFICATION;
        }

        return VIEW_TYPE_NORMAL;
    }

    /**
     * One listener shared by all rows. ReViewHolder checks it for null at bind time, so rows bound
     * before it is set get no handler. NormalViewHolder checks it when the tap happens.
     */
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public BaseViewHolder<JobAuthItemVo> doCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the re-layout value falls through to the normal layout.
        if (viewType == VIEW_TYPE_LICENSE_AND_RECERTIFICATION) {
            View view = mInflater.inflate(R.layout.activity_auth_list_item_re_layout, parent, false);
            return new ReViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.activity_auth_list_item_layout, parent, false);
            return new NormalViewHolder(view);
        }
    }

    /**
     * 设置View显示
     * @param view
     */
    protected void setViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 设置View隐藏
     * @param view
     */
    protected void setViewGone(View view) {
        view.setVisibility(View.GONE);
    }

    class ReViewHolder extends BaseViewHolder<JobAuthItemVo> {
        private TextView authStausName = (TextView) findViewById(R.id.auth_status_name);
        private ImageView authStatusIcon = (ImageView) findViewById(R.id.auth_status_icon);
        private TextView statuDescTV = (TextView) findViewById(R.id.status_des_tv);
        private TextView statusButton = (TextView) findViewById(R.id.status_button);
        private TextView checkingButton = (TextView) findViewById(R.id.checking_button);
        private ImageView guideImageView = (ImageView) findViewById(R.id.auth_guide_image);
        private ImageView appealImageView = (ImageView) findViewById(R.id.auth_appeal_image);

        ReViewHolder(View view) {
            super(view);
        }

        @Override
        public void onBind(JobAuthItemVo data, int position) {
            super.onBind(data, position);
            // Steps from here to the colour resets restore the defaults, so a recycled holder does
            // not keep another item's state.
            setViewGone(authStatusIcon);
            authStausName.setText(data.getName());
            statuDescTV.setText(data.getDesc());
            statusButton.setText(data.getStatusName());

            setViewGone(statusButton);
            setViewGone(checkingButton);
            setViewVisible(appealImageView);
            setViewVisible(guideImageView);
            statusButton.setTextColor(activity.getResources().getColor(R.color.white));
            statuDescTV.setTextColor(activity.getResources().getColor(R.color.color_9fa4b0));

            // Type 501 shows the status button, highlights the description colour and sets the
            // guide image.
            if (data.getType() == 501) {
                setViewVisible(statusButton);
                statuDescTV.setTextColor(activity.getResources().getColor(R.color.color_ff704f));
                statusButton.setTextColor(activity.getResources().getColor(R.color.white));

                guideImageView.setImageResource(R.drawable.auth_guide_icon);
                // The appeal and guide taps open a web page, but only when the matching URL is
                // non-empty. The Chinese strings are the page titles.
                if (!TextUtils.isEmpty(data.getAppealUrl())) {
                    appealImageView.setOnClickListener(v -> CommonWebViewActivity.startActivity(activity, "认证申诉", data.getAppealUrl()));
                }
                if (!TextUtils.isEmpty(data.getGuideUrl())) {
                    guideImageView.setOnClickListener(v -> CommonWebViewActivity.startActivity(activity, "认证指南", data.getGuideUrl()));
                }
                if (onClickListener != null) {
                    statusButton.setOnClickListener(v -> {
                        // The position goes into the view's tag so that the shared listener can
                        // read it back with getTag().
                        v.setTag(position);
                        onClickListener.onClick(v);
                    });
                }
            }


            // Type 802 hides the appeal image and shows the checking button. The status button
            // stays hidden from the reset above. The guide image gets its mail icon and becomes a
            // tap target only when a listener is set.
            if (data.getType() == 802) {
                setViewGone(appealImageView);
                setViewVisible(checkingButton);
                if (onClickListener != null) {
                    guideImageView.setImageResource(R.drawable.not_receive_mail_icon);
                    guideImageView.setOnClickListener(v -> {
                        v.setTag(position);
                        onClickListener.onClick(v);
                    });
                }
            }
        }

    }

    class NormalViewHolder extends BaseViewHolder<JobAuthItemVo> {
        private TextView authStausName = (TextView) findViewById(R.id.auth_status_name);
        private ImageView authStatusIcon = (ImageView) findViewById(R.id.auth_status_icon);
        private TextView statuDescTV = (TextView) findViewById(R.id.status_des_tv);
        private TextView checkingButton = (TextView) findViewById(R.id.checking_button);
        private TextView statusButton = (TextView) findViewById(R.id.status_button);
        private ImageView authSuccessIV = (ImageView) findViewById(R.id.auth_ok_image);
        private IMLinearLayout layoutConner = (IMLinearLayout) findViewById(R.id.layout_conner);

        NormalViewHolder(View view) {
            super(view);
        }

        @Override
        public void onBind(JobAuthItemVo data, int position) {
            super.onBind(data, position);
            authStausName.setText(data.getName());
            statuDescTV.setText(data.getDesc());
            checkingButton.setText(data.getStatusName());
            statusButton.setText(data.getStatusName());

            // These resets undo whatever the previous item bound into this recycled holder.
            setViewGone(authStatusIcon);
            setViewGone(checkingButton);
            setViewGone(authSuccessIV);
            setViewVisible(statusButton);
            authStausName.setTextColor(activity.getResources().getColor(R.color.color_111111));
            statusButton.setTextColor(activity.getResources().getColor(R.color.white));
            statuDescTV.setTextColor(activity.getResources().getColor(R.color.color_9fa4b0));

            // Status 2 greys the name, swaps the status button for the ok icon and the success
            // image, hides layoutConner, and sets no tap handler.
            if (data.getStatus() == 2) {
                authStausName.setTextColor(Color.parseColor("#999999"));
                setViewGone(statusButton);
                setViewVisible(authStatusIcon);
                authStatusIcon.setImageResource(R.drawable.auth_ok_icon);
                setViewVisible(authSuccessIV);
                setViewGone(layoutConner);
            } else {
                authStausName.setTextColor(activity.getResources().getColor(R.color.color_111111));
                // Statuses 3 and 4 keep the status button and highlight the description. Status 1
                // replaces the status button with the checking button.
                if (data.getStatus() == 4 || data.getStatus() == 3) {
                    statuDescTV.setTextColor(activity.getResources().getColor(R.color.color_ff704f));
                    statusButton.setTextColor(activity.getResources().getColor(R.color.white));
                } else if (data.getStatus() == 1) {
                    setViewGone(statusButton);
                    setViewVisible(checkingButton);
                }
                // Type 802 with status 5 shows the checking button and greys the name, and gets no
                // new tap handler in this bind.
                if (data.getType() == 802 && data.getStatus() == 5) {
                    authStausName.setTextColor(activity.getResources().getColor(R.color.color_9fa4b0));
                    setViewGone(statusButton);
                    setViewVisible(checkingButton);
                } else {
                    // The listener is checked at tap time, so it can be set after rows are bound.
                    // The position is passed through the view's tag.
                    statusButton.setOnClickListener(v -> {
                        if (onClickListener != null) {
                            v.setTag(position);
                            onClickListener.onClick(v);
                        }
                    });
                }
                // Outside status 2, layoutConner appears only for type 501.
                if (data.getType() == 501) {
                    setViewVisible(layoutConner);
                } else {
                    setViewGone(layoutConner);
                }

            }
        }
    }
}
