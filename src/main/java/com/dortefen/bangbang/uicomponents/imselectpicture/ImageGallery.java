package com.dortefen.bangbang.uicomponents.imselectpicture;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Local pictures grouped by their folder; the folder FOLDER_ALL_IMAGES holds them all and comes
 * first.
 */
public class ImageGallery {

    /**
     * put never produces this key; only add with this exact key fills it.
     */
    public static final String FOLDER_ALL_IMAGES = "&/*/%/$/@/#folder_all_images";

    private final Map<String, List<LocalImage>> mMap = new HashMap<>();

    /**
     * Files the picture under the folder of its path.
     */
    public void put(LocalImage image) {
        // Pictures with no path, or no '/' in it, are skipped.
        if (image == null || image.path == null) {
            return;
        }
        int lastIndex = image.path.lastIndexOf('/');
        if (lastIndex < 0) {
            return;
        }
        // The key is everything before the last '/', e.g. "/sdcard/DCIM/a.jpg" is filed under
        // "/sdcard/DCIM".
        String key = image.path.substring(0, lastIndex);
        List<LocalImage> images = mMap.get(key);
        if (images == null) {
            images = new ArrayList<>();
            mMap.put(key, images);
        }
        images.add(image);
    }

    public boolean add(String folderPath, List<LocalImage> images) {
        if (images == null) {
            return false;
        }
        // An existing folder gets the images appended. A new folder keeps the given list itself,
        // so later changes to that list show here.
        if (mMap.containsKey(folderPath)) {
            mMap.get(folderPath).addAll(images);
        } else {
            mMap.put(folderPath, images);
        }
        return true;
    }

    public List<String> getAllFoldersPath() {
        List<String> list = new ArrayList<>();
        // HashMap gives no fixed order, so only FOLDER_ALL_IMAGES has a set place, first.
        for (String folder : mMap.keySet()) {
            if (FOLDER_ALL_IMAGES.equals(folder)) {
                list.add(0, folder);
            } else {
                list.add(folder);
            }
        }
        return list;
    }

    public List<LocalImage> getImagesByFolderPath(String folderPath) {
        // An empty or null path gives null, as does an unknown folder.
        return TextUtils.isEmpty(folderPath) ? null : mMap.get(folderPath);
    }

    public static String getFolderNameByPath(Context context, String folderPath) {
        if (TextUtils.isEmpty(folderPath) || context == null) {
            return null;
        }
        if (FOLDER_ALL_IMAGES.equals(folderPath)) {
            return context.getString(R.string.folder_all_images);
        }
        // The last path segment, e.g. "/sdcard/DCIM" gives "DCIM"; with no separator the whole
        // path is returned.
        return folderPath.substring(folderPath.lastIndexOf(File.separatorChar) + 1);
    }
}
