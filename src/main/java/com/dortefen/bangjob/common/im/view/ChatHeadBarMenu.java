/*
 * Shows a popup menu from a chat page's head bar with block/unblock, report, "unfit" and
 * personal-card entries, and turns a tap on one of them into an integer event for a listener. The
 * popup window is built on the first show call, using the anchor's context, and is reused after
 * that. Block state and card visibility are kept in fields, so they can be set before the popup
 * exists; they are applied when the popup is built or shown. Position comes from the anchor's
 * screen location: the menu sits against the screen's right edge, below the anchor, or above it
 * when there is too little room below.
 */
package com.dortefen.bangjob.common.im.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;

public class ChatHeadBarMenu implements View.OnClickListener {


    /**
     * Null until the first show call, so the setters before then only store their flag.
     */
    private PopupMenu mMenu;
    private boolean isBlock = false;
    private boolean canViewPersonalCard = false;
    private OnItemClickListener mItemClickListener;
    /**
     * Set only when the listener passed to the constructor also implements ChatPage; otherwise it
     * stays null.
     */
    private ChatPage chatPage;

    public ChatHeadBarMenu(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        if (itemClickListener instanceof ChatPage) {
            chatPage = (ChatPage) itemClickListener;
        }
    }

    public void setCanViewPersonalCard(boolean canViewPersonalCard) {
        this.canViewPersonalCard = canViewPersonalCard;
        if (mMenu != null) {
            mMenu.showViewPersonalCard(canViewPersonalCard);
        }
    }

    /**
     * The flag is stored even when no popup exists yet, because show reapplies it. The label
     * change goes through post, so it runs on the block text view's UI queue. It reads 取消拉黑 when
     * blocked and 拉黑 otherwise, matching the event that onClick picks from the same flag.
     */
    public void setBlockStatus(final boolean isBlock) {
        this.isBlock = isBlock;
        if (mMenu == null) {
            return;
        }
        mMenu.mBlockTv.post(new Runnable() {
            @Override
            public void run() {
                mMenu.mBlockTv.setText(isBlock ? "取消拉黑" : "拉黑");
            }
        });
    }

    /**
     * Runs on every show, so the unfit entry is hidden each time the menu appears.
     */
    private void setUnfitStatus() {
        if (mMenu == null) {
            return;
        }

        mMenu.mUnfitLayout.setVisibility(View.GONE);
    }

    /**
     * Offsets are added after the position is computed and are used with START|TOP gravity. For
     * example, a computed (880, 300) with offsets (-20, 10) places the popup's top-left at (860,
     * 310).
     */
    public void show(View anchor, int xOffset, int yOffset) {
        if (mMenu == null) {
            mMenu = new PopupMenu(anchor.getContext());
        }
        // Reapplies a block state that was set before the popup existed.
        setBlockStatus(isBlock);
        setUnfitStatus();

        int[] xy = calculatePopWindowPos(anchor, mMenu.rootView);
        xy[0] += xOffset;
        xy[1] += yOffset;

        mMenu.showAtLocation(anchor, Gravity.START | Gravity.TOP, xy[0], xy[1]);
    }

    @Override
    public void onClick(View v) {
        // The menu closes on every click, including clicks on ids that send no event.
        mMenu.dismiss();

        int type = 0;
        switch (v.getId()) {
            case R.id.chat_head_menu_block_text:
                // The event follows the current state: when blocked this sends ET_NOT_BLOCK (2),
                // otherwise ET_BLOCK (1).
                type = isBlock ? OnItemClickListener.ET_NOT_BLOCK : OnItemClickListener.ET_BLOCK;
                break;
            case R.id.chat_head_menu_report_text:
                type = OnItemClickListener.ET_REPORT;
                break;
            // The unfit text id and its layout id both map to the same event.
            case R.id.chat_head_menu_unfit_text:
            case R.id.chat_head_menu_unfit:
                type = OnItemClickListener.ET_VIEW_UNFIT;
                break;
            case R.id.chat_head_menu_card:
                type = OnItemClickListener.ET_VIEW_CARD;
                break;
            // Any other view id returns without calling the listener.
            default:
                return;
        }
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(type);
        }
    }

    /**
     * Event codes handed to onItemClick; each menu entry maps to one code in onClick.
     */
    public interface OnItemClickListener {

        int ET_BLOCK = 1;
        int ET_NOT_BLOCK = 2;
        int ET_REPORT = 3;
        int ET_VIEW_CARD = 4;
        int ET_VIEW_UNFIT = 5;

        void onItemClick(int type);
    }


    private class PopupMenu extends PopupWindow {

        private final TextView mBlockTv;
        private final TextView mReportTv;
        private final TextView mUnfitTv;
        private final View rootView;
        private View mUnfitLayout;
        private View viewPersonalCard;

        public PopupMenu(Context context) {
            super(context);

            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A non-null background, together with focusable and outside-touchable, lets a tap
            // outside or the back key dismiss the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setTouchable(true);
            setOutsideTouchable(true);

            LayoutInflater inflater = LayoutInflater.from(context);
            rootView = inflater.inflate(R.layout.chat_headbar_menu_layout, null);
            setContentView(rootView);

            mUnfitTv = rootView.findViewById(R.id.chat_head_menu_unfit_text);
            mUnfitLayout = rootView.findViewById(R.id.chat_head_menu_unfit);
            mUnfitLayout.setOnClickListener(ChatHeadBarMenu.this);

            mBlockTv = rootView.findViewById(R.id.chat_head_menu_block_text);
            mBlockTv.setOnClickListener(ChatHeadBarMenu.this);

            mReportTv = rootView.findViewById(R.id.chat_head_menu_report_text);
            mReportTv.setOnClickListener(ChatHeadBarMenu.this);

            viewPersonalCard = rootView.findViewById(R.id.chat_head_menu_card);

            // Applies card visibility that was set before this popup was built.
            showViewPersonalCard(ChatHeadBarMenu.this.canViewPersonalCard);
            viewPersonalCard.setOnClickListener(ChatHeadBarMenu.this);
        }

        public void showViewPersonalCard(boolean isShow) {
            if (this.viewPersonalCard != null)
                this.viewPersonalCard.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }


    }


    /**
     * 计算弹窗位置
     */
    public static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        // Returns screen coordinates for the popup's top-left. x is always the screen width minus
        // the measured content width. y is just below the anchor unless the space below is smaller
        // than the content height. Example: screen 1920 high, anchor at y 1800 with height 100
        // leaves 20 px, content is 300 high, so y = 1800 - 300 = 1500.
        final int windowPos[] = new int[2];
        final Context context = anchorView.getContext();
        final int screenHeight = getScreenHeight(context);
        final int screenWidth = getScreenWidth(context);
        final int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 计算contentView的高宽
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();

        // 计算在Y轴上的显示位置
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight) < windowHeight;
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * 获取屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

}
