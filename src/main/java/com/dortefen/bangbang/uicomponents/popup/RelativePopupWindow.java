package com.dortefen.bangbang.uicomponents.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow shown next to an anchor view: above, below or over it, vertically (CENTER 0, ABOVE 1,
 * BELOW 2, ALIGN_TOP 3, ALIGN_BOTTOM 4), and centred on it, to its left or right or aligned with
 * its edges, horizontally (CENTER 0, LEFT 1, RIGHT 2, ALIGN_LEFT 3, ALIGN_RIGHT 4).
 */
public class RelativePopupWindow extends PopupWindow {

    public RelativePopupWindow() {
        super();
    }

    public RelativePopupWindow(Context context) {
        super(context);
    }

    public void showOnAnchor(View anchor, int vertPos, int horizPos) {
        View content = getContentView();
        // Gives the content's natural size, used when the popup has no fixed width or height.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = getWidth() > 0 ? getWidth() : content.getMeasuredWidth();
        int height = getHeight() > 0 ? getHeight() : content.getMeasuredHeight();
        int x;
        switch (horizPos) {
            case 1:
                x = -width;
                break;
            case 2:
                x = anchor.getWidth();
                break;
            case 3:
                x = 0;
                break;
            case 4:
                x = anchor.getWidth() - width;
                break;
            default:
                // Centres the popup on the anchor horizontally.
                x = (anchor.getWidth() - width) / 2;
                break;
        }
        int y;
        switch (vertPos) {
            case 1:
                // Offsets are from the anchor's bottom-left, where showAsDropDown places the
                // popup, e.g. anchor 100 high and popup 50 give y = -150.
                y = -anchor.getHeight() - height;
                break;
            case 2:
                y = 0;
                break;
            case 3:
                y = -anchor.getHeight();
                break;
            case 4:
                y = -height;
                break;
            default:
                // Centres the popup on the anchor vertically.
                y = -anchor.getHeight() / 2 - height / 2;
                break;
        }
        showAsDropDown(anchor, x, y);
    }
}
