/*
 * Builds a camera-capture intent from a JSON string holding a directory and file name. It creates
 * that file's parent directory and sets the file's URI as the capture output, using the helper
 * file-provider utility and the protocol manager's context.
 */
package com.dortefen.job.dynamicupdate.converter;

import android.content.Intent;
import android.provider.MediaStore;

import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.utils.DUFileProviderUtils;
import com.dortefen.job.dynamicupdate.utils.DUFileUtil;

import java.io.File;

import org.json.JSONObject;

public class PhotoIntentConverter implements Converter<Intent> {

    @Override
    public Intent convert(String value) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            JSONObject obj = new JSONObject(value);

            String filePath = obj.optString("filePath");
            String picName = obj.optString("picName");

            // Missing keys become empty strings through optString, so filePath "/data/x" and
            // picName "a.jpg" give /data/x/a.jpg.
            File file = new File(filePath);
            file = new File(file, picName);

            DUFileUtil.createParentDir(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    DUFileProviderUtils.uriFromFile(ProtocolManager.getInstance().getContext(), file));
        } catch (Exception e) {
            // Any failure still returns the bare intent, but without EXTRA_OUTPUT.
            e.printStackTrace();
        }
        return intent;
    }

    @Override
    public Class getType(String value) {
        return Intent.class;
    }
}
