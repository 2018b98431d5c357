/*
 * Fetches icon, name and related display fields for a list of IM user ids and returns them as
 * IMUserInfoBean objects. The source value picks the path. With 2, the ids are first mapped
 * through EbMbHelper, the mapped ids are requested as one joined string, and the results are
 * mapped back. With 3, the ids go straight to the Ganji head-icon API. Each parser turns a
 * Wrapper02 whose result is a JSONArray into beans, skipping items without a usable uid, and the
 * first item of a source-2 reply also updates a global switch flag.
 */
package com.dortefen.bangjob.common.im.userinfo;

import com.dortefen.bangjob.common.im.helper.EbMbHelper;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.rx.task.job.UserGetIconandnameByuidTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.constant.JobSwitchUtil;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class GetIMUserInfoTask extends RetrofitTask<List<IMUserInfoBean>> {

	private final List<String> uids;
	private final int source;

	public GetIMUserInfoTask(List<String> uids, int source){
		this.uids = uids;
		this.source = source;
	}

	@Override
	public Observable<List<IMUserInfoBean>> exeForObservable() {
		// Null or empty ids, and any source other than 2 or 3, emit a single null rather than an
		// empty list, so subscribers must handle null.
		if (uids == null || uids.isEmpty()){
			return Observable.just(null);
		}
		if (source == 2){
			return req58IMUserInfo();
		}else if (source == 3){
			return reqGanjiIMUserInfo();
		}
		return Observable.just(null);
	}

	private Observable<List<IMUserInfoBean>> req58IMUserInfo() {
		// Filled inside the first flatMap before the parser reads it; a new map per call keeps
		// separate requests apart.
		final Map<String, String> ebToMbMap = new HashMap<>();
		return EbMbHelper.requestMapping(uids, EbMbHelper.TYPE_MB_2_EB).flatMap(new Func1<Map<String, String>, Observable<String>>() {
			@Override
			public Observable<String> call(Map<String, String> map) {
				ebToMbMap.putAll(EbMbHelper.convertMbeb(map));
				// Only the map's values are sent, joined into one string by
				// CommTools.listToString.
				return Observable.just(CommTools.listToString(map.values().iterator()));
			}
		}).flatMap(new Func1<String, Observable<Wrapper02>>() {
			@Override
			public Observable<Wrapper02> call(String mbuidList) {
				return new UserGetIconandnameByuidTask(mbuidList).exeForObservable();
			}
		}).map(new WubaUserInfoParser(ebToMbMap));

	}

	/**
	 * Builds beans only for returned uids that have an entry in the map; the bean uid is the
	 * looked-up value, not the uid the server sent. Tips, unfit and ganjiShow are copied too,
	 * ganjiShow as a string in ex3, so a missing ganjiShow becomes "0".
	 */
	private static class WubaUserInfoParser implements Func1<Wrapper02, List<IMUserInfoBean>>{

		private Map<String, String> ebToMbMap = null;

		public WubaUserInfoParser(Map<String, String> map){
			ebToMbMap = map;
		}

		@Override
		public List<IMUserInfoBean> call(Wrapper02 wrapper) {
			try {
				if (wrapper.resultcode == 0) {
					JSONArray list = ((JSONArray) wrapper.result);
					if (list != null) {
						List<IMUserInfoBean> ret = new ArrayList();
						for (int i = 0; i < list.length(); i++) {
							final JSONObject itemObject = list.getJSONObject(i);
							// The flag is taken from the first element only, whether or not that
							// element is later skipped.
							if(i == 0){
								setIsCompatiblePlaintextUserid(itemObject);
							}
							IMUserInfoBean infoBean = new IMUserInfoBean();
							final String mbUid = itemObject.optString("uid", "0");
							if (CommTools.isUidEmpty(mbUid)) {
								continue;
							}
							final String ebUid = ebToMbMap.get(mbUid);
							if (CommTools.isUidEmpty(ebUid)) {
								continue;
							}
							infoBean.setUid(ebUid);
							infoBean.setIcon(itemObject.optString("icon", ""));
							infoBean.setName(itemObject.optString("name", ""));
							infoBean.setSource(2);
							infoBean.setTips(itemObject.optString("tips", ""));
							infoBean.setUnfit(itemObject.optInt("unfit", 0));
							infoBean.setEx3("" + itemObject.optInt("ganjiShow"));
							ret.add(infoBean);
							log("58-->" + JsonUtils.toJson(infoBean));
						}
						return ret;
					}
				}
			} catch (JSONException e) {
			}

			// Reached on a non-zero resultcode, a null result, or a JSONException, which also
			// discards any entries already built.
			return new ArrayList<>();
		}
	}

	private Observable<List<IMUserInfoBean>> reqGanjiIMUserInfo() {
		return api(GanjiZhaocaimaoApi.class).getHeadIconsListData(mUid, CommTools.listToString(uids.iterator())).map(new GanjiUserInfoParser());
	}

	/**
	 * Same shape as the source-2 parser, but keeps the server uid as is and fills only uid, icon,
	 * name and source 3.
	 */
	private static class GanjiUserInfoParser implements Func1<Wrapper02, List<IMUserInfoBean>>{

		@Override
		public List<IMUserInfoBean> call(Wrapper02 wrapper) {
			try {
				if (wrapper.resultcode == 0) {
					JSONArray list = ((JSONArray) wrapper.result);
					if (list != null) {
						List<IMUserInfoBean> ret = new ArrayList();
						for (int i = 0; i < list.length(); i++) {
							final JSONObject itemObject = list.getJSONObject(i);
							IMUserInfoBean infoBean = new IMUserInfoBean();
							final String uid = itemObject.optString("uid", "0");
							if (CommTools.isUidEmpty(uid)) {
								continue;
							}
							infoBean.setUid(uid);
							infoBean.setIcon(itemObject.optString("icon", ""));
							infoBean.setName(itemObject.optString("name", ""));
							infoBean.setSource(3);
							ret.add(infoBean);
							log("GJ-->" + JsonUtils.toJson(infoBean));
						}
						return ret;
					}
				}
			} catch (JSONException e) {
			}

			return new ArrayList<>();
		}

	}

	/**
	 * 由getIconAndNameByuid接口返回
	 * 是否强制使用mobiuid进行ws连接：值为1（或无法解析）时记为1，否则记为-1
	 * */
	private static void setIsCompatiblePlaintextUserid(final JSONObject itemObject ) {
		// Without the key the stored flag is left unchanged.
		if(itemObject.has("isCompatiblePlaintextUserid")){
			int resultCode = 1;
			try {
				resultCode = itemObject.getInt("isCompatiblePlaintextUserid");
			} catch (JSONException e) {
			}
			if(1 != resultCode){
				JobSwitchUtil.getInstance().setFlagWithOutUid("lable_is_compatible_plaintext_userid",JobSwitchUtil.FLAG_OFF);
			}else{
				JobSwitchUtil.getInstance().setFlagWithOutUid("lable_is_compatible_plaintext_userid",JobSwitchUtil.FLAG_ON);
			}
		}
	}
	private static void log(String img) {
		Logger.dn("GetIMUserInfoTask", img);
	}
}
