/*
 * Lists promotion options in a dialog and shows each BizItem with an icon, title and subtitle. A
 * richer layout also shows recommendation tips and discount or unit-price text. doCreateViewHolder
 * picks the layout and holder by view type, but doGetItemViewType returns TYPE_RESUME for every
 * position. Both holders forward a row tap, with the item and its bind-time position, to the
 * listener given to setOnItemClickListener.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.BusinessInfoVO;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobPromoteNewDialogAdapter extends HeaderAndFooterRecyclerAdapter<BusinessInfoVO.BizItem> {

    /**
     * These constants are also the view types that doCreateViewHolder switches on.
     */
    public static final  int TYPE_RESUME = 0;      //普通简历库
    public static final  int TYPE_RESUME_TOP_ONE = 1;      //置顶一简历库

    private OnItemClickListener onItemClickListener;

    private Context mContext;




    public JobPromoteNewDialogAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder doCreateViewHolder(ViewGroup viewGroup, int type) {
        // Any type other than the two constants leaves this null, and null is returned.
        BaseViewHolder baseViewHolder = null;
        switch (type) {
            case TYPE_RESUME :
                View view = mInflater.inflate(R.layout.job_business_promote_normal_item, viewGroup, false);
                baseViewHolder = new ViewHolder(view);
                break;
            case TYPE_RESUME_TOP_ONE :
                view = mInflater.inflate(R.layout.job_business_promote_topone_item, viewGroup, false);
                baseViewHolder = new TopOneHolder(view);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }

    @Override
    public int doGetItemViewType(int position) {
        BusinessInfoVO.BizItem item = getData().get(position);
        // Every position maps to the normal row layout, whatever the item holds.
        return TYPE_RESUME;
    }

    private class ViewHolder extends BaseViewHolder<BusinessInfoVO.BizItem> {
        public SimpleDraweeView icon;
        public IMTextView mTitleTv;
        public IMTextView mSubtitleTv;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.left_image);
            mTitleTv = view.findViewById(R.id.title);
            mSubtitleTv = view.findViewById(R.id.desc);
        }

        @Override
        public void onBind(BusinessInfoVO.BizItem data, int pos) {
            // A null item returns before any view or listener is touched, so a recycled row keeps
            // its earlier content and click handler.
            if (data == null) {
                return;
            }

            // The listener is read at click time, but pos is fixed at bind time, so a click
            // reports the position from the last bind.
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(data, pos);
                }
            });

            icon.setImageURI(data.leftIcon);
            mTitleTv.setText(data.title);
            mSubtitleTv.setText(data.subTitle);
        }
    }

    private class TopOneHolder extends BaseViewHolder<BusinessInfoVO.BizItem> {
        public SimpleDraweeView icon;
        public IMTextView mTitleTv;
        public IMTextView mSubtitleTv;
        public IMTextView mRightTopTv;
        public IMTextView mOtherTv;
        public LinearLayout mLayout;

        public TopOneHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.job_business_promote_topone_icon);
            mTitleTv = view.findViewById(R.id.job_business_promote_topone_title);
            mSubtitleTv = view.findViewById(R.id.job_business_promote_topone_subtitle);
            mOtherTv = view.findViewById(R.id.job_business_promote_topone_other);
            mLayout = view.findViewById(R.id.job_business_promote_topone_layout);
            mRightTopTv = view.findViewById(R.id.job_business_promote_topone_right_top);
        }

        @Override
        public void onBind(BusinessInfoVO.BizItem data, int pos) {
            if (data == null) {
                return;
            }

            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(data, pos);
                }
            });

            // The same three fields are bound as in the normal row, and the tip and price views
            // follow.
            icon.setImageURI(data.leftIcon);
            mTitleTv.setText(data.title);
            mSubtitleTv.setText(data.subTitle);
            // The tips container is hidden for null or empty tips, but the text is still set
            // below.
            if(TextUtils.isEmpty(data.recommendTips)){
                mLayout.setVisibility(View.GONE);
            }else{
                mLayout.setVisibility(View.VISIBLE);
            }
            mOtherTv.setText(data.recommendTips);

            // The tag is hidden only when both strings are empty. Otherwise they are joined with a
            // space, so discountInfo "A" and unitPriceInfo null show as "A null".
            if (TextUtils.isEmpty(data.discountInfo) && TextUtils.isEmpty(data.unitPriceInfo)) {
                mRightTopTv.setVisibility(View.GONE);
            } else {
                mRightTopTv.setVisibility(View.VISIBLE);
                mRightTopTv.setText(data.discountInfo + " " + data.unitPriceInfo);
            }
        }
    }


    /**
     * Receives the tapped item and the position it was bound at.
     */
    public interface OnItemClickListener {
        void onClick(BusinessInfoVO.BizItem data, int pos);
    }
}
