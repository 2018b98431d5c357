/*
 * Drives a RecyclerView whose rows are built at runtime from layout templates and filled from a
 * JSON array. Each row's "type" string picks a template from viewMap. getItemViewType gives that
 * string an integer index in itemTypes, and onCreateViewHolder maps the index back to the
 * template, generates the row view and stores an id-to-View map as the view's tag.
 * onBindViewHolder reads that tag and replays the row's "data" commands, each naming a view id and
 * a list of reflective ops with typed arguments. The three-argument notifyDataSetChanged merges
 * new templates and either appends rows or replaces the whole array.
 */
package com.dortefen.job.dynamicupdate.view.recyclerviewadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.job.dynamicupdate.converter.Converter;
import com.dortefen.job.dynamicupdate.converter.ConverterFactory;
import com.dortefen.job.dynamicupdate.utils.ClassUtils;
import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutGenerator;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.reflect.DUViewReflectManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description recyclerview adapter
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>{
    public static final String TAG = "RecyclerViewAdapter";
    private Context context;
    /**
     * Templates keyed by row type string; templates from a refresh are merged in with putAll, so a
     * repeated key replaces the earlier template.
     */
    private HashMap<String, TemplateViewVo> viewMap;
    /**
     * Holds the template of the most recently created row and is overwritten on each
     * onCreateViewHolder call.
     */
    private TemplateViewVo itemLayout;
    private JSONArray data;
    /**
     * Type strings in first-seen order, where a string's position is the view type RecyclerView
     * passes back, so entries are only appended. Example: rows typed "a", "b", "a" give view types
     * 0, 1, 0.
     */
    private ArrayList<String> itemTypes = new ArrayList<>();

    /**
     * Keeps the generated row root, whose tag carries the id-to-View map used when binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public ViewHolder(View v) {
            super(v);
            view = v;
        }
    }

    public RecyclerViewAdapter(Context context, HashMap<String, TemplateViewVo> viewMap, JSONArray data) {
        this.context = context;
        this.viewMap = viewMap;
        this.data = data;
    }

    @Override
    public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(data.length() == 0){
            return null;
        }

        try {
            // viewType is an index into itemTypes, filled earlier by getItemViewType for a row of
            // this type.
            String type = itemTypes.get(viewType);
            itemLayout = viewMap.get(type);
            HashMap<String, View> tag = new HashMap<>();
            // The template is flattened and inflated under the "RecycleView" parent tag. It is
            // then walked again so that each viewIdString maps to the View its viewProxy now
            // holds.
            ArrayList<TemplateViewVo> viewVoList = LayoutUtils.getAllViewList(itemLayout, null);
            View item = LayoutGenerator.generateLayoutByVo(context, null, "RecycleView", itemLayout, viewVoList);
            getChildViews(itemLayout, tag);
            item.setTag(tag);
            return new RecyclerViewAdapter.ViewHolder(item);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "exception:" + e.toString());
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, int position) {
        try {
            // Each bind replays this row's commands onto the views created for the holder; a
            // failure is logged and leaves the row's views as they were.
            JSONObject jsonItem = data.getJSONObject(position);
            initItemValue(holder.view, jsonItem);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "exception:" + e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return data.length();
    }

    @Override
    public int getItemViewType(int position) {
        JSONObject item = data.optJSONObject(position);
        // A missing or non-object row maps to the empty type string, which then gets its own index
        // like any other type.
        String type = item == null ? "" : item.optString("type");
        int index = itemTypes.indexOf(type);
        if (index < 0) {
            itemTypes.add(type);
            index = itemTypes.size() - 1;
        }
        return index;
    }

    /**
     * Depth-first walk that records the template root and every descendant by viewIdString; a
     * later duplicate id overwrites the earlier entry.
     */
    private void getChildViews(TemplateViewVo templateViewVo, Map<String, View> views) {
        views.put(templateViewVo.viewIdString, templateViewVo.viewProxy.getView());
        if (templateViewVo.childViews.size() > 0) {
            for(int i = 0; i < templateViewVo.childViews.size(); i++) {
                getChildViews(templateViewVo.childViews.get(i), views);
            }
        }
    }

    /**
     * Reads jsonItem as {"data":[{"id":..., "ops":[{"op":name, "listener":bool, "args":[...]}]}]}.
     * Each command's view is looked up by id in the holder's tag map. Each op then goes to
     * DUViewReflectManager.viewInvoke with parallel arrays of argument classes and values.
     */
    private void initItemValue(View view, JSONObject jsonItem) throws Exception {
        if(viewMap == null) {
            return;
        }
        Class<?> clazz;
        Map<String, View> tag = (Map<String, View>)view.getTag();
        JSONArray cmds = jsonItem.optJSONArray("data");
        JSONObject cmd;
        JSONObject arg;
        for (int j = 0, jl = cmds.length(); j < jl; j++) {
            cmd = cmds.optJSONObject(j);
            View viewItem = tag.get(cmd.optString("id"));
            clazz = viewItem.getClass();
            JSONArray ops = cmd.optJSONArray("ops");
            if (ops != null) {
                for (int i = 0, l = ops.length(); i < l; i++) {
                    // Each op runs in its own try, so a failing op is printed and the next op
                    // still runs.
                    try {
                        JSONObject json = ops.optJSONObject(i);
                        String name = json.optString("op");
                        boolean isListener = json.optBoolean("listener", false);
                        JSONArray args = json.optJSONArray("args");
                        Class[] classList;
                        Object[] dataList;

                        // an op without a name ends processing of this item's ops
                        if (TextUtils.isEmpty(name)) {
                            break;
                        }
                        if (args == null) {
                            classList = new Class[0];
                            dataList = new Object[0];
                        } else {
                            int al = args.length();
                            classList = new Class[al];
                            dataList = new Object[al];
                            for (int k = 0; k < al; k++) {
                                arg = args.optJSONObject(k);
                                // For plain args, the arg's "type" selects a Converter that
                                // supplies both the parameter Class and the value converted from
                                // the "value" string; an unknown type leaves null in both slots.
                                if (!isListener) {
                                    String type = arg.optString("type");
                                    Converter converter = ConverterFactory.getConverter(type);
                                    classList[k] = converter == null ? null : converter.getType(type);
                                    dataList[k] = converter == null ? null : converter.convert(arg.optString("value"));
                                } else {
                                    classList[k] = ClassUtils.getClass(arg.optString("type"));
                                    Class proxyClass = ClassUtils.getClass(arg.optString("implClass"));
                                    // When implClass cannot be resolved, this slot's value stays
                                    // null while its class slot remains set.
                                    if (proxyClass == null) {
                                        continue;
                                    }
                                    Constructor constructor = proxyClass.getDeclaredConstructor(
                                            (new Class[]{String.class, String.class, String.class, String.class}));
                                    String type = arg.optString("revokeType");
                                    String activityName = arg.optString("activityName");
                                    String fragmentName = arg.optString("fragmentName");
                                    String sessionId = arg.optString("sessionId");
                                    dataList[k] = constructor.newInstance(type, activityName, fragmentName, sessionId);
                                }
                            }
                        }
                        // The method name and both arrays are passed on with a null
                        // ProtocolParser.
                        DUViewReflectManager.viewInvoke(viewItem, null, name, classList, dataList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Replaces the row in place only when both arrays exist and index is below the current length,
     * so index 3 on a 3-row array is ignored. It does not notify, so callers must follow with
     * notifyDataSetChanged.
     */
    public void setItemData(int index, JSONObject data) {
        if(this.data != null && data != null && this.data.length() > index) {
            try {
                this.data.put(index, data);
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
    }

    /**
     * Merges templates before touching the rows. When append is true, each element of arr is added
     * to the end, and an element that fails to read is skipped. Otherwise the row array is
     * replaced by arr itself. The parameterless notifyDataSetChanged then redraws every row.
     */
    public void notifyDataSetChanged(HashMap<String, TemplateViewVo> viewMap, JSONArray arr, boolean append) {
        if (viewMap != null) {
            this.viewMap.putAll(viewMap);
        }
        if (append) {
            if (arr != null && arr.length() > 0) {
                for (int i = 0; i < arr.length(); i++) {
                    try {
                        this.data.put(arr.get(i));
                    } catch (Exception e) {
                        continue;
                    }
                }
            }
        } else {
            this.data = arr;
        }
        notifyDataSetChanged();
    }
}
