/*
 * Bundle keys under which a Request's params carry the two WeChat scene values.
 */
package com.dortefen.loginsdk.thirdapi;

public class ThirdRequestParamsKey {
	
	public static final String SCENE_KEY = "third_scene";
	
	public static final String AUTH_SCENE_KEY = "third_auth_scene";

}
