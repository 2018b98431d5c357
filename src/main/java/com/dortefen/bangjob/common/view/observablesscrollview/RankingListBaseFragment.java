package com.dortefen.bangjob.common.view.observablesscrollview;

import android.os.Bundle;
import android.view.View;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxFragment;

/**
 * A page of the ranking list screen: the ranking of one position in a list (its view's "scroll")
 * that scrolls under the screen's shared header. The screen moves the other pages with the
 * current one (setScrollY, updateFlexibleSpace).
 */
public abstract class RankingListBaseFragment<S extends Scrollable> extends RxFragment {

    public static final String ARG_SCROLL_Y = "ARG_SCROLL_Y";
    public static final String ARG_POSITION_ID = "ARG_POSITION_ID";

    /** The page's position and the scroll position the header is at when the page is made. */
    public void setArguments(int scrollY, String positionId) {
        // A negative scroll position sets no arguments at all, so the page starts at 0 and has no
        // position id.
        if (0 <= scrollY) {
            Bundle args = new Bundle();
            args.putInt(ARG_SCROLL_Y, scrollY);
            args.putString(ARG_POSITION_ID, positionId);
            setArguments(args);
        }
    }

    protected String getPositionId() {
        Bundle args = getArguments();
        // Null until arguments are set.
        return args == null ? null : args.getString(ARG_POSITION_ID);
    }

    protected int getInitialScrollY() {
        Bundle args = getArguments();
        return args == null ? 0 : args.getInt(ARG_SCROLL_Y, 0);
    }

    /**
     * Moves the list with the header: to the scroll position while the header is not fully
     * collapsed (below the threshold), or when the list itself is still above it.
     */
    public void setScrollY(int scrollY, int threshold) {
        View view = getView();
        if (view == null) {
            return;
        }
        // The layout must hold its Scrollable under R.id.scroll; without it nothing moves.
        Scrollable scrollable = view.findViewById(R.id.scroll);
        if (scrollable == null) {
            return;
        }
        // Once both the header and this list are at or past the threshold, the list keeps its own
        // position, since the header is collapsed either way.
        if (scrollY < threshold || scrollable.getCurrentScrollY() < threshold) {
            scrollable.scrollVerticallyTo(scrollY);
        }
    }

    /** Places the page's own part of the header for the scroll position. */
    public abstract void updateFlexibleSpace(int scrollY);
}
