/*
 * Builds the fixed list of three setting rows shown on the customer page, in the order cat coin,
 * course, bill. Each row pairs a title string from resources with an icon drawable id. Only the
 * cat-coin row gets an unread flag, which is read from the "ganji.shareInfo" shared preferences.
 */
package com.dortefen.bangjob.ganji.customer.task;

import android.content.Context;
import android.content.res.Resources;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.customer.vo.GanjiSettingEntity;
import com.dortefen.client.framework.utils.sp.GJSPContents;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;

public class GetCustomerList {

	private Resources resources;

	public GetCustomerList(Context mContext) {
		// Only the Resources object is kept, so the list can be rebuilt later without holding the
		// Context itself.
		resources = mContext.getResources();
	}

	public ArrayList<GanjiSettingEntity> getListData() {
		ArrayList<GanjiSettingEntity> list = new ArrayList<GanjiSettingEntity>();

		GanjiSettingEntity ganjiSettingEntity = new GanjiSettingEntity(resources.getString(R.string.ganji_cat_coin),
				R.drawable.comm_setting_wdmb);

		// 这个红色小点只在第一次出现, 初始化的时候，需要自己设置好
		ganjiSettingEntity.setSettingEntityIsUnread(isCatCoinUnread());
		list.add(ganjiSettingEntity);


		ganjiSettingEntity = new GanjiSettingEntity(resources.getString(R.string.custom_zcm_course),
				R.drawable.comm_setting_course_strategy);
		list.add(ganjiSettingEntity);

		ganjiSettingEntity = new GanjiSettingEntity(resources.getString(R.string.custom_zcm_bill),
				R.drawable.bill_icon);
		list.add(ganjiSettingEntity);

		return list;
	}

	private boolean isCatCoinUnread() {
		// The default is true, so the red dot shows until a false value is stored under this key.
		return SpManager.getSP("ganji.shareInfo").getBoolean(GJSPContents.getCatCoinSpKey(), true);
	}

}
