/*
 * Integer constants for three top-placement modes: create, immediate change and scheduled change.
 */
package com.dortefen.bangjob.common.model.vo;

public class CreatePostTopType {

    public final static int CREATE_TOP = 0;

    public final static int CHANGE_IMMEDIATE_TOP = 1; //立刻置顶

    public final static int CHANGE_PLAN_TOP = 2;//定时刷新
}
