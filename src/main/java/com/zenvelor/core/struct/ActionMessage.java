/*
 * Holds a named action with an optional extra string, serialized by toString as a JSON object.
 */
package com.zenvelor.core.struct;

import org.json.JSONObject;

public class ActionMessage {
    public String name;
    public String extend_json;

    @Override
    public String toString(){
        JSONObject json=new JSONObject();
        try {
            json.put("name",name);
            // Added as a JSON string value, and left out entirely when null.
            if(extend_json!=null) json.put("extend_json",extend_json);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return json.toString();
    }
}
