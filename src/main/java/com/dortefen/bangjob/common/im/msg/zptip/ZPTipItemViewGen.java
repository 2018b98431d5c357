/*
 * Builds and fills the chat row for a tip message. create inflates the row and keeps its views in
 * a ZPTipItemViewHolder. bindView then takes the ZPTipMessage out of the ZPTipUIMessage and sets
 * the text that getTextContent builds. getTextContent turns the content template and the format
 * array into colored, tappable link text, and each tap is sent back to the ChatPage as a dynamic
 * action request.
 */
package com.dortefen.bangjob.common.im.msg.zptip;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.ImForegroundColorSpan;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZPTipItemViewGen implements ItemViewGeneator<ZPTipUIMessage, ZPTipItemViewHolder> {

    @Override
    public View create(PageInfo activity, Context context, LayoutInflater inflater, ViewGroup parent, ZPTipUIMessage msg) {
        // Inflated with attachToRoot false, so the parent's layout params apply but adding the row
        // to the parent is up to the caller.
        View ret = inflater.inflate(R.layout.common_chat_message_zptip, parent, false);
        ZPTipItemViewHolder uivh = new ZPTipItemViewHolder();
        uivh.promptText = (TextView) ret.findViewById(R.id.common_chat_message_list_prompt_text);
        uivh.background = (ViewGroup) ret.findViewById(R.id.message_item_background);
        ret.setTag(uivh);
        return ret;
    }

    @Override
    public void bindView(final ChatPage chatPage, ZPTipItemViewHolder holder, ZPTipUIMessage msg) {
        ZPTipMessage tipMessage = msg.getTipMessage();
        holder.promptText.setText(getTextContent(chatPage, tipMessage.content, tipMessage.hintText, tipMessage.format));
        // Without LinkMovementMethod the ClickableSpans from getTextContent would not receive
        // taps.
        holder.promptText.setMovementMethod(LinkMovementMethod.getInstance());
        holder.promptText.setTag(msg);
    }

    // Replaces the {i} placeholders in content with the link texts and makes them clickable;
    // falls back to hintText when there is nothing to format or formatting fails.
    public static SpannableStringBuilder getTextContent(final ChatPage chatPage, String content, String hintText, JSONArray format) {
        // Built first as the fallback result: plain hintText with no spans, returned on empty
        // content, on an empty format, or after any exception.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(hintText);
        if (TextUtils.isEmpty(content)) {
            return spannableStringBuilder;
        }
        try {
            if (format == null || format.length() <= 0) {
                return spannableStringBuilder;
            }
            // First pass: placeholder {i} matches format entry i, and String.replace swaps every
            // occurrence. For example, "View {0} or {1}" with linkTexts "job" and "chat" becomes
            // "View job or chat".
            for (int i = 0; i < format.length(); i++) {
                JSONObject jsonObject = format.optJSONObject(i);
                String linkText = jsonObject.optString("linkText");
                content = content.replace("{" + i + "}", linkText);
            }
            SpannableStringBuilder contentBuilder = new SpannableStringBuilder(content);
            for (int i = 0; i < format.length(); i++) {
                JSONObject jsonObject = format.optJSONObject(i);
                String linkText = jsonObject.optString("linkText");
                String color = jsonObject.optString("color");
                if (TextUtils.isEmpty(color)) {
                    color = "#FF704F";
                }
                if (!color.startsWith("#")) {
                }
                final JSONObject dynamicAction = jsonObject.optJSONObject("dynamicAction");
                // Spans are placed by searching the finished text, and indexOf finds the first
                // occurrence. In the example, "job" gives start 5 and end 8, and "chat" gives
                // start 12 and end 16.
                int start = content.indexOf(linkText);
                int end = start + linkText.length();
                contentBuilder.setSpan(new ImForegroundColorSpan(Color.parseColor("#FF704F"), false), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // EXCLUSIVE_INCLUSIVE means text inserted right after a link joins its span, and
                // text inserted before it does not.
                contentBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WmdaAgent.onViewClick(widget);
                        // A missing dynamicAction leaves the tap without an action; this runs
                        // outside the try block of getTextContent.
                        if (dynamicAction != null) {
                            chatPage.requestDynamicAction(dynamicAction.toString(),null);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Because super is not called, ClickableSpan's default underline and link
                        // color are both skipped, so the color comes from the foreground span
                        // alone.
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            return contentBuilder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableStringBuilder;
    }

    @Override
    public int getViewType(ZPTipUIMessage msg) {
        return 47;
    }

}
