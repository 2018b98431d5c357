/*
 * Serializable holder whose public fields describe one category entry: title, icon, description
 * and several boolean flags, read and set directly.
 */
package com.dortefen.client.framework.user.login.wuba.vo;

import java.io.Serializable;

public class GjCateingConfigVo implements Serializable {

	private static final long serialVersionUID = 8173695948657956282L;

	public String title;
	public String icon;
	public String describe;
	public boolean displayState;
	public boolean isNewCategoryGray;
	public boolean isFood;
	public boolean isFoodOpenState;
}
