/*
 * One greeting: its id, a type code, an enable flag and the text content.
 */
package com.dortefen.bangjob.common.im.vo;

public class AIGreetVo {

    public long greetid;
    public int type;   //1为系统默认，2为自定义
    public int enable;
    public String content;

}
