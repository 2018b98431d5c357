/*
 * Keeps the job category library current and loads it into JobCache. Versions come from
 * categoryver.xml in the external cache directory, or otherwise from assets. If the bundled asset
 * version is higher than the downloaded one, the downloaded copy is discarded. loadCategorys
 * parses categorys.xml from whichever location getTemplatePath picks, then hands the item and hot
 * lists to JobCache on the main thread.
 */
package com.dortefen.client.framework.update;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Xml;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.constant.JobNameFilterVO;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 类目库下载的代理类---负责处理类目库的更新和加载
 */
public class CategoryUpdateProxy extends BaseCategoryUpdataProxy {

    /**
     * Tag name that holds the version inside categoryver.xml.
     */
    private final String ItemName = "ver";

    /**
     * 更新资源数据
     */
    @Override
    protected void shouldUpdate(String templtePath) {
        // Downloads the remote zip into Config.CATEGORYS_CACHE_DIR, replacing whatever is there.
        startUpdate(templtePath, Config.CATEGORYS_CACHE_DIR);
    }

    /**
     * 获取当前业务相应资源的模板路径
     *
     * @return
     */
    @Override
    public String getTemplatePath() {
        File file = new File(Environment.getExternalStorageDirectory()
                + File.separator + Config.CATEGORYS_CACHE_DIR + File.separator
                + "categoryver.xml");
        String templatePath;
        // The external copy is chosen only when its categoryver.xml exists, which is the same file
        // getLocalVersion reads. Otherwise the bundled assets under "categorys/" are used. The
        // result is a directory path ending in a slash, to which file names are appended.
        if (file.exists()) {
            templatePath = "file://" + Environment.getExternalStorageDirectory() + File.separator + Config.CATEGORYS_CACHE_DIR + File.separator + "/";
        } else {
            templatePath = "file:///android_asset/" + "categorys/";
        }
        return templatePath;
    }

    /**
     * 获取本地版本号
     *
     * @return
     */
    @Override
    protected String getLocalVersion() {
        File templateFile = new File(Environment.getExternalStorageDirectory()
                + File.separator + Config.CATEGORYS_CACHE_DIR + File.separator
                + "categoryver.xml");
        String fileVerString = null;
        if (templateFile.exists()) {
            fileVerString = getVersionStrFromFile(templateFile, ItemName);
        }

        String assetVer = null;
        InputStream inputstream = null;
        try {
            // The bundled version is read even when an external copy exists, because it decides
            // below whether that copy is out of date.
            inputstream = Docker.getGlobalContext().getAssets().open("categorys/categoryver.xml");
            assetVer = getVersionStrFromXML(inputstream, ItemName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fileVerString != null) {
            //如果本地assets中版本号比filedir中拥有版本号高那么删除filedir中的zip解压的文件夹防止版本号高而未更新
            if (Double.parseDouble(assetVer) > Double.parseDouble(fileVerString)) {
                File fileDir = new File(Environment.getExternalStorageDirectory() + File.separator + Config.CATEGORYS_CACHE_DIR + "/");
                FileUtil.deleteFileDir(fileDir);
                return assetVer;
            }
            return fileVerString;
        }
        return assetVer;
    }

    /**
     * 解析本地模板中的类目和热门职位，放入 JobCache
     */
    @Override
    public void loadCategorys() {
        // Parsing runs in doInBackground; the results are applied in onPostExecute on the main
        // thread, which is where JobCache is written.
        AsyncTask<Void, Void, Map<String, List<JobNameFilterVO>>> categorysTask = new AsyncTask<Void, Void, Map<String, List<JobNameFilterVO>>>() {

            @Override
            protected Map<String, List<JobNameFilterVO>> doInBackground(Void... params) {
                Logger.td(mTag, "开始时间" + System.currentTimeMillis());
                InputStream inputStream;
                List<JobNameFilterVO> categorysList = null, hotItemsList = null;
                try {
                    // The template location is worked out at the moment of loading, so a pack
                    // installed after startup is read on the next load.
                    inputStream = getFileInPutStream(new CategoryUpdateProxy().getTemplatePath() + "categorys.xml");
                    // Returning null makes onPostExecute skip the update, so JobCache keeps its
                    // current lists.
                    if (inputStream == null) {
                        return null;
                    }
                    categorysList = new ArrayList<JobNameFilterVO>();
                    hotItemsList = new ArrayList<JobNameFilterVO>();
                    String val;
                    XmlPullParser xmlPullParser = Xml.newPullParser();
                    xmlPullParser.setInput(inputStream, "UTF-8");
                    int eventType = xmlPullParser.getEventType();
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            // Only "item" and "hot" elements become entries, and an element with
                            // no attributes is skipped.
                            if (XmlPullParser.START_TAG == eventType
                                    && ("item".equals(xmlPullParser.getName()) || "hot".equals(xmlPullParser
                                    .getName()))) {
                                JobNameFilterVO jobNameFilterVO = null;
                                if (xmlPullParser.getAttributeCount() > 0) {
                                    jobNameFilterVO = new JobNameFilterVO();
                                    for (int i = 0; i < xmlPullParser
                                            .getAttributeCount(); i++) {
                                        if ("t".equals(xmlPullParser.getAttributeName(i))) {
                                            jobNameFilterVO.jobName = xmlPullParser.getAttributeValue(i);
                                        } else if ("id".equals(xmlPullParser.getAttributeName(i))) {
                                            jobNameFilterVO.cateID = xmlPullParser.getAttributeValue(i);
                                        } else if ("c".equals(xmlPullParser.getAttributeName(i))) {
                                            val = xmlPullParser.getAttributeValue(i);
                                            // "c" holds one or two category names. "A,B" sets
                                            // sCategoryName to A and tCategoryName to B. "A" or an
                                            // empty value sets both to the same value. Anything
                                            // after a second comma is ignored.
                                            if (StringUtils.isNullOrEmpty(val) || !val.contains(",")) {
                                                jobNameFilterVO.sCategoryName = val;
                                                jobNameFilterVO.tCategoryName = val;
                                            } else {
                                                String[] strArray = val.split(",");
                                                jobNameFilterVO.sCategoryName = strArray[0];
                                                jobNameFilterVO.tCategoryName = strArray[1];
                                            }
                                        } else if ("p".equals(xmlPullParser.getAttributeName(i))) {
                                            jobNameFilterVO.pinyin = xmlPullParser.getAttributeValue(i);
                                        }
                                    }
                                }
                                if (jobNameFilterVO != null) {
                                    if ("item".equals(xmlPullParser.getName())) {
                                        // Item entries get type 1 and go to categorysList; hot
                                        // entries get type 4 and go to hotItemsList.
                                        jobNameFilterVO.type = 1;
                                        categorysList.add(jobNameFilterVO);
                                    } else if ("hot".equals(xmlPullParser.getName())) {
                                        jobNameFilterVO.type = 4;
                                        hotItemsList.add(jobNameFilterVO);
                                    }
                                }
                            }
                        }
                        eventType = xmlPullParser.next();
                    }
                } catch (Exception e) {
                    // A parse error stops the loop, but the entries read so far are still returned
                    // in the map.
                    e.printStackTrace();
                }
                Map<String, List<JobNameFilterVO>> map = new HashMap<>();
                map.put("categorys", categorysList);
                map.put("hotJob", hotItemsList);
                return map;
            }

            @Override
            protected void onPostExecute(
                    Map<String, List<JobNameFilterVO>> mapData) {
                super.onPostExecute(mapData);
                Logger.td(mTag, "结束时间" + System.currentTimeMillis());
                if (mapData != null) {
                    // Each list is replaced only when it is non-empty, so an empty or failed parse
                    // leaves the previous cache in place.
                    if (mapData.get("categorys") != null && mapData.get("categorys").size() > 0) {
                        JobCache.getInstance().categorysList = mapData.get("categorys");
                    }
                    if (mapData.get("hotJob") != null && mapData.get("hotJob").size() > 0) {
                        JobCache.getInstance().hotJobList = mapData.get("hotJob");
                    }
                }
            }

        };

        categorysTask.execute();
    }

}
