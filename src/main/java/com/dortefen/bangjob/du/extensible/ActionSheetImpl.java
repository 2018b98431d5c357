/*
 * Shows an action sheet built from script arguments and, when asked, reports the user's choice
 * back to the script as JSON. Arguments are read by fixed position: cancel title, a JSONArray of
 * button titles, tag, touch-outside flag, selector title, result flag, and a JSONArray of image
 * names. The sheet is shown only when the context is a FragmentActivity; otherwise nothing is
 * displayed and the callback is not called. Result carries either a dismissal with its cancel flag
 * or the index of the button that was clicked.
 */
package com.dortefen.bangjob.du.extensible;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.bangbang.uicomponents.other.ActionSheet;
import com.dortefen.bangbang.uicomponents.other.IActionSheetListener;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneralContext;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProperty;

import org.json.JSONArray;

/*
 * 高仿IOS ActionSheet
 * */
public class ActionSheetImpl extends IGeneralContext {
    @Override
    public void call(final ICallback callback, Context context, Object... args) throws Exception {
        // Each positional argument is cast directly, so a missing index or a wrong type throws out
        // of call before anything is shown.
        String cancelTitle = (String) args[0];

        int size = ((JSONArray) args[1]).length();

        /*
         * 显示的内容列表集合  以JsonArray 传递过来类型
         * */
        String[] otherTitles = new String[size];

        for (int i = 0; i < size; i++) {
            otherTitles[i] = ((JSONArray) args[1]).optString(i);
        }

        String tag = (String) args[2];

        /*是否点击可取消*/
        boolean cancelableOnTouchOutside = Boolean.parseBoolean(String.valueOf(args[3]));
        /*标题*/

        String selectorTitle = (String) args[4];

        // Parsing String.valueOf accepts either a Boolean or the text "true" in any case; anything
        // else, including null, gives false.
        boolean isShowResult = Boolean.parseBoolean(String.valueOf(args[5]));

        int imageSize = ((JSONArray) args[1]).length();

        /*图片名称列表 依据图片名称在本地R文件中查找对应的ID*/

        int[] ressInts = new int[imageSize];

        /*图片数量与文字数量不一致的时候 缺少的部分补 -1 使得2个一致*/

        if (imageSize == size) {
            // Image names are matched to titles by index; a shorter array yields empty names
            // through optString, and those entries become -1.
            JSONArray imageNames = (JSONArray) args[6];

            for(int i = 0;i < imageSize ;i++){
                String imageName = imageNames.optString(i);

                if(!TextUtils.isEmpty(imageName)) {
                    int resId = BaseProperty.getResIdByString(imageName);

                    ressInts[i] = resId;
                }else{
                    ressInts[i] = -1;
                }

            }

        }

        if(context instanceof FragmentActivity){
            ActionSheet sheet =  ActionSheet.createBuilder(context,((FragmentActivity) context).getSupportFragmentManager())
                    .setCancelButtonTitle(cancelTitle)
                    .setOtherButtonTitles(otherTitles)
                    .setOtherButtonImages(ressInts)
                    .setTag(tag)
                    .setCancelableOnTouchOutside(cancelableOnTouchOutside)
                    .setSelectorTitle(selectorTitle)
                    .show();

            // The listener is attached after show() and only when the result flag is set; without
            // that flag the script never gets a callback.
            if(isShowResult){

                sheet.setActionSheetListener(new IActionSheetListener() {
                    @Override
                    public void onDismiss(Fragment actionSheet, boolean isCancel) {

                        Result result = new Result();

                        result.resultType = Result.type_dissMiss;
                        result.isCancel = isCancel;

                        callback.callBack(JsonUtils.toJson(result));
                    }

                    @Override
                    public void onOtherButtonClick(Fragment actionSheet, int position) {
                        Result result = new Result();

                        result.resultType = Result.type_otherButtonClick;
                        result.otherButtonPosition = position;

                        callback.callBack(JsonUtils.toJson(result));
                    }
                });
            }

        }
    }


    /**
     * Serialized by JsonUtils as the callback payload; resultType is 1 for a button click and 2
     * for a dismissal, and the field not used by that event keeps its -1 or false default.
     */
    private static class Result {
        int resultType = -1;
        static int type_otherButtonClick = 1;
        static int type_dissMiss = 2;
        int otherButtonPosition = -1;
        boolean isCancel = false;
    }
}
