/*
 * Renders the clickable protocol line of a consent dialog into a TextView, using a Bundle and tip
 * type captured at construction. applyToView runs parseCompact, which copies the preset protocols
 * from LoginSettings. For gateway tips, parseCompact also appends one carrier protocol chosen by
 * the bundle's gateway type. initProtocols then joins the names with "&" between the title and end
 * text and puts a ProtocolClickSpan on each name.
 */
package com.dortefen.loginsdk.utils;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.config.CommonConfig;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.ProtocolBean;
import com.dortefen.loginsdk.views.ProtocolClickSpan;

import java.util.ArrayList;

public class ProtocolDialogData {

    private Bundle bundle;
    private int tipType;

    private static final String TAG = "ProtocolDialogData";

    /**
     * Only stores its arguments; nothing is read or rendered until applyToView.
     */
    public ProtocolDialogData(Bundle bundle, int tipType) {
        this.bundle = bundle;
        this.tipType = tipType;
    }

    public void applyToView(TextView view) {
        parseCompact(bundle, view, tipType);
    }

    private void parseCompact(Bundle params, TextView protocolView, int tipType) {
        if(params ==null || protocolView ==null){
            LOGGER.d(TAG,"params == null || protocolView == null");
            return;
        }
        //网关类型
        int gatewayType = params.getInt("com.dortefen:loginsdk:gateway_type");

        //协议头文字
        String protocolTitle = CommonConfig.getString("PopProtocol1");
        //协议尾文字
        String protocolEnd = CommonConfig.getString("PopProtocol2");
        //预设协议
        ArrayList<ProtocolBean> presetProtocols = new ArrayList<>(LoginSettings.protocolBeans);

        //是否添加运营商协议
        if (tipType == LoginProtocolController.GATEWAY_TIPS) {
            //运营商
            ArrayList<String> opNames = new ArrayList<>();
            //链接
            ArrayList<String> opLinks = new ArrayList<>();
            try {
                if (gatewayType == 2) {
                    opNames.add(CommonConfig.getString("mobileProtocol"));
                    opLinks.add(CommonConfig.getString("mobileUrl"));
                } else if (gatewayType == 3) {
                    opNames.add(CommonConfig.getString("unicomProtocol"));
                    opLinks.add(CommonConfig.getString("unicomUrl"));
                } else if (gatewayType == 1) {
                    opNames.add(CommonConfig.getString("telecomProtocol"));
                    opLinks.add(CommonConfig.getString("teleconUrl"));
                } else {

                    LOGGER.d(TAG,"parseCompact:gatewayType : " + gatewayType);

                }
                String[] operators = opNames.toArray(new String[0]);
                String[] operatorLinks = opLinks.toArray(new String[0]);
                // Names and links pair up by index; each branch adds to both lists together, so
                // their lengths match.
                for (int i = 0; i < operators.length; i++) {
                    ProtocolBean bean = new ProtocolBean();
                    bean.protocolName = operators[i];
                    bean.protocolLink = operatorLinks[i];
                    presetProtocols.add(bean);
                }
            } catch (Exception e) {
                LOGGER.d(TAG,"parseCompact:",e);
            }
        }
        initProtocols(protocolView, protocolTitle, protocolEnd, presetProtocols);
    }

    private void initProtocols(TextView protocolText, String protocolTitle, String protocolEnd, ArrayList<ProtocolBean> protocols) {
        // If there is no view, no title, or no protocols, the view keeps whatever text it already
        // had.
        if (protocolText == null || TextUtils.isEmpty(protocolTitle) || protocols == null || protocols.size() <= 0) {
            LOGGER.d(TAG,"initProtocols:Parmas is null");
            return;
        }
        // A transparent highlight hides the background normally drawn behind a tapped link.
        protocolText.setHighlightColor(protocolText.getResources().getColor(android.R.color.transparent));
        SpannableStringBuilder builder = new SpannableStringBuilder(protocolTitle);
        int protocolsLen = protocols.size();
        int currentIndex = 0;
        for (int i = 0; i < protocolsLen; i++) {
            // The separator comes before every entry after the first.
            if (i != 0) {
                builder.append("&");
            }

            // The start offset is taken after the separator, so the span covers only the name.
            currentIndex = builder.length();
            ProtocolBean protocol = protocols.get(i);
            if (!TextUtils.isEmpty(protocol.protocolName)) {
                builder.append(protocol.protocolName);
            } else {
                continue;
            }
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text appended later right next to the name does not
            // join the clickable range.
            builder.setSpan(new ProtocolClickSpan(protocol, "#FF453A"), currentIndex,
                    currentIndex + protocol.protocolName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(protocolEnd)) {
            builder.append(protocolEnd);
        }
        //结尾补上空格
        builder.append(" ");
        protocolText.setText(builder);
        protocolText.setLinkTextColor(protocolText.getContext().getResources().getColor(R.color.loginsdk_protocol_content_color));
        // LinkMovementMethod routes taps on the text to its clickable spans; without it, the names
        // would not respond.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
