package com.dortefen.bangbang.uicomponents.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that refreshes when pulled: down from its start (the header shows) or up from its end
 * (the footer shows), as its Mode allows. Released past the header's height it calls its refresh
 * listener and shows the refreshing label until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The finger's travel is divided by this: a 200 px move scrolls the header 100 px.
     */
    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    /**
     * Height of header and footer, and also the pull distance that arms a refresh.
     */
    private final int mLoadingHeight;
    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * Direction of the running or last pull; set only when a drag or refresh starts, never
     * cleared.
     */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    /**
     * Where the touch went down; every pull distance is measured from here.
     */
    private float mInitialY;
    private float mLastY;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = getResources().getDimensionPixelSize(R.dimen.pull_to_refresh_loading_height);
        mHeaderLayout = new LoadingLayout(context);
        mFooterLayout = new LoadingLayout(context);
        // Called from this constructor, before a subclass's own field initializers run, so an
        // override must not rely on its fields.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        // Height 0 with weight 1 lets the refreshable view fill all the space the header and
        // footer leave.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        // Header and footer sit outside the visible area until pulled in.
        setPadding(0, -mLoadingHeight, 0, -mLoadingHeight);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context);
        setMode(mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
        this(context, mode);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the start of the refreshable view shows, so a pull down can begin.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Whether the end of the refreshable view shows, so a pull up can begin.
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    /**
     * Takes effect on the next touch; a refresh already running goes on.
     */
    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Whether the running refresh came from the header (a pull from the start).
     */
    public final boolean isHeaderShown() {
        return mCurrentMode == Mode.PULL_FROM_START;
    }

    /**
     * The two listener kinds exclude each other: setting one clears the other.
     */
    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * The proxy keeps the layouts chosen now; with both flags false its setters do nothing.
     */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final List<ILoadingLayout> layouts = new ArrayList<>();
        if (includeStart) {
            layouts.add(mHeaderLayout);
        }
        if (includeEnd) {
            layouts.add(mFooterLayout);
        }
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                for (ILoadingLayout layout : layouts) {
                    layout.setPullLabel(pullLabel);
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                for (ILoadingLayout layout : layouts) {
                    layout.setRefreshingLabel(refreshingLabel);
                }
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                for (ILoadingLayout layout : layouts) {
                    layout.setReleaseLabel(releaseLabel);
                }
            }
        };
    }

    /**
     * Shows a message in the header and/or the footer for the given time, then hides it again and
     * runs onEnd if one is given.
     */
    public void setHeaderLabel(CharSequence label, boolean showHeader, boolean showFooter, int duration, final Runnable onEnd) {
        // With both flags true only the header shows; with both false no label shows, but the
        // timer still resets after the given time.
        if (showHeader) {
            mHeaderLayout.showLabel(label);
            // A scroll of minus the loading height brings the whole header out of the negative top
            // padding.
            scrollTo(0, -mLoadingHeight);
        } else if (showFooter) {
            mFooterLayout.showLabel(label);
            scrollTo(0, mLoadingHeight);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh started in the meantime keeps its label and position; onEnd runs
                // either way.
                if (!mRefreshing) {
                    reset();
                }
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        }, duration);
    }

    public void setHeaderLabel(CharSequence label, boolean showHeader, boolean showFooter, int duration) {
        setHeaderLabel(label, showHeader, showFooter, duration, null);
    }

    /**
     * Starts a refresh from the header as if pulled, calling the refresh listener.
     */
    public final void setRefreshing() {
        // Ignores mMode, so it works under MANUAL_REFRESH_ONLY and DISABLED too, and calls the
        // listener before it returns.
        startRefreshing(Mode.PULL_FROM_START);
    }

    public final void onRefreshComplete() {
        // Does nothing unless refreshing, so a second call is harmless.
        if (mRefreshing) {
            mRefreshing = false;
            reset();
        }
    }

    private void reset() {
        // Both labels go back to the pull text; scroll 0 hides header and footer behind the
        // negative padding.
        mHeaderLayout.pullToRefresh();
        mFooterLayout.pullToRefresh();
        scrollTo(0, 0);
    }

    private boolean allows(Mode pull) {
        // BOTH allows either direction.
        return mMode == pull || mMode == Mode.BOTH;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, touches go on to the children, so no second refresh can start.
        if (mRefreshing || mMode == Mode.DISABLED || mMode == Mode.MANUAL_REFRESH_ONLY) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // mInitialY is shared with onTouchEvent, so once this takes over, the pull is
                // measured from the down point.
                mInitialY = mLastY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // mLastY moves only past the slop, so small moves add up: with slop 8, two moves
                // of 5 give dy 5, then 10, which starts the check.
                float dy = event.getY() - mLastY;
                if (Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && allows(Mode.PULL_FROM_START) && isReadyForPullStart()) {
                        mCurrentMode = Mode.PULL_FROM_START;
                        mBeingDragged = true;
                    } else if (dy < 0 && allows(Mode.PULL_FROM_END) && isReadyForPullEnd()) {
                        mCurrentMode = Mode.PULL_FROM_END;
                        mBeingDragged = true;
                    }
                    // Moved even when no drag starts, for instance when the list is not at its
                    // start, so the next check measures from here.
                    mLastY = event.getY();
                }
                break;
            // Up, cancel and any other action end a drag.
            default:
                mBeingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child; onTouchEvent then gets the
        // moves.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRefreshing || mMode == Mode.DISABLED || mMode == Mode.MANUAL_REFRESH_ONLY) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                // Claims the gesture on a down the child left unhandled only when one edge shows,
                // so a pull can begin.
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    // Here the total travel from the down point is tested, not the step from the
                    // last move.
                    float dy = event.getY() - mInitialY;
                    if (dy > mTouchSlop && allows(Mode.PULL_FROM_START) && isReadyForPullStart()) {
                        mCurrentMode = Mode.PULL_FROM_START;
                        mBeingDragged = true;
                    } else if (dy < -mTouchSlop && allows(Mode.PULL_FROM_END) && isReadyForPullEnd()) {
                        mCurrentMode = Mode.PULL_FROM_END;
                        mBeingDragged = true;
                    }
                }
                if (mBeingDragged) {
                    pullEvent(event.getY());
                }
                // Keeps every move once it owns the gesture, even moves that start no pull.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    // Same threshold that switches the label to release in pullEvent, so the label
                    // on release matches the outcome. With a 60 px height, 120 px of travel gives
                    // 60 and refreshes.
                    if (Math.abs(pullDistance(event.getY())) >= mLoadingHeight) {
                        startRefreshing(mCurrentMode);
                    } else {
                        reset();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Clamped to the pull's direction: a start pull is never negative, an end pull never positive.
     * From a down at 100, y 60 in a start pull gives -20, clamped to 0, so the footer never shows.
     */
    private int pullDistance(float y) {
        int distance = Math.round((y - mInitialY) / FRICTION);
        return mCurrentMode == Mode.PULL_FROM_START ? Math.max(distance, 0) : Math.min(distance, 0);
    }

    private void pullEvent(float y) {
        int distance = pullDistance(y);
        // A pull down gives a positive distance and a negative scroll, which reveals the header.
        scrollTo(0, -distance);
        LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_START ? mHeaderLayout : mFooterLayout;
        if (Math.abs(distance) >= mLoadingHeight) {
            layout.releaseToRefresh();
        } else {
            layout.pullToRefresh();
        }
    }

    private void startRefreshing(Mode from) {
        // State and scroll are set before the listener runs, so a listener calling
        // onRefreshComplete at once still resets the view.
        mCurrentMode = from;
        mRefreshing = true;
        if (from == Mode.PULL_FROM_START) {
            mHeaderLayout.refreshing();
            scrollTo(0, -mLoadingHeight);
        } else {
            mFooterLayout.refreshing();
            scrollTo(0, mLoadingHeight);
        }
        // With no listener the view stays refreshing until onRefreshComplete.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (from == Mode.PULL_FROM_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * DISABLED and MANUAL_REFRESH_ONLY both ignore touches; setRefreshing works under any mode.
     */
    public enum Mode {
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH,
        MANUAL_REFRESH_ONLY
    }

    public enum AnimationStyle {
        ROTATE,
        FLIP
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Pull down comes from the header, pull up from the footer.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
