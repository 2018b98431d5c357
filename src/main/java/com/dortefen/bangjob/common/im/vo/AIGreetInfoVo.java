/*
 * Holds a list of greetings together with the integers cardenable and limit.
 */
package com.dortefen.bangjob.common.im.vo;

import java.util.ArrayList;

public class AIGreetInfoVo {

    public ArrayList<AIGreetVo> list;
    public int cardenable;
    public int limit;
}
