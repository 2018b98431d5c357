/*
 * Serializable wrapper holding a list of job items.
 */
package com.dortefen.bangjob.common.im.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class AIJobListVo implements Serializable {

    public ArrayList<AIJobVo> items;

}
