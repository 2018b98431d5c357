/*
 * Binds one service entry's icon and label, and sets a click action that depends on the type fixed
 * at construction. Normal and hot entries both log a click trace with the entry id and pass the
 * entry to ActionHelper.dispatch. Other entries only show a toast saying the service is not
 * available yet.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.ActionHelper;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;
import com.dortefen.client.module.boss.community.vo.ServiceEntry;

public class EntryViewHolder extends BaseViewHolder<ServiceEntry> {
    public static final int TYPE_NORMAL = 0x00;
    public static final int TYPE_ALL_SERVICE_HOT = 0x01;
    public static final int TYPE_ALL_SERVICE_OTHER = 0x02;
    /**
     * Replaced by the constructor's argument.
     */
    int type = TYPE_NORMAL;
    SimpleDraweeView imageView;
    TextView platform_name;
    private PageInfo mPageInfo;

    public EntryViewHolder(View view, int type, PageInfo pageInfo) {
        super(view);
        imageView = view.findViewById(R.id.icon);
        platform_name = view.findViewById(R.id.platform_name);
        this.type = type;
        mPageInfo = pageInfo;
    }

    @Override
    public void onBind(final ServiceEntry itemData, int layoutPosition) {
        // A type that matches none of the three constants sets no listener, so the view keeps any
        // listener it already had.
        if (type == TYPE_NORMAL) {
            itemView.setOnClickListener(v -> {
                // The trace parameter holds the entry id in quotes; an id of 12 becomes id:"12".
                ZCMTrace.trace(mPageInfo, "bjob_discovery_service_click", String.format("id:\"%s\"", itemData.id));
                ActionHelper.dispatch(itemData, itemView.getContext());
            });
        } else if (type == TYPE_ALL_SERVICE_HOT) {
            itemView.setOnClickListener(v -> {
                ZCMTrace.trace(mPageInfo, "bjob_discovery_service_click", String.format("id:\"%s\"", itemData.id));
                ActionHelper.dispatch(itemData, itemView.getContext());
            });
        } else if (type == TYPE_ALL_SERVICE_OTHER) {
            itemView.setOnClickListener(v ->
                            IMCustomToast.showAlert(itemView.getContext(), "该服务暂未开通,敬请期待")
            );
        }
        // The label and the icon are set for every type.
        platform_name.setText(itemData.text);
        ImagesHelper.setImageURI(imageView, itemData.icon);
    }
}
