/*
 * Integer codes 1 to 11 for noble status messages: codes 1 to 6 name level-related events, and 7
 * to 11 are reminders for unused benefits, one per benefit kind as their inline notes say.
 */
package com.dortefen.bangjob.job.noble.model;

public class NobleStatusType {
    public static final int LEVELUP = 1;
    public static final int LEVELDOWN = 2;
    public static final int LEVELRECOVER = 3;
    public static final int LEVELDISCOVER = 4;
    public static final int COSTALL = 5;
    public static final int LEVELDISCOVERWARN = 6;
    public static final int NOTUSEDRESUME = 7;//权益未使用提醒 简历权益
    public static final int NOTUSEDREFRESH = 8;//权益未使用提醒
    public static final int NOTUSEDMIAOVBI = 9;//权益未使用提醒
    public static final int NOTUSED58CASH = 10;//权益未使用提醒 58币
    public static final int NOTUSEDPROMOTIONBI = 11;//权益未使用提醒 推广币
}
