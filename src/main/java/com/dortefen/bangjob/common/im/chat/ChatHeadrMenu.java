/*
 * Chat header popup menu offering block or unblock, report, a personal card entry and an unfit
 * entry, which reports the chosen item to an OnItemClickListener as an int code. The popup is
 * built on the first show and then reused. Block state and card visibility live in fields, so they
 * can be set before the popup exists and are applied when it is created or shown. show places the
 * popup with calculatePopWindowPos, flush with the right screen edge, below the anchor or above it
 * when the space below is too small. Every item click dismisses the popup before the code is sent.
 */
package com.dortefen.bangjob.common.im.chat;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;

public class ChatHeadrMenu implements View.OnClickListener {


    /**
     * Decides both the block label text and whether a click sends ET_BLOCK or ET_NOT_BLOCK.
     */
    private boolean isBlock = false;
    private boolean canViewPersonalCard = false;
    private OnItemClickListener mItemClickListener;
    private PopupMenu mMenu;
    private FriendInfo mFriendInfo;

    /**
     * If the popup is not built yet, the stored value is applied by the PopupMenu constructor
     * instead.
     */
    public void setCanViewPersonalCard(final boolean canViewPersonalCard) {
        this.canViewPersonalCard = canViewPersonalCard;
        if (mMenu != null) {
            mMenu.showViewPersonalCard(this.canViewPersonalCard);
        }
    }

    public ChatHeadrMenu(OnItemClickListener clickListener, FriendInfo mFriendInfo) {
        this.mItemClickListener = clickListener;
        this.mFriendInfo = mFriendInfo;
    }

    public void setBlockStatus(final boolean block) {
        isBlock = block;
        if (null == mMenu) {
            return;
        }
        // The label change is posted to the TextView's message queue rather than set directly.
        mMenu.mBlockTv.post(new Runnable() {
            @Override
            public void run() {
                // The label reads as unblock while blocked and as block otherwise.
                mMenu.mBlockTv.setText(block ? "取消拉黑" : "拉黑");
            }
        });
    }

    public void show(View parent, int xOffset, int yOffset) {
        if (null == mMenu) {
            mMenu = new PopupMenu(parent.getContext());
        }
        // Re-applies the stored state on every show, which matters on the first show because
        // setBlockStatus returned early while mMenu was null.
        setBlockStatus(isBlock);
        int[] location = calculatePopWindowPos(parent, mMenu.rootView);
        int xPos = location[0] + xOffset;
        int yPos = location[1] + yOffset;
        // The offsets shift the computed screen position; START|TOP makes xPos and yPos the
        // popup's left and top edges.
        mMenu.showAtLocation(parent, Gravity.START | Gravity.TOP, xPos, yPos);
    }

    @Override
    public void onClick(View v) {
        // Dismissed for every click, including ids that the default case then ignores.
        mMenu.dismiss();
        int type;
        switch (v.getId()) {
            case R.id.chat_head_menu_block_text:
                // Sends the opposite of the current state: a blocked friend produces an unblock
                // request.
                type = isBlock ? OnItemClickListener.ET_NOT_BLOCK : OnItemClickListener.ET_BLOCK;
                break;
            case R.id.chat_head_menu_report_text:
                type = OnItemClickListener.ET_REPORT;
                break;
            case R.id.chat_head_menu_card:
                type = OnItemClickListener.ET_VIEW_CARD;
                break;
            case R.id.chat_head_menu_unfit:
            // The unfit container and its text share one code.
            case R.id.chat_head_menu_unfit_text:
                type = OnItemClickListener.ET_VIEW_UNFIT;
                break;
            // Any other view id leaves the listener uncalled.
            default:
                return;
        }

        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(type);
        }
    }


    /**
     * Inner, not static, so it can use the outer listener and read canViewPersonalCard when built.
     */
    private class PopupMenu extends PopupWindow {
        private final TextView mUnfitTv;
        private final TextView mBlockTv;
        private final TextView mReportTv;
        private final View rootView;
        private View mUnfitLayout;
        private View viewPersonalCard;

        public PopupMenu(Context context) {
            super(context);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background is set so the PopupWindow can be dismissed by outside touches on older
            // platform versions.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setTouchable(true);
            setOutsideTouchable(true);
            // Inflated without a parent, so the popup's size comes from the WRAP_CONTENT values
            // set above.
            rootView = LayoutInflater.from(context).inflate(R.layout.chat_headbar_menu_layout, null);
            setContentView(rootView);
            mUnfitTv = (TextView) rootView.findViewById(R.id.chat_head_menu_unfit_text);
            mUnfitLayout = rootView.findViewById(R.id.chat_head_menu_unfit);
            mUnfitLayout.setOnClickListener(ChatHeadrMenu.this);
            mUnfitLayout.setVisibility(View.GONE);
            mBlockTv = (TextView) rootView.findViewById(R.id.chat_head_menu_block_text);
            mBlockTv.setOnClickListener(ChatHeadrMenu.this);
            mReportTv = (TextView) rootView.findViewById(R.id.chat_head_menu_report_text);
            mReportTv.setOnClickListener(ChatHeadrMenu.this);
            viewPersonalCard = rootView.findViewById(R.id.chat_head_menu_card);
            // Applies the flag stored before this popup existed.
            showViewPersonalCard(canViewPersonalCard);
            viewPersonalCard.setOnClickListener(ChatHeadrMenu.this);
        }

        public void showViewPersonalCard(boolean visiable) {
            if (viewPersonalCard != null) {
                viewPersonalCard.setVisibility(visiable ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 两个位置返回
     * 第一个为x的位置
     * 第二个为y的位置
     */
    public static int[] calculatePopWindowPos(final View anchorView, final View menuView) {
        // Example: on a 1080x1920 screen, an anchor with its top at 1700 and height 100 leaves 120
        // px below; a 400x300 menu does not fit, so it opens upward at x = 1080 - 400 = 680, y =
        // 1700 - 300 = 1400.
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = getScreenHeight(anchorView.getContext());
        final int screenWidth = getScreenWidth(anchorView.getContext());

        //测量
        menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = menuView.getMeasuredHeight();
        final int windowWidth = menuView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        // 暂时设置宽度 高度与x轴的偏移
        int xPos = 0, yPos = 0;
        // Both branches use the same x, so only the vertical side differs.
        if (isNeedShowUp) {
            xPos = screenWidth - windowWidth;
            yPos = anchorLoc[1] - windowHeight;
        } else {
            xPos = screenWidth - windowWidth;
            yPos = anchorLoc[1] + anchorHeight;
        }
        int[] pos = new int[2];
        pos[0] = xPos;
        pos[1] = yPos;
        return pos;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Codes passed to onItemClick for the menu entries.
     */
    public interface OnItemClickListener {
        int ET_BLOCK = 1;
        int ET_NOT_BLOCK = 2;
        int ET_REPORT = 3;
        int ET_VIEW_CARD = 4;
        int ET_VIEW_UNFIT = 5;

        void onItemClick(int type);
    }

}
