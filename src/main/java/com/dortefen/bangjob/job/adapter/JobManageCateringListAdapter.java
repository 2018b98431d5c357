/*
 * Renders job cards in a recycler list that has a single view type. Each card shows the title,
 * view, chat and resume counts, the modify time, status info, labels and a row of action buttons.
 * The holder's onBind fills the text fields and writes a current-state code back onto the item. It
 * then builds the status block and rebuilds the button row. Every click goes to the listener set
 * through setJobManagerListener with a type code: 0 for the card, the button's own type for
 * buttons, and 22 or 0 for the resume area. Each handler reads the listener field when clicked, so
 * the listener can also be set after binding.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.interfaces.IJobManagerListener;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.CompetitiveListItemTagVo;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.util.List;

public class JobManageCateringListAdapter extends HeaderAndFooterRecyclerAdapter<JobJobManagerListVo> {
    /**
     * Each handler reads this at click time; while it is null, card and button clicks are still
     * traced and then do nothing else.
     */
    private IJobManagerListener jobManagerListener;
    private Context mContext;


    public JobManageCateringListAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.mContext = context;
    }

    public void setJobManagerListener(IJobManagerListener jobManagerListener) {
        this.jobManagerListener = jobManagerListener;
    }

    @Override
    public BaseViewHolder<JobJobManagerListVo> doCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated against the parent without attaching it, so the RecyclerView
        // attaches it and the parent's layout params apply.
        View view = mInflater.inflate(R.layout.job_catering_manager_list_item, viewGroup, false);
        return new JobViewHolder(view);
    }

    @ViewType
    @Override
    public int doGetItemViewType(int position) {
        // Every position reports the same type, so all holders are JobViewHolder and any of them
        // can be recycled for any row.
        return ViewType.CATERING_TYPE;
    }

    /**
     * Holders are reused across rows, so each bind must reset every view it changes; this is why
     * the branches below set both the shown and the hidden state.
     */
    private class JobViewHolder extends BaseViewHolder<JobJobManagerListVo> {
        public TextView mTitle;                 // 岗位标题
        LinearLayout layoutBtn;                 // 岗位状态下面的operator区域
        public TextView mBrowse;                // 岗位浏览量
        public TextView resumeCountTv;          // 投递文案
        public LinearLayout resumeLayout;
        public TextView resumeCount;            // 岗位简历量
        public TextView chatCount;              // 岗位沟通量
        public TextView gjStatus;               // 岗位执行状态
        public TextView gjModifyTime; // 岗位更新时间
        public SimpleDraweeView gjIcon;
        public LinearLayout gjBsListLayout;
        View gjLayout;

        public JobViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.jobTitle);
            gjStatus = itemView.findViewById(R.id.gj_item_state_txt);
            gjModifyTime = itemView.findViewById(R.id.jobManagerTime);
            gjLayout  = itemView.findViewById(R.id.gj_layout);
            mBrowse = itemView.findViewById(R.id.jobBrowse);
            resumeCount = itemView.findViewById(R.id.resumeCount);
            resumeCountTv = itemView.findViewById(R.id.resumeCountTv);
            resumeLayout = itemView.findViewById(R.id.resumeLayout);
            chatCount = itemView.findViewById(R.id.chatCount);
            gjBsListLayout = itemView.findViewById(R.id.gj_item_bs_list);
            gjIcon = itemView.findViewById(R.id.ganji_icon);
            layoutBtn = itemView.findViewById(R.id.layoutBtn);
        }

        @Override
        public void onBind(JobJobManagerListVo data, int position) {

            // The listener is replaced on every bind so that the lambda holds this bind's item; a
            // card click traces the event and reports code 0 with no button.
            itemView.setOnClickListener(v -> {
                ZCMTrace.trace(pageInfo(), "zcm_manage_gj_canyin_card_click");
                if (jobManagerListener != null) {
                    jobManagerListener.onItemClick(0, data, null, v);
                }
            });
            mTitle.setText(data.getTitle());
            // This writes the derived state into the item object itself, before the counts are
            // formatted.
            updateBottomViewWithVo(data);
            // String.format with %s turns any value into text, and a null value prints as the text
            // null.
            mBrowse.setText(String.format("%s", data.getLookNum()));
            chatCount.setText(String.format("%s", data.getCommunicate()));
            gjModifyTime.setText(String.format("%s", data.getModifyTime()));
            // The resume count shows deliverRank, the same field that setGJStatusAndLabel tests
            // against 0 to enable the resume entry.
            resumeCount.setText(String.format("%s", data.deliverRank));
            setGJStatusAndLabel(data);
            addBtns(data);
        }

        // 根据岗位各状态字段设置当前展示状态
        private void updateBottomViewWithVo(JobJobManagerListVo data) {
            // The checks run in order and the first match wins, so jobClass 11 overrides any
            // jobState. For example, jobClass 5, jobState 3 and infoState 4 give state 3, while
            // infoState 1 would give 2.
            if (data.getJobClass() == 11) {
                data.setCurrentState(7);
            } else if (data.getJobState() == 3) {
                if (data.getInfoState() == 4 || data.getInfoState() == 5) {
                    data.setCurrentState(3);
                } else {
                    data.setCurrentState(2);
                }
            } else if (data.getJobState() == 0) {
                data.setCurrentState(1);
            } else if (data.getJobState() == 7) {
                data.setCurrentState(9);
            } else if (data.getJobState() == 6) {
                data.setCurrentState(8);
            } else {
                // shelvesstate is only consulted when jobState is none of 3, 0, 7 or 6: -1 maps to
                // 6, 0 to 4 and 1 to 5.
                int shelvesstate = data.getShelvesstate();
                switch (shelvesstate) {
                    case -1:
                        data.setCurrentState(6);
                        break;
                    case 0:
                        data.setCurrentState(4);
                        break;
                    case 1:
                        data.setCurrentState(5);
                        break;
                    // Any other shelvesstate leaves the item's currentState as it already was.
                    default:
                        break;
                }
            }
        }

        private void addBtns(final JobJobManagerListVo item) {
            // Buttons from the previous bind are removed first so that a recycled row does not
            // collect duplicates.
            layoutBtn.removeAllViews();

            // A null or empty button list leaves the row empty.
            if (item.button != null && item.button.size() > 0) {
                LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
                int index = 0;
                for (JobJobManagerListVo.OptButton optButton : item.button) {
                    // Type 7 becomes a plain grey, right-aligned text of default height with no
                    // click listener. It still advances index, so a button after it gets the left
                    // margin.
                    if (7 == optButton.type) {
                        TextView btn = new TextView(itemView.getContext());
                        btn.setText(optButton.name);
                        btn.setTag(optButton);
                        btn.setTextColor(Color.parseColor("#FF8A8782"));
                        btn.setTextSize(12);
                        btn.setGravity(Gravity.RIGHT);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutBtn.addView(btn, params);
                        params.gravity = Gravity.RIGHT;
                    } else {
                        // Every other type inflates the styled button: type 1 gets the gradient
                        // background with white text, and the rest get the outlined background
                        // with orange-red text.
                        TextView btn = (TextView) inflater.inflate(R.layout.job_manager_list_item_btn, layoutBtn, false);
                        btn.setText(optButton.name);
                        btn.setTag(optButton);
                        if (1 == optButton.type) {
                            btn.setBackgroundResource(R.drawable.ff704f_radius_6_gradient_bg);
                            btn.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            btn.setBackgroundResource(R.drawable.ff704f_radius_6_bg);
                            btn.setTextColor(Color.parseColor("#FF5D43"));
                        }
                        // The height is fixed at 30dp, converted to pixels through the application
                        // context.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(ServiceProvider.getApplication(), 30f));
                        // Every entry after the first gets a 12dp left gap. For example, buttons
                        // of types 1 and 2 give the second one a 12dp margin.
                        if (index > 0) {
                            params.leftMargin = DensityUtil.dip2px(ServiceProvider.getApplication(), 12f);
                        }
                        layoutBtn.addView(btn, params);

                        // The lambda holds this bind's optButton and item. It traces the button
                        // type as a string and reports that type as the click code, together with
                        // the button itself.
                        btn.setOnClickListener(v -> {
                            ZCMTrace.trace(pageInfo(), "zcm_manage_gj_canyin_card_btn_click", String.valueOf(optButton.type));
                            if (jobManagerListener != null) {
                                jobManagerListener.onItemClick(optButton.type, item, optButton, v);
                            }
                        });
                    }
                    index++;
                }
            }
        }

        private void setGJStatusAndLabel(final JobJobManagerListVo item) {
            // With no ganJiAttr, the status text, icon, labels and the resume click listener are
            // cleared so nothing from the previous bind of this recycled view remains.
            if (item.ganJiAttr == null) {
                gjStatus.setText("");
                gjIcon.setImageURI((Uri) null);
                gjLayout.setVisibility(View.GONE);
                resumeCountTv.setText("投递");
                resumeLayout.setOnClickListener(null);
                resumeLayout.setClickable(false);
                return;
            }

            final JobJobManagerListVo.GanjiAttr ganJiAttr = item.ganJiAttr;

            // When the state info is null, the status text is left untouched.
            if (ganJiAttr.ganJiJobStateInfo != null) {
                gjStatus.setText(ganJiAttr.ganJiJobStateInfo.info);
            }
            // An empty icon string leaves the current image as it is.
            if (!TextUtils.isEmpty(ganJiAttr.ganJiIcon)) {
                gjIcon.setImageURI(Uri.parse(ganJiAttr.ganJiIcon));
            }
//          配置简历投递入口
            if (item.deliverRank > 0 && ganJiAttr.ganJiJobStateInfo != null && (ganJiAttr.ganJiJobStateInfo.style == JobJobManagerListVo.JobStateType.PASS.value() || ganJiAttr.ganJiJobStateInfo.style == JobJobManagerListVo.JobStateType.STOP_AUTH.value())) {
                // The arrowed label and code 22 are used only when deliverRank is above 0 and the
                // style equals the PASS or STOP_AUTH value. For example, deliverRank 3 with the
                // PASS style gives "投递 >".
                resumeCountTv.setText("投递 >");

                resumeLayout.setOnClickListener(v -> {
                    if (jobManagerListener != null) {
                        // The resumeCount text view is passed as the view argument, not the tapped
                        // layout.
                        jobManagerListener.onItemClick(22, item, null, resumeCount);
                    }
                });
            } else {
                // In every other case the label has no arrow and a tap reports code 0, the same
                // code as a card tap.
                resumeCountTv.setText("投递");

                // Setting a click listener makes the layout clickable again, undoing
                // setClickable(false) from the branch where ganJiAttr is null.
                resumeLayout.setOnClickListener(v -> {
                    if (jobManagerListener != null) {
                        jobManagerListener.onItemClick(0, item, null, resumeCount);
                    }
                });
            }


            // The label area is shown and rebuilt only for a non-empty list; otherwise it is
            // hidden and its old children stay.
            if (ganJiAttr.ganJiBizLabel != null && ganJiAttr.ganJiBizLabel.size() > 0) {
                gjLayout.setVisibility(View.VISIBLE);
                addLabels(gjBsListLayout, ganJiAttr.ganJiBizLabel);
            } else {
                gjLayout.setVisibility(View.GONE);
            }
        }

        /**
         * The container is cleared first, and then one text view is added per tag, in list order.
         */
        private void addLabels(LinearLayout layout, List<String> tags) {
            layout.removeAllViews();

            // The sizes are converted from dp to pixels once for all tags: 4dp side padding, 21dp
            // height and an 8dp gap.
            int paddingPx = DensityUtil.dip2px(gjBsListLayout.getContext(), 4);
            int table = DensityUtil.dip2px(layout.getContext(), 21);
            int itemMargin = DensityUtil.dip2px(layout.getContext(), 8);

            for (String tag : tags) {
                addLabelItem(layout, paddingPx, table, itemMargin, tag);
            }
        }

        /**
         * Each label wraps its text at a fixed height and has a right margin, the last label
         * included.
         */
        private void addLabelItem(LinearLayout layout, int paddingPx, int table, int itemMargin, String showText) {
            TextView textView = new TextView(layout.getContext());
            textView.setBackgroundResource(R.drawable.bg_f4f4f4_shape_4dp);
            textView.setPadding(paddingPx, 0, paddingPx, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, table);

            params.setMargins(0, 0, itemMargin, 0);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#FF8A8782"));
            textView.setTextSize(11);
            textView.setText(showText);
            layout.addView(textView);
        }
    }

    /**
     * Holds the only view type constant, which doGetItemViewType returns and marks with this
     * annotation.
     */
    public @interface ViewType {
        int CATERING_TYPE = 0;
    }
}
