/*
 * Renders a RecyclerView list from a JSONArray. Each item object names a template through "type"
 * and lists per-view operations under "data". getItemViewType turns each distinct type string into
 * an integer index stored in viewTypes. onCreateViewHolder turns that index back into the string,
 * builds the matching parsed TemplateViewVo from viewMap, and tags the root view with an
 * id-to-View map. onBindViewHolder reads that tag and calls the listed methods on child views by
 * reflection. The notifyDataSetChanged overload merges new templates and replaces or appends data;
 * viewTypes only grows, so an index keeps its meaning across refreshes.
 */
package com.dortefen.bangjob.du.view.recyclerviewadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.job.dynamicupdate.converter.Converter;
import com.dortefen.job.dynamicupdate.converter.ConverterFactory;
import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutGenerator;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutUtils;
import com.dortefen.job.dynamicupdate.utils.ClassUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.reflect.DUViewReflectManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>{

    public static final String TAG = "RecyclerViewAdapter";
    // 上下文
    private Context context;
    //layout文件pase之后的数据结构
    private HashMap<String,TemplateViewVo> viewMap;
    //item的dulayout布局文件转化为TemplateViewVo
    private TemplateViewVo itemLayout;
    //数据源
    private JSONArray data;
    //item的type值，按viewType下标保存
    private final ArrayList<String> viewTypes = new ArrayList<>();


    public RecyclerViewAdapter(Context context, HashMap<String,TemplateViewVo> viewMap, JSONArray data) {
        this.context  = context;
        this.viewMap = viewMap;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (data.length() == 0) { //  如果数据是0 则 不加载任何视图 返回 Null
            return null;
        }
        try {
            String key = viewTypes.get(viewType); //  按 viewType 取出对应的 type 值;
            // Overwritten on every holder creation, so the field only holds the template used most
            // recently; a type key missing from viewMap gives null here, and any exception while
            // building ends in the placeholder view below.
            itemLayout = viewMap.get(key); //  视图转化后的 itemLayout
            HashMap<String, View> viewHashMap = new HashMap();
            //递归取出所有子view一级后面所有间隔子结构的全部返回
            ArrayList<TemplateViewVo> valViews = LayoutUtils.getAllViewList(itemLayout, null);
            //加载模板文件
            View view = LayoutGenerator.generateLayoutByVo(context, null, "RecycleView", itemLayout, valViews);
            //将所有子View按id放入map
            getChildViews(itemLayout, viewHashMap);
            // initItemValue reads this tag to find child views by their template id when binding.
            view.setTag(viewHashMap);
            return new ViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "exception:" + e.toString());
        }
        // Fallback when building fails: a plain empty View, so RecyclerView still gets a holder,
        // though it has no id map for binding.
        return new ViewHolder(new View(context));
    }

    @Override
    public int getItemViewType(int position) {
        JSONObject item = data.optJSONObject(position);
        String key = item == null ? "" : item.optString("type");
        int index = viewTypes.indexOf(key);
        if (index < 0) {
            viewTypes.add(key);
            index = viewTypes.size() - 1;
        }
        return index;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // getJSONObject throws if the entry is not an object; that and any binding error is
            // only logged, leaving the holder's views as they were.
            initItemValue(holder.view,data.getJSONObject(position));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "exception:" + e.toString());
        }
    }

    /**
     * 获取条目的个数
     * @return
     */
    @Override
    public int getItemCount() {
        return data.length();
    }

    /**
     * 按数据源对item中的子View反射调用方法设置值
     * @param itemView
     * @param jsonObject  item的数据源
     * @throws Exception
     */
    private void initItemValue(View itemView ,JSONObject jsonObject) throws Exception {
        // Without templates nothing is bound, even if the item has data.
        if (viewMap == null) {
            return;
        }
        Map viewHashMap = (Map)itemView.getTag();
        JSONArray dataArray = jsonObject.optJSONArray("data");
        int dataArrayLength = dataArray.length();
        int i;
        // Each entry is expected as {"id", "ops":[{"op", "listener", "args"}]}, with id matching a
        // viewIdString from the template.
        for(i = 0; i < dataArrayLength; ++i) {
            JSONObject dataobj = dataArray.optJSONObject(i);
            View view = (View)viewHashMap.get(dataobj.optString("id"));
            // Throws NullPointerException when no view has this id; being outside the inner try,
            // it ends binding of the remaining entries for this item.
            view.getClass();
            JSONArray opsobj = dataobj.optJSONArray("ops");
            if (opsobj != null) {
                int opsArrayLength = opsobj.length();
                for(int k = 0; k < opsArrayLength; ++k) {
                    // Each operation has its own try, so one failing call does not stop later
                    // operations on the same view.
                    try {
                        JSONObject methodObj = opsobj.optJSONObject(k);
                        String method = methodObj.optString("op");
                        boolean listener = methodObj.optBoolean("listener", false);
                        JSONArray arg = methodObj.optJSONArray("args");
                        if (!TextUtils.isEmpty(method)) {

                            Class<?>[] types;
                            Object[] params;
                            int j;
                            if (arg != null) {
                                int argSize = arg.length();
                                types = new Class[argSize];
                                params = new Object[argSize];

                                for(j = 0; j < argSize; ++j) {
                                    JSONObject obj = arg.optJSONObject(j);
                                    // Plain arguments: the converter picked by the "type" string
                                    // supplies both the parameter class and the value parsed from
                                    // "value"; an unknown type leaves both slots null.
                                    if (!listener) {
                                        //从数据源的type取出参数类型，来确定参数是什么类型
                                        String itemType = obj.optString("type");
                                        Converter converter = ConverterFactory.getConverter(itemType);
                                        if (converter == null) {
                                            types[j] = null;
                                        } else {
                                            types[j] = converter.getType(itemType);
                                        }
                                        if (converter == null) {
                                            params[j] = null;
                                        } else {
                                            params[j] = converter.convert(obj.optString("value"));
                                        }
                                    } else {
                                        //监听器参数：通过implClass反射构造实例
                                        types[j] = ClassUtils.getClass(obj.optString("type"));

                                        String implClassName = obj.optString("implClass");
                                        // A listener instance is only built when implClass
                                        // resolves; otherwise params[j] stays null while types[j]
                                        // is still set from "type".
                                        Class implClass = ClassUtils.getClass(implClassName);
                                        if (implClass != null) {
                                            // The implementing class must declare a constructor
                                            // taking exactly four Strings, filled in the order
                                            // revokeType, activityName, fragmentName, sessionId.
                                            Constructor constructor = implClass.getDeclaredConstructor(String.class, String.class, String.class, String.class);
                                            params[j] = constructor.newInstance(obj.optString("revokeType"), obj.optString("activityName"), obj.optString("fragmentName"), obj.optString("sessionId"));
                                        }
                                    }
                                }
                            } else {
                                // An operation without "args" is called as a no-argument method.
                                types = new Class[0];
                                params = new Object[0];
                            }
                            //反射设置值
                            DUViewReflectManager.viewInvoke(view, method, types, params);
                        } else {
                            //方法名为空时不再处理该view后续的操作
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 持有item根View的ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // view
        public View view;
        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }


    /**
	 * 递归将当前View及其子View按id放入map
	 * @param curView 当前的VU
	 * @param viewHashMap
	 */
    private void getChildViews(TemplateViewVo curView, Map<String, View> viewHashMap){
		//以当前View的Id为key保存View
	    viewHashMap.put(curView.viewIdString, curView.viewProxy.getView());
	    if (curView.childViews.size() > 0){
		    for(int i = 0; i < curView.childViews.size(); i++){
	          getChildViews(curView.childViews.get(i), viewHashMap);
		    }
		}
    }

    /**
     * 替换指定位置的item数据
     * @param index
     * @param itemData
     */
    public void setItemData(int index,JSONObject itemData){
        // Only replaces an existing position; an index at or past the end is ignored, and a
        // negative index makes put throw JSONException, which is caught and printed.
        if(data!=null && itemData!=null && data.length()>index){
            try {
                data.put(index,itemData);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Templates in viewChanges overwrite entries with the same type key; with increase true each
     * element of the new array is appended to this.data, otherwise the new array replaces it, and
     * the whole list is then redrawn.
     */
    public void notifyDataSetChanged(HashMap<String,TemplateViewVo> viewChanges, JSONArray data,boolean increase) {
        if(viewChanges!=null){
            if(viewMap==null){
                viewMap = new HashMap<>();
            }
            viewMap.putAll(viewChanges);
        }
        if(increase){
            if(data!=null && data.length() > 0){
                for(int i=0;i<data.length();i++){
                    try {
                        this.data.put( data.get(i));
                    }catch (Exception e){}
                }
            }
        }else {
            this.data = data;
        }
        notifyDataSetChanged();
    }
}
