/*
 * Holds four process-wide switches that decide which kinds of live comment are dropped, and all
 * four start off. updataCommentMsgFilter overwrites all four at once from a filter object, and
 * LiveCommentCache.put reads them for each incoming message.
 */
package com.dortefen.client.module.video.live.comment;

import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.client.module.video.live.vo.CommentMsgFilterVo;

public class CommentMsgConfig {

    private static final String TAG = "CommentMsgConfig";

    /**
     * Governs both join and exit messages in LiveCommentCache.put.
     */
    public static boolean joinExitFilter = false;

    /**
     * 是否过滤发布生意经
     */
    public static boolean delieverFilter = false;

    /**
     * 是否过滤互动信息
     */
    public static boolean talkFilter = false;

    /**
     * 是否过滤系统信息
     */
    public static boolean systemFilter = false;

    /**
     * 过滤开关，0 不过滤 1过滤
     * */
    public static void updataCommentMsgFilter(CommentMsgFilterVo vo) {
        if (vo == null) return;
        // Any nonzero value counts as filtering, so 2 behaves like 1; a null vo returns early and
        // leaves every switch unchanged.
        CommentMsgConfig.joinExitFilter = vo.getJoinExitFilter() != 0;
        CommentMsgConfig.delieverFilter = vo.getDelieverFilter() != 0;
        CommentMsgConfig.talkFilter = vo.getTalkFilter() != 0;
        CommentMsgConfig.systemFilter = vo.getSystemFilter() != 0;
        Logger.d(TAG, "CommentMsgFilterVo:" + vo.toString());
    }

}
