/*
 * Holds a user id and name, and builds them from JSON.
 */
package com.dortefen.bangjob.common.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class ShnagdunUserVo implements Serializable {
	public long userid = 0;
	public String name = "";

	/**
	 * Missing keys keep the defaults 0 and "". A null ob or a type error is caught and printed,
	 * and the object built so far is still returned.
	 */
	public static ShnagdunUserVo parse(JSONObject ob) {
		ShnagdunUserVo uv = new ShnagdunUserVo();
		try {
			if (ob.has("name")) {
				uv.name = ob.getString("name");
			}
			if (ob.has("userid")) {
				uv.userid = ob.getLong("userid");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uv;
	}

}
