/*
 * Builds the tappable agreement line shown at the bottom of login screens. parseCompact picks a
 * lead-in text from CommonConfig by tips type and copies the configured ProtocolBean list. For
 * gateway types it also appends one carrier agreement, chosen by the gateway code carried in the
 * Bundle. initProtocols then joins the lead-in, the agreement names separated by &, and an
 * optional carrier suffix into one spannable text in which each name is a ProtocolClickSpan. The
 * controller keeps no state of its own between calls.
 */
package com.dortefen.loginsdk.utils;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.config.CommonConfig;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.ProtocolBean;
import com.dortefen.loginsdk.views.ProtocolClickSpan;

import java.util.ArrayList;

public class LoginProtocolController {
    private static final String TAG = LoginProtocolController.class.getName();

    //协议文案类型：登录、注册、网关登录、第三方登录绑定手机号、网关绑定
    public static int LOGIN_TIPS = 1, REGISTER_TIPS = 2, GATEWAY_TIPS = 3, PHONE_BIND_TIPS = 4, GATEWAY_BIND_TIPS = 5;

    /**
     * 渲染底部常驻用户协议文案
     *
     * @param param             携带网关类型的参数
     * @param protocolView      展示协议的控件
     * @param protocolParseType 协议文案类型
     */
    public void parseCompact(Bundle param, TextView protocolView, int protocolParseType) {
        // Both inputs are required; if either is null, the view is left untouched.
        if (param == null || protocolView == null) {
            LOGGER.d(TAG, "params == null || protocolView == null");
            return;
        }
        // Login, register and gateway types stop here with the view unchanged. PHONE_BIND_TIPS,
        // GATEWAY_BIND_TIPS and any other value continue.
        if (protocolParseType == LOGIN_TIPS || protocolParseType == REGISTER_TIPS || protocolParseType == GATEWAY_TIPS) {
            return;
        }
        // Bundle.getInt returns 0 when the key is absent, and 0 matches no carrier branch below.
        int gatewayType = param.getInt("com.dortefen:loginsdk:gateway_type");
        // Copied into a new list so that the carrier entries added below do not grow the shared
        // LoginSettings.protocolBeans from one call to the next.
        ArrayList<ProtocolBean> userProtocolList = new ArrayList<>(LoginSettings.protocolBeans);
        String regLoginTips = null, gatewayTips = null;
        if (protocolParseType == PHONE_BIND_TIPS) {
            regLoginTips = CommonConfig.getString("thirdBindProtocol");
        } else if (protocolParseType == REGISTER_TIPS) {
            regLoginTips = CommonConfig.getString("regProtocol");
        } else if (protocolParseType == LOGIN_TIPS) {
            regLoginTips = CommonConfig.getString("loginProtocol");
        } else if (protocolParseType == GATEWAY_BIND_TIPS || protocolParseType == GATEWAY_TIPS) {
            try {
                ArrayList<String> mProtocolNames = new ArrayList<>();
                ArrayList<String> mProtocolLinks = new ArrayList<>();

                // The gateway codes 2, 3 and 1 are the values NetworkUtil.toOperatorCode returns
                // for mobile, unicom and telecom SIMs.
                if (gatewayType == 2) {
                    mProtocolNames.add(CommonConfig.getString("mobileProtocol"));
                    mProtocolLinks.add(CommonConfig.getString("mobileUrl"));

                } else if (gatewayType == 3) {
                    mProtocolNames.add(CommonConfig.getString("unicomProtocol"));
                    mProtocolLinks.add(CommonConfig.getString("unicomUrl"));

                } else if (gatewayType == 1) {
                    mProtocolNames.add(CommonConfig.getString("telecomProtocol"));
                    mProtocolLinks.add(CommonConfig.getString("teleconUrl"));

                } else {
                    LOGGER.d(TAG, "parseCompact:gatewayType : " + gatewayType);
                }

                // Each branch adds to both lists together or to neither, so both arrays have the
                // same length and the loop can read each link by its name's index.
                String[] mProtocolNamesArr = mProtocolNames.toArray(new String[0]);
                String[] mProtocolLinksArr = mProtocolLinks.toArray(new String[0]);

                for (int i = 0; i < mProtocolNamesArr.length; i++) {
                    ProtocolBean protocolBean = new ProtocolBean();
                    protocolBean.protocolName = mProtocolNamesArr[i];
                    protocolBean.protocolLink = mProtocolLinksArr[i];
                    userProtocolList.add(protocolBean);
                }

                // For GATEWAY_BIND_TIPS the lead-in is the third-party bind text and no carrier
                // suffix is set. For example, gateway 2 gives thirdBindProtocol, then the
                // configured agreements, then mobileProtocol.
                if (protocolParseType != GATEWAY_BIND_TIPS) {
                    regLoginTips = CommonConfig.getString("loginProtocol");
                    gatewayTips = CommonConfig.getString("gatewayProtocol");
                } else {
                    regLoginTips = CommonConfig.getString("thirdBindProtocol");
                }
            } catch (Exception e) {
                // A failed config lookup is only logged; whatever lists and texts were set before
                // the throw are still passed on.
                LOGGER.d(TAG, "parseCompact:", e);
            }
        }
        // Called even when regLoginTips is still null, which initProtocols treats as nothing to
        // show.
        initProtocols(protocolView, regLoginTips, gatewayTips, userProtocolList);
    }

    /**
     * 展示底部协议文字，点击事件
     *
     * @param regLoginTips    登录注册 协议文案
     * @param gatewayTips     运营商协议文案
     * @param protocolBeans   协议列表
     *                        控件计算顺序：
     *                        协议文案 + 协议名（以&分隔）+ 运营商协议文案
     */
    private void initProtocols(TextView protocolView, String regLoginTips, String gatewayTips, ArrayList<ProtocolBean> protocolBeans) {
        // Returns without changing visibility when there is no lead-in or no agreement, so
        // PHONE_BIND_TIPS with an empty configured list shows nothing.
        if (protocolView == null || TextUtils.isEmpty(regLoginTips) || protocolBeans == null || protocolBeans.size() <= 0) {
            LOGGER.d(TAG, "initProtocols:Parmas is null");
            return;
        }
        protocolView.setVisibility(View.VISIBLE);
        // A transparent highlight keeps a tapped span from flashing a colored background.
        protocolView.setHighlightColor(protocolView.getResources().getColor(android.R.color.transparent));

        SpannableStringBuilder spannBuilder = new SpannableStringBuilder(regLoginTips);
        final int size = protocolBeans.size();
        for (int i = 0; i < size; i++) {
            // The separator goes before every entry after the first, giving name1&name2&name3 with
            // no trailing &.
            if (i != 0) {
                spannBuilder.append("&");
            }
            ProtocolBean bean = protocolBeans.get(i);
            // The start offset is the builder's length just before the append, so each span covers
            // exactly that name's characters.
            if (!TextUtils.isEmpty(bean.protocolName)) {
                //协议名字
                int start = spannBuilder.length();
                spannBuilder.append(bean.protocolName);
                spannBuilder.setSpan(new ProtocolClickSpan(bean, "#333333",
                                true),
                        start,
                        start + bean.protocolName.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        //运营商协议
        if (!TextUtils.isEmpty(gatewayTips)) {
            // Appended right after the last name, with no separator between them.
            spannBuilder.append(gatewayTips);
        }
        //末尾追加空格
        spannBuilder.append(" ");

        protocolView.setText(spannBuilder);
        protocolView.setTextSize(11);
        protocolView.setLinkTextColor(protocolView.getContext().getResources().getColor(R.color.loginsdk_protocol_content_color));
        // LinkMovementMethod routes taps to the ProtocolClickSpan ranges; without it the spans are
        // drawn but do not respond to taps.
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
