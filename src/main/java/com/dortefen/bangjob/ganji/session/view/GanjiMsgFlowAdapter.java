/*
 * Renders the merged message rows with two row layouts: system messages use one provider and every
 * other data type uses the other. getItemViewType and getViewTypeCount tell the list view which
 * kind each row is, so a recycled view handed to a provider was inflated by that same provider and
 * carries that provider's ViewHolder tag. The list passed to the constructor is kept by reference,
 * so the caller changes its contents and then calls notifyDataSetChanged. Delete taps on system
 * rows are passed on to the registered OnConvertViewSomeBtnListener.
 */
package com.dortefen.bangjob.ganji.session.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.session.vo.GanjiMsgFlowVo;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;

import java.util.List;

public class GanjiMsgFlowAdapter extends BaseAdapter {
	
	private Context context;
	private final LayoutInflater mLayInflater;
	/**
	 * The caller's own list object; getCount, getItem and getView read it live.
	 */
	private final List<GanjiMsgFlowVo> ganjiMsgFlowVList;
	/**
	 * Must equal the number of distinct values getItemViewType can return, here 0 and 1.
	 */
	private final int VIEW_TYPE_COUNT = 2;
	private final int ITEM_SIMPLE = 0;
	private final int ITEM_NEW_SYS = 1;

	/**
	 * Optional; while it is null, delete taps on system rows do nothing.
	 */
	private OnConvertViewSomeBtnListener onConvertViewSomeBtnListener;


	private final SimpleConvertViewProvider simpleConvertViewProvider = new SimpleConvertViewProvider();
	private final SysMsgConvertViewProvider sysMsgConvertViewProvider = new SysMsgConvertViewProvider();

	/**
	 * Callback for the delete icon on a system row; it receives that row's value object.
	 */
	public interface OnConvertViewSomeBtnListener{
		void onDeleteSysMsg(GanjiMsgFlowVo flowVo);
	}

	public GanjiMsgFlowAdapter( Context context,List<GanjiMsgFlowVo> list)
	{
		super();
		this.context = context;
		this.ganjiMsgFlowVList = list;
		mLayInflater = LayoutInflater.from(context);
	}

	public void setOnConvertViewSomeBtnListener(OnConvertViewSomeBtnListener onConvertViewSomeBtnListener) {
		this.onConvertViewSomeBtnListener = onConvertViewSomeBtnListener;
	}

	@Override
	public int getCount() {
		return ganjiMsgFlowVList.size();
	}

	@Override
	public Object getItem(int position) {
		return ganjiMsgFlowVList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}


	@Override
	public int getItemViewType(int position) {
		// Only TYPE_SYSTEM_MSG maps to 1; any other data type, including the team type, maps to 0.
		GanjiMsgFlowVo ganjiMsgFlowVo = ganjiMsgFlowVList.get(position);
		if(GanjiMsgFlowVo.MsgFlowDataType.TYPE_SYSTEM_MSG == ganjiMsgFlowVo.getMsgFlowDataType()){
			return ITEM_NEW_SYS;
		}else
			return  ITEM_SIMPLE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ConvertViewProvider convertViewProvider = null;
		switch (type) {
			// The literals 0 and 1 match ITEM_SIMPLE and ITEM_NEW_SYS.
			case 0:
				convertViewProvider = simpleConvertViewProvider;
				break;
			case 1:
				convertViewProvider = sysMsgConvertViewProvider;
				break;
		}
		return convertViewProvider.getView(ganjiMsgFlowVList.get(position),convertView);
	}

	private class SimpleConvertViewProvider implements ConvertViewProvider{

		@Override
		public View getView(final GanjiMsgFlowVo flowMsgVo, View convertView) {
			// A null convertView means a fresh row: inflate the layout, look up its children once
			// and cache them in the tag; otherwise reuse the cached holder.
			ViewHolder holder = null;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mLayInflater.inflate(R.layout.job_msgflow_item_simple, null, false);
				holder.job_iv_msgflow_img = (SimpleDraweeView)convertView.findViewById(R.id.job_iv_msgflow_img);
				holder.job_iv_msgflow_type = (IMImageView) convertView.findViewById(R.id.job_iv_msgflow_type);
				holder.job_tv_msgflow_text = (IMTextView) convertView.findViewById(R.id.job_tv_msgflow_text);
				holder.job_tv_msgflow_title = (IMTextView) convertView.findViewById(R.id.job_tv_msgflow_title);
				holder.job_tv_msgflow_timestamp = (IMTextView) convertView.findViewById(R.id.job_tv_msgflow_timestamp);
				holder.job_tv_msgflow_url_title_text = (IMTextView) convertView.findViewById(R.id.job_tv_msgflow_url_title_text);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			// This view is hidden on every bind.
			holder.job_tv_msgflow_url_title_text.setVisibility(View.GONE);

			holder.job_tv_msgflow_title.setText(flowMsgVo.getMsgTitle());
			holder.job_tv_msgflow_timestamp.setText(DateUtil.handleCustomerRecordTime(flowMsgVo.getMsgTimestamp()));

			// The image is shown only for a non-blank URL; otherwise it is hidden, so a recycled
			// row does not keep an old image visible.
			if (StringUtils.isNotBlank(flowMsgVo.getMsgImageUrl()) && StringUtils.isNotEmpty(flowMsgVo.getMsgImageUrl())) {
				holder.job_iv_msgflow_img.setVisibility(View.VISIBLE);
				FrescoUtils.displayImageStretchHeight(flowMsgVo.getMsgImageUrl(), holder.job_iv_msgflow_img,null);
			} else {
				holder.job_iv_msgflow_img.setVisibility(View.GONE);
			}

			GanjiMsgFlowVo.MsgFlowDataType flowDataType = flowMsgVo.getMsgFlowDataType();
			// Only the team type sets the type icon and the body text; other data types leave
			// these views untouched.
			switch (flowDataType) {
				case TYPE_BANGBANGTEAM:
					holder.job_iv_msgflow_type.setBackgroundResource(R.drawable.consigh_msg);
					holder.job_tv_msgflow_text.setText(flowMsgVo.getMsgTextContent());
					break;
				default:
					break;
			}		
				
			return convertView;
		}

		private class ViewHolder {
				public SimpleDraweeView job_iv_msgflow_img;
				public IMImageView job_iv_msgflow_type;
				public IMTextView job_tv_msgflow_text;
				public IMTextView job_tv_msgflow_title;
				public IMTextView job_tv_msgflow_timestamp;
				public IMTextView job_tv_msgflow_url_title_text;
			}
	}

	private class SysMsgConvertViewProvider implements ConvertViewProvider {

		@Override
		public View getView(final GanjiMsgFlowVo flowMsgVo, View contentView) {
			ViewHolder holder = null;
			if (contentView == null) {
				holder = new ViewHolder();
				contentView = mLayInflater.inflate(R.layout.job_msgflow_item_nsys, null, false);
				holder.contextImg = (SimpleDraweeView)contentView.findViewById(R.id.job_iv_msgflow_img);
				holder.contentTxt = (IMTextView)contentView.findViewById(R.id.job_tv_msgflow_text);
				holder.title = (IMTextView) contentView.findViewById(R.id.job_tv_msgflow_title);
				holder.time = (IMTextView)contentView.findViewById(R.id.job_tv_msgflow_timestamp);
				holder.detailslogo = (IMTextView)contentView.findViewById(R.id.job_tv_msgflow_detailslogo);
				holder.delete = (IMImageView)contentView.findViewById(R.id.job_tv_msgflow_delete);
				holder.icon = (IMImageView)contentView.findViewById(R.id.job_tv_msgflow_icon);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder)contentView.getTag();
			}
			holder.title.setText(flowMsgVo.getMsgTitle());
			holder.time.setText(DateUtil.handleCustomerRecordTime(flowMsgVo.getMsgTimestamp()));
			// The listener is replaced on every bind so a recycled row deletes the message it now
			// shows, not the one it was first built for.
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (onConvertViewSomeBtnListener != null) {
						onConvertViewSomeBtnListener.onDeleteSysMsg(flowMsgVo);
					}
				}
			});
			// Message type picks what is visible: type 11 shows text without the details marker,
			// types 21 to 24 show text with it, and types 31 to 33 show the image with it instead
			// of text. Other types change no visibility, so a recycled row keeps its earlier
			// state.
			switch (flowMsgVo.getMsgType()) {
				case 11://通用消息格式
					holder.detailslogo.setVisibility(View.GONE);
					holder.contextImg.setVisibility(View.GONE);
					holder.contentTxt.setVisibility(View.VISIBLE);
					holder.contentTxt.setText(flowMsgVo.getMsgTextContent());
					break;
				case 21:
				case 22:
				case 23:
				case 24:
					holder.detailslogo.setVisibility(View.VISIBLE);
					holder.contextImg.setVisibility(View.GONE);
					holder.contentTxt.setVisibility(View.VISIBLE);
					holder.contentTxt.setText(flowMsgVo.getMsgTextContent());
					break;
				case 31:
				case 32:
				case 33:
					holder.detailslogo.setVisibility(View.VISIBLE);
					holder.contextImg.setVisibility(View.VISIBLE);
					holder.contentTxt.setVisibility(View.GONE);
					FrescoUtils.displayImageStretchHeight(flowMsgVo.getMsgImageUrl(), holder.contextImg);
					break;
				default:
					break;
			}
			// An icon id of 0 leaves the icon view as it was.
			if (flowMsgVo.getIconId() != 0) {
				holder.icon.setImageResource(flowMsgVo.getIconId());
			}
			return contentView;
		}

		private class ViewHolder {
			public SimpleDraweeView contextImg;
			public IMTextView contentTxt;
			public IMTextView detailslogo;
			public IMTextView title;
			public IMTextView time;
			public IMImageView delete;
			public IMImageView icon;
		}
	}



	/**
	 * Builds or rebinds one row view for a value object; there is one implementation per row
	 * layout.
	 */
	private interface ConvertViewProvider {
		public View getView( GanjiMsgFlowVo flowMsgVo,View contentView);
	}
}
