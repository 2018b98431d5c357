/*
 * Holds every setting for one notification: a TYPE_ constant picking the style, plus title,
 * message, icons, optional bitmaps, custom views, click intent, ticker, default flags, progress
 * values and a channel id. Public fields are written directly. Private ones are written through
 * setters that return this for chaining, except setProgress, which returns nothing. The CHANNEL_
 * constants are the ids ChannelProvider.get recognises, and channelId starts at CHANNEL_IMPORTANT.
 */
package com.dortefen.bangbang.uicomponents.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import com.dortefen.bangbang.uicomponents.notification.style.INotifyCustom;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 通知的配置的信息,主要用于配置NotifyX通知的信息
 */
public class NotifyConfig {

    /**
     * 下面的配置,都是已经收拢的属性值
     */

    /**
     * 需要传入type
     **/
    private int type;

    /**
     * 上下文,需要
     **/
    public Context AppContext;

    /**
     * 自定义的通知的id
     */
    public int notificationId = 272;

    /**
     * 通知的title,需要传入
     **/
    public String title;

    /**
     * 这个属性的内容受类型的影响,可能显示的内容不一样
     */
    public String msg;

    /**
     * 未读消息列表的内容,需要传入该参数
     **/
    public List<String> inBoxMsgs;

    /**
     * 通知图标,需要传入
     */
    public int smallIcon;

    /**
     * 通知大图标,可选
     **/
    private Bitmap largeIcon;

    /**
     * 大图样式下设置的大图,可选
     **/
    private Bitmap bigPicture;

    /**
     * 自定义样式的,自己编写的通知
     **/
    private INotifyCustom mCustom;

    /**
     * 显示在状态栏底部的消息内容
     */
    private String ticker;

    /**
     * 使用默认配置;此处的参数是一个位排列组合
     * DEFAULT_SOUND|DEFAULT_VIBRATE|DEFAULT_LIGHTS来组合配置的
     */
    private int defaults = 0;

    /**
     * 是否自动取消
     */
    public boolean autoCancel = true;

    /**
     * 进度
     **/
    private int mProgress;

    /**
     * 进度最大值
     **/
    private int mProgressMax = -1;

    /**
     * 进度不确定
     **/
    private boolean mProgressIndeterminate;

    /**
     * 发送时间
     */
    public long when = System.currentTimeMillis();

    /**
     * 通知的标志,默认为-1
     */
    public int flags = -1;

    /**
     * 表示用哪个声音来操作通知
     */
    public int sound;

    /**
     * 是否启用声音
     */
    public boolean soundEnable = true;

    /**
     * 是否启用震动
     */
    public boolean vibrate = true;

    /**
     * 是否启用呼吸灯
     */
    public boolean lights = true;

    /**
     * pending intent
     */
    private PendingIntent intent;

    /**
     * 默认NotificationChannel
     * NOTE:API 26+，需要选择一个有效的。
     */
    public String channelId = CHANNEL_DEFAULT;

    /**
     * 重要通知
     */
    public static final String CHANNEL_IMPORTANT = "CHANNEL_ZCM_ID_IMP";
    /**
     * 普通、咨询通知
     */
    public static final String CHANNEL_GENERAL = "CHANNEL_ZCM_ID_GENERAL";
    /**
     * 紧急通知
     */
    public static final String CHANNEL_URGENT = "CHANNEL_ZCM_ID_URGENT";
    /**
     * Im即时通信类通知
     */
    public static final String CHANNEL_IM = "im-notification";
    /**
     * 默认的channel
     */
    public static final String CHANNEL_DEFAULT = CHANNEL_IMPORTANT;

    /**
     * 支持的通知类型定义
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NotifyType {
    }

    /**
     * 默认的类型
     */
    public static final int TYPE_DEFAULT = 0;

    /**
     * 大图类型
     */
    public static final int TYPE_BIG_PICTURE = 1;

    /**
     * 大文字类型
     */
    public static final int TYPE_BIG_TEXT = 2;

    /**
     * 收件箱模式
     */
    public static final int TYPE_INBOX = 3;

    /**
     * 自定义remoteView的类型
     */
    public static final int TYPE_CUSTOM = 4;

    /**
     * 进度通知
     */
    public static final int TYPE_PROCESS = 5;

    /**
     * Lets the caller choose the notification id; the other constructor keeps the field default of
     * 272, so all configs built through it share one id.
     */
    public NotifyConfig(int notifyId, @NotifyType int type, Context mContext, String title, String context, int
            icon) {
        /*重载一个有notifyId的构造函数*/
        this.notificationId = notifyId;
        // The type is stored as given, with no range check against the TYPE_ constants.
        this.type = type;
        // Only the application context is kept; a null mContext throws here.
        this.AppContext = mContext.getApplicationContext();
        this.title = title;
        // The parameter named context is the message text, not a Context.
        this.msg = context;
        this.smallIcon = icon;
    }

    /**
     * Field initializers run before this body, so when records the construction time rather than
     * the send time.
     */
    public NotifyConfig(@NotifyType int type, Context mContext, String title, String context, int icon) {
        this.type = type;
        this.AppContext = mContext.getApplicationContext();
        this.title = title;
        this.msg = context;
        this.smallIcon = icon;
    }

    /**
     * Returns the TYPE_ value given at construction; there is no setter for it.
     */
    public int getType() {
        return type;
    }


    /**
     * NotifyBigPicture reads this as the icon shown in the expanded view; it is null if never set.
     */
    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    /**
     * 主要设置大图标
     *
     * @param mBitmap - bitmap
     * @return
     */
    public NotifyConfig setLargeIcon(Bitmap mBitmap) {
        this.largeIcon = mBitmap;
        return this;
    }


    /**
     * NotifyBigPicture reads this for the expanded image; it is null unless setBigPicture was
     * called.
     */
    public Bitmap getBigPicture() {
        return bigPicture;
    }

    /**
     * 主要设置大图片
     *
     * @param msgBitmap - bitmap图片
     * @return NotifyConfig
     */
    public NotifyConfig setBigPicture(Bitmap msgBitmap) {
        this.bigPicture = msgBitmap;
        return this;
    }


    /**
     * Read by NotifyCustom, which sets nothing when this is null.
     */
    public INotifyCustom getNotifyCustom() {
        return mCustom;
    }

    public NotifyConfig setNotifyCustom(INotifyCustom custom) {
        this.mCustom = custom;
        return this;
    }

    /**
     * 内容点击之后的操作
     *
     * @return PendingIntent
     */
    public PendingIntent getIntent() {
        // Null until setIntent is called.
        return intent;
    }

    public NotifyConfig setIntent(PendingIntent intent) {
        this.intent = intent;
        return this;
    }

    public String getTicker() {
        return ticker;
    }

    public NotifyConfig setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public int getDefaults() {
        return defaults;
    }

    /**
     * Replaces the whole value rather than adding bits, so combine the flags with | before passing
     * them.
     */
    public NotifyConfig setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    /**
     * 获取最大值
     *
     * @return
     */
    public int getmProgressMax() {
        // -1 until setProgress supplies a maximum.
        return mProgressMax;
    }

    public int getmProgress() {
        return mProgress;
    }

    public boolean ismProgressIndeterminate() {
        return mProgressIndeterminate;
    }

    /**
     * 设置进度
     *
     * @param max
     * @param progress
     * @param indeterminate
     */
    public void setProgress(int max, int progress, boolean indeterminate) {
        // Stores all three values together, so setProgress(100, 40, false) gives max 100, progress
        // 40 and determinate. There is no range check, and the method returns void, so it cannot
        // end a setter chain.
        mProgressMax = max;
        mProgress = progress;
        mProgressIndeterminate = indeterminate;
    }

    /**
     * 设置ChannelId,默认使用{@link #CHANNEL_IMPORTANT}
     *
     * @return NotifyConfig
     */
    public NotifyConfig setChannelId(String id) {
        // Any string is accepted; ChannelProvider.get maps null, empty or unknown ids to the
        // important preset.
        this.channelId = id;
        return this;
    }
}
