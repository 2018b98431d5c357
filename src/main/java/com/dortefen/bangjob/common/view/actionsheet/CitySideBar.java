/*
 * Draws a vertical column of letters centred in the view and turns touches into letter choices.
 * drawLetter lays out the letters and stores the bar's top and height in fields.
 * dispatchTouchEvent uses those fields to map a touch's y position to an index, so touch mapping
 * follows the most recent draw. When the index changes, it is reported to the listener, shown in
 * the optional TextView, and drawn with a filled circle until the finger lifts.
 */
package com.dortefen.bangjob.common.view.actionsheet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;

public class CitySideBar extends View {

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * setAlphabets replaces this whole array; the default A to Z set is shown until then.
     */
    public String[] alphabets = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z"};
    /**
     * Index of the highlighted letter, or -1 when nothing is pressed.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;

    /**
     * Maximum spacing in pixels between letters, where 0 means no cap; the constructor overwrites
     * this default with 40dp.
     */
    private int mMaxLetterHeight = 70;
    private int mBarBeginY = 0;
    private int mLetterBarHeight = 0;
    private Rect rect = new Rect();
    private int textSize;
    private Paint mTxtPaint;
    private Paint mBgPaint;
    private int r = ScreenUtils.dp2px(getContext(), 10);
    private int w = ScreenUtils.dp2px(getContext(), 20);
    private int h = r * 2 + ScreenUtils.dp2px(getContext(), 2) * 2;
    private int normalColor = 0xFF9FA4B0;
    private int selectedColor = 0xFFFFFFFF;
    private float mScale;

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public CitySideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScale = context.getResources().getDisplayMetrics().density;//文本缩放比例
        setMaxLetterHeight(ScreenUtils.dp2px(getContext(), 40));
        init();
    }

    public CitySideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitySideBar(Context context) {
        this(context, null);
    }

    private void init() {
        mTxtPaint = new Paint();
        mTxtPaint.setAntiAlias(true);
        textSize = ScreenUtils.sp2px(getContext(), 11);
        mTxtPaint.setTextSize(textSize);
        mTxtPaint.setColor(normalColor);

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setTextSize(ScreenUtils.sp2px(getContext(), 11));
        mBgPaint.setColor(0xFFFF704F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLetter(canvas);
    }

    private void drawLetter(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();

        if (alphabets.length == 0) return;
        // Example: a 1000px tall view with 26 letters gives 38px per letter, which is kept unless
        // it exceeds the cap.
        int letterHeight = height / alphabets.length;
        if (mMaxLetterHeight > 0 && letterHeight > mMaxLetterHeight) {
            letterHeight = mMaxLetterHeight;
        }

        // The bar runs from the top of the first letter to the baseline of the last: 38 * 25 +
        // textSize, which is 983 with textSize 33. It then starts at (1000 - 983) / 2 = 8, which
        // centres it vertically.
        mLetterBarHeight = letterHeight * (alphabets.length - 1) + textSize;
        mBarBeginY = (height - mLetterBarHeight) / 2;
        for (int i = 0; i < alphabets.length; i++) {
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            if (i == choose) { // 选中一个
                paint.setColor(selectedColor);
                int textWidth = rect.width();
                int textHeight = rect.height();
                paint.getTextBounds(alphabets[i], 0, 1, rect);
                // The circle's centre sits half a glyph height above the baseline, so it lands
                // behind the letter drawn next.
                canvas.drawCircle(width / 2, mBarBeginY + letterHeight * i + textSize - rect.height() / 2, r, mBgPaint);
            } else {
                paint.setColor(normalColor);
            }

            float xPos = width / 2 - paint.measureText(alphabets[i]) / 2;
            float yPos = mBarBeginY + letterHeight * i + textSize;

            canvas.drawText(alphabets[i], xPos, yPos, paint);
            // reset clears colour, size and anti-aliasing, which is why each pass sets them again
            // at the top of the loop.
            paint.reset();// 重置画笔
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Maps y linearly onto the bar. With the numbers above, y = 500 gives (500 - 8) / 983 * 26
        // = 13.01, which is index 13, "N". A touch just above the bar truncates to 0, and indices
        // outside 0..length-1 are ignored below.
        final int c = (int) ((y - mBarBeginY) / mLetterBarHeight * alphabets.length);

        switch (action) {
            // Only ACTION_UP clears the highlight and hides the dialog; down, move and cancel all
            // go to the default branch.
            case MotionEvent.ACTION_UP:
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.GONE);
                }
                break;

            default:
                // The listener fires only when the index changes, so moving within one letter does
                // not repeat the callback.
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
        // Consuming every event keeps the rest of the gesture coming to this view after the down
        // event.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public void setMaxLetterHeight(int maxLetterHeight) {
        // Negative values are clamped to 0, which drawLetter treats as no cap.
        this.mMaxLetterHeight = maxLetterHeight < 0 ? 0 : maxLetterHeight;
    }

    public void setAlphabets(String[] alphabets) {
        // Stored by reference without calling invalidate, so the new letters appear on the next
        // draw.
        this.alphabets = alphabets;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

}
