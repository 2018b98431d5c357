/*
 * Models a chat contact. Profile fields and mute and pin flags come from an SDK ContactInfo, while
 * the nested Remark supplies a user-chosen name that takes priority for display and sorting.
 * parseFromSDK fills everything, passing the remark JSON to Remark.parseFromJsonString and the
 * message settings JSON to parseMsgSet. getSpellToCompare feeds the Sortable ordering, and
 * identity is the pair of user id and source.
 */
package com.common.gmacs.parse.contact;

import android.text.TextUtils;

import com.common.gmacs.parse.Sortable;
import com.dortefen.wchat.api.bean.ContactInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo implements Sortable {
    public String avatar;
    public String name;
    public String nameSpell;
    /**
     * Created eagerly so getNameToShow and getSpellToCompare can read remark fields without a null
     * check.
     */
    public Remark remark = new Remark();
    private String userId;
    private int userSource;
    private String deviceId;
    public String userExtension;
    public boolean isSilent;
    public boolean isStickPost;

    public UserInfo(String userId, int userSource) {
        this.userId = userId;
        this.userSource = userSource;
    }

    public String getId() {
        return userId;
    }

    public int getSource() {
        return userSource;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getNameSpell() {
        return nameSpell;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserExtension() {
        return userExtension;
    }

    public boolean isStickPost() {
        return isStickPost;
    }

    public boolean isSilent() {
        return isSilent;
    }

    /**
     * The remark name wins only if it is non-blank after trimming, but the untrimmed value is
     * returned. For example, remark "  " with name "Bob" gives "Bob", and both blank gives "".
     */
    public String getNameToShow() {
        if (this.remark.remark_name != null && !TextUtils.isEmpty(this.remark.remark_name.trim())) {
            return (this.remark.remark_name);
        } else if (this.name != null && !TextUtils.isEmpty(this.name.trim())) {
            return (this.name);
        } else {
            return "";
        }
    }

    /**
     * Dereferences contactInfo.user_info, so both contactInfo and its user_info must be non-null.
     */
    public void parseFromSDK(ContactInfo contactInfo) {
        this.avatar = contactInfo.user_info.avatar;
        this.name = contactInfo.user_info.user_name;
        this.nameSpell = contactInfo.user_info.name_spell;
        this.deviceId = contactInfo.user_info.device_id;
        this.userExtension = contactInfo.user_info.user_extension;
        this.remark.parseFromJsonString(contactInfo.remark);
        parseMsgSet(contactInfo.user_info.msg_set);

    }

    /**
     * Only the value 1 counts as true; a missing key gives 0 and false. Malformed JSON is printed
     * and leaves both flags unchanged.
     */
    private void parseMsgSet(String msgSet) {
        if (!TextUtils.isEmpty(msgSet)) {
            JSONObject json = null;
            try {
                json = new JSONObject(msgSet);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (json != null) {
                this.isSilent = json.optInt("silent") == 1;
                this.isStickPost = json.optInt("ses_top") == 1;
            }

        }
    }

    /**
     * Prefixes "#" unless the spell starts with a Latin letter.
     */
    private String toSpellIndex(String pinyin) {
        // Requires a non-empty string; every caller checks isEmpty first.
        char ch = pinyin.charAt(0);
        if (('a' <= ch && ch <= 'z') || ('A' <= ch && ch <= 'Z')) {
            return pinyin;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("#");
        sb.append(pinyin);
        return sb.toString();
    }

    /**
     * A remark name takes precedence: its spell is used if present, otherwise "#" plus the raw
     * remark name. Without a remark name, the contact's spell is used, else "#" plus the name. For
     * example, nameSpell "zhang" stays "zhang", while "3d" becomes "#3d".
     */
    @Override
    public String getSpellToCompare() {
        if (!TextUtils.isEmpty(this.remark.remark_name)) {
            if (!TextUtils.isEmpty(this.remark.remark_spell)) {
                return toSpellIndex(this.remark.remark_spell);
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("#");
                sb.append(this.remark.remark_name);
                return sb.toString();
            }
        } else if (!TextUtils.isEmpty(this.nameSpell)) {
            return toSpellIndex(this.nameSpell);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("#");
            sb.append(this.name);
            return sb.toString();
        }
    }

    @Override
    public boolean equals(Object o) {
        // An empty or null user id never equals anything, not even the same instance, so such
        // objects act as distinct keys in collections.
        return o instanceof UserInfo && !TextUtils.isEmpty(userId) && userId.equals(((UserInfo) o).userId) && userSource == ((UserInfo) o).userSource;
    }

    @Override
    public int hashCode() {
        int result_hush;
        if (!TextUtils.isEmpty(userId)) {
            // Folding the high 16 bits into the low ones spreads the sum for hash tables. Equal
            // objects share id and source, so they get the same hash.
            result_hush = userId.hashCode() + userSource;
            result_hush ^= result_hush >>> 16;
        } else {
            result_hush = userSource;
        }
        return result_hush;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", nameSpell='" + nameSpell + '\'' +
                ", remark=" + remark +
                ", id='" + userId + '\'' +
                ", source=" + userSource +
                ", deviceId='" + deviceId + '\'' +
                ", isSilent=" + isSilent + '\'' +
                ", isStickPost=" + isStickPost + '\'' +
                '}';
    }
}
