/*
 * Callback that applies a theme to an InterceptActivity.
 */
package com.dortefen.wbpush.activity;

public interface IThemeSetter {
	void setTheme(InterceptActivity activity);
}
