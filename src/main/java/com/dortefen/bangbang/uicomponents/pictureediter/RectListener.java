package com.dortefen.bangbang.uicomponents.pictureediter;

/**
 * Told what the touches on a CropOverlayView do to the object it frames.
 */
public interface RectListener {

    /**
     * The framed object was moved or resized to these bounds.
     */
    void setRect(int l, int t, int r, int b);

    /**
     * Every touch-down, before it is known to be a drag or a tap.
     */
    void onDown(int x, int y);

    /**
     * A tap at this point, not on the framed object.
     */
    void setClickPoint(int x, int y);

    /**
     * The delete corner of the frame was tapped.
     */
    void clickDelete();
}
