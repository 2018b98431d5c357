/*
 * Reads and writes the data of a message quoted inside another message: the quoted message, which
 * may be text or an image, and the name, id and source of the quoted user. encode nests the quoted
 * message's JSON as a string under "quoteContent", and decode reads that string back into a
 * message of the type given by "quoteShowType".
 */
package com.common.gmacs.msg.data;

import com.common.gmacs.msg.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class ImQuoteContent {
    public IMMessage quotedContent;
    public int quotedUserSource;
    public String quotedUserShowName;
    public String quotedUserId;
    public String quotedShowType;

    public void decode(String contentJson) {
        try {
            JSONObject quoteJsonObj = new JSONObject(contentJson);
            String quotedContentJson = quoteJsonObj.optString("quoteContent");
            // The quoted message arrives as a JSON string inside the outer object, so it is parsed
            // a second time.
            if (quotedContentJson != null && !quotedContentJson.isEmpty()) {

                JSONObject actualQuotedContentJson = new JSONObject(quotedContentJson);
                quotedShowType = quoteJsonObj.optString("quoteShowType");
                String quoteString = actualQuotedContentJson.optString("quoteContent");

                // optString never returns null, so this branch always runs. Putting null removes
                // the key in org.json, which drops any quote nested inside the quoted message.
                if (quoteString != null) {
                    actualQuotedContentJson.put("quoteContent", null);
                }

                // An existing quotedContent is reused. Any other show type returns early, which
                // leaves the user fields below unset.
                if (quotedContent == null) {
                    if ("text".equals(quotedShowType)) {
                        quotedContent = new IMTextMsg();
                    } else if ("image".equals(quotedShowType)) {
                        quotedContent = new IMImageMsg();
                    } else {
                        return;
                    }
                }

                quotedContent.decodeExtra(actualQuotedContentJson);
                quotedContent.decode(actualQuotedContentJson);

                // A quoted image with no message attached gets its local URL cleared, so a path
                // decoded from the JSON is not kept.
                if (quotedContent instanceof IMImageMsg && quotedContent.message == null) {
                    ((IMImageMsg) quotedContent).setLocalUrl("");
                }
            }
            quotedUserShowName = quoteJsonObj.optString("quoteUserShowName");
            quotedUserSource = quoteJsonObj.optInt("quoteUserSource");
            quotedUserId = quoteJsonObj.optString("quoteUserId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String encode() {
        JSONObject jsonObject = new JSONObject();
        JSONObject quoteJsonObj = new JSONObject();
        // A quoted text message has its own quote detached while it is encoded and restored
        // afterwards, so at most one level of quoting is written.
        if (quotedContent instanceof IMTextMsg) {
            ImQuoteContent imQuoteContent = ((IMTextMsg) quotedContent).imQuoteContent;
            ((IMTextMsg) quotedContent).imQuoteContent = null;
            quotedContent.encode(quoteJsonObj);
            ((IMTextMsg) quotedContent).imQuoteContent = imQuoteContent;
        } else {
            quotedContent.encode(quoteJsonObj);
        }
        try {
            jsonObject.put("quoteContent", quoteJsonObj.toString());
            jsonObject.put("quoteUserShowName", quotedUserShowName);
            jsonObject.put("quoteUserSource", quotedUserSource);
            jsonObject.put("quoteUserId", quotedUserId);
            jsonObject.put("quoteShowType", quotedShowType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
