/*
 * Builds an Intent that opens SelectPictureActivity from a JSON description, using the activity
 * named by "activityName", as found by ProtocolManager, as the Intent's context. Optional fields
 * become the extras SIZE, FOLDER_PATH, TITLE and SELECTED_PICTURE, and input that is not valid
 * JSON yields an empty Intent instead.
 */
package com.dortefen.bangjob.du.converter;

import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.client.framework.view.activity.SelectPictureActivity;
import com.dortefen.job.dynamicupdate.app.BaseCmActivity;
import com.dortefen.job.dynamicupdate.converter.Converter;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectPictureIntentConverter implements Converter {
    @Override
    public Object convert(String s) {
        Intent intent = null;
        try {
            JSONObject jsonObject = new JSONObject(s);
            String activityName = jsonObject.optString("activityName");
            BaseCmActivity baseCmActivity = ProtocolManager.getInstance().getActivity(activityName);
            intent = new Intent(baseCmActivity, SelectPictureActivity.class);
            // optInt gives 0 for a missing or non-numeric size, so SIZE is added only for positive
            // values such as 9.
            int size = jsonObject.optInt("size");
            if (size > 0) {
                intent.putExtra("SIZE", size);
            }
            String folderPath = jsonObject.optString("folderPath");
            if (!TextUtils.isEmpty(folderPath)) {
                intent.putExtra("FOLDER_PATH", folderPath);
            }

            String title = jsonObject.optString("title");
            // TITLE is always set, and is an empty string when the field is absent.
            intent.putExtra("TITLE", title);

            // A missing "selectPicture" is read as an empty array, so no pictures are preselected.
            JSONArray jsonArray = new JSONArray(jsonObject.optString("selectPicture", "[]"));
            // "selectPicture" may be a JSON array or a string holding one, since optString returns
            // the array's text for it to be parsed again; any other text throws JSONException and
            // gives the empty Intent.
            int count = jsonArray.length();
            ArrayList<String> toSelect = new ArrayList<String>(count);
            for (int i = 0; i < count; i++) {
                String item = jsonArray.optString(i);
                toSelect.add(item);
            }
            intent.putExtra("SELECTED_PICTURE", toSelect);
        } catch (JSONException e) {
            e.printStackTrace();
            intent = new Intent();
        }
        return intent;
    }

    @Override
    public Class getType(String s) {
        return Intent.class;
    }
}
