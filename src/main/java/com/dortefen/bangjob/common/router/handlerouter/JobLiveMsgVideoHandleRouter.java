/*
 * Plays a video in LiveVideoPlayerActivity using the URL, title and content strings taken from the
 * route's JSON data.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangjob.job.activity.LiveVideoPlayerActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class JobLiveMsgVideoHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket data) {
        // Empty data opens nothing.
        if (!TextUtils.isEmpty(data.getData())) {
            try {
                JSONObject json = new JSONObject(data.getData());

                // Each field defaults to an empty string when missing. The activity still starts
                // even if videoUrl is blank.
                String videoUrl = json.optString("videoUrl", "");
                String titleStr = json.optString("titleStr", "");
                String contentStr = json.optString("contentStr", "");

                // The caller's context is passed on as given, with no check on whether it is an
                // Activity.
                LiveVideoPlayerActivity.startActivity(context, videoUrl, titleStr, contentStr);
            } catch (JSONException e) {
                // Only a JSON parse failure reaches here, and nothing is started then.
                e.printStackTrace();
            }
        }
    }
}
