/*
 * Holds a contact's remark fields. It fills them from a JSON string, turns them back into a JSON
 * string, and passes them between Android components as a Parcelable. parseFromJsonString is the
 * entry point for server data. getRemark builds fresh JSON from the typed fields rather than
 * returning the stored raw string. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.common.gmacs.parse.contact;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.common.gmacs.utils.GLog;

import org.json.JSONException;
import org.json.JSONObject;

public class Remark implements Parcelable {

    private static final String logTag = Remark.class.getSimpleName();
    /**
     * Raw JSON text last given to parseFromJsonString. It is kept even when parsing fails, and it
     * is not written to a Parcel, so an unparcelled instance has it null.
     */
    public String remark;

    public int business_source;
    public String remark_name;
    public String remark_spell;
    public String remark_telephone;
    public String remark_info;
    public String description;
    public String nick_name;

    public Remark() {
    }

    /**
     * Empty or null input returns at once and leaves every field as it was.
     */
    public void parseFromJsonString(String remarkJsonString) {
        if (TextUtils.isEmpty(remarkJsonString)) {
            return;
        }
        this.remark = remarkJsonString;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(remarkJsonString);
        } catch (Exception e) {
            // Malformed JSON is only logged. jsonObject stays null and the next check returns, so
            // the typed fields keep their previous values.
            GLog.e(logTag, "remark error:" + remarkJsonString);
        }

        if (jsonObject == null) {
            return;
        }

        // Missing keys fall back to 0 or "". Only the name and spell are trimmed, so "  Li "
        // becomes "Li" while the telephone keeps its spaces.
        this.business_source = jsonObject.optInt("business_source", 0);
        this.remark_name = jsonObject.optString("remark_name", "").trim();
        this.remark_spell = jsonObject.optString("remark_spell", "").trim();
        this.remark_telephone = jsonObject.optString("remark_telephone", "");
        this.remark_info = jsonObject.optString("remark_info", "");
        this.description = jsonObject.optString("description", "");
        this.nick_name = jsonObject.optString("nick_name", "");
    }


    /**
     * Replaces null or empty fields with "" in place before serialising, so this getter also
     * changes the object's state; business_source is written as is.
     */
    public String getRemark() {
        JSONObject json = new JSONObject();
        try {
            this.remark_name = TextUtils.isEmpty(this.remark_name) ? "" : this.remark_name;
            this.remark_spell = TextUtils.isEmpty(this.remark_spell) ? "" : this.remark_spell;
            this.remark_telephone = TextUtils.isEmpty(this.remark_telephone) ? "" : this.remark_telephone;
            this.remark_info = TextUtils.isEmpty(this.remark_info) ? "" : this.remark_info;
            this.description = TextUtils.isEmpty(this.description) ? "" : this.description;
            this.nick_name = TextUtils.isEmpty(this.nick_name) ? "" : this.nick_name;

            json.put("business_source", this.business_source);
            json.put("remark_name", this.remark_name);
            json.put("remark_spell", this.remark_spell);
            json.put("remark_telephone", this.remark_telephone);
            json.put("remark_info", this.remark_info);
            json.put("description", this.description);
            json.put("nick_name", this.nick_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }


    public static final Parcelable.Creator<Remark> CREATOR = new Parcelable.Creator<Remark>() {

        @Override
        public Remark createFromParcel(Parcel in) {
            return new Remark(in);
        }

        @Override
        public Remark[] newArray(int size) {
            return new Remark[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field for field; adding a field means
        // adding it to both at the same position.
        dest.writeInt(business_source);
        dest.writeString(remark_name);
        dest.writeString(remark_spell);
        dest.writeString(remark_telephone);
        dest.writeString(remark_info);
        dest.writeString(description);
        dest.writeString(nick_name);
    }

    private Remark(Parcel in) {
        business_source = in.readInt();
        remark_name = in.readString();
        remark_spell = in.readString();
        remark_telephone = in.readString();
        remark_info = in.readString();
        description = in.readString();
        nick_name = in.readString();
    }
}
