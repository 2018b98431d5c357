/*
 * Parses a JSON reply into GJImageInfo: top-level status, errMessage and errDetail, plus a data
 * array turned into Data entries with index, status, url and file name.
 */
package com.dortefen.bangjob.common.image;

import com.dortefen.client.core.logger.core.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GJImageInfo {

    /**
     * Starts empty and is filled only through addData, in the array's order.
     */
    public List<Data> datas = new ArrayList<Data>();
    public int status;
    public String errMessage;
    public String errDetail;

    public void addData(Data data) {
        this.datas.add(data);
    }

    public static class Data {
        public int idx;
        public int status;
        public String url;
        public String file_name;

        @Override
        public String toString() {
            return "Data{" +
                    "idx=" + idx +
                    ", status=" + status +
                    ", url='" + url + '\'' +
                    ", file_name='" + file_name + '\'' +
                    '}';
        }
    }

    /**
     * Returns null when input is not valid JSON, and missing fields take the opt* defaults. If the
     * data array is absent or an entry is not an object, the exception is logged and the partly
     * filled object is returned. For example, a reply with status 1 and no data yields status 1
     * and an empty datas list.
     */
    public static GJImageInfo parse(String input) {
        GJImageInfo gjImageInfo = null;
        try {
            JSONObject outsideJson = new JSONObject(input);
            gjImageInfo = new GJImageInfo();
            gjImageInfo.status = outsideJson.optInt("status");
            gjImageInfo.errDetail = outsideJson.optString("errDetail");
            gjImageInfo.errMessage = outsideJson.optString("errMessage");
            JSONArray dataJsonArray = outsideJson.optJSONArray("data");
            for (int i = 0; i < dataJsonArray.length(); i++) {
                Data data1 = new Data();
                JSONObject dataJson = dataJsonArray.getJSONObject(i);
                data1.status = dataJson.optInt("status");
                data1.idx = dataJson.optInt("idx");
                data1.url = dataJson.optString("url");
                data1.file_name = dataJson.optString("file_name");
                gjImageInfo.addData(data1);
            }
        } catch (Exception e) {
            Logger.td("devuser1", "Exception", e);
        }
        return gjImageInfo;
    }

    @Override
    public String toString() {
        return "GJImageInfo{" +
                "status=" + status +
                ", errMessage='" + errMessage + '\'' +
                ", errDetail='" + errDetail + '\'' +
                ", datas=" + datas +
                '}';
    }
}
