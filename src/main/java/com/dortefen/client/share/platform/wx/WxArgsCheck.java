/*
 * Holds WeChat size limits for titles, descriptions, thumbnails, images and mini-program
 * thumbnails, and checks text fields against them. Each check returns null when the text is empty
 * or within its limit, and a message otherwise.
 */
package com.dortefen.client.share.platform.wx;

import android.text.TextUtils;

public class WxArgsCheck {

    /**标题长度限制*/
    public static int TITLE_MAX_SIZE = 512 ;

    /**描述字段长度限制*/
    public static int DESCRIPTION_MAX_SIZE = 1024;

    /**缩略图数据不能超过32KB*/
    public static int THUMB_DATA_MAX_SIZE = 32768;

    /**图片数据不能超过10MB*/
    public static int IAMGE_DATA_MAX_SIZE = 10*1024*1024 ;

    /**小程序缩略图大小不超过128kb*/
    public static int MINI_PROGRAM_THUMB_MAX_SIZE = 128 * 1024;

    /**
     * 检查title
     *
     * @param title
     * @return
     */
    public static String checkTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            // getBytes uses the default charset, UTF-8 on Android, so 200 three-byte characters
            // make 600 bytes and fail the 512 limit.
            if (title.getBytes().length > TITLE_MAX_SIZE) // Byte
                return "标题长度不超过512Bytes";
        }
        return null;
    }

    /**
     * 检查description
     *
     * @param description
     *
     * @return
     */
    public static String checkDescription(String description) {
        if (!TextUtils.isEmpty(description)) {
            if (description.getBytes().length > DESCRIPTION_MAX_SIZE)
                return "内容长度不超过1KB";
        }
        return null;
    }


}
