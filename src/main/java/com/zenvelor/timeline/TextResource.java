/*
 * Parses one text entry from JSON into public fields, applying defaults, and keeps the source
 * object so getJsonClone can hand out copies. Because the JSONObject is transient, writeObject and
 * readObject carry it as its string form, written after the default fields.
 */
package com.zenvelor.timeline;

import com.zenvelor.core.util.JsonUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextResource implements Serializable {
    public String id;
    public String content;
    public int size;
    public int width;
    public String font;
    /**
     * The default is four channels of 255.
     */
    public int[] argb={255,255,255,255};
    public boolean bold;
    public boolean italic;

    private transient JSONObject inputJson;

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(inputJson == null ? null : inputJson.toString());
    }

    /**
     * A null string leaves inputJson null, and text that no longer parses surfaces as an
     * IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String text = (String) in.readObject();
        if (text != null) {
            try {
                inputJson = new JSONObject(text);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
    }

    TextResource(JSONObject inputJson)throws Exception{
        this.inputJson=inputJson;
        id = JsonUtil.getParameterFromJson(inputJson, "id", "");
        content = JsonUtil.getParameterFromJson(inputJson, "content", "");
        size = JsonUtil.getParameterFromJson(inputJson, "size", 10);
        font = JsonUtil.getParameterFromJson(inputJson, "font", "");
        bold = JsonUtil.getParameterFromJson(inputJson, "bold", false);
        italic =JsonUtil.getParameterFromJson(inputJson, "italic", false);

        try {
            // Values are copied into the existing array only when exactly four are given. A
            // missing key, any other length or a non-int element replaces the whole array with
            // 255s, so slots already overwritten do not survive.
            JSONArray arr = inputJson.getJSONArray("argb");
            if (arr.length()==4){
                for (int i=0;i< arr.length();i++)
                    argb[i]= arr.getInt(i);
            }else{
                argb = new int[]{ 255,255,255,255 };
            }
        } catch (JSONException e) {
            argb = new int[]{ 255,255,255,255 };
        }

        // Width is optional and stays 0 when absent, but a value that is present must parse as an
        // int and be above 0, or construction fails.
        if(JsonUtil.hasParameter(inputJson, "width")) {
            try {
                width = inputJson.getInt("width");
            } catch (JSONException e) {
                throw new Exception("文字width解析失败");
            }
            if(width <= 0)
                throw new Exception("文字width设置必须大于0");
        }
    }

    public JSONObject getJsonClone(){
        try {
            // Reparses the text form to return a copy detached from inputJson; returns null if
            // that fails.
            return new JSONObject(inputJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
