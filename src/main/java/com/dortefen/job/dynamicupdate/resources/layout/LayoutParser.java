/*
 * Reads a layout description, either XML through a pull parser or JSON text, into a tree of
 * TemplateViewVo nodes. Attribute values are resolved through ResourcesManager as they are read.
 * Each XML node gets a view id, either from android.R.id for "@android:id/" references or a newly
 * generated one. The XML path keeps a sentinel root in the vo field and moves through the tree by
 * parent links, attaching each node to its parent when its end tag is reached.
 */
package com.dortefen.job.dynamicupdate.resources.layout;

import android.R;
import android.util.Log;
import android.util.Xml;

import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.resources.ResourcesManager;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.proxy.DUViewProxy;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class LayoutParser {
    private String tag = "LayoutParser";
    public final static String ID_PROPERTY = "@+id/";                   //ID properties prefix of General View
    public final static String ANDROID_ID_PROPERTY = "@android:id/";    //ID properties prefix of System View

    /**
     * Sentinel root: parsed top-level elements become its children, and it is returned on its own
     * when XML parsing fails.
     */
    private TemplateViewVo vo = new TemplateViewVo();


    public LayoutParser(){
    }

    public TemplateViewVo getTemplateViewVo(){
        return vo;
    }

    /**
     * parse layout xml
     * @param is layout xml stream, closed when parsing ends
     */
    public TemplateViewVo parse(InputStream is) {
        // mVo is the node whose end tag has not been seen yet; it starts at the sentinel, moves
        // down on each start tag and moves back up on each end tag.
        XmlPullParser mParser = Xml.newPullParser();
        TemplateViewVo mVo;
        mVo = this.vo;
        try {
            mParser.setInput(is, "UTF-8");

            for (int nEvtType = mParser.getEventType(); nEvtType != XmlPullParser.END_DOCUMENT; nEvtType = mParser.next()) {
                switch (nEvtType) {
                    case XmlPullParser.START_TAG:
                        TemplateViewVo tvo = new TemplateViewVo();
                        tvo.parent = mVo;
                        tvo.name = mParser.getName();
                        for (int i = 0, count = mParser.getAttributeCount(); i < count; i++) {
                            String attr = mParser.getAttributeValue(i);
                            // The map stores the value returned by getRealValue rather than the
                            // raw attribute text.
                            attr = ResourcesManager.getInstance().getRealValue(attr);
                            tvo.properityMap.put(mParser.getAttributeName(i), attr);
                        }
                        String idStr = null;
                        if (tvo.properityMap.containsKey("id")) {
                            idStr = tvo.properityMap.get("id");
                            // Example: "@+id/title" gives viewIdString "title" and
                            // "@android:id/list" gives "list"; an id with neither prefix leaves
                            // viewIdString unset.
                            if (idStr != null && idStr.startsWith(ID_PROPERTY)) {
                                tvo.viewIdString = idStr.substring(ID_PROPERTY.length());    //For making ID setId(ID) to set View's ID.
                            } else if (idStr != null && idStr.startsWith(ANDROID_ID_PROPERTY)) {
                                tvo.viewIdString = idStr.substring(ANDROID_ID_PROPERTY.length());    //For making ID setId(ID) to set View's ID.
                            }
                        }
                        // Only framework ids take their number from android.R.id; all other nodes,
                        // with or without an id, get a generated id.
                        if (idStr != null && idStr.startsWith(ANDROID_ID_PROPERTY)) {
                            tvo.viewIdInt = getAndroidID(tvo.viewIdString);         //For making ID setId(ID) to set View's ID.
                        }else {
                            tvo.viewIdInt = DUViewProxy.Property.generateViewId();     //For making ID setId(ID) to set View's ID.
                        }
                        Logger.d(tag,"parseJson() called with: is = ["+tvo.viewIdInt+"];idStr="+tvo.viewIdString+";name="+tvo.name);

                        mVo = tvo;
                        break;
                    // A node is added to its parent only once it is closed, so siblings appear in
                    // document order; the null check keeps the sentinel from being popped.
                    case XmlPullParser.END_TAG:
                        if (mVo.parent != null) {
                            mVo.parent.childViews.add(mVo);
                            mVo = mVo.parent;
                        }
                        break;
                }
            }
            // The first top-level element is the layout root; any exception, including an empty
            // document, falls through to returning the sentinel.
            return this.vo.childViews.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return this.vo;
    }

    /**
     * Parses one JSON view object under parent and returns the node it created. That node is
     * parent's last child because it is appended before its keys are read. A null parent, or a
     * failure before any node is added, gives null.
     */
    public TemplateViewVo parseJson(String jsonString, TemplateViewVo parent){
        TemplateViewVo vo;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            parseJson(jsonObject, parent);
        }catch (Exception e){
            Log.e(tag,"addView failed " ,e);
        }
        if (parent == null || parent.childViews == null || parent.childViews.size() <= 0) {
            return null;
        }
        int size = parent.childViews.size();
        vo = parent.childViews.get(size-1);
        return vo;
    }

    private void parseJson(JSONObject jsonObject, TemplateViewVo parent) throws Exception {
        TemplateViewVo tvo;
        if (jsonObject == null) {
            return;
        }
        tvo = new TemplateViewVo();
        tvo.parent = parent;
        // Attaching first means a node stays in the parent's list even if reading one of its keys
        // throws later.
        if (parent != null) {
            parent.childViews.add(tvo);
        }
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value= jsonObject.getString(key);
            if ("name".equals(key)) {
                tvo.name = value;
            } else if ("id".equals(key)){
                // The id is stored as written, with no "@+id/" prefix stripped, and it does not
                // affect viewIdInt.
                tvo.viewIdString = value;               //id 为自定义属性
            } else {
                // Every key other than name and id, including child, is resolved and stored as a
                // property. Each such key draws a new generated id, so the last one drawn stays on
                // the node.
                value = ResourcesManager.getInstance().getRealValue(value);
                tvo.properityMap.put(key, value);
                tvo.viewIdInt = DUViewProxy.Property.generateViewId();     //For making ID setId(ID) to set View's ID.
                Logger.d(tag,"parseJson() called with: is = ["+tvo.viewIdInt+"];idStr="+tvo.viewIdString+";name="+tvo.name);
                // child holds an array of view objects, each parsed recursively in array order
                // with this node as parent.
                if ("child".equals(key)) {
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        parseJson(jsonArray.getJSONObject(i), tvo);
                    }
                }
            }
        }
    }


    /**
     * Looks up a framework id name such as "list" as a static field of android.R.id by reflection;
     * an unknown or null name logs the exception and returns 0.
     */
    int getAndroidID(String idStr){
        try {
            Field field = R.id.class.getDeclaredField(idStr);
            if(field != null) {
                return field.getInt(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
