/*
 * RecyclerView adapter for the job publish form, with one row per module. getItemViewType picks a
 * layout for each module. Hidden modules get an empty holder, text_desc modules a plain text row,
 * and every other module a normal row. A normal row shows the title, the value or placeholder, a
 * required marker and context tips. Normal rows report impressions and clicks through
 * ZpNumberPublish.trace and forward clicks to the listener set by setOnItemClickListener.
 */
package com.dortefen.client.module.number.publish.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.address.PublishModuleAddressVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 职位列表adapter
 *
 */

public class JobPublishListAdapter extends BaseRecyclerAdapter<PublishModuleVo> {

    /**
     * View types returned by getItemViewType and turned into layouts by onCreateViewHolder.
     */
    public static final int ITEM_MODULE_TYPE_NORMAL = 0;
    public static final int ITEM_MODULE_TYPE_TEXT = 1;
    public static final int ITEM_MODULE_TYPE_HIDE = 2;

    private Context mContext;

    private PublishModuleVo publishModuleVo;

    public JobPublishListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public JobPublishListAdapter(Context context, List<PublishModuleVo> list) {
        super(context, list);
        mContext = context;

    }


    @Override
    public int getItemViewType(int position) {
        List<PublishModuleVo> data = getData();
        // Positions outside the data and null beans fall back to the normal type.
        if (data != null && position < data.size()) {
            PublishModuleVo bean = data.get(position);
            // isHide wins over modelType, so a hidden text_desc module still uses the hide layout.
            if (bean != null && bean.isHide) {
                return ITEM_MODULE_TYPE_HIDE;
            } else if (bean != null && TextUtils.equals(bean.modelType, "text_desc")) {
                return ITEM_MODULE_TYPE_TEXT;
            }
        }
        return ITEM_MODULE_TYPE_NORMAL;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_MODULE_TYPE_HIDE) {
            View itemNormal = mInflater.inflate(R.layout.cm_number_publish_list_item_hide, parent, false);
            return new HideViewHolder(itemNormal);
        } else if (viewType == ITEM_MODULE_TYPE_TEXT) {
            View itemNormal = mInflater.inflate(R.layout.cm_number_publish_list_item_text, parent, false);
            return new TextViewHolder(itemNormal);
        }
        View itemHeader = mInflater.inflate(R.layout.cm_number_publish_list_item, parent, false);
        return new NormalViewHolder(itemHeader);
    }

    /**
     * Binds nothing, so a hidden module shows only the hide layout.
     */
    private class HideViewHolder extends BaseViewHolder<PublishModuleVo> {

        public HideViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(PublishModuleVo data, int position) {
            super.onBind(data, position);

        }
    }

    private class TextViewHolder extends BaseViewHolder<PublishModuleVo> {
        View itemView;
        TextView text;

        public TextViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            text = itemView.findViewById(R.id.module_title);
        }

        @Override
        public void onBind(PublishModuleVo data, int position) {
            super.onBind(data, position);
            if (data == null) {
                return;
            }
            // The module value becomes the whole text of the row.
            text.setText(data.getModuleValue());
        }
    }


    private class NormalViewHolder extends BaseViewHolder<PublishModuleVo> {

        View itemView;
        TextView title, content, mustTile, jobInfoTips, jobAddressTips;

        public NormalViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mustTile = itemView.findViewById(R.id.module_must_title);//必填标记
            jobInfoTips = itemView.findViewById(R.id.module_job_info_tv);//职位详情提示
            jobAddressTips = itemView.findViewById(R.id.module_job_address_tv);//职位地址模块提示
            title = itemView.findViewById(R.id.module_title);//标题
            content = itemView.findViewById(R.id.module_content);//内容
        }

        @Override
        public void onBind(PublishModuleVo data, int position) {
            super.onBind(data, position);

            if (data == null) {
                return;
            }

            // INVISIBLE keeps the marker's space in the layout, while GONE would remove it.
            if (data.getIsMust()) {
                mustTile.setVisibility(View.VISIBLE);
            } else {
                mustTile.setVisibility(View.INVISIBLE);
            }

            // The job description hint is shown only for the job_description module.
            if (TextUtils.equals("job_description", data.modelType)) {
                jobInfoTips.setVisibility(View.VISIBLE);
            } else {
                jobInfoTips.setVisibility(View.GONE);
            }

            // The address tip appears only for a work_address module that is a
            // PublishModuleAddressVo with a non-empty check tip. The show event is traced with the
            // check type on every such bind, so binding the row again reports it again.
            if (TextUtils.equals("work_address", data.modelType) && data instanceof PublishModuleAddressVo
                    && !TextUtils.isEmpty(((PublishModuleAddressVo) data).getAddressCheckTip())) {
                PublishModuleAddressVo addressVo = (PublishModuleAddressVo) data;
                jobAddressTips.setText(addressVo.getAddressCheckTip());
                jobAddressTips.setVisibility(View.VISIBLE);
                LinkedHashMap<String, String> mCommonMap = new LinkedHashMap<>();
                mCommonMap.put("check_address_type", addressVo.getAddressCheckType());
                ZpNumberPublish.trace(mContext, "zp_publish_template_address_invalid_guide_show", null, "viewshow", mCommonMap);
            } else {
                // Cleared and hidden in this branch because holders are recycled between modules
                // and may still show another module's tip.
                jobAddressTips.setText("");
                jobAddressTips.setVisibility(View.GONE);
            }

            title.setText(data.getModuleTitle());
            // The value takes priority and is shown in the dark colour. Without a value, the
            // default value is shown in grey as a placeholder; with neither, the text is emptied.
            if(!TextUtils.isEmpty(data.getModuleValue())){
                content.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                content.setText(data.getModuleValue());
            }else if(!TextUtils.isEmpty(data.getModuleDefaultValue())){
                content.setTextColor(mContext.getResources().getColor(R.color.color_9fa4b0));
                content.setText(data.getModuleDefaultValue());
            }else{
                content.setText("");
            }

            // A new listener is set on each bind, so the click uses this bind's data and position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    // Tracing and forwarding happen only when a listener is set. key_module_id is
                    // added only for a non-empty keyName.
                    if(onItemClickListener != null){
                        if (mContext != null) {
                            LinkedHashMap<String, String> commonMap = new LinkedHashMap<>();
                            if(data != null && !TextUtils.isEmpty(data.keyName)) {
                                commonMap.put("key_module_id", data.keyName);
                            }
                            ZpNumberPublish.trace(mContext,"zp_publish_template_item_click", null, "click", commonMap);
                        }
                        onItemClickListener.onItemClick(itemView, position, data);
                    }
                }
            });
        }
    }
    /**
     * Click target for normal rows; hide and text rows never call it.
     */
    OnItemClickListener<PublishModuleVo> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<PublishModuleVo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
