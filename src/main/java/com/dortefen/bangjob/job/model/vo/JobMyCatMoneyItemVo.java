/*
 * Holds one item with a title, coin amount, button text, link and image. parse fills it from JSON
 * and keeps "" or 0 for any absent key.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobMyCatMoneyItemVo implements Serializable {

	public String title;
	public int paycoin;
	public String buttontitle;
	public String url;
	public String image;

	public JobMyCatMoneyItemVo() {
		this.title = "";
		this.paycoin = 0;
		this.buttontitle = "";
		this.url = "";
		this.image = "";
	}

	public static JobMyCatMoneyItemVo parse(JSONObject jso) {
		JobMyCatMoneyItemVo table = new JobMyCatMoneyItemVo();

		// A value of the wrong type stops parsing at that key: earlier fields keep what was read
		// and later ones keep their defaults. A null object also yields the all-default item.
		try {
			if (jso.has("title")) {
				table.title = jso.getString("title");
			}

			if (jso.has("paycoin")) {
				table.paycoin = jso.getInt("paycoin");
			}

			if (jso.has("buttontitle")) {
				table.buttontitle = jso.getString("buttontitle");
			}

			if (jso.has("url")) {
				table.url = jso.getString("url");
			}

			if (jso.has("image")) {
				table.image = jso.getString("image");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return table;
	}
}
