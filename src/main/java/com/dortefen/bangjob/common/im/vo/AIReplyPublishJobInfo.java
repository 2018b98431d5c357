/*
 * Holds a showAlert integer and the alert's texts: title, content, both button labels and the
 * route for the positive button.
 */
package com.dortefen.bangjob.common.im.vo;

import java.io.Serializable;

public class AIReplyPublishJobInfo implements Serializable {

    public int showAlert;
    public AIReplyPublishJob alert;

    public class AIReplyPublishJob implements Serializable {
        public String title;
        public String content;
        public String positive_btn;
        public String negative_btn;
        public String positive_route;
    }
}
