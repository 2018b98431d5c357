/*
 * A result code and message returned together with a list of greetings.
 */
package com.dortefen.bangjob.common.im.vo;

import java.util.ArrayList;

public class AIResultInfoVo {

    public int code;
    public String msg;
    public ArrayList<AIGreetVo> list;
}
