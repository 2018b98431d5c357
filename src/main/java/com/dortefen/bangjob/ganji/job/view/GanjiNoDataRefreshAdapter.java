/*
 * Shows one placeholder row in a list, filled from a GanjiNoDataRefreshVO: an image, an upper and
 * a lower tip, and a button. The row count comes from mNodata, which is 1, and getItem returns the
 * VO only for position 0. getView inflates the row or reuses it through a Holder stored as the
 * view tag, and shows or hides each part depending on whether its text is empty. A listener passed
 * to setNoDataOnClickListener is attached to the button on the next getView, and the refresh it
 * requests triggers that call.
 */
package com.dortefen.bangjob.ganji.job.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.job.vo.GanjiNoDataRefreshVO;
import com.dortefen.client.core.utils.DensityUtil;

public class GanjiNoDataRefreshAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Row count returned by getCount; it is set to 1 and nothing here changes it.
	 */
	private int mNodata = 1;
	private GanjiNoDataRefreshVO mGanjiNoDataRefreshVO;
	/**
	 * Stays null until setNoDataOnClickListener is called, so a visible button gets a null
	 * listener until then.
	 */
	private View.OnClickListener noDataOnClickListener;

	public GanjiNoDataRefreshAdapter(Context context, GanjiNoDataRefreshVO ganjiNoDataRefreshVO) {
		this.mContext = context;
		this.mGanjiNoDataRefreshVO = ganjiNoDataRefreshVO;
	}

	@Override
	public int getCount() {
		return mNodata;
	}

	@Override
	public Object getItem(int position) {
		if (position == 0) {
			return mGanjiNoDataRefreshVO;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder mHolder = null;

		// The row is inflated against parent with attach set to false, so it gets layout params
		// from the parent without being added to it; the list adds the returned view itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ganji_management_list_nodata_item, parent, false);
			mHolder = new Holder();
			mHolder.noDataImg = (ImageView) convertView.findViewById(R.id.ganji_nodata_img);
            mHolder.newTipsUpTV = (IMTextView) convertView.findViewById(R.id.new_tips_up);
            mHolder.newTipsDownTV = (IMTextView) convertView.findViewById(R.id.new_tips_down);
            mHolder.newBtnBT = (IMButton) convertView.findViewById(R.id.new_btn);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}

        mHolder.noDataImg.setImageResource(mGanjiNoDataRefreshVO.nodata_img);
		// This cast only works while the image's parent in the layout is a LinearLayout.
		LinearLayout.LayoutParams imagelp = (LinearLayout.LayoutParams) mHolder.noDataImg.getLayoutParams();
        // The fallback of 90 is never applied: for a topMargin of 0 or less, the margin already in
        // the layout is kept. A value of 40 is converted by DensityUtil.dip2px and set as the top
        // margin.
        float topMargin = mGanjiNoDataRefreshVO.topMargin > 0 ? mGanjiNoDataRefreshVO.topMargin : 90;
        if (mGanjiNoDataRefreshVO.topMargin > 0) {
            imagelp.topMargin = DensityUtil.dip2px(mContext, topMargin);
        }
		// Visibility is set in both branches because a reused row may still carry the state of an
		// earlier call. Null or empty text hides the tip, and other text is parsed as HTML.
		if (TextUtils.isEmpty(mGanjiNoDataRefreshVO.tip_up_text)) {
			mHolder.newTipsUpTV.setVisibility(View.GONE);
		} else {
			mHolder.newTipsUpTV.setVisibility(View.VISIBLE);
			mHolder.newTipsUpTV.setText(Html.fromHtml(mGanjiNoDataRefreshVO.tip_up_text));
		}
		if (TextUtils.isEmpty(mGanjiNoDataRefreshVO.tip_down_text)) {
			mHolder.newTipsDownTV.setVisibility(View.GONE);
		} else {
			mHolder.newTipsDownTV.setVisibility(View.VISIBLE);
			mHolder.newTipsDownTV.setText(Html.fromHtml(mGanjiNoDataRefreshVO.tip_down_text));
		}
		if (TextUtils.isEmpty(mGanjiNoDataRefreshVO.btn_text)) {
			mHolder.newBtnBT.setVisibility(View.GONE);
		} else {
			mHolder.newBtnBT.setVisibility(View.VISIBLE);
			// The button text is set as plain text, not HTML, unlike the tips.
			mHolder.newBtnBT.setText(mGanjiNoDataRefreshVO.btn_text);
			mHolder.newBtnBT.setOnClickListener(noDataOnClickListener);
		}
		return convertView;
	}
	

	/**
	 * Caches the child views so a reused row skips the findViewById lookups.
	 */
	static class Holder {
        Button newBtnBT;
        TextView newTipsUpTV;
        TextView newTipsDownTV;
        ImageView noDataImg;
	}

	public void setNoDataOnClickListener(View.OnClickListener clickListener) {
		noDataOnClickListener = clickListener;
		// Asks the list to call getView again, so a button already on screen also receives the new
		// listener.
		notifyDataSetChanged();
	}
}
