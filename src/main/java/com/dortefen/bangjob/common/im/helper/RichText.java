package com.dortefen.bangjob.common.im.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.common.gmacs.msg.format.Format;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;

/**
 * The chat's rich text: the SDK's "richtext_format" extra turned into coloured, bold and
 * clickable parts. A link opens web urls in the web page and any other url through the router.
 */
public final class RichText {

    private RichText() {
    }

    /**
     * The text of a message with the formats of its extra; the plain text when the extra has no
     * rich format.
     */
    public static MySpannableStringBuilder getTextContent(String text, String extra) {
        SpannableStringBuilder formatted = Format.getFormattedText(extra);
        final MySpannableStringBuilder builder = new MySpannableStringBuilder(
                formatted != null ? formatted : (text == null ? "" : text));
        Format[] formats = builder.getSpans(0, builder.length(), Format.class);
        for (final Format format : formats) {
            int start = builder.getSpanStart(format);
            int end = builder.getSpanEnd(format);
            if (start < 0 || end <= start) {
                continue;
            }
            final int color = parseColor(format.color);
            if (format.isBold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (color != 0) {
                builder.setSpan(new ImForegroundColorSpan(color, false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(format.url)) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        builder.openUrl(format.url);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (color != 0) {
                            ds.setColor(color);
                        }
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    private static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * A rich text that knows the chat it is shown in, for its links.
     */
    public static class MySpannableStringBuilder extends SpannableStringBuilder {

        private Context context;
        private String friendId;
        private int friendSource;

        public MySpannableStringBuilder(CharSequence text) {
            super(text == null ? "" : text);
        }

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public String getFriendId() {
            return friendId;
        }

        public void setFriendId(String friendId) {
            this.friendId = friendId;
        }

        public int getFriendSource() {
            return friendSource;
        }

        public void setFriendSource(int friendSource) {
            this.friendSource = friendSource;
        }

        void openUrl(String url) {
            if (context == null || TextUtils.isEmpty(url)) {
                return;
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                CommonWebViewActivity.startActivity(context, url);
            } else {
                RouterManager.getInstance().handRouter(context, url, RouterType.CHAT);
            }
        }
    }
}
