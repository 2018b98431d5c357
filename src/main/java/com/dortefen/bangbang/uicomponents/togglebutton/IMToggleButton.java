package com.dortefen.bangbang.uicomponents.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dortefen.bangbang.uicomponents.togglebutton.listener.IOnToggleStateChangeListener;

/**
 * On/off switch: a rounded track with a round thumb, orange and right when on, grey and left when
 * off. A tap turns it over and tells the listener.
 */
public class IMToggleButton extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private boolean mOpen;
    private IOnToggleStateChangeListener mListener;

    public IMToggleButton(Context context) {
        this(context, null);
    }

    public IMToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap tells the listener; setToggleState from code does not.
                setToggleState(!mOpen);
                if (mListener != null) {
                    mListener.onToggleStateChange(IMToggleButton.this, mOpen);
                }
            }
        });
    }

    public void setToggleState(boolean open) {
        mOpen = open;
        invalidate();
    }

    public void setOnToggleStateChangeListener(IOnToggleStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 50 by 30 dp unless the parent's spec sets the size.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();
        mTrack.set(0, 0, w, h);
        mPaint.setColor(mOpen ? 0xFFFF704F : 0xFFDDDDDD);
        canvas.drawRoundRect(mTrack, h / 2, h / 2, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        // Leaves 2 px between thumb and track edge: a height of 90 px gives radius 43.
        float radius = h / 2 - 2;
        // The thumb's centre sits h/2 in from its end, in line with the track's round end.
        canvas.drawCircle(mOpen ? w - h / 2 : h / 2, h / 2, radius, mPaint);
    }
}
