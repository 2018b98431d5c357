/*
 * Floating action button laid over a parent view: it inflates a layout with an image and a close
 * icon, loads the image from a URL (animated when the URL ends in .gif), and forwards taps on
 * either to a FloatClickCallback. Position and drag behaviour are set once by updateStatus. It
 * stores a move type and two ratios, then on a later pass of the message queue turns the ratios
 * into left and top margins inside the parent. The move type also answers the overridden canMove
 * and canAdsorptionSide queries.
 */
package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public class OperationFloatFrameLayout extends ActionFloatFrameLayout implements FloatDraggerView.DraggerListener {

    private final String TAG = "OperationFloat";

    private ImageView closeIV;

    private AutoCloseableFloatView.FloatClickCallback mCallback;

    /**
     * Move mode set by updateStatus: 0 keeps the view fixed, 1 lets it move and snap to a side,
     * and any other value lets it move without snapping.
     */
    private int movtType = 0;

    /**
     * Fractions of the parent size: ratioHigh scales the parent height to give the top edge, and
     * ratioWidth scales the parent width to give the right edge.
     */
    private float ratioWidth, ratioHigh;

    /**
     * Set by the first updateStatus call and never cleared, so every later call is ignored.
     */
    private boolean isFirst = false;

    private SimpleDraweeView simpleDraweeView;

    private DraweeController mDraweeController;


    /**
     * Last URL loaded; it starts empty, so the first non-empty URL always loads.
     */
    private String iconUrl = "";

    public OperationFloatFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public OperationFloatFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OperationFloatFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.job_float_view_layout, this);
        closeIV = (ImageView) findViewById(R.id.float_close_iv);
        closeIV.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onFloatBtnClick(closeIV, AutoCloseableFloatView.BtnType.close);
            }
        });

        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.float_action_iv);
        simpleDraweeView.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onFloatBtnClick(closeIV, AutoCloseableFloatView.BtnType.actionIconOpen);
            }
        });
    }


    public void setFloatClickCallback(AutoCloseableFloatView.FloatClickCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void setActionIcon(String url) {
        super.setActionIcon(url);
        // Skips empty URLs and the URL already shown, so repeated calls with the same icon don't
        // reload the image.
        if (!TextUtils.isEmpty(url) && !iconUrl.equals(url)) {
            iconUrl = url;
            // GIFs get a controller with auto-play so the animation runs; other images go through
            // setImageURI.
            if (iconUrl.endsWith(".gif")) {
                mDraweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(iconUrl))
                        .setAutoPlayAnimations(true)
                        .build();
                simpleDraweeView.setController(mDraweeController);
            } else {
                simpleDraweeView.setImageURI(Uri.parse(iconUrl));
            }
        }
    }

    /**
     * Example: in a 1000x2000 parent with ratioHigh 0.95 and a 150x200 view, y is 1900, then
     * pulled up to 1800 so the bottom fits. With ratioWidth 1.0, x is 1000 - 150 = 850, so the
     * ratio marks the right edge.
     */
    private void updateLocation() {
        float yPos = getParentHeight() * ratioHigh;
        //处理底部边距
        if (getMeasuredHeight() + yPos >= getParentHeight()) {
            yPos = getParentHeight() - getMeasuredHeight();
        }

        float xPos = getParentWidth() * ratioWidth - getMeasuredWidth();
        if (xPos < 0) {
            xPos = 0;
        }

        // A negative y remains only when the view is taller than the parent; the margins are then
        // left as they were.
        if (yPos < 0 || xPos < 0) {
            return;
        }

        // The cast requires the parent to have given this view FrameLayout params.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.leftMargin = (int) xPos;
        layoutParams.topMargin = (int) yPos;
        requestLayout();
    }

    /**
     * Returns 0 when the view is detached or its parent isn't a View.
     */
    private int getParentWidth() {
        ViewParent parent = getParent();
        if (parent instanceof View) {
            return ((View) parent).getWidth();
        }
        return 0;
    }

    private int getParentHeight() {
        ViewParent parent = getParent();
        if (parent instanceof View) {
            return ((View) parent).getHeight();
        }
        return 0;
    }

    @Override
    public boolean canAdsorptionSide() {
        return movtType == 1;
    }

    @Override
    public boolean canMove() {
        return movtType != 0;
    }

    @Override
    public void updateStatus(int type, float xRatio, float yRatio) {
        Log.d(TAG, "updateStatus: type = " + type);
        if (isFirst) {
            return;
        }
        isFirst = true;
        movtType = type;
        // The first ratio argument drives the height and the second drives the width.
        ratioHigh = xRatio;
        ratioWidth = yRatio;
        // Posted so the location is computed after the view is attached and measured; before that
        // the parent size and measured size can still be 0.
        post(() -> updateLocation());
    }
}
