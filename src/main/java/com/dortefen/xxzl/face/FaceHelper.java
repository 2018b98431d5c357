package com.dortefen.xxzl.face;

import com.dortefen.xxzl.face.core.MaskView;
import com.dortefen.xxzl.face.sdk.R;

/**
 * Tells the user, under the face outline, what to do next.
 */
public class FaceHelper {

    public final MaskView maskView;

    public FaceHelper(FaceActivity activity) {
        maskView = activity.findViewById(R.id.xxzl_mask);
    }

    /**
     * Any thread may call it.
     */
    public void showTip(String tip) {
        // Setting the same tip again is skipped, so repeated frames do not redraw it. The tip must
        // not be null.
        if (maskView != null && !tip.equals(maskView.tip)) {
            maskView.setTip(tip);
        }
    }
}
