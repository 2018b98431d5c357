/*
 * Adds horizontal gaps to a RecyclerView strip: space before the first item, and space after the
 * last one only when there are more than 10 thumbnails.
 */
package com.dortefen.client.module.video.recorder.commonview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int thumbnailsCount;

    public SpacesItemDecoration(int space, int thumbnailsCount) {
        this.space = space;
        this.thumbnailsCount = thumbnailsCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For 12 thumbnails and space 8, position 0 gets left 8 and position 11 gets right 8; with
        // 10 or fewer the last item gets no gap. A view with no adapter position (-1) falls to the
        // zero case.
        int position = parent.getChildAdapterPosition(view);
        // 第一个左侧留间距；超过10个时最后一个右侧留间距；其它位置不留间距
        if (position == 0) {
            outRect.left = space;
            outRect.right = 0;
        } else if (thumbnailsCount > 10 && position == (thumbnailsCount - 1)) {
            outRect.left = 0;
            outRect.right = space;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
