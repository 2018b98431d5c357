/*
 * Node of a view tree that holds a name, ordered properties, a parent link, child nodes, a
 * BaseProxy and an id kept both as text and as an int. findViewByParent searches the subtree, and
 * findViewWithNameCount counts the nodes in a flat list that carry a real id.
 */
package com.dortefen.job.dynamicupdate.model;

import com.dortefen.job.dynamicupdate.view.proxy.BaseProxy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TemplateViewVo{

	public static final String DEFALUT_VIEWID = "-1";

	public TemplateViewVo parent;
	public String name;
	public LinkedHashMap<String, String> properityMap = new LinkedHashMap<String, String>();
	//View之间的包含关系
	public ArrayList<TemplateViewVo> childViews = new ArrayList<TemplateViewVo>();

	public BaseProxy viewProxy;
	/**
	 * Nodes still holding DEFALUT_VIEWID are the ones findViewWithNameCount leaves out.
	 */
	public String viewIdString = DEFALUT_VIEWID;
	public int viewIdInt = Integer.MIN_VALUE;


	/***
	 * 若小于0 不作为查找
	 */
	/** This view or the first view under it with that id; null when there is none. */
	public TemplateViewVo findViewByParent(String viewId) {
		// The search is depth-first in pre-order, so an ancestor beats its children and earlier
		// children beat later ones; a null viewId never matches.
		if (viewId != null && viewId.equals(viewIdString)) {
			return this;
		}
		for (TemplateViewVo child : childViews) {
			TemplateViewVo found = child.findViewByParent(viewId);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static int findViewWithNameCount(List<TemplateViewVo> viewVos){
		int findViewNameCount = 0;
		// A null or empty list gives 0; only the listed nodes are checked, not their children.
		if(viewVos != null && viewVos.size() >0){
			for (TemplateViewVo templateViewVo : viewVos) {
				if(!DEFALUT_VIEWID.equals(templateViewVo.viewIdString)){
					findViewNameCount ++;
				}
			}
		}
		return findViewNameCount;
	}

}
