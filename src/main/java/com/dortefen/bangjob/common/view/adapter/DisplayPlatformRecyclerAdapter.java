/*
 * Shows a list of PlatformDisplayItemBean entries in a RecyclerView, one row each.
 * onCreateViewHolder inflates the display_platform_manager_item layout and wraps it in a
 * DisplayPlatformHolder that is given the adapter's click listener. The holder finds its views
 * once in its constructor and refills them from one item on each onBind. Because holders are
 * reused for different items, every bind sets each view's state in both branches. A tap on the
 * row's RelativeLayout is reported to WmdaAgent first, then passed with its position and item to
 * the listener returned by getOnItemClickListener.
 */
package com.dortefen.bangjob.common.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.togglebutton.IMToggleButton;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.view.component.PlatformDisplayBean;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

public class DisplayPlatformRecyclerAdapter extends BaseRecyclerAdapter<PlatformDisplayBean.PlatformDisplayItemBean> {

    /**
     * Kept only to hand to each holder built in onCreateViewHolder; the constructor takes a raw
     * OnItemClickListener and stores it in this typed field.
     */
    private OnItemClickListener<PlatformDisplayBean.PlatformDisplayItemBean> listener;

    public DisplayPlatformRecyclerAdapter(PageInfo pageInfo, Context context, List<PlatformDisplayBean.PlatformDisplayItemBean> dataList, OnItemClickListener listener) {
        super(pageInfo, context, dataList);
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToParent is false because the RecyclerView adds item views itself; parent is still
        // passed so the row's layout params are resolved against it.
        View itemView = getInflater().inflate(R.layout.display_platform_manager_item, parent, false);

        return new DisplayPlatformHolder(itemView, listener);
    }

    /**
     * Static, so a holder keeps no reference to the adapter and gets the listener only through its
     * constructor.
     */
    public static class DisplayPlatformHolder extends BaseViewHolder<PlatformDisplayBean.PlatformDisplayItemBean> {

        private SimpleDraweeView platformIcon;
        private IMTextView platformName;
        private IMToggleButton platformOpenButton;
        private IMTextView  platformPromptText;
        private LinearLayout platformPromptLayout;
        private RelativeLayout platformItemRL;

        /**
         * Each view is looked up once here and reused for every later bind of this holder.
         */
        public DisplayPlatformHolder(@NonNull View itemView, OnItemClickListener<PlatformDisplayBean.PlatformDisplayItemBean> listener) {
            super(itemView,listener);

            platformIcon = itemView.findViewById(R.id.display_platform_manager_icon);
            platformName = itemView.findViewById(R.id.display_platform_list_name);
            platformOpenButton = itemView.findViewById(R.id.display_platform_list_toggleButton);
            platformPromptText = itemView.findViewById(R.id.display_platform_prompt_text);
            platformPromptLayout = itemView.findViewById(R.id.display_platform_linear);
            platformItemRL = itemView.findViewById(R.id.platform_item_RelativeLayout);
        }

        @Override
        public void onBind(final PlatformDisplayBean.PlatformDisplayItemBean dataInfo, final int position) {
            super.onBind(dataInfo, position);
            // A null item leaves every view, and the old click listener, as the last item bound to
            // this holder set them.
            if(dataInfo != null){
                platformIcon.setImageURI(Uri.parse(dataInfo.icon));
                platformName.setText(dataInfo.platformName);
                // Only displayState 1 turns the toggle on; 0, 2 or any other value shows it off,
                // and both branches set it so a reused holder keeps no earlier state.
                if(dataInfo.displayState == 1){
                    platformOpenButton.setToggleState(true);
                }else {
                    platformOpenButton.setToggleState(false);
                }
                // TextUtils.isEmpty treats null and "" alike, so either hides both the prompt text
                // and its LinearLayout, and GONE also frees the space they take.
                if(!TextUtils.isEmpty(dataInfo.platformText)){
                    platformPromptLayout.setVisibility(View.VISIBLE);
                    platformPromptText.setVisibility(View.VISIBLE);
                    platformPromptText.setText(dataInfo.platformText);
                }else{
                    platformPromptText.setVisibility(View.GONE);
                    platformPromptLayout.setVisibility(View.GONE);
                }

                // A new listener replaces the previous one on each bind, so the captured position
                // and dataInfo always match the item now shown.
                platformItemRL.setOnClickListener(new View.OnClickListener()  {

                    @Override
                    public void onClick(View v) {
                        // Reported before the null check, so the click is recorded even when no
                        // listener is set.
                        WmdaAgent.onViewClick(v);
                        if (getOnItemClickListener() != null) {
                            getOnItemClickListener().onItemClick(v,position,dataInfo);
                        }
                    }
                });
            }
        }
    }
}
