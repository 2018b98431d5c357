/*
 * Holds a single action result string and nothing else.
 */
package com.dortefen.bangjob.common.im.vo;

public class SJInviteCardStatueVo {

    public String actionResult;
}
