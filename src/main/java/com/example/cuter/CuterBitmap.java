/*
 * A custom Android view that shows a picture scaled to the padded view width and lets the user
 * choose a rectangular or circular crop region, then cut it out. The first onMeasure records the
 * view size and calls loadSource, which decodes the resource id or content URI into scaledBitmap
 * and calls layoutCrop; layoutCrop centers the frame and calls updateHandles, which refills
 * rectPoints and invalidates. onDraw paints only from bitmapX/bitmapY, the frame fields and
 * rectPoints, and onTouchEvent edits those fields to move the picture, drag the frame or resize it
 * from a handle. getBitmap cuts the frame area out of scaledBitmap, masking it to a circle when
 * cornerRadius is positive. No setter calls invalidate or a relayout, so most take effect only at
 * the next load or draw.
 */
package com.example.cuter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

public class CuterBitmap extends View {
    /**
     * Picture after decoding and scaling; null until a load succeeds, and onDraw skips it while
     * null.
     */
    private Bitmap scaledBitmap;
    /**
     * Top-left where the picture is drawn; getBitmap subtracts it from the frame origin to find
     * source pixels.
     */
    private float bitmapX, bitmapY;
    private int sourceResId;
    private String sourceUri;
    /**
     * Handle that the current gesture resizes, 0 for none; cleared on ACTION_UP.
     */
    private int handleMode;
    /**
     * Top-left of the crop frame in view coordinates.
     */
    private float frameX, frameY;
    /**
     * Zero means unset, in which case layoutCrop uses a third of the picture width; setBorderWH
     * fills them beforehand.
     */
    private float frameWidth, frameHeight;
    /**
     * Zero until the first onMeasure, which uses that as its sign that nothing has been loaded
     * yet.
     */
    private float viewWidth, viewHeight;
    private boolean isFrameDragging;
    /**
     * When true the picture moves under a fixed frame and the dimming mask is not drawn.
     */
    private boolean movePic;
    private boolean zoomEnabled = true;
    private Paint maskPaint = null;
    private Paint roundPaint = null;
    private Paint borderPaint = null;
    /**
     * Bitmap drawn at each frame corner in place of the plain handle circles.
     */
    private Bitmap roundOverlay;
    /**
     * Positive selects a circular crop; layoutCrop clamps it to half the shorter picture side.
     */
    private int cornerRadius;
    /**
     * Half-size of the corner handles and the touch tolerance around frame edges; the frame may
     * not shrink below twice this value.
     */
    private int roundSize = 0;
    private int bgColor = Color.BLACK;
    private int padding = 20;
    /**
     * Right and bottom limits the frame may not cross; set in layoutCrop only when movePic is
     * false.
     */
    private float maxRight, maxBottom;

    // Rows 0-3: mask rectangles around the frame; row 4: frame rectangle;
    // row 5: circle center (0, 1) and lower move limits of the picture (2, 3).
    private float[][] rectPoints = new float[6][4];

    public CuterBitmap(Context context) {
        super(context);
        initPaints();
    }

    public CuterBitmap(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CuterBitmap(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        maskPaint = new Paint();
        maskPaint.setColor(Color.argb(0x60, 0, 0, 0));
        roundPaint = new Paint();
        roundPaint.setColor(Color.RED);
        roundPaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.RED);
        borderPaint.setAntiAlias(true);
    }

    /**
     * Decodes twice: first bounds only to learn the source size, then pixels with a sample size,
     * then scales exactly to the target. Example: view width 1080 gives target width 1040; a
     * 4000x3000 source gives target height 780, inSampleSize round(3.846) = 4, a 1000x750 decode,
     * and a 1.04 scale to 1040x780. With neither source set, rawBitmap stays null and the
     * resulting exception is caught here, leaving scaledBitmap unchanged.
     */
    private void loadSource() {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            Bitmap rawBitmap = null;
            if (sourceResId > 0) {
                BitmapFactory.decodeResource(getResources(), sourceResId, opts);
            } else if (sourceUri != null) {
                InputStream stream = getContext().getContentResolver().openInputStream(Uri.parse(sourceUri));
                BitmapFactory.decodeStream(stream, null, opts);
            }
            // Height follows the width at the source aspect ratio, then is capped to the padded
            // view height; when the cap applies, the width is kept, so the scale at step 105
            // differs on the two axes.
            float targetWidth = viewWidth - padding * 2;
            float targetHeight = opts.outHeight * targetWidth / opts.outWidth;
            float maxHeight = viewHeight - padding * 2;
            if (targetHeight > maxHeight) targetHeight = maxHeight;
            // The larger source-to-target ratio, rounded, becomes the decoder's sampling factor,
            // so the decoded size only approximates the target.
            int scaleFactor = Math.round(Math.max(opts.outWidth / targetWidth, opts.outHeight / targetHeight));
            opts.outWidth = (int) targetWidth;
            opts.outHeight = (int) targetHeight;
            opts.inSampleSize = scaleFactor;
            opts.inJustDecodeBounds = false;
            if (sourceResId > 0) {
                rawBitmap = BitmapFactory.decodeResource(getResources(), sourceResId, opts);
            } else if (sourceUri != null) {
                InputStream stream = getContext().getContentResolver().openInputStream(Uri.parse(sourceUri));
                rawBitmap = BitmapFactory.decodeStream(stream, null, opts);
            }
            int w = rawBitmap.getWidth();
            int h = rawBitmap.getHeight();
            // The matrix brings the sampled decode to exactly targetWidth x targetHeight.
            Matrix matrix = new Matrix();
            matrix.postScale(targetWidth / w, targetHeight / h);
            scaledBitmap = Bitmap.createBitmap(rawBitmap, 0, 0, w, h, matrix, true);
            // layoutCrop needs both scaledBitmap and the view size, so it runs only after a
            // successful decode.
            layoutCrop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the picture at the left padding, centered vertically, then sizes and centers the
     * frame. Example: a 1080x1920 view with a 1040x780 picture gives bitmapY 570; the default
     * frame is 346 (integer 1040/3), so frameX is 367 and frameY is 787.
     */
    private void layoutCrop() {
        int w = scaledBitmap.getWidth();
        int h = scaledBitmap.getHeight();

        bitmapX = padding;
        bitmapY = (viewHeight - h) / 2f;

        if (cornerRadius > 0) {
            // The circle must fit inside the picture, so the radius is capped at half the shorter
            // side and the frame becomes the circle's bounding square.
            int radius = Math.min(w, h) / 2;
            if (cornerRadius > radius) {
                cornerRadius = radius;
            }
            frameWidth = frameHeight = cornerRadius * 2;
        } else {
            if (frameWidth == 0) {
                // A size from setBorderWH is kept but clamped to the picture size.
                frameWidth = frameHeight = w / 3;
            } else {
                frameWidth = Math.min(frameWidth, w);
                frameHeight = Math.min(frameHeight, h);
            }
            rectPoints[4][0] = frameX;
            rectPoints[4][1] = frameY;
            rectPoints[4][2] = frameX + frameWidth;
            rectPoints[4][3] = frameY + frameHeight;
        }
        // The frame is centered in the view in every mode, independent of where the picture lies.
        frameX = (viewWidth - frameWidth) / 2f;
        frameY = (viewHeight - frameHeight) / 2f;

        // The lowest bitmapX/bitmapY that still cover the frame's right and bottom edges. Example:
        // 367 + 346 - 1040 gives -327.
        if (movePic) {
            rectPoints[5][2] = frameX + frameWidth - w;
            rectPoints[5][3] = frameY + frameHeight - h;
        } else {
            // The frame may reach 20 px from the view's right edge and the picture's bottom edge.
            maxRight = viewWidth - 20;
            maxBottom = bitmapY + h;

            // Only the rectangle mode has a mask. Row 0 is the strip left of the frame, row 1
            // above, row 2 right and row 3 below; fixed sides are set here and frame-dependent
            // sides in updateHandles.
            if (cornerRadius == 0) {
                float rightMask = viewWidth - 20;
                float bottomMask = bitmapY + h;

                rectPoints[0][0] = bitmapX;

                rectPoints[1][0] = bitmapX;
                rectPoints[1][1] = bitmapY;
                rectPoints[1][2] = rightMask;

                rectPoints[2][2] = rightMask;

                rectPoints[3][0] = padding;
                rectPoints[3][2] = rightMask;
                rectPoints[3][3] = bottomMask;
            }
        }
        updateHandles();
    }

    /**
     * Recomputes every coordinate that depends on the frame after frameX/Y/W/H change, then
     * requests a redraw; layoutCrop and each resize or drag step call it.
     */
    private void updateHandles() {
        if (cornerRadius > 0) {
            rectPoints[5][0] = frameX + cornerRadius;
            rectPoints[5][1] = frameY + cornerRadius;
        } else {
            rectPoints[0][1] = frameY;
            rectPoints[0][2] = frameX;
            rectPoints[0][3] = frameY + frameHeight;

            rectPoints[1][3] = frameY;

            rectPoints[2][0] = frameX + frameWidth;
            rectPoints[2][1] = frameY;
            rectPoints[2][3] = frameY + frameHeight;

            rectPoints[3][1] = frameY + frameHeight;

            rectPoints[4][0] = frameX;
            rectPoints[4][1] = frameY;
            rectPoints[4][2] = frameX + frameWidth;
            rectPoints[4][3] = frameY + frameHeight;
        }
        invalidate();
    }

    /**
     * Reloads at once, unlike setSource; a positive id takes precedence over any stored URI in
     * loadSource.
     */
    public void changeSource(int resId) {
        sourceResId = resId;
        loadSource();
    }

    /**
     * Clearing the id makes loadSource take the URI branch.
     */
    public void changeSource(String uri) {
        sourceResId = 0;
        sourceUri = uri;
        loadSource();
    }

    /**
     * Rotates the picture 90 degrees and scales it so its new width, the old height, equals the
     * padded view width, then relays out the frame. Example: 1040x780 scales by about 1.333 and
     * becomes about 1040x1387.
     */
    public void conver() {
        float targetWidth = viewWidth - padding * 2;
        Matrix matrix = new Matrix();
        int w = scaledBitmap.getWidth();
        int h = scaledBitmap.getHeight();
        float scale = targetWidth / h;
        matrix.postRotate(90);
        matrix.postScale(scale, scale);
        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, w, h, matrix, true);
        layoutCrop();
    }

    /**
     * The frame offset within the picture gives the source rectangle; if it extends past the
     * picture, createBitmap throws and null is returned. Example: frameX 367 and bitmapX 20 give
     * cropX 347.
     */
    public Bitmap getBitmap() {
        try {
            int cropX = (int) (frameX - bitmapX);
            int cropY = (int) (frameY - bitmapY);
            int cropW = (int) (frameWidth);
            int cropH = (int) (frameHeight);
            Bitmap cropped = Bitmap.createBitmap(scaledBitmap, cropX, cropY, cropW, cropH);
            // For a circle, a filled round rect with corner radius half the width (a circle for
            // the square frame) is drawn on a transparent canvas, and SRC_IN then keeps cropped
            // pixels only where that shape was drawn.
            if (cornerRadius > 0) {
                Bitmap output = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                Paint paint = new Paint();
                Rect rect = new Rect(0, 0, cropped.getWidth(), cropped.getHeight());
                RectF rectf = new RectF(rect);
                float roundPx = cropped.getWidth() / 2;
                paint.setAntiAlias(true);
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(0xff424242);
                canvas.drawRoundRect(rectf, roundPx, roundPx, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(cropped, rect, rect, paint);
                return output;
            }
            return cropped;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layers are drawn bottom to top: background, picture, mask, frame outline, then corner
        // handles.
        canvas.drawColor(bgColor);
        if (scaledBitmap != null) {
            canvas.drawBitmap(scaledBitmap, bitmapX, bitmapY, roundPaint);
        }
        if (!movePic && cornerRadius == 0) {
            canvas.drawRect(rectPoints[0][0], rectPoints[0][1], rectPoints[0][2], rectPoints[0][3], maskPaint);
            canvas.drawRect(rectPoints[1][0], rectPoints[1][1], rectPoints[1][2], rectPoints[1][3], maskPaint);
            canvas.drawRect(rectPoints[2][0], rectPoints[2][1], rectPoints[2][2], rectPoints[2][3], maskPaint);
            canvas.drawRect(rectPoints[3][0], rectPoints[3][1], rectPoints[3][2], rectPoints[3][3], maskPaint);
        }
        if (cornerRadius > 0) {
            canvas.drawCircle(rectPoints[5][0], rectPoints[5][1], cornerRadius, borderPaint);
        } else {
            canvas.drawRect(rectPoints[4][0], rectPoints[4][1], rectPoints[4][2], rectPoints[4][3], borderPaint);
        }
        // Subtracting roundSize centers each overlay, drawn at width 2 * roundSize, on its corner
        // of the frame rectangle.
        if (roundOverlay != null) {
            canvas.drawBitmap(roundOverlay, rectPoints[4][0] - roundSize, rectPoints[4][1] - roundSize, roundPaint);
            canvas.drawBitmap(roundOverlay, rectPoints[4][2] - roundSize, rectPoints[4][1] - roundSize, roundPaint);
            canvas.drawBitmap(roundOverlay, rectPoints[4][0] - roundSize, rectPoints[4][3] - roundSize, roundPaint);
            canvas.drawBitmap(roundOverlay, rectPoints[4][2] - roundSize, rectPoints[4][3] - roundSize, roundPaint);
        } else if (roundSize > 0) {
            canvas.drawCircle(rectPoints[4][0], rectPoints[4][1], roundSize, roundPaint);
            canvas.drawCircle(rectPoints[4][2], rectPoints[4][1], roundSize, roundPaint);
            canvas.drawCircle(rectPoints[4][0], rectPoints[4][3], roundSize, roundPaint);
            canvas.drawCircle(rectPoints[4][2], rectPoints[4][3], roundSize, roundPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The source loads only on the first measured size; later size changes do not reload it.
        if (viewWidth == 0) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            loadSource();
        }
    }

    /**
     * Position of the last processed event, reset after every move, so each move delta is
     * incremental rather than measured since the press.
     */
    float touchDownX = 0, touchDownY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                // Touches more than 6 px inside the frame drag it; touches nearer the edges fall
                // to the handle bands of width 2 * roundSize, checked right column first, then top
                // row, left column and bottom edge. With roundSize 0 every band is empty, so no
                // resize handle can be hit.
                if (!movePic) {
                    // Handle modes: 1 top-left, 2 top-right, 3 bottom-right, 4 bottom-left,
                    // 5 top edge, 6 right edge, 7 bottom edge, 8 left edge
                    if (touchDownX > frameX + 6 && touchDownX < frameX + frameWidth - 6
                        && touchDownY > frameY + 6 && touchDownY < frameY + frameHeight - 6) {
                        isFrameDragging = true;
                    } else if (!zoomEnabled) {
                        handleMode = 0;
                    } else if (touchDownX > frameX + frameWidth - roundSize
                            && touchDownX < frameX + frameWidth + roundSize) {
                        if (touchDownY > (frameY - roundSize)
                                && touchDownY < (frameY + roundSize)) {
                            handleMode = 2;
                        } else if (touchDownY > (frameY + frameHeight - roundSize)
                                && touchDownY < (frameY + frameHeight + roundSize)) {
                            handleMode = 3;
                        } else if (touchDownY > frameY + roundSize
                                && touchDownY < frameY + frameHeight - roundSize) {
                            handleMode = 6;
                        }
                    } else if (touchDownY > frameY - roundSize && touchDownY < frameY + roundSize) {
                        if (touchDownX > frameX + roundSize
                                && touchDownX < frameX + frameWidth - roundSize) {
                            handleMode = 5;
                        } else if (touchDownX > frameX - roundSize
                                && touchDownX < frameX + roundSize) {
                            handleMode = 1;
                        }
                    } else if (touchDownX > frameX - roundSize && touchDownX < frameX + roundSize) {
                        if (touchDownY > frameY + roundSize
                                && touchDownY < frameY + frameHeight - roundSize) {
                            handleMode = 8;
                        } else if (touchDownY > (frameY + frameHeight - roundSize)
                                && touchDownY < (frameY + frameHeight + roundSize)) {
                            handleMode = 4;
                        }
                    } else if (touchDownY > frameY + frameHeight - roundSize && touchDownY < frameY + frameHeight + roundSize
                            && touchDownX > frameX + roundSize
                            && touchDownX < frameX + frameWidth - roundSize) {
                        handleMode = 7;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getX() - touchDownX;
                float deltaY = event.getY() - touchDownY;
                // The step is applied, then undone on both axes if the picture would stop covering
                // the frame on any side, so a move blocked on one axis also loses its motion on
                // the other.
                if (movePic) {
                    bitmapX += deltaX;
                    bitmapY += deltaY;
                    if ((bitmapX > frameX || bitmapY > frameY)
                            || (bitmapX < rectPoints[5][2]
                            || bitmapY < rectPoints[5][3])) {
                        bitmapX -= deltaX;
                        bitmapY -= deltaY;
                    }
                    invalidate();
                } else if (isFrameDragging) {
                    frameX += deltaX;
                    frameY += deltaY;
                    // The frame must stay strictly inside bitmapX/bitmapY and maxRight/maxBottom,
                    // otherwise the whole step is undone.
                    if ((frameX > bitmapX && frameY > bitmapY) && (frameX + frameWidth < maxRight && frameY + frameHeight < maxBottom)) {
                        updateHandles();
                        invalidate();
                    } else {
                        frameX -= deltaX;
                        frameY -= deltaY;
                    }
                } else if (handleMode > 0) {
                    // Each case moves only the edges its handle owns, then undoes the step if the
                    // frame would get smaller than the handle diameter or cross a limit. Example
                    // for case 3: width 346 plus deltaX 10 is 356, kept since 367 + 356 stays
                    // below maxRight 1060.
                    switch (handleMode) {
                        case 1:
                            // Moving the top-left corner shifts the origin and shrinks the size by
                            // the same amount, so the bottom-right corner stays fixed.
                            frameX += deltaX;
                            frameY += deltaY;
                            frameWidth -= deltaX;
                            frameHeight -= deltaY;
                            if (frameWidth < roundSize * 2 || frameHeight < roundSize * 2 || frameX < bitmapX || frameY < bitmapY) {
                                frameX -= deltaX;
                                frameY -= deltaY;
                                frameWidth += deltaX;
                                frameHeight += deltaY;
                            }
                            break;
                        case 2:
                            frameY += deltaY;
                            frameWidth += deltaX;
                            frameHeight -= deltaY;
                            if (frameWidth < roundSize * 2 || frameHeight < roundSize * 2 || frameY < bitmapY || frameX + frameWidth > maxRight) {
                                frameY -= deltaY;
                                frameWidth -= deltaX;
                                frameHeight += deltaY;
                            }
                            break;
                        case 3:
                            frameWidth += deltaX;
                            frameHeight += deltaY;
                            if (frameWidth < roundSize * 2
                                    || frameHeight < roundSize * 2
                                    || frameX + frameWidth > maxRight || frameY + frameHeight > maxBottom) {
                                frameWidth -= deltaX;
                                frameHeight -= deltaY;
                            }
                            break;
                        case 4:
                            frameX += deltaX;
                            frameWidth -= deltaX;
                            frameHeight += deltaY;
                            if (frameWidth < roundSize * 2 || frameHeight < roundSize * 2 || frameX < bitmapX || frameY + frameHeight > maxBottom) {
                                frameX -= deltaX;
                                frameWidth += deltaX;
                                frameHeight -= deltaY;
                            }
                            break;
                        case 5:
                            frameY += deltaY;
                            frameHeight -= deltaY;
                            if (frameHeight < roundSize * 2 || frameY < bitmapY) {
                                frameY -= deltaY;
                                frameHeight += deltaY;
                            }
                            break;
                        case 6:
                            frameWidth += deltaX;
                            if (frameWidth < roundSize * 2 || frameX + frameWidth > maxRight) {
                                frameWidth -= deltaX;
                            }
                            break;
                        case 7:
                            frameHeight += deltaY;
                            if (frameHeight < roundSize * 2 || frameY + frameHeight > maxBottom) {
                                frameHeight -= deltaY;
                            }
                            break;
                        case 8:
                            frameX += deltaX;
                            frameWidth -= deltaX;
                            if (frameWidth < roundSize * 2 || frameX < bitmapX) {
                                frameX -= deltaX;
                                frameWidth += deltaX;
                            }
                            break;
                    }
                    // Runs even after an undo, which simply redraws the unchanged frame.
                    updateHandles();
                    invalidate();
                }
                // Later deltas are measured from this event, not from the press.
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                handleMode = 0;
                isFrameDragging = false;
                break;
        }
        // Returning true keeps the view receiving the move and up events of the gesture.
        return true;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = Color.parseColor(bgColor);
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
    }

    public void setBorderColor(String borderColor) {
        borderPaint.setColor(Color.parseColor(borderColor));
    }

    public void setBorderSize(int borderSize) {
        borderPaint.setStrokeWidth(borderSize);
    }

    /**
     * Read only by the next layoutCrop, which clamps it to the picture and ignores it when
     * cornerRadius is positive.
     */
    public void setBorderWH(int borderW, int borderH) {
        this.frameWidth = borderW;
        this.frameHeight = borderH;
    }

    /**
     * layoutCrop reads this to choose which limits to set, so it must be set before the source
     * loads.
     */
    public void setMovePic(boolean movePic) {
        this.movePic = movePic;
    }

    /**
     * Zeroing roundSize also empties the resize hit bands, so a circle can only be dragged.
     */
    public void setRadius(int radius) {
        this.cornerRadius = radius;
        this.roundSize = 0;
    }

    public void setRoundBitmap(Bitmap bitmap) {
        this.roundOverlay = bitmap;
        // Half the overlay width makes the overlay centered on each corner and sizes the touch
        // bands to match.
        this.roundSize = bitmap.getWidth() / 2;
    }

    public void setRoundColor(int color) {
        roundPaint.setColor(color);
    }

    public void setRoundColor(String color) {
        roundPaint.setColor(Color.parseColor(color));
    }

    public void setRoundSize(int roundSize) {
        this.roundSize = roundSize;
    }

    /**
     * Only stores the id; it is used by the first onMeasure load, and the stored URI is not
     * cleared.
     */
    public void setSource(int resId) {
        this.sourceResId = resId;
    }

    public void setSource(String uri) {
        this.sourceResId = 0;
        this.sourceUri = uri;
    }

    /**
     * When false, a touch outside the frame interior sets handleMode to 0, leaving only dragging.
     */
    public void setZoom(boolean zoom) {
        this.zoomEnabled = zoom;
    }
}
