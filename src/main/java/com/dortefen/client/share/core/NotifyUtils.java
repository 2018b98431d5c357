/*
 * Turns share, OAuth and mini-program results into CallBackInfo messages and routes them through
 * SubscribeCenter, keyed by the Platform action strings. Each platform has a post family that
 * fills in action, statue, error and sometimes an attached object. Register and unregister
 * wrappers bind a Subscriber to the same key. A subscriber hears only posts whose key matches the
 * one it registered under, so posting and registering must use the same action constant.
 */
package com.dortefen.client.share.core;

import com.dortefen.client.share.core.info.OAuthInfo;
import com.dortefen.client.share.core.subscribe.SubscribeCenter;
import com.dortefen.client.share.core.subscribe.Subscriber;

public class NotifyUtils {


    /**
     * ------------------------------------------------------------------------------------------------------------------------
     * QQ
     */
    public static void postQQ(String statue) {
        // The one-argument form posts with a null error, as the other single-argument overloads
        // do.
        postQQ(statue, null);
    }

    /**
     * Builds a fresh CallBackInfo for each post and also sets the action inside it, so a
     * subscriber on several keys can tell the sources apart.
     */
    public static void postQQ(String statue, String error) {
        CallBackInfo info = new CallBackInfo();
        info.setAction(Platform.QQ_ACTION);
        info.setStatue(statue);
        info.setError(error);
        SubscribeCenter.post(Platform.QQ_ACTION, info);
    }

    /**
     * Registration is keyed by QQ_ACTION, so a subscriber added here gets QQ share posts only.
     */
    public static void registerQQ(Subscriber s) {
        SubscribeCenter.register(Platform.QQ_ACTION, s);
    }

    public static void unregisterQQ(Subscriber s) {
        SubscribeCenter.unregister(Platform.QQ_ACTION, s);
    }

    /**
     * ------------------------------------------------------------------------------------------------------------------------
     * QQ SPACE
     */
    public static void postQZone(String statue) {
        postQZone(statue, null);
    }

    /**
     * Same shape as postQQ but under QQ_ZONE_ACTION, so QQ subscribers do not receive these posts.
     */
    public static void postQZone(String statue, String error) {
        CallBackInfo info = new CallBackInfo();
        info.setAction(Platform.QQ_ZONE_ACTION);
        info.setStatue(statue);
        info.setError(error);
        SubscribeCenter.post(Platform.QQ_ZONE_ACTION, info);
    }

    public static void registerQZone(Subscriber s) {
        SubscribeCenter.register(Platform.QQ_ZONE_ACTION, s);
    }

    public static void unregisterQZone(Subscriber s) {
        SubscribeCenter.unregister(Platform.QQ_ZONE_ACTION, s);
    }

    /**
     * ------------------------------------------------------------------------------------------------------------------------
     * WEI_XIN
     */
    public static void postWXSession(String statue) {
        // Passes a null error to the two-argument WeChat session post.
        postWXSession(statue, null);
    }

    public static void postWXSession(String statue, String error) {
        CallBackInfo info = new CallBackInfo();
        info.setAction(Platform.WEI_XIN_SESSION_ACTION);
        info.setStatue(statue);
        info.setError(error);
        SubscribeCenter.post(Platform.WEI_XIN_SESSION_ACTION, info);
    }

    /**
     * Generic form: the caller's action serves as both the message action and the routing key. For
     * example, postSession(Platform.WEI_XIN_SESSION_ACTION, s, null) builds the same message as
     * postWXSession(s).
     */
    public static void postSession(String action, String statue, String error) {
        CallBackInfo info = new CallBackInfo();
        info.setAction(action);
        info.setStatue(statue);
        info.setError(error);
        SubscribeCenter.post(action, info);
    }

    /**
     * Binds to WEI_XIN_SESSION_ACTION, the key used by postWXSession and by postSession when
     * called with that action.
     */
    public static void registerWXSession(Subscriber s) {
        SubscribeCenter.register(Platform.WEI_XIN_SESSION_ACTION, s);
    }

    public static void unregisterWXSession(Subscriber s) {
        SubscribeCenter.unregister(Platform.WEI_XIN_SESSION_ACTION, s);
    }

    public static void postWXTimeline(String statue) {
        postWXTimeline(statue, null);
    }

    /**
     * Timeline results travel on WEI_XIN_TIMELINE_ACTION, separate from session results.
     */
    public static void postWXTimeline(String statue, String error) {
        CallBackInfo info = new CallBackInfo();
        info.setAction(Platform.WEI_XIN_TIMELINE_ACTION);
        info.setStatue(statue);
        info.setError(error);
        SubscribeCenter.post(Platform.WEI_XIN_TIMELINE_ACTION, info);
    }

    public static void registerWXTimeline(Subscriber s) {
        SubscribeCenter.register(Platform.WEI_XIN_TIMELINE_ACTION, s);
    }

    public static void unregisterWXTimeline(Subscriber s) {
        SubscribeCenter.unregister(Platform.WEI_XIN_TIMELINE_ACTION, s);
    }

    /**
     * ------------------------------------------------------------------------------------------------------------------------
     * MMS
     */
    public static void postMMS(String statue) {
        postMMS(statue, null);
    }

    /**
     * MMS results use MMS_ACTION, and no object is attached.
     */
    public static void postMMS(String statue, String error) {
        CallBackInfo info = new CallBackInfo();
        info.setAction(Platform.MMS_ACTION);
        info.setStatue(statue);
        info.setError(error);
        SubscribeCenter.post(Platform.MMS_ACTION, info);
    }

    public static void registerMMS(Subscriber s) {
        SubscribeCenter.register(Platform.MMS_ACTION, s);
    }

    public static void unregisterMMS(Subscriber s) {
        SubscribeCenter.unregister(Platform.MMS_ACTION, s);
    }

    /**
     * ------------------------------------------------------------------------------------------------------------------------
     * OAUTH WX
     */
    public static void postOAuthWX(String statue) {
        // The OAuth overloads chain down: one argument adds a null error, two add a null
        // OAuthInfo, and the three-argument form builds the message.
        postOAuthWX(statue, null);
    }

    public static void postOAuthWX(String statue, String error) {
        postOAuthWX(statue, error, null);
    }

    /**
     * Attaches the OAuthInfo as the message object so subscribers can read it; the shorter
     * overloads leave it null.
     */
    public static void postOAuthWX(String statue, String error, OAuthInfo oAuthInfo) {
        CallBackInfo info = new CallBackInfo();
        info.setAction(Platform.OAUTH_WX);
        info.setStatue(statue);
        info.setError(error);
        info.setObject(oAuthInfo);
        SubscribeCenter.post(Platform.OAUTH_WX, info);
    }

    /**
     * A subscriber here sees WeChat OAuth posts only; QQ and Weibo OAuth use their own keys.
     */
    public static void registerOAuthWX(Subscriber s) {
        SubscribeCenter.register(Platform.OAUTH_WX, s);
    }

    public static void unregisterOAuthWX(Subscriber s) {
        SubscribeCenter.unregister(Platform.OAUTH_WX, s);
    }

    /**
     * ------------------------------------------------------------------------------------------------------------------------
     * OAUTH QQ
     */
    public static void postOAuthQQ(String statue) {
        postOAuthQQ(statue, null);
    }

    public static void postOAuthQQ(String statue, String error) {
        postOAuthQQ(statue, error, null);
    }

    /**
     * Same as the WeChat OAuth post but keyed by OAUTH_QQ; setting the object before the status
     * does not change the posted message.
     */
    public static void postOAuthQQ(String statue, String error, OAuthInfo oAuthInfo) {
        CallBackInfo info = new CallBackInfo();
        info.setAction(Platform.OAUTH_QQ);
        info.setObject(oAuthInfo);
        info.setStatue(statue);
        info.setError(error);
        SubscribeCenter.post(Platform.OAUTH_QQ, info);
    }

    public static void registerOAuthQQ(Subscriber s) {
        SubscribeCenter.register(Platform.OAUTH_QQ, s);
    }

    public static void unregisterOAuthQQ(Subscriber s) {
        SubscribeCenter.unregister(Platform.OAUTH_QQ, s);
    }

    /**
     * ------------------------------------------------------------------------------------------------------------------------
     * OAUTH WB
     */
    public static void postOAuthWB(String statue) {
        postOAuthWB(statue, null);
    }

    public static void postOAuthWB(String statue, String error) {
        postOAuthWB(statue, error, null);
    }

    /**
     * Weibo OAuth results go out under OAUTH_WB.
     */
    public static void postOAuthWB(String statue, String error, OAuthInfo oAuthInfo) {
        CallBackInfo info = new CallBackInfo();
        info.setAction(Platform.OAUTH_WB);
        info.setStatue(statue);
        info.setError(error);
        info.setObject(oAuthInfo);
        SubscribeCenter.post(Platform.OAUTH_WB, info);
    }

    public static void registerOAuthWB(Subscriber s) {
        SubscribeCenter.register(Platform.OAUTH_WB, s);
    }

    /**
     * Mini-program launch results travel on WEI_XIN_MINI_PROGRAM, with a null error in this
     * overload.
     */
    public static void postLaunchMiniWX(String statue) {
        postLaunchMiniWX(statue, null);
    }

    public static void postLaunchMiniWX(String statue, String error) {
        CallBackInfo info = new CallBackInfo();
        info.setAction(Platform.WEI_XIN_MINI_PROGRAM);
        info.setStatue(statue);
        info.setError(error);
        info.setObject(error);
        SubscribeCenter.post(Platform.WEI_XIN_MINI_PROGRAM, info);
    }

    public static void registerLaunchMiniWX(Subscriber s) {
        SubscribeCenter.register(Platform.WEI_XIN_MINI_PROGRAM, s);
    }

    public static void unregisterLaunchMiniWX(Subscriber s) {
        SubscribeCenter.unregister(Platform.WEI_XIN_MINI_PROGRAM, s);
    }

    /**
     * Subscribes s under eight keys, five share actions and three OAuth actions. Mini-program
     * launch results need registerLaunchMiniWX as well.
     */
    public static void registerAll(Subscriber s) {
        registerQQ(s);
        registerQZone(s);
        registerWXSession(s);
        registerWXTimeline(s);
        registerMMS(s);
        registerOAuthQQ(s);
        registerOAuthWX(s);
        registerOAuthWB(s);
    }

    /**
     * Delegates wholly to SubscribeCenter.release.
     */
    public static void release() {
        SubscribeCenter.release();
    }

}
