/*
 * Opens IMQuickHandlerActivity according to an "index" field in the route's JSON data. Index "0"
 * opens it with its video variant and "1" opens it plainly. An Activity context goes through the
 * activity's own start helpers; any other context gets an explicit intent started as a new task.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.bangjob.common.im.view.IMQuickHandlerActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * im快捷回复页面
 */
public class JobIMQuickHandleRouter extends AbstractHandleRouter {


    @Override
    protected void hand(Context context, RouterPacket data) {
        // Empty data makes the whole call a no-op.
        if (!TextUtils.isEmpty(data.getData())) {
            try {
                JSONObject json = new JSONObject(data.getData());
                if (json.has("index")) {
                    String indexStr = json.optString("index");
                    // Only the values "0" and "1" act. A missing key, any other index or a null
                    // context opens nothing.
                    if (!TextUtils.isEmpty(indexStr) && context != null) {
                        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
                        // a non-activity context, which is why the else branch builds its own
                        // intents.
                        if(context instanceof Activity) {
                            if ("0".equals(indexStr)) {
                                IMQuickHandlerActivity.start((Activity)context, true);
                            } else if ("1".equals(indexStr)) {
                                IMQuickHandlerActivity.start((Activity)context);
                            }
                        } else {
                            if ("0".equals(indexStr)) {
                                // Index "0" adds the isShowVideoFragment extra set to true; index
                                // "1" below starts with no extras.
                                Intent intent = new Intent(context, IMQuickHandlerActivity.class);
                                intent.putExtra("isShowVideoFragment", true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else if ("1".equals(indexStr)) {
                                Intent intent =  new Intent(context, IMQuickHandlerActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed, and no screen opens.
                e.printStackTrace();
            }
        }
    }
}
