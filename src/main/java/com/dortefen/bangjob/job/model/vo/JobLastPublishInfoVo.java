/*
 * Location and welfare of the last published job, read from a JSON object by the constructor, with
 * a no-argument constructor for an empty record. A field is read only when its key is present.
 * Missing keys keep the defaults: empty strings for address, latitude and the welfare pair, null
 * for longitude and the three names, and 0 for the ids.
 */
package com.dortefen.bangjob.job.model.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class JobLastPublishInfoVo {

	public int localid;// localId
	public int addressid;// id
	public String address = "";// 发布的地址
	public int sqid;// 商圈id
	public int cityid;// 城市id
	public String cityName;// 城市名字
	public String localName;// 区县名字
	public String sqName;// 商圈名字
	public String longitude;// 发布的地址经度
	public String latitude = "";// 发布的地址纬度
	public String welfareid = "";// 发布职位的福利ID
	public String welfarestring = "";// 发布职位的福利内容

	public JobLastPublishInfoVo() {
	}

	public JobLastPublishInfoVo(JSONObject job) {
		if (job == null)
			return;
		try {
			// Keys are read in a fixed order. A value that can't be read as the asked type throws
			// JSONException, which is printed and ends reading, so fields before that key are set
			// and the rest keep their defaults.
			if (job.has("address")) {
				address = job.getString("address");
			}
			if (job.has("welfareid")) {
				welfareid = job.getString("welfareid");
			}
			if (job.has("welfarestring")) {
				welfarestring = job.getString("welfarestring");
			}
			if (job.has("sqid")) {
				sqid = job.getInt("sqid");
			}
			if (job.has("longitude")) {
				longitude = job.getString("longitude");
			}
			if (job.has("latitude")) {
				latitude = job.getString("latitude");
			}
			if (job.has("localid")) {
				localid = job.getInt("localid");
			}
			if (job.has("cityid")) {
				cityid = job.getInt("cityid");
			}
			if (job.has("addressid")) {
				addressid = job.getInt("addressid");
			}
			if (job.has("cityname")) {
				cityName = job.getString("cityname");
			}
			if (job.has("localname")) {
				localName = job.getString("localname");
			}
			if (job.has("sqname")) {
				sqName = job.getString("sqname");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
