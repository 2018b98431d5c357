/*
 * Connects the dynamic-update layer to JobImageHolderUpload for picking and uploading images.
 * Every call first binds the instance's one upload helper to the calling activity, then acts on
 * the first argument. "show_type" opens the picker for a count and registers a callback that
 * returns the uploaded paths. "onactivity_result_type" passes an activity result with a list of
 * picture strings to the helper. Both operations use the same helper field, so a result reaches
 * the helper that showed the picker only when both calls go to one instance.
 */
package com.dortefen.bangjob.du.extensible;

import android.app.Activity;
import android.content.Context;

import com.dortefen.bangjob.job.component.JobImageHolderUpload;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneralContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ImageUploadImpl extends IGeneralContext {

    public static final String SHOW_TYPE = "show_type";
    public static final String ONACTIVITY_RESULT_TYPE = "onactivity_result_type";

    JobImageHolderUpload upload = new JobImageHolderUpload();

    @Override
    public void call(ICallback mICallback, Context context, Object... objArray) throws Exception {
        // The cast requires an Activity; any other Context throws ClassCastException.
        upload.setActivity((Activity) context);

        String type = (String) objArray[0];
        // A type that matches no case does nothing; a null type throws from the string switch.
        switch (type) {
            case SHOW_TYPE:
                int count = (int) objArray[1];
                showDialog(count, mICallback);
                break;
            case ONACTIVITY_RESULT_TYPE:
                onActivityResult(objArray);
                break;
        }
    }

    private void showDialog(int count, final ICallback callback) {
        upload.show(count);
        upload.setOnUpeloadCallBack(new JobImageHolderUpload.UploadCallBack() {
            @Override
            public void onSuccess(List<String> paths) {
                // Paths are sent as a JSON array, e.g. two uploads give a two-element array of
                // path strings.
                callback.callBack(JsonUtils.toJson(paths.toArray()));
            }
        });
    }

    public void onActivityResult(Object[] objArray) {
        // Request and result codes arrive as decimal strings, e.g. "1001" becomes 1001; a
        // non-numeric string throws NumberFormatException before the try block.
        int requestCode = Integer.valueOf((String) objArray[1]);
        int resultCode = Integer.valueOf((String) objArray[2]);
        try {
            JSONArray jsonArray = (JSONArray) objArray[3];
            List<String> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String pic = jsonArray.getString(i);
                list.add(pic);
            }
            upload.handleActivityResult(requestCode, resultCode, list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
