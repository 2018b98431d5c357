/*
 * Holds a resource's id, name and path read from a JSON object, and keeps that JSON so it can be
 * copied later. The JSON field is transient, so custom writeObject and readObject carry it across
 * serialization as its string form.
 */
package com.zenvelor.timeline;

import com.zenvelor.core.util.JsonUtil;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalResource implements Serializable {
    private transient JSONObject inputJson;
    public String id;    //资源ID
    public String name;  //资源名称
    public String path;  //资源路径


    public JSONObject getJsonClone() {
        // Returns an independent copy by re-parsing the text, or null if parsing fails. It needs
        // inputJson to be set, which the no-arg constructor does not do.
        try {
            return new JSONObject(inputJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    LocalResource() {
    }

    LocalResource(JSONObject input) {
        this.inputJson = input;
        this.id = JsonUtil.getParameterFromJson(input, "id", "");
        this.name = JsonUtil.getParameterFromJson(input, "name", "");
        this.path = JsonUtil.getParameterFromJson(input, "path", "");
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Written after the default fields and read back in the same order, and a null JSON comes
        // back as null.
        out.writeObject(inputJson == null ? null : inputJson.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        if (json != null) {
            try {
                inputJson = new JSONObject(json);
            } catch (JSONException e) {
                // A string that fails to parse makes deserialization fail with
                // InvalidObjectException.
                throw new InvalidObjectException(e.getMessage());
            }
        }
    }
}
