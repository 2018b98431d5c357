/*
 * Draws a vertical column of index letters and reports which letter a finger is over. onDraw
 * spaces the letters evenly, caps the spacing at mMaxLetterHeight, centers the column, and stores
 * its top and height in mBarBeginY and mLetterBarHeight. dispatchTouchEvent uses those two values
 * to map a touch y to a letter index. The chosen index is held in choose, which onDraw highlights
 * and which is cleared when the finger lifts.
 */
package com.dortefen.zpb.storemrg.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dortefen.zpb.storemrg.R;

public class JobStoreIMSideBar extends View {
    public String[] alphabets = new String[]{"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"};
    /**
     * Index of the highlighted letter; -1 means none.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;
    /**
     * Starts as a raw pixel value; the two-argument constructor replaces it with 40 dp converted
     * to pixels through setMaxLetterHeight.
     */
    private int mMaxLetterHeight = 70; // 字母之间的间隔
    private int mBarBeginY = 0;
    private int mLetterBarHeight = 0;

    public JobStoreIMSideBar(Context context) {
        super(context);
    }

    public JobStoreIMSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScale = getContext().getResources().getDisplayMetrics().density;
        setMaxLetterHeight(40);
    }

    public JobStoreIMSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    private float mScale;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        if (alphabets.length == 0) {
            return;
        }
        // Example: a height of 1040 px, 26 letters and density 2 give singleHeight 40, below the
        // 80 px cap from 40 dp. Text size is (int)(12*2+0.5) = 24, bar height is 24 + 25*40 =
        // 1024, and mBarBeginY is (1040-1024)/2 = 8.
        int singleHeight = height / alphabets.length;// 获取每一个字母的高度
        if (mMaxLetterHeight > 0 && singleHeight > mMaxLetterHeight) {
            singleHeight = mMaxLetterHeight;
        }
        if (mScale == 0) {
            mScale = getContext().getResources().getDisplayMetrics().density;// 获取当前手机的像素密度（1个dp对应几个px）
        }
        int mTextSize = (int) (12 * mScale + 0.5f);
        // The bar runs from the top of the first letter to the baseline of the last, so its height
        // is one text size plus the spacing times the gaps between letters.
        mLetterBarHeight = mTextSize + (alphabets.length - 1) * singleHeight;
        mBarBeginY = (height - mLetterBarHeight) / 2;
        for (int i = 0; i < alphabets.length; i++) {
            paint.setColor(getResources().getColor(R.color.cm_jobstore_color_666666));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);

            paint.setTextSize(mTextSize);
            // 选中的状态
            if (i == choose) {
                paint.setColor(getResources().getColor(R.color.cm_jobstore_color_f8f9fa));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(alphabets[i]) / 2;
            float yPos = mBarBeginY + singleHeight * i + mTextSize; // 纵坐标
            canvas.drawText(alphabets[i], xPos, yPos, paint);
            // Clears the highlight color and fake bold so they don't carry over to the next
            // letter.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // With the numbers above, a touch at y = 408 gives (400/1024)*26 = 10.15, truncated to 10,
        // which is K. Truncation toward zero maps a slight overshoot above the bar to 0; larger
        // offsets give indexes outside the array, and these are ignored below.
        final int c = (int) ((y - mBarBeginY) / mLetterBarHeight * alphabets.length);// 点击y坐标所占字母栏高度的比例*alphabets数组的长度就等于点击的字母下标.
        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            // Every action other than ACTION_UP shows the pressed background. The listener and the
            // popup fire only when the index changes and lies inside the array, so moving within
            // one letter reports it once.
            default:
                setBackgroundResource(R.drawable.cm_jobstore_sidebar_background);
                if (oldChoose != c) {
                    if (c >= 0 && c < alphabets.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(alphabets[c]);
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(alphabets[c]);
                            mTextDialog.setVisibility(View.VISIBLE);
                        }
                        choose = c;
                        invalidate();
                    }
                }
                break;
        }
        // Consumes every event so the view keeps receiving the rest of the gesture.
        return true;
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }

    /**
     * 每个字母之间的间隔 大于0 的时候生效
     *
     * @param mMaxLetterHeight
     */
    public void setMaxLetterHeight(int mMaxLetterHeight) {
        // Takes dp. Negative values clamp to 0, which switches the cap off in onDraw, and the
        // result is converted to pixels; for example, 40 dp at density 2 becomes 80.
        this.mMaxLetterHeight = mMaxLetterHeight < 0 ? 0 : mMaxLetterHeight;
        if (mScale <= 0) {
            mScale = getContext().getResources().getDisplayMetrics().density;// 获取当前手机的像素密度（1个dp对应几个px）
        }
        if (mScale > 0) {
            this.mMaxLetterHeight = (int) (this.mMaxLetterHeight * mScale + 0.5);
        }
    }

    public void setAlphabets(String[] alphabets) {
        // An empty array makes onDraw draw nothing.
        this.alphabets = alphabets;
    }

}
