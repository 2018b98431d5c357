/*
 * Adds tabs to a TabHost at runtime from three parallel arrays: each tab's tag, a layout file for
 * its indicator, and the name of an existing view to use as its content. parseView loads the
 * layout through LayoutUtils and builds the indicator view with LayoutGenerator, while getViewId
 * finds the content view through ProtocolManager by module, page and name. As with any TabHost,
 * setup() must have run before tabs are added.
 */
package com.dortefen.job.dynamicupdate.view.tabhost;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TabHost;

import com.dortefen.job.dynamicupdate.config.Config;
import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutGenerator;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutUtils;

import java.util.ArrayList;

public class DUTabHost extends TabHost {

	public static final String TAG = "DUTabHost";
	public DUTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * 实现TabHost动态添加Tab的方法
	 */
	public void addTabInner(String[] listTag,String[] listIndex,String[] listId,String module,String page) {
		if (listTag != null) {
			// listIndex and listId are read at the same index as listTag, so each must be at least
			// as long; nothing is added when listTag is null.
			for (int i = 0;i < listTag.length; i++) {
				addTab(newTabSpec(listTag[i]).setIndicator(parseView(listIndex[i])).setContent(getViewId(listId[i],module,page)));
			}
		}
	}
	/**
	 * 解析XML
	 */
	View parseView(String xmlPath) {
		Log.d(TAG, "parseView() viewFile = [" + xmlPath + "]");
		TemplateViewVo result = null;
		try {
			// A parse failure is rethrown so that no null layout is passed to the generator below.
			result = LayoutUtils.parseLayoutXml(getContext(),Config.getViewUrl(getContext(),xmlPath));
			Log.d(TAG, "parseView() " + Config.getViewUrl(getContext(),xmlPath));
		} catch (Exception e) {
			throw new RuntimeException("parseView() failed to load " + xmlPath, e);
		}
		ArrayList<TemplateViewVo> list = LayoutUtils.getAllViewList(result,null);
		// The parsed root and the flat list of its views from getAllViewList are both handed to
		// the generator, which returns the built indicator view.
		return LayoutGenerator.generateLayoutByVo(getContext(),null, result, list);
	}
	int getViewId(String viewName,String module,String page) {
		View view = ProtocolManager.findView(module,page,viewName);
		if(view!=null){
			return view.getId();
		}
		Log.d(TAG, "getViewId: findView:" +viewName+" is null");
		// -1 is returned when no view of that name is found, and addTabInner passes it to
		// setContent unchanged.
		return -1;
	}
	public DUTabHost(Context context) {
		super(context);
	}
}
