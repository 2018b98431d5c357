/*
 * Serializable wrapper holding a list of reply items.
 */
package com.dortefen.bangjob.common.im.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class AIReplyListVo implements Serializable {

    public ArrayList<AIReplyVo> items;

}
