/*
 * Draws a full-view colour overlay with a face-outline hole cut into it and an optional tip line
 * below the hole. At construction, init builds an android Path from a fixed SVG path string,
 * shifts it so its bounding box starts at the origin, and prepares the paints. onDraw then scales
 * that path from an 800-unit-wide design space to the view width and centres it. setTip stores the
 * text and requests a redraw.
 */
package com.dortefen.xxzl.face.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.xxzl.face.PathDataParser;

/**
 * 人像检测边框视图
 */

public class MaskView extends View {

    /**
     * Opaque colour that fills the view outside the outline.
     */
    public int maskColor = Color.parseColor("#2e3037");
    /**
     * init replaces this with the parsed outline, shifted so its bounds start at (0,0).
     */
    public Path maskPath = new Path();
    /**
     * After init this still holds the bounds from before the shift; onDraw reads only its width
     * and height, which the shift does not change.
     */
    public RectF maskBounds = new RectF();
    public Paint maskPaint, textPaint;
    public String tip;
    /**
     * Gap in pixels between the outline's bottom edge and the tip baseline: 40dp converted with
     * the display density.
     */
    public float tipOffset = 0;

    public final void init() {
        tipOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        // 人像轮廓的SVG路径数据
        String sPath = "M222.255798,1089.30048 C222.255798,1017.54086 166.767305,1040.87078 142.514592,909.767359 C132.201144,855.277247 83.0779838,908.855615 74,784.429376 C74,734.766145 100.669928,722.752577 100.669928,722.752577 C100.669928,722.752577 87.0260987,649.169472 81.5739385,592.882689 C74.9131705,522.651584 122.50543,341 374.486572,341 C626.467714,341 673.764536,522.651584 667.103768,592.882689 C661.947045,649.196288 648.303213,722.752577 648.303213,722.752577 C648.303213,722.752577 675,735.168385 675,784.429376 C665.599723,908.855617 616.771997,855.277247 606.48541,909.767359 C582.313268,1041.16576 526.744202,1017.54086 526.744202,1089.30048 C526.744202,1208.87302 222.2558,1208.92665 222.255798,1089.30048 Z";
        PathDataParser pathDataParser = new PathDataParser();
        pathDataParser.data = sPath;
        // Scanning stops at index 706, not at the end of the string, so only characters before
        // that index are looked at for commands.
        pathDataParser.length = 706;
        pathDataParser.position = 0;
        Path path = new Path();
        path.setFillType(Path.FillType.WINDING);
        PointF currentPoint = new PointF();

        // 记录每个命令字母在路径数据中的位置
        pathDataParser.commandIndices.clear();
        // First pass: every letter is recorded as a command position, and the second pass asks
        // argsAt for arguments by the command's index in this list.
        while (pathDataParser.position < pathDataParser.length) {
            char ch = pathDataParser.data.charAt(pathDataParser.position);
            if (('A' <= ch && ch <= 'Z') || ('a' <= ch && ch <= 'z')) {
                pathDataParser.commandIndices.add(pathDataParser.position);
            }
            pathDataParser.position++;
        }

        // 小写命令与大写命令一样按绝对坐标处理
        for (int i = 0; i < pathDataParser.commandIndices.size(); i++) {
            // A letter with no matching case below, such as A, is skipped and adds nothing to the
            // path.
            char command = sPath.charAt(pathDataParser.commandIndices.get(i));
            String[] args;

            switch (command) {
                case 'm':
                case 'M':
                    args = pathDataParser.argsAt(i);
                    // Float.parseFloat throws NumberFormatException for non-numeric text, which
                    // would make init, and so the constructor, fail.
                    currentPoint.set(Float.parseFloat(args[0]), Float.parseFloat(args[1]));
                    path.moveTo(currentPoint.x, currentPoint.y);
                    break;
                case 'l':
                case 'L':
                    args = pathDataParser.argsAt(i);
                    currentPoint.set(Float.parseFloat(args[0]), Float.parseFloat(args[1]));
                    path.lineTo(currentPoint.x, currentPoint.y);
                    break;
                case 'q':
                case 'Q':
                    args = pathDataParser.argsAt(i);
                    // currentPoint keeps the last end point because H, V, S and T build on it.
                    currentPoint.set(Float.parseFloat(args[2]), Float.parseFloat(args[3]));
                    path.quadTo(Float.parseFloat(args[0]), Float.parseFloat(args[1]),
                            Float.parseFloat(args[2]), Float.parseFloat(args[3]));
                    break;
                case 'h':
                case 'H':
                    args = pathDataParser.argsAt(i);
                    // H keeps the current y and V keeps the current x, so one argument gives a
                    // full point.
                    currentPoint.set(Float.parseFloat(args[0]), currentPoint.y);
                    path.lineTo(currentPoint.x, currentPoint.y);
                    break;
                case 'v':
                case 'V':
                    args = pathDataParser.argsAt(i);
                    currentPoint.set(currentPoint.x, Float.parseFloat(args[0]));
                    path.lineTo(currentPoint.x, currentPoint.y);
                    break;
                case 'z':
                case 'Z':
                    path.close();
                    break;
                case 'c':
                case 'C':
                    args = pathDataParser.argsAt(i);
                    currentPoint.set(Float.parseFloat(args[4]), Float.parseFloat(args[5]));
                    path.cubicTo(Float.parseFloat(args[0]), Float.parseFloat(args[1]),
                            Float.parseFloat(args[2]), Float.parseFloat(args[3]),
                            Float.parseFloat(args[4]), Float.parseFloat(args[5]));
                    break;
                case 's':
                case 'S':
                    args = pathDataParser.argsAt(i);
                    // The first control point is the current point itself; the arguments give the
                    // second control point and the end point.
                    path.cubicTo(currentPoint.x, currentPoint.y, Float.parseFloat(args[0]),
                            Float.parseFloat(args[1]), Float.parseFloat(args[2]),
                            Float.parseFloat(args[3]));
                    currentPoint.set(Float.parseFloat(args[2]), Float.parseFloat(args[3]));
                    break;
                case 't':
                case 'T':
                    args = pathDataParser.argsAt(i);
                    // In the same way, the single control point of this quadratic is the current
                    // point.
                    path.quadTo(currentPoint.x, currentPoint.y, Float.parseFloat(args[0]),
                            Float.parseFloat(args[1]));
                    currentPoint.set(Float.parseFloat(args[0]), Float.parseFloat(args[1]));
                    break;
            }
        }
        maskPath = path; //在这里设置svg解析后的值

        // Bounds are taken before the offset. Moving the path by minus their left and top places
        // its top-left at (0,0), so onDraw can centre it using width and height alone.
        maskPath.computeBounds(maskBounds, true);
        maskPath.offset(-maskBounds.left, -maskBounds.top);
        LogProxy.d("Rect", maskBounds.toString());

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
        // XOR of an opaque source over the opaque background leaves transparent pixels, which cuts
        // the outline out of the background so whatever lies behind the view shows through.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 23,
                getResources().getDisplayMetrics()));
        textPaint.setColor(Color.WHITE);

        // A plain View skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        // The software layer lets the xfermode act on the background pixels this view drew earlier
        // in the same pass.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int maskWidth = 800; //定义mask区域初始宽度
        // Example: a width of 1080 gives a scale of 1.35, and a height of 1920 then gives a
        // maskHeight of about 1422 design units; the canvas is always 800 units wide.
        float scale = getWidth() * 1f / maskWidth;
        float maskHeight = getHeight() / scale;
        // 1.绘制背景
        canvas.save();
        canvas.drawColor(maskColor);
        canvas.scale(scale, scale);
        // Translating by half the leftover space, in design units, centres the outline on both
        // axes because the path already starts at the origin.
        canvas.translate((maskWidth - maskBounds.width()) / 2f,
                (maskHeight - maskBounds.height()) / 2f);
        canvas.drawPath(maskPath, maskPaint);
        // restore drops the scale and translate, so the tip is drawn in plain pixels.
        canvas.restore();
        // 2.绘制文字
        if (!TextUtils.isEmpty(tip)) {
            float tipWidth = textPaint.measureText(tip);
            // 文字水平居中,位于遮罩区域下方
            float tipX = (getWidth() - tipWidth) / 2;
            // Because the outline is centred, its bottom edge on screen is at (height + scaled
            // outline height) / 2; tipOffset is added below that, and the result is the text
            // baseline.
            float tipY = (maskBounds.height() * scale + getHeight()) / 2f + tipOffset;
            canvas.drawText(tip, tipX, tipY, textPaint);
        }
    }

    public MaskView(Context context) {
        super(context);
        init();
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setTip(String tip) {
        this.tip = tip;
        // postInvalidate lets the tip be changed from a thread other than the UI thread.
        postInvalidate();
    }
}
