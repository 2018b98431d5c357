/*
 * Maps a mode name to a PullToRefreshBase.Mode in two steps: the string switch sets a code from 0
 * to 4, and the if chain then turns that code into the enum constant.
 */
package com.dortefen.bangjob.du.converter;

import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.job.dynamicupdate.converter.Converter;

public class RefreshListViewMode implements Converter<PullToRefreshBase.Mode> {
    @Override
    public PullToRefreshBase.Mode convert(String s) {
        PullToRefreshBase.Mode value = null;
        // The emptiness check also keeps a null string out of the switch.
        if (!TextUtils.isEmpty(s)) {
            // Matching is exact and case-sensitive: "BOTH" gives 3 and then Mode.BOTH, while
            // "both" or any unknown name leaves -1 and the result null.
            int type = -1;
            switch (s) {
                case "DISABLED":
                    type = 0;
                    break;
                case "PULL_FROM_START":
                    type = 1;
                    break;
                case "PULL_FROM_END":
                    type = 2;
                    break;
                case "BOTH":
                    type = 3;
                    break;
                case "MANUAL_REFRESH_ONLY":
                    type = 4;
                    break;
                default:
            }
            if (type == 0) {
                value = PullToRefreshBase.Mode.DISABLED;
            } else if (type == 1) {
                value = PullToRefreshBase.Mode.PULL_FROM_START;
            } else if (type == 2) {
                value = PullToRefreshBase.Mode.PULL_FROM_END;
            } else if (type == 3) {
                value = PullToRefreshBase.Mode.BOTH;
            } else if (type == 4) {
                value = PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY;
            }
        }
        return value;
    }

    @Override
    public Class getType(String s) {
        return PullToRefreshBase.Mode.class;
    }
}
