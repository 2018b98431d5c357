/*
 * Long-press action popup for chat messages. setItemLongClick picks the actions a message allows.
 * addItems inflates one row per action into the container, with thin separators between rows. show
 * then measures the content and places the popup centered above the pressed view. Tapping a row
 * dismisses the popup and then does one of three things: copies text to the clipboard, asks for
 * confirmation and sends a revoke request through IMMessageMgr, or hands the add-to-common choice
 * to the ItemClickListener. One instance can serve many long presses, because each call clears and
 * rebuilds the rows.
 */
package com.dortefen.bangjob.common.im.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.utils.UIDensityUtil;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.conf.IMMsgType;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.helper.RichText;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.msg.normal.NormalTextMessage;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.RxPopupWindow;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatOpPopupWindow extends RxPopupWindow {

    private Context context;
    /**
     * Root of the inflated popup layout; it is set as the content view both in initView and again
     * in show.
     */
    private View parent;

    private LayoutInflater mInflater;

    /**
     * Container that receives the action rows and separators; addItems empties it before each
     * rebuild.
     */
    private LinearLayout layout;

    private PageInfo pageInfo;

    /**
     * Receives the add-to-common selection; setItemLongClick overwrites whatever
     * setItemClickListener stored.
     */
    private ItemClickListener itemClickListener;

    /**
     * Action codes stored in ItemBean.type and matched in the row click handler; TYPE_ADDTO_COMMON
     * is also passed to ItemClickListener.onSelected.
     */
    private static final int TYPE_COPY = 0;
    private static final int TYPE_REVOKE = 1;
    private static final int TYPE_ADDTO_COMMON = 2;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ChatOpPopupWindow(Context context, PageInfo pageInfo) {
        super(context);
        this.context = context;
        this.pageInfo = pageInfo;
        mInflater = LayoutInflater.from(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable together with outside-touchable lets a tap outside the popup close it; the
        // width set just below is replaced in show.
        setOutsideTouchable(true);
        setFocusable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0));
        initView(context);
    }

    private void initView(Context context) {
        parent = LayoutInflater.from(context).inflate(R.layout.layout_popu_chat_long_click, null);
        layout = (LinearLayout) parent.findViewById(R.id.layout);
        setContentView(parent);
    }

    /**
     * Entry point for each long press: stores the listener, builds the action list and shows the
     * popup anchored to view. Text messages get add-to-common and then copy, so add-to-common is
     * always row 0. Revoke, when allowed, is appended last. With no actions the popup is not
     * shown, and the rows from the previous build stay in the container.
     */
    public void setItemLongClick(View view, UIMessage message, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

        List<ItemBean> items = new ArrayList<>();
        if(message instanceof NormalTextMessage){
            items.add(new ItemBean(TYPE_ADDTO_COMMON, "添加常用", message));
            items.add(new ItemBean(TYPE_COPY, "复制", message));
            ZCMTrace.trace(pageInfo, "zcm_im_message_function_show");
        }

        addRevoke(message, items);
        if (items.size() == 0) return;
        addItems(items);
        show(view);
    }

    //添加撤回能力
    private void addRevoke(UIMessage meessage, List<ItemBean> items) {
        //只允许撤回发出的消息
        if (meessage.getOriMsg() == null || meessage.getOriMsg().getMsgContent() == null) {
            return;
        }
        // Only messages sent by this user can be revoked.
        if (!meessage.getOriMsg().isSentBySelf) return;
        String showType = meessage.getOriMsg().getMsgContent().getShowType();
        // Tip messages and the video_text and modify_msg show types never get a revoke option.
        if (IMMsgType.Tip.isTipMsg(showType) || TextUtils.equals("video_text", showType) || TextUtils.equals("modify_msg", showType)) {
            return;
        }
        //是否在2分钟内
        long time = 1000 * 60 * 2 - 5000;
        // The window is two minutes minus five seconds, 115000 ms, counted from mMsgUpdateTime
        // against System.currentTimeMillis(). For example, a message updated 100 s ago (100000 ms)
        // still shows revoke, while one updated 116 s ago does not.
        if (System.currentTimeMillis() - meessage.getOriMsg().mMsgUpdateTime >= time) {
            return;
        }
        // The revoke-show trace fires only when the option is actually offered.
        items.add(new ItemBean(TYPE_REVOKE, "撤回", meessage));
        IMTrace.trace(pageInfo, "zcm_chat_message_menu_revoke_show");
    }

    private void addItems(List<ItemBean> items) {
        // Clearing first matters because the popup is reused; without it, rows from earlier long
        // presses would pile up.
        layout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i), i);
        }
    }

    private void addItem(ItemBean item, int pos) {
        // Every row after the first is preceded by a separator, so n actions give 2n-1 children;
        // three actions give row, line, row, line, row.
        if (pos > 0) {
            addSeperator();
        }
        // Inflated against the container but not attached, so the row gets the container's layout
        // params before addView.
        View view = mInflater.inflate(R.layout.layout_popu_item, layout, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        itemViewHolder.onBind(item, pos);
        layout.addView(view);
    }

    /**
     * Adds a 0.5 dp by 20 dp divider with 4 dp margins on each side, vertically centered.
     */
    private void addSeperator() {
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#FF6B6B6F"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 0.5f), DensityUtil.dip2px(context, 20));
        layoutParams.leftMargin = DensityUtil.dip2px(context, 4);
        layoutParams.rightMargin = DensityUtil.dip2px(context, 4);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layout.addView(view, layoutParams);
    }

    private void show(View view) {
        // Setting the content and WRAP_CONTENT again here, then measuring the content, gives the
        // size used below rather than the constructor's values.
        setContentView(parent);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // UNSPECIFIED specs let the content report its natural size, which the position math below
        // reads.
        parent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] loc_int = new int[2];
        view.getLocationOnScreen(loc_int);
        int x = loc_int[0];
        int y = loc_int[1];
        int width = view.getWidth();
        // Centers the popup horizontally over the anchor and places it 40 dp above the anchor's
        // top edge. For example, an anchor at x=100 with width 600 and a popup width of 300 gives
        // x = 100 + 300 - 150 = 250.
        showAtLocation(view, Gravity.NO_GRAVITY, x + width / 2 - parent.getMeasuredWidth() / 2, y - parent.getMeasuredHeight() - UIDensityUtil.dip2px(context, 40));
    }

    private class ItemViewHolder extends BaseViewHolder<ItemBean> {
        private TextView content;

        public ItemViewHolder(View view) {
            super(view);
            content = (TextView) view.findViewById(R.id.tv_cotent);
        }

        @Override
        public void onBind(ItemBean item, int pos) {
            super.onBind(item, pos);
            content.setText(item.content);
            // Each branch dismisses the popup before acting; copy and revoke work on the message
            // stored in the bound ItemBean.
            itemView.setOnClickListener(view -> {
                if (item.type == TYPE_COPY) {
                    ChatOpPopupWindow.this.dismiss();
                    // Copy goes ahead only for text messages with non-empty text; otherwise the
                    // popup just closes and nothing is traced.
                    if (!(item.currentMessage instanceof NormalTextMessage)) {
                        return;
                    }
                    RichText.MySpannableStringBuilder msgContent = ((NormalTextMessage) item.currentMessage).getText();
                    if (TextUtils.isEmpty(msgContent)) {
                        return;
                    }
                    IMTrace.trace(pageInfo, "zcm_im_message_function_copy_clk");
                    copyImMsgContent(context, msgContent);
                } else if (item.type == TYPE_REVOKE) {
                    ChatOpPopupWindow.this.dismiss();
                    IMTrace.trace(pageInfo, "zcm_chat_message_menu_revoke_click");
                    IMAlert.Builder builder = new IMAlert.Builder(context);
                    builder.setTitle("是否撤回此条消息");
                    builder.setEditable(false);
                    // The revoke request is sent only after the user confirms; cancel just closes
                    // the dialog.
                    builder.setPositiveButton("确定", (dialog, which) -> {
                        IMTrace.trace(pageInfo, "zcm_chat_message_revoke_confirm_popup_ok_click");
                        revokeIm(context, pageInfo, item.currentMessage);
                    });
                    builder.setNegativeButton("取消", null);
                    builder.create().show();
                    IMTrace.trace(pageInfo, "zcm_chat_message_revoke_confirm_popup_show");
                } else if (TYPE_ADDTO_COMMON == item.type) {
                    ZCMTrace.trace(pageInfo, "zcm_im_message_function_add_reply_clk");
                    ChatOpPopupWindow.this.dismiss();
                    if (itemClickListener != null) {
                        // pos is the row index inside this popup, not a message position; for
                        // add-to-common it is always 0.
                        itemClickListener.onSelected(TYPE_ADDTO_COMMON, pos);
                    }
                }
            });
        }
    }

    /**
     * One action row: its type code, its label and the message it acts on.
     */
    public static class ItemBean {

        public ItemBean(int type, String content, UIMessage currentMessage) {
            this.type = type;
            this.content = content;
            this.currentMessage = currentMessage;
        }

        public int type;
        public String content;
        public UIMessage currentMessage;
    }


    /**
     * Puts the text on the system clipboard as plain text labelled "text", replacing the current
     * primary clip.
     */
    private void copyImMsgContent(Context context, RichText.MySpannableStringBuilder text) {
        ClipboardManager cm = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);

        // 将文本内容放到系统剪贴板里。
        ClipData clip = ClipData.newPlainText("text", text);
        cm.setPrimaryClip(clip);
    }

    /**
     * Identifies the message by the other party's user id and source plus the message's local id.
     * Only a non-zero result code is handled: the code and message are traced and a failure toast
     * is shown. Success produces no UI from this method.
     */
    private void revokeIm(Context context, PageInfo pageInfo, UIMessage uiMessage) {
        long mLocalId = uiMessage.getOriMsg().mLocalId;
        IMMessageMgr.revokeIMMessage(uiMessage.getOriMsg().getTalkOtherUserInfo().mUserId, uiMessage.getOriMsg().getTalkOtherUserInfo().mUserSource, mLocalId, (code, message) -> {
            if (code != 0) {
                ZCMTrace.trace(pageInfo, "zcm_chat_message_revoke_failed", String.valueOf(code), message);
                IMCustomToast.showFail(context, "消息撤回失败");
            }
        });
    }

    /**
     * Implemented by the host screen; this popup invokes it only for TYPE_ADDTO_COMMON, passing
     * the row position.
     */
    public interface ItemClickListener {
        void onSelected(int type, int position);
    }
}
