/*
 * Builds ViewPager pages from layout templates and a JSON array of item descriptions. Each item
 * picks a template by its type, and LayoutGenerator builds the bare view tree for it.
 * initItemValue then fills the page by calling view methods through reflection, which includes
 * attaching listener objects created from class names. viewMap and data are the shared state: the
 * notifyDataSetChanged overload merges new templates and appends or replaces items, setItemData
 * swaps out one item, and getCount and instantiateItem read the current array.
 */
package com.dortefen.bangjob.du.view.pageradapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.dortefen.job.dynamicupdate.converter.Converter;
import com.dortefen.job.dynamicupdate.converter.ConverterFactory;
import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutGenerator;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutUtils;
import com.dortefen.job.dynamicupdate.utils.ClassUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonPagerAdapter extends PagerAdapter {

    public static final String TAG = "CommonPagerAdapter";

    private Context context;
    /**
     * Templates keyed by item type. A refresh replaces this with a merged copy instead of
     * modifying it in place.
     */
    private HashMap<String, TemplateViewVo> viewMap;
    /**
     * Item descriptions, one per page. Each object is expected to hold a type and a data array of
     * per-view operations.
     */
    private JSONArray data;

    public CommonPagerAdapter(Context context, HashMap<String, TemplateViewVo> viewMap, JSONArray data) {
        this.context = context;
        this.viewMap = viewMap;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The page count follows the JSON array length, so appended or replaced data is counted
        // only once notifyDataSetChanged has run.
        return data.length();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so this check reduces to
        // identity with that view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            JSONObject jsObj = data.getJSONObject(position);
            String type = jsObj.optString("type");
            // The item's type picks which template builds this page; for example, type "card" uses
            // viewMap.get("card").
            TemplateViewVo vo = viewMap.get(type);
            ArrayList<TemplateViewVo>  voList = LayoutUtils.getAllViewList(vo, null);

            // Indexes the returned views by viewIdString so initItemValue can resolve each data
            // entry's id. Null entries are skipped, and a repeated id keeps the later view.
            HashMap<String, TemplateViewVo> viewVoHashMap = new HashMap<>(voList.size());

            for (TemplateViewVo viewVoForEach:voList){
                if (null != viewVoForEach){
                    viewVoHashMap.put(viewVoForEach.viewIdString, viewVoForEach);
                }
            }

            //先生成默认布局(结构布局)
            View layout = LayoutGenerator.generateLayoutByVo(context, generateContainer(), vo, voList);
            //给各个View设置属性和事件
            initItemValue(layout, viewVoHashMap, jsObj);
            // Adding the view to the container and returning that same view is what
            // isViewFromObject and destroyItem rely on.
            container.addView(layout);
            layout.setTag(position);
            return layout;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "exception:" + e.toString());
        }
        // If building or filling the page fails, the error is logged and null is returned, and the
        // page is not added to the container.
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem added, so removing it undoes that step.
        container.removeView((View) object);
    }


    /**
     * Replaces one item in place. A position at or past the current length is ignored, so the
     * array never grows here, and a negative position makes put throw, which is caught and
     * printed. The pager is not refreshed by this call.
     */
    public void setItemData(int position, JSONObject dataSet){
        if (this.data != null && dataSet != null && this.data.length() > position){
            try {
                this.data.put(position, dataSet);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新数据
     *
     * @param map        Item的View布局模版
     * @param data       数据
     * @param isLoadMore 更新方式：加载更多/覆盖
     */
    public void notifyDataSetChanged(HashMap<String, TemplateViewVo> map, JSONArray data, boolean isLoadMore) {

        if (map != null) {
            // Copies the maps before merging so that neither the caller's map nor the previous map
            // is modified. Entries from map win; for example, old {a, b} plus new {a'} gives {a',
            // b}.
            HashMap<String, TemplateViewVo> merged = this.viewMap == null ? new HashMap<String, TemplateViewVo>() : new HashMap<>(this.viewMap);
            merged.putAll(map);
            this.viewMap = merged;
        }

        // In load-more mode each new item is appended to the end, and a null or empty array leaves
        // the data unchanged. An item that fails to append is skipped without a message.
        if (isLoadMore){
            if (data!= null && data.length()>0){
                for (int i=0; i<data.length(); i++){
                    try{
                        this.data.put(data.get(i));
                    }catch (Exception e){
                    }
                }
            }
        }else{
            // Overwrite mode keeps the caller's array itself, so later changes the caller makes to
            // that array show up here.
            this.data = data;
        }

        // Calls PagerAdapter's own notifyDataSetChanged so the pager reads getCount and its items
        // again.
        notifyDataSetChanged();
    }

    private ViewGroup generateContainer() {
        // This FrameLayout, sized to fill its parent, is passed to LayoutGenerator as the parent
        // for the generated page.
        ViewGroup parent = new FrameLayout(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        parent.setLayoutParams(params);
        return parent;
    }

    /**
     * 初始化item的值(默认创建的是只有层级关系结构的View，没有具体任何属性和事件)
     *
     * @param item       item布局View父容器
     * @param vo        布局模版
     * @param obj        数据源
     * @throws Exception
     */
    private void initItemValue(View item, HashMap<String, TemplateViewVo> vo, JSONObject obj) throws Exception {

        // When no templates are loaded, no values are applied and the page keeps only its bare
        // structure.
        if (viewMap == null) {
            return;
        }

        //new view data
        JSONArray dataArray = obj.optJSONArray("data");
        // Each entry targets one view by id and lists ops, where each op is a method name plus
        // args. Entries and ops are applied in array order.
        int dataArraySize = dataArray.length();

        for (int i = 0; i < dataArraySize; i++) {

            JSONObject dataJsObj = dataArray.optJSONObject(i);
            String idString = dataJsObj.optString("id");
            TemplateViewVo tvv = vo.get(idString);

            // Methods are looked up on the view's runtime class, so an op may name any public
            // method the concrete view has, including inherited ones.
            View _item = tvv.viewProxy.getView();
            Class<?> entityClass = _item.getClass();
            JSONArray ops = dataJsObj.optJSONArray("ops");

            // A missing ops array gives zero iterations and leaves that view untouched.
            int opsSize = 0;
            if (ops != null) {
                opsSize = ops.length();
            }

            for (int j = 0; j < opsSize; j++) {
                try {
                    JSONObject opsItem = ops.optJSONObject(j);
                    String op = opsItem.optString("op");
                    // The listener flag decides how args are handled: false converts plain values,
                    // and true builds listener objects from class names.
                    boolean isListener = opsItem.optBoolean("listener", false);
                    JSONArray argsObj = opsItem.optJSONArray("args");
                    // For example, ops [{op:""}, {op:"setAlpha"}] applies nothing, because the
                    // empty first name breaks out of the loop before the second op is reached.
                    if (!TextUtils.isEmpty(op)) {

                        Class<?>[] p;
                        Object[] r;
                        int size;

                        // With no args, the op is called as a method that takes no arguments.
                        if (argsObj == null) {
                            size = 0;
                            p = new Class[size];
                            r = new Object[size];
                        } else {
                            size = argsObj.length();
                            p = new Class[size];
                            r = new Object[size];
                            for (int k = 0; k < size; k++) {
                                JSONObject paramsJsonItem = argsObj.optJSONObject(k);

                                if (!isListener) {
                                    String paramsType = paramsJsonItem.optString("type");
                                    // The type string picks a Converter, which supplies both the
                                    // parameter class and the value converted from the value
                                    // string. With no converter, both stay null.
                                    Converter converter = ConverterFactory.getConverter(paramsType);
                                    p[k] = converter == null ? null : converter.getType(paramsType);
                                    r[k] = converter == null ? null : converter.convert(paramsJsonItem.optString("value"));
                                } else {
                                    /*
                                        给 类型 和 值（实现类）赋值
                                     */
                                    p[k] = ClassUtils.getClass(paramsJsonItem.optString("type"));
                                    // The listener class is loaded by name and must declare a
                                    // constructor taking four Strings, as the listener classes do.
                                    // The JSON fields map by position to pattern, pageName,
                                    // pageinstanceId and target.
                                    Class<?> listenerInterfaceImpl = ClassUtils.getClass(paramsJsonItem.optString("implClass"));
                                    // If the class cannot be loaded, r[k] stays null, and the
                                    // method is then invoked with a null argument.
                                    if (listenerInterfaceImpl != null) {
                                        Constructor<?> con = listenerInterfaceImpl.getDeclaredConstructor(String.class, String.class, String.class, String.class);
                                        r[k] = con.newInstance(
                                                paramsJsonItem.optString("revokeType"),
                                                paramsJsonItem.optString("activityName"),
                                                paramsJsonItem.optString("fragmentName"),
                                                paramsJsonItem.optString("sessionId"));
                                    }
                                }
                            }
                        }

                        /*
                            通过反射给 View 赋值
                         */
                        java.lang.reflect.Method fun = entityClass.getMethod(op, p);
                        // Parameter types must match the method's declared types exactly. If no
                        // public method matches, the exception is caught below and the next op
                        // still runs.
                        fun.invoke(_item, r);
                    } else {
                        // 空操作名：停止处理该View剩余的操作
                        break;
                    }

                } catch (Exception e) {
                    // A failing op is printed and skipped, so one bad op does not stop later ops
                    // or other views.
                    e.printStackTrace();
                }
            }
        }
    }
}
