/*
 * Builds Android Drawable objects either from a parsed template tree of TemplateDrawableVo nodes
 * or from a single attribute string. createDrawable switches on each node's tag name and builds
 * the matching platform drawable. For each "item" child, initItem first tries the item's
 * "drawable" attribute through getDrawable, then falls back to recursing into the item's first
 * nested node. getDrawable handles resource references, colour literals and "$drawable/" names:
 * XML names are parsed with DrawableParser and fed back into createDrawable, and image names are
 * loaded by loadBitmapDrawable from density folders. Every lookup uses the context held by
 * ProtocolManager, and GlobalConfig decides whether files are read from assets or from the file
 * system.
 */
package com.dortefen.job.dynamicupdate.resources.drawable;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.Log;

import com.dortefen.job.dynamicupdate.config.Config;
import com.dortefen.job.dynamicupdate.config.GlobalConfig;
import com.dortefen.job.dynamicupdate.model.TemplateDrawableVo;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.utils.DUStringUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProperty;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 用于创建Drawable的类
 * Drawable解析类
 */

public class DrawableGenerator {

    /**
     * 创建Drawable
     * 这里是构造Drawable树的过程，这个函数里的代码是递归的
     */
    public static Drawable createDrawable(TemplateDrawableVo vo) {
        Logger.d("liruidong", "createDrawable invoked.");
        // A null node returns null; a tag name matching none of the branches below also falls
        // through and returns null.
        if (vo == null) {
            return null;
        }
        Drawable drawable = null;
         /*支持状态的Drawable*/
        if ("selector".equals(vo.name)) {
            // Container properties go on before the items are added, and each item's state set is
            // read from the item's own attributes, not the selector's.
            drawable = new StateListDrawable();
            StateListDrawableProperty.setPropertiesToDrawable((StateListDrawable) drawable, vo.propertyMap);
            for (TemplateDrawableVo item: vo.childDrawables) {
                Drawable itemDrawable = initItem(item);
                ((StateListDrawable) drawable).addState(StateListDrawableProperty.getState(item.propertyMap), itemDrawable);
            }
             /*对应xml中 level-list*/
        } else if ("level-list".equals(vo.name)) {
            drawable = new LevelListDrawable();
            LevelListDrawableProperty.setPropertiesToDrawable((LevelListDrawable) drawable, vo.propertyMap);
            for (TemplateDrawableVo item: vo.childDrawables) {
                Drawable itemDrawable = initItem(item);
                ((LevelListDrawable) drawable).addLevel(LevelListDrawableProperty.getMinLevel(item.propertyMap), LevelListDrawableProperty.getMaxLevel(item.propertyMap), itemDrawable);
            }
             /*对应xml中 layer-list*/
        } else if ("layer-list".equals(vo.name)) {
            // Both arrays are sized from the child list, so index i ties each layer to its own
            // inset. Insets are collected first because LayerDrawable only takes its layers in the
            // constructor, and setLayerInset then addresses each one by index in left, top, right,
            // bottom order.
            Drawable[] drawables = new Drawable[vo.childDrawables.size()];
            int[][] paddings = new int[vo.childDrawables.size()][4];
            for (int i = 0; i < drawables.length; ++i){
                drawables[i] = initItem(vo.childDrawables.get(i));
                paddings[i] = LayerListDrawableProperty.getPadding(vo.childDrawables.get(i).propertyMap);
            }
            drawable = new LayerDrawable(drawables);
            for (int i = 0; i < drawables.length; ++i) {
                ((LayerDrawable) drawable).setLayerInset(i, paddings[i][0], paddings[i][1], paddings[i][2], paddings[i][3]);
            }
            // Container-level attributes are applied only after all layers and insets exist.
            LayerListDrawableProperty.setPropertiesToDrawable((LayerDrawable) drawable, vo.propertyMap);
             /*对应xml中 transition*/
        } else if ("transition".equals(vo.name)) {
            // Same flow as layer-list; TransitionDrawable extends LayerDrawable, so setLayerInset
            // works on it by the same layer index.
            Drawable[] drawables = new Drawable[vo.childDrawables.size()];
            int[][] paddings = new int[vo.childDrawables.size()][4];
            for (int i = 0; i < drawables.length; ++i){
                drawables[i] = initItem(vo.childDrawables.get(i));
                paddings[i] = TransitionDrawableProperty.getPadding(vo.childDrawables.get(i).propertyMap);
            }
            drawable = new TransitionDrawable(drawables);
            for (int i = 0; i < drawables.length; ++i) {
                ((TransitionDrawable) drawable).setLayerInset(i, paddings[i][0], paddings[i][1], paddings[i][2], paddings[i][3]);
            }
            TransitionDrawableProperty.setPropertiesToDrawable((TransitionDrawable) drawable, vo.propertyMap);
             /*对应xml中 color*/
        } else if ("color".equals(vo.name)) {
            // Color, scale, clip, inset, bitmap and nine-patch helpers build and return the
            // drawable themselves. Shape, selector, level-list and animation-list instead create
            // the drawable here and pass it in to be filled.
            drawable = ColorDrawableProperty.setPropertiesToDrawable(vo.propertyMap);
             /*对应xml中 shape*/
        } else if ("shape".equals(vo.name)) {
            drawable = new GradientDrawable();
            GradientDrawableProperty.setPropertiesToDrawable((GradientDrawable) drawable, vo.propertyMap, vo.childDrawables);
        } else if ("scale".equals(vo.name)) {
            // Scale, clip and inset receive the child nodes as well as the attributes, since they
            // wrap another drawable.
            drawable = ScaleDrawableProperty.setPropertiesToDrawable(vo.propertyMap, vo.childDrawables);
        } else if ("clip".equals(vo.name)) {
            drawable = ClipDrawableProperty.setPropertiesToDrawable(vo.propertyMap, vo.childDrawables);
        } else if ("animation-list".equals(vo.name)) {
            drawable = new AnimationDrawable();
            AnimationListDrawableProperty.setPropertiesToDrawable((AnimationDrawable) drawable, vo.propertyMap);
            for (TemplateDrawableVo item: vo.childDrawables) {
                // Each frame's duration comes from that item's own attributes, so frames can
                // differ in length.
                Drawable itemDrawable = initItem(item);
                ((AnimationDrawable) drawable).addFrame(itemDrawable, AnimationListDrawableProperty.getAnimationDuration(item.propertyMap));
            }
        } else if ("inset".equals(vo.name)) {
            drawable = InsetDrawableProperty.setPropertiesToDrawable(vo.propertyMap, vo.childDrawables);
        } else if ("bitmap".equals(vo.name)) {
            drawable = BitmapDrawableProperty.setPropertiesToDrawable(vo.propertyMap);
        } else if ("nine-patch".equals(vo.name)) {
            drawable = NinePatchDrawableProperty.setPropertiesToDrawable(vo.propertyMap);
        }

        return drawable;
    }

    /**
     * 构造Drawable的子TreeNode
     */
    private static Drawable initItem(TemplateDrawableVo item) {
        // Only nodes named "item" produce a drawable; any other name, or null, gives null. The
        // "drawable" attribute wins, and only the first nested node is used as a fallback. For
        // example, an item whose attribute is "@null" but which holds a nested shape gets the
        // shape.
        Drawable drawable = null;
        //如果是item，看它有没有drawable属性
        if (item != null && "item".equals(item.name)) {
            LinkedHashMap<String, String> propertyMap = item.propertyMap;
            if (propertyMap.containsKey("drawable")) {
                drawable = getDrawable(propertyMap.get("drawable"));
            }
            if (drawable == null && item.childDrawables.size() > 0) {
                drawable = createDrawable(item.childDrawables.get(0));
            }
        }
        return drawable;
    }

    /**
     * 根据属性值，取得Drawable
     */
    public static Drawable getDrawable(String propertyName) {
        Drawable drawable = null;

        // Empty or "@null" (any case) short-circuits to null. The branches below test with
        // contains and run in order, so a value matching several patterns takes the first matching
        // branch.
        if (DUStringUtils.isEmpty(propertyName) || "@null".equalsIgnoreCase(propertyName)) {
            return null;
        } else if (propertyName.contains("@drawable/")) {

            Context context = ProtocolManager.getInstance().getContext();
            // The numeric resource id is resolved from the reference string by BaseProperty before
            // the platform lookup.
            int resId = BaseProperty.getResIdByString(propertyName);
            drawable = context.getResources().getDrawable(resId);
        } else if (propertyName.contains("$drawable/")) {

            // The prefix length is cut from the front, so the name comes out right only when the
            // value begins with "$drawable/"; for example "$drawable/bg.xml" gives "bg.xml".
            String drawable_name=propertyName.substring("$drawable/".length());
            InputStream inputStream=null;
            try {
                // The extension picks the path: .xml is parsed as a template, .jpg/.gif/.png are
                // loaded as bitmaps, and any other name leaves the result null. The checks are
                // case-sensitive.
                if (drawable_name.endsWith(".xml")) {
                    DrawableParser parser=new DrawableParser();
                    String dir= Config.getDrawableDir(ProtocolManager.getInstance().getContext());
                    //如果使用的asset的方式
                    if(GlobalConfig.isUseAssetPath()){
                        dir = dir.substring("file:///android_asset/".length());
                        dir+= drawable_name;
                        inputStream = ProtocolManager.getInstance().getContext().getAssets().open(dir);
                    }else{
                        //否则就只可以通过文件的形式进行处理
                        dir+=drawable_name;
                        inputStream=new FileInputStream(dir);

                    }
                    // parse closes the stream in its own finally block, so the close below runs on
                    // an already-closed stream.
                    TemplateDrawableVo templateDrawableVo=parser.parse(inputStream);
                    drawable=createDrawable(templateDrawableVo);

                } else if (drawable_name.endsWith(".jpg") || drawable_name.endsWith(".gif") || drawable_name.endsWith(".png")) {
                    drawable=loadBitmapDrawable(drawable_name);
                }
            }catch (Exception e){
                // Any failure is swallowed here and the method returns null. This includes a
                // missing file, a parse error, and the FileNotFoundException that
                // loadBitmapDrawable throws when no density folder has the image.
                e.printStackTrace();
                Logger.e("liruidong","DrawableGenerator getDrawable exception.");
            }finally {
                if(inputStream!=null){
                    try {
                        inputStream.close();
                    }catch (IOException e){}

                }

            }


        } else if (propertyName.contains("@color/")) {
            Context context = ProtocolManager.getInstance().getContext();
            int resId = BaseProperty.getResIdByString(propertyName);
            // The colour resource is resolved to an int and wrapped, so "@color/" references
            // become solid-colour drawables.
            drawable = new ColorDrawable(context.getResources().getColor(resId));
        } else if (propertyName.contains("#")) {
            try {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB; anything it rejects
                // is logged and the result stays null.
                drawable = new ColorDrawable(Color.parseColor(propertyName));
            } catch (Exception e) {
                Logger.e("liruidong","DrawableGenerator getDrawable wrong color:" + propertyName);
            }
        }
        return drawable;
    }

    /**
     * drawableDirs and dpiList are parallel lists ordered from lowest to highest density. Index i
     * pairs a folder with the density its images are decoded from; for example, index 3 is
     * drawable-xhdpi at 320.
     */
    private static List<String> drawableDirs = Arrays.asList(
            "drawable-ldpi", "drawable-mdpi", "drawable-hdpi", "drawable-xhdpi", "drawable-xxhdpi", "drawable-xxxhdpi"
    );
    private static List<Float> scaleList = Arrays.asList(
            0.75f, 1.0f, 1.5f, 2f, 3f, 4f
    );
    private static List<Integer> dpiList = Arrays.asList(
            120, 160, 240, 320, 480, 640
    );

    /**
     * 直接加载Bitmap，先从当前及更高密度目录查找，再向低密度目录查找
     * @param Filename
     */
    public static Drawable loadBitmapDrawable(String Filename) throws FileNotFoundException {
        Log.d("benzzz", "loadBitmapDrawable() called with: Filename = [" + Filename + "]");

        Resources res = ProtocolManager.getInstance().getContext().getResources();
        int densityDpi = res.getDisplayMetrics().densityDpi;

        int index = 0;

        // The device density chooses the starting folder index. A density not in the list, such as
        // 213 or 560, starts at index 4 (drawable-xxhdpi).
        switch (densityDpi) {
            case 120:
                index = 0;
                break;
            case 160:
                index = 1;
                break;
            case 240:
                index = 2;
                break;
            case 320:
                index = 3;
                break;
            case 480:
                index = 4;
                break;
            case 640:
                index = 5;
                break;
            default:
                index = 4;
                break;
        }

        // Folders are searched upward from the matching one to the highest, then downward toward
        // the lowest, and the first file found wins. For example, a 240 dpi device tries hdpi,
        // xhdpi, xxhdpi and xxxhdpi, then mdpi and ldpi.
        for (int i = index; i < drawableDirs.size(); i++) {
            Drawable drawable= loadBitmapDrawableDpi(drawableDirs.get(i), Filename, dpiList.get(i), densityDpi, res);
            if(drawable!=null){
                return drawable;
            }
        }

        for (int i = index - 1; i >= 0; i--) {
            Drawable drawable= loadBitmapDrawableDpi(drawableDirs.get(i), Filename, dpiList.get(i), densityDpi, res);
            if(drawable!=null){
                return drawable;
            }
        }

        // Reached only when none of the six folders yields a stream.
        throw new FileNotFoundException("drawable not found["+Filename+"]");

    }

    private static Drawable loadBitmapDrawableDpi(String drawableDir, String Filename, int in_density, int targetDensity, Resources res) {
        Log.d("", "loadBitmapDrawableDpi() called with: drawableDir = [" + drawableDir + "], Filename = [" + Filename + "], in_density = [" + in_density + "], targetDensity = [" + targetDensity + "], res = [" + res + "]");
        Bitmap bitmap = null;

         /*获取文件的路径*/
        Context context=ProtocolManager.getInstance().getContext();
        // The path is the resource directory, the folder and the file name joined with "/", for
        // example resDir/drawable-xhdpi/icon.png.
        StringBuilder url=new StringBuilder(Config.getResDir(context));
        url.append("/");
        url.append(drawableDir);
        url.append("/");
        url.append(Filename);
        InputStream stream=null;

         /*直接进行加载了*/
        if(GlobalConfig.isUseAssetPath()){
            try {
                // The asset URL prefix is stripped for AssetManager. A failed open leaves the
                // stream null, so the caller moves on to the next folder.
                stream=context.getAssets().open(url.substring("file:///android_asset/".length()), AssetManager.ACCESS_BUFFER);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("", "loadBitmapDrawableDpi: IOException:"+url.toString() );
            }
        }else{
            try {
                stream=new FileInputStream(url.toString());
            } catch (FileNotFoundException e) {
                Log.e("", "loadBitmapDrawableDpi: FileNotFoundException:"+url.toString() );

            }
        }

         /*文件存在时按密度解码*/
         if(stream!=null){

             BitmapFactory.Options o = new BitmapFactory.Options();
             // With inDensity and inTargetDensity set, BitmapFactory scales pixels by target over
             // source. For example, a 100 px image from drawable-hdpi (240) decodes at 200 px on a
             // 480 dpi device.
             o.inDensity = in_density;
             o.inTargetDensity = targetDensity;
             bitmap = BitmapFactory.decodeStream(stream, null, o);
             try {
                 stream.close();
             }catch (IOException e){

             }
             // Once a file opens, the search ends here with a BitmapDrawable, even when
             // decodeStream returned a null bitmap.
             return new BitmapDrawable(res, bitmap);
         }

        return null;
    }

}
