/*
 * Evaluation card content with a title, business scene, status, a list of options and an optional
 * submitted result, converted to and from JSON. mTemporary holds the choices still being made on
 * this device; the constructor starts it with no option, no labels and an empty remark. Neither
 * decode nor encode touches mTemporary, so it never reaches the JSON.
 */
package com.common.gmacs.msg.data;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.MsgContentType;
import com.common.gmacs.parse.evaluation.EvaluationCard1Result;
import com.common.gmacs.parse.evaluation.EvaluationCard1Temporary;
import com.common.gmacs.parse.evaluation.EvaluationOption;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMEvaluationCard1Msg extends IMMessage {

    public String mTitle;                   //标题
    public String mBusScene;                //业务场景
    public int mStatus;                     //状态
    public ArrayList<EvaluationOption> mEvaluationOptions;  //评价选项
    public EvaluationCard1Result mEvaluationResult;         //评价结果
    public EvaluationCard1Temporary mTemporary;             //临时结果

    public IMEvaluationCard1Msg() {
        super(MsgContentType.TYPE_EVALUATION_CARD1);
        mTemporary = new EvaluationCard1Temporary();
        // -1 stands for no option chosen yet.
        mTemporary.mTemporaryOption = -1;
        mTemporary.mTemporaryLabels = new ArrayList<>();
        mTemporary.mTemporaryRemark = "";
    }

    @Override
    public void decode(JSONObject jsonObject) {
        mBusScene = jsonObject.optString("bus_scene");
        mTitle = jsonObject.optString("title");
        mStatus = jsonObject.optInt("status");
        // optJSONArray returns null when "options" is missing; the loop condition then skips it,
        // so mEvaluationOptions becomes an empty list, never null.
        JSONArray optionsJson = jsonObject.optJSONArray("options");
        ArrayList<EvaluationOption> options = new ArrayList<>();
        JSONObject optJson;
        for (int index = 0; null != optionsJson && index < optionsJson.length(); index++) {
            optJson = optionsJson.optJSONObject(index);
            // Entries that are not objects are skipped, so the list can be shorter than the JSON
            // array.
            if (null == optJson) {
                continue;
            }
            EvaluationOption option = new EvaluationOption();
            option.decode(optJson);
            options.add(option);
        }
        mEvaluationOptions = options;
        JSONObject resultJson = jsonObject.optJSONObject("result");
        // When "result" is absent, the earlier mEvaluationResult is kept rather than cleared.
        if (null != resultJson) {
            EvaluationCard1Result result = new EvaluationCard1Result();
            result.decode(resultJson);
            mEvaluationResult = result;
        }
    }

    @Override
    public void encode(JSONObject jsonObject) {
        if (null != jsonObject) {
            try {
                // Null strings are written as "", so bus_scene, title and extra are always present
                // in the output.
                jsonObject.put("bus_scene", null == mBusScene ? "" : mBusScene);
                jsonObject.put("title", null == mTitle ? "" : mTitle);
                jsonObject.put("status", mStatus);
                jsonObject.put("extra", null == extra ? "" : extra);
                ArrayList<EvaluationOption> evaluationOptions = mEvaluationOptions;
                JSONArray options = new JSONArray();
                Object optJson;
                for (int index = 0; null != evaluationOptions && index < evaluationOptions.size(); index++) {
                    optJson = evaluationOptions.get(index).encode();
                    // Options whose encode returns null are dropped from the array.
                    if (null != optJson) {
                        options.put(optJson);
                    }
                }
                // "options" is always written, as an empty array when the list is null or empty.
                jsonObject.put("options", options);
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
