/*
 * Renders a list of enterprise certification entries, each row showing a title, a status button
 * and an optional error line. The adapter inflates one row layout per holder and hands its
 * item-click listener to each holder as the holder is built. On every bind the holder styles the
 * button from the entry's status code. A holder takes the listener only in its constructor, so
 * setOnItemClickListener has to be called before the list creates rows for those rows to get it.
 */
package com.dortefen.bangjob.job.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.AuditInfoVO;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class AuditCertificationAdapter extends BaseRecyclerAdapter<AuditInfoVO.EnterpriseCertification> {
    /**
     * Kept to load drawables and to decide whether to style the button at all: status colours and
     * backgrounds are applied only when this context is an Activity.
     */
    private Context mContext;
    private OnItemClickListener<AuditInfoVO.EnterpriseCertification> onItemClickListener;
    public static final String AUDIT_TYPE_EDIT = "edit";

    public AuditCertificationAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.mContext = context;
    }

    public final void setOnItemClickListener(OnItemClickListener<AuditInfoVO.EnterpriseCertification> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = mInflater.inflate(R.layout.audit_certification_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseViewHolder<AuditInfoVO.EnterpriseCertification> {

        private IMTextView title_view;
        private IMTextView btn_view;
        private ImageView arrow;
        private IMTextView errorTxt;
        private Drawable btnDefaultBg;

        public ViewHolder(View itemView) {
            super(itemView);
            title_view = itemView.findViewById(R.id.certification_item_title);
            btn_view = itemView.findViewById(R.id.certification_item_btn);
            arrow = itemView.findViewById(R.id.item_right_arrow);
            errorTxt = itemView.findViewById(R.id.certification_item_msg);
            // The layout's own button background, saved once so the default status branch can put
            // it back after a status 1 or 2 bind replaced it.
            btnDefaultBg = btn_view.getBackground();
            itemView.setOnClickListener(this);
            setOnItemClickListener(AuditCertificationAdapter.this.onItemClickListener);
        }

        @Override
        public void onBind(AuditInfoVO.EnterpriseCertification data, int position) {
            super.onBind(data, position);
            if (data != null) {
                title_view.setText(data.title);
                btn_view.setText(data.statusText);
                if (data.showError) {
                    errorTxt.setVisibility(View.VISIBLE);
                    // For a title of "A" the error line reads 请完成A.
                    String content = String.format("请完成%s", data.title);
                    errorTxt.setText(content);
                } else {
                    errorTxt.setVisibility(View.GONE);
                }
                // Hidden on every bind so a recycled row does not keep the arrow; only the default
                // branch turns it back on.
                arrow.setVisibility(View.GONE);
                if (mContext instanceof Activity) {
                    // Clears any pass icon left from an earlier status 2 bind before the switch
                    // decides whether to add one.
                    btn_view.setCompoundDrawables(null, null, null, null);
                    switch (data.status) {
                        case 1:
                            btn_view.setTextColor(Color.parseColor("#FD9227"));
                            btn_view.setBackground(mContext.getResources().getDrawable(R.drawable.audit_auth_btn_review_bg, null));
                            break;
                        case 2:
                            Drawable drawable = ((Activity) mContext).getDrawable(R.drawable.audit_certify_pass);
                            // setCompoundDrawables draws nothing for a drawable without bounds, so
                            // they are set to its minimum size here; the 4dp padding below
                            // separates the icon from the text.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            btn_view.setCompoundDrawables(drawable, null, null, null);
                            btn_view.setCompoundDrawablePadding(DensityUtil.dip2px(mContext, 4.0F));
                            btn_view.setTextColor(Color.parseColor("#2BD298"));
                            btn_view.setBackground(mContext.getResources().getDrawable(R.drawable.audit_auth_btn_pass_bg, null));
                            break;
                        // Every status other than 1 and 2 gets grey text. Only status 5 keeps the
                        // arrow hidden. The background goes back to the one the layout set, so a
                        // recycled view does not keep it from an earlier bind.
                        default:
                            btn_view.setTextColor(Color.parseColor("#8A8782"));
                            btn_view.setBackground(btnDefaultBg);
                            if (data.status != 5) {
                                arrow.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
            }
        }
    }
}
