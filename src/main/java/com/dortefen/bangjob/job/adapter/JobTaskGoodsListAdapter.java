/*
 * Shows goods in a RecyclerView through ClickRecyclerAdapter: onCreateNormalViewHolder inflates
 * each row, and the static ViewHolder binds a Goods item to it. A row shows the name, a price with
 * an optional special-offer icon, the exchange count, a product image, and a medal badge for the
 * first three positions. Being static, the holder has no access to the adapter's context and takes
 * resources from Docker.getApplication() instead.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.Goods;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobTaskGoodsListAdapter extends ClickRecyclerAdapter<Goods> {

    private Context mContext;

    public JobTaskGoodsListAdapter(PageInfo pageInfo, Context mContext, List<Goods> mData) {
        super(pageInfo, mContext, mData);
        this.mContext = mContext;
    }

    @Override
    public BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.job_task_goods_list_item, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseViewHolder<Goods> {

        private TextView txtTitle;
        private TextView txtDec;
        private TextView txtDec1;
        private ImageView imgSpace;
        private SimpleDraweeView imgIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) findViewById(R.id.goods_list_item_txt_title);
            txtDec = (TextView) findViewById(R.id.goods_list_item_txt_des);
            txtDec1 = (TextView) findViewById(R.id.goods_list_item_txt_des1);
            imgIcon = (SimpleDraweeView) findViewById(R.id.goods_list_item_img_goods);
            imgSpace = (ImageView) findViewById(R.id.goods_list_item_img_goods_space);
        }

        @Override
        public void onBind(Goods data, int position) {
            super.onBind(data, position);

            // The title is set only when non-empty, so an empty name keeps whatever text the view
            // held before.
            String title = data.getName();
            if (!StringUtils.isEmpty(title)) {
                txtTitle.setText(title);
            }

            String scorePrice = data.getScorePrice();
            String exchangedNum = data.getExchangedNum();
            // The price is hidden when empty. Otherwise "120" shows as "120元宝" with only the
            // number coloured, because the unit text sits after the closing html tag.
            if (!StringUtils.isEmpty(scorePrice)) {
                txtDec.setVisibility(View.VISIBLE);
                txtDec.setText(Html.fromHtml(String.format("<html><font color='#ff704f'>%s</font></html>元宝", scorePrice)));

                // Any non-zero isSpecial adds the special-offer icon to the right of the price
                // with 2dp padding. setBounds is required because setCompoundDrawables draws
                // nothing for a drawable without bounds.
                if (data.getIsSpecial() != 0) {
                    txtDec.setCompoundDrawablePadding(DensityUtil.dip2px(Docker.getApplication(), 2));
                    Drawable drawable = Docker.getApplication().getResources().getDrawable(R.drawable.icon_job_task_goods_special_offer);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    txtDec.setCompoundDrawables(null, null, drawable, null);
                } else {
                    // The icon is cleared explicitly because holders are reused across rows and
                    // may still carry it from an earlier item.
                    txtDec.setCompoundDrawables(null, null, null, null);
                }

            } else {
                txtDec.setVisibility(View.GONE);
            }

            // For example, "35" becomes "35人已兑换" (35 people have exchanged).
            if (!StringUtils.isEmpty(exchangedNum)) {
                txtDec1.setVisibility(View.VISIBLE);
                txtDec1.setText(exchangedNum + "人已兑换");
            } else {
                txtDec1.setVisibility(View.GONE);
            }

            String icon = data.getIcon();
            // With no icon, no image is requested and the view keeps its previous image.
            if (!StringUtils.isEmpty(icon)) {
                Uri uri = Uri.parse(icon);
                imgIcon.setImageURI(uri);
            }

            // Positions 0, 1 and 2 get the golden, silver and copper badges in that order; every
            // later position hides the badge.
            if (position == 0) {
                imgSpace.setVisibility(View.VISIBLE);
                Drawable drawable = Docker.getApplication().getResources().getDrawable(R.drawable.icon_job_task_goods_golden);
                imgSpace.setImageDrawable(drawable);
            } else if (position == 1) {
                imgSpace.setVisibility(View.VISIBLE);
                Drawable drawable = Docker.getApplication().getResources().getDrawable(R.drawable.icon_job_task_goods_sliver);
                imgSpace.setImageDrawable(drawable);
            } else if (position == 2) {
                imgSpace.setVisibility(View.VISIBLE);
                Drawable drawable = Docker.getApplication().getResources().getDrawable(R.drawable.icon_job_task_goods_copper);
                imgSpace.setImageDrawable(drawable);
            } else {
                imgSpace.setVisibility(View.GONE);
            }

        }

    }

}
