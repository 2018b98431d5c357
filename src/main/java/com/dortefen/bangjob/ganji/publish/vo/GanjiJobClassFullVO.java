/*
 * Serializable holder for a major and a tag, each stored as an id and name string pair.
 */
package com.dortefen.bangjob.ganji.publish.vo;

import java.io.Serializable;

public class GanjiJobClassFullVO implements Serializable{
	private static final long serialVersionUID = 488962852440890958L;
	public String majorId;
	public String majorName;
	public String tagId;
	public String tagName;
}
