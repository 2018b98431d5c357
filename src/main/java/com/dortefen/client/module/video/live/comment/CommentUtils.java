/*
 * Small helpers for the comment list: one checks whether two comment lists match position by
 * position, and one picks one of five comment color resources at random.
 */
package com.dortefen.client.module.video.live.comment;

import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.vo.LiveCommentBean;

import java.util.List;

public class CommentUtils {

    /**
     * 比较两个list 集合元素是否完全一样
     *
     * @param list1
     * @param list2
     * @return
     */
    public static synchronized boolean compare(List<LiveCommentBean> list1, List<LiveCommentBean> list2) {
        if (list1.size() != list2.size()) {  //list集合的长度不相等则内容必然不相同
            return false;
        } else {
            int size = list1.size() - 1;
            for (int i = size; i >= 0; i--) {
                LiveCommentBean arr1 = list1.get(i);
                LiveCommentBean arr2 = list2.get(i);
                // Equality rests on messageID alone, and every other field is ignored; a null
                // messageID in list1 throws NullPointerException.
                if (!arr1.messageID.equals(arr2.messageID)) {
                    return false;
                }
            }
            return true;
        }
    }

    public static int randomColor() {
        int[] colors = new int[]{R.color.comment_user_color1, R.color.comment_user_color2, R.color.comment_user_color3,
                R.color.comment_user_color4, R.color.comment_user_color5};
        // Math.random() lies in [0,1), so index is 0 to 4; for example, 0.93 * 5 = 4.65 truncates
        // to 4.
        int index = (int) (Math.random() * 5);
        return colors[index];
    }


}
