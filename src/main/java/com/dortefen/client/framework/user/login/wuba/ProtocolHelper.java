/*
 * Attaches clickable, colored, non-underlined spans to agreement titles in a
 * SpannableStringBuilder, so that tapping a title opens a page in the system browser or runs a
 * supplied listener. setLoginSpan searches the text for 《使用协议》, 《登录政策》 and 《个人信息保护政策》. For each
 * title it builds a default listener that opens the page from IProductFlavorConfig and traces the
 * click, then hands the match to setClickableSpan. The other two span setters take a caller's
 * Matcher and URL directly. Each setter reads start and end from a Matcher, so that Matcher's
 * find() must already have succeeded.
 */
package com.dortefen.client.framework.user.login.wuba;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.client.framework.utils.OpenSystemBrowserUtils;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProtocolHelper {

    /**
     * Spans the current match of matcher. A click opens url in the system browser and, when ext is
     * non-empty, records the protocol-button trace event with ext as its extra data.
     */
    public static void setProtocolClickableSpan(Context context, PageInfo pageInfo, final String ext, final String url, int color, SpannableStringBuilder spannableStringBuilder, Matcher matcher) {
        // start() and end() throw IllegalStateException unless the matcher's last find()
        // succeeded. For the six-character 《使用协议》 found at index 5 they give 5 and 11, and end is
        // exclusive.
        int start = matcher.start();
        int end = matcher.end();
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after the title joins the span, while
        // text inserted right before it stays outside.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The click is passed to WmdaAgent before the browser opens.
                WmdaAgent.onViewClick(widget);
                OpenSystemBrowserUtils.openSystemBrowser(context, url);

                // A null or empty ext skips the trace, so the page still opens without logging.
                if (!TextUtils.isEmpty(ext)) {
                    ZCMTrace.trace(pageInfo, "zcm_register_page_protocol_btn_click", ext);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the paint's link color and underline. The lines after it replace
                // that color with the given one and drop the underline and shadow.
                super.updateDrawState(ds);
                ds.setColor(color);
                // 去掉下划线
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Builds the same span as setProtocolClickableSpan, including the same trace event name, for
     * whatever match the caller supplies.
     */
    public static void setPrivacyClickableSpan(Context context, PageInfo pageInfo, final String ext, final String url, int color, SpannableStringBuilder spannableStringBuilder, Matcher matcher) {
        int start = matcher.start();
        int end = matcher.end();
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WmdaAgent.onViewClick(widget);
                OpenSystemBrowserUtils.openSystemBrowser(context, url);
                if (!TextUtils.isEmpty(ext)) {
                    ZCMTrace.trace(pageInfo, "zcm_register_page_protocol_btn_click", ext);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                // 去掉下划线
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }


    /**
     * 设置文本点击
     *
     * @param spannableString       文本
     * @param useProtocolExt        《使用协议》框ext
     * @param loginPolicyExt        《登录政策》点击ext
     * @param privacyExt            《个人信息保护政策》点击ext
     * @param activity              Activity
     * @param mainPrimaryBlue       颜色
     */
    public static void setLoginSpan(SpannableStringBuilder spannableString,
                                    PageInfo pageInfo,
                                    String useProtocolExt,
                                    String loginPolicyExt,
                                    String privacyExt,
                                    Context activity,
                                    int mainPrimaryBlue
    ) {
        // Passes null for all three listeners, so each title that is found gets its built-in
        // browser-and-trace listener.
        setLoginSpan(spannableString, pageInfo, useProtocolExt, loginPolicyExt, privacyExt, activity, mainPrimaryBlue, null, null, null);
    }

    /**
     * 设置文本点击
     *
     * @param spannableString       文本
     * @param useProtocolExt        《使用协议》框ext
     * @param loginPolicyExt        《登录政策》点击ext
     * @param privacyExt            《个人信息保护政策》点击ext
     * @param activity              Activity
     * @param mainPrimaryBlue       颜色
     * @param userProtocolListener  《使用协议》点击事件
     * @param appProtocolListener   《登录政策》点击事件
     * @param privacyPolicyListener 《个人信息保护政策》点击事件
     */
    public static void setLoginSpan(SpannableStringBuilder spannableString,
                                    PageInfo pageInfo,
                                    String useProtocolExt,
                                    String loginPolicyExt,
                                    String privacyExt,
                                    Context activity,
                                    int mainPrimaryBlue, View.OnClickListener userProtocolListener,
                                    View.OnClickListener appProtocolListener,
                                    View.OnClickListener privacyPolicyListener
    ) {
        //正则匹配使用协议
        Pattern pattern = Pattern.compile("《使用协议》");
        // Only the first occurrence of the title is spanned, because find() is called once. Text
        // without the title is left unchanged.
        final Matcher useProtocolMatcher = pattern.matcher(spannableString);
        //如果找到协议
        if (useProtocolMatcher.find()) {
            // The page address is looked up again inside the listener, at click time, rather than
            // reusing the value passed to setClickableSpan below.
            View.OnClickListener useProtocolClickListener = v -> {
                OpenSystemBrowserUtils.openSystemBrowser(activity, ServiceProvider.getService(IProductFlavorConfig.class).getUseProtocolPage());
                if (!TextUtils.isEmpty(useProtocolExt)){
                    ZCMTrace.trace(pageInfo, "zcm_register_page_protocol_btn_click", useProtocolExt);
                }
            };
            // A caller's listener replaces the default one entirely. It then takes over both
            // opening the page and any tracing.
            if (userProtocolListener != null) {
                useProtocolClickListener = userProtocolListener;
            }
            //设置协议后跳转系统浏览器
            setClickableSpan(activity, ServiceProvider.getService(IProductFlavorConfig.class).getUseProtocolPage(), mainPrimaryBlue, spannableString, useProtocolMatcher, useProtocolClickListener);
        }
        //获取《登录政策》匹配规则
        pattern = Pattern.compile("《登录政策》");
        // Each title gets its own Matcher over the same builder. Adding spans does not change the
        // characters, so later searches see the original text and the same offsets.
        Matcher appProtocolMatcher = pattern.matcher(spannableString);
        if (appProtocolMatcher.find()) {
            View.OnClickListener appProtocolClickListener = v -> {
                OpenSystemBrowserUtils.openSystemBrowser(activity, ServiceProvider.getService(IProductFlavorConfig.class).getLoginPolicyPage());
                if (!TextUtils.isEmpty(loginPolicyExt)) {
                    ZCMTrace.trace(pageInfo, "zcm_register_page_protocol_btn_click", loginPolicyExt);
                }
            };
            if (appProtocolListener != null) {
                appProtocolClickListener = appProtocolListener;
            }
            //设置协议后跳转系统浏览器
            setClickableSpan(activity, ServiceProvider.getService(IProductFlavorConfig.class).getLoginPolicyPage(), mainPrimaryBlue, spannableString, appProtocolMatcher, appProtocolClickListener);
        }
        //获取《个人信息保护政策》匹配规则
        pattern = Pattern.compile("《个人信息保护政策》");
        Matcher privacyPolicyMatcher = pattern.matcher(spannableString);
        if (privacyPolicyMatcher.find()) {
            View.OnClickListener privacyPolicyClickListener = v -> {
                OpenSystemBrowserUtils.openSystemBrowser(activity, ServiceProvider.getService(IProductFlavorConfig.class).getPrivateProtectPage());
                if (!TextUtils.isEmpty(privacyExt)) {
                    ZCMTrace.trace(pageInfo, "zcm_register_page_protocol_btn_click", privacyExt);
                }
            };
            if (privacyPolicyListener != null) {
                privacyPolicyClickListener = privacyPolicyListener;
            }
            //设置协议后跳转系统浏览器
            setClickableSpan(activity, ServiceProvider.getService(IProductFlavorConfig.class).getPrivateProtectPage(), mainPrimaryBlue, spannableString, privacyPolicyMatcher, privacyPolicyClickListener);
        }
    }


    /**
     * @param activity              Activity
     * @param url                   跳转的url
     * @param mainPrimaryBlue       颜色
     * @param spannableString       文本
     * @param protocolMatcher       匹配结果
     * @param protocolClickListener 点击事件，为空时跳转url
     */
    public static void setClickableSpan(Context activity, String url,
                                         int mainPrimaryBlue,
                                         SpannableStringBuilder spannableString,
                                         final Matcher protocolMatcher,
                                         View.OnClickListener protocolClickListener) {
        // protocolMatcher must hold a successful find(), and its bounds become the span range.
        int start = protocolMatcher.start();
        int end = protocolMatcher.end();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WmdaAgent.onViewClick(widget);
                // setLoginSpan always passes a non-null listener, so url is opened here only when
                // another caller passes null.
                if (protocolClickListener != null) {
                    protocolClickListener.onClick(widget);
                } else {
                    OpenSystemBrowserUtils.openSystemBrowser(activity, url);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The given color replaces the default link color, and underline and shadow are
                // removed so the title shows as plain colored text.
                ds.setColor(mainPrimaryBlue);
                //去掉下划线
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }
}
