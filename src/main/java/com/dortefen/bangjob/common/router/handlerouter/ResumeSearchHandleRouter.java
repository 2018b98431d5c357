/*
 * Builds a resume search condition from the packet's JSON (city, local area and category ids and
 * names) and opens JobResumeSearchActivity with it. Only an Activity context leads to navigation.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.app.Activity;
import android.content.Context;

import com.dortefen.bangjob.job.activity.JobResumeSearchActivity;
import com.dortefen.bangjob.job.model.vo.JobSearchResumeConditionVo;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeSearchHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context ctx, RouterPacket data) {
        if (ctx instanceof Activity) {
            try {
                // Data that does not parse as a JSON object is logged, and no search opens.
                JSONObject jsonData = new JSONObject(data.getData());
                // Missing keys fall back to 0 from optInt and to an empty string from optString,
                // so a partial payload still opens the search with blank fields.
                int cityId = jsonData.optInt("cityId");
                String cityName = jsonData.optString("cityName");
                String workCateId = jsonData.optString("cateId");
                String workCateName = jsonData.optString("cateName");
                int localId = jsonData.optInt("localId");
                // The JSON keys differ from the setter names. "cateId" and "cateName" fill the
                // category fields, and "localName" fills setLocalName.
                String localeName = jsonData.optString("localName");

                JobSearchResumeConditionVo mSearchConditionVo = new JobSearchResumeConditionVo();
                mSearchConditionVo.setCityId(cityId);
                mSearchConditionVo.setCityName(cityName);
                mSearchConditionVo.setLocalId(localId);
                mSearchConditionVo.setLocalName(localeName);
                mSearchConditionVo.setCateId(workCateId);
                mSearchConditionVo.setCateName(workCateName);

                JobResumeSearchActivity.startSearchActivity(ctx, mSearchConditionVo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
