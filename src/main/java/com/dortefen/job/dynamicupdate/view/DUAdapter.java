/*
 * Feeds an AdapterView from a JSONArray of items, each a JSONObject whose "type" picks a
 * TemplateViewVo template and whose "data" array lists operations to run on that row's child
 * views. The constructor numbers the template keys to give view types. getView builds a row from
 * its template the first time, via LayoutUtils and LayoutGenerator, and tags the row with a map
 * from view id strings to the built child views. initItemValue then replays the item's ops on
 * those children through DUViewReflectManager. Recycled rows skip the build and reuse the tag map,
 * so only the ops set each row's content.
 */
package com.dortefen.job.dynamicupdate.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dortefen.job.dynamicupdate.converter.Converter;
import com.dortefen.job.dynamicupdate.converter.ConverterFactory;
import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutGenerator;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutUtils;
import com.dortefen.job.dynamicupdate.utils.ClassUtils;
import com.dortefen.job.dynamicupdate.utils.DUStringUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.reflect.DUViewReflectManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DUAdapter extends BaseAdapter {
	public static final String TAG = "DUAdapter";
	private Context context;
	/**
	 * Templates keyed by the item "type" string; its size is the view type count and its keys are
	 * the only types getView can build.
	 */
	private HashMap<String, TemplateViewVo> viewMap;
    int typeNum = 0;
	/**
	 * Maps each template key to a view type from 0 to size - 1, computed once in the constructor
	 * from the key set at that time.
	 */
	private HashMap<String, Integer> viewType;

    /**
     * Items in adapter order; getCount reads its length directly, and getView expects each item to
     * be an object with "type" and "data".
     */
    private JSONArray data;

    public DUAdapter(Context context, HashMap<String, TemplateViewVo> viewMap, JSONArray data) {
        this.context = context;
        this.viewMap = viewMap;
        // Numbers the keys in HashMap iteration order, so with three templates the types are 0, 1
        // and 2, assigned in that map's order rather than by key name.
        viewType = new HashMap<>(viewMap.size());
        int i = 0;
        for (String key : viewMap.keySet()) {
            viewType.put(key, i);
            i++;
        }
        this.data = data;
    }

    /**
     * Rebinds one row in place by passing its on-screen child back through getView as convertView,
     * instead of redrawing the whole list. Positions off screen are skipped because they are bound
     * when scrolled into view; with rows 10 to 15 visible, position 12 reuses child index 2.
     */
    public void notifyItemViewChanged(AdapterView adapterView, int position) {
        if (adapterView == null || position < 0) {
            return;
        }
        int firstPosition = adapterView.getFirstVisiblePosition();
        int lastPosition = adapterView.getLastVisiblePosition();
        if (position < firstPosition || position > lastPosition) {
            return;
        }
        getView(position, adapterView.getChildAt(position - firstPosition), adapterView);
    }

    /**
     * With appendData each element of data is added to the end of the current array one at a time,
     * and a null or empty data leaves it unchanged; without appendData the array is replaced by
     * data as given.
     */
    public void notifyDataSetChanged(HashMap<String, TemplateViewVo> viewMap, JSONArray data, boolean appendData) {
        if (appendData) {
            if (data != null && data.length() > 0) {
                for (int i = 0; i < data.length(); i++) {
                    try {
                        // An element that cannot be read is skipped and the rest are still
                        // appended.
                        this.data.put(data.get(i));
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            this.data = data;
        }
        super.notifyDataSetChanged();
    }

    /**
     * Replaces an item only at an existing index, so it never grows the array; a negative index
     * makes JSONArray.put throw, which is only logged. No redraw happens here;
     * notifyItemViewChanged shows the change for a visible row.
     */
    public void setItemData(int position, JSONObject itemData) {
        if (data != null && itemData != null && data.length() > position) {
            try {
                data.put(position, itemData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

	@Override
    public int getCount() {
        return data.length();
    }

    @Override
    public Object getItem(int position) {
        try {
            // JSONArray.get throws for an index out of range, so a bad position yields null.
            return data.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        Logger.d("js", "viewMap.size(): " + viewMap.size());
        // With no templates it falls back to BaseAdapter's single type, since an AdapterView needs
        // at least one view type.
        return viewMap.size() > 0 ? viewMap.size() : super.getViewTypeCount();
    }

    /**
     * Walks the template tree depth first, recording each node's built view under its id string so
     * nested children are reachable from the row tag by id; a repeated id keeps the view visited
     * last.
     */
    private void getChildViews(TemplateViewVo vo, Map<String, View> viewMap) {
        viewMap.put(vo.viewIdString, vo.viewProxy.getView());
        if (vo.childViews.size() > 0) {
            for (int i = 0 ; i < vo.childViews.size(); i++) {
                getChildViews(vo.childViews.get(i), viewMap);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        String type = null;
        try {
            // A missing "type" reads as an empty string, so it only matches a template stored
            // under that key.
            type = data.getJSONObject(position).optString("type");
        } catch (JSONException e) {
            e.printStackTrace();
            // An item that is not a JSONObject falls back to BaseAdapter's type 0.
            return super.getItemViewType(position);
        }
        Integer itemType = viewType.get(type);
        // Unknown types return ITEM_VIEW_TYPE_IGNORE, so those rows are not recycled into rows of
        // other templates.
        return itemType != null ? itemType : AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView was built earlier by this method and still carries its child map
        // in the tag, so only the binding step runs for it.
        View view = convertView;
        try {
            JSONObject itemObj = data.getJSONObject(position);
            if (view == null) {
                String type = itemObj.optString("type");
                TemplateViewVo vo = viewMap.get(type);
                // This local map shadows the template field and collects the built child views by
                // id.
                HashMap<String, View> viewMap = new HashMap<>();
                //通过TemplateViewVo模板构建View，然后设置key值 传入数据
                ArrayList<TemplateViewVo> vos = LayoutUtils.getAllViewList(vo, null);
                view = LayoutGenerator.generateLayoutByVo(context, generateContainer(), vo, vos);
                getChildViews(vo, viewMap);
                // initItemValue reads this tag on this bind and on every later reuse of the row.
                view.setTag(viewMap);
            }
            initItemValue(view, itemObj);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "exception:" + e.toString());
            if (view == null) {
                view = generateContainer();
            }
        }
        return view;
    }

    /**
     * Each entry of the item's "data" array names a child by "id" and lists "ops"; each op becomes
     * one reflective call named by "op" on that child, with argument classes and values built from
     * "args". An entry without "ops" is skipped.
     */
    private void initItemValue(View view, JSONObject itemObj) throws Exception {
        if (viewMap == null) {
            return;
        }
        Map<String, View> values = (Map<String, View>) view.getTag();
        JSONArray viewArray = itemObj.optJSONArray("data");
        // A missing "data" array, or an id with no matching child below, throws out of this method
        // to getView, so the remaining entries are not applied.
        int viewSize = viewArray.length();
        for (int i = 0; i < viewSize; i ++) {
            JSONObject viewItem = viewArray.optJSONObject(i);
            String id = viewItem.optString("id");
            View childView = values.get(id);
            Class<?> cl = childView.getClass();
            JSONArray propertyArray = viewItem.optJSONArray("ops");
            if (propertyArray == null) {
                continue;
            }
            int propertySize = propertyArray.length();
            for (int j = 0; j < propertySize; j++) {
                // Each op has its own try, so a failing call is logged and the next op of the same
                // view still runs.
                try {
                    JSONObject property = propertyArray.optJSONObject(j);
                    String op = property.optString("op");
                    boolean isListener = property.optBoolean("listener", false);
                    JSONArray args = property.optJSONArray("args");
                    // an empty op ends the remaining ops of this view
                    if (DUStringUtils.isEmpty(op)) {
                        break;
                    }
                    Class<?> types[];
                    Object[] values_args;
                    if (args == null) {
                        types = new Class[0];
                        values_args = new Object[0];
                    } else {
                        types = new Class[args.length()];
                        values_args = new Object[args.length()];
                        for (int k = 0; k < args.length(); k++) {
                            JSONObject argStr = args.optJSONObject(k);
                            // Listener args are constructed rather than converted: "type" names
                            // the parameter class, and "implClass" is built through its
                            // four-string constructor from "revokeType", "activityName",
                            // "fragmentName" and "sessionId", in that order.
                            if (isListener) {
                                types[k] = ClassUtils.getClass(argStr.optString("type"));
                                Class clazz = ClassUtils.getClass(argStr.optString("implClass"));
                                if (clazz == null) {
                                    // With an unknown implClass the value slot stays null while
                                    // the parameter type is still set.
                                    continue;
                                }
                                Constructor constructor = clazz.getDeclaredConstructor(String.class, String.class, String.class, String.class);
                                values_args[k] = constructor.newInstance(argStr.optString("revokeType"), argStr.optString("activityName"), argStr.optString("fragmentName"), argStr.optString("sessionId"));
                            } else {
                                String typeStr = argStr.optString("type");
                                // Plain args go through the Converter found for the type string,
                                // which supplies both the parameter class and the value parsed
                                // from "value"; with no converter both slots stay null.
                                Converter converter =  ConverterFactory.getConverter(typeStr);
                                types[k] = converter == null ? null : converter.getType(typeStr);
                                values_args[k] = converter == null? null : converter.convert(argStr.optString("value"));
                            }
                        }
                    }
                    // types and values_args are parallel, one slot per arg, so the method is
                    // looked up by name and this signature.
                    DUViewReflectManager.viewInvoke(childView, op, types, values_args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses AbsListView.LayoutParams, the params type a list row carries; the same container wraps
     * built rows and serves as getView's blank fallback.
     */
    private LinearLayout generateContainer() {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        return container;
    }

}
