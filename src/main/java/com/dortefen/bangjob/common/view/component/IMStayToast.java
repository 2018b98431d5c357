/*
 * Shows a banner view in its own window at the top of the screen and queues such banners by
 * priority. Builder inflates a layout, fills its title, text, icon and button, wires the click
 * listeners, and wraps the view in a TN holder that carries the window parameters. show() posts
 * the holder to a static handler. The handler keeps a static priority queue, shared by every
 * toast, whose head is the banner on screen. SHOW puts that head on screen; HIDE removes it from
 * the queue and the window, which in turn posts SHOW for the next head. All queue changes run
 * inside handler messages, so they are applied in the order they were posted.
 */
package com.dortefen.bangjob.common.view.component;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.Queue;

public class IMStayToast {

    /**
     * Message codes for the static handler: ADD enqueues a holder, SHOW displays the queue head,
     * and HIDE removes the head from both the queue and the screen.
     */
    private static final int SHOW_TOAST = 4097;
    private static final int HIDE_TOAST = 4098;
    private static final int ADD_TOAST = 4096;

    private OnCloseToastListener mOnCloseToastListener;
    private OnToastClickListener mOnToastClickListener;
    public static final int DEFAULT_DURATION = 3000;
    // 整条toast只响应一次点击
    private int clickable = 1;
    /**
     * Set only by Builder.build; it stays null when build got a null context, which makes show()
     * and setPriority() do nothing.
     */
    private TN toastWindow;
    /**
     * These type values pick the default icon in build when no icon resource was set;
     * JOB_OPTION_TOP has no icon branch, so it keeps the layout's own image.
     */
    public static final int INTEGRAL_SYSTEM_TYPE = 0x1100;
    public static final int RESUME_RED_PACKAGE_TYPE=0x1101;
    public static final int INVITE_BUSINESS_TYPE=0x1102;
    public static final int JOB_OPTION_TOP = 0x1103;// 职位置顶

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({INTEGRAL_SYSTEM_TYPE,RESUME_RED_PACKAGE_TYPE,INVITE_BUSINESS_TYPE, JOB_OPTION_TOP})
    public @interface TypeInt {}


    /**
     * The no-argument Handler constructor binds to the looper of the thread that loads this class,
     * so every queue change runs on that thread.
     */
    public static final Handler mHandler = new Myhandler();

    /**
     * In the color and resource fields, -1 means unset, and the layout's own value is kept; the
     * action button starts enabled.
     */
    public static class Builder {
        private String title;
        private String text;
        private int type;
        private int duration;
        private String tostBtnText;
        private boolean isToasBtnEnable;

        private int titleColor = -1;
        private int contentTextColor = -1;
        private int iconResID = -1;
        private int layoutResID = -1;

        public Builder() {
            isToasBtnEnable = true;
        }

        public boolean isToasBtnEnable() {
            return isToasBtnEnable;
        }

        public Builder setToasBtnEnable(boolean toasBtnEnable) {
            isToasBtnEnable = toasBtnEnable;
            return this;
        }

        public String getTostBtnText() {
            return tostBtnText;
        }

        public Builder setTostBtnText(String tostBtnText) {
            this.tostBtnText = tostBtnText;
            return this;
        }

        public int getLayoutResID() {
            return layoutResID;
        }

        public Builder setLayoutResID(int layoutResID) {
            this.layoutResID = layoutResID;
            return this;
        }

        public int getIconResID() {
            return iconResID;
        }

        public Builder setIconResID(int iconResID) {
            this.iconResID = iconResID;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getText() {
            return text;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public int getType() {
            return type;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public int getDuration() {
            return duration;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public int getContentTextColor() {
            return contentTextColor;
        }

        public Builder setContentTextColor(int contentTextColor) {
            this.contentTextColor = contentTextColor;
            return this;
        }

        /**
         * A null context yields a toast with no holder. Otherwise the layout is inflated with no
         * parent, and each child is looked up by id and filled only if found, so a custom layout
         * may leave any of them out.
         */
        public IMStayToast build(Context context) {
            final IMStayToast result = new IMStayToast();
            if (context == null) {
                return result;
            }
            LayoutInflater mLayoutInflater = LayoutInflater
                    .from(context);
            View convertView = null;

            // With no custom layout set, the built-in top-banner layout is used.
            if (layoutResID == -1) {
                convertView = mLayoutInflater.inflate(
                        R.layout.tsnackbar_coupon_top_view, null);
            } else {
                convertView = mLayoutInflater
                        .inflate(layoutResID, null);
            }
            TextView tv_title = (TextView) convertView.findViewById(R.id.top_title);
            if(tv_title!=null) {
                tv_title.setText(title);
                if (this.titleColor != -1)
                    tv_title.setTextColor(this.titleColor);
            }
            TextView tv_content = (TextView) convertView.findViewById(R.id.text1);
            if(tv_content!=null) {
                tv_content.setText(text);
                if (this.contentTextColor != -1)
                    tv_content.setTextColor(contentTextColor);
            }
            // The counter starts at 1 and is decremented on the first click, so only the first tap
            // on the body reaches onClick. The listener is read at click time, so one set after
            // build still receives it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (result.clickable > 0) {
                        --result.clickable;
                        OnToastClickListener listener = result.getToastClickListener();
                        if (null != listener) {
                            listener.onClick(v);
                        }
                    }
                }
            });
            ImageView imageView = (ImageView) convertView
                    .findViewById(R.id.button_close);
            if(imageView!=null) {
                // The close button posts HIDE, which removes whatever holder is at the queue head,
                // and then notifies the close listener.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnCloseToastListener listener = result.getOnCloseToastListener();
                        mHandler.sendEmptyMessage(HIDE_TOAST);
                        if (listener != null) {
                            listener.onClose(v);
                        }
                    }
                });
            }

            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            if(icon!=null) {
                // Priority of choices: an explicit icon resource first, then a default picked by
                // type; any other type leaves the layout's image unchanged.
                if (this.iconResID != -1) {
                    icon.setImageResource(iconResID);
                } else if (INTEGRAL_SYSTEM_TYPE == type) {
                    icon.setImageResource(R.drawable.ic_coin_success);
                } else if (RESUME_RED_PACKAGE_TYPE == type) {
                    icon.setImageResource(R.drawable.resume_red_package_icon);
                } else if (INVITE_BUSINESS_TYPE == type) {
                    icon.setImageResource(R.drawable.invite_business_icon);
                }
            }

            TextView tv_top_view_btn = convertView.findViewById(R.id.tv_top_view_btn);
            if(tv_top_view_btn!=null) {
                tv_top_view_btn.setEnabled(isToasBtnEnable);
                // Null or empty button text keeps the text from the layout.
                if (!TextUtils.isEmpty(tostBtnText))
                    tv_top_view_btn.setText(tostBtnText);

                // Button taps are not limited by the one-click counter and go to onBtnClick
                // instead.
                tv_top_view_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnToastClickListener listener = result.getToastClickListener();
                        if (null != listener) {
                            listener.onBtnClick(v);
                        }
                    }
                });
            }

            // The inflated view is only stored as mNextView; it reaches the screen when handleShow
            // runs for this holder.
            result.toastWindow = new TN();
            result.toastWindow.mNextView = convertView;
            result.toastWindow.mDuration = duration;
            return result;
        }

    }

    public interface OnToastClickListener {
        void onClick(View view);

        void onBtnClick(View view);
    }

    public interface OnCloseToastListener {
        void onClose(View v);
    }

    public IMStayToast setToastClickListener(OnToastClickListener listener) {
        this.mOnToastClickListener = listener;
        return this;
    }

    private OnToastClickListener getToastClickListener() {
        return mOnToastClickListener;
    }

    public OnCloseToastListener getOnCloseToastListener() {
        return mOnCloseToastListener;
    }

    public IMStayToast setOnCloseToastListener(
        OnCloseToastListener mOnCloseToastListener) {
        this.mOnCloseToastListener = mOnCloseToastListener;
        return this;
    }

    /**
     * Only values 1 to 3 are accepted; anything else leaves the default of 1. Call this before
     * show(): a PriorityQueue orders an entry when it is inserted, so a later change does not move
     * a holder that is already queued.
     */
    public IMStayToast setPriority(int Priority) {
        if(toastWindow==null){
            return this;
        }
        if(1<=Priority&&Priority<=3){
            toastWindow.setPriority(Priority);
        }
        return this;
    }

    public void show() {
        addShow(this.toastWindow);
    }

    /**
     * This hides the current queue head, which can be a different toast from this one.
     */
    public void hide() {
        mHandler.sendEmptyMessage(HIDE_TOAST);
    }

    /**
     * The holder is handed to the handler rather than queued directly, so the shared queue is only
     * touched on the handler's thread.
     */
    public static void addShow(TN tw) {
        if (tw == null) {
            return;
        }
        if (tw == null) {
            return;
        }
        Message message = new Message();
        message.what = ADD_TOAST;
        message.obj = tw;
        mHandler.sendMessage(message);
    }

    private static class Myhandler extends Handler {
        public Myhandler() {
            super();
        }

        public Myhandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_TOAST:
                    TN OtherView = (TN) msg.obj;
                    if (OtherView != null) {

                        // The head is read before the add so the code can tell whether the new
                        // entry displaced it. An entry of equal priority does not displace it,
                        // because the comparator returns 0.
                        TN previous = priorityQueue.peek();
                        priorityQueue.add(OtherView);
                        // SHOW is sent when the queue was empty. Otherwise the new entry waits
                        // until the current head is hidden. A higher-priority entry added while
                        // another is showing becomes the head; the shown one is taken off screen
                        // but kept in the queue, and the new head is shown.
                        if (priorityQueue.size() == 1) {
                            sendEmptyMessage(SHOW_TOAST);
                        } else if (previous != null && priorityQueue.peek() != previous) {
                            // Example: A at priority 1 is showing and B at 3 arrives. B becomes
                            // the head, A's view is removed but A stays queued, and handleHide
                            // posts SHOW, which shows B. A later HIDE polls B, and B's handleHide
                            // posts SHOW again, bringing A back.
                            previous.handleHide();
                        }
                    } else {
                        return;
                    }
                    break;

                case SHOW_TOAST:
                    // The head is peeked, not removed. handleShow does nothing when the view is
                    // already added, so extra SHOW messages are harmless.
                    TN peek = priorityQueue.peek();
                    if (peek != null) {
                        peek.handleShow();
                    }
                    break;
                case HIDE_TOAST:
                    // The head is removed for good here. Its handleHide then posts SHOW for
                    // whatever is next.
                    TN poll = priorityQueue.poll();
                    if (poll != null) {
                        poll.handleHide();
                    }
                    break;

            }
        }
    }

    /**
     * One per toast. mNextView is the view to display, and mView is non-null only while that view
     * has been added to the window manager.
     */
    static class TN {

        int mDuration;
        View mNextView;
        View mView;

        final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        WindowManager mWM;
        /**
         * Higher values sort first in the shared queue.
         */
        private int priority = 1;

        public TN() {
            mParams.gravity = Gravity.TOP;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Not focusable, so key input stays with the app window. Not touch modal, so touches
            // outside the banner go to the windows behind it, with outside touches still reported
            // to this window.
            mParams.flags =
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            mParams.format = PixelFormat.TRANSLUCENT;
            mParams.windowAnimations = R.style.anim_view;

            mParams.type = WindowManager.LayoutParams.TYPE_TOAST;

            // The window type depends on the API level: an application overlay from O onward, a
            // toast window from KitKat up to before N_MR1, and a phone window otherwise.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                        && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N_MR1) {
                    mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                } else {
                    mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            }

            mParams.setTitle("Toast");
        }

        /**
         * Adds mNextView unless it is already the shown view, using the application context's
         * window manager when there is one. On any failure the holder leaves the queue and SHOW is
         * posted, so the next head still gets a turn.
         */
        public void handleShow() {

            try {
                if (mView != mNextView) {
                    // remove the old view if necessary
                    mView = mNextView;
                    Context context = mView.getContext().getApplicationContext();
                    if (context == null) {
                        context = mView.getContext();
                    }
                    mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

                    // A view that still has a parent is removed first, because adding an attached
                    // view to the window manager fails.
                    if (mView.getParent() != null) {
                        mWM.removeView(mView);
                    }
                    mWM.addView(mView, mParams);
                }
            } catch (Exception e) {
                Logger.td("stay_toast", "BadTokenException or InvalidDisplayException ", e.getMessage());
                mView = null;
                priorityQueue.remove(this);
                mHandler.sendEmptyMessage(SHOW_TOAST);
            }
        }

        /**
         * The view is removed only if it is attached. mView is cleared so a later handleShow adds
         * it again, and SHOW is posted on every path, so the new queue head, if any, appears.
         */
        public void handleHide() {
            try {
                if (mView != null) {
                    // checking parent() just to make sure the view has been added
                    if (mView.getParent() != null) {
                        mWM.removeView(mView);
                    }
                    mView = null;
                }
            } catch (Exception e) {
                Logger.td("stay_toast", "BadTokenException or InvalidDisplayException ", e.getMessage());
            }
            mHandler.sendEmptyMessage(SHOW_TOAST);
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }
    }

    /**
     * The queue is static, so all toasts share it. Its comparator puts higher priority first:
     * comparing priority 3 with priority 1 gives 1 - 3 = -2, so 3 comes first. setPriority keeps
     * values between 1 and 3, so the subtraction cannot overflow.
     */
    public static Queue<TN> priorityQueue = new PriorityQueue<TN>(7, new Comparator<TN>() {
        @Override
        public int compare(TN lhs, TN rhs) {
            return rhs.getPriority() - lhs.getPriority(); 
        }
    });
}
