/*
 * Groups local images by their parent folder and reports the folders and their images back. put
 * works out the folder from each image's path, and add merges a whole list under a given key; both
 * write into one shared map. getAllFoldersPath lists the keys with the all-images key first, and
 * getFolderNameByPath turns a key into a display name.
 */
package com.dortefen.zpb.storemrg.view.widgets.localimage;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.zpb.storemrg.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobStoreImageGallery {
    /** 存放文件夹路经与其下的图片 */
    private Map<String, List<JobStoreLocalImage>> mMap;
    /** 查看全部图片的美化路经 */
    public static final String FOLDER_ALL_IMAGES = "&/*/%/$/@/#folder_all_images";

    public JobStoreImageGallery() {
        mMap = new HashMap<>();
    }

    public void put(JobStoreLocalImage image) {
        if (image == null)
            return;
        // An image whose path has no '/' gets a null key and is dropped without notice.
        String key = getFolderPath(image);
        if (key == null)
            return;
        List<JobStoreLocalImage> images = mMap.get(key);
        if (images == null) {
            images = new ArrayList<>();
        }
        images.add(image);
        mMap.put(key, images);
    }

    /**
     * 添加文件夹路经与其下的图片
     */
    public boolean add(String folderPath, List<JobStoreLocalImage> images) {
        if (images == null) {
            return false;
        }
        // An existing list is extended in place, so the caller's list is stored as-is only when
        // the key is new.
        if (mMap.containsKey(folderPath)) {
            mMap.get(folderPath).addAll(images);
        } else {
            mMap.put(folderPath, images);
        }
        return true;
    }

    /**
     * 获取所有的图片文件夹,"All Image"文件夹排在最前
     *
     * @return 文件夹的路经
     */
    public List<String> getAllFoldersPath() {
        List<String> list = new ArrayList<>();
        String folderName;
        // HashMap gives no key order, so only the all-images key's first place is guaranteed.
        for (Iterator<String> it = mMap.keySet().iterator(); it.hasNext(); ) {
            folderName = it.next();
            if (FOLDER_ALL_IMAGES.equals(folderName)) {
                list.add(0, folderName);
            } else {
                list.add(folderName);
            }
        }
        return list;
    }

    private String getFolderPath(JobStoreLocalImage image) {
        String imgPath = image.path;
        // Keeps everything before the last '/', e.g. "/a/b/c.jpg" gives "/a/b", while "c.jpg"
        // gives null.
        int lastIndex = imgPath.lastIndexOf('/');
        if (lastIndex >= 0) {
            return imgPath.substring(0, lastIndex);
        } else {
            return null;
        }
    }

    /**
     * 通过路经得到该路经下的所有图片
     *
     * @param folderPath path
     * @return 图片list
     */
    public List<JobStoreLocalImage> getImagesByFolderPath(String folderPath) {
        return TextUtils.isEmpty(folderPath) ? null : mMap.get(folderPath);
    }

    /**
     * 通过路经得到文件夹的名称
     */
    public static String getFolderNameByPath(Context context, String folderPath) {
        if (TextUtils.isEmpty(folderPath) || null == context) {
            return null;
        }
        if (FOLDER_ALL_IMAGES.equals(folderPath)) {
            return context.getString(R.string.cm_jobstore_folder_all_images);
        } else {
            // e.g. "/a/b" gives "b"; a path with no separator is returned whole.
            int lastIndex = folderPath.lastIndexOf(File.separatorChar);
            if (lastIndex < 0) {
                return folderPath;
            } else {
                if (lastIndex == folderPath.length()) {
                    return folderPath;
                } else {
                    return folderPath.substring(lastIndex + 1);
                }
            }
        }
    }
}
