/*
 * Draws a vertical strip of index letters and reports which one the finger is over. onDraw gives
 * each entry of the static alphabets array an equal slice of the height and highlights the slot
 * held in choose. dispatchTouchEvent maps the touch y onto the same slices, updates choose, and
 * notifies the listener and the optional TextView. On ACTION_UP it clears the choice and hides the
 * TextView.
 */
package com.dortefen.bangbang.uicomponents.multilistview.sortlist;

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

import com.dortefen.bangbang.uicomponents.R;

/**
 * IM右侧滚动的侧边栏
 */
public class IMSideBar extends View {
    // 触摸事件
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    /**
     * Static, so every instance shares it; both the slot height and the touch index come from its
     * length.
     */
    public static String[] alphabets = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private int choose = -1; // 选中
    private Paint paint = new Paint();

    private TextView mTextDialog;

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public IMSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IMSideBar(Context context) {
        super(context);
    }

    /**
     * 绘制各个字母
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division leaves any remainder unused at the bottom, so a 550 px view with 27
        // entries gives 20 px slots.
        int singleHeight = height / alphabets.length;// 获取每一个字母的高度

        for (int i = 0; i < alphabets.length; i++) {
            // The paint is set up again for every letter because reset at the end of the loop
            // wipes the colour, typeface and size.
            int sidebar_selected_background = getResources().getColor(R.color.sidebar_selected_background);
            paint.setColor(sidebar_selected_background);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(24);
            // 选中的状态
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(alphabets[i]) / 2;
            // The slot's lower edge is used as the text baseline, so with 20 px slots index 0 sits
            // at y=20 and index 2 at y=60.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(alphabets[i], xPos, yPos, paint);
            paint.reset();// 重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Scales y to the array length and truncates toward zero, so y=250 on a 540 px view with
        // 27 entries gives 12.5 and therefore index 12.
        final int c = (int) (y / getHeight() * alphabets.length);// 点击y坐标所占总高度的比例*alphabets数组的长度就等于点击b中的个数.

        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // Only a change of slot notifies, so dragging within one letter fires the listener
                // once rather than on every move event.
                if (oldChoose != c) {
                    // Dragging above or below the view can give an index outside the array, for
                    // example y=-30 gives -1; such events are ignored and keep the previous
                    // choice.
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
        return true;
    }


    /**
     * 向外公开的方法
     *
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * 暴露出来触摸符号
     *
     * @param stringarray
     */
    public static void setAlphabets(String[] stringarray) {
        alphabets = stringarray;
    }
}
