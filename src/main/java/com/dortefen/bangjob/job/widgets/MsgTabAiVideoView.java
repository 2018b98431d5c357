/*
 * Shows a message tab item as an image icon that switches between selected and unselected
 * drawables, with a tip marker shown while update receives a positive count. The constructor
 * inflates the layout, and initView then binds the icon along with the inherited mTips and mRoot
 * fields.
 */
package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dortefen.bangjob.R;

public class MsgTabAiVideoView extends MsgTabItemView{

    private ImageView aiVideoTab;

    public MsgTabAiVideoView(Context context) {
        this(context, null);
    }

    public MsgTabAiVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MsgTabAiVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_msg_ai_video_item_view,this);
        initView();
    }

    @Override
    public void initView() {
        aiVideoTab = findViewById(R.id.tv_tab_ai_video_pic);
        mTips = findViewById(R.id.iv_tab_tip);
        mRoot = findViewById(R.id.rl_view_root);
    }

    @Override
    public void changeSelect(boolean selected) {
        // If the icon was not found, changeSelect does nothing.
        int selectDrawable = R.drawable.msg_ai_video_tab_no_select;
        if(aiVideoTab!=null){
            if (selected) {
                selectDrawable = R.drawable.msg_ai_video_tab_select;
            }
            aiVideoTab.setImageResource(selectDrawable);
            aiVideoTab.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void update(int number, int weight) {
        // The weight argument is not used; only the count decides whether the tip is shown.
        if (aiVideoTab==null|| mTips==null){
            return;
        }
        // Zero or a negative count hides the tip, and any positive count shows it.
        if (number>0){
            mTips.setVisibility(VISIBLE);
        }else {
            mTips.setVisibility(GONE);
        }
    }
}
