/*
 * A floating view that slides between an open position and a collapsed one where only the action
 * icon stays in view, and closes itself automatically. Open and close requests become messages on
 * a per-instance background HandlerThread, whose callback only posts runnables back to the view's
 * UI queue. Each runnable acts only if the view rests at the expected end position. An animated
 * open queues an animated close 3000 ms later, and a watchdog message repeats every 3000 ms,
 * posting a close when no open or close message is pending. Taps are hit-tested and reported
 * through FloatClickCallback.
 */
package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangjob.R;

public class AutoCloseableFloatView extends FloatView implements ActionFloatViewInterface {
    /**
     * Message.what codes: the plain codes animate, the FIRE codes jump straight to the end
     * position, and EVENT_CHECK drives the watchdog.
     */
    public static final int EVENT_CLOSE = 100;
    public static final int EVENT_CLOSE_FIRE = 110;
    public static final int EVENT_OPEN = 200;
    public static final int EVENT_OPEN_FIRE = 220;
    public static final int EVENT_CHECK = 300;

    private enum Status {
        open,
        close,
        unknown
    }

    public enum BtnType {
        close,//叉按钮
        actionIconOpen,//展开状态icon按钮
        actionIconClose,//收起状态icon按钮
        actionText//活动文字按钮
    }

    private ImageView mActionIcon;
    private ImageView mCloseIv;
    private TextView mActionTv;

    /**
     * -100 marks a target not yet computed; curStatus fills both in lazily once startX is known.
     */
    private float endXClose = -100;
    private float endXOpen = -100;
    private FloatClickCallback mCallback;
    private Handler mHandler = null;
    private boolean mHandlerQuit = false;
    /**
     * The last parameters passed to the superclass; -1 never matches, so the first updateStatus
     * always goes through.
     */
    int lastMoveType = -1;
    float lastRatioHigh = -1;
    float lastRatioWidth = -1;

    /**
     * Runs on the UI thread via post and does nothing unless the view rests at the open position,
     * so a close arriving mid-animation or while already closed is dropped.
     */
    private Runnable mCloseRunner = new Runnable() {
        @Override
        public void run() {
            if (curStatus() == Status.open) {
                toAnimator(getCloseEndX(), null, 300, DecelerateInterpolator.class);
            }
        }
    };

    private Runnable mFireCloseRunner = new Runnable() {
        @Override
        public void run() {
            if (curStatus() == Status.open) {
                setX(getCloseEndX());
            }
        }
    };

    private Runnable mOpenRunner = new Runnable() {
        @Override
        public void run() {
            if (curStatus() == Status.close) {
                // An 850 ms bounce to the open position, followed by an animated close queued 3000
                // ms later, so an opened view collapses again on its own.
                toAnimator(getOpenEndX(), null, 850, BounceInterpolator.class);
                sendCloseDelayed(true, 3000);
            }
        }
    };
    private Runnable mFireOpenRunner = new Runnable() {
        @Override
        public void run() {
            if (curStatus() == Status.close) {
                 setX(getOpenEndX());
                sendCloseDelayed(true, 3000);
            }
        }
    };


    public AutoCloseableFloatView(Context context) {
        this(context, null);
    }

    public AutoCloseableFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoCloseableFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AutoCloseableFloatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(context, R.layout.layout_aotu_close_float_view, this);
        mActionIcon = (ImageView) findViewById(R.id.float_action_iv);
        mCloseIv = (ImageView) findViewById(R.id.float_close_iv);
        mActionTv = (TextView) findViewById(R.id.float_action_tv);
        initHandler();
    }

    private void initHandler() {
        // Each instance starts its own HandlerThread; it is quit on detach and restarted on attach.
        HandlerThread handlerThread = new HandlerThread("FloatViewWatchDog");
        handlerThread.start();
        // The callback runs on the background looper, so it never touches the view directly and
        // only posts the matching runnable to the UI thread.
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case EVENT_CLOSE: {
                        //执行关闭动画
                        post(mCloseRunner);
                        return true;
                    }
                    case EVENT_CLOSE_FIRE: {
                       //直接设置立即关闭
                        post(mFireCloseRunner);
                        return true;
                    }
                    case EVENT_OPEN: {
                        //执行打开动画
                        post(mOpenRunner);
                        return true;
                    }
                    case EVENT_OPEN_FIRE: {
                        post(mFireOpenRunner);
                        return true;
                    }
                    case EVENT_CHECK: {
                        // Watchdog: with no open or close message pending, a close animation is
                        // posted (it acts only if the view is open), and the check is always
                        // rearmed for another 3000 ms.
                        if (!mHandler.hasMessages(EVENT_CLOSE)
                                && !mHandler.hasMessages(EVENT_CLOSE_FIRE)
                                && !mHandler.hasMessages(EVENT_OPEN)
                                && !mHandler.hasMessages(EVENT_OPEN_FIRE)) {
                            //直接发送关闭的事件
                            post(mCloseRunner);
                        }
                        startCheckClose();
                        return true;
                    }
                    default:
                        break;
                }
                // Unknown codes are also reported as handled.
                return true;
            }
        };
        mHandler = new Handler(handlerThread.getLooper(), callback);
    }

    @Override
    public void sendClose(boolean animationOn) {
        sendCloseDelayed(animationOn, 0);
    }

    public void sendCloseDelayed(boolean animationOn, long delay) {
        // Pending closes of both kinds are removed first, so only the latest close request
        // survives and an earlier delayed close cannot fire after a newer one.
        mHandler.removeMessages(EVENT_CLOSE);
        mHandler.removeMessages(EVENT_CLOSE_FIRE);
        mHandler.sendEmptyMessageDelayed(animationOn ? EVENT_CLOSE : EVENT_CLOSE_FIRE, delay);
    }
    @Override
    public void sendOpenDelayed(boolean animationOn, long delay) {
        // The same replacement rule applies to opens; a pending close is not cancelled here, so an
        // open and a close can both be queued.
        mHandler.removeMessages(EVENT_OPEN);
        mHandler.removeMessages(EVENT_OPEN_FIRE);
        mHandler.sendEmptyMessageDelayed(animationOn ? EVENT_OPEN : EVENT_OPEN_FIRE, delay);
    }

    public void sendOpen(boolean animation) {
        sendOpenDelayed(animation, 0);
    }

    public void startCheckClose() {
        // Keeps at most one watchdog message queued, since both attach and the watchdog itself
        // call this.
        if(!mHandler.hasMessages(EVENT_CHECK)) {
            mHandler.sendEmptyMessageDelayed(EVENT_CHECK, 3000);
        }
    }

    @Override
    public void setActionIcon(String url) {
        FrescoUtils.displayImage(new FrescoUtils.Config(mActionIcon)
                .setUri(url)
                .setPlaceholderImage(R.drawable.icon_float_action)
                .setFailureImage(R.drawable.icon_float_action));
    }

    @Override
    public void setActionText(String text) {
        mActionTv.setText(text);
    }

    @Override
    public void updateStatus(int status, float viewRatioHeight, float viewRatioWidthLeft) {
        // Any move type is forced to 0, so the stored lastMoveType is 0 after every call that gets
        // past the check below.
        if (status != 0) {
            status = 0;
        }
        Status curStatus = curStatus();
        // Skips the superclass when the parameters match the last call and the view rests at an
        // end position; an unknown position (mid-animation or before layout) always reapplies.
        if((curStatus == Status.close || curStatus == Status.open)
                && lastMoveType == status && viewRatioHeight == lastRatioHigh && viewRatioWidthLeft == lastRatioWidth){
            return;
        }
        lastMoveType = status;
        lastRatioHigh = viewRatioHeight;
        lastRatioWidth = viewRatioWidthLeft;

        super.updateStatus(status, viewRatioHeight, viewRatioWidthLeft);
    }

    @Override
    protected void onContentClick(MotionEvent event) {
        // Hit tests run close, text, then icon, so the first match wins where the views overlap.
        if (isEventOnView(event, mCloseIv)) {
            if (mCallback != null) {
                mCallback.onFloatBtnClick(mCloseIv, BtnType.close);
            }
        } else if (isEventOnView(event, mActionTv)) {
            if (mCallback != null) {
                mCallback.onFloatBtnClick(mActionTv, BtnType.actionText);
            }

        } else if (isEventOnView(event, mActionIcon)) {
            //展开状态下点击视为活动点击，收起状态下先展开
            if (curStatus() == Status.open) {
                if (mCallback != null) {
                    mCallback.onFloatBtnClick(mActionIcon, BtnType.actionIconOpen);
                }
            } else {
                // A tap on the collapsed icon starts the animated open and reports
                // actionIconClose; the open itself then queues a close 3000 ms later.
                sendOpen(true);
                if (mCallback != null) {
                    mCallback.onFloatBtnClick(mActionIcon, BtnType.actionIconClose);
                }
            }
        } else {
            ShadowToast.show(Toast.makeText(getContext(), "other", Toast.LENGTH_SHORT));
        }
    }

    public void setFloatClickCallback(FloatClickCallback callback) {
        mCallback = callback;
    }

    private void updateEndXY() {
        // A startX of -1 leaves the previous targets untouched.
        if (startX == -1) {
            return;
        }
        //关闭状态下只露出icon按钮
        float base = getWidth() - mActionIcon.getWidth();
        // Example: startX 20, view width 300 and icon width 60 give endXClose 260 and endXOpen 20.
        endXClose = startX + base;
        endXOpen = startX;
    }

    private Status curStatus() {
        if ((endXOpen == -100 || endXClose == -100) && startX != -1) {
            float base = getWidth() - mActionIcon.getWidth();
            endXClose = startX + base;
            endXOpen = startX;
        }

        float curX = getX();
        // A 10 px tolerance: with endXClose 260, an X of 255 counts as closed, while 240 matches
        // neither end and gives unknown.
        if (Math.abs(curX - endXClose) < 10) {
            return Status.close;
        } else if (Math.abs(curX - endXOpen) < 10) {
            return Status.open;
        }

        return Status.unknown;
    }

    private float getCloseEndX() {
        // A target of zero or below is recomputed, so an open position of exactly 0 is recomputed
        // on every call.
        if(endXClose <=0) {
            updateEndXY();
        }
        return endXClose;
    }
    private float getOpenEndX() {
        if(endXOpen <=0) {
            updateEndXY();
        }
        return endXOpen;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detached view has quit its looper, so a fresh HandlerThread and handler are made
        // before the watchdog is rearmed.
        if (mHandlerQuit) {
            mHandlerQuit = false;
            initHandler();
        }
        startCheckClose();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending messages are dropped before the looper quits, and mHandlerQuit tells the next
        // attach to rebuild the handler.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.getLooper().quit();
        mHandlerQuit = true;
    }

    /**
     * This override and the three below recompute the open and closed targets whenever visibility,
     * window visibility, size or inflation changes the layout.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateEndXY();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateEndXY();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateEndXY();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateEndXY();
    }

    /**
     * Receives the tapped child view and which button it was; it is set through
     * setFloatClickCallback, and with no callback set, taps report nothing.
     */
    public interface FloatClickCallback {
        void onFloatBtnClick(View view, BtnType btnType);
    }
}
