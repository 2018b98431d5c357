/*
 * Draws a bar chart on a canvas. It draws a dashed baseline, dashed gridlines, Y labels taken from
 * numberYList, X labels taken from monthList, and one bar per data value. The first bar and label
 * are emphasised, and a scaled bitmap sits above the first bar. Callers supply the values, the
 * labels and the bitmap resource. They then call setOnDraw(true) and start(); until the flag is
 * set, onDraw draws nothing. Bar heights are measured against the largest Y label, which maps to
 * the top gridline.
 */
package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.bangbang.uicomponents.v2.utils.UIDensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 柱形图View
 *
 */
public class BarChartView extends View {
	/**
	 * originY is computed from this field at construction, so with 3 intervals the origin sits
	 * 38dp*4 = 152dp down, leaving one 38dp step above the top gridline.
	 */
	private int axisDivideSizeY = 3;// 纵轴刻度等分个数
	private final int originX = dip2px(getContext(), 0);// 原点X坐标
	private final int originY = dip2px(getContext(), 38) * (axisDivideSizeY + 1) ;// 原点Y坐标
	/**
	 * One bar is drawn per entry; setData also sizes aniProgress to match.
	 */
	private List<Double> data = new ArrayList<Double>();// 数据:值
	private List<String> monthList = new ArrayList<String>();// 数据:标签
	private List<String> numberYList = new ArrayList<String>();

	/**
	 * Set from the largest value in numberYList; a bar with this value reaches the top gridline.
	 */
	private double maxAxisValueY;// Y轴最大刻度值。
	private int unitNum;// 数据的位数.		
	/**
	 * Set in onMeasure: width is the horizontal extent of lines and cells, height is the origin
	 * plus room for X labels.
	 */
	private int width;// 宽
	private int height;// 高

	/**
	 * Gates all drawing in onDraw.
	 */
	private boolean onDraw = false;
	
	private Paint mPaint;
	private HistogramAnimation ani;
	/**
	 * Drawable id decoded in drawColumn for the badge above the first bar; it must decode to a
	 * bitmap before a draw with data.
	 */
	private int showDrawSourceId;

	public BarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
	}

	public void setData(List<Double> data) {
		this.data = data;
		// aniProgress starts at zero for every bar, so bars sit on the baseline until start() or
		// the animation fills them.
		aniProgress = new double[data.size()];
		for(int i=0;i<data.size();i++){
			aniProgress[i] = 0;
		}
	}

	public void setMonthList(List<String> monthList) {
		this.monthList = monthList;
	}
	
	/**
	 * Every label must parse as a double, and the list must be non-empty, or Collections.max
	 * throws.
	 */
	public void setNumberYList(List<String> numberYList) {
		List<Double> tmpList = new ArrayList<Double>();
		for(String string:numberYList){
			tmpList.add(Double.parseDouble(string));
		}
		maxAxisValueY = Collections.max(tmpList);
		this.numberYList = numberYList;
	}
	
	public void setOnDraw(boolean onDraw){
		this.onDraw = onDraw;
	}

	public void setOnDrawSourceId(int sourceId){
		this.showDrawSourceId = sourceId;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The screen width minus 20dp on each side; for example, 1080px at density 3 gives 1080 -
		// 120 = 960px.
		width = UIDensityUtil.gettDisplayWidth(getContext()) - dip2px(getContext(), 20)*2;
		height = originY+dip2px(getContext(), 25);
		Logger.w(width + "/" + height);
	}
	
	@Override
    public void onDraw(Canvas canvas) {
		// Grid and axis are drawn first, then labels, then bars, so bars paint over the dashed
		// lines.
		if(onDraw){
			drawAxisX(canvas, mPaint);// X轴
			drawBankGroundLines(canvas, mPaint);// 背景网格
			drawAxisScaleMarkValueX(canvas, mPaint);// X轴刻度值
			drawAxisScaleMarkValueY(canvas, mPaint);// Y轴刻度值
			drawColumn(canvas, mPaint);// 柱形
		}
    }

	/**
	 * 画 X轴
	 * 
	 * @param canvas
	 * @param paint 
	 */
	private void drawAxisX(Canvas canvas, Paint paint) {
        paint.setStrokeWidth(dip2px(getContext(), (float)0.8));
		paint.setColor(Color.parseColor("#e6e6e6"));
		int lenth = dip2px(getContext(), 4);
		// Dashes are 4dp long with 4dp gaps; the width > 10 check skips the loop when nothing
		// usable was measured.
		for (int i = originX; i < originX + width && originX + width>10; i = i + lenth + lenth) {
			canvas.drawLine(i, originY, i + lenth, originY, paint);
		}
	}

	/**
	 * 画X轴刻度值
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawAxisScaleMarkValueX(Canvas canvas, Paint paint) {
		if (data == null)
			return;

		paint.setTextSize(sp2px(getContext(), 12));
		paint.setFakeBoldText(true);// 设置字体为粗体
		// The integer operands divide before the result is widened to float, so cellWidth is
		// truncated. For example, (960 - 60) / (5 + 1) gives 150. Using size + 1 cells leaves
		// roughly a cell of margin on each side of the bars.
		float cellWidth = (width-dip2px(getContext(), 10)*2) / (data.size()+1);
		
		int i = 0;
		while (i < monthList.size()){
			float textWidth = paint.measureText(monthList.get(i));// 文字宽度
			// The first label is black and the rest grey, matching the darker first bar.
			if(i == 0){
			    paint.setColor(Color.parseColor("#000000"));
			}else{
			    paint.setColor(Color.parseColor("#8594A3"));
			}
			// get(i++) runs before the x-coordinate is computed, so label k is centred at
			// (k+1)*cellWidth + 10dp, the same centre as bar k.
			canvas.drawText(monthList.get(i++), (i * cellWidth + dip2px(getContext(), 10)) - textWidth / 2, originY + dip2px(getContext(), 18), paint);
			Logger.e("aaa", "((i + 1) * cellWidth + dip2px(getContext(), 10)) - textWidth / 2:" + ((i * cellWidth + dip2px(getContext(), 10)) - textWidth / 2) + ",originY + dip2px(getContext(), 18):" + originY + dip2px(getContext(), 18));
		}
	}
	
	/**
	 * 画Y轴刻度值
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawAxisScaleMarkValueY(Canvas canvas, Paint paint) {
		// A zero maximum is replaced by 5, so drawColumn never divides by zero.
		if(maxAxisValueY == 0) maxAxisValueY = 5;
		float distanceY = dip2px(getContext(), 38);// 每个刻度的长度
		getCellValue((float)(maxAxisValueY/axisDivideSizeY));
		
		paint.setTextSize(sp2px(getContext(), 11));// 刻度值字体大小
		paint.setColor(Color.parseColor("#BEC4CA"));
		// Labels are placed bottom-up: index 0 sits 5dp above the baseline and index i sits i
		// steps of 38dp higher, so four labels line up with the baseline and three gridlines.
		for(int i = 0; i < numberYList.size(); i++){
			canvas.drawText(numberYList.get(i),originX, originY - i * distanceY - dip2px(getContext(), 5), paint);
		}
	}
	
	/**
	 * 画坐标系背景网格
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawBankGroundLines(Canvas canvas, Paint paint) {
        paint.setStrokeWidth(dip2px(getContext(), (float)0.8));
		paint.setColor(Color.parseColor("#e6e6e6"));
		float distanceY = dip2px(getContext(), 38);// 每个Y刻度的长度
		int lenth = dip2px(getContext(), 4);
		
		// The gridlines sit 1, 2 and 3 steps above the origin; the baseline itself comes from
		// drawAxisX.
		for (int i = 0; i < axisDivideSizeY; i++) {// 网格横线
			for (int j = originX; j < originX + width; j = j + lenth + lenth) {
				canvas.drawLine(j, originY - distanceY * (i + 1), j + lenth, originY
						- distanceY * (i + 1), paint);
			}
		}
	}
	
	
	
	/**
	 * The current drawn value per bar. setData sets it to zero, start() sets the full values, and
	 * HistogramAnimation sets partial values.
	 */
	private double[] aniProgress;
	
	/**
	 * 画柱形/图形
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawColumn(Canvas canvas, Paint paint) {
		if (data == null)
			return;

		// Same cell formula as the X labels, so bars and labels share centres.
		float cellWidth = (this.width-dip2px(getContext(), 10)*2) / (data.size()+1);
		float barWidth = dip2px(getContext(), 20);// 柱形宽度
		float MaxAxisYValue = (float)maxAxisValueY;
		Logger.e("aaa","Y轴最大刻度MaxAxisYValue:"+MaxAxisYValue);
		
		// With no setData call, or empty data, no bars are drawn.
		if(aniProgress == null || aniProgress.length <= 0){
			return;
		}
		
		for (int i = 0; i < aniProgress.length; i++) {
			// Height example at density 2: 38dp = 76px. With max 300 and value 150, the top is
			// 76*3*150/300 = 114px above originY.
			float leftTopY = (float) (originY - dip2px(getContext(), 38) * axisDivideSizeY * aniProgress[i] / MaxAxisYValue);// 矩形左上角Y坐标
			Logger.e("aaa","aniProgress:"+aniProgress[i]);
			Logger.e("aaa","leftTopY:"+leftTopY);
			
			// 画首个值
			if(i == 0){
				paint.setColor(columnColors[0]);
				
                // The bitmap is decoded and scaled on every draw to a fixed 260x70 pixels, not dp.
                Bitmap historyDrawable = BitmapFactory.decodeResource(getResources(), showDrawSourceId);
                int bitmapW = historyDrawable.getWidth();
                int bitmapH = historyDrawable.getHeight();
                int newBitmapH = 70;
                int newBitmapW = 260;
                float sacleX = (float)newBitmapW/bitmapW;
                float sacleY = (float)newBitmapH/bitmapH;
                Matrix matrix = new Matrix();//创建操作图片用的matrix对象
                matrix.postScale(sacleX, sacleY);//执行图片的缩放
                Bitmap bitmap=Bitmap.createBitmap(historyDrawable,0,0,bitmapW,bitmapH,matrix,true);
                // barWidth/2 and the final 10dp cancel, so the bitmap is centred horizontally over
                // the first bar.
                float bitmapLeft = (i + 1) * cellWidth + dip2px(getContext(), 10) - barWidth / 2 - bitmap.getWidth() / 2 + dip2px(getContext(), 10);
                // The bitmap is placed 4dp above the bar top, so it rises with the bar.
                float bitmapTop = leftTopY-bitmap.getHeight()-dip2px(getContext(), 4);
                canvas.drawBitmap(bitmap, bitmapLeft, bitmapTop, paint);
			}else{
				paint.setColor(columnColors[1]);
			}
			// Each bar is 20dp wide, centred on its cell, and spans from leftTopY down to the
			// baseline; mPaint is the same object as paint, so the colour set above applies.
			canvas.drawRect(dip2px(getContext(), 10) + cellWidth * (i + 1) - barWidth / 2, leftTopY, cellWidth * (i + 1) + dip2px(getContext(), 10) + barWidth / 2, originY, mPaint);// 画矩形
		}
	}

	
	/**
	 * 按传入数据的位数向上取整，如传入786,返回800。
	 * 
	 * @param value
	 * @return
	 */
	private int getCellValue(float value) {
		// The loop finds the number of digits before the leading digit: 786 stops at tmp=100
		// because 7.86 < 10, giving unitNum 2. Case 2 then turns ceil(7.86)*100 into 800. A value
		// of 45 stops at tmp=10, gives 50, and unitNum is reset to 0.
		int retVal = 0;
		unitNum = 0;// 重置数据位数
		int tmp = 1;
		int n = 0;
		while (true) {
			tmp = tmp * 10;
			n++;
			if (value / tmp < 10) {
				unitNum = n;
				break;
			}
		}
		switch (unitNum) {
		case 1:
			// 个位
			if (value % 10 != 0) {
				value = ((int) Math.ceil(value / 10)) * 10;
			}
			unitNum = 0;
			break;
		case 2:
			// 十位
			if (value % 100 != 0) {
				value = ((int) Math.ceil(value / 100)) * 100;
			}
			break;
		case 3:
			// 百位
			if (value % 1000 != 0) {
				value = ((int) Math.ceil(value / 1000)) * 1000;
			}
			break;
		case 4:
			// 千位
			if (value % 10000 != 0) {
				value = ((int) Math.ceil(value / 10000)) * 10000;
			}
			break;
		case 5:
			// 万位
			if (value % 100000 != 0) {
				value = ((int) Math.ceil(value / 100000)) * 100000;
			}
			break;
		case 6:
			// 十万位
			if (value % 1000000 != 0) {
				value = ((int) Math.ceil(value / 1000000)) * 1000000;
			}
			break;
		case 7:
			// 百万位
			if (value % 10000000 != 0) {
				value = ((int) Math.ceil(value / 10000000)) * 10000000;
			}
			break;
		case 8:
			// 千万位
			if (value % 100000000 != 0) {
				value = ((int) Math.ceil(value / 100000000)) * 100000000;
			}
			break;
		case 9:
			// 亿位
			if (value % 1000000000 != 0) {
				value = ((int) Math.ceil(value / 1000000000)) * 1000000000;
			}
			break;
		}
		retVal = (int) value;
		return retVal;
	}
	
	/**
	 * ARGB colours sharing the same partial alpha: index 0 for the first bar, index 1 for the
	 * rest.
	 */
	private int[] columnColors = new int[]{Color.parseColor("#CC43A1FF"),Color.parseColor("#CCA9D4FF")};


	/**
	 * 把dp值转化成px值，限本类文件中使用
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	int dip2px(Context context, float dpValue) {
		// Adding 0.5 before truncation rounds to the nearest pixel; for example, 38dp at density
		// 2.75 gives 104.5 + 0.5 = 105.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 把sp转化成px值，限本类文件中使用
	 * 
	 * @param context
	 * @param spValue
	 * @return
	 */
	int sp2px(Context context, float spValue) {
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * scale + 0.5f);
	}


	/**
	 * 开始绘制柱状图
	 */
	public void start() {
		// setData must have been called first, since both aniProgress and data are read here;
		// postInvalidate may be called off the UI thread.
		for(int i=0;i<aniProgress.length;i++){
			aniProgress[i] = data.get(i);
		}
		postInvalidate();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	

	/**
	 * 内部类，柱状图动画
	 * 
	 */
	private class HistogramAnimation extends Animation {

		/**
		 * Before the end, each value is scaled by the interpolated time and truncated, so 7.5 at t
		 * = 0.5 draws as 3. At t >= 1 the exact values are restored, and every frame triggers a
		 * redraw.
		 */
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation transformation) {

			super.applyTransformation(interpolatedTime, transformation);
			if (interpolatedTime < 1) {
				for(int i=0;i<aniProgress.length;i++){
					aniProgress[i] = (int) ((double)data.get(i)*interpolatedTime);
				}
			} else {
				for(int i=0;i<aniProgress.length;i++){
					aniProgress[i] = data.get(i);
				}
				
			}
			invalidate();
			Logger.e("aaa","开始绘制！！！！！！！！！data的长度:"+data.size());
		}
	}
	
}
