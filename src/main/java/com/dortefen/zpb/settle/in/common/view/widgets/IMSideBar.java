/*
 * Draws a vertical index of letters spread evenly over the view's height and reports the letter
 * under the finger while it is touched. onDraw and dispatchTouchEvent share the index choose: a
 * touch updates it and invalidates, and drawing highlights the letter at that index. The optional
 * TextView from setTextView shows the current letter during the touch and is hidden on release.
 * The letter list is static, so setAlphabets changes it for every instance.
 */
package com.dortefen.zpb.settle.in.common.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dortefen.zpb.settle.in.R;

public class IMSideBar extends View {

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    /**
     * Shared by all instances; both drawing and touch mapping divide the height by its length, so
     * replacing it changes the slot size everywhere.
     */
    public static String[] alphabets = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * -1 means no letter is selected; ACTION_UP resets it to this value.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    private TextView mTextDialog;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public IMSideBar(Context context) {
        super(context);
    }

    public IMSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 为SideBar设置显示字母的TextView
     *
     * @param mTextDialog
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();//获取对应高度
        int width = getWidth();//获取对应宽度
        // Integer slot height, e.g. a 540 px view over 27 entries gives 20 px per letter; any
        // leftover pixels stay empty at the bottom.
        int singleHeight = height / alphabets.length;//获取每一个字母的高度

        for (int i = 0; i < alphabets.length; i++) {
            paint.setColor(getResources().getColor(R.color.zpb_settle_in_sidebar_selected_background));

            // 设置字体为粗体
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);       // 设置抗锯齿
            paint.setTextSize(24);
            // 选中的状态
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(alphabets[i]) / 2;
            // Uses the slot's bottom edge as the text baseline, so in the 540 px example letter 0
            // sits at y = 20 and letter 26 at y = 540.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(alphabets[i], xPos, yPos, paint);
            // Resetting clears the highlight color and fake bold so they do not carry over to the
            // next letter; every style is set again at the top of the loop.
            paint.reset();// 重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;// 上一次：选中
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Maps the touch to a slot, e.g. y = 100 on a 540 px view gives 100 / 540 * 27 = 5, letter
        // F; a finger dragged above or below the view gives an index outside the array, which is
        // ignored below.
        final int c = (int) (y / getHeight() * alphabets.length);// 点击y坐标所占总高度的比例*alphabets数组的长度,得到点击alphabets字符位置.
        switch (action) {
            // Release clears the selection and hides the letter popup; every other action,
            // including down and move, falls to default.
            case MotionEvent.ACTION_UP:
                // 设置背景为透明色
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                setBackgroundResource(R.drawable.zpb_settle_in_sidebar_background);
                // Fires only when the finger enters a new slot, so moving within one letter does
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
        // Consumes every event so the bar keeps receiving the move and up events of the same
        // gesture.
        return true;
    }

    /**
     * 向外公开的方法
     *
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public static void setAlphabets(String[] alphabets) {
        IMSideBar.alphabets = alphabets;
    }

}
