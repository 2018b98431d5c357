/*
 * Logging facade with five levels, where each level method goes through log() to two sinks. The
 * first is an optional WLog class reached by reflection, and the second is LogProxy, which is
 * gated by a static debug flag. Whether WLog is present is looked up once and cached in sWlog. The
 * systemLog* methods skip WLog and only check the flag. getStackInfo turns a throwable into text
 * for these calls.
 */
package com.dortefen.wsrtc.util;

import com.dortefen.bangjob.permission.LogProxy;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WLogUtils {

    private static final int WLOG_STATUS_UNKOWN =-1;
    private static final int WLOG_STATUS_INVALID =0;
    private static final int WLOG_STATUS_VALID = 1;
    /**
     * Tri-state cache: -1 until the first containsWlog call, then 0 or 1 for the rest of the
     * process.
     */
    private static  int sWlog = WLOG_STATUS_UNKOWN;
    /**
     * LogProxy output stays off until setsDebugLogEnable(true) is called.
     */
    private static boolean sDebugLogEnable=false;

    private static final String WLOG_NAME = "com.dortefen.wblog.WLog";

    /**
     * Passed as the int category argument on every WLog call; its value is the same as
     * WLOG_CATE_WRTC.
     */
    private static final int WLOG_CATE = 11;
    private static final int WLOG_CATE_WMRTC = 7;
    private static final int WLOG_CATE_WLIVEPUSH = 8;
    private static final int WLOG_CATE_WVIDEOKIT = 9;
    private static final int WLOG_CATE_WPLAYER = 10;
    private static final int WLOG_CATE_WRTC = 11;

    /**
     * These strings are also the method names looked up on the WLog class, so they must match its
     * static method names exactly.
     */
    private static final String INFO = "i";
    private static final String DEBUG = "d";
    private static final String ERROR = "e";
    private static final String WARN = "w";
    private static final String VERBOSE = "v";


    private static boolean containsWlog(){
        // The literal -1 equals WLOG_STATUS_UNKOWN, so the class lookup runs only while the state
        // is still unknown.
        if(sWlog==-1){
            try {
                Class cls = Class.forName(WLOG_NAME);
                sWlog = cls==null?WLOG_STATUS_INVALID:WLOG_STATUS_VALID;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                sWlog = WLOG_STATUS_INVALID;
            } catch (Throwable e) {
                sWlog = WLOG_STATUS_INVALID;
                throw e;
            }
        }
        return sWlog ==WLOG_STATUS_VALID;
    }

    /**
     * 打印一般日志
     *
     * @param tag log方法的标签
     * @param msg log方法的msg
     */
    public static void d(String tag, String msg) {
        log(DEBUG, tag, msg);

    }
    /**
     * 打印错误日志
     *
     * @param tag log方法的标签
     * @param msg log方法的msg
     */
    public static void e(String tag, String msg) {
        log(ERROR, tag, msg);
    }

    /**
     * 打印异常堆栈
     *
     * @param throwable 异常捕获的throwable
     * @return 返回堆栈
     */
    public static String getStackInfo(Throwable throwable) {
        // A null throwable or an exception while printing gives an empty string, never null.
        String stackInfo = "";
        if (throwable == null) {
            return stackInfo;
        }
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            stackInfo = sw.toString();
        } catch (Exception e) {
            // ignored, an empty string is returned
        } finally {
            // The writers are closed in finally so they are released even when printing the trace
            // fails.
            if (pw != null) {
                pw.close();
            }
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        return stackInfo;
    }

    /**
     * 打印一般日志
     *
     * @param tag log方法的标签
     * @param msg log方法的msg
     */
    public static void i(String tag, String msg) {
        log(INFO, tag, msg);
    }

    private static void log(String logLevel,String tag,String msg){
        // The two sinks are independent: a message can reach WLog, LogProxy, both or neither.
        if(containsWlog()){
            wlog(logLevel,tag,msg);
        }
        if(sDebugLogEnable){
            systemLog(logLevel,tag,msg);
        }
    }

    public static void setsDebugLogEnable(boolean isEnalbe){
        sDebugLogEnable=isEnalbe;
    }

    private static void systemLog(String logLevel,String tag,String msg){
        // A level string that matches none of the five levels logs nothing.
        if(VERBOSE.equals(logLevel)){
            LogProxy.v(tag,msg);
        }else if(DEBUG.equals(logLevel)){
            LogProxy.d(tag,msg);
        } else if(INFO.equals(logLevel)){
            LogProxy.i(tag,msg);
        } else if(WARN.equals(logLevel)){
            LogProxy.w(tag,msg);
        } else if(ERROR.equals(logLevel)){
            LogProxy.e(tag,msg);
        }
    }
    /**
     * Writes only to LogProxy and only while the debug flag is set, whether or not WLog is
     * present.
     */
    public static void systemLogd(String tag, String msg){
        if(sDebugLogEnable){
            LogProxy.d(tag,msg);
        }

    }
    public static void systemLoge(String tag, String msg){
        if(sDebugLogEnable){
            LogProxy.e(tag,msg);
        }
    }
    public static void systemLogi(String tag, String msg){
        if(sDebugLogEnable){
            LogProxy.i(tag,msg);
        }
    }
    public static void systemLogv(String tag, String msg){
        if(sDebugLogEnable){
            LogProxy.v(tag,msg);
        }
    }
    public static void systemLogw(String tag, String msg){
        if(sDebugLogEnable){
            LogProxy.w(tag,msg);
        }
    }


    public static void v(String tag, String msg){
        log(VERBOSE,tag,msg);
    }

    public static void w(String tag, String msg){
        log(WARN,tag,msg);
    }

    private static void wlog(String logLevel,String tag,String msg){
        try {
            // The class and method are resolved again on every call; only whether the class exists
            // is cached.
            Class cls = Class.forName(WLOG_NAME);
            // Requires a public static method named after the level that takes (String tag, int
            // category, String msg); invoke uses a null target, so it must be static.
            Method method = cls.getMethod(logLevel, String.class, int.class, String.class);
            method.invoke(null,tag,WLOG_CATE,msg);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }



}
