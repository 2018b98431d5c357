/*
 * Groups three serializable sections named reply, enquire and hail, each with title, tips and icon
 * text. The first two also carry open_nums and an integer state.
 */
package com.dortefen.bangjob.common.im.vo;

import java.io.Serializable;

public class AIReplyInfoVo implements Serializable {

    public AIReplyInfo reply;

    public AIEnquireInfo enquire;

    public AIHailInfo hail;

    /**
     * The inner classes are non-static, so each instance keeps a reference to its enclosing
     * AIReplyInfoVo.
     */
    public class AIReplyInfo implements Serializable {
        public String title;
        public String open_nums;
        public String tips;
        public String icon;
        public int state;  //0 非会员， 1 会员
    }

    public class AIEnquireInfo implements Serializable {

        public String title;
        public String open_nums;
        public String tips;
        public String icon;
        public int state;
    }

    public class AIHailInfo implements Serializable {
        public String title;
        public String tips;
        public String icon;
    }


}
