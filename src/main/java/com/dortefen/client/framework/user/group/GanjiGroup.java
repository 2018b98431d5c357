/*
 * Binds GanjiUserInfo to the shared Group base under id 2, the id GroupFactory gives it. Saving
 * turns the info into a JSONObject through JsonUtils, and restoring parses it back with
 * JsonUtils.getDataFromJson. The overridden setZcmInfo also copies a header URL, the user name and
 * the nickname onto the inherited user object.
 */
package com.dortefen.client.framework.user.group;

import android.text.TextUtils;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.user.Group;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.GanjiImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GanjiGroup extends Group<GanjiUserInfo> {
    /**
     * Package-private, so code outside this package gets instances from GroupFactory.
     */
    GanjiGroup(int groupId, String groupName) {
        super(groupId, groupName);
    }

    @Override
    protected JSONObject zcmInfoToJson() {
        try {
            return new JSONObject(JsonUtils.toJson(zcmInfo));
        } catch (JSONException e) {
            // The method declares no checked exception, so a JSONException from reparsing the
            // serialized text is rethrown as a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void rescoverZpInfoFromJson(JSONObject json) throws RuntimeException {
        // Calls the base setter directly, so a restore from JSON does not rebuild the user head,
        // name or nickname that the override below sets.
        super.setZcmInfo(JsonUtils.getDataFromJson(json.toString(), GanjiUserInfo.class));
    }

    @Override
    public void setZcmInfo(GanjiUserInfo zcmInfo) {
        super.setZcmInfo(zcmInfo);
        // The info must be non-null, since its getters are read here. The user head falls back to
        // an empty string.
        String userHeadUrl = "";
        // A header URL is built only when icon is non-empty and imageUrl is not an http or https
        // URL. It is then the static host followed by what GanjiImageUtils.toConvertTinyType
        // returns for icon.
        if (!TextUtils.isEmpty(zcmInfo.getIcon()) && !StringUtils.isHttpOrHttpsUrl(zcmInfo.getImageUrl())) {
            userHeadUrl = "https://static.example/" + GanjiImageUtils.toConvertTinyType(zcmInfo.getIcon());
        }
        user.setUserHead(userHeadUrl);
        user.setUserName(zcmInfo.getUserName());
        user.setUserNickName(zcmInfo.getNickName());
    }
}
