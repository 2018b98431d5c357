/*
 * Starts an image crop screen with the Crop library for a page that the dynamic-update layer
 * addresses by tag. call reads ten positional arguments and creates parent directories for the
 * non-empty input and output paths. It then finds the host either directly as an activity or as a
 * fragment's activity through ProtocolManager. initCropParams turns the options into a Crop
 * request, which is started on that activity; the callback is not used.
 */
package com.dortefen.bangjob.du.extensible;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soundcloud.android.crop.Crop;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.job.dynamicupdate.app.BaseCmActivity;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.utils.DUStringUtils;

import java.io.File;

/**
 * 图片裁剪接口
 */
public class ImageCropImpl extends IGeneral {
    private final String TAG = "ImageCropImpl";


    @Override
    public void call(ICallback mICallback, Object... objArray) throws Exception {
        String target = (String) objArray[0];
        String viewTag = (String) objArray[1];
        String fragmentTag = (String) objArray[2];
        String inputUrl = (String) objArray[3];
        // Parent directories are prepared only for non-empty paths.
        if (DUStringUtils.isNotEmpty(inputUrl)) {
            File inputFile = new File(inputUrl);
            FileUtil.createParentDir(inputFile);
        }
        String outputUrl = (String) objArray[4];
        if (DUStringUtils.isNotEmpty(outputUrl)) {
            File outFile = new File(outputUrl);
            FileUtil.createParentDir(outFile);
        }
        // The casts unbox directly, so arguments 5 to 9 must arrive as Integer and Boolean
        // objects; a null or another type throws out of call.
        int aspectX = (int) objArray[5];
        int aspectY = (int) objArray[6];
        boolean isSquare = (boolean) objArray[7];
        int maxWidth = (int) objArray[8];
        int maxHeight = (int) objArray[9];

        // Any target other than "activity" is treated as a fragment lookup that uses both tags.
        if ("activity".equals(target)) {
            BaseCmActivity activity = ProtocolManager.getInstance().getActivity(viewTag);
            if (activity != null) {
                initCropParams(inputUrl, outputUrl, isSquare, aspectX, aspectY, maxWidth, maxHeight).start(activity);
            }
        } else {
            Fragment fragment = ProtocolManager.getInstance().getFragment(viewTag, fragmentTag);
            // If the page or its activity is gone, nothing starts and the caller gets no signal.
            if (fragment != null) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    initCropParams(inputUrl, outputUrl, isSquare, aspectX, aspectY, maxWidth, maxHeight).start(activity);
                }
            }
        }
    }

    private Crop initCropParams(String inputUrl, String outputUrl, boolean isSquare, int aspectX, int aspectY, int maxWidth, int maxHeight) {

        // The source is given to Crop as a file Uri built from the input path.
        Crop crop = new Crop(Uri.fromFile(new File(inputUrl)));

        // Without an output path, no output Uri is set and the library decides where the result
        // goes.
        if (!TextUtils.isEmpty(outputUrl)) {
            crop.output(Uri.fromFile(new File(outputUrl)));
        }

        if (isSquare) {
            crop.asSquare();
        }

        // Each limit is applied only when both sides are positive: aspect 4 and 3 sets a 4:3
        // ratio, while 0 on either side leaves the library default. The same holds for the maximum
        // size.
        if (aspectX > 0 && aspectY > 0) {
            crop.withAspect(aspectX, aspectY);
        }

        if (maxWidth > 0 && maxHeight > 0) {
            crop.withMaxSize(maxWidth, maxHeight);
        }

        return crop;
    }
}
