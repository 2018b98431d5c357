/*
 * Node of a drawable tree, with a name, ordered string properties, a link to its parent and its
 * nested drawables.
 */
package com.dortefen.job.dynamicupdate.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TemplateDrawableVo {

	public TemplateDrawableVo parent;
	public String name = "";
	/**
	 * LinkedHashMap keeps the properties in the order they were put.
	 */
	public LinkedHashMap<String, String> propertyMap = new LinkedHashMap<String, String>();
	//Drawable之间的包含关系
	public ArrayList<TemplateDrawableVo> childDrawables = new ArrayList<TemplateDrawableVo>();

}
