/*
 * Turns an XML document into a tree of JSONObjects. Each element becomes an object with its tag
 * name under "xtype", its attributes as string keys, its child elements in an "items" array and
 * its text under "text". Both public parse methods feed a pull parser into one private walker, and
 * each returns null after printing any exception. The walker keeps the current parent on a stack,
 * pushing on each start tag and popping on each end tag. The root holder and that stack are
 * instance fields, so parses on the same instance share them.
 */
package com.dortefen.client.core.utils;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * xml 格式处理类
 */
public class XmlUtils {
    private String tag = "XmlUtils";

    private Stack<JSONObject> mStack = new Stack<JSONObject>();
    /**
     * Synthetic root whose "items" array, added by the constructor, receives the top-level
     * elements.
     */
    private JSONObject json = new JSONObject();

    public XmlUtils()
    {
        try {
            json.put("items", new JSONArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * InputStream 转 json 格式 数据
     * @param inputStream ：未经转码的数据
     * @return JSONObject
     */
    public JSONObject parse(InputStream inputStream){
        XmlPullParser xmlPullParser = Xml.newPullParser();
        try {
            // The stream is read as UTF-8 and is closed in the finally block whether parsing
            // succeeds or fails.
            xmlPullParser.setInput(inputStream,"UTF-8");
            return parse(xmlPullParser);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * String 转 json 格式 数据
     * @param xml  ：未经转码的数据
     * @return JSONObject 格式数据
     */
    public JSONObject parse(String xml) {
        if (xml == null) {
            return null;
        }

        XmlPullParser xmlPullParser = Xml.newPullParser();
        try {
            xmlPullParser.setInput(new StringReader(xml));
            return parse(xmlPullParser);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *
     * @param parser  ：未经转码的数据
     * @return JSONObject 格式数据
     * @throws Exception
     */
    private JSONObject parse(final XmlPullParser parser) throws Exception {
        if (parser == null) {
            return null;
        }

        JSONObject curJsonObject = null;
        // Each walk starts from the shared root holder.
        JSONObject json = this.json;
        int eventType = parser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    Log.d(tag, "XmlPullParser.START_TAG,name:" + parser.getName());
                    curJsonObject = new JSONObject();
                    curJsonObject.put("items", new JSONArray());
                    curJsonObject.put("xtype", parser.getName());
                    JSONArray jsonArray = json.optJSONArray("items");
                    if (jsonArray != null) {
                        jsonArray.put(curJsonObject);
                    }

                    int attrCount = parser.getAttributeCount();
                    for (int i = 0; i < attrCount; ++i) {
                        String value = parser.getAttributeValue(i);
                        // Attributes are put after "items" and "xtype", so an attribute with
                        // either name replaces that entry.
                        curJsonObject.put(parser.getAttributeName(i), value);
                    }

                    // The parent is saved before descending so that the matching END_TAG can
                    // restore it.
                    mStack.push(json);
                    json = curJsonObject;
                    break;

                case XmlPullParser.END_TAG:
                    json = mStack.peek();
                    mStack.pop();
                    break;

                case XmlPullParser.TEXT:
                    if (json != null) {
                        // Each TEXT event replaces the previous value, so only the last text run
                        // inside an element is kept.
                        json.put("text", parser.getText());
                    }
                    break;

                default:
                    break;
            }

            eventType = parser.next();
        }

        // After a balanced document, json is back at the root holder, and the first entry of its
        // items is returned, or null if there is none. For <a x='1'><b/></a> the result is
        // {"items":[{"items":[],"xtype":"b"}],"xtype":"a","x":"1"}.
        JSONArray jsonArray = json.optJSONArray("items");
        if (jsonArray != null && jsonArray.length() > 0) {
            return jsonArray.optJSONObject(0);
        }

        return null;
    }
}
