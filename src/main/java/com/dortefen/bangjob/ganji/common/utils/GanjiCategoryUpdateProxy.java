/*
 * Finds which copy of the job-category data to use, a downloaded copy under the external-storage
 * cache directory or the copy bundled in the app assets, and parses that copy's category XML into
 * lists cached in GanjiCache. getLocalVersion reads the version from both copies and keeps the
 * higher one. When the bundled version is higher, it deletes the external directory. Since
 * getTemplatePath picks its directory by whether the external gjcategoryver.xml exists, that
 * deletion also sends later reads to the assets. loadCategorys resolves gjcategorys.xml through
 * getTemplatePath, parses it on a background thread and publishes the two lists on the main
 * thread.
 */
package com.dortefen.bangjob.ganji.common.utils;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Xml;

import com.dortefen.bangjob.App;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.constant.config.GanjiConfig;
import com.dortefen.client.framework.update.BaseCategoryUpdataProxy;
import com.dortefen.client.module.ganji.job.utils.GanjiCache;
import com.dortefen.client.module.ganji.job.vo.GanjiJobNameFilterVO;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 行业分类更新
 */
public class GanjiCategoryUpdateProxy extends BaseCategoryUpdataProxy {
    /**
     * Element name passed to both version readers to pick the version value out of
     * gjcategoryver.xml.
     */
    private final String ItemName = "gjver";

    @Override
    protected void shouldUpdate(String localVersion) {
        // Hands the local version and the cache directory name to the inherited startUpdate.
        startUpdate(localVersion, GanjiConfig.CATEGORYS_CACHE_DIR);
    }

    @Override
    public String getTemplatePath() {
        // The version file, not the category file, decides which directory is used, so a directory
        // holding only gjcategorys.xml is ignored.
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + GanjiConfig.CATEGORYS_CACHE_DIR + File.separator + "gjcategoryver.xml");
        if (f.exists()) {
            // The returned value is a directory URL ending in a slash, so callers append a bare
            // file name such as "gjcategorys.xml".
            return "file://" + Environment.getExternalStorageDirectory() + File.separator + GanjiConfig.CATEGORYS_CACHE_DIR + File.separator + "/";
        } else {
            // Fallback when nothing has been downloaded: the bundled copy under
            // assets/gjcategorys.
            return "file:///android_asset/gjcategorys/";
        }

    }

    @Override
    protected String getLocalVersion() {
        // Stays null only when neither copy yields a version.
        String localVersion = null;
        // 外部路径
        File outFile = new File(Environment.getExternalStorageDirectory() + File.separator + GanjiConfig.CATEGORYS_CACHE_DIR + File.separator + "gjcategoryver.xml");
        // The external version is read only if the file exists; otherwise the bundled version is
        // used as is.
        if (outFile.exists()) {
            // 获取外部行业版本
            localVersion = getVersionStrFromFile(outFile, ItemName);
        }
        // 获取内部行业版本
        String inLocalVersion = null;
        try {
            // An IOException while opening the asset is printed and leaves inLocalVersion null.
            inLocalVersion = getVersionStrFromXML(App.getApp().getApplicationContext().getAssets().open("gjcategorys/gjcategoryver.xml"), ItemName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //内部版本高于外部版本
        if (localVersion != null) {
            // Versions are compared as numbers, not as text. For example, external "1.2" and
            // bundled "1.5" gives 1.5 > 1.2, so the external copy is dropped. External "2.0"
            // against bundled "1.5" keeps "2.0".
            if (Double.parseDouble(inLocalVersion) > Double.parseDouble(localVersion)) {

                // Removing the whole cache directory also removes gjcategoryver.xml, so
                // getTemplatePath now returns the asset path and the stale download is never
                // parsed.
                FileUtil.deleteFileDir(new File(Environment.getExternalStorageDirectory()
                        + File.separator + GanjiConfig.CATEGORYS_CACHE_DIR + "/"));
                localVersion = inLocalVersion;
            }
        } else if (inLocalVersion != null) {
            localVersion = inLocalVersion;
        }
        return localVersion;
    }


    @Override
    public void loadCategorys() {
        // doInBackground runs on a worker thread and onPostExecute on the main thread, so
        // GanjiCache is written only from the main thread.
        new AsyncTask<Void, Void, Map<String, List<GanjiJobNameFilterVO>>>() {

            @Override
            protected Map<String, List<GanjiJobNameFilterVO>> doInBackground(Void... params) {
                List<GanjiJobNameFilterVO> editJobList = null;
                List<GanjiJobNameFilterVO> hotJobList = null;
                InputStream inputStream;
                Logger.td(mTag, "开始时间" + System.currentTimeMillis());
                try {
                    // getTemplatePath reads no instance state, so a fresh instance gives the same
                    // path as this one. A null stream makes the task return null, and the cache is
                    // left unchanged.
                    inputStream = getFileInPutStream(new GanjiCategoryUpdateProxy().getTemplatePath() + "gjcategorys.xml");// 取文件

                    if (inputStream == null) {
                        return null;
                    }
                    // The lists are created only after the stream opens. If an exception is thrown
                    // before this point, the map below holds null values.
                    editJobList = new ArrayList<GanjiJobNameFilterVO>();
                    hotJobList = new ArrayList<GanjiJobNameFilterVO>();
                    XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
                    parser.setInput(inputStream, "UTF-8");               //设置输入流 并指明编码方式

                    int eventType = parser.getEventType();

                    GanjiJobNameFilterVO ganjiCategorySubscribeVO = null;
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_DOCUMENT:
                                break;
                            case XmlPullParser.START_TAG: {
                                // Only "item" and "hot" start tags produce entries. Other tags are
                                // stepped over, but their child tags are still visited.
                                if ("item".equals(parser.getName()) || "hot".equals(parser.getName())) { //判断开始标签元素是否是item或hot
                                    ganjiCategorySubscribeVO = null;
                                    // A matching tag with no attributes yields no entry. The null
                                    // reset above keeps the previous tag's object from being added
                                    // again.
                                    if (parser.getAttributeCount() > 0) {
                                        ganjiCategorySubscribeVO = new GanjiJobNameFilterVO();
                                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                                            if ("t".equals(parser.getAttributeName(i)))  //职位名称
                                            {
                                                ganjiCategorySubscribeVO.jobName = parser.getAttributeValue(i);
                                            } else if ("id".equals(parser.getAttributeName(i))) //分类id
                                            {
                                                ganjiCategorySubscribeVO.cateID = parser.getAttributeValue(i);
                                            } else if ("c".equals(parser.getAttributeName(i))) //分类名称
                                            {
                                                String categoryName = parser.getAttributeValue(i);
                                                // A comma splits the value into two names. For
                                                // example, "Sales,Retail" gives sCategoryName
                                                // "Sales" and tCategoryName "Retail", and any third
                                                // part is ignored. Without a comma, both fields get
                                                // the same value.
                                                if (!StringUtils.isNullOrEmpty(categoryName) && categoryName.contains(",")) {
                                                    String[] categorys = categoryName.split(",");
                                                    ganjiCategorySubscribeVO.sCategoryName = categorys[0];
                                                    ganjiCategorySubscribeVO.tCategoryName = categorys[1];
                                                } else {
                                                    ganjiCategorySubscribeVO.sCategoryName = categoryName;
                                                    ganjiCategorySubscribeVO.tCategoryName = categoryName;
                                                }
                                            } else if ("p".equals(parser.getAttributeName(i))) //拼音
                                            {
                                                ganjiCategorySubscribeVO.pinyin = parser.getAttributeValue(i);
                                            }
                                        }
                                    }
                                    // The list and type follow the tag: item goes into editJobList
                                    // with type 1, and hot goes into hotJobList with type 4.
                                    if (ganjiCategorySubscribeVO != null) {
                                        if ("item".equals(parser.getName())) {
                                            ganjiCategorySubscribeVO.type = 1;
                                            editJobList.add(ganjiCategorySubscribeVO);
                                        } else if ("hot".equals(parser.getName())) {
                                            ganjiCategorySubscribeVO.type = 4;
                                            hotJobList.add(ganjiCategorySubscribeVO);
                                        }
                                    }

                                }
                            }
                            break;
                            case XmlPullParser.END_TAG:
                                break;
                        }
                        // Advances the pull parser. The loop ends at END_DOCUMENT.
                        eventType = parser.next();//进入下一个元素并触发相应事件
                    }
                } catch (Exception e) {
                    // A parse error stops the loop but does not discard entries already read, so a
                    // partial result is still returned.
                    e.printStackTrace();
                }
                // The keys "categorys" and "hotJob" are the ones onPostExecute reads back.
                HashMap<String, List<GanjiJobNameFilterVO>> map = new HashMap<>();
                map.put("categorys", editJobList);
                map.put("hotJob", hotJobList);
                return map;


            }

            @Override
            protected void onPostExecute(Map<String, List<GanjiJobNameFilterVO>> result) {
                super.onPostExecute(result);
                Logger.td(mTag, "结束时间" + System.currentTimeMillis());
                if (result != null) {
                    // A null or empty list never replaces the cache, so a failed or empty parse
                    // keeps the earlier data.
                    if (result.get("categorys") != null && result.get("categorys").size() > 0) {
                        GanjiCache.getInstance().categorysList = result.get("categorys");
                    }
                    if (result.get("hotJob") != null && result.get("hotJob").size() > 0) {
                        GanjiCache.getInstance().hotJobList = result.get("hotJob");
                    }
                }
            }

        }.execute();
    }
}
