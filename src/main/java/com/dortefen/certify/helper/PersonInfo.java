/*
 * A JSON-backed person entry for IndexedAdapter. getLetter returns the "pinyin" value, the name
 * comes from "name", and rid comes from "id".
 */
package com.dortefen.certify.helper;

import com.dortefen.certify.widget.IndexedAdapter;

import org.json.JSONObject;

public class PersonInfo extends AuthResponse implements IndexedAdapter.LetterItem{
    public PersonInfo(JSONObject jo) {
        super(jo);
    }

    @Override
    public String getLetter() {
        return optString("pinyin");
    }

    public String getName(){return optString("name");}

    public String rid() {
        return optString("id");
    }
}
