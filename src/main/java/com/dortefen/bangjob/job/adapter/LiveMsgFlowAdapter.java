/*
 * Shows a live message feed in a RecyclerView, giving each item one of three row layouts.
 * getItemViewType maps the item's message-flow data type to a view-type number. onCreateViewHolder
 * turns that number into a layout and a holder. Each holder's onBind fills in the title, the text
 * and a formatted timestamp. Order messages get a plain row, live messages get a card with a
 * button, and every other type gets a default row with an optional picture. Card button taps and
 * default-row taps go to the two listeners registered through the setters, and either listener may
 * be left null.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.LiveMsgflowVo;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class LiveMsgFlowAdapter extends BaseRecyclerAdapter<LiveMsgflowVo> {
    /**
     * These numbers are returned by getItemViewType and checked by onCreateViewHolder, so the two
     * methods must agree on them; changing one value changes which layout a message type receives.
     */
    public static int LIVE_DEFAULT_TYPE = 1;
    public static int LIVE_ORDER_TYPE = 2;
    public static int LIVE_LIVE_TYPE = 3;

    public interface OnBtnClickListener {
        void onClick(View view, LiveMsgflowVo data);
    }

    /**
     * Every card holder reads this field when a tap happens, so a listener set after rows exist
     * still gets taps, and a null listener makes taps do nothing.
     */
    private OnBtnClickListener onBtnClickListener;

    public interface OnItemClickListener {
        void onClick(View view, LiveMsgflowVo data);
    }

    /**
     * Used the same way as onBtnClickListener, but for taps on the content area of default rows.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Row for order-type messages: title, text and time, with no click handling.
     */
    class LiveOrderViewHolder extends BaseViewHolder<LiveMsgflowVo> {
        IMTextView title;
        IMTextView content;
        IMTextView time;

        LiveOrderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.live_order_msgflow_title);
            content = itemView.findViewById(R.id.live_order_msgflow_context);
            time = itemView.findViewById(R.id.live_order_msg_timestamp);
        }

        @Override
        public void onBind(LiveMsgflowVo data, int position) {
            super.onBind(data, position);
            if (!TextUtils.isEmpty(data.getMsgTitle()))
                title.setText(data.getMsgTitle());
            if (!TextUtils.isEmpty(data.getMsgTextContent()))
                content.setText(data.getMsgTextContent());
            time.setText(DateUtil.handleCustomerRecordTime(data.getMsgTimestamp()));
        }
    }

    class LiveCardViewHolder extends BaseViewHolder<LiveMsgflowVo> {
        IMTextView title;
        IMTextView content;
        IMTextView time;
        IMButton btn;

        LiveCardViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.live_card_msgflow_title);
            content = itemView.findViewById(R.id.live_card_msgflow_context);
            time = itemView.findViewById(R.id.live_card_msg_timestamp);
            btn = itemView.findViewById(R.id.live_card_msgflow_btn);
            // The listener is attached once per holder. The item handed on is read from the
            // inherited data field when the tap happens, not when the holder is built, so it is
            // whatever that field holds at that moment.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onClick(v, data);
                    }
                }
            });
        }

        @Override
        public void onBind(LiveMsgflowVo data, int position) {
            super.onBind(data, position);
            if (!TextUtils.isEmpty(data.getMsgTitle()))
                title.setText(data.getMsgTitle());
            if (!TextUtils.isEmpty(data.getMsgTextContent()))
                content.setText(data.getMsgTextContent());
            time.setText(DateUtil.handleCustomerRecordTime(data.getMsgTimestamp()));
        }
    }

    /**
     * Fallback row for every message type other than order and live, with an optional picture and
     * a tappable content area.
     */
    class LiveDefaultViewHolder extends BaseViewHolder<LiveMsgflowVo> {
        IMTextView title;
        IMTextView content;
        IMTextView time;
        SimpleDraweeView pic;
        IMLinearLayout layout;

        LiveDefaultViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.live_default_msgflow_title);
            content = itemView.findViewById(R.id.live_default_msgflow_context);
            time = itemView.findViewById(R.id.live_default_msg_timestamp);
            pic = itemView.findViewById(R.id.live_default_msgflow_pic);
            layout = itemView.findViewById(R.id.live_default_msgflow_ll);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(view, data);
                    }
                }
            });
        }

        @Override
        public void onBind(LiveMsgflowVo liveMsgflowVo, int position) {
            super.onBind(liveMsgflowVo, position);
            // Each optional part is shown only when it has text and is set to GONE otherwise. This
            // way a recycled row never keeps a title, text or picture from an earlier message, and
            // empty parts take no space.
            if (!TextUtils.isEmpty(liveMsgflowVo.getMsgTitle())) {
                title.setVisibility(View.VISIBLE);
                title.setText(liveMsgflowVo.getMsgTitle());
            } else {
                title.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(liveMsgflowVo.getMsgTextContent())) {
                content.setVisibility(View.VISIBLE);
                content.setText(liveMsgflowVo.getMsgTextContent());
            } else {
                content.setVisibility(View.GONE);
            }
            time.setText(DateUtil.handleCustomerRecordTime(liveMsgflowVo.getMsgTimestamp()));
            if (!TextUtils.isEmpty(liveMsgflowVo.getMsgImageUrl())) {
                pic.setVisibility(View.VISIBLE);
                // The stored URL goes through FrescoUtils.getWebpPicUrl before it is parsed and
                // given to the Fresco view.
                pic.setImageURI(Uri.parse(FrescoUtils.getWebpPicUrl(liveMsgflowVo.getMsgImageUrl())));
            } else {
                pic.setVisibility(View.GONE);
            }
        }
    }

    /**
     * getItemViewType indexes this reference directly, so positions are looked up in the list
     * object passed to the constructor.
     */
    private List<LiveMsgflowVo> msgflowVoList;
    private Context mContext;

    public LiveMsgFlowAdapter(PageInfo pageInfo, Context context, List<LiveMsgflowVo> datas) {
        super(pageInfo, context, datas);
        mContext = context;
        msgflowVoList = datas;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        onBtnClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item of type LIVE_MSG_ORDER_TYPE yields 2 and gets the order layout, and
        // LIVE_MSG_LIVE_TYPE yields 3 and gets the card layout. Any other type falls through to 1
        // and the default layout.
        if (msgflowVoList.get(position).getMsgFlowDataType() == LiveMsgflowVo.MsgFlowDataType.LIVE_MSG_ORDER_TYPE) {
            return LIVE_ORDER_TYPE;
        } else if (msgflowVoList.get(position).getMsgFlowDataType() == LiveMsgflowVo.MsgFlowDataType.LIVE_MSG_LIVE_TYPE) {
            return LIVE_LIVE_TYPE;
        }

        return LIVE_DEFAULT_TYPE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Any view type other than 3 and 2 inflates the default row, which matches the fallback in
        // getItemViewType. Each layout is inflated against parent without being attached, so the
        // RecyclerView adds the view itself.
        if (viewType == LIVE_LIVE_TYPE) {
            itemView = getInflater().inflate(R.layout.live_msgflow_card_item, parent, false);
            return new LiveCardViewHolder(itemView);
        } else if (viewType == LIVE_ORDER_TYPE) {
            itemView = getInflater().inflate(R.layout.live_msgflow_order_item, parent, false);
            return new LiveOrderViewHolder(itemView);
        }
        itemView = getInflater().inflate(R.layout.live_msgflow_default_item, parent, false);
        return new LiveDefaultViewHolder(itemView);
    }
}
