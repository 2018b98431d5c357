package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A tip layer over a screen with a close button in its corner: closing hides the layer, remembers
 * that the user closed it and tells the listener.
 */
public class JobLayerView extends FrameLayout {

    private final TextView mCloseButton;
    private boolean mClickToClose;
    private OnCloseBtnClickListener mOnCloseBtnClickListener;

    public JobLayerView(Context context) {
        this(context, null);
    }

    public JobLayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 24 dp square, in the top end corner.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        mCloseButton = new TextView(context);
        mCloseButton.setText("×");
        mCloseButton.setGravity(Gravity.CENTER);
        mCloseButton.setTextColor(0xFF999999);
        mCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before hiding and telling the listener; nothing shown here clears it, even
                // if the layer is shown again.
                mClickToClose = true;
                // The listener runs with the layer already gone.
                setVisibility(GONE);
                if (mOnCloseBtnClickListener != null) {
                    mOnCloseBtnClickListener.onClick();
                }
            }
        });
        addView(mCloseButton, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout come after the close button, which must stay on top.
        mCloseButton.bringToFront();
    }

    /**
     * Whether the user closed the layer.
     */
    public boolean isCickToClose() {
        // True from the first close on.
        return mClickToClose;
    }

    public void setOnCloseBtnClickListener(OnCloseBtnClickListener listener) {
        mOnCloseBtnClickListener = listener;
    }

    public interface OnCloseBtnClickListener {
        void onClick();
    }
}
