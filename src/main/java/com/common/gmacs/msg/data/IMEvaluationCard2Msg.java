/*
 * Second evaluation card layout: a title, business scene, status, optional remark settings, a list
 * of evaluation dimensions and an optional submitted result, converted to and from JSON.
 * mTemporary holds the choices still being made on this device as a map plus a remark; it starts
 * empty, and neither decode nor encode reads or writes it, so it never reaches the JSON.
 */
package com.common.gmacs.msg.data;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.MsgContentType;
import com.common.gmacs.parse.evaluation.BaseEvaluationDimension;
import com.common.gmacs.parse.evaluation.EvaluationCard2Result;
import com.common.gmacs.parse.evaluation.EvaluationCard2Temporary;
import com.common.gmacs.parse.evaluation.RemarkInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMEvaluationCard2Msg extends IMMessage {

    public String mTitle;                   //标题
    public String mBusScene;                //业务场景
    public int mStatus;                     //状态
    public RemarkInfo mRemarkInfo;
    public ArrayList<BaseEvaluationDimension> mDimensions;  //评价维度
    public EvaluationCard2Result mEvaluationResult;         //评价结果
    public EvaluationCard2Temporary mTemporary;             //临时结果

    public IMEvaluationCard2Msg() {
        super(MsgContentType.TYPE_EVALUATION_CARD2);
        mTemporary = new EvaluationCard2Temporary();
        // The map and remark start empty, so they are non-null before any choice is made.
        mTemporary.mTemporaryHashMap = new HashMap<>();
        mTemporary.mTemporaryRemark = "";
    }

    @Override
    public void decode(JSONObject jsonObject) {
        mBusScene = jsonObject.optString("bus_scene");
        mTitle = jsonObject.optString("title");
        mStatus = jsonObject.optInt("status");
        // The RemarkInfo is built every time but assigned only when "remark_info" is present;
        // otherwise the earlier mRemarkInfo stays.
        RemarkInfo remarkInfo = new RemarkInfo();
        JSONObject remarkJson = jsonObject.optJSONObject("remark_info");
        if (null != remarkJson) {
            remarkInfo.decode(remarkJson);
            mRemarkInfo = remarkInfo;
        }
        JSONArray dimensionJson = jsonObject.optJSONArray("dimensions");
        ArrayList<BaseEvaluationDimension> dimensions = new ArrayList<>();
        JSONObject optJson;
        // A missing "dimensions" array makes the loop do nothing, so mDimensions becomes an empty
        // list, never null.
        for (int index = 0; null != dimensionJson && index < dimensionJson.length(); index++) {
            optJson = dimensionJson.optJSONObject(index);
            // Entries that are not objects are skipped, so the list can be shorter than the JSON
            // array.
            if (null == optJson) {
                continue;
            }
            BaseEvaluationDimension dimension = new BaseEvaluationDimension();
            dimension.decode(optJson);
            dimensions.add(dimension);
        }
        mDimensions = dimensions;

        JSONObject resultJson = jsonObject.optJSONObject("result");
        // When "result" is absent, the earlier mEvaluationResult is kept rather than cleared.
        if (null != resultJson) {
            EvaluationCard2Result result = new EvaluationCard2Result();
            result.decode(resultJson);
            mEvaluationResult = result;
        }
    }

    @Override
    public void encode(JSONObject jsonObject) {
        if (null != jsonObject) {
            try {
                // Unlike card 1, nulls are put as they are; org.json's put with a null value
                // removes the key, so a null title, scene or extra leaves that key out.
                jsonObject.put("bus_scene", mBusScene);
                jsonObject.put("title", mTitle);
                jsonObject.put("status", mStatus);
                jsonObject.put("extra", extra);
                // remark_info is written only when it is set.
                if (null != mRemarkInfo) {
                    jsonObject.put("remark_info", mRemarkInfo.encode());
                }
                ArrayList<BaseEvaluationDimension> dimensions = mDimensions;
                JSONArray dimensionJson = new JSONArray();
                Object optJson;
                for (int index = 0; null != dimensions && index < dimensions.size(); index++) {
                    optJson = dimensions.get(index).encode();
                    // Dimensions whose encode returns null are dropped from the array.
                    if (null != optJson) {
                        dimensionJson.put(optJson);
                    }
                }
                // "dimensions" is always written, as an empty array when the list is null or
                // empty.
                jsonObject.put("dimensions", dimensionJson);
                if (null != mEvaluationResult) {
                    jsonObject.put("result", mEvaluationResult.encode());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void encodeForSending(JSONObject jsonObject) {
        // The sent form is the same as the stored form.
        encode(jsonObject);
    }

    @Override
    public String getPlainText() {
        return "[您有一条评价消息]";
    }
}
