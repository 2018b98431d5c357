/*
 * Helpers around parsed layout trees. They flatten a TemplateViewVo tree into a list and find a
 * generated view id by its id string in such a list. They also open a layout file from assets, a
 * file URL, an http(s) URL or a plain path and hand it to LayoutParser.
 */
package com.dortefen.job.dynamicupdate.resources.layout;

import android.content.Context;
import android.util.Log;

import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.utils.DUStringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class LayoutUtils {
	private static final String TAG = "LayoutUtils";

	/**
	 * 获得一个TemplateViewVo以及它下面的所有的子TemplateViewVo
	 */
	public static ArrayList<TemplateViewVo> getAllViewList(TemplateViewVo mVo, ArrayList<TemplateViewVo> mList){
		// Pre-order walk: each node is added before its children, and recursive calls fill the
		// same list. Example: root R with children A (which has child A1) and B gives [R, A, A1,
		// B].
		if(mList==null) mList = new ArrayList<TemplateViewVo>();
		mList.add(mVo);
        if(mVo.childViews.size()>0){
            for(int i=0; i<mVo.childViews.size(); i++) {
                getAllViewList(mVo.childViews.get(i), mList);
            }
        }
        return mList;
	}

	/**
	 * Linear search by viewIdString where the first match wins; a null list, an empty string or no
	 * match gives Integer.MIN_VALUE.
	 */
	public static int getViewIdByString(ArrayList<TemplateViewVo> vos, String str){
        if(vos != null && !DUStringUtils.isEmpty(str)){
            for(TemplateViewVo vo : vos){
                if(str.equals(vo.viewIdString)){
                    return vo.viewIdInt;
                }
            }
        }

        return Integer.MIN_VALUE;
    }

    /**
     * Returns null when the file is missing or the URL cannot become a URI, and the parser's
     * result otherwise; an IOException while opening is logged and also leaves null.
     */
    public static TemplateViewVo parseLayoutXml(Context context, String filePath) throws Exception {
        LayoutParser parser = new LayoutParser();
        InputStream is = null;
        TemplateViewVo vo = null;
        try {
            // Paths shorter than 22 characters are compared whole, so they never match the asset prefix.
            String preFileString = filePath.length() >= 22 ? filePath.substring(0, 22) : filePath;
            if (preFileString.equals("file:///android_asset/")) {
                //从assets读入
                is = context.getAssets().open(filePath.substring(22));
            } else {
                File layoutFile = null;
                String preHttpString = filePath.length() >= 7 ? filePath.substring(0, 7) : filePath;
                String preHttpsString = filePath.length() >= 8 ? filePath.substring(0, 8) : filePath;
                String preLocalFileString = filePath.length() >= 7 ? filePath.substring(0, 7) : filePath;
                // The shorter prefixes are cut the same way, comparing the whole path when it is
                // too short.
                if (preHttpString.equals("http://") || preHttpsString.equals("https://")) {
                    URL url = new URL(filePath);
                    try {
                        // The URL is converted to a URI and then to a File; a URISyntaxException
                        // is logged and ends with null.
                        layoutFile = new File(url.toURI());
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        Log.e(TAG, "view.xml not found!" + filePath);
                        return null;
                    }
                } else if (preLocalFileString.equals("file://")) {
                    layoutFile = new File(filePath.substring(7));
                } else {
                    layoutFile = new File(filePath);
                }

                if (!layoutFile.exists()) {
                    Log.e(TAG, "view.xml not found!" + filePath);
                    return null;
                }
                is = new FileInputStream(layoutFile);
            }

            vo = parser.parse(is);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        return vo;
    }
}
