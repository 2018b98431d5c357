/*
 * Shows one meeting participant as a row inflated from item_recycler_user. The constructor stores
 * the wrapper, and initView finds the child views and passes the wrapper to updateUserBean. That
 * method moves the wrapper's renderer into this row's surface frame, lets updateCamera pick the
 * video frame or the icon, and clears the wrapper's main-pager and change flags.
 */
package com.ellaria.call.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaria.call.common.bean.MeetingUserBeanWrapper;
import com.ellaria.call.video.R;
import com.dortefen.bangjob.permission.LogProxy;

public class UserBeanView extends LinearLayout {

    public static final String       TAG = "UserBeanView";

    private Context                  mContext;
    private View                     mView;
    private FrameLayout              frameLayout;
    private ImageView                ivIcon, ivMic;
    private TextView                 tvName;
    private MeetingUserBeanWrapper muserBeanWrapper;

    public UserBeanView(Context context, MeetingUserBeanWrapper userBeanWrapper) {
        super(context);
        mContext = context;
        muserBeanWrapper = userBeanWrapper;
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children under this LinearLayout,
        // and inflate then returns the root, so mView is this view itself.
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_user, this);
        frameLayout = (FrameLayout) mView.findViewById(R.id.flayout_surface);
        ivIcon = (ImageView) mView.findViewById(R.id.iv_user_icon);
        ivMic = (ImageView) mView.findViewById(R.id.iv_user_mic);

        tvName = (TextView) mView.findViewById(R.id.tv_user_name);

        updateUserBean(muserBeanWrapper);
    }

    /**
     * Exactly one of the surface frame and the icon ends up visible. An open camera shows the
     * frame and the renderer, a closed one shows the icon, and a null renderer only skips its own
     * visibility change.
     */
    private void updateCamera(MeetingUserBeanWrapper bean) {
        if (bean.isCameraOpen()) {
            frameLayout.setVisibility(VISIBLE);
            if (bean.getRenderer() != null)
                bean.getRenderer().setVisibility(VISIBLE);
            ivIcon.setVisibility(GONE);
        } else {
            frameLayout.setVisibility(GONE);
            ivIcon.setVisibility(VISIBLE);
            if (bean.getRenderer() != null)
                bean.getRenderer().setVisibility(GONE);
        }
    }

    private void updateUserBean(MeetingUserBeanWrapper bean) {
        // Emptying the frame first keeps at most one renderer in it. A renderer still attached
        // elsewhere is detached by clearing every child of its old parent, which must be a
        // FrameLayout for the cast to hold.
        frameLayout.removeAllViews();
        //如果已经添加了,则先移除
        if (bean.getRenderer() != null && bean.getRenderer().getParent() != null)
            ((FrameLayout) bean.getRenderer().getParent()).removeAllViews();
        if (bean.getRenderer() != null)
            frameLayout.addView(bean.getRenderer());
        //设置camera
        updateCamera(bean);
        //mic   暂未处理

        //重置
        bean.setMainPager(false);
        // The log's child count reads 1 when a renderer was added and 0 when there is none.
        bean.setChange(false);
        LogProxy.d(TAG, String.format("render:%s,cc:%s,bean:%s", bean.getRenderer(), frameLayout.getChildCount(), bean));
    }

}
