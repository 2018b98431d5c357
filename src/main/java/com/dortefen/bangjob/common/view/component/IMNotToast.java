package com.dortefen.bangjob.common.view.component;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;

import java.util.LinkedList;

/**
 * The in-app notice at the top of the screen (tsnackbar_view, or the layout the builder names):
 * a title, a text and a close button. Unlike IMStayToast it goes away by itself after its duration.
 * Notices are shown one at a time in the order they were shown; a click on the notice is told to
 * its click listener once, with the notice's show index.
 */
public class IMNotToast {

    public static final int DEFAULT_DURATION = 3000;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final LinkedList<IMNotToast> sQueue = new LinkedList<>();

    private OnToastClickListener mToastClickListener;
    private OnCloseToastListener mOnCloseToastListener;
    private View mView;
    private WindowManager mWM;
    private int mDuration = DEFAULT_DURATION;
    private int mShowIndex;
    private String mMsgType;
    private String mEventId;
    private boolean mClicked;
    private final Runnable mHideRunnable = this::hide;

    public interface OnToastClickListener {
        void onClick(View view, int showIndex);
    }

    public interface OnCloseToastListener {
        void onClose(View view);
    }

    public static class Builder {
        private String title;
        private String text;
        private int showIndex;
        private int duration = DEFAULT_DURATION;
        private int titleColor = -1;
        private int iconResID = -1;
        private int layoutResID = -1;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setShowIndex(int showIndex) {
            this.showIndex = showIndex;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setIconResID(int iconResID) {
            this.iconResID = iconResID;
            return this;
        }

        public Builder setLayoutResID(int layoutResID) {
            this.layoutResID = layoutResID;
            return this;
        }

        public IMNotToast build(Context context) {
            final IMNotToast toast = new IMNotToast();
            toast.mShowIndex = showIndex;
            toast.mDuration = duration > 0 ? duration : DEFAULT_DURATION;
            if (context == null) {
                return toast;
            }
            View view = LayoutInflater.from(context).inflate(layoutResID != -1 ? layoutResID : R.layout.tsnackbar_view, null);
            TextView tvTitle = view.findViewById(R.id.top_title);
            if (tvTitle != null) {
                tvTitle.setText(title);
                if (titleColor != -1) {
                    tvTitle.setTextColor(titleColor);
                }
            }
            TextView tvText = view.findViewById(R.id.text1);
            if (tvText != null) {
                tvText.setText(text);
            }
            ImageView icon = view.findViewById(R.id.icon);
            if (icon != null && iconResID != -1) {
                icon.setImageResource(iconResID);
            }
            view.setOnClickListener(v -> {
                if (!toast.mClicked) {
                    toast.mClicked = true;
                    if (toast.mToastClickListener != null) {
                        toast.mToastClickListener.onClick(v, toast.mShowIndex);
                    }
                    toast.hide();
                }
            });
            View close = view.findViewById(R.id.button_close);
            if (close != null) {
                close.setOnClickListener(v -> {
                    toast.hide();
                    if (toast.mOnCloseToastListener != null) {
                        toast.mOnCloseToastListener.onClose(v);
                    }
                });
            }
            toast.mView = view;
            return toast;
        }
    }

    public static IMNotToast makeText(Context context, String title, String text, int showIndex) {
        return new Builder().setTitle(title).setText(text).setShowIndex(showIndex).build(context);
    }

    /** A notice with a second line under its text (shown when not empty). */
    public static IMNotToast makeText(Context context, String title, String text, String subText, int showIndex) {
        IMNotToast toast = makeText(context, title, text, showIndex);
        TextView tvSub = toast.mView == null ? null : toast.mView.findViewById(R.id.text2);
        if (tvSub != null) {
            tvSub.setText(subText);
            tvSub.setVisibility(TextUtils.isEmpty(subText) ? View.GONE : View.VISIBLE);
        }
        return toast;
    }

    /** A push tip; its icon address is not drawn by this notice. */
    public static IMNotToast makeText(Context context, String title, String text, int showIndex, String iconUrl) {
        return makeText(context, title, text, showIndex);
    }

    /** A system tip: a title only, shown for the given time, with the tip's type and trace id. */
    public static IMNotToast makeText(Context context, String title, String iconUrl, String msgType, int duration,
                                      int showIndex, String eventId) {
        IMNotToast toast = new Builder().setTitle(title).setShowIndex(showIndex).setDuration(duration).build(context);
        toast.mMsgType = msgType;
        toast.mEventId = eventId;
        return toast;
    }

    public IMNotToast setToastClickListener(OnToastClickListener listener) {
        this.mToastClickListener = listener;
        return this;
    }

    public IMNotToast setOnCloseToastListener(OnCloseToastListener listener) {
        this.mOnCloseToastListener = listener;
        return this;
    }

    public String getMsgType() {
        return mMsgType;
    }

    public String getEventId() {
        return mEventId;
    }

    public void show() {
        if (mView == null) {
            return;
        }
        sHandler.post(() -> {
            sQueue.add(this);
            if (sQueue.size() == 1) {
                showHead();
            }
        });
    }

    private static void showHead() {
        IMNotToast head = sQueue.peek();
        if (head != null) {
            head.attach();
        }
    }

    private void attach() {
        try {
            Context context = mView.getContext().getApplicationContext();
            mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.TOP;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.format = PixelFormat.TRANSLUCENT;
            params.type = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            params.setTitle("IMNotToast");
            mWM.addView(mView, params);
        } catch (Exception e) {
            Logger.td("IMNotToast", "show failed ", e.getMessage());
        }
        sHandler.postDelayed(mHideRunnable, mDuration);
    }

    public void hide() {
        sHandler.post(() -> {
            sHandler.removeCallbacks(mHideRunnable);
            boolean wasHead = sQueue.peek() == this;
            if (!sQueue.remove(this)) {
                return;
            }
            try {
                if (mWM != null && mView.getParent() != null) {
                    mWM.removeView(mView);
                }
            } catch (Exception e) {
                Logger.td("IMNotToast", "hide failed ", e.getMessage());
            }
            if (wasHead) {
                showHead();
            }
        });
    }
}
