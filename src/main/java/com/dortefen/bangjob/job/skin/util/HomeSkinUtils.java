/*
 * Builds home bottom-tab skins from server-supplied zip archives and applies them to tab texts,
 * icons and colors. downloadSkin first checks that the md5-derived names stay inside the target
 * folder, then runs a DownloadWorker on the IM pool. When the download finishes it calls
 * finishDownload (md5 check, clean-up, entry-checked unzip) and then getSkinBean, which parses
 * skin_json.json and turns image names and color strings into drawables and ColorStateLists.
 * tabSkinJudge, isDownLoadSkinData and the shared-preference pair decide whether a saved theme is
 * current or a new download is needed. The getJobTab* methods then overlay skin values onto
 * five-slot default arrays in place.
 */
package com.dortefen.bangjob.job.skin.util;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dortefen.bangjob.common.im.utils.IMWorker;
import com.dortefen.bangjob.job.skin.HomeTabConfig;
import com.dortefen.bangjob.job.skin.IHomeTabSkinResponseCallBack;
import com.dortefen.bangjob.job.skin.vo.HomeSkinResourceVo;
import com.dortefen.bangjob.job.skin.vo.HomeTabSkin;
import com.dortefen.bangjob.job.skin.vo.HomeTabSkinResponse;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.MD5Utils;
import com.dortefen.client.core.utils.ZipUtil;
import com.dortefen.client.download.DownloadWorker;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.wand.spi.android.ServiceContext;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class HomeSkinUtils {

    /**
     * 选择器-图片选中，图片正常
     *
     * @param selectDrawable
     * @param normalDrawable
     * @return
     */
    public static Drawable createStateListDrawable(Drawable selectDrawable, Drawable normalDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Selected must be added before the empty state set, because StateListDrawable uses the
        // first entry that matches and the empty set matches every state; in the reverse order the
        // normal image would always show.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        return stateListDrawable;
    }


    /**
     * 选择器-文字选中，文字正常
     *
     * @param normal
     * @param select
     * @return
     */
    public static ColorStateList createStateListColor(String normal, String select) {
        // Color.parseColor throws IllegalArgumentException for an unparseable string such as
        // "#12345"; inside getSkinBean that is caught and the whole skin becomes null.
        int normalColor = Color.parseColor(normal);
        int selectedColor = Color.parseColor(select);
        // colors[i] pairs with states[i]; as with drawables, the selected spec comes first and the
        // empty spec last as the fallback.
        int[] colors = new int[]{selectedColor, normalColor};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{};
        return new ColorStateList(states, colors);
    }

    /**
     * 获取皮肤目录
     *
     * @return
     */
    public static File getSkinDir(String skinType, String skinName) {
        // Joins <data directory>/skin/<skinType>/<skinName>; with data directory "/data", type
        // "home" and name "spring", this gives "/data/skin/home/spring".
        String skinPath = String.format("%s%s%s%s%s%s%s", Environment.getDataDirectory().getAbsolutePath(), File.separator,
                "skin", File.separator, skinType, File.separator, skinName);
        File skidDir = new File(skinPath);
        // A missing folder gives null, which getSkinJson(String, String) passes on as null too.
        if (skidDir.exists()) return skidDir;
        return null;
    }

    /**
     * 获取皮肤文件
     *
     * @param skinType 皮肤类型
     * @param skinName 皮肤名称
     * @return
     */
    public static File getSkinJson(String skinType, String skinName) {
        return getSkinJson(getSkinDir(skinType, skinName));
    }

    public static File getSkinJson(File skinDir) {
        if (skinDir == null || !skinDir.isDirectory()) return null;
        // Only a file named exactly skin_json.json directly in this folder matches; subfolders are
        // not searched.
        for (File file : skinDir.listFiles()) {
            if (HomeTabConfig.SKIN_JSON.equals(file.getName())) {
                return file;
            }
        }
        return null;
    }

    /**
     * 下载皮肤文件
     *
     * @param url
     * @param dir
     * @param md5
     * @param callBack
     */
    public static void downloadSkin(final String url, final String dir, final String md5, final IHomeTabSkinResponseCallBack callBack) {
        try {
            File base = new File(dir);
            // md5 names both the zip and the unpack folder, so it is rejected when null or when
            // either path resolves outside dir: dir "/x/skin/" with md5 "../a" gives "/x/a.zip",
            // which fails. dir must end with a separator, because dir + md5 is joined without one
            // and would otherwise land beside dir and be rejected.
            if (md5 == null || !isInsideDir(base, new File(base, md5 + ".zip"))
                    || !isInsideDir(base, new File(dir + md5))) {
                Logger.dn(String.format("downloadSkin:%s", "invalid md5"));
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        DownloadWorker downloadWorker = new DownloadWorker();
        downloadWorker.setDownloadUrl(url);
        downloadWorker.setDownloadDir(dir);
        // The zip is saved as <md5>.zip inside dir, and finishDownload keeps only this file when
        // it clears the folder.
        downloadWorker.setDownloadName(md5 + ".zip");
        downloadWorker.setOnDownLoadListener(new DownloadWorker.OnDownLoadListener() {
            @Override
            public void onStart(String url, String path) {

            }

            @Override
            public void onProgressChanged(String url, String path, int progress) {

            }

            @Override
            public void onFinished(String url, String path) {
                // getSkinBean runs whether or not finishDownload succeeds. After an md5 or unzip
                // failure the folder has been cleared, so it returns null and the callback
                // receives null.
                finishDownload(dir, md5, path, dir + md5 + File.separator);
                // The extra separator does no harm because File collapses repeated separators, so
                // this reaches the same folder that unzip wrote to.
                HomeTabSkinResponse homeTabSkinResponse = getSkinBean(dir + File.separator + md5);
                callBack.loadDataSucceed(homeTabSkinResponse);
            }

            @Override
            public void onCanceled(String url, String path) {

            }
        });
        // downloadSkin returns before the download completes; the skin reaches the caller only
        // through onFinished.
        IMWorker.getPools().submit(downloadWorker);
    }

    /**
     * 下载完成
     *
     * @param dir
     * @param path
     */
    public static boolean finishDownload(String dir, String md5, String path, String destDir) {
        Logger.dn(String.format("finishDownload:%s--%s--%s", dir, md5, path));
        File file = new File(path);
        // A missing file returns false and deletes nothing.
        if (!file.exists()) return false;
        String fileMd5 = MD5Utils.getMD5(file);
        // md5 must be non-null here, which downloadSkin ensures; String.equals makes the
        // comparison case-sensitive, so the letter case must match exactly.
        if (!md5.equals(fileMd5)) {
            Logger.dn(String.format("finishDownload:%s", "md5 is not same"));
            //md5NOTSAME 删除所有文件
            deleteSkinAllFile(dir, path, true);
            return false;
        }
        //md5相同 删除不需要的文件
        deleteSkinAllFile(dir, path, false);
        return unZip(path, destDir);
    }

    /**
     * 删除目录下的文件
     *
     * @param skinDir
     */
    private static void deleteSkinAllFile(String skinDir, String path, boolean isDeleteAll) {
        File file = new File(skinDir);
        // If skinDir is not a directory, nothing is deleted.
        if (file.isDirectory()) {
            for (File temp : file.listFiles()) {
                if (isDeleteAll) {
                    FileUtil.deleteFileDir(temp);
                } else {
                    // The comparison is by exact string, so path must equal the zip's absolute
                    // path as File reports it; a relative or differently written path would not
                    // match, and the zip would be deleted too.
                    if (!path.equals(temp.getAbsolutePath()))
                        FileUtil.deleteFileDir(temp);
                }
            }
        }
    }

    /**
     * 解压
     *
     * @param path
     * @return
     */
    private static boolean unZip(String path, String destDir) {
        try {
            Logger.dn(String.format("unZip.path:%s,destDir:%s", path, destDir));
            // Every entry is checked before anything is written, so a single entry such as "../x"
            // leaves destDir untouched and the method returns false.
            if (!entriesInsideDir(path, destDir)) {
                Logger.dn(String.format("unZip:%s", "entry outside destDir"));
                return false;
            }
            ZipUtil.unZipFiles(path, destDir);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean entriesInsideDir(String path, String destDir) throws IOException {
        File base = new File(destDir);
        ZipFile zipFile = new ZipFile(path);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Each entry name is resolved against destDir; directory entries such as "img/"
                // resolve inside it and pass.
                if (!isInsideDir(base, new File(base, entry.getName()))) {
                    return false;
                }
            }
            return true;
        } finally {
            // Closing in finally releases the archive even on the early false return.
            zipFile.close();
        }
    }

    private static boolean isInsideDir(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The separator suffix stops sibling folders from matching: base "/a/skin" and target
        // "/a/skin2/x" share "/a/skin" but not "/a/skin/", so the target is rejected. The
        // canonical forms above have already resolved ".." and symbolic links.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * 获取皮肤资源
     *
     * @return
     */
    public static HomeTabSkinResponse getSkinBean(String skinDir) {
        Logger.dn(String.format("getSkinBean:%s", skinDir));
        try {
            File dir = new File(skinDir);
            if (dir.isDirectory()) {
                File skinFile = getSkinJson(dir);
                Logger.dn(String.format("skinFile:%s", skinFile));
                if (skinFile != null) {
                    String json = FileUtil.readFileToString(skinFile);
                    // With excludeFieldsWithoutExposeAnnotation, only fields marked @Expose are
                    // read; all other fields of HomeTabSkinResponse keep their defaults.
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    HomeTabSkinResponse homeTabSkinResponse = gson.fromJson(json, HomeTabSkinResponse.class);
                    // Image file names in the JSON are resolved relative to this skin folder.
                    initSkinBean(homeTabSkinResponse, dir);
                    return homeTabSkinResponse;
                }
            }
        } catch (Exception e) {
            Logger.dn(String.format("getSkinBean:%s", "Exception:" + e));
        }
        return null;
    }

    /**
     * 封装皮肤资源使用的
     *
     * @param homeTabSkinResponse
     * @param skinDir
     */
    private static void initSkinBean(HomeTabSkinResponse homeTabSkinResponse, File skinDir) {
        Logger.dn(String.format("initSkinBean:%s", homeTabSkinResponse));
        if (homeTabSkinResponse == null) return;

        // The five tabs each get an icon and text colors; msgTopBar below gets only a drawable.
        if (homeTabSkinResponse.tabMsg != null) {
            initDrawable(homeTabSkinResponse.tabMsg, skinDir);
            initColor(homeTabSkinResponse.tabMsg);
        }
        if (homeTabSkinResponse.tabManager != null) {
            initDrawable(homeTabSkinResponse.tabManager, skinDir);
            initColor(homeTabSkinResponse.tabManager);
        }
        if (homeTabSkinResponse.tabMine != null) {
            initDrawable(homeTabSkinResponse.tabMine, skinDir);
            initColor(homeTabSkinResponse.tabMine);
        }
        if (homeTabSkinResponse.tabOnlineInvite != null) {
            initDrawable(homeTabSkinResponse.tabOnlineInvite, skinDir);
            initColor(homeTabSkinResponse.tabOnlineInvite);
        }
        if (homeTabSkinResponse.tabPublish != null) {
            initDrawable(homeTabSkinResponse.tabPublish, skinDir);
            initColor(homeTabSkinResponse.tabPublish);
        }
        if (homeTabSkinResponse.msgTopBar != null) {
            initDrawable(homeTabSkinResponse.msgTopBar, skinDir);
        }
    }

    private static void initDrawable(HomeTabSkin homeTabSkin, File skinDir) {
        // With both image names a selected/normal selector is built; with only imageNormal a plain
        // bitmap is used; with only imageSelect or neither, drawable stays unset.
        if (null != homeTabSkin.imageNormal && null != homeTabSkin.imageSelect) {
            // BitmapFactory.decodeFile returns null for a missing or undecodable file rather than
            // throwing.
            Bitmap normalBm = BitmapFactory.decodeFile(skinDir + File.separator + homeTabSkin.imageNormal);
            Bitmap selectorBm = BitmapFactory.decodeFile(skinDir + File.separator + homeTabSkin.imageSelect);
            Drawable drawableNormal = new BitmapDrawable(ServiceContext.getResources(), normalBm);
            Drawable drawableSelector = new BitmapDrawable(ServiceContext.getResources(), selectorBm);
            homeTabSkin.drawable = createStateListDrawable(drawableSelector, drawableNormal);
            Logger.dn(String.format("initDrawable:%s--%s", homeTabSkin, skinDir));
        } else if (null != homeTabSkin.imageNormal) {
            Bitmap normalBm = BitmapFactory.decodeFile(skinDir + File.separator + homeTabSkin.imageNormal);
            homeTabSkin.drawable = new BitmapDrawable(ServiceContext.getResources(), normalBm);

        }

    }

    /**
     * 选择器-文字选中，文字正常
     *
     * @param homeTabSkin
     */
    private static void initColor(HomeTabSkin homeTabSkin) {
        Logger.dn(String.format("initColor:%s", homeTabSkin.toString()));
        String normal = homeTabSkin.textColorNormal;
        String select = homeTabSkin.textColorSelect;
        // Colors are set only when both strings are present; a single color on its own is ignored.
        if (null != normal && null != select) {
            homeTabSkin.colorStateList = createStateListColor(normal, select);
        }
    }

    /**
     * 支持判断皮肤有效性
     *
     * @param theme
     * @return
     */
    public static boolean tabSkinJudge(HomeSkinResourceVo.ThemeBean theme) {
        if (theme != null) {
            //开始结束时间 服务返回的是 时间戳
            long startTime = theme.getStartTime();
            long endTime = theme.getEndTime();
            //判断当前时间是否在此段时间之间  服务返回的是 时间戳
            long nowTime = System.currentTimeMillis() / 1000;
            if (nowTime > startTime && nowTime < endTime) {
                //判断此主题资源目录是否存在
                if (isExistTabResource(theme.getMd5())) {
                    Logger.dn(String.format("tabSkinJudge:%s", theme.getMd5()));
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * TAB_IMAGE_STORAGE_PATH目录下判断皮肤文件是否存在
     *  @param md5
     * @return
     */
    public static boolean isExistTabResource(String md5) {
        try {
            // A null md5 makes the File constructor throw NullPointerException, which is caught
            // and reported as false. Only the folder's existence is checked, not its contents.
            File dir = new File(HomeTabConfig.TAB_IMAGE_STORAGE_PATH, md5);
            Logger.dn(String.format("isExistTabResource:%s", dir.getAbsolutePath()));
            return dir.exists();
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 将有效的主题Bean保存到SP中
     *
     * @param bean
     */
    public static void setTabSkinJsonResource(HomeSkinResourceVo.ThemeBean bean) {
        Gson gson = new Gson();
        // The theme is stored as JSON under TAB_JSON_THEME_KEY, replacing any earlier theme;
        // getTabSkinJsonResource reads it back.
        String res = gson.toJson(bean);
        SpManager.getSP().setString(HomeTabConfig.TAB_JSON_THEME_KEY, res);
    }

    /**
     * 获取底导有效的皮肤资源
     *
     * @return
     */
    public static HomeSkinResourceVo.ThemeBean getTabSkinJsonResource() {
        HomeSkinResourceVo.ThemeBean jsonThemeBean = null;
        try {
            Gson gson = new Gson();
            // A missing key gives null, and malformed JSON is swallowed below so it also returns
            // null.
            String res = SpManager.getSP().getString(HomeTabConfig.TAB_JSON_THEME_KEY, null);
            if (res != null) {
                Type type = new TypeToken<HomeSkinResourceVo.ThemeBean>() {
                }.getType();
                jsonThemeBean = gson.fromJson(res, type);
            }
        } catch (Exception e) {

        }
        return jsonThemeBean;
    }

    /**
     * 获取底导tab名称
     *
     * @param homeTabSkinResponse
     * @param jobTabTexts
     * @return
     */
    public static String[] getJobTabTexts(HomeTabSkinResponse homeTabSkinResponse, String[] jobTabTexts) {
        // Slots are fixed: 0 message, 1 online invite, 2 publish, 3 manager, 4 mine. The array is
        // changed in place and returned. A length other than 5 or a null response leaves it
        // unchanged, and a slot keeps its default when the skin has no text for it.
        if (jobTabTexts.length == 5 && null != homeTabSkinResponse) {
            if (null != homeTabSkinResponse.tabMsg && null != homeTabSkinResponse.tabMsg.text) {
                jobTabTexts[0] = homeTabSkinResponse.tabMsg.text;
            }
            if (null != homeTabSkinResponse.tabOnlineInvite && null != homeTabSkinResponse.tabOnlineInvite.text) {
                jobTabTexts[1] = homeTabSkinResponse.tabOnlineInvite.text;
            }
            if (null != homeTabSkinResponse.tabPublish && null != homeTabSkinResponse.tabPublish.text) {
                jobTabTexts[2] = homeTabSkinResponse.tabPublish.text;
            }
            if (null != homeTabSkinResponse.tabManager && null != homeTabSkinResponse.tabManager.text) {
                jobTabTexts[3] = homeTabSkinResponse.tabManager.text;
            }
            if (null != homeTabSkinResponse.tabMine && null != homeTabSkinResponse.tabMine.text) {
                jobTabTexts[4] = homeTabSkinResponse.tabMine.text;
            }
        }
        return jobTabTexts;
    }


    /**
     * 获取底导tab图标
     */
    public static Drawable[] getJobTabIcons(HomeTabSkinResponse homeTabSkinResponse, Drawable[] jobTabIcons) {
        // Uses the same slot order as getJobTabTexts, but slot 2 is never replaced here, so the
        // publish icon keeps its default.
        if (jobTabIcons.length == 5 && null != homeTabSkinResponse) {
            if (null != homeTabSkinResponse.tabMsg && null != homeTabSkinResponse.tabMsg.drawable) {
                jobTabIcons[0] = homeTabSkinResponse.tabMsg.drawable;
            }
            if (null != homeTabSkinResponse.tabOnlineInvite && null != homeTabSkinResponse.tabOnlineInvite.drawable) {
                jobTabIcons[1] = homeTabSkinResponse.tabOnlineInvite.drawable;
            }
            if (null != homeTabSkinResponse.tabManager && null != homeTabSkinResponse.tabManager.drawable) {
                jobTabIcons[3] = homeTabSkinResponse.tabManager.drawable;
            }
            if (null != homeTabSkinResponse.tabMine && null != homeTabSkinResponse.tabMine.drawable) {
                jobTabIcons[4] = homeTabSkinResponse.tabMine.drawable;
            }
        }
        return jobTabIcons;
    }

    /**
     * 获取底导tab文字颜色
     */
    public static ColorStateList[] getJobTabTextColor(HomeTabSkinResponse homeTabSkinResponse, ColorStateList[] tabColorStateLists) {
        // Fills all five slots in the same order; colorStateList exists only where initColor found
        // both colors.
        if (tabColorStateLists.length == 5 && null != homeTabSkinResponse) {
            if (null != homeTabSkinResponse.tabMsg && null != homeTabSkinResponse.tabMsg.colorStateList) {
                tabColorStateLists[0] = homeTabSkinResponse.tabMsg.colorStateList;
            }
            if (null != homeTabSkinResponse.tabOnlineInvite && null != homeTabSkinResponse.tabOnlineInvite.colorStateList) {
                tabColorStateLists[1] = homeTabSkinResponse.tabOnlineInvite.colorStateList;
            }
            if (null != homeTabSkinResponse.tabPublish && null != homeTabSkinResponse.tabPublish.colorStateList) {
                tabColorStateLists[2] = homeTabSkinResponse.tabPublish.colorStateList;
            }
            if (null != homeTabSkinResponse.tabManager && null != homeTabSkinResponse.tabManager.colorStateList) {
                tabColorStateLists[3] = homeTabSkinResponse.tabManager.colorStateList;
            }
            if (null != homeTabSkinResponse.tabMine && null != homeTabSkinResponse.tabMine.colorStateList) {
                tabColorStateLists[4] = homeTabSkinResponse.tabMine.colorStateList;
            }
        }
        return tabColorStateLists;
    }


    /**
     * 判断皮肤数据是否应该进行下载并重新封装
     *
     * @param themeBean      已有的皮肤数据
     * @param resourceEntity 获取到的新皮肤数据
     * @return
     */
    public static boolean isDownLoadSkinData(HomeSkinResourceVo.ThemeBean themeBean, HomeSkinResourceVo resourceEntity) {

        // The checks run in order, and the first true result ends them: no saved theme, a
        // different md5, the md5 folder missing on disk, or a changed start or end time.
        if (themeBean == null) {
            return true;
        }

        // resourceEntity.getTheme() and its md5 must be non-null, or this line throws
        // NullPointerException; a null md5 on the saved bean simply counts as different.
        if (!resourceEntity.getTheme().getMd5().equals(themeBean.getMd5())) {
            return true;
        }

        if (!isExistTabResource(resourceEntity.getTheme().getMd5())) {
            return true;
        }

        // A moved time window alone also returns true; for example, the same md5 and folder with
        // the end time changed from 200 to 300.
        if (themeBean.getStartTime() != resourceEntity.getTheme().getStartTime() || themeBean.getEndTime() != resourceEntity.getTheme().getEndTime()) {
            return true;
        }

        return false;

    }

    /**
     * Runs finishDownload and getSkinBean on a fixed "Mob" folder in external storage with md5
     * "test" and logs the parsed result.
     */
    public static void test() {
        File sd = new File(Environment.getExternalStorageDirectory(), "Mob");
        String md5 = "test";
        HomeSkinUtils.finishDownload(sd.getAbsolutePath(), md5, sd.getAbsolutePath() + File.separator + "test.zip", sd.getAbsolutePath() + File.separator + md5 + "/");
        HomeTabSkinResponse response = HomeSkinUtils.getSkinBean(sd.getAbsolutePath() + File.separator + md5);
        Logger.dn(String.format("response:%s", response));
    }

}
