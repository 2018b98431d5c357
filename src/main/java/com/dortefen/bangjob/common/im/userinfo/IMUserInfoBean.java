/*
 * Extends the stored IMUserInfo with a tips list parsed lazily from the JSON string in tips; from
 * copies every constructor field of an existing IMUserInfo.
 */
package com.dortefen.bangjob.common.im.userinfo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortefen.bangjob.common.model.orm.IMUserInfo;

import java.util.List;

public class IMUserInfoBean extends IMUserInfo {

	private List<String> tipsList;

	public IMUserInfoBean(Long id, String uid, String icon, String name, int source, String tips, int unfit, long last_update_time, String ex1, String ex2, String ex3, int ex_int, String context) {
		super(id, uid, icon, name, source, tips, unfit, last_update_time, ex1, ex2, ex3, ex_int, context);
	}

	public IMUserInfoBean() {
		super();
	}

	public static IMUserInfoBean from(IMUserInfo user) {
		return new IMUserInfoBean(user.getId(), user.getUid(), user.getIcon(), user.getName(), user.getSource(), user.getTips(), user.getUnfit(), user.getLastUpdateTime(), user.getEx1(), user.getEx2(), user.getEx3(), user.getEx_int(), user.getContext());
	}

	/**
	 * Parses once and caches the result. It returns null when tips is empty or fails to parse, and
	 * in that case parsing is tried again on the next call. A list that is already cached ignores
	 * later changes to tips.
	 */
	public List<String> getTipsList() {
		try {
			if (tipsList == null){
				if (!TextUtils.isEmpty(getTips())) {
					tipsList = new Gson().fromJson(getTips(), new TypeToken<List<String>>() {
					}.getType());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tipsList;
	}

}
