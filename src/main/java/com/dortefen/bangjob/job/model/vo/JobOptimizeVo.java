/*
 * Tracks one job optimization session for three actions: refresh job, set boutique and extend
 * boutique. For each action, set*Arr parses the candidate jobs from JSON, makes all of them the
 * selected need list and records their ids. set*Ids then narrows the need list to the ids that
 * were kept. getCanOptimize reports whether any action still has a selected job, and initVo resets
 * flags, states and lists before a new session. Callers share one object through getInstance.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.client.core.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobOptimizeVo{
	// 优化的状态
	public static final int STATE_WAITING = 0;		
	public static final int STATE_OPTIMIZING = 1;
	public static final int STATE_OPTIMIZED_FAIL = 2;
	public static final int STATE_OPTIMIZED_SUCCESS = 3;
	public static final int STATE_OPTIMIZED_TIMEOUT = 4;

	// 加载的状态
	public static final int LOAD_DATA_WAITING = 0;		
	public static final int LOAD_DATA_SUCCESS = 1;
	public static final int LOAD_DATA_FAIL = 2;
	public static final int LOAD_DATA_TIMEOUT = 3;
	
	/**
	 * Holds one of the STATE_* values; loadState holds one of the LOAD_DATA_* values.
	 */
	public int state = 0;				// 优化的状态
	public int loadState = 0;			// 加载的状态
	public boolean optimizeRefreshJobOK = false;
	public boolean optimizeSetBoutiqueOK = false;
	public boolean optimizeExtendBoutiqueOK = false;
	public boolean loadRefreshJobOK = false;
	public boolean loadSetBoutiqueOK = false;
	public boolean loadExtendBoutiqueOK = false;
	public ArrayList<OptimizeItem> refreshJobArr = new ArrayList<OptimizeItem>();
	public ArrayList<OptimizeItem> setBoutiqueArr = new ArrayList<OptimizeItem>();
	public ArrayList<OptimizeItem> extendBoutiqueArr = new ArrayList<OptimizeItem>();
	public ArrayList<OptimizeItem> needRefreshJobArr = new ArrayList<OptimizeItem>();
	public ArrayList<OptimizeItem> needSetBoutiqueArr = new ArrayList<OptimizeItem>();
	public ArrayList<OptimizeItem> needExtendBoutiqueArr = new ArrayList<OptimizeItem>();
	public String refreshJobIds = "";
	public String setBoutiqueIds = "";
	public String extendBoutiqueIds = "";
	/**
	 * Created when the class loads and returned by every getInstance call, so all callers read and
	 * change the same fields.
	 */
	private static JobOptimizeVo vo = new JobOptimizeVo();
	
	
	public static JobOptimizeVo getInstance() {
		return vo;
	}
	
	public void initVo() {
		state = STATE_WAITING;		
		loadState = LOAD_DATA_WAITING;
		loadRefreshJobOK = false;
		loadSetBoutiqueOK = false;
		loadExtendBoutiqueOK = false;
		optimizeRefreshJobOK = false;
		optimizeSetBoutiqueOK = false;
		optimizeExtendBoutiqueOK = false;
		// Passing empty arrays clears the candidate lists, the need lists and the id strings in
		// one step.
		setRefreshJobArr(new JSONArray());
		setSetBoutiqueArr(new JSONArray());
		setExtendBoutiqueArr(new JSONArray());
	}
	
	public boolean getCanOptimize() {
		// True when at least one action has a selected job; for example, no refresh jobs but one
		// boutique extension still gives true.
		if(needRefreshJobArr.size() > 0 || needSetBoutiqueArr.size() > 0 || needExtendBoutiqueArr.size() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public void setRefreshJobArr(JSONArray list) {
		refreshJobArr = formatData(list);
		// The need list starts as the same list object as the candidate list, so a change to one
		// shows in the other until set*Ids assigns a new list.
		needRefreshJobArr = refreshJobArr;
		refreshJobIds = setNeedOptimizeIds(refreshJobArr);
	}
	
	public ArrayList<OptimizeItem> getRefreshJobArr() {
		return this.refreshJobArr;
	}
	
	public void setSetBoutiqueArr(JSONArray list) {
		setBoutiqueArr = formatData(list);
		needSetBoutiqueArr = setBoutiqueArr;
		setBoutiqueIds = setNeedOptimizeIds(setBoutiqueArr);
	}
	
	public ArrayList<OptimizeItem> getSetBoutiqueArr() {
		return this.setBoutiqueArr;
	}
	
	public void setExtendBoutiqueArr(JSONArray list) {
		extendBoutiqueArr = formatData(list);
		needExtendBoutiqueArr = extendBoutiqueArr;
		extendBoutiqueIds = setNeedOptimizeIds(extendBoutiqueArr);
	}
	
	public ArrayList<OptimizeItem> getExtendBoutiqueArr() {
		return this.extendBoutiqueArr;
	}
	
	public void setRefreshJobIds(ArrayList<String> ids) {
		// The id string keeps the caller's order, while the need list keeps the candidate order.
		// Ids with no matching candidate still appear in the string.
		refreshJobIds = StringUtils.join(ids, ",");
		needRefreshJobArr = setNeedOptimize(ids, refreshJobArr);
	}
	
	public String getRefreshJobIds() {
		return refreshJobIds;
	}
	
	public ArrayList<OptimizeItem> getNeedRefreshJobArr() {
		 return needRefreshJobArr;
	}
	
	public void setSetBoutiqueIds(ArrayList<String> ids) {
		setBoutiqueIds = StringUtils.join(ids, ",");
		needSetBoutiqueArr = setNeedOptimize(ids, setBoutiqueArr);
	}
	
	public String getSetBoutiqueIds() {
		return setBoutiqueIds;
	}

	public ArrayList<OptimizeItem> getNeedSetBoutiqueArr() {
		return needSetBoutiqueArr;
	}
	
	public void setExtendBoutiqueIds(ArrayList<String> ids) {
		extendBoutiqueIds = StringUtils.join(ids, ",");
		needExtendBoutiqueArr = setNeedOptimize(ids, extendBoutiqueArr);
	}
	
	public String getExtendBoutiqueIds() {
		return extendBoutiqueIds;
	}
	
	public ArrayList<OptimizeItem> getNeedExtendBoutiqueArr() {
		return this.needExtendBoutiqueArr;
	}
	
	
	
	/**
	 * Each element must be an object with "id" and "title" keys. On a JSONException the loop stops
	 * and the items read so far are returned. A non-object element throws ClassCastException,
	 * which is not caught here.
	 */
	private ArrayList<OptimizeItem> formatData(JSONArray list) {
		ArrayList<OptimizeItem> arr = new ArrayList<OptimizeItem>();
		try {
			for(int i = 0;i < list.length();i++){
				JSONObject tempJsonObject = (JSONObject)list.get(i);
				OptimizeItem item = new OptimizeItem();
				item.setId(tempJsonObject.getString("id"));
				item.setTitle(tempJsonObject.getString("title"));
				arr.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return arr;
	}
	/**
	 * 设置刷新职位，推荐职位等等
	 */
	private ArrayList<OptimizeItem> setNeedOptimize(ArrayList<String> ids, ArrayList<OptimizeItem> needOptimizeArr) {
		// Keeps each candidate whose id appears in ids, in candidate order: candidates a, b, c
		// with ids [c, a] give [a, c]. If either list is empty the result is empty, and the break
		// adds a candidate only once even when ids repeats it.
		ArrayList<OptimizeItem> arr = new ArrayList<OptimizeItem>();
		if(needOptimizeArr.size() > 0 && ids.size() > 0) {
 			for(int i = 0;i < needOptimizeArr.size();i++){
 				for(int j = 0;j < ids.size();j++) {
 					if(needOptimizeArr.get(i).getId().equals(ids.get(j))) {
 						arr.add(needOptimizeArr.get(i));
 						break;
 					}
 				}
 			}
		}
		return arr;
	}
	
	private String setNeedOptimizeIds(ArrayList<OptimizeItem> arr) {
		ArrayList<String> arrIds = new ArrayList<String>();
		// Ids are collected in list order and joined with commas, so items with ids 5 and 9 give
		// "5,9".
		for(int i = 0;i < arr.size();i++) {
			arrIds.add(arr.get(i).getId());
		}
		return StringUtils.join(arrIds, ",");
	}
	
	public class OptimizeItem{
		public String itemId;
		public String itemTitle;
		
		public void setId(String id) {
			itemId = id;
		}
		public String getId() {
			return itemId;
		}
		public void setTitle(String title) {
			itemTitle = title;
		}
		public String getTitle() {
			return itemTitle;
		}
	}
}
