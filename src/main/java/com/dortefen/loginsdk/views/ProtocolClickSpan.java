package com.dortefen.loginsdk.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dortefen.loginsdk.common.CommonWebActivity;
import com.dortefen.loginsdk.model.ProtocolBean;

/**
 * The name of a protocol in the protocol line: drawn in the given colour (underlined if asked),
 * a tap opens its page, or its link in the SDK's web page.
 */
public class ProtocolClickSpan extends ClickableSpan {
    private final ProtocolBean protocol;
    private final int color;
    private final boolean underline;

    public ProtocolClickSpan(ProtocolBean protocol, String color) {
        this(protocol, color, false);
    }

    public ProtocolClickSpan(ProtocolBean protocol, String color, boolean underline) {
        this.protocol = protocol;
        // Color.parseColor throws on a colour it cannot read, so a bad colour fails here, not when
        // drawn.
        this.color = Color.parseColor(color);
        this.underline = underline;
    }

    @Override
    public void onClick(View widget) {
        if (protocol == null) {
            return;
        }
        Context context = widget.getContext();
        // A page class wins over a link; with neither, the tap does nothing.
        if (protocol.protocolPage != null) {
            context.startActivity(new Intent(context, protocol.protocolPage));
        } else if (!TextUtils.isEmpty(protocol.protocolLink)) {
            CommonWebActivity.launch(context, protocol.protocolLink);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the default link colour and underline never apply.
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
