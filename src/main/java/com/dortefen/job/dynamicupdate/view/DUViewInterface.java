/*
 * Contract for applying a map of named string properties to a view.
 */
package com.dortefen.job.dynamicupdate.view;

import android.content.Context;
import android.view.View;

import java.util.Map;

public interface DUViewInterface {
	public void initProperty(Context context, View view, Map<String, String> properties);
}
