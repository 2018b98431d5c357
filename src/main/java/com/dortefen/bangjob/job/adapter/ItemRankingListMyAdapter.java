/*
 * Adapts a ranking list whose backing mDataArray mixes PositionContentList entries, a
 * PositionTitleList footer and String no-permission placeholders, and maps each entry to one of
 * five view types. getItemView asks getItemViewType for the type. A placeholder view is built
 * fresh each time, sized to the free screen height and wired so a tap reaches the custom listener.
 * Any other type gets one of four row layouts, inflated or recycled and tagged with a ViewHolder.
 * initializeViews then copies the entry's fields into that holder, so the holder fields it reads
 * must exist in the layout chosen for that type.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.PositionContentList;
import com.dortefen.bangjob.job.model.vo.PositionTitleList;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.job.dynamicupdate.utils.Logger;

/**
 * 银牌榜、金牌单列表 适配器
 */

public class ItemRankingListMyAdapter extends JobBaseAdapter {

    /**
     * Receives taps on the no-permission placeholder; it stays null when the one-argument
     * constructor is used, so those taps are then dropped.
     */
    private CustomItemClickListener mCustomerListener;

    /**
     * View type codes returned by getItemViewType; they must stay within 0 to 4 because
     * getViewTypeCount reports five types and the list recycles views by these codes.
     */
    private final int TYPE_00 = 0;
    private final int TYPE_01 = 1;
    private final int TYPE_02 = 2;
    private final int TYPE_03 = 3;
    private final int TYPE_04 = 4;


    public ItemRankingListMyAdapter(Context cxt) {
        super(cxt);
    }

    public ItemRankingListMyAdapter(Context cxt, CustomItemClickListener customerListener) {
        super(cxt, customerListener);
        this.mCustomerListener = customerListener;
    }

    /**
     * Counts every entry in mDataArray, footer and placeholder entries included, not only ranked
     * positions.
     */
    @Override
    public int getCount() {
        return mDataArray.size();
    }

    /**
     * Must equal the number of distinct codes getItemViewType can return (TYPE_00 to TYPE_04); a
     * smaller value would let the list hand back a recycled view of the wrong layout.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Picks the layout from the runtime class of the entry. A PositionContentList at position 0
     * becomes TYPE_00 when its desc is empty and TYPE_01 otherwise, and any later
     * PositionContentList is TYPE_02. A PositionTitleList footer is TYPE_03 and a String
     * placeholder is TYPE_04. For example, [content with desc, content, title] yields 1, 2, 3. Any
     * other class throws IllegalArgumentException, so mDataArray must hold only these three kinds.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);

        Object objItemData = mDataArray.get(position);
        if (objItemData instanceof PositionContentList) {
            if (0 == position) {
                if (TextUtils.isEmpty(((PositionContentList) objItemData).getDesc())) {
                    viewType = TYPE_00;
                } else {
                    viewType = TYPE_01;
                }
            } else {
                viewType = TYPE_02;
            }
        } else if (objItemData instanceof PositionTitleList) {
            viewType = TYPE_03;
        } else if (objItemData instanceof String) {
            viewType = TYPE_04;
        } else {
            throw new IllegalArgumentException("[ItemRankingListMyAdapter getItemViewType]无法识别此数据类型");
        }

        return viewType;
    }

    @Override
    public Object getItem(int position) {
        return mDataArray.get(position);
    }

    /**
     * The row position doubles as the id, so ids shift when entries are inserted or removed.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);

        // The placeholder row ignores convertView and inflates a new view on every call, so the
        // sizing and click wiring below are redone each time.
        if (itemViewType == TYPE_04) {
            convertView = mLayInflater.inflate(R.layout.listview_empty_error_ranking_list, parent, false);

            //金牌榜 ，银牌榜无权限错误处理
            RelativeLayout tempListContainer = (RelativeLayout) convertView.findViewById(R.id.rl_item_ranking);
            AbsListView.LayoutParams tempListLp = (AbsListView.LayoutParams) tempListContainer.getLayoutParams();
            // Height of the bottom button, subtracted below unless the lookup that follows sets it
            // to zero.
            int bottomBtnHeight = mContext.getResources().getDimensionPixelSize(R.dimen.ranking_bottom_btn_height);
            // Any exception from the cast or the getter is caught and printed, and the full button
            // height is then kept.
            try {
                // the bottom button height is only dropped when the item carries no popularize text
                PositionTitleList titleItem = (PositionTitleList) getItem(position);
                if (null != titleItem && TextUtils.isEmpty(titleItem.getPopularizeText())) {
                    bottomBtnHeight = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stretches the placeholder over the visible area: display height minus the bottom
            // button, the flexible header image and the status bar. For example, 1920 − 150 − 600
            // − 60 gives 1110 pixels.
            tempListLp.height =
                    DensityUtil.gettDisplayHeight(mContext.getApplicationContext())
                            - bottomBtnHeight
                            - mContext.getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height)
                            - DensityUtil.getStatusBarHeight(mContext);
            tempListContainer.setLayoutParams(tempListLp);

            RelativeLayout tempErrorContainer = (RelativeLayout) convertView.findViewById(R.id.ll_ranking_list_empty_container);
            if (null != tempErrorContainer) {
                // Reports the tap with the flag true and this row's position; nothing happens when
                // no listener was supplied.
                tempErrorContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mCustomerListener) {
                            mCustomerListener.onCustomItemClick(v, true, position);
                        }
                    }
                });
            }
            final RelativeLayout.LayoutParams tempLp = (RelativeLayout.LayoutParams) tempErrorContainer.getLayoutParams();
            // Centers the error container inside the full-height placeholder; -1 is the value
            // RelativeLayout treats as true for a rule.
            tempLp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        } else {
            // Only a fresh view is inflated for types 0 to 3; a recycled convertView already
            // carries the matching layout and ViewHolder tag, because the list reuses views per
            // view type.
            if (null == convertView) {
                switch (itemViewType) {
                    case TYPE_00:
                        convertView = mLayInflater.inflate(R.layout.item_ranking_list_my_first, parent, false);
                        convertView.setTag(new ViewHolder(convertView));
                        break;
                    case TYPE_01:
                        convertView = mLayInflater.inflate(R.layout.item_ranking_list_my_second, parent, false);
                        convertView.setTag(new ViewHolder(convertView));
                        break;
                    case TYPE_02:
                        convertView = mLayInflater.inflate(R.layout.item_ranking_list_my, parent, false);
                        // Regular rows hide the description view when they are created, and
                        // initializeViews keeps it hidden because it shows a description only at
                        // position 0.
                        ViewHolder mHoldertype2 = new ViewHolder(convertView);
                        mHoldertype2.tvItemRankingListDesc.setVisibility(View.GONE);
                        convertView.setTag(mHoldertype2);
                        break;
                    case TYPE_03:
                        convertView = mLayInflater.inflate(R.layout.item_ranking_list_foolter, parent, false);
                        convertView.setTag(new ViewHolder(convertView));
                        break;
                }
            } else {
                ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            }
            // Reads the holder for both fresh and recycled views, then binds the current entry
            // into it.
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            initializeViews(getItem(position), viewHolder, position);
        }

        return convertView;
    }


    /**
     * Fills a holder from an entry. Content entries set the title, subtitle, three formatted
     * counters, business text, description, own-entry icon, picture and rank badge. The footer
     * entry sets only its tip text, and String entries need no binding here. Most text and
     * visibility fields are written on both branches of their check, so a recycled holder does not
     * keep them from the row it showed before.
     */
    private void initializeViews(Object object, ViewHolder holder, int position) {
        if (object instanceof PositionContentList) {
            PositionContentList mPosition = (PositionContentList) object;
            holder.tvItemRankingListTitle.setText(mPosition.getName());
            holder.tvItemRankingListContent.setText(mPosition.getSubtitle());

            //浏览人数
            holder.tvItemRankingListBrowser.setText(String.format(mContext.getResources().getString(R.string.ranking_list_item_browser), mPosition.getScancount()));

            //感兴趣人数
            holder.tvItemRankingListInteresting.setText(String.format(mContext.getResources().getString(R.string.ranking_list_item_interesting), mPosition.getInterest()));

            //应聘人数
            holder.tvItemRankingListResume.setText(String.format(mContext.getResources().getString(R.string.ranking_list_item_resume), mPosition.getResume()));

            if (!TextUtils.isEmpty(mPosition.getBussinessStr())) {
                if (null != holder.tvBussiness) {
                    holder.tvBussiness.setText(mPosition.getBussinessStr());
                }
            } else {
                holder.tvBussiness.setText("");
            }

            // The description shows only on the first row; at any other position it is cleared and
            // hidden even when the entry has one.
            if (!TextUtils.isEmpty(mPosition.getDesc()) && (0 == position)) {
                holder.tvItemRankingListDesc.setVisibility(View.VISIBLE);
                Logger.d("ItemRankingListMyAdapter", "desc not null");
                holder.tvItemRankingListDesc.setText(mPosition.getDesc());
            } else {
                holder.tvItemRankingListDesc.setText("");
                Logger.d("ItemRankingListMyAdapter", "desc is null");
                holder.tvItemRankingListDesc.setVisibility(View.GONE);
            }

            // 0候选人  1 是我
            if (null != mPosition.getIsme()) {
                // Only the exact string "1" shows the own-entry icon; null or any other value
                // hides it.
                if (mPosition.getIsme().equals("1")) {
                    holder.imgItemRankingListMyIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.imgItemRankingListMyIcon.setVisibility(View.GONE);
                }
            } else {
                holder.imgItemRankingListMyIcon.setVisibility(View.GONE);
            }

            //图片
            if (null != mPosition.getImage()) {
                // The picture address goes through FrescoUtils.getWebpPicUrl before the view loads
                // it.
                holder.imgItemRankingListMy.setImageURI(Uri.parse(FrescoUtils.getWebpPicUrl(mPosition.getImage())));
            }

            // 名次
            if (mPosition.getSort().equals("1")) {
                // Ranks 1, 2 and 3 show a medal drawable with no padding and no text; rank 1 also
                // removes the title background.
                holder.indexItemRankingListMy.setPadding(0, 0, 0, 0);
                holder.indexItemRankingListMy.setBackgroundResource(R.drawable.icon_ranking_list_one);
                holder.indexItemRankingListMy.setText("");
                holder.tvItemRankingListTitle.setBackgroundDrawable(null);
            } else if (mPosition.getSort().equals("2")) {
                holder.indexItemRankingListMy.setPadding(0, 0, 0, 0);
                holder.indexItemRankingListMy.setBackgroundResource(R.drawable.icon_ranking_list_two);
                holder.indexItemRankingListMy.setText("");
            } else if (mPosition.getSort().equals("3")) {
                holder.indexItemRankingListMy.setPadding(0, 0, 0, 0);
                holder.indexItemRankingListMy.setBackgroundResource(R.drawable.icon_ranking_three);
                holder.indexItemRankingListMy.setText("");
            } else {
                // Any other rank clears the badge drawable and shows the rank text itself; for
                // example, sort "12" prints 12.
                holder.indexItemRankingListMy.setBackgroundResource(0);
                holder.indexItemRankingListMy.setText(mPosition.getSort());
            }
        } else if (object instanceof PositionTitleList) {
            // getCount includes this footer, so the over tip appears once the list holds 100 or
            // more entries, for example 99 positions plus the footer.
            if (getCount() > 99) {
                holder.foolterToast.setText(R.string.ranking_list_footer_over_tips);
            } else {
                holder.foolterToast.setText(R.string.ranking_list_footer_tips);
            }
        } else if (object instanceof String) {
            //无权限错误处理
        }
    }

    /**
     * One holder class serves all four recycled layouts. findViewById yields null for ids a layout
     * lacks, so initializeViews must only touch fields that the layout for the current view type
     * contains.
     */
    public class ViewHolder {
        private LinearLayout llFirstItemListMy;
        private RelativeLayout rlItemRankingListMy;
        private LinearLayout llItemRankingListMy;
        private TextView indexItemRankingListMy;
        private SimpleDraweeView imgItemRankingListMy;
        private LinearLayout llContainer;
        private TextView tvItemRankingListTitle;
        private TextView tvItemRankingListContent;
        private TextView tvItemRankingListBrowser;
        private TextView tvItemRankingListInteresting;
        private TextView tvItemRankingListResume;
        private TextView tvItemRankingListDesc;
        private TextView tvBussiness;
        private ImageView imgItemRankingListMyIcon;

        private TextView foolterToast;

        private RelativeLayout rlRankingList;
        private RelativeLayout temptyLayout;
        private ImageView actimgRankingListNodata;
        private AppCompatTextView acttvRankingListNodata;

        public ViewHolder(View view) {

            llFirstItemListMy = (LinearLayout) view.findViewById(R.id.ll_first_item_ranking_list_my);
            rlItemRankingListMy = (RelativeLayout) view.findViewById(R.id.rl_item_ranking_list_my);

            llItemRankingListMy = (LinearLayout) view.findViewById(R.id.ll_item_ranking_list_my);
            indexItemRankingListMy = (TextView) view.findViewById(R.id.index__item_ranking_list_my);
            imgItemRankingListMy = (SimpleDraweeView) view.findViewById(R.id.img_item_ranking_list_my);
            llContainer = (LinearLayout) view.findViewById(R.id.ll_container);
            tvItemRankingListTitle = (TextView) view.findViewById(R.id.tv_item_ranking_list_title);
            tvItemRankingListContent = (TextView) view.findViewById(R.id.tv_item_ranking_list_content);
            tvItemRankingListBrowser = (TextView) view.findViewById(R.id.tv_item_ranking_list_browser);
            tvItemRankingListInteresting = (TextView) view.findViewById(R.id.tv_item_ranking_list_interesting);
            tvItemRankingListResume = (TextView) view.findViewById(R.id.tv_item_ranking_list_resume);
            tvItemRankingListDesc = (TextView) view.findViewById(R.id.tv_item_ranking_list_desc);
            tvBussiness = (TextView) view.findViewById(R.id.tv_item_ranking_list_bussiness);
            imgItemRankingListMyIcon = (ImageView) view.findViewById(R.id.img_item_ranking_list_my_icon);

            foolterToast = (TextView) view.findViewById(R.id.img_item_ranking_list_foolter_toast);

            rlRankingList = (RelativeLayout) view.findViewById(R.id.rl_item_ranking);
            temptyLayout = (RelativeLayout) view.findViewById(R.id.ll_ranking_list_empty_container);
            actimgRankingListNodata = (ImageView) view.findViewById(R.id.actimg_ranking_list_nodata);
            acttvRankingListNodata = (AppCompatTextView) view.findViewById(R.id.acttv_ranking_list_nodata);

        }
    }
}
